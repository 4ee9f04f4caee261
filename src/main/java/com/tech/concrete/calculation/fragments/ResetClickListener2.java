/*
 * Clears the width, height and waste inputs and the answer text of a SlabCircleFragment when reset
 * is clicked.
 */
package com.tech.concrete.calculation.fragments;

import android.view.View;

/*Deals with the reset button click event*/
class ResetClickListener2 implements View.OnClickListener {

    final SlabCircleFragment fragment;

    ResetClickListener2(SlabCircleFragment slabCircleFragment) {
        fragment = slabCircleFragment;
    }

    @Override
    public void onClick(View v) {
        /*Clear all edit texts*/
        fragment.widthInput.setText(null);
        fragment.heightInput.setText(null);
        fragment.wasteInput.setText(null);
        fragment.answerText.setText(null);
        // GONE, unlike INVISIBLE, also frees the space these views took.
        fragment.perimeterText.setVisibility(View.GONE);
        fragment.resultLayout.setVisibility(View.GONE);

    }
}
