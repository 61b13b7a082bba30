/*
 * Wraps one AMap location client in a lazily created singleton and forwards each location fix to a
 * single Action1 listener. The private constructor, which runs the first time getInstance touches
 * InstanceHolder, builds and configures the client. Its callback, LocationListenerImpl, reads the
 * listener field on every fix, so setListener can swap or clear the receiver while updates run.
 * startLocation and stopLocation start and stop that same client.
 */
package com.brirebex.smarthome.base.helper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

import com.brirebex.smarthome.base.BaseContext;

import rx.functions.Action1;

/**
 * 位置信息，基于高德地图
 **/
public class LocationHelper {

    private AMapLocationClient client;

    private AMapLocationClientOption locationOption;

    /**
     * Package access lets LocationListenerImpl read it; while it is null, fixes are dropped.
     */
    Action1<AMapLocation> listener;

    private LocationHelper() {

        initClient();
    }

    public static LocationHelper getInstance() {

        return InstanceHolder.instance;
    }

    public void setListener(Action1<AMapLocation> listener) {
        this.listener = listener;
    }

    /**
     * 初始化定位客户端
     */
    private void initClient() {

        //初始化定位
        client = new AMapLocationClient(BaseContext.getContext());

        //设置定位参数
        client.setLocationOption(createDefaultOption());

        //获取到的定位信息在个回调里面
        client.setLocationListener(LocationListenerImpl.create(this));
    }

    /**
     * 创建默认定位参数
     */
    private AMapLocationClientOption createDefaultOption() {

        // Builds a fresh option object on each call; the protocol setter below is called on the
        // class, not on option, so its effect is not carried by the returned object.
        AMapLocationClientOption option = new AMapLocationClientOption();

        //设置定位类型为低功耗
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);

        //设置是否优先返回GPS定位结果
        option.setGpsFirst(false);

        //设置联网超时时间,单位是毫秒
        option.setHttpTimeOut(30000);

        //设置发起定位请求的时间间隔,单位是毫秒
        option.setInterval(2000);

        //设置是否返回逆地址信息
        option.setNeedAddress(true);

        //设置是否单次定位
        option.setOnceLocation(false);

        //设置是否等待WIFI刷新开启为true时生效
        option.setOnceLocationLatest(false);

        //设置网络请求的协议，可选HTTP或者HTTPS
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);

        // 设置是否开启缓存
        option.setLocationCacheEnable(true);

        return option;
    }


    public void startLocation() {

        // The options from the constructor went straight to the client and were not stored, so the
        // first start builds an equal default set and keeps it; later starts reuse it.
        if (locationOption == null) {

            locationOption = createDefaultOption();
        }

        client.setLocationOption(locationOption);
        client.startLocation();
    }

    public void stopLocation() {

        client.stopLocation();
    }

    private static class InstanceHolder {

        private static LocationHelper instance = new LocationHelper();
    }
}
