/*
 * An RxJava one-argument action that passes each emitted item, cast to BaseBean, to
 * AddShareActivity.onShareBean along with the activity and text captured at creation.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import com.brirebex.smarthome.yslibrary.bean.BaseBean;

import rx.functions.Action1;

final class AddShareBeanAction implements Action1 {
  private final AddShareActivity activity;

  private final String text;

  private AddShareBeanAction(AddShareActivity activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  public static Action1 create(AddShareActivity activity, String text) {
    return new AddShareBeanAction(activity, text);
  }

  @Override
  public void call(Object o) {
      // An item that is not a BaseBean throws ClassCastException here.
      AddShareActivity.onShareBean(activity, text, (BaseBean) o);
  }
}
