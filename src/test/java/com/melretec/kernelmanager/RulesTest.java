/*
 * Checks, under Robolectric, the helpers the kernel screens depend on: time and unit formatting,
 * parsing of kernel-file strings, the adapter's search filter, the builders of values written to
 * kernel files, and the boot_restore and custom_control queries. The test that reads device files
 * first puts them back with Screen.resetDevice. The database test works on the application's
 * shared DbManager, so rows written by one call are seen by the next within that test.
 */
package com.melretec.kernelmanager;

import com.melretec.kernelmanager.adapters.Adapter;
import com.melretec.kernelmanager.db.DbManager;
import com.melretec.kernelmanager.db.SQLiteHelper;
import com.melretec.kernelmanager.functions.RootUtility;
import com.melretec.kernelmanager.functions.Utility;
import com.melretec.kernelmanager.objects.Costants;
import com.melretec.kernelmanager.objects.Info;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules the kernel screens rest on: Utility's conversions and parsing, RootUtility's
 * builders of written values, DbManager's queries.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void timeFormats() {
        // seconds pads minutes and seconds to two digits: 3725 is 3600 + 120 + 5, giving
        // "1:02:05", and under an hour the hour field reads "0".
        assertEquals("1:02:05", Utility.seconds(3725));
        assertEquals("0:00:59", Utility.seconds(59));
        KernelManager context = (KernelManager) RuntimeEnvironment.getApplication();
        // convert takes milliseconds and does not pad: 3661000 ms is 3661 s, one hour, one minute
        // and one second, so "1:1:1".
        assertEquals("1:1:1", Utility.convert(context, 3661000));
        // 90061000 ms is 86400 s plus 3661 s, so a day prefix goes in front of the same clock;
        // 172800000 ms is exactly two days and takes the plural "days" with "0:0:0".
        assertEquals("1 day 1:1:1", Utility.convert(context, 90061000));
        assertEquals("2 days 0:0:0", Utility.convert(context, 172800000));
    }

    @Test
    public void unitConversions() {
        // toMHz drops the last three digits, so 1512000 becomes "1512", and an empty string gives
        // null rather than a number.
        assertEquals("1512", Utility.toMHz("1512000"));
        assertNull(Utility.toMHz(""));
        // toMb and inMb undo each other by a factor of 256: 6144 / 256 = 24 and 48 × 256 = 12288.
        assertEquals(24, Utility.toMb(6144));
        assertEquals(12288, Utility.inMb(48));
    }

    @Test
    public void valueParsing() {
        // Duplicates are dropped and entries sort from largest down as numbers, not as text, so
        // "1200" comes before "300".
        assertArrayEquals(new String[]{"1200", "300", "27"}, Utility.orderAndRemoveDuplicates(new String[]{"300", "27", "1200", "300"}));
        // A non-numeric entry such as "auto" ends up after the numeric ones, and "1.5" sorts above
        // "1".
        assertArrayEquals(new String[]{"1.5", "1", "auto"}, Utility.orderAndRemoveDuplicates(new String[]{"1", "auto", "1.5"}));
        // getValueBetween returns the text inside the first delimiter pair, here the bracketed
        // entry of a space-separated list.
        assertEquals("cfq", Utility.getValueBetween("noop [cfq] deadline", "[", "]"));
        assertEquals("noop cfq deadline", Utility.removeChars("noop [cfq] deadline", Costants.BRACKETS));
        // Matching against SWITCH accepts the trailing space of "1 ", while a multi-value string
        // and null both count as no match.
        assertTrue(Utility.contains("1 ", Costants.SWITCH));
        assertFalse(Utility.contains("255 255 255", Costants.SWITCH));
        assertFalse(Utility.contains(null, Costants.SWITCH));
        assertTrue(Utility.isNumber("1.5"));
        assertFalse(Utility.isNumber("cubic"));
    }

    @Test
    public void searchFilter() {
        ArrayList<Info> rows = new ArrayList<>();
        Info.addItem(rows, "cpu_max", "1", "/a", true, com.melretec.kmanager.R.layout.adapter_settings);
        Info.addItem(rows, "CPU", "2", "/b", true, com.melretec.kmanager.R.layout.adapter_settings);
        Info.addHeader(rows, null);
        Adapter adapter = new Adapter(RuntimeEnvironment.getApplication(), rows);
        // The adapter filters the same list passed to its constructor, so rows shrinks in place.
        // Matching is case-sensitive, which drops "CPU", and the header row goes as well.
        adapter.filter("cpu");
        assertEquals(1, rows.size());
        assertEquals("/a", rows.get(0).path);
        // The kept row's search field wraps the matched part in a colored font tag for display.
        assertEquals("<font color=#ffab40>cpu</font>_max", rows.get(0).search);
        adapter.filter("");
        // An empty query brings the item count back to 2.
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void writtenValues() throws Exception {
        Screen.resetDevice();
        // getMinfree replaces one 1-based slot of the device's minfree list with the value times
        // 256: slot 4 gets 48 × 256 = 12288 in place of 6144.
        assertEquals("2048,3072,4096,12288,7168,8192", RootUtility.getMinfree(4, "48"));
        // Each call starts from the values on the device, so the previous call left nothing
        // behind: slot 1 gets 16 × 256 = 4096 and slot 4 reads 6144 again.
        assertEquals("4096,3072,4096,6144,7168,8192", RootUtility.getMinfree(1, "16"));

        ArrayList<Info> table = new ArrayList<>();
        // A first row whose fields are all null yields no echo line; every other row becomes one
        // echo of its two fields into vdd_levels.
        Info.addItem(table, null, null, null, true, 0);
        Info.addItem(table, "300000", "775000", null, true, 0);
        Info.addItem(table, "729600", "800000", null, true, 0);
        String vdd = " > /sys/devices/system/cpu/cpufreq/vdd_table/vdd_levels\n";
        assertEquals("echo 300000 775000" + vdd + "echo 729600 800000" + vdd, RootUtility.getVddLevels(table));
        table.remove(0);
        // Without the null first row the same two lines come out, now after a leading newline.
        assertEquals("\necho 300000 775000" + vdd + "echo 729600 800000" + vdd, RootUtility.getVddLevels(table));

        assertEquals(4, RootUtility.getNumCores());
        RootUtility.execCommand("echo busy >", "/sys/devices/system/cpu/cpu2/cpufreq/scaling_cur_freq");
        // Each of the 4 cores gets one entry followed by two spaces: readable frequencies appear
        // in MHz, core 2's non-numeric text passes through unchanged, and core 3 reads "offline".
        assertEquals("1190 MHz  1190 MHz  busy  offline  ", RootUtility.getCoreFreqs());
    }

    @Test
    public void databaseQueries() {
        DbManager db = ((KernelManager) RuntimeEnvironment.getApplication()).getDbInstance();
        String[] columns = SQLiteHelper.COLUMNS_BOOT;
        // Each boot_restore row is path, value and restore flag, in that order.
        db.insert("boot_restore", columns, new String[]{"/a", "1", "1"});
        db.insert("boot_restore", columns, new String[]{"/b", "2", "0"});
        // update finds the row by path and replaces all its fields, turning /b's flag from 0 to 1
        // and its value to 3.
        db.update("boot_restore", columns, "path", "/b", new String[]{"/b", "3", "1"});
        // A missing key gives null from getInfo and false from exists, not an error.
        assertNull(db.getInfo("boot_restore", columns, "path", "/c", "value"));
        assertFalse(db.exists("boot_restore", columns, "path", "/c"));
        Map<String, String> restore = new HashMap<>();
        restore.put("/a", "1");
        restore.put("/b", "3");
        // getValueToRestore maps path to value only for rows whose flag is "1", so /b appears with
        // its updated value.
        assertEquals(restore, db.getValueToRestore());
        db.update("boot_restore", columns, "path", "/a", new String[]{"/a", "1", "0"});
        assertEquals(1, db.getValueToRestore().size());

        db.insert("custom_control", new String[]{"path", "restore"}, new String[]{"/sys/class/thermal/thermal_zone0/temp", "0"});
        // delete empties boot_restore only: the custom_control row inserted just before survives
        // for getControls.
        db.delete();
        assertEquals(0, db.getTotalRow("boot_restore", columns));
        ArrayList<Info> controls = db.getControls();
        // A control's title is the last segment of its path, and its content is the file's current
        // value.
        assertEquals("temp", controls.get(0).title);
        assertEquals("45000", controls.get(0).content);
        // deleteRow needs the numeric id, found by looking the control up by path; getInfo returns
        // it as a string.
        db.deleteRow("custom_control", "id", Integer.valueOf(db.getInfo("custom_control", SQLiteHelper.COLUMNS_CONTROL, "path", controls.get(0).path, "id")));
        assertTrue(db.getControls().isEmpty());
    }
}
