/*
 * Computes the concrete volume of a rectangular footing from width, height and length plus an
 * optional waste percentage, and shows it with bag counts. onCreateView inflates and wires the
 * layout once, starts loading a native banner ad and reads the unit system and default waste from
 * the "pref" SharedPreferences. FootingCalculateListener checks width, height and length before it
 * calls calculate, and FootingResetListener clears the inputs and hides the results.
 * FootingAdListener calls populateAdView once the requested ad has loaded.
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
import com.facebook.ads.NativeBannerAd;
import com.rey.material.widget.Button;
import com.tech.concrete.calculation.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FootingFragment extends Fragment {
    public NativeBannerAd bannerAd;
    public RelativeLayout adContainer;
    public LinearLayout adView;
    Context context;
    EditText heightInput;
    EditText widthInput;
    EditText lengthInput;
    EditText wasteInput;
    Button calculateButton, resetButton;
    TextView volumeText, bagsText, poundBagsText, poundBagsLabel, perimeterValue;
    RelativeLayout answerLayout, resultLayout;
    /**
     * Compared against "us" and "matrix" in calculate; defaults to "us" when the preference is
     * unset or empty.
     */
    String unit;
    String wastePref;
    View rootView;

    LinearLayout poundBagsSection;
    /**
     * Applied as a factor of 1 + wastePercent/100. It survives a reset, because
     * FootingResetListener clears only the text field.
     */
    double wastePercent;

    /**
     * Adds the ad to native_banner_ad_container in the host activity's layout, so getActivity()
     * must be non-null when the ad loads. unregisterView detaches the ad from any earlier view
     * before it is registered with the new one.
     */
    void populateAdView(NativeBannerAd ad) {
        ad.unregisterView();
        this.adContainer = getActivity().findViewById(R.id.native_banner_ad_container);
        this.adView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.native_banner_ad_unit, this.adContainer, false);
        this.adContainer.addView(this.adView);
        ((RelativeLayout) this.adView.findViewById(R.id.ad_choices_container)).addView(new AdChoicesView(this.context, ad, true), 0);
        TextView titleView = this.adView.findViewById(R.id.native_ad_title);
        TextView socialContextView = this.adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabelView = this.adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView adIconView = this.adView.findViewById(R.id.native_icon_view);
        android.widget.Button button = this.adView.findViewById(R.id.native_ad_call_to_action);
        button.setText(ad.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space when the ad has no call to action.
        button.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        titleView.setText(ad.getAdvertiserName());
        socialContextView.setText(ad.getAdSocialContext());
        sponsoredLabelView.setText(ad.getSponsoredTranslation());
        // Only the title and the call-to-action button respond to clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(titleView);
        clickableViews.add(button);
        ad.registerViewForInteraction(this.adView, adIconView, clickableViews);
    }

    private void bindViews() {
        heightInput = rootView.findViewById(R.id.edit_height);
        widthInput = rootView.findViewById(R.id.edit_width);
        lengthInput = rootView.findViewById(R.id.edit_length);
        wasteInput = rootView.findViewById(R.id.edit_waste);
        calculateButton = rootView.findViewById(R.id.calculate);
        resetButton = rootView.findViewById(R.id.reset);
        volumeText = rootView.findViewById(R.id.txt_answer);
        answerLayout = rootView.findViewById(R.id.ans_lauout);
        resultLayout = rootView.findViewById(R.id.res);
        bagsText = rootView.findViewById(R.id.txt1);
        poundBagsText = rootView.findViewById(R.id.txt2);
        poundBagsLabel = rootView.findViewById(R.id.txt_perimeter_ans);
        perimeterValue = rootView.findViewById(R.id.txt_perimeter_ans1);
        poundBagsSection = rootView.findViewById(R.id.sec_ans);
    }

    private void loadBannerAd() {
        this.bannerAd = new NativeBannerAd(getActivity(), getActivity().getResources().getString(R.string.facebook_native_banner));
        this.bannerAd.setAdListener(new FootingAdListener(this));
        this.bannerAd.loadAd();
    }

    /**
     * Formats with no fraction digits under HALF_EVEN rounding, so 62.5 gives 62 and 63.5 gives
     * 64, then parses the text back. US symbols keep '.' as the separator for Double.valueOf.
     */
    double roundToWhole(double d) {
        return Double.valueOf(new DecimalFormat(".", DecimalFormatSymbols.getInstance(Locale.US)).format(d)).doubleValue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflation, binding, ad loading and listener setup run only on the first call; later
        // calls return the cached rootView unchanged.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.activity_footing, null);
            bindViews();
            // Set before the ad load starts, because populateAdView inflates with this context.
            this.context = getActivity();
            loadBannerAd();
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("pref", Context.MODE_PRIVATE);
            this.unit = sharedPreferences.getString("key", null);
            this.wastePref = sharedPreferences.getString("key1", null);

            if (TextUtils.isEmpty(this.unit)) {
                this.unit = "us";
            }

            // A missing or empty "key1" falls back to 5, and the hint shows it as "5.0%" because a
            // double is concatenated.
            if (TextUtils.isEmpty(this.wastePref)) {
            	this.wastePercent = 5;
            	this.wasteInput.setHint("" + this.wastePercent + "%");
            }else {
            	// Stored text that is not a number makes Double.parseDouble throw, and view
            	// creation fails.
            	this.wastePercent = Double.parseDouble(this.wastePref);
                this.wasteInput.setHint("" + this.wastePercent + "%");
            }
            this.calculateButton.setOnClickListener(new FootingCalculateListener(this));
            this.resetButton.setOnClickListener(new FootingResetListener(this));
        }
        return this.rootView;
    }

    /**
     * Relies on FootingCalculateListener having rejected empty or sign-only width, height and
     * length. Text that is still not a number makes Double.parseDouble throw
     * NumberFormatException.
     */
    public void calculate() {
        double width = Double.parseDouble(this.widthInput.getText().toString());
        double height = Double.parseDouble(this.heightInput.getText().toString());
        double length = Double.parseDouble(this.lengthInput.getText().toString());
        double waste = 0;

        // Waste input handling
        if (!wasteInput.getText().toString().matches("-?\\.?")) {
            waste = Double.parseDouble(wasteInput.getText().toString());
        }
        // An empty field, "-", "." or "-." leaves waste at 0. A typed zero also keeps the previous
        // wastePercent.
        if (waste != 0) {
            wastePercent = waste;
        }

        double yardVolume = 0.0;

        // Example with width 12 in, height 12 in, length 27 ft and 5% waste: 1 sq ft, then 27 ft3,
        // then 1 yd3, and times 1.05 gives 1.05 yd3.
        if (unit.equals("us")) {
            // US units: inches and feet to cubic yards
            double inchToFeet = 1.0 / 12.0;
            double areaFt2 = (width * inchToFeet) * (height * inchToFeet); // sq in to sq ft
            double volumeFt3 = areaFt2 * length; // sq ft * ft
            yardVolume = volumeFt3 / 27.0; // Convert to cubic yards
            yardVolume *= (1 + (wastePercent / 100));

            // Dividing by 0.0222… multiplies by 45, up to rounding, so 1.05 yd3 gives 47.25
            // 80-pound bags.
            double poundBags = yardVolume / 0.022222222222222223;

            poundBagsSection.setVisibility(View.VISIBLE);
            poundBagsLabel.setText("80 Pounds bags:");
            poundBagsText.setText(roundToFiveDecimals(poundBags) + " Bags");
        }
        else if (unit.equals("matrix")) {
            // Each side is divided by 100 to turn cm into metres.
            double area = (height / 100.0) * (width / 100.0);
            // With height 50 cm, width 40 cm and length 2, the area is 0.2 and the volume 0.4.
            // yardVolume then holds about 0.42 cubic metres.
            double volume = area * length;
            // This branch leaves the 80-pound bag section as it was.
            yardVolume = volume * (1 + (wastePercent / 100));
        }

        // Display results
        answerLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.VISIBLE);
        // Any unit other than "matrix" is labelled cubic yards.
        volumeText.setText(roundToFiveDecimals(yardVolume) + (unit.equals("matrix") ? " cubic meters" : " cubic yards"));
        // Cubic meters are counted in cubic yards (0.764554857984 m3 each) for the bags. Dividing
        // by 0.0166… is the same as multiplying by 60, then rounded to whole: 1.05 gives 63.
        bagsText.setText(roundToWhole(yardVolume / (unit.equals("matrix") ? 0.764554857984 : 1) / 0.016666666666666666) + " Bags");
    }

    /**
     * Keeps at most five fraction digits with HALF_EVEN rounding, so 0.4861111 becomes 0.48611. US
     * symbols let Double.valueOf parse the text.
     */
    double roundToFiveDecimals(double d) {
        return Double.valueOf(new DecimalFormat(".#####", DecimalFormatSymbols.getInstance(Locale.US)).format(d)).doubleValue();
    }
}
