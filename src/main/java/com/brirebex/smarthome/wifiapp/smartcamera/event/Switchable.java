/*
 * Exposes one readiness query, isReady(), for implementers to answer.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.event;

public interface Switchable {

    boolean isReady();
}
