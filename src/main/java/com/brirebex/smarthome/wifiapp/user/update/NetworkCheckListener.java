/*
 * Handler for the download dialog's positive button that decides how the update download starts.
 * If UpdateDialogHelper reports a connected mobile data network, it opens a second dialog. The
 * confirm button of that dialog starts the download, and its cancel button uses the helper's
 * shared exit-or-dismiss listener. Otherwise the download service starts at once.
 */
package com.brirebex.smarthome.wifiapp.user.update;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.brirebex.smarthome.base.entity.http.CheckAppVersionResponse;
import com.brirebex.smarthome.base.update.UpdateUtils;

final class NetworkCheckListener implements DialogInterface.OnClickListener {
  private final UpdateDialogHelper owner;
  private final Context context;
  private final CheckAppVersionResponse response;

  private NetworkCheckListener(UpdateDialogHelper owner, Context context, CheckAppVersionResponse response) {
    this.owner = owner;
    this.context = context;
    this.response = response;
  }

  public static DialogInterface.OnClickListener create(UpdateDialogHelper owner, Context context, CheckAppVersionResponse response) {
    return new NetworkCheckListener(owner, context, response);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (owner.isNetworkConnected()) {
      // The stored context must be an Activity, or this cast throws.
      owner.showMobileDataDialog((Activity) context, UpdateInstallListener.create(context, response),
              owner.dialogClickListener);

    } else {
      UpdateUtils.startDownloadService(context, response);
    }
  }
}
