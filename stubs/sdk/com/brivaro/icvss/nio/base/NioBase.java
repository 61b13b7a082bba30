// Stand-in for the Brivaro ICVSS (cat eye) SDK's shared NIO loop: while held, it sends each open
// connection a heartbeat (onPingPong) every 30 s.
package com.brivaro.icvss.nio.base;

import com.brivaro.icvss.api.ICVSSListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class NioBase {

    private static final long PING_SECONDS = 30;
    private static final Set<ICVSSListener> CONNECTIONS = new CopyOnWriteArraySet<>();
    private static NioBase instance;

    private final AtomicInteger sequence = new AtomicInteger();
    private int holders;
    private ScheduledExecutorService loop;

    private NioBase() {
    }

    /** Holds the loop; each call needs its release(). */
    public static synchronized NioBase getInstance() {
        if (instance == null) {
            instance = new NioBase();
        }
        instance.hold();
        return instance;
    }

    /** Open connections register here to receive heartbeats. */
    public static void register(ICVSSListener connection) {
        CONNECTIONS.add(connection);
    }

    public static void unregister(ICVSSListener connection) {
        CONNECTIONS.remove(connection);
    }

    public void release() {
        synchronized (NioBase.class) {
            if (holders > 0 && --holders == 0 && loop != null) {
                loop.shutdownNow();
                loop = null;
            }
        }
    }

    private void hold() {
        if (holders++ == 0) {
            loop = Executors.newSingleThreadScheduledExecutor();
            loop.scheduleAtFixedRate(() -> {
                final int seq = sequence.incrementAndGet();
                for (ICVSSListener connection : CONNECTIONS) {
                    connection.onPingPong(seq);
                }
            }, PING_SECONDS, PING_SECONDS, TimeUnit.SECONDS);
        }
    }
}
