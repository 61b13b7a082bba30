package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.wifiapp.model.ys.EzDayRecordFile;

import rx.functions.Action2;

/**
 * Calls bindDayRecord directly with a ViewHolder and an EzDayRecordFile, with no static bridge in
 * between.
 */
final class RecordAction implements Action2 {
  private final YsPlayCallbackActivity activity;

  private RecordAction (YsPlayCallbackActivity activity) {
    this.activity = activity;
  }

  public static Action2 create(YsPlayCallbackActivity activity) {
    return new RecordAction(activity);
  }

  @Override public void call(final Object o, final Object o2) {
    activity.bindDayRecord((ViewHolder) o, (EzDayRecordFile) o2);
  }
}
