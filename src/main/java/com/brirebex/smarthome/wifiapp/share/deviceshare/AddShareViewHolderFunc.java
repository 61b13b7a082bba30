/*
 * A four-argument RxJava function that returns whatever AddShareActivity.createViewHolder builds
 * from a parent ViewGroup, a View, an untyped item and an Integer view type for the captured
 * activity.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.view.View;
import android.view.ViewGroup;

import rx.functions.Func4;

final class AddShareViewHolderFunc implements Func4 {
  private final AddShareActivity activity;

  private AddShareViewHolderFunc(AddShareActivity activity) {
    this.activity = activity;
  }

  public static Func4 create(AddShareActivity activity) {
    return new AddShareViewHolderFunc(activity);
  }

  @Override
  public Object call(Object viewGroup, Object view, Object object, Object viewType) {
    // The item stays an Object. Only the other three arguments are cast.
    return AddShareActivity.createViewHolder(activity, (ViewGroup) viewGroup, (View) view, object, (Integer) viewType);
  }
}
