/*
 * A stateless, shared mapping step that converts each GetVirDevKeyDataListResponse through
 * IrcDevPresenter.toKeyMap; get returns the single instance.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.entity.http.GetVirDevKeyDataListResponse;

import rx.functions.Func1;

final class KeyDataListMapper implements Func1 {
  private static final KeyDataListMapper instance = new KeyDataListMapper();

  private KeyDataListMapper() {
  }

  @Override
  public Object call(Object p1) {
    return IrcDevPresenter.toKeyMap((GetVirDevKeyDataListResponse) p1);
  }

  public static Func1 get() {
    return instance;
  }
}
