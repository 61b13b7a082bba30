// Stand-in for Espressif's EsptouchTask: sends the credentials over UDP (see
// sdkstub.pairing.UdpPairing, device port 18266) and collects devices answering "BSSID=...".
package com.espressif.iot.esptouch;

import android.content.Context;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import sdkstub.pairing.UdpPairing;

public class EsptouchTask {

    private static final int DEVICE_PORT = 18266;
    private static final long TIMEOUT_MILLIS = 58_000;

    private final UdpPairing pairing;
    private volatile IEsptouchListener listener;
    private volatile boolean interrupted;
    private CountDownLatch done;

    public EsptouchTask(String apSsid, String apBssid, String apPassword, boolean isSsidHidden, Context context) {
        final Map<String, String> fields = new LinkedHashMap<>();
        fields.put("SSID", apSsid);
        fields.put("BSSID", apBssid);
        fields.put("PWD", apPassword);
        fields.put("HIDDEN", String.valueOf(isSsidHidden));
        pairing = new UdpPairing(DEVICE_PORT, fields);
    }

    public void setEsptouchListener(IEsptouchListener listener) {
        this.listener = listener;
    }

    /**
     * Blocks until expectTaskResultCount devices answered, the time ran out or interrupt().
     * With no device, the list holds one result whose isSuc() is false.
     */
    public List<IEsptouchResult> executeForResults(int expectTaskResultCount) {
        // Espressif's task runs only once and throws on a second executeForResults; this stub has
        // no such check and starts a new UDP run on every call, unless interrupt() came first.
        final List<IEsptouchResult> results = new ArrayList<>();
        final CountDownLatch latch = new CountDownLatch(1);
        synchronized (this) {
            if (interrupted) {
                results.add(new Result(false, null, null));
                return results;
            }
            done = latch;
        }
        pairing.start((device, reply) -> {
            final String bssid = reply.get("BSSID");
            if (bssid == null) {
                return;
            }
            final Result result = new Result(true, bssid, device);
            synchronized (results) {
                for (IEsptouchResult r : results) {
                    if (bssid.equals(r.getBssid())) {
                        return;
                    }
                }
                results.add(result);
                if (expectTaskResultCount > 0 && results.size() >= expectTaskResultCount) {
                    latch.countDown();
                }
            }
            final IEsptouchListener l = listener;
            if (l != null) {
                l.onEsptouchResultAdded(result);
            }
        }, TIMEOUT_MILLIS, latch::countDown);
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        pairing.stop();
        synchronized (results) {
            final List<IEsptouchResult> out = new ArrayList<>(results);
            if (out.isEmpty()) {
                out.add(new Result(false, null, null));
            }
            return out;
        }
    }

    public synchronized void interrupt() {
        interrupted = true;
        if (done != null) {
            done.countDown();
        }
        pairing.stop();
    }

    private static final class Result implements IEsptouchResult {
        private final boolean suc;
        private final String bssid;
        private final InetAddress address;

        Result(boolean suc, String bssid, InetAddress address) {
            this.suc = suc;
            this.bssid = bssid;
            this.address = address;
        }

        @Override
        public boolean isSuc() {
            return suc;
        }

        @Override
        public String getBssid() {
            return bssid;
        }

        @Override
        public InetAddress getInetAddress() {
            return address;
        }

        @Override
        public String toString() {
            return "EsptouchResult{suc=" + suc + ", bssid=" + bssid + ", address=" + address + '}';
        }
    }
}
