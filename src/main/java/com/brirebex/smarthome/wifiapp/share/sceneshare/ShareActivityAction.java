/*
 * Shared stateless callback for RxBinding TabLayout selection events; each event is passed to
 * SceneShareActivity.handleAction.
 */
package com.brirebex.smarthome.wifiapp.share.sceneshare;

import rx.functions.Action1;

final class ShareActivityAction implements Action1 {
  private static final ShareActivityAction INSTANCE = new ShareActivityAction();

  private ShareActivityAction() {
  }

  public static Action1 instance() {
    return INSTANCE;
  }

  @Override
  public void call(Object p1) {
    SceneShareActivity.handleAction((com.jakewharton.rxbinding.support.design.widget.TabLayoutSelectionEvent) p1);
  }
}
