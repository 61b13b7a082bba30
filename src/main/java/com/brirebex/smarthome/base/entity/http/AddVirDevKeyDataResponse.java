/*
 * Reply to adding virtual-device key data; code and msg come from BaseResponse.
 */
package com.brirebex.smarthome.base.entity.http;

import com.google.gson.annotations.SerializedName;

/**
 * 创建虚拟设备按键数据，接口返回值
 */
public class AddVirDevKeyDataResponse extends BaseResponse {

    /**
     * Gson reads the JSON field result into keyDataId.
     */
    @SerializedName(value = "result")
    public String keyDataId;
}
