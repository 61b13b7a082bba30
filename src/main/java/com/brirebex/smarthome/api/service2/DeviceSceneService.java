/*
 * Rx Observable endpoints for app version checks, device timers, control, sharing, binding,
 * software versions, scenes, scene switches and member extension data. Most calls send the session
 * token as a query parameter and the payload as a @Body converted by the configured converter.
 * Paths with a leading slash resolve against the base URL's host root. Paths without one, such as
 * device/time/save or scene/g, resolve relative to the base URL's path. The two forms reach
 * different routes only when the base URL has a path.
 */
package com.brirebex.smarthome.api.service2;

import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.BindModifyRequest;
import com.brirebex.smarthome.base.entity.http.CheckAppVersionRequest;
import com.brirebex.smarthome.base.entity.http.CheckAppVersionResponse;
import com.brirebex.smarthome.base.entity.http.DeleteMyBeSharedSceneRequest;
import com.brirebex.smarthome.base.entity.http.DeleteMySharedSceneRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.DeviceDisbindRequest;
import com.brirebex.smarthome.base.entity.http.DeviceDisbindResponse;
import com.brirebex.smarthome.base.entity.http.DeviceShareRequest;
import com.brirebex.smarthome.base.entity.http.DeviceSoftversionIssueResponse;
import com.brirebex.smarthome.base.entity.http.DeviceSoftversionQueryRequest;
import com.brirebex.smarthome.base.entity.http.DeviceSoftversionQueryResponse;
import com.brirebex.smarthome.base.entity.http.DeviceTimeCountResponse;
import com.brirebex.smarthome.base.entity.http.DeviceTimeDelRequest;
import com.brirebex.smarthome.base.entity.http.DeviceTimeGetRequest;
import com.brirebex.smarthome.base.entity.http.DeviceTimeGetResponse;
import com.brirebex.smarthome.base.entity.http.DeviceTimeSaveRequest;
import com.brirebex.smarthome.base.entity.http.DeviceUnShareRequest;
import com.brirebex.smarthome.base.entity.http.GetSpeechMsgListRequest;
import com.brirebex.smarthome.base.entity.http.GetSpeechMsgListResponse;
import com.brirebex.smarthome.base.entity.http.SceneControlResponse;
import com.brirebex.smarthome.base.entity.http.SceneGetListResponse;
import com.brirebex.smarthome.base.entity.http.SceneShareAddRequest;
import com.brirebex.smarthome.base.entity.http.SceneSwitchEditSceneRequest;
import com.brirebex.smarthome.base.entity.http.SceneSwitchGetSceneResponse;
import com.brirebex.smarthome.base.entity.http.UpdateDeviceZoneRequest;
import com.brirebex.smarthome.base.entity.http.UpdateMemberExtRequest;
import com.brirebex.smarthome.base.entity.http.UpdateMemberExtResponse;
import com.brirebex.smarthome.base.entity.scene.NewScene;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 设备相关接口
 */
public interface DeviceSceneService {
    
    /**
     * 推送新版本发现接口：/app/version
     */
    @POST("/app/version")
    Observable<CheckAppVersionResponse> checkAppVersion(@Body CheckAppVersionRequest request);
    
    /**
     * 保存定时任务：device/time/save
     */
    @POST("device/time/save")
    Observable<BaseResponse> saveDeviceTime(@Body DeviceTimeSaveRequest request,
                                                    @Query("token") String token);
    
    /**
     * 情景共享：/scene/share/s
     */
    @POST("/scene/share/s")
    Observable<BaseResponse> addSceneShare(@Body SceneShareAddRequest request,
                                           @Query("token") String token);
    
    /**
     * 获取拓展信息：/memberext/find
     */
    @POST("/memberext/find")
    Observable<UpdateMemberExtResponse> getMemberExt(@Query("token") String token);
    
    /**
     * 修改设备绑定信息：/device/bindmodify
     */
    @POST("/device/bindmodify")
    Observable<BaseResponse> modifyDeviceBind(@Query("token") String token,
                                              @Body BindModifyRequest request);
    
    /**
     * 删除我被共享的情景：/scene/share/o/d
     */
    @POST("/scene/share/o/d")
    Observable<BaseResponse> deleteBeSharedScene(
            @Query("token") String token, @Body DeleteMyBeSharedSceneRequest request);
    
    /**
     * 删除我共享的情景（即我创建的，共享给别人的）：/scene/share/m/d
     */
    @POST("/scene/share/m/d")
    Observable<BaseResponse> deleteMySharedScene(
            @Query("token") String token, @Body DeleteMySharedSceneRequest request);
    
    /**
     * 设备控制：/device/control
     */
    @POST("/device/control")
    Observable<DeviceControlResponse> controlDevice(@Query("token") String token,
                                                    @Body DeviceControlRequest request);
    
    /**
     * 设备解绑定：/device/disbind
     */
    @POST("/device/disbind")
    Observable<DeviceDisbindResponse> disbindDevice(@Query("token") String token,
                                                    @Body DeviceDisbindRequest request);
    
    /**
     * 设备共享：/device/share/add
     */
    @POST("/device/share/add")
    Observable<BaseResponse> addDeviceShare(@Query("token") String token,
                                            @Body DeviceShareRequest request);
    
    /**
     * 获取设备最新软件版本：/device/softversion/query
     */
    @POST("/device/softversion/query")
    Observable<DeviceSoftversionQueryResponse> querySoftversion(
            @Query("token") String token, @Body DeviceSoftversionQueryRequest request);
    
    /**
     * 删除定时任务：device/time/del
     */
    @POST("device/time/del")
    Observable<BaseResponse> deleteDeviceTime(
            @Query("token") String token, @Body DeviceTimeDelRequest request);
    
    /**
     * 获取定时任务列表：device/time/get
     */
    @POST("device/time/get")
    Observable<DeviceTimeGetResponse> getDeviceTime(
            @Query("token") String token, @Body DeviceTimeGetRequest request);
    
    /**
     * 删除设备共享：device/share/delete
     */
    @POST("device/share/delete")
    Observable<BaseResponse> deleteDeviceShare(
            @Query("token") String token, @Body DeviceUnShareRequest request);
    
    /**
     * 获取语音消息：/speech/voicemsg/findall
     */
    @POST("/speech/voicemsg/findall")
    Observable<GetSpeechMsgListResponse> getSpeechMsgList(
            @Query("token") String token, @Body GetSpeechMsgListRequest request);

    /**
     * 编辑情景开关绑定
     */
    @POST("scene/switch/s")
    Observable<BaseResponse> editSceneSwitch(@Query("token") String token,
                                            @Body SceneSwitchEditSceneRequest request);

    /**
     * The token goes in the query and the zone assignment goes in the JSON body, the same shape as
     * most endpoints here.
     */
    @POST("/device/ext/update")//添加到区域的接口
    Observable<BaseResponse> updateDeviceZone(@Query("token") String token,
                  @Body UpdateDeviceZoneRequest request);

    /**
     * Shares its response type with getMemberExt, so the reply is read the same way as a plain
     * lookup.
     */
    @POST("/memberext/update")
    Observable<UpdateMemberExtResponse> updateMemberExt(@Query("token") String token,
                                    @Body UpdateMemberExtRequest request);

    /**
     * A NewScene entity is sent directly as the body rather than a dedicated request wrapper. The
     * leading slash makes this path root-relative.
     */
    @POST("/scene/s")//情景模式
    Observable<BaseResponse> saveScene(@Query("token") String token, @Body NewScene newScene);

    /**
     * POST with no body: feedid and token both go in the query string.
     */
    @POST("/device/softversion/issue")
    Observable<DeviceSoftversionIssueResponse> issueSoftversion(@Query("token") String token, @Query("feedid") String feedid);

    /**
     * msgreceive is a String, so the caller formats the value. A null argument is omitted from the
     * query.
     */
    @POST("/device/msg/receive")
    Observable<BaseResponse> receiveDeviceMsg(@Query("token") String token,
                             @Query("deviceid") String deviceid,
                             @Query("msgreceive") String msgreceive);

    /**
     * Relative path, unlike /scene/s, so it is resolved against the base URL's path rather than
     * its host root.
     */
    @POST("scene/g")
    Observable<SceneGetListResponse> getScenes(@Query("token") String token);

    /**
     * The scene id comes before the token here, the reverse of most methods in this interface, so
     * positional callers must keep that order.
     */
    @POST("scene/d")
    Observable<BaseResponse> deleteScene(@Query("id") String sceneId, @Query("token") String token);

    /**
     * Triggers a scene by id and returns a SceneControlResponse rather than the BaseResponse used
     * for scene edits.
     */
    @POST("device/scene/control")
    Observable<SceneControlResponse> controlDeviceScene(@Query("sceneid") String sceneid, @Query("token") String token);


    //设备定时相关
    @POST("device/time/count")
    Observable<DeviceTimeCountResponse> getDeviceTimeCount(@Query("feedid") String feedId, @Query("token") String token);

    /**
     * Takes the same feedid-then-token pair as getDeviceTimeCount, and answers with only a
     * BaseResponse status.
     */
    @POST("device/time/refresh")
    Observable<BaseResponse> refreshDeviceTime(@Query("feedid")String feedid,@Query("token") String token);





    /**
     * A GET, unlike the POST used to edit switch bindings, so the token and the binding id both
     * travel in the URL.
     */
    @GET("scene/switch/d")
    Observable<BaseResponse> deleteSceneSwitch(@Query("token") String token,@Query("id") String id);

    /**
     * Reads the switch bindings for one feed id, the counterpart of editSceneSwitch. Both values
     * are sent in the URL of a GET.
     */
    @GET("scene/switch/g")
    Observable<SceneSwitchGetSceneResponse> getSceneSwitch(@Query("token") String token,@Query("feedid") String feedid);

}
