/*
 * Names the power outlet a log record concerns by returning the streamname of the PowerOutlet
 * whose streamid matches, for StreamLogBuilder rule 5.
 */
package com.brirebex.smarthome.wifiapp.device.voice;

import java.util.List;

import com.brirebex.smarthome.base.entity.LogContentInfo;
import com.brirebex.smarthome.device.stream.PowerOutlet;

import rx.functions.Func1;

final class PowerLabelFunc implements Func1<List<LogContentInfo>, String> {


    private static final PowerLabelFunc INSTANCE = new PowerLabelFunc();

    private PowerLabelFunc() {
    }

    public static Func1<List<LogContentInfo>, String> getInstance() {
        return INSTANCE;
    }


    @Override
    public String call(List<LogContentInfo> contentInfos) {
        if (contentInfos == null || contentInfos.isEmpty()) return null;

        // Null entries are skipped, but the first non-null entry decides the result. If it matches
        // no outlet, null is returned at once, e.g. [null, other stream, POWER2 stream] gives
        // null.
        for (LogContentInfo info : contentInfos) {
            if (info == null) continue;

            // Outlets are tried from POWER1 to POWER4, and the first match wins.
            if (PowerOutlet.POWER1.streamid().equals(info.stream_id)) {
                return PowerOutlet.POWER1.streamname();

            } else if (PowerOutlet.POWER2.streamid().equals(info.stream_id)) {
                return PowerOutlet.POWER2.streamname();

            } else if (PowerOutlet.POWER3.streamid().equals(info.stream_id)) {
                return PowerOutlet.POWER3.streamname();

            }else if (PowerOutlet.POWER4.streamid().equals(info.stream_id)) {
                return PowerOutlet.POWER4.streamname();

            }
            //只检查第一条非空的数据流
            return null;
        }
        return null;
    }
}
