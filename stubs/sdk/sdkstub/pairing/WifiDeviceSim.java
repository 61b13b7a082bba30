// The device side of Wi-Fi pairing, simulated on this machine (127.0.0.1): a Wi-Fi device (or
// gateway) in pairing mode. It answers the pairing SDKs' stand-ins (UdpPairing's "key=value"
// datagrams: "MAC=" on the smartlink/SmartConfig port 49999, "BSSID=" on the esptouch port 18266)
// and the app's local bind on its bind port (38899 unless given): the UUID report (command 1,
// "RSDWIFI:<uuid prefix>[:key]") gets its factory information as JSON, the feed id and access key
// (command 2, "<feed_id>:<access_key>:<bind type>") are kept and answered "success".
package sdkstub.pairing;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.Charset;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WifiDeviceSim implements AutoCloseable {

    public static final int SMARTLINK_PORT = 49999;
    public static final int ESPTOUCH_PORT = 18266;
    public static final int BIND_PORT = 38899;

    private static final String TAG = "WifiDeviceSim";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final byte[] HEADER = {(byte) 0xBB, 0x44};
    private static final byte[] FOOTER = {0x44, (byte) 0xBB};

    private final String uuid;
    private final String mac;
    private final String gateway;
    private final int bindPort;
    private final List<DatagramSocket> sockets = new ArrayList<>();
    private FileLock machineLock;

    private volatile String ssid;
    private volatile String password;
    private volatile String feedId;
    private volatile String accessKey;

    /** A device with the full uuid (e.g. "ATARW1A1" + its MAC) answering the local bind on 38899. */
    public WifiDeviceSim(String uuid) {
        this(uuid, null, BIND_PORT);
    }

    /** gateway: the name a gateway reports in its factory information; bindPort: where it listens. */
    public WifiDeviceSim(String uuid, String gateway, int bindPort) {
        this.uuid = uuid;
        this.mac = uuid.length() > 8 ? uuid.substring(8) : uuid;
        this.gateway = gateway;
        this.bindPort = bindPort;
    }

    /**
     * Listens for the pairing SDKs and the local bind; pairing=false: already on the network. The
     * ports are the machine's, so a simulated device of another process waits until this one closes.
     */
    public WifiDeviceSim start(boolean pairing) throws IOException {
        FileChannel file = FileChannel.open(new File(System.getProperty("java.io.tmpdir"), "wifi-device-sim.lock").toPath(),
                StandardOpenOption.CREATE, StandardOpenOption.WRITE);
        machineLock = file.lock();
        try {
            if (pairing) {
                listen(SMARTLINK_PORT, this::onPairing);
                listen(ESPTOUCH_PORT, this::onPairing);
            }
            listen(bindPort, this::onBind);
        } catch (IOException e) {
            close();
            throw e;
        }
        return this;
    }

    public String uuid() {
        return uuid;
    }

    /** The network's name and password the phone sent, or null. */
    public String ssid() {
        return ssid;
    }

    public String password() {
        return password;
    }

    /** The feed id the phone handed over in the local bind, or null. */
    public String feedId() {
        return feedId;
    }

    public String accessKey() {
        return accessKey;
    }

    @Override
    public synchronized void close() {
        for (DatagramSocket s : sockets) {
            s.close();
        }
        sockets.clear();
        if (machineLock != null) {
            try {
                machineLock.channel().close();
            } catch (IOException e) {
                Log.w(TAG, "lock: " + e);
            }
            machineLock = null;
        }
    }

    private interface Handler {
        byte[] answer(int port, byte[] data, int length);
    }

    private synchronized void listen(int port, Handler handler) throws IOException {
        final DatagramSocket socket = bind(port);
        sockets.add(socket);
        Thread t = new Thread(() -> {
            byte[] buffer = new byte[1024];
            while (!socket.isClosed()) {
                try {
                    DatagramPacket in = new DatagramPacket(buffer, buffer.length);
                    socket.receive(in);
                    byte[] out = handler.answer(port, in.getData(), in.getLength());
                    if (out != null) {
                        socket.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
                    }
                } catch (IOException e) {
                    if (!socket.isClosed()) Log.w(TAG, "port " + port + ": " + e);
                }
            }
        }, TAG + "-" + port);
        t.setDaemon(true);
        t.start();
    }

    /** The port may still be held by a device of a process that does not wait for the lock: tried for up to 30 s. */
    private static DatagramSocket bind(int port) throws IOException {
        for (int attempt = 0; ; attempt++) {
            try {
                return new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
            } catch (BindException e) {
                if (attempt >= 60) throw e;
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                    throw e;
                }
            }
        }
    }

    private byte[] onPairing(int port, byte[] data, int length) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String line : new String(data, 0, length, UTF8).split("\n")) {
            int eq = line.indexOf('=');
            if (eq > 0) fields.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
        }
        if (fields.get("SSID") == null) return null;
        ssid = fields.get("SSID");
        password = fields.get("PWD");
        return ((port == ESPTOUCH_PORT ? "BSSID=" : "MAC=") + mac + "\n").getBytes(UTF8);
    }

    private byte[] onBind(int port, byte[] data, int length) {
        if (length < 8 || data[0] != HEADER[0] || data[1] != HEADER[1]) return null;
        String payload = new String(data, 5, length - 8, UTF8);
        if (data[4] == 0x01 && payload.startsWith("RSDWIFI:")) {
            String asked = payload.substring("RSDWIFI:".length());
            int colon = asked.indexOf(':');
            if (colon >= 0) asked = asked.substring(0, colon);
            if (!uuid.startsWith(asked)) return null;
            return packet(0x01, factoryInfo());
        }
        if (data[4] == 0x02) {
            String[] f = payload.split(":");
            if (f.length < 2) return packet(0x02, "fail");
            feedId = f[0];
            accessKey = f[1];
            return packet(0x02, "success");
        }
        return null;
    }

    private String factoryInfo() {
        StringBuilder sb = new StringBuilder("{");
        sb.append("\"uuid\":\"").append(uuid).append('"');
        if (uuid.length() >= 8) {
            sb.append(",\"brand\":\"").append(uuid, 1, 4).append('"');
            sb.append(",\"device\":\"").append(uuid, 4, 6).append('"');
            sb.append(",\"model\":\"").append(uuid, 6, 8).append('"');
            sb.append(",\"type\":\"").append(uuid, 4, 6).append('"');
        }
        sb.append(",\"mac\":\"").append(mac).append('"');
        sb.append(",\"ip\":\"").append(InetAddress.getLoopbackAddress().getHostAddress()).append('"');
        sb.append(",\"port\":\"").append(bindPort).append('"');
        if (gateway != null) sb.append(",\"gateway\":\"").append(gateway).append('"');
        return sb.append('}').toString();
    }

    /** A device-to-app packet: header, length, 0x01, command, payload, checksum, footer. */
    private static byte[] packet(int cmd, String payload) {
        byte[] body = payload.getBytes(UTF8);
        byte[] p = new byte[8 + body.length];
        p[0] = HEADER[0];
        p[1] = HEADER[1];
        p[2] = (byte) p.length;
        p[3] = 0x01;
        p[4] = (byte) cmd;
        System.arraycopy(body, 0, p, 5, body.length);
        byte check = p[2];
        for (int i = 3; i < p.length - 3; i++) check ^= p[i];
        p[p.length - 3] = check;
        p[p.length - 2] = FOOTER[0];
        p[p.length - 1] = FOOTER[1];
        return p;
    }
}
