/*
 * Routes camera broadcast Intents by their yoosee_type extra. Acknowledgement messages make it
 * send the matching query to the device through P2PHandler. Result messages are stored in
 * CameraSettingsManager and handed to the registered listeners as pooled YooseeSetBean objects. A
 * message it does not recognise goes to the single intent listener. There is one instance per
 * device uid, cached in a static map. handleIntent first writes messageType and resultCode into
 * fields, and the result-code setter actions read resultCode back during publishResult, so parsing
 * must come before publishing.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.p2p.core.P2PHandler;
import com.brirebex.smarthome.wifiapp.smartcamera.control.CameraSettingsManager;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.YooseeCameraController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.functions.Action1;

public class CameraCommandDispatcher {

    /**
     * Cache of dispatchers keyed by device uid, created on the first getInstance call; no code in
     * this class removes entries.
     */
    public static ArrayMap<String, CameraCommandDispatcher> sessions;
    private CameraSettingsManager settingsManager = CameraSettingsManager.getInstance();
    private Action1<Intent> intentListener;
    /**
     * Ring of ten reusable beans handed out by obtainCommand. A bean given to listeners is reset
     * and reused ten obtainCommand calls later, so listeners must copy any value they want to
     * keep.
     */
    private List<YooseeSetBean> commandPool = new CopyOnWriteArrayList<>();
    /**
     * Index of the pool entry handed out last; -1 means the next call returns entry 0.
     */
    private int poolIndex = -1;

    private CameraModel camera;
    private String devUid;
    private String password;
    private P2PHandler p2pHandler = P2PHandler.getInstance();
    private List<Action1<YooseeSetBean>> listeners = new CopyOnWriteArrayList<>();

    private String messageType;
    /**
     * Result extra of the last parsed Intent, -1 when absent; package-private so the ResultCode
     * setter actions can copy it into a bean.
     */
    int resultCode;

    /**
     * A listener already registered is not added again, so each one is called once per published
     * result.
     */
    public void addListener(Action1<YooseeSetBean> listener) {
        if (listeners != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * A null listener is ignored.
     */
    public void removeListener(Action1<YooseeSetBean> listener) {
        if (listeners != null && listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Returns the dispatcher cached for the camera's uid, creating and caching one on first use. A
     * later call with another CameraModel of the same uid gets the existing instance, which keeps
     * the first camera and its password.
     */
    public static CameraCommandDispatcher getInstance(CameraModel camera) {
        if (sessions == null) {
            sessions = new ArrayMap<>();
        }

        String devUid = camera.getDevUid();
        if (sessions.containsKey(devUid)) {
            return sessions.get(devUid);
        } else {
            CameraCommandDispatcher session = new CameraCommandDispatcher();
            session.setCamera(camera);
            session.initFromCamera();
            sessions.put(devUid, session);
            return session;
        }
    }

    private CameraCommandDispatcher() {
        // Empty for outside.
    }

    /**
     * Hands out the next pool bean after reset(), with type set, creating ten beans on first use.
     * Example: with poolIndex 9 the check sees 10 >= 10, rewinds to -1, and the increment yields
     * entry 0 again.
     */
    private YooseeSetBean obtainCommand(int type) {
        if (commandPool.size() == 0) {
            for (int i = 0; i < 10; i++) {
                commandPool.add(new YooseeSetBean());
            }
        }

        if (poolIndex + 1 >= commandPool.size()) {
            poolIndex = -1;
        }

        poolIndex++;

        YooseeSetBean yooseeSetBean = commandPool.get(poolIndex);
        yooseeSetBean.reset();
        yooseeSetBean.type = type;

        return yooseeSetBean;
    }

    /**
     * Copies the uid and runs the view password through P2PHandler.EntryPassword; the converted
     * value is what every later p2p request sends. Does nothing when camera is null.
     */
    private void initFromCamera() {
        if (camera != null) {
            this.devUid = camera.getDevUid();
            this.password = camera.getViewPwdWithDef();
            this.password = p2pHandler.EntryPassword(this.password);

            settingsManager.initSettings(this.devUid);
        }
    }

    private void setCamera(CameraModel camera) {
        this.camera = camera;
        initFromCamera();
    }

    /**
     * Stores the type and result extras in fields for the branches and setter actions to use;
     * returns false only for a null Intent.
     */
    private boolean parseIntent(Intent intent) {
        if (intent == null) {
            return false;
        }

        messageType = intent.getStringExtra("yoosee_type");
        resultCode = intent.getIntExtra("result", -1);
        return true;
    }

    /**
     * Failure means a result extra of exactly 9997; any other code, including the -1 default,
     * passes this check.
     */
    private boolean isFailure() {
        return resultCode == 9997;
    }

    /**
     * An empty command never matches, and TextUtils.equals with a non-empty command is false for a
     * null messageType, so a null type reaches no branch.
     */
    private boolean matchesCommand(String messageType, String command) {
        if (TextUtils.isEmpty(command)) return false;

        return TextUtils.equals(messageType, command);
    }

    private void notifyIntentListener(Intent intent) {
        if (intent == null || intentListener == null) {
            return;
        }

        intentListener.call(intent);
    }

    /**
     * Only one intent listener is kept; a new call replaces the previous one, and null turns
     * forwarding off.
     */
    public void setIntentListener(Action1<Intent> intentListener) {
        this.intentListener = intentListener;
    }

    /**
     * Dispatches one Intent. A non-null gate that is busy or disconnected drops the Intent before
     * parsing, so neither the listeners nor the intent listener see it; a null gate skips that
     * check. A recognised type that returns early or has an empty branch is consumed and never
     * forwarded.
     */
    public void handleIntent(Intent intent, ResponseGate responseGate) {
        if (responseGate != null) {
            if (responseGate.isBusy() || !responseGate.isConnected()) {
                return;
            }
        }

        if (!parseIntent(intent)) {
            return;
        }

        if (matchesCommand(messageType, "ACK_vRetGetNpcSettings")) {

            // Besides the failure check, this branch also drops acknowledgements whose contactId
            // differs from this device's uid.
            if (isFailure()
                    || (!TextUtils.equals(intent.getStringExtra("contactId"), devUid))) {
                return;
            }

            // On a non-failing acknowledgement the settings query goes to the device with the
            // stored uid and converted password; the other ACK branches below follow the same
            // pattern.
            p2pHandler.getNpcSettings(devUid, password);

        } else if (matchesCommand(messageType, "ACK_vRetGetAlarmBindId")) {

            if (isFailure()) {
                return;
            }

            p2pHandler.getBindAlarmId(devUid, password);

        } else if (matchesCommand(messageType, "vRetGetDeviceVersion")) {

            if (isFailure()) {
                return;
            }

            String szSystemVersion = intent.getStringExtra("cur_version");
            int netUbootVersion = intent.getIntExtra("iUbootVersion", -1);
            int netKernelVersion = intent.getIntExtra("iKernelVersion", -1);
            int netRootfsVersion = intent.getIntExtra("iRootfsVersion", -1);

            // The version fields are wrapped in a CameraSettingsView, which is then set as the
            // settings manager's callback.
            CameraSettingsView cameraSettingsView = new CameraSettingsView();
            cameraSettingsView.setVersion(szSystemVersion, netUbootVersion, netKernelVersion, netRootfsVersion);
            settingsManager.setCallback(cameraSettingsView);

            // Listeners identify a result by type, which is the hashCode of the message string;
            // this branch sets no obj.
            publishResult(obtainCommand(messageType.hashCode()));

        } else if (matchesCommand(messageType, "ACK_vRetGetDeviceVersion")) {

            if (isFailure()) {
                return;
            }

            p2pHandler.getDeviceVersion(devUid, password);

        } else if (matchesCommand(messageType, "ACK_vRetGetSDCard")) {

            if (isFailure()) {
                return;
            }

            // SD card capacity is requested through YooseeCameraController rather than P2PHandler,
            // and no request is made when obtain returns null.
            YooseeCameraController controller = YooseeCameraController.obtain(camera);

            if (controller != null) {
                controller.querySdCardCapacity(devUid, password);
            }

        } else if (matchesCommand(messageType, "vRetGetSdCard")) {

            int state = intent.getIntExtra("state", 0);
            int totalSpace = intent.getIntExtra("total_capacity", 0);
            int unUseSpace = intent.getIntExtra("remain_capacity", 0);
            // Missing values default to 0, and the card id defaults to 0x10.
            int id = intent.getIntExtra("SDcardID", 0x10);

            SdCardStatus sdCardStatus = new SdCardStatus();
            sdCardStatus.setTimeRange(state, totalSpace, unUseSpace, id);

            settingsManager.setSdCardStatus(sdCardStatus);

            YooseeSetBean yooseeSetBean = obtainCommand(messageType.hashCode());
            // obj holds state, total and remaining capacity as boxed Integers; the card id is not
            // included.
            yooseeSetBean.obj = new Object[]{state, totalSpace, unUseSpace};

            publishResult(yooseeSetBean);

        } else if (matchesCommand(messageType, "ACK_vRetGetDeviceTime")) {
            if (isFailure()) {
                return;
            }

            p2pHandler.getDeviceTime(devUid, password);

        } else if (matchesCommand(messageType, "vRetGetDeviceTimeResult")) {

            YooseeSetBean yooseeSetBean = obtainCommand(messageType.hashCode());
            // obj is the time extra, or null when the Intent lacks it.
            yooseeSetBean.obj = intent.getStringExtra("time");

            publishResult(yooseeSetBean);

            // The time is read back from the bean after the listeners have run and is passed to
            // settingsManager.setPassword.
            String time = (String) yooseeSetBean.obj;
            settingsManager.setPassword(time);

        } else if (matchesCommand(messageType, "ACK_vRetGetWifiList")) {

            if (isFailure()) {
                return;
            }

            p2pHandler.getWifiList(devUid, password);

        } else if (matchesCommand(messageType, "vRetWifiResult")) {

            int iCurrentI = intent.getIntExtra("iCurrentId", 0);
            int iCount = intent.getIntExtra("iCount", 0);
            // The array extras are null when absent and are handed to the model as they are.
            int[] iType = intent.getIntArrayExtra("iType");
            int[] iStrength = intent.getIntArrayExtra("iStrength");
            String[] name = intent.getStringArrayExtra("names");

            YooseeWifiModle wifiModel = new YooseeWifiModle();
            wifiModel.setData(iCurrentI, iCount, iType, iStrength, name);
            settingsManager.setWifiModel(wifiModel);

            publishResult(obtainCommand(messageType.hashCode()));

        } else if (matchesCommand(messageType, "vRetSetWifi")) {
            YooseeSetBean yooseeSetBean = obtainCommand(messageType.hashCode());
            // obj is Boolean true only when the result code is 0.
            yooseeSetBean.obj = resultCode == 0;

            publishResult(yooseeSetBean);

        } else if (matchesCommand(messageType, "ACK_vRetSetWifi")) {

            if (resultCode != 9997 && resultCode != 9999 && resultCode == 9998) {

            }

        } else if (matchesCommand(messageType, "vRetSetTimeZone")) {

            YooseeSetBean yooseeSetBean = obtainCommand(messageType.hashCode());
            yooseeSetBean.obj = resultCode == 0;
            publishResult(yooseeSetBean);

        } else if (matchesCommand(messageType, "vRetGetTimeZone")) {
            // For this message, the result extra itself is taken as the device type, and
            // ResultCodeSetter copies the same code into obj.
            int deviceType = resultCode;

            settingsManager.setDeviceType(deviceType);

            publishResult(obtainCommand(messageType.hashCode()), ResultCodeSetter.of(this));

        } else if (matchesCommand(messageType, "vRetGetVideoFormatResult")) {
            int port = intent.getIntExtra("type", 0);

            // Listeners see this result before settingsManager.setPort runs, whereas the volume
            // branch below updates the manager first.
            publishResult(obtainCommand(messageType.hashCode()), IntTimeZoneSetter.of(port));

            settingsManager.setPort(port);

        } else if (matchesCommand(messageType, "vRetGetVideoVolumeResult")) {
            int useMMEffect = intent.getIntExtra("value", 0);

            settingsManager.setChannel(useMMEffect);

            publishResult(obtainCommand(messageType.hashCode()), IntVolumeSetter.of(useMMEffect));

        } else if (matchesCommand(messageType, "vRetSetVideoFormatResult")) {

            // ResultCode setters copy resultCode at the moment publishResult runs, which is the
            // value parsed from this Intent.
            publishResult(obtainCommand(messageType.hashCode()), ResultCodeRecorderB.of(this));

        } else if (matchesCommand(messageType, "vRetSetVolumeResult")) {

            publishResult(obtainCommand(messageType.hashCode()), ResultCodeVolumeSetter.of(this));

        } else if (matchesCommand(messageType, "ACK_vRetSetNpcSettingsMotion")) {
            if (isFailure()) {
                return;
            }

        } else if (matchesCommand(messageType, "vRetSetMotionResult")) {

            publishResult(obtainCommand(messageType.hashCode()), ResultCodeMotionSetter.of(this));

        } else if (matchesCommand(messageType, "vRetGetMotionResult")) {

            // 移动侦测状态
            int state = intent.getIntExtra("state", 0);

            settingsManager.setRetryCount(state);

            publishResult(obtainCommand(messageType.hashCode()), IntMotionStateSetter.of(state));

        } else if (matchesCommand(messageType, "vRetGetImageReverseResult")) {
            int imageMode = intent.getIntExtra("type", 0);

            settingsManager.setQuality(imageMode);

            publishResult(obtainCommand(messageType.hashCode()), IntImageReverseSetter.of(imageMode));

        } else if (matchesCommand(messageType, "vRetSetImageReverse")) {

            publishResult(obtainCommand(messageType.hashCode()), ResultCodeImageSetter.of(this));

        } else if (matchesCommand(messageType, "vRetGetRecordTypeResult")) {
            int recType = intent.getIntExtra("type", 0);

            settingsManager.setSubType(recType);

            publishResult(obtainCommand(messageType.hashCode()), IntValueSetter.of(recType));

        } else if (matchesCommand(messageType, "vRetSetRecordTypeResult")) {

            publishResult(obtainCommand(messageType.hashCode()), ResultCodeTracker.of(this));

        } else if (matchesCommand(messageType, "vRetSetRecordPlanTimeResult")) {

            publishResult(obtainCommand(messageType.hashCode()), ResultCodeRecorder.of(this));

        } else if (matchesCommand(messageType, "vRetGetRecordFiles")) {

            // The whole Intent becomes obj, so listeners read the record-file extras themselves.
            publishResult(obtainCommand(messageType.hashCode()), IntentValueSetter.of(intent));

        } else if (matchesCommand(messageType, "vRecvGetPrepointSurpporte")) {

            publishResult(obtainCommand(messageType.hashCode()), IntentDataSetter.of(intent));

        } else if (matchesCommand(messageType, "vRetGetRecordPlanTimeResult")) {
            String time = intent.getStringExtra("time");

            settingsManager.setDeviceUid(time);
            publishResult(obtainCommand(messageType.hashCode()), StringValueSetter.of(time));
        } else if (matchesCommand(messageType, "vRetGetRemoteDefenceResult")) {

            // A missing state defaults to -1; unlike the buzzer branch, nothing is written to the
            // settings manager.
            int devLiveStatus = intent.getIntExtra("state", -1);

            publishResult(obtainCommand(messageType.hashCode()), IntStateSetter.of(devLiveStatus));

        } else if (matchesCommand(messageType, "vRetGetBuzzerResult")) {
            final int devLiveStatus = intent.getIntExtra("state", -1);

            settingsManager.setIndex(devLiveStatus);

            publishResult(obtainCommand(messageType.hashCode()), IntStateApplier.of(devLiveStatus));
        } else if (matchesCommand(messageType, "vRetSetBuzzerResult")) {
            // The value comes from the result extra (default -1), not from the parsed resultCode
            // field.
            int devLiveStatus = intent.getIntExtra("result", -1);

            publishResult(obtainCommand(messageType.hashCode()), IntResultSetter.of(devLiveStatus));
        } else if (matchesCommand(messageType, "vRetGetMotionSensResult")) {
            final int value = intent.getIntExtra("value", 0);

            settingsManager.setStatus(value);

            publishResult(obtainCommand(messageType.hashCode()), IntSensitivitySetter.of(value));
        } else if (matchesCommand(messageType, "vRetSetDeviceTimeResult")) {
            int value = intent.getIntExtra("result", 0);

            publishResult(obtainCommand(messageType.hashCode()), IntDeviceTimeSetter.of(value));
        } else if (matchesCommand(messageType, "vRetSdFormat")) {
            int value = intent.getIntExtra("result", 0);

            publishResult(obtainCommand(messageType.hashCode()), IntSdFormatSetter.of(value));
        } else {
            // Any type not matched above, including a null type, goes to the intent listener if
            // one is set.
            notifyIntentListener(intent);
        }
    }


    /**
     * 发布命令执行结果。
     *
     * @param yooseeSetBean Command that will be filled value with.
     */
    private void publishResult(YooseeSetBean yooseeSetBean) {
        publishResult(yooseeSetBean, null);
    }

    /**
     * 发布命令执行的最终结果。
     * @param yooseeSetBean Command that will be filled value with.
     * @param finalResultSetter Fills the command's value before the listeners are notified; may be null.
     */
    private void publishResult(YooseeSetBean yooseeSetBean, Action1<YooseeSetBean> finalResultSetter) {
        // Applies the optional setter once to the shared bean, then calls each listener with that
        // same bean in registration order. Iteration uses the CopyOnWriteArrayList snapshot, so
        // listeners added or removed during a call take effect from the next publish.
        if (listeners == null) return;

        // With a null bean the setter is skipped, but listeners are still called with null.
        if (yooseeSetBean != null && finalResultSetter != null) {
            finalResultSetter.call(yooseeSetBean);
        }

        for (Action1<YooseeSetBean> listener : listeners) {
            listener.call(yooseeSetBean);
        }
    }

    public void reset() {
    }

    /**
     * Supplied by the caller of handleIntent to say whether results may be processed now;
     * consulted only when it is non-null.
     */
    public interface ResponseGate {
        boolean isConnected();
        boolean isBusy();
    }
}
