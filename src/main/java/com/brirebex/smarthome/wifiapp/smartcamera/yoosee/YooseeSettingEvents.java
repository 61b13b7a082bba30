/*
 * Receives the P2P library's ISetting callbacks about camera settings and turns the handled ones
 * into Intent events on one shared RxJava stream. Most handled callbacks go through dispatch,
 * which tags a new Intent with the callback's name under "yoosee_type", lets a lambda or an Action
 * add the payload extras, and then emits it. Subscribers from observe() filter on that tag and
 * read the extras. Two version callbacks build the Intent by hand and emit it directly; the
 * remaining callbacks emit nothing. The subject is static and shared by all instances, while the
 * friend map belongs to each instance; the indexed friend-status callback fills it, and the
 * remote-defence result updates it.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;

import com.p2p.core.P2PInterface.ISetting;
import com.brirebex.smarthome.wifiapp.smartcamera.model.YooseeFriendBean;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * Yoosee库设置监听控制事件
 */
public class YooseeSettingEvents implements ISetting {


    /**
     * Static, so every instance of this listener emits into the same subject and every subscriber
     * sees events from all of them. A PublishSubject does not replay, so a subscriber only gets
     * events emitted after it subscribes. onNext runs subscribers synchronously on the thread that
     * invoked the callback unless they add observeOn.
     */
    private static final PublishSubject<Intent> eventSubject = PublishSubject.create();

    /**
     * asObservable hides the Subject type, so callers can subscribe but cannot push their own
     * events. Subscribers tell events apart by the "yoosee_type" string extra.
     */
    public Observable<Intent> observe() {
        return eventSubject.asObservable();
    }

    /**
     * Every event starts with the "yoosee_type" extra set to the callback's name, for example
     * "vRetSetMotionResult". This is the only routing key subscribers have.
     */
    private Intent buildIntent(String action) {
        Intent intent = new Intent();
        intent.putExtra("yoosee_type", action);
        return intent;
    }

    /**
     * Builds the tagged Intent, fills it, then publishes it. A null then is allowed and gives an
     * event that carries only "yoosee_type".
     */
    private void dispatch(String action, Action1<Intent> then) {
        Intent intent = buildIntent(action);

        // The extras must be filled before onNext, because subscribers run synchronously inside
        // onNext and read the Intent at once.
        if (then != null) then.call(intent);

        eventSubject.onNext(intent);
    }

    /**
     * The extras the callbacks below put into their event, as actions on their own (the
     * *Action classes of this package bind the values). Each uses the same keys as its callback.
     */
    static void putResult(int result, Intent intent) {
        intent.putExtra("result", result);
    }

    /**
     * "state" is the key used by the get-buzzer, get-motion and remote-defence events.
     */
    static void putState(int state, Intent intent) {
        intent.putExtra("state", state);
    }

    /**
     * "type" is the key used by the get-video-format, get-record-type and get-image-reverse
     * events.
     */
    static void putType(int type, Intent intent) {
        intent.putExtra("type", type);
    }

    /**
     * "value" is the key used by the get-volume and get-motion-sensitivity events.
     */
    static void putValue(int value, Intent intent) {
        intent.putExtra("value", value);
    }

    /**
     * "time" is the key of the record-plan-time and device-time events, and the value is passed on
     * as the callback's String.
     */
    static void putTime(String time, Intent intent) {
        intent.putExtra("time", time);
    }

    static void putNpcSettings(int result, String contactId, int msgId, Intent intent) {
        intent.putExtra("result", result);
        intent.putExtra("contactId", contactId);
        intent.putExtra("msgId", msgId);
    }

    /**
     * Matches the extras that ACK_vRetSetNpcSettingsMotion and ACK_vRetSetNpcSettingsRecordType
     * add, so both get "msgId" and "result".
     */
    static void putMsgResult(int msgId, int result, Intent intent) {
        intent.putExtra("msgId", msgId).putExtra("result", result);
    }

    static void putWifiList(int result, int currentId, int count, int[] types, int[] strengths, String[] names, Intent intent) {
        intent.putExtra("result", result);
        intent.putExtra("iCurrentId", currentId);
        intent.putExtra("iCount", count);
        intent.putExtra("iType", types);
        intent.putExtra("iStrength", strengths);
        intent.putExtra("names", names);
    }

    static void putAlarmBind(int srcId, int result, int maxCount, String[] data, Intent intent) {
        intent.putExtra("srcID", srcId);
        intent.putExtra("result", result);
        intent.putExtra("maxCount", maxCount);
        intent.putExtra("data", data);
    }

    /**
     * The keys match vRetGetRecordFiles: the names array plus both option bytes, which are stored
     * as byte extras.
     */
    static void putRecordFiles(String[] names, byte option0, byte option1, Intent intent) {
        intent.putExtra("names", names).putExtra("option0", option0).putExtra("option1", option1);
    }

    /**
     * The keys match vRetGetSdCard, including the mixed-case "SDcardID".
     */
    static void putSdCard(int totalCapacity, int remainCapacity, int sdCardId, int state, Intent intent) {
        intent.putExtra("total_capacity", totalCapacity);
        intent.putExtra("remain_capacity", remainCapacity);
        intent.putExtra("SDcardID", sdCardId);
        intent.putExtra("state", state);
    }

    /**
     * The keys match vRecvGetPrepointSurpporte, where the device id travels beside the result.
     */
    static void putPrepoint(int result, String deviceId, Intent intent) {
        intent.putExtra("result", result).putExtra("deviceId", deviceId);
    }

    /**
     * The friend status event carries no extras; subscribers read getFriendMap().
     */
    static void putNoExtras(Intent intent) {
    }

    //好友信息
    private android.support.v4.util.ArrayMap<String, YooseeFriendBean> friendMap = new android.support.v4.util.ArrayMap<>();

    /**
     * Returns the live map, not a copy, so callers see later updates and any change they make. The
     * friend-status event is shared across instances, so a subscriber must read the map of the
     * instance that received the callback.
     */
    public android.support.v4.util.ArrayMap<String, YooseeFriendBean> getFriendMap() {
        return friendMap;
    }

    /**
     * Only logs. No event is emitted for this acknowledgement, so subscribers cannot observe it.
     */
    @Override
    public void ACK_vRetSetDeviceTime(int msgId, int result) {
        System.out.println("msgId = [" + msgId + "], result = [" + result + "]");
    }

    @Override
    public void ACK_vRetGetDeviceTime(int msgId, int result) {
        // msgId is dropped, so the event carries only "result".
        dispatch("ACK_vRetGetDeviceTime", intent -> intent.putExtra("result", result));
    }

    @Override
    public void ACK_vRetGetNpcSettings(String contactId, int msgId, final int result) {
        System.out.println("ACK_vRetGetNpcSettings contactId = [" + contactId + "], msgId = [" + msgId + "], result = [" + result + "]");
        // The extras come from the Action1 built by DefenceResultAction.of from result, contactId
        // and msgId. dispatch calls it before the event is emitted.
        dispatch("ACK_vRetGetNpcSettings", DefenceResultAction.of(result, contactId, msgId));
    }

    @Override
    public void ACK_vRetSetRemoteDefence(String s, int i, int i1) {

    }

    @Override
    public void ACK_vRetSetRemoteRecord(int i, int i1) {

    }

    @Override
    public void ACK_vRetSetNpcSettingsVideoFormat(int msgId, final int result) {
        System.out.println("YooseeSettingListener.ACK_vRetSetNpcSettingsVideoFormat");
        dispatch("ACK_vRetSetNpcSettingsVideoFormat", intent -> intent.putExtra("result", result));
    }

    @Override
    public void ACK_vRetSetNpcSettingsVideoVolume(int i, int i1) {

    }

    @Override
    public void ACK_vRetSetNpcSettingsBuzzer(int i, int i1) {

    }

    @Override
    public void ACK_vRetSetNpcSettingsMotion(final int msgId, final int result) {
        // Unlike most ACK events, this one keeps msgId. A subscriber can then match the
        // acknowledgement to the request it sent.
        dispatch("ACK_vRetSetNpcSettingsMotion", intent -> intent.putExtra("msgId", msgId).putExtra("result", result));
    }

    @Override
    public void ACK_vRetSetNpcSettingsRecordType(final int msgId, final int result) {
        dispatch("ACK_vRetSetNpcSettingsRecordType", intent -> intent.putExtra("msgId", msgId).putExtra("result", result));
    }

    @Override
    public void ACK_vRetSetNpcSettingsRecordTime(int i, int i1) {

    }

    @Override
    public void ACK_vRetSetNpcSettingsRecordPlanTime(int i, int i1) {

    }

    @Override
    public void ACK_vRetSetNpcSettingsNetType(int i, int i1) {

    }

    @Override
    public void ACK_vRetSetAlarmEmail(int msgId, int result) {

    }

    @Override
    public void ACK_vRetGetAlarmEmail(int i, int i1) {

    }

    @Override
    public void ACK_vRetSetAlarmBindId(int i, int i1) {

    }

    @Override
    public void ACK_vRetGetAlarmBindId(int msgId, final int result) {
        // msgId is dropped, so a subscriber cannot tell concurrent GetAlarmBindId requests apart.
        dispatch("ACK_vRetGetAlarmBindId", intent -> intent.putExtra("result", result));
    }

    @Override
    public void ACK_vRetSetInitPassword(int i, int i1) {

    }

    @Override
    public void ACK_vRetSetDevicePassword(int i, int i1) {

    }

    @Override
    public void ACK_vRetCheckDevicePassword(int i, int i1, String s) {

    }

    @Override
    public void ACK_vRetSetWifi(int msgId, final int result) {
        System.out.println("msgId = [" + msgId + "], result = [" + result + "]");
        // Logs first and then emits only "result", with msgId dropped.
        dispatch("ACK_vRetSetWifi", intent -> intent.putExtra("result", result));
    }

    @Override
    public void ACK_vRetGetWifiList(int msgId, final int result) {
        // This acknowledgement is separate from the list itself, which arrives later through
        // vRetWifiResult.
        dispatch("ACK_vRetGetWifiList", intent -> intent.putExtra("result", result));
    }

    @Override
    public void ACK_vRetSetDefenceArea(int i, int i1) {

    }

    @Override
    public void ACK_vRetGetDefenceArea(int i, int i1) {

    }

    @Override
    public void ACK_vRetGetRecordFileList(int i, int i1) {

    }

    @Override
    public void ACK_vRetMessage(int i, int i1) {

    }

    @Override
    public void ACK_vRetCustomCmd(int msgId, int result) {
    }

    @Override
    public void ACK_vRetGetDeviceVersion(int msgId, final int result) {
        // The Intent is built by hand instead of through dispatch, but it has the same shape: the
        // "yoosee_type" tag plus "result".
        Intent intent = new Intent();
        intent.putExtra("yoosee_type", "ACK_vRetGetDeviceVersion");
        intent.putExtra("result", result);
        eventSubject.onNext(intent);

        System.out.println("msgId = [" + msgId + "], result = [" + result + "]");
    }

    @Override
    public void ACK_vRetCheckDeviceUpdate(int i, int i1) {

    }

    @Override
    public void ACK_vRetDoDeviceUpdate(int i, int i1) {

    }

    @Override
    public void ACK_vRetCancelDeviceUpdate(int i, int i1) {

    }

    @Override
    public void ACK_vRetClearDefenceAreaState(int i, int i1) {

    }

    @Override
    public void ACK_vRetGetDefenceStates(String s, int i, int i1) {

    }

    @Override
    public void ACK_vRetSetImageReverse(int msgId, int result) {
    }

    @Override
    public void ACK_vRetSetInfraredSwitch(int i, int i1) {

    }

    @Override
    public void ACK_vRetSetWiredAlarmInput(int i, int i1) {

    }

    @Override
    public void ACK_vRetSetWiredAlarmOut(int i, int i1) {

    }

    @Override
    public void ACK_vRetSetAutomaticUpgrade(int i, int i1) {

    }

    @Override
    public void ACK_VRetSetVisitorDevicePassword(int i, int i1) {

    }

    @Override
    public void ACK_vRetSetTimeZone(int msgId, final int result) {
        System.out.println("msgId = [" + msgId + "], state = [" + result + "]");
        // The log line labels the value as state, but the event carries it under "result".
        dispatch("ACK_vRetSetTimeZone", intent -> intent.putExtra("result", result));
    }

    @Override
    public void ACK_vRetGetSDCard(int msgId, final int result) {
        // This only acknowledges the request; the capacities arrive in vRetGetSdCard.
        dispatch("ACK_vRetGetSDCard", intent -> intent.putExtra("result", result));
    }

    @Override
    public void ACK_vRetSdFormat(int i, int i1) {

    }

    @Override
    public void ACK_vRetSetGPIO(int i, int i1) {

    }

    @Override
    public void ACK_vRetSetGPIO1_0(int i, int i1) {

    }

    @Override
    public void ACK_vRetSetPreRecord(int i, int i1) {

    }

    @Override
    public void ACK_vRetGetSensorSwitchs(int i, int i1) {

    }

    @Override
    public void ACK_vRetSetSensorSwitchs(int i, int i1) {

    }

    @Override
    public void ACK_vRetGetAlarmCenter(int i, int i1) {

    }

    @Override
    public void ACK_vRetSetAlarmCenter(int i, int i1) {

    }

    @Override
    public void ACK_VRetGetNvrIpcList(int i, int i1) {

    }

    @Override
    public void ACK_VRetGetNvrInfo(String s, int i, int i1) {

    }

    @Override
    public void ACK_OpenDoor(int i, int i1) {

    }

    @Override
    public void ACK_vRetGetFTPInfo(int i, int i1) {

    }

    @Override
    public void ACK_vRetGetPIRLight(int i, int i1) {

    }

    @Override
    public void ACK_vRetSetPIRLight(int i, int i1) {

    }

    @Override
    public void ACK_vRetGetDefenceWorkGroup(int i, int i1) {

    }

    @Override
    public void ACK_VRetGetPresetPos(int i, int i1) {

    }

    @Override
    public void ACK_VRetSetKeepClient(String s, int i, int i1) {

    }

    @Override
    public void ACK_VRetGetLed(String s, int i, int i1) {

    }

    @Override
    public void ACK_VRetSetLed(String s, int i, int i1) {

    }

    @Override
    public void ACK_vRetSetNpcSettingsMotionSens(int i, int i1) {

    }

    @Override
    public void ACK_vRetGetVideoQuality(int i, int i1) {

    }

    @Override
    public void ACK_vRetSetVideoQuality(int i, int i1) {

    }

    @Override
    public void ACK_vRetGetApIsWifiSetting(String s, int i, int i1) {

    }

    @Override
    public void ACK_vRetSetApStaWifiInfo(String s, int i, int i1) {

    }

    @Override
    public void ACK_vRetSetLockInfo(String s, int i, int i1) {

    }

    @Override
    public void ACK_vRetGetLockInfo(String s, int i, int i1) {

    }

    @Override
    public void ACK_vRetSetLEDStatus(String s, int i, int i1) {

    }

    @Override
    public void ACK_vRetSetApStart(String s, int i, int i1) {

    }

    @Override
    public void vRetGetRemoteDefenceResult(String contactId, final int result) {
        // The map is updated before the event is emitted, so a subscriber that reads
        // getFriendMap() on this instance already sees the new defence state. For an unknown
        // contactId the map is left unchanged, but the event is still sent.
        YooseeFriendBean yooseeFriendBean = friendMap.get(contactId);
        if (yooseeFriendBean != null) {
            yooseeFriendBean.setDefenceState(result);
        }

        // The event carries only "state" and no contactId, so a subscriber cannot tell from the
        // Intent alone which device it concerns.
        dispatch("vRetGetRemoteDefenceResult", intent -> intent.putExtra("state", result));
    }

    @Override
    public void vRetGetRemoteRecordResult(int i) {

    }

    @Override
    public void vRetGetBuzzerResult(int result) {
        dispatch("vRetGetBuzzerResult", intent -> intent.putExtra("state", result));
    }

    @Override
    public void vRetGetMotionResult(int result) {
        dispatch("vRetGetMotionResult", intent -> intent.putExtra("state", result));
    }

    @Override
    public void vRetGetVideoFormatResult(int result) {
        // The video format value is published under "type", not "result", unlike the
        // set-video-format result below.
        dispatch("vRetGetVideoFormatResult", intent -> intent.putExtra("type", result));
    }

    @Override
    public void vRetGetRecordTypeResult(int type) {
        System.out.println("vRetGetRecordTypeResult type = [" + type + "]");
        dispatch("vRetGetRecordTypeResult", intent -> intent.putExtra("type", type));
    }

    @Override
    public void vRetGetRecordTimeResult(int i) {

    }

    @Override
    public void vRetGetNetTypeResult(int i) {

    }

    @Override
    public void vRetGetVideoVolumeResult(int result) {
        // The volume is published under "value". The matching set callback, vRetSetVolumeResult,
        // uses "result".
        dispatch("vRetGetVideoVolumeResult", intent -> intent.putExtra("value", result));
    }

    @Override
    public void vRetGetRecordPlanTimeResult(String time) {
        dispatch("vRetGetRecordPlanTimeResult", intent -> intent.putExtra("time", time));
    }

    @Override
    public void vRetGetImageReverseResult(int result) {
        dispatch("vRetGetImageReverseResult", intent -> intent.putExtra("type", result));
    }

    @Override
    public void vRetGetInfraredSwitch(int i) {

    }

    @Override
    public void vRetGetWiredAlarmInput(int i) {

    }

    @Override
    public void vRetGetWiredAlarmOut(int i) {

    }

    @Override
    public void vRetGetAutomaticUpgrade(int i) {

    }

    @Override
    public void vRetGetTimeZone(int timeZone) {
        // The time zone value is stored under "result", so subscribers to "vRetGetTimeZone" read
        // the zone from that key.
        dispatch("vRetGetTimeZone", intent -> intent.putExtra("result", timeZone));
    }

    @Override
    public void vRetGetAudioDeviceType(int i) {

    }

    @Override
    public void vRetGetPreRecord(int i) {

    }

    @Override
    public void vRetGetSensorSwitchs(int i, ArrayList<int[]> arrayList) {

    }

    @Override
    public void vRetSetRemoteDefenceResult(String s, int i) {

    }

    @Override
    public void vRetSetRemoteRecordResult(int i) {

    }

    @Override
    public void vRetSetBuzzerResult(int result) {
        // Set results use "result", while their get counterparts use "state", "type" or "value".
        dispatch("vRetSetBuzzerResult", intent -> intent.putExtra("result", result));
    }

    @Override
    public void vRetSetMotionResult(int result) {
        dispatch("vRetSetMotionResult", intent -> intent.putExtra("result", result));
    }

    @Override
    public void vRetSetVideoFormatResult(int result) {
        System.out.println("YooseeSettingListener.vRetSetVideoFormatResult##result\t" + result);
        dispatch("vRetSetVideoFormatResult", intent -> intent.putExtra("result", result));
    }

    @Override
    public void vRetSetRecordTypeResult(int result) {
        System.out.println("vRetSetRecordTypeResult result = [" + result + "]");
        dispatch("vRetSetRecordTypeResult", intent -> intent.putExtra("result", result));
    }

    @Override
    public void vRetSetRecordTimeResult(int i) {

    }

    @Override
    public void vRetSetNetTypeResult(int i) {

    }

    @Override
    public void vRetSetVolumeResult(int result) {
        dispatch("vRetSetVolumeResult", intent -> intent.putExtra("result", result));
    }

    @Override
    public void vRetSetRecordPlanTimeResult(int result) {
        dispatch("vRetSetRecordPlanTimeResult", intent -> intent.putExtra("result", result));
    }

    @Override
    public void vRetSetDeviceTimeResult(int result) {
        dispatch("vRetSetDeviceTimeResult", intent -> intent.putExtra("result", result));
    }

    @Override
    public void vRetGetDeviceTimeResult(String time) {
        System.out.println("YooseeSettingListener.vRetGetDeviceTimeResult\t" + time);
        dispatch("vRetGetDeviceTimeResult", intent -> intent.putExtra("time", time));
    }

    @Override
    public void vRetAlarmEmailResult(int i, String s) {

    }

    @Override
    public void vRetAlarmEmailResultWithSMTP(int i, String s, int i1, byte b, String[] strings, byte b1) {

    }

    @Override
    public void vRetWifiResult(final int result, final int currentId, final int count, final int[] types, final int[] strengths, final String[] names) {
        // Only result == 1 produces the list event, with extras bound by ProcessArraysAction from
        // all six arguments. Any other result, for example 0, is published under the tag
        // "vRetSetWifi" with just "result". A subscriber waiting for "vRetWifiResult" never sees
        // that case.
        if (result == 1) {
            dispatch("vRetWifiResult", ProcessArraysAction.create(result, currentId, count, types, strengths, names));
        } else {
            dispatch("vRetSetWifi", intent -> intent.putExtra("result", result));
        }
    }

    @Override
    public void vRetDefenceAreaResult(int i, ArrayList<int[]> arrayList, int i1, int i2) {

    }

    @Override
    public void vRetBindAlarmIdResult(int srcId, int result, int maxCount, String[] data) {
        // The extras are bound by ProcessNamesAction from srcId, result, maxCount and data, and
        // are added before the event is emitted.
        dispatch("vRetBindAlarmIdResult", ProcessNamesAction.create(srcId, result, maxCount, data));
    }

    @Override
    public void vRetSetInitPasswordResult(int i) {

    }

    @Override
    public void vRetSetDevicePasswordResult(int i) {

    }

    /**
     * Empty. Friend state reaches the map only through vRetGetIndexFriendStatus.
     */
    @Override
    public void vRetGetFriendStatus(int i, String[] strings, int[] ints, int[] ints1, boolean b) {

    }

    @Override
    public void vRetGetRecordFiles(String[] names, final byte option0, final byte option1) {
        System.out.println("vRetGetRecordFiles names = [" + names + "], option0 = [" + option0 + "], option1 = [" + option1 + "]");
        // The option bytes are stored as byte extras, so a subscriber must read them with
        // getByteExtra.
        dispatch("vRetGetRecordFiles", intent -> intent.putExtra("names", names).putExtra("option0", option0).putExtra("option1", option1));
    }

    @Override
    public void vRetMessage(String s, String s1) {

    }

    @Override
    public void vRetSysMessage(String s) {

    }

    @Override
    public void vRetCustomCmd(int i, int i1, byte[] bytes) {

    }

    @Override
    public void vRetGetDeviceVersion(final int result, final String cur_version, final int iUbootVersion, final int iKernelVersion, final int iRootfsVersion) {
        // This Intent is built by hand with the same "yoosee_type" tag that dispatch would set. It
        // carries the version fields but not result, which goes only to the log line below.
        Intent intent = new Intent();
        intent.putExtra("yoosee_type", "vRetGetDeviceVersion");
        intent.putExtra("cur_version", cur_version);
        intent.putExtra("iUbootVersion", iUbootVersion);
        intent.putExtra("iKernelVersion", iKernelVersion);
        intent.putExtra("iRootfsVersion", iRootfsVersion);
        eventSubject.onNext(intent);
        System.out.println("result = [" + result + "], cur_version = [" + cur_version + "], iUbootVersion = [" + iUbootVersion + "], iKernelVersion = [" + iKernelVersion + "], iRootfsVersion = [" + iRootfsVersion + "]");
    }

    @Override
    public void vRetCheckDeviceUpdate(String s, int i, String s1, String s2) {

    }

    @Override
    public void vRetDoDeviceUpdate(String s, int i, int i1) {

    }

    @Override
    public void vRetCancelDeviceUpdate(int i) {

    }

    @Override
    public void vRetDeviceNotSupport() {

    }

    @Override
    public void vRetClearDefenceAreaState(int i) {

    }

    @Override
    public void vRetSetImageReverse(int result) {
        System.out.println("vRetSetImageReverse result = [" + result + "]");
        dispatch("vRetSetImageReverse", intent -> intent.putExtra("result", result));
    }

    @Override
    public void vRetSetInfraredSwitch(int i) {

    }

    @Override
    public void vRetSetWiredAlarmInput(int i) {

    }

    @Override
    public void vRetSetWiredAlarmOut(int i) {

    }

    @Override
    public void vRetSetAutomaticUpgrade(int i) {

    }

    @Override
    public void vRetSetVisitorDevicePassword(int i) {

    }

    @Override
    public void vRetSetTimeZone(int result) {
        System.out.println("result = [" + result + "]");
        dispatch("vRetSetTimeZone", intent -> intent.putExtra("result", result));
    }

    @Override
    public void vRetGetSdCard(int totalCapacity, int remainCapacity, int sdCardId, int state) {

        dispatch("vRetGetSdCard", intent -> {
            // Puts the same "yoosee_type" value that dispatch already set, so the tag is
            // unchanged. The four capacity and state extras follow.
            intent.putExtra("yoosee_type", "vRetGetSdCard");
            intent.putExtra("total_capacity", totalCapacity);
            intent.putExtra("remain_capacity", remainCapacity);
            intent.putExtra("SDcardID", sdCardId);
            intent.putExtra("state", state);
        });
    }

    @Override
    public void VRetGetUsb(int result, int free, int total, int capacity) {

    }

    @Override
    public void vRetSdFormat(int result) {
        // A format result has its own tag, separate from the "ACK_vRetSdFormat" acknowledgement,
        // which emits nothing.
        dispatch("vRetSdFormat", intent -> intent.putExtra("result", result));
    }

    @Override
    public void vRetSetGPIO(int i) {

    }

    @Override
    public void vRetSetPreRecord(int i) {

    }

    @Override
    public void vRetSetSensorSwitchs(int i) {

    }

    @Override
    public void vRecvSetLAMPStatus(String s, int i) {

    }

    @Override
    public void vACK_RecvSetLAMPStatus(int i, int i1) {

    }

    @Override
    public void vRecvGetLAMPStatus(String s, int i) {

    }

    @Override
    public void vRetPresetMotorPos(byte[] bytes) {
        Intent intent = new Intent();
        switch (bytes[2]) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
        }
    }

    @Override
    public void vRetDefenceSwitchStatus(int i) {

    }

    @Override
    public void vRetDefenceSwitchStatusResult(byte[] bytes) {

    }

    @Override
    public void vRetAlarmPresetMotorPos(byte[] bytes) {

    }

    @Override
    public void vRetIpConfig(byte[] bytes) {

    }

    @Override
    public void vRetGetAlarmCenter(int i, int i1, String s, int i2, String s1) {

    }

    @Override
    public void vRetSetAlarmCenter(int i) {

    }

    @Override
    public void vRetDeviceNotSupportAlarmCenter() {

    }

    @Override
    public void vRetNPCVistorPwd(int i) {

    }

    @Override
    public void vRetDeleteDeviceAlarmID(String s, int i, int i1) {

    }

    @Override
    public void vRetDeviceLanguege(int i, int i1, int i2, int[] ints) {

    }

    @Override
    public void vRetFocusZoom(String s, int i) {

    }

    @Override
    public void vRetGetAllarmImage(int i, String s, int i1) {

    }

    @Override
    public void vRetFishEyeData(int i, byte[] bytes, int i1) {

    }

    @Override
    public void vRetGetNvrIpcList(String s, String[] strings, int i) {

    }

    @Override
    public void vRetSetWifiMode(String s, int i) {

    }

    @Override
    public void vRetAPModeSurpport(String s, int i) {

    }

    @Override
    public void vRetDeviceType(String s, int i, int i1) {

    }

    @Override
    public void vRetNVRInfo(int i, byte[] bytes, int i1) {

    }

    @Override
    public void vRetGetFocusZoom(String s, int i, int i1) {

    }

    @Override
    public void vRetSetFocusZoom(String s, int i, int i1) {

    }

    @Override
    public void vRetSetGPIO(String s, int i) {

    }

    @Override
    public void vRetGetGPIO(String s, int i, int i1) {

    }

    @Override
    public void vRetGetDefenceWorkGroup(String s, byte[] bytes) {

    }

    @Override
    public void vRetSetDefenceWorkGroup(String s, byte[] bytes) {

    }

    @Override
    public void vRetFTPConfigInfo(String s, byte[] bytes) {

    }

    @Override
    public void vRetGPIOStatus(String s, byte[] bytes) {

    }

    @Override
    public void vRecvSetGPIOStatus(String s, byte[] bytes) {

    }

    @Override
    public void vRetGetDefenceSwitch(int i) {

    }

    @Override
    public void vRetSetDefenceSwitch(int i) {

    }

    @Override
    public void vRetDefenceAreaName(String s, byte[] bytes) {

    }

    @Override
    public void vRetGetPIRLightControl(int i) {

    }

    @Override
    public void vRetFishInfo(String s, byte[] bytes) {

    }

    @Override
    public void vRetGetAutoSnapshotSwitch(int i) {

    }

    @Override
    public void vRetSetAutoSnapshotSwitch(int i) {

    }

    @Override
    public void vRecvGetPrepointSurpporte(String deviceId, final int result) {
        // The device id is added alongside the result, so subscribers can filter the event per
        // device.
        dispatch("vRecvGetPrepointSurpporte", intent -> intent.putExtra("result", result).putExtra("deviceId", deviceId));
    }

    @Override
    public void vRetGetMotionSensResult(int value) {
        // The sensitivity is published under "value". vRetSetMotionSensResult uses "result".
        dispatch("vRetGetMotionSensResult", intent -> intent.putExtra("value", value));
    }

    @Override
    public void vRetSetMotionSensResult(int result) {
        dispatch("vRetSetMotionSensResult", intent -> intent.putExtra("result", result));
    }

    @Override
    public void vRetVideoQuality(String s, byte[] bytes) {

    }


    @Override
    public void vRetGetIndexFriendStatus(int count, String[] contactIds, int[] firstValues,
                                         int[] secondValues, int[] thirdValues, int[] fourthValues, int[] fifthValues, byte flag) {
        // A count of zero or less skips both the map update and the event. The loop itself walks
        // contactIds, not count.
        if (count > 0) {
            int i = 0;
            // The value arrays are parallel to contactIds and indexed by the position i. Each must
            // be at least as long as contactIds, or the lookup throws
            // ArrayIndexOutOfBoundsException. For example, with contactIds {a, b}, b takes index 1
            // of each of the five arrays.
            for (String contactId : contactIds) {
                //获取friendBean信息
                YooseeFriendBean yooseeFriendBean = friendMap.get(contactId);
                // A new bean is created for an unseen contact. A known contact keeps its existing
                // bean object, which is re-initialised in place, so references that callers
                // already hold stay current.
                if (yooseeFriendBean == null) {
                    yooseeFriendBean = new YooseeFriendBean(contactId, firstValues[i], secondValues[i], thirdValues[i], fourthValues[i], fifthValues[i]);
                } else {
                    yooseeFriendBean.init(contactId, firstValues[i], secondValues[i], thirdValues[i], fourthValues[i], fifthValues[i]);
                }
                // For an existing contact this put stores the same object again. For a duplicate
                // id within one call, the later position's values win.
                friendMap.put(contactId, yooseeFriendBean);
                i++;
            }

            // The empty lambda adds no extras, so the event carries only its tag. Subscribers read
            // the refreshed getFriendMap() after it arrives.
            dispatch("vRetGetIndexFriendStatus", intent -> {
            });
        }
    }

    @Override
    public void vRetGetIRLEDResult(int i) {

    }


    @Override
    public void vRetSetIRLEDResult(String s, int i) {

    }


    @Override
    public void vRetGetApIsWifiSetting(String s, byte[] bytes) {

    }


    @Override
    public void vRetSetApStaWifiInfo(String s, byte[] bytes) {

    }


    @Override
    public void vRetGetLEDResult(String s, int i) {

    }


    @Override
    public void vRetSetLEDResult(String s, int i) {

    }


    @Override
    public void vRetSetApStart(String s, int i) {

    }


    @Override
    public void vRetLockInfo(String s, byte[] bytes) {

    }


    /**
     * Empty, like the other group-message callbacks below, so no group-message event ever reaches
     * the stream.
     */
    @Override
    public void vRetGroupMessage(String s, int i, int i1, byte[] bytes, int i2, int i3) {

    }


    @Override
    public void vRetGroupMessageAck(String s, int i, int i1) {

    }


    @Override
    public void vRetOfflineGroupMessage(String s, int i, int i1, byte[] bytes,
                                        int i2, int i3) {

    }


    /**
     * Empty. The end of a group-message batch produces no event.
     */
    @Override
    public void vRetGroupMessageOver() {

    }
}
