package com.melretec.kernelmanager.services;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.melretec.kernelmanager.KernelManager;
import com.melretec.kernelmanager.db.DbManager;
import com.melretec.kernelmanager.functions.Notification;
import com.melretec.kernelmanager.functions.RootUtility;
import com.melretec.kernelmanager.functions.SharedPref;
import com.melretec.kernelmanager.functions.Utility;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Service that restores the saved settings
 */
public class ServiceRestore extends Service {

    KernelManager context;
    DbManager db;
    SharedPref pref;

    /**
     * Runs applySettings on its own thread, since it waits on root commands and sleeps.
     */
    final Runnable restore = new Runnable() {
        @Override
        public void run() {
            applySettings();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Settings are applied off the main thread once the optional delay ends; the service stays
     * alive until applySettings calls stopSelf.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        context = (KernelManager) getApplicationContext();
        db = context.getDbInstance();
        pref = new SharedPref(this);
        boolean delay = pref.loadBooleanPref("delay");
        String delayTime = pref.loadStringValue("delay_time");

        //if the user set a delay before apply settings , the delay runs, if not, just run the apply method
        if (delay) {
            // delay_time is in minutes, e.g. "2" gives 120000 ms. Long.valueOf throws if it is
            // missing or not a number. Ticks are ignored.
            new CountDownTimer(TimeUnit.MINUTES.toMillis(Long.valueOf(delayTime)), 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    new Thread(restore).start();
                }
            }.start();
        } else
            new Thread(restore).start();

    }


    /**
     * Writes every stored path/value pair once, governor first, then optionally shows a
     * notification and stops the service.
     */
    public void applySettings() {
        boolean notification = pref.loadBooleanPref("show_notification");
        HashMap<String,String> stored = db.getValueToRestore();

        //the governor is written first " echo X > cpu0/cpufreq/scaling_governor "
        if (stored.containsKey("/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor")) {
            // The governor is written before the other values and followed by a 1 second pause;
            // the loop skips it so it is written only once.
            RootUtility.execCommand("echo " + shellQuote(stored.get("/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor")) + " > ", "/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor");

            //pause for 1 second
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        //Iterating through all key-value in the stored Hashmap
        for (Map.Entry<String, String> entry : stored.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Entries with an empty key are skipped.
            if(!Utility.isEmpty(key)) {

                //control if the key is  for voltages
                if (key.equals("/sys/devices/system/cpu/cpufreq/vdd_table/vdd_levels")) {

                    //splits the String value and write each voltage.
                    String[] vid = value.split("\n");
                    // Each line of the voltage value is passed to execCommand as is, with no echo
                    // or quoting.
                    for(int x =0; x <vid.length ; x++){
                        //write voltage
                        RootUtility.execCommand(vid[x], key);
                    }
                } else if (key.equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor")){
                    //if the stored value is the governor, it does nothing, because it was set above
                }else{
                    //writing stored value to its path
                    RootUtility.execCommand("echo " + shellQuote(value) + " > ", key);

                    //control if the stored value is equal to the current one
                    if (!Utility.isEmpty(RootUtility.readValueOf(key))&&!RootUtility.readValueOf(key).equals(value)){
                        //if they are differents, wait 1 second and write again the settings
                        try {
                            Thread.sleep(1000);
                            RootUtility.execCommand("echo " + shellQuote(value) + " > ", key);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        if(notification)
        new Notification(context).show(Notification.NOTIFICATION);
        stopSelf();
    }

    /**
     * Single-quote wrapping; each ' becomes '\'' so the value stays one shell word.
     */
    private static String shellQuote(String value) {
        return "'" + value.replace("'", "'\\''") + "'";
    }


}
