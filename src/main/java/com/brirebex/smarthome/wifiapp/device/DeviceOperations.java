/*
 * Runs the dialog-driven actions of a device screen: deleting (unbinding) a device, renaming it,
 * showing its details and looking up its admin phone. It reaches the activity only through a weak
 * reference and takes two API services from the application component. A public method shows a
 * dialog, and the dialog's listener objects call back into static helpers here. Those helpers
 * start an Rx request. The request's result and error callbacks return through more static helpers
 * to private methods, which toast the outcome and post events on AppEventBus.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.base.AppEventBus;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.base.util2.ToastUtils;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.BindModifyRequest;
import com.brirebex.smarthome.base.entity.http.DeviceAdminRequest;
import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;
import com.brirebex.smarthome.base.entity.http.DeviceDisbindRequest;
import com.brirebex.smarthome.base.entity.http.DeviceDisbindResponse;
import com.brirebex.smarthome.base.event.DeviceDisbindEvent;
import com.brirebex.smarthome.base.event.DeviceInfoRefreshEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppComponent;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.DeviceInfoManager.DeviceRequest;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template.InputDialogHelper;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.schedulers.Schedulers;

public class DeviceOperations {

    /**
     * Weak so that this object does not keep the screen alive. Most UI steps first check
     * isActivityAlive, which turns false once the activity has been collected.
     */
    WeakReference<BaseActivity> activityRef;

    /**
     * Used only for the admin lookup. The api field serves unbinding and renaming.
     */
    private RxApiService service;
    private DeviceSceneService api;

    public DeviceOperations(BaseActivity baseActivity) {
        activityRef = new WeakReference<>(baseActivity);
        template = new InputDialogHelper(baseActivity);
        AppComponent appComponent = AppApplication.getInstance().getAppComponent();
        api = appComponent.getStatsApi();
        service = appComponent.getDeviceApi();
    }

    private boolean isActivityAlive() {
        return activityRef != null && activityRef.get() != null;
    }

    public void confirmDelete(final String deviceId, final String deviceIdPid) {
        if (isActivityAlive()) {
            // ConfirmDialogAction carries both ids, so onDeleteConfirmed gets them back when the
            // positive button is pressed.
            showDeleteDialog(ConfirmDialogAction.create(DeviceOperations.this, deviceId, deviceIdPid));
        }
    }

    static void onDeleteConfirmed(DeviceOperations operations, String deviceId, String deviceIdPid, DialogInterface dialog) {
        // The ids map by position. deviceId becomes parentId, which goes into the request and the
        // disbind event. deviceIdPid becomes deviceUUID, which is the first argument of the API
        // call.
        operations.disbindDevice(dialog, deviceId, deviceIdPid);
    }

    public void showDeleteDialog(Action1<DialogInterface> action) {
        if (isActivityAlive()) {
            new android.support.v7.app.AlertDialog.Builder(activityRef.get())
                    .setMessage(R.string.delete_tips)
                    .setPositiveButton(R.string.ok, DialogCancelListener.create(action))
                    .setNegativeButton(R.string.cancel, ButtonClickHandler.create(DeviceOperations.this))
                    .create().show();
        }
    }

    /**
     * The button id is dropped, so only the dialog reaches the action.
     */
    static void runDialogAction(Action1<DialogInterface> action, DialogInterface dialog, int which) {
        action.call(dialog);
    }

    public Observable<BaseResponse> modifyDeviceName(String deviceUuid, String deviceId, String newName) {
        return api.modifyDeviceBind(deviceUuid, new BindModifyRequest(deviceId, newName))
                .compose(RxTasks.ioToMainTransformer());
    }

    static void onRenameConfirmed(DeviceOperations operations, String deviceUuid, String deviceId, DialogInterface dialog,
            CharSequence input) {
        operations.modifyDeviceName(deviceUuid, deviceId, input.toString())
                .subscribe(BaseResponseAction.create(operations), StackTraceLogger.getInstance());
    }

    InputDialogHelper template;


    public void renameDevice(final String deviceId, String deviceUuid) {
        showRenameDialog(InputConfirmHandler.create(DeviceOperations.this, deviceUuid, deviceId));
        // This runs after showRenameDialog has made its own setCancelAction call, so of the two
        // calls this one comes last.
        template.setCancelAction(DialogDismissHandler.getInstance());
    }

    static void onRenameResult(DeviceOperations operations, BaseResponse response) {
        // A failed rename still posts the refresh event with the typed name and still hides the
        // input.
        int messageRes = response.isSuccess() ? R.string.rename_success : R.string.rename_failure;
        operations.activityRef.get().showToast(BaseContext.getResources2().getString(messageRes));
        DeviceInfoRefreshEvent event = new DeviceInfoRefreshEvent();
        event.deviceName = operations.template.getInput();
        AppEventBus.post(event);
        operations.template.setVisible(false);
    }

    static void onRenameCancelled(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void showRenameDialog(Action2<DialogInterface, CharSequence> action) {
        template.showInput(BaseContext.getResources2().getString(R.string.rename), BaseContext.getResources2().getString(R.string.please_input_word), InputSubmitHandler.create(DeviceOperations.this, action));
        template.setCancelAction(DialogCancelHandler.getInstance());
    }

    static void onInputSubmitted(DeviceOperations operations, Action2<DialogInterface, CharSequence> action,
            CharSequence input) {
        // The submit callback receives only the text, so the helper's dialog field is passed along
        // with it.
        action.call(operations.template.dialog, input);
    }

    static void onInputCancelled(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void disbindDevice(final DialogInterface dialogInterface, final String parentId, final String deviceUUID) {

        // The confirm dialog is closed first, even when the activity is gone and no request
        // follows.
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }

        if (isActivityAlive()) {

            DeviceDisbindRequest req = new DeviceDisbindRequest(parentId);

            Observable<DeviceDisbindResponse> ob = api.disbindDevice(deviceUUID, req);

            showProgress();

            // The call runs on the IO scheduler and the callbacks run on the main thread. doOnNext
            // posts the disbind event before the result handler runs. The transformer from
            // bindUntilDestroy2 is applied last before subscribing.
            ob.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(DisbindSuccessHandler.create(parentId))
                    .compose(activityRef.get().bindUntilDestroy2())
                    .subscribe(DisbindResultHandler.create(DeviceOperations.this), ErrorAction.create(DeviceOperations.this));

        }
    }

    static void postDisbindEvent(String parentId, DeviceDisbindResponse response) {
        // Only a successful response posts the event. A failed one is reported by
        // showDisbindResult alone.
        if (response.disbindSuccess()) {
            AppEventBus.post(new DeviceDisbindEvent(parentId));
        }
    }

    private ProgressDialog mProgress;

    private void showProgress() {
        dismissProgress();
        if (isActivityAlive()) {
            Context context = activityRef.get();
            mProgress = new ProgressDialog(context, R.style.Ui_Progress_Theme);
            mProgress.setCancelable(true);
            mProgress.setCanceledOnTouchOutside(false);
            mProgress.setMessage("正在删除...");
        }
    }

    private void dismissProgress() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }


    private void showDisbindResult(DeviceDisbindResponse response) {
        dismissProgress();

        // Success shows the fixed success text. A failure shows the server's msg when it is
        // non-empty, and the fixed failure text otherwise.
        if (response.disbindSuccess()) {
            ToastUtils.showShortToast(BaseContext.getResources2().getString(R.string.delete_success));

        } else if (TextUtils.isEmpty(response.msg)) {
            ToastUtils.showShortToast(BaseContext.getResources2().getString(R.string.delete_failure));
        } else {

            ToastUtils.showShortToast(response.msg);
        }


    }

    private void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The throwable is not shown, so every error gives the same failure toast.
     */
    private void showDisbindError(Throwable throwable) {
        dismissProgress();

        ToastUtils.showShortToast(BaseContext.getResources2().getString(R.string.delete_failure));

    }

    public void showDeviceInfo(BaseActivity activity, String deviceUuid) {


        DeviceUUIDInfo info = activity.getDeviceInfoProvider().getDeviceBySn(deviceUuid);

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
        builder.setTitle("设备信息");
        String msg = "设备名称：" + info.deviceInfo.deviceName();
        msg += "\n设备uuid：" + info.deviceInfo.uuid();
        msg += "\n设备feedid：" + info.deviceInfo.feedId();
        msg += "\n设备pfeedid：" + info.deviceInfo.pFeedId();
        msg += "\nuuid版本号：" + "A";
        msg += "\n厂家代码：" + info.uuidaInfo.uuida.brand;
        msg += "\n设备类型：" + info.uuidaInfo.uuida.device;
        msg += "\n设备型号：" + info.uuidaInfo.uuida.model;
        // sourceLinkType 1 is the only value counted as WiFi, and the same field selects the
        // version lines below.
        msg += "\n是否WiFi设备：" + (info.uuidaInfo.uuida.sourceLinkType==1?"是":"否");
        msg += "\n是否在线：" + (activity.getOnlineChecker().isOnline(info) ? "在线" : "不在线");


        long feedId = info.deviceInfo.feedId();

        // Type 1 adds the program version and also the hardware version, except for
        // UUIDA.ATARWSA1. Type 4 adds the module version. Any other type adds no version line.
        switch (info.uuidaInfo.uuida.sourceLinkType) {
            case 1:
                msg += formatInfoLine("设备程序版本号", feedId, "_soft_version");
                if (info.uuidaInfo.uuida != UUIDA.ATARWSA1) {
                    msg += formatInfoLine("设备硬件版本号", feedId, "_hard_version");
                }
                break;
            case 4:
                msg += formatInfoLine("模块版本号", feedId, "_module_version");
                break;
            default:
                break;
        }


        builder.setMessage(msg);
        builder.setPositiveButton("确定", DialogConfirmListener.getInstance());
        builder.create().show();
    }

    static void onDeviceInfoConfirmed(DialogInterface dialog, int which) {}

    /**
     * 获取设备管理员手机
     */
    public void fetchAdminPhone(BaseActivity activity, String feedId, String uuid, Action1<String> setAdminPhoneAction) {

        // The third request field is sent empty.
        DeviceAdminRequest request = new DeviceAdminRequest(feedId, uuid, "");
        service.getDeviceAdmin(request)
                .compose(RxTasks.ioToMainTransformer()).subscribe(
                DeviceAdminAction.create(setAdminPhoneAction, activity),
                StackTracePrinter.getInstance()
        );
    }

    static void onAdminPhoneResult(Action1<String> setAdminPhoneAction, BaseActivity activity, DeviceAdminResponse response) {
        // With no callback, a successful answer is shown in a dialog. A failed answer is reported
        // to the callback as null, or dropped when there is no callback.
        if (response.isSuccess()) {
            String adminphone = response.adminphone;
            if (setAdminPhoneAction != null) {
                setAdminPhoneAction.call(adminphone);
            } else {
                new android.support.v7.app.AlertDialog.Builder(activity).setMessage("设备主账号:\t" + adminphone)
                        .setPositiveButton(R.string.ok, null).show();
            }
        } else if (setAdminPhoneAction != null) {
            setAdminPhoneAction.call(null);
        }
    }

    /**
     * Reads the cached DeviceRequest for this feed and key and uses its secret field as the value.
     * If the entry is missing or its secret is empty, the value stays blank. For example, feed 42
     * with an uncached "_soft_version" yields a line holding just the label and an empty value.
     */
    private String formatInfoLine(String lineName, long feedId2, String key) {
        String lineValue = "";

        DeviceRequest deviceRequest = AppApplication.getInstance().getDeviceCache().getDeviceRequest(feedId2, key);
        if (deviceRequest != null && !TextUtils.isEmpty(deviceRequest.secret)) {
            lineValue = deviceRequest.secret;
        }

        String msg = String.format("\n%s：%s", lineName, lineValue);
        return msg;
    }

    /**
     * Static entry points through which the listener and Rx objects reach the private methods
     * below.
     */
    static void onDeleteCancelled(DeviceOperations operations, DialogInterface dialog, int which) {
        operations.dismissDialog(dialog, which);
    }

    static void onDisbindResult(DeviceOperations operations, DeviceDisbindResponse response) {
        operations.showDisbindResult(response);
    }

    static void onDisbindError(DeviceOperations operations, Throwable throwable) {
        operations.showDisbindError(throwable);
    }
}
