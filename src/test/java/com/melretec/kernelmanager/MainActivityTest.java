package com.melretec.kernelmanager;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.melretec.kernelmanager.adapters.ViewPagerAdapter;
import com.melretec.kmanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class MainActivityTest {

    @Test
    public void startShowsTabsAndCpuRows() throws Exception {
        Screen.resetDevice();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        assertEquals(5, tabs.getTabCount());
        assertEquals("Information", tabs.getTabAt(1).getText());

        List<String> rows = Screen.rows((RecyclerView) ViewPagerAdapter.fragment[0].getView());
        System.out.println(rows);
        assertTrue(rows.contains("Max frequency | 2265600"));
        assertTrue(rows.contains("Min frequency | 300000"));
    }
}
