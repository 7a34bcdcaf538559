package com.melretec.kernelmanager;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.melretec.kmanager.R;

/**
 * Shows the preferences that functions/SharedPref reads: restore_boot, delay, delay_time,
 * show_notification and theme.
 */
public class Settings extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
