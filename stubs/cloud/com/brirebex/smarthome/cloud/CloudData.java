// Stand-in for the app's cloud: its in-memory state and the changes several endpoints share (callers hold the lock).
package com.brirebex.smarthome.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Keeps every user, session, device, binding, scene and upload in plain maps and lists, with
 * counters handing out ids, so the endpoints share one state with nothing persisted. A user is
 * registered under both phone and id, and login gives a 32-character random hex token; a login
 * with a different non-empty machine id first drops that user's other sessions, tells the hub, and
 * pushes a notice to the user's push client. Activation files a device by feed id and slices
 * brand, device, model and mac from its uuid, and bind then ties a user to it. Reported stream
 * values are stored and logged, then pushed through the hub to every bound user, with a control
 * return ahead of the state report when a serial is given.
 */
final class CloudData {

    static final class User {
        int id;
        String phone;
        String realname = "";
        String email = "";
        String address = "";
        String icon = "";
        /** The password as the app sends it (its own cipher text). */
        String pwd;
        /** The security (second) password, as the app sends it; null when none is set. */
        String secondPwd;
        int issound = 1;
        int isshock = 1;
        String noticesound = "";
        String openid;
        String openidType;
        final List<Suggestion> suggestions = new ArrayList<>();
    }

    static final class Session {
        final String token;
        final User user;
        final String machineId;

        Session(String token, User user, String machineId) {
            this.token = token;
            this.user = user;
            this.machineId = machineId;
        }
    }

    static final class StreamValue {
        String value;
        long at;

        StreamValue(String value, long at) {
            this.value = value;
            this.at = at;
        }
    }

    static final class LogEntry {
        final long time;
        final String streamId;
        final String value;

        LogEntry(long time, String streamId, String value) {
            this.time = time;
            this.streamId = streamId;
            this.value = value;
        }
    }

    static final class Device {
        String deviceId;
        long feedId;
        String uuid;
        String brand = "";
        String device = "";
        String model = "";
        String name = "";
        String accessKey;
        String mac = "";
        String secretpw = "";
        String directuser = "";
        String directpwd = "";
        String ext1 = "";
        String ext2 = "";
        String ext3 = "";
        String ext4 = "";
        String source = "1";
        String type = "1";
        int creater;
        long createTime = System.currentTimeMillis();
        /** Feed id of the gateway a sub-device joined through, 0 for a main device. */
        long parentFeedId;
        boolean online = true;
        String softVersion = "1.0.0";
        String latestVersion = "1.0.0";
        final Map<String, StreamValue> streams = new LinkedHashMap<>();
        final List<LogEntry> logs = new ArrayList<>();
        final List<Timer> timers = new ArrayList<>();
        /** The song list the music pad last reported, JSON; null when none. */
        String musicLibrary;
        /** A voice panel's clocks and music, once the app has talked to it. */
        VoicePanel voicePanel;
        /** A music pad's player, once the app has driven it. */
        MusicPad musicPad;
    }

    static final class Binding {
        String id;
        User user;
        Device device;
        int creater;
        String name;
        /** 1: the owner's binding; 0: a binding made by sharing. */
        int mainSubType = 1;
        String zone = "";
        /** 0: the device's alarms are pushed to this user (the default); 1: not (the app sends 1 to turn them off). */
        int msgreceive = 0;
        String accesspermission = "";
        String timebegin = "";
        String timeend = "";
        String datebegin = "";
        String dateend = "";
        int weekvalid;
        long createTime = System.currentTimeMillis();
    }

    static final class Timer {
        int id;
        long feedId;
        int type;
        int state;
        int synchronState;
        String expression;
        JsonArray streams = new JsonArray();
    }

    static final class Scene {
        String id;
        User owner;
        JsonObject json;
    }

    static final class SceneShare {
        String id;
        Scene scene;
        User sharee;
        long createTime = System.currentTimeMillis();
    }

    static final class SceneSwitchLink {
        String id;
        User user;
        String deviceId;
        long feedId;
        String sceneId;
        String streamId;
        String value;
    }

    static final class VirtualDevice {
        String id;
        String deviceId;
        String name;
        String brand;
        String modelNo;
        String deviceType;
        String codeType;
        String codeId;
        String codeString;
        int sortNo;
        String ext1;
        String ext2;
        String remark;
        final List<KeyData> keys = new ArrayList<>();
    }

    static final class KeyData {
        String id;
        String vrdeviceid;
        String cmddata;
        int cmdindex;
        String keyname;
        String keytype;
    }

    static final class SpeechConfig {
        User user;
        String category;
        String deviceId;
        String sceneId;
    }

    static final class VoiceMsg {
        long feedId;
        String desc;
        String url;
        int creater;
        long createTime;
    }

    static final class Suggestion {
        int sysid;
        String content;
        String category;
        String version;
        String email;
        long createTime = System.currentTimeMillis();
        String reply;
        long replyTime;
        boolean replyRead;
    }

    static final class Release {
        String versioncode;
        String versionname;
        String resourceurl;
        int necessary;
        String appsize = "";
        String remark = "";
        String md5str = "";
        long createTime = System.currentTimeMillis();
    }

    static final class ImgMsg {
        String id;
        String url;
        String title;
        String remark;
        String address;
        long start;
        long end;
    }

    // Sessions with a token that was handed out and not revoked.
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, User> usersByPhone = new LinkedHashMap<>();
    final Map<Integer, User> usersById = new HashMap<>();
    /** phone -> verify type (1 register, 2 reset) -> the code sent last. */
    final Map<String, Map<Integer, String>> smsCodes = new HashMap<>();
    final Map<String, String> lastSmsCode = new HashMap<>();
    final Map<Long, Device> devicesByFeed = new LinkedHashMap<>();
    final List<Binding> bindings = new ArrayList<>();
    final Map<String, Scene> scenes = new LinkedHashMap<>();
    final List<SceneShare> sceneShares = new ArrayList<>();
    final List<SceneSwitchLink> sceneSwitchLinks = new ArrayList<>();
    final Map<String, VirtualDevice> virtualDevices = new LinkedHashMap<>();
    final List<SpeechConfig> speechConfigs = new ArrayList<>();
    final List<VoiceMsg> voiceMsgs = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> weather = new HashMap<>();
    final List<String> crashLogs = new ArrayList<>();
    Release release;
    ImgMsg imgMsg;

    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1001;
    private long nextFeedId = 20001;
    private int nextDeviceId = 501;
    private int nextId = 1;
    private long nextSerial = 1;

    SocketHub hub;
    /** Where pushes to a phone go (GeTui in the real service): the phone's client id and the JSON; null drops them. */
    CloudServer.PushSender pushSender;

    // ------------------------------------------------------------------ ids and time

    String newId() {
        return String.valueOf(nextId++);
    }

    int newIntId() {
        return nextId++;
    }

    String newSerial() {
        return String.valueOf(System.currentTimeMillis()) + (nextSerial++);
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    String newSmsCode() {
        return String.format(Locale.US, "%06d", random.nextInt(1000000));
    }

    static String time(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ the app's password cipher

    /** The key of the app's password cipher (base.util.DesUtils: DES, then Base64). */
    private static final byte[] APP_KEY = "CHANGEME".getBytes(StandardCharsets.UTF_8);

    /** What the app sends for a plain password. */
    static String encodePassword(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(APP_KEY)));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The plain text of a value the app enciphered; null when it is not such a value. */
    static String decodePassword(String wire) {
        if (wire == null || wire.isEmpty()) return null;
        try {
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(APP_KEY)));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(wire)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    // ------------------------------------------------------------------ users and sessions

    User addUser(String phone, String pwdWire, String realname) {
        User u = new User();
        u.id = nextUserId++;
        u.phone = phone;
        u.pwd = pwdWire;
        u.realname = realname == null ? "" : realname;
        usersByPhone.put(phone, u);
        usersById.put(u.id, u);
        return u;
    }

    /** The user of a live token, or null. */
    User userOf(String token) {
        Session s = token == null ? null : sessions.get(token);
        return s == null ? null : s.user;
    }

    Session login(User u, String machineId) {
        // A login from another phone ends the sessions held on the phones before it.
        if (machineId != null && !machineId.isEmpty()) {
            for (Iterator<Session> it = sessions.values().iterator(); it.hasNext(); ) {
                Session s = it.next();
                if (s.user == u && s.machineId != null && !s.machineId.isEmpty() && !s.machineId.equals(machineId)) {
                    it.remove();
                    if (hub != null) hub.revoked(s.token);
                    pushLoggedInElsewhere(u);
                }
            }
        }
        Session s = new Session(randomHex(16), u, machineId);
        sessions.put(s.token, s);
        return s;
    }

    /** A push to the phone bound for the user's pushes, stamped now. */
    void pushTo(User u, JsonObject o) {
        if (pushSender == null || u.openid == null || u.openid.isEmpty()) return;
        long now = System.currentTimeMillis();
        o.addProperty("_t", time(now, "yy-MM-dd HH:mm:ss"));
        o.addProperty("t", String.valueOf(now));
        pushSender.push(u.openid, o.toString());
    }

    /** T0003 to the phone bound for the user's pushes (before the new phone binds its own). */
    void pushLoggedInElsewhere(User u) {
        if (pushSender == null || u.openid == null || u.openid.isEmpty()) return;
        long now = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        o.addProperty("code", "T0003");
        o.addProperty("title", "账号提醒");
        o.addProperty("desc", "您的账号" + u.phone + "已在其他手机登录");
        o.addProperty("msg", "您的账号" + u.phone + "已在其他手机登录");
        o.addProperty("_t", time(now, "yy-MM-dd HH:mm:ss"));
        o.addProperty("t", String.valueOf(now));
        pushSender.push(u.openid, o.toString());
    }

    void revoke(String token) {
        if (sessions.remove(token) != null && hub != null) {
            hub.revoked(token);
        }
    }

    void revokeAll(User u) {
        List<String> tokens = new ArrayList<>();
        for (Session s : sessions.values()) {
            if (s.user == u) tokens.add(s.token);
        }
        for (String t : tokens) revoke(t);
    }

    String issueSmsCode(String phone, int type) {
        String code = newSmsCode();
        Map<Integer, String> byType = smsCodes.get(phone);
        if (byType == null) {
            byType = new HashMap<>();
            smsCodes.put(phone, byType);
        }
        byType.put(type, code);
        lastSmsCode.put(phone, code);
        return code;
    }

    /** Checks a code sent to the phone for that verify type; a matching code is used up. */
    boolean useSmsCode(String phone, int type, String code) {
        Map<Integer, String> byType = smsCodes.get(phone);
        String sent = byType == null ? null : byType.get(type);
        if (sent != null && sent.equals(code)) {
            byType.remove(type);
            return true;
        }
        return false;
    }

    // ------------------------------------------------------------------ devices and bindings

    Device findDevice(String deviceId, String uuid) {
        for (Device d : devicesByFeed.values()) {
            if (deviceId != null && !deviceId.isEmpty() && deviceId.equals(d.deviceId)) return d;
        }
        if (uuid != null && !uuid.isEmpty()) {
            for (Device d : devicesByFeed.values()) {
                if (uuid.equals(d.uuid)) return d;
            }
        }
        return null;
    }

    Device deviceByFeed(long feedId) {
        return devicesByFeed.get(feedId);
    }

    /** A device as the cloud knows it after activation; the uuid starts with its 8-character UUIDA. */
    Device activate(String uuid, long feedId) {
        Device d = new Device();
        d.feedId = feedId > 0 ? feedId : nextFeedId++;
        if (feedId >= nextFeedId) nextFeedId = feedId + 1;
        d.deviceId = String.valueOf(nextDeviceId++);
        d.uuid = uuid;
        if (uuid != null && uuid.length() >= 8) {
            d.brand = uuid.substring(1, 4);
            d.device = uuid.substring(4, 6);
            d.model = uuid.substring(6, 8);
            d.mac = uuid.substring(8);
        }
        d.accessKey = Base64.getEncoder().encodeToString(randomHex(12).getBytes(StandardCharsets.UTF_8));
        devicesByFeed.put(d.feedId, d);
        return d;
    }

    Binding ownerBinding(Device d) {
        for (Binding b : bindings) {
            if (b.device == d && b.mainSubType == 1) return b;
        }
        return null;
    }

    Binding binding(User u, Device d) {
        for (Binding b : bindings) {
            if (b.device == d && b.user == u) return b;
        }
        return null;
    }

    Binding bindingByDeviceId(User u, String deviceId) {
        for (Binding b : bindings) {
            if (b.user == u && b.device.deviceId.equals(deviceId)) return b;
        }
        return null;
    }

    List<Binding> bindingsOf(User u) {
        List<Binding> list = new ArrayList<>();
        for (Binding b : bindings) {
            if (b.user == u) list.add(b);
        }
        return list;
    }

    Binding bind(User u, Device d, String name) {
        Binding b = new Binding();
        b.id = newId();
        b.user = u;
        b.device = d;
        b.creater = u.id;
        b.name = name == null || name.isEmpty() ? (d.name.isEmpty() ? d.device + d.model : d.name) : name;
        b.mainSubType = 1;
        bindings.add(b);
        if (d.creater == 0) d.creater = u.id;
        return b;
    }

    List<Device> subDevices(Device gateway) {
        List<Device> list = new ArrayList<>();
        for (Device d : devicesByFeed.values()) {
            if (d.parentFeedId == gateway.feedId) list.add(d);
        }
        return list;
    }

    /** Removes every binding of the device and of the sub-devices that joined through it. */
    void unbindAll(Device d) {
        List<Device> all = new ArrayList<>();
        all.add(d);
        all.addAll(subDevices(d));
        for (Iterator<Binding> it = bindings.iterator(); it.hasNext(); ) {
            if (all.contains(it.next().device)) it.remove();
        }
    }

    /** Users who see the device: its owner and those it was shared with. */
    Set<User> watchers(Device d) {
        Set<User> users = new LinkedHashSet<>();
        for (Binding b : bindings) {
            if (b.device == d) users.add(b.user);
        }
        return users;
    }

    // ------------------------------------------------------------------ device state

    /**
     * The device takes the values: they are stored and logged, its watchers get the transmission
     * (1005, a state report) and, for a control (serial not null), the control return (1002).
     */
    void applyStreams(Device d, Map<String, String> values, String serial, String sceneSerial, int delay) {
        long now = System.currentTimeMillis();
        for (Map.Entry<String, String> e : values.entrySet()) {
            StreamValue sv = d.streams.get(e.getKey());
            if (sv == null) {
                d.streams.put(e.getKey(), new StreamValue(e.getValue(), now));
            } else {
                sv.value = e.getValue();
                sv.at = now;
            }
            d.logs.add(new LogEntry(now, e.getKey(), e.getValue()));
        }
        if (hub == null) return;
        Set<User> users = watchers(d);
        if (serial != null) {
            hub.push(users, controlReturn(d, values, serial, sceneSerial, delay, now));
        }
        hub.push(users, transmission(d, values, now));
    }

    JsonObject controlReturn(Device d, Map<String, String> values, String serial, String sceneSerial, int delay, long now) {
        JsonObject attribute = new JsonObject();
        attribute.addProperty("serial", serial);
        if (sceneSerial != null) attribute.addProperty("sceneserial", sceneSerial);
        JsonObject smart = new JsonObject();
        smart.addProperty("access_key", d.accessKey);
        smart.addProperty("brand", d.brand);
        smart.addProperty("creater", d.creater);
        smart.addProperty("createtime", time(d.createTime, "yyyy-MM-dd HH:mm:ss"));
        smart.addProperty("device", d.device);
        smart.addProperty("directpwd", d.directpwd);
        smart.addProperty("directuser", d.directuser);
        smart.addProperty("ext1", d.ext1);
        smart.addProperty("ext2", d.ext2);
        smart.addProperty("ext3", d.ext3);
        smart.addProperty("feed_id", d.feedId);
        smart.addProperty("id", d.deviceId);
        smart.addProperty("mac", d.mac);
        smart.addProperty("model", d.model);
        smart.addProperty("secretpw", d.secretpw);
        smart.addProperty("source", d.source);
        smart.addProperty("type", d.type);
        smart.addProperty("updater", d.creater);
        smart.addProperty("updatetime", time(now, "yyyy-MM-dd HH:mm:ss"));
        smart.addProperty("uuid", d.uuid);
        JsonObject device = new JsonObject();
        device.addProperty("access_key", d.accessKey);
        device.addProperty("feed_id", d.feedId);
        device.add("smartDevice", smart);
        JsonArray streams = new JsonArray();
        for (Map.Entry<String, String> e : values.entrySet()) {
            JsonObject s = new JsonObject();
            s.addProperty("stream_id", e.getKey());
            s.addProperty("current_value", e.getValue());
            s.addProperty("at", String.valueOf(now));
            s.addProperty("delay", delay);
            streams.add(s);
        }
        JsonObject data = new JsonObject();
        data.addProperty("code", 102);
        data.add("attribute", attribute);
        data.add("device", device);
        data.add("streams", streams);
        data.addProperty("result", 1);
        data.addProperty("control_resp", "ok");
        JsonObject msg = new JsonObject();
        msg.addProperty("code", 1002);
        msg.addProperty("data", data.toString());
        return msg;
    }

    JsonObject transmission(Device d, Map<String, String> values, long now) {
        JsonObject device = new JsonObject();
        device.addProperty("feed_id", d.feedId);
        device.addProperty("access_key", d.accessKey);
        JsonArray streams = new JsonArray();
        for (Map.Entry<String, String> e : values.entrySet()) {
            JsonObject point = new JsonObject();
            point.addProperty("at", String.valueOf(now));
            point.addProperty("value", e.getValue());
            JsonArray points = new JsonArray();
            points.add(point);
            JsonObject s = new JsonObject();
            s.addProperty("stream_id", e.getKey());
            s.add("datapoints", points);
            streams.add(s);
        }
        JsonObject data = new JsonObject();
        data.addProperty("code", 103);
        data.add("device", device);
        data.add("streams", streams);
        JsonObject msg = new JsonObject();
        msg.addProperty("code", 1005);
        msg.addProperty("data", data.toString());
        return msg;
    }

    /** An online device takes the timer changes waiting for it: those being deleted (6) go, the rest are in sync (1). */
    void syncTimers(Device d) {
        if (!d.online) return;
        d.timers.removeIf(t -> t.synchronState == 6);
        for (Timer t : d.timers) t.synchronState = 1;
    }

    Scene scene(String id) {
        return id == null ? null : scenes.get(id);
    }

    /** The scene's owner or a user it was shared with may run it. */
    boolean maySee(User u, Scene s) {
        if (s.owner == u) return true;
        for (SceneShare share : sceneShares) {
            if (share.scene == s && share.sharee == u) return true;
        }
        return false;
    }
}
