/*
 * Saves the settings form: it stores the chosen unit system and the waste text without its percent
 * sign, then starts MainActivity.
 */
package com.tech.concrete.calculation;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class SettingSaveClickListener implements View.OnClickListener {

    final Setting_Activity settingActivity;

    SettingSaveClickListener(Setting_Activity activity) {
        settingActivity = activity;
    }

    @Override
    public void onClick(View view) {
        String wasteText = settingActivity.wasteInput.getText().toString();
        // Keeps the text before the first "%", so "7.5%" is saved as "7.5"; an empty field or one
        // holding only "%" gives "".
        String[] wasteParts = wasteText.split("%", -1);
        Log.e("string===", "" + wasteParts[0]);
        // Index 0 of the unit selector saves "us"; any other index saves "matrix", the value the
        // calculation fragments compare against.
        if (settingActivity.selectedIndex == 0) {
            settingActivity.savePreferences("us", wasteParts[0]);
        } else {
            settingActivity.savePreferences("matrix", wasteParts[0]);
        }

        // Starts a new MainActivity instance; the settings activity is not finished here.
        Intent nav = new Intent(settingActivity, MainActivity.class);
        settingActivity.startActivity(nav);
    }
}
