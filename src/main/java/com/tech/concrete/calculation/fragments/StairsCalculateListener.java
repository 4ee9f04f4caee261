package com.tech.concrete.calculation.fragments;

import android.text.TextUtils;
import android.view.View;

import com.tech.concrete.calculation.Calculation.Main_Calculation;
import com.tech.concrete.calculation.R;

/**
 * Checks the five stair inputs in order and stops at the first one that is empty or a lone "-",
 * "." or "-.", any of which would make Double.parseDouble throw.
 */
class StairsCalculateListener implements View.OnClickListener {
    final CurbFragment2 fragment;

    StairsCalculateListener(CurbFragment2 curbFragment) {
        this.fragment = curbFragment;
    }

    public void onClick(View v) {
        if (TextUtils.isEmpty(this.fragment.edt_width.getText().toString()) || this.fragment.edt_width.getText().toString().matches("-?\\.?")) {
            this.fragment.edt_width.setError(this.fragment.getString(R.string.EditTextError));
        } else if (TextUtils.isEmpty(this.fragment.edt_height.getText().toString()) || this.fragment.edt_height.getText().toString().matches("-?\\.?")) {
            this.fragment.edt_height.setError(this.fragment.getString(R.string.EditTextError));
        } else if (TextUtils.isEmpty(this.fragment.edtGHeight.getText().toString()) || this.fragment.edtGHeight.getText().toString().matches("-?\\.?")) {
            this.fragment.edtGHeight.setError(this.fragment.getString(R.string.EditTextError));
        } else if (TextUtils.isEmpty(this.fragment.edtGWidth.getText().toString()) || this.fragment.edtGWidth.getText().toString().matches("-?\\.?")) {
            this.fragment.edtGWidth.setError(this.fragment.getString(R.string.EditTextError));
        } else if (TextUtils.isEmpty(this.fragment.edtLength.getText().toString()) || this.fragment.edtLength.getText().toString().matches("-?\\.?")) {
            this.fragment.edtLength.setError(this.fragment.getString(R.string.EditTextError));
        } else {
            // The keyboard is hidden only after a calculation that passed every check.
            this.fragment.calculate();
            Main_Calculation.hideKeyboard(this.fragment.getContext(), v);
        }
    }
}
