/*
 * Shows one cat eye's online state and details and links to its record and settings screens.
 * isCatEyeDevice checks a DeviceUUIDInfo and starts this screen with the account name (uname) and
 * device name (nid), and onCreate closes the screen without both. The device is first taken from a
 * cached lookup. Then the client for the account logs in if needed and asks for the device list.
 * RxBus events tagged "cateye" bring back login results, the list, the detail and deletions, each
 * filtered by account and device. Matching the list by nid yields the device and its bid
 * (BrivaroDevice.deviceId), which the detail request and the settings screen need.
 */
package com.brirebex.smarthome.wifiapp.cateye.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.cateyeplugin.ICVSSUserClient;
import com.brirebex.smarthome.cateyeplugin.event.AccountEvent;
import com.brirebex.smarthome.cateyeplugin.event.BrivaroDelDeviceEvent;
import com.brirebex.smarthome.cateyeplugin.event.CatEyeDeletedEvent;
import com.brirebex.smarthome.cateyeplugin.event.CatEyeDetailEvent;
import com.brirebex.smarthome.cateyeplugin.event.DeviceListEvent2;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevice;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDeviceDetail;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.cateye.record.alarm.CatEyeAlarmRecordActivity;
import com.brirebex.smarthome.wifiapp.cateye.record.captrue.CatEyeCaptrueActivity;
import com.brirebex.smarthome.wifiapp.cateye.record.ring.CatEyeRingRecordActivity;
import com.brirebex.smarthome.wifiapp.cateye.setting.CatEyeDeviceSettingActivity;

import java.util.List;

/**
 * 猫眼设备主页: 设备的在线状态和详细信息, 由此进入报警记录、门铃记录、抓拍图片和设置
 */
public class CatEyeDeviceActivity extends BaseActivity {

    String userName; //猫眼账户名 -- uname
    String deviceId; //设备名 -- nid
    /**
     * Null until it is found in the cached lookup or in a device list. Its deviceId is the bid,
     * not the nid held in this class's deviceId.
     */
    BrivaroDevice device;
    /**
     * Latest detail for this device. It stays null until a matching CatEyeDetailEvent arrives and
     * is passed to the settings screen as it is, null included.
     */
    BrivaroDeviceDetail deviceDetail;

    TextView stateTv;
    TextView infoTv;

    private ICVSSUserClient cateyeClient;

    /**
     * Opens the home of a cat eye and returns true. A device that is no cat eye, or lacks its
     * cat-eye account (directuser) or name, returns false and opens nothing.
     */
    public static boolean isCatEyeDevice(Context context, DeviceUUIDInfo info) {
        // Only ATARW3A1 devices qualify, and missing parts of info give false rather than
        // throwing.
        if (info == null || info.uuidaInfo == null || info.deviceInfo == null
                || info.uuidaInfo.uuida != UUIDA.ATARW3A1) {
            return false;
        }
        String uname = info.deviceInfo.directuser();
        String nid = info.uuidaInfo.cateyeBdyName();
        if (TextUtils.isEmpty(uname) || TextUtils.isEmpty(nid)) {
            return false;
        }
        // The extras keys are the ones onCreate reads back.
        Intent intent = new Intent(context, CatEyeDeviceActivity.class);
        intent.putExtra("uname", uname);
        intent.putExtra("nid", nid);
        intent.putExtra("title", info.deviceInfo.deviceName());
        context.startActivity(intent);
        return true;
    }

    @Override
    public String getUuid() {
        // Null when there is no nid, as when onCreate finished early; otherwise the ATARW3A1
        // prefix is joined to the nid.
        return TextUtils.isEmpty(deviceId) ? null : UUIDA.ATARW3A1.prefix + deviceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userName = bundle.getString("uname");
            deviceId = bundle.getString("nid");
        }
        // Both names come from the bundle, so once this check passes the bundle is non-null and
        // reading the title below can't fail on null.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(deviceId)) {
            finish();
            return;
        }

        setContentView(R.layout.cateye_activity_device_main);
        String title = bundle.getString("title");
        setToolbarTitle(TextUtils.isEmpty(title) ? deviceId : title);
        initViews();

        // Registered before the login or list requests below, so their answering events reach this
        // screen.
        RxBusHelper.register2(this);

        // The cached list gives the device at once; the list is fetched anyway to get its state.
        device = getRoomManager().findByBdyName(deviceId);
        // Needs stateTv, so it must come after initViews.
        showDeviceState();
        cateyeClient = getDeviceManager().getDeviceManager().getOrCreateClient(userName);
        // When already logged in, the list is asked for now; otherwise the AccountEvent handler
        // asks for it once login succeeds.
        if (cateyeClient.isLogin()) {
            cateyeClient.getDeviceList();
        } else {
            cateyeClient.login(this);
        }
    }

    @Override
    protected void onResume() {
        // On the first resume cateyeClient is already set, so the detail is requested at once if
        // the cached lookup found the device; otherwise the device-list handler requests it.
        super.onResume();
        // Settings may have been changed on the settings screen, so the detail is fetched again.
        requestDetail();
    }

    @Override
    protected void onDestroy() {
        RxBusHelper.unregister2(this);
        super.onDestroy();
    }

    private void initViews() {
        stateTv = (TextView) findViewById(R.id.stateTv);
        infoTv = (TextView) findViewById(R.id.infoTv);

        findViewById(R.id.alarmRecordView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CatEyeAlarmRecordActivity.start(CatEyeDeviceActivity.this, deviceId, userName, device);
            }
        });
        findViewById(R.id.ringRecordView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CatEyeRingRecordActivity.start(CatEyeDeviceActivity.this, deviceId, userName, device);
            }
        });
        findViewById(R.id.captrueView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the record screens, the capture screen gets no device or account.
                CatEyeCaptrueActivity.start3(CatEyeDeviceActivity.this);
            }
        });
        findViewById(R.id.settingView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings screen needs the device's bid, which only the device list gives.
                if (device == null) {
                    showShortToast("正在获取设备信息,请稍等");
                } else {
                    CatEyeDeviceSettingActivity.start(CatEyeDeviceActivity.this, userName, deviceId,
                            device.deviceId, device, deviceDetail, null);
                }
            }
        });
    }

    private void showDeviceState() {
        if (device == null) {
            stateTv.setText("正在获取设备信息...");
        } else {
            stateTv.setText(device.isOnline() ? "在线" : "离线");
        }
    }

    private void requestDetail() {
        // The request needs the bid, so nothing is sent until the device is known. onResume and
        // the list handler both call this.
        if (cateyeClient != null && device != null) {
            cateyeClient.getDeviceInfo(device.deviceId);
        }
    }

    private boolean isThisDevice(String bid) {
        // False while the device is unknown, so detail and deletion events that arrive before the
        // list are ignored.
        return device != null && device.deviceId != null && device.deviceId.equals(bid);
    }

    @Subscribe(tags = {@Tag("cateye")})
    public void onEvent(AccountEvent event) {
        // userName is never empty when events arrive, because onCreate registers only after
        // checking it.
        if (event.isSuccess() && userName.equals(event.userName)) {
            cateyeClient.getDeviceList();
        }
    }

    @Subscribe(tags = {@Tag("cateye")})
    public void onEvent(DeviceListEvent2 event) {
        if (!userName.equals(event.userName)) {
            return;
        }
        List<BrivaroDevice> devices = event.devices;
        if (devices != null) {
            for (BrivaroDevice d : devices) {
                // The list is matched by nid (bdyName). The first match replaces any cached
                // device, then its state is shown and its detail requested. A list without this
                // device leaves the device unchanged.
                if (deviceId.equals(d.bdyName)) {
                    device = d;
                    showDeviceState();
                    requestDetail();
                    return;
                }
            }
        }
    }

    @Subscribe(tags = {@Tag("cateye")})
    public void onEvent(CatEyeDetailEvent event) {
        // Detail is matched by its sender (from) against the bid, not the nid.
        if (event.detail != null && userName.equals(event.userName) && isThisDevice(event.detail.from)) {
            deviceDetail = event.detail;
            infoTv.setText(deviceDetail.toDisplayString(deviceId, cateyeClient.getSdkVersion()));
        }
    }

    @Subscribe(tags = {@Tag("cateye")})
    public void onEvent(CatEyeDeletedEvent event) {
        // A deletion by another client always ends the screen, while BrivaroDelDeviceEvent below
        // ends it only when the delete succeeded.
        if (isThisDevice(event.deviceId)) {
            showShortToast("设备已被其他客户端删除");
            finish();
        }
    }

    @Subscribe(tags = {@Tag("cateye")})
    public void onEvent(BrivaroDelDeviceEvent event) {
        if (isThisDevice(event.deviceId) && event.isSuccess()) {
            showShortToast("设备已被删除");
            finish();
        }
    }
}
