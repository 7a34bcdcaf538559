/*
 * Drives the settings screen, the BOOT_COMPLETED restore and the header image editor through
 * intents, clicks and dialogs. It checks the effect on shared preferences, boot_restore rows,
 * device files and posted notifications. Tests seed rows with store and set the boot switches with
 * setPrefs, then call boot, which delivers the broadcast and creates the restore service only when
 * the receiver started one. The restore writes off the main thread, so its results are awaited
 * with Screen.waitFor or by advancing looper time rather than read at once. The activity, tab and
 * restart helpers come from the OnMainActivity base class.
 */
package com.melretec.kernelmanager;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.preference.EditTextPreference;
import android.preference.PreferenceActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import com.melretec.kernelmanager.db.SQLiteHelper;
import com.melretec.kernelmanager.functions.RootUtility;
import com.melretec.kernelmanager.functions.SharedPref;
import com.melretec.kernelmanager.objects.Costants;
import com.melretec.kernelmanager.services.ServiceRestore;
import com.melretec.kmanager.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen, boot restore and the header image, started the way Android starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndBootTest extends OnMainActivity {

    /**
     * Directory of cpu0's frequency files; the tests append names for the governor and the limit
     * files.
     */
    static final String CPU = "/sys/devices/system/cpu/cpu0/cpufreq/";
    static final String VDD = "/sys/devices/system/cpu/cpufreq/vdd_table/vdd_levels";
    static final String FAST_CHARGE = "/sys/kernel/fast_charge/force_fast_charge";
    KernelManager application;
    SharedPref pref;

    @Before
    public void reset() {
        // Set up again before each test so pref reads the same application the activity, receiver
        // and service use.
        application = (KernelManager) RuntimeEnvironment.getApplication();
        pref = new SharedPref(application);
    }

    @Test
    public void settingsScreenSetsPreferences() {
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // The first toolbar item starts settings; Robolectric only records the intent, so the test
        // builds the Settings activity from it.
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        PreferenceActivity settings = (PreferenceActivity) Robolectric.buildActivity(Settings.class, intent).setup().get();
        ListView list = settings.getListView();
        // A single click switches on each of positions 0, 1, 3 and 4; position 2 is the delay_time
        // field, handled on its own below.
        for (int position : new int[]{0, 1, 3, 4})
            list.performItemClick(null, position, 0);
        // Before the edit, delay_time reads "1".
        assertEquals("1", pref.loadStringValue("delay_time"));
        list.performItemClick(null, 2, 0);
        ((EditTextPreference) settings.findPreference("delay_time")).getEditText().setText("2");
        // The typed value reaches preferences only when the dialog's positive button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        for (String key : new String[]{"restore_boot", "delay", "show_notification", "theme"})
            assertTrue(key, pref.loadBooleanPref(key));
        assertEquals("2", pref.loadStringValue("delay_time"));
        // With theme on, a newly built MainActivity takes the dark theme.
        assertEquals(R.style.AppThemeDark, Robolectric.buildActivity(MainActivity.class).setup().get().getThemeResId());
    }

    void store(String path, String value, String restore) {
        // Adds one boot_restore row: restore "1" marks it for restoring at boot, while "0" keeps
        // it stored but skipped.
        application.getDbInstance().insert("boot_restore", SQLiteHelper.COLUMNS_BOOT, new String[]{path, value, restore});
    }

    void setPrefs(boolean restoreBoot, boolean notification, boolean delay) {
        // commit writes synchronously, so the receiver sees these values straight away.
        android.preference.PreferenceManager.getDefaultSharedPreferences(application).edit().putBoolean("restore_boot", restoreBoot).putBoolean("show_notification", notification)
                .putBoolean("delay", delay).commit();
    }

    /** Sends BOOT_COMPLETED to the manifest's receiver; creates the service it starts, if any. */
    boolean boot() {
        // Idling runs the receiver on the main looper. Robolectric records a started service
        // without running it, hence the explicit create.
        application.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(getMainLooper()).idle();
        Intent started = shadowOf(application).getNextStartedService();
        if (started != null)
            Robolectric.buildService(ServiceRestore.class, started).create();
        return started != null;
    }

    int notifications() {
        // Counts the notifications currently posted through the notification manager.
        return shadowOf((NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }

    @Test
    public void bootRestoresStoredValuesGovernorFirst() throws Exception {
        store(CPU + "scaling_max_freq", "1728000", "1");
        store(CPU + "scaling_governor", "ondemand", "1");
        // With flag 0, min freq is stored but not restored, so its file keeps the device value
        // 300000.
        store(CPU + "scaling_min_freq", "729600", "0");
        // Turning on fast charge through its row on the third tab stores it for restoring at boot.
        View fastCharge = Screen.row(tab(2), "Fast charge | Disabled");
        fastCharge.findViewById(R.id.switch_button).performClick();
        fastCharge.performClick();
        // Putting the file back to 0 means only the boot restore can make it read 1 again.
        Files.write(Paths.get(FAST_CHARGE), "0\n".getBytes());
        // The vdd entry is stored as the echo script itself; after boot, the file lists the two
        // rewritten levels, with the later levels unchanged.
        store(VDD, "echo 300000 762500 > " + VDD + "\necho 729600 812500 > " + VDD + "\n", "1");
        // Restore on, notification on, no delay.
        setPrefs(true, true, false);
        long start = System.nanoTime();
        assertTrue(boot());
        // The restore, with its 1 s pause after the governor, runs off the main thread.
        assertTrue(System.nanoTime() - start < 1_000_000_000L);
        // The posted notification marks the end of the restore.
        assertTrue(Screen.waitFor(() -> notifications() == 1));
        assertEquals("ondemand", Screen.read(CPU + "scaling_governor"));
        assertEquals("1728000", Screen.read(CPU + "scaling_max_freq"));
        assertEquals("300000", Screen.read(CPU + "scaling_min_freq"));
        assertEquals("1", Screen.read(FAST_CHARGE));
        assertTrue(Screen.read(VDD).startsWith("300000: 762500\n729600: 812500\n1190400: 850000"));
        // Modification times confirm that the governor file was written before the max frequency
        // file.
        assertTrue(Files.getLastModifiedTime(Paths.get(CPU + "scaling_governor"))
                .compareTo(Files.getLastModifiedTime(Paths.get(CPU + "scaling_max_freq"))) < 0);
        Notification notification = shadowOf((NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals(application.getString(R.string.settings_restored), shadowOf(notification).getContentText());
        // A restarted activity reads the file anew, so the row shows the restored state.
        stop();
        launch();
        assertTrue(Screen.rows(tab(2)).contains("Fast charge | Enabled"));
    }

    @Test
    public void bootHonoursDelayNotificationAndSwitch() throws Exception {
        store(CPU + "scaling_max_freq", "1728000", "1");
        setPrefs(false, false, true);
        // With restore_boot off, the receiver starts no service.
        assertFalse(boot());
        setPrefs(true, false, true);
        Robolectric.buildActivity(Settings.class).setup();
        assertTrue(boot());
        // After 50 s of looper time the delayed restore has not yet run, so max freq still holds
        // the device value.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertEquals("2265600", Screen.read(CPU + "scaling_max_freq"));
        // Another 11 s passes the delay; the write itself happens off the main thread, hence the
        // wait that follows.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(Screen.waitFor(() -> "1728000".equals(RootUtility.readValueOf(CPU + "scaling_max_freq"))));
        // show_notification is off, so nothing is posted.
        assertEquals(0, notifications());
    }

    /**
     * Native graphics mode makes the PNG decode into a real bitmap.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void headerImageEditAndDelete() throws Exception {
        activity.imageView.performClick();
        ListView choices = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.listView);
        // Item 0 of the image dialog starts a chooser for a result, and the intent wrapped inside
        // it is ACTION_PICK.
        choices.performItemClick(null, 0, 0);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, ((Intent) picker.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        File image = File.createTempFile("header", ".png");
        Files.copy(Paths.get("src/main/res/drawable/ic_info_light.png"), image.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(activity).receiveResult(picker, MainActivity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The picked Uri is saved as a string under HEADER_IMAGE, and the next MainActivity loads
        // the image from it.
        assertEquals(Uri.fromFile(image).toString(), pref.loadStringValue(Costants.HEADER_IMAGE));
        assertTrue(activity.imageView.getDrawable() != null);
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(next.imageView.getDrawable() != null);

        next.imageView.performClick();
        ((ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.listView)).performItemClick(null, 1, 0);
        assertNull(((BitmapDrawable) next.imageView.getDrawable()).getBitmap());
        assertEquals(Color.parseColor(Costants.COLOR_PRIMARY), ((ColorDrawable) next.imageView.getBackground()).getColor());
        assertNull(pref.loadStringValue(Costants.HEADER_IMAGE));
    }
}
