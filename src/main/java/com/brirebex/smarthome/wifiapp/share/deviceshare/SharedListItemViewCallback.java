/*
 * A four-argument RxJava action that passes a parent ViewGroup, a View, an untyped item and an
 * Integer view type, together with the captured activity, to
 * SharedOrUnSharedListActivity.bindItemView.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.view.View;
import android.view.ViewGroup;

import rx.functions.Action4;

final class SharedListItemViewCallback implements Action4 {
  private final SharedOrUnSharedListActivity activity;

  private SharedListItemViewCallback(SharedOrUnSharedListActivity activity) {
    this.activity = activity;
  }

  public static Action4 create(SharedOrUnSharedListActivity activity) {
    return new SharedListItemViewCallback(activity);
  }

  @Override
  public void call(Object viewGroup, Object view, Object object, Object viewType) {
      // Only the third argument stays an Object.
      SharedOrUnSharedListActivity.bindItemView(activity, (ViewGroup) viewGroup, (View) view, object, (Integer) viewType);
  }
}
