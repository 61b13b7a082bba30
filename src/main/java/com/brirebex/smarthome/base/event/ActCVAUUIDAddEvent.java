/*
 * Pairs a uuid string with an Activity reference; ActCVAUUIDRemoveEvent wraps an instance of this
 * class.
 */
package com.brirebex.smarthome.base.event;

import android.app.Activity;

public class ActCVAUUIDAddEvent {

    public String uuid;

    public Activity activity;

    public ActCVAUUIDAddEvent(String uuid, Activity activity) {
        this.uuid = uuid;
        this.activity = activity;
    }

    @Override
    public String toString() {
        // Prints the Activity through its own toString.
        return "ActCVAUUIDAddEvent{" +
                "uuid='" + uuid + '\'' +
                ", activity=" + activity +
                '}';
    }
}
