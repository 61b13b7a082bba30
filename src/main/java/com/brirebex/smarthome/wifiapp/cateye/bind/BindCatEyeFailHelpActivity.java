/*
 * Shows a static help screen for a failed cat-eye binding by inflating its layout, with no further
 * state or behavior.
 */
package com.brirebex.smarthome.wifiapp.cateye.bind;

import android.os.Bundle;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.wifiapp.R;

/**
 * 猫眼绑定失败帮助界面
 */
public class BindCatEyeFailHelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cateye_activity_bindfailhelp);
    }

}
