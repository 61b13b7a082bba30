/*
 * A View.OnTouchListener bound to one CameraPlayFragment; every touch on the view goes to
 * CameraPlayFragment.handleTouch and its boolean is returned, where true tells Android the event
 * was consumed.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import android.view.MotionEvent;
import android.view.View;

final class PlayerTouchListener implements View.OnTouchListener {
  private final CameraPlayFragment owner;

  private PlayerTouchListener(CameraPlayFragment owner) {
    this.owner = owner;
  }

  public static View.OnTouchListener of(CameraPlayFragment owner) {
    return new PlayerTouchListener(owner);
  }

  @Override
  public boolean onTouch(View object, MotionEvent motionEvent) {
    return CameraPlayFragment.handleTouch(owner, object, motionEvent);
  }
}
