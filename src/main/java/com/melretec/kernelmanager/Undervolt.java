/*
 * Shows the CPU voltage table from the vdd_levels sysfs file when that file exists, and otherwise
 * an empty list. A header row holding just the path comes first, followed by one row per line of
 * the table. The screen has no floating button and disables search.
 */
package com.melretec.kernelmanager;

import android.view.View;

import com.melretec.kernelmanager.functions.RootUtility;
import com.melretec.kernelmanager.functions.Utility;
import com.melretec.kernelmanager.objects.Info;
import com.melretec.kernelmanager.utils.Activity;
import com.melretec.kmanager.R;

import java.util.ArrayList;

public class Undervolt extends Activity {
    String path;

    @Override
    public View.OnClickListener fabOnClickListener() {
        return null;
    }

    @Override
    public ArrayList<Info> getArrayList() {
        ArrayList<Info> arrayList = new ArrayList<>();
        if (RootUtility.exists("/sys/devices/system/cpu/cpufreq/vdd_table/vdd_levels")) {
            // Utility.readUv is given a newline as its separator, matching the split on "\n"
            // below.
            String mUvValues = Utility.readUv("/sys/devices/system/cpu/cpufreq/vdd_table/vdd_levels", "\n");
            Info uvFile = new Info();
            uvFile.path = "/sys/devices/system/cpu/cpufreq/vdd_table/vdd_levels";
            uvFile.adapter = R.layout.adapter_boot;
            arrayList.add(uvFile);
            if (!Utility.isEmpty(mUvValues)) {
                String[] mSplitted = mUvValues.split("\n");
                for (int i = 0; i < mSplitted.length; i++) {
                    Info values = new Info();
                    // Each line is split at ':' and trimmed, so " x : y " gives title "x" and
                    // content "y"; anything after a second ':' is dropped.
                    values.title = mSplitted[i].split(":")[0].trim();
                    values.content = mSplitted[i].split(":")[1].trim();
                    values.path = "/sys/devices/system/cpu/cpufreq/vdd_table/vdd_levels";
                    values.adapter = R.layout.adapter_uv;
                    values.hideSwitch = true;
                    arrayList.add(values);
                }
            }
        }
        return arrayList;
    }

    @Override
    public String getActivityTitle() {
        return context.getString(R.string.undervolt);
    }

    @Override
    public boolean showFab() {
        return false;
    }

    @Override
    public boolean disableSearchView() {
        return true;
    }

}
