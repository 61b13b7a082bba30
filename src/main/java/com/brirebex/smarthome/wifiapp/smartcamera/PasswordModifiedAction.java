/*
 * Handles the server reply to a camera password change sent by SubmitPasswordAction. On success it
 * hides the controller's dialog, stops all camera connections, removes the cached camera and its
 * state, posts a BindModifyDeviceEvent, shows a success toast and finishes the activity. On
 * failure it only shows the server message.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.event.BindModifyDeviceEvent;
import com.brirebex.smarthome.base.util2.ToastUtils;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.control.CameraSessionManager;
import com.brirebex.smarthome.wifiapp.smartcamera.control.CameraStateHelper;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;

import rx.functions.Action1;

final class PasswordModifiedAction implements Action1 {
  private final CameraPasswordController controller;
  private final CameraModel model;
  private final BaseActivity activity;

  private PasswordModifiedAction(CameraPasswordController controller, CameraModel model, BaseActivity activity) {
    this.controller = controller;
    this.model = model;
    this.activity = activity;
  }

  public static Action1 create(CameraPasswordController controller, CameraModel model, BaseActivity activity) {
    return new PasswordModifiedAction(controller, model, activity);
  }

  @Override
  public void call(Object object) {
    BaseResponse baseResponse = (BaseResponse) object;
    if (baseResponse.isSuccess()) {
      // dialog is non-null here, because showPasswordDialog builds it before SubmitPasswordAction,
      // and so this action, can ever run.
      controller.dialog.setVisible(false);
      CameraStateHelper.getInstance().stopAll();//需要把设备断掉
      CameraSessionManager.getInstance().removeCamera(model);//清空我们本地缓存的设备
      CameraStateHelper.getInstance().removeDeviceState(model.getDevUid());//清除设备状态
      RxBusHelper.post2( new BindModifyDeviceEvent());
      ToastUtils.showShortToast(BaseContext.getString2(R.string.vi_modifypwd_success));
      // activity may be null; any Throwable from finish is printed and swallowed, so the success
      // path still completes.
      if (activity != null) {
        try {
          activity.finish();
        } catch (Throwable tr) {
          tr.printStackTrace();
        }
      }
    }else{
      // On failure the dialog stays visible and the server's msg field is shown unchanged.
      ToastUtils.showShortToast(baseResponse.msg);
    }
  }
}
