/*
 * Shows a device error screen as a DeviceSetTimerFragment: onCreateView inflates the
 * device_fragment_error layout and binds it, the stream callbacks leave the screen unchanged, and
 * createDataSource returns null, so this class supplies no timer data source.
 */
package com.brirebex.smarthome.wifiapp.device.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.wifiapp.device.DeviceContract;
import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;

public class DeviceErrorFragment extends DeviceSetTimerFragment {


    public DeviceErrorFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.device_fragment_error, container, false);
        // Binding right after inflation points any ButterKnife-annotated fields at views inside
        // this layout before the view is handed back to the framework.
        ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);



    }

    @Override
    public void updateStream(String streamId, String value) {

    }

    @Override
    public void onStreamLoaded(GetDeviceStreamResponse response) {

    }

    @Override
    public DeviceContract.DeviceTimerSource createDataSource(long id, String deviceid) {
        return null;
    }


}
