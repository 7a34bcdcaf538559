/*
 * Builds the popup menu handler used by onClickListener's CLICK_OPTIONS for rows that describe an
 * installed app. With CLICK_POPUP, the info item opens the system app details screen for the row's
 * packageName, the play_store item opens the store page, and the save item runs a Backup task for
 * that package. R here is the support design library's class, so the info case is matched against
 * its id, while the other two cases name the app's own R.
 */
package com.melretec.kernelmanager.interfaces;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.design.R;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.melretec.kernelmanager.KernelManager;
import com.melretec.kernelmanager.dialogs.Backup;
import com.melretec.kernelmanager.objects.Info;

public class onMenuItemClickListener {

    public static final int CLICK_POPUP = 1;
    Context context;
    String path, appName, packageName;
    PackageManager packageManager;

    public static PopupMenu.OnMenuItemClickListener newOnMenuItemClickListener(final KernelManager context, final int arrayPosition, final View view, final int id) {
        return new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The row is read when the item is clicked, so packageName reflects the list at
                // that moment.
                final Info info = context.getArrayList().get(arrayPosition);
                switch (id) {
                    case CLICK_POPUP:
                        switch (item.getItemId()) {
                            case R.id.info:
                                Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                details.setData(Uri.parse("package:" + info.packageName));
                                // KernelManager is the application context, not an Activity, so
                                // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from it.
                                details.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(details);
                                break;

                            case com.melretec.kmanager.R.id.play_store:
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + info.packageName));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                                break;

                            case com.melretec.kmanager.R.id.save:
                                new Backup(context, info.packageName).execute();
                                break;
                        }
                        break;
                }

                // Returns false for every item, so the click is never reported to the menu as
                // consumed.
                return false;
            }
        };
    }

}
