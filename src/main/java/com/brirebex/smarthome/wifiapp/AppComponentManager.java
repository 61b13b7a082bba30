/*
 * Keeps the app-wide dependency component and the current WebSocket client. initComponent must run
 * first: it picks test or production endpoints, builds the component from three modules and passes
 * the two network modules to an optional callback. connectWebSocket then builds a fresh presenter
 * from the component's HTTP client, opens it and subscribes the singleton message actions;
 * disconnectWebSocket closes the client and drops it.
 */
package com.brirebex.smarthome.wifiapp;

import android.app.Application;
import android.util.Log;

import com.brirebex.smarthome.api.service.ApiConfig;
import com.brirebex.smarthome.api.service.ApiServiceModule;
import com.brirebex.smarthome.api.ws.WebSocketConfig;
import com.brirebex.smarthome.api.ws.WebSocketModule;
import com.brirebex.smarthome.api.ws.connection.WebSocketConnection;
import com.brirebex.smarthome.api.ws.connection.WebSocketLogTags;
import com.brirebex.smarthome.api.ws.presenter.WebSocketPresenter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action2;
import rx.schedulers.Schedulers;

public class AppComponentManager {

    private static AppComponentManager instance = null;

    public static AppComponentManager getInstance() {
        if (instance == null) {
            instance = new AppComponentManager();
        }
        return instance;
    }

    private AppComponentManager() {
    }

    /**
     * 全局工具的封装
     */
    private BaseAppComponent baseAppComponent;

    public BaseAppComponent getBaseAppComponent() {
        return baseAppComponent;
    }

    public void initComponent(Application application, Action2<ApiServiceModule, WebSocketModule> action2, int versionCode) {
        // One flag drives both endpoints, so the REST and WebSocket servers are chosen from the
        // same environment.
        boolean isApiTest = ApiConfig.isApiTest(application);
        String baseUrl = ApiConfig.switchApiUrl(isApiTest);
        String websocketUrl = WebSocketConfig.selectServer(isApiTest);
        Log.e("BaseAppConstant", "setBaseAppComponent baseUrl:" + baseUrl + ", websocketUrl:" + websocketUrl);

        ApiServiceModule apiServiceModule = new ApiServiceModule(baseUrl);
        WebSocketModule webSocketModule = new WebSocketModule(websocketUrl);
        BaseAppModule baseAppModule = new BaseAppModule(application, versionCode);

        baseAppComponent = BaseAppComponent2.builder().baseAppModule(baseAppModule).apiServiceModule(apiServiceModule).webSocketModule(webSocketModule).build();
        // The callback gets the same module instances the component was built with; a null
        // callback is skipped.
        if (action2 != null) {
            action2.call(apiServiceModule, webSocketModule);
        }
    }

    private WebSocketPresenter webSocketClient;

    public WebSocketPresenter getWebSocketClient() {
        return webSocketClient;
    }

    public void disconnectWebSocket() {
        if (webSocketClient != null) {
            // Pushes false into the presenter's connection-state observer before dropping the
            // reference; with no client this does nothing.
            Observable.just(false).subscribe(webSocketClient.getConnectionStateObserver());
            webSocketClient = null;
        }
    }

    public void connectWebSocket() {
        // Tears down any previous client first, so only the newest presenter is held.
        disconnectWebSocket();

        //抽出webSocketClient
        com.appunite.websocket.rx.object.RxObjectWebSockets httpClient = getBaseAppComponent().getHttpClient();
        WebSocketConnection webSocketConnection = new WebSocketConnection(httpClient, Schedulers.io());
        webSocketClient = new WebSocketPresenter(new WebSocketLogTags(webSocketConnection, Schedulers.io()), Schedulers.io(), AndroidSchedulers.mainThread());

        Observable.just(true).subscribe(webSocketClient.getConnectObserver());

        // ControlErrorAction ignores control-stream errors; all other messages go to
        // MessageAction.
        webSocketClient.getControlReturnMessages().subscribe(ControlReturnAction.getInstance(), ControlErrorAction.getInstance());
        webSocketClient.getMessages().subscribe(MessageAction.getInstance(), MessageErrorAction.getInstance());
    }


}
