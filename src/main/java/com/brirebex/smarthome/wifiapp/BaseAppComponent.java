/*
 * Lists what the app-wide component built in AppComponentManager.initComponent hands out: four API
 * service types, the UserSession, and the WebSocket client that connectWebSocket reads.
 */
package com.brirebex.smarthome.wifiapp;

import com.brirebex.smarthome.api.service2.DeviceApi;
import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.api.service2.SpeechConfigApi;

public interface BaseAppComponent {
    SpeechConfigApi getUserApi();

    UserSession getService();

    RxApiService getDeviceApi();

    DeviceApi getWebSocketApi();

    DeviceSceneService getStatsApi();

    com.appunite.websocket.rx.object.RxObjectWebSockets getHttpClient();

}
