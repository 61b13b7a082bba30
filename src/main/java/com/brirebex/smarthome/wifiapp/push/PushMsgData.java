/*
 * Turns a pass-through push message, given as a JSON string, into flat string fields plus one
 * typed sub-message. The constructor keeps the raw string and reads each top-level key with
 * optString. initSub then picks the sub-message class from the code and, for camera requests, from
 * the device uuid type. Callers read the result through the typed getters, which return null when
 * sub holds another class, and through getShowTime for the display time. Any JSON failure is
 * logged, leaving later fields unset and sub null.
 */
package com.brirebex.smarthome.wifiapp.push;

import android.support.annotation.IntDef;
import android.text.TextUtils;
import android.util.Log;

import com.brirebex.smarthome.base.util.CodecUtils;
import com.brirebex.smarthome.device.uuida.UUIDA;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 给第三方推送--透传消息回来反序列化使用的实体类
 */

public class PushMsgData {

    public String json;//原json字符串

    /**
     * After a successful parse every string field here is non-null, because optString yields an
     * empty string for a missing key.
     */
    public String _t;
    public String t;
    public String area;
    public String code;
    public String desc;
    public String msg;
    public String fromcustomer;
    public String snid;
    public String snname;
    public String sound;
    public String terAcct;
    public String title;

    /**子消息实体*/
    public Object sub;

    /**
     * Each typed getter returns sub only when it is that class, so at most one getter returns
     * non-null for a message.
     */
    public SubCatEyeMessage getSubCatEyeMessage() {
        if (sub != null && sub instanceof SubCatEyeMessage) {
            return (SubCatEyeMessage) sub;
        }
        return null;
    }

    public SubShareMessage getSubShareMessage() {
        if (sub != null && sub instanceof SubShareMessage) {
            return (SubShareMessage) sub;
        }
        return null;
    }

    public OpenCameraMessage getSubCameraMessage() {
        if (sub != null && sub instanceof OpenCameraMessage) {
            return (OpenCameraMessage) sub;
        }
        return null;
    }

    public OpenCateyeMessage getSubOpenCateyeMessage() {
        if (sub != null && sub instanceof OpenCateyeMessage) {
            return (OpenCateyeMessage) sub;
        }
        return null;
    }

    /**
     * 获取要显示的时间
     */
    public long getShowTime() {
        // t is null only when the no-argument constructor was used or the JSON failed to parse,
        // since optString never returns null. That case yields -1, while an empty t falls back to
        // the current time.
        if (t == null) {
            return -1;
        }
        if (TextUtils.isEmpty(t)) {
            return System.currentTimeMillis();
        }

        //解析字符串
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // Parses in the device's default locale and time zone. A string in any other layout lands
        // in the catch and also returns the current time.
        try {
            return simpleDateFormat.parse(t).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return System.currentTimeMillis();
        }
    }

    public PushMsgData() {
    }

    public PushMsgData(String json) {
        this.json = json;
        // Kept in a local so that a failed parse leaves it null and initSub returns early instead
        // of switching on partial data.
        String code = null;
        JSONObject jsonObject = null;
        try {
            // Only this constructor can throw in the block; when it does, every field below keeps
            // its default of null.
            jsonObject = new JSONObject(json);
            _t = jsonObject.optString(PushConstant.KEY__t);
            t = jsonObject.optString(PushConstant.KEY_t);
            area = jsonObject.optString(PushConstant.KEY_area);
            code = jsonObject.optString(PushConstant.KEY_code);
            this.code = code;
            desc = jsonObject.optString(PushConstant.KEY_desc);
            msg = jsonObject.optString(PushConstant.KEY_msg);
            fromcustomer = jsonObject.optString(PushConstant.KEY_fromcustomer);
            snid = jsonObject.optString(PushConstant.KEY_snid);
            snname = jsonObject.optString(PushConstant.KEY_snname);
            sound = jsonObject.optString(PushConstant.KEY_sound);
            terAcct = jsonObject.optString(PushConstant.KEY_terAcct);
            title = jsonObject.optString(PushConstant.KEY_title);

        } catch (JSONException e) {
            Log.e("PushMsgData", "", e);
        }

        try {
            // Runs even after a parse failure, and the null checks in initSub then end it. A
            // JSONException from a sub-message constructor is caught here, leaving sub null.
            initSub(code, jsonObject);
        } catch (JSONException e) {
            Log.e("PushMsgData", "", e);
        }
    }


    /**
     * Filled only for the open-camera code when the message carries a device object, using the
     * uuid string read from it.
     */
    public String uuid;

    private void initSub(String code, JSONObject jsonObject) throws JSONException {
        // The guard also keeps a null code out of the string switch, which would throw
        // NullPointerException.
        if ((jsonObject == null) || TextUtils.isEmpty(code)) {
            Log.e("GetuiPushReceiver", "json == null || TextUtils.isEmpty(code)");
            return;
        }

        // Any code without a case leaves sub null.
        switch (code) {
            // Share and unshare both read their device details from the top-level object, not from
            // a nested one.
            case PushConstant.CODE_SHARE:
                sub = new SubShareMessage(jsonObject);
                break;
            case PushConstant.CODE_UNSHARE:
                sub = new SubShareMessage(jsonObject);
                break;
            case PushConstant.CODE_OPEN_CAMERA:
                JSONObject device = jsonObject.optJSONObject("device");
                if (device == null) {
                    break;
                }
                uuid = device.optString("uuid");
                // The uuid string selects the device type. ATARW4A1, ATARW4A2 and ATARW4A3 get
                // OpenCameraMessage, ATARW3A1 gets OpenCateyeMessage, and an unknown or other type
                // leaves sub null.
                UUIDA deviceUuid = UUIDA.getUUIDA(uuid);
                if (deviceUuid != null) {
                    if (deviceUuid == UUIDA.ATARW4A2 || deviceUuid == UUIDA.ATARW4A1 || deviceUuid == UUIDA.ATARW4A3) {
                        sub = new OpenCameraMessage(jsonObject);
                    } else if (deviceUuid == UUIDA.ATARW3A1) {
                        sub = new OpenCateyeMessage(jsonObject);
                    }
                }
                break;
            case PushConstant.CODE_CATEYE_MSG:
                sub = new SubCatEyeMessage(jsonObject);
                break;
        }

    }


    @Override
    public String toString() {
        return "PushMsgData{" +
                "json='" + json + '\'' +
                ", _t='" + _t + '\'' +
                ", t='" + t + '\'' +
                ", area='" + area + '\'' +
                ", code='" + code + '\'' +
                ", desc='" + desc + '\'' +
                ", msg='" + msg + '\'' +
                ", fromcustomer='" + fromcustomer + '\'' +
                ", snid='" + snid + '\'' +
                ", snname='" + snname + '\'' +
                ", sound='" + sound + '\'' +
                ", terAcct='" + terAcct + '\'' +
                ", title='" + title + '\'' +
                ", sub=" + sub +
                '}';
    }

    /**
     * 子类，分享消息
     */
    public static class SubShareMessage {

        public final static String KEY_String_devicename = "devicename";
        public final static String KEY_String_devicetype = "devicetype";
        public final static String KEY_String_uuid = "uuid";
        public final static String KEY_int_feed_id = "feed_id";

        public String devicename;
        public String devicetype;
        public String uuid;
        public int feed_id;

        public SubShareMessage() {
        }

        /**
         * Missing keys give empty strings and a feed_id of 0; the whole incoming object is logged
         * before reading.
         */
        public SubShareMessage(JSONObject jsonObject) throws JSONException {
            Log.e("GetuiPushReceiver", "json:" + jsonObject);
            devicename = jsonObject.optString(KEY_String_devicename);
            devicetype = jsonObject.optString(KEY_String_devicetype);
            uuid = jsonObject.optString(KEY_String_uuid);
            feed_id = jsonObject.optInt(KEY_int_feed_id);
        }

        @Override
        public String toString() {
            return "SubShareMessage{" +
                    "devicename='" + devicename + '\'' +
                    ", devicetype='" + devicetype + '\'' +
                    ", feed_id=" + feed_id +
                    ", uuid='" + uuid + '\'' +
                    '}';
        }
    }

    /**
     * 子类，猫眼消息
     */
    public static class SubCatEyeMessage {

        public final static String KEY_String_uname = "uname";
        public final static String KEY_int_method = "method";
        public final static String KEY_String_devid = "devid";
        public final static String KEY_int_upload = "upload";
        public final static String KEY_int_type = "type";
        public final static String KEY_String_fid = "fid";
        public final static String KEY_String_content = "content";

        public @PushConstant.PushCode
        String json;

        public String uname;
        public @SubCatEyeMessage.Method
        int method;
        public String devid;
        public int upload;
        public int type;
        public String fid;


        /**
         * int类型常量
         */
        /**
         * 门铃
         */
        public static final int METHOD_ALARM = 1;
        /**
         * 猫眼
         */
        public static final int METHOD_CALL = 2;
        @IntDef({METHOD_ALARM, METHOD_CALL})
        @Retention(RetentionPolicy.SOURCE)
        public @interface Method {
        }

        public SubCatEyeMessage() {
        }

        public SubCatEyeMessage(JSONObject jsonObject) throws JSONException {
            // The decoded bytes become a String in the platform default charset and must form a
            // JSON object. Otherwise the JSONException from new JSONObject reaches the PushMsgData
            // constructor, which logs it and leaves sub null.
            String content = jsonObject.optString(KEY_String_content);
            String msg = new String(CodecUtils.decode(content));//解码content

            Log.e("GetuiPushReceiver", "json:" + jsonObject);

            JSONObject msgJsonObject = new JSONObject(msg);
            uname = msgJsonObject.optString(KEY_String_uname);
            // A missing method key reads as 0, which is neither listed value.
            method = msgJsonObject.optInt(KEY_int_method);
            devid = msgJsonObject.optString(KEY_String_devid);
            upload = msgJsonObject.optInt(KEY_int_upload);
            type = msgJsonObject.optInt(KEY_int_type);
            fid = msgJsonObject.optString(KEY_String_fid);
        }

        @Override
        public String toString() {
            return "SubCatEyeMessage{" +
                    "json='" + json + '\'' +
                    ", uname='" + uname + '\'' +
                    ", method=" + method +
                    ", devid='" + devid + '\'' +
                    ", upload=" + upload +
                    ", type=" + type +
                    ", fid='" + fid + '\'' +
                    '}';
        }

    }

    /**
     * 子类，打开摄像头消息
     */
    public static class OpenCameraMessage {

        public final static String KEY_String_content = "content";
        public final static String KEY_String_uuid = "uuid";
        public final static String KEY_String_type = "type";
        public String content;
        public String uuid;
        public String type;
        public String directuser;
        public String directpwd;

        /**
         * content comes from the top level, while the other fields come from the nested device
         * object; without that object they stay null.
         */
        public OpenCameraMessage(JSONObject jsonObject) throws JSONException {
            content = jsonObject.optString(KEY_String_content);
            JSONObject device = jsonObject.optJSONObject("device");
            if (device != null) {
                uuid = device.optString(KEY_String_uuid);
                type = device.optString(KEY_String_type);
                directuser = device.optString("directuser");
                directpwd = device.optString("directpwd");
            }
        }


    }

    /**
     * 子类，打开猫眼消息
     */
    public static class OpenCateyeMessage {

        public String uuid;
        public String directuser;

        /**
         * Reads only uuid and directuser from the nested device object; both stay null when it is
         * absent.
         */
        public OpenCateyeMessage(JSONObject jsonObject) throws JSONException {
            JSONObject device = jsonObject.optJSONObject("device");
            if (device != null) {
                uuid = device.optString("uuid");
                directuser = device.optString("directuser");
            }
        }

    }


}
