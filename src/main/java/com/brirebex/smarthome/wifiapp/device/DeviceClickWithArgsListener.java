package com.brirebex.smarthome.wifiapp.device;

import android.view.View;

/**
 * The enabled and position values are fixed at creation, so every later click passes those same
 * values to DeviceActivity.onStateConfirmClicked.
 */
final class DeviceClickWithArgsListener implements View.OnClickListener {
  private final DeviceActivity activity;

  private final boolean enabled;

  private final int position;

  private DeviceClickWithArgsListener(DeviceActivity activity, boolean enabled, int position) {
    this.activity = activity;
    this.enabled = enabled;
    this.position = position;
  }

  public static View.OnClickListener create(DeviceActivity activity, boolean enabled, int position) {
    return new DeviceClickWithArgsListener(activity, enabled, position);
  }

  @Override public void onClick(android.view.View view) {
    DeviceActivity.onStateConfirmClicked(activity, enabled, position, view);
  }
}
