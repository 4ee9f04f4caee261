/*
 * Empties the slab fragment's four inputs and volume text when reset is clicked, and collapses
 * both result areas.
 */
package com.tech.concrete.calculation.fragments;

import android.view.View;

class SlabResetListener implements View.OnClickListener {
    final SlabRectangleFragment fragment;

    SlabResetListener(SlabRectangleFragment slabRectangleFragment) {
        this.fragment = slabRectangleFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.widthInput.setText(null);
        this.fragment.heightInput.setText(null);
        this.fragment.lengthInput.setText(null);
        // Clearing the waste field does not reset wastePercent, so the last nonzero waste entered
        // still applies at the next calculation.
        this.fragment.wasteInput.setText(null);
        this.fragment.volumeText.setText(null);
        this.fragment.answerLayout.setVisibility(View.GONE);
        this.fragment.resultLayout.setVisibility(View.GONE);
    }
}
