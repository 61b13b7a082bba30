// Stand-in for the EZVIZ SDK's EZOpenSDK: the account's EZVIZ devices and their settings,
// answered by the simulated EZVIZ cloud (EzvizSim); players for live video and cloud records;
// camera Wi-Fi configuration over UDP (see sdkstub.pairing.UdpPairing, device port 15681).
package com.videogo.openapi;

import android.app.Application;
import android.content.Context;

import com.hikvision.wifi.configuration.DeviceDiscoveryListener;
import com.hikvision.wifi.configuration.DeviceInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZAccessToken;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceVersion;
import com.videogo.openapi.bean.EZProbeDeviceInfo;
import com.videogo.openapi.bean.EZStorageStatus;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import sdkstub.pairing.UdpPairing;

public class EZOpenSDK {

    private static final String VERSION = "4.8.0-standin";
    private static final int CONFIG_PORT = 15681;
    private static final long CONFIG_MILLIS = 150_000;
    private static final long TOKEN_LIFETIME_SECONDS = TimeUnit.DAYS.toSeconds(7);

    private static EZOpenSDK instance;
    private static boolean p2pEnabled;

    private final Application application;
    private final String appKey;
    private UdpPairing wifiConfig;

    private EZOpenSDK(Application application, String appKey) {
        this.application = application;
        this.appKey = appKey;
    }

    public static void showSDKLog(boolean show) {
        LogUtil.DEBUG = show;
    }

    /**
     * The flag is only stored and never read here, unlike the SDK, which uses it to choose P2P
     * streaming.
     */
    public static void enableP2P(boolean enable) {
        p2pEnabled = enable;
    }

    /**
     * The apiUrl is ignored and the result is always true, while the SDK connects to apiUrl and
     * reports whether setup worked.
     */
    public static synchronized boolean initLib(Application application, String appKey, String apiUrl) {
        if (instance == null) {
            LocalInfo.init(application);
            instance = new EZOpenSDK(application, appKey);
        }
        return true;
    }

    public static String getVersion() {
        return VERSION;
    }

    /** Null until initLib has run. */
    public static synchronized EZOpenSDK getInstance() {
        return instance;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getPackageName() {
        return application.getPackageName();
    }

    // ---- account ----

    /** The token from the app's server; it names the account and is valid for 7 days. */
    public void setAccessToken(String accessToken) {
        LocalInfo.getInstance().setAccessToken(accessToken);
        LocalInfo.getInstance().setAccessTokenExpire(System.currentTimeMillis() / 1000 + TOKEN_LIFETIME_SECONDS);
    }

    /** Null when no token is set. */
    public EZAccessToken getEZAccessToken() {
        final String token = LocalInfo.getInstance().getAccessToken() == null ? "" : LocalInfo.getInstance().getAccessToken();
        return token.isEmpty() ? null : new EZAccessToken(token, LocalInfo.getInstance().getAccessTokenExpire());
    }

    public void logout() {
        LocalInfo.getInstance().setAccessToken("");
        LocalInfo.getInstance().setAccessTokenExpire(0);
    }

    /** The account the token names: "at.<account>.<random>", else the whole token. */
    private String account() {
        final String token = LocalInfo.getInstance().getAccessToken();
        if (token == null) {
            return "";
        }
        final String[] parts = token.split("\\.");
        return parts.length == 3 ? parts[1] : token;
    }

    // ---- devices ----

    public List<EZDeviceInfo> getDeviceList(int pageIndex, int pageSize) throws BaseException {
        final String account = requireAccount();
        final List<EZDeviceInfo> list = new ArrayList<>();
        synchronized (EzvizSim.class) {
            final List<EzvizSim.Device> all = EzvizSim.ownedBy(account);
            for (int i = pageIndex * pageSize; i < all.size() && i < (pageIndex + 1) * pageSize; i++) {
                list.add(all.get(i).info());
            }
        }
        return list;
    }

    public EZDeviceInfo getDeviceInfo(String deviceSerial) throws BaseException {
        synchronized (EzvizSim.class) {
            return EzvizSim.owned(requireAccount(), deviceSerial).info();
        }
    }

    /** Whether the device can be added: it must be online and not in an account yet. */
    public EZProbeDeviceInfo probeDeviceInfo(String deviceSerial) throws BaseException {
        final String account = requireAccount();
        synchronized (EzvizSim.class) {
            final EzvizSim.Device d = EzvizSim.find(deviceSerial);
            if (d == null || !d.online) {
                throw new BaseException("device is not online", EzvizSim.OFFLINE, null);
            }
            if (account.equals(d.owner)) {
                throw new BaseException("device is already in this account", EzvizSim.BOUND_BY_YOU, null);
            }
            if (d.owner != null) {
                throw new BaseException("device is in another account", EzvizSim.BOUND_BY_OTHER, null);
            }
            return new EZProbeDeviceInfo(d.serial, 1);
        }
    }

    public boolean addDevice(String deviceSerial, String verifyCode) throws BaseException {
        final String account = requireAccount();
        synchronized (EzvizSim.class) {
            probeDeviceInfo(deviceSerial);
            final EzvizSim.Device d = EzvizSim.find(deviceSerial);
            if (d.verifyCode != null && !d.verifyCode.equals(verifyCode)) {
                throw new BaseException("wrong verify code", EzvizSim.WRONG_VERIFY_CODE, null);
            }
            d.owner = account;
            return true;
        }
    }

    public boolean deleteDevice(String deviceSerial) throws BaseException {
        synchronized (EzvizSim.class) {
            EzvizSim.owned(requireAccount(), deviceSerial).owner = null;
            return true;
        }
    }

    public boolean setDeviceName(String deviceSerial, String deviceName) throws BaseException {
        synchronized (EzvizSim.class) {
            EzvizSim.owned(requireAccount(), deviceSerial).name = deviceName;
            return true;
        }
    }

    public EZDeviceVersion getDeviceVersion(String deviceSerial) throws BaseException {
        synchronized (EzvizSim.class) {
            final EzvizSim.Device d = EzvizSim.owned(requireAccount(), deviceSerial);
            return new EZDeviceVersion(d.version, d.newestVersion);
        }
    }

    /** One SD card, status 0 (normal). */
    public List<EZStorageStatus> getStorageStatus(String deviceSerial) throws BaseException {
        synchronized (EzvizSim.class) {
            EzvizSim.owned(requireAccount(), deviceSerial);
            return Collections.singletonList(new EZStorageStatus(0, "SD Card", 0, 100));
        }
    }

    public boolean setDefence(String deviceSerial, EZConstants.EZDefenceStatus status) throws BaseException {
        synchronized (EzvizSim.class) {
            online(EzvizSim.owned(requireAccount(), deviceSerial)).defence = status == EZConstants.EZDefenceStatus.EZDefence_IPC_OPEN;
            return true;
        }
    }

    /** Turns video encryption on or off; the device's verify code must be given. */
    public boolean setDeviceEncryptStatus(String deviceSerial, String verifyCode, boolean encrypt) throws BaseException {
        synchronized (EzvizSim.class) {
            final EzvizSim.Device d = online(EzvizSim.owned(requireAccount(), deviceSerial));
            if (d.verifyCode != null && !d.verifyCode.equals(verifyCode)) {
                throw new BaseException("wrong verify code", EzvizSim.WRONG_VERIFY_CODE, null);
            }
            d.encrypted = encrypt;
            return true;
        }
    }

    public boolean controlVideoFlip(String deviceSerial, int cameraNo, EZConstants.EZPTZDisplayCommand command) throws BaseException {
        synchronized (EzvizSim.class) {
            final EzvizSim.Device d = online(EzvizSim.owned(requireAccount(), deviceSerial));
            d.flipped = !d.flipped;
            return true;
        }
    }

    /** START moves the camera one step that way; STOP ends the move. */
    public boolean controlPTZ(String deviceSerial, int cameraNo, EZConstants.EZPTZCommand command,
                              EZConstants.EZPTZAction action, int speed) throws BaseException {
        synchronized (EzvizSim.class) {
            final EzvizSim.Device d = online(EzvizSim.owned(requireAccount(), deviceSerial));
            if (action == EZConstants.EZPTZAction.EZPTZActionSTART) {
                switch (command) {
                    case EZPTZCommandLeft:
                        d.pan--;
                        break;
                    case EZPTZCommandRight:
                        d.pan++;
                        break;
                    case EZPTZCommandUp:
                        d.tilt++;
                        break;
                    default:
                        d.tilt--;
                        break;
                }
            }
            return true;
        }
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(this, deviceSerial, cameraNo, null);
    }

    public EZPlayer createPlayerWithUrl(String url) {
        return new EZPlayer(this, null, 0, url);
    }

    String currentAccount() {
        return account();
    }

    /**
     * Data encrypted with a verify code is the code's MD5 (16 bytes) followed by the data XORed
     * with that MD5, repeated; returns the data, or null when the code does not match.
     */
    public byte[] decryptData(byte[] data, String verifyCode) {
        if (data == null || verifyCode == null || data.length < 16) {
            return null;
        }
        final byte[] key = md5(verifyCode);
        for (int i = 0; i < 16; i++) {
            if (data[i] != key[i]) {
                return null;
            }
        }
        final byte[] out = new byte[data.length - 16];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) (data[16 + i] ^ key[i % 16]);
        }
        return out;
    }

    // ---- Wi-Fi configuration ----

    /** Cameras answering "SERIAL=..." with "STATE=WIFI", "PLAT" or "REPORT" are reported found; PLAT puts them online. */
    public boolean startConfigWifi(Context context, String ssid, String password, DeviceDiscoveryListener listener) {
        stopConfigWiFi();
        final Map<String, String> fields = new LinkedHashMap<>();
        fields.put("SSID", ssid);
        fields.put("PWD", password);
        final UdpPairing pairing = new UdpPairing(CONFIG_PORT, fields);
        synchronized (this) {
            wifiConfig = pairing;
        }
        pairing.start((device, reply) -> {
            final String serial = reply.get("SERIAL");
            DeviceInfo.State state = null;
            try {
                state = reply.get("STATE") != null ? DeviceInfo.State.valueOf(reply.get("STATE")) : null;
            } catch (IllegalArgumentException e) {
                listener.onError("unknown state " + reply.get("STATE"), -1);
            }
            if (serial == null || state == null) {
                return;
            }
            if (state == DeviceInfo.State.PLAT) {
                EzvizSim.deviceOnline(serial, reply.get("CODE"));
            }
            listener.onDeviceFound(new DeviceInfo(serial, state));
        }, CONFIG_MILLIS, () -> listener.onError("configuration timed out", -1));
        return true;
    }

    public synchronized boolean stopConfigWiFi() {
        if (wifiConfig != null) {
            wifiConfig.stop();
            wifiConfig = null;
        }
        return true;
    }

    private String requireAccount() throws BaseException {
        final String account = account();
        final EZAccessToken token = getEZAccessToken();
        if (account.isEmpty() || token == null || token.getExpire() * 1000L <= System.currentTimeMillis()) {
            throw new BaseException("accessToken is missing or expired", EzvizSim.NO_TOKEN, null);
        }
        return account;
    }

    private static EzvizSim.Device online(EzvizSim.Device d) throws BaseException {
        if (!d.online) {
            throw new BaseException("device is not online", EzvizSim.OFFLINE, null);
        }
        return d;
    }

    static byte[] md5(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
