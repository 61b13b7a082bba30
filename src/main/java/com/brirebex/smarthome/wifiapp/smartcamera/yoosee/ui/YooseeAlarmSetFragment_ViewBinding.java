/*
 * Wires the alarm settings fragment's view fields to views in an inflated layout, and clears them
 * again. The constructor looks up each required id in the source view, casts the view to the
 * field's type and assigns it. unbind sets every field to null and drops the target reference.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class YooseeAlarmSetFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; that null is how a second unbind is detected.
   */
  private YooseeAlarmSetFragment target;

  public YooseeAlarmSetFragment_ViewBinding(YooseeAlarmSetFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or has a different
    // view type.
    target.isReceivePushSwitch = Utils.findRequiredViewAsType(source, R.id.isReceivePushSwitch, "field 'isReceivePushSwitch'", SwitchCompat.class);
    target.alarmVoiceOnTv = Utils.findRequiredViewAsType(source, R.id.alarmVoiceOnTv, "field 'alarmVoiceOnTv'", TextView.class);
    target.isMotionDetectSwitch = Utils.findRequiredViewAsType(source, R.id.isMotionDetectSwitch, "field 'isMotionDetectSwitch'", SwitchCompat.class);
    target.motionDectedStrengthSeekbar = Utils.findRequiredViewAsType(source, R.id.motionDectedStrengthSeekbar, "field 'motionDectedStrengthSeekbar'", SeekBar.class);
    target.pushAccountTitleLL = Utils.findRequiredViewAsType(source, R.id.pushAccountTitleLL, "field 'pushAccountTitleLL'", LinearLayout.class);
    target.pushInfoContainerLL = Utils.findRequiredViewAsType(source, R.id.pushInfoContainerLL, "field 'pushInfoContainerLL'", LinearLayout.class);
    target.pushInfoRootLL = Utils.findRequiredViewAsType(source, R.id.pushInfoRootLL, "field 'pushInfoRootLL'", LinearLayout.class);
    target.motionSeekbarLinear = Utils.findRequiredViewAsType(source, R.id.motionSeekbarLinear, "field 'motionSeekbarLinear'", LinearLayout.class);
    target.pushAccountArrowDownImg = Utils.findRequiredViewAsType(source, R.id.pushAccountArrowDownImg, "field 'pushAccountArrowDownImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    YooseeAlarmSetFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, fragment code that touches these views sees null; refreshBuzzerText checks
    // for that.
    target.isReceivePushSwitch = null;
    target.alarmVoiceOnTv = null;
    target.isMotionDetectSwitch = null;
    target.motionDectedStrengthSeekbar = null;
    target.pushAccountTitleLL = null;
    target.pushInfoContainerLL = null;
    target.pushInfoRootLL = null;
    target.motionSeekbarLinear = null;
    target.pushAccountArrowDownImg = null;
  }
}
