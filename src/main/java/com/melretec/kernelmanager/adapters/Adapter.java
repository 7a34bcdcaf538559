/*
 * Shows a list of Info rows in a RecyclerView, using each row's layout resource id as the view
 * type so that one adapter inflates and binds many kinds of row. The ViewHolder looks up only the
 * widgets its layout has and attaches click, long-click and switch listeners. A click first hands
 * the list, the position and this adapter to the application object, then opens a dialog, starts
 * an activity or writes a value as root through RootUtility. Switch taps and voltage changes are
 * recorded in the boot_restore table, keyed by path, and filter rebuilds the visible list from a
 * copy taken at construction.
 */
package com.melretec.kernelmanager.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melretec.kernelmanager.KernelManager;
import com.melretec.kernelmanager.KernelSettings;
import com.melretec.kernelmanager.db.DbManager;
import com.melretec.kernelmanager.db.SQLiteHelper;
import com.melretec.kernelmanager.dialogs.Dialogs;
import com.melretec.kernelmanager.functions.RootUtility;
import com.melretec.kernelmanager.functions.SharedPref;
import com.melretec.kernelmanager.functions.Utility;
import com.melretec.kernelmanager.interfaces.onClickListener;
import com.melretec.kernelmanager.objects.Info;
import com.melretec.kmanager.R;

import java.util.ArrayList;

public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

    /**
     * Holds the same Info objects as the caller's list but in a separate list, so clearing
     * arrayList in filter leaves this intact; rows added to arrayList after construction never
     * appear here.
     */
    ArrayList<Info> arrayListSearch = new ArrayList<>();
    /**
     * The caller's list, kept by reference: it is what is displayed, counted and indexed, and
     * filter clears and refills it in place, so the caller sees the filtered content too.
     */
    ArrayList<Info> arrayList;
    Context context;

    KernelManager application;
    DbManager db;
    Dialogs dialogs;

    public Adapter(Context context, ArrayList<Info> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        this.arrayListSearch.addAll(arrayList);
        // The application context must be a KernelManager, or this cast throws; the database and
        // the list hand-off used by the dialogs both come from it.
        application = (KernelManager) context.getApplicationContext();
        db = application.getDbInstance();
        dialogs = new Dialogs(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout id (see getItemViewType), so it is inflated directly and passed on
        // so the holder knows which widgets to look up.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Info info = arrayList.get(position);

        // Position and Info are stored on every bind because the listeners built once in the
        // holder's constructor read them at click time, so a recycled holder acts on the row it
        // currently shows.
        holder.setPosition(position);
        holder.setInfo(info);

        // A row whose layout has a switch reflects its saved boot flag: a missing or empty value
        // leaves it off, and any value containing "1" turns it on, so "1" checks it and "0"
        // unchecks it.
        if (holder.switchCompat != null) {
            String restore = db.getInfo("boot_restore", SQLiteHelper.COLUMNS_BOOT, "path", info.path, "restore");

            if (Utility.isEmpty(restore)) {
                holder.switchCompat.setChecked(false);
            } else {
                holder.switchCompat.setChecked(restore.contains("1"));

            }
        }

        // Manager and settings rows read the flag again and, when it is present, set the switch by
        // exact equality with "1", overriding the step above; hideSwitch removes the switch from
        // the layout. A non-empty search string, set by filter, is rendered as HTML so the match
        // shows highlighted.
        if (info.adapter == R.layout.adapter_manager || info.adapter == R.layout.adapter_settings) {
            String restore = db.getInfo("boot_restore", SQLiteHelper.COLUMNS_BOOT, "path", info.path, "restore");
            holder.switchCompat.setVisibility(info.hideSwitch ? View.GONE : View.VISIBLE);
            holder.textView.setText(Utility.isEmpty(info.search) ? info.title : Html.fromHtml(info.search));
            holder.textView2.setText(info.content);

            if (restore != null)
                holder.switchCompat.setChecked(restore.equals("1"));

        } else if (info.adapter == R.layout.adapter_manager_simple || info.adapter == R.layout.adapter_header_text) {
            holder.textView.setText(info.title);
        } else if (info.adapter == R.layout.adapter_stats) {
            holder.textView.setText(info.freq);
            holder.textView2.setText(info.seconds);
            holder.textView3.setText(info.percentage);
            // The percentage text has its "%" removed and must then parse as a whole number, so
            // "42%" gives progress 42.
            holder.progressBar.setProgress(Integer.valueOf(info.percentage.replace("%", "")));
        } else if (info.adapter == R.layout.adapter_text_stats || info.adapter == R.layout.adapter_time) {
            holder.textView.setText(info.title);
        } else if (info.adapter == R.layout.adapter_temperature) {
            // A temperature row with no title binds nothing; the bar is set only when content is
            // present, and content must parse as an integer.
            if (info.title != null) {
                holder.textView.setText(Html.fromHtml(info.title));

                if (info.content != null)
                    holder.progressBar.setProgress(Integer.valueOf(info.content));
            }
        } else if (info.adapter == R.layout.adapter_apps) {

            holder.textView.setText(Utility.isEmpty(info.search) ? info.title : Html.fromHtml(info.search));
            holder.textView2.setText(info.packageName);
            holder.imageView.setImageDrawable(info.icon);
            // The options listener is rebuilt on each bind because it captures the bound position.
            holder.imageView2.setOnClickListener(onClickListener.newOnClickListener(application, onClickListener.CLICK_OPTIONS, null, position, null));


        } else if (info.adapter == R.layout.adapter_path_selector) {
            holder.textView.setText(info.title);

            // Icons follow the stored "theme" preference: true picks the light drawables,
            // otherwise the dark ones are used.
            boolean theme = new SharedPref(context).loadBooleanPref("theme");

            if (info.isFolder) {
                holder.imageView.setImageResource(theme ? R.drawable.ic_folder_light : R.drawable.ic_folder_dark);
            } else {
                holder.imageView.setImageResource(theme ? R.drawable.ic_file_light : R.drawable.ic_file_dark);
            }
        } else if (info.adapter == R.layout.adapter_time) {
            holder.textView.setText(info.title);
        } else if (info.adapter == R.layout.adapter_uv) {
            holder.textView.setText(info.title);
            holder.textView2.setText(info.content + " mV");
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the current, possibly filtered, list rather than the snapshot.
        return arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's layout id serves both as view type and as the layout inflated, so every
        // Info.adapter must be a valid layout resource.
        return arrayList.get(position).adapter;
    }

    /**
     * Keeps only rows whose non-empty title contains charText (a case-sensitive match) and stores
     * in search the title with each occurrence wrapped in a font tag in the highlight colour; for
     * example, title "cpu_max" with "max" gives "cpu_<font color=#ffab40>max</font>". An empty
     * charText keeps every row that has a title.
     */
    public void filter(String charText) {
        arrayList.clear();
        for (Info info : arrayListSearch) {
            if (!Utility.isEmpty(info.title) && info.title.contains(charText)) {
                info.search = info.title.replace(charText, "<font color=#ffab40>" + charText + "</font>");
                arrayList.add(info);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Builds the value to restore at boot for info.path and upserts the row (path, content, flag)
     * into boot_restore, with the flag taken from the switch's current checked state. The
     * low-memory-killer table is re-read from the system, the voltage table is rebuilt from every
     * row in the list, and other paths store info.content.
     */
    public void saveRestore(SwitchCompat switchCompat, Info info) {
        int restore = switchCompat.isChecked() ? 1 : 0;
        String content;

        switch (info.path) {
            case "/sys/module/lowmemorykiller/parameters/minfree":
                content = RootUtility.readValueOf("/sys/module/lowmemorykiller/parameters/minfree");
                break;
            case "/sys/devices/system/cpu/cpufreq/vdd_table/vdd_levels":
                content = RootUtility.getVddLevels(arrayList);
                break;
            default:
                // A switch row stores what its tap writes: 1 for enabled, 0 for disabled.
                content = info.eSwitch ? (info.content.equals(context.getString(R.string.enabled)) ? "1" : "0") : info.content;
                break;
        }

        // Update-or-insert keeps a single boot_restore row per path.
        if (db.exists("boot_restore", SQLiteHelper.COLUMNS_BOOT, "path", info.path)) {
            db.update("boot_restore", SQLiteHelper.COLUMNS_BOOT, "path", info.path, new String[]{info.path, content, String.valueOf(restore)});
        } else {
            db.insert("boot_restore", SQLiteHelper.COLUMNS_BOOT, new String[]{info.path, content, String.valueOf(restore)});
        }

        switchCompat.setChecked(switchCompat.isChecked());
    }

    /**
     * Holds only the widgets its layout has; the other widget fields stay null, which
     * onBindViewHolder relies on when it checks switchCompat.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        TextView textView, textView2, textView3;
        SwitchCompat switchCompat;
        ImageView imageView, imageView2;
        ProgressBar progressBar;

        int position;
        Info info;

        public ViewHolder(View view, int viewType) {
            super(view);
            this.view = view;

            // viewType is captured from the constructor, so the branch is fixed per holder while
            // position and info come from the last bind. Each click first publishes arrayList, the
            // position and this adapter to the application so the dialog can find the row it
            // edits.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    application.setArrayList(arrayList, position, Adapter.this);
                    switch (viewType) {
                        case R.layout.adapter_manager_simple:
                            dialogs.show(Dialogs.DIALOG_LIST);
                            break;
                        case R.layout.adapter_manager:
                            // An on/off row flips between the enabled and disabled strings, writes
                            // 0 or 1 to its path as root and then records the new value for boot;
                            // the switch is passed only so its checked state can serve as the
                            // restore flag.
                            if (info.eSwitch) {
                                if (info.content.equals(context.getString(R.string.enabled))) {
                                    info.content = context.getString(R.string.disabled);
                                    RootUtility.execCommand("echo 0 >", info.path);
                                } else {
                                    info.content = context.getString(R.string.enabled);
                                    RootUtility.execCommand("echo 1 >", info.path);
                                }
                                arrayList.set(position, info);
                                saveRestore(switchCompat, info);
                                notifyDataSetChanged();

                            } else {
                                // Rows with an array of choices open a list dialog, and the others
                                // open an edit dialog.
                                dialogs.show(info.array != null ? Dialogs.DIALOG_LIST : Dialogs.DIALOG_EDIT);
                            }

                            break;
                        case R.layout.adapter_settings:
                            dialogs.show(Dialogs.DIALOG_EDIT);
                            break;
                        case R.layout.adapter_uv:
                            // Voltage is stepped by 12500 per click
                            switch (v.getId()) {
                                case R.id.imageViewUp:
                                    info.content = String.valueOf(Integer.valueOf(info.content) + 12500);
                                    break;
                                case R.id.imageViewDown:
                                    info.content = String.valueOf(Integer.valueOf(info.content) - 12500);
                                    break;
                            }

                            // Writes "<title> <content>" into the voltage table, then rebuilds the
                            // whole table from all rows for storage. An existing boot_restore row
                            // keeps its restore flag; a new one is stored with 0, so changing a
                            // voltage never turns on restore at boot.
                            RootUtility.execCommand("echo " + info.title + " " + info.content + " >", "/sys/devices/system/cpu/cpufreq/vdd_table/vdd_levels");
                            arrayList.set(position, info);
                            String vddLevels = RootUtility.getVddLevels(arrayList);

                            if (db.exists("boot_restore", SQLiteHelper.COLUMNS_BOOT, "path", info.path)) {
                                db.update("boot_restore", SQLiteHelper.COLUMNS_BOOT, "path", info.path, new String[]{info.path, vddLevels, db.getInfo("boot_restore", SQLiteHelper.COLUMNS_BOOT, "path", info.path, "restore")});
                            } else {
                                db.insert("boot_restore", SQLiteHelper.COLUMNS_BOOT, new String[]{info.path, vddLevels, "0"});
                            }
                            notifyDataSetChanged();
                            break;
                    }
                }
            };

            View.OnClickListener onClickListenerImageView = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The info icon opens the description dialog for the row this holder currently
                    // shows.
                    application.setArrayList(arrayList, position, Adapter.this);
                    dialogs.show(Dialogs.DIALOG_DESCRIPTION);
                }
            };

            View.OnClickListener onClickListenerSwitch = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The switch has already toggled when this runs, so saveRestore reads its new
                    // checked state as the restore flag.
                    saveRestore((SwitchCompat) v, info);
                }
            };

            View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Only rows flagged for it open the delete dialog; other rows leave the long
                    // press unhandled.
                    if (info.onLongClick) {
                        application.setArrayList(arrayList, position, Adapter.this);
                        dialogs.show(Dialogs.DIALOG_DELETE);
                    }
                    // A handled long press consumes the event, so releasing it does not also fire
                    // the ordinary click listener.
                    return info.onLongClick;
                }
            };

            // Each layout binds its own widget ids and listeners; layouts that attach no listener
            // here, such as stats or text rows, are display-only.
            switch (viewType) {

                case R.layout.adapter_manager:
                    switchCompat = (SwitchCompat) view.findViewById(R.id.switch_button);
                    textView = (TextView) view.findViewById(R.id.textView);
                    textView2 = (TextView) view.findViewById(R.id.textView2);
                    imageView = (ImageView) view.findViewById(R.id.imageView);
                    switchCompat.setOnClickListener(onClickListenerSwitch);
                    imageView.setOnClickListener(onClickListenerImageView);
                    view.setOnClickListener(onClickListener);
                    break;
                case R.layout.adapter_manager_simple:
                    textView = (TextView) view.findViewById(R.id.textView);

                    // A simple row starts its own activity when one is set; otherwise it opens
                    // KernelSettings, passing its title and path as extras.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (info.activity != null) {
                                context.startActivity(new Intent(context, info.activity));
                            } else {
                                Intent intent = new Intent(context, KernelSettings.class);
                                intent.putExtra("toolbar_title", info.title);
                                intent.putExtra("path", info.path);
                                context.startActivity(intent);
                            }
                        }
                    });
                    break;
                case R.layout.adapter_boot:
                    // Boot rows have only a switch, so onBindViewHolder sets its state and leaves
                    // the text alone.
                    switchCompat = (SwitchCompat) view.findViewById(R.id.switch_button);
                    switchCompat.setOnClickListener(onClickListenerSwitch);
                    break;
                case R.layout.adapter_settings:
                    switchCompat = (SwitchCompat) view.findViewById(R.id.switch_button);
                    textView = (TextView) view.findViewById(R.id.textView);
                    textView2 = (TextView) view.findViewById(R.id.textView2);

                    switchCompat.setOnClickListener(onClickListenerSwitch);
                    view.setOnLongClickListener(onLongClickListener);
                    view.setOnClickListener(onClickListener);

                    break;
                case R.layout.adapter_apps:
                    textView = (TextView) view.findViewById(R.id.textView);
                    textView2 = (TextView) view.findViewById(R.id.textView2);
                    imageView = (ImageView) view.findViewById(R.id.imageView);
                    imageView2 = (ImageView) view.findViewById(R.id.imageView2);
                    break;
                case R.layout.adapter_stats:
                    progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
                    textView = (TextView) view.findViewById(R.id.freq);
                    textView2 = (TextView) view.findViewById(R.id.duration);
                    textView3 = (TextView) view.findViewById(R.id.percentage);
                    // Tints the bar with the same highlight colour that filter uses for matches.
                    progressBar.getProgressDrawable().setColorFilter(Color.parseColor("#ffab40"), PorterDuff.Mode.SRC_IN);
                    break;
                case R.layout.adapter_header_text:
                    textView = (TextView) view.findViewById(R.id.textView);
                    break;
                case R.layout.adapter_text_stats:
                    textView = (TextView) view.findViewById(R.id.textView);
                    break;
                case R.layout.adapter_temperature:
                    progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
                    textView = (TextView) view.findViewById(R.id.textView);
                    break;
                case R.layout.adapter_path_selector:
                    textView = (TextView) view.findViewById(R.id.textView);
                    imageView = (ImageView) view.findViewById(R.id.imageView);
                    break;
                case R.layout.adapter_time:
                    textView = (TextView) view.findViewById(R.id.textView);
                    break;
                case R.layout.adapter_uv:
                    textView = (TextView) view.findViewById(R.id.textView);
                    textView2 = (TextView) view.findViewById(R.id.textView2);
                    imageView = (ImageView) view.findViewById(R.id.imageViewUp);
                    imageView2 = (ImageView) view.findViewById(R.id.imageViewDown);
                    // Both arrows share the main handler, whose voltage branch tells them apart by
                    // view id.
                    imageView.setOnClickListener(onClickListener);
                    imageView2.setOnClickListener(onClickListener);

                    break;
            }
        }

        public void setInfo(Info info) {
            this.info = info;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
