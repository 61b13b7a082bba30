/*
 * Stateless Func1 kept as one shared instance: it scans every content entry, remembers the first
 * datapoint value of each PM stream, and joins the values it found in a fixed order. Entries for
 * other streams are ignored, and an empty list, a null list or a list without PM values gives
 * null.
 */
package com.brirebex.smarthome.wifiapp.device.voice;

import android.text.TextUtils;

import com.brirebex.smarthome.base.entity.LogContentInfo;
import com.brirebex.smarthome.device.stream.EnvironmentSensor;

import java.util.List;

import rx.functions.Func1;

/**
 * Combines the PM1.0, PM2.5 and PM10 values of one log entry into a single line of text.
 */
final class PmLogFunc implements Func1<List<LogContentInfo>, String> {


    private static final PmLogFunc INSTANCE = new PmLogFunc();

    private PmLogFunc() {
    }

    public static Func1<List<LogContentInfo>, String> getInstance() {
        return INSTANCE;
    }


    @Override
    public String call(List<LogContentInfo> contentInfos) {
        if (contentInfos == null || contentInfos.isEmpty()) return null;

        String pm1 = null;
        String pm25 = null;
        String pm10 = null;
        for (LogContentInfo info : contentInfos) {
            // Entries with no datapoints or an empty first value are skipped, so they never clear
            // a value found earlier.
            if (info == null || info.datapoints == null || info.datapoints.isEmpty()) continue;

            LogContentInfo.Datapoints firstDatapoints = info.datapoints.get(0);
            if (firstDatapoints == null || TextUtils.isEmpty(firstDatapoints.value)) continue;

            // If the same stream appears twice, the later entry's value overwrites the earlier
            // one.
            if (EnvironmentSensor.PM1.streamid().equals(info.stream_id)) {
                pm1 = firstDatapoints.value;
            } else if (EnvironmentSensor.PM25.streamid().equals(info.stream_id)) {
                pm25 = firstDatapoints.value;
            } else if (EnvironmentSensor.PM10.streamid().equals(info.stream_id)) {
                pm10 = firstDatapoints.value;
            }
        }

        // For example PM2.5 "35" with PM10 "40" gives "PM2.5 35 PM10 40". With no PM value the
        // result is null and the entry is skipped.
        StringBuilder result = new StringBuilder();
        // This fixed order, not the order of the input, decides the order of the output, so PM1.0
        // always comes before PM2.5 and PM10 when present.
        append(result, EnvironmentSensor.PM1.streamname(), pm1);
        append(result, EnvironmentSensor.PM25.streamname(), pm25);
        append(result, EnvironmentSensor.PM10.streamname(), pm10);
        return result.length() == 0 ? null : result.toString();
    }

    /**
     * Puts one space between name and value and one between pairs, none at either end; a null or
     * empty value adds nothing, so missing streams leave no gap.
     */
    private static void append(StringBuilder result, String name, String value) {
        if (TextUtils.isEmpty(value)) return;
        if (result.length() > 0) result.append(' ');
        result.append(name).append(' ').append(value);
    }
}
