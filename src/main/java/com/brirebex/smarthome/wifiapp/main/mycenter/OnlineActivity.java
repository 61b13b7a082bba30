/*
 * Displays the activity_online layout on top of BaseActivity, with no logic of its own.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.os.Bundle;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.wifiapp.R;

public class OnlineActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online);
    }
}
