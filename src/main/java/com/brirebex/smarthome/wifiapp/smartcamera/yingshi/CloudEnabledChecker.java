/*
 * Decides whether a cloud query may go ahead, based on the access token. An empty or null token
 * triggers a login with the stored phone number, and the login's Boolean result is passed on. A
 * token that is present gives true at once. This is the first flatMap step of
 * getRecentRecordFiles, and it feeds SearchIfEnabledFunc.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import android.text.TextUtils;

import com.brirebex.smarthome.wifiapp.AppApplication;

import rx.Observable;
import rx.functions.Func1;

final class CloudEnabledChecker implements Func1
{

    private final CloudRecordManager manager;

    private CloudEnabledChecker(CloudRecordManager manager)
    {
        this.manager = manager;
    }

    public static Func1 create(CloudRecordManager manager)
    {
        return new CloudEnabledChecker(manager);
    }

    public Object call(Object param)
    {
        Observable tokenObservable;
        String string = (String) param;
        if (TextUtils.isEmpty(string))
        {
            String phone = AppApplication.getInstance().getPhone();
            // Each item from login is cast to Boolean and re-emitted, so both branches give the
            // next step the same Boolean shape.
            tokenObservable = manager.deviceService.login(phone).flatMap(BooleanToObservable.getInstance());

        }
        else
        {
            tokenObservable = Observable.just(Boolean.valueOf(true));
        }
        return tokenObservable;
    }
}
