/*
 * Third step of getRecentRecordFiles. When the token check passed, it searches records from the
 * current time through getRecordFiles; otherwise it completes without items.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import rx.Observable;
import rx.functions.Func1;

final class SearchIfEnabledFunc implements Func1
{

    private final CloudRecordManager manager;
    private final String deviceSerial;
    private final int channelNo;
    private final boolean withChannel;

    private SearchIfEnabledFunc(CloudRecordManager manager, String deviceSerial, int channelNo, boolean withChannel)
    {
        this.manager = manager;
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
        this.withChannel = withChannel;
    }

    public static Func1 create(CloudRecordManager manager, String deviceSerial, int channelNo, boolean withChannel)
    {
        return new SearchIfEnabledFunc(manager, deviceSerial, channelNo, withChannel);
    }

    public Object call(Object param)
    {
        // The current time is read when the Boolean arrives, after any login. Observable.empty
        // sends only onCompleted, never an error.
        return ((Boolean) param).booleanValue() ?
                manager.getRecordFiles(deviceSerial, channelNo, System.currentTimeMillis(), withChannel) :
                Observable.empty();
    }
}
