/*
 * Handles a broadcast by reading the boolean preference "restore_boot" through SharedPref and,
 * only when it is true, starting ServiceRestore; the preference object is rebuilt from the given
 * context on every broadcast.
 */
package com.melretec.kernelmanager.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melretec.kernelmanager.functions.SharedPref;
import com.melretec.kernelmanager.services.ServiceRestore;

public class Boot extends BroadcastReceiver {

    SharedPref pref;

    @Override
    public void onReceive(Context context, Intent intent) {
        pref = new SharedPref(context);

        boolean restore = pref.loadBooleanPref("restore_boot");

        if (restore)
            context.startService(new Intent(context, ServiceRestore.class));
    }
}
