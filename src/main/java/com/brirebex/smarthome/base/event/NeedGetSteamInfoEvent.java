/*
 * Wraps a device stream response to signal that stream information must be fetched.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;

/**
 * <pre>
 *     desc   : 需要获取流信息的通知
 * </pre>
 */
public class NeedGetSteamInfoEvent {

    public GetDeviceStreamResponse reponse;

    public NeedGetSteamInfoEvent(GetDeviceStreamResponse reponse) {
        this.reponse = reponse;
    }

    /**
     * Prints the wrapped response through its own toString, or "null" when none was given.
     */
    @Override
    public String toString() {
        return "NeedGetSteamInfoEvent{" +
                "reponse=" + reponse +
                '}';
    }
}
