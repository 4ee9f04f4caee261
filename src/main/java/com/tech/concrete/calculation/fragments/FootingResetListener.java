/*
 * Empties the footing inputs and the volume text, then hides the answer and result layouts.
 * wastePercent is left unchanged, so the last nonzero waste entered still applies to the next
 * calculation.
 */
package com.tech.concrete.calculation.fragments;

import android.view.View;

class FootingResetListener implements View.OnClickListener {

    final FootingFragment fragment;

    FootingResetListener(FootingFragment footingFragment) {
        fragment = footingFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.widthInput.setText(null);
        fragment.heightInput.setText(null);
        fragment.lengthInput.setText(null);
        fragment.wasteInput.setText(null);
        fragment.volumeText.setText(null);
        fragment.answerLayout.setVisibility(View.GONE);
        fragment.resultLayout.setVisibility(View.GONE);
    }
}
