/*
 * Shows the capture layout and logs the state of one checkbox each time it changes. The box starts
 * unchecked.
 */
package com.nortetor.ip360.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class DemoTest extends Activity {
    private CheckBox mBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        mBox = findViewById(R.id.capture_light);
        // Unchecking before the listener is attached means this initial state is never logged.
        mBox.setChecked(false);
        mBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.i("=======", "======" + mBox.isChecked());
            }
        });
    }

}
