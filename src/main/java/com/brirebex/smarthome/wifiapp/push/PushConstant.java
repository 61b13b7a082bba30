/*
 * Holds the JSON key names and message codes shared by the push parsing classes, plus a lint
 * annotation that restricts string values to known codes. PushMsgData reads its top-level fields
 * with the KEY_ constants and picks its sub-message with the CODE_ constants.
 */
package com.brirebex.smarthome.wifiapp.push;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;

/**
 * 第三方推送--透传消息的KEY
 */

public class PushConstant {

    /********************第三方推送JSONObject对应的KEY********************/

    public static final String KEY__t = "_t";
    /**
     * Each KEY_ value equals the JSON field name it reads, and PushMsgData stores that value in
     * the field of the same name.
     */
    public static final String KEY_t = "t";
    public static final String KEY_area = "area";
    public static final String KEY_code = "code";
    public static final String KEY_desc = "desc";
    public static final String KEY_msg = "msg";
    public static final String KEY_fromcustomer = "fromcustomer";
    public static final String KEY_snid = "snid";
    public static final String KEY_snname = "snname";
    public static final String KEY_sound = "sound";
    public static final String KEY_terAcct = "terAcct";
    public static final String KEY_title = "title";

    /********************第三方推送JSONObject的code********************/

    /**他人分享*/
    public static final String CODE_SHARE = "T1001";
    /**取消分享*/
    public static final String CODE_UNSHARE = "T1002";
    /**绑定到其他app*/
    public static final String CODE_REPEAT_LOGIN = "T0003";
    /**设备离线*/
    public static final String CODE_DEVOFFLINE = "T0004";
    /**需要打开网页操作*/
    public static final String CODE_OPEN_WEB = "T0005";
    /**需要打开摄像头操作*/
    public static final String CODE_OPEN_CAMERA = "T0006";
    /**电池电量低*/
    public static final String CODE_UNVOLATAGE = "T1003";
    /**移动布防*/
    public static final String CODE_DEVALARM = "T1004";
    /**从副账号解绑，通知主账号*/
    public static final String CODE_UNBIND_NOTMASTER = "T1005";
    /**无外部设备尝试开锁报警---->怀疑有人在不正当的开门，门锁被破坏*/
    public static final String CODE_LOCK_OPEN_ALARM = "T1006";
    /**临时密码绑定到pad操作*/
    public static final String CODE_MOBILE_BIND_PAD = "T1007";
    /**猫眼门铃信息*/
    public final static String CODE_CATEYE_MSG = "T1008";
    /**智能门锁低压告警*/
    public static final String CODE_DOORLOCK_UNVOLATAGE = "T1009";
    /**智能门锁电池耗尽告警 */
    public static final String CODE_DOORLOCK_EXP = "T1010";

    /**萤石摄像头告警*/
    public final static String CODE_YSCAMERA_ALARM = "T1101";
    /**萤石摄像头设备状态*/
    public final static String CODE_YSCAMERA_DEVICE = "T1102";
    /**萤石摄像头透传消息*/
    public final static String CODE_YSCAMERA_TRANSPARENT = "T1103";
    /**萤石摄像头信息*/
    public final static String CODE_YSCAMERA_MESSAGEINFO = "T1104";

    /**
     * Has source retention only, so it drives lint checks and is gone at run time, rejecting
     * nothing. Its set covers the account and device codes; the camera codes T1101 to T1104 are
     * not included.
     */
    @StringDef({CODE_SHARE, CODE_UNSHARE,
            CODE_DEVALARM,
            CODE_REPEAT_LOGIN, CODE_DEVOFFLINE, CODE_OPEN_WEB, CODE_OPEN_CAMERA,
            CODE_UNVOLATAGE,
            CODE_UNBIND_NOTMASTER, CODE_LOCK_OPEN_ALARM, CODE_MOBILE_BIND_PAD, CODE_CATEYE_MSG,
            CODE_DOORLOCK_UNVOLATAGE, CODE_DOORLOCK_EXP
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PushCode {
    }

    /**
     * The PushMsgData constructor logs JSON errors instead of throwing, so bad input yields an
     * object with default fields and no sub-message rather than an exception.
     */
    public static PushMsgData geTuiMsgDataDecode(String msg) throws JSONException {
        return new PushMsgData(msg);
    }

}
