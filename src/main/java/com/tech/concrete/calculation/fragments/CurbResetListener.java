/*
 * Clears CurbFragment's four input fields and its volume text on a reset click and hides both
 * result layouts.
 */
package com.tech.concrete.calculation.fragments;

import android.view.View;

class CurbResetListener implements View.OnClickListener {
    final CurbFragment fragment;

    CurbResetListener(CurbFragment curbFragment) {
        this.fragment = curbFragment;
    }

    public void onClick(View v) {
        this.fragment.widthInput.setText(null);
        this.fragment.heightInput.setText(null);
        this.fragment.lengthInput.setText(null);
        this.fragment.wasteInput.setText(null);
        this.fragment.volumeText.setText(null);
        // GONE frees the layouts' space. The fragment's wastePercent is not reset, so a waste
        // value typed earlier still applies.
        this.fragment.answerLayout.setVisibility(View.GONE);
        this.fragment.resultLayout.setVisibility(View.GONE);
    }
}
