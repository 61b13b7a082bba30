/*
 * Shows the setup guide for one DeviceSubAdd and, on the next-step button, moves the user on to
 * binding it. The item arrives as a Parcelable extra; onCreate shows the guide that showGuideFor
 * picks from its uuida, or finishes if the extra is missing. Next step opens smartlink setup or
 * AddGuidesThirdActivity, or hands the type's prefix to an AddDevicePresenter that holds this
 * activity as its AddDeviceView. The view callbacks open smartlink, the cat eye bind screen or
 * gateway-choice dialogs, whose positive button starts DeviceActivity on the chosen gateway.
 * Success results under request code 3 are passed back to the caller.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.addguide;

import android.content.DialogInterface;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.event.SpecialActFinishEvent;
import com.brirebex.smarthome.device.uuida.DeviceSubAdd;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.cateye.bind.DeviceBindCatEyeActivity;
import com.brirebex.smarthome.wifiapp.device.DeviceActivity;
import com.brirebex.smarthome.wifiapp.main.mydevice.add.AddDeviceContract;
import com.brirebex.smarthome.wifiapp.main.mydevice.add.AddDevicePresenter;
import com.brirebex.smarthome.wifiapp.smartlink.BindDeviceWifiSmartlinkActivity;

import java.util.List;

public class AddGuidesSecondActivity extends BaseActivity implements AddDeviceContract.AddDeviceView {

    @BindView(R.id.guideTV1)
    TextView guideTV1;
    @BindView(R.id.guideTV2)
    TextView guideTV2;
    @BindView(R.id.twoIV1)
    ImageView twoIV1;
    @BindView(R.id.twoIV2)
    ImageView twoIV2;
    @BindView(R.id.singleIV)
    ImageView singleIV;
    @BindView(R.id.next_step)
    TextView next_step;
    @BindView(R.id.singleLL)
    LinearLayout singleLL;
    @BindView(R.id.twoLL)
    LinearLayout twoLL;

    /**
     * List position of the gateway picked in the current gateway dialog; reset to 0 before each
     * dialog to match its preselected first row, updated by taps on rows, and read when the
     * positive button is pressed, here or in onJoinGatewayClicked.
     */
    int selectedGatewayIndex;

    /**
     * Built in onCreate only after the extras are valid, so onClick can rely on it.
     */
    AddDevicePresenter presenter;
    /**
     * Non-null for as long as the screen stays open, since onCreate finishes when readIntentExtras
     * leaves it null.
     */
    DeviceSubAdd deviceSubAdd;

    /**
     * The sub-device travels as a Parcelable under the key DeviceSubAdd; null starts nothing and
     * returns false. Request code 3 sends this screen's result to the calling activity's
     * onActivityResult.
     */
    public static boolean start(Activity activity, DeviceSubAdd deviceSubAdd) {
        if(deviceSubAdd == null){
            return false;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("DeviceSubAdd", deviceSubAdd);
        Intent mIntent = new Intent(activity,
                AddGuidesSecondActivity.class);
        mIntent.putExtras(bundle);
        activity.startActivityForResult(mIntent, 3);
        return true;
    }

    /**
     * True only when both the extras bundle and the parcel under DeviceSubAdd are present;
     * otherwise deviceSubAdd stays null and onCreate finishes.
     */
    private boolean readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                deviceSubAdd = bundle.getParcelable("DeviceSubAdd");
                if (deviceSubAdd != null) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated and bound before initGuide, because showGuideFor writes
        // straight into the bound views.
        if (readIntentExtras()) {
            setContentView(R.layout.activity_addguide1);
            ButterKnife.bind(this);

            initGuide();

            // The presenter receives this activity as its view; in this class it is used only by
            // the next-step click.
            presenter = new AddDevicePresenter(this);
            RxBusHelper.register2(this);
        } else {
            finish();
        }
    }

    /**
     * Guarded against null although onCreate calls it only after readIntentExtras succeeded.
     */
    private void initGuide() {
        if (deviceSubAdd != null) showGuideFor(deviceSubAdd);
    }

    /**
     * Shows one of the two guide layouts, single-image or two-image, and hides the other with
     * INVISIBLE, so the hidden one still keeps its space in the layout. For example true makes
     * singleLL visible and twoLL invisible.
     */
    public void switchGuideLayout(boolean isSingleGuide) {

        if (isSingleGuide) {
            singleLL.setVisibility(View.VISIBLE);
            twoLL.setVisibility(View.INVISIBLE);
        } else {
            twoLL.setVisibility(View.VISIBLE);
            singleLL.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Picks images and texts by comparing usi.uuida against each branch in order, the first match
     * winning. A uuida matched by no branch changes nothing, leaving the layout's own visibility,
     * images and texts. Branches that set only guideTV1 leave guideTV2 as the layout defines it,
     * and the ATARW3A1 branch only switches to the two-image layout, setting no image or text.
     */
    public void showGuideFor(DeviceSubAdd usi) {
        if (usi.uuida == UUIDA.ATARW1A1) {
            switchGuideLayout(true);
            singleIV.setImageResource(R.drawable.addguide_slot);
            guideTV1.setText(R.string.switch_guide);

        } else if (usi.uuida == UUIDA.ATARZ1A1) {//smart socket
            switchGuideLayout(true);
            singleIV.setImageResource(R.drawable.addguide_slot);
            guideTV1.setText(R.string.common_zigbee_guide_1);
            guideTV2.setText(R.string.common_zigbee_guide_2);

        } else if (usi.uuida == UUIDA.ATARZ4A1) {
            switchGuideLayout(true);
            singleIV.setImageResource(R.drawable.addguide_switch_1);
            guideTV1.setText(R.string.common_zigbee_guide_1);
            guideTV2.setText(R.string.common_zigbee_guide_2);

        } else if (usi.uuida == UUIDA.ATARZ4A2) {
            switchGuideLayout(true);
            singleIV.setImageResource(R.drawable.addguide_switch_2);
            guideTV1.setText(R.string.common_zigbee_guide_1);
            guideTV2.setText(R.string.common_zigbee_guide_2);

        } else if (usi.uuida == UUIDA.ATARZ4A3) {
            switchGuideLayout(true);
            singleIV.setImageResource(R.drawable.addguide_switch_3);
            guideTV1.setText(R.string.common_zigbee_guide_1);
            guideTV2.setText(R.string.common_zigbee_guide_2);

        } else if (usi.uuida == UUIDA.ATARS2A1
                || usi.uuida == UUIDA.ATARS2A2
                || usi.uuida == UUIDA.ATARS2A3
                || usi.uuida == UUIDA.ATARS2A4
                || usi.uuida == UUIDA.ATARS3A1
                || usi.uuida == UUIDA.ATARs1A1
                ) {
            switchGuideLayout(true);
            // Types in this group use their own bindIconResId as the picture; a value of 0 or less
            // keeps whatever image singleIV already shows.
            if (usi.uuida.bindIconResId > 0) {
                singleIV.setImageResource(usi.uuida.bindIconResId);

            }
            guideTV1.setText(R.string.common_433_guide_1);
            guideTV2.setText(R.string.common_433_guide_2);

        } else if (usi.uuida == UUIDA.ATARWQA4) {
            switchGuideLayout(true);
            singleIV.setImageResource(R.drawable.bind_device_scene_switch_large);
            guideTV1.setText(R.string.switch_guide);

        } else if (usi.uuida == UUIDA.ATARZ6A1) {//infrared body sensor
            switchGuideLayout(true);
            singleIV.setImageResource(R.drawable.addguide_infrared_sensor);
            guideTV1.setText(R.string.common_zigbee_guide_1_sensor);
            guideTV2.setText(R.string.common_zigbee_guide_2);

        } else if (usi.uuida == UUIDA.ATARZ7A1) {//door magnetic sensor
            switchGuideLayout(true);
            singleIV.setImageResource(R.drawable.addguide_door_magnetic);
            guideTV1.setText(R.string.common_zigbee_guide_1_sensor);
            guideTV2.setText(R.string.common_zigbee_guide_2);

        } else if (usi.uuida == UUIDA.ATARZ8A1) {//temperature/humidity sensor
            switchGuideLayout(true);
            singleIV.setImageResource(R.drawable.addguide_temp_hum);
            guideTV1.setText(R.string.common_zigbee_guide_1_sensor);
            guideTV2.setText(R.string.common_zigbee_guide_2);

        } else if (usi.uuida == UUIDA.ATARZ9A1) {//emergency push button
            switchGuideLayout(true);
            singleIV.setImageResource(R.drawable.addguide_emergency_push_btn);
            guideTV1.setText(R.string.common_zigbee_guide_1_sensor);
            guideTV2.setText(R.string.common_zigbee_guide_2);

        } else if (usi.uuida == UUIDA.ATARW8A1) {//fuel gas lel sersor
            switchGuideLayout(true);
            singleIV.setImageResource(R.drawable.addguide_gas_lel_sersor);
            guideTV1.setText(R.string.common_wifi_guide_1_sensor);

        } else if (usi.uuida == UUIDA.ATARW9A1) {//pm2.5 sensor
            switchGuideLayout(true);
            singleIV.setImageResource(R.drawable.bind_device_pm_sersor_large);
            guideTV1.setText(R.string.common_wifi_guide_1_sensor);

        } else if (usi.uuida == UUIDA.ATARW2A1) {//smart infrared
            switchGuideLayout(false);
            twoIV1.setImageResource(R.drawable.addguide_infrared1);
            twoIV2.setImageResource(R.drawable.addguide_infrared2);
            guideTV1.setText(R.string.infrared1_guide);
            guideTV2.setText(R.string.infrared2_guide);

        } else if (usi.uuida == UUIDA.ATARZaA1) {//zigbee lock
            switchGuideLayout(true);
            singleIV.setImageResource(R.drawable.addguide_doorlock);
            guideTV1.setText(R.string.common_zigbee_guide_1_door);
            guideTV2.setText(R.string.common_zigbee_guide_2_door);

        } else if (usi.uuida == UUIDA.ATARW5A1) {//window
            switchGuideLayout(false);
            twoIV1.setImageResource(R.drawable.addguide_slidingwindow1);
            twoIV2.setImageResource(R.drawable.addguide_slidingwindow2);
            guideTV1.setText(R.string.switch_guide);

        } else if (usi.uuida == UUIDA.ATARZ5A1) {//zigbee window
            switchGuideLayout(false);
            twoIV1.setImageResource(R.drawable.addguide_slidingwindow1);
            twoIV2.setImageResource(R.drawable.addguide_slidingwindow2);
            guideTV1.setText(R.string.common_zigbee_guide_1);
            guideTV2.setText(R.string.common_zigbee_guide_2);

        } else if (usi.uuida == UUIDA.ATARW6A1) {//curtain
            switchGuideLayout(false);
            twoIV1.setImageResource(R.drawable.addguide_curtain1);
            twoIV2.setImageResource(R.drawable.addguide_curtain2);
            guideTV1.setText(R.string.switch_guide);

        } else if (usi.uuida == UUIDA.ATARZbA1) {//zigbee curtain
            switchGuideLayout(false);
            twoIV1.setImageResource(R.drawable.addguide_curtain1);
            twoIV2.setImageResource(R.drawable.addguide_curtain2);
            guideTV1.setText(R.string.common_zigbee_guide_1);
            guideTV2.setText(R.string.common_zigbee_guide_2);

        } else if (usi.uuida == UUIDA.ATARZcA1) {//rollerShutters
            switchGuideLayout(true);
            singleIV.setImageResource(R.drawable.addguide_rollershutters);
            guideTV1.setText(R.string.common_zigbee_guide_1);
            guideTV2.setText(R.string.common_zigbee_guide_2);

        } else if (usi.uuida == UUIDA.ATARW3A1) {
            switchGuideLayout(false);

        } else if (usi.uuida == UUIDA.ATARW4A1
                || usi.uuida == UUIDA.ATARW4A2
                || usi.uuida == UUIDA.ATARW4A3
                || usi.uuida == UUIDA.ATARW4A4) {//camera
            switchGuideLayout(false);

            // ATARW4A2 and ATARW4A3 have their own picture pairs; ATARW4A1 and ATARW4A4 share the
            // default camera pair, and all four share the texts.
            if(usi.uuida == UUIDA.ATARW4A2){
                twoIV1.setImageResource(R.drawable.add_guide_camerac2_1);
                twoIV2.setImageResource(R.drawable.add_guide_camerac2_2);
            }else if(usi.uuida == UUIDA.ATARW4A3){
                twoIV1.setImageResource(R.drawable.add_guide_camerac6_1);
                twoIV2.setImageResource(R.drawable.add_guide_camerac6_2);
            }else{
                twoIV1.setImageResource(R.drawable.addguide_camera1);
                twoIV2.setImageResource(R.drawable.addguide_camera2);
            }

            guideTV1.setText(R.string.camera1_guide);
            guideTV2.setText(R.string.camera2_guide);

        } else if (usi.uuida == UUIDA.ATARWZA1) {
            switchGuideLayout(true);

            // ATARWZA1 items are told apart only by nameResId: the
            // adddevice_control_center_zigbee_rsd_wg87h1 name gets its own picture and text, any
            // other name the general control center guide.
            if (usi.nameResId == R.string.adddevice_control_center_zigbee_rsd_wg87h1) {
                singleIV.setImageResource(R.drawable.bind_device_leave_control_center);
                guideTV1.setText(R.string.leave_control_center_guide);

            } else {
                singleIV.setImageResource(R.drawable.bind_device_control_center);
                guideTV1.setText(R.string.control_center_guide);
            }

        } else if (usi.uuida == UUIDA.ATARWSA1) {//control center
            switchGuideLayout(true);

            singleIV.setImageResource(R.drawable.bind_device_433_control_center_large);
            guideTV1.setText(R.string.control_center_433_guide);

        } else if (usi.uuida == UUIDA.ATARWAA1) {//music pad
            switchGuideLayout(true);
            singleIV.setImageResource(R.drawable.addguide_musicpad);
            guideTV1.setText(R.string.musicpad_guide);

        } else if (usi.uuida == UUIDA.ATARWBA1) {
            switchGuideLayout(true);
            singleIV.setImageResource(R.drawable.bind_device_voice_control_center_large);
            guideTV1.setText(R.string.voice_control_center_guide);

        }
    }

    /**
     * Routing goes by uuida: ATARWZA1 goes straight to smartlink setup with its prefix and
     * nameResId, ATARWAA1 and the four ATARW4A types get a further guide screen, and every other
     * type's prefix goes to presenter.handleScanResult.
     */
    @OnClick(R.id.next_step)
    public void onClick(View view) {

        if (deviceSubAdd.uuida != null && deviceSubAdd.uuida == UUIDA.ATARWZA1) {

            BindDeviceWifiSmartlinkActivity.launchWithNameId(this, deviceSubAdd.uuida.prefix, deviceSubAdd.nameResId);

        }else if (deviceSubAdd.uuida != null && (deviceSubAdd.uuida == UUIDA.ATARWAA1
                || deviceSubAdd.uuida == UUIDA.ATARW4A1
                || deviceSubAdd.uuida == UUIDA.ATARW4A2
                || deviceSubAdd.uuida == UUIDA.ATARW4A3
                || deviceSubAdd.uuida == UUIDA.ATARW4A4
        )) {

            AddGuidesThirdActivity.startWithDevice(this, deviceSubAdd);

        } else {
            String prefix = deviceSubAdd.uuida.prefix;
            presenter.handleScanResult(prefix);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register2 call in onCreate.
        RxBusHelper.unregister2(this);
    }

    /**
     * A RESULT_OK with isSuccess true from a screen started under request code 3 is passed up as
     * this screen's own success, closing it so the chain of guide screens unwinds; other results
     * keep it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                boolean isSuccess = data.getBooleanExtra("isSuccess", false);
                if (isSuccess) {
                    Intent intent = new Intent();
                    intent.putExtra("isSuccess", true);
                    this.setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    @Override
    public void bindDeviceByCode(String code, UUIDA uuid) {

    }

    @Override
    public void showQrError(String msg) {
    }

    /**
     * An unknown device's code goes to smartlink setup, the same screen openSmartlink opens.
     */
    @Override
    public void onUnknownDevice(String code) {
        BindDeviceWifiSmartlinkActivity.launch(this, code);
    }

    /**
     * Needs a gateway of type ATARWSA1 from getCvaManager: with at least one, the user picks which
     * gateway the device joins; with none, a dialog offers to bind one first.
     */
    @Override
    public void onSourceType5Device(String code, UUIDA virtualUUID) {
        // 判断是否有433网关
        List<DeviceUUIDInfo> gatewayList = getCvaManager().getDevicesByUuida(UUIDA.ATARWSA1);
        // Row labels follow the list order, so row i is gatewayList.get(i). The device name is
        // used when not empty, else the uuid: for two gateways, the first named and the second
        // unnamed, the rows read that name and then the second gateway's uuid.
        if (gatewayList != null && !gatewayList.isEmpty()) {

            int size = gatewayList.size();
            String[] items = new String[size];
            for (int i = 0; i < size; i++) {
                DeviceUUIDInfo info = gatewayList.get(i);
                String nick = info.deviceInfo.deviceName();
                if (!TextUtils.isEmpty(nick)) {
                    items[i] = nick;
                } else {
                    items[i] = info.deviceInfo.uuid();
                }
            }
            //默认选中第一个
            selectedGatewayIndex = 0;

            // Row taps only store the index; nothing happens until the positive button is pressed.
            // For that button which holds the button constant, not a row, so the row comes from
            // selectedGatewayIndex, which stays 0 if the user never taps a row.
            new android.support.v7.app.AlertDialog.Builder(this)
                    .setTitle("选择网关")
                    .setSingleChoiceItems(items, 0, (dialog, which) -> selectedGatewayIndex = which)
                    .setPositiveButton("入网", (dialog, which) -> {
                        Log.e("bindUUIDADeviceZigbee", "i = " + which);
                        // DeviceActivity is opened for the chosen gateway's feedId and uuid
                        // together with virtualUUID; an entry with no deviceInfo is skipped.
                        DeviceUUIDInfo info = gatewayList.get(selectedGatewayIndex);
                        if (info != null && info.deviceInfo != null) {
                            DeviceActivity.startDevice(this, info.deviceInfo.feedId(), info.deviceInfo.uuid(), virtualUUID);
                        }
                    })
                    .setNegativeButton("取消", (dialog, which) -> {
                    })
                    .create()
                    .show();

        } else {
            // With no ATARWSA1 gateway, the positive button is handled by
            // SecondActivityConfirmListener, and the negative one only closes the dialog.
            new android.support.v7.app.AlertDialog.Builder(this)
                    .setMessage("暂无网关，是否绑定一个433网关？")
                    .setPositiveButton("绑定网关", SecondActivityConfirmListener.create(this))
                    .setNegativeButton("取消", (dialog, which) -> {
                    })
                    .create()
                    .show();
        }
    }


    /**
     * Same flow as onSourceType5Device, but the device needs an ATARWZA1 gateway and the
     * no-gateway dialog's positive button is handled by SecondActivityOpenServiceListener.
     */
    @Override
    public void onSourceType4Device(String code, UUIDA virtualUUID) {

        // 判断是否有网关
        List<DeviceUUIDInfo> gatewayList = getCvaManager().getDevicesByUuida(UUIDA.ATARWZA1);//Zigbee网关
        if (gatewayList != null && !gatewayList.isEmpty()) {

            int size = gatewayList.size();
            String[] items = new String[size];
            for (int i = 0; i < size; i++) {
                DeviceUUIDInfo info = gatewayList.get(i);
                String nick = info.deviceInfo.deviceName();
                if (!TextUtils.isEmpty(nick)) {
                    items[i] = nick;
                } else {
                    items[i] = info.deviceInfo.uuid();
                }
            }
            //默认选中第一个
            selectedGatewayIndex = 0;

            new android.support.v7.app.AlertDialog.Builder(this)
                    .setTitle("选择网关")
                    .setSingleChoiceItems(items, 0, (dialog, which) -> selectedGatewayIndex = which)
                    .setPositiveButton("入网", (dialog, which) -> {
                        Log.e("bindUUIDADeviceZigbee", "i = " + which);
                        // As in the other dialog, the gateway is taken from selectedGatewayIndex,
                        // reset to 0 just before the dialog is shown.
                        DeviceUUIDInfo info = gatewayList.get(selectedGatewayIndex);
                        if (info != null && info.deviceInfo != null) {
                            DeviceActivity.startDevice(this, info.deviceInfo.feedId(), info.deviceInfo.uuid(), virtualUUID);
                        }
                    })
                    .setNegativeButton("取消", (dialog, which) -> {
                    })
                    .create()
                    .show();

        } else {

            new android.support.v7.app.AlertDialog.Builder(this)
                    .setMessage("暂无网关，是否绑定一个Zigbee网关？")
                    .setPositiveButton("绑定网关", SecondActivityOpenServiceListener.create(this))
                    .setNegativeButton("取消", (dialog, which) -> {
                    })
                    .create()
                    .show();
        }
    }

    /**
     * code and deviceUuid are not read; this callback always opens the cat eye bind screen.
     */
    @Override
    public void onCatEyeDevice(String code, UUIDA deviceUuid) {
        DeviceBindCatEyeActivity.start2(this);
    }

    @Override
    public void openCamera(String code, UUIDA uuid) {

    }

    @Override
    public void openCameraGuide(String code) {

    }

    /**
     * Passes the code on to smartlink setup with this activity as the launching context.
     */
    @Override
    public void openSmartlink(String code, UUIDA deviceUuid) {
        BindDeviceWifiSmartlinkActivity.launch(AddGuidesSecondActivity.this, code);
    }

    @Override
    public void bindCamera(int zoneType, String zoneModel, String code) {

    }


    @Override
    public void accept(AddDeviceContract.Presenter presenter) {

    }

    /**
     * Closes on a matching SpecialActFinishEvent unless already finishing, so repeated events do
     * nothing.
     */
    @Subscribe
    public void onEvent(SpecialActFinishEvent event) {
        if (event != null && event.isActMatch(this)) {
            if (!isFinishing()) finish();
        }
    }

    // Bodies of the gateway dialog callbacks in static form, as the single-purpose listener classes
    // in this package call them.

    // 绑定433网关
    static void bind433Gateway(AddGuidesSecondActivity activity, DialogInterface dialog, int which) {
        // Starts smartlink setup with the ATARWSA1 prefix in place of a device code, the gateway
        // type onSourceType5Device looks up; dialog and which are not read.
        BindDeviceWifiSmartlinkActivity.launch(activity, UUIDA.ATARWSA1.prefix);
    }

    static void access$3800(DialogInterface dialog, int which) {
    }

    // 绑定Zigbee网关
    static void bindZigbeeGateway(AddGuidesSecondActivity activity, DialogInterface dialog, int which) {
        // Same as bind433Gateway with the ATARWZA1 prefix, the gateway type onSourceType4Device
        // looks up.
        BindDeviceWifiSmartlinkActivity.launch(activity, UUIDA.ATARWZA1.prefix);
    }

    /**
     * 入网: the gateway chosen in the list (not which, the button) receives the sub-device.
     */
    static void onJoinGatewayClicked(AddGuidesSecondActivity activity, List gatewayList, UUIDA virtualUUID,
                            DialogInterface dialog, int which) {
        // gatewayList arrives as a raw List, hence the cast; the index is in range while the list
        // is the one the dialog rows were built from.
        DeviceUUIDInfo info = (DeviceUUIDInfo) gatewayList.get(activity.selectedGatewayIndex);
        if (info != null && info.deviceInfo != null) {
            DeviceActivity.startDevice(activity, info.deviceInfo.feedId(), info.deviceInfo.uuid(), virtualUUID);
        }
    }

    static void access$4100(DialogInterface dialog, int which) {
    }

    static void access$4600(DialogInterface dialog, int which) {
    }
}
