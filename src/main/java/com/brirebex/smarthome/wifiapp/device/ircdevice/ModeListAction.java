/*
 * Passes each emitted List to the static SelectModeActivity.showModles with the activity captured
 * in create, so an Rx subscription can update the model list.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import java.util.List;

import rx.functions.Action1;

final class ModeListAction implements Action1 {
  private final SelectModeActivity activity;

  private ModeListAction(SelectModeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object p1) {
    SelectModeActivity.showModles(activity, (List) p1);
  }

  public static Action1 create(SelectModeActivity activity) {
    return new ModeListAction(activity);
  }
}
