/*
 * Adds nothing to RecyclerView; its one constructor is the two-argument form that XML layout
 * inflation calls.
 */
package com.melretec.kernelmanager.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The RecyclerView of layout_recycler_info.
 */
public class RecyclerViewAdvanced extends RecyclerView {

    public RecyclerViewAdvanced(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
