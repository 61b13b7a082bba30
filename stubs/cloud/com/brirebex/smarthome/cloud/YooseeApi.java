// Stand-in for the app's cloud: the Yoosee account API that com.cydara.api.AccountService declares.
package com.brirebex.smarthome.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

final class YooseeApi {

    static final String OK = "0";
    static final String NO_ACCOUNT = "2";
    static final String WRONG_PWD = "3";
    static final String REGISTERED = "4";
    static final String WRONG_CODE = "7";
    static final String BAD_PARAMS = "10";
    static final String NOT_BOUND = "20";
    static final String SESSION_INVALID = "23";

    static final class Account {
        String userId;
        String email = "";
        String countryCode = "86";
        String phone = "";
        /** MD5 of the password, as the app sends it. */
        String pwdHash;
        String sessionId;
        String p2p1;
        String p2p2;
        String storeId = "";
        String vKey;
        final List<JsonObject> alarms = new ArrayList<>();
    }

    static final class Bind {
        String owner;
        String devId;
        String account;
        String level;
        String nickName;
    }

    private final CloudData data;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final List<Bind> binds = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();
    private int next = 1000001;

    YooseeApi(CloudData data) {
        this.data = data;
    }

    boolean handles(Req r) {
        return r.path.endsWith(".ashx");
    }

    private static JsonObject res(String code) {
        JsonObject o = new JsonObject();
        o.addProperty("error_code", code);
        return o;
    }

    /** An account by email, phone (with or without "country-"), id, or id with the high bit set. */
    private Account find(String name) {
        if (name == null || name.isEmpty()) return null;
        for (Account a : accounts.values()) {
            if (name.equalsIgnoreCase(a.email) || name.equals(a.phone) || name.equals(a.countryCode + "-" + a.phone)
                    || name.equals(a.userId)) {
                return a;
            }
            try {
                int n = Integer.parseInt(name);
                if (String.valueOf(n | Integer.MIN_VALUE).equals(a.userId)) return a;
            } catch (NumberFormatException ignored) {
                // not an id
            }
        }
        return null;
    }

    /** The account whose session the request carries, or null. */
    private Account session(Req r) {
        Account a = accounts.get(r.p("UserID", ""));
        return a != null && a.sessionId != null && a.sessionId.equals(r.p("SessionID")) ? a : null;
    }

    Account addAccount(String phoneOrEmail, String pwdHash) {
        Account a = new Account();
        a.userId = String.valueOf((next++) | Integer.MIN_VALUE);
        if (phoneOrEmail.contains("@")) a.email = phoneOrEmail;
        else a.phone = phoneOrEmail;
        a.pwdHash = pwdHash;
        accounts.put(a.userId, a);
        return a;
    }

    String userIdOf(String name) {
        synchronized (data) {
            Account a = find(name);
            return a == null ? null : a.userId;
        }
    }

    JsonObject handle(Req r) {
        synchronized (data) {
            return route(r);
        }
    }

    private JsonObject route(Req r) {
        String p = r.path.substring(1);
        switch (p) {
            case "Account/IsAccountExisted.ashx": {
                JsonObject o = res(OK);
                o.addProperty("IsExisted", find(r.p("Account")) != null ? "1" : "0");
                return o;
            }
            case "Users/PhoneCheckCode.ashx": {
                String phone = r.p("PhoneNO", "");
                if (phone.isEmpty()) return res(BAD_PARAMS);
                String code = data.newSmsCode();
                codes.put(r.p("CountryCode", "86") + "-" + phone, code);
                data.lastSmsCode.put(phone, code);
                return res(OK);
            }
            case "Users/PhoneVerifyCodeCheck.ashx": {
                String sent = codes.get(r.p("CountryCode", "86") + "-" + r.p("PhoneNO", ""));
                return res(sent != null && sent.equals(r.p("VerifyCode")) ? OK : WRONG_CODE);
            }
            case "Users/RegisterCheck.ashx": {
                String phone = r.p("PhoneNO", "");
                String email = r.p("Email", "");
                String pwd = r.p("Pwd", "");
                if (pwd.isEmpty() || !pwd.equals(r.p("RePwd")) || (phone.isEmpty() && email.isEmpty())) return res(BAD_PARAMS);
                if (find(phone.isEmpty() ? email : phone) != null) return res(REGISTERED);
                if (!phone.isEmpty()) {
                    String key = r.p("CountryCode", "86") + "-" + phone;
                    String sent = codes.get(key);
                    if (sent == null || !sent.equals(r.p("VerifyCode"))) return res(WRONG_CODE);
                    codes.remove(key);
                }
                Account a = addAccount(phone.isEmpty() ? email : phone, pwd);
                a.countryCode = r.p("CountryCode", "86");
                JsonObject o = res(OK);
                o.addProperty("UserID", a.userId);
                return o;
            }
            case "Users/LoginCheck.ashx": {
                Account a = find(r.p("User"));
                // A vendor-made e-mail account (SpecialEmailLogin: no password) is opened on its first login.
                if (a == null && r.p("User", "").contains("@") && CloudData.md5("").equals(r.p("Pwd"))) {
                    a = addAccount(r.p("User"), r.p("Pwd"));
                }
                if (a == null) return res(NO_ACCOUNT);
                if (!a.pwdHash.equals(r.p("Pwd"))) return res(WRONG_PWD);
                a.sessionId = String.valueOf(random.nextInt(Integer.MAX_VALUE));
                a.p2p1 = String.valueOf(random.nextInt(Integer.MAX_VALUE));
                a.p2p2 = String.valueOf(random.nextInt(Integer.MAX_VALUE));
                JsonObject o = res(OK);
                o.addProperty("UserID", a.userId);
                o.addProperty("SessionID", a.sessionId);
                o.addProperty("P2PVerifyCode1", a.p2p1);
                o.addProperty("P2PVerifyCode2", a.p2p2);
                o.addProperty("Email", a.email);
                o.addProperty("PhoneNO", a.phone);
                o.addProperty("CountryCode", a.countryCode);
                return o;
            }
            case "Users/Logout.ashx": {
                Account a = session(r);
                if (a == null) return res(SESSION_INVALID);
                a.sessionId = null;
                return res(OK);
            }
            case "Users/ModifyPwd.ashx": {
                Account a = session(r);
                if (a == null) return res(SESSION_INVALID);
                if (!a.pwdHash.equals(r.p("OldPwd"))) return res(WRONG_PWD);
                if (r.p("Pwd", "").isEmpty() || !r.p("Pwd").equals(r.p("RePwd"))) return res(BAD_PARAMS);
                a.pwdHash = r.p("Pwd");
                return res(OK);
            }
            case "Password/GetAccountByPhoneNO.ashx": {
                Account a = find(r.p("PhoneNO"));
                if (a == null) return res(NO_ACCOUNT);
                a.vKey = data.randomHex(8);
                String code = data.newSmsCode();
                codes.put(a.countryCode + "-" + a.phone, code);
                data.lastSmsCode.put(a.phone, code);
                JsonObject o = res(OK);
                o.addProperty("ID", a.userId);
                o.addProperty("VKey", a.vKey);
                return o;
            }
            case "Password/GetAccountByEmail.ashx": {
                Account a = find(r.p("Email"));
                if (a == null) return res(NO_ACCOUNT);
                a.vKey = data.randomHex(8);
                JsonObject o = res(OK);
                o.addProperty("ID", a.userId);
                return o;
            }
            case "Password/CheckPhoneVKey.ashx": {
                Account a = accounts.get(r.p("ID", ""));
                if (a == null) return res(NO_ACCOUNT);
                String sent = codes.get(r.p("CountryCode", a.countryCode) + "-" + r.p("PhoneNO", a.phone));
                if (a.vKey == null || !a.vKey.equals(r.p("VKey")) || sent == null || !sent.equals(r.p("PhoneVerifyCode"))) {
                    return res(WRONG_CODE);
                }
                a.vKey = data.randomHex(8);
                JsonObject o = res(OK);
                o.addProperty("VKey", a.vKey);
                return o;
            }
            case "Password/ResetPWD.ashx": {
                Account a = accounts.get(r.p("ID", ""));
                if (a == null) return res(NO_ACCOUNT);
                if (a.vKey == null || !a.vKey.equals(r.p("VKey"))) return res(WRONG_CODE);
                if (r.p("NewPwd", "").isEmpty() || !r.p("NewPwd").equals(r.p("ReNewPwd"))) return res(BAD_PARAMS);
                a.pwdHash = r.p("NewPwd");
                a.vKey = null;
                return res(OK);
            }
            case "Users/UpdateSafeSet.ashx": {
                Account a = session(r);
                if (a == null) return res(SESSION_INVALID);
                if ("SetParam".equals(r.p("Opion"))) {
                    if (!a.pwdHash.equals(r.p("UserPwd"))) return res(WRONG_PWD);
                    if (!r.p("Email", "").isEmpty()) a.email = r.p("Email");
                    if (!r.p("PhoneNO", "").isEmpty()) {
                        String sent = codes.get(r.p("CountryCode", "86") + "-" + r.p("PhoneNO"));
                        if (sent == null || !sent.equals(r.p("PhoneCheckCode"))) return res(WRONG_CODE);
                        a.phone = r.p("PhoneNO");
                        a.countryCode = r.p("CountryCode", "86");
                    }
                }
                JsonObject o = res(OK);
                o.addProperty("Email", a.email);
                o.addProperty("PhoneNO", a.phone);
                o.addProperty("CountryCode", a.countryCode);
                return o;
            }
            case "Users/ThirdLogin.ashx":
                // Third-party (platform) accounts are not kept by the stand-in.
                return res(NO_ACCOUNT);
            case "Account/Bind/BindAccountEx.ashx": {
                Account a = session(r);
                if (a == null) return res(SESSION_INVALID);
                if (r.p("DevID", "").isEmpty() || find(r.p("BindAccount")) == null) return res(NO_ACCOUNT);
                Bind b = findBind(r.p("DevID"), find(r.p("BindAccount")).userId);
                if (b == null) {
                    b = new Bind();
                    b.owner = a.userId;
                    b.devId = r.p("DevID");
                    b.account = find(r.p("BindAccount")).userId;
                    binds.add(b);
                }
                b.level = r.p("Level", "0");
                b.nickName = r.p("NickName", "");
                return res(OK);
            }
            case "Account/Bind/RemoveBindEx.ashx": {
                Account a = session(r);
                if (a == null) return res(SESSION_INVALID);
                Account other = find(r.p("BindAccount"));
                Bind b = other == null ? null : findBind(r.p("DevID"), other.userId);
                if (b == null) return res(NOT_BOUND);
                binds.remove(b);
                return res(OK);
            }
            case "Account/Bind/SearchBindAccountEx.ashx": {
                if (session(r) == null) return res(SESSION_INVALID);
                JsonArray list = new JsonArray();
                for (Bind b : binds) {
                    if (!b.devId.equals(r.p("DevID"))) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("BindAccount", b.account);
                    o.addProperty("Level", b.level);
                    o.addProperty("NickName", b.nickName);
                    list.add(o);
                }
                JsonObject o = res(OK);
                o.add("RL", list);
                return o;
            }
            case "Account/Bind/SearchBindDev.ashx": {
                Account a = session(r);
                if (a == null) return res(SESSION_INVALID);
                Account who = find(r.p("Account", a.userId));
                JsonArray list = new JsonArray();
                for (Bind b : binds) {
                    if (who == null || !b.account.equals(who.userId)) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("DevID", b.devId);
                    o.addProperty("Level", b.level);
                    o.addProperty("NickName", b.nickName);
                    list.add(o);
                }
                JsonObject o = res(OK);
                o.add("RL", list);
                return o;
            }
            case "Account/Bind/ModifyNickname.ashx": {
                if (session(r) == null) return res(SESSION_INVALID);
                Account other = find(r.p("Account"));
                Bind b = other == null ? null : findBind(r.p("DevID"), other.userId);
                if (b == null) return res(NOT_BOUND);
                b.nickName = r.p("NickName", "");
                return res(OK);
            }
            case "Alarm/AlarmRecordEx.ashx": {
                Account a = session(r);
                if (a == null) return res(SESSION_INVALID);
                int size = r.pi("PageSize", 20);
                long from = r.pl("MsgIndex", Long.MAX_VALUE);
                JsonArray list = new JsonArray();
                for (int i = a.alarms.size() - 1; i >= 0 && list.size() < size; i--) {
                    JsonObject alarm = a.alarms.get(i);
                    if (alarm.get("MsgIndex").getAsLong() < from) list.add(alarm);
                }
                JsonObject o = res(OK);
                o.add("RL", list);
                return o;
            }
            case "AppInfo/getappstartinfo.ashx": {
                JsonObject o = res(OK);
                o.addProperty("SellerID", r.p("SellerID", ""));
                o.add("RL", new JsonArray());
                return o;
            }
            case "AppInfo/getstorelinks.ashx": {
                JsonObject o = res(OK);
                o.addProperty("StoreID", r.p("StoreID", ""));
                o.add("RL", new JsonArray());
                return o;
            }
            case "AppInfo/SetStoreID.ashx": {
                Account a = session(r);
                if (a == null) return res(SESSION_INVALID);
                a.storeId = r.p("StoreID", "");
                return res(OK);
            }
            case "business/seller/recommendinfo.ashx": {
                JsonObject o = res(OK);
                o.add("RL", new JsonArray());
                return o;
            }
            default:
                return null;
        }
    }

    private Bind findBind(String devId, String account) {
        for (Bind b : binds) {
            if (b.devId.equals(devId) && b.account.equals(account)) return b;
        }
        return null;
    }

    /** An alarm the device reported for the accounts bound to it. */
    void alarm(String devId, int type) {
        synchronized (data) {
            for (Bind b : binds) {
                if (!b.devId.equals(devId)) continue;
                Account a = accounts.get(b.account);
                if (a == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("MsgIndex", a.alarms.size() + 1);
                o.addProperty("SrcID", devId);
                o.addProperty("AlarmType", type);
                o.addProperty("AlarmTime", CloudData.time(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                o.addProperty("TimeZone", String.format(Locale.US, "%d", 8));
                a.alarms.add(o);
            }
        }
    }
}
