/*
 * A two-argument RxJava function that combines two emitted lists by calling
 * AddShareActivity.mergeLists, with a list captured at creation passed as the first argument.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func2;

final class AddShareMergeFunc implements Func2 {
  private final ArrayList list;

  private AddShareMergeFunc(ArrayList list) {
    this.list = list;
  }

  public static Func2 create(ArrayList list) {
    return new AddShareMergeFunc(list);
  }

  @Override
  public Object call(Object o, Object o2) {
    return AddShareActivity.mergeLists(list, (List) o, (List) o2);
  }
}
