/*
 * Works out concrete for a round column from a width field, a height field and a waste percentage,
 * and shows the volume and bag counts. On the first onCreateView it binds the views, reads the
 * unit system and default waste from the "pref" preferences, starts a native banner ad load and
 * gives both buttons listener objects built with this fragment. calculate reads the fields, may
 * update the shared wastePercent and picks a formula by unitSystem, and the two rounding helpers
 * turn the results into doubles for the result views.
 */
package com.tech.concrete.calculation.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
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

public class ColumnRoundFragment2 extends android.support.v4.app.Fragment {
    public NativeBannerAd nativeBannerAd;
    public RelativeLayout adContainer;
    public LinearLayout adView;
    View rootView;
    EditText heightInput, widthInput, wasteInput;
    Button calculateButton, resetButton;
    TextView volumeText, bagsText, poundBagsCountText, poundBagsLabel, perimeterText;
    RelativeLayout answerLayout, resultLayout;
    /**
     * unitSystem has a formula in calculate only for "us" and "matrix"; any other stored value
     * gives a volume of 0.
     */
    String unitSystem, storedWastePercentText;
    LinearLayout bagsSection;
    /**
     * Starts as the stored or default value and is replaced by any nonzero waste typed before a
     * calculation, so it carries over to later ones.
     */
    double wastePercent;
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only on the first call; later calls return the cached view, so preferences
        // are not reread and listeners are not attached again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_column_round, null);
            bindViews();
            // inflateAdView inflates with context, so context is assigned before the ad load
            // starts.
            context = getActivity();
            loadAd();
            SharedPreferences sharedPref = getContext().
                    getSharedPreferences("pref", Context.MODE_PRIVATE);
            unitSystem = sharedPref.getString("key", null);
            storedWastePercentText = sharedPref.getString("key1", null);

            if (TextUtils.isEmpty(unitSystem)) {
                unitSystem = "us";
            }

            // With no stored waste the value is 5.0, shown as the hint "5.0%"; stored text such as
            // "7.5" gives the hint "7.5%".
            if (TextUtils.isEmpty(storedWastePercentText)) {
                wastePercent = 5.0;
                wasteInput.setHint("" + wastePercent + "%");
            } else {
                wastePercent = Double.parseDouble(storedWastePercentText);
                wasteInput.setHint("" + wastePercent + "%");
            }
            calculateButton.setOnClickListener(new SlabCalculateListener2(this));
            resetButton.setOnClickListener(new SlabResetListener2(this));
        }
        return rootView;
    }

    private void bindViews() {
        heightInput = rootView.findViewById(R.id.edit_height);
        widthInput = rootView.findViewById(R.id.edit_width);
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

    private void loadAd() {
        nativeBannerAd = new NativeBannerAd(getActivity(), getActivity().getResources().getString(R.string.facebook_native_banner));
        nativeBannerAd.setAdListener(new SlabAdListener2(this));
        nativeBannerAd.loadAd();
    }

    void inflateAdView(NativeBannerAd nativeBannerAd) {
        // The ad's earlier registration is dropped, and the container comes from the activity's
        // layout; each call appends one more ad unit to it.
        nativeBannerAd.unregisterView();
        adContainer = getActivity().findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(context);
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, adContainer, false);
        adContainer.addView(adView);
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(context, nativeBannerAd, true);
        adChoicesContainer.addView(adChoicesView, 0);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        android.widget.Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    public void calculate() {
        double volume;
        // Both parseDouble calls throw on empty or non-numeric text, so the fields must be checked
        // before calculate runs.
        double waste = 0, diameter = Double.parseDouble(widthInput.getText().toString()), height = Double.parseDouble(heightInput.getText().toString());
        // A blank field or a lone "-", "." or "-." is not parsed, and waste stays 0.
        if (!wasteInput.getText().toString().matches("-?\\.?")) waste = Double.parseDouble(wasteInput.getText().toString());

        // A typed 0 behaves like a blank field, and the previous percentage stays in use.
        if (waste != 0) wastePercent = waste;

        if (unitSystem.equals("us")) {
            // Width/12 is squared, multiplied by PI and height, and divided by 27 before the waste
            // factor. For width 12, height 9 and 5% waste: 1 * PI * 9 / 27 * 1.05 = 1.09956.
            volume = Math.pow(diameter/12, 2)*Math.PI*height/27*(1+(wastePercent/100));
            bagsSection.setVisibility(View.VISIBLE);
            poundBagsLabel.setText("80 Pounds bags:");
            // Dividing by 60/2700 multiplies by 45, so 1.09956 shows 49.48008 beside "80 Pounds
            // bags:". Only the US branch makes this section visible.
            poundBagsCountText.setText(roundFiveDecimals(volume/(60/2700.0))+" Bags");
        }
        else if (unitSystem.equals("matrix"))
            volume = Math.PI*(Math.pow(diameter/100, 2))*height*(1 + (wastePercent/100));
        else
            volume = 0;

        answerLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.VISIBLE);

        // Every unit system other than "matrix" is labelled cubic yards, including the zero-volume
        // case.
        volumeText.setText(roundFiveDecimals(volume) + (unitSystem.equals("matrix") ? " cubic meters" : " cubic yards"));
        // Cubic meters are counted in cubic yards (0.764554857984 m3 each) for the bags. Dividing
        // by 80/4800 multiplies by 60, so 1.09956 gives 65.97, shown as 66 bags.
        bagsText.setText((roundWhole(volume/(unitSystem.equals("matrix") ? 0.764554857984 : 1)/(80/4800.0)))+" Bags");
    }

    // rounds to a whole number
    double roundWhole (double d){
        // The "." pattern keeps no fraction digits, and DecimalFormat rounds half-even by default,
        // so 65.97 gives 66 and 62.5 gives 62. The caller appends the double, giving text such as
        // "66.0 Bags".
        DecimalFormat decimalFormat = new DecimalFormat(".", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(decimalFormat.format(d));
    }

    // rounds to at most five decimal places
    double roundFiveDecimals (double d){
        // US symbols keep "." as the decimal separator, so Double.valueOf can parse the result in
        // any device locale; for example 1.0995574 becomes 1.09956.
        DecimalFormat decimalFormat = new DecimalFormat(".#####", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(decimalFormat.format(d));
    }

}
