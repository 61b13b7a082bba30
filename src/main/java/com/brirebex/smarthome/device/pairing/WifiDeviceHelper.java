/*
 * Pairs Wi-Fi devices in two RxJava flows that share one packet parser. searchDevices polls a UDP
 * broadcast searcher every 500 ms, 20 times, and emits a FactoryInfo when a reply maps to the
 * ATARWZA1 UUIDA type, or null otherwise. bindDevices then walks the found devices in order. For
 * each one it activates the device through the HTTP API and, when the device has no feed id yet,
 * sends the returned feed id and access key to it over UDP and waits for a bind-success reply; it
 * then binds the device through the HTTP API. In both flows the Action classes close the socket
 * and selector on completion or on error.
 */
package com.brirebex.smarthome.device.pairing;

import android.text.TextUtils;
import android.util.Log;

import com.brirebex.smarthome.base.entity.http.DeviceActivatResponse;
import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;
import com.brirebex.smarthome.base.entity.http.DeviceBindResponse;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.device.uuida.info.WifiUUIDAInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class WifiDeviceHelper {

    /**
     * Builds a cold Observable that runs the whole binding loop on subscribe and emits one
     * response per factory entry. The error and completion hooks hold the same DeviceBinder, so
     * the socket it opens lazily is closed when the stream ends.
     */
    public static Observable<WifiDeviceUdpBindResponse> bindDevices(
            String token, int appId, List<FactoryInfo> factories) {
        DeviceBinder bind = new DeviceBinder(token, appId, factories);
        return Observable.create(bind)
                .doOnError(BindErrorAction.create(bind))
                .doOnCompleted(BindCompletedAction.create(bind));
    }

    /**
     * Does all its work on the subscribing thread and blocks on HTTP calls and selector waits. The
     * channel, the selector and the 512-byte buffer are opened at most once, for the first device
     * that needs a UDP handshake, and later devices reuse them.
     */
    static class DeviceBinder implements Observable.OnSubscribe<WifiDeviceUdpBindResponse> {
        private String userToken;
        private int appId;
        private List<FactoryInfo> devices;
        /**
         * Guards open() so that it runs only once per binder.
         */
        boolean started = false;
        DatagramChannel channel = null;
        Selector selector = null;
        ByteBuffer buffer = null;

        public DeviceBinder(String token, int appId, List<FactoryInfo> devices) {
            this.userToken = token;
            this.appId = appId;
            this.devices = devices;
        }

        @Override
        public void call(Subscriber<? super WifiDeviceUdpBindResponse> subscriber) {
            // A null or empty list completes with no items and never opens a socket.
            if (devices == null || devices.isEmpty()) {
                subscriber.onCompleted();
                return;
            }

            // A failure on one device does not stop the loop. The exception is logged and a
            // response built from the FactoryInfo alone is emitted instead, so the subscriber gets
            // exactly one item per entry.
            for (FactoryInfo factoryInfo : devices) {
                try {
                    WifiDeviceUdpBindResponse bind = bindOne(factoryInfo);
                    Log.e("WifiControlCenter", "bind response:" + bind);
                    subscriber.onNext(bind);
                } catch (Exception e) {
                    Log.e("WifiControlCenter", "bind", e);
                    subscriber.onNext(new WifiDeviceUdpBindResponse(factoryInfo));
                }
            }

            // onCompleted runs BindCompletedAction, which closes the UDP resources.
            subscriber.onCompleted();

        }

        /**
         * Runs three steps: HTTP activation, an optional UDP handshake, then the HTTP bind. Any
         * exception goes up to call(), which turns it into a fallback response.
         */
        private WifiDeviceUdpBindResponse bindOne(FactoryInfo factoryInfo) throws Exception {
            DeviceActivatResponse activatResp = requestActivate(userToken, factoryInfo);
            if (isInvalidActivat(activatResp)) {
                throw new BindException("无法获取授权");
            }

            int feedId = activatResp.result.feed_id;
            String deviceId = activatResp.result.id;
            String accessKey = activatResp.result.access_key;

            String bindSuccessInfo = null;
            // A device that already reports a feed id skips the UDP handshake, so bindSuccessInfo
            // stays null in its response.
            if (!factoryInfo.hasFeedId()) {
                if (!started) {
                    open();
                    started = true;
                }

                // The port is held as a string, so a non-numeric value throws
                // NumberFormatException, which call() catches like any other failure.
                InetSocketAddress address = new InetSocketAddress(factoryInfo.ip, Integer.parseInt(factoryInfo.port));

                // 多试几次，因为是UDP
                int count = 3;
                // Each round waits up to 8 s, so a silent device costs about 24 s before the
                // timeout exception is thrown. A packet that is not a valid bind-success packet
                // counts as no reply and leads to another send.
                while (count-- > 0) {
                    sendBindRequest(feedId, accessKey, appId, address);
                    try {
                        bindSuccessInfo = receiveBindResponse();
                        if (bindSuccessInfo != null) {
                            break;
                        }
                    } catch (Exception ex) {
                        Log.e("WifiControlCenter", "", ex);
                    }

                }


                if (bindSuccessInfo == null) {
                    throw new BindException("超时");
                }
            }


            DeviceBindResponse bindResp = bindDevice(userToken, feedId, deviceId, accessKey);
            // A failed bind with code "4000" triggers an admin lookup. If the device is already
            // bound and an admin phone is known, msg is replaced with a text that names that
            // phone. Other failures are returned as they are, not thrown.
            if (bindResp != null && !bindResp.isSuccess() && bindResp.code != null && bindResp.code.equals("4000")) {
                DeviceAdminResponse adminResponse = queryAdmin(userToken, deviceId, factoryInfo.uuid);
                if (adminResponse != null && adminResponse.isSuccess() && adminResponse.isBind()
                        && !TextUtils.isEmpty(adminResponse.adminphone)) {
                    bindResp.msg = "设备已经与" + adminResponse.adminphone + "绑定";
                }
            }
            return new WifiDeviceUdpBindResponse(null, factoryInfo, activatResp, bindSuccessInfo, bindResp);
        }


        /**
         * Closes the selector before the channel. Each step logs and swallows its own IOException,
         * so the second one still runs. Null fields are skipped, which happens when no device
         * needed UDP.
         */
        void close() {
            if (selector != null) {
                try {
                    selector.close();
                } catch (IOException e) {
                    Log.e("WifiControlCenter", "", e);
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e) {
                    Log.e("WifiControlCenter", "", e);
                }
            }
        }

        /**
         * The channel must be non-blocking before it can be registered with the selector. Unlike
         * BroadcastSearcher, it is not bound to a fixed local port.
         */
        private void open() throws IOException {
            channel = DatagramChannel.open();
            channel.socket().setBroadcast(true);
            channel.configureBlocking(false);

            selector = Selector.open();
            buffer = ByteBuffer.allocate(512);
        }

        /**
         * The userId parameter receives the binder's appId.
         */
        private void sendBindRequest(int feedId, String accessKey, int userId, InetSocketAddress address) throws IOException {
            byte[] bindInfo = UdpPacketCodec.buildFeedIdPacket(feedId, accessKey, userId);
            Log.e("WifiControlCenter", "address:" + address);
            channel.send(ByteBuffer.wrap(bindInfo), address);
        }

        private String receiveBindResponse() throws IOException {
            // Registering again on every call is allowed: a channel already registered with this
            // selector just gets back its existing key.
            channel.register(selector, SelectionKey.OP_READ);
            // Waits up to 8000 ms. A result of 0 means the wait timed out, and the method returns
            // null.
            int select = selector.select(8000);
            Log.e("WifiControlCenter", "read select:" + select);
            if (select > 0) {
                Set<SelectionKey> selectedKeys = selector.selectedKeys();
                Iterator<SelectionKey> iterator = selectedKeys.iterator();

                while (iterator.hasNext()) {
                    SelectionKey key = iterator.next();
                    // The key has to be removed by hand, or it would stay in the selected set
                    // after the next select.
                    iterator.remove();

                    if (key.isValid()) {

                        if (key.isReadable()) {
                            // Only the first readable key is handled. Its datagram is decoded and
                            // the flag-2 payload returned, or null for any other packet.
                            byte[] recvBytes = receivePacket(buffer, key);
                            Log.e("WifiControlCenter", "read:" + HexFormatter.toHexString(recvBytes));
                            String bindSuccessInfo = parseBindSuccess(recvBytes);
                            Log.e("WifiControlCenter", "bindSuccessInfo:" + bindSuccessInfo);
                            return bindSuccessInfo;
                        }
                    }
                }
            }
            return null;
        }

    }


    //通过UDP广播搜索设备
    public static Observable<FactoryInfo> searchDevices() {
        // One searcher is created per call and shared by the map function and both terminal
        // actions. Its payload is the ATARWZA1 prefix.
        final BroadcastSearcher searcher = new BroadcastSearcher(UUIDA.ATARWZA1.prefix);

        // Ticks every 500 ms and stops after 20 ticks, so a search lasts about ten seconds and
        // emits 20 items, many of them null.
        return Observable.interval(500, TimeUnit.MILLISECONDS)
                .limit(20)
                .map(new Func1<Long, FactoryInfo>() {
                    // These fields live inside the anonymous function, so they keep their values
                    // across the ticks of one subscription.
                    int count = 0;
                    boolean hasUdp = false;

                    @Override
                    public FactoryInfo call(Long aLong) {
                        FactoryInfo factoryInfo = null;
                        try {
                            Log.e("WifiControlCenter", "count = " + count);
                            // The first tick opens the socket and resets count to 0. A broadcast
                            // is then sent whenever count is a multiple of 3, which over 20 ticks
                            // means ticks 1, 4, 7, 10, 13, 16 and 19.
                            openChannel();

                            if (count % 3 == 0) {
                                closeChannel();
                            }
                            count++;
                            // Every tick waits for a reply, whether or not a broadcast was just
                            // sent.
                            factoryInfo = currentDevice();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return factoryInfo;
                    }

                    private void openChannel() throws IOException {
                        if (!hasUdp) {
                            searcher.open();
                            hasUdp = true;
                            count = 0;
                        }
                    }

                    private void closeChannel() throws IOException {
                        if (hasUdp) {
                            searcher.send();
                        }
                    }

                    private FactoryInfo currentDevice() throws IOException {
                        FactoryInfo facInfo = null;
                        if (hasUdp) {
                            String dInfo = searcher.receive();
                            Log.e("WifiControlCenter", "search = " + dInfo);
                            facInfo = new FactoryInfo(dInfo);
                            // Only replies whose uuid maps to ATARWZA1 are kept; any other reply
                            // becomes null.
                            if (UUIDA.getUUIDA(facInfo.uuid) != UUIDA.ATARWZA1) {
                                facInfo = null;
                            }
                        }

                        return facInfo;
                    }
                })
                .doOnError(SearchErrorAction.create(searcher))
                .doOnCompleted(SearchCompletedAction.create(searcher));

    }


    /**
     * Holds the broadcast socket used for searching. open() must run before send() or receive().
     * close() also works on fields that were never opened.
     */
    public static class BroadcastSearcher {

        InetSocketAddress serverAddress = null;
        DatagramChannel channel = null;
        Selector selector = null;
        ByteBuffer buffer = null;
        private String payload;

        public BroadcastSearcher(String payload) {
            this.payload = payload;
        }

        private void open() throws IOException {
            // Sends to the broadcast address on port 38899 and binds the local side to the same
            // port so replies arrive there. The bind fails if another socket already holds that
            // port.
            serverAddress = PairingConfig.broadcastAddress(38899);

            channel = DatagramChannel.open();
            channel.socket().setBroadcast(true);
            channel.socket().bind(new InetSocketAddress(38899));
            channel.configureBlocking(false);

            selector = Selector.open();
            buffer = ByteBuffer.allocate(512);
        }

        private void send() throws IOException {
            byte[] srcBytes = UdpPacketCodec.buildUuidPacket(payload);
            channel.send(ByteBuffer.wrap(srcBytes), serverAddress);
        }

        private String receive() throws IOException {

            channel.register(selector, SelectionKey.OP_READ);

            // The 500 ms wait matches the tick interval, so each tick spends at most about half a
            // second waiting.
            int select = selector.select(500);
            Log.e("WifiControlCenter", "read select:" + select);
            if (select > 0) {
                Set<SelectionKey> selectedKeys = selector.selectedKeys();
                Iterator<SelectionKey> iterator = selectedKeys.iterator();

                while (iterator.hasNext()) {
                    SelectionKey key = iterator.next();
                    iterator.remove();

                    if (key.isValid()) {

                        if (key.isReadable()) {
                            // Only the first readable datagram per call is decoded. A packet
                            // without flag 1 gives null.
                            byte[] recvBytes = receivePacket(buffer, key);
                            Log.e("WifiControlCenter", "read:" + HexFormatter.toHexString(recvBytes));
                            String factoryInfoStr = parseFactoryInfo(recvBytes);
                            Log.e("WifiControlCenter", "factoryInfoStr:" + factoryInfoStr);
                            return factoryInfoStr;
                        }
                    }

                }
            }
            return null;
        }


        void close() {
            if (selector != null) {
                try {
                    selector.close();
                } catch (IOException e) {
                    Log.e("WifiControlCenter", "", e);
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e) {
                    Log.e("WifiControlCenter", "", e);
                }
            }
        }
    }


    /**
     * Clears the shared buffer, reads one datagram and copies out exactly the bytes received.
     * DatagramChannel.receive drops any bytes beyond the 512-byte buffer, and when no datagram is
     * waiting the result is an empty array.
     */
    private static byte[] receivePacket(ByteBuffer buffer, SelectionKey key) throws IOException {
        DatagramChannel client = (DatagramChannel) key.channel();

        buffer.clear();
        client.receive(buffer);
        buffer.flip();

        byte[] recv = new byte[buffer.remaining()];
        buffer.get(recv, 0, recv.length);

        return recv;
    }

    private static String parseFactoryInfo(byte[] recv) {
        return parsePayload(1, recv);
    }

    private static String parseBindSuccess(byte[] recv) {
        return parsePayload(2, recv);
    }

    /**
     * Returns the payload only when the packet passes isValidPacket and byte 4 equals flag: 1 for
     * search replies, 2 for bind replies. Otherwise it returns null. For a 20-byte packet the
     * payload is the 12 bytes at indices 5 to 16.
     */
    private static String parsePayload(int flag, byte[] recv) {
        String payloadStr = null;
        if (isValidPacket(recv)) {

            if (recv[4] == flag) {
                // 负载位于前5字节与末尾3字节之间
                byte[] payload = new byte[recv.length - 8];

                System.arraycopy(recv, 5, payload, 0, payload.length);
                // The bytes are decoded with the platform default charset.
                payloadStr = new String(payload);
            }
        }

        return payloadStr;
    }

    /**
     * A packet is valid when it has at least 8 bytes, starts with the two HEADER bytes, ends with
     * the two FOOTER bytes and has 1 at index 3. Index 2 is never checked. An 8-byte packet passes
     * and yields an empty payload.
     */
    private static boolean isValidPacket(byte[] recv) {
        if (recv != null && recv.length >= 8) {
            if (recv[0] == UdpPacketCodec.HEADER[0]
                    && recv[1] == UdpPacketCodec.HEADER[1]
                    && recv[recv.length - 2] == UdpPacketCodec.FOOTER[0]
                    && recv[recv.length - 1] == UdpPacketCodec.FOOTER[1]) {

                if (recv[3] == 1) {
                    return true;
                }

            }
        }
        return false;
    }

    /**
     * Sends a blocking activation request built from the FactoryInfo, with the uuid as sn and the
     * mac as model_name. A non-2xx status throws HttpResponseException, and a null or unsuccessful
     * body throws ActivateException, so callers only ever get successful responses.
     */
    private static DeviceActivatResponse requestActivate(String token, FactoryInfo factory) throws IOException, HttpResponseException, ActivateException {
        String brand = factory == null ? null : factory.brand;
        String model = factory == null ? null : factory.model;
        String type = factory == null ? null : factory.deviceType;
        String sn = factory == null ? null : factory.uuid;
        String model_name = factory == null ? null : factory.mac;
        String vendor_password = WifiUUIDAInfo.getSecretpw(sn);

        Call<DeviceActivatResponse> call = AppApplication.getInstance().getAppComponent().getWebSocketApi()
                .activateDevice(sn, token, brand, model, type, model_name, vendor_password);

        retrofit2.Response<DeviceActivatResponse> result = call.execute();
        if (!result.isSuccessful()) {
            throw new HttpResponseException(result);
        }
        DeviceActivatResponse wrap = result.body();
        Log.e("WifiControlCenter", "getDeviceActivat:" + wrap);
        if (wrap == null || !wrap.isSuccess()) {
            throw new ActivateException(wrap);
        }
        return wrap;
    }

    /**
     * Also rejects a missing result, an empty access key or device id, and a feed id below 1.
     * bindOne needs all of these for both the UDP packet and the HTTP bind.
     */
    private static boolean isInvalidActivat(DeviceActivatResponse actvlResponse) {
        if (actvlResponse == null || !actvlResponse.isSuccess()
                || actvlResponse.result == null
                || TextUtils.isEmpty(actvlResponse.result.access_key)
                || actvlResponse.result.feed_id < 1
                || TextUtils.isEmpty(actvlResponse.result.id)) {

            return true;
        }
        return false;
    }

    /**
     * Unlike requestActivate, this returns a body that reports failure instead of throwing, so
     * bindOne can read its code. Only a non-2xx status throws, and the body may be null.
     */
    private static DeviceBindResponse bindDevice(String token, int feedId, String deviceId, String accessKey) throws IOException, HttpResponseException, ActivateException {

        Call<DeviceBindResponse> call = AppApplication.getInstance().getAppComponent().getWebSocketApi()
                .bindDevice(token, feedId, deviceId, accessKey);

        retrofit2.Response<DeviceBindResponse> result = call.execute();
        if (!result.isSuccessful()) {
            throw new HttpResponseException(result);
        }
        DeviceBindResponse wrap = result.body();
        Log.e("WifiControlCenter", "getDeviceBind:" + wrap);
        return wrap;
    }

    /**
     * Works as best effort: every exception is logged and turned into a null result, and for a
     * non-2xx reply Retrofit's body() is null too. Callers must check for null.
     */
    private static DeviceAdminResponse queryAdmin(String token, String deviceId, String sn) {
        DeviceAdminResponse deviceAdmin = null;
        try {
            Call<DeviceAdminResponse> call = AppApplication.getInstance().getAppComponent().getWebSocketApi()
                    .queryDeviceAdmin(token, deviceId, sn);

            retrofit2.Response<DeviceAdminResponse> result = call.execute();
            deviceAdmin = result.body();
            Log.e("WifiControlCenter", "deviceAdmin:" + deviceAdmin);
        } catch (Exception e) {
            Log.e("WifiControlCenter", "", e);
        }
        return deviceAdmin;
    }

}
