// Stand-in for the app's cloud: the WebSocket at /ws (auth, ping, and the pushes to a user's sockets).
package com.brirebex.smarthome.cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

final class SocketHub {

    static final int AUTH = 100;
    static final int PING = 101;
    static final int AUTH_REQUEST = 1000;
    static final int PING_REPLY = 1001;

    /** One connected socket. */
    final class Conn extends WebSocketListener {
        WebSocket socket;
        volatile String token;
        volatile CloudData.User user;
        final AtomicInteger pings = new AtomicInteger();

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            socket = webSocket;
            conns.add(this);
            // The server asks for the token first.
            send(status(0));
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            JsonObject msg;
            try {
                JsonElement e = JsonParser.parseString(text);
                msg = e.isJsonObject() ? e.getAsJsonObject() : null;
            } catch (RuntimeException ex) {
                msg = null;
            }
            int code = msg != null && msg.has("code") && msg.get("code").isJsonPrimitive() ? msg.get("code").getAsInt() : -1;
            if (code == AUTH) {
                String t = msg.has("token") && !msg.get("token").isJsonNull() ? msg.get("token").getAsString() : null;
                CloudData.User u;
                synchronized (data) {
                    u = data.userOf(t);
                }
                if (u != null) {
                    token = t;
                    user = u;
                    send(status(1));
                } else {
                    token = null;
                    user = null;
                    send(status(2));
                }
            } else if (code == PING) {
                if (user != null) {
                    pings.incrementAndGet();
                    JsonObject reply = new JsonObject();
                    reply.addProperty("code", PING_REPLY);
                    send(reply);
                } else {
                    send(status(0));
                }
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            conns.remove(this);
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            conns.remove(this);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            conns.remove(this);
        }

        void send(JsonObject msg) {
            WebSocket s = socket;
            if (s != null) s.send(msg.toString());
        }
    }

    private final CloudData data;
    final List<Conn> conns = new CopyOnWriteArrayList<>();

    SocketHub(CloudData data) {
        this.data = data;
    }

    MockResponse upgrade() {
        return new MockResponse().withWebSocketUpgrade(new Conn());
    }

    static JsonObject status(int status) {
        JsonObject o = new JsonObject();
        o.addProperty("code", AUTH_REQUEST);
        o.addProperty("status", status);
        return o;
    }

    /** Sends the message to every authenticated socket of these users. */
    void push(Collection<CloudData.User> users, JsonObject msg) {
        for (Conn c : conns) {
            if (c.user != null && users.contains(c.user)) c.send(msg);
        }
    }

    /** Sockets that authenticated with a token that is now revoked are told so (status 2). */
    void revoked(String token) {
        for (Conn c : conns) {
            if (token.equals(c.token)) {
                c.user = null;
                c.token = null;
                c.send(status(2));
            }
        }
    }

    List<Conn> authenticated(CloudData.User u) {
        List<Conn> list = new ArrayList<>();
        for (Conn c : conns) {
            if (c.user == u) list.add(c);
        }
        return list;
    }

    void closeAll() {
        for (Conn c : conns) {
            WebSocket s = c.socket;
            if (s != null) s.close(1001, "server stopping");
        }
        conns.clear();
    }
}
