package com.brirebex.smarthome.wifiapp.device;

import android.view.View;

/**
 * Holds only the activity and forwards every view click, with the clicked view, to
 * DeviceActivity.onStateCancelClicked.
 */
final class DeviceViewClickListener implements View.OnClickListener {
  private final DeviceActivity activity;

  private DeviceViewClickListener(DeviceActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(DeviceActivity activity) {
    return new DeviceViewClickListener(activity);
  }

  @Override public void onClick(android.view.View view) {
    DeviceActivity.onStateCancelClicked(activity, view);
  }
}
