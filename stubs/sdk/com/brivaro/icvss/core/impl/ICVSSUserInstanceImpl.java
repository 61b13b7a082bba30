// Stand-in for the Brivaro ICVSS (cat eye) SDK's client connection: sends each request to the
// in-memory cat-eye cloud (ICVSSCloud) and delivers the reply to its ICVSSListener on its own
// thread, as the SDK's network thread would. Like a reply over the network, it comes after what
// the app's main thread is doing when it asks (a screen's onCreate finishes first).
package com.brivaro.icvss.core.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.brivaro.icvss.api.ICVSSConfig;
import com.brivaro.icvss.api.ICVSSListener;
import com.brivaro.icvss.api.ICVSSUserInstance;
import com.brivaro.icvss.nio.base.NioBase;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.json.JSONObject;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ICVSSUserInstanceImpl implements ICVSSUserInstance {

    private static final String SDK_VERSION = "icvss-standin-1";

    private ICVSSListener listener;
    private ExecutorService network;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile String loggedInUser;
    private final Map<String, String> calls = new HashMap<>();
    private int callCounter;

    public void open(ICVSSConfig config, ICVSSListener listener) throws IOException {
        if (listener == null || config == null) {
            throw new IOException("no listener or config");
        }
        this.listener = listener;
        this.network = Executors.newSingleThreadExecutor();
        ICVSSCloud.open(this);
        NioBase.register(listener);
    }

    /** Closes the connection: the listener hears nothing more. */
    public void close() {
        ICVSSCloud.close(this);
        if (listener != null) {
            NioBase.unregister(listener);
        }
        if (network != null) {
            network.shutdownNow();
            network = null;
        }
        loggedInUser = null;
    }

    String loggedInUser() {
        return loggedInUser;
    }

    void deliver(JSONObject message) {
        final ICVSSListener l = listener;
        if (l != null && message != null) {
            onNetwork(() -> l.onMeaasgeResponse(message));
        }
    }

    /** Runs the task on the connection thread once the main thread is through with its current work. */
    private void onNetwork(Runnable task) {
        main.post(() -> {
            final ExecutorService n = network;
            if (n != null) {
                n.execute(task);
            }
        });
    }

    /** Runs the request against the cloud on the connection thread and delivers its reply. */
    private void request(Request request) {
        onNetwork(() -> {
            final String user = loggedInUser;
            final JSONObject reply = user == null
                    ? ICVSSCloud.json("method", "error", "code", ICVSSCloud.NOT_LOGGED_IN)
                    : request.run(user);
            if (reply != null && listener != null) {
                listener.onMeaasgeResponse(reply);
            }
        });
    }

    private interface Request {
        JSONObject run(String userName);
    }

    @Override
    public void brivaroLogin(Context context, String prodId, String userName, String password) {
        onNetwork(() -> {
            final int code = ICVSSCloud.login(userName, password);
            loggedInUser = code == ICVSSCloud.OK ? userName : null;
            listener.onMeaasgeResponse(ICVSSCloud.json("method", "login", "code", code));
        });
    }

    @Override
    public boolean brivaroIsLogin() {
        return loggedInUser != null;
    }

    @Override
    public void brivaroUserLogOut() {
        loggedInUser = null;
    }

    /** A QR code of rawSize pixels (quiet zone of size modules) holding the four values as JSON. */
    @Override
    public Bitmap brivaroCreateQrcode(String type, String appkey, String sn, String key, int size, int rawSize) {
        final String text = ICVSSCloud.json("type", type, "appkey", appkey, "sn", sn, "key", key).toString();
        final Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, size);
        try {
            final BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, rawSize, rawSize, hints);
            final int width = matrix.getWidth();
            final int height = matrix.getHeight();
            final int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public void brivaroAckAddResponse(String reqid, int result) {
        request(user -> ICVSSCloud.ackAdd(user, reqid, result));
    }

    @Override
    public void brivaroDelDevice(String bid) {
        request(user -> {
            final JSONObject reply = ICVSSCloud.delete(user, bid);
            if (reply.optInt("code") == ICVSSCloud.OK) {
                ICVSSCloud.tellOthers(this, user, ICVSSCloud.json("method", "on_bdy_removed", "bid", bid));
            }
            return reply;
        });
    }

    @Override
    public void brivaroGetDeviceList() {
        request(ICVSSCloud::deviceList);
    }

    @Override
    public void brivaroGetDeviceInfo(String bid) {
        request(user -> ICVSSCloud.deviceInfo(user, bid));
    }

    @Override
    public void brivaroSetPirEnable(String bid, int mode) {
        request(user -> ICVSSCloud.setPirEnable(user, bid, mode));
    }

    @Override
    public void brivaroSetDoorbellLight(String bid, int enable) {
        request(user -> {
            final JSONObject reply = ICVSSCloud.setDoorbellLight(user, bid, enable);
            ICVSSCloud.tellOthers(this, user, ICVSSCloud.doorbellSettings(user, bid));
            return reply;
        });
    }

    @Override
    public void brivaroSetDoorbellRingtone(String bid, int ringtone) {
        request(user -> {
            final JSONObject reply = ICVSSCloud.setDoorbellRingtone(user, bid, ringtone);
            ICVSSCloud.tellOthers(this, user, ICVSSCloud.doorbellSettings(user, bid));
            return reply;
        });
    }

    @Override
    public void brivaroGetDevicePirInfo(String bid) {
        request(user -> ICVSSCloud.pirInfo("alarm_get_result", user, bid));
    }

    @Override
    public void brivaroSetDevicePirInfo(String bid, int captureNum, int format, int ringtone, int senseSensitivity, int senseTime, int volume) {
        request(user -> ICVSSCloud.setPirInfo(user, bid, captureNum, format, ringtone, senseSensitivity, senseTime, volume));
    }

    @Override
    public void brivaroGetAlarmMessageList(String bid, long start, long limitTime, int limitSize) {
        request(user -> ICVSSCloud.records("almlist", "alarms", "time", user, bid, start, limitTime, limitSize));
    }

    @Override
    public URL brivaroGetThumbUrl(String bid, String fid) {
        return url(fid);
    }

    @Override
    public URL brivaroGetAlarmfileUrl(String bid, String fid) {
        return url(fid);
    }

    @Override
    public void brivaroDelAlarmMessage(String bid, String[] ids, int flags) {
        request(user -> ICVSSCloud.deleteRecords("delalm", "aid", user, bid, ids, flags));
    }

    @Override
    public void brivaroGetRingRecordList(String bid, long start, long limitTime, int limitSize) {
        request(user -> ICVSSCloud.records("ringlist", "rings", "ringtime", user, bid, start, limitTime, limitSize));
    }

    @Override
    public URL brivaroGetRingPicture(String bid, String fid) {
        return url(fid);
    }

    @Override
    public void brivaroDelRingRecord(String bid, String[] ids, int flags) {
        request(user -> ICVSSCloud.deleteRecords("delring", "fid", user, bid, ids, flags));
    }

    /** Returns the call id, or null when the cat eye is not bound to the logged-in account. */
    @Override
    public synchronized String brivaroOpenCall(String bid, Surface surface) {
        final String user = loggedInUser;
        if (user == null || !ICVSSCloud.isBound(user, bid)) {
            return null;
        }
        final String sid = bid + "-" + (++callCounter);
        calls.put(bid, sid);
        ICVSSCloud.callStarted(bid);
        return sid;
    }

    @Override
    public synchronized void brivaroCloseCall(String bid) {
        final String sid = calls.remove(bid);
        if (sid != null) {
            ICVSSCloud.callEnded(bid);
            final String user = loggedInUser;
            request(u -> ICVSSCloud.callClosed(user, bid, sid));
        }
    }

    /** The picture is taken by the cat eye; it reaches the account as a record, not as a reply. */
    @Override
    public void brivaroSnapCapture(int modeFlags, String bid) {
    }

    /** Audio flows only within an open call; without media nothing is played. */
    @Override
    public void brivaroAudioPlayEnable(boolean enable, String bid) {
    }

    /** Audio flows only within an open call; without media nothing is recorded. */
    @Override
    public void brivaroAudioRecordEnable(boolean enable, String bid) {
    }

    @Override
    public void brivaroRestartDevice(String bid) {
        request(user -> ICVSSCloud.restart(user, bid));
    }

    @Override
    public String getBrivaroSdkVersion() {
        return SDK_VERSION;
    }

    @Override
    public void brivaroUpgradeDevice(String bid) {
        request(user -> ICVSSCloud.upgrade(user, bid));
    }

    private static URL url(String fid) {
        final String url = ICVSSCloud.file(fid);
        try {
            return url == null ? null : new URL(url);
        } catch (MalformedURLException e) {
            return null;
        }
    }
}
