/*
 * Declares Retrofit Call endpoints for binding a device, looking up a device's admin, and
 * activating primary and secondary devices. Every argument travels as a URL query parameter, in
 * declaration order. Retrofit omits a query parameter whose value is null.
 */
package com.brirebex.smarthome.api.service2;

import com.brirebex.smarthome.base.entity.http.DeviceActivatResponse;
import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;
import com.brirebex.smarthome.base.entity.http.DeviceBindResponse;
import com.brirebex.smarthome.base.entity.http.DeviceThirdActivatResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 设备相关接口
 */
public interface DeviceApi {

    /**
     * feed_id is a primitive int, so it is always sent, whereas a null String argument is dropped
     * from the query.
     */
    @GET("/device/bind")
    Call<DeviceBindResponse> bindDevice(@Query("token") String token,
                                        @Query("feed_id") int feedId,
                                        @Query("device_id") String deviceId,
                                        @Query("access_key") String accessKey);

    @GET("/device/admin")
    Call<DeviceAdminResponse> queryDeviceAdmin(
            @Query("token") String token,
            @Query("deviceid") String deviceid,
            @Query("uuid") String uuid);

    /**
     * The device is described only by brand, model, device and mac alongside uuid and token; no
     * device id is passed.
     */
    @GET("/device/activat")
    Call<DeviceActivatResponse> activateDevice(
            @Query("uuid") String uuid,
            @Query("token") String token,
            @Query("brand") String brand,
            @Query("model") String model,
            @Query("device") String device,
            @Query("mac") String mac,
            @Query("secretpw") String secretpw);


    /**
     * A POST with no body: all thirteen values, including directuser and directpwd, go in the
     * query string. RxApiService.thirdActivateDevice posts to the same path with a JSON body
     * instead.
     */
    @POST("/device/secondary/activat")
    Call<DeviceThirdActivatResponse> activateSecondaryDevice(
            @Query("token") String token,
            @Query("brand") String brand,
            @Query("model") String model,
            @Query("device") String device,
            @Query("uuid") String uuid,
            @Query("mac") String mac,
            @Query("source") String source,
            @Query("directuser") String directuser,
            @Query("directpwd") String directpwd,
            @Query("ext1") String ext1,
            @Query("ext2") String ext2,
            @Query("ext3") String ext3,
            @Query("ext4") String ext4);
}
