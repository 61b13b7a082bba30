package com.brirebex.smarthome.wifiapp.share.deviceshare;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

/**
 * Row binder of the shared list; the row layout is chosen in bindItem by the item's type.
 */
final class SharedListUpdateAction implements Action2 {
  private final SharedOrUnSharedListActivity activity;

  private SharedListUpdateAction(SharedOrUnSharedListActivity activity) {
    this.activity = activity;
  }

  public static Action2 create(SharedOrUnSharedListActivity activity) {
    return new SharedListUpdateAction(activity);
  }

  @Override
  public void call(Object holder, Object item) {
    SharedOrUnSharedListActivity.bindItem(activity, (ViewHolder) holder, item);
  }
}
