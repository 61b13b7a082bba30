// Stand-in for the Yoosee P2P SDK's P2PInterface: the callbacks P2PHandler reports to.
package com.p2p.core;

import java.util.ArrayList;

public class P2PInterface {

    /** The call (monitor or playback) a P2PHandler places to a device. */
    public interface IP2P {

        /** The device took the call; type is the device's video type, state its picture scale (0: 4:3, 1: 16:9). */
        void vAccept(String deviceId, int type, int state);

        /** The call ended or was refused: 0 the device is offline, 1 the password is wrong, 2 hung up. */
        void vReject(String deviceId, int reason);

        /** The device is sending; the view can start showing. */
        void vConnectReady();

        /** The picture is showing, at the size the device sends. */
        void vRetPlaySize(int width, int height);

        /** A playback's length and position, in seconds. */
        void vRetPlayBackPos(int length, int currentPos);

        /** A playback's state: 1 paused, 2 playing. */
        void vRetPlayBackStatus(int state);
    }

    /** Acknowledgements (ACK_*: 9997 delivered, 9998 no answer, 9999 wrong password) and results of settings requests. */
    public interface ISetting {
        void ACK_vRetSetDeviceTime(int msgId, int result);
        void ACK_vRetGetDeviceTime(int msgId, int result);
        void ACK_vRetGetNpcSettings(String contactId, int msgId, int result);
        void ACK_vRetSetRemoteDefence(String s, int i, int i1);
        void ACK_vRetSetRemoteRecord(int i, int i1);
        void ACK_vRetSetNpcSettingsVideoFormat(int msgId, int result);
        void ACK_vRetSetNpcSettingsVideoVolume(int i, int i1);
        void ACK_vRetSetNpcSettingsBuzzer(int i, int i1);
        void ACK_vRetSetNpcSettingsMotion(int msgId, int result);
        void ACK_vRetSetNpcSettingsRecordType(int msgId, int result);
        void ACK_vRetSetNpcSettingsRecordTime(int i, int i1);
        void ACK_vRetSetNpcSettingsRecordPlanTime(int i, int i1);
        void ACK_vRetSetNpcSettingsNetType(int i, int i1);
        void ACK_vRetSetAlarmEmail(int msgId, int result);
        void ACK_vRetGetAlarmEmail(int i, int i1);
        void ACK_vRetSetAlarmBindId(int i, int i1);
        void ACK_vRetGetAlarmBindId(int msgId, int result);
        void ACK_vRetSetInitPassword(int i, int i1);
        void ACK_vRetSetDevicePassword(int i, int i1);
        void ACK_vRetCheckDevicePassword(int i, int i1, String s);
        void ACK_vRetSetWifi(int msgId, int result);
        void ACK_vRetGetWifiList(int msgId, int result);
        void ACK_vRetSetDefenceArea(int i, int i1);
        void ACK_vRetGetDefenceArea(int i, int i1);
        void ACK_vRetGetRecordFileList(int i, int i1);
        void ACK_vRetMessage(int i, int i1);
        void ACK_vRetCustomCmd(int msgId, int result);
        void ACK_vRetGetDeviceVersion(int msgId, int result);
        void ACK_vRetCheckDeviceUpdate(int i, int i1);
        void ACK_vRetDoDeviceUpdate(int i, int i1);
        void ACK_vRetCancelDeviceUpdate(int i, int i1);
        void ACK_vRetClearDefenceAreaState(int i, int i1);
        void ACK_vRetGetDefenceStates(String s, int i, int i1);
        void ACK_vRetSetImageReverse(int msgId, int result);
        void ACK_vRetSetInfraredSwitch(int i, int i1);
        void ACK_vRetSetWiredAlarmInput(int i, int i1);
        void ACK_vRetSetWiredAlarmOut(int i, int i1);
        void ACK_vRetSetAutomaticUpgrade(int i, int i1);
        void ACK_VRetSetVisitorDevicePassword(int i, int i1);
        void ACK_vRetSetTimeZone(int msgId, int result);
        void ACK_vRetGetSDCard(int msgId, int result);
        void ACK_vRetSdFormat(int i, int i1);
        void ACK_vRetSetGPIO(int i, int i1);
        void ACK_vRetSetGPIO1_0(int i, int i1);
        void ACK_vRetSetPreRecord(int i, int i1);
        void ACK_vRetGetSensorSwitchs(int i, int i1);
        void ACK_vRetSetSensorSwitchs(int i, int i1);
        void ACK_vRetGetAlarmCenter(int i, int i1);
        void ACK_vRetSetAlarmCenter(int i, int i1);
        void ACK_VRetGetNvrIpcList(int i, int i1);
        void ACK_VRetGetNvrInfo(String s, int i, int i1);
        void ACK_OpenDoor(int i, int i1);
        void ACK_vRetGetFTPInfo(int i, int i1);
        void ACK_vRetGetPIRLight(int i, int i1);
        void ACK_vRetSetPIRLight(int i, int i1);
        void ACK_vRetGetDefenceWorkGroup(int i, int i1);
        void ACK_VRetGetPresetPos(int i, int i1);
        void ACK_VRetSetKeepClient(String s, int i, int i1);
        void ACK_VRetGetLed(String s, int i, int i1);
        void ACK_VRetSetLed(String s, int i, int i1);
        void ACK_vRetSetNpcSettingsMotionSens(int i, int i1);
        void ACK_vRetGetVideoQuality(int i, int i1);
        void ACK_vRetSetVideoQuality(int i, int i1);
        void ACK_vRetGetApIsWifiSetting(String s, int i, int i1);
        void ACK_vRetSetApStaWifiInfo(String s, int i, int i1);
        void ACK_vRetSetLockInfo(String s, int i, int i1);
        void ACK_vRetGetLockInfo(String s, int i, int i1);
        void ACK_vRetSetLEDStatus(String s, int i, int i1);
        void ACK_vRetSetApStart(String s, int i, int i1);
        void vRetGetRemoteDefenceResult(String contactId, int result);
        void vRetGetRemoteRecordResult(int i);
        void vRetGetBuzzerResult(int result);
        void vRetGetMotionResult(int result);
        void vRetGetVideoFormatResult(int result);
        void vRetGetRecordTypeResult(int type);
        void vRetGetRecordTimeResult(int i);
        void vRetGetNetTypeResult(int i);
        void vRetGetVideoVolumeResult(int result);
        void vRetGetRecordPlanTimeResult(String time);
        void vRetGetImageReverseResult(int result);
        void vRetGetInfraredSwitch(int i);
        void vRetGetWiredAlarmInput(int i);
        void vRetGetWiredAlarmOut(int i);
        void vRetGetAutomaticUpgrade(int i);
        void vRetGetTimeZone(int timeZone);
        void vRetGetAudioDeviceType(int i);
        void vRetGetPreRecord(int i);
        void vRetGetSensorSwitchs(int i, ArrayList<int[]> arrayList);
        void vRetSetRemoteDefenceResult(String s, int i);
        void vRetSetRemoteRecordResult(int i);
        void vRetSetBuzzerResult(int result);
        void vRetSetMotionResult(int result);
        void vRetSetVideoFormatResult(int result);
        void vRetSetRecordTypeResult(int result);
        void vRetSetRecordTimeResult(int i);
        void vRetSetNetTypeResult(int i);
        void vRetSetVolumeResult(int result);
        void vRetSetRecordPlanTimeResult(int result);
        void vRetSetDeviceTimeResult(int result);
        void vRetGetDeviceTimeResult(String time);
        void vRetAlarmEmailResult(int i, String s);
        void vRetAlarmEmailResultWithSMTP(int i, String s, int i1, byte b, String[] strings, byte b1);
        void vRetWifiResult(int result, int currentId, int count, int[] types, int[] strengths, String[] names);
        void vRetDefenceAreaResult(int i, ArrayList<int[]> arrayList, int i1, int i2);
        void vRetBindAlarmIdResult(int srcId, int result, int maxCount, String[] data);
        void vRetSetInitPasswordResult(int i);
        void vRetSetDevicePasswordResult(int i);
        void vRetGetFriendStatus(int i, String[] strings, int[] ints, int[] ints1, boolean b);
        void vRetGetRecordFiles(String[] names, byte option0, byte option1);
        void vRetMessage(String s, String s1);
        void vRetSysMessage(String s);
        void vRetCustomCmd(int i, int i1, byte[] bytes);
        void vRetGetDeviceVersion(int result, String cur_version, int iUbootVersion, int iKernelVersion, int iRootfsVersion);
        void vRetCheckDeviceUpdate(String s, int i, String s1, String s2);
        void vRetDoDeviceUpdate(String s, int i, int i1);
        void vRetCancelDeviceUpdate(int i);
        void vRetDeviceNotSupport();
        void vRetClearDefenceAreaState(int i);
        void vRetSetImageReverse(int result);
        void vRetSetInfraredSwitch(int i);
        void vRetSetWiredAlarmInput(int i);
        void vRetSetWiredAlarmOut(int i);
        void vRetSetAutomaticUpgrade(int i);
        void vRetSetVisitorDevicePassword(int i);
        void vRetSetTimeZone(int result);
        void vRetGetSdCard(int totalCapacity, int remainCapacity, int sdCardId, int state);
        void VRetGetUsb(int result, int free, int total, int capacity);
        void vRetSdFormat(int result);
        void vRetSetGPIO(int i);
        void vRetSetPreRecord(int i);
        void vRetSetSensorSwitchs(int i);
        void vRecvSetLAMPStatus(String s, int i);
        void vACK_RecvSetLAMPStatus(int i, int i1);
        void vRecvGetLAMPStatus(String s, int i);
        void vRetPresetMotorPos(byte[] bytes);
        void vRetDefenceSwitchStatus(int i);
        void vRetDefenceSwitchStatusResult(byte[] bytes);
        void vRetAlarmPresetMotorPos(byte[] bytes);
        void vRetIpConfig(byte[] bytes);
        void vRetGetAlarmCenter(int i, int i1, String s, int i2, String s1);
        void vRetSetAlarmCenter(int i);
        void vRetDeviceNotSupportAlarmCenter();
        void vRetNPCVistorPwd(int i);
        void vRetDeleteDeviceAlarmID(String s, int i, int i1);
        void vRetDeviceLanguege(int i, int i1, int i2, int[] ints);
        void vRetFocusZoom(String s, int i);
        void vRetGetAllarmImage(int i, String s, int i1);
        void vRetFishEyeData(int i, byte[] bytes, int i1);
        void vRetGetNvrIpcList(String s, String[] strings, int i);
        void vRetSetWifiMode(String s, int i);
        void vRetAPModeSurpport(String s, int i);
        void vRetDeviceType(String s, int i, int i1);
        void vRetNVRInfo(int i, byte[] bytes, int i1);
        void vRetGetFocusZoom(String s, int i, int i1);
        void vRetSetFocusZoom(String s, int i, int i1);
        void vRetSetGPIO(String s, int i);
        void vRetGetGPIO(String s, int i, int i1);
        void vRetGetDefenceWorkGroup(String s, byte[] bytes);
        void vRetSetDefenceWorkGroup(String s, byte[] bytes);
        void vRetFTPConfigInfo(String s, byte[] bytes);
        void vRetGPIOStatus(String s, byte[] bytes);
        void vRecvSetGPIOStatus(String s, byte[] bytes);
        void vRetGetDefenceSwitch(int i);
        void vRetSetDefenceSwitch(int i);
        void vRetDefenceAreaName(String s, byte[] bytes);
        void vRetGetPIRLightControl(int i);
        void vRetFishInfo(String s, byte[] bytes);
        void vRetGetAutoSnapshotSwitch(int i);
        void vRetSetAutoSnapshotSwitch(int i);
        void vRecvGetPrepointSurpporte(String deviceId, int result);
        void vRetGetMotionSensResult(int value);
        void vRetSetMotionSensResult(int result);
        void vRetVideoQuality(String s, byte[] bytes);
        void vRetGetIndexFriendStatus(int count, String[] contactIds, int[] firstValues, int[] secondValues, int[] thirdValues, int[] fourthValues, int[] fifthValues, byte flag);
        void vRetGetIRLEDResult(int i);
        void vRetSetIRLEDResult(String s, int i);
        void vRetGetApIsWifiSetting(String s, byte[] bytes);
        void vRetSetApStaWifiInfo(String s, byte[] bytes);
        void vRetGetLEDResult(String s, int i);
        void vRetSetLEDResult(String s, int i);
        void vRetSetApStart(String s, int i);
        void vRetLockInfo(String s, byte[] bytes);
        void vRetGroupMessage(String s, int i, int i1, byte[] bytes, int i2, int i3);
        void vRetGroupMessageAck(String s, int i, int i1);
        void vRetOfflineGroupMessage(String s, int i, int i1, byte[] bytes, int i2, int i3);
        void vRetGroupMessageOver();
    }
}
