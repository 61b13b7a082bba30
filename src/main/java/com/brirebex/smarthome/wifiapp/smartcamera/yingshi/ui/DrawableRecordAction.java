/*
 * An Action2 that binds cloud records into list rows. Each ViewHolder and EZCloudRecordFile pair
 * goes to bindRecordItem together with a BitmapDrawable fixed when the action was created.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import android.graphics.drawable.BitmapDrawable;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.videogo.openapi.bean.EZCloudRecordFile;

import rx.functions.Action2;

final class DrawableRecordAction implements Action2 {
  private final YsPlayCallbackActivity activity;

  /**
   * Every call of one instance passes this same drawable reference, so all rows it binds share
   * that object.
   */
  private final BitmapDrawable drawable;

  private DrawableRecordAction (YsPlayCallbackActivity activity, BitmapDrawable drawable) {
    this.activity = activity;
    this.drawable = drawable;
  }

  public static Action2 create(YsPlayCallbackActivity activity, BitmapDrawable drawable) {
    return new DrawableRecordAction(activity, drawable);
  }

  @Override public void call(final Object o, final Object o2) {
    activity.bindRecordItem(drawable, (ViewHolder) o, (EZCloudRecordFile) o2);
  }
}
