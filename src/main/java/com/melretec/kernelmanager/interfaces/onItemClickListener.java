/*
 * Builds item click handlers for lists shown inside dialogs, choosing the behaviour from an id
 * constant. CLICK_LISTVIEW_ITEM writes the chosen adapter string to the path of the list row at
 * arrayPosition, then updates that row through Utility.setValue. CLICK_LISTVIEW_HEADER treats
 * clicked position 0 as picking a header image from the gallery and position 1 as clearing it.
 */
package com.melretec.kernelmanager.interfaces;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.melretec.kernelmanager.KernelManager;
import com.melretec.kernelmanager.MainActivity;
import com.melretec.kernelmanager.functions.RootUtility;
import com.melretec.kernelmanager.functions.Utility;
import com.melretec.kernelmanager.objects.Costants;
import com.melretec.kernelmanager.objects.Info;

public class onItemClickListener {

    public static final int CLICK_LISTVIEW_ITEM = 1;
    public static final int CLICK_LISTVIEW_HEADER = 2;

    /**
     * position in onItemClick is the clicked entry of the dialog's list, while arrayPosition is
     * the row of context.getArrayList() that receives the value.
     */
    public static AdapterView.OnItemClickListener newOnItemClickListener(final KernelManager context, final int id, final ArrayAdapter<String> adapter, final int arrayPosition, final AlertDialog dialog) {

        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                final String value = adapter.getItem(position);
                switch (id) {
                    case CLICK_LISTVIEW_ITEM:
                        RootUtility.execCommand("echo " + shellQuote(value) + " >", context.getArrayList().get(arrayPosition).path);
                        Utility.setValue(context, value, arrayPosition, dialog);
                        break;

                    case CLICK_LISTVIEW_HEADER:
                        // context.getContext() must return a MainActivity, or this cast throws
                        // ClassCastException.
                        MainActivity activity = (MainActivity) context.getContext();
                        switch (position) {
                            case 0:
                                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                // The picked image comes back to MainActivity's activity result
                                // with request code 0.
                                activity.startActivityForResult(Intent.createChooser(intent, null), 0);
                                break;
                            case 1:
                                // Clearing shows the primary colour in place of the image and
                                // removes the saved HEADER_IMAGE preference.
                                activity.imageView.setImageBitmap(null);
                                activity.imageView.setBackgroundColor(Color.parseColor(Costants.COLOR_PRIMARY));
                                activity.pref.removeValue(Costants.HEADER_IMAGE);
                                break;
                        }
                        // The dialog is dismissed for any clicked position, including positions
                        // past 1 that do nothing.
                        dialog.dismiss();
                        break;
                }
            }
        };
    }

    /**
     * Uses the same quoting as onClickListener: 'a'b' becomes ''a'\''b'\'''.
     */
    private static String shellQuote(String value) {
        return "'" + value.replace("'", "'\\''") + "'";
    }

}
