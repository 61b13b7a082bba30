/*
 * Dialog button handler that installs an already downloaded APK: any click hands the stored
 * context and file to UpdateUtils.installApk, whichever button it is bound to.
 */
package com.brirebex.smarthome.wifiapp.user.update;

import android.content.Context;
import android.content.DialogInterface;

import com.brirebex.smarthome.base.update.UpdateUtils;

import java.io.File;

final class ApkInstallListener implements DialogInterface.OnClickListener {
  private final Context context;
  private final File file;

  private ApkInstallListener(Context context, File file) {
    this.context = context;
    this.file = file;
  }

  public static DialogInterface.OnClickListener create(Context context, File file) {
    return new ApkInstallListener(context, file);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    UpdateUtils.installApk(context, file);
  }
}
