/*
 * Walks back one day at a time from startTime toward endTime. For each day it loads the recordings
 * from the server or from the local cache, and it stops after three days that have recordings or
 * when the span ends. Each day with recordings becomes an EzDayRecordFile grouped by hour. With
 * server data, these days also go through updateRecordCache, and empty days get a placeholder
 * cache entry.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.wifiapp.model.ys.EzDayRecordFile;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui.EzCameraHelper;
import com.videogo.openapi.bean.EZCloudRecordFile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

final class SearchFilesCallable implements Callable
{
    private final long startTime;
    private final long endTime;
    private final boolean withChannel;
    private final String deviceSerial;
    private final int channelNo;

    private final CloudRecordManager manager;

    private SearchFilesCallable(CloudRecordManager manager, long startTime, long endTime, boolean withChannel, String deviceSerial, int channelNo)
    {
        this.manager = manager;
        this.startTime = startTime;
        this.endTime = endTime;
        this.withChannel = withChannel;
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
    }

    public static Callable create(CloudRecordManager manager, long startTime, long endTime, boolean withChannel, String deviceSerial, int channelNo)
    {
        return new SearchFilesCallable(manager, startTime, endTime, withChannel, deviceSerial, channelNo);
    }

    public Object call() throws Exception
    {
        List recordFiles = new ArrayList();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(endTime);

        // Days to search = year gap × 365 + day-of-year gap + 1; for example, start on day 40 and
        // end on day 35 of the same year gives 6 days, 40 down to 35.
        int differdays = (calendar.get(Calendar.YEAR) - endCalendar.get(Calendar.YEAR)) * 365 + (calendar.get(Calendar.DAY_OF_YEAR) - endCalendar.get(Calendar.DAY_OF_YEAR)) + 1;
        // When start comes before end, the sign is flipped so the count is not negative.
        if (calendar.before(endCalendar))
        {
            differdays = differdays * -1;
        }
        int days = differdays;
        // Start of the elapsed-time measurement printed after the loop.
        long s = System.currentTimeMillis();
        System.out.println("YsCloundApiManager.searchFileWithStartTime##++");
        // Stops once three days with recordings are collected; a count of zero or less means the
        // loop never runs and an empty list is returned.
        for (int i = 0; i < days && recordFiles.size() != 3; ++i)
        {
            //每次循环都从起始时间往前一天进行搜索
            calendar.setTimeInMillis(startTime);
            calendar.add(Calendar.DATE, -i);

            List<EZCloudRecordFile> record;
            //withChannel true 则从服务器请求数据 否则读取本地缓存文件
            if (withChannel)
            {
                record = manager.requestDayFiles(deviceSerial, channelNo, calendar);
            }
            else
            {
                record = manager.loadCachedFiles(deviceSerial, calendar);
            }

            // An empty day is not added to the result. For server data only, it is cached as a
            // placeholder that holds just the time, without a callback.
            if (CollectionUtils.isEmpty(record))
            {
                EzDayRecordFile ezDayRecordFile = new EzDayRecordFile();
                //对齐到其中一天的时间戳
                ezDayRecordFile.time = EzCameraHelper.getStartOfDay(calendar);
                if (withChannel)
                {
                    manager.recordCache.put(ezDayRecordFile.time / 1000L, ezDayRecordFile);
                }
            }
            else
            {
                EzDayRecordFile ezDayRecordFile = new EzDayRecordFile();
                for (EZCloudRecordFile file : record)
                {
                    Calendar startCalender = file.getStartTime();
                    //对齐到其中一天的时间戳；小时数 文件
                    ezDayRecordFile.addEzDayFile(EzCameraHelper.getStartOfDay(startCalender), startCalender.get(Calendar.HOUR_OF_DAY), file);
                }
                // Only days with recordings are returned and counted toward the limit of three.
                recordFiles.add(ezDayRecordFile);//同一天的文件列表放在一个对像中

                if (withChannel)
                {
                    // Only server results update the cache and notify the callback; reads from the
                    // cache never do.
                    manager.updateRecordCache(ezDayRecordFile);
                }
            }

        }
        System.out.println("YsCloundApiManager.searchFileWithStartTime##--" + (System.currentTimeMillis() - s));

        return recordFiles;
    }
}
