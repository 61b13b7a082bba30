// Part of the Brivaro ICVSS (cat eye) SDK stand-in: the cat-eye cloud, in memory. Accounts, the
// cat eyes bound to them, their settings and records live here; requests from
// ICVSSUserInstanceImpl change them and are answered from them. The public static methods are
// the device side: a cat eye asking to join an account, raising an alarm, being rung.
package com.brivaro.icvss.core.impl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ICVSSCloud {

    static final int OK = 4000;
    static final int WRONG_PASSWORD = 4001;
    static final int NOT_LOGGED_IN = 4003;
    static final int NO_SUCH_DEVICE = 4004;
    static final int NO_SUCH_REQUEST = 4404;
    static final int REFUSED = 4407;
    /** Result field of setting replies. */
    static final int DONE = 1;

    static final class Device {
        final String bid;
        String name;
        String nick;
        String owner;
        String nid;
        int batteryLevel = 100;
        int storageTotal = 8192;
        int storageFree = 8192;
        int alarmEnable;
        int doorbellLight;
        int doorbellRing = 1;
        int captureNum = 1;
        int format;
        int ringtone = 1;
        int senseSensitivity = 1;
        int senseTime = 5;
        int volume = 5;
        final List<JSONObject> alarms = new ArrayList<>();
        final List<JSONObject> rings = new ArrayList<>();

        Device(String bid, String name) {
            this.bid = bid;
            this.name = name;
            this.nick = name;
            this.nid = "n" + bid;
        }
    }

    private static final class JoinRequest {
        final String userName;
        final String bid;
        final String name;

        JoinRequest(String userName, String bid, String name) {
            this.userName = userName;
            this.bid = bid;
            this.name = name;
        }
    }

    /**
     * Accounts, cat eyes, requests, files and calls live only in these static maps, so they are
     * shared by every client in the process and lost when it ends; a real cloud service keeps them
     * on its own servers.
     */
    private static final Map<String, String> PASSWORDS = new HashMap<>();
    private static final Map<String, Device> DEVICES = new LinkedHashMap<>();
    private static final Map<String, JoinRequest> REQUESTS = new HashMap<>();
    private static final Map<String, String> FILES = new HashMap<>();
    private static final Set<String> CALLS = new HashSet<>();
    private static final Set<ICVSSUserInstanceImpl> SESSIONS = new CopyOnWriteArraySet<>();
    private static int counter;

    private ICVSSCloud() {
    }

    // ---- device side ----

    /**
     * A cat eye that read the account's QR code asks to join it: the account's logged-in
     * clients get "on_addbdy_req". Returns the request id that the acknowledgement names.
     */
    public static String deviceAsksToJoin(String userName, String bid, String name) {
        final String reqid;
        final JSONObject notice;
        synchronized (ICVSSCloud.class) {
            reqid = "req" + (++counter);
            REQUESTS.put(reqid, new JoinRequest(userName, bid, name));
            notice = json("method", "on_addbdy_req", "bdyname", name, "reqid", reqid, "bid", bid);
            final Device bound = DEVICES.get(bid);
            if (bound != null && bound.owner != null && !bound.owner.equals(userName)) {
                put(notice, "extra", json("oldbdy", bound.owner));
            }
        }
        tell(userName, notice);
        return reqid;
    }

    /** A bound cat eye records an alarm with one file; returns the alarm id. */
    public static String deviceRaisesAlarm(String bid, int type, String fileUrl) {
        synchronized (ICVSSCloud.class) {
            final Device device = DEVICES.get(bid);
            if (device == null) {
                return null;
            }
            final String aid = "a" + (++counter);
            final String fid = "f" + counter + extension(fileUrl);
            FILES.put(fid, fileUrl);
            final long now = System.currentTimeMillis();
            final JSONObject alarm = json("aid", aid, "bid", bid, "time", now, "create", now, "type", type, "alarmDevSn", bid);
            put(alarm, "fid", new JSONArray().put(fid));
            device.alarms.add(alarm);
            return aid;
        }
    }

    /** Someone rang a bound cat eye, which took a picture; returns the record's file id. */
    public static String deviceRings(String bid, String pictureUrl) {
        synchronized (ICVSSCloud.class) {
            final Device device = DEVICES.get(bid);
            if (device == null) {
                return null;
            }
            final String fid = "f" + (++counter) + extension(pictureUrl);
            FILES.put(fid, pictureUrl);
            device.rings.add(json("ringtime", System.currentTimeMillis(), "bid", bid, "fid", fid));
            return fid;
        }
    }

    /** A visitor pressed a bound cat eye's bell: it calls its account's clients; returns the call's session id. */
    public static String deviceCalls(String bid) {
        final String owner;
        final String sid;
        synchronized (ICVSSCloud.class) {
            final Device device = DEVICES.get(bid);
            if (device == null || device.owner == null) {
                return null;
            }
            owner = device.owner;
            sid = bid + "-c" + (++counter);
        }
        tell(owner, json("method", "call", "state", "open", "from", bid, "to", owner, "sid", sid));
        return sid;
    }

    /** A cat eye already in the account, as an accepted add request leaves it. */
    public static synchronized void deviceJoined(String userName, String bid, String name) {
        Device device = DEVICES.get(bid);
        if (device == null) {
            device = new Device(bid, name);
            DEVICES.put(bid, device);
        }
        device.owner = userName;
    }

    /** What the cloud holds for a cat eye: its owner, settings, record counts and open calls; null when unknown. */
    public static synchronized JSONObject state(String bid) {
        final Device d = DEVICES.get(bid);
        if (d == null) {
            return null;
        }
        return json("owner", d.owner == null ? "" : d.owner, "alarm_enable", d.alarmEnable, "db_light_enable", d.doorbellLight,
                "doorbell_ring", d.doorbellRing, "capture_num", d.captureNum, "format", d.format, "ringtone", d.ringtone,
                "sense_sensitivity", d.senseSensitivity, "sense_time", d.senseTime, "volume", d.volume,
                "alarms", d.alarms.size(), "rings", d.rings.size(), "calls", CALLS.contains(bid) ? 1 : 0);
    }

    static synchronized void callStarted(String bid) {
        CALLS.add(bid);
    }

    static synchronized void callEnded(String bid) {
        CALLS.remove(bid);
    }

    // ---- client side, used by ICVSSUserInstanceImpl ----

    static void open(ICVSSUserInstanceImpl session) {
        SESSIONS.add(session);
    }

    static void close(ICVSSUserInstanceImpl session) {
        SESSIONS.remove(session);
    }

    /** The first login of a name makes the account with that password. */
    static synchronized int login(String userName, String password) {
        if (userName == null || userName.isEmpty()) {
            return WRONG_PASSWORD;
        }
        final String known = PASSWORDS.get(userName);
        if (known == null) {
            PASSWORDS.put(userName, password == null ? "" : password);
            return OK;
        }
        return known.equals(password == null ? "" : password) ? OK : WRONG_PASSWORD;
    }

    /** result 1 accepts the cat eye into the account; anything else refuses it. */
    static synchronized JSONObject ackAdd(String userName, String reqid, int result) {
        JoinRequest request = REQUESTS.remove(reqid);
        if (request == null) {
            // the request may be named by its cat eye instead
            for (Iterator<Map.Entry<String, JoinRequest>> it = REQUESTS.entrySet().iterator(); it.hasNext(); ) {
                final JoinRequest r = it.next().getValue();
                if (r.bid.equals(reqid) && r.userName.equals(userName)) {
                    request = r;
                    it.remove();
                    break;
                }
            }
        }
        if (request == null || !request.userName.equals(userName)) {
            return json("method", "on_addbdy_result", "code", NO_SUCH_REQUEST);
        }
        if (result != 1) {
            return json("method", "on_addbdy_result", "code", REFUSED, "bdyname", request.name);
        }
        Device device = DEVICES.get(request.bid);
        if (device == null) {
            device = new Device(request.bid, request.name);
            DEVICES.put(request.bid, device);
        }
        device.owner = userName;
        final JSONObject reply = json("method", "on_addbdy_result", "code", OK, "bdyname", device.name);
        put(reply, "added_bdy", deviceJson(device));
        put(reply, "onlines", new JSONArray().put(onlineJson(device)));
        return reply;
    }

    static synchronized JSONObject delete(String userName, String bid) {
        final Device device = owned(userName, bid);
        if (device != null) {
            device.owner = null;
        }
        return json("method", "rmbdy_result", "code", device == null ? NO_SUCH_DEVICE : OK, "bid", bid);
    }

    static synchronized JSONObject deviceList(String userName) {
        final JSONArray list = new JSONArray();
        final JSONArray onlines = new JSONArray();
        for (Device device : DEVICES.values()) {
            if (userName.equals(device.owner)) {
                list.put(deviceJson(device));
                onlines.put(onlineJson(device));
            }
        }
        final JSONObject reply = json("method", "bdylist");
        put(reply, "bdylist", list);
        put(reply, "onlines", onlines);
        return reply;
    }

    static synchronized JSONObject deviceInfo(String userName, String bid) {
        final Device d = owned(userName, bid);
        if (d == null) {
            return json("method", "deviceinfo_result", "from", bid, "to", userName);
        }
        // Wifi level and hardware and software versions are fixed, and battery and storage never
        // move from their starting values (100, 8192, 8192), where a real cat eye reports its own
        // readings.
        return json("method", "deviceinfo_result", "from", bid, "to", userName,
                "battery_level", d.batteryLevel, "battery_status", 0,
                "storage_total_size", d.storageTotal, "storage_free_size", d.storageFree,
                "wifi_config", "", "wifi_level", 4, "alarm_enable", d.alarmEnable,
                "db_light_enable", d.doorbellLight, "hw_version", "1.0", "sw_version", "1.0",
                "sn", d.bid, "doorbell_ring", String.valueOf(d.doorbellRing),
                "doorbell_ring_name", "ring" + d.doorbellRing);
    }

    static synchronized JSONObject setPirEnable(String userName, String bid, int mode) {
        final Device d = owned(userName, bid);
        if (d != null) {
            d.alarmEnable = mode;
        }
        return settingReply("alarm_enable_result", userName, bid, d);
    }

    static synchronized JSONObject setDoorbellLight(String userName, String bid, int enable) {
        final Device d = owned(userName, bid);
        if (d != null) {
            d.doorbellLight = enable;
        }
        return settingReply("db_light_enable_result", userName, bid, d);
    }

    static synchronized JSONObject setDoorbellRingtone(String userName, String bid, int ringtone) {
        final Device d = owned(userName, bid);
        if (d != null) {
            d.doorbellRing = ringtone;
        }
        return settingReply("set_doorbell_ring_result", userName, bid, d);
    }

    /** What the other clients of the account hear after a doorbell setting changed. */
    static synchronized JSONObject doorbellSettings(String userName, String bid) {
        final Device d = owned(userName, bid);
        return d == null ? null : json("method", "sync_doorbell_settings", "from", bid, "to", userName,
                "ringtone", d.doorbellRing, "db_light_enable", d.doorbellLight);
    }

    static synchronized JSONObject pirInfo(String method, String userName, String bid) {
        final Device d = owned(userName, bid);
        if (d == null) {
            return json("method", method, "from", bid, "to", userName);
        }
        return json("method", method, "from", bid, "to", userName, "capture_num", d.captureNum,
                "format", d.format, "ringtone", d.ringtone, "sense_sensitivity", d.senseSensitivity,
                "sense_time", d.senseTime, "volume", d.volume);
    }

    static synchronized JSONObject setPirInfo(String userName, String bid, int captureNum, int format, int ringtone,
                                              int senseSensitivity, int senseTime, int volume) {
        final Device d = owned(userName, bid);
        if (d != null) {
            d.captureNum = captureNum;
            d.format = format;
            d.ringtone = ringtone;
            d.senseSensitivity = senseSensitivity;
            d.senseTime = senseTime;
            d.volume = volume;
        }
        return pirInfo("alarm_set_result", userName, bid);
    }

    /** Records from start to end (milliseconds, as the app asks; end 0 means no end), newest first, at most limit. */
    static synchronized JSONObject records(String method, String arrayName, String timeField, String userName,
                                           String bid, long start, long end, int limit) {
        final Device d = owned(userName, bid);
        final List<JSONObject> all = d == null ? new ArrayList<>() : "almlist".equals(method) ? d.alarms : d.rings;
        final JSONArray out = new JSONArray();
        for (int i = all.size() - 1; i >= 0 && (limit <= 0 || out.length() < limit); i--) {
            final long time = all.get(i).optLong(timeField);
            if (time >= start && (end <= 0 || time <= end)) {
                out.put(all.get(i));
            }
        }
        final JSONObject reply = json("method", method, "offset", 0, "limit", limit, "max", all.size());
        put(reply, arrayName, out);
        return reply;
    }

    /** flags 2 deletes every record; otherwise those whose id (alarm id or file id) is listed. */
    static synchronized JSONObject deleteRecords(String method, String idField, String userName, String bid,
                                                 String[] ids, int flags) {
        final Device d = owned(userName, bid);
        if (d == null) {
            return json("method", method, "del_no", 0, "code", NO_SUCH_DEVICE);
        }
        final List<JSONObject> all = "delalm".equals(method) ? d.alarms : d.rings;
        int deleted = 0;
        for (Iterator<JSONObject> it = all.iterator(); it.hasNext(); ) {
            final JSONObject record = it.next();
            if (flags == 2 || contains(ids, record.optString(idField)) || contains(ids, record.optString("aid"))) {
                it.remove();
                deleted++;
            }
        }
        return json("method", method, "del_no", deleted, "code", OK);
    }

    static synchronized String file(String fid) {
        return FILES.get(fid);
    }

    static synchronized boolean isBound(String userName, String bid) {
        return owned(userName, bid) != null;
    }

    static synchronized JSONObject restart(String userName, String bid) {
        return settingReply("restart_device_result", userName, bid, owned(userName, bid));
    }

    /** Result 0: the upgrade can start (battery and storage enough); 1: battery low; 2: storage low; 3: no such device. */
    static synchronized JSONObject upgrade(String userName, String bid) {
        final Device d = owned(userName, bid);
        final int enoughBattery = 30;
        final int enoughStorage = 1024;
        final int result = d == null ? 3 : d.batteryLevel < enoughBattery ? 1 : d.storageFree < enoughStorage ? 2 : 0;
        return json("method", "upgrade_result", "from", bid, "to", userName,
                "cur_battery", d == null ? 0 : d.batteryLevel, "enough_battery", enoughBattery,
                "cur_storage", d == null ? 0 : d.storageFree, "enough_storage", enoughStorage, "result", result);
    }

    static JSONObject callClosed(String userName, String bid, String sid) {
        return json("method", "call", "state", "close", "from", bid, "to", userName, "sid", sid);
    }

    /** Sends the message to every logged-in client of the account. */
    static void tell(String userName, JSONObject message) {
        for (ICVSSUserInstanceImpl session : SESSIONS) {
            if (userName != null && userName.equals(session.loggedInUser())) {
                session.deliver(message);
            }
        }
    }

    static void tellOthers(ICVSSUserInstanceImpl from, String userName, JSONObject message) {
        for (ICVSSUserInstanceImpl session : SESSIONS) {
            if (session != from && userName != null && userName.equals(session.loggedInUser())) {
                session.deliver(message);
            }
        }
    }

    private static Device owned(String userName, String bid) {
        final Device d = DEVICES.get(bid);
        return d != null && userName != null && userName.equals(d.owner) ? d : null;
    }

    private static JSONObject settingReply(String method, String userName, String bid, Device d) {
        return json("method", method, "from", bid, "to", userName, "result", d == null ? 0 : DONE);
    }

    private static JSONObject deviceJson(Device d) {
        return json("bid", d.bid, "name", d.name, "nick", d.nick, "role", 0);
    }

    private static JSONObject onlineJson(Device d) {
        return json("bid", d.bid, "uid", d.bid, "remoteupg", 0, "status", 1, "nid", d.nid);
    }

    /** A file id ends as its file does (".jpg", ".mp4", ".zip"), which tells the app how to show it. */
    private static String extension(String url) {
        final int dot = url == null ? -1 : url.lastIndexOf('.');
        return dot < 0 || dot < url.lastIndexOf('/') ? "" : url.substring(dot);
    }

    private static boolean contains(String[] ids, String id) {
        if (ids == null || id == null || id.isEmpty()) {
            return false;
        }
        for (String s : ids) {
            if (id.equals(s)) {
                return true;
            }
        }
        return false;
    }

    static JSONObject json(Object... keyValues) {
        final JSONObject o = new JSONObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            put(o, (String) keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    private static void put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
