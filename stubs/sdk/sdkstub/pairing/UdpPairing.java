// Shared by the Wi-Fi pairing stand-ins (hiflying, esptouch, hichip, hikvision): sends the
// network credentials as UDP datagrams on the LAN (and to 127.0.0.1) and hands on each reply
// from a device. A device answers with "key=value" lines to the datagram's source port.
package sdkstub.pairing;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

public final class UdpPairing {

    public interface ReplyHandler {
        /** A device's reply: its address and its "key=value" lines. */
        void onReply(InetAddress device, Map<String, String> reply);
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String TAG = "UdpPairing";

    private final int devicePort;
    private final byte[] payload;
    private volatile Thread thread;

    /** fields become the datagram's "key=value" lines, sent to devicePort. */
    public UdpPairing(int devicePort, Map<String, String> fields) {
        this.devicePort = devicePort;
        final StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue()).append('\n');
        }
        this.payload = sb.toString().getBytes(UTF8);
    }

    /**
     * Sends every 200 ms on its own thread until stop() or timeoutMillis; onTimeout runs on that
     * thread when the time ran out without stop().
     */
    public synchronized void start(ReplyHandler handler, long timeoutMillis, Runnable onTimeout) {
        stop();
        thread = new Thread(() -> run(handler, timeoutMillis, onTimeout), "UdpPairing");
        thread.start();
    }

    public synchronized void stop() {
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

    public boolean isRunning() {
        return thread != null;
    }

    private boolean current() {
        return thread == Thread.currentThread();
    }

    private void run(ReplyHandler handler, long timeoutMillis, Runnable onTimeout) {
        final long deadline = System.currentTimeMillis() + timeoutMillis;
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setBroadcast(true);
            socket.setSoTimeout(200);
            final byte[] buffer = new byte[1024];
            while (current() && System.currentTimeMillis() < deadline) {
                send(socket, InetAddress.getByName("255.255.255.255"));
                send(socket, InetAddress.getLoopbackAddress());
                try {
                    final DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    socket.receive(packet);
                    if (current()) {
                        handler.onReply(packet.getAddress(), parse(new String(packet.getData(), 0, packet.getLength(), UTF8)));
                    }
                } catch (SocketTimeoutException e) {
                    // no reply in this round
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "pairing socket: " + e);
            while (current() && System.currentTimeMillis() < deadline) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException ie) {
                    return;
                }
            }
        }
        synchronized (this) {
            if (!current()) {
                return;
            }
            thread = null;
        }
        onTimeout.run();
    }

    private void send(DatagramSocket socket, InetAddress to) {
        try {
            socket.send(new DatagramPacket(payload, payload.length, to, devicePort));
        } catch (IOException e) {
            // this address is unreachable now; the next round tries again
        }
    }

    private static Map<String, String> parse(String text) {
        final Map<String, String> map = new LinkedHashMap<>();
        for (String line : text.split("\n")) {
            final int eq = line.indexOf('=');
            if (eq > 0) {
                map.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        }
        return map;
    }
}
