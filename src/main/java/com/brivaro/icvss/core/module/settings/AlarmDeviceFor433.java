/*
 * Holds one 433 sensor record: an integer row id, serial, display name, an enable flag and nid.
 * Instances come from the constructors or from get433DeviceForJson, which reads one JSON entry
 * into a fresh object, filling in a blank name and a missing enable value.
 */
package com.brivaro.icvss.core.module.settings;

import com.brivaro.icvss.utils.ELog;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/**
 * 433 传感器 设备对象
 */
public class AlarmDeviceFor433 {

	/**
	 * Key names for this record's fields; get433DeviceForJson reads its JSON with its own literals
	 * instead.
	 */
	public static final String ID = "_id";
	public static final String SN = "sn";
	public static final String NID = "nid";
	public static final String ENABLEMD = "enablemd";
	public static final String NICKNAME = "nickname";

	private int _id;
	private String sn;
	private String nickName;
	private int enablemd;
	private String nid;

	public AlarmDeviceFor433(){

	}

	public AlarmDeviceFor433(int id, String sn, String nickName, int enablemd, String nid) {
		super();
		this._id = id;
		this.sn = sn;
		this.nickName = nickName;
		this.enablemd = enablemd;
		this.nid = nid;
	}

	/**
	 * Leaves _id at its default 0 until set_id is called.
	 */
	public AlarmDeviceFor433(String sn, String nickName, int enablemd, String nid) {
		super();
		this.nickName = nickName;
		this.enablemd = enablemd;
		this.nid = nid;
		this.sn = sn;
	}

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public int getEnablemd() {
		return enablemd;
	}

	public void setEnablemd(int enablemd) {
		this.enablemd = enablemd;
	}

	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	/**
	 * Ignores this instance's fields and returns a new object with _id left at 0. For example,
	 * {"sn":"A1"} yields nickName "A1" and enablemd 0.
	 */
	public AlarmDeviceFor433 get433DeviceForJson(JSONObject temp, String nid) {
		String sn = temp.optString("sn");
		// -1 marks an absent or non-numeric enable value; it is logged and stored as 0 below.
		int enable = temp.optInt("enable", -1);
		String name = temp.optString("nick");
		AlarmDeviceFor433 device433 = new AlarmDeviceFor433();
		/**
		 * 昵称为空时用 sn 代替
		 */
		if (StringUtils.isEmpty(name)){
			name = sn;
		}
		device433.setNid(nid);
		device433.setSn(sn);
		device433.setNickName(name);
		if (enable == -1) {
			ELog.e("", " get433DeviceForJson enable == -1 !! ");
			enable = 0;
		}
		device433.setEnablemd(enable);

		return device433;
	}

	@Override
	public String toString() {
		return "AlarmDeviceFor433 [_id=" + _id + ", sn=" + sn + ", nickName=" + nickName + ", enablemd=" + enablemd + ", nid=" + nid + "]";
	}

}
