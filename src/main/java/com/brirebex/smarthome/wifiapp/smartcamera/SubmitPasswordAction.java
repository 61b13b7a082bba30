/*
 * Runs when the password dialog submits text. It converts the entered CharSequence to a string,
 * looks up the device record by the camera's uid, and sends a password change request using the
 * app token, that record's device id and the camera's view account. The reply goes to
 * PasswordModifiedAction and errors go to StackTracePrinter4.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;

import rx.functions.Action1;

final class SubmitPasswordAction implements Action1 {
  private final CameraPasswordController controller;
  private final CameraModel model;
  private final BaseActivity activity;

  private SubmitPasswordAction(CameraPasswordController controller, CameraModel model, BaseActivity activity) {
    this.controller = controller;
    this.model = model;
    this.activity = activity;
  }

  public static Action1 create(CameraPasswordController controller, CameraModel model, BaseActivity activity) {
    return new SubmitPasswordAction(controller, model, activity);
  }

  @Override
  public void call(Object object) {
    CharSequence s = (CharSequence) object;
    AppApplication appApplication = AppApplication.getInstance();
    // No length or empty check happens here, so an empty entry is sent as an empty string.
    String password = s.toString();
    String deviceUUid = model.getDevUid();
      // The camera uid is matched as a camera serial against the device manager's records.
      DeviceUUIDInfo deviceUUIDInfo = controller.deviceManager.getDeviceByCameraSn(deviceUUid);
      // If no record matches, the submission is dropped: no request is sent and no message is
      // shown.
      if (deviceUUIDInfo != null) {
          controller.modifyPasswordRequest(appApplication.getToken(), deviceUUIDInfo
                  .getDeviceId(), model.getViewAccountWithDef(), password)
                  .subscribe(PasswordModifiedAction.create(controller, model, activity),
                          StackTracePrinter4.getInstance());

      }

  }
}
