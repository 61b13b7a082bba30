/*
 * A stateless, shared callback that passes each emitted View to SelectModeActivity.setupEmptyView;
 * get returns the single instance.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.view.View;

import rx.functions.Action1;

final class ModeViewAction implements Action1 {
  private static final ModeViewAction instance = new ModeViewAction();

  private ModeViewAction() {
  }

  @Override
  public void call(Object p1) {
    SelectModeActivity.setupEmptyView((View) p1);
  }

  public static Action1 get() {
    return instance;
  }
}
