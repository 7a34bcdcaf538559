/*
 * Starts MainActivity, selects each tab in turn and prints the tab's title and its visible rows,
 * read through Screen.rows.
 */
package com.melretec.kernelmanager;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melretec.kmanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The README's start command (not a test): starts MainActivity as the launcher does, shows each
 * tab in turn and prints what the screen holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class StartApp {

    /**
     * The tall w480dp-h2000dp window matters because Screen.rows reads only laid-out children, so
     * a taller window prints more rows.
     */
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        ViewPager viewPager = (ViewPager) activity.findViewById(R.id.viewPager);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            viewPager.setCurrentItem(i);
            View view = OnMainActivity.fragment(activity, i).getView();
            System.out.println("== " + tabs.getTabAt(i).getText());
            // A tab whose root is not the list has a text header above a nested recycler_view; the
            // header is printed first, then the rows of the nested list.
            if (!(view instanceof RecyclerView)) {
                System.out.println(((TextView) view.findViewById(R.id.textView)).getText());
                view = view.findViewById(R.id.recycler_view);
            }
            for (String row : Screen.rows((RecyclerView) view))
                System.out.println("  " + row);
        }
    }
}
