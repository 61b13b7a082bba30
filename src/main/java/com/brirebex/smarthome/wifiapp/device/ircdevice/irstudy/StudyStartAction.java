/*
 * Rx callback that fills an Intent. It holds the position, learn-mode flag, key name, uuid, delay,
 * enabled flag and result callback given to of. On each call it passes them, with the received
 * Intent, to IrDeviceStudyActivity.fillStudyIntent.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import android.content.Intent;

import rx.functions.Action1;

final class StudyStartAction implements Action1 {
  private final int position;
  private final boolean learnMode;
  private final String keyName;
  private final String uuid;
  private final long delay;
  private final boolean enabled;
  private final Action1 onResult;

  private StudyStartAction(int position, boolean learnMode, String keyName, String uuid,
      long delay, boolean enabled, Action1 onResult) {
    this.position = position;
    this.learnMode = learnMode;
    this.keyName = keyName;
    this.uuid = uuid;
    this.delay = delay;
    this.enabled = enabled;
    this.onResult = onResult;
  }

  public static Action1 of(int position, boolean learnMode, String keyName, String uuid,
      long delay, boolean enabled, Action1 onResult) {
    return new StudyStartAction(position, learnMode, keyName, uuid, delay, enabled, onResult);
  }

  @Override
  public void call(Object p1) {
    // p1 must be an Intent; any other value fails the cast with ClassCastException.
    IrDeviceStudyActivity.fillStudyIntent(position, learnMode, keyName, uuid, delay, enabled, onResult, (Intent) p1);
  }
}
