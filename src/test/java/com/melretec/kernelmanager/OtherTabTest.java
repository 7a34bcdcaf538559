/*
 * Opens each screen of the Other tab from its row and uses it through taps, typing, touch gestures
 * and popup menus, then checks the rows, the files written, the toasts and the database. Test
 * packages are registered through Robolectric's package manager for the apps list, and the custom
 * controls path selector is driven by touch events on its list, waiting for each folder listing
 * before tapping. Each test starts from the state OnMainActivity sets up.
 */
package com.melretec.kernelmanager;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.melretec.kernelmanager.db.SQLiteHelper;
import com.melretec.kmanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Other tab's screens, each opened from its row and used as a user would, on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class OtherTabTest extends OnMainActivity {

    /** Taps the Other tab's row and starts the screen it asks for. */
    <T extends android.app.Activity> T open(String row, Class<T> screen) {
        // The row's intent is only recorded, so the test checks its target class and builds that
        // screen from it.
        Screen.row(tab(4), row).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static RecyclerView list(android.app.Activity screen) {
        return (RecyclerView) screen.findViewById(R.id.recycler_view);
    }

    @Test
    public void buildPropEditsAddsAndDeletes() throws Exception {
        BuildProp screen = open("build.prop editor", BuildProp.class);
        RecyclerView list = list(screen);
        // The build.prop rows come in exactly this order and count.
        assertEquals(List.of("ro.build.id | KMANAGER1", "ro.build.version.sdk | 22", "ro.product.model | hammerhead",
                "dalvik.vm.heapsize | 512m", "wifi.supplicant_scan_interval | 15"), Screen.rows(list));

        Screen.row(list, "ro.product.model").performClick();
        // Unlike the kernel value dialogs, this edit dialog starts with the current value as its
        // text.
        assertEquals("hammerhead", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.editText)).getText().toString());
        Screen.type("bullhead");
        // The edit is written back as a key=value line of /system/build.prop.
        assertTrue(Screen.read("/system/build.prop").contains("ro.product.model=bullhead\n"));

        // An empty value is refused with the fill_in_fields toast and no row is added, so the list
        // stays at five.
        addProperty(screen, "ro.secure", "");
        assertEquals(screen.getString(R.string.fill_in_fields), ShadowToast.getTextOfLatestToast());
        assertEquals(5, Screen.rows(list).size());
        addProperty(screen, "ro.secure", "0");
        assertTrue(Screen.rows(list).contains("ro.secure | 0"));

        View row = Screen.row(list, "dalvik.vm.heapsize");
        long now = android.os.SystemClock.uptimeMillis();
        // Holding the press for one second of main-looper time before lifting makes a long press,
        // which opens the dialog whose button deletes the row.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.button).performClick();
        assertFalse(Screen.rows(list).toString().contains("dalvik.vm.heapsize"));
    }

    @Test
    public void buildPropAddsToAnEmptyFile() throws Exception {
        // Starting from an empty build.prop shows that adding works when there are no rows yet.
        Files.write(new File("/system/build.prop").toPath(), new byte[0]);
        BuildProp screen = open("build.prop editor", BuildProp.class);
        addProperty(screen, "ro.secure", "0");
        assertEquals(List.of("ro.secure | 0"), Screen.rows(list(screen)));
    }

    /** Fills the add button's dialog with key and value and confirms it. */
    static void addProperty(BuildProp screen, String key, String value) {
        // The floating button opens the add dialog; editText takes the key, editText2 the value
        // and the dialog's own fab confirms.
        screen.fab.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) dialog.findViewById(R.id.editText)).setText(key);
        ((TextView) dialog.findViewById(R.id.editText2)).setText(value);
        dialog.findViewById(R.id.fab).performClick();
    }

    @Test
    public void appsManagerListsSortedAppsAndSavesApk() throws Exception {
        File apk = File.createTempFile("zip", ".apk");
        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        // Zip's label is styled text and its APK holds three bytes; adb's APK path does not exist.
        addApp("org.zip", new android.text.SpannedString("Zip"), apk);
        addApp("org.adb", "adb", new File(apk.getPath() + ".missing"));
        AppsManager screen = open("Apps manager", AppsManager.class);
        RecyclerView list = list(screen);
        // The order adb, KManager, Zip shows sorting by label without regard to case; a
        // case-sensitive order would put adb last.
        assertEquals(List.of("adb | org.adb", "KManager | com.melretec.kmanager", "Zip | org.zip"), Screen.rows(list));

        KernelManager application = (KernelManager) RuntimeEnvironment.getApplication();
        Screen.row(list, "Zip").findViewById(R.id.imageView2).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        PopupMenu.OnMenuItemClickListener menu = shadowOf(popup).getOnMenuItemClickListener();
        menu.onMenuItemClick(popup.getMenu().findItem(R.id.info));
        // The info item starts the app details screen through the application object, with a
        // package: URI for the app.
        Intent details = shadowOf(application).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:org.zip", details.getDataString());
        menu.onMenuItemClick(popup.getMenu().findItem(R.id.play_store));
        // The Play Store item starts an intent whose URI ends with the package id.
        assertTrue(shadowOf(application).getNextStartedActivity().getDataString().endsWith("?id=org.zip"));

        Screen.row(list, "adb").findViewById(R.id.imageView2).performClick();
        PopupMenu missing = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(missing).getOnMenuItemClickListener().onMenuItemClick(missing.getMenu().findItem(R.id.save));
        // The toast comes later, so the test waits for it; with no APK file at the path the backup
        // fails.
        Screen.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(screen.getString(R.string.backup_failed), ShadowToast.getTextOfLatestToast());

        // The first popup's listener is reused to save Zip's APK.
        menu.onMenuItemClick(popup.getMenu().findItem(R.id.save));
        // The copy is named package-version.apk in KManager/APK, here org.zip and 1.2, and must
        // hold all three bytes.
        File saved = new File(Environment.getExternalStorageDirectory(), "KManager/APK/org.zip-1.2.apk");
        Screen.waitFor(() -> saved.length() == 3 && screen.getString(R.string.backup_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, saved.length());
        assertEquals(screen.getString(R.string.backup_success), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Registers a package, its main activity and a launcher entry for that activity, so the
     * package resolves as launchable.
     */
    void addApp(String packageName, CharSequence label, File apk) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.2";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The application label is plain text whatever label was given.
        info.applicationInfo.nonLocalizedLabel = label.toString();
        info.applicationInfo.sourceDir = apk.getPath();
        ActivityInfo main = new ActivityInfo();
        main.packageName = packageName;
        main.name = packageName + ".Main";
        main.applicationInfo = info.applicationInfo;
        shadowOf(activity.getPackageManager()).installPackage(info);
        shadowOf(activity.getPackageManager()).addOrUpdateActivity(main);
        // The launcher entry carries the label as given, styled or not.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = main;
        launcher.nonLocalizedLabel = label;
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }

    @Test
    public void customControlsAddFromPathSelectorEditAndDelete() throws Exception {
        CustomControls screen = open("Custom controls", CustomControls.class);
        // The floating button opens the path selector dialog, which starts at /sys.
        screen.fab.performClick();
        tap("class");
        assertEquals("/sys/class", selectorPath().getText().toString());
        ((View) selectorPath().getParent().getParent()).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The back key takes the selector one folder up, back to /sys.
        waitForListing("/sys");
        tap("class");
        tap("kgsl");
        tap("kgsl-3d0");
        assertEquals("pwrscale", Screen.rows(selectorList()).get(0));
        // Tapping a file rather than a folder adds it as a control showing its current value.
        tap("max_gpuclk");
        String path = "/sys/class/kgsl/kgsl-3d0/max_gpuclk";
        assertTrue(Screen.rows(list(screen)).contains("max_gpuclk | 450000000"));
        KernelManager application = (KernelManager) RuntimeEnvironment.getApplication();
        // The new control is saved in the custom_control table with restore 0.
        assertEquals("0", application.getDbInstance().getInfo("custom_control", SQLiteHelper.COLUMNS_CONTROL, "path", path, "restore"));

        screen.fab.performClick();
        tap("class");
        tap("kgsl");
        tap("kgsl-3d0");
        tap("max_gpuclk");
        // Adding the same path again is refused with this toast and the list keeps one row.
        assertEquals("Percorso già presente", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Screen.rows(list(screen)).size());

        // A fresh CustomControls screen loads the saved control again.
        RecyclerView reopened = list(Robolectric.buildActivity(CustomControls.class).setup().get());
        Screen.row(reopened, "max_gpuclk").performClick();
        Screen.type("320000000");
        assertEquals("320000000", Screen.read(path));
        // A long click opens the delete dialog; deleting empties both the list and the stored
        // controls.
        Screen.row(reopened, "max_gpuclk").performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.button).performClick();
        assertTrue(Screen.rows(reopened).isEmpty());
        assertTrue(application.getDbInstance().getControls().isEmpty());
    }

    static TextView selectorPath() {
        return (TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.textView);
    }

    static RecyclerView selectorList() {
        return (RecyclerView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.recycler_view);
    }

    /** Waits until the open path selector lists every entry of path. */
    static void waitForListing(String path) throws InterruptedException {
        // The listing is complete when the selector's path text is path and its rows hold the same
        // names as the folder, counted and compared.
        List<String> names = Arrays.asList(new File(path).list());
        if (Screen.waitFor(() -> path.equals(selectorPath().getText().toString())
                && Screen.rows(selectorList()).size() == names.size() && names.containsAll(Screen.rows(selectorList()))))
            return;
        // The error message carries the shown path, the shown rows and the expected names.
        throw new AssertionError("no listing of " + path + ": " + selectorPath().getText() + " " + Screen.rows(selectorList()) + " " + names);
    }

    /** Taps the named row of the open path selector, as a finger does. */
    static void tap(String name) throws InterruptedException {
        String path = selectorPath().getText().toString();
        // The current folder must be fully listed before a row can be found and tapped.
        waitForListing(path);
        RecyclerView list = selectorList();
        View row = Screen.row(list, name);
        // The touch goes to the row's centre, in the list's coordinates.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up 10 ms apart on the list make a tap that goes through the list's own touch
        // handling.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        // A folder tap opens a new listing to wait for; a file tap only needs the queued work run.
        if (new File(path, name).isDirectory())
            waitForListing(path + "/" + name);
        else
            shadowOf(getMainLooper()).idle();
    }

    @Test
    public void undervoltStepsLevels() throws Exception {
        Undervolt screen = open("Undervolt", Undervolt.class);
        RecyclerView list = list(screen);
        // One Up tap raises 729600 from 800000 to 812500 mV, a step of 12500.
        assertTrue(Screen.rows(list).contains("729600 | 800000 mV"));
        Screen.row(list, "729600").findViewById(R.id.imageViewUp).performClick();
        assertTrue(Screen.rows(list).contains("729600 | 812500 mV"));
        Screen.row(list, "300000").findViewById(R.id.imageViewDown).performClick();
        String vdd = "/sys/devices/system/cpu/cpufreq/vdd_table/vdd_levels";
        // The file gets one freq: voltage line per level, starting with 300000, 729600 and
        // 1190400.
        assertTrue(Screen.read(vdd).startsWith("300000: 762500\n729600: 812500\n1190400: 850000"));
        String stored = Screen.stored(vdd);
        // The stored value is one echo command per level, writing freq and voltage to the same
        // file, with a trailing 0 field like other stored values.
        assertTrue(stored, stored.startsWith("echo 300000 762500 > " + vdd + "\necho 729600 812500 > " + vdd));
        assertTrue(stored.endsWith(" 0"));
        // Undervolt turns the search field off.
        assertEquals(View.GONE, screen.findViewById(R.id.search).getVisibility());
    }

    @Test
    public void searchFiltersAndHighlights() {
        RecyclerView list = list(open("build.prop editor", BuildProp.class));
        ((SearchView) ((android.app.Activity) list.getContext()).findViewById(R.id.search)).setQuery("build", false);
        List<String> rows = Screen.rows(list);
        // The query build leaves only the two keys containing it, in file order.
        assertEquals(List.of("ro.build.id | KMANAGER1", "ro.build.version.sdk | 22"), rows);
        Spanned title = (Spanned) ((TextView) list.getChildAt(0).findViewById(R.id.textView)).getText();
        ForegroundColorSpan[] spans = title.getSpans(0, title.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        // The first row's title carries one colour span, covering exactly the matched word.
        assertEquals("build", title.subSequence(title.getSpanStart(spans[0]), title.getSpanEnd(spans[0])).toString());
    }
}
