// Stand-in for the app's cloud: one in-memory server on 127.0.0.1, found by the app through -Dcloud.host=127.0.0.1:port.
package com.brirebex.smarthome.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Stream;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class CloudServer implements AutoCloseable {

    /** The property the app reads for the cloud's address. */
    public static final String HOST_PROPERTY = "cloud.host";

    /** Held so that the quieter level stays set (loggers are only weakly kept). */
    private static final Logger WEB_LOG = Logger.getLogger(MockWebServer.class.getName());

    private final CloudData data = new CloudData();
    private final SocketHub hub = new SocketHub(data);
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "cloud-scheduler");
        t.setDaemon(true);
        return t;
    });
    private final AppApi app = new AppApi(data, scheduler);
    private final YooseeApi yoosee = new YooseeApi(data);
    private final EzvizApi ezviz = new EzvizApi(data);
    private final MockWebServer web = new MockWebServer();
    private final boolean logRequests = Boolean.getBoolean("cloud.log");
    private Thread drain;

    public CloudServer() {
        data.hub = hub;
        loadHostFiles();
        WEB_LOG.setLevel(Level.WARNING);
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return CloudServer.this.dispatch(request);
            }
        });
    }

    /** The files the API host holds from the start (the scene modes' icons): stubs/cloud/userupload, in the project's directory. */
    private void loadHostFiles() {
        Path root = Paths.get("stubs", "cloud");
        try (Stream<Path> files = Files.walk(root.resolve("userupload"))) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                data.files.put(root.relativize(f).toString().replace('\\', '/'), Files.readAllBytes(f));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ------------------------------------------------------------------ lifecycle

    /** Starts on an ephemeral port of 127.0.0.1. */
    public CloudServer start() throws IOException {
        return start(0);
    }

    public CloudServer start(int port) throws IOException {
        web.start(InetAddress.getByName("127.0.0.1"), port);
        // The server keeps every request it saw; nothing reads them, so they are dropped as they come.
        drain = new Thread(() -> {
            try {
                while (true) web.takeRequest();
            } catch (InterruptedException ignored) {
                // server stopped
            }
        }, "cloud-drain");
        drain.setDaemon(true);
        drain.start();
        return this;
    }

    public int port() {
        return web.getPort();
    }

    /** "127.0.0.1:port", the value for the cloud.host property. */
    public String host() {
        return "127.0.0.1:" + web.getPort();
    }

    public String baseUrl() {
        return "http://" + host() + "/";
    }

    /** Points the app (in this JVM) at this server. */
    public CloudServer useAsCloud() {
        System.setProperty(HOST_PROPERTY, host());
        return this;
    }

    public void shutdown() {
        if (drain != null) drain.interrupt();
        hub.closeAll();
        scheduler.shutdownNow();
        try {
            web.shutdown();
        } catch (IOException ignored) {
            // already stopped
        }
    }

    @Override
    public void close() {
        shutdown();
    }

    // ------------------------------------------------------------------ dispatch

    private MockResponse dispatch(RecordedRequest request) {
        Req r = null;
        try {
            if ("/ws".equals(request.getRequestUrl().encodedPath())) {
                if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) return hub.upgrade();
                return json(400, AppApi.res(AppApi.BAD_REQUEST, "WebSocket only"));
            }
            r = new Req(request);
            if (logRequests) System.out.println("cloud: " + r);
            if (r.path.equals("/data/2.5/weather")) return weather(r);
            if (ezviz.handles(r)) return json(200, ezviz.handle(r));
            if (yoosee.handles(r)) {
                JsonObject o = yoosee.handle(r);
                return o == null ? json(404, notFound(r)) : json(200, o);
            }
            // The app puts a path of the host after the base URL's own slash (".../" + "/userupload/...").
            String file = r.path.replaceFirst("^/+", "");
            if ("GET".equals(r.method) && (file.startsWith("upload/") || file.startsWith("userupload/"))) return file(file);
            JsonObject o = app.handle(r);
            return o == null ? json(404, notFound(r)) : json(200, o);
        } catch (RuntimeException e) {
            System.err.println("cloud: failed on " + (r == null ? request.getRequestLine() : r) + ": " + e);
            e.printStackTrace();
            return json(500, AppApi.res("9999", "服务器错误: " + e));
        }
    }

    private static JsonObject notFound(Req r) {
        return AppApi.res("0404", "接口不存在: " + r.method + " " + r.path);
    }

    private static MockResponse json(int status, JsonObject body) {
        return new MockResponse()
                .setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setHeader("Cache-Control", "no-store")
                .setBody(body.toString());
    }

    private MockResponse file(String url) {
        byte[] bytes;
        synchronized (data) {
            bytes = data.files.get(url);
        }
        if (bytes == null) return json(404, AppApi.res("0404", "文件不存在"));
        String lower = url.toLowerCase(Locale.US);
        String type = lower.endsWith(".png") ? "image/png" : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                : lower.endsWith(".amr") ? "audio/amr" : "application/octet-stream";
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(bytes));
    }

    /** OpenWeatherMap's current weather, for the cities whose weather was set. */
    private MockResponse weather(Req r) {
        String q = r.p("q", "");
        String city = q.contains(",") ? q.substring(0, q.indexOf(',')) : q;
        String stored;
        synchronized (data) {
            stored = data.weather.get(city.trim().toLowerCase(Locale.US));
        }
        if (stored == null) {
            JsonObject o = new JsonObject();
            o.addProperty("cod", "404");
            o.addProperty("message", "city not found");
            return json(404, o);
        }
        String[] f = stored.split("\\|", -1);
        double celsius = Double.parseDouble(f[1]);
        String units = r.p("units", "standard");
        double temp = "metric".equals(units) ? celsius : "imperial".equals(units) ? celsius * 9 / 5 + 32 : celsius + 273.15;
        JsonObject main = new JsonObject();
        main.addProperty("temp", Math.round(temp * 100) / 100.0);
        main.addProperty("pressure", 1013);
        main.addProperty("humidity", Integer.parseInt(f[2]));
        main.addProperty("temp_min", Math.round(temp * 100) / 100.0);
        main.addProperty("temp_max", Math.round(temp * 100) / 100.0);
        JsonObject w = new JsonObject();
        w.addProperty("id", Integer.parseInt(f[5]));
        w.addProperty("main", f[3]);
        w.addProperty("description", f[4]);
        w.addProperty("icon", f[6]);
        JsonArray weather = new JsonArray();
        weather.add(w);
        JsonObject sys = new JsonObject();
        sys.addProperty("type", 1);
        sys.addProperty("id", 1);
        sys.addProperty("message", 0);
        sys.addProperty("country", "");
        long now = System.currentTimeMillis() / 1000L;
        sys.addProperty("sunrise", now - 6 * 3600);
        sys.addProperty("sunset", now + 6 * 3600);
        JsonObject coord = new JsonObject();
        coord.addProperty("lon", 0);
        coord.addProperty("lat", 0);
        JsonObject wind = new JsonObject();
        wind.addProperty("speed", 0);
        wind.addProperty("deg", 0);
        JsonObject clouds = new JsonObject();
        clouds.addProperty("all", 0);
        JsonObject o = new JsonObject();
        o.add("coord", coord);
        o.add("weather", weather);
        o.addProperty("base", "stations");
        o.add("main", main);
        o.addProperty("visibility", 10000);
        o.add("wind", wind);
        o.add("clouds", clouds);
        o.addProperty("dt", now);
        o.add("sys", sys);
        o.addProperty("id", Math.abs(f[0].hashCode()));
        o.addProperty("name", f[0]);
        o.addProperty("cod", 200);
        return json(200, o);
    }

    // ------------------------------------------------------------------ test helpers: accounts

    /** Registers a user as the app's register screen would; returns the user id. */
    public int addUser(String phone, String password) {
        return addUser(phone, password, "");
    }

    public int addUser(String phone, String password, String realname) {
        synchronized (data) {
            CloudData.User u = data.usersByPhone.get(phone);
            if (u != null) throw new IllegalStateException(phone + " is registered already");
            return data.addUser(phone, CloudData.encodePassword(password), realname).id;
        }
    }

    public boolean hasUser(String phone) {
        synchronized (data) {
            return data.usersByPhone.containsKey(phone);
        }
    }

    /** The last SMS code sent to the phone (app, Yoosee or EZVIZ), or null. */
    public String lastSmsCode(String phone) {
        synchronized (data) {
            return data.lastSmsCode.get(phone);
        }
    }

    /** The user's newest live token, or null when not logged in. */
    public String tokenOf(String phone) {
        List<String> tokens = tokensOf(phone);
        return tokens.isEmpty() ? null : tokens.get(tokens.size() - 1);
    }

    public List<String> tokensOf(String phone) {
        synchronized (data) {
            List<String> list = new ArrayList<>();
            for (CloudData.Session s : data.sessions.values()) {
                if (s.user.phone.equals(phone)) list.add(s.token);
            }
            return list;
        }
    }

    /** Ends every session of the user: later calls with those tokens get code 0008. */
    public void invalidateToken(String phone) {
        synchronized (data) {
            CloudData.User u = data.usersByPhone.get(phone);
            if (u != null) data.revokeAll(u);
        }
    }

    /** The user as the login answer carries it (JSON), or null. */
    public String userInfo(String phone) {
        synchronized (data) {
            CloudData.User u = data.usersByPhone.get(phone);
            return u == null ? null : AppApi.userJson(u).toString();
        }
    }

    public boolean securityPasswordSet(String phone) {
        synchronized (data) {
            CloudData.User u = data.usersByPhone.get(phone);
            return u != null && u.secondPwd != null;
        }
    }

    /** The security password in plain text, or null when none is set. */
    public String securityPasswordOf(String phone) {
        synchronized (data) {
            CloudData.User u = data.usersByPhone.get(phone);
            return u == null ? null : CloudData.decodePassword(u.secondPwd);
        }
    }

    /** The push client id the user's phone bound through /m/bind, or null. */
    public String openidOf(String phone) {
        synchronized (data) {
            CloudData.User u = data.usersByPhone.get(phone);
            return u == null ? null : u.openid;
        }
    }

    /** The user's alarm settings (/memberext): "issound/isshock/noticesound". */
    public String alarmSettingsOf(String phone) {
        synchronized (data) {
            CloudData.User u = data.usersByPhone.get(phone);
            return u == null ? null : u.issound + "/" + u.isshock + "/" + u.noticesound;
        }
    }

    /** The user's alarm settings, as /memberext/update stores them. */
    public void setAlarmSettings(String phone, int issound, int isshock, String noticesound) {
        synchronized (data) {
            CloudData.User u = data.usersByPhone.get(phone);
            if (u == null) throw new IllegalArgumentException("no user " + phone);
            u.issound = issound;
            u.isshock = isshock;
            u.noticesound = noticesound;
        }
    }

    /** Sends a push to the phone with the client id (the app's GeTui id, bound through /m/bind). */
    public interface PushSender {
        void push(String clientId, String payload);
    }

    /** Where the cloud's pushes go; without one they are dropped. */
    public void setPushSender(PushSender sender) {
        synchronized (data) {
            data.pushSender = sender;
        }
    }

    /**
     * The user logs in on another phone: the sessions of this phone end, and the phone bound for
     * pushes gets T0003, as a login through /m/login from another machine does.
     */
    public void loginElsewhere(String phone) {
        synchronized (data) {
            CloudData.User u = data.usersByPhone.get(phone);
            if (u == null) throw new IllegalArgumentException("no user " + phone);
            data.revokeAll(u);
            data.pushLoggedInElsewhere(u);
            data.login(u, "other-phone-" + data.randomHex(4));
        }
    }

    // ------------------------------------------------------------------ test helpers: devices

    private static String uuidFor(String uuidaType, long feedId) {
        return uuidaType.length() > 8 ? uuidaType : uuidaType + String.format(Locale.US, "%012X", feedId);
    }

    /**
     * A device of the UUIDA type (e.g. "ATARW1A1", or a whole uuid) bound to the user; feedId 0
     * picks one. Returns the feed id.
     */
    public long addDevice(String ownerPhone, String uuidaType, long feedId, String name) {
        synchronized (data) {
            CloudData.User u = data.usersByPhone.get(ownerPhone);
            if (u == null) throw new IllegalArgumentException("no user " + ownerPhone);
            if (feedId > 0 && data.deviceByFeed(feedId) != null) throw new IllegalArgumentException("feed id in use: " + feedId);
            CloudData.Device dev = data.activate("", feedId);
            dev.uuid = uuidFor(uuidaType, dev.feedId);
            fillFromUuid(dev);
            dev.name = name == null ? "" : name;
            dev.creater = u.id;
            data.bind(u, dev, name);
            return dev.feedId;
        }
    }

    private static void fillFromUuid(CloudData.Device dev) {
        if (dev.uuid.length() >= 8) {
            dev.brand = dev.uuid.substring(1, 4);
            dev.device = dev.uuid.substring(4, 6);
            dev.model = dev.uuid.substring(6, 8);
            dev.mac = dev.uuid.substring(8);
        }
        if ("W3".equals(dev.device) || "W4".equals(dev.device) || "WB".equals(dev.device) || "WA".equals(dev.device)) {
            dev.source = "2";
            dev.type = "2";
        }
    }

    /** A device that announced itself to the cloud (activated) but is bound to nobody yet. */
    public long registerDevice(String uuidOrType, long feedId) {
        synchronized (data) {
            CloudData.Device dev = data.activate("", feedId);
            dev.uuid = uuidFor(uuidOrType, dev.feedId);
            fillFromUuid(dev);
            return dev.feedId;
        }
    }

    /**
     * A sub-device joins through the gateway: it is bound to the gateway's owner and the owner's
     * sockets get the sub-device list change (1004). Returns the feed id.
     */
    public long addSubDevice(long gatewayFeedId, String uuidaType, long feedId, String name) {
        synchronized (data) {
            CloudData.Device gw = data.deviceByFeed(gatewayFeedId);
            CloudData.Binding owner = gw == null ? null : data.ownerBinding(gw);
            if (owner == null) throw new IllegalArgumentException("no bound gateway " + gatewayFeedId);
            CloudData.Device dev = data.activate("", feedId);
            dev.uuid = uuidFor(uuidaType, dev.feedId);
            fillFromUuid(dev);
            dev.name = name == null ? "" : name;
            dev.parentFeedId = gw.feedId;
            dev.creater = owner.user.id;
            data.bind(owner.user, dev, name);
            JsonObject sub = new JsonObject();
            sub.addProperty("feed_id", dev.feedId);
            sub.addProperty("type", dev.device + dev.model);
            JsonArray subs = new JsonArray();
            subs.add(sub);
            JsonObject msg = new JsonObject();
            msg.addProperty("code", 1004);
            msg.addProperty("feed_id", gw.feedId);
            msg.add("sub", subs);
            hub.push(data.watchers(gw), msg);
            return dev.feedId;
        }
    }

    /** The device reports a value: stored, logged and pushed as a transmission (1005). */
    public void setStream(long feedId, String streamId, String value) {
        synchronized (data) {
            CloudData.Device dev = device(feedId);
            data.applyStreams(dev, Collections.singletonMap(streamId, value), null, null, 0);
        }
    }

    /**
     * The device reported the value at an earlier time (millis), as the log of a cloud that has run
     * for days holds it: logged in time order, and the stream's value if none is newer.
     */
    public void setStream(long feedId, String streamId, String value, long at) {
        synchronized (data) {
            CloudData.Device dev = device(feedId);
            int i = dev.logs.size();
            while (i > 0 && dev.logs.get(i - 1).time > at) i--;
            dev.logs.add(i, new CloudData.LogEntry(at, streamId, value));
            CloudData.StreamValue sv = dev.streams.get(streamId);
            if (sv == null || sv.at <= at) dev.streams.put(streamId, new CloudData.StreamValue(value, at));
        }
    }

    /** The device goes on- or offline (back online, it takes the timer changes made meanwhile); its watchers get the "onLine" state as a transmission. */
    public void setOnline(long feedId, boolean online) {
        synchronized (data) {
            CloudData.Device dev = device(feedId);
            dev.online = online;
            data.syncTimers(dev);
            Map<String, String> v = new LinkedHashMap<>();
            v.put("onLine", online ? "1" : "0");
            hub.push(data.watchers(dev), data.transmission(dev, v, System.currentTimeMillis()));
        }
    }

    /** The IR hub learned a key: learndata1 is stored and the IR learn data (1003) is pushed. */
    public void irLearned(long feedId, String learnData) {
        synchronized (data) {
            CloudData.Device dev = device(feedId);
            long now = System.currentTimeMillis();
            dev.streams.put("learndata1", new CloudData.StreamValue(learnData, now));
            dev.logs.add(new CloudData.LogEntry(now, "learndata1", learnData));
            JsonObject msg = new JsonObject();
            msg.addProperty("code", 1003);
            msg.addProperty("feed_id", dev.feedId);
            msg.addProperty("learndata1", learnData);
            msg.addProperty("time", String.valueOf(now));
            hub.push(data.watchers(dev), msg);
        }
    }

    /**
     * The cat-eye cloud reports an event of a bound cat eye (method 1 an alarm, 2 a call): the
     * owner's phone gets T1008, its content (the cat-eye account and device name) in Base64.
     */
    public void catEyeEvent(long feedId, int method) {
        synchronized (data) {
            CloudData.Device dev = device(feedId);
            CloudData.Binding owner = data.ownerBinding(dev);
            if (owner == null || data.pushSender == null || owner.user.openid == null || owner.user.openid.isEmpty()) return;
            JsonObject content = new JsonObject();
            content.addProperty("uname", dev.directuser);
            content.addProperty("method", method);
            content.addProperty("devid", dev.mac);
            long now = System.currentTimeMillis();
            JsonObject o = new JsonObject();
            o.addProperty("code", "T1008");
            o.addProperty("title", "猫眼消息");
            o.addProperty("desc", method == 1 ? "有报警消息" : "有人呼叫您");
            o.addProperty("content", java.util.Base64.getEncoder().encodeToString(content.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8)));
            o.addProperty("_t", CloudData.time(now, "yy-MM-dd HH:mm:ss"));
            o.addProperty("t", String.valueOf(now));
            data.pushSender.push(owner.user.openid, o.toString());
        }
    }

    /** A remote saved on the IR hub as /vd/save stores a matched one (code set codeId of the IR database); returns its id. */
    public String addVirtualDevice(long hubFeedId, String name, String brand, int deviceType, int codeId) {
        synchronized (data) {
            CloudData.VirtualDevice v = new CloudData.VirtualDevice();
            v.id = data.newId();
            v.deviceId = device(hubFeedId).deviceId;
            v.name = name;
            v.brand = brand;
            v.modelNo = brand;
            v.deviceType = String.valueOf(deviceType);
            v.codeType = "1";
            v.codeId = String.valueOf(codeId);
            v.sortNo = data.virtualDevices.size() + 1;
            data.virtualDevices.put(v.id, v);
            return v.id;
        }
    }

    /** The IR hub's remotes: name, devicetype, codetype, codeid, brand, ext1, and the learned keys as "keys" (cmdindex, keyname, cmddata). */
    public JsonArray virtualDevicesOf(long hubFeedId) {
        synchronized (data) {
            String deviceId = device(hubFeedId).deviceId;
            JsonArray list = new JsonArray();
            for (CloudData.VirtualDevice v : data.virtualDevices.values()) {
                if (!deviceId.equals(v.deviceId)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", v.id);
                o.addProperty("name", v.name);
                o.addProperty("devicetype", v.deviceType);
                o.addProperty("codetype", v.codeType);
                o.addProperty("codeid", v.codeId);
                o.addProperty("brand", v.brand);
                o.addProperty("ext1", v.ext1);
                JsonArray keys = new JsonArray();
                for (CloudData.KeyData k : v.keys) {
                    JsonObject key = new JsonObject();
                    key.addProperty("cmdindex", k.cmdindex);
                    key.addProperty("keyname", k.keyname);
                    key.addProperty("cmddata", k.cmddata);
                    keys.add(key);
                }
                o.add("keys", keys);
                list.add(o);
            }
            return list;
        }
    }

    private CloudData.Device device(long feedId) {
        CloudData.Device dev = data.deviceByFeed(feedId);
        if (dev == null) throw new IllegalArgumentException("no device " + feedId);
        return dev;
    }

    public String streamValue(long feedId, String streamId) {
        synchronized (data) {
            CloudData.StreamValue v = device(feedId).streams.get(streamId);
            return v == null ? null : v.value;
        }
    }

    public boolean isOnline(long feedId) {
        synchronized (data) {
            return device(feedId).online;
        }
    }

    public String deviceIdOf(long feedId) {
        synchronized (data) {
            return device(feedId).deviceId;
        }
    }

    public String uuidOf(long feedId) {
        synchronized (data) {
            return device(feedId).uuid;
        }
    }

    public String accessKeyOf(long feedId) {
        synchronized (data) {
            return device(feedId).accessKey;
        }
    }

    /** A camera's view account and password, as its activation gives them (directuser, directpwd). */
    public void setDirectCredentials(long feedId, String user, String password) {
        synchronized (data) {
            device(feedId).directuser = user;
            device(feedId).directpwd = password;
        }
    }

    public String directPasswordOf(long feedId) {
        synchronized (data) {
            return device(feedId).directpwd;
        }
    }

    /** Feed ids of the devices the user sees (own and shared with them), in binding order. */
    public List<Long> feedIdsOf(String phone) {
        synchronized (data) {
            List<Long> list = new ArrayList<>();
            CloudData.User u = data.usersByPhone.get(phone);
            if (u != null) for (CloudData.Binding b : data.bindingsOf(u)) list.add(b.device.feedId);
            return list;
        }
    }

    /** The phone of the device's owner, or null when unbound. */
    public String ownerOf(long feedId) {
        synchronized (data) {
            CloudData.Binding b = data.ownerBinding(device(feedId));
            return b == null ? null : b.user.phone;
        }
    }

    public List<String> sharedWith(long feedId) {
        synchronized (data) {
            List<String> list = new ArrayList<>();
            for (CloudData.Binding b : data.bindings) {
                if (b.device.feedId == feedId && b.mainSubType == 0) list.add(b.user.phone);
            }
            return list;
        }
    }

    /**
     * The owner shares the device with the user of the phone, as /device/share/add does, valid
     * from datebegin to dateend (yyyy-MM-dd), daily from timebegin to timeend (HH:mm:ss), on the
     * weekdays of weekvalid (bit 1 Monday ... bit 6 Saturday, bit 0 Sunday).
     */
    public void shareDevice(long feedId, String phone, String datebegin, String dateend, String timebegin, String timeend, int weekvalid) {
        synchronized (data) {
            CloudData.Device dev = device(feedId);
            CloudData.Binding own = data.ownerBinding(dev);
            CloudData.User sharee = data.usersByPhone.get(phone);
            if (own == null || sharee == null || sharee == own.user) throw new IllegalArgumentException("no share of " + feedId + " to " + phone);
            CloudData.Binding s = data.binding(sharee, dev);
            if (s == null) {
                s = new CloudData.Binding();
                s.id = data.newId();
                s.user = sharee;
                s.device = dev;
                s.creater = own.user.id;
                s.name = own.name;
                s.mainSubType = 0;
                data.bindings.add(s);
            }
            s.datebegin = datebegin;
            s.dateend = dateend;
            s.timebegin = timebegin;
            s.timeend = timeend;
            s.weekvalid = weekvalid;
        }
    }

    /** The validity of a share as the sharee's binding holds it: "datebegin~dateend timebegin~timeend weekvalid". */
    public String shareValidityOf(String phone, long feedId) {
        synchronized (data) {
            CloudData.Binding b = binding(phone, feedId);
            return b == null || b.mainSubType != 0 ? null
                    : b.datebegin + "~" + b.dateend + " " + b.timebegin + "~" + b.timeend + " " + b.weekvalid;
        }
    }

    public String deviceNameOf(String phone, long feedId) {
        synchronized (data) {
            CloudData.Binding b = binding(phone, feedId);
            return b == null ? null : b.name;
        }
    }

    public String zoneOf(String phone, long feedId) {
        synchronized (data) {
            CloudData.Binding b = binding(phone, feedId);
            return b == null ? null : b.zone;
        }
    }

    private CloudData.Binding binding(String phone, long feedId) {
        CloudData.User u = data.usersByPhone.get(phone);
        CloudData.Device dev = data.deviceByFeed(feedId);
        return u == null || dev == null ? null : data.binding(u, dev);
    }

    public int timerCount(long feedId) {
        synchronized (data) {
            return device(feedId).timers.size();
        }
    }

    /** The firmware the device runs and the newest one the cloud offers for it. */
    public void setFirmware(long feedId, String current, String latest) {
        synchronized (data) {
            CloudData.Device dev = device(feedId);
            dev.softVersion = current;
            dev.latestVersion = latest;
        }
    }

    /** The song list the music pad reported (JSON array of MusicInfo), or the voice panel's (of VoiceMasterMusicInfo). */
    public void setMusicLibrary(long feedId, String json) {
        synchronized (data) {
            device(feedId).musicLibrary = json;
        }
    }

    // ------------------------------------------------------------------ test helpers: sockets

    /** Sockets of the user that passed auth. */
    public int socketCount(String phone) {
        synchronized (data) {
            CloudData.User u = data.usersByPhone.get(phone);
            return u == null ? 0 : hub.authenticated(u).size();
        }
    }

    /** Pings answered on the user's sockets. */
    public int pingCount(String phone) {
        synchronized (data) {
            CloudData.User u = data.usersByPhone.get(phone);
            int n = 0;
            if (u != null) for (SocketHub.Conn c : hub.authenticated(u)) n += c.pings.get();
            return n;
        }
    }

    /** Every open socket, authenticated or not. */
    public int openSocketCount() {
        return hub.conns.size();
    }

    // ------------------------------------------------------------------ test helpers: the rest

    public List<String> sceneNamesOf(String phone) {
        synchronized (data) {
            List<String> list = new ArrayList<>();
            for (CloudData.Scene s : data.scenes.values()) {
                if (s.owner.phone.equals(phone)) list.add(AppApi.nz(AppApi.str(s.json, "name")));
            }
            return list;
        }
    }

    /** A scene of the user, stored as the app's save (/scene/s) stores one without conditions or tasks; returns its id. */
    public String addScene(String phone, String name) {
        synchronized (data) {
            CloudData.User u = data.usersByPhone.get(phone);
            if (u == null) throw new IllegalArgumentException("no user " + phone);
            CloudData.Scene s = new CloudData.Scene();
            s.id = data.newId();
            s.owner = u;
            JsonObject json = new JsonObject();
            json.addProperty("id", s.id);
            json.addProperty("name", name);
            json.addProperty("owner", u.id);
            json.addProperty("creater", u.id);
            json.addProperty("updater", u.id);
            json.addProperty("actioncounts", "0");
            json.add("scenetasks", new JsonArray());
            json.add("scenecondits", new JsonArray());
            s.json = json;
            data.scenes.put(s.id, s);
            return s.id;
        }
    }

    /** The owner shares the scene with the user of the phone, as /scene/share/s does. */
    public void shareScene(String sceneId, String phone) {
        synchronized (data) {
            CloudData.Scene s = data.scene(sceneId);
            CloudData.User sharee = data.usersByPhone.get(phone);
            if (s == null || sharee == null || sharee == s.owner) throw new IllegalArgumentException("no share of " + sceneId + " to " + phone);
            if (data.maySee(sharee, s)) return;
            CloudData.SceneShare share = new CloudData.SceneShare();
            share.id = data.newId();
            share.scene = s;
            share.sharee = sharee;
            data.sceneShares.add(share);
        }
    }

    /** Phones of the users the scene is shared with. */
    public List<String> sceneSharedWith(String sceneId) {
        synchronized (data) {
            List<String> list = new ArrayList<>();
            for (CloudData.SceneShare share : data.sceneShares) {
                if (share.scene.id.equals(sceneId)) list.add(share.sharee.phone);
            }
            return list;
        }
    }

    /** The stored scene of the user with that name (as the app saved it, plus the cloud's ids), or null. */
    public JsonObject sceneOf(String phone, String name) {
        synchronized (data) {
            for (CloudData.Scene s : data.scenes.values()) {
                if (s.owner.phone.equals(phone) && name.equals(AppApi.str(s.json, "name"))) return s.json.deepCopy();
            }
            return null;
        }
    }

    /** The scene-switch bindings of the device: stream id (key) -> scene id. */
    public Map<String, String> sceneSwitchKeysOf(long feedId) {
        synchronized (data) {
            Map<String, String> keys = new LinkedHashMap<>();
            for (CloudData.SceneSwitchLink x : data.sceneSwitchLinks) if (x.feedId == feedId) keys.put(x.streamId, x.sceneId);
            return keys;
        }
    }

    /** Current weather for a city (as the app names it, e.g. "Shenzhen"), temperature in Celsius. */
    public void setWeather(String city, double celsius, int humidity, String main, String description) {
        int id = "Rain".equals(main) ? 500 : "Clouds".equals(main) ? 803 : "Snow".equals(main) ? 600 : 800;
        String icon = id == 500 ? "10d" : id == 803 ? "04d" : id == 600 ? "13d" : "01d";
        synchronized (data) {
            data.weather.put(city.trim().toLowerCase(Locale.US),
                    city + "|" + celsius + "|" + humidity + "|" + main + "|" + description + "|" + id + "|" + icon);
        }
    }

    /** A new app release; /app/version offers it to older versions. */
    public void publishRelease(String versioncode, String versionname, String url, boolean necessary) {
        synchronized (data) {
            CloudData.Release r = new CloudData.Release();
            r.versioncode = versioncode;
            r.versionname = versionname;
            r.resourceurl = url;
            r.necessary = necessary ? 1 : 2;
            data.release = r;
        }
    }

    /** No release is offered any more. */
    public void withdrawRelease() {
        synchronized (data) {
            data.release = null;
        }
    }

    /** The splash ad: an image path on this server (see putFile), its title and target address. */
    public void setAd(String imageUrl, String title, String address) {
        synchronized (data) {
            CloudData.ImgMsg m = new CloudData.ImgMsg();
            m.id = data.newId();
            m.url = imageUrl;
            m.title = title;
            m.remark = title;
            m.address = address;
            m.start = System.currentTimeMillis() - 1000;
            data.imgMsg = m;
        }
    }

    /** No splash ad any more. */
    public void withdrawAd() {
        synchronized (data) {
            data.imgMsg = null;
        }
    }

    /** Stores a file as uploads are stored; returns its path ("upload/..."). */
    public String putFile(String name, byte[] bytes) {
        synchronized (data) {
            String url = "upload/" + data.newId() + "_" + name;
            data.files.put(url, bytes);
            return url;
        }
    }

    public byte[] uploadedFile(String fileurl) {
        synchronized (data) {
            return data.files.get(fileurl.startsWith("/") ? fileurl.substring(1) : fileurl);
        }
    }

    /** Answers the user's newest suggestion that has no reply yet; false when there is none. */
    public boolean replySuggestion(String phone, String reply) {
        synchronized (data) {
            CloudData.User u = data.usersByPhone.get(phone);
            if (u == null) return false;
            for (int i = u.suggestions.size() - 1; i >= 0; i--) {
                CloudData.Suggestion s = u.suggestions.get(i);
                if (s.reply == null) {
                    s.reply = reply;
                    s.replyTime = System.currentTimeMillis();
                    return true;
                }
            }
            return false;
        }
    }

    public List<String> suggestionsOf(String phone) {
        synchronized (data) {
            List<String> list = new ArrayList<>();
            CloudData.User u = data.usersByPhone.get(phone);
            if (u != null) for (CloudData.Suggestion s : u.suggestions) list.add(s.content);
            return list;
        }
    }

    public List<String> crashLogs() {
        synchronized (data) {
            return new ArrayList<>(data.crashLogs);
        }
    }

    /** A Yoosee account (phone or e-mail); returns its user id. */
    public String addYooseeAccount(String phoneOrEmail, String password) {
        synchronized (data) {
            return yoosee.addAccount(phoneOrEmail, CloudData.md5(password)).userId;
        }
    }

    public String yooseeUserId(String phoneOrEmail) {
        return yoosee.userIdOf(phoneOrEmail);
    }

    /** A Yoosee camera reports an alarm to the accounts bound to it. */
    public void yooseeAlarm(String devId, int alarmType) {
        yoosee.alarm(devId, alarmType);
    }

    /**
     * A scene ran the camera's action (show it, at the preset, after delaySeconds): the phones of
     * the camera's users get T0006 with the action list and the camera, as the cloud sends them.
     */
    public void cameraSceneAction(long feedId, int preset, int delaySeconds) {
        synchronized (data) {
            CloudData.Device dev = device(feedId);
            JsonArray actions = new JsonArray();
            JsonObject video = new JsonObject();
            video.addProperty("stream_id", "video");
            video.addProperty("current_value", "1");
            video.addProperty("delay", delaySeconds);
            actions.add(video);
            JsonObject at = new JsonObject();
            at.addProperty("stream_id", "preset");
            at.addProperty("current_value", String.valueOf(preset));
            actions.add(at);
            JsonObject camera = new JsonObject();
            camera.addProperty("uuid", dev.uuid);
            camera.addProperty("type", dev.type);
            camera.addProperty("directuser", dev.directuser);
            camera.addProperty("directpwd", dev.directpwd);
            for (CloudData.User u : data.watchers(dev)) {
                JsonObject o = new JsonObject();
                o.addProperty("code", "T0006");
                o.addProperty("title", "摄像头联动");
                o.addProperty("desc", dev.name);
                o.addProperty("msg", dev.name);
                o.addProperty("content", actions.toString());
                o.add("device", camera);
                data.pushTo(u, o);
            }
        }
    }

    /** An EZVIZ camera detected motion: the phones of its users get the alarm as T1101, as the cloud relays it. */
    public void ezvizAlarm(String deviceSerial) {
        synchronized (data) {
            CloudData.Device dev = data.findDevice(null, "ATARW4A2" + deviceSerial);
            if (dev == null) dev = data.findDevice(null, "ATARW4A3" + deviceSerial);
            if (dev == null) throw new IllegalArgumentException("no EZVIZ camera " + deviceSerial);
            JsonObject content = new JsonObject();
            content.addProperty("sn", deviceSerial);
            content.addProperty("cn", "1");
            content.addProperty("time", CloudData.time(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            content.addProperty("alarmType", "10000");
            content.addProperty("msgType", "1");
            for (CloudData.User u : data.watchers(dev)) {
                JsonObject o = new JsonObject();
                o.addProperty("code", "T1101");
                o.addProperty("title", "摄像头报警");
                o.addProperty("desc", "移动侦测报警");
                o.addProperty("msg", "报警消息");
                o.add("content", content);
                data.pushTo(u, o);
            }
        }
    }

    /** The newest EZVIZ access token handed out for the phone, or null. */
    public String ezvizAccessToken(String phone) {
        return ezviz.accessTokenOf(phone);
    }

    /** The phone's EZVIZ account id, as the access tokens handed out for it name it. */
    public String ezvizAccountOf(String phone) {
        return ezviz.accountIdOf(phone);
    }

    public boolean ezvizServiceOpened(String phone) {
        return ezviz.serviceOpened(phone);
    }

    /** The user opened the EZVIZ service (as the app's settings screen does): token requests succeed from now on. */
    public void openEzvizService(String phone) {
        ezviz.openService(phone);
    }

    /** The camera stored a recording in its EZVIZ cloud storage, starting then, seconds long. */
    public void addEzvizCloudRecord(String deviceSerial, long startMillis, int seconds) {
        ezviz.addCloudRecord(deviceSerial, startMillis, seconds);
    }

    public void openEzvizCloudStorage(String deviceSerial, int days) {
        ezviz.openCloudStorage(deviceSerial, days);
    }

    /** Cloud storage that was opened at startMillis for days. */
    public void openEzvizCloudStorage(String deviceSerial, long startMillis, int days) {
        ezviz.openCloudStorage(deviceSerial, startMillis, days);
    }

    // ------------------------------------------------------------------ command line

    /**
     * java ... com.brirebex.smarthome.cloud.CloudServer [port]   (default 8088, or -Dcloud.port)
     * Optional seed: -Dcloud.seedUser=phone:password[:name] and, for that user,
     * -Dcloud.seedDevices=ATARW1A1:name,ATARZ4A1:name. -Dcloud.log=true prints each request.
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("cloud.port", 8088);
        final CloudServer server = new CloudServer().start(port);
        String seedUser = System.getProperty("cloud.seedUser");
        if (seedUser != null && !seedUser.isEmpty()) {
            String[] f = seedUser.split(":", 3);
            server.addUser(f[0], f[1], f.length > 2 ? f[2] : "");
            String devices = System.getProperty("cloud.seedDevices", "");
            for (String d : devices.split(",")) {
                if (d.trim().isEmpty()) continue;
                String[] g = d.trim().split(":", 2);
                long feed = server.addDevice(f[0], g[0], 0, g.length > 1 ? g[1] : g[0]);
                System.out.println("cloud: device " + g[0] + " feed " + feed + " for " + f[0]);
            }
            System.out.println("cloud: user " + f[0]);
        }
        Runtime.getRuntime().addShutdownHook(new Thread(server::shutdown));
        System.out.println("Cloud stand-in on " + server.baseUrl() + " (ws://" + server.host() + "/ws); run the app with -D"
                + HOST_PROPERTY + "=" + server.host());
        System.out.flush();
        Thread.currentThread().join();
    }

}
