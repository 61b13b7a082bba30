/*
 * Maps one log record to a presence label for StreamLogBuilder rule 1, using the first datapoint
 * of the first state1 entry that has one; records without such a datapoint yield null and are
 * dropped.
 */
package com.brirebex.smarthome.wifiapp.device.voice;

import java.util.List;

import com.brirebex.smarthome.base.entity.LogContentInfo;

import rx.functions.Func1;

final class HumanPresenceFunc implements Func1<List<LogContentInfo>, String> {


    private static final HumanPresenceFunc INSTANCE = new HumanPresenceFunc();

    private HumanPresenceFunc() {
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

                // "1" means "有人" (someone present), "2" means "无人" (nobody), and other values fall
                // back to "未知".
                return "1".equals(datapoints.value) ? "有人" :
                        "2".equals(datapoints.value) ? "无人" : "未知";
            }
        }

        return null;
    }
}
