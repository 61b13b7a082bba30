/*
 * Adapts AppApplication.initComponent to the raw Action2 shape that
 * AppComponentManager.initComponent calls with its API and WebSocket modules.
 */
package com.brirebex.smarthome.wifiapp;

import com.brirebex.smarthome.api.service.ApiServiceModule;
import com.brirebex.smarthome.api.ws.WebSocketModule;

import rx.functions.Action2;

final class AppInitAction implements Action2 {
    private final AppApplication application;

    private AppInitAction(AppApplication application) {
        this.application = application;
    }

    @Override public void call(Object _apiServiceModule, Object _webSocketModule) {
        // Arguments must be an ApiServiceModule followed by a WebSocketModule; swapped or other
        // types throw ClassCastException.
        application.initComponent((ApiServiceModule) _apiServiceModule, (WebSocketModule) _webSocketModule);
    }

    public static Action2 create(AppApplication application) {
        return new AppInitAction(application);
    }
}
