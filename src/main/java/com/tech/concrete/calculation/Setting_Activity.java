/*
 * Settings screen for the unit system and a waste percentage, both read from the SharedPreferences
 * file "pref" when it opens. onCreate fills the spinner from R.array.array and the text field from
 * the stored values. It then attaches the listeners that handle selection and saving.
 * savePreferences writes both values back.
 */
package com.tech.concrete.calculation;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

public class Setting_Activity extends AppCompatActivity {
    Spinner spinner;
    Button doneButton;
    EditText wasteInput;
    String unit, wastePercent;
    int selectedIndex = 0;

    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Called after setSupportActionBar so the toolbar is the action bar being configured;
        // SettingBackClickListener handles the up arrow.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Settings");
        toolbar.setNavigationOnClickListener(new SettingBackClickListener(this));

        spinner = findViewById(R.id.spinner);
        doneButton = findViewById(R.id.done);
        wasteInput = findViewById(R.id.edit_width);

    }

    @SuppressLint("ApplySharedPref")
    public void savePreferences(String unit, String waste) {
        // File "pref" holds the unit system under "key" and the waste text under "key1". commit()
        // writes synchronously, which the lint suppression covers.
        SharedPreferences preferences = getSharedPreferences("pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("key", unit);
        editor.putString("key1", waste);
        editor.commit();
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        // initViews looks up views in the inflated layout, so it must run after setContentView.
        initViews();

        SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
        unit = pref.getString("key", null);
        wastePercent = pref.getString("key1", null);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                getApplicationContext(),
                R.array.array,R.layout.spinner_layout
                );
        adapter.setDropDownViewResource(R.layout.spinner_layout);
        spinner.setAdapter(adapter);
        if(!TextUtils.isEmpty(unit))
        {
            // "us" selects item 0, and any other non-empty value, such as "metric", selects item
            // 1. With nothing stored, the spinner stays at its first item.
            selectedIndex =  unit.equals("us") ? 0 : 1;
            spinner.setSelection(selectedIndex);
        }
        if(!TextUtils.isEmpty(wastePercent)) {
            // The stored text is shown with "%" appended, so "7" becomes "7%"; with nothing
            // stored, the field shows the 5% default.
            wasteInput.setText(wastePercent + "%");
        }else{
            wasteInput.setText("5" + "%");
        }
        spinner.setOnItemSelectedListener(new SettingUnitSelectListener(this));
        doneButton.setOnClickListener(new SettingSaveClickListener(this));
    }
}
