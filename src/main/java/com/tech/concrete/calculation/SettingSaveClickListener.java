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
        String unit = "";
        String wast = settingActivity.widthInput.getText().toString();
        // Keeps the text before the first "%", so "7.5%" is saved as "7.5"; an empty field or one
        // holding only "%" gives "".
        String[] wast1 = wast.split("%", -1);
        Log.e("string===", "" + wast1[0]);
        if (settingActivity.selectedIndex == 0) {
            unit = wast1[0];
            settingActivity.savePreferences("us", unit);
        } else {
            unit = wast1[0];
            settingActivity.savePreferences("matrix", unit);
        }

        // The main screen is started after saving, whichever key was used.
        Intent nav = new Intent(settingActivity, MainActivity.class);
        settingActivity.startActivity(nav);
    }
}
