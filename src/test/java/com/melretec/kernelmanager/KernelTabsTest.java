/*
 * Drives the first four tabs of MainActivity through their rows and dialogs, then checks what the
 * screen shows and what ends up in the kernel files and in stored values. Each test begins from
 * the state OnMainActivity's start method sets up, and open follows rows that launch a
 * KernelSettings screen. The last test calls RootUtility's readers directly.
 */
package com.melretec.kernelmanager;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melretec.kernelmanager.functions.RootUtility;
import com.melretec.kmanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The kernel tabs used as a user taps through them, on the stand-in phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class KernelTabsTest extends OnMainActivity {

    static final String CPU = "/sys/devices/system/cpu/cpu0/cpufreq/";

    /**
     * Robolectric only records the intent a tap starts, so the KernelSettings screen is built from
     * that intent and its list returned.
     */
    RecyclerView open(String row, RecyclerView list) {
        Screen.row(list, row).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return (RecyclerView) Robolectric.buildActivity(KernelSettings.class, intent).setup().get().findViewById(R.id.recycler_view);
    }

    @Test
    public void cpuTabWritesChoicesAndOpensFolders() throws Exception {
        RecyclerView home = tab(0);
        Screen.row(home, "Max frequency | ").performClick();
        Screen.choose("1728000");
        assertEquals("1728000", Screen.read(CPU + "scaling_max_freq"));
        assertTrue(Screen.rows(home).contains("Max frequency | 1728000"));
        // The stored value is the written value followed by a second field;
        // bootSwitchStoresRestoreFlag shows that field following the boot switch.
        assertEquals("1728000 0", Screen.stored(CPU + "scaling_max_freq"));

        Screen.row(home, "I/O scheduler | cfq").performClick();
        Screen.choose("deadline");
        assertTrue(Screen.rows(home).contains("I/O scheduler | deadline"));

        // The governor settings list follows the current governor: interactive tunables first,
        // then ondemand ones once the governor is switched, with writes going to the ondemand
        // folder.
        assertTrue(Screen.rows(open("Governor settings", home)).contains("hispeed_freq | 1190400"));
        Screen.row(home, "Governor | interactive").performClick();
        Screen.choose("ondemand");
        assertEquals("ondemand", Screen.read(CPU + "scaling_governor"));
        RecyclerView settings = open("Governor settings", home);
        assertTrue(Screen.rows(settings).contains("up_threshold | 90"));
        Screen.row(settings, "up_threshold").performClick();
        Screen.type("80");
        assertEquals("80", Screen.read("/sys/devices/system/cpu/cpufreq/ondemand/up_threshold"));
    }

    @Test
    public void informationTabShowsTimeInState() throws Exception {
        RecyclerView info = tab(1);
        TextView cores = (TextView) fragment(activity, 1).getView().findViewById(R.id.textView);
        // The cores line is filled later by the tab's refresh loop, so the test waits for text
        // before reading it.
        Screen.waitFor(() -> cores.getText().length() > 0);
        // Three cores read 1190 MHz and the fourth shows as offline.
        assertEquals("1190 MHz  1190 MHz  1190 MHz    offline  ", cores.getText().toString());
        List<String> rows = Screen.rows(info);
        assertTrue(rows.get(0).startsWith("Linux version"));
        assertTrue(rows.toString(), rows.contains("300 MHz | 0:08:20 | 50%"));
        assertTrue(rows.contains("2265 MHz | 0:00:40 | 4%"));
        // Deep sleep comes last, matching CpuInfo.update, which appends it after the file's rows.
        assertTrue(rows.get(rows.size() - 1).startsWith("Deep Sleep"));

        // Stopping the activity must end the refresh loop's threads; launch then builds a new
        // controller, since the @After stop destroys whatever controller is current.
        long refreshing = refreshThreads();
        stop();
        assertTrue(Screen.waitFor(() -> refreshThreads() < refreshing));
        launch();
    }

    /** Live threads that run the Information tab's refresh loop. */
    static long refreshThreads() {
        // A thread counts when any frame of its stack belongs to a class whose name starts with
        // the Information fragment's name, so its inner classes count too.
        return Thread.getAllStackTraces().values().stream().filter(stack -> java.util.Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().startsWith("com.melretec.kernelmanager.fragments.Information"))).count();
    }

    @Test
    public void kernelTabTogglesAndEdits() throws Exception {
        RecyclerView kernel = tab(2);
        // A toggle row flips on tap and writes 1 to its file.
        Screen.row(kernel, "Fast charge | Disabled").performClick();
        assertTrue(Screen.rows(kernel).contains("Fast charge | Enabled"));
        assertEquals("1", Screen.read("/sys/kernel/fast_charge/force_fast_charge"));

        Screen.row(kernel, "Read-ahead buffer").performClick();
        assertEquals(32, ((ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.listView)).getCount());

        Screen.row(kernel, "TCP congestion control").performClick();
        assertEquals(3, ((ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.listView)).getCount());
        Screen.choose("westwood");
        assertEquals("westwood", Screen.read("/proc/sys/net/ipv4/tcp_congestion_control"));

        Screen.row(kernel, "Max temperature | 70").performClick();
        EditText field = (EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.editText);
        // The current value is shown as the hint, not the text, so submitting without typing
        // leaves the field empty.
        assertEquals("70", field.getHint().toString());
        assertEquals("", field.getText().toString());
        // An empty entry sets the empty_field error and the file keeps 70.
        assertEquals(activity.getString(R.string.empty_field), Screen.type("").getError());
        assertEquals("70", Screen.read("/sys/module/msm_thermal/parameters/temp_threshold"));
        Screen.type("75");
        assertEquals("75", Screen.read("/sys/module/msm_thermal/parameters/temp_threshold"));
        assertTrue(Screen.rows(kernel).contains("Max temperature | 75"));
    }

    @Test
    public void variousTabListsSectionsAndEditsMinfree() throws Exception {
        RecyclerView various = tab(3);
        List<String> rows = Screen.rows(various);
        // Section headers such as GPU or Sysctl appear as rows with no value part.
        assertTrue(rows.containsAll(List.of("GPU", "max_gpuclk | 450000000", "Screen colours", "KCAL enable | Enabled",
                "Wake gestures", "doubletap2wake | 1", "Sysctl", "Minfree")));

        // This up_threshold row writes to the msm_kgsl_core parameter, not to the CPU governor's
        // folder.
        Screen.row(various, "up_threshold | 50").performClick();
        Screen.type("60");
        assertEquals("60", Screen.read("/sys/module/msm_kgsl_core/parameters/up_threshold"));

        assertTrue(Screen.rows(open("Sysctl", various)).contains("swappiness | 60"));

        RecyclerView minfree = open("Minfree", various);
        assertTrue(Screen.rows(minfree).contains("Hidden Applications | 24"));
        Screen.row(minfree, "Hidden Applications").performClick();
        // A decimal is refused with the whole_number error and the minfree file stays as it was.
        assertEquals(activity.getString(R.string.whole_number), Screen.type("4.5").getError());
        assertEquals("2048,3072,4096,6144,7168,8192", Screen.read("/sys/module/lowmemorykiller/parameters/minfree"));
        Screen.type("48");
        // Only the fourth entry changes: the row showed 6144 as 24, and 48 is written as 12288, a
        // factor of 256 each way.
        assertEquals("2048,3072,4096,12288,7168,8192", Screen.read("/sys/module/lowmemorykiller/parameters/minfree"));
        assertTrue(Screen.rows(minfree).contains("Hidden Applications | 48"));
        assertEquals("2048,3072,4096,12288,7168,8192 0", Screen.stored("/sys/module/lowmemorykiller/parameters/minfree"));
    }

    @Test
    public void bootSwitchStoresRestoreFlag() {
        // The row is looked up once and its switch tapped twice: the stored value's second field
        // goes from 1 to 0 while the first stays.
        View row = Screen.row(tab(3), "KCAL enable | Enabled");
        row.findViewById(R.id.switch_button).performClick();
        assertEquals("1 1", Screen.stored("/sys/devices/platform/kcal_ctrl.0/kcal_enable"));
        row.findViewById(R.id.switch_button).performClick();
        assertEquals("1 0", Screen.stored("/sys/devices/platform/kcal_ctrl.0/kcal_enable"));
    }

    @Test
    public void infoButtonShowsDescription() {
        // The row's info icon opens a description dialog titled with the row's name.
        Screen.row(tab(2), "KSM").findViewById(R.id.imageView).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("KSM", ((TextView) dialog.findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void cpuTemperatureReadsThermalZone() {
        assertEquals("45", RootUtility.getCpuTemp());
        // A missing file reads as null rather than throwing.
        assertNull(RootUtility.readValueOf("/sys/no_such_file"));
        // With true, the kgsl class folder yields its single entry followed by a newline.
        assertEquals("kgsl-3d0\n", RootUtility.readAdvanced("/sys/class/kgsl", true));
    }
}
