/*
 * Shows and edits the terms of one device share: a date range, a daily time range, the weekdays it
 * repeats on and, for three device models, a set of control permissions. Launch extras give the
 * device uuid, whether editing is allowed, and an optional existing share. initViews fills the
 * fields from that share or from defaults, then builds the permission list. The date, time and
 * repeat rows open pickers only in config mode, and updateValue and updateString store picked
 * ranges and refresh the labels. In config mode, pressing back saves: saveShareBean writes the
 * fields into a share bean and posts it on the RxBus in a DevShareListBeanEvent.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.DeviceShareRequest;
import com.brirebex.smarthome.base.event.DevShareListBeanEvent;
import com.brirebex.smarthome.base.event.SelectWeekIntEvent;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.SingleTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util.DateUtils;
import com.brirebex.smarthome.base.util.GsonUtils;
import com.brirebex.smarthome.base.util.decoration.DividerDecoration;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.scene.WeekdayUtils;
import com.brirebex.smarthome.wifiapp.share.permission.ControlPermissions;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 配置设备权限
 */
public class AddSharePermissConfigActivity extends BaseActivity {

    @BindView(R.id.shareDateTv)
    TextView shareDateTv;
    @BindView(R.id.shareTimeTv)
    TextView shareTimeTv;
    @BindView(R.id.shareDateFL)
    FrameLayout shareDateFL;
    @BindView(R.id.shareTimeFL)
    FrameLayout shareTimeFL;
    @BindView(R.id.repeatDescTv)
    TextView repeatDescTv;
    @BindView(R.id.repeatFL)
    FrameLayout repeatFL;
    @BindView(R.id.devPermissConfTitle)
    TextView devPermissConfTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The share being edited; null when none was passed, in which case defaults fill the screen
     * and saveShareBean creates a new bean.
     */
    DeviceShareRequest.InShareListBean shareBean;

    /**
     * Dates as "yyyy-MM-dd" strings, the format dayCount parses them with.
     */
    String dateBegin;
    String dateEnd;
    String timeBegin;
    String timeEnd;
    /**
     * Weekday bitmask derived from the date range. 0x7f, all seven low bits set, is shown with the
     * every-day label.
     */
    int weekValue;
    /**
     * Weekdays picked by the user; -1 means none yet, and every reader then falls back to
     * weekValue.
     */
    int weekValid = -1;

    //-------------------- 以下是设备相关属性 -----------------------

    private String uuid;
    private UUIDA uuida;
    private DeviceUUIDInfo deviceInfo;

    //------------------------------------------------

    boolean configMode = false;
    /**
     * Set in initViews when the device's model is one of the three with permission support; it
     * decides whether the list is shown and whether saveShareBean writes permissions.
     */
    boolean permissionSupported = false;

    /**
     * 开始权限编辑
     */
    public static void start(Context context, String uuid, DeviceShareRequest.InShareListBean shareListBean, boolean isConfig) {
        // Three-argument start always opens in config mode, while this one lets the caller choose.
        Intent intent = new Intent(context, AddSharePermissConfigActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("configmode", isConfig);
        if (shareListBean != null) {
            // The bean travels as a ShareBeanInfoParcel because intent extras need a Parcelable;
            // onCreate reads it back as the base type.
            intent.putExtra("SHARE_BEAN", new ShareBeanInfoParcel(shareListBean));
        }
        context.startActivity(intent);
    }

    /**
     * 开始权限编辑, 只进行权限配置
     */
    public static void startForConfig(Context context, String uuid, DeviceShareRequest.InShareListBean shareListBean) {
        Intent intent = new Intent(context, AddSharePermissConfigActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("configmode", true);
        if (shareListBean != null) {
            intent.putExtra("SHARE_BEAN", new ShareBeanInfoParcel(shareListBean));
        }
        context.startActivity(intent);
    }

    /**
     * Opened from the share flow to configure the permissions of one chosen device.
     */
    public static void start(Context context, String uuid, DeviceShareRequest.InShareListBean shareListBean) {
        // Always opens in config mode.
        startForConfig(context, uuid, shareListBean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContentView must come before ButterKnife.bind, and both must come before initViews,
        // which writes to the bound views.
        setContentView(R.layout.activity_add_share_permissconfig);
        Intent intent = getIntent();


        uuid = intent.getStringExtra("uuid");
        // The model looked up from the uuid decides which permission keys initViews offers.
        uuida = UUIDA.getUUIDA(uuid);
        // Falls back to false when the extra is missing, so the screen is read-only.
        configMode = intent.getBooleanExtra("configmode", configMode);

        // The cast holds because ShareBeanInfoParcel extends InShareListBean.
        shareBean = (DeviceShareRequest.InShareListBean) intent.getParcelableExtra("SHARE_BEAN");

        deviceInfo = getCvaManager().getDeviceBySn(uuid);

        ButterKnife.bind(this);
        initViews();

        // Registered so that onEvent receives SelectWeekIntEvent posts until onDestroy
        // unregisters.
        RxBusHelper.register2(this);

    }

    private void initViews() {
        //默认设置提示信息
        if (shareBean == null) {
            org.threeten.bp.ZonedDateTime.now(org.threeten.bp.ZoneId.of("Asia/Shanghai"));
            // Today in the Asia/Shanghai zone starts the default range, which runs to a fixed far
            // end date.
            org.threeten.bp.ZonedDateTime dt = org.threeten.bp.ZonedDateTime.now(org.threeten.bp.ZoneId.of("Asia/Shanghai"));
            int year = dt.getYear();
            int month = dt.getMonthValue();
            int day = dt.getDayOfMonth();
            String date = year + "-" + padTwo(month) + "-" + padTwo(day);

            org.threeten.bp.ZonedDateTime nextDay = dt.plusDays(1L);
            nextDay.getYear();
            nextDay.getMonthValue();
            nextDay.getDayOfMonth();

            shareDateTv.setText(date + "到" + "2999-12-31");
            shareTimeTv.setText("00:00:00" + "到" + "23:59:59");

            //初始化时间
            String[] split = splitRange(shareDateTv.getText().toString());
            dateBegin = split[0];
            dateEnd = split[1];

            split = splitRange(shareTimeTv.getText().toString());
            timeBegin = split[0];
            timeEnd = split[1];
            // weekValid stays -1 here, so the repeat label comes from this date-derived mask.
            weekValue = dayCount(dateBegin, dateEnd);
        } else {
            dateBegin = shareBean.datebegin;
            dateEnd = shareBean.dateend;
            timeBegin = shareBean.timebegin;
            timeEnd = shareBean.timeend;

            shareDateTv.setText(dateBegin + "到" + dateEnd);
            shareTimeTv.setText(timeBegin + "到" + timeEnd);

            weekValid = shareBean.weekvalid;
            // An existing share supplies weekValid, but weekValue is still recomputed from its
            // dates.
            weekValue = dayCount(dateBegin, dateEnd);

            // access_permission holds the permission map as JSON; if it is empty, permissionValues
            // stays null and the model defaults below fill it.
            if (!TextUtils.isEmpty(shareBean.access_permission)) {
                permissionValues = GsonUtils.<android.support.v4.util.ArrayMap>fromJson2(shareBean.access_permission, android.support.v4.util.ArrayMap.class);
            }
        }

        //周期项
        if (weekValid != -1) {
            if (weekValid != 0x7f) {
                repeatDescTv.setText(WeekdayUtils.toWeekdayNames(weekValid));
            } else {
                repeatDescTv.setText("每天");
            }
        } else {
            if (weekValue != 0x7f) {
                repeatDescTv.setText(WeekdayUtils.toWeekdayNames(weekValue));
            } else {
                repeatDescTv.setText("每天");
            }
        }


        ControlPermissions controlPermissions = ControlPermissions.getInstance();
        permissionNames = controlPermissions.getLabels();

        // Keys stay null for models other than the three handled here, and for those models the
        // list is hidden further down.
        ArrayList<String> keys = null;
        if (uuida == UUIDA.ATARW4A1) {
            keys = controlPermissions.getKeys();
            // This model's list leaves out these two keys.
            keys.remove("wifi_control_enable");
            keys.remove("passwd_control_enable");
            // Defaults apply only when the share brought no permissions, so saved choices survive.
            if (CollectionUtils.isMapEmpty(permissionValues)) {
                android.support.v4.util.ArrayMap<String, String> permissions = controlPermissions.getPermissions();
                permissionValues = new android.support.v4.util.ArrayMap<>();
                permissionValues.putAll((android.support.v4.util.SimpleArrayMap<String, String>) permissions);
            }

        } else if (uuida == UUIDA.ATARW4A2 || uuida == UUIDA.ATARW4A3) {
            if (CollectionUtils.isMapEmpty(permissionValues)) {
                android.support.v4.util.ArrayMap<String, String> permissions = controlPermissions.buildPlaybackPermissions();
                permissionValues = new android.support.v4.util.ArrayMap<>();
                permissionValues.putAll((android.support.v4.util.SimpleArrayMap<String, String>) permissions);
            }
            // Eight fixed keys; ATARW4A2 drops two of them and shows six.
            keys = new ArrayList<>();
            String[] fixArr = new String[]{"playback_control_enable", "alarm_control_enable", "ptz_control_enable",
                    "monitor_control_enable", "snap_control_enable", "record_control_enable", "videoblind_control_enable", "talk_control_enable"};
            keys.addAll(Arrays.asList(fixArr));

            if (uuida == UUIDA.ATARW4A2) {
                //不支持云台和视频遮蔽
                keys.remove("videoblind_control_enable");
                keys.remove("ptz_control_enable");
            }

        }
        adapter = new SingleTypeAdapter.SingleTypeBuilder<String>()
                .setLayoutId(R.layout.activity_addscene_fun_arry_item)
                .setPresenter(new SelectableList<>())
                .setItems(keys)
                .build((holder, key) -> {
                    // Each row shows the key's label and is checked only when its stored value is
                    // "1"; any other value, or none, counts as unchecked.
                    holder.setText(R.id.textView, permissionNames.get(key));
                    boolean checked = TextUtils.equals("1", permissionValues.get(key));
                    AppCompatCheckBox checkBox = (AppCompatCheckBox) holder.getView(R.id.appCompatCheckBox);
                    checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        // The key is looked up by adapter position when the click happens, not
                        // captured at bind time, because recycled holders show other keys; the new
                        // state is stored as "1" or "0".
                        int position = holder.getAdapterPosition();
                        String permissionKey = adapter.getItems().get(position);
                        permissionValues.put(permissionKey, isChecked ? "1" : "0");
                    });
                    holder.setChecked2(R.id.appCompatCheckBox, checked);
                    // Without config mode the rows are read-only.
                    if (!configMode) {
                        checkBox.setEnabled(false);
                    }
                });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(
                new DividerDecoration.DividerBuilder(this)
                        .colorProvider(AddSharePermissSpanLookup.getInstance())
                        .sizeProvider(AddSharePermissIndexLookup.getInstance())
                        .margin(0, 0, BaseContext.getResources2().getDimensionPixelSize(R.dimen.activity_horizontal_margin), 0)
                        .build()
        );

        //判断权限是否支持
        if (deviceInfo.uuidaInfo.uuida == UUIDA.ATARW4A1 || deviceInfo.uuidaInfo.uuida == UUIDA.ATARW4A2 || deviceInfo.uuidaInfo.uuida == UUIDA.ATARW4A3) {
            permissionSupported = true;
        }

        //如果不支持,隐藏权限对应的recyclerView
        if (!permissionSupported) {
            devPermissConfTitle.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Despite its name, returns the weekday bitmask DateUtils computes for the span between the
     * two dates, both parsed as "yyyy-MM-dd".
     */
    int dayCount(String dateBegin, String dateEnd) {
        return DateUtils.getWeekdayBitmask(DateUtils.parseLocalDate(dateBegin, "yyyy-MM-dd"),
                DateUtils.parseLocalDate(dateEnd, "yyyy-MM-dd"));
    }

    @OnClick({R.id.shareDateFL, R.id.shareTimeFL, R.id.repeatFL})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shareDateFL:
                if (configMode) {
                    String dateDisplay = shareDateTv.getText().toString();
                    String[] split = splitRange(dateDisplay);
                    String dateBegin;
                    String dateEnd;
                    // With no splittable label, the range runs from today to the same day one
                    // month later; month 3, day 5 gives "03-05" to "04-05".
                    if (split == null) {
                        int[] currentDate = DateUtils.getCurrentDate();
                        int year = currentDate[0];
                        int month = currentDate[1];
                        int day = currentDate[2];

                        dateBegin = year + "-" + padTwo(month) + "-" + padTwo(day);
                        dateEnd = year + "-" + padTwo(month + 1) + "-" + padTwo(day);
                    } else {
                        dateBegin = split[0];
                        dateEnd = split[1];
                    }

                    // Each picker is created once and reused, getting the current range each time
                    // it opens.
                    if (periodDatePicker == null) {
                        periodDatePicker = DoubleDateTimePicketFragment.newInstance(0, dateBegin, dateEnd);
                    } else {
                        periodDatePicker.setDateRange(dateBegin, dateEnd);
                    }

                    periodDatePicker.show(getSupportFragmentManager(), "periodDate");
                    // The listener is set again on every show, after show is called.
                    periodDatePicker.setOnDateTimeSetListener(AddSharePermissValueAction.create(this));
                }
                break;
            case R.id.shareTimeFL:
                if (configMode) {
                    String timeDisplay = shareTimeTv.getText().toString();
                    String[] split = splitRange(timeDisplay);

                    DateUtils.getCurrentTime();
                    String timeBegin;
                    String timeEnd;
                    if (split == null) {

                        // Defaults used when the label can't be split.
                        timeBegin = "08:30:00";
                        timeEnd = "18:30:59";
                    } else {
                        timeBegin = split[0];
                        timeEnd = split[1];
                    }

                    // The picker takes hours and minutes only: "08:30:00" becomes "08:30". Strings
                    // shorter than five characters throw here.
                    String timeBeginDate = timeBegin.substring(0, 5);
                    String timeEndDate = timeEnd.substring(0, 5);

                    if (periodTimePicker == null) {
                        periodTimePicker = DoubleDateTimePicketFragment.newInstance(1, timeBeginDate, timeEndDate);
                    } else {
                        periodTimePicker.setDateRange(timeBeginDate, timeEndDate);
                    }

                    periodTimePicker.show(getSupportFragmentManager(), "periodTime");
                    periodTimePicker.setOnDateTimeSetListener(AddSharePermissStringAction.create(this));
                }
                break;
            case R.id.repeatFL:
                if (configMode) {
                    //修正weekValid等于-1
                    if (weekValid == -1) {
                        weekValid = weekValue;
                    }
                    AddRepeatWeekActivity.start(AddSharePermissConfigActivity.this, weekValue, weekValid);
                }
                break;
        }

    }

    /**
     * Reflects weekValue only, so a label made from a picked weekValid is replaced.
     */
    void updateRepeatDesc() {
        if (weekValue != 0x7f) {
            repeatDescTv.setText(WeekdayUtils.toWeekdayNames(weekValue));
        } else {
            repeatDescTv.setText("每天");
        }
    }

    /**
     * 7 gives "07" and 12 gives "12".
     */
    String padTwo(int num) {
        if (num < 10) {
            return "0" + num;
        }
        return num + "";

    }

    /**
     * Returns null for null, one-character or "到"-less text, otherwise the parts around "到".
     */
    String[] splitRange(String display) {
        if (display != null && display.length() > 1) {
            if (display.contains("到")) {
                return display.split("到");
            }
        }
        return null;
    }


    @Subscribe
    public void onEvent(SelectWeekIntEvent event) {
        if (event != null) {
            // The picked weekday set replaces the date-derived one in the label and, later, in the
            // saved bean.
            weekValid = event.weekInt;
            if (weekValid != 0x7f) {
                repeatDescTv.setText(WeekdayUtils.toWeekdayNames(weekValid));
            } else {
                repeatDescTv.setText("每天");
            }
        }
    }


    //--------------------- 设置权限控制项 ---------------

    //权限名称
    android.support.v4.util.ArrayMap<String, String> permissionNames;

    //权限修改结果
    android.support.v4.util.ArrayMap<String, String> permissionValues;

    /**
     * Its items are the permission keys, read back by position in the check listeners.
     */
    SingleTypeAdapter<String> adapter;


    //--------------------- 保存分享数据 ---------------

    final void saveShareBean() {
        //重新封装数据对象
        if (TextUtils.isEmpty(dateBegin) || TextUtils.isEmpty(dateEnd)) {
            showToastImmediately("请选择开始时间或者结束时间！");
            return;
        }

        if (shareBean == null) {
            shareBean = new DeviceShareRequest.InShareListBean();
        }

        // deviceid comes from the device record found in onCreate, not from the launch uuid.
        shareBean.deviceid = deviceInfo.deviceInfo.deviceId();

        shareBean.datebegin = dateBegin;
        shareBean.dateend = dateEnd;
        shareBean.timebegin = timeBegin;
        shareBean.timeend = timeEnd;
        // Without a picked weekday set, the date-derived mask is saved.
        if (weekValid != -1) {
            shareBean.weekvalid = weekValid;
        } else {
            shareBean.weekvalid = weekValue;
        }

        // Permissions are written only for supported models; otherwise the bean keeps whatever
        // access_permission it had.
        if (permissionSupported && permissionValues != null) {
            shareBean.access_permission = GsonUtils.toJson2(permissionValues);
        }
        shareBean.setType(2);
        // Keyed by the device's uuid so that subscribers can tell which device the bean belongs
        // to.
        RxBusHelper.post2(new DevShareListBeanEvent(deviceInfo.deviceInfo.uuid(), shareBean));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (configMode) {
            //延时处理
            RxTasks.runDelayed(20L, () -> saveShareBean());
        }
    }

    /**
     * Binds one permission row: its name, its saved value and a listener that writes changes
     * back.
     */
    static void bindPermission(AddSharePermissConfigActivity activity, ViewHolder holder, String key) {
        // Same row binding as the lambda in initViews, but the listener comes from
        // AddSharePermissCheckListener.
        holder.setText(R.id.textView, activity.permissionNames.get(key));
        boolean checked = TextUtils.equals("1", activity.permissionValues.get(key));
        AppCompatCheckBox checkBox = holder.findView(R.id.appCompatCheckBox);
        checkBox.setOnCheckedChangeListener(AddSharePermissCheckListener.create(activity, holder));
        holder.setChecked2(R.id.appCompatCheckBox, checked);
        if (!activity.configMode) {
            checkBox.setEnabled(false);
        }
    }

    /**
     * Stores the new value of the permission the row shows now.
     */
    static void onWeekCheckChanged(AddSharePermissConfigActivity activity, ViewHolder holder,
                                   CompoundButton button, boolean checked) {
        // getAdapterPosition returns -1 (NO_POSITION) while the holder is not bound to a position,
        // hence the range check before indexing the keys.
        int position = holder.getAdapterPosition();
        if (position >= 0 && position < activity.adapter.getItems().size()) {
            String permissionKey = activity.adapter.getItems().get(position);
            activity.permissionValues.put(permissionKey, checked ? "1" : "0");
        }
    }

    /**
     * Every divider of the permission list is 2px high.
     */
    static int permissionSpanSize(int position, RecyclerView parent) {
        return 2;
    }

    /**
     * Every divider of the permission list is light grey.
     */
    static int spanIndexOf(int position, RecyclerView parent) {
        return -1709592;
    }

    /**
     * A date range picked for the share.
     */
    static void updateValue(AddSharePermissConfigActivity activity, String begin, String end) {
        // A new date range recomputes weekValue and refreshes the repeat label from it; weekValid
        // keeps its value.
        activity.dateBegin = begin;
        activity.dateEnd = end;
        activity.weekValue = activity.dayCount(begin, end);
        activity.shareDateTv.setText(begin + "到" + end);
        activity.updateRepeatDesc();
    }

    /**
     * A daily time range picked for the share.
     */
    static void updateString(AddSharePermissConfigActivity activity, String begin, String end) {
        // Stores the picked times and updates the label only; the order of begin and end is not
        // checked.
        activity.timeBegin = begin;
        activity.timeEnd = end;
        activity.shareTimeTv.setText(begin + "到" + end);
    }

    DoubleDateTimePicketFragment periodDatePicker;
    DoubleDateTimePicketFragment periodTimePicker;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBusHelper.unregister2(this);
    }

    /**
     * Parcelable copy of a share bean, so that it can travel in an intent extra.
     */
    static class ShareBeanInfoParcel extends DeviceShareRequest.InShareListBean implements Parcelable {
        public ShareBeanInfoParcel(DeviceShareRequest.InShareListBean bean) {
            super();
            setType(bean.getType());
            deviceid = bean.deviceid;
            access_permission = bean.access_permission;
            timebegin = bean.timebegin;
            timeend = bean.timeend;
            datebegin = bean.datebegin;
            dateend = bean.dateend;
            weekvalid = bean.weekvalid;
        }

        public ShareBeanInfoParcel() {
            super();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order must match the Parcel constructor exactly: type as int, six strings,
         * then weekvalid as int.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(getType());
            dest.writeString(deviceid);
            dest.writeString(access_permission);
            dest.writeString(timebegin);
            dest.writeString(timeend);
            dest.writeString(datebegin);
            dest.writeString(dateend);
            dest.writeInt(weekvalid);
        }

        public static final Creator<ShareBeanInfoParcel> CREATOR = new Creator<ShareBeanInfoParcel>() {
            @Override
            public ShareBeanInfoParcel createFromParcel(Parcel in) {
                return new ShareBeanInfoParcel(in);
            }

            @Override
            public ShareBeanInfoParcel[] newArray(int size) {
                return new ShareBeanInfoParcel[size];
            }
        };

        /**
         * Reads the fields in the order writeToParcel wrote them.
         */
        protected ShareBeanInfoParcel(Parcel in) {
            setType(in.readInt());
            deviceid = in.readString();
            access_permission = in.readString();
            timebegin = in.readString();
            timeend = in.readString();
            datebegin = in.readString();
            dateend = in.readString();
            weekvalid = in.readInt();
        }

    }

}
