package com.brirebex.smarthome.wifiapp.device.rollershutters;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;

/**
 * Supplies the view, feed id and uuid for the roller shutters component.
 */
public class RollerShuttersPresenterModule extends DeviceHolder<RollerShuttersContract.View2> {

  public RollerShuttersPresenterModule(RollerShuttersContract.View2 view, long feedid, String uuid) {
    super(view, feedid, uuid);
  }

  /**
   * The view is kept in the inherited field named presenter. Feed id and uuid come from deviceId
   * and deviceKey.
   */
  RollerShuttersContract.View2 getView() {
    return presenter;
  }

  long getFeedId() {
    return deviceId;
  }

  String getUuid() {
    return deviceKey;
  }
}
