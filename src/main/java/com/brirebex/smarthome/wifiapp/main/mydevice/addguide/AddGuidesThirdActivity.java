/*
 * Third step of the device-adding guide. It reads a device code that is typed in or scanned,
 * checks it against the DeviceSubAdd passed in the intent and hands it to AddDevicePresenter. The
 * presenter answers through the AddDeviceView methods below, which open the matching bind screen
 * or bind directly. If the DeviceSubAdd is missing, onCreate closes the screen. A scanned camera
 * code is split into a serial and a verification code, which are saved in YsLocalStore and read
 * back by openCamera. A finished bind returns RESULT_OK with isSuccess=true to the caller.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.addguide;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.BindDeviceRequest;
import com.brirebex.smarthome.base.entity.http.DeviceAdminRequest;
import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;
import com.brirebex.smarthome.base.event.BindNewDeviceEvent;
import com.brirebex.smarthome.base.event.SpecialActFinishEvent;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.device.uuida.DeviceSubAdd;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.cateye.bind.DeviceBindCatEyeActivity;
import com.brirebex.smarthome.wifiapp.main.mydevice.DeviceDialogHost;
import com.brirebex.smarthome.wifiapp.main.mydevice.add.AddDeviceActivity;
import com.brirebex.smarthome.wifiapp.main.mydevice.add.AddDeviceContract;
import com.brirebex.smarthome.wifiapp.main.mydevice.add.AddDevicePresenter;
import com.brirebex.smarthome.wifiapp.smartcamera.BindCameraAndConfigNetActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsCameraBindHelper;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui.YsLocalStore;
import com.brirebex.smarthome.wifiapp.smartlink.BindDeviceWifiSmartlinkActivity;
import com.brirebex.smarthome.wifiapp.zxing.activity.CaptureActivity;
import com.brirebex.smarthome.wifiapp.zxing.util.ScanResultParser;
import com.brirebex.smarthome.yslibrary.YsSdkInit;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class AddGuidesThirdActivity extends BaseActivity implements AddDeviceContract.AddDeviceView {

  /**
   * Created in onCreate after ButterKnife binding, with this activity as its view, so its results
   * arrive in the callbacks of this class.
   */
  AddDevicePresenter presenter;
  @BindView(R.id.uuidET) EditText uuidET;
  @BindView(R.id.scanTV) TextView scanTV;
  @BindView(R.id.hintTV) TextView hintTV;
  @BindView(R.id.commitTV) TextView commitTV;
  /**
   * Device type chosen in an earlier step. It is non-null once onCreate gets past
   * loadDeviceFromIntent, and the click handlers dereference it without a check.
   */
  private DeviceSubAdd deviceSubAdd;

  /**
   * Returns false and starts nothing when deviceSubAdd is null. Otherwise it launches this screen
   * for a result under request code 3, passing the device in the "deviceSubAdd" extra that
   * loadDeviceFromIntent reads.
   */
  public static boolean startWithDevice(Activity activity, DeviceSubAdd deviceSubAdd) {
    if (deviceSubAdd == null) {
      return false;
    }
    Intent intent = new Intent(activity, AddGuidesThirdActivity.class);
    intent.putExtra("deviceSubAdd", deviceSubAdd);
    activity.startActivityForResult(intent, 3);
    return true;
  }

  /**
   * Returns false when there is no intent, no extras or no parcelable under "deviceSubAdd", which
   * lets onCreate finish before inflating any layout.
   */
  private boolean loadDeviceFromIntent() {
    final Intent intent = getIntent();
    if (intent == null || intent.getExtras() == null) {
      return false;
    }
    deviceSubAdd = getIntent().getParcelableExtra("deviceSubAdd");
    if (deviceSubAdd == null) {
      return false;
    }
    return true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (!loadDeviceFromIntent()) {
      finish();
      return;
    }
    setContentView(R.layout.activity_addguide2);
    ButterKnife.bind(this);
    presenter = new AddDevicePresenter(this);

    applyDeviceTypeVisibility();

    // Paired with unregister2 in onDestroy.
    RxBusHelper.register2(this);

    // 自动填入暂存的设备编号
    if (!TextUtils.isEmpty(AddDeviceActivity.pendingDeviceCode)) {
      uuidET.setText(AddDeviceActivity.pendingDeviceCode);
      // Cleared after use so that the pending code fills only this screen. onDestroy clears it as
      // well.
      AddDeviceActivity.pendingDeviceCode = null;
    }
  }

  /**
   * 音乐帕：显示对应提示文，隐藏编号输入和确定按钮
   */
  private void applyDeviceTypeVisibility() {
    // Only ATARWAA1 hides the code field and the commit button. That type is bound straight from
    // the scan result in onActivityResult instead.
    if (deviceSubAdd.uuida != null && deviceSubAdd.uuida == UUIDA.ATARWAA1) {
      hintTV.setText(R.string.addmusicpaddevice_msg);
      uuidET.setVisibility(View.GONE);
      commitTV.setVisibility(View.GONE);
    }
  }

  @OnClick({R.id.scanTV, R.id.commitTV})
  public void OnClick(View view) {
    switch (view.getId()) {
      case R.id.scanTV:
        CaptureActivity.start(this);
        break;
      case R.id.commitTV:
        // 萤石摄像头：先查询绑定状态并开通萤石服务，开通成功后再提交编号
        if (deviceSubAdd.uuida == UUIDA.ATARW4A2
            || deviceSubAdd.uuida == UUIDA.ATARW4A3) {
          // For the two camera types, submitUuid runs only when checkAdminAndRun finds the code
          // unbound and openService reports opened=true. The second callback shows a success or
          // failure toast based on the same flag.
          checkAdminAndRun(() -> {
            String phone = getApp().getUserInfo().getMobilephone();
            getDeviceManager().getYingshiService().openService(this, phone,
                opened -> {
                  if (opened) {
                    submitUuid();
                  }
                },
                opened -> showToastImmediately("开通萤石服务" + (!opened ? "失败" : "成功")));
          });
        } else {
          submitUuid();
        }
        break;
    }
  }

  /**
   * 查询设备的管理员绑定状态，设备未被绑定时再执行 afterAction。
   */
  private void checkAdminAndRun(final Action0 afterAction) {
    String text = uuidET.getText().toString();
    // Returns without running afterAction when the field is empty or the extracted code matches no
    // UUIDA.
    if (TextUtils.isEmpty(text)) return;
    String code = ScanResultParser.extractCode(text);
    UUIDA type = UUIDA.getUUIDA(code);
    if (type == null) return;
    DeviceAdminRequest request =
        new DeviceAdminRequest(getApp().getToken(), null, code);
    getDeviceManager().getDeviceApi().getDeviceAdmin(request)
        .compose(RxTasks.<DeviceAdminResponse>ioToMainTransformer())
        .subscribe(response -> {
              // A response that is not successful counts as not bound, so afterAction still runs.
              // Only a successful response with isBind set stops it, and the toast then depends on
              // whether adminphone equals this user's phone.
              boolean notBound = true;
              if (response.isSuccess() && response.isBind()) {
                notBound = false;
                if (!TextUtils.equals(getApp().getUserInfo().getMobilephone(), response.adminphone)) {
                  showToastImmediately("该设备已经与其他用户(" + response.adminphone + ")绑定!");
                } else {
                  showToastImmediately("当前设备已经添加");
                }
              }
              if (notBound && afterAction != null) {
                afterAction.call();
              }
            },
            Throwable::printStackTrace);
  }

  final void submitUuid() {
    String text = uuidET.getText().toString();
    // Empty input does nothing.
    if (!TextUtils.isEmpty(text)) {

      // 根据编号识别设备类型
      String uuid8 = ScanResultParser.extractCode(text);
      UUIDA uuida = UUIDA.getUUIDA(uuid8);

      if (uuida == null) {
        // 无法识别类型时，补上当前设备类型的前缀
        if (deviceSubAdd.uuida != null) {
          uuid8 = deviceSubAdd.uuida.prefix + uuid8;
        }
        presenter.handleScanResultWithSub(uuid8, deviceSubAdd);
      } else {
        // A code recognised as a different UUIDA from deviceSubAdd's is rejected with a toast
        // instead of being bound as that other type.
        if (deviceSubAdd.uuida == uuida) {
          presenter.handleScanResult(uuid8);
        } else {
          showLongToast("您输入的UUID与当前设备不符！");
        }
      }

    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Shows the extracted code, which applyScanResult may replace with a prefixed camera serial,
    // then moves the cursor to the end of the field.
    if (requestCode == CaptureActivity.REQUEST_CODE) {
      if (resultCode == RESULT_OK) { //RESULT_OK = -1
        String result = data.getStringExtra("result");
        if (!TextUtils.isEmpty(result)) {
          // 提取设备编号
          String uuid = ScanResultParser.extractCode(result);
          uuidET.setText(uuid);
          // 保存萤石验证码并回填编号
          applyScanResult(uuid);
          // uuidET光标最后
          int index = uuidET.getText().length();
          if (index > 0) {
            uuidET.setSelection(index);
          }
          // 音乐帕扫码后直接绑定
          if (deviceSubAdd != null && deviceSubAdd.uuida == UUIDA.ATARWAA1) {
            // Passes the extracted code itself, not the field text that applyScanResult may have
            // rewritten.
            presenter.handleScanResult(uuid);
          }
        }
      }
    } else if (requestCode == 3) {
      if (resultCode == RESULT_OK) { //RESULT_OK = -1
        // A child screen reported its outcome. Only isSuccess=true is forwarded, and this screen
        // then closes. A false value leaves this screen open.
        boolean isSuccess = data.getBooleanExtra("isSuccess", false);
        if (isSuccess) {
          Intent intent = new Intent();
          intent.putExtra("isSuccess", true);
          setResult(RESULT_OK, intent);
          finish();
        }
      }
    }
  }

  /**
   * 解析扫码结果：保存萤石 deviceSerial / validateCode，并把编号填回输入框。
   */
  private void applyScanResult(String uuid) {
    // Expects exactly {cameraIndex, deviceSerial, validateCode}. Any other shape, or an empty
    // serial or code, stores nothing and leaves the field as it is.
    Object[] params = presenter.parseCameraParams(uuid, deviceSubAdd);
    if (params == null || params.length != 3) return;
    String deviceSerial = (String) params[1];
    String validateCode = (String) params[2];
    Integer cameraIndex = (Integer) params[0];
    if (TextUtils.isEmpty(deviceSerial) || TextUtils.isEmpty(validateCode)) return;
    // Keyed by the bare serial, which is the key openCamera uses after stripping the prefix.
    YsLocalStore.getInstance().saveValue(deviceSerial, validateCode);
    // 填回输入框
    String fullUuid = null;
    // Index 0 maps to ATARW4A2 and index 1 to ATARW4A3, the same numbering that openCamera and
    // bindCamera use for type. Any other index leaves the extracted code in the field.
    if (cameraIndex == 0) {
      fullUuid = UUIDA.ATARW4A2.prefix + deviceSerial;
    } else if (cameraIndex == 1) {
      fullUuid = UUIDA.ATARW4A3.prefix + deviceSerial;
    }
    if (!TextUtils.isEmpty(fullUuid)) {
      uuidET.setText(fullUuid);
    }
  }

  /**
   * Binds through bindPadDevice under the logged-in name. On success it posts BindNewDeviceEvent,
   * returns isSuccess=true and finishes. A failed response or an error only shows a toast.
   */
  private void bindDevice(final String handlerId, final String uuid, final String code) {

    AppApplication application = AppApplication.getInstance();
    String username = application.getLoginName();

    BindDeviceRequest bindDeviceRequest = new BindDeviceRequest(uuid, username, handlerId, code, "");
    getDeviceManager().getDeviceApi().bindPadDevice(bindDeviceRequest)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            response -> {
              if (response.isSuccess()) {
                showToastImmediately(getString(R.string.device_bind_success));
                RxBusHelper.post2(new BindNewDeviceEvent(response));
                Intent intent = new Intent();
                intent.putExtra("isSuccess", true);
                setResult(RESULT_OK, intent);
                finish();
              } else {
                showToastImmediately(getString(R.string.hiflying_smartlinker_bind_failure));
              }
            },
            throwable -> showToastImmediately(getString(R.string.hiflying_smartlinker_bind_failure))
        );
  }

  @Override
  public void openSmartlink(String uuid, UUIDA deviceUuid) {
    BindDeviceWifiSmartlinkActivity.launch(this, uuid);
  }

  @Override
  public void onSourceType5Device(String uuid, UUIDA deviceUuid) {
    // 屏蔽行为
  }

  @Override
  public void onSourceType4Device(String uuid, UUIDA deviceUuid) {
    // 屏蔽行为
  }

  /**
   * Codes that are not recognised take the same smartlink path as openSmartlink.
   */
  @Override
  public void onUnknownDevice(String uuid) {
    BindDeviceWifiSmartlinkActivity.launch(this, uuid);
  }

  @Override
  public void onCatEyeDevice(String uuid, UUIDA deviceUuid) {
    // The uuid is not passed on; start2 receives only this activity.
    DeviceBindCatEyeActivity.start2(this);
  }

  @Override
  public void openCamera(String uuid, UUIDA deviceUuid) {

    if (deviceUuid == UUIDA.ATARW4A1) {
      // 输入的uuid需要去掉前缀
      uuid = uuid.replace(UUIDA.ATARW4A1.prefix, "");

      BindCameraAndConfigNetActivity.start(this, UUIDA.ATARW4A1, uuid);

    } else if (deviceUuid == UUIDA.ATARW4A2 || deviceUuid == UUIDA.ATARW4A3) {

      // 0 or 1 is the index that bindCamera maps back to ATARW4A2 or ATARW4A3.
      int type = deviceUuid == UUIDA.ATARW4A2 ? 0 : 1;
      // 萤石摄像头，输入的uuid需要去掉前缀
      uuid = uuid.replace(deviceUuid.prefix, "");
      // 取出保存的验证码
      String password = YsLocalStore.getInstance().getValue(uuid);
      // password is null when no scan stored a code for this serial. bindCamera passes it through
      // unchanged as the validate code.
      bindCamera(type, uuid, password);

    } else if (deviceUuid == UUIDA.ATARW4A4) {

      // 输入的uuid需要去掉前缀
      uuid = uuid.replace(UUIDA.ATARW4A4.prefix, "");

      BindCameraAndConfigNetActivity.start(this, UUIDA.ATARW4A4, uuid);

    } else {

      // Any other UUIDA reaching this method only gets a toast.
      showToastImmediately("uuida格式的摄像头,暂未实现");

    }
  }

  @Override
  public void openCameraGuide(String uuid) {
    // 没有当前设备时默认按 ATARW4A1 处理
    UUIDA type = deviceSubAdd != null ? deviceSubAdd.uuida : UUIDA.ATARW4A1;
    BindCameraAndConfigNetActivity.start(this, type, uuid);
  }

  @Override
  public void bindCamera(int type, final String uuid, final String code2) {

    // Without READ_PHONE_STATE this only requests the permission and returns. After the grant,
    // onPhoneStatePermissionGranted only initialises the SDK, so the bind has to be triggered
    // again.
    if (checkPhoneStatePermission()) {

      UUIDA deviceUuid = null;
      // A type other than 0 or 1 leaves deviceUuid null, so nothing happens.
      if (type == 0) {
        deviceUuid = UUIDA.ATARW4A2;
      } else if (type == 1) {
        deviceUuid = UUIDA.ATARW4A3;
      }

      if (deviceUuid != null) {
        // checkBindStatus gets the prefixed code, while YsCameraBindHelper later gets the bare
        // serial.
        String uuid2 = deviceUuid.prefix + uuid;
        DeviceDialogHost deviceDialogHost = new DeviceDialogHost();
        deviceDialogHost
            .setActivity(this)
            .checkBindStatus(
                uuid2,
                bindUntilDestroy2(),
                (status, message) -> {
                  // Status 1 means the device is already bound to this account. The first and
                  // second guide screens are then closed through SpecialActFinishEvent, along with
                  // this one. Status 3 starts the camera bind, and any other status is ignored.
                  if (status == 3 || status == 1) {
                    if (status == 1) {
                      showToastImmediately("该设备已与当前账户绑定");
                      RxBusHelper.post2(new SpecialActFinishEvent(AddGuidesFirstActivity.class));
                      RxBusHelper.post2(new SpecialActFinishEvent(AddGuidesSecondActivity.class));
                      finish();
                    } else {
                      new YsCameraBindHelper.Builder()
                          .activity(this)
                          .deviceSerial(uuid)
                          .validateCode(code2)
                          .cameraType(type)
                          .start();
                    }
                  }
                }
            );
      }
    }
  }

  /**
   * 按冒号分隔的四段式编号绑定设备
   */
  @Override
  public void bindDeviceByCode(String code, UUIDA deviceUuid) {
    if (code == null) {
      return;
    }
    // For example, "a:h:u:c" binds with handlerId h, uuid u and code c, and the first part is
    // ignored. split drops trailing empty parts, so "a:h:u:" gives three parts and binds nothing.
    String[] mCodes = code.split(":");
    if (mCodes.length == 4) {
      bindDevice(mCodes[1], mCodes[2], mCodes[3]);
    }
  }

  @Override
  public void showQrError(String code) {
    Log.e(CaptureActivity.TAG, "bindDeviceError:" + code);
    // Shows the mismatch message whenever a current device is set, and the raw code otherwise.
    if (TextUtils.isEmpty(code)) {
      showToastImmediately("二维码为空!");
    } else {
      if (deviceSubAdd != null) {
        showToastImmediately("您输入的UUID与当前设备不符！");
      } else {
        showToastImmediately("无效的二维码:" + code);
      }
    }
  }

  @Override
  public void accept(AddDeviceContract.Presenter presenter) {

  }

  /**
   * If the permission is already held, it initialises the SDK on every call and returns true.
   * Otherwise it requests the permission under code 1001, the code onPhoneStatePermissionGranted
   * is tied to.
   */
  boolean checkPhoneStatePermission() {
    String[] perms = { Manifest.permission.READ_PHONE_STATE };
    if (EasyPermissions.hasPermissions(this, perms)) {
      // 已经有了，直接做
      YsSdkInit.init(AppApplication.getInstance(), false);
      return true;
    } else {
      // 没有授权
      EasyPermissions.requestPermissions(this, getString(R.string.show_pers_readphonestate),
          1001, perms);
      return false;
    }
  }

  /**
   * EasyPermissions invokes this after request 1001 is granted. It checks the permission again,
   * then initialises the SDK or asks once more.
   */
  @AfterPermissionGranted(1001)
  private void onPhoneStatePermissionGranted() {
    String[] perms = { Manifest.permission.READ_PHONE_STATE };
    if (EasyPermissions.hasPermissions(this, perms)) {
      // 已经有了，直接做
      YsSdkInit.init(AppApplication.getInstance(), false);
    } else {
      // 没有授权
      EasyPermissions.requestPermissions(this, getString(R.string.show_pers_readphonestate),
          1001, perms);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    RxBusHelper.unregister2(this);
    // Clears the shared pending code even if onCreate already used it or returned early.
    AddDeviceActivity.pendingDeviceCode = null;
  }
}
