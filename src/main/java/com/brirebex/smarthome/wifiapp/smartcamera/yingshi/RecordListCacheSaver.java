/*
 * The map step of requestDayFiles. It receives every JSON response from one day's query and
 * collects the record files from successful responses. When the collected count differs from the
 * count recordCache holds for that day, it rewrites that day's encrypted cache file.
 * loadCachedFiles later reads the same file through FileReadCallable and RecordListParser.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.util.DesUtils;
import com.brirebex.smarthome.base.util.FileUtils;
import com.brirebex.smarthome.base.util.GsonUtils;
import com.brirebex.smarthome.wifiapp.model.ys.EzDayRecordFile;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.util.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.functions.Func1;

final class RecordListCacheSaver implements Func1
{
    /**
     * The caller's Calendar, already set to midnight; its time gives both the cache key and the
     * cache file name.
     */
    private final Calendar calendar;
    private final CloudRecordManager manager;
    private final String startTime;
    private final String deviceSerial;

    private RecordListCacheSaver(CloudRecordManager manager, Calendar calendar, String startParam, String deviceSerial)
    {
        this.calendar = calendar;
        this.manager = manager;
        this.startTime = startParam;
        this.deviceSerial = deviceSerial;
    }

    public static Func1 create(CloudRecordManager manager, Calendar calendar, String startParam, String deviceSerial)
    {
        return new RecordListCacheSaver(manager, calendar, startParam, deviceSerial);
    }

    public Object call(Object param)
    {
        // Stays null when the response list is empty, and then null is returned.
        List<EZCloudRecordFile> recordFiles = null;
        for (JsonObject jsonObject : (List<JsonObject>)param)
        {
            if (recordFiles == null)
            {
                // One list collects records across all responses, so with several responses the
                // count compared below is a running total.
                recordFiles = new ArrayList();
            }
            JsonElement retElement = GsonUtils.getJsonElement(jsonObject, "result");//数据
            if (retElement != null)
            {
                JsonObject retObject = retElement.getAsJsonObject();
                // Only the string code "200" adds records; other responses add nothing but still
                // go through the cache check below.
                if (TextUtils.equals(GsonUtils.getJsonValue(retObject, "code", String.class), "200"))//请求成功
                {
                    JsonArray                               jsonArray = GsonUtils.getJsonValue(retObject, "data", JsonArray.class);
                    if (jsonArray != null)
                    {
                        for (JsonElement element : jsonArray)
                        {
                            // Relies on manager.gson, which requestDayFiles creates before this
                            // chain subscribes.
                            EZCloudRecordFile fromJson = manager.gson.fromJson(element, EZCloudRecordFile.class);
                            recordFiles.add(fromJson);
                        }
                    }
                }
            }
            // Looks up the entry stored under this day's key in seconds. On a first fetch there is
            // usually no entry yet, because SearchFilesCallable updates recordCache only after
            // this call returns.
            EzDayRecordFile dayRecordFiles = manager.recordCache.get(this.calendar.getTimeInMillis() / 1000L);

            //和缓存没有变化 则什么也不干
            if(dayRecordFiles != null && dayRecordFiles.recordCount() == recordFiles.size()){
                continue;
            }
            //缓存不一致 更新缓存
            timber.log.Timber.d("save a build file to cache" + startTime);
            // The whole raw response is stored, not the parsed list, so a later read goes through
            // RecordListParser again.
            String string = jsonObject.toString();
            String encrypt = null;
            try
            {
                // A failed encryption is ignored and leaves encrypt null, so nothing is written.
                encrypt = DesUtils.encrypt(string);
            }
            catch (Exception e)
            {
            }
            if (!TextUtils.isEmpty(encrypt))
            {
                // This path must match the one loadCachedFiles reads.
                File cacheFile = FileUtils.getCacheFile(BaseContext.getContext(), ".yscloundFile/" + deviceSerial + "_file_" + Utils.date2String(this.calendar.getTime()));
                okio.BufferedSink buffer = null;
                try
                {
                    // Opening a sink on the file replaces any earlier content.
                    buffer = okio.Okio.buffer(okio.Okio.sink(cacheFile));
                    buffer.writeUtf8(encrypt);
                    buffer.flush();
                    buffer.flush();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    if (buffer != null)
                    {
                        try
                        {
                            // Closed in finally, so the file handle is released even if writing
                            // fails.
                            buffer.close();
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return recordFiles;
    }
}
