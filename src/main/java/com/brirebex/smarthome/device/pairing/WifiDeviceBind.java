/*
 * Runs the whole Wi-Fi device pairing as a blocking RxJava source: subscribing calls startBind,
 * which performs the steps in order. It opens a non-blocking UDP channel, announces the device id
 * over UDP and waits for the device's reply, then activates the reported uuid through the HTTP
 * API. It may then send the feed id and access key over UDP and wait for an acknowledgement, and
 * finally binds the device over HTTP. The channel, selector, receive buffer and broadcast flag are
 * shared by all UDP helpers and must be set up by openSocket before any of them run. Every failure
 * becomes an exception that startBind turns into onError; success emits one
 * WifiDeviceUdpBindResponse and then onCompleted.
 */
package com.brirebex.smarthome.device.pairing;

import android.text.TextUtils;
import android.util.Log;

import com.brirebex.smarthome.api.service2.DeviceApi;
import com.brirebex.smarthome.base.entity.http.DeviceActivatCommonResponse;
import com.brirebex.smarthome.base.entity.http.DeviceActivatResponse;
import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;
import com.brirebex.smarthome.base.entity.http.DeviceBindResponse;
import com.brirebex.smarthome.base.entity.http.DeviceThirdActivatRequest;
import com.brirebex.smarthome.base.entity.http.DeviceThirdActivatResponse;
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

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;

/**
 * 设备绑定（UDP）流程：
 *
 * 1).上报UUID与接收数据；2).请求激活；
 *
 * 3).发送FEED_ID、AccessKey和接收数据（部分设备跳过此步骤）；
 *
 * 4).绑定。
 */
public class WifiDeviceBind implements Observable.OnSubscribe {

    /**
     * Checked by both retry loops; when it is true they stop, and readResponse returns null.
     */
    private boolean closed = false;

    private DatagramChannel channel;
    private Selector selector;
    /**
     * Allocated once per bind at 512 bytes and reused for every receive; datagram bytes beyond 512
     * are not kept.
     */
    private ByteBuffer receiveBuffer;
    //保存目的地的信息
    private InetSocketAddress remoteAddress;

    private String ip;
    private int port;

    private String deviceId;
    private String productKey;
    private String token;
    private int bindType;
    private DeviceApi apiService;

    /**
     * Set by openSocket. Every send and receive helper uses it to choose between send/receive with
     * remoteAddress and write/read on the connected channel.
     */
    private boolean broadcast = false;

    @Override
    public void call(Object o) {
        // Unchecked cast because the class implements the raw OnSubscribe; the whole pairing runs
        // synchronously on the subscribing thread.
        Subscriber<? super WifiDeviceUdpBindResponse> t = (Subscriber<? super WifiDeviceUdpBindResponse>) o;
        startBind(t);
    }

    public WifiDeviceBind(DeviceApi apiService
            , String ip
            , int port
            , String deviceId
            , String productKey
            , String token
            , int bindType
    ) {
        this.apiService = apiService;
        this.ip = ip;
        this.port = port;
        this.deviceId = deviceId;
        this.productKey = productKey;
        this.token = token;
        this.bindType = bindType;
    }

    /**
     * 关闭SOCKET资源
     */
    private void closeChannels() {
        // Each resource is nulled after closing, so a repeated call does nothing; close errors are
        // only logged.
        if (selector != null) {
            try {
                selector.close();
            } catch (IOException e) {
                Log.e("WifiDeviceBind", "", e);
            }
            selector = null;
        }

        if (channel != null) {
            try {
                channel.close();
            } catch (IOException e) {
                Log.e("WifiDeviceBind", "", e);
            }
            channel = null;
        }
    }

    public void startBind(Subscriber<? super WifiDeviceUdpBindResponse> t) {
        WifiDeviceUdpBindResponse bindResponse;
        try {
            bindResponse = bind(t);
        } catch (Exception e) {
            // On failure the socket is released before onError. On success, onNext is emitted
            // while the channel is still open and onCompleted only after closing.
            closeChannels();
            t.onError(e);
            return;
        }
        t.onNext(bindResponse);
        closeChannels();
        t.onCompleted();
    }

    /**
     * 绑定SOCKET
     */
    private WifiDeviceUdpBindResponse bind(Subscriber<? super WifiDeviceUdpBindResponse> t)
            throws IOException, BindException, HttpResponseException, ActivateException {
        //建立UDP SOCKET
        openSocket();
        Log.e("WifiDeviceBind", "openUdp");

        // Must exist before the first readResponse, which fills it through receiveData.
        receiveBuffer = ByteBuffer.allocate(512);

        //
        // 上报UUID与接收数据
        //
        String factoryInfoStr = writeUuidAndRead(5, 1, 2000, 5);//5次尝试
        FactoryInfo factoryInfo = new FactoryInfo(factoryInfoStr);
        Log.e("WifiDeviceBind", "factoryInfo:" + factoryInfo);

        //检查收到消息的有效性
        if (TextUtils.isEmpty(factoryInfo.uuid)) {
            throw new BindException("没扫描到对应设备");
        } else if (!factoryInfo.uuid.startsWith(deviceId)) {
            throw new BindException("没扫描到对应设备");
        }

        //
        //2.请求激活
        //
        DeviceActivatCommonResponse daResponse;
        // Uuids classed as UUIDA.ATARWBA1 use the secondary activation call; all others use
        // activateDevice with a secretpw.
        if (UUIDA.getUUIDA(factoryInfo.uuid) == UUIDA.ATARWBA1) {
            //第三方激活
            daResponse = getDeviceActivatThird(token, factoryInfo);
        } else {
            //正常激活
            daResponse = getDeviceActivat(token, factoryInfo);
        }

        int feed_id = daResponse.getFeed_id();
        String id = daResponse.getId();
        String accessKey = daResponse.getAccessKey();

        // Both activation helpers already throw on a null or unsuccessful body. This check also
        // requires an access key, an id and a feed id of at least 1, because steps 3 and 4 send
        // them.
        if (isActivationFailed(daResponse)) {
            throw new BindException("无法获取授权");
        }

        //
        //3.发送请求
        //
        String bindSuccessInfo = null;
        // When hasFeedId() is true, nothing more goes over UDP and bindSuccessInfo stays null in
        // the result.
        if (!factoryInfo.hasFeedId()) {//需要发送FEED_ID、Key和接收数据(2次尝试)
            writeUdpFeedIdAccessKeyData(feed_id, accessKey);
            Log.e("WifiDeviceBind", "writeUdpFeedIdAccessKeyData");

            // Waits for reply command 2 for up to two selects of 8000 ms each. A timeout throws
            // BindException from readResponse instead of returning null.
            bindSuccessInfo = readResponse(2, 8000, 2);//2次尝试
            Log.e("WifiDeviceBind", "bindSuccessInfo:" + bindSuccessInfo);
            // Any reply text lacking "success" (case ignored) fails the bind, using that text as
            // the message.
            if (!isSuccessMessage(bindSuccessInfo)) {
                throw new BindException(bindSuccessInfo == null ? "unknown" : bindSuccessInfo);
            }
        }

        //
        //4.绑定
        //
        DeviceBindResponse dbResponse = getDeviceBind(feed_id, id, accessKey, factoryInfo.uuid);

        WifiDeviceUdpBindResponse response = new WifiDeviceUdpBindResponse(
                factoryInfoStr, factoryInfo, daResponse, bindSuccessInfo, dbResponse
        );

        return response;
    }

    /**
     * 是否是成功的消息
     */
    public static boolean isSuccessMessage(String bindSuccessInfo) {
        // Null or empty gives false; "Bind SUCCESS" gives true.
        return !TextUtils.isEmpty(bindSuccessInfo) && bindSuccessInfo.toLowerCase().contains("success");
    }

    /**
     * 1.UDP模式时，IP地址为空或为0.0.0.0，那么视为广播模式；
     * 2.UDP模式时，IP地址存在，那么视为非广播模式；
     *
     * @throws IOException
     */
    private void openSocket() throws IOException {
        Log.e("WifiDeviceBind", "openUdp:" + ip);

        // Broadcast mode binds the local socket to the same port as the target and stays
        // unconnected, so replies from any sender are received. Unicast mode connects to ip:port,
        // which allows write/read and limits received datagrams to that peer.
        if (TextUtils.isEmpty(ip) || "0.0.0.0".equals(ip)) {
            channel = DatagramChannel.open();
            channel.socket().setBroadcast(true);
            channel.socket().bind(new InetSocketAddress(port));
            channel.configureBlocking(false);

            remoteAddress = new InetSocketAddress("255.255.255.255", port);

            broadcast = true;
        } else {
            channel = DatagramChannel.open();
            channel.socket().setBroadcast(true);
            channel.configureBlocking(false);

            remoteAddress = new InetSocketAddress(ip, port);
            channel.connect(remoteAddress);

            broadcast = false;
        }

        // register needs the channel in non-blocking mode, which both branches set before this
        // point.
        selector = Selector.open();
    }

    private void writeUdpFeedIdAccessKeyData(int feed_id, String accessKey) throws IOException {
        byte[] udpFeedIdAccessKeyData = UdpPacketCodec.buildFeedIdPacket(feed_id, accessKey, bindType);
        // 报文包含AccessKey，只记录长度
        Log.e("WifiDeviceBind", "udpFeedIdAccessKeyData length:"
                + (udpFeedIdAccessKeyData == null ? 0 : udpFeedIdAccessKeyData.length));

        // A broadcast channel is unconnected, so the datagram needs an explicit target through
        // send.
        if (broadcast) {
            channel.send(ByteBuffer.wrap(udpFeedIdAccessKeyData), remoteAddress);
        } else {
            // Registering again with the same selector only updates the existing key's interest
            // set; readResponse later switches it to OP_READ.
            channel.register(selector, SelectionKey.OP_WRITE);
            channel.write(ByteBuffer.wrap(udpFeedIdAccessKeyData));
        }
    }

    /**
     * 1.发送UUID
     * 2.收取ACK
     *
     * @param count 发送次数
     * @param timeOut 每次超时
     * @param timeoutCount 设定超时次数
     * @throws IOException
     */
    private String writeUuidAndRead(int count, int ackScmd, int timeOut, int timeoutCount) throws IOException {
        String response = null;
        int count2 = 0;//尝试次数
        // Each pass sends the uuid frame again. An empty reply or a BindException timeout from
        // readResponse moves on to the next pass, while an IOException ends the bind.
        while (!closed) {
            ++count2;
            Log.e("WifiDeviceBind", "writeUdpUUIDDataAndRead count:" + count2);
            // With count 5 the sixth pass throws, so the device receives at most five frames.
            if (count2 > count) {
                throw new IOException("count > " + count);
            }
            sendUuidData();
            Log.e("WifiDeviceBind", "writeUdpUUIDData");
            try {
                response = readResponse(ackScmd, timeOut, timeoutCount);
                Log.e("WifiDeviceBind", "factoryInfoStr:" + response);
                if (!TextUtils.isEmpty(response)) {
                    break;
                }
            } catch (BindException e) {
                Log.e("WifiDeviceBind", "", e);
            }
        }

        return response;
    }

    private void sendUuidData() throws IOException {
        //启用产品KEY
        String userid = deviceId;
        if (!TextUtils.isEmpty(productKey)) {
            userid += ":" + productKey;
        }

        byte[] udpUUIDData = UdpPacketCodec.buildUuidPacket(userid);
        Log.e("WifiDeviceBind", "writeUdpUUIDData:" + HexFormatter.toHexString(udpUUIDData));

        if (broadcast) {
            channel.send(ByteBuffer.wrap(udpUUIDData), remoteAddress);
        } else {
            channel.register(selector, SelectionKey.OP_WRITE);
            channel.write(ByteBuffer.wrap(udpUUIDData));
        }
    }

    /**
     * 读取响应
     *
     * @param timeoutCount 收不到包时，超时次数
     * @throws IOException
     */
    private String readResponse(int ackScmd, int timeOut, int timeoutCount) throws IOException, BindException {
        Log.e("WifiDeviceBind", "read:in");
        // Sets the key's interest to read only, replacing any earlier OP_WRITE.
        channel.register(selector, SelectionKey.OP_READ);
        Log.e("WifiDeviceBind", "read:register, close = " + closed);
        int count = 0;
        while (!closed) {
            ++count;
            // Each select counts once, whether it timed out or returned packets. Rejected packets
            // therefore also use up attempts.
            if (count > timeoutCount) {
                throw new BindException("超时");
            }
            int n = selector.select(timeOut);
            Log.e("WifiDeviceBind", "read select:" + n + ",count:" + count);
            if (n > 0) {
                for (Iterator<SelectionKey> it = selector.selectedKeys().iterator(); it.hasNext(); ) {
                    SelectionKey key = it.next();
                    // Removing handled keys from the selected set lets the next select report only
                    // new readiness.
                    it.remove();
                    if (key.isValid() && key.isReadable()) {
                        byte[] data = receiveData(key);
                        Log.e("WifiDeviceBind", "read:" + HexFormatter.toHexString(data));
                        String dataStr = extractData(ackScmd, data);
                        // Frames that fail validation or carry another command are dropped, and
                        // waiting continues.
                        if (dataStr != null) {
                            return dataStr;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Incoming frames use the outgoing layout but must carry 0x01 in byte 3 instead of 0x81.
     */
    private boolean isValidPacket(byte[] data) {
        if (data == null
                || data.length < 8
                || data[0] != UdpPacketCodec.HEADER[0]
                || data[1] != UdpPacketCodec.HEADER[1]
                || data[data.length - 2] != UdpPacketCodec.FOOTER[0]
                || data[data.length - 1] != UdpPacketCodec.FOOTER[1]) {
            return false;
        }

        // 第4字节需为0x01
        return data[3] == 0x01;
    }

    private String extractData(int scmd, byte[] data) {
        String dataStr = null;
        if (!isValidPacket(data)) {
            Log.e("WifiDeviceBind", "checkDeviceToAppData(data)");
        } else if (data[4] != scmd) {
            Log.e("WifiDeviceBind", "dataScmd != scmd");
        } else {
            // The payload is everything between the command byte and the checksum, decoded with
            // the default charset. A 20-byte frame yields 12 bytes copied from index 5.
            byte[] _data = new byte[data.length - 8];
            System.arraycopy(data, 5, _data, 0, _data.length);
            dataStr = new String(_data);
            Log.e("WifiDeviceBind", "handleData:dataStr=" + dataStr);
        }

        return dataStr;
    }

    /**
     * 接收报文
     *
     * @param key
     */
    private byte[] receiveData(SelectionKey key) throws IOException {
        SelectionKey key2 = key;
        DatagramChannel channel1 = (DatagramChannel) key2.channel();

        // clear resets position and limit, so each datagram is stored from index 0.
        receiveBuffer.clear();
        byte[] data;
        if (broadcast) {
            channel1.receive(receiveBuffer);
            Log.e("WifiDeviceBind", "" + HexFormatter.toHexString(receiveBuffer.array()));
            receiveBuffer.flip();

            data = new byte[receiveBuffer.remaining()];
            receiveBuffer.get(data, 0, data.length);
        } else {
            // A connected channel uses read. On -1 the channel is closed, the key cancelled and
            // null returned, which extractData rejects as invalid.
            int readBytes = channel1.read(receiveBuffer);
            if (readBytes == -1) {
                key2.channel().close();
                key2.cancel();
                return null;
            }
            receiveBuffer.flip();

            data = new byte[receiveBuffer.remaining()];
            receiveBuffer.get(data, 0, data.length);
        }

        return data;
    }

    /**
     * 激活结果是否无效
     */
    private boolean isActivationFailed(DeviceActivatCommonResponse r) {
        // True if any single condition holds.
        return r == null
                || !r.isSuccess()
                || r == null
                || TextUtils.isEmpty(r.getAccessKey())
                || r.getFeed_id() < 1
                || TextUtils.isEmpty(r.getId());
    }

    private DeviceThirdActivatResponse getDeviceActivatThird(String token, FactoryInfo f) throws IOException, HttpResponseException, ActivateException {
        DeviceThirdActivatRequest request = DeviceThirdActivatRequest.getHouseKeeperRequest(token, f.uuid);

        Call<DeviceThirdActivatResponse> call = apiService.activateSecondaryDevice(
                request.token,
                request.brand,
                request.model,
                request.device,
                request.uuid,
                request.mac,
                request.source,
                request.directuser,
                request.directpwd,
                request.ext1,
                request.ext2,
                request.ext3,
                request.ext4
        );

        // execute blocks the current thread. A non-2xx status throws HttpResponseException, and a
        // null or unsuccessful body throws ActivateException.
        Response<DeviceThirdActivatResponse> response = call.execute();
        if (!response.isSuccessful()) {
            throw new HttpResponseException(response);
        }

        DeviceThirdActivatResponse dta = response.body();
        Log.e("WifiDeviceBind", "getDeviceActivat:" + dta);
        if (dta == null || !dta.isSuccess()) {
            throw new ActivateException(dta);
        }

        Log.e("WifiDeviceBind", "getDeviceActivat:" + dta);
        return dta;
    }

    private DeviceActivatResponse getDeviceActivat(String token, FactoryInfo f) throws IOException, HttpResponseException, ActivateException {
        // Each factory field becomes null when f is null; the uuid also feeds
        // WifiUUIDAInfo.getSecretpw.
        String brand = f == null ? null : f.brand;
        String model = f == null ? null : f.model;
        String device = f == null ? null : f.device;
        String uuid = f == null ? null : f.uuid;
        String mac = f == null ? null : f.mac;
        String secretpw = WifiUUIDAInfo.getSecretpw(uuid);

        Call<DeviceActivatResponse> call = apiService.activateDevice(
                uuid,
                token,
                brand,
                model,
                device,
                mac,
                secretpw
        );

        Response<DeviceActivatResponse> response = call.execute();
        if (!response.isSuccessful()) {
            throw new HttpResponseException(response);
        }

        DeviceActivatResponse dta = response.body();
        Log.e("WifiDeviceBind", "getDeviceActivat:" + dta);
        if (dta == null || !dta.isSuccess()) {
            throw new ActivateException(dta);
        }

        return dta;
    }

    private DeviceBindResponse getDeviceBind(int feed_id, String deviceid, String accessKey, String uuid) throws IOException, HttpResponseException, ActivateException {
        Call<DeviceBindResponse> call = apiService.bindDevice(
                token,
                feed_id,
                deviceid,
                accessKey
        );

        Response<DeviceBindResponse> response = call.execute();
        if (!response.isSuccessful()) {
            throw new HttpResponseException(response);
        }

        DeviceBindResponse dbr = response.body();
        Log.e("WifiDeviceBind", "getDeviceBind:" + dbr);
        // Only a non-null successful body is returned; every other outcome throws
        // ActivateException carrying dbr, which may be null.
        if (dbr != null && dbr.isSuccess()) {
            // 绑定成功
        } else {
            // For code "4000", if the admin lookup reports a bound device with a phone number, the
            // thrown message becomes "设备已经与<phone>绑定" instead of the server's text.
            if (dbr != null && "4000".equals(dbr.code)) {
                //查询设备当前超级管理员手机号：
                DeviceAdminResponse deviceAdminResponse = requestDeviceAdmin(token, deviceid, uuid);
                if (deviceAdminResponse != null
                        && deviceAdminResponse.isSuccess()
                        && deviceAdminResponse.isBind()
                        && !TextUtils.isEmpty(deviceAdminResponse.adminphone)) {
                    String adminMsg = "设备已经与"
                            + deviceAdminResponse.adminphone
                            + "绑定";
                    dbr.msg = adminMsg;//修改为自定义错误信息
                }
            }

            throw new ActivateException(dbr);
        }

        return dbr;
    }

    /**
     * Receives the device uuid in its mac parameter. Any exception, or an absent body, yields
     * null, and the caller then keeps the server's message.
     */
    private DeviceAdminResponse requestDeviceAdmin(String token, String deviceId, String mac) {
        DeviceAdminResponse r = null;
        try {
            Call<DeviceAdminResponse> call = AppApplication.getInstance().getAppComponent()
                    .getWebSocketApi().queryDeviceAdmin(token, deviceId, mac);
            Response<DeviceAdminResponse> response = call.execute();
            r = response.body();
            Log.e("WifiDeviceBind", "deviceAdmin:" + r);
        } catch (Exception e) {
            Log.e("WifiDeviceBind", "", e);
        }
        return r;
    }
}
