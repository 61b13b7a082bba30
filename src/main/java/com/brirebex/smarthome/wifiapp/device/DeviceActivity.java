/*
 * Shows the detail screen for one smart-home device and holds the static entry points that decide
 * whether a device opens here at all. openDeviceDetail checks the share state and sends some
 * device types to other screens; the rest start this activity with feedId and uuid extras.
 * onCreate reloads the device from the cache, picks a content fragment from its UUIDA type and an
 * optional extra, and takes its data source from that fragment. The options menu, built from the
 * type and master status, leads to unbinding, reboot, reset, firmware query and update, the push
 * toggle and an admin lookup, each sent through the device scene service with results on the main
 * thread. Bus events close the screen, retitle it, rebuild the menu or feed stream values, and
 * softVersion links an issued update to the version report that ends it.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DeviceAdminRequest;
import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.DeviceDisbindRequest;
import com.brirebex.smarthome.base.entity.http.DeviceDisbindResponse;
import com.brirebex.smarthome.base.entity.http.DeviceSoftversionIssueResponse;
import com.brirebex.smarthome.base.entity.http.DeviceSoftversionQueryRequest;
import com.brirebex.smarthome.base.entity.http.DeviceSoftversionQueryResponse;
import com.brirebex.smarthome.base.event.DeviceDisbindEvent;
import com.brirebex.smarthome.base.event.DeviceInfoRefreshEvent;
import com.brirebex.smarthome.base.event.DisShareActivityFinishEvent;
import com.brirebex.smarthome.base.event.HaveNewMessageEvent;
import com.brirebex.smarthome.base.event.ZoneChangeEvent;
import com.brirebex.smarthome.base.model.DeviceVaildAccessInfo;
import com.brirebex.smarthome.base.util.FragmentUtils;
import com.brirebex.smarthome.base.util.WifiLog;
import com.brirebex.smarthome.device.VersionUtils;
import com.brirebex.smarthome.device.DeviceConstants;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.BaseAppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.DeviceInfoManager;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.cateye.main.CatEyeDeviceActivity;
import com.brirebex.smarthome.wifiapp.device.fragment.DeviceErrorFragment;
import com.brirebex.smarthome.wifiapp.device.controlcenter.voice.VoiceFragment;
import com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee.ControlCenterZigbeeFragment;
import com.brirebex.smarthome.wifiapp.device.curtain.CurtainFragment;
import com.brirebex.smarthome.wifiapp.device.d.UnknownDeviceFragment;
import com.brirebex.smarthome.wifiapp.device.doorlock.DoorLockFragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevListActivity;
import com.brirebex.smarthome.wifiapp.device.musicpad.MusicPadFragment;
import com.brirebex.smarthome.wifiapp.device.rollershutters.RollerShuttersFragment;
import com.brirebex.smarthome.wifiapp.device.sceneswitch.SceneSwitchFragment;
import com.brirebex.smarthome.wifiapp.device.sceneswitch.s1.SwitchS1Fragment;
import com.brirebex.smarthome.wifiapp.device.sceneswitch.switchs2.SwitchS2Fragment;
import com.brirebex.smarthome.wifiapp.device.sceneswitch.slotpresenter.SwitchS3Fragment;
import com.brirebex.smarthome.wifiapp.device.sceneswitch.scene.SwitchS4Fragment;
import com.brirebex.smarthome.wifiapp.device.sensorgaslel.SensorGasLELFragment;
import com.brirebex.smarthome.wifiapp.device.sensorhuman.SensorHumanFragment;
import com.brirebex.smarthome.wifiapp.device.sensorpm.SensorPmFragment;
import com.brirebex.smarthome.wifiapp.device.sensorpm.pmchart.SensorPmChartFragment;
import com.brirebex.smarthome.wifiapp.device.sensorpm.tempchart.SensorTempChartFragment;
import com.brirebex.smarthome.wifiapp.device.slidingwindow.SlidingWindowFragment;
import com.brirebex.smarthome.wifiapp.device.slot.SlotFragment;
import com.brirebex.smarthome.wifiapp.device.switches1.Switches1Fragment;
import com.brirebex.smarthome.wifiapp.device.switches2.Switches2Fragment;
import com.brirebex.smarthome.wifiapp.device.switches3.Switches3Fragment;
import com.brirebex.smarthome.wifiapp.main.mydevice.addzone.AddZoneActivity;
import com.brirebex.smarthome.wifiapp.main.mydevice.addzone.ZoneIconCatalog;
import com.brirebex.smarthome.wifiapp.smartcamera.VideoPlayActivity;
import com.brirebex.smarthome.wifiapp.smartlink.BindDeviceWifiSmartlinkActivity;

import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceActivity extends BaseActivity implements KeyEventHandler {

    /**
     * Stores the handler that onKey forwards volume and mute keys to; setting null returns every
     * key to default handling.
     */
    @Override
    public void setKeyListener(KeyEventHandler listener) {
        this.keyHandler = listener;
    }

    /*
     * 处理设备相关按键事件
     */
    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        // With no handler, every key goes to the base class. The call has to be super.onKeyDown:
        // this class overrides onKeyDown to call onKey, so an unqualified onKeyDown here would
        // recurse without end.
        if (keyHandler == null) {
            return super.onKeyDown(keyCode, event);
        }
        // Forwarded keys report consumed whatever the handler does, so the platform does not also
        // act on them, for example by changing the volume.
        boolean consumed = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case 0xa4: //mute
                keyHandler.onKey(keyCode, event);
                break;
            default:
                // Any other key is left to the base class, whose answer is returned.
                consumed = super.onKeyDown(keyCode, event);
                break;
        }
        return consumed;
    }

    /**
     * Looks the device up by serial in the application's device cache and opens it. If the cache
     * has no entry, openDeviceDetail receives null and returns false.
     */
    public static boolean openDevice(Context context, String sn) {
        DeviceInfoManager manager = AppApplication.getInstance().getDeviceCache();
        return openDeviceDetail(context, manager.getDeviceBySn(sn));
    }

    /**
     * Unbinds a device while a screen other than a DeviceActivity may be showing;
     * onDeleteOutdatedConfirmed calls it. A missing activity, device info, device id or token
     * makes it return without sending a request or showing a message.
     */
    private static void deleteDevice(BaseActivity activity, DeviceUUIDInfo info) {
        if (activity == null || info == null || info.deviceInfo == null) {
            return;
        }
        String deviceId = info.deviceInfo.deviceId();
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        AppApplication application = AppApplication.getInstance();

        String token = application.getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }

        Observable<DeviceDisbindResponse> observable;
        DeviceSceneService sceneService = application.getAppComponent().getDeviceSceneService();
        DeviceDisbindRequest request = new DeviceDisbindRequest(deviceId);
        Log.e("DeviceActivity", request + "");
        observable = sceneService.disbindDevice(token, request);
        // The request runs on the IO scheduler and results arrive on the main thread. doOnNext
        // runs before the subscriber's result callback, so the handler built from deviceId sees
        // each response first. Binding to the activity's DESTROY event drops the result if that
        // screen closes first.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(DisbindTaskHandler.create(deviceId))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(DisbindAction.create(activity), ErrorHandlerAction.create(activity));
    }

    public static boolean openDeviceDetail(Context context, DeviceUUIDInfo info) {
        // Returns true whenever the request was handled, including by a toast or a dialog, and
        // false only when nothing could be opened.
        boolean handled = false;
        if (info == null || info.deviceInfo == null) {
            return handled;
        }
        // An empty uuid skips every check below and returns false, because both the access lookup
        // and this activity need it.
        String uuid = info.deviceInfo.uuid();
        if (!TextUtils.isEmpty(uuid)) {
            // 检查子账号有效性
            DeviceVaildAccessInfo accessInfo = BaseAppDevicesPresenter.getInstance().getAccessInfo(uuid);
            if (accessInfo != null) {
                // States other than 2 and 3 fall through, and the device opens normally below.
                switch (accessInfo.vaildState) {
                    case 2: // 未生效
                        Toast.makeText(context, R.string.device_share_not_yet_tips, Toast.LENGTH_LONG).show();
                        return true;
                    case 3:
                        // 超期，提供删除功能
                        if (context instanceof BaseActivity) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setMessage(R.string.device_share_outdate_tips_del);
                            builder.setPositiveButton(R.string.delete, InfoClickListener.create(context, info));
                            builder.setNegativeButton(R.string.cancel, DismissDialogClickListener.getInstance());
                            builder.create().show();
                        } else {
                            // 提示超期信息
                            Toast.makeText(context, R.string.device_share_outdate_tips, Toast.LENGTH_LONG).show();
                        }
                        return true;
                }
            }

            // Without uuidaInfo the type routing is skipped and the device goes straight to this
            // activity.
            if (info.uuidaInfo != null) {
                UUIDA deviceUuid = info.uuidaInfo.uuida;

                // ATARW3A1 goes to the cat-eye screen when CatEyeDeviceActivity accepts it. If it
                // does not, control falls through to startDevice, where onCreate shows the error
                // page for that type.
                if (deviceUuid == UUIDA.ATARW3A1) {
                    if (CatEyeDeviceActivity.isCatEyeDevice(context, info)) {
                        return true;
                    }
                } else {
                    // ATARW2A1 never reaches this activity from here: the result of
                    // IrcDevListActivity.startForDevice is returned as is, even when it is false.
                    if (deviceUuid == UUIDA.ATARW2A1) {
                        return IrcDevListActivity.startForDevice(context, info);
                    }

                    // 判断是否支持视频播放
                    if (VideoPlayActivity.startPlayIfSupported(context, info)) {
                        return true;
                    }
                }
            }

            // Example: a device with vaildState 1 and type ATARZ1A1 passes every check above,
            // opens here with its feedId and uuid, and onCreate shows SlotFragment.
            return DeviceActivity.startDevice(context, info.deviceInfo.feedId(), info.deviceInfo.uuid());
        }
        return handled;
    }

    /**
     * Each shorter overload passes null for the extra or the bind type it lacks.
     */
    private static boolean startDevice(Context context, long feedId, String uuid) {
        return startDevice(context, feedId, uuid, null, null);
    }

    public static boolean startDevice(Context context, long feedId, String uuid, String other) {
        return startDevice(context, feedId, uuid, other, null);
    }

    public static boolean startDevice(Context context, long feedId, String uuid, UUIDA bindUuida) {
        return startDevice(context, feedId, uuid, null, bindUuida);
    }

    /**
     * Builds the intent that initFromIntent reads. The extra keys written here must match the keys
     * read there.
     */
    public static boolean startDevice(Context context, long feedId, String uuid, String other, UUIDA bindUuida) {
        boolean handled = false;
        // The Activity check means startActivity is called only from an activity context, where no
        // new-task flag is needed. For any other context, or an empty uuid, nothing starts and
        // false is returned.
        if (context != null && context instanceof Activity && !TextUtils.isEmpty(uuid)) {
            Intent intent = new Intent(context, DeviceActivity.class);
            intent.putExtra("feedId", feedId);
            intent.putExtra("uuid", uuid);
            if (!TextUtils.isEmpty(other)) {
                // 同一设备的不同界面共用此activity，用otherExtra区分
                intent.putExtra("otherExtra", other);
            }
            if (bindUuida != null) {
                // The type travels as its enum name, and initFromIntent turns it back with
                // UUIDA.valueOf, so only names of existing constants can be passed.
                intent.putExtra("bindUUIDA", bindUuida.name());
            }
            context.startActivity(intent);
            handled = true;
        }
        return handled;
    }

    /**
     * feedId and uuid identify the shown device and are copied from the intent. feedId keys
     * control and version requests, and uuid keys the device cache and bus events.
     */
    long feedId;

    String uuid;

    /**
     * Selects a sub-screen for device types that have several, such as "temp_humi" or "pm_chart";
     * null when the intent carried none.
     */
    String extra;

    /**
     * Cache entry for the device; it is non-null once onCreate gets past initFromIntent.
     */
    DeviceUUIDInfo deviceUUIDInfo;

    /**
     * Optional type from the intent, handed only to ControlCenterZigbeeFragment.
     */
    UUIDA bindUuida;

    /**
     * Data source returned by the content fragment in onCreate, for both new and restored
     * fragments.
     */
    DeviceContract.DeviceTimerSource devicePresenter;

    /**
     * Carries out the rename request for this screen.
     */
    DeviceOperations deviceHelper;

    /**
     * Progress dialog for the delete started in onDeleteConfirmed; showDeleteProgress replaces it
     * and hideDeleteProgress dismisses it.
     */
    private ProgressDialog deleteDialog;

    @Subscribe
    public void onEvent(DisShareActivityFinishEvent event) {
        // Finishes only when the event's share message names this device's uuid. Events for other
        // devices, or with no uuid on either side, are ignored.
        if (event != null && event.msgData != null) {
            // 收到退出页面事件通知
            if (!TextUtils.isEmpty(uuid) && event.msgData.getSubShareMessage().uuid != null) {
                // 判断event中的设备是否是当前设备
                if (event.msgData.getSubShareMessage().uuid.equals(uuid)) {
                    finish();
                }
            }
        }
    }

    /**
     * Returns true only when the intent has a feedId extra and its uuid extra matches a device
     * cache entry; the cache lookup uses the uuid as its serial. On success, absent optional
     * extras are reset to null so no value from an earlier read survives.
     */
    private boolean initFromIntent() {
        boolean ready = false;

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey("feedId")) {
                feedId = bundle.getLong("feedId");
                uuid = bundle.getString("uuid");
                deviceUUIDInfo = getCvaManager().getDeviceBySn(uuid);
                if (deviceUUIDInfo != null) {
                    if (bundle.containsKey("otherExtra")) {
                        this.extra = bundle.getString("otherExtra");
                    } else {
                        this.extra = null;
                    }
                    if (bundle.containsKey("bindUUIDA")) {
                        this.bindUuida = UUIDA.valueOf(bundle.getString("bindUUIDA"));
                    } else {
                        bindUuida = null;
                    }
                    ready = true;
                }
            }
        }
        return ready;
    }

    @Subscribe
    public void onEvent(DeviceInfoRefreshEvent event) {
        // Sets the title from any refresh event that carries a name.
        if (event != null && event.deviceName != null) {
            setTitle(event.deviceName);
        }
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Intent data must load first, because the fragment choice, the title and the presenter
        // all read deviceUUIDInfo. Without it the activity closes before any layout is set.
        if (!initFromIntent()) {
            finish();
            return;
        }

        deviceHelper = new DeviceOperations(this);

        setContentView(com.brirebex.smarthome.wifiapp.R.layout.device_activity_devicedetail);

        // A fragment is already present when the activity is recreated, for example after
        // rotation. Then selection and the title are skipped and the existing fragment is kept.
        // The cast requires every fragment placed in contentFrame to be a DeviceSetTimerFragment.
        DeviceSetTimerFragment fragment = (DeviceSetTimerFragment) getSupportFragmentManager().findFragmentById(com.brirebex.smarthome.wifiapp.R.id.contentFrame);
        if (fragment == null) {
            String deviceName = deviceUUIDInfo.deviceInfo.deviceName();
            if (deviceName != null && !deviceName.equals("")) {
                setTitle(deviceName);
            }

            // A device without uuidaInfo gets a null type, matches no branch and ends on
            // UnknownDeviceFragment.
            UUIDA deviceUuid = deviceUUIDInfo.uuidaInfo == null ? null : deviceUUIDInfo.uuidaInfo.uuida;

            // hasError marks types that openDeviceDetail normally sends to other screens. If they
            // arrive here, they get DeviceErrorFragment instead of the unknown-device page.
            boolean hasError = false;
            if (deviceUuid == UUIDA.ATARW1A1) {
                fragment = SlotFragment.newInstance(feedId, uuid);
            } else if (deviceUuid == UUIDA.ATARW2A1) {
                // 此页面不支持的设备，显示错误页
                hasError = true;
            } else if (deviceUuid == UUIDA.ATARW3A1) {
                hasError = true;
            } else if (deviceUuid == UUIDA.ATARW4A1) {
                hasError = true;
            } else if (deviceUuid == UUIDA.ATARW5A1 || deviceUuid == UUIDA.ATARZ5A1) {
                fragment = CurtainFragment.newInstance(feedId, uuid);
            } else if (deviceUuid == UUIDA.ATARW6A1 || deviceUuid == UUIDA.ATARZbA1) {
                fragment = SlidingWindowFragment.newInstance(feedId, uuid);
            } else if (deviceUuid == UUIDA.ATARZcA1) {
                fragment = RollerShuttersFragment.newInstance(feedId, uuid);
            } else if (deviceUuid == UUIDA.ATARWBA1) {
                // For ATARWBA1 the extra picks the screen: none gives the voice page, "temp_humi"
                // the temperature chart and "state" the human sensor page. Any other extra leaves
                // fragment null, which falls back to UnknownDeviceFragment.
                if (TextUtils.isEmpty(extra)) {
                    fragment = VoiceFragment.newInstance(feedId, uuid);
                } else if ("temp_humi".equals(extra)) {
                    fragment = SensorTempChartFragment.newInstance(feedId, uuid);
                } else if ("state".equals(extra)) {
                    fragment = SensorHumanFragment.newInstance(feedId, uuid);
                }

            } else if (deviceUuid == UUIDA.ATARWQA4) {
                fragment = SceneSwitchFragment.newInstance(feedId, uuid);
            } else if (deviceUuid == UUIDA.ATARZ1A1) {
                fragment = SlotFragment.newInstance(feedId, uuid);
            } else if (deviceUuid == UUIDA.ATARZ4A1 || deviceUuid == UUIDA.ATARs1A1) {
                fragment = Switches1Fragment.newInstance(feedId, uuid);
            } else if (deviceUuid == UUIDA.ATARS2A1 || deviceUuid == UUIDA.ATARS3A1) {
                fragment = SwitchS1Fragment.newInstance(feedId, uuid);
            } else if (deviceUuid == UUIDA.ATARZ4A2) {
                fragment = Switches2Fragment.newInstance(feedId, uuid);
            } else if (deviceUuid == UUIDA.ATARS2A2) {
                fragment = SwitchS2Fragment.newInstance(feedId, uuid);
            } else if (deviceUuid == UUIDA.ATARZ4A3) {
                fragment = Switches3Fragment.newInstance(feedId, uuid);
            } else if (deviceUuid == UUIDA.ATARS2A3) {
                fragment = SwitchS3Fragment.newInstance(feedId, uuid);
            }else if (deviceUuid == UUIDA.ATARS2A4) {
                fragment = SwitchS4Fragment.newInstance(feedId, uuid);
            } else if (deviceUuid == UUIDA.ATARZ6A1) {
                fragment = SensorHumanFragment.newInstance(feedId, uuid);
            } else if (deviceUuid == UUIDA.ATARZ7A1) {
                fragment = SensorHumanFragment.newInstance(feedId, uuid);
            } else if (deviceUuid == UUIDA.ATARZ8A1) {
                fragment = SensorTempChartFragment.newInstance(feedId, uuid);
            } else if (deviceUuid == UUIDA.ATARZ9A1) {
                fragment = SensorHumanFragment.newInstance(feedId, uuid);
            } else if (deviceUuid == UUIDA.ATARW8A1) {
                fragment = SensorGasLELFragment.newInstance(feedId, uuid);
            } else if (deviceUuid == UUIDA.ATARW9A1) {
                // ATARW9A1 works the same way. For example, startDevice(context, feedId, uuid,
                // "pm_chart") lands on SensorPmChartFragment, while no extra gives
                // SensorPmFragment.
                if (TextUtils.isEmpty(extra)) {
                    fragment = SensorPmFragment.newInstance(feedId, uuid);
                } else if ("temp_humi".equals(extra)) {
                    fragment = SensorTempChartFragment.newInstance(feedId, uuid);
                } else if ("pm_chart".equals(extra)) {
                    fragment = SensorPmChartFragment.newInstance(feedId, uuid);
                }
            } else if (deviceUuid == UUIDA.ATARWZA1 || deviceUuid == UUIDA.ATARWSA1) {
                hasError = false;
                // Only the control-centre fragment receives bindUuida from the intent.
                fragment = ControlCenterZigbeeFragment.newInstance(feedId, uuid, bindUuida);
            } else if (deviceUuid == UUIDA.ATARZaA1) {
                fragment = DoorLockFragment.newInstance(feedId, uuid);
            } else if (deviceUuid == UUIDA.ATARWAA1) {
                // The music pad also needs the device id, taken from the cache entry.
                fragment = MusicPadFragment.newInstance(feedId, uuid, deviceUUIDInfo.deviceInfo.deviceId());
            }

            // Every path leaves a fragment here, so contentFrame always gets a page, at worst the
            // error or unknown-device one.
            if (fragment == null) {
                if (hasError) {
                    fragment = new DeviceErrorFragment();
                } else {
                    fragment = new UnknownDeviceFragment();
                }
            }
            if (fragment != null) {
                FragmentUtils.addFragment(getSupportFragmentManager(), fragment, com.brirebex.smarthome.wifiapp.R.id.contentFrame);
            }
        }
        Log.e("DeviceActivity", "fragment = " + fragment);
        if (fragment != null) {
            // The data source is requested in both the new and the restored case, so
            // devicePresenter is set on every create that passes initFromIntent.
            devicePresenter = fragment.createDataSource(feedId, uuid);
            Log.e("DeviceActivity", ", mDevicePresenter = " + devicePresenter);
        }

        // Registering last means the subscribed handlers, which read uuid and deviceUUIDInfo, run
        // only after initFromIntent has set them.
        RxBusHelper.register2(this);
    }

    /**
     * Shows the state dialog only for an offline device unless forceShow is set; the menu's state
     * item passes true, so it also shows the online version.
     */
    public void updateOnlineState(DeviceUUIDInfo info, boolean forceShow) {
        boolean isOnline = getRoomManager().isOnline(info);
        if (!isOnline || forceShow) {
            showStateDialog(isOnline);
        }
    }

    /**
     * Holds the most recent state dialog. Each showStateDialog call replaces it, so
     * dismissStateDialog reaches only the latest one.
     */
    private Dialog stateDialog;

    final void dismissStateDialog() {
        if (stateDialog != null && stateDialog.isShowing()) {
            stateDialog.dismiss();
        }
    }

    public void showStateDialog(boolean isOnline) {
        // The dialog depends on the link type of the UUIDA entry, so a device of unknown type gets
        // none.
        if (deviceUUIDInfo == null || deviceUUIDInfo.uuidaInfo == null || deviceUUIDInfo.uuidaInfo.uuida == null) {
            return;
        }
        // sourceLinkType 1 marks a WiFi device and 4 a zigbee device, as the offline texts show.
        // Other values keep the layout's default confirm text.
        int sourceLinkType = deviceUUIDInfo.uuidaInfo.uuida.sourceLinkType;
        stateDialog = new Dialog(this, com.brirebex.smarthome.wifiapp.R.style.loading_dialog);
        View view = View.inflate(this, com.brirebex.smarthome.wifiapp.R.layout.activity_devicestate_dialog, null);

        ImageView iv = (ImageView) view.findViewById(com.brirebex.smarthome.wifiapp.R.id.devicestateIv);
        TextView describeTV = (TextView) view.findViewById(com.brirebex.smarthome.wifiapp.R.id.describeTV);
        TextView reasonTV = (TextView) view.findViewById(com.brirebex.smarthome.wifiapp.R.id.reasonTV);
        TextView deviceStateTopTV = (TextView) view.findViewById(R.id.device_state_topTV);
        TextView commitTv = (TextView) view.findViewById(R.id.commitTv);
        TextView cancleTv = (TextView) view.findViewById(R.id.cancleTv);

        // Online hides the reason text and the cancel button, which leaves a single confirm
        // button.
        if (isOnline) {
            iv.setImageResource(com.brirebex.smarthome.wifiapp.R.drawable.device_state_online);
            deviceStateTopTV.setText("设备在线！");
            describeTV.setGravity(Gravity.CENTER);
            reasonTV.setVisibility(View.INVISIBLE);
            cancleTv.setVisibility(View.INVISIBLE);
        } else {
            iv.setImageResource(com.brirebex.smarthome.wifiapp.R.drawable.device_state_offline);
            deviceStateTopTV.setText("设备暂时未在线！");
            reasonTV.setVisibility(View.VISIBLE);
            cancleTv.setVisibility(View.VISIBLE);
            if (sourceLinkType == 1) {
                commitTv.setText("重新配网");
            } else if (sourceLinkType == 4) {
                commitTv.setText("重新入网");
            }
        }
        // The confirm listener captures isOnline and sourceLinkType as they are now, and
        // onStateConfirmClicked acts on those captured values, not on a fresh check.
        cancleTv.setOnClickListener(DeviceViewClickListener.create(this));
        commitTv.setOnClickListener(DeviceClickWithArgsListener.create(this, isOnline, sourceLinkType));

        // The description is built from the same flags, so the text and the buttons always agree.
        String msg = buildOfflineMessage(isOnline, deviceUUIDInfo, sourceLinkType);
        describeTV.setText(msg);

        stateDialog.setContentView(view);
        // The dialog is shown only when there is text to show.
        if (!TextUtils.isEmpty(msg)) {
            stateDialog.show();
        }
    }

    /**
     * Example: offline with sourceLinkType 4 gives the offline line plus four numbered zigbee
     * tips; offline with type 1 gives three WiFi tips; offline with any other type gives the
     * offline line alone.
     */
    private String buildOfflineMessage(boolean isOnline, DeviceUUIDInfo info, int sourceLinkType) {
        String msg = "";
        if (isOnline) {
            msg = "设备一切正常！";
        } else {
            msg = "设备不在线！";
            if (sourceLinkType == 1) { //wifi连接
                msg += "\n1.请检查您的设备是否上电。";
                msg += "\n2.请检查您的网络是否通畅。";
                msg += "\n3.如果您的网络不畅建议点击”重新配网“重新配置网络。";
            } else if (sourceLinkType == 4) {
                msg += "\n1.请检查您的设备是否上电。";
                msg += "\n2.请检查您的zigbee设备所属的智控中心是否在线。";
                msg += "\n3.请检查您的zigbee设备所属的智控中心的网络是否通畅。";
                msg += "\n4.如果您的zigbee设备所属的智控中心在线，请点击“重新入网”重新入网设备。（保证您的手机连接的无线网络与智控中心网络一致！）";
            }
        }
        return msg;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press goes through onKey, which decides whether the registered handler gets
        // it.
        return onKey(keyCode, event);
    }

    /**
     * Set through setKeyListener; while null, onKey leaves all keys to the base class.
     */
    private KeyEventHandler keyHandler;

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, pairing the register2 call at the end of onCreate.
        RxBusHelper.unregister2(this);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true so the menu is displayed once it has been trimmed below.
        boolean result = true;
        // ATARWBA1 sub-screens opened with "temp_humi" or "state" get no device menu, while the
        // voice page with no extra does.
        if (deviceUUIDInfo.uuidaInfo != null && deviceUUIDInfo.uuidaInfo.uuida != null &&
                deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARWBA1
                ) {
            if ("temp_humi".equals(extra)) {
                return super.onCreateOptionsMenu(menu);
            } else if ("state".equals(extra)) {
                return super.onCreateOptionsMenu(menu);
            }
        }

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_edit_device, menu);
        // The master device keeps zone, rename and state items but not the admin lookup, since
        // that only tells a non-master user who owns the device.
        if (isMasterDevice()) {
            menu.removeItem(R.id.master);
            // The three reset items remain only for ATARWZA1 devices.
            if (deviceUUIDInfo.uuidaInfo == null || deviceUUIDInfo.uuidaInfo.uuida == null ||
                    deviceUUIDInfo.uuidaInfo.uuida != UUIDA.ATARWZA1) {
                menu.removeItem(R.id.device_reset_all_data);
                menu.removeItem(R.id.device_reset);
                menu.removeItem(R.id.device_reset_service);
            }

            // zone is cached here for editZone. It changes only when the cache entry has zoneText,
            // and a ZoneChangeEvent rebuilds the menu to read it again.
            if (deviceUUIDInfo != null && deviceUUIDInfo.zoneText != null) {
                zone = deviceUUIDInfo.zoneText;
                if (TextUtils.isEmpty(zone)) {
                    // 添加设备区域
                    menu.findItem(R.id.device_zone).setTitle(R.string.add_device_zone);
                } else {
                    // 编辑设备区域
                    menu.findItem(R.id.device_zone).setTitle(R.string.edit_device_zone);
                }
            }

        } else {
            // Non-master devices lose zone, rename, state and every reset item.
            menu.removeItem(R.id.device_zone);
            menu.removeItem(R.id.rename);
            menu.removeItem(R.id.device_state);
            menu.removeItem(R.id.device_reset_all_data);
            menu.removeItem(R.id.device_reset);
            menu.removeItem(R.id.device_reset_service);
        }

        // 不显示设备在线状态的设备
        if (isStateUnsupported()) {
            menu.removeItem(R.id.device_state);
        }

        // The push toggle is shown only for the types isPushSupported accepts. Its title reflects the
        // stored device key, which toggleReceivePush flips.
        if (!isPushSupported()) {
            menu.removeItem(R.id.receivepush);
        } else {
            if (getCvaManager().getDeviceKey(deviceUUIDInfo).equals("0")) {
                menu.findItem(R.id.receivepush).setTitle(R.string.unrecrivepush);
            } else {
                menu.findItem(R.id.receivepush).setTitle(R.string.recrivepush);
            }
        }

        // Without a known type the detail item goes too, which matters because showDeviceInfo
        // reads the type without a null check.
        if (deviceUUIDInfo == null || deviceUUIDInfo.uuidaInfo == null || deviceUUIDInfo.uuidaInfo.uuida == null) {
            menu.removeItem(R.id.master);
            menu.removeItem(R.id.rename);
            menu.removeItem(R.id.device_state);
            menu.removeItem(R.id.detail);
        }
        // The collect and setting items are removed for every device.
        menu.removeItem(R.id.collect);
        menu.removeItem(R.id.setting);
        // The update check is offered only to WiFi devices, sourceLinkType 1.
        if (deviceUUIDInfo == null || deviceUUIDInfo.uuidaInfo == null || deviceUUIDInfo.uuidaInfo.uuida == null || deviceUUIDInfo.uuidaInfo.uuida.sourceLinkType != 1) {
            menu.removeItem(R.id.check_soft_update);
        }
        return result;
    }

    // 支持推送开关的传感器设备
    public boolean isPushSupported() {
        // True only for ATARZ6A1, ATARZ7A1 and ATARZ9A1, the types onCreate shows with
        // SensorHumanFragment. It is false for any other type and when the type is unknown.
        boolean supported = false;
        if (deviceUUIDInfo.uuidaInfo != null && deviceUUIDInfo.uuidaInfo.uuida != null) {
            if (deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARZ6A1 ||
                    deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARZ7A1 ||
                    deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARZ9A1
                    ) {
                supported = true;
            } else {
                supported = false;
            }
        }
        return supported;
    }

    public boolean isStateUnsupported() {
        // True for ATARWAA1, ATARW4A2, ATARW4A1 and ATARW3A1, whose menus lose the online-state
        // item. It is false otherwise, including when the type is unknown.
        boolean unsupported = false;
        if (deviceUUIDInfo.uuidaInfo != null && deviceUUIDInfo.uuidaInfo.uuida != null) {
            if (deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARWAA1
                    || deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARW4A2
                    || deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARW4A1
                    || deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARW3A1
                    ) {
                unsupported = true;
            } else {
                unsupported = false;
            }
        }
        return unsupported;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every matched item counts as handled; anything else, such as the toolbar home button,
        // goes to the base class.
        boolean handled = true;
        int id = item.getItemId();

        if (id == R.id.collect) {
            //收藏设备 未使用
            collectDevice();
        } else if (id == R.id.rename) {
            // 重命名
            rename();
        } else if (id == R.id.delete) {
            // 删除
            confirmDelete();
        } else if (id == R.id.master) {
            checkMaster();
        } else if (id == R.id.detail) {
            // 设备详情，查看设备名字，uuid等信息
            showDeviceInfo();
        } else if (id == R.id.setting) {
            openSettings();
        } else if (id == R.id.receivepush) {
            //是否接收设备push消息
            toggleReceivePush();
        } else if (id == R.id.check_soft_update) {
            checkSoftUpdate();
        } else if (id == R.id.device_state) {
            // 显示设备在线状态
            updateOnlineState(deviceUUIDInfo, true);
        } else if (id == R.id.device_reset_all_data) {
            // 清除所有数据
            confirmResetAllData();
        } else if (id == R.id.device_reset_service) {
            // 重启服务
            confirmResetService();
        } else if (id == R.id.device_reset) {
            // 重启设备
            confirmReset();
        } else if (id == R.id.device_zone) {
            editZone();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * Last zone text read by onCreateOptionsMenu, in the form editZone splits. Null or empty means
     * the device has no zone yet.
     */
    String zone;

    /**
     * Asks before clearing the device's data; the positive listener leads to the RESETDATA1
     * command.
     */
    private void confirmResetAllData() {
        AlertDialog.Builder builder = new AlertDialog.Builder(DeviceActivity.this);
        builder.setMessage(this.getResources().getString(R.string.zll_reset_all_data_tips));
        builder.setPositiveButton(R.string.ok, DeviceDialogClickListener.create(this));
        // A null negative listener still closes the dialog, because AlertDialog buttons dismiss it
        // by default.
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    /**
     * Asks before restarting the service; its positive listener leads to the REBOOTZLL1 command.
     */
    private void confirmResetService() {
        AlertDialog.Builder builder = new AlertDialog.Builder(DeviceActivity.this);
        builder.setMessage(this.getResources().getString(R.string.zll_reset_service));
        builder.setPositiveButton(R.string.ok, DeviceDialogActionListener.create(this));
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    private void confirmReset() {
        AlertDialog.Builder builder = new AlertDialog.Builder(DeviceActivity.this);
        builder.setMessage(this.getResources().getString(R.string.zll_reset_device));
        // The reboot command is built inline here: it writes "1" to the REBOOT1 stream, the same
        // form sendControlStream uses for the other two confirmations.
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            List<DeviceControlRequest.Command> commands = new ArrayList<>();
            commands.add(new DeviceControlRequest.Command(DeviceConstants.REBOOT1.streamid(), "1"));
            Observable<DeviceControlResponse> observable = sendCommand(feedId, commands);
            // A null observable means there was no token, so nothing is sent and no message
            // appears.
            if (observable != null) {
                observable.subscribe(ControlResponseAction.create(this), ControlErrorAction.create(this));
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    //zll设备控制命令
    private Observable<DeviceControlResponse> sendCommand(long feedId, List<DeviceControlRequest.Command> commands) {
        // Returns null without a token, so each caller checks before subscribing. Nothing is sent
        // here: the request goes out only when a caller subscribes, runs on IO, reports on the
        // main thread and is dropped after DESTROY.
        Observable<DeviceControlResponse> observable = null;
        String token = getApp().getToken();
        if (!TextUtils.isEmpty(token)) {
            // Every control request carries scene id "0". The feedId parameter shadows the field,
            // and the callers pass the field.
            int sceneId = 0;

            DeviceControlRequest request = new DeviceControlRequest(String.valueOf(sceneId), feedId, commands);
            Log.e("DeviceActivity", "request:" + request);
            observable = getDeviceManager().getDeviceSceneService()
                    .controlDevice(token, request).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.bindUntilEvent(ActivityEvent.DESTROY));
        }
        return observable;

    }

    private void editZone() {
        // Zone editing needs the device id; without it the menu item does nothing.
        if (deviceUUIDInfo.deviceInfo != null && deviceUUIDInfo.deviceInfo.deviceId() != null) {
            if (TextUtils.isEmpty(zone)) {
                AddZoneActivity.launch(DeviceActivity.this, false, null, deviceUUIDInfo.deviceInfo.deviceId());
            } else {
                // The zone text is split on the literal "@#!#@". Example: "a@#!#@b" gives ["a",
                // "b"] and ZoneIcon("b", "a"); text without the separator gives one part, and the
                // editor opens with no icon.
                String[] zones = zone.split("@#!#@");
                if (zones.length > 1) {
                    AddZoneActivity.launch(DeviceActivity.this, false, new ZoneIconCatalog.ZoneIcon(zones[1], zones[0]), deviceUUIDInfo.deviceInfo.deviceId());
                } else {
                    AddZoneActivity.launch(DeviceActivity.this, false, null, deviceUUIDInfo.deviceInfo.deviceId());
                }
            }
        }
    }

    private void checkSoftUpdate() {
        String token = getApp().getToken();
        // No request is sent without a token and a cache entry; no message is shown in that case
        // either.
        if (TextUtils.isEmpty(token) || deviceUUIDInfo == null || deviceUUIDInfo.deviceInfo == null) {
            return;
        }

        // The feedId from the cache entry is passed to the result handler so the reply is compared
        // with this device's cached version.
        long feedId = deviceUUIDInfo.deviceInfo.feedId();
        DeviceSoftversionQueryRequest request = new DeviceSoftversionQueryRequest(feedId);
        getDeviceManager().getDeviceSceneService()
                .querySoftversion(token, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SoftversionQueryHandler.create(this, feedId), QueryErrorHandler.create(this));
    }

    /**
     * Created on first use and reused by every later showSoftUpdating call.
     */
    ProgressDialog softUpdateDialog;

    /**
     * Version the device had when an update was issued. It stays empty until
     * handleSoftversionIssue succeeds, and onStreamData ignores version reports while it is empty.
     */
    String softVersion = "";

    public void showSoftUpdating() {
        if (softUpdateDialog == null) {
            // One dialog is kept for the whole screen, and its message is set again each time it
            // is shown.
            softUpdateDialog = new ProgressDialog(this);
        }
        softUpdateDialog.setMessage(getString(R.string.device_soft_updating));
        softUpdateDialog.show();
    }

    public void finishSoftUpdate() {
        // The success toast appears only if the progress dialog is still showing, so version
        // reports after it closes show nothing.
        if (softUpdateDialog != null && softUpdateDialog.isShowing()) {
            softUpdateDialog.dismiss();
            showLongToast("更新成功！");
        }
    }

    /**
     * Sends the update to the device; on success it records the current version and shows
     * progress until onStreamData calls finishSoftUpdate.
     */
    final void issueSoftUpdate() {
        String token = getApp().getToken();
        // As with the query, no request and no message without a token or cache entry.
        if (TextUtils.isEmpty(token) || deviceUUIDInfo == null || deviceUUIDInfo.deviceInfo == null) {
            return;
        }

        // Uses the cache entry's feedId, sent to the service as a decimal string and handed to the
        // result handler so it reads the same device's cached version.
        final long feedId = deviceUUIDInfo.deviceInfo.feedId();

        Observable<DeviceSoftversionIssueResponse> observable;
        observable = getDeviceManager().getDeviceSceneService().issueSoftversion(token, String.valueOf(feedId));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SoftversionIssueHandler.create(this, feedId), IssueErrorHandler.create(this));
    }

    private void toggleReceivePush() {
        String token = getApp().getToken();
        if (TextUtils.isEmpty(token) || deviceUUIDInfo == null || deviceUUIDInfo.deviceInfo == null) {
            return;
        }

        String deviceId = deviceUUIDInfo.deviceInfo.deviceId();
        // 发送与当前状态相反的类型
        String type;
        // Example: a stored key of "0" sends "1"; any other stored value sends "0".
        // handleBaseResponse stores the sent value only when the server accepts it.
        if (getCvaManager().getDeviceKey(deviceUUIDInfo).equals("0"))
            type = "1";
        else type = "0";

        // The sent type goes with the response to the result handler, which stores it as the new
        // device key.
        getDeviceManager().getDeviceSceneService()
                .receiveDeviceMsg(token, deviceId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(BaseResponseHandler.create(this, type), ResponseErrorHandler.create(this));
    }


    private void checkMaster() {
        String token = getApp().getToken();
        // No admin lookup without a token or cache entry.
        if (TextUtils.isEmpty(token) || deviceUUIDInfo == null || deviceUUIDInfo.deviceInfo == null) {
            return;
        }

        String uuid = deviceUUIDInfo.deviceInfo.uuid();
        if (!TextUtils.isEmpty(uuid)) {
            // The request carries the token and the device uuid, with null for its middle
            // argument.
            DeviceAdminRequest request = new DeviceAdminRequest(token, null, uuid);
            getDeviceManager().getDeviceApi()
                    .getDeviceAdmin(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(AdminResponseHandler.create(this), AdminErrorHandler.create(this));

        }
    }

    private void showMasterDialog(String ownerAccount) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The owner account is inserted into the master_tips_format string; the single OK button
        // only closes the dialog.
        builder.setMessage(this.getResources().getString(com.brirebex.smarthome.wifiapp.R.string.master_tips_format, ownerAccount));
        builder.setPositiveButton(com.brirebex.smarthome.wifiapp.R.string.ok, null);
        builder.create().show();
    }

    private void openSettings() {
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage msg) {
        if (deviceUUIDInfo != null && deviceUUIDInfo.deviceInfo != null) {
            // Stream messages are passed to the base class under this device's feedId, so
            // onStreamData below sees values for the shown device.
            super.onTransmissionMessage(deviceUUIDInfo.deviceInfo.feedId(), msg);
        }
    }

    @Subscribe
    public void onEvent(ZoneChangeEvent event) {
        // Rebuilding the menu makes onCreateOptionsMenu read the zone text and the add/edit title
        // again.
        invalidateOptionsMenu();
    }

    @Override
    protected void onStreamData(String dataName, String realValue) {
        // The base class runs first, so its own stream handling is not skipped by the update
        // check.
        super.onStreamData(dataName, realValue);

        // Example: after an update is issued with softVersion "1.0.2", a report of "1.0.3" ends
        // the progress dialog, while a report of "1.0.2" changes nothing.
        if (dataName.equals("_soft_version") && !TextUtils.isEmpty(softVersion) && !softVersion.equals(realValue)) {
            // 软件版本变化
            finishSoftUpdate();
        }
    }

    private void showDeviceInfo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("设备信息");
        String message = "";
        // Reads uuidaInfo.uuida without null checks; the detail item is removed from the menu when
        // the type is unknown.
        message += "设备名称：" + deviceUUIDInfo.deviceInfo.deviceName();
        message += "\n设备uuid：";
        message += deviceUUIDInfo.deviceInfo.uuid();
        message += "\n设备feedid：";
        message += deviceUUIDInfo.deviceInfo.feedId();
        message += "\n设备pfeedid：";
        message += deviceUUIDInfo.deviceInfo.pFeedId();
        message += "\nuuid版本号：";
        // The uuid version line always shows the letter A.
        message += "A";
        message += "\n厂家代码：";
        message += deviceUUIDInfo.uuidaInfo.uuida.brand;
        message += "\n设备类型：";
        message += deviceUUIDInfo.uuidaInfo.uuida.device;
        message += "\n设备型号：";
        message += deviceUUIDInfo.uuidaInfo.uuida.model;

        message += "\n是否WiFi设备：";
        message += deviceUUIDInfo.uuidaInfo.uuida.sourceLinkType == 1 ? "是" : "否";
        message += "\n是否在线：";
        message += getRoomManager().isOnline(deviceUUIDInfo) ? "在线" : "不在线";
        long feedId = deviceUUIDInfo.deviceInfo.feedId();
        // The version lines depend on the link type. WiFi devices list the program version and,
        // except for ATARWSA1, the hardware version; zigbee devices list the module version; other
        // types list none.
        switch (deviceUUIDInfo.uuidaInfo.uuida.sourceLinkType) {
            case 1:
                //wifi设备
                message += buildInfoLine("设备程序版本号", feedId, "_soft_version");

                if (deviceUUIDInfo.uuidaInfo.uuida != UUIDA.ATARWSA1) {
                    message += buildInfoLine("设备硬件版本号", feedId, "_hard_version");
                }
                break;
            case 4:
                //zigbee设备
                message += buildInfoLine("模块版本号", feedId, "_module_version");
                break;
        }

        builder.setMessage(message);
        builder.setPositiveButton("确定", (dialog, which) -> {
        });
        builder.create().show();
    }

    /**
     * Reads the device's cached stream value for func from DeviceInfoManager. Example: prefix
     * "module version" with a cached value of "3" gives a new line, the prefix, a full-width colon
     * and "3"; with no cached value the line ends at the colon.
     */
    private String buildInfoLine(String prefix, long feedId, String func) {
        String result;
        DeviceInfoManager.DeviceRequest request = getCvaManager().getDeviceRequest(feedId, func);
        if (request != null && !TextUtils.isEmpty(request.secret)) {
            result = "\n" + prefix + "：" + request.secret;
        } else {
            result = "\n" + prefix + "：";
        }
        return result;
    }

    private void confirmDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(DeviceActivity.this);
        builder.setMessage(com.brirebex.smarthome.wifiapp.R.string.delete_tips);

        // Both buttons are bound to instance methods; onDeleteConfirmed does the unbind.
        builder.setPositiveButton(com.brirebex.smarthome.wifiapp.R.string.ok, this::onDeleteConfirmed);
        builder.setNegativeButton(com.brirebex.smarthome.wifiapp.R.string.cancel, this::dismissDialog);
        builder.create().show();
    }

    final void onDeleteConfirmed(DialogInterface dialog, int which) {
        // Without device info nothing happens apart from the dialog closing.
        if (deviceUUIDInfo == null || deviceUUIDInfo.deviceInfo == null) {
            return;
        }
        String deviceId = deviceUUIDInfo.deviceInfo.deviceId();
        final String uuid = deviceUUIDInfo.deviceInfo.uuid();
        if (!TextUtils.isEmpty(deviceId)) {
            String token = getApp().getToken();
            if (!TextUtils.isEmpty(token)) {
                // The confirm dialog is dismissed only once a request is about to be sent.
                dialog.dismiss();
                Observable<DeviceDisbindResponse> observable;
                DeviceSceneService sceneService = getDeviceManager().getDeviceSceneService();
                DeviceDisbindRequest request = new DeviceDisbindRequest(deviceId);
                Log.e("DeviceActivity", request + "");
                observable = sceneService.disbindDevice(token, request);
                showDeleteProgress();
                // doOnNext runs the handler built from deviceId and uuid before
                // handleDeleteResponse, so its side effects happen before the activity can finish.
                // Results after DESTROY are dropped.
                observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(DisbindWithIdsAction.create(this, deviceId, uuid))
                        .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(this::handleDeleteResponse, this::handleDeleteError);
            }
        }
    }

    private void showDeleteProgress() {
        // Any earlier delete dialog is dismissed before the reference is replaced, so at most one
        // is kept. Back cancels it, but a touch outside does not.
        hideDeleteProgress();
        deleteDialog = new ProgressDialog(this, com.brirebex.smarthome.wifiapp.R.style.Ui_Progress_Theme);
        deleteDialog.setCancelable(true);
        deleteDialog.setCanceledOnTouchOutside(false);
        deleteDialog.setMessage("正在删除...");
    }

    private void hideDeleteProgress() {
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
    }

    /**
     * Called on the main thread after the doOnNext step has run for the same response.
     */
    private void handleDeleteResponse(DeviceDisbindResponse response) {
        WifiLog.logError("DeviceActivity", "onDeleteSuccess:" + response);
        hideDeleteProgress();
        // Success closes this screen, because the device it shows is no longer bound.
        if (response.disbindSuccess()) {
            Toast.makeText(this, R.string.delete_success, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // A failure shows the server's message when it sent one, and a generic failure text
            // otherwise.
            if (TextUtils.isEmpty(response.msg))
                Toast.makeText(this, R.string.delete_failure, Toast.LENGTH_SHORT).show();
            else Toast.makeText(this, response.msg, Toast.LENGTH_SHORT).show();
        }
    }

    private void handleDeleteError(Throwable error) {
        // Network or parsing failures end the progress and show the generic failure text; the
        // screen stays open.
        WifiLog.logError("DeviceActivity", "onDeleteError", error);
        hideDeleteProgress();
        Toast.makeText(this, R.string.delete_failure, Toast.LENGTH_SHORT).show();
    }

    final void dismissDialog(DialogInterface dialog, int which) {
        // Closes the confirm dialog without sending anything.
        dialog.dismiss();
    }

    private boolean isMasterDevice() {
        // 判断是否主设备
        return deviceUUIDInfo != null && deviceUUIDInfo.deviceInfo != null && deviceUUIDInfo.deviceInfo.mainSubType() == 1;
    }

    // 重命名
    private void rename() {
        String token = getApp().getToken();
        // Rename is sent only for the master device with a token; otherwise the menu choice does
        // nothing.
        if (!TextUtils.isEmpty(token) && isMasterDevice()) {
            deviceHelper.renameDevice(deviceUUIDInfo.deviceInfo.deviceId(), token);
        }
    }

    private void collectDevice() {
    }

    // Bodies of the callbacks above in static form, as their single-purpose listener and action
    // classes in this package call them.

    static void handleDisbindTask(String deviceId, DeviceDisbindResponse response) {
        // The disbind event is posted only for a successful unbind, so listeners never drop a
        // device the server kept.
        if (response.disbindSuccess()) {
            RxBusHelper.post(new DeviceDisbindEvent(deviceId));
        }
    }

    /**
     * Does the same as handleDeleteResponse but without a progress dialog or finish, so it works
     * for any BaseActivity.
     */
    static void showDeleteResult(BaseActivity activity, DeviceDisbindResponse response) {
        WifiLog.logError("DeviceActivity", "onDeleteSuccess:" + response);
        if (response.disbindSuccess()) {
            Toast.makeText(activity, R.string.delete_success, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(response.msg)) {
            Toast.makeText(activity, R.string.delete_failure, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, response.msg, Toast.LENGTH_SHORT).show();
        }
    }

    static void showDeleteError(BaseActivity activity, Throwable error) {
        // Logs the error and shows the generic failure text.
        WifiLog.logError("DeviceActivity", "onDeleteError", error);
        Toast.makeText(activity, R.string.delete_failure, Toast.LENGTH_SHORT).show();
    }

    static void onDeleteOutdatedConfirmed(Context context, DeviceUUIDInfo info, DialogInterface dialog, int which) {
        // The cast requires a BaseActivity; openDeviceDetail builds the expired-share delete
        // dialog only for that type.
        dialog.dismiss();
        deleteDevice((BaseActivity) context, info);
    }

    static void dismissDeleteDialog(DialogInterface dialog, int which) {
        // Only closes the dialog.
        dialog.dismiss();
    }

    static void onStateCancelClicked(DeviceActivity activity, View view) {
        // Cancel only closes the dialog.
        activity.dismissStateDialog();
    }

    static void onStateConfirmClicked(DeviceActivity activity, boolean isOnline, int sourceLinkType, View view) {
        // The dialog closes first in every case, and an online device needs nothing more.
        activity.dismissStateDialog();
        if (!isOnline && sourceLinkType == 1) {
            // wifi设备重新配网
            String smartlinkUuid = activity.deviceUUIDInfo.uuidaInfo.uuid;
            if (!TextUtils.isEmpty(smartlinkUuid)) {
                BindDeviceWifiSmartlinkActivity.launch(activity, smartlinkUuid);
            }
        } else if (!isOnline && sourceLinkType == 4) {
            // zigbee设备打开所属的智控中心
            long pFeedId = activity.deviceUUIDInfo.deviceInfo.pFeedId();
            if (pFeedId > 0L) {
                DeviceUUIDInfo parentInfo = activity.getCvaManager().getDeviceByFeedId(pFeedId);
                if (parentInfo != null) {
                    // Opening through openDevice looks the parent up again by its uuid and runs
                    // the full openDeviceDetail checks for it.
                    openDevice(activity, parentInfo.deviceInfo.uuid());
                }
            }
        }
    }

    /**
     * Writes "1" to one control stream of the shown device; the result goes to the given
     * callbacks. Nothing is sent without a token.
     */
    private static void sendControlStream(DeviceActivity activity, String streamId,
                                          Action1<DeviceControlResponse> onResult, Action1<Throwable> onError) {
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(new DeviceControlRequest.Command(streamId, "1"));
        Observable<DeviceControlResponse> observable = activity.sendCommand(activity.feedId, commands);
        if (observable != null) {
            observable.subscribe(onResult, onError);
        }
    }

    /**
     * Confirming the clear-data dialog writes "1" to the RESETDATA1 stream and routes the outcome
     * to the two handlers below.
     */
    static void onResetAllDataConfirmed(DeviceActivity activity, DialogInterface dialog, int which) {
        sendControlStream(activity, DeviceConstants.RESETDATA1.streamid(),
                response -> onResetAllDataResult(activity, response), error -> onResetAllDataError(activity, error));
    }

    static void onResetAllDataResult(DeviceActivity activity, DeviceControlResponse response) {
        // A failed response shows the server's message after the failure text when there is one.
        if (response.isSuccess()) {
            activity.showToast("清除所有数据成功");
        } else if (TextUtils.isEmpty(response.msg)) {
            activity.showToast("清除所有数据失败");
        } else {
            activity.showToast("清除所有数据失败，" + response.msg);
        }
    }

    static void onResetAllDataError(DeviceActivity activity, Throwable error) {
        // A thrown error is reported as a poor network, whatever its cause.
        activity.showToast("清除所有数据失败，网络状况比较差");
    }

    static void onResetServiceConfirmed(DeviceActivity activity, DialogInterface dialog, int which) {
        // Confirming the service restart writes "1" to the REBOOTZLL1 stream; the outcome uses the
        // restart texts.
        sendControlStream(activity, DeviceConstants.REBOOTZLL1.streamid(),
                response -> onRestartResult(activity, response), error -> onRestartError(activity, error));
    }

    static void onRestartResult(DeviceActivity activity, DeviceControlResponse response) {
        if (response.isSuccess()) {
            activity.showToast("重启成功");
        } else if (TextUtils.isEmpty(response.msg)) {
            activity.showToast("重启失败");
        } else {
            activity.showToast("重启失败，" + response.msg);
        }
    }

    static void onRestartError(DeviceActivity activity, Throwable error) {
        activity.showToast("重启失败，网络状况比较差");
    }

    static void onResetResult(DeviceActivity activity, DeviceControlResponse response) {
        // The device reboot started by confirmReset reports with the same texts as the service
        // restart.
        onRestartResult(activity, response);
    }

    static void onResetError(DeviceActivity activity, Throwable error) {
        onRestartError(activity, error);
    }

    static void onUpdateConfirmed(DeviceActivity activity, DialogInterface dialog, int which) {
        // The positive button of the update offer starts the update through issueSoftUpdate.
        activity.issueSoftUpdate();
    }

    /**
     * No-op button callbacks: AlertDialog already closes on any button press, so they need no
     * body.
     */
    static void onUpToDateConfirmed(DialogInterface dialog, int which) {
    }

    static void onUpdateDeclined(DialogInterface dialog, int which) {
    }

    static void access$6400(DialogInterface dialog, int which) {
    }

    static void postDisbindEvents(DeviceActivity activity, String deviceId, String uuid, DeviceDisbindResponse response) {
        // Only a successful unbind posts the removal and new-message events and clears the
        // low-voltage flag stored for the uuid.
        if (response.disbindSuccess()) {
            RxBusHelper.post(new DeviceDisbindEvent(deviceId));
            RxBusHelper.post(new HaveNewMessageEvent());
            activity.getApp().setLowVoltage(uuid, false);
        }
    }

    static void onDisbindResponse(DeviceActivity activity, DeviceDisbindResponse response) {
        // Forwards to the instance handlers, so the progress, the toast and finish behave as on
        // the direct path.
        activity.handleDeleteResponse(response);
    }

    static void onDisbindError(DeviceActivity activity, Throwable error) {
        activity.handleDeleteError(error);
    }

    final void handleSoftversionQuery(long feedId, DeviceSoftversionQueryResponse response) {
        // Only the first result is used. Any failed response, empty list or missing version ends
        // with the fail toast.
        if (response.isSuccess() && response.resultlist != null && !response.resultlist.isEmpty()) {
            DeviceSoftversionQueryResponse.Result result = response.resultlist.get(0);
            if (result != null && !TextUtils.isEmpty(result._soft_version)) {
                DeviceInfoManager.DeviceRequest current = getCvaManager().getDeviceRequest(feedId, "_soft_version");
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Treated as up to date only when VersionUtils.isNewerVersion reports false for
                // the server version against the cached one.
                if (current != null && !TextUtils.isEmpty(current.secret)
                        && !VersionUtils.isNewerVersion(result._soft_version, current.secret)) {
                    builder.setMessage("设备程序版本（" + current.secret + "）已经是最新版本，不需要更新！");
                    builder.setPositiveButton("确定", NoopClickListener.getInstance());
                } else {
                    builder.setMessage("设备程序最新版本为（" + result._soft_version + "），是否更新？");
                    builder.setPositiveButton("更新", ActivityConfirmClickListener.create(this));
                    builder.setNegativeButton("暂不更新", CancelClickListener.getInstance());
                }
                builder.create().show();
                return;
            }
        }
        // Reached by every case that did not show a dialog.
        showToast(R.string.fail);
    }

    final void handleQueryError(Throwable error) {
        showToast(R.string.fail);
    }

    final void handleSoftversionIssue(long feedId, DeviceSoftversionIssueResponse response) {
        // On failure no baseline is stored and no progress is shown, so a later version report
        // does nothing.
        if (response.isSuccess()) {
            // Stored as the bare cached version string, so onStreamData can compare it with the
            // reported value. With no cached version, any reported version counts as a change.
            DeviceInfoManager.DeviceRequest current = getCvaManager().getDeviceRequest(feedId, "_soft_version");
            softVersion = current != null && !TextUtils.isEmpty(current.secret)
                    ? current.secret : buildInfoLine("设备程序版本号", feedId, "_soft_version");
            showSoftUpdating();
        } else {
            showToast(R.string.fail);
        }
    }

    final void handleIssueError(Throwable error) {
        showToast(R.string.fail);
    }

    /**
     * type is the receive-push value that was sent, "0" or "1".
     */
    final void handleBaseResponse(String type, BaseResponse response) {
        // Example: type "0" is stored as the key, the toast names recrivepush, and the rebuilt
        // menu then offers unrecrivepush, since onCreateOptionsMenu reads a key of "0" that way.
        if (response.isSuccess()) {
            getCvaManager().setDeviceKey(deviceUUIDInfo.deviceInfo.feedId(), type);
            showLongToast((type.equals("0") ? getString(R.string.recrivepush)
                    : getString(R.string.unrecrivepush)) + "成功！");
            invalidateOptionsMenu();
        } else {
            showToast(R.string.fail);
        }
    }

    final void handleResponseError(Throwable error) {
        showToast(R.string.fail);
    }

    final void handleAdminResponse(DeviceAdminResponse response) {
        // The owner is shown only when the lookup succeeds and the device is bound; any other
        // answer shows the not-found text.
        if (response.isSuccess() && response.isBind()) {
            showMasterDialog(response.adminphone);
        } else {
            showToast(getResources().getString(R.string.master_not_get));
        }
    }

    final void handleAdminError(Throwable error) {
        // Any thrown error is reported as a poor network.
        showToast(getResources().getString(R.string.network_poor));
    }
}
