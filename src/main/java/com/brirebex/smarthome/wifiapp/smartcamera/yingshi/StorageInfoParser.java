/*
 * Maps the raw storage-info response to a CloundStorageBean. The response is fully parsed only
 * when the code is "200" and "data" is an object; otherwise an empty bean carrying just the code
 * is returned, so later steps can still inspect it.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.brirebex.smarthome.base.util.GsonUtils;
import com.brirebex.smarthome.yslibrary.bean.CloundStorageBean;

import rx.functions.Func1;

final class StorageInfoParser implements Func1
{
    private static final StorageInfoParser INSTANCE = new StorageInfoParser();

    private StorageInfoParser()
    {
    }

    public static Func1 getInstance()
    {
        return INSTANCE;
    }

    public Object call(Object param)
    {
        JsonObject data = (JsonObject) param;
        CloundStorageBean storageBean;
        String code = GsonUtils.getJsonValue(data, "code", String.class);
        // For example, a response with code "200" whose "data" is an array is not parsed; it gives
        // a bean that carries only "200".
        if (TextUtils.equals(code, "200") && data.has("data") && data.get("data").isJsonObject())
        {
            storageBean = GsonUtils.fromJson(data, CloundStorageBean.class);
        }
        else
        {
            storageBean = new CloundStorageBean();
            storageBean.code = code;
        }

        return storageBean;
    }
}
