/*
 * A Preference click listener bound to one YsSetFragment that forwards each clicked Preference to
 * YsSetFragment.handlePreferenceClick and returns its result; by Android's contract, true marks
 * the click as handled.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import android.preference.Preference;

final class PreferenceClickListener implements Preference.OnPreferenceClickListener {
  private final YsSetFragment owner;

  private PreferenceClickListener(YsSetFragment owner) {
    this.owner = owner;
  }

  public static Preference.OnPreferenceClickListener of(YsSetFragment owner) {
    return new PreferenceClickListener(owner);
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    return YsSetFragment.handlePreferenceClick(owner, preference);
  }
}
