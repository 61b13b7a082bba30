/*
 * Drives an air-conditioner infrared remote screen. Button clicks become power, mode, fan,
 * wind-direction or temperature key codes, which are sent at once as IR data or, in scene mode,
 * learned through startStudy. An AIR object holds the device-side state that the search and codec
 * routines read. The nested Parcelable model mirrors the UI-facing values (power, mode index,
 * temperature) across instance-state saves. After each key the update*View methods read the AIR
 * getters back into the text views and level-list icons. On layout, StateRefreshAction replays
 * stored key states, badges learned buttons and decodes the first stored status packet into the
 * same views.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.fbee.ir.etclass.AIR;
import com.fbee.ir.etclass.Tool;
import com.brirebex.smarthome.base.ui.widget.TemperatureView;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util2.ViewUtils;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrCodec;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class AirIrDeviceControlFragment extends IrControlBaseFragment {
    TextView irModeText;
    TextView windDirecButton;
    TextView windRateText;


    ImageView tempAddButton;
    ImageView tempPlusButton;


    /**
     * Built lazily by getKeyIndex; position i holds the button view id for key type i, so its
     * order must match the 0..6 indices in IrCodeTable's key map.
     */
    int[] keyViewIds;
    /**
     * UI-side mirror of power, mode, fan and temperature, restored from the bundle under
     * "AirModle"; isPowerOn and the temperature-key checks read this model, not the AIR object.
     */
    private AirModle airModel;


    TextView powerButton;
    private TextView unitText;
    private TextView decadeText;
    private TextView airModeText;
    private TemperatureView temperatureView;
    private TextView windDirecText;
    private TextView windSpeedText;
    private TextView tempFlagText;
    /**
     * Layout-event subscription set up in initRemoteLayout; StateRefreshAction unsubscribes it
     * once stored key states have been applied.
     */
    Subscription clickSubscription;

    //跟目前选中遥控器有关的对象
    private volatile AIR airDevice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            airModel = savedInstanceState.getParcelable("AirModle");
        } else {
            airModel = new AirModle();
        }
    }

    @Override
    public void readIntent(Intent intent) {
        super.readIntent(intent);
        // getAirDevice creates the AIR object only on first use and resets its state to 0 on every
        // call.
        airDevice = getAirDevice();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_irdev_control;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Key type 2 is the same type restoreStoredStates passes to keyCodeMapper.toIndex when it
        // looks up the power key.
        queryCmdData(deviceType, 2);

        //同步原始状态
        boolean powerOn = isPowerOn();
        // The power button's selected state follows the model's flag, not the AIR object.
        powerButton.setSelected(powerOn);
    }


    @Override
    protected void onKeyTap(int keyIndex) {
        // Scene-mode path: keys that the base class reports as disabled are refused first, then
        // the power guard applies, then the key is set on the AIR object, the icons refresh and
        // learning starts for the pending key.
        boolean isValid = isKeyEnabled(keyCodeMapper.toIndex(irType, keyIndex));
        if (!isValid) {
            showShortToast(R.string.msg_one_scene_onlycanadd_one_task);
            return;
        }
        // Creates the device lazily if readIntent has not run yet.
        if (airDevice == null) {
            airDevice = getAirDevice();
        }
        airDevice.setState(0);

        // In scene mode, while off, only the power key 49153 may be learned. The check uses
        // pendingKeyIndex, not keyIndex.
        if (isAddScene) {
            //关机状态下只允许电源键
            if (pendingKeyIndex != 49153 && !isPowerOn()) {
                showShortToast("请按电源键打开空调");
                return;
            }

            // setKey runs before updateUiForKey, which reads the AIR getters to redraw the views.
            airDevice.setKey(keyIndex);

            //更新图标
            updateUiForKey(keyIndex);

            startStudy(pendingKeyIndex);
        }
    }


    /**
     * Double-checked locking on the class, with the field volatile, builds one AIR object; state
     * is reset to 0 even when the object already exists.
     */
    public AIR getAirDevice() {
        if (airDevice == null) {
            synchronized (AirIrDeviceControlFragment.class) {
                if (airDevice == null) {
                    airDevice = new AIR();
                }
            }
        }
        airDevice.setState(0);
        return airDevice;
    }

    /**
     * Same power-off guard as scene mode: only the power key goes out while off.
     */
    @Override
    void onKeySend(int keyIndex) {
        //关机状态下只允许电源键
        if (pendingKeyIndex != 49153 && !isPowerOn()) {
            showShortToast("请按电源键打开空调");
            return;
        }

        if (airDevice == null) {
            airDevice = getAirDevice();
        }
        airDevice.setState(0);
        byte[] cmdData = null;
        // Exceptions from search are swallowed, so cmdData stays null, nothing is sent and the UI
        // is left as it was; views refresh only when sendIrData reports success.
        try {
            cmdData = airDevice.search(deviceType, remoteName, keyIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cmdData != null && sendIrData(cmdData)) {
            updateUiForKey(keyIndex);
        }
    }

    /**
     * 获取原始码
     */
    @Override
    public byte[] getIrCmdData(int deviceType, int keyIndex) {
        if (airDevice == null) {
            airDevice = getAirDevice();
        }
        airDevice.setState(0);
        byte[] cmdData = null;
        try {
            // Builds the packet from the current AIR state through IrCodec; any exception returns
            // null to the caller.
            cmdData = IrCodec.buildIrPacket(airDevice, keyIndex, remoteName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cmdData;
    }

    @Override
    protected void initRemoteLayout(View view) {
        // Each global layout is delayed 120 ms and at most five are taken. Each one runs
        // StateRefreshAction on the main thread until the fragment pauses or the action
        // unsubscribes. The views below are bound synchronously before any delayed event can reach
        // them.
        super.initRemoteLayout(view);


        //延迟后刷新已存储的按键状态
        clickSubscription = RxView.globalLayouts(view)
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .delay(120, TimeUnit.MILLISECONDS)
                .take(5)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(StateRefreshAction.create(this), ErrorPrintAction.getInstance());


        tempPlusButton = (ImageView) ButterKnife.findById(view, R.id.temp_plus);
        tempAddButton = (ImageView) ButterKnife.findById(view, R.id.temp_add);
        powerButton = (TextView) ButterKnife.findById(view, R.id.btn_power);
        irModeText = (TextView) ButterKnife.findById(view, R.id.irmode);
        windDirecButton = (TextView) ButterKnife.findById(view, R.id.btn_wind_direc);
        windRateText = (TextView) ButterKnife.findById(view, R.id.wind_rate);
        windSpeedText = (TextView) ButterKnife.findById(view, R.id.sel_wind_speed);
        windDirecText = (TextView) ButterKnife.findById(view, R.id.sel_wind_direc);
        airModeText = (TextView) ButterKnife.findById(view, R.id.sel_air_mode);
        decadeText = (TextView) ButterKnife.findById(view, R.id.decadeText);
        unitText = (TextView) ButterKnife.findById(view, R.id.unitText);
        temperatureView = (TemperatureView) ButterKnife.findById(view, R.id.temperaV);
        tempFlagText = (TextView) ButterKnife.findById(view, R.id.tempFlagTv);

        // 设置按钮选择状态切换样式
        ColorStateList colorStateList = createTextColorList(new int[]{android.R.color.white, android.R.color.white,
                android.R.color.black});
        // Colors resolve in the order pressed, selected, default, here white, white and black.
        irModeText.setTextColor(colorStateList);
        windRateText.setTextColor(colorStateList);

        // Level order in each list matches what the update*View methods pass. For fan speed, level
        // 0 is auto. For wind direction, levels 0..2 are fixed positions and level 3 is auto. For
        // mode, levels 0..4 follow modeNames.
        windSpeedText.setCompoundDrawables(
                null,
                createLevelDrawable(new int[]{R.drawable.air_wind_speed_auto, R.drawable.wind_speed_low, R.drawable.wind_speed_middle,
                        R.drawable.wind_speed_max}),
                null, null);
        windDirecText.setCompoundDrawables(
                null,
                createLevelDrawable(new int[]{R.drawable.wind_direc_top, R.drawable.wind_direc_middle, R.drawable.wind_direc_bottom,
                        R.drawable.air_wind_speed_auto}),
                null, null);
        airModeText.setCompoundDrawables(
                null,
                createLevelDrawable(new int[]{R.drawable.air_wind_speed_auto, R.drawable.air_mode_cool, R.drawable.air_mode_dry,
                        R.drawable.air_mode_wind, R.drawable.air_mode_heat}),
                null, null);

        // onKeyClick maps these same six ids to key codes.
        ViewUtils.setOnClickListeners(clickListener, powerButton, windDirecButton, tempAddButton, tempPlusButton, irModeText, windRateText);

    }

    @Override
    public void showError(String cmd, String errorMessage) {

    }

    /**
     * 恢复存储的状态
     */
    final void restoreStoredStates() {
        // Called by StateRefreshAction after the badges are drawn. The power key 49153 maps to
        // index 0 under type 2. If no stored entry sits at that index and the model is off, the
        // power key is applied to the AIR object and the UI refreshes through the power branch.
        if (!CollectionUtils.isMapEmpty(keyStates)) {
            Set<Integer> keyIndexs = keyStates.keySet();
            boolean foundPower = false;
            for (Integer keyIndex : keyIndexs) {
                int powerIndex = keyCodeMapper.toIndex(2, 49153);
                if (keyIndex == powerIndex) {
                    foundPower = true;
                    break;
                }
            }
            if (!foundPower) {
                if (!isPowerOn()) {
                    airDevice.setKey(49153);
                    updateUiForKey(49153);
                }
            }
            // Only the first entry in the key set's iteration order is decoded; the loop breaks
            // after one packet.
            for (Integer keyIndex : keyIndexs) {
                IrKeyData keyData = keyStates.get(keyIndex);
                parseStatusPacket(keyData);
                break;
            }
        }
    }

    private void parseStatusPacket(IrKeyData keyData) {
        // After the optional "fafbfcfe" prefix is removed, bytes 4 to 10 are copied in order into
        // temperature, fan rate, direction, auto-direction flag, power, key and mode. A packet
        // shorter than 12 bytes changes nothing.
        if (keyData == null) return;
        String hexCode = keyData.cmdData;
        if (hexCode != null && hexCode.startsWith("fafbfcfe")) {
            hexCode = hexCode.substring("fafbfcfe".length());
        }
        try {
            byte[] data = Tool.HexStringToBytes(hexCode);
            if (data == null || data.length < 12) {
                return;
            }

            airDevice.mTemperature = data[4];
            airDevice.mWindRate = data[5];
            airDevice.mWindDirection = data[6];
            airDevice.mAutomaticWindDirection = data[7];
            airDevice.mPower = data[8];
            airDevice.mKey = data[9];
            airDevice.mMode = data[10];

            // Unlike updateUiForKey, this path never touches airModel.powerOn or the power button.
            updateModeView();
            updateTemperatureView();
            updateWindDirecView();
            updateWindRateView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onKeyClick(int id) {
        // Turns a button id into a key code in pendingKeyIndex. Temperature keys are allowed only
        // when the model mode index plus one is 2 or 5. Otherwise the index is set to -1, which
        // skips sending, and the toast text depends on power state.
        if (id == R.id.btn_power) {
            pendingKeyIndex = 49153;
        } else if (id == R.id.btn_wind_direc) {
            // An auto direction flag of 1, or any manual direction other than 3, picks 49156; only
            // a manual direction of 3 picks 49157.
            byte autoDir = airDevice.getAutoWindDir();
            byte dir = airDevice.getWindDir();
            if (autoDir == 1) {
                pendingKeyIndex = 49156; // 49156 0xC004 风向
            } else if (dir == 3) {
                pendingKeyIndex = 49157; // 49157 0xC005 风向
            } else {
                pendingKeyIndex = 49156; // 49156 0xC004 风向
            }
        } else if (id == R.id.temp_add) {
            // Example: mode index 1 (制冷) gives 2 and index 4 (制热) gives 5, so both pass; index 0
            // (自动) gives 1 and is refused.
            if (airModel.mode + 1 == 2 || airModel.mode + 1 == 5) {
                pendingKeyIndex = 49158; // 温度加
            } else {
                pendingKeyIndex = -1;
                if (isPowerOn()) {
                    showShortToast("请将模式调整至制冷或者制热");
                } else {
                    showShortToast("请按电源键打开空调");
                }
            }
        } else if (id == R.id.temp_plus) {
            if (airModel.mode + 1 == 2 || airModel.mode + 1 == 5) {
                pendingKeyIndex = 49159; // 温度减
            } else {
                pendingKeyIndex = -1;
                if (isPowerOn()) {
                    showShortToast("请将模式调整至制冷或者制热");
                } else {
                    showShortToast("请按电源键打开空调");
                }
            }
        } else if (id == R.id.irmode) {
            pendingKeyIndex = 49154; // 49154 0xC002 模式切换
        } else if (id == R.id.wind_rate) {
            pendingKeyIndex = 49155; // 49155 0xC003 风速切换
        }
        // Scene mode learns the key; otherwise it is sent.
        if (pendingKeyIndex > 0) {
            if (isAddScene) {
                onKeyTap(pendingKeyIndex);
            } else {
                onKeySend(pendingKeyIndex);
            }
        }
    }

    /**
     * 响应按键，立即刷新界面
     */
    private void updateUiForKey(int keyIndex) {
        // Redraws only the views that the given key can change. The power key refreshes everything
        // and copies the AIR power byte (1 means on) into the model before it updates the button.
        if (keyIndex == 49153) {//AC_POWER
            byte power = airDevice.getPower();
            airModel.powerOn = power == 1;
            if (airModel.powerOn) {//开机状态下设置为模式键
                airDevice.setKey(49154);
            }
            updateModeView();
            updateTemperatureView();
            updateWindDirecView();
            updateWindRateView();
            boolean selected = isPowerOn();
            powerButton.setSelected(selected);
        } else if (keyIndex == 49154) {//MODE
            updateModeView();
            updateTemperatureView();
        } else if (keyIndex == 49158) {//TEMP+
            updateTemperatureView();
        } else if (keyIndex == 49159) {//TEMP-
            updateTemperatureView();
        } else if (keyIndex == 49156 || keyIndex == 49157) {//WIND DIRECT
            updateWindDirecView();
        } else if (keyIndex == 49155) {//WIND RATE
            updateWindRateView();
        }
    }

    private int updateModeView() {
        // AIR mode bytes are 1-based, while the model, the icon levels and modeNames are 0-based,
        // so byte 2 becomes index 1, 制冷; the byte must be 1 to 5 for the modeNames lookup to stay
        // in range.
        byte mode = airDevice.getMode();
        airModel.mode = mode - 1;
        setLevelDrawable(airModeText, mode - 1);
        airModeText.setText(airModel.modeNames[mode - 1]);
        return mode;
    }

    private void updateWindRateView() {
        // Fan bytes are 1-based too. Byte 1 gives level 0, the auto icon and the text "自动". Bytes
        // 2 to 4 show the speed icons with "风速".
        int windRate = airDevice.getWindRate() - 1;
        airModel.windRate = windRate;
        setLevelDrawable(windSpeedText, windRate);
        airModel.windRate = windRate;
        windSpeedText.setText(windRate != 0 ? "风速"
                : "自动");
    }

    private void updateWindDirecView() {
        // With the auto flag at 0, direction bytes 1..3 select levels 0..2, and an index equal to
        // typeCode 3 also reads "自动". Any other flag forces level 3, the auto icon.
        byte autoDir = airDevice.getAutoWindDir();
        if (autoDir == 0) {
            int windDir = airDevice.getWindDir() - 1;
            setLevelDrawable(windDirecText, windDir);
            airModel.windDirec = windDir;
            windDirecText.setText(windDir != airModel.typeCode
                    ? "风向"
                    : "自动");
        } else {
            setLevelDrawable(windDirecText, 3);
            windDirecText.setText("自动");
        }

    }

    private void updateTemperatureView() {
        // Also rewrites airModel.mode, so the temperature-key check stays in step when this runs
        // without updateModeView. Only modes 2 and 5 show a temperature. The gauge value is the
        // temperature's position between minTemp and maxTemp as a percentage.
        byte mode = airDevice.getMode();
        airModel.mode = mode - 1;
        if (mode == 2 || mode == 5) {// 制冷 或 制热
            airModel.currentTemp = airDevice.getTemp();
            showTemperature(airModel.currentTemp);
            // Example: 25 with a range of 19..30 gives 6/11*100 = 54.5, rounded to 55. 19 gives 0,
            // which is raised to 3 so the gauge is not empty. 31 gives 109, capped at 100.
            int temperatureProgress = Math.round(((float) (airDevice.getTemp() - airModel.minTemp) / (airModel.maxTemp - airModel.minTemp)) * 100);
            if (temperatureProgress < 0) temperatureProgress = 0;
            if (temperatureProgress == 0) temperatureProgress = 3;
            if (temperatureProgress > 100) temperatureProgress = 100;
            temperatureView.setValue(temperatureProgress);
        } else {
            hideTemperature();
            temperatureView.setValue(0);
        }
    }

    private void showTemperature(int temper) {
        // Splits the value into tens and units digits, e.g. 25 shows "2" and "5".
        decadeText.setText(String.valueOf(temper / 10));
        unitText.setText(String.valueOf(temper % 10));
        decadeText.setVisibility(View.VISIBLE);
        unitText.setVisibility(View.VISIBLE);
        tempFlagText.setVisibility(View.VISIBLE);
    }

    private void hideTemperature() {
        // INVISIBLE rather than GONE, so the digits keep their space in the layout.
        decadeText.setText(String.valueOf(0));
        unitText.setText(String.valueOf(0));
        decadeText.setVisibility(View.INVISIBLE);
        unitText.setVisibility(View.INVISIBLE);
        tempFlagText.setVisibility(View.INVISIBLE);
    }

    /**
     * 是否已开机
     * 0x00关机
     * 0x01开机
     * 备注：0=Power OFF 1=Power ON
     */
    private boolean isPowerOn() {
        // A missing model reads as powered off.
        return airModel != null && airModel.powerOn;
    }

    private void setLevelDrawable(TextView textView, int level) {
        // Index 1 of getCompoundDrawables is the top drawable set in initRemoteLayout. Bounds are
        // reset to the new level's intrinsic size because setCompoundDrawables does not size
        // drawables itself.
        Drawable drawable = textView.getCompoundDrawables()[1];
        if (drawable != null && drawable instanceof LevelListDrawable) {
            LevelListDrawable LevelListDrawable = (LevelListDrawable) drawable;
            LevelListDrawable.setLevel(level);
            LevelListDrawable.setBounds(0, 0, LevelListDrawable.getIntrinsicWidth(), LevelListDrawable.getIntrinsicHeight());
        }
    }

    private ColorStateList createTextColorList(int[] textColorIds) {
        ColorStateList colorStateList = null;
        if (textColorIds != null && textColorIds.length >= 3) {
            int[] colors = new int[]{0, 0, 0};
            int i = 0;
            for (Integer colorId : textColorIds) {
                // Each resource id is resolved to a color value, and buildColorStateList uses the
                // first three.
                colors[i++] = ContextCompat.getColor(getActivity(), colorId);
            }
            colorStateList = buildColorStateList(colors);
        }
        return colorStateList;
    }

    private ColorStateList buildColorStateList(int[] textColors) {
        ColorStateList colorStateList = null;
        if (textColors != null && textColors.length >= 3) {
            int[][] states = new int[3][];
            // ColorStateList picks the first matching state set, so pressed wins over selected,
            // and the empty set is the fallback.
            states[0] = new int[]{android.R.attr.state_pressed};
            states[1] = new int[]{android.R.attr.state_selected};
            states[2] = new int[]{};
            int colors[] = new int[]{
                    textColors[0],
                    textColors[1],
                    textColors[2]
            };

            colorStateList = new ColorStateList(states, colors);
        }
        return colorStateList;
    }

    private LevelListDrawable createLevelDrawable(int[] resIds) {
        // Resource i becomes the single-level range i..i. The whole drawable is sized to its
        // largest child, since setCompoundDrawables uses the bounds as given.
        LevelListDrawable drawable = new LevelListDrawable();

        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0, resIdsLength = resIds.length; i < resIdsLength; i++) {
            Drawable d = ContextCompat.getDrawable(getActivity(), resIds[i]);
            if (maxWidth < d.getIntrinsicWidth()) {
                maxWidth = d.getIntrinsicWidth();
            }
            if (maxHeight < d.getIntrinsicHeight()) {
                maxHeight = d.getIntrinsicHeight();
            }
            drawable.addLevel(i, i, d);
        }
        drawable.setBounds(0, 0, maxWidth, maxHeight);
        return drawable;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key that onCreate and onViewStateRestored read back.
        outState.putParcelable("AirModle", airModel);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Replaces the model built or restored in onCreate with the saved copy.
            airModel = savedInstanceState.getParcelable("AirModle");
        }
    }

    /**
     * Only windRate, windDirec, mode, enabled, powerOn and currentTemp are parceled; modeNames is
     * rebuilt, and minTemp, maxTemp and typeCode keep their initial values.
     */
    private static class AirModle implements Parcelable {

        /**
         * Compared with the wind-direction index in updateWindDirecView, where level 3 is the auto
         * icon.
         */
        final int typeCode = 3;
        String[] modeNames;
        /**
         * 是否开机
         */
        boolean powerOn = false;
        /**
         * 模式：自动、制冷、干燥、通风、制热
         */
        int mode;
        /**
         * 风速4个等级，分别是代表：
         * 自动 1档 2挡 3档
         */
        int windRate;
        /**
         * 风向3个档位，分别是：
         * 上
         * 中
         * 下
         */
        int windDirec;
        boolean enabled = false;
        int currentTemp = 25;
        //最大温度和最小温度
        int maxTemp = 30;
        int minTemp = 19;

        public AirModle() {
            modeNames = new String[]{"自动", "制冷", "干燥", "通风", "制热"};
        }


        public static final Parcelable.Creator<AirModle> CREATOR = new Parcelable
                .Creator<AirModle>() {
            @Override
            public AirModle createFromParcel(Parcel source) {
                return new AirModle(source);
            }

            @Override
            public AirModle[] newArray(int size) {
                return new AirModle[size];
            }
        };


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the Parcel constructor's read order; the two booleans
            // travel as one array of length 2.
            dest.writeInt(windRate);
            dest.writeInt(windDirec);
            dest.writeInt(mode);
            dest.writeBooleanArray(new boolean[]{enabled, powerOn});
            dest.writeInt(currentTemp);
        }

        private AirModle(Parcel in) {
            this.modeNames = new String[]{"自动", "制冷", "干燥", "通风", "制热"};
            this.windRate = in.readInt();
            this.windDirec = in.readInt();
            this.mode = in.readInt();
            // readBooleanArray needs an array of the written length, 2 here, which is filled in
            // place.
            boolean[] booleanArray = new boolean[]{false, false};
            in.readBooleanArray(booleanArray);
            this.enabled = booleanArray[0];
            this.powerOn = booleanArray[1];
            this.currentTemp = in.readInt();
        }
    }

    @Override
    protected int getKeyIndex(int keyType) {
        // Returns a view id, not a code. Key type positions 0..6 match IrCodeTable's map (49153 to
        // 0 through 49159 to 6), and positions 3 and 4 both point at the wind-direction button. A
        // keyType outside 0..6 throws.
        if (keyViewIds == null) {
            keyViewIds = new int[]{
                    R.id.btn_power, R.id.irmode, R.id.wind_rate, R.id.btn_wind_direc, R.id.btn_wind_direc,
                    R.id.temp_add, R.id.temp_plus
            };
        }
        return keyViewIds[keyType];

    }

    @Override
    protected void onKeyLearned(int index, int keyType, int state) {
        // StateRefreshAction calls this for each stored entry. keyType picks the button through
        // getKeyIndex, and state is drawn as its badge text. For the power button, the stored
        // packet's power byte sets the button's selected state.
        int keyIndex = getKeyIndex(keyType);
        if (keyIndex > 0) {

            //学习到关机也刷新UI
            if (index == 49153 || keyIndex == R.id.btn_power) {
                int i = readPowerFromState(keyType);
                airDevice.setState(0);
                if (i == 1) {
                    powerButton.setSelected(true);
                } else {
                    powerButton.setSelected(false);
                }
            }

            // Looks the button up in the activity's whole view tree; if the view is missing, no
            // badge is drawn.
            View view = getActivity().findViewById(keyIndex);
            if (view != null) {
                irDataManager.drawBadge(view, state + "", 0, 0);
            }
        }
    }


    private int readPowerFromState(int keyType) {
        // Reads byte 8 of the stored packet, the same offset parseStatusPacket uses for mPower,
        // and writes it into the AIR object. Returns 0 when the entry, the packet or that byte is
        // missing, or when decoding throws.
        byte i = 0;
        if (keyStates != null && keyStates.containsKey(keyType)) {
            IrKeyData keyData = keyStates.get(keyType);
            if (keyData != null) {
                String hexCode = keyData.cmdData;
                if (hexCode != null && hexCode.startsWith("fafbfcfe")) {
                    hexCode = hexCode.substring("fafbfcfe".length());
                }
                try {
                    byte[] bytes = Tool.HexStringToBytes(hexCode);
                    if (bytes != null && bytes.length > 8) {
                        i = bytes[8];
                    }
                    airDevice.mPower = i;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return i;
    }

}
