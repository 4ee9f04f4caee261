/*
 * Home screen of the calculator, with a navigation drawer, a list of concrete calculations, a
 * native banner ad and an interstitial ad. onCreate sets up the consent manager and requests
 * consent. The ConsentListener callbacks then show the form with the privacy dialog built in
 * onCreate, or act on the answer: refusal closes the app and consent starts the AdLoader. The
 * interstitial is created in onResume and destroyed in onPause. openCalculation starts the
 * calculation screen for selectedIndex.
 */
package com.tech.concrete.calculation;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import rating.RatingDialogBuilder;
import consent.ConsentConfig;
import consent.ConsentManager;
import consent.ConsentResult;
import consent.DialogBuilder;
import consent.model.ConsentRequest;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeBannerAd;
import com.tech.concrete.calculation.Calculation.Main_Calculation;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ConsentManager.ConsentListener {


    public LinearLayout nativeAdView;
    public RelativeLayout nativeAdContainer;
    public NativeBannerAd nativeBannerAd;
    Context activityContext;
    /**
     * The list shows these in this order, and openCalculation sends the entry at selectedIndex, so
     * the calculation screen receives this text.
     */
    String[] calculationNames = {
            "Slab Rectangle",
            "Slab Circle",
            "Slab Half Circle",
            "Slab Area",
            "Curb",
            "Curb w/ Gutter",
            "Footing",
            "Wall",
            "Column-Round",
            "Column-Square"};
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    int selectedIndex = 0;
    int clickCount = 0;
    /**
     * Set true in onPause and false in onResume.
     */
    boolean adPending;

    InterstitialAd interstitialAd;
    AdLoader adLoader;
    DialogBuilder privacyDialog;

    void populateNativeAd(NativeBannerAd nativeBannerAd) {
        // Detaches the ad from any views it was registered with before a new unit is inflated for
        // it.
        nativeBannerAd.unregisterView();
        nativeAdContainer = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(activityContext);
        // Inflated with attachToRoot false and then added explicitly, so inflate returns the
        // unit's root LinearLayout for the cast; each call appends one more child to the
        // container.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, nativeAdContainer, false);
        nativeAdContainer.addView(nativeAdView);

        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(activityContext, nativeBannerAd, true);
        adChoicesContainer.addView(adChoicesView, 0);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button respond to clicks; the icon view is passed
        // separately for the ad's icon.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIcon, clickableViews);
    }

    void sendFeedbackEmail(String feedbackContent) {
        String versionName = null;
        try {
            // The whole email is built inside this try, so if the package lookup fails no email is
            // offered.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            // The rfc822 type narrows the chooser to apps that handle email.
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Feedback for All maths Formulas");
            // The body starts with blank lines and a separator, leaving room to type above the
            // device and version details, and ends with the feedback text.
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                    "\n\n----------------------------------\n" +
                            " Device OS: Android \n" +
                            " Device OS version: " +
                            Build.VERSION.RELEASE + "\n" +
                            " App Version: " + versionName + "\n" +
                            " Device Brand: " + Build.BRAND + "\n" +
                            " Device Model: " + Build.MODEL + "\n" +
                            " Device Manufacturer: " + Build.MANUFACTURER +
                            "\nfeedback : " + feedbackContent);
            try {
                // With no matching app, startActivity throws ActivityNotFoundException and the
                // user gets a toast instead of a crash.
                startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(MainActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    final void openCalculation() {
        Intent intent = new Intent(MainActivity.this, Main_Calculation.class);
        // The extra carries the calculation's display name under the key "string", not its index.
        intent.putExtra("string", calculationNames[selectedIndex]);
        startActivity(intent);
    }

    private void sendProblemReport() {
        // The recipient comes from a string resource, not the address used in sendFeedbackEmail.
        String mailto = getResources().getString(R.string.feedback);
        DisplayMetrics metrics = new DisplayMetrics();
        int height = 0;
        int width = 0;
        // Fills metrics with the default display's size in pixels, which goes into the body.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        height = metrics.heightPixels;
        width = metrics.widthPixels;


        String appVersion = null;
        PackageInfo pinfo = null;
        PackageManager pm = getApplicationContext()
                .getPackageManager();
        try {
            // A failed lookup only leaves appVersion null; the email is still offered.
            pinfo = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pinfo != null) {
            appVersion = pinfo.versionName;
        }

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailto});
        // The version is appended directly after the subject text with no separator.
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Concrete calculator" + appVersion);
        emailIntent.putExtra(Intent.EXTRA_TEXT,
                "\n System Version:" + Build.VERSION.SDK_INT + "\n Display Height  :" + height + "px\n Display Width  :" + width + "px" + "\n\nHave a problem? Please share it with us and we will do our best to solve it!\n");
        startActivity(Intent.createChooser(emailIntent, "Send Mail"));

    }

    private void confirmExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so back or an outside tap cannot dismiss it; only Yes or No closes it.
        builder.setMessage("Are you sure you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new ExitDialogListener(this))
                .setNegativeButton("No", new CancelDialogListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void loadNativeBannerAd() {
        // The placement id comes from a string resource; NativeAdLoadListener receives the load
        // result.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.facebook_native_banner));
        nativeBannerAd.setAdListener(new NativeAdLoadListener(this));
        nativeBannerAd.loadAd();
    }

    @Override
    public void onConsentStatus(ConsentRequest consentRequest) {
        // Uses privacyDialog, which onCreate creates before it requests consent.
        ConsentManager.getInstance().showConsentForm(MainActivity.this, privacyDialog, consentRequest.getData());
    }

    @Override
    public void onConsentResult(ConsentResult consentResult, boolean userPrefersAdFree) {
        Log.e("bolean==", "" + consentResult.getStatus().isGranted());
        // On refusal the consent state is reset and finishAffinity closes this activity and those
        // below it in the task.
        if (!consentResult.getStatus().isGranted()) {
            ConsentManager.getInstance().reset();
            finishAffinity();
        } else {
            // Ads load only once consent is granted; the loader gets the application context
            // rather than this activity.
            adLoader = new AdLoader(getApplicationContext());
            adLoader.load();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_home) {
            // Starts a fresh instance and finishes this one, so Home reloads the screen.
            startActivity(new Intent(MainActivity.this, MainActivity.class));
            finish();
        } else if (id == R.id.nav_ratting) {
            final String appPackageName = getPackageName();
            try {
                // Opens the store app through a market URI; if no app handles it, the web store
                // page for the same package opens instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        } else if (id == R.id.nav_share) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // Marks the share activity to be cleared when the task is reset, so relaunching from
            // the launcher returns here rather than to the share screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            intent.putExtra(Intent.EXTRA_SUBJECT, "Xyz");
            // The share text is the link prefix from resources followed by the package name.
            String shareMessage = getString(R.string.SHARE_APP_LINK) + getPackageName();
            intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(intent, "Share Link!"));

        } else if (id == R.id.nav_send) {
            sendProblemReport();

        } else if (id == R.id.nav_setting) {
            startActivity(new Intent(MainActivity.this, Setting_Activity.class));
        }
        // The drawer closes after every selection, including ids that match no branch; returning
        // true marks the item as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer, and only asks to exit when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            confirmExit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Consent is requested right after the layout is set; its answer arrives later through
        // onConsentStatus and onConsentResult.
        ConsentManager consentManager = ConsentManager.getInstance();
        consentManager.init(getApplicationContext());
        privacyDialog = new DialogBuilder(ConsentConfig.DEFAULT);
        privacyDialog.setPrivacyUrl(getResources().getString(R.string.privacy));
        privacyDialog.setTheme(R.style.MyDialogTheme);
        ConsentManager.getInstance().requestConsent(MainActivity.this, privacyDialog);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        android.support.v7.app.ActionBarDrawerToggle toggle = new android.support.v7.app.ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
        // Must be set before loadNativeBannerAd, since populateNativeAd inflates and builds ad
        // views with it.
        activityContext = this;
        loadNativeBannerAd();

        RatingDialogBuilder ratingDialogBuilder = new RatingDialogBuilder(this);
        ratingDialogBuilder.setThreshold(3.0F);
        ratingDialogBuilder.setSessionCount(4);
        ratingDialogBuilder.setFeedbackListener(new FeedbackListener(this));
        ratingDialogBuilder.build().show();

        recyclerView = findViewById(R.id.recycler);
        layoutManager= new LinearLayoutManager(getApplicationContext(), LinearLayout.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Row clicks go to a ToggleAdClickListener bound to this activity.
        CalculationAdapter adapter=new CalculationAdapter(getApplicationContext(), calculationNames, new ToggleAdClickListener(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // The interstitial may already be null here after onPause.
        if (interstitialAd != null)
            interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            startActivity(new Intent(MainActivity.this, Setting_Activity.class));
        }
        // The settings item opens the settings screen, and the item is still passed on to super.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // The interstitial is destroyed and dropped on pause; onResume creates and loads a new one
        // every time.
        if (interstitialAd != null)
            interstitialAd.destroy();
        interstitialAd = null;
        adPending = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adPending = false;
        // A new interstitial is created and loaded on each resume, replacing the one destroyed in
        // onPause.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.facebook_insertial));
        interstitialAd.loadAd();
    }
}
