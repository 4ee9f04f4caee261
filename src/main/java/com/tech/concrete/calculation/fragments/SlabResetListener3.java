/*
 * Empties the width, height and waste inputs and the answer text of a ColumnRoundFragment3, then
 * hides its answer and result layouts, so the next entry starts from blank fields.
 */
package com.tech.concrete.calculation.fragments;

import android.view.View;

class SlabResetListener3 implements View.OnClickListener {

    final ColumnRoundFragment3 fragment;

    SlabResetListener3(ColumnRoundFragment3 columnRoundFragment3) {
        fragment = columnRoundFragment3;
    }

    @Override
    public void onClick(View view) {
        fragment.widthInput.setText(null);
        fragment.heightInput.setText(null);
        fragment.wasteInput.setText(null);
        fragment.answerText.setText(null);
        fragment.answerLayout.setVisibility(View.GONE);
        fragment.resultLayout.setVisibility(View.GONE);
    }
}
