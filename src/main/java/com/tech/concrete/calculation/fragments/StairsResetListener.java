/*
 * Clears CurbFragment2's six input fields and its volume text on a reset click, and hides the
 * answer and result layouts with GONE so they take no space.
 */
package com.tech.concrete.calculation.fragments;

import android.view.View;

class StairsResetListener implements View.OnClickListener {
    final CurbFragment2 fragment;

    StairsResetListener(CurbFragment2 curbFragment) {
        this.fragment = curbFragment;
    }

    public void onClick(View v) {
        this.fragment.widthInput.setText(null);
        this.fragment.heightInput.setText(null);
        this.fragment.gutterHeightInput.setText(null);
        this.fragment.gutterWidthInput.setText(null);
        this.fragment.lengthInput.setText(null);
        this.fragment.wasteInput.setText(null);
        this.fragment.volumeText.setText(null);
        this.fragment.answerLayout.setVisibility(View.GONE);
        this.fragment.resultLayout.setVisibility(View.GONE);
    }
}
