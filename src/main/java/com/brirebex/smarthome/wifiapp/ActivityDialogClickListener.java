/*
 * Turns a dialog button click into a call to AppApplication.onActivityDialogClick, carrying the
 * application and activity captured when the listener was made.
 */
package com.brirebex.smarthome.wifiapp;

import android.app.Activity;
import android.content.DialogInterface;

final class ActivityDialogClickListener  implements DialogInterface.OnClickListener {
  private final AppApplication application;

  private final Activity activity;

  private ActivityDialogClickListener(AppApplication application, Activity activity) {
    this.application = application;
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(AppApplication application, Activity activity) {
    return new ActivityDialogClickListener(application,activity);
  }

  @Override
  public void onClick(DialogInterface p1, int p2) {
    // The dialog and the clicked button index are passed on unchanged, after the stored
    // application and activity.
    AppApplication.onActivityDialogClick(
        application, activity, p1, p2);
  }
}
