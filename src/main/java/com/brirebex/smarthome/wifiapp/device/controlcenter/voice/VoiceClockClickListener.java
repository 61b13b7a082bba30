/*
 * Turns a click on one clock list row into a call to the adapter's static handleItemClick. It
 * passes along the adapter and row holder captured at creation, plus the view that was clicked, so
 * the handler knows which row fired.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.view.View;

final class VoiceClockClickListener implements View.OnClickListener {
  private final VoiceClockActivity.VoiceClockAdapter owner;
  private final VoiceClockActivity.ClockViewHolder target;

  private VoiceClockClickListener(VoiceClockActivity.VoiceClockAdapter owner, VoiceClockActivity.ClockViewHolder target) {
    this.owner = owner;
    this.target = target;
  }

  public static View.OnClickListener create(VoiceClockActivity.VoiceClockAdapter owner, VoiceClockActivity.ClockViewHolder target) {
    return new VoiceClockClickListener(owner, target);
  }

  @Override
  public void onClick(View p1) {
    VoiceClockActivity.VoiceClockAdapter.handleItemClick(owner, target, p1);
  }
}
