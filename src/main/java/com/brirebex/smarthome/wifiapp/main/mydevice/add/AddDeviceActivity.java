/*
 * Shows a list of addable device types with a QR-scan header, and turns each scan result into a
 * device-specific bind flow. A scan returned from CaptureActivity is normalized and passed to
 * AddDevicePresenter.handleScanResult, which calls back one of this view's methods. Those
 * callbacks open smartlink, cat-eye or camera screens, check and bind cameras, or send a bind
 * request to the server. The activity registers with RxBusHelper in onCreate and, in onDestroy,
 * unregisters and detaches the presenter. It finishes itself after a successful bind or a matching
 * SpecialActFinishEvent, and the read-phone-state permission gates camera binding and initializes
 * the camera SDK.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.add;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.BindDeviceRequest;
import com.brirebex.smarthome.base.entity.http.PadDeviceBindResponse;
import com.brirebex.smarthome.base.event.BindNewDeviceEvent;
import com.brirebex.smarthome.base.event.SpecialActFinishEvent;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.SingleTypeAdapter;
import com.brirebex.smarthome.base.util.recyclerview.SpacingItemDecoration;
import com.brirebex.smarthome.device.uuida.DeviceAdd;
import com.brirebex.smarthome.device.uuida.DeviceUUIDAConstant;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.cateye.bind.DeviceBindCatEyeActivity;
import com.brirebex.smarthome.wifiapp.main.mydevice.DeviceDialogHost;
import com.brirebex.smarthome.wifiapp.main.mydevice.addguide.AddGuidesFirstActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.BindCameraAndConfigNetActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.CameraBindHelper;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui.YsLocalStore;
import com.brirebex.smarthome.wifiapp.smartlink.BindDeviceWifiSmartlinkActivity;
import com.brirebex.smarthome.wifiapp.zxing.activity.CaptureActivity;
import com.brirebex.smarthome.wifiapp.zxing.util.QrResultUtils;
import com.brirebex.smarthome.yslibrary.YsSdkInit;

import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AddDeviceActivity extends BaseActivity implements AddDeviceContract.AddDeviceView {

    AddDevicePresenter presenter;

    /**
     * Set by openCameraGuide to the scanned code before the camera guide opens. Because it is
     * static, it outlives this instance and is shared by every user of the class; nothing in this
     * activity reads it back.
     */
    public static String pendingDeviceCode;

    /**
     * Launches with request code 3, so the caller's onActivityResult receives the outcome under
     * that code.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AddDeviceActivity.class);
        activity.startActivityForResult(intent, 3);
    }

    @BindView(R.id.devicetypeRV)
    RecyclerView mDevicetypeRV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adddevice);

        ButterKnife.bind(this);
        RxBusHelper.register2(this);

        // Each DeviceAdd from DeviceUUIDAConstant.getAddList becomes a row showing its name and
        // icon resources; clicking a row opens the add guide for that type.
        SingleTypeAdapter<DeviceAdd> adapter = new SingleTypeAdapter.SingleTypeBuilder<DeviceAdd>()
                .setLayoutId(R.layout.main_item_devicetype)
                .setItems(DeviceUUIDAConstant.getAddList())
                .setPresenter(new SelectableList<>())
                .build((holder, value) -> {
                    holder.setTextRes(R.id.devicetypeTV, value.nameResId);
                    holder.setImageRes(R.id.devicetypeIV, value.iconResId);
                });

        adapter.setItemClickListener((group, itemView, data, pos) -> {
            AddGuidesFirstActivity.start(this, data);
        });

        // The scan entry is a header view inflated without a parent. throttleFirst drops clicks
        // that arrive within 250 ms of the last accepted one, so a double tap opens
        // CaptureActivity only once.
        View rv = getLayoutInflater().inflate(R.layout.item_adddevice_qr_scan, null, false);
        com.jakewharton.rxbinding.view.RxView.clicks(rv.findViewById(R.id.scanRV))
                .throttleFirst(250, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> CaptureActivity.start(AddDeviceActivity.this)
                        , throwable -> showShortToast("出现异常：\t" + throwable.getMessage()));
        adapter.setHeaderView(rv);

        mDevicetypeRV.addItemDecoration(new SpacingItemDecoration(this, 1));
        mDevicetypeRV.setLayoutManager(new LinearLayoutManager(this));
        mDevicetypeRV.setAdapter(adapter);

        // The presenter constructor calls attachView, which calls accept on this view; accept is
        // empty here, so the activity keeps its own reference instead. Checking the permission at
        // start initializes the camera SDK right away when the permission is already held.
        presenter = new AddDevicePresenter(this);
        checkPhoneStatePermission();
    }

    @Override
    public void accept(AddDeviceContract.Presenter presenter) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //扫描二维码
        if (requestCode == CaptureActivity.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // Only a non-empty result is normalized and parsed; an empty result never reaches
                // the presenter's error toast.
                String result = data.getStringExtra("result");
                if (!TextUtils.isEmpty(result)) {
                    String right = QrResultUtils.normalize(result);
                    presenter.handleScanResult(right);
                }
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            // A result under code 3 finishes this screen only when it carries isSuccess true;
            // otherwise the user stays on the list.
            boolean isBindSuccess = data.getBooleanExtra("isSuccess", false);
            if (isBindSuccess) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering stops SpecialActFinishEvent delivery to this instance. detachView nulls
        // the presenter's view, so the presenter must not be used after this point.
        RxBusHelper.unregister2(this);

        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void openSmartlink(String qrcodeValue, UUIDA uuida) {
        BindDeviceWifiSmartlinkActivity.launch(this, qrcodeValue);
    }

    @Override
    public void onSourceType5Device(String qrcodeValue, UUIDA uuida) {

    }

    @Override
    public void onSourceType4Device(String qrcodeValue, UUIDA uuida) {

    }

    @Override
    public void onUnknownDevice(String qrcodeValue) {
        // Codes that only UUIDA.isUnknownUUIDA recognizes take the same smartlink flow as
        // openSmartlink.
        BindDeviceWifiSmartlinkActivity.launch(this, qrcodeValue);
    }

    @Override
    public void onCatEyeDevice(String qrcodeValue, UUIDA uuida) {
        openCatEye();
    }

    private void openCatEye() {
        DeviceBindCatEyeActivity.start2(this);
    }

    @Override
    public void openCamera(String qrcodeValue, UUIDA uuida) {
        // The serial number is the scanned code with the type prefix removed, and replace removes
        // every occurrence, not just the leading one. ATARW4A1 and ATARW4A4 go to network
        // configuration, while ATARW4A2 and ATARW4A3 go through bindCamera with the validation
        // code stored locally for that serial.
        if (uuida == UUIDA.ATARW4A1) {
            String deviceSerialNo = qrcodeValue.replace(UUIDA.ATARW4A1.prefix, "");
            BindCameraAndConfigNetActivity.start(this, UUIDA.ATARW4A1, deviceSerialNo);
        } else if (uuida == UUIDA.ATARW4A2 || uuida == UUIDA.ATARW4A3) {
            // ATARW4A2 maps to index 0 and ATARW4A3 to index 1, matching the index that bindCamera
            // maps back to a UUIDA.
            int uuidaIndex = uuida == UUIDA.ATARW4A2 ? 0 : uuida == UUIDA.ATARW4A3 ? 1 : 0;
            String deviceSerialNo = qrcodeValue.replace(uuida.prefix, "");
            //萤石
            bindCamera(uuidaIndex, deviceSerialNo, YsLocalStore.getInstance().getValue(deviceSerialNo));
        } else if (uuida == UUIDA.ATARW4A4) {
            String deviceSerialNo = qrcodeValue.replace(UUIDA.ATARW4A4.prefix, "");
            BindCameraAndConfigNetActivity.start(this, UUIDA.ATARW4A4, deviceSerialNo);
        } else {
            showToastImmediately("uuida格式的摄像头,暂未实现");
        }
    }

    @Override
    public void openCameraGuide(String deviceCode) {
        AddGuidesFirstActivity.start(this, DeviceAdd.CAMERA);
        // startActivity only queues the guide, so setting the field right after still happens
        // before the guide screen runs.
        pendingDeviceCode = deviceCode;
    }

    @Override
    public void bindCamera(int uuidaIndex, String serialCode, String validataCode) {
        // When the permission is missing, the check requests it and this method does nothing more,
        // so a later scan is needed to bind. An index other than 0 or 1 is ignored. The device
        // code is the prefix plus the serial; checkBindStatus reports status 1 (already bound to
        // this account, toast) or 3 (CameraBindHelper performs the bind), and any other status
        // does nothing.
        if (checkPhoneStatePermission()) {
            UUIDA uuida = null;
            if (uuidaIndex == 0) {
                uuida = UUIDA.ATARW4A2;
            } else if (uuidaIndex == 1) {
                uuida = UUIDA.ATARW4A3;
            }
            if (uuida != null) {
                String deviceCode = uuida.prefix + serialCode;
                new DeviceDialogHost().setActivity(this).checkBindStatus(deviceCode, bindUntilDestroy2(),
                        (integer, o) -> {
                            if (integer == 1) {
                                showToastImmediately("该设备已与当前账户绑定");
                            } else if (integer == 3) {
                                new CameraBindHelper.Builder().setActivity(this)
                                        .setSerialCode(serialCode)
                                        .setValidateCode(validataCode)
                                        .setUuidaIndex(uuidaIndex)
                                        .build();
                            }
                        });
            }
        }
    }

    @Override
    public void bindDeviceByCode(String deviceCode, UUIDA uuida) {
        // Expects exactly four colon-separated fields: field 0 is dropped, and fields 1 to 3
        // become the uuida code, device type and secret. For example, "x:A:B:C" binds code A, type
        // B and secret C; any other field count is ignored without feedback.
        if (deviceCode != null) {
            String[] details = deviceCode.split(":");
            if (details.length == 4) {
                bindDevice(details[1], details[2], details[3]);
            }
        }
    }

    private void bindDevice(String deviceUuidaCode, String deviceType, String secret) {
        // Binds for the logged-in user with an empty final argument, runs the call on the io
        // scheduler and handles the reply on the main thread. On success it toasts, posts
        // BindNewDeviceEvent so other subscribers learn of the device, and finishes; a failed
        // response and a thrown error show the same failure toast.
        String userName = AppApplication.getInstance().getLoginName();
        BindDeviceRequest bindDeviceRequest = new BindDeviceRequest(deviceType,
                userName, deviceUuidaCode, secret, "");

        getDeviceManager().getDeviceApi().bindPadDevice(bindDeviceRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PadDeviceBindResponse>() {

                    @Override
                    public void call(PadDeviceBindResponse padDeviceBindResponse) {
                        if (padDeviceBindResponse.isSuccess()) {
                            showToastImmediately(AddDeviceActivity.this.getString(R.string.device_bind_success));
                            RxBusHelper.post2(new BindNewDeviceEvent(padDeviceBindResponse));
                            finish();
                        } else {
                            showToastImmediately(AddDeviceActivity.this.getString(R.string.hiflying_smartlinker_bind_failure));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showToastImmediately(AddDeviceActivity.this.getString(R.string.hiflying_smartlinker_bind_failure));
                    }
                });
    }

    @Override
    public void showQrError(String value) {
        Log.e(CaptureActivity.TAG, "bindDeviceError:" + value);

        // The raw value is logged under CaptureActivity's tag, and empty and non-empty values get
        // different toasts.
        if (TextUtils.isEmpty(value)) {
            showToastImmediately("二维码为空!");
        } else {
            showToastImmediately("无效的二维码:" + value);
        }
    }

    /**
     * Returns true and initializes the camera SDK when READ_PHONE_STATE is held; otherwise it
     * requests the permission with code 1001 and returns false. The SDK init runs on every call
     * that finds the permission granted.
     */
    boolean checkPhoneStatePermission() {
        String[] need = new String[]{Manifest.permission.READ_PHONE_STATE};
        boolean hasPermissions = EasyPermissions.hasPermissions(this, need);
        if (hasPermissions) {
            YsSdkInit.init(AppApplication.getInstance(), false);
            return true;
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.show_pers_readphonestate), 1001, need);
            return false;
        }
    }

    /**
     * EasyPermissions invokes this for request 1001 once the permission is granted. It checks
     * again and initializes the SDK, or requests the permission once more if it is still missing.
     */
    @AfterPermissionGranted(1001)
    private void onPhoneStatePermissionGranted() {
        String[] perms = {Manifest.permission.READ_PHONE_STATE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            YsSdkInit.init(AppApplication.getInstance(), false);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.show_pers_readphonestate), 1001, perms);
        }
    }

    @Subscribe
    public void onEvent(SpecialActFinishEvent event) {
        // Finishes only when the event targets this activity and it is not already finishing, so
        // repeated events do not call finish twice.
        if (event != null && event.isActMatch(this)) {
            if (!isFinishing()) {
                finish();
            }
        }
    }
}
