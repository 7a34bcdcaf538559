/*
 * Base for list screens: onCreate applies the saved theme, builds the list once from getArrayList
 * and shows it through one Adapter, then uses the subclass hooks to set the title, the floating
 * button and the search field. onResume registers this activity and that same list and adapter
 * with the application object each time the screen comes back to the front.
 */
package com.melretec.kernelmanager.utils;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.melretec.kernelmanager.KernelManager;
import com.melretec.kernelmanager.adapters.Adapter;
import com.melretec.kernelmanager.functions.SharedPref;
import com.melretec.kernelmanager.objects.Costants;
import com.melretec.kernelmanager.objects.Info;
import com.melretec.kmanager.R;

import java.util.ArrayList;

/**
 * A list screen: title, rows of getArrayList, an optional FAB and a search field in the toolbar.
 * While in front it is the application's context and its list and adapter are the shared ones.
 */
public abstract class Activity extends AppCompatActivity {

    public Toolbar toolbar;
    public KernelManager context;
    public FloatingActionButton fab;
    ArrayList<Info> arrayList;
    Adapter adapter;

    /**
     * Called once, in onCreate; the same list object goes to the adapter and, on every resume, to
     * the application.
     */
    public abstract ArrayList<Info> getArrayList();

    public abstract String getActivityTitle();

    /**
     * When false, fabOnClickListener is never called and the button is hidden.
     */
    public abstract boolean showFab();

    public abstract View.OnClickListener fabOnClickListener();

    public abstract boolean disableSearchView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate to take effect on the inflated views.
        if (new SharedPref(this).loadBooleanPref(Costants.THEME))
            setTheme(R.style.AppThemeDark);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        context = (KernelManager) getApplication();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getActivityTitle());

        arrayList = getArrayList();
        adapter = new Adapter(this, arrayList);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        fab = (FloatingActionButton) findViewById(R.id.fab);
        if (showFab())
            fab.setOnClickListener(fabOnClickListener());
        else
            fab.hide();

        SearchView searchView = (SearchView) findViewById(R.id.search);
        if (disableSearchView())
            searchView.setVisibility(View.GONE);
        else
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submit to the SearchView's default handling;
                    // filtering already happens on each change.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Filters on every keystroke; OtherTabTest shows the query build narrowing the
                    // build.prop list and highlighting the match.
                    adapter.filter(newText);
                    return true;
                }
            });
    }

    @Override
    protected void onResume() {
        super.onResume();
        context.setContext(this);
        context.setArrayList(arrayList, 0, adapter);
    }
}
