package com.tech.concrete.calculation.fragments;

import android.view.View;

class StairsResetListener implements View.OnClickListener {
    final CurbFragment2 fragment;

    StairsResetListener(CurbFragment2 curbFragment) {
        this.fragment = curbFragment;
    }

    public void onClick(View v) {
        // Clearing the waste field doesn't reset the fragment's stored waste percentage, so an
        // empty field later reuses the last value.
        this.fragment.edt_width.setText(null);
        this.fragment.edt_height.setText(null);
        this.fragment.edtGHeight.setText(null);
        this.fragment.edtGWidth.setText(null);
        this.fragment.edtLength.setText(null);
        this.fragment.edtWaste.setText(null);
        this.fragment.tvVolume.setText(null);
        this.fragment.ansLayout.setVisibility(View.GONE);
        this.fragment.res_layout.setVisibility(View.GONE);
    }
}
