package com.melretec.kernelmanager;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melretec.kernelmanager.db.SQLiteHelper;
import com.melretec.kmanager.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Test helpers: what a list shows, and a fresh copy of the stand-in phone's files.
 */
public class Screen {

    /** Each row's texts joined by " | ", in order. */
    public static List<String> rows(RecyclerView recyclerView) {
        shadowOf(getMainLooper()).idle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            texts(recyclerView.getChildAt(i), row);
            rows.add(row.toString());
        }
        return rows;
    }

    static void texts(View view, StringBuilder row) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0)
            row.append(row.length() > 0 ? " | " : "").append(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i), row);
    }

    /** The child row whose texts contain text. */
    public static View row(RecyclerView recyclerView, String text) {
        List<String> rows = rows(recyclerView);
        for (int i = 0; i < rows.size(); i++)
            if (rows.get(i).contains(text))
                return recyclerView.getChildAt(i);
        throw new AssertionError("no row with " + text + " in " + rows);
    }

    /** Picks value in the open list dialog and lets RootUtility.apply run. */
    public static void choose(String value) {
        ListView listView = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.listView);
        listView.performItemClick(null, ((ArrayAdapter<String>) listView.getAdapter()).getPosition(value), 0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Types value into the open edit dialog and presses its button; returns the field. */
    public static EditText type(String value) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText editText = (EditText) dialog.findViewById(R.id.editText);
        editText.setText(value);
        dialog.findViewById(R.id.button).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        return editText;
    }

    public static String read(String path) throws IOException {
        return new String(Files.readAllBytes(Paths.get(path))).trim();
    }

    /** The boot_restore value and restore flag stored for path, as "value restore". */
    public static String stored(String path) {
        com.melretec.kernelmanager.db.DbManager db = ((KernelManager) RuntimeEnvironment.getApplication()).getDbInstance();
        return db.getInfo("boot_restore", SQLiteHelper.COLUMNS_BOOT, "path", path, "value") + " "
                + db.getInfo("boot_restore", SQLiteHelper.COLUMNS_BOOT, "path", path, "restore");
    }

    /** Lets the main looper and background work run until condition holds, for at most 5 s. */
    public static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean())
                return true;
            Thread.sleep(100);
        }
        return false;
    }

    /** Puts the stand-in phone's files back as stubs/device holds them. */
    public static void resetDevice() throws IOException, InterruptedException {
        new ProcessBuilder("sh", "-c", "mount -o remount,rw /system; for d in sys proc/sys system; do cp -R stubs/device/$d/. /$d/; done")
                .inheritIO().start().waitFor();
    }
}
