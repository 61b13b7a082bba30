// Stand-in for the app's cloud: the EZVIZ open API the app calls over HTTP (/api/time/get, /api/method, /api/lapp/..., /api/cloud/files/get).
package com.brirebex.smarthome.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.videogo.openapi.EzvizSim;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/** The cameras themselves are simulated by the SDK stand-in in the app (EzvizSim): a preset is where the camera pointed when it was added, and going to it turns the camera there. */
final class EzvizApi {

    static final String OK = "200";
    static final String BAD_PARAMS = "10001";
    static final String TOKEN_INVALID = "10002";
    static final String NO_SUCH_METHOD = "10030";
    static final String WRONG_SMS_CODE = "10011";
    /** What a token request of an account that has not opened the service gets (the app then offers to open it). */
    static final String SERVICE_NOT_OPENED = "10011";
    static final String NO_SUCH_DEVICE = "20002";
    static final String NO_SUCH_USER = "20007";
    static final String PRESETS_FULL = "60008";
    static final String NO_SUCH_PRESET = "60009";
    static final String NO_CLOUD_STORAGE = "60020";
    static final int MAX_PRESETS = 12;
    static final long TOKEN_LIFETIME = TimeUnit.DAYS.toMillis(7);

    static final class Account {
        String phone;
        String accountId;
        boolean serviceOpened;
        final List<String> friends = new ArrayList<>();
    }

    static final class Token {
        String phone;
        long expire;
    }

    private final CloudData data;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    /** deviceSerial/channelNo -> preset index -> {pan, tilt} of the camera when it was added. */
    private final Map<String, TreeMap<Integer, int[]>> presets = new HashMap<>();
    private final Map<String, Integer> soundSwitch = new HashMap<>();
    /** deviceSerial -> {start, expire} of its cloud storage. */
    private final Map<String, long[]> cloudStorage = new HashMap<>();
    /** deviceSerial -> its cloud records, {start, stop}. */
    private final Map<String, List<long[]>> cloudRecords = new HashMap<>();

    EzvizApi(CloudData data) {
        this.data = data;
    }

    boolean handles(Req r) {
        return r.path.equals("/api/time/get") || r.path.equals("/api/method") || r.path.startsWith("/api/lapp/")
                || r.path.equals("/api/cloud/files/get");
    }

    JsonObject handle(Req r) {
        synchronized (data) {
            if (r.path.equals("/api/time/get")) {
                JsonObject d = new JsonObject();
                d.addProperty("serverTime", System.currentTimeMillis() / 1000L);
                return wrap(OK, "操作成功!", d);
            }
            if (r.path.equals("/api/method")) {
                return method(r);
            }
            if (r.path.equals("/api/cloud/files/get")) {
                return cloudFiles(r);
            }
            return lapp(r);
        }
    }

    private Account account(String phone) {
        Account a = accounts.get(phone);
        if (a == null) {
            a = new Account();
            a.phone = phone;
            a.accountId = data.randomHex(16);
            accounts.put(phone, a);
        }
        return a;
    }

    /** The answer shape of /api/method: {"id":..,"result":{"code","msg","data"}}. */
    private static JsonObject wrap(String code, String msg, JsonElement payload) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        if (payload != null) result.add("data", payload);
        JsonObject o = new JsonObject();
        o.addProperty("id", "123456");
        o.add("result", result);
        return o;
    }

    private JsonObject method(Req r) {
        JsonObject body = r.jo();
        String method = AppApi.str(body, "method");
        JsonElement p = body.get("params");
        JsonObject params = p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
        String phone = AppApi.str(params, "phone");
        if (method == null) return wrap(BAD_PARAMS, "参数错误", null);
        if ("token/getAccessToken".equals(method)) {
            if (AppApi.empty(phone)) return wrap(BAD_PARAMS, "参数错误", null);
            Account a = account(phone);
            if (!a.serviceOpened) return wrap(SERVICE_NOT_OPENED, "用户未开通萤石服务", null);
            Token t = new Token();
            t.phone = phone;
            t.expire = System.currentTimeMillis() + TOKEN_LIFETIME;
            // The token names the account: "at.<accountId>.<random>" (the SDK stand-in reads it so).
            String token = "at." + a.accountId + "." + data.randomHex(16);
            tokens.put(token, t);
            JsonObject d = new JsonObject();
            d.addProperty("accessToken", token);
            d.addProperty("expireTime", t.expire);
            return wrap(OK, "操作成功!", d);
        }
        if (method.contains("smsCode")) {
            if (AppApi.empty(phone)) return wrap(BAD_PARAMS, "参数错误", null);
            String code = data.newSmsCode();
            smsCodes.put(phone, code);
            data.lastSmsCode.put(phone, code);
            return wrap(OK, "操作成功!", null);
        }
        if (method.contains("openYSService")) {
            String code = smsCodes.get(phone);
            if (code == null || !code.equals(AppApi.str(params, "smsCode"))) return wrap(WRONG_SMS_CODE, "短信验证码错误", null);
            smsCodes.remove(phone);
            account(phone).serviceOpened = true;
            return wrap(OK, "操作成功!", null);
        }
        return wrap(NO_SUCH_METHOD, "不支持的接口: " + method, null);
    }

    /** The device's cloud records that start between startTime and endTime ("yyyy-MM-dd HH:mm:ss"), in the /api/method shape. */
    private JsonObject cloudFiles(Req r) {
        String serial = r.p("deviceSerial", "");
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        SimpleDateFormat out = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        long from;
        long to;
        try {
            from = in.parse(r.p("startTime", "")).getTime();
            to = in.parse(r.p("endTime", "")).getTime();
        } catch (ParseException e) {
            return wrap(BAD_PARAMS, "参数错误", null);
        }
        if (!cloudStorage.containsKey(serial)) return wrap(NO_CLOUD_STORAGE, "设备未开通云存储", null);
        JsonArray list = new JsonArray();
        for (long[] rec : cloudRecords.getOrDefault(serial, new ArrayList<>())) {
            if (rec[0] < from || rec[0] > to) continue;
            JsonObject f = new JsonObject();
            f.addProperty("file_id", serial + "_" + rec[0]);
            // The cover picture, download path and checksum are always empty strings here, while
            // the EZVIZ service fills them for a stored recording, so no video can be fetched
            // through this stub.
            f.addProperty("coverPic", "");
            f.addProperty("downloadPath", "");
            f.addProperty("key_checksum", "");
            f.addProperty("start_time", out.format(new Date(rec[0])));
            f.addProperty("stop_time", out.format(new Date(rec[1])));
            list.add(f);
        }
        return wrap(OK, "操作成功!", list);
    }

    /** The answer shape of /api/lapp/...: {"code","msg","data"}. */
    private static JsonObject lappRes(String code, String msg, JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (payload != null) o.add("data", payload);
        return o;
    }

    private JsonObject lapp(Req r) {
        String serial = r.p("deviceSerial", "");
        String channel = r.p("channelNo", "1");
        Token t = tokens.get(r.p("accessToken", ""));
        if (t != null && t.expire < System.currentTimeMillis()) t = null;
        if (r.path.equals("/api/lapp/cloud/storage/device/info")) {
            // Unlike the EZVIZ open API, which wants a valid accessToken on every /api/lapp call,
            // this stub answers the cloud-storage query for any non-empty phone parameter even
            // when the token is missing or expired.
            if (t == null && AppApi.empty(r.p("phone"))) return lappRes(TOKEN_INVALID, "accessToken异常或过期", null);
            long[] storage = cloudStorage.get(serial);
            if (storage == null) return lappRes(NO_CLOUD_STORAGE, "设备未开通云存储", null);
            JsonObject d = new JsonObject();
            d.addProperty("deviceSerial", serial);
            d.addProperty("channelNo", channel);
            d.addProperty("startTime", storage[0]);
            d.addProperty("expireTime", storage[1]);
            d.addProperty("status", storage[1] > System.currentTimeMillis() ? 1 : 0);
            return lappRes(OK, "操作成功", d);
        }
        if (t == null) return lappRes(TOKEN_INVALID, "accessToken异常或过期", null);
        Account me = account(t.phone);
        String key = serial + "/" + channel;
        switch (r.path) {
            case "/api/lapp/device/preset/add": {
                int[] at = EzvizSim.position(serial);
                if (at == null) return lappRes(NO_SUCH_DEVICE, "设备不存在", null);
                TreeMap<Integer, int[]> set = presets.computeIfAbsent(key, k -> new TreeMap<>());
                for (int i = 1; i <= MAX_PRESETS; i++) {
                    if (!set.containsKey(i)) {
                        set.put(i, at);
                        JsonObject d = new JsonObject();
                        d.addProperty("index", i);
                        return lappRes(OK, "操作成功", d);
                    }
                }
                return lappRes(PRESETS_FULL, "预置点已满", null);
            }
            case "/api/lapp/device/preset/move": {
                TreeMap<Integer, int[]> set = presets.get(key);
                int[] to = set == null ? null : set.get(r.pi("index", -1));
                if (to == null) return lappRes(NO_SUCH_PRESET, "预置点不存在", null);
                EzvizSim.turnTo(serial, to);
                return lappRes(OK, "操作成功", null);
            }
            case "/api/lapp/device/preset/clear": {
                TreeMap<Integer, int[]> set = presets.get(key);
                return set != null && set.remove(r.pi("index", -1)) != null ? lappRes(OK, "操作成功", null)
                        : lappRes(NO_SUCH_PRESET, "预置点不存在", null);
            }
            case "/api/lapp/friend/add": {
                Account friend = accounts.get(r.p("phone", ""));
                if (friend == null) return lappRes(NO_SUCH_USER, "用户不存在", null);
                if (!me.friends.contains(friend.phone)) me.friends.add(friend.phone);
                JsonObject d = new JsonObject();
                d.addProperty("friendId", friend.accountId);
                return lappRes(OK, "操作成功", d);
            }
            case "/api/lapp/friend/list": {
                int start = r.pi("pageStart", 0);
                int size = r.pi("pageSize", r.pi("paseSize", 10));
                JsonArray list = new JsonArray();
                for (int i = start * size; i < Math.min(me.friends.size(), (start + 1) * size); i++) {
                    Account f = accounts.get(me.friends.get(i));
                    JsonObject o = new JsonObject();
                    o.addProperty("friendId", f.accountId);
                    o.addProperty("friendName", f.phone);
                    list.add(o);
                }
                JsonObject o = lappRes(OK, "操作成功", list);
                JsonObject page = new JsonObject();
                page.addProperty("total", me.friends.size());
                page.addProperty("page", start);
                page.addProperty("size", size);
                o.add("page", page);
                return o;
            }
            case "/api/lapp/device/sound/switch/status": {
                JsonObject d = new JsonObject();
                d.addProperty("deviceSerial", serial);
                d.addProperty("channelNo", 1);
                // Any serial, even one no device has, gets enable 1 until it is set, and the
                // channel is always reported as 1; the EZVIZ service answers 20002 for a device it
                // does not know.
                d.addProperty("enable", soundSwitch.containsKey(serial) ? soundSwitch.get(serial) : 1);
                return lappRes(OK, "操作成功", d);
            }
            case "/api/lapp/device/sound/switch/set": {
                int enable = r.pi("enable", -1);
                if (serial.isEmpty() || (enable != 0 && enable != 1)) return lappRes(BAD_PARAMS, "参数错误", null);
                soundSwitch.put(serial, enable);
                return lappRes(OK, "操作成功", null);
            }
            default:
                return lappRes(NO_SUCH_METHOD, "不支持的接口", null);
        }
    }

    void openCloudStorage(String deviceSerial, int days) {
        openCloudStorage(deviceSerial, System.currentTimeMillis(), days);
    }

    void openCloudStorage(String deviceSerial, long start, int days) {
        synchronized (data) {
            cloudStorage.put(deviceSerial, new long[]{start, start + TimeUnit.DAYS.toMillis(days)});
        }
    }

    void addCloudRecord(String deviceSerial, long start, int seconds) {
        synchronized (data) {
            cloudRecords.computeIfAbsent(deviceSerial, k -> new ArrayList<>()).add(new long[]{start, start + seconds * 1000L});
        }
    }

    void openService(String phone) {
        synchronized (data) {
            account(phone).serviceOpened = true;
        }
    }

    boolean serviceOpened(String phone) {
        synchronized (data) {
            Account a = accounts.get(phone);
            return a != null && a.serviceOpened;
        }
    }

    String accountIdOf(String phone) {
        synchronized (data) {
            return account(phone).accountId;
        }
    }

    String accessTokenOf(String phone) {
        synchronized (data) {
            String found = null;
            long latest = 0;
            for (Map.Entry<String, Token> e : tokens.entrySet()) {
                if (e.getValue().phone.equals(phone) && e.getValue().expire > latest) {
                    latest = e.getValue().expire;
                    found = e.getKey();
                }
            }
            return found;
        }
    }
}
