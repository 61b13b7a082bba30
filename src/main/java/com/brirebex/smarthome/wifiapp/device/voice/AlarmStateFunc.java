/*
 * Turns one parsed log record into an alarm label for StreamLogBuilder, reading the first
 * datapoint of the first state1 entry that has a non-null one.
 */
package com.brirebex.smarthome.wifiapp.device.voice;

import java.util.List;

import com.brirebex.smarthome.base.entity.LogContentInfo;

import rx.functions.Func1;

final class AlarmStateFunc implements Func1<List<LogContentInfo>, String> {


    private static final AlarmStateFunc INSTANCE = new AlarmStateFunc();

    private AlarmStateFunc() {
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

                LogContentInfo.Datapoints datapoints = info.datapoints.get(0);
                if (datapoints == null) continue;

                // Exact match only: "1" gives "报警" (alarm), "2" gives "无报警" (no alarm), and any
                // other value, null included, gives "未知" (unknown), so a found datapoint always
                // yields a label.
                return "1".equals(datapoints.value) ? "报警" :
                        "2".equals(datapoints.value) ? "无报警" : "未知";
            }
        }
        // Null here makes StreamLogBuilder.buildLogItems drop the whole record.
        return null;
    }
}
