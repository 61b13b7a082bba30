/*
 * flatMap step after login in CameraBindHelper.bindDevice: a true login result passes on the held,
 * not yet started device-probe Observable, and false ends the chain with a BaseException, which
 * then reaches BindErrorAction.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZProbeDeviceInfo;

import rx.Observable;
import rx.functions.Func1;

/**
 * Function to check gate.
 */
final class ProbeGateFunc implements Func1<Boolean, Observable<EZProbeDeviceInfo>> {

    private final Observable observable;

    private ProbeGateFunc(Observable observable) {
        this.observable = observable;
    }

    public static Func1<Boolean, Observable<EZProbeDeviceInfo>> create(Observable o) {
        return new ProbeGateFunc(o);
    }

    @Override
    public Observable<EZProbeDeviceInfo> call(Boolean registed) {
        //2.判断是否绑定 继续进行设备的查询，如果出错再执行
        return !registed
                ? Observable.error(new BaseException("internel error.", null))
                : observable;

    }
}
