/*
 * Settings screen for one camera, built from preferences and driven by the CameraModel passed
 * through newInstance. onCreate inflates the preferences, points every click at one listener, and
 * starts the cloud storage, SD storage, version and device voice loads. Blocking SDK calls are
 * wrapped as ThrowingSupplier and run through runAsync, which feeds results and errors to static
 * handle methods that take this fragment. The toggles send the checkbox's current state to the
 * device, and their failure handlers set the checkbox back to the opposite value.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.base.util2.ToastUtils;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.CloudRecordManager;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsCameraConnAction;
import com.brirebex.smarthome.yslibrary.bean.BaseBean;
import com.brirebex.smarthome.yslibrary.bean.CloundStorageBean;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceVersion;
import com.videogo.openapi.bean.EZStorageStatus;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class YsSetFragment extends PreferenceFragment {
  /**
   * Read from the "cameraModel" argument in onCreate; every remote call uses its devUid, so it
   * must be set before any load starts.
   */
  CameraModel cameraModel;

  private PreferenceManager preferenceManager;
  private SharedPreferences sharedPreferences;

  CheckBoxPreference motionDetectPref;
  Preference cloudStoragePref, sdStoragePref;
  CheckBoxPreference deviceVoicePref;
  CheckBoxPreference videoSafePref;
  Preference versionPref;

  /**
   * Both listeners are built when the fragment is constructed, before onCreate; their handlers
   * read the preference fields, so they only work once onCreate has assigned them.
   */
  Preference.OnPreferenceChangeListener changeListener =
      YsPreferenceChangeListener.of(this);
  Preference.OnPreferenceClickListener clickListener =
      PreferenceClickListener.of(this);

  EZOpenSDK ezOpenSdk;
  /**
   * Stays null until loadVersion delivers a non-null result; the version click checks for that.
   */
  EZDeviceVersion deviceVersion;
  int encryptStatus;

  /**
   * onCreate reads the model back under the same "cameraModel" key; without these arguments
   * getArguments() returns null and onCreate throws.
   */
  public static YsSetFragment newInstance(CameraModel model) {
    YsSetFragment fragment = new YsSetFragment();
    Bundle args = new Bundle();
    args.putParcelable("cameraModel", model);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    cameraModel = getArguments().getParcelable("cameraModel");

    // Must run before findPref, which returns null for a key that is not in the inflated resource,
    // and the listener calls below would then throw.
    addPreferencesFromResource(R.xml.pref_ys_camera_set);

    preferenceManager = getPreferenceManager();
    sharedPreferences = preferenceManager.getSharedPreferences();

    ezOpenSdk = EZOpenSDK.getInstance();

    motionDetectPref = findPref("motionDetectPref");
    cloudStoragePref = findPref("cloundStoragePref");
    sdStoragePref = findPref("sdStoragePref");
    deviceVoicePref = findPref("deviceVoicePref");
    // 设备翻转
    Preference screenFlipPref = findPref("screenFlipPref");
    videoSafePref = findPref("videoSafe");
    versionPref = findPref("versionPref");

    // All seven preferences share one click listener; handlePreferenceClick picks the action from
    // the key, so each key must match its case string exactly.
    motionDetectPref.setOnPreferenceClickListener(clickListener);
    cloudStoragePref.setOnPreferenceClickListener(clickListener);
    sdStoragePref.setOnPreferenceClickListener(clickListener);
    deviceVoicePref.setOnPreferenceClickListener(clickListener);
    screenFlipPref.setOnPreferenceClickListener(clickListener);
    videoSafePref.setOnPreferenceClickListener(clickListener);
    versionPref.setOnPreferenceClickListener(clickListener);

    motionDetectPref.setOnPreferenceChangeListener(changeListener);

    // Read synchronously from YsCameraConnAction's device info while onCreate runs, not through
    // runAsync.
    encryptStatus = YsCameraConnAction.getInstance(cameraModel)
        .getEZDeviceInfo()
        .getIsEncrypt();

    // A value of 1 checks the box; any other value leaves it unchecked.
    videoSafePref.setChecked(encryptStatus == 1);

    // The four loads are independent and asynchronous, so their results can arrive in any order.
    loadCloudStorage();

    loadStorageStatus();

    loadVersion();

    loadDeviceVoiceSetting();
  }

  private void loadCloudStorage() {
    CloudRecordManager recordManager = AppApplication.getInstance().getAppComponent()
        .getCameraCloud()
        .getRecordManager();
    int cameraNo = YsCameraConnAction.getInstance(cameraModel)
        .getCameraInfo()
        .getCameraNo();
    Observable<CloundStorageBean> storageObservable =
        recordManager.getStorageInfo(cameraModel.getDevUid(), cameraNo);
    // No scheduler is composed here, so handleCloudStorage runs on whatever thread getStorageInfo
    // delivers on.
    storageObservable.subscribe(CloudStorageConsumer.of(this), ErrorTraceConsumer.instance());
  }

  static void handleCloudStorage(YsSetFragment fragment, CloundStorageBean bean) {
    // An empty code or null data leaves the summary untouched; expireTime is compared with the
    // current epoch millis, so one ms in the future gives the first summary and now or earlier
    // gives the second.
    if (!TextUtils.isEmpty(bean.code) && bean.data != null) {
      if (bean.data.expireTime > System.currentTimeMillis()) {
        fragment.cloudStoragePref.setSummary("\u4e91\u5b58\u50a8\u6b63\u5e38\u4f7f\u7528");
      } else {
        fragment.cloudStoragePref.setSummary("\u4e91\u5b58\u50a8\u5df2\u8fc7\u671f");
      }
    }
  }

  static boolean handlePreferenceChange(YsSetFragment fragment, Preference preference, Object newValue) {
    if (preference == fragment.motionDetectPref) {
    }
    // Returning true lets the change through; the motion detect work is done by the click handler.
    return true;
  }

  // Dispatches preference clicks by preference key.
  static boolean handlePreferenceClick(YsSetFragment fragment, Preference preference) {
    // Switching on a String throws NullPointerException for a null key; every preference wired in
    // onCreate has a key.
    switch (preference.getKey()) {
      case "motionDetectPref":
        fragment.toggleMotionDetect();
        break;
      case "deviceVoicePref":
        fragment.toggleDeviceVoice();
        break;
      case "screenFlipPref":
        fragment.flipScreen();
        break;
      case "videoSafe":
        // CheckBoxPreference toggles itself before the click listener runs, so loadCachedValue
        // sends the new state; an error is handled as a failed result and undoes the toggle.
        fragment.runAsync(CachedValueSupplier.of(fragment), BooleanStateConsumer.of(fragment),
            new Action1<Throwable>() {
              @Override public void call(Throwable e) {
                handleBooleanState(fragment, false);
              }
            });
        break;
      case "versionPref":
        // Shows a toast only after the version has loaded and getIsNeedUpgrade() is 0; for any
        // other case the click does nothing.
        if (fragment.deviceVersion != null && fragment.deviceVersion.getIsNeedUpgrade() == 0) {
          ToastUtils.show("\u4e0d\u9700\u8981\u5347\u7ea7");
        }
        break;
      case "cloundStoragePref":
      // Clicks on the storage preferences do nothing, but the handler still returns true.
      case "sdStoragePref":
      default:
        break;
    }
    return true;
  }

  static Boolean loadCachedValue(YsSetFragment fragment) throws Exception {
    String devUid = fragment.cameraModel.getDevUid();
    String verifyCode = YsLocalStore.getInstance().getValue(devUid);
    // Looks up the verify code stored for this devUid and asks the SDK to set encryption to match
    // the checkbox.
    return fragment.ezOpenSdk.setDeviceEncryptStatus(devUid, verifyCode, fragment.videoSafePref.isChecked());
  }

  static void handleBooleanState(YsSetFragment fragment, Boolean success) {
    boolean checked = fragment.videoSafePref.isChecked();
    // On failure the checkbox is flipped back: a user who just checked it (checked true) ends up
    // unchecked.
    if (success) {
      ToastUtils.show((checked ? "" : "\u53d6\u6d88") + "\u89c6\u9891\u56fe\u7247\u52a0\u5bc6\u6210\u529f");
    } else {
      ToastUtils.show("\u89c6\u9891\u56fe\u7247\u52a0\u5bc6\u5931\u8d25");
      fragment.videoSafePref.setChecked(!checked);
    }
  }

  static List<EZStorageStatus> loadRecordList(YsSetFragment fragment) throws Exception {
    return fragment.ezOpenSdk.getStorageStatus(fragment.cameraModel.getDevUid());
  }

  private void loadStorageStatus() {
    Action1 action = RecordListConsumer.instance();
    ThrowingSupplier supplier = RecordListSupplier.of(this);
    // A failed storage query only changes the SD preference's summary; success prints the list
    // through handleRecordList and sets no summary.
    runAsync(supplier, action, PlayErrorForwarder.of(this));
  }

  static void handleRecordList(List<EZStorageStatus> list) {
    // Nothing is printed when CollectionUtils reports the list empty.
    if (!CollectionUtils.isEmpty(list)) {
      for (int index = 0; index < list.size(); index++) {
        EZStorageStatus status = list.get(index);
        System.out.println("YsSetFragment##index=" + status.getIndex() + "\tname=" + status.getName()
            + "\trate=" + status.getFormatRate() + "\tstatus=" + status.getStatus());
      }
    }
  }

  static void handlePlayError(YsSetFragment fragment, Throwable e) {
    // The throwable is ignored; any failure sets the same fixed summary.
    fragment.sdStoragePref.setSummary("\u672a\u627e\u5230Sd\u5361");
  }

  final void flipScreen() {
    ThrowingSupplier statusValueSupplier = StatusSupplier.of(this);
    Action1 action = IntStateConsumer.instance();
    Action1 playErrorConsumer = PlayErrorConsumer.instance();
    // Sends a single flip command and reports success or failure by toast only; no preference
    // state changes.
    runAsync(statusValueSupplier, action, playErrorConsumer);
  }

  static Integer loadStatus(YsSetFragment fragment) throws Exception {
    fragment.ezOpenSdk.controlVideoFlip(fragment.cameraModel.getDevUid(), 1,
        EZConstants.EZPTZDisplayCommand.EZPTZDisplayCommandFlip);
    // The constant 1 only signals that controlVideoFlip returned without throwing.
    return 1;
  }

  static void handleIntState(Integer result) {
    ToastUtils.show("\u7ffb\u8f6c\u6210\u529f");
  }

  static void onPlayError(Throwable e) {
    ToastUtils.show("\u7ffb\u8f6c\u5931\u8d25");
  }

  private void loadDeviceVoiceSetting() {
    // Stays disabled until the current status arrives, so a stale value cannot be toggled.
    // handlePlayResult re-enables it.
    deviceVoicePref.setEnabled(false);
    AppApplication.getInstance()
        .getAppComponent()
        .getCameraCloud()
        .getSoundSwitchStatus(cameraModel.getDevUid())
        .compose(RxTasks.ioToMainTransformer())
        .subscribe(PlayIntConsumer.of(this), StackTraceConsumer.instance());
  }

  /**
   * A status of 1 checks the box and any other value unchecks it; this is the only shown place
   * that re-enables the preference.
   */
  static void handlePlayResult(YsSetFragment fragment, Integer status) {
    fragment.deviceVoicePref.setChecked(status.intValue() == 1);
    fragment.deviceVoicePref.setEnabled(true);
  }

  private void loadVersion() {
    ThrowingSupplier supplier = ReadValueSupplier.of(this);
    Action1 action = DeviceVersionConsumer.of(this);
    // No error handler is passed, so a failure only prints a stack trace, leaving versionPref
    // unchanged and deviceVersion null.
    runAsyncQuietly(supplier, action);
  }

  final void toggleDeviceVoice() {
    Observable<BaseBean> switchObservable =
        AppApplication.getInstance().getAppComponent().getCameraCloud().setSoundSwitch(
            cameraModel.getDevUid(), deviceVoicePref.isChecked() ? 1 : 0)
            .compose(RxTasks.ioToMainTransformer());
    // Captured once so handleFlagError can revert to the opposite of the state that was sent.
    final boolean checked = deviceVoicePref.isChecked();
    switchObservable.subscribe(BaseBeanConsumer.instance(), FlagErrorConsumer.of(this, checked));
  }

  static void handleBaseBean(BaseBean bean) {
    // Only code "200" shows a toast; other codes neither toast nor revert the checkbox.
    if (TextUtils.equals(bean.code, "200")) {
      ToastUtils.show("\u8bbe\u7f6e\u8bbe\u5907\u63d0\u793a\u97f3\u6210\u529f");
    }
  }

  static void handleFlagError(YsSetFragment fragment, boolean checked, Throwable e) {
    ToastUtils.show("\u8bbe\u7f6e\u8bbe\u5907\u63d0\u793a\u97f3\u5931\u8d25");
    // Undoes the click: a request sent as checked (true) leaves the box unchecked.
    fragment.deviceVoicePref.setChecked(!checked);
  }

  static EZDeviceVersion readValue(YsSetFragment fragment) throws Exception {
    return fragment.ezOpenSdk.getDeviceVersion(fragment.cameraModel.getDevUid());
  }

  static void handleDeviceVersion(YsSetFragment fragment, EZDeviceVersion version) {
    // A null version leaves the summary and deviceVersion unchanged.
    if (version != null) {
      fragment.versionPref.setSummary(version.getCurrentVersion());
      fragment.deviceVersion = version;
    }
  }

  <T> T findPref(String key) {
    // Unchecked cast: a type that does not match the caller's variable throws ClassCastException
    // at the assignment, and a missing key returns null.
    return (T) preferenceManager.findPreference(key);
  }

  private <T> void runAsync(ThrowingSupplier<T> supplier, Action1<T> action, Action1<Throwable> throwableAction) {
    // The supplier only runs when the observable is subscribed, inside fromCallable, so its
    // exception arrives as onError; the work and the delivery use the schedulers set by
    // RxTasks.ioToMainTransformer.
    Observable.fromCallable(SupplierCallable.of(supplier))
        .compose(RxTasks.ioToMainTransformer())
        .subscribe(ActionForwarder.of(action), ErrorForwarder.of(throwableAction));
  }

  static void forwardAction(Action1 action, Object value) {
    // A null action drops the value silently.
    if (action != null) {
      action.call(value);
    }
  }

  static void forwardError(Action1 action, Throwable e) {
    // The stack trace is printed even when no error action is given, which is the runAsyncQuietly
    // case.
    e.printStackTrace();
    if (action != null) {
      action.call(e);
    }
  }

  final <T> void runAsyncQuietly(
      ThrowingSupplier<T> supplier, Action1<T> action) {
    runAsync(supplier, action, null);
  }

  void toggleMotionDetect() {
    // Captured once at click time so the success and error paths both compare against the state
    // that was sent.
    final boolean checked = motionDetectPref.isChecked();
    ThrowingSupplier supplier = FlagValueSupplier.of(this, checked);
    Action1 action = FlagConsumer.of(this, checked);
    // An error is treated the same as a false result from setDefence, so both revert the checkbox.
    runAsync(supplier, action, new Action1<Throwable>() {
      @Override public void call(Throwable e) {
        handleFlagResult(YsSetFragment.this, checked, false);
      }
    });
  }

  static Boolean loadFlagValue(YsSetFragment fragment, boolean checked) throws Exception {
    // Checked maps to the IPC open defence status and unchecked to the close status.
    return fragment.ezOpenSdk.setDefence(fragment.cameraModel.getDevUid(),
        checked ? EZConstants.EZDefenceStatus.EZDefence_IPC_OPEN : EZConstants.EZDefenceStatus.EZDefence_IPC_CLOSE);
  }

  static void handleFlagResult(YsSetFragment fragment, boolean checked, Boolean success) {
    // For example, checked true with success false shows the failure toast and sets
    // motionDetectPref back to unchecked.
    if (success) {
      ToastUtils.show((checked ? "" : "\u53d6\u6d88") + "\u5e03\u9632\u6210\u529f");
    } else {
      ToastUtils.show("\u5e03\u9632\u5931\u8d25");
      fragment.motionDetectPref.setChecked(!checked);
    }
  }

  /**
   * Allows SDK calls that throw checked exceptions; SupplierCallable adapts it for
   * Observable.fromCallable.
   */
  interface ThrowingSupplier<T> {
    T get() throws Exception;
  }
}
