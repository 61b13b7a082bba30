/*
 * Shows a static reset-instructions screen from a layout resource and closes itself when configSet
 * is invoked.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import android.os.Bundle;
import android.view.View;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.wifiapp.R;

public class HowResetActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_reset);
    }

    /**
     * The single View parameter matches the signature a layout onClick attribute requires; the
     * method only finishes the activity.
     */
    public void configSet(View view){
        finish();
    }
}
