/*
 * Builds WebSocket dependencies for a URL fixed at construction. It creates an OkHttpClient with
 * the WebSocketConfig timeouts, and an RxObjectWebSockets that opens the socket with a given
 * client and converts frames to and from Message objects with Gson.
 */
package com.brirebex.smarthome.api.ws;

import com.appunite.websocket.rx.RxWebSockets;
import com.appunite.websocket.rx.object.RxObjectWebSockets;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brirebex.smarthome.api.ws.model.Message;
import com.brirebex.smarthome.api.ws.model.MessageType;
import com.brirebex.smarthome.api.ws.util.GsonMessageConverter;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 提供依赖对象
 */
public class WebSocketModule {

    /**
     * Captured once, so a later change to WebSocketConfig.WEBSOCKET_URL does not affect an
     * existing module.
     */
    public final String url;

    public WebSocketModule(String url) {
        this.url = url;
    }

    OkHttpClient createHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(WebSocketConfig.CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(WebSocketConfig.READ_TIMEOUT_SECONDS, TimeUnit.SECONDS).build();
    }

    RxObjectWebSockets createWebSocketConnection( OkHttpClient ahttpClient) {
        // The custom adapters let Gson decode Message and MessageType, and the converter targets
        // Message.class.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Message.class, new Message.Deserializer())
                .registerTypeAdapter(MessageType.class, new MessageType.SerializerDeserializer())
                .create();
        RxWebSockets ws =
                new RxWebSockets(ahttpClient, new Request.Builder().get().url(url).addHeader("Sec-WebSocket-Protocol", "chat").build());

        GsonMessageConverter converter = new GsonMessageConverter(gson, Message.class);
        return new RxObjectWebSockets(ws, converter);
    }

}
