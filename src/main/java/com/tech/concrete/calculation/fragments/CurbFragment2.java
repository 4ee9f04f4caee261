/*
 * Computes the concrete volume of a curb-and-gutter section from five dimensions and an optional
 * waste percentage, and shows it with bag counts. onCreateView inflates and wires the layout once,
 * starts loading a native banner ad and reads the unit system and default waste from the "pref"
 * SharedPreferences. calculate reads the inputs, updates wastePercent and writes the result views.
 * When the requested ad arrives, the listener calls populateAdView, which fills a container in the
 * host activity's layout.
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

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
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

public class CurbFragment2 extends Fragment {
    public NativeBannerAd bannerAd;
    public RelativeLayout adContainer;
    public LinearLayout adView;
    Context context;
    EditText heightInput;
    EditText widthInput;

    EditText gutterHeightInput, gutterWidthInput, lengthInput, wasteInput;
    Button calculateButton, resetButton;
    TextView volumeText, bagsText, poundBagsCountText, poundBagsLabel, perimeterText;
    RelativeLayout answerLayout, resultLayout;
    /**
     * Compared against "us" and "matrix" in calculate; set once in onCreateView, falling back to
     * "us" when the preference is missing or empty.
     */
    String unitSystem;
    String storedWastePercentText;
    View rootView;

    LinearLayout bagsSection;
    /**
     * Percentage added on top of the volume as a factor of 1 + wastePercent/100, so 5 multiplies
     * it by 1.05. Starts from the stored preference or 5 and is replaced by any nonzero waste
     * entry in calculate.
     */
    double wastePercent;

    /**
     * Adds the ad to the activity's native_banner_ad_container, not this fragment's view, so
     * getActivity() must be non-null when the load callback arrives. unregisterView first detaches
     * the ad from any earlier view before registerViewForInteraction binds it to the new one.
     */
    void populateAdView(NativeBannerAd ad) {
        ad.unregisterView();
        this.adContainer = getActivity().findViewById(R.id.native_banner_ad_container);
        // Inflated with attachToRoot false so the container's layout parameters apply, then added
        // explicitly on the next line.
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
        // Only the title and the call-to-action button respond to clicks; the icon view is passed
        // to registerViewForInteraction separately.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(titleView);
        clickableViews.add(button);
        ad.registerViewForInteraction(this.adView, adIconView, clickableViews);
    }

    private void bindViews() {
        heightInput = rootView.findViewById(R.id.edit_height);
        widthInput = rootView.findViewById(R.id.edit_width);

        gutterHeightInput = rootView.findViewById(R.id.edit_g_h);
        gutterWidthInput = rootView.findViewById(R.id.edit_g_w);
        lengthInput = rootView.findViewById(R.id.edit_length);
        wasteInput = rootView.findViewById(R.id.edit_waste);
        calculateButton = rootView.findViewById(R.id.calculate);
        resetButton = rootView.findViewById(R.id.reset);
        volumeText = rootView.findViewById(R.id.txt_answer);
        answerLayout = rootView.findViewById(R.id.ans_lauout);
        resultLayout = rootView.findViewById(R.id.res);
        bagsText = rootView.findViewById(R.id.txt1);
        poundBagsCountText = rootView.findViewById(R.id.txt2);
        poundBagsLabel = rootView.findViewById(R.id.txt_perimeter_ans);
        perimeterText = rootView.findViewById(R.id.txt_perimeter_ans1);
        bagsSection = rootView.findViewById(R.id.sec_ans);
    }


    /**
     * The placement ID comes from the facebook_native_banner string resource. Loading is
     * asynchronous, and the ad view is built later from onAdLoaded.
     */
    private void loadBannerAd() {
        this.bannerAd = new NativeBannerAd(getActivity(), getActivity().getResources().getString(R.string.facebook_native_banner));
        this.bannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            // A failed load is ignored, so no ad view is added.
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The reference check drops callbacks for any ad other than the one currently held
                // in bannerAd.
                if (CurbFragment2.this.bannerAd != null && CurbFragment2.this.bannerAd == ad) {
                    CurbFragment2.this.populateAdView(CurbFragment2.this.bannerAd);
                }
            }
        });
        this.bannerAd.loadAd();
    }

    /**
     * Pattern "." keeps no fraction digits, so DecimalFormat's default HALF_EVEN rounding applies:
     * 62.5 gives 62 and 63.5 gives 64. US symbols keep '.' as the separator so Double.valueOf can
     * parse the text in any device locale.
     */
    double roundToWhole(double d) {
        return Double.valueOf(new DecimalFormat(".", DecimalFormatSymbols.getInstance(Locale.US)).format(d)).doubleValue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Only the first call inflates, binds, loads the ad and reads preferences; later calls
        // return the cached rootView. It is inflated with no parent, so the layout root's own
        // layout_ parameters are not applied.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.activity_curb_w, null);
            bindViews();
            // Must be set before the ad can load, because populateAdView inflates with this
            // context.
            this.context = getActivity();
                loadBannerAd();

            // Preference "key" holds the unit system and "key1" the default waste percentage as
            // text.
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("pref", Context.MODE_PRIVATE);
            this.unitSystem = sharedPreferences.getString("key", null);
            this.storedWastePercentText = sharedPreferences.getString("key1", null);

            if (TextUtils.isEmpty(this.unitSystem)) {
                this.unitSystem = "us";
            }

            if (TextUtils.isEmpty(this.storedWastePercentText)) {
                this.wastePercent = 5;
                // Concatenating the double gives a hint of "5.0%", not "5%".
                this.wasteInput.setHint("" + this.wastePercent + "%");
            } else {
                // Stored text that is not a number makes Double.parseDouble throw
                // NumberFormatException, and view creation fails.
                this.wastePercent = Double.parseDouble(this.storedWastePercentText);
                this.wasteInput.setHint("" + this.wastePercent + "%");
            }

            this.calculateButton.setOnClickListener(new StairsCalculateListener(this));
            this.resetButton.setOnClickListener(new StairsResetListener(this));
        }
        return this.rootView;
    }

    /**
     * All five dimension fields must hold numbers, because Double.parseDouble throws
     * NumberFormatException on empty or non-numeric text. Width by height and gutter height by
     * gutter width are two rectangles whose areas are summed and then multiplied by length.
     */
    public void calculate() {
        double width = Double.parseDouble(widthInput.getText().toString());
        double height = Double.parseDouble(heightInput.getText().toString());
        double gutterHeight = Double.parseDouble(gutterHeightInput.getText().toString());
        double gutterWidth = Double.parseDouble(gutterWidthInput.getText().toString());
        double length = Double.parseDouble(lengthInput.getText().toString());
        // An empty or zero waste field keeps the current wastePercent. A nonzero entry replaces
        // it and stays in effect for later calculations, even after the field is cleared.
        double waste = 0;

        if (!wasteInput.getText().toString().matches("-?\\.?")) {
            waste = Double.parseDouble(wasteInput.getText().toString());
        }

        if (waste != 0) wastePercent = waste;

        // This stays 0 when unitSystem is neither "us" nor "matrix", so every result then shows
        // zero.
        double volume = 0.0;

        // Example with width 6, height 18, gutter 6 by 12, length 10 and 5% waste: 0.75 + 0.5 =
        // 1.25 sq ft, times 10 is 12.5 ft3, divided by 27 is 0.46296 yd3, and times 1.05 is
        // 0.48611 yd3.
        if (unitSystem.equals("us")) {
            double inchToFeet = 1.0 / 12.0;
            double area = ((width * inchToFeet) * (height * inchToFeet))
                    + ((gutterHeight * inchToFeet) * (gutterWidth * inchToFeet)); // Area in sq ft
            double volumeFt3 = area * length;  // ft3
            volume = volumeFt3 / 27.0;     // Convert to yard3

            // Apply waste
            volume = volume * (1 + (wastePercent / 100));

            bagsSection.setVisibility(View.VISIBLE);
            poundBagsLabel.setText("80 Pounds bags:");
            // Dividing by 0.0222… equals multiplying by 45, up to rounding. The result is shown to
            // at most five decimals, so 0.48611 yd3 gives 21.875 Bags.
            poundBagsCountText.setText(roundToFiveDecimals(volume / 0.022222222222222223) + " Bags");
        }
        else if (unitSystem.equals("matrix")) {
            // Cross-section in centimetres, result in cubic metres: 15 by 45 plus 15 by 30 gives
            // 0.1125 m2, times 3 is 0.3375, and with 5% waste about 0.354. This branch neither
            // shows nor updates the 80-pound bag section, so that section keeps its earlier state.
            double area = ((width / 100) * (height / 100)) + ((gutterHeight / 100) * (gutterWidth / 100)); // converting cm to m
            double volumeMeters = area * length; // assuming 'length' given in meters

            volume = volumeMeters * (1 + (wastePercent / 100));
        }

        // Show results
        answerLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.VISIBLE);
        // Any unitSystem other than "matrix" is labelled cubic yards.
        volumeText.setText(roundToFiveDecimals(volume) + (unitSystem.equals("matrix") ? " cubic meters" : " cubic yards"));
        // Cubic meters are counted in cubic yards (0.764554857984 m3 each) for the bags. Dividing
        // by 0.0166… is the same as multiplying by 60, then rounded to whole: 1.05 gives 63.
        bagsText.setText(roundToWhole(volume / (unitSystem.equals("matrix") ? 0.764554857984 : 1) / 0.016666666666666666) + " Bags");
    }

    /**
     * Keeps at most five fraction digits with HALF_EVEN rounding and no trailing zeros, so
     * 0.4861111 becomes 0.48611. US symbols let Double.valueOf parse the text in any locale.
     */
    double roundToFiveDecimals(double d) {
        return Double.valueOf(new DecimalFormat(".#####", DecimalFormatSymbols.getInstance(Locale.US)).format(d)).doubleValue();
    }


}
