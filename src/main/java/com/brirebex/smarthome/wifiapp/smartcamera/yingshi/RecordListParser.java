/*
 * The map step of loadCachedFiles. It turns one decrypted cached response into a list of
 * EZCloudRecordFile through manager.gson and its registered adapter, reading the same
 * result/code/data shape that RecordListCacheSaver saved.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.brirebex.smarthome.base.util.GsonUtils;
import com.videogo.openapi.bean.EZCloudRecordFile;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

final class RecordListParser implements Func1
{
    private final CloudRecordManager manager;

    private RecordListParser(CloudRecordManager manager)
    {
        this.manager = manager;
    }

    public static Func1 create(CloudRecordManager manager)
    {
        return new RecordListParser(manager);
    }

    public Object call(Object param)
    {
        JsonObject jsonObject = (JsonObject) param;
        List recordFiles = null;
        // Null input gives a null list. A non-null input with no "result", a code other than
        // "200", or no "data" array gives an empty list; for example, {"result":{"code":"500"}}
        // gives [].
        if (param != null)
        {
            recordFiles = new ArrayList();
            JsonElement retElement = GsonUtils.getJsonElement(jsonObject, "result");//数据
            if (retElement != null)
            {
                JsonObject retObject = retElement.getAsJsonObject();
                if (TextUtils.equals(GsonUtils.getJsonValue(retObject, "code", String.class), "200"))//请求成功
                {
                    JsonArray jsonArray = GsonUtils.getJsonValue(retObject, "data", JsonArray.class);
                    if (jsonArray != null)
                    {
                        for (JsonElement element : jsonArray)
                        {
                            // Relies on manager.gson, which loadCachedFiles builds before
                            // subscribing.
                            EZCloudRecordFile fromJson = manager.gson.fromJson(element, EZCloudRecordFile.class);
                            recordFiles.add(fromJson);
                        }
                    }
                }
            }
        }
        return recordFiles;
    }
}
