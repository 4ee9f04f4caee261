/*
 * Remembers which unit the settings spinner shows, so the save listener can choose between "us"
 * and "matrix".
 */
package com.tech.concrete.calculation;

import android.view.View;
import android.widget.AdapterView;

class SettingUnitSelectListener implements AdapterView.OnItemSelectedListener {

    final Setting_Activity settingActivity;

    SettingUnitSelectListener(Setting_Activity activity) {
        settingActivity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int index, long id) {
        // Overwrites the index on every selection; clearing the selection leaves the last index in
        // place.
        settingActivity.selectedIndex = index;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {}
}
