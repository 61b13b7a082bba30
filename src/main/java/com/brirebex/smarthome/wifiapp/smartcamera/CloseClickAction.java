/*
 * Click listener that finishes the activity behind the stored Context; that context must be an
 * Activity, or the cast in onClick throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.app.Activity;
import android.content.Context;
import android.view.View;

final class CloseClickAction implements View.OnClickListener {
  private final Context context;

  private CloseClickAction(Context context) {
    this.context = context;
  }

  public static View.OnClickListener create(Context context) {
    return new CloseClickAction(context);
  }

  @Override
  public void onClick(View view) {
    ((Activity) context).finish();
  }
}
