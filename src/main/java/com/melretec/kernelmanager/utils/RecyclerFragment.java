/*
 * A tab base whose view is a bare RecyclerView with a vertical list and a new Adapter over
 * getArrayList, built again each time the view is created.
 */
package com.melretec.kernelmanager.utils;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melretec.kernelmanager.KernelManager;
import com.melretec.kernelmanager.adapters.Adapter;
import com.melretec.kernelmanager.objects.Info;

import java.util.ArrayList;

/**
 * A tab that shows the rows of getArrayList in a RecyclerView.
 */
public abstract class RecyclerFragment extends Fragment {

    public KernelManager application;

    public abstract ArrayList<Info> getArrayList();

    @Override
    public void onAttach(Context context) {
        // super.onAttach must run first, since it sets activity, which the next line reads.
        super.onAttach(context);
        application = (KernelManager) activity.getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // getArrayList is called again on every onCreateView.
        recyclerView.setAdapter(new Adapter(activity, getArrayList()));
        return recyclerView;
    }
}
