/*
 * Builds the click handlers for one row of the KernelManager list, choosing the behaviour from an
 * id constant. CLICK_BUTTON writes the text typed in a dialog to the row's path through
 * RootUtility and then updates the list through Utility.setValue. CLICK_OPTIONS opens a popup menu
 * whose item clicks go to onMenuItemClickListener. CLICK_DELETE removes the row from the
 * custom_control table and from the list. The row is looked up by position only when the click
 * happens, so the list must still hold that position then.
 */
package com.melretec.kernelmanager.interfaces;

import android.app.AlertDialog;
import android.view.MenuInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.melretec.kernelmanager.KernelManager;
import com.melretec.kernelmanager.db.DbManager;
import com.melretec.kernelmanager.db.SQLiteHelper;
import com.melretec.kernelmanager.functions.RootUtility;
import com.melretec.kernelmanager.functions.Utility;
import com.melretec.kernelmanager.objects.Info;
import com.melretec.kmanager.R;

public class onClickListener {

    public static final int CLICK_BUTTON = 1;
    public static final int CLICK_OPTIONS = 2;
    public static final int CLICK_DELETE = 3;

    /**
     * CLICK_BUTTON uses both editText and dialog, CLICK_DELETE uses only dialog, and CLICK_OPTIONS
     * uses neither. An id outside the three constants does nothing beyond the row lookup.
     */
    public static View.OnClickListener newOnClickListener(final KernelManager context, final int id, final EditText editText, final int position, final AlertDialog dialog) {

        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This runs before the switch for every id, so a position that is past the end of
                // the list throws IndexOutOfBoundsException even for CLICK_OPTIONS.
                final Info info = context.getArrayList().get(position);

                switch (id) {
                    case CLICK_BUTTON:
                        final String value = editText.getText().toString();
                        // When the text is empty, the field shows an error and the dialog stays
                        // open, and nothing is written.
                        if (Utility.isEmpty(value)) {
                            editText.setError(context.getString(R.string.empty_field));
                        } else {
                            // minfree is passed through RootUtility.getMinfree with the row
                            // position before writing, and the list shows Utility.inMb of the
                            // typed number. Text that is not a whole number writes nothing and
                            // shows the whole_number error.
                            if (info.path.equals("/sys/module/lowmemorykiller/parameters/minfree")) {
                                try {
                                    RootUtility.execCommand("echo " + shellQuote(RootUtility.getMinfree(position, value)) + " >", info.path);
                                    Utility.setValue(context, String.valueOf(Utility.inMb(Long.valueOf(value))), position, dialog);
                                } catch (NumberFormatException e) {
                                    editText.setError(context.getString(R.string.whole_number));
                                }
                            } else {
                                if (info.path.equals("/system/build.prop")) {
                                    // info is the same object that the list holds, so the new
                                    // content is in the list before Utility.getBuildProp is handed
                                    // the context.
                                    info.content = value;
                                    context.getArrayList().set(position, info);
                                    String buildProp = Utility.getBuildProp(context);
                                    RootUtility.writeOnFile(context, "build.prop", buildProp);
                                    // The four commands run in this order: /system is remounted
                                    // read-write, the file written to the app's files directory is
                                    // copied over /system/build.prop, its mode is set to 755, and
                                    // /system is remounted read-only. The copy and chmod only work
                                    // between the two remounts.
                                    RootUtility.execCommands(new String[]{
                                            "mount -o remount,rw /system",
                                            "busybox cp -f " + context.getFilesDir().getPath() + "/build.prop /system/build.prop",
                                            "chmod 755 /system/build.prop",
                                            "mount -o remount,ro /system"
                                    });
                                    context.getArrayList().set(position, info);
                                    context.getAdapter().notifyDataSetChanged();
                                    // This branch closes the dialog itself, while the other two
                                    // branches call Utility.setValue with the dialog.
                                    dialog.cancel();
                                } else {
                                    // For every other path, the quoted value is echoed into the
                                    // row's path, and then the row is updated with the raw
                                    // unquoted text.
                                    RootUtility.execCommand("echo " + shellQuote(value) + " >", info.path);
                                    Utility.setValue(context, value, position, dialog);
                                }
                            }
                        }
                        break;

                    case CLICK_OPTIONS:
                        PopupMenu popup = new PopupMenu(context, view);
                        MenuInflater inflater = popup.getMenuInflater();
                        inflater.inflate(R.menu.menu_popup_app, popup.getMenu());
                        popup.setOnMenuItemClickListener(onMenuItemClickListener.newOnMenuItemClickListener(context, position, view, onMenuItemClickListener.CLICK_POPUP));
                        // Utility.setPopupMenu is applied to the popup before it is shown.
                        Utility.setPopupMenu(popup);
                        popup.show();
                        break;

                    case CLICK_DELETE:
                        DbManager db = context.getDbInstance();
                        String path = context.getArrayList().get(position).path;
                        // The database id is found by matching the row's path against the path
                        // column of custom_control.
                        String rowId = db.getInfo("custom_control", SQLiteHelper.COLUMNS_CONTROL, "path", path, "id");
                        try {
                            // Rows for build.prop are not deleted from custom_control, but they
                            // are still removed from the list. For every other row,
                            // Integer.valueOf throws when rowId is not a number; the catch then
                            // skips the list removal, and the dialog is still dismissed below.
                            if (!info.path.equals("/system/build.prop"))
                                db.deleteRow("custom_control", "id", Integer.valueOf(rowId));
                            context.getArrayList().remove(position);
                            context.getAdapter().notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                        break;
                }
            }
        };
    }

    /**
     * Wraps the value in single quotes and turns each embedded quote into '\'' (close, escaped
     * quote, reopen). For example, it's becomes 'it'\''s'.
     */
    private static String shellQuote(String value) {
        return "'" + value.replace("'", "'\\''") + "'";
    }
}
