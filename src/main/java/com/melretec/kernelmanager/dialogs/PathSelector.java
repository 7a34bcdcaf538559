/*
 * Presents a file picker rooted at /sys in an AlertDialog for adding a file path as a custom
 * control. Each LoadValues task lists one directory off the UI thread, then replaces the
 * RecyclerView adapter. Tapping a folder loads it; tapping a file adds it to the shared
 * application list, the shared adapter and custom_control unless the path is already stored, then
 * closes the dialog. Back moves to the parent at its remembered scroll position, and the given FAB
 * stays hidden until cancel.
 */
package com.melretec.kernelmanager.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melretec.kernelmanager.KernelManager;
import com.melretec.kernelmanager.adapters.Adapter;
import com.melretec.kernelmanager.db.DbManager;
import com.melretec.kernelmanager.db.SQLiteHelper;
import com.melretec.kernelmanager.functions.RootUtility;
import com.melretec.kernelmanager.objects.Info;
import com.melretec.kmanager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class PathSelector extends RelativeLayout {
    private static final int TOP = 0;
    /**
     * Maps a parent directory to the position tapped inside it, so going back there scrolls to
     * that entry.
     */
    HashMap<String, Integer> hashMap = new HashMap<>();
    /**
     * mPath is the full path of the tapped entry; path is the directory that contains it.
     */
    String mPath, path;
    File[] mFile;
    Context context;
    RecyclerView recyclerView;
    TextView textView;
    ArrayList<Info> list;
    FloatingActionButton fab;
    Adapter adapter;
    GestureDetector gestureDetector;
    AlertDialog.Builder builder;
    AlertDialog alert;
    KernelManager application;
    boolean present;

    public PathSelector(final Context context, final FloatingActionButton fab) {
        super(context);
        this.context = context;
        this.fab = fab;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_recycler_view, this);

        application = (KernelManager) context.getApplicationContext();

        final ArrayList<Info> arrayList = application.getArrayList();
        // Captured by the listeners; these are the main screen's list and adapter, separate from
        // the adapter field, which shows directory entries.
        final Adapter adapter = application.getAdapter();

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        textView = (TextView) view.findViewById(R.id.textView);
        textView.setVisibility(View.VISIBLE);

        fab.hide();

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        view.setFocusableInTouchMode(true);
        view.requestFocus();

        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {

                        String currentPath = textView.getText().toString();

                        // The parent is the text before the last slash, e.g. "/sys/class/net"
                        // gives "/sys/class", which scrolls to the position saved when "net" was
                        // opened. At "/sys" the parent would be empty, so back cancels the dialog
                        // instead.
                        if (currentPath.contains("/")) {

                            String newPath = currentPath.substring(TOP, currentPath.lastIndexOf("/"));

                            if (newPath.length() > 0) {
                                if (hashMap != null)
                                    new LoadValues(newPath, hashMap.get(newPath)).execute();
                            } else if (currentPath.equals("/sys"))
                                alert.cancel();

                        }
                        // Every back press is consumed here, even one that changes nothing.
                        return true;
                    }
                }
                return false;
            }
        });

        // Used only to recognise a single tap, so scrolls and other gestures are not treated as
        // item selections.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });

        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

                View child = rv.findChildViewUnder(e.getX(), e.getY());

                if (child != null && gestureDetector.onTouchEvent(e)) {
                    int position = rv.getChildAdapterPosition(child);
                    path = list.get(position).path;
                    // Entries store their parent directory in path and their name in title, e.g.
                    // path "/sys/kernel" and title "mm" give "/sys/kernel/mm".
                    mPath = path + "/" + list.get(position).title;

                    // A folder opens at the top and records the tapped position under its parent.
                    // A file is checked against custom_control by path before it is added with
                    // restore set to 0.
                    if (new File(mPath).isDirectory()) {

                        hashMap.put(path, position);
                        new LoadValues(mPath, 0).execute();
                    } else {
                        DbManager db = application.getDbInstance();

                        if (!db.exists(SQLiteHelper.TABLE_CUSTOM_CONTROL, SQLiteHelper.COLUMNS_CONTROL, "path", mPath)) {
                            Info.addItem(arrayList, new File(mPath).getName(), RootUtility.readValueOf(mPath), mPath, false, R.layout.adapter_manager);
                            db.insert(SQLiteHelper.TABLE_CUSTOM_CONTROL, new String[]{SQLiteHelper.PATH, SQLiteHelper.RESTORE}, new String[]{mPath, String.valueOf(0)});
                            adapter.notifyDataSetChanged();
                        } else
                            Toast.makeText(context, "Percorso già presente", Toast.LENGTH_SHORT).show();

                        alert.cancel();
                    }
                }


                // Returning false lets the RecyclerView keep handling the touch, so scrolling
                // still works.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        // The first listing starts before the dialog is built; alert is assigned below, in the
        // same constructor, before any key or tap handler can run.
        new LoadValues("/sys", 0).execute();

        builder = new AlertDialog.Builder(context);
        builder.setView(view);
        builder.setPositiveButton(android.R.string.cancel, null);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                fab.show();
            }
        });

        alert = builder.create();
        alert.show();

    }


    private class LoadValues extends AsyncTask<Void, Void, Void> {
        String path;
        int position;

        private LoadValues(String path, int pos) {
            this.path = path;
            this.position = pos;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            textView.setText(path);
        }

        @Override
        protected Void doInBackground(Void... params) {

            final File file = new File(path);

            if (file.exists())
                mFile = file.listFiles(); //array di file

            // A fresh list is built on each run and only handed to the RecyclerView in
            // onPostExecute, on the UI thread.
            list = new ArrayList<>();

            if (mFile != null)
                for (int i = 0; i < mFile.length; i++) {
                    Info info = new Info();
                    // Slashes and the text "null" are removed from names before display.
                    info.title = mFile[i].getName().replace("/", "").replace("null", "");
                    info.isFolder = mFile[i].isDirectory();
                    info.adapter = R.layout.adapter_path_selector;
                    info.onLongClick = true;
                    info.path = path;

                    list.add(info);

                }


            // Collections.sort is stable, so within the folder group and the file group entries
            // keep the order listFiles returned.
            Collections.sort(list, new Comparator<Info>() { //sort puts directory on the TOP
                @Override
                public int compare(Info o1, Info o2) {
                    return Boolean.compare(o2.isFolder, o1.isFolder);
                }
            });

            return null;

        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            adapter = new Adapter(context, list);
            recyclerView.setAdapter(adapter);
            // Scrolls to the saved position, or 0 for a newly opened folder.
            recyclerView.scrollToPosition(position);
        }
    }
}
