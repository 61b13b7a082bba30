/*
 * Defines the contract between the timer screen's view and its data source. The view binds
 * subscriptions to its lifecycle, accepts its source and shows or hides a loading indicator. The
 * source exposes the device uuid and Observables for the timer list, a timer refresh, the timer
 * count and the device stream.
 */
package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DeviceTimeCountResponse;
import com.brirebex.smarthome.base.entity.http.DeviceTimeGetResponse;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;

import rx.Observable;

public class DeviceContract {

    public interface DeviceTimerView {

        <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroy();

        void setPresenter(DeviceTimerSource presenter);

        void hideLoading();

        void showLoading();
    }

    public interface DeviceTimerSource {

        String getUuid();

        /**
         * 获取定时列表
         */
        Observable<DeviceTimeGetResponse> getTimerList();

        /**
         * 刷新定时列表
         */
        Observable<BaseResponse> refreshTimers();

        /**
         *获取定时列表中元素个数
         */
        Observable<DeviceTimeCountResponse> getTimerCount();


        /**
         * Device state stream, which DeviceSetTimerFragment subscribes to again on every resume.
         */
        Observable<GetDeviceStreamResponse> getHome();
    }
}
