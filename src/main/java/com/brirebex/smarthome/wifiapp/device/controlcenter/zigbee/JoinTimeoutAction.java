/*
 * Runs when the one-minute join timeout fires. If the animation is still visible, because no error
 * has reset the screen, it puts the fragment back to idle.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import android.view.View;

import rx.functions.Action1;

final class JoinTimeoutAction implements Action1 {
  private final ControlCenterZigbeeFragment fragment;

  private JoinTimeoutAction(ControlCenterZigbeeFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(ControlCenterZigbeeFragment fragment) {
    return new JoinTimeoutAction(fragment);
  }

  @Override public void call(Object o) {
    if (fragment.deviceAnimIv.getVisibility() == View.VISIBLE) {
        fragment.showIdle();
    }
  }
}
