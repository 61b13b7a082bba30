// Stand-in for the HF smartlink SDK's MulticastSmartLinker: sends the credentials over UDP (see
// sdkstub.pairing.UdpPairing, device port 49999) for 60 s; each device answering "MAC=..." is linked.
package com.hiflying.smartlink.v7;

import android.content.Context;

import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import sdkstub.pairing.UdpPairing;

public class MulticastSmartLinker implements ISmartLinker {

    private static final int DEVICE_PORT = 49999;
    private static final long TIMEOUT_MILLIS = 60_000;
    private static final MulticastSmartLinker INSTANCE = new MulticastSmartLinker();

    private volatile OnSmartLinkListener listener;
    private UdpPairing pairing;

    private MulticastSmartLinker() {
    }

    public static MulticastSmartLinker getInstance() {
        return INSTANCE;
    }

    @Override
    public void setOnSmartLinkListener(OnSmartLinkListener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void start(Context context, String password, String... ssid) throws Exception {
        if (ssid == null || ssid.length == 0 || ssid[0] == null || ssid[0].isEmpty()) {
            throw new IllegalArgumentException("no SSID");
        }
        stop();
        final Map<String, String> fields = new LinkedHashMap<>();
        fields.put("SSID", ssid[0]);
        fields.put("PWD", password);
        final Set<String> linked = new HashSet<>();
        pairing = new UdpPairing(DEVICE_PORT, fields);
        pairing.start((device, reply) -> {
            final String mac = reply.get("MAC");
            final OnSmartLinkListener l = listener;
            if (mac != null && linked.add(mac) && l != null) {
                l.onLinked(new SmartLinkedModule(mac, device.getHostAddress()));
            }
        }, TIMEOUT_MILLIS, () -> {
            final OnSmartLinkListener l = listener;
            if (l != null) {
                if (linked.isEmpty()) {
                    l.onTimeOut();
                } else {
                    l.onCompleted();
                }
            }
        });
    }

    @Override
    public synchronized void stop() {
        if (pairing != null) {
            pairing.stop();
            pairing = null;
        }
    }

    @Override
    public synchronized boolean isSmartLinking() {
        return pairing != null && pairing.isRunning();
    }
}
