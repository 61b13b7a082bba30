/*
 * An RxJava mapping function that turns each emitted String into the result of
 * AddShareActivity.formatText, given the captured activity and text.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import rx.functions.Func1;

final class AddShareStringFunc implements Func1 {
  private final AddShareActivity activity;

  private final String text;

  private AddShareStringFunc(AddShareActivity activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  public static Func1 create(AddShareActivity activity, String text) {
    return new AddShareStringFunc(activity, text);
  }

  @Override
  public Object call(Object o) {
    // The emitted String is passed as the third argument, after the captured text.
    return AddShareActivity.formatText(activity, text, (String) o);
  }
}
