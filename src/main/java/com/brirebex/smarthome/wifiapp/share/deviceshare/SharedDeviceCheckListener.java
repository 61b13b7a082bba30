/*
 * Bridges a compound button's check change for one shared device to
 * SharedOrUnSharedListActivity.onDeviceCheckChanged, carrying the activity and the ShareDeviceInfo
 * captured at creation so the handler knows which device's switch moved.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.widget.CompoundButton;

import com.brirebex.smarthome.base.entity.http.DeviceMyShareResponse;

final class SharedDeviceCheckListener implements CompoundButton.OnCheckedChangeListener {
  private final SharedOrUnSharedListActivity activity;

  private final DeviceMyShareResponse.ShareDeviceInfo deviceInfo;

  private SharedDeviceCheckListener(SharedOrUnSharedListActivity activity,
      DeviceMyShareResponse.ShareDeviceInfo deviceInfo) {
    this.activity = activity;

    this.deviceInfo = deviceInfo;
  }

  public static CompoundButton.OnCheckedChangeListener create(SharedOrUnSharedListActivity activity,
      DeviceMyShareResponse.ShareDeviceInfo deviceInfo) {
    return new SharedDeviceCheckListener(activity, deviceInfo);
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean value) {
    // The button and its new state are passed as received. The stored device is never replaced, so
    // it stays the one bound when the listener was made.
    SharedOrUnSharedListActivity.onDeviceCheckChanged(activity, deviceInfo, compoundButton, value);
  }
}
