/*
 * Hosts the screen for changing a camera's wifi, picking its fragment by device type from the
 * "cameraModel" extra. Type 1001 gets DeviceSettingsFragment. Type 1002 gets WifiListFragment with
 * the wifi config cached on that uid's CameraDevice, if there is one. Other types leave the
 * container empty.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui.DeviceSettingsFragment;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.CameraDevice;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui.WifiListFragment;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui.YooseeWifiModle;

/**
 * 更换摄像头wifi
 */

public class WifiListActivity extends BaseActivity {
private CameraModel cameraModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_list);
        cameraModel = getIntent().getParcelableExtra("cameraModel");
        FragmentManager fm = getSupportFragmentManager();
        BaseFragment mainFrag = null;
        switch(cameraModel.getDevType()){
            case 1001:
                mainFrag = DeviceSettingsFragment.newInstance(cameraModel);
                break;
            case 1002:
                CameraDevice cameraDevice = CameraDevice.forId(cameraModel.getDevUid());
                YooseeWifiModle wifiModle = null;
                // When no CameraDevice exists for the uid, the fragment receives a null wifi
                // model.
                if(null != cameraDevice){
                    wifiModle = cameraDevice.wifiConfigModel;
                }
                mainFrag = WifiListFragment.newInstance(cameraModel, wifiModle);
                break;
        }
        if(null != mainFrag){
            fm.beginTransaction().replace(R.id.fragment_layout, mainFrag).commit();
        }
    }

    /**
     * The model travels as a Parcelable extra under the key onCreate reads.
     */
    public static void start(Context context, CameraModel cameraModel){
        Intent intent = new Intent(context, WifiListActivity.class);
        intent.putExtra("cameraModel", cameraModel);
        context.startActivity(intent);
    }
}
