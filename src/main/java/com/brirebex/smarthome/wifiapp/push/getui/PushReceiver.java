/*
 * Receives broadcasts from the Getui push SDK, reads an integer "action" from the intent extras
 * and branches on it. Payload messages are acknowledged through PushManager, then routed to the
 * application by the "code" field of their JSON. A client id is handed to the application, while
 * online state and tag-setting results are only logged. The application object resolved from the
 * context is the only consumer, and when it can't be resolved the payloads and client ids are
 * dropped. Nothing is kept between broadcasts.
 */
package com.brirebex.smarthome.wifiapp.push.getui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.brirebex.smarthome.base.util.GsonUtils;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.push.PushConstant;
import com.brirebex.smarthome.wifiapp.push.PushDeviceMsgData;
import com.brirebex.smarthome.wifiapp.push.PushMsgData;
import com.brirebex.smarthome.wifiapp.push.YsPushMsgData;

import org.json.JSONObject;

/**
 * Push接收器
 */
public class PushReceiver extends BroadcastReceiver {

    public static final String TAG = "GetuiPushReceiver";

    /**
     * All receiver logging goes out at error level under TAG, so these lines still show when lower
     * log levels are filtered.
     */
    public static void log(String s) {
        Log.e(TAG, s);
    }
    public static void log(String s, Throwable e) {
        Log.e(TAG, s, e);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extras bundle carries both the action code and the data for that action, so each
        // case reads its own keys from the same bundle.
        Bundle bundle = intent.getExtras();

        log("onReceive() action=" + bundle.getInt("action"));
        switch (bundle.getInt("action")) {

            case 10001:
                // 获取透传（payload）数据
                byte[] payload = bundle.getByteArray("payload");
                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");

                // The receipt is reported with the task and message ids before the payload is
                // looked at, so it is sent even when the payload is null or its JSON later fails
                // to parse; the result is only printed.
                boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid,
                        90001);
                System.out.println("第三方回执接口调用" + (result ? "成功" : "失败"));
                if (payload != null) {
                    // The bytes are decoded with the platform default charset.
                    String data = new String(payload);
                    log("receiver payload : " + data);
                    //处理透传消息
                    onGetMsgData(context, data);
                }
                break;

            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                log("onReceive() action=cid=" + cid);
                //处理ClientId
                onGetClientId(context, cid);
                break;

            case 10007:
                // This state is only logged and not passed on.
                boolean online = bundle.getBoolean("onlineState");
                log("online = " + online);
                break;

            case 10009:
                // 设置标签结果
                String sn = bundle.getString("sn");
                String code = bundle.getString("code");

                // This default covers any code not listed below; 20005 maps to the same text.
                String text = "设置标签失败, 未知异常";
                switch (Integer.valueOf(code)) {
                    case 0:
                        text = "设置标签成功";
                        break;

                    case 20001:
                        text = "设置标签失败, tag数量过大, 最大不能超过200个";
                        break;

                    case 20002:
                        text = "设置标签失败, 频率过快, 两次间隔应大于1s";
                        break;

                    case 20003:
                        text = "设置标签失败, 标签重复";
                        break;

                    case 20004:
                        text = "设置标签失败, 服务未初始化成功";
                        break;

                    case 20005:
                        text = "设置标签失败, 未知异常";
                        break;

                    case 20006:
                        text = "设置标签失败, tag 为空";
                        break;

                    case 20008:
                        text = "还未登录成功";
                        break;

                    case 20009:
                        text = "该应用已经在黑名单中,请联系售后支持!";
                        break;

                    case 20010:
                        text = "已存 tag 超过限制";
                        break;

                    default:
                        break;
                }

                // The tag result is only logged and is never shown to the user or returned to the
                // application.
                log("settag result sn = " + sn + ", code = " + code);
                log("settag result sn = " + text);
                break;
            default:
                break;
        }
    }

    /**
     * Forwards the client id to the application; nothing happens when fromContext yields null.
     */
    private void onGetClientId(Context context, String clientId) {
        AppApplication appApplication = AppApplication.fromContext(context);
        if (appApplication != null) {
            appApplication.geTuiOnGetClientId(clientId);
        }
    }

    /**
     * Routes a payload by its "code" field; for example "T1003" is parsed with Gson into
     * PushDeviceMsgData, "T1102" goes through YsPushMsgData.getData, and any other code such as
     * "X1" goes through PushConstant.geTuiMsgDataDecode. Each handler receives the raw string
     * alongside the parsed object.
     */
    private void onGetMsgData(Context context, String msgData) {
        AppApplication appApplication = AppApplication.fromContext(context);
        if (appApplication != null) {
            log(msgData);
            try {
                JSONObject jsonObject = new JSONObject(msgData);
                // getString throws a JSONException when "code" is absent, which lands in the catch
                // below, so no handler runs for such a payload.
                String code = jsonObject.getString("code");
                if (code.equals("T1004") || code.equals("T1003") || code.equals("T1006")) {
                    //设备消息
                    PushDeviceMsgData pushDeviceMsgData = GsonUtils.fromJson2(msgData, PushDeviceMsgData.class);
                    log("pushDeviceMsgData = " + pushDeviceMsgData);
                    appApplication.geTuiOnGetDeviceMsgData(pushDeviceMsgData, msgData);

                } else if (code.equals("T1101") || code.equals("T1102") || code.equals("T1104") || code.equals("T1103")) {
                    //萤石设备消息
                    YsPushMsgData ysPushMsgData = YsPushMsgData.getData(msgData);
                    appApplication.geTuiOnGetYsPushMsgData(ysPushMsgData, msgData);

                } else {
                    //消息推送
                    PushMsgData pushMsgData = PushConstant.geTuiMsgDataDecode(msgData);
                    log("pushMsgData = " + pushMsgData);
                    appApplication.geTuiOnGetMsgData(pushMsgData, msgData);
                }
            } catch (Exception e) {
                log("onGetMsgData", e);
            }
        }

    }
}
