package com.melretec.kernelmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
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

    /** Puts the stand-in phone's files back as stubs/device holds them. */
    public static void resetDevice() throws IOException, InterruptedException {
        new ProcessBuilder("sh", "-c", "for d in sys proc/sys system; do cp -R stubs/device/$d/. /$d/; done")
                .inheritIO().start().waitFor();
    }
}
