/*
 * Parsed city lookup reply: an error number and message plus a list of CityModle entries, each
 * holding an area id and English and Chinese names.
 */
package com.brirebex.smarthome.wifiapp.model.weather;

import com.brirebex.smarthome.base.util.GsonUtils;

import java.util.List;

public class CityResponse {

	public int errNum;
	public String errMsg;
	public List<CityModle> retData;

	@Override
	public String toString() {
		// Returns the JSON text produced by GsonUtils.toJson2.
		return GsonUtils.toJson2(this);
	}

	/**
	 * Not static, so each instance is tied to an enclosing CityResponse.
	 */
	public class CityModle {
		public String area_id;
		public String name_en;
		public String name_cn;
		public String province_cn;
		public String district_cn;
	}
}
