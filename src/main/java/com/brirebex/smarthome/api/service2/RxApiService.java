/*
 * Rx Observable endpoints for accounts (login, registration, verification codes, password and
 * profile changes, logout), secondary accounts, virtual devices, device binding and activation,
 * stream logs, file and crash-log uploads, music, feedback and speech queries. Methods that take a
 * single request object send it as a JSON @Body with no separate token argument. The later methods
 * pass the token and ids as query parameters. Two scene-share lookups use form encoding, and two
 * upload calls use multipart.
 */
package com.brirebex.smarthome.api.service2;

import com.brirebex.smarthome.base.entity.http.AddVirDevKeyDataRequest;
import com.brirebex.smarthome.base.entity.http.AddVirDevKeyDataResponse;
import com.brirebex.smarthome.base.entity.http.AddVirtualDevRequest;
import com.brirebex.smarthome.base.entity.http.AddVirtualDevResponse;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.BindDeviceRequest;
import com.brirebex.smarthome.base.entity.http.BindOpenidRequest;
import com.brirebex.smarthome.base.entity.http.CheckMusicResponse;
import com.brirebex.smarthome.base.entity.http.CrashlogUploadResponse;
import com.brirebex.smarthome.base.entity.http.DelVirtualDevRequest;
import com.brirebex.smarthome.base.entity.http.DeviceActivatModifyRequest;
import com.brirebex.smarthome.base.entity.http.DeviceAdminRequest;
import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;
import com.brirebex.smarthome.base.entity.http.DeviceCustomerbindlistRequest;
import com.brirebex.smarthome.base.entity.http.DeviceCustomerbindlistResponse;
import com.brirebex.smarthome.base.entity.http.DeviceMyShareResponse;
import com.brirebex.smarthome.base.entity.http.DeviceThirdActivatRequest;
import com.brirebex.smarthome.base.entity.http.DeviceThirdActivatResponse;
import com.brirebex.smarthome.base.entity.http.DownloadMusicResponse;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsRequest;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsResponse;
import com.brirebex.smarthome.base.entity.http.GetVirDevKeyDataListRequest;
import com.brirebex.smarthome.base.entity.http.GetVirDevKeyDataListResponse;
import com.brirebex.smarthome.base.entity.http.GetVirtualDevListRequest;
import com.brirebex.smarthome.base.entity.http.GetVirtualDevListResponse;
import com.brirebex.smarthome.base.entity.http.ImgMsgResponse;
import com.brirebex.smarthome.base.entity.http.LoginRequest;
import com.brirebex.smarthome.base.entity.http.LoginResponse;
import com.brirebex.smarthome.base.entity.http.ModifyPwdRequest;
import com.brirebex.smarthome.base.entity.http.PadDeviceBindResponse;
import com.brirebex.smarthome.base.entity.http.RegisterRequest;
import com.brirebex.smarthome.base.entity.http.ReplyListResponse;
import com.brirebex.smarthome.base.entity.http.SceneBeSharedResponse;
import com.brirebex.smarthome.base.entity.http.SceneMySharedResponse;
import com.brirebex.smarthome.base.entity.http.SecondAddRequest;
import com.brirebex.smarthome.base.entity.http.SecondCheckRequest;
import com.brirebex.smarthome.base.entity.http.SecondExistResponse;
import com.brirebex.smarthome.base.entity.http.SecondModifiyRequest;
import com.brirebex.smarthome.base.entity.http.SendVerifyCodeRequest;
import com.brirebex.smarthome.base.entity.http.SendVerifyCodeResponse;
import com.brirebex.smarthome.base.entity.http.SpeechConfigQueryResponse;
import com.brirebex.smarthome.base.entity.http.SpeechServiceQueryResponse;
import com.brirebex.smarthome.base.entity.http.SuggestIsNewReplyResponse;
import com.brirebex.smarthome.base.entity.http.SuggestRequest;
import com.brirebex.smarthome.base.entity.http.UpdateUserInfoRequest;
import com.brirebex.smarthome.base.entity.http.UploadFileResponse;
import com.brirebex.smarthome.base.entity.http.UserIsExistsResponse;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Rx Retrofit 接口
 */
public interface RxApiService {

    /**
     * 添加虚拟设备关联打开的设备列表
     */
    @POST("/vc/save")
    Observable<AddVirDevKeyDataResponse> addVirDevKeyData(@Body AddVirDevKeyDataRequest request);

    /**
     * 添加虚拟设备
     */
    @POST("/vd/save")
    Observable<AddVirtualDevResponse> addVirtualDevice(@Body AddVirtualDevRequest request);

    /**
     * 设备绑定
     */
    @POST("/device/bind")
    Observable<PadDeviceBindResponse> bindPadDevice(@Body BindDeviceRequest request);

    /**
     * 绑定第三方openid
     */
    @POST("/m/bind")
    Observable<BaseResponse> bindOpenid(@Body BindOpenidRequest request);

    /**
     * 删除虚拟设备
     */
    @POST("/vd/del")
    Observable<BaseResponse> deleteVirtualDevice(@Body DelVirtualDevRequest request);

    /**
     * Sends activation changes as a JSON body, whereas DeviceApi.activateDevice sends its
     * activation fields in the query.
     */
    @POST("/device/activat/modify")
    Observable<BaseResponse> modifyDeviceActivat(@Body DeviceActivatModifyRequest request);

    /**
     * 获取设备管理员信息
     */
    @POST("/device/admin")
    Observable<DeviceAdminResponse> getDeviceAdmin(@Body DeviceAdminRequest request);

    /**
     * 获取设备绑定信息
     */
    @POST("/device/customerbindlist")
    Observable<DeviceCustomerbindlistResponse> getDeviceCustomerBindList(@Body DeviceCustomerbindlistRequest request);

    /**
     * 第三方设备激活接口
     */
    @POST("/device/secondary/activat")
    Observable<DeviceThirdActivatResponse> thirdActivateDevice(@Body DeviceThirdActivatRequest request);

    /**
     * 获取设备视频流日志：/stream/logs/get
     */
    @POST("/stream/logs/get")
    Observable<GetDeviceStreamsLogsResponse> getDeviceStreamsLogs(@Body GetDeviceStreamsLogsRequest request);

    /**
     * 获取虚拟设备关联打开设备列表：/vc/list
     */
    @POST("/vc/list")
    Observable<GetVirDevKeyDataListResponse> getVirDevKeyDataList(@Body GetVirDevKeyDataListRequest request);

    /**
     * 获取虚拟设备列表：/vd/list
     */
    @POST("/vd/list")
    Observable<GetVirtualDevListResponse> getVirtualDevList(@Body GetVirtualDevListRequest request);

    /**
     * 用户登录
     */
    @POST("/m/login")
    Observable<LoginResponse> login(@Body LoginRequest request);

    /**
     * 修改登录密码
     */
    @POST("/m/updatep")
    Observable<BaseResponse> modifyPassword(@Body ModifyPwdRequest request);

    /**
     * 用户注册
     */
    @POST("/m/register")
    Observable<BaseResponse> register(@Body RegisterRequest request);

    /**
     * 发送验证码
     */
    @POST("/m/vcode")
    Observable<SendVerifyCodeResponse> sendVerifyCode(@Body SendVerifyCodeRequest request);

    /**
     * 提交建议
     */
    @POST("/c/suggest")
    Observable<BaseResponse> submitSuggest(@Body SuggestRequest request);

    /**
     * 设置用户信息
     */
    @POST("/m/update")
    Observable<BaseResponse> updateUserInfo(@Body UpdateUserInfoRequest request);




    /**
     * Token-only POST with no body; the token travels in the URL query.
     */
    @POST("/m/logout")
    Observable<BaseResponse> logout(@Query("token") String token);

    /**
     * t is passed as a plain query value; type is a primitive int and so is always included.
     */
    @GET("/c/imgMsg")
    Observable<ImgMsgResponse> getImgMessage(@Query("t") String t, @Query("type") int type);

    /**
     * Adds a secondary account with the token in the query and details in a JSON body; check and
     * modify below use the same shape.
     */
    @POST("/m/sc/add")
    Observable<BaseResponse> addSecondary(@Query("token") String token, @Body SecondAddRequest request);

    /**
     * Same token-plus-body shape as addSecondary, answered with only a BaseResponse status.
     */
    @POST("/m/sc/check")
    Observable<BaseResponse> checkSecondary(@Query("token") String token, @Body SecondCheckRequest request);

    /**
     * The route segment is spelled modifiy; any other spelling addresses a different path.
     */
    @POST("/m/sc/modifiy")
    Observable<BaseResponse> modifySecondary(@Query("token") String token, @Body SecondModifiyRequest request);

    /**
     * feedid comes before token here, so positional callers must keep that order.
     */
    @POST("/device/stream/get")//视频相关
    Observable<GetDeviceStreamResponse> getDeviceStream(@Query("feedid") String feedid, @Query("token") String token);

    /**
     * Multipart upload: ostype, apptype and token go in the query. The single file part is built
     * by the caller, carrying its own name and content type.
     */
    @Multipart
    @POST("/crashlog/upload")
    Observable<CrashlogUploadResponse> uploadCrashlog(
            @Query("ostype") String ostype,
            @Query("apptype") String apptype,
            @Query("token") String token,
            @Part MultipartBody.Part lastFile);

    /**
     * Each map entry becomes one part named by its key, with the RequestBody supplying content and
     * media type. No token parameter is added here.
     */
    @Multipart
    @POST("/file/upload")
    Observable<UploadFileResponse> uploadFile(@PartMap Map<String, RequestBody> maps);

    /**
     * Takes no token, only the phone number as a query value.
     */
    @GET("/m/exists")
    Observable<UserIsExistsResponse> checkUserExists(@Query("mobilephone") String mobilephone);

    /**
     * GET with token and device id in the URL; downloadMusic below uses the same pair.
     */
    @GET("/music/check")//音乐相关
    Observable<CheckMusicResponse> checkMusic(
            @Query("token") String token,
            @Query("deviceid") String deviceid);

    /**
     * Body-less POST whose answer is only a BaseResponse status.
     */
    @POST("/token/check")//校验token是否失效
    Observable<BaseResponse> checkToken(@Query("token") String token);

    /**
     * Same token and device id query pair as checkMusic, answered with a DownloadMusicResponse.
     */
    @GET("/music/download")
    Observable<DownloadMusicResponse> downloadMusic(
            @Query("token") String token,
            @Query("deviceid") String deviceid);

    /**
     * Token-only POST; the result type reports secondary-account existence for that token.
     */
    @POST("/m/sc/exist")
    Observable<SecondExistResponse> getSecondaryExist(@Query("token") String token);

    /**
     * Keyed by phone rather than token, as is getReplyList below.
     */
    @POST("/c/suggest/isnewreply")//意见反馈相关
    Observable<SuggestIsNewReplyResponse> checkSuggestNewReply(@Query("phone") String phone);

    /**
     * Phone in the query string, no body.
     */
    @POST("/c/suggest/replylist")
    Observable<ReplyListResponse> getReplyList(@Query("phone") String phone);

    /**
     * Token-only POST, with the token in the query.
     */
    @POST("/device/share/myshare")//设备共享相关
    Observable<DeviceMyShareResponse> getMyShare(@Query("token") String token);

    @FormUrlEncoded
    @POST("/scene/share/m/g") // 获取我共享的情景
    Observable<SceneMySharedResponse> getMySharedScenes(@Field("token") String token);

    /**
     * Same form-encoded token body as getMySharedScenes, returning the be-shared list type.
     */
    @FormUrlEncoded
    @POST("/scene/share/o/g")
    Observable<SceneBeSharedResponse> getBeSharedScenes(@Field("token") String token);

    /**
     * Token in the query; querySpeechService below has the same shape.
     */
    @POST("/speech/config/query")//语音相关
    Observable<SpeechConfigQueryResponse> querySpeechConfig(@Query("token") String token);

    /**
     * Same token-only query as querySpeechConfig, with its own response type.
     */
    @POST("/speech/service/query")
    Observable<SpeechServiceQueryResponse> querySpeechService(@Query("token") String token);
}
