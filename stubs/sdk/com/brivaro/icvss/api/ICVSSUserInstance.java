// Stand-in for the Brivaro ICVSS (cat eye) SDK's ICVSSUserInstance: the requests a client sends;
// the replies come back through ICVSSListener.onMeaasgeResponse.
package com.brivaro.icvss.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Surface;

import java.net.URL;

public interface ICVSSUserInstance {

    void brivaroLogin(Context context, String prodId, String userName, String password);

    boolean brivaroIsLogin();

    void brivaroUserLogOut();

    Bitmap brivaroCreateQrcode(String type, String appkey, String sn, String key, int size, int rawSize);

    void brivaroAckAddResponse(String reqid, int result);

    void brivaroDelDevice(String bid);

    void brivaroGetDeviceList();

    void brivaroGetDeviceInfo(String bid);

    void brivaroSetPirEnable(String bid, int mode);

    void brivaroSetDoorbellLight(String bid, int enable);

    void brivaroSetDoorbellRingtone(String bid, int ringtone);

    void brivaroGetDevicePirInfo(String bid);

    void brivaroSetDevicePirInfo(String bid, int captureNum, int format, int ringtone, int senseSensitivity, int senseTime, int volume);

    void brivaroGetAlarmMessageList(String bid, long start, long limitTime, int limitSize);

    URL brivaroGetThumbUrl(String bid, String fid);

    URL brivaroGetAlarmfileUrl(String bid, String fid);

    void brivaroDelAlarmMessage(String bid, String[] ids, int flags);

    void brivaroGetRingRecordList(String bid, long start, long limitTime, int limitSize);

    URL brivaroGetRingPicture(String bid, String fid);

    void brivaroDelRingRecord(String bid, String[] ids, int flags);

    String brivaroOpenCall(String bid, Surface surface);

    void brivaroCloseCall(String bid);

    void brivaroSnapCapture(int modeFlags, String bid);

    void brivaroAudioPlayEnable(boolean enable, String bid);

    void brivaroAudioRecordEnable(boolean enable, String bid);

    void brivaroRestartDevice(String bid);

    String getBrivaroSdkVersion();

    void brivaroUpgradeDevice(String bid);
}
