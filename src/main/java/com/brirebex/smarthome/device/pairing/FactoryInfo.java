/*
 * Parses the factory info a device reports into public string fields, one per JSON key, storing
 * type as deviceType and feedid as feedId. Parsing happens only in the constructor. After that the
 * object is a plain holder, and hasFeedId is its one derived check.
 */
package com.brirebex.smarthome.device.pairing;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备上报的出厂信息, 报文负载为 JSON:
 * {"uuid":"","brand":"","model":"","device":"","mac":"","type":"","ip":"","port":"","gateway":"","feedid":""}
 * <p>
 * 空的或无法解析的报文得到各字段均为 null 的对象
 */
public class FactoryInfo {

    public String uuid;
    public String brand;
    public String model;
    public String device;
    public String mac;
    public String deviceType;
    public String ip;
    public String port;
    public String gateway;

    /**
     * Set when the device is already provisioned with a feed id, so the feed id and access key
     * need not be sent to it.
     */
    public String feedId;

    public FactoryInfo(String factoryInfoStr) {
        if (TextUtils.isEmpty(factoryInfoStr)) {
            return;
        }
        try {
            // Only this line can throw JSONException, because every field read below goes through
            // optString. Invalid JSON therefore leaves all fields null, never just some of them.
            JSONObject json = new JSONObject(factoryInfoStr);
            uuid = optString(json, "uuid");
            brand = optString(json, "brand");
            model = optString(json, "model");
            device = optString(json, "device");
            mac = optString(json, "mac");
            deviceType = optString(json, "type");
            ip = optString(json, "ip");
            port = optString(json, "port");
            gateway = optString(json, "gateway");
            feedId = optString(json, "feedid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static String optString(JSONObject json, String key) {
        // isNull is true both for a missing key and for a JSON null, so both give null. Other
        // values, numbers included, come back as their string form; for example, "port":8080 gives
        // "8080".
        return json.isNull(key) ? null : json.optString(key);
    }

    public boolean hasFeedId() {
        // A feed id of "0" counts as none, like an empty one: "0" gives false and "12" gives true.
        return !TextUtils.isEmpty(feedId) && !"0".equals(feedId);
    }

    @Override
    public String toString() {
        return "FactoryInfo{" +
                "uuid='" + uuid + '\'' +
                ", brand='" + brand + '\'' +
                ", model='" + model + '\'' +
                ", device='" + device + '\'' +
                ", mac='" + mac + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", ip='" + ip + '\'' +
                ", port='" + port + '\'' +
                ", gateway='" + gateway + '\'' +
                ", feedId='" + feedId + '\'' +
                '}';
    }
}
