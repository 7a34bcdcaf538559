/*
 * Builds a settings list from the launching intent's "path" extra, which holds one or more
 * directory paths separated by spaces, and takes the "toolbar_title" extra as the screen title.
 * Each entry in those directories becomes a row whose content is its value read through
 * RootUtility. When the extra is exactly the low-memory-killer minfree file, its comma-separated
 * thresholds are also expanded into named rows converted with Utility.toMb.
 */
package com.melretec.kernelmanager;

import android.os.Build;
import android.view.View;

import com.melretec.kernelmanager.functions.RootUtility;
import com.melretec.kernelmanager.functions.Utility;
import com.melretec.kernelmanager.objects.Info;
import com.melretec.kernelmanager.objects.KernelCostants;
import com.melretec.kernelmanager.utils.Activity;
import com.melretec.kmanager.R;

import java.io.File;
import java.util.ArrayList;

public class KernelSettings extends Activity {


    @Override
    public ArrayList<Info> getArrayList() {
        String value = getIntent().getExtras().getString("path");
        ArrayList<Info> arrayList = new ArrayList<>();
        if (!Utility.isEmpty(value)) {
            if (value.equals("/sys/module/lowmemorykiller/parameters/minfree")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // On API 21 and later, where setElevation exists, the toolbar's shadow is
                    // flattened; older versions skip the call.
                    toolbar.setElevation(0);
                }
                String minfree = RootUtility.readValueOf("/sys/module/lowmemorykiller/parameters/minfree");
                if (minfree != null) {
                    // This first row carries only the minfree path with the boot layout and is
                    // placed ahead of the per-threshold rows.
                    Info fake = new Info();
                    fake.path = "/sys/module/lowmemorykiller/parameters/minfree";
                    fake.adapter = R.layout.adapter_boot;
                    arrayList.add(fake);
                    // Newlines are stripped before splitting, so "a,b,c\n" gives three values, and
                    // the i-th value is paired with the i-th name in MINFREE_NAMES.
                    String[] mMinfrees = minfree.replace("\n", "").split(",");
                    for (int i = 0; i < mMinfrees.length; i++) {
                        Info minfreeFile = new Info();
                        minfreeFile.title = KernelCostants.MINFREE_NAMES[i];
                        minfreeFile.content = String.valueOf(Utility.toMb(Long.valueOf(mMinfrees[i])));
                        minfreeFile.path = "/sys/module/lowmemorykiller/parameters/minfree";
                        minfreeFile.adapter = R.layout.adapter_settings;
                        minfreeFile.hideSwitch = true;
                        arrayList.add(minfreeFile);
                    }
                }
            }
            // The minfree path also reaches this loop, but because it is a file rather than a
            // directory, listFiles() returns null for it and it adds nothing here.
            String[] dirs = value.split(" ");
            if (dirs != null) {
                for (int k = 0; k < dirs.length; k++) {
                    File mDirectory = new File(dirs[k]);
                    if (mDirectory.listFiles() != null) {
                        for (int g = 0; g < mDirectory.listFiles().length; g++) {
                            Info files = new Info();
                            files.title = mDirectory.listFiles()[g].getName();
                            files.content = RootUtility.readValueOf(mDirectory.listFiles()[g].getPath());
                            files.path = mDirectory.listFiles()[g].getPath();
                            files.adapter = R.layout.adapter_settings;
                            arrayList.add(files);
                        }
                    }
                }
            }
        }
        return arrayList;
    }

    @Override
    public String getActivityTitle() {
        return getIntent().getExtras().getString("toolbar_title");
    }

    @Override
    public boolean showFab() {
        return false;
    }

    @Override
    public View.OnClickListener fabOnClickListener() {
        return null;
    }

    @Override
    public boolean disableSearchView() {
        return false;
    }
}
