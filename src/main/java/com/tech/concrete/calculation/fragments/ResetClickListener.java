/*
 * Clears the ColumnRoundFragment form: it empties the width, height and waste fields and the
 * volume text, then hides both result layouts.
 */
package com.tech.concrete.calculation.fragments;

import android.view.View;

class ResetClickListener implements View.OnClickListener {

    final ColumnRoundFragment slabFragment;

    ResetClickListener(ColumnRoundFragment fragment) {
        slabFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        slabFragment.widthInput.setText(null);
        slabFragment.heightInput.setText(null);
        slabFragment.wasteInput.setText(null);
        slabFragment.volumeText.setText(null);
        slabFragment.answerLayout.setVisibility(View.GONE);
        // GONE hides the result layouts and also frees their space until the next calculation
        // makes them visible.
        slabFragment.resultLayout.setVisibility(View.GONE);
    }
}
