/*
 * Lists every launcher-visible activity on the device as an Info row holding its package name,
 * label and icon, sorted alphabetically without regard to case. The other overrides fix the title
 * to the apps manager string, hide the floating button with no listener, and leave search enabled.
 */
package com.melretec.kernelmanager;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.melretec.kernelmanager.objects.Info;
import com.melretec.kernelmanager.utils.Activity;
import com.melretec.kmanager.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AppsManager extends Activity {
    @Override
    public ArrayList<Info> getArrayList() {
        ArrayList<Info> arrayList = new ArrayList<>();
        final PackageManager pm = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // The query returns one entry per launcher activity, not per package, so a package with
        // two launcher activities yields two rows.
        List<ResolveInfo> arrayApps = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo ri : arrayApps) {
            Info info = new Info();
            info.packageName = ri.activityInfo.packageName;
            info.title = ri.loadLabel(pm).toString();
            info.icon = ri.loadIcon(pm);
            info.adapter = R.layout.adapter_apps;
            arrayList.add(info);
        }
        // Lowercasing both titles makes the order case-insensitive: plain compareTo would put
        // "Browser" before "apps" because 'B' sorts before 'a', while this comparator puts "apps"
        // first.
        Collections.sort(arrayList, new Comparator<Info>() {
            @Override
            public int compare(Info lhs, Info rhs) {
                return lhs.title.toLowerCase().compareTo(rhs.title.toLowerCase());
            }
        });
        return arrayList;
    }

    @Override
    public String getActivityTitle() {
        return context.getString(R.string.apps_manager);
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
