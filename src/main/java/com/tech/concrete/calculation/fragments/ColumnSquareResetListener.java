/*
 * Clears the column-square form on click: it empties the dimension, waste and answer fields and
 * hides both result layouts.
 */
package com.tech.concrete.calculation.fragments;

import android.view.View;

class ColumnSquareResetListener implements View.OnClickListener {
    final ColumnSquareFragment fragment;

    ColumnSquareResetListener(ColumnSquareFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.widthInput.setText(null);
        fragment.heightInput.setText(null);
        fragment.lengthInput.setText(null);
        // Emptying the field does not reset the fragment's wastePercent, so a previously typed
        // waste still applies.
        fragment.wasteInput.setText(null);
        fragment.answerText.setText(null);
        fragment.answerLayout.setVisibility(View.GONE);
        fragment.resultLayout.setVisibility(View.GONE);
    }
}
