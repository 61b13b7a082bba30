/*
 * Sends service requests and turns each JSON reply into success or an exception. Both requests
 * serialize a request object to JSON, pass it to EzvizAPI.transferAPI, and check the reply with
 * parseResult. A sent request therefore either yields true or throws.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.brirebex.smarthome.base.util2.ToastUtils;
import com.brirebex.smarthome.wifiapp.smartcamera.model.OpenYSServiceReq;
import com.brirebex.smarthome.wifiapp.smartcamera.model.OpenYSServiceSmsCodeReq;
import com.brirebex.smarthome.yslibrary.YsSdkInit;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EzvizAPI;
import com.videogo.openapi.ReflectionUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class YsServiceApi {

    //"{\"result\": {\"code\": 200, \"msg\": \"ok\"}}"
    public static boolean parseResult(String resp) throws BaseException, JSONException {

        // A reply without a result object throws JSONException here.
        JSONObject jsonObject = new JSONObject(resp);
        JSONObject resultObject = jsonObject.getJSONObject("result");

        // A missing code defaults to 400030 and a missing msg to "Resp Error:" plus the code, so
        // an incomplete result still fails below.
        int errorCode = resultObject.optInt("code", 400030);
        String msg = resultObject.optString("msg", "Resp Error:" + errorCode);

        // Any code other than 200 becomes a BaseException carrying msg and code, so parseResult
        // never returns false.
        if (errorCode != 200) {
            throw new BaseException(msg, errorCode, null);
        }

        return true;
    }


    public static boolean sendSmsCode(String phone) throws BaseException, JSONException {
        OpenYSServiceSmsCodeReq req = new OpenYSServiceSmsCodeReq();
        req.params.phone = phone;

        JSONObject jsonObject = ReflectionUtils.convObjectToJSON(req);

        String resp = EzvizAPI.getInstance().transferAPI(jsonObject.toString());

        return parseResult(resp);
    }

    public static boolean openService(String phone, String smsCode) throws BaseException, JSONException {

        OpenYSServiceReq req = new OpenYSServiceReq();
        req.params.phone = phone;
        req.params.smsCode = smsCode;

        JSONObject jsonObject = ReflectionUtils.convObjectToJSON(req);

        boolean result;
        // Without SDK initialization no request is sent: a toast is shown and the caller gets
        // false.
        if (!YsSdkInit.initialized) {
            result = false;
            ToastUtils.showShortToast("EzvizAPI未初始化哦");
        } else {
            String resp = EzvizAPI.getInstance().transferAPI(jsonObject.toString());

            result = parseResult(resp);
        }


        return result;
    }

}
