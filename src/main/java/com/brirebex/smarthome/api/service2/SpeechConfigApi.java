package com.brirebex.smarthome.api.service2;

import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.SetSpeechConfigRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 语音内容相关接口
 */
public interface SpeechConfigApi {

    /**
     * 设置语音配置
     */
    @POST("/speech/config")
    Call<BaseResponse> setSpeechConfig(@Body SetSpeechConfigRequest request);


}
