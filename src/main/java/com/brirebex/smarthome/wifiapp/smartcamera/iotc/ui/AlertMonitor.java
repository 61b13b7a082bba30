/*
 * Video view extending Monitor that reports each touch to an optional extra listener before the
 * inherited handling runs, with no switch for turning that handling off.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tutk.IOTC.Monitor;

/**
 * 告警推送使用的播放器,以区别于实时视频播放器
 */
public class AlertMonitor extends Monitor {

  private View.OnTouchListener extraTouchListener;

  public AlertMonitor(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setExtraTouchListener(View.OnTouchListener listener) {
    extraTouchListener = listener;
  }

  @Override public boolean onTouch(View v, MotionEvent event) {
    // The listener's return value is discarded, so the parent's result alone decides whether the
    // touch is consumed.
    if (extraTouchListener != null) extraTouchListener.onTouch(this, event);
    return super.onTouch(v, event);
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    if (extraTouchListener != null) extraTouchListener.onTouch(this, event);
    return super.onTouchEvent(event);
  }
}
