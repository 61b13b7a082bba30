/*
 * Displays the home layout and nothing more; it binds no views and handles no input.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.os.Bundle;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.wifiapp.R;

public class HomeActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }

}
