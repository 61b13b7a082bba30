/*
 * A single shared, stateless Action1 that casts each emitted item to BaseBean and hands it to the
 * static YsSetFragment.handleBaseBean; an item of any other type fails with ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import com.brirebex.smarthome.yslibrary.bean.BaseBean;

import rx.functions.Action1;

final class BaseBeanConsumer implements Action1 {
  private static final BaseBeanConsumer INSTANCE = new BaseBeanConsumer();

  private BaseBeanConsumer() {
  }

  public static Action1 instance() {
    return INSTANCE;
  }

  @Override
  public void call(Object object) {
    YsSetFragment.handleBaseBean((BaseBean) object);
  }
}
