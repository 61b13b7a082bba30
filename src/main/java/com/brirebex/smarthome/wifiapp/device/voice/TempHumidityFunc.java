/*
 * Builds a temperature and humidity label from one log record for StreamLogBuilder rule 4. It
 * scans every entry instead of stopping at the first match, then joins whichever values it found.
 */
package com.brirebex.smarthome.wifiapp.device.voice;

import android.text.TextUtils;

import java.util.List;

import com.brirebex.smarthome.base.entity.LogContentInfo;

import rx.functions.Func1;

final class TempHumidityFunc implements Func1<List<LogContentInfo>, String> {


    private static final TempHumidityFunc INSTANCE = new TempHumidityFunc();

    private TempHumidityFunc() {
    }

    public static Func1<List<LogContentInfo>, String> getInstance() {
        return INSTANCE;
    }


    @Override
    public String call(List<LogContentInfo> contentInfos) {
        if (contentInfos == null || contentInfos.isEmpty()) return null;

        String temperature = null;
        String humidity = null;

        String result = null;
        // When several temperature1 or humidity1 entries carry a non-empty first value, the last
        // one wins, because later matches overwrite earlier ones.
        for (LogContentInfo info : contentInfos) {
            if (info == null) continue;

            if ("temperature1".equals(info.stream_id)) {
                // continue skips only this entry, so the loop keeps looking for the other stream.
                if (info.datapoints == null || info.datapoints.isEmpty()) continue;

                LogContentInfo.Datapoints firstDatapoints = info.datapoints.get(0);
                if (firstDatapoints == null) continue;

                if (!TextUtils.isEmpty(firstDatapoints.value)) {
                    temperature = firstDatapoints.value;
                }

            } else if ("humidity1".equals(info.stream_id)) {
                if (info.datapoints == null || info.datapoints.isEmpty()) continue;

                LogContentInfo.Datapoints firstDatapoints = info.datapoints.get(0);
                if (firstDatapoints == null) continue;

                if (!TextUtils.isEmpty(firstDatapoints.value)) {
                    humidity = firstDatapoints.value;
                }
            }
        }

        // Temperature 23 with humidity 45 gives "23℃ 45%", 23 alone gives "23℃", and 45 alone
        // gives "45%". With neither value, result stays null and the record is dropped.
        if (!TextUtils.isEmpty(temperature)) {
            if (!TextUtils.isEmpty(humidity)) {
                result = temperature + "℃ " + humidity + "%";
            } else {
                result = temperature + "℃";
            }
        } else {
            if (!TextUtils.isEmpty(humidity)) {
                result = humidity + "%";
            }
        }


        return result;
    }
}
