/*
 * Stateless Func1 kept as one shared instance: given the content list of one door lock log entry
 * it searches for the STATE1 stream and maps its value through DoorLock's key-value table. It
 * returns null for empty input or when no entry matches, and "未知" when the value has no text.
 */
package com.brirebex.smarthome.wifiapp.device.voice;

import android.text.TextUtils;

import com.brirebex.smarthome.base.entity.LogContentInfo;
import com.brirebex.smarthome.device.stream.DoorLock;

import java.util.List;

import rx.functions.Func1;

/**
 * Turns one door lock log entry into the unlock text of its first usable state1 datapoint.
 */
final class LockLogFunc implements Func1<List<LogContentInfo>, String> {


    /**
     * No state, so the one instance can be shared by every caller and thread.
     */
    private static final LockLogFunc INSTANCE = new LockLogFunc();

    private LockLogFunc() {
    }

    public static Func1<List<LogContentInfo>, String> getInstance() {
        return INSTANCE;
    }


    @Override
    public String call(List<LogContentInfo> contentInfos) {
        // Null or empty input gives null rather than an empty string.
        if (contentInfos == null || contentInfos.isEmpty()) return null;

        for (LogContentInfo info : contentInfos) {
            if (info == null) continue;

            // The first STATE1 entry with a usable first datapoint decides the result; entries
            // with no datapoints or a null first datapoint are skipped and the search goes on.
            if (DoorLock.STATE1.streamid().equals(info.stream_id)) {
                if (info.datapoints == null || info.datapoints.isEmpty()) continue;

                // Only the first datapoint is read; any later ones in the same entry are ignored.
                LogContentInfo.Datapoints datapoints = info.datapoints.get(0);
                if (datapoints == null) continue;

                // The value is looked up in the lock's unlock modes; an unknown value gives
                // unknown.
                String text = DoorLock.STATE1.keyvalue().get(datapoints.value);
                return TextUtils.isEmpty(text) ? "未知" : text;
            }
        }
        // Reached when no STATE1 entry had a usable datapoint.
        return null;
    }
}
