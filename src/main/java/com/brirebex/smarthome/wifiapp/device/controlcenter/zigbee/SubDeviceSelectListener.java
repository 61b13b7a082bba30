/*
 * Stores the tapped row of the single-choice dialog in the fragment's selectedIndex, for the
 * positive button to use. Tapping a row does not close the dialog.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import android.content.DialogInterface;

final class SubDeviceSelectListener implements DialogInterface.OnClickListener {
  private final ControlCenterZigbeeFragment fragment;

  private SubDeviceSelectListener(ControlCenterZigbeeFragment fragment) {
    this.fragment = fragment;
  }

  public static DialogInterface.OnClickListener create(ControlCenterZigbeeFragment fragment) {
    return new SubDeviceSelectListener(fragment);
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    fragment.selectedIndex = which;
  }
}
