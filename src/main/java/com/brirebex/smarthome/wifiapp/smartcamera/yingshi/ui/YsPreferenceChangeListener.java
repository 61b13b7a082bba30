/*
 * A Preference change listener bound to one YsSetFragment that passes the changed Preference and
 * its proposed new value to YsSetFragment.handlePreferenceChange; by Android's preference
 * contract, a false result rejects the change.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import android.preference.Preference;

final class YsPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
  private final YsSetFragment owner;

  private YsPreferenceChangeListener(YsSetFragment owner) {
    this.owner = owner;
  }

  public static Preference.OnPreferenceChangeListener of(YsSetFragment owner) {
    return new YsPreferenceChangeListener(owner);
  }

  @Override
  public boolean onPreferenceChange(Preference preference, Object object) {
    return YsSetFragment.handlePreferenceChange(owner, preference, object);
  }
}
