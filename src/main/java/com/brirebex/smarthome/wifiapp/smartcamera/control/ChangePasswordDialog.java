/*
 * Shows a dialog for changing a camera's view password. The old password is checked against the
 * camera model, and the two new entries are checked against each other. The camera connection is
 * then asked to set the new password, and only on its success is the new password sent to the
 * server as the device's direct-connect password. Clicks go through onClick, and confirm runs
 * validateInput and then submitPasswordChange. A progress dialog stays open until the camera
 * callback and any server reply settle, and a successful reply finishes the host activity.
 * showChangePasswordDialog must run first, since it inflates the layout and binds the buttons and
 * fields.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.control;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DeviceActivatModifyRequest;
import com.brirebex.smarthome.base.event.BindModifyDeviceEvent;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.base.util2.ToastUtils;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.event.SingleToggleListener;
import com.brirebex.smarthome.wifiapp.smartcamera.iotc.HowResetActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.iotc.IotcCameraConnAction;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

/**
 * 监控密码管理
 */
public class ChangePasswordDialog implements View.OnClickListener {

    /**
     * Held weakly so the dialog does not keep the activity alive; getActivity yields null once it
     * is collected, which the click and reply handlers check before using it.
     */
    private WeakReference<Activity> activityRef;
    private Button forgetPasswordButton;
    private Button cancelButton;
    private Button confirmButton;
    private EditText viewPasswordEdit;
    private EditText newPasswordEdit;
    EditText confirmPasswordEdit;

    String deviceId;
    private CameraModel cameraModel;
    private IotcCameraConnAction iotcController;

    private ProgressDialog progressDialog;

    public ChangePasswordDialog(CameraModel model, Activity activity, String deviceId) {
        activityRef = new WeakReference<>(activity);
        this.deviceId = deviceId;
        this.cameraModel = model;
        // Created once per dialog from the model and used later by startPasswordChange to push the
        // new password to the camera.
        iotcController = IotcCameraConnAction.create(model);
        apiService = AppApplication.getInstance().getApiComponent().getRxApiService();
    }

    private Context getContext() {
        return getActivity();
    }

    /**
     * Null when no reference was set or the activity has been garbage collected.
     */
    final Activity getActivity() {
        return this.activityRef != null ? this.activityRef.get() : null;
    }


    private Dialog dialog;

    private void bindViews(View rootView) {
        this.forgetPasswordButton = ((Button) rootView.findViewById(R.id.forget_password_btn));
        this.cancelButton = ((Button) rootView.findViewById(R.id.password_cancel_btn));
        this.confirmButton = ((Button) rootView.findViewById(R.id.password_confirm_btn));

        this.viewPasswordEdit = ((EditText) rootView.findViewById(R.id.editText));
        this.newPasswordEdit = ((EditText) rootView.findViewById(R.id.password_editText));
        this.confirmPasswordEdit = ((EditText) rootView.findViewById(R.id.password_confirm_editText));

        this.forgetPasswordButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View paramView) {
        // Buttons are matched by identity against the bound fields, and any other view is ignored;
        // confirm submits only when validateInput returns true.
        if (paramView == this.forgetPasswordButton) {
            Intent localIntent = new Intent(getContext(), HowResetActivity.class);
            if (getActivity() != null) {
                getActivity().startActivity(localIntent);
            }
        } else if (paramView == this.cancelButton) {
            if (this.dialog != null) {
                this.dialog.dismiss();
            }
        } else if ((paramView == this.confirmButton) && (validateInput()))
            submitPasswordChange();
    }

    RxApiService apiService;

    private void submitPasswordChange() {
        this.startPasswordChange(this.iotcController, new SingleToggleListener() {
            @Override
            public void onToggle(boolean isSuccess) {
                if (isSuccess) {

                    // Reached only after the camera reports success; the server gets the confirm
                    // entry, which validateInput required to equal the new-password entry, under
                    // the fixed user admin.
                    DeviceActivatModifyRequest request = new DeviceActivatModifyRequest();
                    request.deviceid = deviceId;
                    request.directuser = "admin";
                    request.directpwd = getTextOf(confirmPasswordEdit);
                    request.token = AppApplication.getInstance().getToken();

                    // With no service there is no server update, so the progress dialog is closed
                    // and the flow ends here.
                    if (apiService == null) {
                        dismissProgress();
                        return;
                    }

                    // The first Action1 handles the server reply and the second any error, each
                    // closing the progress dialog at the end.
                    apiService.modifyDeviceActivat(request)
                            .compose(RxTasks.ioToMainTransformer())
                            .subscribe(new Action1() {
                                @Override
                                public void call(Object o) {
                                    BaseResponse baseResponse = (BaseResponse) o;
                                    if (baseResponse.isSuccess()) {
                                        //更新设备直联密码
                                        RxBusHelper.post2(new BindModifyDeviceEvent());
                                        // Finishing is skipped if the activity is gone or already
                                        // closing.
                                        if (getActivity() != null && !getActivity().isFinishing()) {
                                            getActivity().finish();
                                        }
                                    } else {
                                        ToastUtils.showShortToast("更改失败");
                                    }
                                    dismissProgress();
                                }
                            }, new Action1() {
                                @Override
                                public void call(Object o) {
                                    Throwable throwable = (Throwable) o;
                                    throwable.printStackTrace();
                                    ToastUtils.showShortToast("更改失败");
                                    dismissProgress();
                                }
                            });

                } else {
                    // The camera did not accept the change, so the server is never contacted.
                    ToastUtils.showShortToast("更改失败");
                    dismissProgress();
                }
            }
        });
    }

    /**
     * Does nothing when startPasswordChange has not yet created a progress dialog.
     */
    void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Closes both the progress dialog and the password dialog, for use by the host.
     */
    public void dismiss() {
        dismissProgress();
        if (dialog != null) {
            this.dialog.dismiss();
        }
    }

    private void startPasswordChange(IotcCameraConnAction iotcCameraConnAction, SingleToggleListener singleToggleListener) {
        // Each submit creates a new ProgressDialog and replaces the field, so dismissProgress
        // closes only the latest one.
        this.progressDialog = new ProgressDialog(getContext());
        this.progressDialog.setMessage("正在更改，请稍后");
        this.progressDialog.show();
        // Sends the old password and the new-password entry to the camera; the outcome arrives
        // later through the listener.
        if (iotcCameraConnAction != null)
            iotcCameraConnAction.setPassword(getTextOf(viewPasswordEdit), getTextOf(newPasswordEdit), singleToggleListener);
    }

    private String getTextOf(EditText editText) {
        // A null field reads as "" so the checks treat it as empty.
        return editText != null ? editText.getText().toString() : "";
    }

    private boolean isEmpty(EditText editText) {
        return TextUtils.isEmpty(getTextOf(editText));
    }

    /**
     * True means the check failed: the field is marked with the error and focused, and the caller
     * stops validating.
     */
    private boolean checkEmptyWithError(EditText editText, String error) {

        if (isEmpty(editText)) {
            editText.setError(error);
            editText.requestFocus();
            return true;
        }

        return false;
    }

    private void setErrorAndFocus(EditText editText, String error) {
        if (editText != null) {
            editText.setError(error);
            editText.requestFocus();
        }
    }

    /**
     * True means failure; for example "abc12" (length 5 < 6) fails and "abc123" passes.
     */
    private boolean checkMinLength(EditText editText, int minLength, String error) {

        if (isEmpty(editText) || getTextOf(editText).length() < minLength) {
            editText.setError(error);
            editText.requestFocus();
            return true;
        }

        return false;
    }

    /**
     * Checks run in order and stop at the first failure, so one field at a time shows an error;
     * the old password must equal cameraModel.getViewPwdWithDef().
     */
    boolean validateInput() {

        if (checkEmptyWithError(viewPasswordEdit, "请输入密码")) {
            return false;
        }

        if (!TextUtils.equals(viewPasswordEdit.getText().toString(), cameraModel.getViewPwdWithDef())) {
            viewPasswordEdit.setError("密码错误");
            viewPasswordEdit.requestFocus();
            return false;
        }

        if (checkMinLength(newPasswordEdit, 6, "请输入至少6位的密码")) {
            return false;
        }
        if (checkMinLength(confirmPasswordEdit, 6, "请输入至少6位的密码")) {
            return false;
        }

        if (checkEmptyWithError(confirmPasswordEdit, "请输入密码")) {
            return false;
        }

        // Compares text content; for example "123456" against "123457" fails and marks the confirm
        // field.
        if (!TextUtils.equals(confirmPasswordEdit.getText(), newPasswordEdit.getText())) {
            setErrorAndFocus(confirmPasswordEdit, "两次输入的密码不一致");
            return false;
        }

        return true;
    }

    public void showChangePasswordDialog() {

        // Without a model no dialog is built, so the buttons stay unbound and onClick is never
        // triggered.
        if (cameraModel == null) {
            return;
        }

        android.support.v7.app.AlertDialog.Builder localAlertDialog = new android.support.v7.app.AlertDialog.Builder(getContext());

        // Inflated with no parent because the AlertDialog hosts the view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_changepwd_layout, null);

        bindViews(view);

        localAlertDialog.setView(view);

        // Kept so that cancel and dismiss can close it later.
        this.dialog = localAlertDialog.create();

        this.dialog.show();
    }
}
