// Stand-in for the app's cloud: the HTTP API of api.service2 (RxApiService, DeviceSceneService, DeviceApi, SpeechConfigApi).
package com.brirebex.smarthome.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class AppApi {

    interface Handler {
        JsonObject handle(Req r);
    }

    static final String OK = "0000";
    static final String TOKEN_INVALID = "0008";
    static final String NO_DATA = "0010";
    static final String BAD_REQUEST = "0001";
    static final String PASSWORD_MISMATCH = "1101";
    static final String NO_SUCH_USER = "1102";
    static final String PHONE_REGISTERED = "1103";
    static final String PHONE_NOT_REGISTERED = "1104";
    static final String WRONG_VCODE = "1105";
    static final String BOUND_BY_OTHER = "4000";
    static final String NO_SUCH_DEVICE = "4001";
    static final String WRONG_ACCESS_KEY = "4002";
    static final String DEVICE_OFFLINE = "4003";
    static final String NOT_BOUND = "4107";
    static final String NOT_OWNER = "4108";
    static final String SHARE_TO_SELF = "4109";
    static final String TIMERS_FULL = "4201";
    static final String NO_SUCH_TIMER = "4202";
    static final String NO_SUCH_SCENE = "5001";
    static final String NO_SUCH_VIRTUAL_DEVICE = "6001";
    static final String MUSIC_NOT_EXIST = "0004";
    static final String SECOND_WRONG = "7201";
    static final String ACCOUNT_PWD_WRONG = "7202";
    static final String SECOND_UNEXIST = "7205";
    static final String SECOND_EXIST = "7206";

    /** Timers a device holds at most. */
    static final int MAX_TIMERS = 10;
    /** Device kinds (UUIDA device code) that the speech service can drive. */
    static final String[] SPEECH_DEVICE_CODES = {"W1", "W5", "W6", "Z1", "S1", "Z4", "Z5", "Zb", "Zc"};

    private final CloudData d;
    private final ScheduledExecutorService scheduler;
    private final Map<String, Handler> routes = new HashMap<>();

    AppApi(CloudData data, ScheduledExecutorService scheduler) {
        this.d = data;
        this.scheduler = scheduler;
        registerAccount();
        registerDevices();
        registerScenes();
        registerMisc();
    }

    /** The answer for a path of the app's API, or null when the path is not one. */
    JsonObject handle(Req r) {
        Handler h = routes.get(r.path);
        if (h == null) return null;
        synchronized (d) {
            return h.handle(r);
        }
    }

    private void route(String path, Handler h) {
        routes.put(path, h);
    }

    // ------------------------------------------------------------------ answers

    static JsonObject res(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject ok() {
        return res(OK, "成功");
    }

    static JsonObject invalidToken() {
        return res(TOKEN_INVALID, "登录已失效，请重新登录");
    }

    private CloudData.User user(Req r) {
        return d.userOf(r.p("token"));
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static long lng(JsonObject o, String key, long def) {
        try {
            String s = str(o, key);
            return s == null || s.isEmpty() ? def : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static int num(JsonObject o, String key, int def) {
        return (int) lng(o, key, def);
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonPrimitive()) list.add(x.getAsString());
            }
        } else if (e != null && e.isJsonPrimitive()) {
            list.add(e.getAsString());
        }
        return list;
    }

    static JsonObject userJson(CloudData.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("loginname", u.phone);
        o.addProperty("mobilephone", u.phone);
        o.addProperty("realname", u.realname);
        o.addProperty("email", u.email);
        o.addProperty("address", u.address);
        o.addProperty("icon", u.icon);
        return o;
    }

    // ------------------------------------------------------------------ account

    private void registerAccount() {
        route("/m/exists", r -> {
            String phone = r.p("mobilephone", "");
            if (phone.isEmpty()) return res(BAD_REQUEST, "手机号不能为空");
            JsonObject o = ok();
            o.addProperty("exists", d.usersByPhone.containsKey(phone) ? "true" : "false");
            return o;
        });

        route("/m/vcode", r -> {
            String phone = r.p("mobilephone", "");
            int type = r.pi("type", 1);
            if (phone.isEmpty()) return res(BAD_REQUEST, "手机号不能为空");
            boolean exists = d.usersByPhone.containsKey(phone);
            JsonObject o;
            if (type == 1 && exists) {
                o = res(PHONE_REGISTERED, "该手机号已注册");
            } else if (type == 2 && !exists) {
                o = res(PHONE_NOT_REGISTERED, "该手机号未注册");
            } else {
                d.issueSmsCode(phone, type);
                o = res(OK, "验证码已发送");
            }
            o.addProperty("exists", exists ? "true" : "false");
            return o;
        });

        route("/m/register", r -> {
            String phone = r.p("mobilephone", "");
            String pwd = r.p("password", "");
            if (phone.isEmpty() || pwd.isEmpty()) return res(BAD_REQUEST, "手机号和密码不能为空");
            if (d.usersByPhone.containsKey(phone)) return res(PHONE_REGISTERED, "该手机号已注册");
            if (!d.useSmsCode(phone, 1, r.p("vcode", ""))) return res(WRONG_VCODE, "验证码错误");
            d.addUser(phone, pwd, r.p("realname", ""));
            return res(OK, "注册成功");
        });

        route("/m/login", r -> {
            String name = r.p("loginname", "");
            CloudData.User u = d.usersByPhone.get(name);
            if (u == null) return res(NO_SUCH_USER, "账号不存在");
            if (!u.pwd.equals(r.p("password", ""))) return res(PASSWORD_MISMATCH, "帐号密码不匹配");
            CloudData.Session s = d.login(u, r.p("machineid", ""));
            JsonObject o = res(OK, "登录成功");
            o.addProperty("token", s.token);
            o.add("user", userJson(u));
            return o;
        });

        route("/m/logout", r -> {
            if (user(r) == null) return invalidToken();
            d.revoke(r.p("token"));
            return ok();
        });

        route("/token/check", r -> user(r) == null ? invalidToken() : ok());

        route("/m/bind", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            u.openid = r.p("openid", "");
            u.openidType = r.p("type", "");
            return ok();
        });

        route("/m/updatep", r -> {
            CloudData.User u = d.usersByPhone.get(r.p("phone", ""));
            if (u == null) return res(PHONE_NOT_REGISTERED, "该手机号未注册");
            String op = r.p("op", "");
            String vcode = r.p("vcode", "");
            String np = r.p("np", "");
            if (np.isEmpty()) return res(BAD_REQUEST, "新密码不能为空");
            if (!op.isEmpty()) {
                if (!op.equals(u.pwd)) return res(PASSWORD_MISMATCH, "原密码错误");
                if (!vcode.isEmpty() && !d.useSmsCode(u.phone, 2, vcode)) return res(WRONG_VCODE, "验证码错误");
            } else if (!d.useSmsCode(u.phone, 2, vcode)) {
                return res(WRONG_VCODE, "验证码错误");
            }
            u.pwd = np;
            return res(OK, "密码修改成功");
        });

        route("/m/update", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            // Absent values (sent as empty fields) leave the stored ones as they are.
            if (!empty(r.p("realname"))) u.realname = r.p("realname");
            if (!empty(r.p("email"))) u.email = r.p("email");
            if (!empty(r.p("address"))) u.address = r.p("address");
            if (!empty(r.p("icon"))) u.icon = r.p("icon");
            return ok();
        });

        route("/m/sc/exist", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            JsonObject o = u.secondPwd != null ? res(SECOND_EXIST, "已存在二次安全密码") : res(SECOND_UNEXIST, "未设置二次安全密码");
            o.addProperty("passtype", "1");
            return o;
        });

        route("/m/sc/add", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            if (!u.pwd.equals(r.p("userpass", ""))) return res(ACCOUNT_PWD_WRONG, "登录密码错误");
            if (u.secondPwd != null) return res(SECOND_EXIST, "已存在二次安全密码");
            if (empty(r.p("pass"))) return res(BAD_REQUEST, "安全密码不能为空");
            u.secondPwd = r.p("pass");
            return ok();
        });

        route("/m/sc/check", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            if (u.secondPwd == null) return res(SECOND_UNEXIST, "未设置二次安全密码");
            // The app enciphers the security password followed by the timestamp it sends.
            String plain = CloudData.decodePassword(r.p("pass", ""));
            String second = CloudData.decodePassword(u.secondPwd);
            if (plain == null || second == null || !plain.equals(second + r.p("timestamp", ""))) {
                return res(SECOND_WRONG, "安全密码错误");
            }
            return ok();
        });

        route("/m/sc/modifiy", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            String opass = r.p("opass", "");
            if ("2".equals(r.p("type"))) {
                if (!u.pwd.equals(opass)) return res(ACCOUNT_PWD_WRONG, "登录密码错误");
            } else {
                if (u.secondPwd == null) return res(SECOND_UNEXIST, "未设置二次安全密码");
                if (!u.secondPwd.equals(opass)) return res(SECOND_WRONG, "安全密码错误");
            }
            if (empty(r.p("npass"))) return res(BAD_REQUEST, "新密码不能为空");
            u.secondPwd = r.p("npass");
            return ok();
        });

        route("/memberext/find", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            JsonObject o = ok();
            o.add("ext", memberExt(u));
            return o;
        });

        route("/memberext/update", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            JsonObject b = r.jo();
            u.issound = num(b, "issound", u.issound);
            u.isshock = num(b, "isshock", u.isshock);
            if (str(b, "noticesound") != null) u.noticesound = str(b, "noticesound");
            JsonObject o = ok();
            o.add("ext", memberExt(u));
            return o;
        });
    }

    private static JsonObject memberExt(CloudData.User u) {
        JsonObject ext = new JsonObject();
        ext.addProperty("id", u.id);
        ext.addProperty("memberid", u.id);
        ext.addProperty("issound", u.issound);
        ext.addProperty("noticesound", u.noticesound);
        ext.addProperty("isshock", u.isshock);
        return ext;
    }

    // ------------------------------------------------------------------ devices

    private JsonObject bindingJson(CloudData.Binding b) {
        CloudData.Device dev = b.device;
        CloudData.User creater = d.usersById.get(b.creater);
        CloudData.Device parent = dev.parentFeedId == 0 ? null : d.deviceByFeed(dev.parentFeedId);
        JsonObject o = new JsonObject();
        o.addProperty("id", b.id);
        o.addProperty("customerId", b.user.id);
        o.addProperty("creater", b.creater);
        o.addProperty("phone", creater == null ? b.user.phone : creater.phone);
        o.addProperty("deviceId", dev.deviceId);
        o.addProperty("feedId", dev.feedId);
        o.addProperty("deviceName", b.name);
        o.addProperty("accessKey", dev.accessKey);
        o.addProperty("device", dev.device);
        o.addProperty("mainSubType", b.mainSubType);
        o.addProperty("uuid", dev.uuid);
        o.addProperty("model", dev.model);
        o.addProperty("brand", dev.brand);
        o.addProperty("accesspermission", b.accesspermission);
        o.addProperty("servertime", CloudData.time(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + ".0");
        o.addProperty("source", dev.source);
        o.addProperty("directuser", dev.directuser);
        o.addProperty("directpwd", dev.directpwd);
        o.addProperty("ext1", dev.ext1);
        o.addProperty("ext2", dev.ext2);
        o.addProperty("ext3", b.zone);
        o.addProperty("pDeviceId", parent == null ? "" : parent.deviceId);
        o.addProperty("pFeedId", parent == null ? 0 : parent.feedId);
        o.addProperty("onLine", dev.online);
        o.addProperty("msgreceive", b.msgreceive);
        o.addProperty("timebegin", b.timebegin);
        o.addProperty("timeend", b.timeend);
        o.addProperty("datebegin", b.datebegin);
        o.addProperty("dateend", b.dateend);
        o.addProperty("weekvalid", b.weekvalid);
        return o;
    }

    private JsonObject shareInfoJson(CloudData.Binding b) {
        CloudData.Device dev = b.device;
        CloudData.Device parent = dev.parentFeedId == 0 ? null : d.deviceByFeed(dev.parentFeedId);
        JsonObject o = new JsonObject();
        o.addProperty("id", b.id);
        o.addProperty("customer_id", b.user.id);
        o.addProperty("creater", b.creater);
        o.addProperty("phone", b.user.phone);
        o.addProperty("device_id", dev.deviceId);
        o.addProperty("feed_id", dev.feedId);
        o.addProperty("device_name", b.name);
        o.addProperty("access_key", dev.accessKey);
        o.addProperty("device", dev.device);
        o.addProperty("main_sub_type", b.mainSubType);
        o.addProperty("model", dev.model);
        o.addProperty("brand", dev.brand);
        o.addProperty("uuid", dev.uuid);
        o.addProperty("updater", b.creater);
        o.addProperty("updatetime", CloudData.time(b.createTime, "yyyy-MM-dd HH:mm:ss"));
        o.addProperty("createtime", CloudData.time(b.createTime, "yyyy-MM-dd HH:mm:ss"));
        o.addProperty("access_permission", b.accesspermission);
        o.addProperty("source", dev.source);
        o.addProperty("datebegin", b.datebegin);
        o.addProperty("dateend", b.dateend);
        o.addProperty("timebegin", b.timebegin);
        o.addProperty("timeend", b.timeend);
        o.addProperty("weekvalid", b.weekvalid);
        o.addProperty("pDeviceId", parent == null ? "" : parent.deviceId);
        o.addProperty("pFeedId", parent == null ? 0 : parent.feedId);
        return o;
    }

    private JsonObject activationJson(CloudData.Device dev) {
        JsonObject o = new JsonObject();
        o.addProperty("id", dev.deviceId);
        o.addProperty("creater", dev.creater);
        o.addProperty("updater", dev.creater);
        o.addProperty("createtime", CloudData.time(dev.createTime, "yyyy-MM-dd HH:mm:ss"));
        o.addProperty("updatetime", CloudData.time(dev.createTime, "yyyy-MM-dd HH:mm:ss"));
        o.addProperty("feed_id", dev.feedId);
        o.addProperty("access_key", dev.accessKey);
        o.addProperty("brand", dev.brand);
        o.addProperty("model", dev.model);
        o.addProperty("device", dev.device);
        o.addProperty("type", dev.type);
        o.addProperty("uuid", dev.uuid);
        o.addProperty("mac", dev.mac);
        o.addProperty("source", dev.source);
        o.addProperty("directuser", dev.directuser);
        o.addProperty("directpwd", dev.directpwd);
        o.addProperty("ext1", dev.ext1);
        o.addProperty("ext2", dev.ext2);
        o.addProperty("ext3", dev.ext3);
        return o;
    }

    /** Activation: the device record for the uuid, made on first activation. */
    private CloudData.Device activate(Req r, CloudData.User u) {
        String uuid = r.p("uuid", "");
        CloudData.Device dev = d.findDevice(null, uuid);
        if (dev == null) {
            dev = d.activate(uuid, 0);
            dev.creater = u.id;
        }
        if (!empty(r.p("brand"))) dev.brand = r.p("brand");
        if (!empty(r.p("model"))) dev.model = r.p("model");
        if (!empty(r.p("device"))) dev.device = r.p("device");
        if (!empty(r.p("mac"))) dev.mac = r.p("mac");
        if (!empty(r.p("secretpw"))) dev.secretpw = r.p("secretpw");
        if (r.p("source") != null) dev.source = r.p("source", dev.source);
        if (r.p("directuser") != null) dev.directuser = r.p("directuser");
        if (r.p("directpwd") != null) dev.directpwd = r.p("directpwd");
        if (!empty(r.p("ext1"))) dev.ext1 = r.p("ext1");
        if (!empty(r.p("ext2"))) dev.ext2 = r.p("ext2");
        if (!empty(r.p("ext3"))) dev.ext3 = r.p("ext3");
        if (!empty(r.p("ext4"))) dev.ext4 = r.p("ext4");
        return dev;
    }

    private JsonObject bindTo(CloudData.User u, CloudData.Device dev, String name) {
        CloudData.Binding owner = d.ownerBinding(dev);
        if (owner != null && owner.user != u) {
            return res(BOUND_BY_OTHER, "设备已被其他用户绑定");
        }
        if (owner == null) {
            CloudData.Binding shared = d.binding(u, dev);
            if (shared != null) d.bindings.remove(shared);
            d.bind(u, dev, name);
        }
        return res(OK, "绑定成功");
    }

    /** The binding through which the user sees the device, or null. */
    private CloudData.Binding visible(CloudData.User u, long feedId) {
        CloudData.Device dev = d.deviceByFeed(feedId);
        return dev == null ? null : d.binding(u, dev);
    }

    private void registerDevices() {
        route("/device/customerbindlist", r -> {
            // The app sends its session token under this name.
            String id = r.p("customerid", "");
            CloudData.User u = d.userOf(id);
            if (u == null) return invalidToken();
            JsonArray list = new JsonArray();
            for (CloudData.Binding b : d.bindingsOf(u)) list.add(bindingJson(b));
            JsonObject o = ok();
            o.add("resultlist", list);
            return o;
        });

        route("/device/stream/get", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            CloudData.Binding b = visible(u, r.pl("feedid", -1));
            if (b == null) return res(NOT_BOUND, "设备未绑定");
            JsonArray streams = new JsonArray();
            for (Map.Entry<String, CloudData.StreamValue> e : b.device.streams.entrySet()) {
                JsonObject s = new JsonObject();
                s.addProperty("stream_id", e.getKey());
                s.addProperty("current_value", e.getValue().value);
                s.addProperty("at", String.valueOf(e.getValue().at));
                streams.add(s);
            }
            JsonObject result = new JsonObject();
            result.addProperty("feed_id", b.device.feedId);
            result.addProperty("onLine", b.device.online);
            result.add("streams", streams);
            JsonObject o = ok();
            o.add("result", result);
            return o;
        });

        route("/device/control", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            JsonObject body = r.jo();
            CloudData.Binding b = visible(u, lng(body, "feed_id", -1));
            if (b == null) return res(NOT_BOUND, "设备未绑定");
            CloudData.Device dev = b.device;
            if (!dev.online) return res(DEVICE_OFFLINE, "设备不在线");
            Map<String, String> values = new LinkedHashMap<>();
            JsonElement commands = body.get("commands");
            if (commands != null && commands.isJsonArray()) {
                for (JsonElement c : commands.getAsJsonArray()) {
                    if (!c.isJsonObject()) continue;
                    String id = str(c.getAsJsonObject(), "stream_id");
                    if (!empty(id)) values.put(id, nz(str(c.getAsJsonObject(), "current_value")));
                }
            }
            if (values.isEmpty()) return res(BAD_REQUEST, "没有控制命令");
            String serial = d.newSerial();
            recordVoiceMessage(u, dev, values);
            d.applyStreams(dev, values, serial, null, 0);
            if ("WB".equals(dev.device)) VoicePanel.of(dev).answer(d, dev, values, serial);
            if ("WA".equals(dev.device)) MusicPad.of(dev).answer(d, dev, values);
            if (values.containsKey("fetchmusiclist1") && dev.musicLibrary != null) {
                // The voice panel answers a song-list request with that page (10 songs) of its list.
                JsonArray all = JsonParser.parseString(dev.musicLibrary).getAsJsonArray();
                JsonArray page = new JsonArray();
                int from;
                try {
                    from = 10 * Math.max(0, Integer.parseInt(values.get("fetchmusiclist1")));
                } catch (NumberFormatException e) {
                    from = 0;
                }
                for (int i = from; i < Math.min(all.size(), from + 10); i++) page.add(all.get(i));
                d.hub.push(d.watchers(dev), d.transmission(dev, Collections.singletonMap("fetchmusiclist1", page.toString()), System.currentTimeMillis()));
            }
            if ("Za".equals(dev.device) && "1".equals(values.get("operate1"))) {
                // The lock opens a moment later and reports how: 6, opened remotely.
                scheduler.schedule(() -> {
                    synchronized (d) {
                        if (dev.online) d.applyStreams(dev, Collections.singletonMap("state1", "6"), null, null, 0);
                    }
                }, 1, TimeUnit.SECONDS);
            }
            JsonObject o = ok();
            o.addProperty("serial", serial);
            o.addProperty("feedid", dev.feedId);
            return o;
        });

        route("/device/bind", r -> {
            if ("GET".equals(r.method)) {
                // DeviceApi.bindDevice: the device proves itself with the access key it got at activation.
                CloudData.User u = user(r);
                if (u == null) return invalidToken();
                CloudData.Device dev = d.deviceByFeed(r.pl("feed_id", -1));
                if (dev == null) dev = d.findDevice(r.p("device_id"), null);
                if (dev == null) return res(NO_SUCH_DEVICE, "设备不存在");
                if (!dev.accessKey.equals(r.p("access_key", ""))) return res(WRONG_ACCESS_KEY, "设备密钥错误");
                return bindTo(u, dev, null);
            }
            // RxApiService.bindPadDevice: by uuid for the account named by loginname.
            CloudData.User u = d.usersByPhone.get(r.p("loginname", ""));
            if (u == null) return res(NO_SUCH_USER, "账号不存在");
            CloudData.Device dev = d.findDevice(null, r.p("uuid", ""));
            if (dev == null) return res(NO_SUCH_DEVICE, "设备不存在");
            String secret = r.p("secretpw", "");
            if (!dev.secretpw.isEmpty() && !secret.isEmpty() && !dev.secretpw.equals(secret)) {
                return res(WRONG_ACCESS_KEY, "设备密码错误");
            }
            if (!empty(r.p("ext1"))) dev.ext1 = r.p("ext1");
            return bindTo(u, dev, null);
        });

        route("/device/activat", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            if (empty(r.p("uuid"))) return res(BAD_REQUEST, "uuid不能为空");
            CloudData.Device dev = activate(r, u);
            JsonObject o = res(OK, "激活成功");
            o.add("result", activationJson(dev));
            return o;
        });

        route("/device/secondary/activat", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            if (empty(r.p("uuid"))) return res(BAD_REQUEST, "uuid不能为空");
            CloudData.Device dev = activate(r, u);
            if (r.p("source") == null) dev.source = "2";
            dev.type = "2";
            JsonObject o = res(OK, "激活成功");
            o.add("result", activationJson(dev));
            return o;
        });

        route("/device/activat/modify", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            CloudData.Binding b = d.bindingByDeviceId(u, r.p("deviceid", ""));
            if (b == null) return res(NOT_BOUND, "设备未绑定");
            if (b.mainSubType != 1) return res(NOT_OWNER, "无权限操作该设备");
            b.device.directuser = r.p("directuser", b.device.directuser);
            b.device.directpwd = r.p("directpwd", b.device.directpwd);
            return ok();
        });

        route("/device/admin", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            CloudData.Device dev = d.findDevice(r.p("deviceid"), r.p("uuid"));
            CloudData.Binding owner = dev == null ? null : d.ownerBinding(dev);
            JsonObject o = ok();
            o.addProperty("deviceid", dev == null ? nz(r.p("deviceid")) : dev.deviceId);
            o.addProperty("adminphone", owner == null ? "" : owner.user.phone);
            o.addProperty("isbind", owner == null ? "0" : "1");
            return o;
        });

        route("/device/disbind", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            CloudData.Binding b = d.bindingByDeviceId(u, r.p("deviceid", ""));
            if (b == null) return res(NOT_BOUND, "设备未绑定");
            if (b.mainSubType == 1) {
                d.unbindAll(b.device);
            } else {
                d.bindings.remove(b);
            }
            return res(OK, "解绑成功");
        });

        route("/device/bindmodify", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            JsonObject body = r.jo();
            CloudData.Binding b = d.bindingByDeviceId(u, nz(str(body, "deviceid")));
            if (b == null) return res(NOT_BOUND, "设备未绑定");
            if (empty(str(body, "name"))) return res(BAD_REQUEST, "名称不能为空");
            b.name = str(body, "name");
            return ok();
        });

        route("/device/ext/update", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            JsonObject body = r.jo();
            String zone = nz(str(body, "ext"));
            for (String id : strings(body, "deviceids")) {
                CloudData.Binding b = d.bindingByDeviceId(u, id);
                if (b != null) b.zone = zone;
            }
            return ok();
        });

        route("/device/msg/receive", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            CloudData.Binding b = d.bindingByDeviceId(u, r.p("deviceid", ""));
            if (b == null) return res(NOT_BOUND, "设备未绑定");
            b.msgreceive = r.pi("msgreceive", b.msgreceive);
            return ok();
        });

        route("/device/softversion/query", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            CloudData.Binding b = visible(u, lng(r.jo(), "feed_id", -1));
            if (b == null) return res(NOT_BOUND, "设备未绑定");
            JsonObject v = new JsonObject();
            v.addProperty("_soft_version", b.device.latestVersion);
            JsonArray list = new JsonArray();
            list.add(v);
            JsonObject o = ok();
            o.add("resultlist", list);
            return o;
        });

        route("/device/softversion/issue", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            CloudData.Binding b = visible(u, r.pl("feedid", -1));
            if (b == null) return res(NOT_BOUND, "设备未绑定");
            if (!b.device.online) return res(DEVICE_OFFLINE, "设备不在线");
            CloudData.Device dev = b.device;
            // The device flashes the new firmware and reports its version a moment later.
            scheduler.schedule(() -> {
                synchronized (d) {
                    dev.softVersion = dev.latestVersion;
                    d.applyStreams(dev, Collections.singletonMap("_soft_version", dev.softVersion), null, null, 0);
                }
            }, 1, TimeUnit.SECONDS);
            return ok();
        });

        route("/stream/logs/get", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            CloudData.Binding b = visible(u, r.pl("feedid", -1));
            if (b == null) return res(NOT_BOUND, "设备未绑定");
            String date = r.p("date", "");
            int page = Math.max(1, r.pi("page", 1));
            int size = Math.max(1, r.pi("pagesize", 20));
            List<CloudData.LogEntry> day = new ArrayList<>();
            for (CloudData.LogEntry e : b.device.logs) {
                if (date.isEmpty() || CloudData.time(e.time, "yyyyMMdd").equals(date)) day.add(e);
            }
            Collections.reverse(day);
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(day.size(), page * size); i++) {
                CloudData.LogEntry e = day.get(i);
                JsonObject point = new JsonObject();
                point.addProperty("at", String.valueOf(e.time));
                point.addProperty("value", e.value);
                JsonArray points = new JsonArray();
                points.add(point);
                JsonObject content = new JsonObject();
                content.addProperty("stream_id", e.streamId);
                content.add("datapoints", points);
                JsonArray c = new JsonArray();
                c.add(content);
                JsonObject item = new JsonObject();
                item.addProperty("f_i", String.valueOf(b.device.feedId));
                item.addProperty("t", CloudData.time(e.time, "yyyyMMddHHmmss"));
                item.addProperty("c", c.toString());
                list.add(item);
            }
            JsonObject o = ok();
            o.add("resultlist", list);
            return o;
        });

        // Device timers: stored and listed; an online device takes each change at once, an offline one
        // when it is back (the stand-in's devices do not run them).
        route("/device/time/count", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            CloudData.Binding b = visible(u, r.pl("feedid", -1));
            if (b == null) return res(NOT_BOUND, "设备未绑定");
            int left = MAX_TIMERS - b.device.timers.size();
            boolean running = false;
            for (CloudData.Timer t : b.device.timers) running |= t.state == 1;
            JsonObject o = ok();
            o.addProperty("exist", left > 0 ? "true" : "false");
            o.addProperty("total", left);
            o.addProperty("state", running ? "1" : "2");
            o.addProperty("feed_id", b.device.feedId);
            return o;
        });

        route("/device/time/refresh", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            CloudData.Binding b = visible(u, r.pl("feedid", -1));
            if (b == null) return res(NOT_BOUND, "设备未绑定");
            d.syncTimers(b.device);
            return ok();
        });

        route("/device/time/get", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            CloudData.Binding b = visible(u, lng(r.jo(), "feed_id", -1));
            if (b == null) return res(NOT_BOUND, "设备未绑定");
            JsonArray list = new JsonArray();
            for (CloudData.Timer t : b.device.timers) {
                JsonObject o = new JsonObject();
                o.addProperty("id", t.id);
                o.addProperty("feed_id", t.feedId);
                o.addProperty("type", t.type);
                o.addProperty("state", t.state);
                o.addProperty("synchronState", t.synchronState);
                o.addProperty("expression", t.expression);
                o.addProperty("streams", t.streams.toString());
                list.add(o);
            }
            JsonObject o = ok();
            o.add("resultlist", list);
            return o;
        });

        route("/device/time/save", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            JsonObject body = r.jo();
            CloudData.Binding b = visible(u, lng(body, "feed_id", -1));
            if (b == null) return res(NOT_BOUND, "设备未绑定");
            int id = num(body, "id", 0);
            CloudData.Timer t = null;
            for (CloudData.Timer x : b.device.timers) if (x.id == id) t = x;
            // Until the device takes it, a new timer is being added (2), a changed one edited (5).
            int pending = t == null ? 2 : 5;
            if (t == null) {
                if (id != 0) return res(NO_SUCH_TIMER, "定时不存在");
                if (b.device.timers.size() >= MAX_TIMERS) return res(TIMERS_FULL, "定时个数已满");
                t = new CloudData.Timer();
                t.id = d.newIntId();
                t.feedId = b.device.feedId;
                b.device.timers.add(t);
            }
            t.type = num(body, "type", 1);
            t.state = num(body, "state", 1);
            t.expression = nz(str(body, "expression"));
            JsonElement streams = body.get("streams");
            t.streams = streams != null && streams.isJsonArray() ? streams.getAsJsonArray() : new JsonArray();
            t.synchronState = pending;
            d.syncTimers(b.device);
            return ok();
        });

        route("/device/time/del", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            JsonObject body = r.jo();
            CloudData.Binding b = visible(u, lng(body, "feed_id", -1));
            if (b == null) return res(NOT_BOUND, "设备未绑定");
            List<String> ids = strings(body, "ids");
            for (CloudData.Timer t : b.device.timers) if (ids.contains(String.valueOf(t.id))) t.synchronState = 6;
            d.syncTimers(b.device);
            return ok();
        });

        // Sharing devices.
        route("/device/share/add", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            JsonObject body = r.jo();
            CloudData.User sharee = d.usersByPhone.get(nz(str(body, "phone")));
            if (sharee == null) return res(PHONE_NOT_REGISTERED, "该手机号未注册");
            if (sharee == u) return res(SHARE_TO_SELF, "不能共享给自己");
            JsonElement list = body.get("inShareList");
            List<JsonObject> items = new ArrayList<>();
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) if (e.isJsonObject()) items.add(e.getAsJsonObject());
            }
            if (items.isEmpty()) return res(BAD_REQUEST, "没有共享的设备");
            for (JsonObject item : items) {
                CloudData.Binding own = d.bindingByDeviceId(u, nz(str(item, "deviceid")));
                if (own == null || own.mainSubType != 1) return res(NOT_OWNER, "无权限共享该设备");
            }
            for (JsonObject item : items) {
                CloudData.Binding own = d.bindingByDeviceId(u, str(item, "deviceid"));
                CloudData.Binding s = d.binding(sharee, own.device);
                if (s == null) {
                    s = new CloudData.Binding();
                    s.id = d.newId();
                    s.user = sharee;
                    s.device = own.device;
                    s.creater = u.id;
                    s.name = own.name;
                    s.mainSubType = 0;
                    d.bindings.add(s);
                }
                s.accesspermission = nz(str(item, "access_permission"));
                s.datebegin = nz(str(item, "datebegin"));
                s.dateend = nz(str(item, "dateend"));
                s.timebegin = nz(str(item, "timebegin"));
                s.timeend = nz(str(item, "timeend"));
                s.weekvalid = num(item, "weekvalid", 0);
            }
            return res(OK, "共享成功");
        });

        route("/device/share/delete", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            JsonObject body = r.jo();
            CloudData.Binding own = d.bindingByDeviceId(u, nz(str(body, "deviceid")));
            if (own == null || own.mainSubType != 1) return res(NOT_OWNER, "无权限操作该设备");
            List<String> phones = strings(body, "phonelist");
            d.bindings.removeIf(b -> b.device == own.device && b.mainSubType == 0 && phones.contains(b.user.phone));
            return ok();
        });

        route("/device/share/myshare", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            JsonArray list = new JsonArray();
            for (CloudData.Binding own : d.bindingsOf(u)) {
                if (own.mainSubType != 1) continue;
                JsonArray subs = new JsonArray();
                for (CloudData.Binding b : d.bindings) {
                    if (b.device == own.device && b.mainSubType == 0) subs.add(shareInfoJson(b));
                }
                if (subs.size() == 0) continue;
                JsonObject item = new JsonObject();
                item.add("mainDevice", shareInfoJson(own));
                item.add("subDeviceList", subs);
                list.add(item);
            }
            JsonObject o = ok();
            o.add("resultlist", list);
            return o;
        });

        // IR remotes.
        route("/vd/save", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            CloudData.VirtualDevice v = empty(r.p("id")) ? null : d.virtualDevices.get(r.p("id"));
            if (v == null) {
                if (d.bindingByDeviceId(u, r.p("deviceid", "")) == null) return res(NOT_BOUND, "设备未绑定");
                v = new CloudData.VirtualDevice();
                v.id = d.newId();
                v.deviceId = r.p("deviceid");
                d.virtualDevices.put(v.id, v);
            }
            v.name = r.p("name", v.name);
            v.brand = r.p("brand", v.brand);
            v.modelNo = r.p("modelno", v.modelNo);
            v.deviceType = r.p("devicetype", v.deviceType);
            v.codeType = r.p("codetype", v.codeType);
            v.codeId = r.p("codeid", v.codeId);
            try {
                v.sortNo = Integer.parseInt(r.p("sortno", String.valueOf(v.sortNo)));
            } catch (NumberFormatException ignored) {
                // keeps the order it had
            }
            v.ext1 = r.p("ext1", v.ext1);
            v.ext2 = r.p("ext2", v.ext2);
            v.remark = r.p("remark", v.remark);
            JsonObject o = ok();
            o.addProperty("id", v.id);
            return o;
        });

        route("/vd/list", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            String deviceId = r.p("deviceid", "");
            if (d.bindingByDeviceId(u, deviceId) == null) return res(NOT_BOUND, "设备未绑定");
            JsonArray list = new JsonArray();
            for (CloudData.VirtualDevice v : d.virtualDevices.values()) {
                if (!deviceId.equals(v.deviceId)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", v.id);
                o.addProperty("deviceId", v.deviceId);
                o.addProperty("name", v.name);
                o.addProperty("brand", v.brand);
                o.addProperty("modelNo", v.modelNo);
                o.addProperty("deviceType", v.deviceType);
                o.addProperty("codeType", v.codeType);
                o.addProperty("codeId", v.codeId);
                o.addProperty("codeString", v.codeString);
                o.addProperty("sortNo", v.sortNo);
                o.addProperty("ext1", v.ext1);
                o.addProperty("ext2", v.ext2);
                o.addProperty("remark", v.remark);
                list.add(o);
            }
            JsonObject o = ok();
            o.add("resultlist", list);
            return o;
        });

        route("/vd/del", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            CloudData.VirtualDevice v = d.virtualDevices.get(r.p("id", ""));
            if (v == null || d.bindingByDeviceId(u, v.deviceId) == null) return res(NO_SUCH_VIRTUAL_DEVICE, "遥控器不存在");
            d.virtualDevices.remove(v.id);
            return ok();
        });

        route("/vc/save", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            CloudData.VirtualDevice v = d.virtualDevices.get(r.p("vrdeviceid", r.p("id", "")));
            if (v == null || d.bindingByDeviceId(u, v.deviceId) == null) return res(NO_SUCH_VIRTUAL_DEVICE, "遥控器不存在");
            int index = r.pi("cmdindex", r.pi("keyIndex", v.keys.size() + 1));
            CloudData.KeyData k = null;
            for (CloudData.KeyData x : v.keys) if (x.cmdindex == index) k = x;
            if (k == null) {
                k = new CloudData.KeyData();
                k.id = d.newId();
                k.vrdeviceid = v.id;
                k.cmdindex = index;
                v.keys.add(k);
            }
            k.cmddata = r.p("cmddata", "");
            k.keyname = r.p("keyname", "");
            k.keytype = r.p("keytype", "");
            JsonObject o = ok();
            o.addProperty("result", k.id);
            return o;
        });

        route("/vc/list", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            CloudData.VirtualDevice v = d.virtualDevices.get(r.p("vrdeviceid", ""));
            if (v == null || d.bindingByDeviceId(u, v.deviceId) == null) return res(NO_SUCH_VIRTUAL_DEVICE, "遥控器不存在");
            JsonArray list = new JsonArray();
            for (CloudData.KeyData k : v.keys) {
                JsonObject o = new JsonObject();
                o.addProperty("id", k.id);
                o.addProperty("vrdeviceid", k.vrdeviceid);
                o.addProperty("cmddata", k.cmddata);
                o.addProperty("cmdindex", k.cmdindex);
                o.addProperty("keyname", k.keyname);
                o.addProperty("keytype", k.keytype);
                list.add(o);
            }
            JsonObject o = ok();
            o.add("resultlist", list);
            return o;
        });

        // Music pad: the song list the pad reported.
        route("/music/check", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            CloudData.Binding b = d.bindingByDeviceId(u, r.p("deviceid", ""));
            if (b == null) return res(NOT_BOUND, "设备未绑定");
            if (b.device.musicLibrary == null) return res(MUSIC_NOT_EXIST, "歌曲列表不存在");
            JsonObject o = ok();
            o.addProperty("musicmd5", CloudData.md5(b.device.musicLibrary));
            return o;
        });

        route("/music/download", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            CloudData.Binding b = d.bindingByDeviceId(u, r.p("deviceid", ""));
            if (b == null) return res(NOT_BOUND, "设备未绑定");
            if (b.device.musicLibrary == null) return res(MUSIC_NOT_EXIST, "歌曲列表不存在");
            JsonObject music = new JsonObject();
            music.addProperty("music", b.device.musicLibrary);
            music.addProperty("musicmd5", CloudData.md5(b.device.musicLibrary));
            JsonObject o = ok();
            o.add("music", music);
            return o;
        });

        route("/speech/voicemsg/findall", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            JsonObject body = r.jo();
            CloudData.Binding b = visible(u, lng(body, "feedid", -1));
            if (b == null) return res(NOT_BOUND, "设备未绑定");
            int size = Math.max(1, num(body, "pagesize", 20));
            int page = Math.max(1, num(body, "pagenum", 1));
            List<CloudData.VoiceMsg> all = new ArrayList<>();
            for (CloudData.VoiceMsg m : d.voiceMsgs) if (m.feedId == b.device.feedId) all.add(m);
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                CloudData.VoiceMsg m = all.get(i);
                JsonObject o = new JsonObject();
                o.addProperty("id", d.voiceMsgs.indexOf(m) + 1);
                o.addProperty("desc", m.desc);
                o.addProperty("feed_id", m.feedId);
                o.addProperty("url", m.url);
                o.addProperty("creater", m.creater);
                o.addProperty("createtime", m.createTime);
                list.add(o);
            }
            JsonObject o = ok();
            o.add("msglist", list);
            return o;
        });
    }

    /** A message spoken on a voice panel (speaktext, speakvoice) is kept for its message list. */
    private void recordVoiceMessage(CloudData.User u, CloudData.Device dev, Map<String, String> values) {
        for (Map.Entry<String, String> e : values.entrySet()) {
            if (!"speaktext".equals(e.getKey()) && !"speakvoice".equals(e.getKey())) continue;
            CloudData.VoiceMsg m = new CloudData.VoiceMsg();
            m.feedId = dev.feedId;
            m.creater = u.id;
            m.createTime = System.currentTimeMillis();
            m.desc = e.getValue();
            m.url = "";
            try {
                JsonElement v = JsonParser.parseString(e.getValue());
                if (v.isJsonObject()) {
                    JsonObject model = v.getAsJsonObject();
                    m.desc = nz(str(model, "text"));
                    m.url = nz(str(model, "url"));
                    long t = lng(model, "time", 0);
                    if (t > 0) m.createTime = t;
                }
            } catch (RuntimeException ignored) {
                // plain text
            }
            d.voiceMsgs.add(m);
        }
    }

    // ------------------------------------------------------------------ scenes

    private JsonObject sceneJson(CloudData.Scene s) {
        return s.json;
    }

    private String sceneName(CloudData.Scene s) {
        return nz(str(s.json, "name"));
    }

    private void registerScenes() {
        route("/scene/s", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            JsonObject body = r.jo();
            if (empty(str(body, "name"))) return res(BAD_REQUEST, "情景名称不能为空");
            String id = str(body, "id");
            CloudData.Scene s;
            if (empty(id)) {
                s = new CloudData.Scene();
                s.id = d.newId();
                s.owner = u;
                d.scenes.put(s.id, s);
            } else {
                s = d.scene(id);
                if (s == null) return res(NO_SUCH_SCENE, "情景不存在");
                if (s.owner != u) return res(NOT_OWNER, "无权限修改该情景");
            }
            JsonObject json = body.deepCopy();
            json.addProperty("id", s.id);
            json.addProperty("owner", u.id);
            json.addProperty("creater", s.json == null ? u.id : num(s.json, "creater", u.id));
            json.addProperty("updater", u.id);
            if (!json.has("actioncounts")) json.addProperty("actioncounts", s.json == null ? "0" : nz(str(s.json, "actioncounts")));
            fillIds(json, "scenetasks", s.id, u);
            fillIds(json, "scenecondits", s.id, u);
            s.json = json;
            return ok();
        });

        route("/scene/g", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            JsonArray list = new JsonArray();
            // The user's own scenes and those shared with them; the app shows the latter read-only.
            for (CloudData.Scene s : d.scenes.values()) if (d.maySee(u, s)) list.add(sceneJson(s));
            JsonObject o = ok();
            o.add("resultlist", list);
            return o;
        });

        route("/scene/d", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            CloudData.Scene s = d.scene(r.p("id"));
            if (s == null) return res(NO_SUCH_SCENE, "情景不存在");
            if (s.owner != u) return res(NOT_OWNER, "无权限删除该情景");
            d.scenes.remove(s.id);
            d.sceneShares.removeIf(x -> x.scene == s);
            d.sceneSwitchLinks.removeIf(x -> s.id.equals(x.sceneId));
            d.speechConfigs.removeIf(x -> s.id.equals(x.sceneId));
            return ok();
        });

        route("/device/scene/control", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            CloudData.Scene s = d.scene(r.p("sceneid"));
            if (s == null) return res(NO_SUCH_SCENE, "情景不存在");
            if (!d.maySee(u, s)) return res(NOT_OWNER, "无权限执行该情景");
            String sceneSerial = d.newSerial();
            JsonArray offline = runScene(s, sceneSerial);
            s.json.addProperty("actioncounts", String.valueOf(lng(s.json, "actioncounts", 0) + 1));
            JsonObject o = ok();
            o.addProperty("sceneserial", sceneSerial);
            o.add("offlinefeedid", offline);
            return o;
        });

        route("/scene/share/s", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            JsonObject body = r.jo();
            CloudData.User sharee = d.usersByPhone.get(nz(str(body, "phone")));
            if (sharee == null) return res(PHONE_NOT_REGISTERED, "该手机号未注册");
            if (sharee == u) return res(SHARE_TO_SELF, "不能共享给自己");
            List<CloudData.Scene> list = new ArrayList<>();
            for (String id : strings(body, "sceneIds")) {
                CloudData.Scene s = d.scene(id);
                if (s == null || s.owner != u) return res(NO_SUCH_SCENE, "情景不存在");
                list.add(s);
            }
            if (list.isEmpty()) return res(BAD_REQUEST, "没有共享的情景");
            for (CloudData.Scene s : list) {
                if (d.maySee(sharee, s)) continue;
                CloudData.SceneShare share = new CloudData.SceneShare();
                share.id = d.newId();
                share.scene = s;
                share.sharee = sharee;
                d.sceneShares.add(share);
            }
            return res(OK, "共享成功");
        });

        route("/scene/share/m/g", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            Map<CloudData.Scene, JsonArray> members = new LinkedHashMap<>();
            Map<CloudData.Scene, CloudData.SceneShare> first = new HashMap<>();
            for (CloudData.SceneShare share : d.sceneShares) {
                if (share.scene.owner != u) continue;
                JsonArray m = members.get(share.scene);
                if (m == null) {
                    m = new JsonArray();
                    members.put(share.scene, m);
                    first.put(share.scene, share);
                }
                m.add(memberJson(share.sharee));
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<CloudData.Scene, JsonArray> e : members.entrySet()) {
                JsonObject o = sceneShareJson(first.get(e.getKey()), u);
                o.add("members", e.getValue());
                list.add(o);
            }
            JsonObject o = ok();
            o.add("resultlist", list);
            return o;
        });

        route("/scene/share/o/g", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            JsonArray list = new JsonArray();
            for (CloudData.SceneShare share : d.sceneShares) {
                if (share.sharee == u) list.add(sceneShareJson(share, share.scene.owner));
            }
            JsonObject o = ok();
            o.add("resultlist", list);
            return o;
        });

        route("/scene/share/o/d", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            List<String> ids = strings(r.jo(), "ids");
            d.sceneShares.removeIf(s -> s.sharee == u && (ids.contains(s.id) || ids.contains(s.scene.id)));
            return ok();
        });

        route("/scene/share/m/d", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            JsonObject body = r.jo();
            CloudData.Scene s = d.scene(str(body, "sceneId"));
            if (s == null || s.owner != u) return res(NO_SUCH_SCENE, "情景不存在");
            List<String> customers = strings(body, "customerIds");
            d.sceneShares.removeIf(x -> x.scene == s && (customers.isEmpty() || customers.contains(String.valueOf(x.sharee.id))));
            return ok();
        });

        route("/scene/switch/s", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            JsonObject body = r.jo();
            CloudData.Binding b = visible(u, lng(body, "feedId", -1));
            if (b == null) b = d.bindingByDeviceId(u, nz(str(body, "deviceId")));
            if (b == null) return res(NOT_BOUND, "设备未绑定");
            CloudData.Scene s = d.scene(str(body, "sceneId"));
            if (s == null || !d.maySee(u, s)) return res(NO_SUCH_SCENE, "情景不存在");
            String streamId = nz(str(body, "streamId"));
            CloudData.SceneSwitchLink link = null;
            String id = str(body, "id");
            for (CloudData.SceneSwitchLink x : d.sceneSwitchLinks) {
                boolean sameKey = x.feedId == b.device.feedId && x.streamId.equals(streamId);
                if ((!empty(id) && id.equals(x.id)) || (empty(id) && sameKey)) link = x;
            }
            if (link == null) {
                link = new CloudData.SceneSwitchLink();
                link.id = d.newId();
                d.sceneSwitchLinks.add(link);
            }
            link.user = u;
            link.deviceId = b.device.deviceId;
            link.feedId = b.device.feedId;
            link.sceneId = s.id;
            link.streamId = streamId;
            link.value = nz(str(body, "value"));
            return ok();
        });

        route("/scene/switch/g", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            long feedId = r.pl("feedid", -1);
            JsonArray list = new JsonArray();
            for (CloudData.SceneSwitchLink x : d.sceneSwitchLinks) {
                if (feedId >= 0 && x.feedId != feedId) continue;
                if (d.binding(u, d.deviceByFeed(x.feedId)) == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", x.id);
                o.addProperty("sceneId", x.sceneId);
                o.addProperty("streamId", x.streamId);
                o.addProperty("value", x.value);
                list.add(o);
            }
            JsonObject o = ok();
            o.add("resultlist", list);
            return o;
        });

        route("/scene/switch/d", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            String id = r.p("id", "");
            boolean removed = d.sceneSwitchLinks.removeIf(x -> x.id.equals(id) && d.binding(u, d.deviceByFeed(x.feedId)) != null);
            return removed ? ok() : res(NO_SUCH_SCENE, "绑定不存在");
        });
    }

    /** Gives new tasks and conditions (empty id) an id, and ties them to the scene. */
    private void fillIds(JsonObject scene, String key, String sceneId, CloudData.User u) {
        JsonElement list = scene.get(key);
        if (list == null || !list.isJsonArray()) return;
        for (JsonElement e : list.getAsJsonArray()) {
            if (!e.isJsonObject()) continue;
            JsonObject item = e.getAsJsonObject();
            if (empty(str(item, "id"))) item.addProperty("id", d.newId());
            item.addProperty("sceneid", sceneId);
            if (!item.has("creater") || num(item, "creater", 0) == 0) item.addProperty("creater", u.id);
            String deviceId = str(item, "deviceid");
            if ("scenetasks".equals(key) && lng(item, "feedid", 0) == 0 && !empty(deviceId)) {
                CloudData.Device dev = d.findDevice(deviceId, null);
                if (dev != null) item.addProperty("feedid", dev.feedId);
            }
        }
    }

    /**
     * Runs the scene's tasks: each task's action list (stream_id, current_value, delay seconds)
     * goes to its device now or after the delay. Returns the feed ids of offline devices.
     */
    private JsonArray runScene(CloudData.Scene s, String sceneSerial) {
        JsonArray offline = new JsonArray();
        JsonElement tasks = s.json.get("scenetasks");
        if (tasks == null || !tasks.isJsonArray()) return offline;
        for (JsonElement e : tasks.getAsJsonArray()) {
            if (!e.isJsonObject()) continue;
            JsonObject task = e.getAsJsonObject();
            CloudData.Device dev = d.deviceByFeed(lng(task, "feedid", -1));
            if (dev == null) dev = d.findDevice(str(task, "deviceid"), null);
            if (dev == null) continue;
            if (!dev.online) {
                offline.add(dev.feedId);
                continue;
            }
            JsonArray actions;
            try {
                JsonElement a = JsonParser.parseString(nz(str(task, "action")));
                actions = a.isJsonArray() ? a.getAsJsonArray() : new JsonArray();
            } catch (RuntimeException ex) {
                actions = new JsonArray();
            }
            Map<Integer, Map<String, String>> byDelay = new LinkedHashMap<>();
            for (JsonElement a : actions) {
                if (!a.isJsonObject()) continue;
                JsonObject action = a.getAsJsonObject();
                String id = str(action, "stream_id");
                if (empty(id)) continue;
                int delay = Math.max(0, num(action, "delay", 0));
                Map<String, String> values = byDelay.get(delay);
                if (values == null) {
                    values = new LinkedHashMap<>();
                    byDelay.put(delay, values);
                }
                values.put(id, nz(str(action, "current_value")));
            }
            final CloudData.Device target = dev;
            for (Map.Entry<Integer, Map<String, String>> entry : byDelay.entrySet()) {
                final Map<String, String> values = entry.getValue();
                final int delay = entry.getKey();
                if (delay == 0) {
                    d.applyStreams(target, values, d.newSerial(), sceneSerial, 0);
                } else {
                    scheduler.schedule(() -> {
                        synchronized (d) {
                            if (target.online) d.applyStreams(target, values, d.newSerial(), sceneSerial, delay);
                        }
                    }, delay, TimeUnit.SECONDS);
                }
            }
        }
        return offline;
    }

    private static JsonObject memberJson(CloudData.User m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("loginname", m.phone);
        o.addProperty("realname", m.realname);
        o.addProperty("mobilephone", m.phone);
        o.addProperty("email", m.email);
        o.addProperty("address", m.address);
        o.addProperty("icon", m.icon);
        return o;
    }

    private JsonObject sceneShareJson(CloudData.SceneShare share, CloudData.User shownUser) {
        JsonObject o = new JsonObject();
        o.addProperty("id", share.id);
        o.addProperty("sceneId", share.scene.id);
        o.addProperty("customerId", share.sharee.id);
        o.addProperty("mainSubType", 0);
        o.addProperty("accessPermission", "");
        o.addProperty("weekvalid", 0);
        o.addProperty("msgreceive", 1);
        o.addProperty("creater", share.scene.owner.id);
        o.addProperty("createtime", CloudData.time(share.createTime, "yyyy-MM-dd HH:mm:ss"));
        o.addProperty("updater", share.scene.owner.id);
        o.addProperty("updatetime", CloudData.time(share.createTime, "yyyy-MM-dd HH:mm:ss"));
        o.addProperty("sceneName", sceneName(share.scene));
        o.addProperty("customerName", shownUser.realname);
        o.addProperty("phone", shownUser.phone);
        o.addProperty("picurl", nz(str(share.scene.json, "picurl")));
        return o;
    }

    // ------------------------------------------------------------------ the rest (splash ad, avatar upload, voice control, feedback, app updates)

    private void registerMisc() {
        route("/c/imgMsg", r -> {
            CloudData.ImgMsg ad = d.imgMsg;
            long now = System.currentTimeMillis();
            if (ad == null || now < ad.start || (ad.end > 0 && now > ad.end)) return res(NO_DATA, "暂无数据");
            JsonObject o = ok();
            o.addProperty("id", ad.id);
            o.addProperty("url", ad.url);
            o.addProperty("remark", ad.remark);
            o.addProperty("title", ad.title);
            o.addProperty("starttime", CloudData.time(ad.start, "yyyy-MM-dd HH:mm:ss"));
            o.addProperty("endtime", ad.end > 0 ? CloudData.time(ad.end, "yyyy-MM-dd HH:mm:ss") : "");
            o.addProperty("address", ad.address);
            return o;
        });

        route("/app/version", r -> {
            CloudData.Release rel = d.release;
            long old = lng(r.jo(), "oldversioncode", r.pl("oldversioncode", 0));
            long current;
            try {
                current = rel == null ? -1 : Long.parseLong(rel.versioncode);
            } catch (NumberFormatException e) {
                current = -1;
            }
            if (rel == null || current <= old) return res(NO_DATA, "已是最新版本");
            JsonObject o = ok();
            o.addProperty("versioncode", rel.versioncode);
            o.addProperty("versionname", rel.versionname);
            o.addProperty("resourceurl", rel.resourceurl);
            o.addProperty("necessary", rel.necessary);
            o.addProperty("appsize", rel.appsize);
            o.addProperty("createDate", CloudData.time(rel.createTime, "yyyy-MM-dd HH:mm:ss"));
            o.addProperty("remark", rel.remark);
            o.addProperty("originalname", rel.versionname + ".apk");
            o.addProperty("md5str", rel.md5str);
            return o;
        });

        route("/file/upload", r -> {
            String url = null;
            for (Req.Part p : r.parts) {
                if (p.fileName == null && p.bytes.length == 0) continue;
                String name = d.newId() + "_" + (empty(p.fileName) ? nz(p.name) : p.fileName).replaceAll("[^A-Za-z0-9._-]", "_");
                d.files.put("upload/" + name, p.bytes);
                url = "upload/" + name;
            }
            if (url == null) return res(BAD_REQUEST, "没有上传文件");
            JsonObject o = ok();
            o.addProperty("fileurl", url);
            return o;
        });

        route("/crashlog/upload", r -> {
            for (Req.Part p : r.parts) {
                d.crashLogs.add(r.p("ostype", "") + "/" + r.p("apptype", "") + ": " + new String(p.bytes, java.nio.charset.StandardCharsets.UTF_8));
            }
            return ok();
        });

        route("/c/suggest", r -> {
            CloudData.User u = d.usersByPhone.get(r.p("phone", ""));
            if (u == null) return res(PHONE_NOT_REGISTERED, "该手机号未注册");
            if (empty(r.p("content"))) return res(BAD_REQUEST, "反馈内容不能为空");
            CloudData.Suggestion s = new CloudData.Suggestion();
            s.sysid = d.newIntId();
            s.content = r.p("content");
            s.category = r.p("category", "");
            s.version = r.p("version", "");
            s.email = r.p("email", "");
            u.suggestions.add(s);
            return res(OK, "提交成功");
        });

        route("/c/suggest/isnewreply", r -> {
            CloudData.User u = d.usersByPhone.get(r.p("phone", ""));
            if (u == null) return res(PHONE_NOT_REGISTERED, "该手机号未注册");
            boolean unread = false;
            for (CloudData.Suggestion s : u.suggestions) unread |= s.reply != null && !s.replyRead;
            JsonObject o = ok();
            o.addProperty("isNewReply", unread ? "true" : "false");
            return o;
        });

        route("/c/suggest/replylist", r -> {
            CloudData.User u = d.usersByPhone.get(r.p("phone", ""));
            if (u == null) return res(PHONE_NOT_REGISTERED, "该手机号未注册");
            JsonArray list = new JsonArray();
            for (CloudData.Suggestion s : u.suggestions) {
                JsonObject o = new JsonObject();
                // sysid marks the state the app lists by: 1 answered, 0 waiting.
                o.addProperty("sysid", s.reply == null ? 0 : 1);
                o.addProperty("content", s.content);
                o.addProperty("create_date", CloudData.time(s.createTime, "yyyy-MM-dd HH:mm:ss"));
                o.addProperty("reply", s.reply == null ? "" : s.reply);
                o.addProperty("reply_date", s.reply == null ? "" : CloudData.time(s.replyTime, "yyyy-MM-dd HH:mm:ss"));
                list.add(o);
                if (s.reply != null) s.replyRead = true;
            }
            JsonObject o = ok();
            o.add("resultlist", list);
            return o;
        });

        // Voice control.
        route("/speech/config", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            String category = r.p("category", "");
            if (!"1".equals(category) && !"2".equals(category)) return res(BAD_REQUEST, "类别错误");
            // The ids come comma-separated (the app syncs a whole list at once).
            List<String> ids = new ArrayList<>();
            for (String id : r.p("1".equals(category) ? "deviceid" : "sceneid", "").split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
            boolean bind = "1".equals(r.p("bindFlag", "1"));
            for (String id : ids) {
                if (!bind) continue;
                if ("1".equals(category) && d.bindingByDeviceId(u, id) == null) return res(NOT_BOUND, "设备未绑定");
                if ("2".equals(category) && (d.scene(id) == null || !d.maySee(u, d.scene(id)))) return res(NO_SUCH_SCENE, "情景不存在");
            }
            // A removal names configs by the did the query gave them (a device's id, or a scene's for a scene group).
            d.speechConfigs.removeIf(c -> c.user == u && (bind ? c.category.equals(category) : true)
                    && ids.contains("1".equals(c.category) ? c.deviceId : c.sceneId));
            for (String id : ids) {
                if (!bind) continue;
                CloudData.SpeechConfig c = new CloudData.SpeechConfig();
                c.user = u;
                c.category = category;
                c.deviceId = "1".equals(category) ? id : "";
                c.sceneId = "2".equals(category) ? id : "";
                d.speechConfigs.add(c);
            }
            return ok();
        });

        route("/speech/config/query", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            JsonArray list = new JsonArray();
            for (CloudData.SpeechConfig c : d.speechConfigs) {
                if (c.user != u) continue;
                JsonObject o = new JsonObject();
                if ("1".equals(c.category)) {
                    CloudData.Binding b = d.bindingByDeviceId(u, c.deviceId);
                    if (b == null) continue;
                    o.addProperty("did", b.device.deviceId);
                    o.addProperty("device", b.name);
                    o.addProperty("alias", b.name);
                    o.addProperty("brand", b.device.brand);
                    o.addProperty("model", b.device.model);
                    o.addProperty("type", b.device.device);
                    o.addProperty("location", b.zone);
                    o.addProperty("scene", "");
                } else {
                    CloudData.Scene s = d.scene(c.sceneId);
                    if (s == null) continue;
                    o.addProperty("did", s.id);
                    o.addProperty("device", "group");
                    o.addProperty("scene", sceneName(s));
                    o.addProperty("alias", sceneName(s));
                }
                o.addProperty("color", "");
                o.addProperty("description", "");
                o.addProperty("feature", "");
                list.add(o);
            }
            JsonObject o = ok();
            o.add("resultlist", list);
            return o;
        });

        route("/speech/service/query", r -> {
            CloudData.User u = user(r);
            if (u == null) return invalidToken();
            String panel = "";
            Set<String> codes = new LinkedHashSet<>();
            for (CloudData.Binding b : d.bindingsOf(u)) {
                if ("WB".equals(b.device.device) && panel.isEmpty()) panel = b.device.deviceId;
                codes.add(b.device.device);
            }
            JsonArray list = new JsonArray();
            for (String code : SPEECH_DEVICE_CODES) {
                if (!codes.contains(code)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", code);
                o.addProperty("rsddevice", code);
                o.addProperty("linkspeechdevice", panel);
                list.add(o);
            }
            JsonObject o = ok();
            o.add("resultlist", list);
            return o;
        });
    }
}
