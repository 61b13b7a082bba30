// Stand-in for Espressif's IEsptouchResult: one device's answer to an Esptouch run.
package com.espressif.iot.esptouch;

import java.net.InetAddress;

/**
 * Espressif's IEsptouchResult also has isCancelled(); without it here, an interrupted run shows
 * only as isSuc() false.
 */
public interface IEsptouchResult {

    /** False for the result standing for "no device answered". */
    boolean isSuc();

    String getBssid();

    InetAddress getInetAddress();
}
