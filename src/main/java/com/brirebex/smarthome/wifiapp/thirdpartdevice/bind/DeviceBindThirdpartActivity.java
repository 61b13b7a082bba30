/*
 * Lets a logged-in user bind a third-party device by its id and password; the launch extras pick
 * the device kind, and that kind decides which fields show, whether a password is required and
 * what the activation request carries. A click runs checkBindAdmin, which asks the server who
 * already owns the device and may ask the user before going on. startBind then, for two of the
 * kinds, first adds the device through the Yingshi service before activateDevice runs.
 * activateDevice sends the activation, chains its result into a blocking bind call, and on success
 * announces the new device and opens MainActivity; both network chains are dropped when the
 * activity is destroyed.
 */
package com.brirebex.smarthome.wifiapp.thirdpartdevice.bind;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.DeviceAdminRequest;
import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;
import com.brirebex.smarthome.base.entity.http.DeviceBindResponse;
import com.brirebex.smarthome.base.entity.http.DeviceThirdActivatRequest;
import com.brirebex.smarthome.base.entity.http.DeviceThirdActivatResponse;
import com.brirebex.smarthome.base.event.BindNewDeviceEvent;
import com.brirebex.smarthome.base.event.SpecialActFinishEvent;
import com.brirebex.smarthome.base.util.ActivityNavigator;
import com.brirebex.smarthome.device.pairing.ActivateException;
import com.brirebex.smarthome.device.pairing.HttpResponseException;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.main.MainActivity;
import com.brirebex.smarthome.wifiapp.main.mydevice.addguide.AddGuidesFirstActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.control.CameraSessionManager;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui.YsLocalStore;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 绑定第三方设备
 */
public class DeviceBindThirdpartActivity extends BaseActivity {

    @BindView(R.id.deviceBindBt)
    Button mDeviceBindBt;

    /**
     * Holds the device id, prefilled from the qrcode extra and locked when that extra is
     * non-empty.
     */
    @BindView(R.id.snidEt)
    EditText mSnidEt;

    @BindView(R.id.viewAccountEt)
    EditText mViewAccountEt;
    @BindView(R.id.viewPwdEt)
    EditText mViewPwdEt;

    /**
     * Copies the caller's bundle into the launch intent. readIntentExtras reads "qrcode", "password"
     * and "uuidaName" from it.
     */
    public static void start(final Activity activity, final Bundle bundle) {
        new ActivityNavigator().setActivity(activity)
                .setTargetClass(DeviceBindThirdpartActivity.class)
                .launch(new Action1() {
                    @Override
                    public void call(Object o) {
                        ((Intent) o).putExtras(bundle);
                    }
                });
    }

    /**
     * Device id from the qrcode extra; readIntentExtras only succeeds when it is non-empty.
     */
    String qrCode;
    /**
     * Prefilled password from the extras; when it is null or empty the password field takes focus
     * instead.
     */
    String devicePassword;

    /**
     * Device kind matched from the uuidaName extra; once onCreate gets past readIntentExtras it is
     * one of ATARW4A1 to ATARW4A4, so later code reads its prefix, brand, model and device with no
     * null check.
     */
    UUIDA uuidaType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are read before setContentView so an unusable launch finishes without inflating
        // the layout; the return keeps the rest of onCreate from running.
        if (!readIntentExtras()) {
            finish();
            return;
        }

        setContentView(R.layout.activity_thirddevice_bind);
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout, and setupViews relies on them.
        ButterKnife.bind(this);

        setupViews();
    }

    private void setupViews() {
        mSnidEt.setText(qrCode);
        // qrCode is never empty at this point, since readIntentExtras requires it, so the id field
        // is always locked to the scanned value.
        if (!TextUtils.isEmpty(qrCode)) {
            mSnidEt.setSelection(mSnidEt.length());
            mSnidEt.setEnabled(false);//不能修改
        }

        //去掉帐号控件
        ViewParent viewAccountTitle = mViewAccountEt.getParent();
        // Only the account input is hidden while its parent is shown; the account actually sent is
        // the fixed "admin" from onClick.
        if (viewAccountTitle instanceof View) {
            mViewAccountEt.setVisibility(View.GONE);
            ((View) viewAccountTitle).setVisibility(View.VISIBLE);
        }

        // These two kinds take no typed password; startBind reads their password from YsLocalStore
        // instead.
        if (uuidaType == UUIDA.ATARW4A2 || uuidaType == UUIDA.ATARW4A3) {
            mViewPwdEt.setVisibility(View.GONE);
        }

        // A supplied password is filled in with the cursor at its end; otherwise the empty field
        // gets focus.
        if (!TextUtils.isEmpty(devicePassword)) {

            mViewPwdEt.setText(devicePassword);
            mViewPwdEt.setSelection(devicePassword.length());

        } else if (mViewPwdEt != null) {
            mViewPwdEt.requestFocus();
        }
    }

    /**
     * Returns true only when qrcode is non-empty and uuidaName equals the name of one of the four
     * supported kinds, and uuidaType is set in exactly those cases. A missing intent, missing
     * extras, an empty code or an unknown name all give false, and onCreate then finishes.
     */
    public boolean readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                qrCode = extras.getString("qrcode");
                devicePassword = extras.getString("password");//可能是null
                if (!TextUtils.isEmpty(qrCode)) {
                    String uuidaName = extras.getString("uuidaName");
                    if (UUIDA.ATARW4A1.name().equals(uuidaName)) {
                        uuidaType = UUIDA.ATARW4A1;
                    } else if (UUIDA.ATARW4A2.name().equals(uuidaName)) {
                        uuidaType = UUIDA.ATARW4A2;
                    } else if (UUIDA.ATARW4A3.name().equals(uuidaName)) {
                        uuidaType = UUIDA.ATARW4A3;
                    } else if (UUIDA.ATARW4A4.name().equals(uuidaName)) {
                        uuidaType = UUIDA.ATARW4A4;
                    }
                    // Repeats the same four comparisons, so true is returned exactly when one of
                    // the branches above set uuidaType.
                    return UUIDA.ATARW4A1.name().equals(uuidaName)
                            || UUIDA.ATARW4A2.name().equals(uuidaName)
                            || UUIDA.ATARW4A3.name().equals(uuidaName)
                            || UUIDA.ATARW4A4.name().equals(uuidaName);
                }
            }
        }
        return false;
    }

    @OnClick({R.id.deviceBindBt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.deviceBindBt:

                // The account is always "admin"; for ATARW4A4 activateDevice replaces it with the
                // id.
                String uuid = mSnidEt.getText().toString();
                String account = "admin";

                String password = mViewPwdEt.getText().toString();

                checkBindAdmin(uuid, account, password);
                break;
        }
    }

    /**
     * 检查参数后查询设备已绑定的关系，
     * 已被绑定时给出提示，否则开始绑定
     */
    private void checkBindAdmin(final String uuid, final String account, final String password) {

        // The three session checks return silently with no message; only an empty id is reported
        // to the user.
        if (!getApp().isLoggedIn()) {
            return;
        }

        final String token = getApp().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }

        final String adminKey = getApp().getUserPhone();
        if (TextUtils.isEmpty(adminKey)) {
            return;
        }

        if (TextUtils.isEmpty(uuid)) {
            showShortToast("UUID不能为空");
            return;
        }


        //密码不能是空
        if (uuidaType == UUIDA.ATARW4A1) {
            // Only ATARW4A1 insists on a password here; the other kinds may go on with an empty
            // one.
            if (!checkPassword(password)) {
                return;
            }
        }

        // The lookup uses the id with the kind's prefix added once: with a prefix "XY", typed
        // "123" becomes "XY123", while "XY123" stays as is. The unprefixed uuid is what later goes
        // on to startBind.
        String prefixedUuid = uuid;
        if (!uuid.startsWith(uuidaType.prefix)) {
            prefixedUuid = uuidaType.prefix + uuid;
        }

        DeviceAdminRequest deviceAdminRequest = new DeviceAdminRequest(
                token, null, prefixedUuid);
        Log.e("DeviceBindThirdpart", "checkBindAdmin:" + deviceAdminRequest);

        // Runs on the io scheduler, delivers on the main thread, and is unsubscribed at DESTROY so
        // no dialog is built for a destroyed activity.
        getDeviceManager().getDeviceApi().getDeviceAdmin(deviceAdminRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))

                .subscribe(new Action1<DeviceAdminResponse>() {
                               @Override
                               public void call(DeviceAdminResponse deviceAdminResponse) {
                                   // Only a successful response that reports an existing binding
                                   // shows the dialog; any other response goes straight to
                                   // binding.
                                   if (deviceAdminResponse.isSuccess() && deviceAdminResponse.isBind()) {
                                       // Ownership is decided by comparing the server's admin
                                       // phone with the logged-in user's phone.
                                       boolean isBindToOneself = adminKey.equals(deviceAdminResponse.adminphone);
                                       AlertDialog.Builder builder = new AlertDialog.Builder(DeviceBindThirdpartActivity.this);
                                       builder.setMessage(isBindToOneself ? "该设备已与当前账户绑定" : "该设备已经与其他用户(" + deviceAdminResponse.adminphone + ")绑定!");
                                       builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                           @Override
                                           public void onClick(DialogInterface dialogInterface, int i) {
                                               RxBusHelper.post2(new SpecialActFinishEvent(AddGuidesFirstActivity.class));
                                               finish();
                                           }
                                       });
                                       if (!isBindToOneself) {
                                           //不是与自己绑定，则可以被其他账号覆盖
                                           builder.setNegativeButton("继续绑定", new DialogInterface.OnClickListener() {
                                               @Override
                                               public void onClick(DialogInterface dialogInterface, int i) {
                                                   startBind(token, uuid, account, password);
                                               }
                                           });
                                       }
                                       builder.create().show();


                                   } else {
                                       startBind(token, uuid, account, password);
                                   }

                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A failed lookup does not block binding; it proceeds as if the
                                // device were unbound.
                                startBind(token, uuid, account, password);
                            }
                        });
    }

    /**
     * Shows the pwd_not_empty message and returns false for null or empty input, true otherwise.
     */
    boolean checkPassword(String password) {
        //密码不能是空
        if (TextUtils.isEmpty(password)) {

            showToastImmediately(getString(R.string.pwd_not_empty));

            return false;
        }
        return true;
    }





    /**
     * validateInfo is the id as typed, without the prefix added. For ATARW4A2 and ATARW4A3 the
     * device is first added through addDevice2 with a password looked up in YsLocalStore by its
     * bare uid; activation runs only from that call's success action, and the error action shows
     * the string it receives. Other kinds activate at once.
     */
    final void startBind(final String token, final String validateInfo, final String account, final String password) {

        if (uuidaType == UUIDA.ATARW4A2 || uuidaType == UUIDA.ATARW4A3) {
            // replace removes every occurrence of the prefix, not only a leading one; an id typed
            // without the prefix is used unchanged.
            String uid = validateInfo.replace(uuidaType.prefix, "");
            String yingshiDevicePassword = YsLocalStore.getInstance().getValue(uid);
            getDeviceManager().getYingshiService().addDevice2(uid, yingshiDevicePassword, new Action0() {
                @Override
                public void call() {
                    activateDevice(token, validateInfo, account, password);
                }
            }, new Action1() {
                @Override
                public void call(Object o) {
                    showToastImmediately((String) o);
                }
            });
        } else {
            activateDevice(token, validateInfo, account, password);
        }

    }

    /**
     * 激活设备
     */

    final void activateDevice(final String token, final String validateInfo, final String account, final String password) {

        DeviceThirdActivatRequest deviceActivatRequest = new DeviceThirdActivatRequest();
        deviceActivatRequest.token = token;
        deviceActivatRequest.uuid = validateInfo;

        // Same prefix rule as in checkBindAdmin, since validateInfo arrives unprefixed.
        if (!deviceActivatRequest.uuid.startsWith(uuidaType.prefix)) {
            deviceActivatRequest.uuid = uuidaType.prefix + deviceActivatRequest.uuid;
        }

        deviceActivatRequest.brand = uuidaType.brand;
        deviceActivatRequest.model = uuidaType.model;
        deviceActivatRequest.device = uuidaType.device;


        // Only ATARW4A1 and ATARW4A4 send direct credentials: ATARW4A1 sends "admin" with the
        // password, and ATARW4A4 sends the unprefixed id as the user. Any camera session cached
        // under the prefixed id is removed before the request.
        if (uuidaType == UUIDA.ATARW4A1 || uuidaType == UUIDA.ATARW4A4) {
            deviceActivatRequest.directuser = account;
            if (uuidaType == UUIDA.ATARW4A4) {
                deviceActivatRequest.directuser = validateInfo;
            }
            deviceActivatRequest.directpwd = password;

            CameraSessionManager.getInstance().removeCameraByUid(deviceActivatRequest.uuid);
        }

        //添加第三方设备 来源
        deviceActivatRequest.source = String.valueOf(2);


        Log.e("DeviceBindThirdpart", "bind:" +  deviceActivatRequest);

        // Activation and bind form one chain on the io scheduler, so the blocking execute inside
        // flatMap stays off the main thread.
        getDeviceManager().getDeviceApi().thirdActivateDevice(deviceActivatRequest)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<DeviceThirdActivatResponse, Observable<DeviceBindResponse>>() {
                    @Override
                    public Observable<DeviceBindResponse> call(final DeviceThirdActivatResponse deviceActivatResponse) {
                        return Observable.create(new Observable.OnSubscribe<DeviceBindResponse>() {
                            @Override
                            public void call(Subscriber<? super DeviceBindResponse> subscriber) {
                                // An unsuccessful activation, or one without a result, fails the
                                // chain with an ActivateException built from that response.
                                if (deviceActivatResponse.isSuccess() && deviceActivatResponse.result != null) {
                                    Call<DeviceBindResponse> call = getDeviceManager().getWebSocketApi().bindDevice(token,
                                            deviceActivatResponse.result.feed_id,
                                            deviceActivatResponse.result.id,
                                            deviceActivatResponse.result.access_key);
                                    try {
                                        // execute blocks until the bind call returns; an
                                        // unsuccessful status becomes an HttpResponseException, a
                                        // missing body an ActivateException with no response, and
                                        // an IOException is passed on unchanged.
                                        Response<DeviceBindResponse> response = call.execute();
                                        if (!response.isSuccessful()) {
                                            subscriber.onError(new HttpResponseException(response));
                                            return;
                                        }

                                        DeviceBindResponse deviceBindResponse = response.body();
                                        if (deviceBindResponse == null) {
                                            subscriber.onError(new ActivateException(null));
                                        } else {
                                            subscriber.onNext(deviceBindResponse);
                                            subscriber.onCompleted();
                                        }
                                    } catch (IOException e) {
                                        subscriber.onError(e);
                                    }
                                } else {
                                    subscriber.onError(new ActivateException(deviceActivatResponse));
                                }
                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<DeviceBindResponse>() {
                               @Override
                               public void call(DeviceBindResponse deviceBindResponse) {
                                   // A bind response can arrive yet report failure; its code and
                                   // message are then shown as "code:msg" and the user stays on
                                   // this screen.
                                   if (deviceBindResponse.isSuccess()) {
                                       showToastImmediately(getString(R.string.device_bind_success));
                                       // Other screens learn of the new device through the bus
                                       // event before this one opens MainActivity and finishes.
                                       RxBusHelper.post2(new BindNewDeviceEvent(deviceBindResponse));
                                       Intent intent = new Intent(DeviceBindThirdpartActivity.this, MainActivity.class);
                                       startActivity(intent);
                                       finish();
                                   } else {
                                       showError(deviceBindResponse.code + ":" + deviceBindResponse.msg);
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Only an ActivateException with a non-empty message is shown as
                                // is; HTTP, IO and all other errors show the network_poor string.
                                if (throwable instanceof ActivateException && !TextUtils.isEmpty(throwable.getMessage())) {
                                    showToastImmediately(throwable.getMessage());
                                } else {
                                    showToastImmediately(getString(R.string.network_poor));
                                }
                            }
                        });
    }

    final void showError(String errorString) {
        showToastImmediately(errorString);
    }


}
