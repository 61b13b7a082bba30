/*
 * Deferred action that reports a changed day's records to the manager's file callback;
 * updateRecordCache schedules it on the main thread when a cached day is replaced by a different
 * one.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.brirebex.smarthome.wifiapp.model.ys.EzDayRecordFile;

import rx.functions.Action0;

final class FileCallbackAction implements Action0
{
    private final CloudRecordManager manager;
    private final EzDayRecordFile file;

    private FileCallbackAction(CloudRecordManager manager, EzDayRecordFile file)
    {
        this.manager = manager;
        this.file = file;
    }

    public static Action0 create(CloudRecordManager manager, EzDayRecordFile file)
    {
        return new FileCallbackAction(manager, file);
    }

    public void call()
    {
        // Passes the day's time in milliseconds, while recordCache keys are in seconds.
        manager.fileCallback.call(file.time, file);
    }
}
