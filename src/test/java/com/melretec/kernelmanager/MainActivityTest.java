/*
 * Starts MainActivity from a freshly reset device and checks its tabs, the folder it creates, the
 * CPU tab's rows with and without the governor file, and that the root-required dialog finishes
 * the activity.
 */
package com.melretec.kernelmanager;

import android.app.AlertDialog;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.melretec.kernelmanager.dialogs.DialogsDesc;
import com.melretec.kmanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall 2000dp screen lets each RecyclerView lay out more of its rows, since only rows that fit
 * are created.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class MainActivityTest {

    @Test
    public void startShowsTabsAndCpuRows() throws Exception {
        // This class does not extend OnMainActivity, so it resets the device files itself before
        // building the activity.
        Screen.resetDevice();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        assertEquals(5, tabs.getTabCount());
        assertEquals("Information", tabs.getTabAt(1).getText());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "KManager/APK").isDirectory());

        List<String> rows = Screen.rows((RecyclerView) OnMainActivity.fragment(activity, 0).getView());
        assertTrue(rows.contains("Max frequency | 2265600"));
        assertTrue(rows.contains("Min frequency | 300000"));

        // Without the governor file its group shows no header, and the scheduler keeps its own.
        assertTrue(new File("/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor").delete());
        // A second activity reads the files again after the delete; the first one's list was built
        // before it.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        rows = Screen.rows((RecyclerView) OnMainActivity.fragment(next, 0).getView());
        assertTrue(rows.toString(), rows.contains("I/O scheduler") && !rows.contains("Governor"));
        // The first activity's tab fragment is still attached to it after the second activity was
        // built.
        assertSame(activity, OnMainActivity.fragment(activity, 0).getActivity());
    }

    @Test
    public void rootRequiredDialogClosesTheApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog is built the same way MainActivity's onCreate builds it when the device is
        // not rooted.
        DialogsDesc dialogsDesc = new DialogsDesc(activity);
        dialogsDesc.setDialog(activity.getString(R.string.root_required), activity.getString(R.string.root_required_text));
        dialogsDesc.show(DialogsDesc.DIALOG_DESC);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(activity.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the button before isFinishing is checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
