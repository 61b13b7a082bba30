/*
 * Reply to creating a virtual device; Gson reads the JSON id field into virtualDevId.
 */
package com.brirebex.smarthome.base.entity.http;

import com.google.gson.annotations.SerializedName;

/**
 * 创建虚拟设备的接口返回
 */
public class AddVirtualDevResponse extends BaseResponse {

    @SerializedName(value = "id")
    public String virtualDevId;

}
