/*
 * Turns one camera and one share-list entry into the single-element JSON array that a device-share
 * request expects. Times, weekdays and permission flags are read from the entry and normalized
 * into fixed formats. They are placed under deviceSerial, channelNo, permission and shareTime.
 * Empty entry fields fall back to defaults, so only the camera's serial has no fallback.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.brirebex.smarthome.base.entity.http.DeviceShareRequest;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util.GsonUtils;
import com.brirebex.smarthome.wifiapp.scene.WeekdayUtils;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.List;

public class DeviceShareJsonBuilder {

    /**
     * 建立分享的json串
     */
    public static JsonArray buildShareJson(EZDeviceInfo camera, DeviceShareRequest.InShareListBean bean) {
        /**
         *
         * [
         *      {
         *          "deviceSerial":"xxxxxxxxx", //设备序列号
         *          "channelNo":1,//设备通道号
         *          "permission":"1,0,0,0,0",//分享权限
         *          "shareTime":{
         *              "startTime":"09:20",//开始时间
         *              "endTime":"23:59",//结束时间
         *              "sharePeriod":"1,2,3,4,5"//按周周期，范围为0-6
         *          }
         *      }
         * ]
         */

        JsonArray shares = new JsonArray();

        JsonObject share = new JsonObject();
        JsonObject shareTime = new JsonObject();


        // Defaults cover the whole day and are used when the entry has no begin or end time.
        String startTime = "00:00";
        String endTime = "23:59";

        if (!TextUtils.isEmpty(bean.timebegin)) {
            startTime = bean.timebegin;
            // Times longer than five characters are cut to HH:mm, so "09:20:00" becomes "09:20".
            // Shorter values pass through unchanged.
            if (bean.timebegin.length() > 5) {
                startTime = startTime.substring(0, 5);
            }
        }


        if (!TextUtils.isEmpty(bean.timeend)) {
            endTime = bean.timeend;
            if (bean.timeend.length() > 5) {
                endTime = endTime.substring(0, 5);
            }
        }

        shareTime.addProperty("startTime", startTime);
        shareTime.addProperty("endTime", endTime);

        // The entry numbers weekdays 1-7 while the output uses 0-6, so each day d found in the
        // list is written as d-1. For example, [1,2,7] yields "0,1,6". Values outside 1-7 are
        // dropped.
        List<Integer> sharePeriodDatas = WeekdayUtils.toWeekdayList(bean.weekvalid);
        StringBuilder sharePeriodStr = new StringBuilder();

        //将weekvalid中的1-7转换为0-6的周期
        for (int weekIndex = 0; weekIndex < 7; weekIndex++) {
            if (sharePeriodDatas.contains(weekIndex + 1)) {
                sharePeriodStr.append(weekIndex);
                sharePeriodStr.append(",");
            }
        }

        // Removes the trailing comma. With no valid days the period stays an empty string.
        if (sharePeriodStr.length() > 0) {
            sharePeriodStr.deleteCharAt(sharePeriodStr.length() - 1);
        }


        shareTime.addProperty("sharePeriod", sharePeriodStr.toString());

        share.addProperty("deviceSerial", camera.getDeviceSerial());
        share.addProperty("channelNo", 1);

        /**
         * permission = "1,0,0,0,0"
         * 回放访问   playback_control_enable
         * 开关检测防护  alarm_control_enable
         * 对讲访问  talk_control_enable
         * 云台控制权限 ptz_control_enable
         */
        String permissionStr = "1,0,0,0,0";
        // Array order fixes slots two to five of the permission string. Slot one is always 1.
        String[] permissionKeys = new String[]{"playback_control_enable", "alarm_control_enable",
                "talk_control_enable", "ptz_control_enable"};

        if (!TextUtils.isEmpty(bean.access_permission)) {

            ArrayMap maps = GsonUtils.fromJson2(bean.access_permission, ArrayMap.class);
            // If parsing gives an empty map, the default "1,0,0,0,0" is kept.
            if (!CollectionUtils.isMapEmpty(maps)) {

                StringBuilder builder = new StringBuilder();
                builder.append("1").append(",");//首位固定开启

                for (String key : permissionKeys) {
                    // Only a present key whose value equals the string "1" turns its slot on. For
                    // example, {"talk_control_enable":"1"} gives "1,0,0,1,0".
                    boolean isOpen = maps.containsKey(key) && TextUtils.equals((CharSequence) maps.get(key), "1");
                    builder.append(isOpen ? "1" : "0").append(",");
                }


                builder.deleteCharAt(builder.length() - 1);
                permissionStr = builder.toString();
            }

        }

        share.addProperty("permission", permissionStr);
        share.add("shareTime", shareTime);

        shares.add(share);

        return shares;
    }

}
