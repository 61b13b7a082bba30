/*
 * Shared stateless check-state listener. The first argument is the new checked value and the
 * second is the row holder; both go to BeSharedSceneFragment.updateCheckImage.
 */
package com.brirebex.smarthome.wifiapp.share.sceneshare;

import android.support.v7.widget.RecyclerView;

import rx.functions.Action2;

final class CheckboxStateAction implements Action2 {
  private static final CheckboxStateAction INSTANCE = new CheckboxStateAction();

  private CheckboxStateAction() {
  }

  public static Action2 instance() {
    return INSTANCE;
  }

  @Override
  public void call(Object p1, Object p2) {
    BeSharedSceneFragment.updateCheckImage((Boolean) p1, (RecyclerView.ViewHolder) p2);
  }
}
