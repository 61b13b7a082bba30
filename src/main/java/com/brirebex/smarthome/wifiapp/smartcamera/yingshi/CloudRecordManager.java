/*
 * Fetches a camera's cloud recordings and caches them by day. getRecentRecordFiles makes sure a
 * token exists. getRecordFiles asks the storage-info endpoint for the service start time.
 * fetchRecordFiles then runs SearchFilesCallable, which walks back one day at a time and calls
 * requestDayFiles (server, which also writes an encrypted cache file) or loadCachedFiles (reads
 * that file). Days with recordings become EzDayRecordFile objects kept in recordCache, keyed by
 * seconds, and fileCallback hears on the main thread about new or changed days.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.util.FileUtils;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.model.ys.EzDayRecordFile;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui.EzCameraHelper;
import com.brirebex.smarthome.yslibrary.bean.CloundStorageBean;
import com.videogo.openapi.annotation.Serializable;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.util.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.functions.Action2;

public class CloudRecordManager
{

    /**
     * Built lazily by loadCachedFiles or requestDayFiles with EzCloudRecordFileAdapter registered;
     * RecordListParser and RecordListCacheSaver read it, so it must exist before their map steps
     * run.
     */
    Gson gson;

    /**
     * @description 网络接口
     */
    private EzvizHttpApi apiClient;

    //返回文件的具体时间

    /**
     * @description 文件返回
     */
    Action2<Long, EzDayRecordFile> fileCallback;

    /**
     * Static and shared by every instance; it gives the date part of the strings built in
     * formatTime.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());


    /**
     * Keyed by a day's start time in seconds (milliseconds divided by 1000). SearchFilesCallable
     * and updateRecordCache write to it, and RecordListCacheSaver reads it to decide whether the
     * disk cache needs rewriting.
     */
    android.support.v4.util.ArrayMap<Long, EzDayRecordFile> recordCache = new android.support.v4.util.ArrayMap<>();

    /**
     * Used by CloudEnabledChecker to log in when no access token is available.
     */
    YsCameraCloud deviceService;

    public CloudRecordManager(EzvizHttpApi apiClient, YsCameraCloud deviceService)
    {
        this.apiClient=apiClient;
        this.deviceService = deviceService;
    }

    /**
     * Returns this so calls can be chained; a null callback is allowed, because updateRecordCache
     * checks it before scheduling.
     */
    public CloudRecordManager setFileCallback(Action2<Long, EzDayRecordFile> fileCallback)
    {
        this.fileCallback = fileCallback;
        return this;
    }

    // deviceSerial: 设备序列号
    // channelNo： 通道号码

    public Observable<CloundStorageBean> getStorageInfo(String deviceSerial, int channelNo)
    {
        String phone = AppApplication.getInstance().getPhone();
        Map params = new RequestParams().put("phone", phone).put("deviceSerial", deviceSerial).put("channelNo", channelNo + "").getParams();
        Observable o = apiClient.requestObservable("/api/lapp/cloud/storage/device/info", params);
        // Each raw response is mapped to a CloundStorageBean before the project's io-to-main
        // transformer is applied.
        return o.map(StorageInfoParser.getInstance()).compose(RxTasks.ioToMainTransformer());
    }

    /**
     * deviceSerial  设备序列号
     * channelNo     通道号
     * startTime     查询的起始时间，从这一天开始逐天往前搜索
     * endTime       搜索截止的时间
     * withChannel   true代表到服务器请求，而false代表从本地缓存文件夹读取
     * 最多返回3天有文件的记录
     */
    final Observable<List<EzDayRecordFile>> fetchRecordFiles(final String deviceSerial, final int channelNo, final long startTime, final long endTime, final boolean withChannel)
    {
        // fromCallable defers the whole multi-day search until subscription; the callable then
        // blocks its thread for every day it queries.
        return Observable.fromCallable(SearchFilesCallable.create(this, startTime, endTime, withChannel, deviceSerial, channelNo));
    }

    /**
     * deviceSerial  设备序列号
     * channelNo     通道号
     * queryTime     查询的起始时间
     * withChannel   true代表到服务器请求数据，而false代表从本地缓存文件夹读取缓存文件
     */
    public Observable<List<EzDayRecordFile>> getRecordFiles(String deviceSerial, int channelNo, long queryTime, boolean withChannel)
    {
        // The storage start time becomes the search's end time and queryTime its start, so the
        // search runs backward; a start time of -1 makes SearchAfterStartFunc emit an error.
        return getStorageInfo(deviceSerial, channelNo).map(StorageStartTimeExtractor.getInstance()).flatMap(SearchAfterStartFunc.create(this, deviceSerial, channelNo, queryTime, withChannel));
    }

    //token为空时先登录，成功后从当前时间开始查询
    public Observable<List<EzDayRecordFile>> getRecentRecordFiles(String deviceSerial, int channelNo, boolean withChannel)
    {
        // Observable.just reads the token once, when the chain is assembled; if the login yields
        // false, the chain completes without any items.
        return Observable.just(EzCameraHelper.getAccessToken())
                         .flatMap(CloudEnabledChecker.create(this))
                         .flatMap(SearchIfEnabledFunc.create(this, deviceSerial, channelNo, withChannel))
                         .compose(RxTasks.ioToMainTransformer());
    }

    //将recordFileslist存到内存中以便下次使用
    void updateRecordCache(EzDayRecordFile recordFiles)
    {
        // The cache key is in seconds; for example, a time of 86400000 ms is stored under 86400.
        long time = recordFiles.time / 1000L;
        if (recordCache.containsKey(time))
        {
            // When the stored entry equals the new one, nothing is replaced and no callback is
            // scheduled.
            if (recordCache.get(time).equals(recordFiles))
            {
                return;
            }
            if (fileCallback != null)
            {
                // A changed day is reported through FileCallbackAction; the new entry replaces the
                // old one in the cache.
                RxTasks.runDelayedOnMain(0L, FileCallbackAction.create(this, recordFiles));
            }
            recordCache.put(time, recordFiles);
        }
        else
        {
            recordCache.put(time, recordFiles);
            if (fileCallback != null)
            {
                // A day not seen before is reported through CacheCallbackAction after it is
                // stored.
                RxTasks.runDelayedOnMain(0L, CacheCallbackAction.create(this, recordFiles));
            }
        }
    }

    private String padTwoDigits(int digits)
    {
        // Pads values below 10 with a leading zero: 7 gives "07", and 12 stays "12".
        return digits < 10 ? "0" + digits : digits + "";
    }

    private String formatTime(Calendar startTime, int startHour, int startMinute, int startSecond)
    {
        // Produces "<yyyy-MM-dd> HH:mm:ss"; for example, (day, 23, 59, 59) gives the day followed
        // by " 23:59:59".
        String timeString = dateFormat.format(startTime.getTime()) + " " + padTwoDigits(startHour) + ":" + padTwoDigits(startMinute) + ":" + padTwoDigits(startSecond);
        return timeString;
    }


    //读取本地缓存文件
    List<EZCloudRecordFile> loadCachedFiles(String deviceId, Calendar queryTime)
    {
        // Changes the caller's Calendar to midnight but leaves milliseconds alone; the
        // seconds-based cache keys drop them anyway.
        queryTime.set(Calendar.HOUR_OF_DAY, 0);
        queryTime.set(Calendar.MINUTE, 0);
        queryTime.set(Calendar.SECOND, 0);
        // The file name is built from the serial and the day in the same way RecordListCacheSaver
        // writes it, so the two must change together; the read runs only when the chain below
        // subscribes.
        Observable<JsonObject> fileReadCallable = Observable.fromCallable(FileReadCallable.create(FileUtils.getCacheFile(BaseContext.getContext(), ".yscloundFile/" + deviceId + "_file_" + Utils.date2String(queryTime.getTime()))));

        if (gson == null)
        {
            GsonBuilder builder = new GsonBuilder();
            //注意这个转换
            builder.registerTypeAdapter(EZCloudRecordFile.class, new EzCloudRecordFileAdapter());
            gson = builder.create();
        }

        // Blocks until the read finishes. An empty or undecryptable file gives a null JsonObject
        // and then a null list. If the file cannot be opened, Okio's error is rethrown by
        // toBlocking.
        return (List) fileReadCallable.map(RecordListParser.create(this)).toBlocking().firstOrDefault(null);
    }

    //从服务器读取相应时间的list
    List<EZCloudRecordFile> requestDayFiles(String deviceSerial, int channelNo, Calendar startTime)
    {
        // Both strings depend only on the calendar's date, so formatting them before the reset to
        // midnight gives the same result.
        String startParam = this.formatTime(startTime, 0, 0, 0);
        String endParam = this.formatTime(startTime, 23, 59, 59);
        // The calendar is set to midnight so the cache key and file name in RecordListCacheSaver
        // refer to the start of the day.
        startTime.set(Calendar.HOUR_OF_DAY, 0);
        startTime.set(Calendar.MINUTE, 0);
        startTime.set(Calendar.SECOND, 0);

        Map params = new RequestParams().put("deviceSerial", deviceSerial).put("cameraNo", channelNo + "").put("startTime", startParam).put("endTime", endParam).put("fileType", "0").put("version", "2.0").put("id", "123456").getParams();
        Observable rlist = apiClient.requestObservable("/api/cloud/files/get", params);

        if (gson == null)
        {
            GsonBuilder builder = new GsonBuilder();
            //注意这个转换
            builder.registerTypeAdapter(EZCloudRecordFile.class, new EzCloudRecordFileAdapter());
            gson = builder.create();
        }

        // toList gathers every response into one list, so single() always gets exactly one item;
        // the call blocks until the request ends.
        return (List) rlist.toList().map(RecordListCacheSaver.create(this, startTime, startParam, deviceSerial)).toBlocking().single();
    }

    /**
     * Converts EZCloudRecordFile to and from the server's JSON keys, because gson cannot fill this
     * class by its own field names.
     */
    public static class EzCloudRecordFileAdapter implements JsonDeserializer, JsonSerializer
    {

        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
        {
            return fromJson(json, typeOfT, context);
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context)
        {
            return toJson((EZCloudRecordFile) src, typeOfSrc, context);
        }

        public JsonElement toJson(EZCloudRecordFile src, Type typeOfSrc, JsonSerializationContext context)
        {
            Field[] declaredFields = src.getClass().getDeclaredFields();
            JsonObject jsonObject = new JsonObject();
            for (Field f : declaredFields)
            {
                f.setAccessible(true);
                Serializable annotation = f.getAnnotation(Serializable.class);
                if (annotation != null)
                {
                    try
                    {
                        jsonObject.addProperty(annotation.name(), (String) f.get(src));
                    }
                    catch (IllegalAccessException e)
                    {
                        e.printStackTrace();
                    }
                }
                // Puts accessibility back the way it was for each field after it has been read.
                f.setAccessible(false);
            }
            return jsonObject;
        }

        public EZCloudRecordFile fromJson(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
        {
            // Expects all six keys to be present; if one is missing, get returns null and the next
            // call throws.
            JsonObject asJsonObject = json.getAsJsonObject();
            EZCloudRecordFile ezCloudRecordFile = new EZCloudRecordFile();
            ezCloudRecordFile.setCoverPic(asJsonObject.get("coverPic").getAsString());
            ezCloudRecordFile.setFileId(asJsonObject.get("file_id").getAsString());
            ezCloudRecordFile.setDownloadPath(asJsonObject.get("downloadPath").getAsString());
            ezCloudRecordFile.setEncryption(asJsonObject.get("key_checksum").getAsString());
            ezCloudRecordFile.setStartTime(Utils.convert14Calender(asJsonObject.get("start_time").getAsString()));
            ezCloudRecordFile.setStopTime(Utils.convert14Calender(asJsonObject.get("stop_time").getAsString()));

            return ezCloudRecordFile;
        }
    }
}
