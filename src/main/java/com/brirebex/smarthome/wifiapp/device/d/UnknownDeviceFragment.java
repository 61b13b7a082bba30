/*
 * Fragment for the unknown-device screen that only inflates device_fragment_unknown and binds its
 * views; the stream callbacks ignore their input, and createDataSource returns null, so it
 * supplies no timer source.
 */
package com.brirebex.smarthome.wifiapp.device.d;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.DeviceContract;
import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;

/**
 * 未知设备
 */
public class UnknownDeviceFragment extends DeviceSetTimerFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.device_fragment_unknown, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override public void onStreamLoaded(GetDeviceStreamResponse response) {
    }

    @Override
    public void updateStream(String deviceName, String command) {
    }

    @Override
    public DeviceContract.DeviceTimerSource createDataSource(long timerId, String uuid) {
        return null;
    }
}
