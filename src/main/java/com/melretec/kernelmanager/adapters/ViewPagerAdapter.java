package com.melretec.kernelmanager.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melretec.kernelmanager.fragments.Home;
import com.melretec.kernelmanager.fragments.Information;
import com.melretec.kernelmanager.fragments.Kernel;
import com.melretec.kernelmanager.fragments.Other;
import com.melretec.kernelmanager.fragments.Various;
import com.melretec.kmanager.R;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Created with each adapter, so a new activity gets new fragments, and this adapter always
     * returns the same instances. The order must match the entries of R.array.tab_titles.
     */
    public final Fragment[] fragment = {
            new Home(),
            new Information(),
            new Kernel(),
            new Various(),
            new Other()
    };
    String[] tabTitles;

    public ViewPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        tabTitles = context.getResources().getStringArray(R.array.tab_titles);
    }

    @Override
    public Fragment getItem(int position) {
        return fragment[position];
    }

    @Override
    public String getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public int getCount() {
        // The count comes from the title array. If it has more than five entries, getItem throws
        // ArrayIndexOutOfBoundsException.
        return tabTitles.length;
    }
}
