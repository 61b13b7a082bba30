/*
 * Reply whose "resultlist" array is mapped into keyDataList through the SerializedName annotation,
 * one IrcDeviceKeyInfo per entry.
 */
package com.brirebex.smarthome.base.entity.http;

import com.google.gson.annotations.SerializedName;
import com.brirebex.smarthome.base.entity.IrcDeviceKeyInfo;

import java.util.List;

public class GetVirDevKeyDataListResponse extends BaseResponse {


	@SerializedName("resultlist")
	public List<IrcDeviceKeyInfo> keyDataList;

}
