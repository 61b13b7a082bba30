/*
 * Shows a lazily built input dialog for a camera password and sends the entered value through
 * RxApiService. showPasswordDialog wires PasswordErrorAction and SubmitPasswordAction into the
 * dialog; SubmitPasswordAction reads deviceManager and calls modifyPasswordRequest, and
 * PasswordModifiedAction hides dialog on success. Those action classes read dialog and
 * deviceManager directly, which is why both are package-visible.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DeviceActivatModifyRequest;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceInfoManager;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template.InputDialogHelper;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;

import rx.Observable;
import rx.functions.Action1;

public class CameraPasswordController {

    private RxApiService cameraApi;
    DeviceInfoManager deviceManager;
    InputDialogHelper dialog;

    public CameraPasswordController() {
        AppApplication appApplication = AppApplication.getInstance();
        this.cameraApi = appApplication.getAppComponent().getRxApiService();
        this.deviceManager = appApplication.getDeviceInfoManager();
    }

    public void showPasswordDialog(BaseActivity activity, CameraModel camera) {
        // The dialog is built only once per controller, so the camera and activity from the first
        // call stay bound to it; later calls with other arguments only show it again.
        if (dialog == null) {
            dialog = new InputDialogHelper(activity);

            Action1 action1 = PasswordErrorAction.getInstance();
            Action1 action2 = SubmitPasswordAction.create(this, camera, activity);
            dialog.buildDialog(BaseContext.getString2(R.string.dilaog_title_alert),
                    BaseContext.getString2(R.string.vi_password_hint), action1, action2);
        }

        dialog.setVisible(true);
    }

    /**
     * Builds the request from token, device id, account and new password, and returns the API
     * Observable composed with ioToMainTransformer; SubmitPasswordAction subscribes to it.
     */
    final Observable<BaseResponse> modifyPasswordRequest(String token,
                                                  String deviceId,
                                                  String account,
                                                  String password) {
        DeviceActivatModifyRequest request = new DeviceActivatModifyRequest(token,deviceId,account,password);
        return cameraApi.modifyDeviceActivat(request).compose(RxTasks
                .<BaseResponse>ioToMainTransformer());

    }
}
