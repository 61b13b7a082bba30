/*
 * Maps a numeric camera event code to a localized label, reading string resources through the
 * given Context. A code with no matching case yields an empty string.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import android.content.Context;

import com.brirebex.smarthome.wifiapp.R;

public class EventTypes {

    /**
     * Only codes 0–6, 16 and 17 are recognized. Any other value, negatives included, skips every
     * case and returns the empty initial value of s.
     */
    public static final String getEventTypeText(Context context, int msgval, boolean addallopt) {
        String s = "";
        switch (msgval) {
            // Code 0 has two readings. With addallopt true it is the "all" filter option,
            // otherwise full-time recording; for example getEventTypeText(ctx, 0, true) returns
            // the evttype_all text.
            case 0:
                s = addallopt ? context.getText(R.string.evttype_all).toString() : context
                        .getText(R.string.evttype_fulltime_recording).toString();
                break;
            case 1:
                s = context.getText(R.string.evttype_motion_detection).toString();
                break;
            case 2:
                s = context.getText(R.string.evttype_video_lost).toString();
                break;
            case 3:
                s = context.getText(R.string.evttype_io_alarm).toString();
                break;
            case 4:
                s = context.getText(R.string.evttype_motion_pass).toString();
                break;
            case 5:
                s = context.getText(R.string.evttype_video_resume).toString();
                break;
            case 6:
                s = context.getText(R.string.evttype_io_alarm_pass).toString();
                break;
            case 16:
                s = context.getText(R.string.evttype_expt_reboot).toString();
                break;
            case 17:
                s = context.getText(R.string.evttype_sd_fault).toString();
                break;
        }
        return s;
    }

}
