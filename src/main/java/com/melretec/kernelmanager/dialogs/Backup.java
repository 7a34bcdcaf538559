/*
 * Copies an installed app's APK into the APK folder under Utility.getFolderPath, showing a
 * non-cancelable progress dialog while it works and a toast with the outcome. onPreExecute shows
 * the dialog on the UI thread. doInBackground resolves the package's source path and version name
 * and runs cp. onPostExecute dismisses the dialog and picks the success or failure message.
 */
package com.melretec.kernelmanager.dialogs;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.widget.Toast;

import com.melretec.kernelmanager.KernelManager;
import com.melretec.kernelmanager.functions.Utility;
import com.melretec.kmanager.R;

import java.io.IOException;

public class Backup extends AsyncTask<Void, Void, Boolean> {
    Object object;
    KernelManager context;
    ProgressDialog progressDialog;

    public Backup(KernelManager context, Object object) {
        this.context = context;
        this.object = object;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context.getContext());
        progressDialog.setMessage(context.getString(R.string.saving));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Only a String is treated as a package name; anything else, including null, returns false
        // without copying.
        if (object != null && object instanceof String) {
            try {
                String packageName = object.toString();

                String apkPath = context.getPackageManager().getApplicationInfo(packageName, 0).sourceDir;
                String version = context.getPackageManager().getPackageInfo(packageName, 0).versionName;

                // The file is named package-version.apk, e.g. "pkg-1.2.apk". Success is cp's
                // exit status.
                Process process = Runtime.getRuntime().exec(new String[]{"cp", apkPath, Utility.getFolderPath() + "/APK/" + packageName + "-" + version + ".apk"});
                int exit = process.waitFor();
                process.destroy();
                return exit == 0;
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        // Also reached when the package is not installed, when the command cannot start or when
        // the wait is interrupted, so each of these failures shows the same backup_failed toast.
        return false;
    }

    @Override
    public void onPostExecute(Boolean ok) {
        super.onPostExecute(ok);
        progressDialog.dismiss();
        if (ok)
            Toast.makeText(context, context.getString(R.string.backup_success), Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(context, context.getString(R.string.backup_failed), Toast.LENGTH_SHORT).show();
    }
}
