/*
 * Broadcasts the Wi-Fi name, password and phone address as one UDP text packet on port 49999 and
 * waits for a device to answer with its MAC. startConfig builds the payload once. An Observable on
 * the io scheduler then sends it, listens up to 200 ms for a reply, and repeats. It stops when a
 * reply carries a MAC, when the subscriber unsubscribes, or when the minute runs out. findValue
 * parses the key=value reply lines, and formatIp turns the int address into dotted text. The
 * result or the error reaches the caller on the main thread, after passing through the caller's
 * lifecycle transformer.
 */
package com.brirebex.smarthome.device.pairing;

import com.trello.rxlifecycle.LifecycleTransformer;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * SmartConfig 配网：把 WiFi 名称、密码和手机 IP 以 UDP 广播（PairingConfig 的广播地址）发给待配网的设备,
 * 设备连上网络后回复自己的 MAC, 回复的来源地址即设备 IP
 * <p>
 * 报文为 "key=value" 文本行: 发送 SSID、PWD、IP, 设备回复 MAC
 */
public class SmartConfigHelper {

    private static final int CONFIG_PORT = 49999;
    /**
     * The receive timeout doubles as the resend interval: each pass of the loop sends once and
     * then blocks at most this long, so with no replies about 300 sends fit into the 60-second
     * window.
     */
    private static final int SEND_INTERVAL_MILLIS = 200;
    private static final long TIMEOUT_MILLIS = 60 * 1000;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static SmartConfigHelper instance;

    public static SmartConfigHelper getInstance() {
        if (instance == null) {
            instance = new SmartConfigHelper();
        }
        return instance;
    }

    /**
     * 配网结果
     */
    public static class Result {
        public String ip;
        public String mac;

        Result(String ip, String mac) {
            this.ip = ip;
            this.mac = mac;
        }

        @Override
        public String toString() {
            return "Result{" +
                    "ip='" + ip + '\'' +
                    ", mac='" + mac + '\'' +
                    '}';
        }
    }

    /**
     * Runs in the background until a device answers (onResult) or a minute passed (onError with
     * a TimeoutException); both callbacks run on the main thread.
     *
     * @param ipAddress 手机的 IP, 即 WifiInfo.getIpAddress() 的值
     */
    public void startConfig(String ssid, String password, int ipAddress,
                            LifecycleTransformer<Result> transformer,
                            Action1<Result> onResult, Action1<Throwable> onError) {
        final byte[] payload = ("SSID=" + ssid + "\nPWD=" + password + "\nIP=" + formatIp(ipAddress) + "\n").getBytes(UTF8);
        Observable.create((Subscriber<? super Result> subscriber) -> {
            try (DatagramSocket socket = new DatagramSocket()) {
                socket.setBroadcast(true);
                socket.setSoTimeout(SEND_INTERVAL_MILLIS);
                InetSocketAddress broadcast = PairingConfig.broadcastAddress(CONFIG_PORT);
                // A reply longer than 512 bytes is cut to the buffer size by the socket, so a MAC
                // line past that point is lost.
                byte[] buffer = new byte[512];
                long deadline = System.currentTimeMillis() + TIMEOUT_MILLIS;
                // An unsubscribe, for example through the lifecycle transformer, ends the loop at
                // the next pass, and try-with-resources closes the socket.
                while (!subscriber.isUnsubscribed() && System.currentTimeMillis() < deadline) {
                    socket.send(new DatagramPacket(payload, payload.length, broadcast));
                    try {
                        DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
                        socket.receive(reply);
                        // A reply without a MAC line, such as a packet that only repeats the
                        // SSID/PWD/IP text, gives null here and the loop sends again.
                        String mac = findValue(new String(reply.getData(), 0, reply.getLength(), UTF8), "MAC");
                        if (mac != null) {
                            // The reply's source address is taken as the device IP; only the first
                            // reply with a MAC is reported, and the stream then completes.
                            subscriber.onNext(new Result(reply.getAddress().getHostAddress(), mac));
                            subscriber.onCompleted();
                            return;
                        }
                    } catch (SocketTimeoutException e) {
                        // 本轮没有回复, 继续发送
                    }
                }
                // Reached when the deadline passes without a MAC, or after the subscriber has
                // unsubscribed.
                subscriber.onError(new TimeoutException("smart config"));
            } catch (IOException e) {
                // Failures to create the socket or to send end the attempt at once; receive
                // timeouts are caught inside the loop instead.
                subscriber.onError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(transformer)
                .subscribe(onResult, onError);
    }

    /**
     * WifiInfo gives the address in little-endian order: 0x0101A8C0 is "192.168.1.1".
     */
    private static String formatIp(int ip) {
        // Takes the low byte first, and the & 0xff removes sign extension: 0x6401A8C0 gives 0xC0,
        // 0xA8, 0x01, 0x64, which reads as 192.168.1.100.
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
    }

    /**
     * Returns the trimmed text after the first '=' on the first line whose trimmed key equals key
     * exactly, or null if no line matches. "MAC = AA:BB\r" gives "AA:BB", because trim also
     * removes the CR. A line starting with '=' is skipped, and a value may itself contain '='.
     */
    private static String findValue(String text, String key) {
        for (String line : text.split("\n")) {
            int eq = line.indexOf('=');
            if (eq > 0 && key.equals(line.substring(0, eq).trim())) {
                return line.substring(eq + 1).trim();
            }
        }
        return null;
    }
}
