/*
 * Builds and shows one of six AlertDialogs chosen by the DIALOG_ constants, reading shared state
 * from the KernelManager application: the selected position and the item list. show takes the Info
 * at that position and inflates the layout for the chosen type. It wires buttons or list rows to
 * the onClickListener and onItemClickListener factories, passing the position and the dialog.
 * Afterwards it sets the title text and hides the optional FAB.
 */
package com.melretec.kernelmanager.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.FloatingActionButton;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melretec.kernelmanager.KernelManager;
import com.melretec.kernelmanager.functions.Utility;
import com.melretec.kernelmanager.interfaces.onClickListener;
import com.melretec.kernelmanager.interfaces.onItemClickListener;
import com.melretec.kernelmanager.objects.Info;
import com.melretec.kmanager.R;

import java.util.ArrayList;

/**
 * The fields hold the views and item of the most recent show call, so each call on a reused object
 * overwrites them.
 */
public class Dialogs {
    public static final int DIALOG_DESCRIPTION = 1;
    public static final int DIALOG_LIST = 2;
    public static final int DIALOG_EDIT = 3;
    public static final int DIALOG_NEW_VALUE = 4;
    public static final int DIALOG_DELETE = 5;
    public static final int DIALOG_HEADER = 6;
    Context context;
    TextView textView, textView2;
    EditText editText, editText2;
    KernelManager application;
    Info info;
    View view;
    ListView listView;
    FloatingActionButton fabList;

    public Dialogs(Context context) {
        this.context = context;
        application = (KernelManager) context.getApplicationContext();
    }

    public void setFab(FloatingActionButton fab) {
        fabList = fab;
    }

    public void show(int select) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog dialog = builder.create();

        // When the list is non-empty, position must be a valid index into it; with a null or empty
        // list, info keeps what it held before, which is null on a new object.
        int position = application.getPosition();

        ArrayList<Info> list = application.getArrayList();

        if (list != null && list.size() > 0)
            info = application.getArrayList().get(position);


        switch (select) {
            case DIALOG_DESCRIPTION:
                view = View.inflate(context, R.layout.dialog_description, null);
                // Only the description dialog gets the custom window animation style.
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations;
                break;
            case DIALOG_LIST:
                view = View.inflate(context, R.layout.dialog_listview, null);

                listView = (ListView) view.findViewById(R.id.listView);

                String[] array = info.array;
                // A null array shows a single placeholder entry; otherwise the choices pass
                // through Utility.orderAndRemoveDuplicates before they are listed.
                array = array != null ? Utility.orderAndRemoveDuplicates(array) : new String[]{context.getString(R.string.listview_empty)};

                ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.adapter_simple_textview, array);
                listView.setOnItemClickListener(onItemClickListener.newOnItemClickListener(application, onItemClickListener.CLICK_LISTVIEW_ITEM, adapter, position, dialog));
                listView.setAdapter(adapter);
                break;
            case DIALOG_EDIT:
                view = View.inflate(context, R.layout.dialog_edittext, null);

                editText = (EditText) view.findViewById(R.id.editText);

                Button button = (Button) view.findViewById(R.id.button);

                // Content longer than three characters is prefilled for editing. Shorter content,
                // e.g. "1" or "off", only appears as a hint, so the field starts empty.
                if (!Utility.isEmpty(info.content)) {
                    if (info.content.length() > 3) {
                        editText.setText(info.content);
                        editText.setSingleLine(false);// multi-line EditText for longer content
                    } else {
                        editText.setHint(info.content);
                    }

                }

                button.setOnClickListener(onClickListener.newOnClickListener(application, onClickListener.CLICK_BUTTON, editText, position, dialog));
                break;
            case DIALOG_NEW_VALUE:
                view = View.inflate(context, R.layout.dialog_new_value, null);
                editText = (EditText) view.findViewById(R.id.editText);
                editText2 = (EditText) view.findViewById(R.id.editText2);
                FloatingActionButton done = (FloatingActionButton) view.findViewById(R.id.fab);//not the same of widget fab

                done.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String edit = editText.getText().toString();
                        String edit2 = editText2.getText().toString();

                        // Both fields must be non-empty. The pair is then added to the shared list
                        // as a long-clickable build.prop item, and the shared adapter is
                        // refreshed. The dialog is cancelled either way, which runs the cancel
                        // listener below.
                        if (!Utility.isEmpty(edit) && (!Utility.isEmpty(edit2))) {
                            Info.addItem(application.getArrayList(), edit, edit2, "/system/build.prop", true, R.layout.adapter_settings);
                            application.getAdapter().notifyDataSetChanged();
                            Toast.makeText(context, context.getString(R.string.value_added), Toast.LENGTH_SHORT).show();
                        } else
                            Toast.makeText(context, context.getString(R.string.fill_in_fields), Toast.LENGTH_SHORT).show();

                        dialog.cancel();
                    }

                });

                // fabList must be set through setFab before DIALOG_NEW_VALUE is shown, because
                // this listener calls it without a null check.
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        fabList.show();
                    }
                });
                break;
            case DIALOG_DELETE:
                view = View.inflate(context, R.layout.dialog_description, null);

                textView2 = (TextView) view.findViewById(R.id.textView2);
                Button buttonDelete = (Button) view.findViewById(R.id.button);

                // Reuses the description layout. The question is built as HTML so the item title
                // appears in bold after the delete string, and the delete button is made visible.
                textView2.setText(Html.fromHtml(context.getString(R.string.delete) + "<b>" + info.title + "</b>?"));
                buttonDelete.setOnClickListener(onClickListener.newOnClickListener(application, onClickListener.CLICK_DELETE, null, position, dialog));
                buttonDelete.setVisibility(View.VISIBLE);
                break;
            case DIALOG_HEADER:
                view = View.inflate(context, R.layout.dialog_listview, null);
                listView = (ListView) view.findViewById(R.id.listView);
                // Offers two fixed actions, edit and delete header, for the entry at the stored
                // position.
                ArrayAdapter<String> adapter2 = new ArrayAdapter<>(context, R.layout.adapter_simple_textview, new String[]{context.getString(R.string.edit), context.getString(R.string.delete_header)});
                listView.setOnItemClickListener(onItemClickListener.newOnItemClickListener(application, onItemClickListener.CLICK_LISTVIEW_HEADER, adapter2, position, dialog));
                listView.setAdapter(adapter2);

                break;
        }

        // Each listed case assigns view, and every layout used must contain R.id.textView, because
        // the title is set on it next.
        dialog.setView(view);

        textView = (TextView) view.findViewById(R.id.textView);

        // DIALOG_HEADER shows a fixed header instead of the entry title; with no entry yet, as when
        // DIALOG_NEW_VALUE adds the first one, the title stays empty.
        if (select != DIALOG_HEADER)
            textView.setText(info != null ? info.title : null);
        else
            textView.setText(context.getString(R.string.header_background));

        // The FAB is hidden while any dialog is open, but only DIALOG_NEW_VALUE shows it again on
        // cancel.
        if (fabList != null)
            fabList.hide();

        dialog.show();
    }
}
