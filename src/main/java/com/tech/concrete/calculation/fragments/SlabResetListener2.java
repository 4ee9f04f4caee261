/*
 * Resets ColumnRoundFragment2's form on click by emptying its width, height and waste fields and
 * its volume text, then hiding the answer and result layouts.
 */
package com.tech.concrete.calculation.fragments;

import android.view.View;

class SlabResetListener2 implements View.OnClickListener {
    final ColumnRoundFragment2 fragment;
    SlabResetListener2(ColumnRoundFragment2 fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.widthInput.setText(null);
        fragment.heightInput.setText(null);
        fragment.wasteInput.setText(null);

        fragment.volumeText.setText(null);

        fragment.answerLayout.setVisibility(View.GONE);
        fragment.resultLayout.setVisibility(View.GONE);
    }
}
