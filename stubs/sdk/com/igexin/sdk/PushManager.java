// Stand-in for the GeTui push SDK's PushManager: gives this install a client id, announces it to
// the app's push receiver (action 10002) and takes message receipts.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Set;

public class PushManager {

    /** Broadcast action prefix; the app id follows (meta-data PUSH_APPID, else the package name). */
    public static final String ACTION_PREFIX = "com.igexin.sdk.action.";

    private static final PushManager INSTANCE = new PushManager();

    private String clientId;
    private final Set<String> receipts = new HashSet<>();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** The client id is worked out from the device's ANDROID_ID and the package. */
    public synchronized void initialize(Context context, Class<?> userPushService) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            androidId = "";
        }
        clientId = md5(app.getPackageName() + ":" + androidId);
        final Intent intent = new Intent(ACTION_PREFIX + appId(app));
        intent.setPackage(app.getPackageName());
        intent.putExtra("action", 10002);
        intent.putExtra("clientid", clientId);
        app.sendBroadcast(intent);
    }

    /** Null until initialize has run. */
    public synchronized String getClientid(Context context) {
        return clientId;
    }

    /** Records the receipt of a pushed message; false when the message is not identified. */
    public synchronized boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        if (clientId == null || TextUtils.isEmpty(taskid) || TextUtils.isEmpty(messageid)) {
            return false;
        }
        return receipts.add(taskid + "/" + messageid + "/" + actionid);
    }

    private static String appId(Context context) {
        try {
            final ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("PUSH_APPID") != null) {
                return String.valueOf(info.metaData.get("PUSH_APPID"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // the package name below
        }
        return context.getPackageName();
    }

    private static String md5(String text) {
        try {
            final byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
