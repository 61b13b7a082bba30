/*
 * Turns a device's stream log response into list rows. Each record's content is parsed into
 * LogContentInfo, passed to a mapper chosen by device model that returns a display label, and
 * paired with the record's time of day. buildLogItemsForModel picks the mapper, and buildLogItems
 * walks the records and can add one date header. buildSceneItems and buildDeviceItems build speech
 * config rows with no config result attached.
 */
package com.brirebex.smarthome.wifiapp.device.voice;

import android.text.TextUtils;

import com.brirebex.smarthome.base.entity.LogContentInfo;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsResponse;
import com.brirebex.smarthome.base.entity.scene.NewScene;
import com.brirebex.smarthome.base.util.GsonUtils;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.functions.Func1;

/**
 * 构建日志列表条目
 */

public class StreamLogBuilder {

    /**
     *@param showDate 是否显示日期
     */
    public static List<LogItem> buildLogItemsForModel(List<GetDeviceStreamsLogsResponse.Resultlist> logList,
                                                      UUIDA deviceUuid,
                                                      int rule_expr,
                                                      boolean showDate){


        // expr starts as the caller's rule, and most listed models replace it with a fixed rule.
        // ATARWBA1 and ATARW9A1 keep a nonzero caller rule and only fall back, to 1 and 8, when it
        // is 0. Any other model keeps rule_expr unchanged.
        int expr = rule_expr;

        if (deviceUuid == UUIDA.ATARZ6A1) {

            //人体感应器
            expr = 1;

        } else if (deviceUuid == UUIDA.ATARZ7A1) {

            //门磁
            expr = 2;

        } else if (deviceUuid == UUIDA.ATARZ9A1) {

            // Rule 3 selects the alarm-state mapper in the switch below.
            expr = 3;

        } else if (deviceUuid == UUIDA.ATARZ8A1) {

            //温湿度
            expr = 4;

        } else if (deviceUuid == UUIDA.ATARWQA4
                ||deviceUuid == UUIDA.ATARS2A1
                ||deviceUuid == UUIDA.ATARS2A2
                ||deviceUuid == UUIDA.ATARS2A3
                ||deviceUuid == UUIDA.ATARS2A4
                ||deviceUuid == UUIDA.ATARS3A1) {

            // These six models share rule 5, which labels records by matching a PowerOutlet
            // stream.
            expr = 5;
        } else if (deviceUuid == UUIDA.ATARWBA1) {

            if (expr == 0) {
                expr = 1;
            }
        }else if (deviceUuid == UUIDA.ATARZaA1){
            expr = 6;

        }else if (deviceUuid == UUIDA.ATARW8A1){

            expr = 7;
        }else if (deviceUuid == UUIDA.ATARW9A1){
            if (expr == 0) {
                expr = 8;
            }
        }


        List<LogItem> list;
        // Rules 1 to 8 each select one singleton mapper, e.g. ATARWBA1 with rule 2 uses the door
        // mapper. Any other value, an unchanged 0 included, yields null and no rows.
        switch (expr) {
            case 1:
                list = buildLogItems(logList, HumanPresenceFunc.getInstance(), showDate);
                break;
            case 2:
                list = buildLogItems(logList, DoorStateFunc.getInstance(), showDate);
                break;
            case 3:
                list = buildLogItems(logList, AlarmStateFunc.getInstance(), showDate);
                break;
            case 4:
                list = buildLogItems(logList, TempHumidityFunc.getInstance(), showDate);
                break;
            case 5:
                list = buildLogItems(logList, PowerLabelFunc.getInstance(), showDate);
                break;
            case 6:
                list = buildLogItems(logList, LockLogFunc.getInstance(), showDate);
                break;
            case 7:
                list = buildLogItems(logList, DeviceStatusFunc.getInstance(), showDate);
                break;
            case 8:
                list = buildLogItems(logList, PmLogFunc.getInstance(), showDate);
                break;

            default:
                list = null;
        }


        return list;
    }



    /**
     * Returns null rather than an empty list when no row is produced: for a null mapper, a null or
     * empty log list, or when every record is skipped.
     */
    public static List<LogItem> buildLogItems(List<GetDeviceStreamsLogsResponse.Resultlist> logList,
                                              Func1<List<LogContentInfo>, String> func,
                                              boolean showDate) {

        if (func == null) {
            return null;
        }

        if (logList == null || logList.isEmpty()) {
            return null;
        }


        //构建时间
        List<LogItem> items = new ArrayList<>();
        // Record times are compact yyyyMMddHHmmss strings; each row shows only the time of day.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

        SimpleDateFormat formatM = null, formatD = null, formatW = null;
        // The month, day and weekday formatters exist only when showDate is set, and they are used
        // only under that same flag below.
        if (showDate) {
            formatM = new SimpleDateFormat("MM", Locale.getDefault());
            formatD = new SimpleDateFormat("dd", Locale.getDefault());
            formatW = new SimpleDateFormat("EEEE", Locale.getDefault());
        }

        for (int i = 0, size = logList.size(); i < size; i++) {
            GetDeviceStreamsLogsResponse.Resultlist resultlist = logList.get(i);

            // The record's c field is parsed with GsonUtils into LogContentInfo objects, and
            // records that parse to nothing are skipped.
            List<LogContentInfo> infos = GsonUtils.parseList(LogContentInfo.class, resultlist.c);
            if (infos == null || infos.isEmpty()) {
                continue;
            }

            // A null label means the mapper found nothing it handles, so the record is left out.
            String message = func.call(infos);
            if (message == null) {
                continue;
            }

            Date date;
            // A timestamp that fails to parse drops only that record instead of aborting the list.
            try {
                date = df.parse(resultlist.t);
                if (date == null) {
                    continue;
                }
            } catch (Exception e) {
                continue;
            }

            // Only one date header is added, before the first kept row and from that row's date;
            // later rows on other days get no further header.
            if (showDate && items.isEmpty()) {
                //在第一条前添加日期

                String formatM2 = formatM.format(date);
                String formatD2 = formatD.format(date);
                String formatW2 = formatW.format(date);

                items.add(new LogDateItem(formatM2, formatD2, formatW2));
            }
            String formatTime2 = formatTime.format(date);
            items.add(new LogEntryItem(formatTime2, message));
        }

        //没有条目时返回null
        return items.isEmpty() ? null : items;
    }

    /**
     * Config rows for scenes that have no speech config yet.
     */
    public static List<SceneContentItem> buildSceneItems(List<NewScene> scenes) {
        // Returns null for null or empty input, but an empty list when every scene is null or
        // unnamed.
        if (scenes == null || scenes.isEmpty()) {
            return null;
        }
        List<SceneContentItem> items = new ArrayList<>();
        for (NewScene scene : scenes) {
            if (scene == null || TextUtils.isEmpty(scene.name)) continue;
            items.add(new SceneContentItem(scene, null));
        }
        return items;
    }

    /**
     * Config rows for devices that have no speech config yet.
     */
    public static List<DeviceContentItem> buildDeviceItems(List<DeviceUUIDInfo> devices) {
        // Returns null for null or empty input, but an empty list when every device lacks info or
        // a deviceId; each row carries a null config result.
        if (devices == null || devices.isEmpty()) {
            return null;
        }
        List<DeviceContentItem> items = new ArrayList<>();
        for (DeviceUUIDInfo device : devices) {
            if (device == null || device.deviceInfo == null || TextUtils.isEmpty(device.deviceInfo.deviceId())) continue;
            items.add(new DeviceContentItem(device, null));
        }
        return items;
    }
}
