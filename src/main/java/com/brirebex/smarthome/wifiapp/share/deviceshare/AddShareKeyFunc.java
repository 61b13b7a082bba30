/*
 * A stateless RxJava function, kept as one shared instance, that maps each item through
 * AddShareActivity.extractKey.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import rx.functions.Func1;

final class AddShareKeyFunc implements Func1 {
  private static final AddShareKeyFunc INSTANCE = new AddShareKeyFunc();

  private AddShareKeyFunc() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object o) {
    return AddShareActivity.extractKey(o);
  }
}
