package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import rx.functions.Func0;

/**
 * Func0 bound to one key. Each call() passes the captured key to
 * ControlCenterZigbeePresenter.buildJoinCommand and returns its result.
 */
final class KeyFunc implements Func0 {
  private final String key;

  private KeyFunc(String key) {
    this.key = key;
  }

  public static Func0 create(String key) {
    return new KeyFunc(key);
  }

  @Override
  public Object call() {
    return ControlCenterZigbeePresenter.buildJoinCommand(key);
  }
}
