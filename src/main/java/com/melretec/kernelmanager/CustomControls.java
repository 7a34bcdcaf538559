/*
 * Shows the controls stored in the app database, fetched through the context's getDbInstance on
 * each getArrayList call, and uses the floating button to open a path selector for adding another;
 * search stays enabled.
 */
package com.melretec.kernelmanager;

import android.view.View;

import com.melretec.kernelmanager.dialogs.PathSelector;
import com.melretec.kernelmanager.objects.Info;
import com.melretec.kernelmanager.utils.Activity;
import com.melretec.kmanager.R;

import java.util.ArrayList;

public class CustomControls extends Activity{

    @Override
    public ArrayList<Info> getArrayList() {
        return context.getDbInstance().getControls();
    }

    @Override
    public String getActivityTitle() {
        return context.getString(R.string.custom_controls);
    }

    @Override
    public boolean showFab() {
        return true;
    }

    @Override
    public View.OnClickListener fabOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selector is created with this activity and its fab, and no reference to it
                // is kept here.
                new PathSelector(CustomControls.this, fab);
            }
        };
    }

    @Override
    public boolean disableSearchView() {
        return false;
    }

}
