/*
 * Hosts a single concrete calculation screen. onCreate sets the layout and wires the toolbar, then
 * reads the calculation label from the "string" extra and hands it to showCalculation.
 * showCalculation picks the matching fragment, puts the label in the action bar and swaps the
 * fragment into container2. The options menu opens the store listing, a share chooser, a prefilled
 * feedback email or the settings screen. hideKeyboard is a static helper that fragment click
 * listeners call after a calculation runs. Toolbar setup must follow setContentView, and
 * showCalculation relies on the action bar that setupToolbar installs.
 */
package com.tech.concrete.calculation.Calculation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tech.concrete.calculation.R;
import com.tech.concrete.calculation.Setting_Activity;
import com.tech.concrete.calculation.fragments.ColumnRoundFragment2;
import com.tech.concrete.calculation.fragments.ColumnRoundFragment;
import com.tech.concrete.calculation.fragments.ColumnRoundFragment3;
import com.tech.concrete.calculation.fragments.ColumnSquareFragment;
import com.tech.concrete.calculation.fragments.CurbFragment;
import com.tech.concrete.calculation.fragments.CurbFragment2;
import com.tech.concrete.calculation.fragments.FootingFragment;
import com.tech.concrete.calculation.fragments.SlabCircleFragment;
import com.tech.concrete.calculation.fragments.SlabRectangleFragment;
import com.tech.concrete.calculation.fragments.WallFragment;

import java.util.Objects;

public class Main_Calculation extends AppCompatActivity {
    /**
     * Label read from the launching intent in onCreate; it selects the fragment and also becomes
     * the toolbar title.
     */
    String calculationType;
    Toolbar toolbar;

    /**
     * Asks the input method service to hide the soft keyboard for the window that view belongs to.
     * It is static so fragments can call it with their own context and the clicked view.
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager keyboard =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void setupToolbar() {
        // This must run after setContentView, because the toolbar is looked up in the inflated
        // layout; it becomes the support action bar that showCalculation titles.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Clicks on the up arrow go to ToolbarBackClickListener, which calls onBackPressed on this
        // activity.
        toolbar.setNavigationOnClickListener(new ToolbarBackClickListener(this));
    }

    /**
     * Builds an email addressed to the R.string.feedback address, with the version name in the
     * subject and the SDK level and screen size in pixels in the body, then lets the user pick a
     * mail app.
     */
    private void sendFeedbackEmail() {
        String email = getResources().getString(R.string.feedback);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        PackageManager pm = getApplicationContext().getPackageManager();
        PackageInfo packageInfo = null;

        // If the package lookup fails, the stack trace is printed and version stays null.
        try {
            packageInfo = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String version = null;
        if (packageInfo != null)
            version = packageInfo.versionName;

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type narrows the chooser toward email apps.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Concrete calculator" + version);
        emailIntent.putExtra(Intent.EXTRA_TEXT, "\n System Version:" + Build.VERSION.SDK_INT + "\n Display Height  :" + height + "px\n Display Width  :" + width + "px" +
                "\n\nHave a problem? Please share it with us and we will do our best to solve it!\n");
        startActivity(Intent.createChooser(emailIntent, "Send Mail"));
    }

    /**
     * Maps a calculation label to its fragment using exact, case-sensitive matching, so "slab
     * rectangle" falls to the final branch. Some labels load classes with other names: "Slab Half
     * Circle" loads ColumnRoundFragment, "Slab Area" loads ColumnRoundFragment3 and "Column-Round"
     * loads ColumnRoundFragment2.
     */
    public void showCalculation(String type) {

        Fragment fragment = null;
        ActionBar actionBar;
        if (type.equals("Slab Rectangle")) {
            fragment = new SlabRectangleFragment();
            // requireNonNull throws NullPointerException at once if no support action bar has been
            // set.
            actionBar = Objects.requireNonNull(getSupportActionBar());
        } else if (type.equals("Slab Circle")) {
            fragment = new SlabCircleFragment();
            actionBar = Objects.requireNonNull(getSupportActionBar());
        } else if (type.equals("Slab Half Circle")) {
            fragment = new ColumnRoundFragment();
            actionBar = getSupportActionBar();
        } else if (type.equals("Slab Area")) {
            fragment = new ColumnRoundFragment3();
            actionBar = getSupportActionBar();
        } else if (type.equals("Curb")) {
            fragment = new CurbFragment();
            actionBar = getSupportActionBar();
        } else if (type.equals("Curb w/ Gutter")) {
            fragment = new CurbFragment2();
            actionBar = getSupportActionBar();
        } else if (type.equals("Footing")) {
            fragment = new FootingFragment();
            actionBar = getSupportActionBar();
        } else if (type.equals("Wall")) {
            fragment = new WallFragment();
            actionBar = getSupportActionBar();
        } else if (type.equals("Column-Round")) {
            fragment = new ColumnRoundFragment2();
            actionBar = getSupportActionBar();
        } else if (type.equals("Column-Square")) {
            fragment = new ColumnSquareFragment();
            actionBar = getSupportActionBar();
        } else {
            // Unknown type: the title is left unchanged.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container2, fragment);
            transaction.commit();
            return;
        }
        // Reached only for the ten known labels, so the title is the label itself, e.g. "Curb w/
        // Gutter" for CurbFragment2.
        actionBar.setTitle(type);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment container2 already holds, so each call leaves one
        // calculation showing.
        transaction.replace(R.id.container2, fragment);
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_calculation);
        setupToolbar();
        // The label travels in an extra keyed "string" and must match one of showCalculation's
        // labels to get a fragment and title.
        calculationType = getIntent().getStringExtra("string");
        showCalculation(calculationType);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true makes the inflated main_menu appear in the toolbar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        String packageName = getPackageName();
        Intent intent;

        // Rating first tries the market: scheme. If no installed app handles it, the
        // ActivityNotFoundException leads to the Play Store web URL for the same package.
        if (id == R.id.nav_ratting) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        } else if (id == R.id.nav_share) {

            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Xyz");
            // The shared text is the R.string.SHARE_APP_LINK prefix followed by this app's package
            // name.
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.SHARE_APP_LINK) + getPackageName());
            startActivity(Intent.createChooser(shareIntent, "Share Link!"));

        } else if (id == R.id.nav_send) {
            sendFeedbackEmail();
        } else if (id == R.id.nav_setting) {
            intent = new Intent(this, Setting_Activity.class);
            startActivity(intent);
        }
        // Every item, handled or not, is also passed to the superclass, and its return value is
        // returned.
        return super.onOptionsItemSelected(item);
    }
}
