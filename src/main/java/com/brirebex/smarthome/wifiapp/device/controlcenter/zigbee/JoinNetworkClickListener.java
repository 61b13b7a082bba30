/*
 * Positive-button handler of the sub-device dialog. It starts the joining animation, looks up the
 * value for the selected position, sends it through the presenter and arms the one-minute timeout.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import android.content.DialogInterface;

final class JoinNetworkClickListener implements DialogInterface.OnClickListener {
  private final ControlCenterZigbeeFragment fragment;

  private JoinNetworkClickListener(ControlCenterZigbeeFragment fragment) {
    this.fragment = fragment;
  }

  public static DialogInterface.OnClickListener create(ControlCenterZigbeeFragment fragment) {
    return new JoinNetworkClickListener(fragment);
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    fragment.showJoining();
    String minor = fragment.isSyncEditable(fragment.selectedIndex);
    fragment.presenter5.joinNetworkWithValue(minor);
    fragment.startJoinTimeout();
  }
}
