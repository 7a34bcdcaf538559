/*
 * Turns each key=value line of /system/build.prop into an editable Info row, with long-click
 * enabled and the switch hidden, and offers a floating button that opens a dialog for adding a new
 * value. The file is reread on every getArrayList call; a missing file or a read error is printed,
 * and whatever rows were collected before it are returned.
 */
package com.melretec.kernelmanager;

import android.view.View;

import com.melretec.kernelmanager.dialogs.Dialogs;
import com.melretec.kernelmanager.objects.Info;
import com.melretec.kernelmanager.utils.Activity;
import com.melretec.kmanager.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BuildProp extends Activity {

    @Override
    public ArrayList<Info> getArrayList() {
        ArrayList<Info> arrayList = new ArrayList<>();
        BufferedReader mBuildReader;
        String mBuildLine;
        try {
            mBuildReader = new BufferedReader(new InputStreamReader(new FileInputStream(new File("/system/build.prop"))));
            // Because matches() requires the whole line to fit, "ro.x=1" gives key "ro.x" and
            // value "1", while "ro.x = 1", "ro.x=" and blank lines are skipped; the first group is
            // greedy, so "a=b=c" splits into key "a=b" and value "c".
            Pattern mBuildPattern = Pattern.compile("(\\S+)=(\\S+)");
            while ((mBuildLine = mBuildReader.readLine()) != null) {
                Matcher mBuildMatcher = mBuildPattern.matcher(mBuildLine);
                if (mBuildMatcher.matches()) {
                    Info info = new Info();
                    info.title = mBuildMatcher.group(1);
                    info.content = mBuildMatcher.group(2);
                    info.path = "/system/build.prop";
                    info.onLongClick = true;
                    info.hideSwitch = true;
                    info.adapter = R.layout.adapter_settings;
                    arrayList.add(info);
                }
            }
            mBuildReader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    @Override
    public String getActivityTitle() {
        return context.getString(R.string.build_prop_editor);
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
                // Each click builds a fresh dialog, giving it this activity and its fab before
                // showing the new-value layout.
                Dialogs adddialog = new Dialogs(BuildProp.this);
                adddialog.setFab(fab);
                adddialog.show(Dialogs.DIALOG_NEW_VALUE);
            }
        };
    }

    @Override
    public boolean disableSearchView() {
        return false;
    }

}
