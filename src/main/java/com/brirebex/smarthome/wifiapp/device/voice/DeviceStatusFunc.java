/*
 * Maps the state1 stream of one log record to a device status label for StreamLogBuilder rule 7.
 * It uses the first datapoint of the first state1 entry that has a non-null one, and returns null
 * when there is none, which drops the record.
 */
package com.brirebex.smarthome.wifiapp.device.voice;

import android.text.TextUtils;

import java.util.List;

import com.brirebex.smarthome.base.entity.LogContentInfo;

import rx.functions.Func1;

final class DeviceStatusFunc implements Func1<List<LogContentInfo>, String> {


    private static final DeviceStatusFunc INSTANCE = new DeviceStatusFunc();

    private DeviceStatusFunc() {
    }

    public static Func1<List<LogContentInfo>, String> getInstance() {
        return INSTANCE;
    }


    @Override
    public String call(List<LogContentInfo> contentInfos) {
        if (contentInfos == null || contentInfos.isEmpty()) return null;

        for (LogContentInfo info : contentInfos) {
            if (info == null) continue;

            if ("state1".equals(info.stream_id)) {
                if (info.datapoints == null || info.datapoints.isEmpty()) continue;

                LogContentInfo.Datapoints firstDatapoints = info.datapoints.get(0);
                if (firstDatapoints == null) continue;


                // A null or empty value gives "未知" (unknown) rather than null, so the record still
                // shows up in the log.
                if (TextUtils.isEmpty(firstDatapoints.value)) {
                    return "未知";
                }

                // Only the leading character is tested: "1…" gives "正常" (normal), "2…" "报警"
                // (alarm), "3…" "故障" (fault), "4…" "初始化" (initializing), so "21" still reads as
                // alarm.
                return firstDatapoints.value.startsWith("1") ? "正常" + "" :
                        firstDatapoints.value.startsWith("2") ? "报警" + "" :
                                firstDatapoints.value.startsWith("3") ? "故障" + "" :
                                        firstDatapoints.value.startsWith("4") ? "初始化" + "" :"未知";
            }
        }
        return null;
    }
}
