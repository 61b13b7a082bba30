/*
 * Handles clicks on the about menu and picks the action from the fourth callback argument: 0 opens
 * the app's store listing, 1 runs an update check, any other value does nothing.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.set;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import rx.functions.Action4;

final class SettingAboutItemAction implements Action4 {
  private final SettingAboutActivity activity;

  private SettingAboutItemAction(SettingAboutActivity activity) {
    this.activity = activity;
  }

  public static Action4 create(SettingAboutActivity activity) {
    return new SettingAboutItemAction(activity);
  }

  @Override
  public void call(Object obj, Object obj2, Object obj3, Object obj4) {
    ViewGroup viewGroup = (ViewGroup) obj;
    View view = (View) obj2;
    Integer position = (Integer) obj3;
    Integer eventCode = (Integer) obj4;
    // A null fourth argument throws NullPointerException when it is unboxed here.
    switch (eventCode) {
      case 0: {
        Uri uri = Uri.parse("market://details?id=com.brirebex.smarthome.wifiapp.njjd");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK starts the store activity in a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
          // When no app handles the store link, the exception is swallowed and the click has no
          // visible effect.
          activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
          // No app can open the store link on this device.
        }
      }
      break;
      case 1: {
        activity.presenter.checkVersion();
      }break;
      default:
        break;
    }
  }
}
