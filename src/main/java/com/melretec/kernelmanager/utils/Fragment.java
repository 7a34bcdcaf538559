package com.melretec.kernelmanager.utils;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

/**
 * A tab of MainActivity; activity is the hosting activity.
 */
public class Fragment extends android.support.v4.app.Fragment {

    public FragmentActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }
}
