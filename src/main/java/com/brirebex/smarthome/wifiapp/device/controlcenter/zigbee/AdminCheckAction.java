/*
 * Handles a click on the device area. When the device's main sub type is 1 it starts joining the
 * network; otherwise it shows a fixed long toast.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import rx.functions.Action1;

final class AdminCheckAction implements Action1 {
  private final ControlCenterZigbeeFragment fragment;

  private AdminCheckAction(ControlCenterZigbeeFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(ControlCenterZigbeeFragment fragment) {
    return new AdminCheckAction(fragment);
  }

  @Override public void call(Object o) {
    if (fragment.isMainSubType()) {
        fragment.startJoinNetwork();
    } else {
        fragment.showLongToast("您不是管理员，没有权限操作！");
    }
  }
}
