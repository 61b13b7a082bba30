/*
 * Wraps one ActCVAUUIDAddEvent, so it carries the same uuid and Activity pair that event holds.
 */
package com.brirebex.smarthome.base.event;

public class ActCVAUUIDRemoveEvent {

    public ActCVAUUIDAddEvent event;

    public ActCVAUUIDRemoveEvent(ActCVAUUIDAddEvent event) {
        this.event = event;
    }

    @Override
    public String toString() {
        return "ActCVAUUIDRemoveEvent{" +
                "event=" + event +
                '}';
    }
}
