/*
 * Wraps one ICVSS user session and acts as the SDK's ICVSSListener. The constructor opens a core
 * instance in the client role. Each public request method forwards to that instance only while it
 * is non-null, and does nothing after close() or a failed open. Replies arrive later through
 * onMeaasgeResponse, which reads the "method" field and picks a handler. Each handler turns the
 * JSON into model and event objects, tags them with userName, and passes them to the EventListener
 * set at construction. The nested EventListener interface declares one callback per kind of reply,
 * plus disconnects.
 */
package com.brirebex.smarthome.cateyeplugin;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.brivaro.icvss.api.ICVSSListener;
import com.brivaro.icvss.api.ICVSSUserInstance;
import com.brivaro.icvss.core.iface.ICVSSRoleType;
import com.brivaro.icvss.core.iface.NetWorkType;
import com.brirebex.smarthome.cateyeplugin.event.BrivaroAckAddRespEvent;
import com.brirebex.smarthome.cateyeplugin.event.AddBdyRequest;
import com.brirebex.smarthome.cateyeplugin.event.BrivaroCallEvent;
import com.brirebex.smarthome.cateyeplugin.event.BrivaroDelAlarmMessageEvent;
import com.brirebex.smarthome.cateyeplugin.event.CatEyeDeletedEvent;
import com.brirebex.smarthome.cateyeplugin.event.BrivaroDelDeviceEvent;
import com.brirebex.smarthome.cateyeplugin.event.BrivaroDelRingRecordEvent;
import com.brirebex.smarthome.cateyeplugin.event.DeviceLogUploadResult;
import com.brirebex.smarthome.cateyeplugin.event.DisconnectEvent;
import com.brirebex.smarthome.cateyeplugin.event.AlarmListResult;
import com.brirebex.smarthome.cateyeplugin.event.CatEyeDetailEvent;
import com.brirebex.smarthome.cateyeplugin.event.DeviceListEvent2;
import com.brirebex.smarthome.cateyeplugin.event.AlarmParamsUpdateEvent;
import com.brirebex.smarthome.cateyeplugin.event.RecordListEvent;
import com.brirebex.smarthome.cateyeplugin.event.AccountEvent;
import com.brirebex.smarthome.cateyeplugin.event.BrivaroRestartDeviceEvent;
import com.brirebex.smarthome.cateyeplugin.event.SetNickResult;
import com.brirebex.smarthome.cateyeplugin.event.AlarmParamsResultEvent;
import com.brirebex.smarthome.cateyeplugin.event.BrivaroSetDoorbellLightEvent;
import com.brirebex.smarthome.cateyeplugin.event.DeviceSettingChangedEvent;
import com.brirebex.smarthome.cateyeplugin.event.BrivaroSetDoorbellRingtoneEvent;
import com.brirebex.smarthome.cateyeplugin.event.BrivaroSetPirEnableEvent;
import com.brirebex.smarthome.cateyeplugin.event.BrivaroUpgradeDeviceEvent;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroAlarmMessage;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevice;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDeviceDetail;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevicePirInfo;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroRingRecord;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ICVSS用户实例
 *
 */
public class ICVSSUserClient implements ICVSSListener {

    /**
     * Receives every parsed reply; it may be null, so each dispatch checks it first and then skips
     * the callback.
     */
    private final EventListener eventListener;
    /**
     * Sent as the product id argument of brivaroLogin when login(Context) is called.
     */
    private final String appKey;
    /**
     * Copied into every event this class builds, so a listener shared by several clients can tell
     * which account a reply belongs to.
     */
    public final String userName;
    private final String password;

    /**
     * Set to false when a login starts and to true only on a successful login reply; toString
     * reports it, while isLogin() asks the SDK instead.
     */
    private boolean loggedIn;
    /**
     * Concrete core instance that owns the connection; released and nulled by releaseResources().
     */
    private com.brivaro.icvss.core.impl.ICVSSUserInstanceImpl coreClient;
    /**
     * Same object as coreClient seen through the API interface, or null if opening failed or
     * close() ran; every forwarding method checks it for null.
     */
    private ICVSSUserInstance userInstance;
    /**
     * Shared NIO helper fetched only for non-INTENT network types; released alongside coreClient.
     */
    private com.brivaro.icvss.nio.base.NioBase nioBase;


    /**
     * Prints only the login flag and user name, so the password never appears in the log lines
     * that include this string.
     */
    @Override
    public String toString() {
        return "ICVSSUserClient{" +
                "isLogin=" + loggedIn +
                ", mUserName='" + userName + '\'' +
                '}';
    }

    /**
     * Synchronized so a flag written from the SDK callback thread and from a login call made
     * elsewhere is published consistently.
     */
    synchronized public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /**
     * The argument order is app key, password, user name; it differs from the field order, so
     * check it when calling.
     */
    public ICVSSUserClient(String brivaroAppKey, String password, String userName, EventListener eventListener) {
        this.appKey = brivaroAppKey;
        this.password = password;
        this.userName = userName;
        this.eventListener = eventListener;

        // Opens the connection during construction. If open throws, userInstance stays null and
        // every later request silently does nothing.
        userInstance = openConnection(ICVSSRoleType.CLIENT, this);
    }

    /**
     * Open connection
     *
     * @param type     RoleType
     * @param listener ICVSSListener
     */
    private ICVSSUserInstance openConnection(ICVSSRoleType type, ICVSSListener listener) {
        // A fresh core instance is created on every call and stored in coreClient, so
        // releaseResources() can close it later.
        coreClient = new com.brivaro.icvss.core.impl.ICVSSUserInstanceImpl();
        final com.brivaro.icvss.api.ICVSSConfig config = new com.brivaro.icvss.api.ICVSSConfig();
        // The role decides which side of the protocol this instance plays; the constructor always
        // passes CLIENT.
        config.roleType = type;
        try {
            // The listener passed here, which is this object, receives every disconnect, ping and
            // message callback from the core.
            coreClient.open(config, listener);
        } catch (IOException e) {
            // On IOException the stack trace is printed and null is returned, but coreClient keeps
            // the instance that failed to open.
            e.printStackTrace();
            return null;
        }

        // The network type is read from a static field of ICVSSConfig, not from the config built
        // above, so it is shared by every instance.
        if (com.brivaro.icvss.api.ICVSSConfig.netWorkType != NetWorkType.INTENT) {
            nioBase = com.brivaro.icvss.nio.base.NioBase.getInstance();
        }

        // Returned as the API interface; the caller keeps it in userInstance.
        return coreClient;
    }

    /**
     * 释放
     */
    private void releaseResources() {
        // Closes the core first and then the NIO helper. Nulling each field makes a second call a
        // no-op.
        if (coreClient != null) {
            coreClient.close();
            coreClient = null;
        }
        // nioBase is null when the network type was INTENT, so this branch is then skipped.
        if (nioBase != null) {
            nioBase.release();
            nioBase = null;
        }
    }

    public ICVSSUserInstance getUserInstance() {
        return userInstance;
    }

    /**
     * Guarded by userInstance, so resources are released at most once. Every forwarding method
     * checks userInstance, so each one becomes a no-op after this call.
     */
    public void close() {
        if (userInstance != null) {
            releaseResources();
            userInstance = null;
        }
    }

    @Override
    public void onDisconnect(int error_code) {
        // The error code comes straight from the core; the event only pairs it with the user name.
        final DisconnectEvent disconnectEvent = new DisconnectEvent(userName, error_code);
        Log.e("ICVSSUserClient", "onDisconnect: "+disconnectEvent);
        if (eventListener != null) eventListener.onDisconnect2(disconnectEvent);
    }

    @Override
    public void onPingPong(int i) {
        // Heartbeat callback; it is only logged and does not affect loggedIn or any other state.
        Log.e("ICVSSUserClient", "onPingPong: "+i);
    }

    @Override
    public void onMeaasgeResponse(JSONObject jSONObject) {
        // A null reply is dropped before logging or dispatch.
        if (jSONObject == null) {
            return;
        }

        Log.e("cateye_message", jSONObject.toString());

        // optString returns an empty string when "method" is missing, which matches no case below,
        // so such replies are only logged.
        String method = jSONObject.optString("method");
        // Each case routes one server or device method name to its parser. Names not listed here
        // are ignored without any callback.
        switch (method) {
            case "login":
                handleLoginResult(jSONObject);
                break;
            case "on_addbdy_req":
                handleAddBdyRequest(jSONObject);
                break;
            case "on_addbdy_result":
                handleAckAddResponse(jSONObject);
                break;

            case "rmbdy_result":
                handleDelDevice(jSONObject);
                break;
            case "on_bdy_removed":
                handleDelDeviceByOther(jSONObject);
                break;

            case "bdylist":
                handleGetDeviceList(jSONObject);
                break;

            case "deviceinfo_result":
                handleGetDeviceInfo(jSONObject);
                break;
            case "setnick":
                handleSetDeviceNick(jSONObject);
                break;
            case "alarm_enable_result":
                handleSetPirEnable(jSONObject);
                break;
            case "db_light_enable_result":
                handleSetDoorbellLight(jSONObject);
                break;
            case "set_doorbell_ring_result":
                handleSetDoorbellRingtone(jSONObject);
                break;
            case "sync_doorbell_settings":
                handleSetDoorbellRingtoneByOther(jSONObject);
                break;

            case "alarm_get_result":
                handleGetDevicePirInfo(jSONObject);
                break;
            case "alarm_set_result":
                handleSetDevicePirInfo(jSONObject);
                break;
            case "almlist":
                handleGetAlarmMessageList(jSONObject);
                break;
            case "delalm":
                handleDelAlarmMessage(jSONObject);
                break;
            case "ringlist":
                handleGetRingRecordList(jSONObject);
                break;
            case "delring":
                handleDelRingRecord(jSONObject);
                break;
            // Every "call" message goes to handleCloseCall, whatever its state, including open
            // notifications.
            case "call":
                handleCloseCall(jSONObject);
                break;
            case "restart_device_result":
                handleRestartDevice(jSONObject);
                break;
            case "upload_log_done":
                handleDeviceLogUpload(jSONObject);
                break;
            case "upgrade_result":
                handleUpgradeDevice(jSONObject);
                break;
        }
    }

    /**
     * 登录
     *
     * @param context  Context
     * @param prod_id  String
     * @param password String
     */
    private void doLogin(Context context, String prod_id, String password) {
        // Cleared before the request is sent, so the flag stays false until handleLoginResult sees
        // a success code.
        setLoggedIn(false);
        Log.e("ICVSSUserClient", "brivaroLogin:" + this.toString());

        // With no user instance the request is skipped and no login reply will ever reach the
        // listener.
        if (userInstance != null) {
            // The application context is passed rather than the caller's context, so the SDK does
            // not hold on to an Activity.
            userInstance.brivaroLogin(context.getApplicationContext(), prod_id, userName, password);
        }
    }

    synchronized public String getUserName() {
        return this.userName;
    }

    public void login(Context context) {
        // Uses the app key and password given to the constructor; the outcome arrives
        // asynchronously through handleLoginResult.
        doLogin(context, appKey, password);
    }

    /**
     * 处理登录结果，
     * 登录结果会通过{@link EventListener#onLoginResult(AccountEvent)}返回
     *
     * @param jSONObject JSONObject
     */
    public void handleLoginResult(JSONObject jSONObject) {
        // A missing "code" reads as 0. Whether 0 counts as success is decided by
        // AccountEvent.isSuccess().
        int code = jSONObject.optInt("code");

        AccountEvent loginResult = new AccountEvent(userName, code);
        Log.e("ICVSSUserClient", this.toString() +"onBrivaroLogin:" + loginResult);
        // Only a success sets the flag; a failure leaves it false, as doLogin set it.
        if (loginResult.isSuccess()) {
            setLoggedIn(true);
        }

        if(eventListener!=null) eventListener.onLoginResult(loginResult);
    }

    /**
     * 登录状态查询
     *
     * @return true:已登录; false:未登录
     */
    public boolean isLogin() {
        // Asks the SDK for its own login state rather than returning the loggedIn field, and
        // reports false when there is no instance.
        return userInstance == null ? false : userInstance.brivaroIsLogin();
    }

    /**
     * 用户注销
     */
    public void logOut() {
        // Only forwards the logout request; loggedIn is not cleared here.
        if (userInstance != null) {
            userInstance.brivaroUserLogOut();
        }
    }

    /**
     * 生成二维码
     *
     * @param type	消息类型
     * @param appkey 用户APPKEY
     * @param sn   设备的SN码
     * @param key  设备的key
     * @param size 生成二维码大小
     * @param raw_size 图片原始大小
     * @return 生成的二维码图片bitmap
     */
    public Bitmap createQrcode(String type, String appkey, String sn, String key, int size, int raw_size) {
        // Returns null instead of a Bitmap when there is no user instance, so callers must check
        // the result.
        return userInstance == null ? null : userInstance.brivaroCreateQrcode(type, appkey, sn, key, size, raw_size);
    }

    /**
     * 收到添加机器请求通知
     *
     * @param jSONObject JSONObject
     */
    public void handleAddBdyRequest(JSONObject jSONObject) {
        // optString gives an empty string, not null, when any of these keys is missing.
        String bdyname = jSONObject.optString("bdyname");
        String reqid = jSONObject.optString("reqid");
        String bid = jSONObject.optString("bid");

        // oldbid stays null when there is no "extra" object, but becomes an empty string when
        // "extra" exists without "oldbdy".
        String oldbid = null;
        JSONObject extra = jSONObject.optJSONObject("extra");
        if (extra != null) {
            oldbid = extra.optString("oldbdy");
        }

        final AddBdyRequest addBdyRequest = new AddBdyRequest(userName, bdyname, reqid, oldbid, bid);
        Log.e("ICVSSUserClient", "onBrivaroAddBdyReq: " + addBdyRequest);
        // The request id travels in the event, so the listener can answer it later with
        // ackAddResponse(reqid, result).
        if(eventListener!=null) eventListener.onAddBdyRequest(addBdyRequest);
    }

    /**
     * Sends the app's decision for a pending add request, identified by the reqid taken from
     * handleAddBdyRequest.
     */
    public void ackAddResponse(String reqid, int result) {
        if (userInstance != null) {
            userInstance.brivaroAckAddResponse(reqid, result);
        }
    }

    public void handleAckAddResponse(JSONObject response) {
        Log.e("ICVSSUserClient", "onBrivaroAckAddResponse:json: " + response.toString());
        // A missing code reads as 0.
        int code = response.optInt("code");

        final BrivaroAckAddRespEvent brivaroAckAddRespEvent = new BrivaroAckAddRespEvent();
        brivaroAckAddRespEvent.userName = this.userName;
        brivaroAckAddRespEvent.code = code;
        brivaroAckAddRespEvent.bodyName = response.optString("bdyname");

        JSONObject addedBdy = response.optJSONObject("added_bdy");

        BrivaroDevice device = null;
        // The assignment inside the condition below fills bid only when addedBdy exists; the
        // device is built only if that bid is non-empty.
        String bid = "";
        if (addedBdy != null && !TextUtils.isEmpty(bid = addedBdy.optString("bid"))) {
            String bodyName = addedBdy.optString("name");
            String nick_name = addedBdy.optString("nick");
            int role = addedBdy.optInt("role");
            device = new BrivaroDevice(bid, bodyName, nick_name, role);
        }

        // Only the first element of "onlines" is examined, and only when its bid equals the new
        // device's id.
        if (device != null) {//有新添加的设备时，继续处理onlines
            JSONArray onlines = response.optJSONArray("onlines");

            if (onlines != null && onlines.length() > 0) {
                // Example: added_bdy.bid = "X" and onlines = [{bid:"X", status:1}] gives a device
                // with an Online whose status is 1. If onlines[0].bid were "Y", nothing would be
                // attached.
                JSONObject onlinesJSON = onlines.optJSONObject(0);
                String on_bid = onlinesJSON.optString("bid");

                if (device.deviceId.equals(on_bid)) {
                    String uid = onlinesJSON.optString("uid");
                    // A missing "remoteupg" or "status" defaults to 0.
                    int remote_upgrade = onlinesJSON.optInt("remoteupg", 0);
                    int status = onlinesJSON.optInt("status", 0);
                    String nid = onlinesJSON.optString("nid");

                    device.online = new BrivaroDevice.Online(on_bid, uid, remote_upgrade, status, nid);
                    // The device goes on the event only when the online entry matched. Otherwise
                    // event.device is left unset, even though added_bdy was parsed.
                    brivaroAckAddRespEvent.device = device;
                }
            }
        }

        Log.e("ICVSSUserClient", "onBrivaroAckAddResponse: " +brivaroAckAddRespEvent);
        if(eventListener!=null) eventListener.onDeviceAddAck(brivaroAckAddRespEvent);
    }

    /**
     * 删除设备
     *
     * @param bid 已有设备ID
     */
    public void delDevice(String bid) {
        // The outcome comes back as an "rmbdy_result" message, handled by handleDelDevice.
        if (userInstance != null) {
            userInstance.brivaroDelDevice(bid);
        }
    }

    /**
     * Handles the reply to this client's own delete request, carrying a result code and the device
     * id.
     */
    private void handleDelDevice(JSONObject jSONObject) {
        Log.e("ICVSSUserClient", "onBrivaroDelDevice:" + jSONObject);

        int code = jSONObject.optInt("code");
        String bid = jSONObject.optString("bid");

        final BrivaroDelDeviceEvent delDeviceEvent = new BrivaroDelDeviceEvent(this.userName, code, bid);
        Log.e("ICVSSUserClient", "onBrivaroDelDevice:" + delDeviceEvent);
        if(eventListener!=null) eventListener.onDelDeviceResult(delDeviceEvent);
    }

    /**
     * Handles a removal made elsewhere ("on_bdy_removed"); there is no result code, only the
     * removed bid.
     */
    private void handleDelDeviceByOther(JSONObject jSONObject) {
        Log.e("ICVSSUserClient", "onBrivaroDelDeviceByOther:" + jSONObject);

        String bid = jSONObject.optString("bid");

        final CatEyeDeletedEvent deviceRemovedEvent = new CatEyeDeletedEvent(this.userName, bid);
        Log.e("ICVSSUserClient", "onBrivaroDelDeviceByOther:" + deviceRemovedEvent);
        if(eventListener!=null) eventListener.onDeviceRemovedByOther(deviceRemovedEvent);
    }

    /**
     * 获取设备列表以及状态
     */
    public void getDeviceList() {
        // The list comes back as a "bdylist" message, handled by handleGetDeviceList.
        if (userInstance != null) {
            userInstance.brivaroGetDeviceList();
        }
    }

    public void handleGetDeviceList(JSONObject jSONObject) {
        Log.e("ICVSSUserClient", "onBrivaroGetDeviceList:" + jSONObject);

        // A missing "bdylist" or "onlines" array is treated as length 0, so the loops below are
        // skipped.
        JSONArray bdyList = jSONObject.optJSONArray("bdylist");
        int bdyLength = bdyList == null ? 0 : bdyList.length();

        JSONArray onlines = jSONObject.optJSONArray("onlines");
        int onlinesLength = onlines == null ? 0 : onlines.length();

        // deviceList keeps the server's order, and idMap lets online entries be matched to devices
        // by bid.
        List<BrivaroDevice> deviceList = new ArrayList<>();
        Map<String, BrivaroDevice> idMap = new HashMap<>();
        Map<String, BrivaroDevice> nameMap = new HashMap<>();

        for (int i = 0; i < bdyLength; i++) {
            JSONObject bdy = bdyList.optJSONObject(i);
            String bid = bdy.optString("bid");
            if (TextUtils.isEmpty(bid)) {
                return;
            }
            String name = bdy.optString("name");
            String nick_name = bdy.optString("nick");
            final int role = bdy.optInt("role");
            BrivaroDevice device = new BrivaroDevice(bid, name, nick_name, role);

            deviceList.add(device);

            // If the same bid appears twice, idMap keeps the later device, but both stay in
            // deviceList, and only the later one can get online info.
            idMap.put(bid, device);
            nameMap.put(name, device);
        }

        // Example: bdylist [{bid:"A"},{bid:"B"}] and onlines [{bid:"B", status:1},{bid:"C"}] gives
        // B an Online with status 1. A keeps whatever its constructor set, and C is ignored
        // because it is not in idMap.
        for (int i = 0; i < onlinesLength; i++) {
            JSONObject online = onlines.optJSONObject(i);
            String bid = online.optString("bid");
            if (TextUtils.isEmpty(bid)) {
                return;
            }
            BrivaroDevice device = idMap.get(bid);
            // Online entries for devices not in bdylist are skipped without error.
            if (device != null) {
                String uid = online.optString("uid");
                final int remote_upgrade = online.optInt("remoteupg", 0);
                final int status = online.optInt("status", 0);
                String nid = online.optString("nid");
                BrivaroDevice.Online onLine = new BrivaroDevice.Online(bid, uid, remote_upgrade, status, nid);
                device.online = onLine;
            }
        }

        // An empty device list is reported as null rather than as an empty list, so listeners must
        // handle null.
        final DeviceListEvent2 getDeviceListEvent = new DeviceListEvent2(this.userName,
                deviceList.isEmpty() ? null : deviceList);
        Log.e("ICVSSUserClient", "onBrivaroGetDeviceList event:" + getDeviceListEvent);
        if(eventListener!=null) eventListener.onDeviceListResult(getDeviceListEvent);
    }

    /**
     * 获取设备的详细信息
     *
     * @param bid 已有设备ID
     */
    public void getDeviceInfo(String bid) {
        // Answered by a "deviceinfo_result" message, handled by handleGetDeviceInfo.
        if (userInstance != null) {
            userInstance.brivaroGetDeviceInfo(bid);
        }
    }

    private void handleGetDeviceInfo(JSONObject jSONObject) {
        Log.e("ICVSSUserClient", "onBrivaroGetDeviceInfo:" + jSONObject);

        // Every field is read leniently: a missing int becomes 0 and a missing string becomes an
        // empty string. A detail object is therefore built even from a sparse reply.
        String from = jSONObject.optString("from");
        String to = jSONObject.optString("to");
        int battery_level = jSONObject.optInt("battery_level");
        int battery_status = jSONObject.optInt("battery_status");
        int storage_total_size = jSONObject.optInt("storage_total_size");
        int storage_free_size = jSONObject.optInt("storage_free_size");
        String wifi_config = jSONObject.optString("wifi_config");
        int wifi_level = jSONObject.optInt("wifi_level");
        int alarm_enable = jSONObject.optInt("alarm_enable");
        int db_light_enable = jSONObject.optInt("db_light_enable");
        String hw_version = jSONObject.optString("hw_version");
        String sw_version = jSONObject.optString("sw_version");
        String sn = jSONObject.optString("sn");
        String doorbell_ring = jSONObject.optString("doorbell_ring");
        String doorbell_ringName = jSONObject.optString("doorbell_ring_name");

        // The constructor's arguments are positional; keep this order in step with
        // BrivaroDeviceDetail's parameter list.
        BrivaroDeviceDetail detail = new BrivaroDeviceDetail(from, to, battery_level, battery_status, storage_total_size,
                storage_free_size, wifi_config, wifi_level, alarm_enable,
                db_light_enable, hw_version, sw_version, sn, doorbell_ring, doorbell_ringName);

        final CatEyeDetailEvent getDeviceDetailEvent = new CatEyeDetailEvent(this.userName, detail);
        Log.e("ICVSSUserClient", "onBrivaroGetDeviceInfo:" + getDeviceDetailEvent);
        if(eventListener!=null) eventListener.onDeviceInfoResult(getDeviceDetailEvent);
    }

    /**
     * 设置设备别名的结果
     *
     * @param jSONObject JSONObject
     */
    private void handleSetDeviceNick(JSONObject jSONObject) {
        Log.e("ICVSSUserClient", "onBrivaroSetDeviceNick:" + jSONObject);

        // Only the result code is reported; the reply is not checked against any particular
        // device.
        int code = jSONObject.optInt("code");

        final SetNickResult setNickEvent = new SetNickResult(this.userName, code);
        Log.e("ICVSSUserClient", "onBrivaroSetDeviceNick:" + setNickEvent);
        if(eventListener!=null) eventListener.onSetNickResult(setNickEvent);
    }

    /**
     * 开关设备的红外使能
     *
     * @param bid  已有设备ID
     * @param mode 红外使能
     */
    public void setPirEnable(String bid, int mode) {
        if (userInstance != null) {
            userInstance.brivaroSetPirEnable(bid, mode);
        }
    }

    /**
     * Reply to setPirEnable; "result" carries the outcome, and "from" and "to" are passed through
     * unchanged.
     */
    private void handleSetPirEnable(JSONObject jSONObject) {
        Log.e("ICVSSUserClient", "onBrivaroSetPirEnable:" + jSONObject);

        String from = jSONObject.optString("from");
        int result = jSONObject.optInt("result");
        String to = jSONObject.optString("to");

        final BrivaroSetPirEnableEvent pirEnableEvent = new BrivaroSetPirEnableEvent(this.userName, from, result, to);
        Log.e("ICVSSUserClient", "onBrivaroSetPirEnable:" + pirEnableEvent);
        if(eventListener!=null) eventListener.onSetPirEnableResult(pirEnableEvent);
    }

    /**
     * 开关设备的门铃灯光
     *
     * @param bid    已有设备ID
     * @param enable 门铃灯光的开关
     */
    public void setDoorbellLight(String bid, int enable) {
        if (userInstance != null) {
            userInstance.brivaroSetDoorbellLight(bid, enable);
        }
    }

    /**
     * Reply to setDoorbellLight, with the same from/result/to shape as the other setting replies.
     */
    private void handleSetDoorbellLight(JSONObject jSONObject) {
        Log.e("ICVSSUserClient", "onBrivaroSetDoorbellLight:" + jSONObject);

        String from = jSONObject.optString("from");
        int result = jSONObject.optInt("result");
        String to = jSONObject.optString("to");

        final BrivaroSetDoorbellLightEvent doorbellLightEvent = new BrivaroSetDoorbellLightEvent(this.userName, from, result, to);
        Log.e("ICVSSUserClient", "onBrivaroSetDoorbellLight:" + doorbellLightEvent);
        if(eventListener!=null) eventListener.onSetDoorbellLightResult(doorbellLightEvent);
    }

    /**
     * The outcome arrives as "set_doorbell_ring_result"; changes made by other clients arrive as
     * "sync_doorbell_settings".
     */
    public void setDoorbellRingtone(String bid, int ringtoneValue) {
        if (userInstance != null) {
            userInstance.brivaroSetDoorbellRingtone(bid, ringtoneValue);
        }
    }

    /**
     * Reply to this client's own ringtone change.
     */
    private void handleSetDoorbellRingtone(JSONObject jSONObject) {
        Log.e("ICVSSUserClient", "onBrivaroSetDoorbellRingtone:" + jSONObject);

        String from = jSONObject.optString("from");
        int result = jSONObject.optInt("result");
        String to = jSONObject.optString("to");

        final BrivaroSetDoorbellRingtoneEvent setRingtoneEvent = new BrivaroSetDoorbellRingtoneEvent(this.userName, from, result, to);
        Log.e("ICVSSUserClient", "onBrivaroSetDoorbellRingtone:" + setRingtoneEvent);
        if(eventListener!=null) eventListener.onSetDoorbellRingtoneResult(setRingtoneEvent);
    }

    /**
     * Handles a settings sync that was not asked for by this client. It carries the current
     * ringtone and light flag rather than a result code.
     */
    private void handleSetDoorbellRingtoneByOther(JSONObject jSONObject) {
        Log.e("ICVSSUserClient", "onBrivaroSetDoorbellRingtoneByOther:" + jSONObject);

        String from = jSONObject.optString("from");
        int ringtone = jSONObject.optInt("ringtone");
        String to = jSONObject.optString("to");
        // The light flag travels with the ringtone, so one event can report both settings.
        int db_light_enable = jSONObject.optInt("db_light_enable");

        final DeviceSettingChangedEvent setRingtoneByOtherEvent = new DeviceSettingChangedEvent(
                this.userName, from, ringtone, to, db_light_enable);
        Log.e("ICVSSUserClient", "onBrivaroSetDoorbellRingtoneByOther:" + setRingtoneByOtherEvent);
        if(eventListener!=null) eventListener.onDoorbellRingtoneByOther(setRingtoneByOtherEvent);
    }

    /**
     * 读取设备Pir信息
     *
     * @param bid 已有设备ID
     */
    public void getDevicePirInfo(String bid) {
        if (userInstance != null) {
            userInstance.brivaroGetDevicePirInfo(bid);
        }
    }

    /**
     * Reply to getDevicePirInfo; it is parsed the same way as handleSetDevicePirInfo but wrapped
     * in a different event type.
     */
    private void handleGetDevicePirInfo(JSONObject jSONObject) {
        Log.e("ICVSSUserClient", "onBrivaroGetDevicePirInfo:" + jSONObject);

        int capture_num = jSONObject.optInt("capture_num");
        int format = jSONObject.optInt("format");
        String from = jSONObject.optString("from");
        // The "ringtone" value is stored in a variable named ringTime and passed in the ringtone
        // slot of BrivaroDevicePirInfo.
        int ringTime = jSONObject.optInt("ringtone");
        int sense_sensitivity = jSONObject.optInt("sense_sensitivity");
        int sense_time = jSONObject.optInt("sense_time");
        String to = jSONObject.optString("to");
        int volume = jSONObject.optInt("volume");

        BrivaroDevicePirInfo pirInfo = new BrivaroDevicePirInfo(capture_num,format,from,ringTime,sense_sensitivity,
                sense_time,to,volume);
        final AlarmParamsUpdateEvent getPirInfoEvent = new AlarmParamsUpdateEvent(this.userName, pirInfo);
        Log.e("ICVSSUserClient", "onBrivaroGetDevicePirInfo:" + getPirInfoEvent);
        if(eventListener!=null) eventListener.onDevicePirInfoResult(getPirInfoEvent);
    }

    /**
     * 设置设备Pir
     *
     * @param bid 已有设备ID
     */
    public void setDevicePirInfo(String bid, int capture_num, int format, int ringtone,
                                 int sense_sensitivity, int sense_time, int volume) {
        if (userInstance != null) {
            userInstance.brivaroSetDevicePirInfo(bid, capture_num, format, ringtone, sense_sensitivity, sense_time, volume);
        }
    }

    /**
     * Reply to setDevicePirInfo; the device echoes the full set of values, which are parsed like a
     * get reply.
     */
    private void handleSetDevicePirInfo(JSONObject jSONObject) {
        Log.e("ICVSSUserClient", "onBrivaroSetDevicePirInfo:" + jSONObject);

        int capture_num = jSONObject.optInt("capture_num");
        int format = jSONObject.optInt("format");
        String from = jSONObject.optString("from");
        int ringTime = jSONObject.optInt("ringtone");
        int sense_sensitivity = jSONObject.optInt("sense_sensitivity");
        int sense_time = jSONObject.optInt("sense_time");
        String to = jSONObject.optString("to");
        int volume = jSONObject.optInt("volume");

        BrivaroDevicePirInfo pirInfo = new BrivaroDevicePirInfo(capture_num,format,from,ringTime,sense_sensitivity,
                sense_time,to,volume);
        final AlarmParamsResultEvent setPirInfoEvent = new AlarmParamsResultEvent(this.userName, pirInfo);
        Log.e("ICVSSUserClient", "onBrivaroGetDevicePirInfo:" + setPirInfoEvent);
        if(eventListener!=null) eventListener.onSetPirInfoResult(setPirInfoEvent);
    }

    /**
     * 读取报警信息列表
     *
     * @param bid 已有设备ID
     */
    public void getAlarmMessageList(String bid, long start, long limit_time, int limit_size) {
        // start, limit_time and limit_size are passed to the SDK unchanged; the page comes back as
        // an "almlist" message.
        if (userInstance != null) {
            userInstance.brivaroGetAlarmMessageList(bid, start, limit_time, limit_size);
        }
    }

    public void handleGetAlarmMessageList(JSONObject jSONObject) {
        Log.e("ICVSSUserClient", "onBrivaroGetAlarmMessageList:" + jSONObject);

        // The paging values from the reply are copied as they are; missing ones become 0.
        int offset = jSONObject.optInt("offset");
        int limit = jSONObject.optInt("limit");
        int max = jSONObject.optInt("max");
        JSONArray alarms = jSONObject.optJSONArray("alarms");

        // Stays null when "alarms" is missing or empty, so the listener gets null instead of an
        // empty list.
        List<BrivaroAlarmMessage> alarmList = null;
        if (alarms != null && alarms.length() > 0) {
            int size = alarms.length();
            alarmList = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                JSONObject alarm = alarms.optJSONObject(i);
                // Elements that are not JSON objects are skipped, so the list can be shorter than
                // the array.
                if (alarm != null) {
                    String aid = alarm.optString("aid");
                    String bid = alarm.optString("bid");
                    long time = alarm.optLong("time");
                    long create = alarm.optLong("create");
                    int type = alarm.optInt("type");
                    String alarmDevSn = alarm.optString("alarmDevSn");
                    // fid and pvids each stay null when their array is missing or empty. Otherwise
                    // every element is copied, with non-string values turned into strings.
                    List<String> fid = null;
                    JSONArray fidArray = alarm.optJSONArray("fid");
                    if (fidArray != null && fidArray.length() > 0) {
                        int fidSize = fidArray.length();
                        fid = new ArrayList<>(fidSize);
                        for (int j = 0; j < fidSize; j++) {
                            fid.add(fidArray.optString(j));
                        }
                    }
                    List<String> pvids = null;
                    JSONArray pvidsArray = alarm.optJSONArray("pvid");
                    if (pvidsArray != null && pvidsArray.length() > 0) {
                        int pvidsSize = pvidsArray.length();
                        pvids = new ArrayList<>(pvidsSize);
                        for (int j = 0; j < pvidsSize; j++) {
                            pvids.add(pvidsArray.optString(j));
                        }
                    }

                    // Example: an alarm with fid ["f1"] and no "pvid" produces fid = ["f1"] and
                    // pvids = null.
                    BrivaroAlarmMessage alarmMessage = new BrivaroAlarmMessage(aid, bid, time, create, type, alarmDevSn, fid, pvids);
                    alarmList.add(alarmMessage);
                }
            }
        }

        final AlarmListResult getAlarmMessageListEvent = new AlarmListResult(this.userName, offset, limit, max, alarmList);
        Log.e("ICVSSUserClient", "onBrivaroGetAlarmMessageList:" + getAlarmMessageListEvent);
        if(eventListener!=null) eventListener.onAlarmListResult(getAlarmMessageListEvent);
    }

    /**
     * 获取缩略图URL
     *
     * @param bid 已有设备ID
     * @param fid 获取URL的记录id
     */
    public URL getThumbUrl(String bid, String fid) {
        // Returns null when there is no user instance; the URL is built by the SDK from the device
        // id and file id.
        return userInstance == null ? null : userInstance.brivaroGetThumbUrl(bid, fid);
    }

    /**
     * 获取报警文件URL
     *
     * @param bid 已有设备ID
     * @param fid 获取URL的记录id
     */
    public URL getAlarmfileUrl(String bid, String fid) {
        // Same null rule as getThumbUrl, but for the alarm file itself.
        return userInstance == null ? null : userInstance.brivaroGetAlarmfileUrl(bid, fid);
    }

    /**
     * 删除报警记录
     *
     * @param bid   已有设备ID
     * @param del_n 需要删除的记录
     * @param flags 删除模式
     */
    public void delAlarmMessage(String bid, String[] del_n, int flags) {
        // The result arrives as a "delalm" message; the meaning of flags is left to the SDK.
        if (userInstance != null) {
            userInstance.brivaroDelAlarmMessage(bid, del_n, flags);
        }
    }

    private void handleDelAlarmMessage(JSONObject jSONObject) {
        Log.e("ICVSSUserClient", "onBrivaroDelAlarmMessage:" + jSONObject);

        // del_no and code are reported as received; missing values become 0.
        int del_no = jSONObject.optInt("del_no");
        int code = jSONObject.optInt("code");

        final BrivaroDelAlarmMessageEvent delAlarmMessageEvent = new BrivaroDelAlarmMessageEvent(this.userName, del_no, code);
        Log.e("ICVSSUserClient", "onBrivaroDelAlarmMessage:" + delAlarmMessageEvent);
        if(eventListener!=null) eventListener.onDelAlarmResult(delAlarmMessageEvent);
    }

    /**
     * 读取门铃响铃记录
     *
     * @param bid 已有设备ID
     */
    public void getRingRecordList(String bid, long start, long limit_time, int limit_size) {
        // Answered by a "ringlist" message, parsed by handleGetRingRecordList.
        if (userInstance != null) {
            userInstance.brivaroGetRingRecordList(bid, start, limit_time, limit_size);
        }
    }

    public void handleGetRingRecordList(JSONObject jSONObject) {
        Log.e("ICVSSUserClient", "onBrivaroGetRingRecordList:" + jSONObject);

        int offset = jSONObject.optInt("offset");
        int limit = jSONObject.optInt("limit");
        int max = jSONObject.optInt("max");
        JSONArray rings = jSONObject.optJSONArray("rings");

        // Same rules as the alarm list: null when "rings" is missing or empty, and non-object
        // elements are skipped.
        List<BrivaroRingRecord> ringList = null;
        if (rings != null && rings.length() > 0) {
            int size = rings.length();
            ringList = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                JSONObject ring = rings.optJSONObject(i);
                if (ring != null) {
                    long ringtime = ring.optLong("ringtime");
                    String rbid = ring.optString("bid");
                    String rfid = ring.optString("fid");
                    BrivaroRingRecord ringRecord = new BrivaroRingRecord(ringtime, rbid, rfid);
                    ringList.add(ringRecord);
                }
            }
        }

        final RecordListEvent getRingRecordListEvent = new RecordListEvent(this.userName, offset, limit, max, ringList);
        Log.e("ICVSSUserClient", "onBrivaroGetRingRecordList:" + getRingRecordListEvent);
        if(eventListener!=null) eventListener.onRingListResult(getRingRecordListEvent);
    }

    /**
     * 获取门铃响铃记录图片
     *
     * @param bid 已有设备ID
     * @param fid 获取URL的记录id
     */
    public URL getRingPicture(String bid, String fid) {
        // Returns null without a user instance; otherwise the SDK builds the picture URL.
        return userInstance == null ? null : userInstance.brivaroGetRingPicture(bid, fid);
    }

    /**
     * 删除门铃响铃记录
     *
     * @param bid   已有设备ID
     * @param del_n 需要删除的记录
     * @param flags 删除模式
     */
    public void delRingRecord(String bid, String[] del_n, int flags) {
        // The result arrives as a "delring" message.
        if (userInstance != null) {
            userInstance.brivaroDelRingRecord(bid, del_n, flags);
        }
    }

    /**
     * Mirrors handleDelAlarmMessage, for ring records.
     */
    private void handleDelRingRecord(JSONObject jSONObject) {
        Log.e("ICVSSUserClient", "onBrivaroDelRingRecord:" + jSONObject);

        int del_no = jSONObject.optInt("del_no");
        int code = jSONObject.optInt("code");

        final BrivaroDelRingRecordEvent delRingRecordEvent = new BrivaroDelRingRecordEvent(this.userName, del_no, code);
        Log.e("ICVSSUserClient", "onBrivaroDelRingRecord:" + delRingRecordEvent);
        if(eventListener!=null) eventListener.onDelRingResult(delRingRecordEvent);
    }

    /**
     * 向某个猫眼发起媒体呼叫
     *
     * @param bid     已有设备ID
     * @param surface 显示画面的Surface
     * @return 呼叫实例ID
     */
    public String openCall(String bid, Surface surface) {
        // Returns the call instance id from the SDK, or null when there is no user instance. Video
        // for the call is drawn on the given Surface.
        return userInstance == null ? null : userInstance.brivaroOpenCall(bid, surface);
    }

    /**
     * 关闭呼叫
     */
    public void closeCall(String bid) {
        // Call state changes come back as "call" messages, handled by handleCloseCall.
        if (userInstance != null) {
            userInstance.brivaroCloseCall(bid);
        }
    }

    public void handleCloseCall(JSONObject jSONObject) {
        Log.e("ICVSSUserClient", "onBrivaroCloseCall:" + jSONObject);
        // The state string is passed to the listener as is, so the listener must tell open from
        // closed states itself.
        String state = jSONObject.optString("state");
        String from = jSONObject.optString("from");
        String to = jSONObject.optString("to");
        String sid = jSONObject.optString("sid");

        final BrivaroCallEvent callEvent = new BrivaroCallEvent(this.userName, state, from, to, sid);
        Log.e("ICVSSUserClient", "onBrivaroCloseCall:" + callEvent);
        if(eventListener!=null) eventListener.onCallClosed(callEvent);

        if ("open".equalsIgnoreCase(state)) {
        }
    }

    /**
     * 主动触发抓拍图片
     *
     * @param mode_flags 抓拍模式
     * @param bid        已有设备ID
     */
    public void snapCapture(int mode_flags, String bid) {
        // Only forwards the request; no reply handler is registered for a capture result.
        if (userInstance != null) {
            userInstance.brivaroSnapCapture(mode_flags, bid);
        }
    }

    /**
     * 配置音频播放使能
     */
    public void setAudioPlayEnable(boolean enable, String bid) {
        // Toggles audio playback for the call to bid; there is no reply handler.
        if (userInstance != null) {
            userInstance.brivaroAudioPlayEnable(enable, bid);
        }
    }

    /**
     * 配置音频录音使能
     */
    public void setAudioRecordEnable(boolean enable, String bid) {
        // Toggles the audio recording direction for the call to bid; there is no reply handler.
        if (userInstance != null) {
            userInstance.brivaroAudioRecordEnable(enable, bid);
        }
    }

    /**
     * 重启设备
     *
     * @param bid 已有设备ID
     */
    public void restartDevice(String bid) {
        // The outcome arrives as "restart_device_result".
        if (userInstance != null) {
            userInstance.brivaroRestartDevice(bid);
        }
    }

    /**
     * Same from/result/to shape as the other device command replies.
     */
    private void handleRestartDevice(JSONObject jSONObject) {
        Log.e("ICVSSUserClient", "onBrivaroRestartDevice:" + jSONObject);

        String from = jSONObject.optString("from");
        int result = jSONObject.optInt("result");
        String to = jSONObject.optString("to");

        final BrivaroRestartDeviceEvent restartDeviceEvent = new BrivaroRestartDeviceEvent(this.userName, from, result, to);
        Log.e("ICVSSUserClient", "onBrivaroRestartDevice:" + restartDeviceEvent);
        if(eventListener!=null) eventListener.onRestartDeviceResult(restartDeviceEvent);
    }

    /**
     * Triggered by "upload_log_done". No request method in this class starts a log upload, so the
     * message is only received here.
     */
    private void handleDeviceLogUpload(JSONObject jSONObject) {
        Log.e("ICVSSUserClient", "onBrivaroDeviceLogUpload:" + jSONObject);

        String from = jSONObject.optString("from");
        int result = jSONObject.optInt("result");
        String to = jSONObject.optString("to");

        final DeviceLogUploadResult logUploadEvent = new DeviceLogUploadResult(this.userName, from, result, to);
        Log.e("ICVSSUserClient", "onBrivaroDeviceLogUpload:" + logUploadEvent);
        if(eventListener!=null) eventListener.onDeviceLogUploadResult(logUploadEvent);
    }

    /**
     * 获取sdk版本号
     */
    public String getSdkVersion() {
        // Returns null when there is no user instance.
        return userInstance == null ? null : userInstance.getBrivaroSdkVersion();
    }

    /**
     * 升级设备
     *
     * @param bid 已有设备ID
     */
    public void upgradeDevice(String bid) {
        // The outcome, including battery and storage checks, arrives as "upgrade_result".
        if (userInstance != null) {
            userInstance.brivaroUpgradeDevice(bid);
        }
    }

    private void handleUpgradeDevice(JSONObject jSONObject) {
        Log.e("ICVSSUserClient", "onBrivaroUpgradeDevice:" + jSONObject);

        // cur_ and enough_ values for battery and storage travel together, so the listener can
        // explain a refused upgrade; missing values become 0.
        String from = jSONObject.optString("from");
        String to = jSONObject.optString("to");
        int cur_battery = jSONObject.optInt("cur_battery");
        int enough_battery = jSONObject.optInt("enough_battery");
        int cur_storage = jSONObject.optInt("cur_storage");
        int enough_storage = jSONObject.optInt("enough_storage");
        int result = jSONObject.optInt("result");

        final BrivaroUpgradeDeviceEvent upgradeDeviceEvent = new BrivaroUpgradeDeviceEvent(this.userName, from, to, cur_battery,
                enough_battery, cur_storage, enough_storage, result);
        Log.e("ICVSSUserClient", "onBrivaroUpgradeDevice:" + upgradeDeviceEvent);
        if(eventListener!=null) eventListener.onUpgradeDeviceResult(upgradeDeviceEvent);
    }



    /**
     * One callback per reply kind handled above, each receiving the event built by its handler.
     * Calls come from whichever thread the SDK delivers messages on.
     */
    public interface EventListener {
        /**
         * Called after loggedIn has already been updated for a successful login.
         */
        void onLoginResult(AccountEvent event);

        //设备添加
        void onAddBdyRequest(AddBdyRequest request);

        /**
         * Its event's device is set only when the added device's online entry matched.
         */
        void onDeviceAddAck(BrivaroAckAddRespEvent addRespEvent);

        //设备删除
        void onDelDeviceResult(BrivaroDelDeviceEvent event);

        void onDeviceRemovedByOther(com.brirebex.smarthome.cateyeplugin.event.CatEyeDeletedEvent event);


        /**
         * The device list in this event may be null when no devices were returned.
         */
        void onDeviceListResult(DeviceListEvent2 event);

        void onDeviceInfoResult(CatEyeDetailEvent event);

        void onSetNickResult(SetNickResult event);


        void onSetPirEnableResult(BrivaroSetPirEnableEvent event);

        void onSetDoorbellLightResult(BrivaroSetDoorbellLightEvent event);

        void onSetDoorbellRingtoneResult(BrivaroSetDoorbellRingtoneEvent event);

        /**
         * Fired for settings changes that this client did not request.
         */
        void onDoorbellRingtoneByOther(DeviceSettingChangedEvent event);


        void onDevicePirInfoResult(AlarmParamsUpdateEvent event);

        void onSetPirInfoResult(AlarmParamsResultEvent event);


        /**
         * The alarm list in the event is null when the page had no alarms.
         */
        void onAlarmListResult(AlarmListResult event);

        void onDelAlarmResult(BrivaroDelAlarmMessageEvent event);


        void onRingListResult(RecordListEvent event);

        void onDelRingResult(BrivaroDelRingRecordEvent event);


        /**
         * Called for every "call" message, not only for closes.
         */
        void onCallClosed(BrivaroCallEvent event);

        void onRestartDeviceResult(BrivaroRestartDeviceEvent event);

        void onDeviceLogUploadResult(com.brirebex.smarthome.cateyeplugin.event.DeviceLogUploadResult event);

        void onUpgradeDeviceResult(BrivaroUpgradeDeviceEvent event);

        /**
         * Called from onDisconnect with the core's error code; loggedIn is not changed here.
         */
        void onDisconnect2(DisconnectEvent event);
    }
}
