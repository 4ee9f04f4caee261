/*
 * Drives the home screen as a user would: the list of ten calculations, the consent dialog asked
 * at start and what each answer does, the rating prompt that appears from the fourth start on,
 * taps that open a calculation (every second tap through an interstitial ad once one has loaded),
 * the drawer and options menu items, and the back key. Each test starts the home activity through
 * AppTest, taps views or menu items, then idles the main looper and checks the started intents and
 * shown dialogs that Robolectric records.
 */
package com.tech.concrete.calculation;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tech.concrete.calculation.Calculation.Main_Calculation;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeScreenTest extends AppTest {

    /**
     * The store web page that Share sends and that Rate falls back to; CalculatorTest uses it too.
     */
    static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.tech.concrete.calculation";

    /**
     * The child index equals the list position only because the tall screen set in AppTest lays
     * out all ten rows at once; idle() then runs any click that is delayed.
     */
    static void tapRow(MainActivity home, int index) {
        RecyclerView recycler = home.findViewById(R.id.recycler);
        recycler.getChildAt(index).performClick();
        idle();
    }

    /** Runs the drawer's frames until its slide ends, as drawing the screen would. */
    static void settle(DrawerLayout drawer) {
        // computeScroll advances the drawer's slide, which otherwise moves only when the screen is
        // drawn; 100 frames of 16 ms give 1.6 s of looper time to finish it.
        for (int frame = 0; frame < 100; frame++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void startShowsTheTitleTheDrawerToggleAndTheTenNumberedCalculations() {
        MainActivity home = startHome().get();
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        assertEquals("Concrete Calculator", toolbar.getTitle().toString());
        assertNotNull(toolbar.getNavigationIcon());

        RecyclerView recycler = home.findViewById(R.id.recycler);
        String[] names = {"Slab Rectangle", "Slab Circle", "Slab Half Circle", "Slab Area", "Curb",
                "Curb w/ Gutter", "Footing", "Wall", "Column-Round", "Column-Square"};
        // Exactly ten children means every row is laid out and none is recycled.
        assertEquals(10, recycler.getChildCount());
        for (int i = 0; i < 10; i++) {
            View row = recycler.getChildAt(i);
            // Rows are numbered from 1, so row index i shows i + 1.
            assertEquals(String.valueOf(i + 1), ((TextView) row.findViewById(R.id.txt_no)).getText().toString());
            assertEquals(names[i], ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
        }
    }

    @Test
    public void agreedConsentIsStoredNotAskedAgainAndLetsTheBannerLoad() {
        // The first session stays open after Yes and its banner is still empty; the ad appears
        // only at the next start.
        ActivityController<MainActivity> first = startHomeAnswering(YES);
        assertFalse(first.get().isFinishing());
        RelativeLayout firstBanner = first.get().findViewById(R.id.native_banner_ad_container);
        assertEquals("before consent no ad loads", 0, firstBanner.getChildCount());

        // Kept to check that the second start shows no new dialog and that the answered dialog is
        // no longer showing.
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        int shown = ShadowDialog.getShownDialogs().size();
        MainActivity second = startHome().get();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertFalse(consent.isShowing());

        RelativeLayout banner = second.findViewById(R.id.native_banner_ad_container);
        // One ad view in the container, with its title and a visible call-to-action button.
        assertEquals(1, banner.getChildCount());
        assertEquals("Sample ad", ((TextView) banner.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals(View.VISIBLE, banner.findViewById(R.id.native_ad_call_to_action).getVisibility());
    }

    @Test
    public void declinedConsentClosesTheAppAndIsAskedAgainAtTheNextStart() {
        // No finishes the activity, and the refusal is not stored, so the next start asks again.
        MainActivity home = startHomeAnswering(NO).get();
        assertTrue(home.isFinishing());
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();

        startHome();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // A new dialog instance, showing and again offering "Agree" as its positive button.
        assertNotSame(first, again);
        assertTrue(again.isShowing());
        assertEquals("Agree", again.getButton(YES).getText().toString());
    }

    @Test
    public void fromTheFourthSessionALowRatingSendsFeedbackToTheMailChooser() {
        // The latest dialog in each of the first three starts is an AlertDialog; the fourth
        // start's latest dialog holds a rating bar and a text field.
        for (int session = 1; session <= 3; session++) {
            startHome();
            Dialog latest = ShadowDialog.getLatestDialog();
            assertTrue("no rating prompt in session " + session, latest instanceof AlertDialog);
        }
        startHome();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        View content = prompt.getWindow().getDecorView();
        // A rating of 2 counts as low; idle() lets the dialog react to the rating before the
        // feedback is typed.
        find(content, RatingBar.class, new ArrayList<>()).get(0).setRating(2);
        idle();
        find(content, EditText.class, new ArrayList<>()).get(0).setText("Bigger buttons");
        // The Send button is found by its label, since the dialog's views are not looked up by id.
        for (Button button : find(content, Button.class, new ArrayList<>())) {
            if (button.getText().toString().equals("Send")) {
                button.performClick();
            }
        }
        idle();

        Intent mail = chosen();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body is built as lines of the form " label: value", ending with the typed feedback
        // after "feedback : ".
        assertTrue(body, body.contains(" App Version: 1.0\n"));
        assertTrue(body, body.contains(" Device Model: " + Build.MODEL + "\n"));
        assertTrue(body, body.endsWith("\nfeedback : Bigger buttons"));
    }

    @Test
    public void tappingARowOpensItsCalculationTitledWithItsName() {
        // Row index 7 is the eighth name, "Wall".
        tapRow(startHome().get(), 7);
        Intent opened = nextStarted();
        assertEquals(Main_Calculation.class.getName(), opened.getComponent().getClassName());
        assertEquals("Wall", opened.getStringExtra("string"));

        // Robolectric records the started intent but does not launch it, so the calculation is
        // opened by hand with the name from the extra.
        Main_Calculation calculation = openCalculation(opened.getStringExtra("string"));
        assertEquals("Wall", calculation.getSupportActionBar().getTitle().toString());
        assertNotNull(calculation.findViewById(R.id.edit_length));
    }

    @Test
    public void anEvenTapShowsTheLoadedInterstitialAndOpensTheCalculationWhenItCloses() {
        // Consent is given in the first session, so the second start can load the interstitial.
        startHomeAnswering(YES);
        MainActivity home = startHome().get();
        tapRow(home, 0);
        assertEquals("Slab Rectangle", nextStarted().getStringExtra("string"));

        // The second tap, here on row 2, is an even tap: nothing starts until the interstitial
        // closes. Closing it with its positive button starts the calculation for the tapped row.
        tapRow(home, 2);
        assertNull(nextStarted());
        AlertDialog interstitial = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(interstitial.isShowing());
        click(interstitial, YES);
        assertEquals("Slab Half Circle", nextStarted().getStringExtra("string"));
    }

    @Test
    public void evenTapsWithoutALoadedAdOpenAtOnceAndArePassedOverWhilePaused() {
        // No consent is given, so no ad loads and even taps open their calculation at once.
        ActivityController<MainActivity> controller = startHome();
        MainActivity home = controller.get();
        tapRow(home, 0);
        assertEquals("Slab Rectangle", nextStarted().getStringExtra("string"));
        tapRow(home, 1);
        assertEquals("Slab Circle", nextStarted().getStringExtra("string"));

        // While paused, the third tap still opens its calculation, but the fourth, even tap starts
        // nothing.
        controller.pause();
        tapRow(home, 4);
        assertEquals("Curb", nextStarted().getStringExtra("string"));
        tapRow(home, 5);
        assertNull(nextStarted());
    }

    @Test
    public void drawerItemsShareSendRateAndOpenSettingsOrHome() {
        MainActivity home = startHome().get();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        NavigationView navigation = home.findViewById(R.id.nav_view);

        drawer.openDrawer(GravityCompat.START);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Choosing an item closes the drawer as well as acting on it.
        navigation.getMenu().performIdentifierAction(R.id.nav_share, 0);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        Intent share = chosen();
        assertEquals("text/plain", share.getType());
        assertEquals(STORE_PAGE, share.getStringExtra(Intent.EXTRA_TEXT));

        // The remaining items are run without reopening the drawer; each checks only the intent it
        // starts.
        navigation.getMenu().performIdentifierAction(R.id.nav_send, 0);
        Intent report = chosen();
        assertEquals("message/rfc822", report.getType());
        assertEquals("support@mail.example", report.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Concrete calculator1.0", report.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(report.getStringExtra(Intent.EXTRA_TEXT).contains("Display Height"));

        navigation.getMenu().performIdentifierAction(R.id.nav_setting, 0);
        assertEquals(Setting_Activity.class.getName(), nextStarted().getComponent().getClassName());

        navigation.getMenu().performIdentifierAction(R.id.nav_ratting, 0);
        assertEquals("market://details?id=com.tech.concrete.calculation", nextStarted().getDataString());

        // With no store app, Rate opens the web page.
        shadowOf(app()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)), browser);
        navigation.getMenu().performIdentifierAction(R.id.nav_ratting, 0);
        assertEquals(STORE_PAGE, nextStarted().getDataString());
        // Turned off again so later starts in this test are recorded without needing a resolving
        // activity.
        shadowOf(app()).checkActivities(false);

        navigation.getMenu().performIdentifierAction(R.id.nav_home, 0);
        // Home starts a new MainActivity and finishes the current one.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void theSettingsMenuItemOpensTheSettings() {
        MainActivity home = startHome().get();
        // The toolbar's options menu item reaches the settings screen, as the drawer item does.
        shadowOf(home).clickMenuItem(R.id.action_settings);
        assertEquals(Setting_Activity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void backClosesTheDrawerAndAsksBeforeExiting() {
        MainActivity home = startHome().get();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // With the drawer open, the first back only closes it and shows no dialog, so the latest
        // dialog is unchanged.
        home.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());

        // With the drawer closed, back asks for confirmation; No keeps the activity open and Yes
        // on the next back finishes it.
        home.onBackPressed();
        idle();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(exit).getMessage().toString());
        click(exit, NO);
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        idle();
        click(ShadowAlertDialog.getLatestAlertDialog(), YES);
        assertTrue(home.isFinishing());
    }
}
