/*
 * Reduces a storage-info bean to the service start time, or to -1 when the code is not "200" or
 * data is absent; SearchAfterStartFunc treats -1 as storage not being open.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import android.text.TextUtils;

import com.brirebex.smarthome.yslibrary.bean.CloundStorageBean;

import rx.functions.Func1;

final class StorageStartTimeExtractor implements Func1
{
    private static final StorageStartTimeExtractor INSTANCE = new StorageStartTimeExtractor();

    private StorageStartTimeExtractor()
    {
    }

    public static Func1 getInstance()
    {
        return INSTANCE;
    }

    public Object call(Object param)
    {
        CloundStorageBean response = (CloundStorageBean) param;
        // TextUtils.equals accepts a null code and treats it as not equal, so a bean without a
        // code gives -1.
        return TextUtils.equals(response.code, "200") && response.data != null?
                Long.valueOf(response.data.startTime):
                Long.valueOf(-1L);
    }
}
