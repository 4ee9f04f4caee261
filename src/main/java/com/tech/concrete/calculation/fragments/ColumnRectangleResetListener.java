/*
 * Clears a WallFragment's input fields and answer text when reset is clicked, and hides both
 * result areas.
 */
package com.tech.concrete.calculation.fragments;

import android.view.View;

class ColumnRectangleResetListener implements View.OnClickListener {
    final WallFragment fragment;

    ColumnRectangleResetListener(WallFragment wallFragment) {
        this.fragment = wallFragment;
    }

    @Override
    public void onClick(View view) {
        // Only view contents change here; no field of the fragment is reassigned.
        this.fragment.widthInput.setText(null);
        this.fragment.heightInput.setText(null);
        this.fragment.lengthInput.setText(null);
        this.fragment.wasteInput.setText(null);
        this.fragment.answerText.setText(null);
        // GONE collapses the hidden areas so they take no layout space.
        this.fragment.answerLayout.setVisibility(View.GONE);
        this.fragment.resultLayout.setVisibility(View.GONE);
    }
}
