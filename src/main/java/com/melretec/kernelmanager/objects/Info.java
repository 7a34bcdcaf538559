/*
 * A plain row model shared by the app's lists. Each row carries display text, a file path, flags,
 * and in adapter the layout resource that picks how the row is drawn. Three static helpers build
 * the common kinds of row and append them to a given list.
 */
package com.melretec.kernelmanager.objects;

import android.graphics.drawable.Drawable;

import com.melretec.kmanager.R;

import java.util.ArrayList;

public class Info {

    /**
     * The activity class that a row built by addOther stands for.
     */
    public Class<?> activity;

    /**
     * A layout resource id, set to one of the ADAPTER_ constants below.
     */
    public int adapter;



    public static final int ADAPTER_STATS = R.layout.adapter_stats;
    public static final int ADAPTER_UV = R.layout.adapter_uv;
    public static final int ADAPTER_TEXT = R.layout.adapter_text_stats;
    public static final int ADAPTER_SETTINGS = R.layout.adapter_settings;
    public static final int ADAPTER_TIME = R.layout.adapter_time;
    public static final int ADAPTER_MANAGER = R.layout.adapter_manager;
    public static final int ADAPTER_MANAGER_SIMPLE = R.layout.adapter_manager_simple;
    public static final int ADAPTER_PATH = R.layout.adapter_path_selector;
    public static final int ADAPTER_BOOT = R.layout.adapter_boot;
    public static final int ADAPTER_HEADER_TEXT= R.layout.adapter_header_text;
    public static final int ADAPTER_APPS = R.layout.adapter_apps;
    public static final int ADAPTER_TEMP = R.layout.adapter_temperature;

    public Drawable icon;

    /**
     * The click listeners use path as the target file that values are echoed into, and content as
     * the value the row shows.
     */
    public String percentage, path, freq, content, desc, title, seconds, packageName, search;

    public boolean disableClick, isFolder, hideSwitch, eSwitch, onLongClick;

    public String[] array;

    /**
     * Other rows get only a title and an activity class, and always use the simple manager layout.
     */
    public static void addOther(ArrayList<Info> list,String title, Class<?> activity) {
        Info i = new Info();
        i.title = title;
        i.activity = activity;
        i.adapter = ADAPTER_MANAGER_SIMPLE;
        list.add(i);
    }

    /**
     * The desc argument is stored in title, and the desc field is left null.
     */
    public static void addItem(ArrayList<Info> list, String desc, String content, String path, boolean hideSwitch, int adapter) {
        Info i = new Info();
        i.title = desc;
        i.content = content;
        i.path = path;
        i.hideSwitch = hideSwitch;
        i.adapter = adapter;
        list.add(i);
    }
    /**
     * Header rows carry only a title and use the header text layout.
     */
    public static void addHeader(ArrayList<Info> list,String title) {
        Info i = new Info();
        i.title = title;
        i.adapter = ADAPTER_HEADER_TEXT;
        list.add(i);
    }
}
