/*
 * Sets up the launcher screen in onCreate: it applies the saved theme, shows the saved header
 * image or a plain colour, wires a header tap to a dialog, attaches the tab adapter to the pager
 * and tabs, creates the app's folders and warns when the device is not rooted. An image picked
 * through that dialog comes back in onActivityResult, which shows it and saves its URI under the
 * key onCreate reads next time. onResume hands this activity to the application object.
 */
package com.melretec.kernelmanager;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.melretec.kernelmanager.adapters.ViewPagerAdapter;
import com.melretec.kernelmanager.dialogs.Dialogs;
import com.melretec.kernelmanager.dialogs.DialogsDesc;
import com.melretec.kernelmanager.functions.RootUtility;
import com.melretec.kernelmanager.functions.SharedPref;
import com.melretec.kernelmanager.functions.Utility;
import com.melretec.kernelmanager.objects.Costants;
import com.melretec.kmanager.R;

/**
 * Launcher: toolbar, header image and the five tabs of ViewPagerAdapter.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Kept as a field so onActivityResult can put the picked image on the same view.
     */
    public ImageView imageView;
    public SharedPref pref;
    KernelManager application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The preferences are needed before super.onCreate because the theme has to be set before
        // any view is inflated; a missing theme key reads as false and keeps the light theme.
        pref = new SharedPref(this);
        if (pref.loadBooleanPref(Costants.THEME))
            setTheme(R.style.AppThemeDark);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        application = (KernelManager) getApplication();
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        imageView = (ImageView) findViewById(R.id.imageView);
        String image = pref.loadStringValue(Costants.HEADER_IMAGE);
        // A null value means no header has been picked yet.
        if (image != null)
            imageView.setImageURI(Uri.parse(image));
        else
            imageView.setBackgroundColor(Color.parseColor(Costants.COLOR_PRIMARY));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Dialogs(MainActivity.this).show(Dialogs.DIALOG_HEADER);
            }
        });

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new ViewPagerAdapter(this, getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);

        // MainActivityTest checks that this leaves a KManager/APK folder on external storage.
        Utility.makeFolders();

        // The warning does not stop the rest of onCreate; MainActivityTest shows that the dialog's
        // positive button finishes the activity.
        if (!RootUtility.isRooted()) {
            DialogsDesc dialogsDesc = new DialogsDesc(this);
            dialogsDesc.setDialog(getString(R.string.root_required), getString(R.string.root_required_text));
            dialogsDesc.show(DialogsDesc.DIALOG_DESC);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Whichever screen resumes last becomes the application's context, so coming back here
        // takes it over from a list screen that had it.
        application.setContext(this);
    }

    /**
     * The picker started by the header dialog (request code 0) returns the chosen image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            imageView.setImageURI(data.getData());
            pref.saveStringValue(Costants.HEADER_IMAGE, data.getData().toString());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.settings);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item is not checked, since settings is the only one added here.
        startActivity(new Intent(this, Settings.class));
        return true;
    }
}
