/*
 * Second step of getRecordFiles. It receives the storage start time from StorageStartTimeExtractor
 * and either starts the backward day search from the query time down to that start time, or fails
 * when cloud storage is not open.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.videogo.exception.BaseException;

import rx.Observable;
import rx.functions.Func1;

final class SearchAfterStartFunc implements Func1
{

    private final long startTime;
    private final String deviceSerial;
    private final int channelNo;
    private final boolean withChannel;

    private final CloudRecordManager manager;

    private SearchAfterStartFunc(CloudRecordManager manager, String deviceSerial, int channelNo, long startTime, boolean withChannel)
    {
        this.manager = manager;
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
        this.startTime = startTime;
        this.withChannel = withChannel;
    }

    public static Func1 create(CloudRecordManager manager, String deviceSerial, int channelNo, long startTime, boolean withChannel)
    {
        return new SearchAfterStartFunc(manager, deviceSerial, channelNo, startTime, withChannel);
    }

    public Object call(Object param)
    {
        // -1 is the value StorageStartTimeExtractor emits for a code other than "200" or for
        // missing data.
        Long start = (Long) param;
        if (start.longValue() != -1L)
        {
            // The query time is the newest day searched and the storage start time the oldest.
            return manager.fetchRecordFiles(deviceSerial, channelNo, startTime, start.longValue(), withChannel).compose(com.brirebex.smarthome.base.util2.RxTasks.ioToMainTransformer());
        }
        // The subscriber gets onError with this BaseException and its code, and no list.
        return Observable.error(new BaseException("当前设备未开通云存储", 380142, null));
    }
}
