/*
 * Button handler that starts the download service for the stored version check response, whichever
 * button fires it. NetworkCheckListener attaches it to the mobile data warning, so confirming that
 * warning begins the download.
 */
package com.brirebex.smarthome.wifiapp.user.update;

import android.content.Context;
import android.content.DialogInterface;

import com.brirebex.smarthome.base.entity.http.CheckAppVersionResponse;
import com.brirebex.smarthome.base.update.UpdateUtils;

final class UpdateInstallListener implements DialogInterface.OnClickListener {
  private final Context context;
  private final CheckAppVersionResponse response;

  private UpdateInstallListener(Context context, CheckAppVersionResponse response) {
    this.context = context;
    this.response = response;
  }

  public static DialogInterface.OnClickListener create(Context context, CheckAppVersionResponse response) {
    return new UpdateInstallListener(context, response);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    UpdateUtils.startDownloadService(context, response);
  }
}
