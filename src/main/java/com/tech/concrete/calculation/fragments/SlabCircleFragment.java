/*
 * Computes the concrete volume of a circular slab from width, height and an optional waste
 * percentage, then shows the volume and bag counts. onCreateView builds the view once, binds
 * views, starts a native banner load and reads the unit system ("key") and default waste ("key1")
 * from the "pref" preferences. It also attaches CalculateClickListener2 and ResetClickListener2.
 * calculate depends on that setup, since it reads unitSystem, wastePercent and the bound views.
 * When the banner loads, ColumnRoundAdListener calls showNativeAd, which fills an ad layout inside
 * the hosting activity.
 */
package com.tech.concrete.calculation.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.rey.material.widget.Button;
import com.tech.concrete.calculation.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SlabCircleFragment extends Fragment {

    public LinearLayout adView;
    public NativeBannerAd nativeAd;
    public RelativeLayout adContainer;
    View rootView;
    EditText widthInput;
    EditText heightInput;
    EditText wasteInput;
    Button calculateButton;
    Button resetButton;
    RelativeLayout answerLayout;
    RelativeLayout resultLayout;
    TextView answerText;
    TextView bagsText;
    TextView bagCountText;
    TextView bagLabelText;
    TextView perimeterText;
    /**
     * Holds "us", "matrix" or another saved value; a missing or empty preference becomes "us".
     */
    String unitSystem;
    String savedWaste;
    LinearLayout answerSection;
    /**
     * Applied as the factor 1 + wastePercent/100. It starts at the saved value or 5, and any
     * nonzero waste entry replaces it for later calculations.
     */
    double wastePercent;
    Context appContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating only while rootView is null means a second onCreateView returns the cached
        // tree and skips the ad load and the preference read.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_column_round, null);
            bindViews();
            appContext = getActivity();
            loadNativeAd();
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("pref", Context.MODE_PRIVATE);
            unitSystem = sharedPreferences.getString("key", null);
            savedWaste = sharedPreferences.getString("key1", null);

            // TextUtils.isEmpty covers both a missing key (null) and a saved empty string.
            if (TextUtils.isEmpty(unitSystem)) {
                unitSystem = "us";
            }

            if (TextUtils.isEmpty(savedWaste)) {
                wastePercent = 5;
                // Concatenating the double gives a hint of "5.0%"; a saved "7.5" shows "7.5%".
                wasteInput.setHint("" + wastePercent + "%");
            } else {
                wastePercent = Double.parseDouble(savedWaste);
                wasteInput.setHint("" + wastePercent + "%");
            }

            calculateButton.setOnClickListener(new CalculateClickListener2(this));
            resetButton.setOnClickListener(new ResetClickListener2(this));
        }
        return rootView;
    }

    void showNativeAd(NativeBannerAd nativeBannerAd) {
        // Detaches any views registered for this ad before it is bound to the new layout.
        nativeBannerAd.unregisterView();
        // The container is looked up in the hosting activity, not in rootView, so the activity's
        // layout must contain native_banner_ad_container.
        adContainer = getActivity().findViewById(R.id.native_banner_ad_container);
        adView = (LinearLayout) LayoutInflater.from(appContext).inflate(R.layout.native_banner_ad_unit, adContainer, false);
        adContainer.addView(adView);
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(appContext, nativeBannerAd, true);
        // Index 0 puts the AdChoices view first in its container.
        adChoicesContainer.addView(adChoicesView, 0);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        android.widget.Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when there is no call
        // to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are registered as clickable; the icon view
        // is passed separately.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    private void bindViews() {
        heightInput = rootView.findViewById(R.id.edit_height);
        widthInput = rootView.findViewById(R.id.edit_width);
        wasteInput = rootView.findViewById(R.id.edit_waste);
        calculateButton = rootView.findViewById(R.id.calculate);
        resetButton = rootView.findViewById(R.id.reset);
        answerText = rootView.findViewById(R.id.txt_answer);
        answerLayout = rootView.findViewById(R.id.ans_lauout);
        resultLayout = rootView.findViewById(R.id.res);
        bagsText = rootView.findViewById(R.id.txt1);
        bagCountText = rootView.findViewById(R.id.txt2);
        bagLabelText = rootView.findViewById(R.id.txt_perimeter_ans);
        perimeterText = rootView.findViewById(R.id.txt_perimeter_ans1);
        answerSection = rootView.findViewById(R.id.sec_ans);
    }

    private void loadNativeAd() {
        // The placement id comes from the facebook_native_banner string. The result arrives later
        // in ColumnRoundAdListener, which compares it with nativeAd.
        nativeAd = new NativeBannerAd(getActivity(), getActivity().getResources().getString(R.string.facebook_native_banner));
        NativeAdListener nativeAdListener = new ColumnRoundAdListener(this);
        nativeAd.setAdListener(nativeAdListener);
        nativeAd.loadAd();
    }

    public void calculate() {
        // parseDouble throws NumberFormatException on empty or non-numeric text, so both fields
        // must be checked before this runs.
        double width = Double.parseDouble(widthInput.getText().toString());
        double height = Double.parseDouble(heightInput.getText().toString());
        double waste = 0;

        // The pattern also matches an empty field, so a waste field holding only "", "-", "." or
        // "-." leaves waste at 0.
        if (!wasteInput.getText().toString().matches("-?\\.?")) {
            waste = Double.parseDouble(wasteInput.getText().toString());
        }

        // Zero counts as no entry, so typing 0 keeps the previous percentage. A value such as 10
        // is kept and reused by later calculations left blank.
        if (waste != 0) {
            wastePercent = waste;
        }

        double volume;
        if (unitSystem.equals("us")) {
            // With width 2, height 4 and 5% waste: 4 × π × (4/12) / 27 × 1.05 ≈ 0.1628974, shown
            // as 0.1629 cubic yards; dividing by 0.0222… gives about 7.33038 bags of 80 pounds.
            volume = Math.pow(width, 2) * Math.PI * (height / 12) / 27 * (wastePercent / 100 + 1);
            answerSection.setVisibility(View.VISIBLE);
            bagLabelText.setText("80 Pounds bags:");
            bagCountText.setText("" + roundToFiveDecimals(volume / 0.022222222222222223) + " Bags");
        } else if (unitSystem.equals("matrix")) {
            // This branch divides height by 100, has no /27 step and does not set answerSection or
            // the 80-pound bag line.
            volume = Math.pow(width, 2) * Math.PI * (height / 100) * (wastePercent / 100 + 1);
        } else {
            // Reached for any saved unit other than "us" or "matrix"; it matches US mode but
            // applies no waste factor.
            volume = Math.pow(width, 2) * Math.PI * (height / 12) / 27;
            answerSection.setVisibility(View.VISIBLE);
            bagLabelText.setText("80 Pounds bags:");
            bagCountText.setText("" + roundToFiveDecimals(volume / 0.022222222222222223) + " Bags");
        }

        answerLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.VISIBLE);
        // The volume is rounded only for display; the suffix reads cubic meters only for "matrix".
        answerText.setText("" + roundToFiveDecimals(volume) + (unitSystem.equals("matrix") ? " cubic meters" : " cubic yards"));
        // Uses the unrounded volume: 4.0724351 / 0.0166667 ≈ 244.35, shown as 244. Cubic meters
        // are counted in cubic yards (0.764554857984 m3 each) for the bags.
        bagsText.setText("" + roundToWhole(volume / (unitSystem.equals("matrix") ? 0.764554857984 : 1) / 0.016666666666666666) + " Bags");
    }

    /**
     * Formats to at most five decimals with half-even rounding and parses the text back. US
     * symbols keep '.' as the separator, so Double.valueOf works under comma locales; 0.1628974
     * becomes ".1629", then 0.1629.
     */
    double roundToFiveDecimals(double number) {
        DecimalFormat decimalFormat = new DecimalFormat(".#####", DecimalFormatSymbols.getInstance(Locale.US));
        String formatted = decimalFormat.format(number);
        return Double.valueOf(formatted);
    }

    /**
     * Performs the same round trip with no fraction digits, giving a whole number; the 0.1628974
     * example × 60 ≈ 9.7738 becomes 10.0.
     */
    double roundToWhole(double number) {
        DecimalFormat decimalFormat = new DecimalFormat(".", DecimalFormatSymbols.getInstance(Locale.US));
        String formatted = decimalFormat.format(number);
        return Double.valueOf(formatted);
    }
}
