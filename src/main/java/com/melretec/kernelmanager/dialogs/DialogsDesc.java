/*
 * Shows a non-cancelable message dialog with a red custom title and HTML content, and finishes the
 * hosting activity when OK is pressed. setDialog must supply title and content before show is
 * called, because show reads the fields directly. The constructor requires the context to be an
 * AppCompatActivity.
 */
package com.melretec.kernelmanager.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.melretec.kmanager.R;

public class DialogsDesc {
    public static final int DIALOG_DESC = 1;
    AppCompatActivity context;
    String title, content;

    public DialogsDesc(Context context) {
        this.context = (AppCompatActivity) context;
    }

    /**
     * Only DIALOG_DESC fills the dialog; any other type shows an empty one.
     */
    public void show(int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog dialog = builder.create();

        switch (type) {
            case DIALOG_DESC:
                View view = View.inflate(context, R.layout.dialog_title, null);
                TextView textView = (TextView) view.findViewById(R.id.textView);
                textView.setBackgroundColor(context.getResources().getColor(R.color.red));
                textView.setText(title);
                dialog.setMessage(Html.fromHtml(content));
                dialog.setCustomTitle(view);
                // With cancel turned off, OK is the way out, and its handler always finishes the
                // activity.
                dialog.setCancelable(false);
                dialog.setButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.finish();
                    }
                });
                break;
        }

        dialog.show();
    }

    public void setDialog(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
