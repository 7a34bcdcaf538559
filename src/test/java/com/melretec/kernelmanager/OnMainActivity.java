package com.melretec.kernelmanager;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melretec.kernelmanager.adapters.ViewPagerAdapter;
import com.melretec.kmanager.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests that start from MainActivity on a fresh copy of the stand-in phone.
 */
public abstract class OnMainActivity {

    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void start() throws Exception {
        Screen.resetDevice();
        launch();
    }

    /** Starts MainActivity on the phone's files as they are now. */
    void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
    }

    /** The fragment of activity's tab i. */
    static Fragment fragment(MainActivity activity, int i) {
        return ((ViewPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter()).fragment[i];
    }

    /** Shows tab i and returns its list. */
    RecyclerView tab(int i) {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(i);
        shadowOf(getMainLooper()).idle();
        View view = fragment(activity, i).getView();
        return (RecyclerView) (view instanceof RecyclerView ? view : view.findViewById(R.id.recycler_view));
    }
}
