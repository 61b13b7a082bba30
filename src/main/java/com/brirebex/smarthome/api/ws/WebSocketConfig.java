/*
 * Holds mutable WebSocket endpoint and timeout settings. selectServer overwrites the shared URL
 * with one of two hosts, or with the cloud.host system property when set, and returns it.
 */
package com.brirebex.smarthome.api.ws;

public class WebSocketConfig {

    public static String WEBSOCKET_URL = "ws://live.server.example:2014/ws";
    public static int READ_TIMEOUT_SECONDS = 51;
    public static int CONNECT_TIMEOUT_SECONDS = 10;

    public static String selectServer(boolean useAcs) {
        if (useAcs) {
            WEBSOCKET_URL = "ws://acs.server.example:2014/ws";
        } else {
            WEBSOCKET_URL = "ws://live.server.example:2014/ws";
        }
        String host = System.getProperty("cloud.host");
        if (host != null) WEBSOCKET_URL = "ws://" + host + "/ws";
        return WEBSOCKET_URL;
    }

}
