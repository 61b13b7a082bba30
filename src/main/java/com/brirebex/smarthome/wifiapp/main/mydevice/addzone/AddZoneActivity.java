/*
 * Screen that creates or edits a zone, where a zone is a text stored on each device. start passes
 * isNew, the old zone's name and icon url and a device id as extras; onCreate rebuilds the old
 * zone text from them to check the devices already in the zone. save validates the input and sends
 * one or two update requests through AddZonePresenter: the new text for checked devices and an
 * empty text for devices leaving the zone. onResponse counts the answers down and, only when all
 * succeeded, updates the local device objects, posts ZoneChangeEvent and closes the screen.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.addzone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brirebex.smarthome.api.service.ApiConfig;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.event.ZoneChangeEvent;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.SingleTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加或编辑分区：选择分区图标和名称，勾选分区内的设备后保存。
 * 分区保存在设备的zoneText中，格式为 名称 + "@#!#@" + 图标地址。
 */
public class AddZoneActivity extends BaseActivity implements AddZoneContract.View2 {

    /**
     * Joins name and icon url in the stored zone text, e.g. name "Kitchen" and url "/a.png" give
     * "Kitchen@#!#@/a.png"; onCreate, save and onResponse each build the text the same way, so
     * they must stay in step.
     */
    static final String ZONE_SEPARATOR = "@#!#@";

    private boolean isNew;
    private String deviceId;
    /**
     * Zone text of the zone being edited; null for a new zone or when either extra is missing.
     * Devices whose zoneText equals it count as current members.
     */
    private String oldZoneText;
    /**
     * The chosen icon; null until one is passed in or picked, and save refuses to run while it is
     * null.
     */
    private ZoneIconCatalog.ZoneIcon zoneIcon;

    private ImageView zoneIconIv;
    private EditText zoneNameEt;
    private SingleTypeAdapter<ZoneIconCatalog.ZoneIcon> iconAdapter;
    private SingleTypeAdapter<DeviceChoice> deviceAdapter;
    private final List<DeviceChoice> choices = new ArrayList<>();

    private AddZonePresenter presenter;
    /**
     * Requests of the current save still unanswered: set to 1 or 2 by save and decremented by
     * onResponse.
     */
    private int pendingRequests;
    /**
     * Set by any failed response of the current save; it blocks the local update even once the
     * count reaches zero.
     */
    private boolean requestFailed;

    /**
     * @param isNew    新建分区
     * @param zoneIcon 已有分区的图标和名称，新建时为null
     * @param deviceId 从设备页面进入时预先勾选的设备
     */
    public static void start(Context context, boolean isNew, ZoneIconCatalog.ZoneIcon zoneIcon, String deviceId) {
        Intent intent = new Intent(context, AddZoneActivity.class);
        intent.putExtra("isNew", isNew);
        if (zoneIcon != null) {
            intent.putExtra("zoneName", zoneIcon.name);
            intent.putExtra("zoneUrl", zoneIcon.url);
        }
        // deviceId may be null; it is then stored as a null extra and read back as null.
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    public static void launch(Context context, boolean isNew, ZoneIconCatalog.ZoneIcon zoneIcon, String deviceId) {
        start(context, isNew, zoneIcon, deviceId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_zone);

        Intent intent = getIntent();
        // A missing extra defaults to true, so an intent without extras opens the add mode.
        isNew = intent.getBooleanExtra("isNew", true);
        deviceId = intent.getStringExtra("deviceId");
        String zoneName = intent.getStringExtra("zoneName");
        String zoneUrl = intent.getStringExtra("zoneUrl");
        // Edit data needs both extras; with only one of them no icon is shown and no device is
        // checked through the old zone.
        if (zoneName != null && zoneUrl != null) {
            zoneIcon = new ZoneIconCatalog.ZoneIcon(zoneUrl, zoneName);
            oldZoneText = zoneName + ZONE_SEPARATOR + zoneUrl;
        }
        setToolbarTitle(isNew ? "添加区域" : "编辑区域");

        zoneIconIv = (ImageView) findViewById(R.id.zoneIconIv);
        zoneNameEt = (EditText) findViewById(R.id.zoneNameEt);
        zoneIconIv.setOnClickListener(v -> ZoneAddIconActivity.start(this));
        findViewById(R.id.saveBtn).setOnClickListener(v -> save());

        RecyclerView iconRv = (RecyclerView) findViewById(R.id.iconRv);
        iconAdapter = new SingleTypeAdapter.SingleTypeBuilder<ZoneIconCatalog.ZoneIcon>()
                .setItems(ZoneIconCatalog.getIcons())
                .setPresenter(new SelectableList<ZoneIconCatalog.ZoneIcon>())
                .setLayoutId(R.layout.main_item_myscene)
                .build(ItemBindAction.create(this));
        iconAdapter.setItemClickListener(ItemClickAction.create(this));
        // Three icons per row.
        iconRv.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        iconRv.setAdapter(iconAdapter);

        RecyclerView deviceRv = (RecyclerView) findViewById(R.id.deviceRv);
        // A device starts checked when it already carries the old zone text or it is the device
        // the screen was opened from, e.g. editing "Kitchen" checks every device whose zoneText is
        // "Kitchen@#!#@" plus that url, and also the passed device.
        for (DeviceUUIDInfo info : getDeviceList()) {
            boolean selected = (oldZoneText != null && TextUtils.equals(oldZoneText, info.zoneText))
                    || (deviceId != null && TextUtils.equals(deviceId, info.getDeviceId()));
            choices.add(new DeviceChoice(selected, info));
        }
        deviceAdapter = new SingleTypeAdapter.SingleTypeBuilder<DeviceChoice>()
                .setItems(choices)
                .setPresenter(new SelectableList<DeviceChoice>())
                .setLayoutId(R.layout.item_zone_device)
                .setOnViewHolderCreated((holder, viewType) -> ViewInitAction.getInstance().call(holder.itemView))
                .build(ViewHolderBindAction.getInstance());
        // The adapter listens to the row's clicks itself (it takes over the row's own listener).
        deviceAdapter.setItemClickListener((parent, itemView, choice, position) -> onDeviceItemClick(choice, itemView));
        deviceRv.setLayoutManager(new LinearLayoutManager(this));
        deviceRv.setRecyclerListener(holder -> ViewReleaseAction.getInstance().call(holder.itemView));
        deviceRv.setAdapter(deviceAdapter);

        showZoneIcon();
        // Created last, after both lists exist; responses to its requests arrive in onResponse.
        presenter = new AddZonePresenter(getDeviceManager().getStatsApi(), this, getApp());
    }

    /**
     * Builds a new list from the device manager on each call, keeping only devices with device
     * info and a device id, so later code can call getDeviceId and deviceInfo without null checks;
     * a null list from the manager gives an empty list.
     */
    private List<DeviceUUIDInfo> getDeviceList() {
        List<DeviceUUIDInfo> devices = new ArrayList<>();
        List<DeviceUUIDInfo> all = getCvaManager().getAllDevices();
        if (all != null) {
            for (DeviceUUIDInfo info : all) {
                if (info != null && info.deviceInfo != null && info.getDeviceId() != null) {
                    devices.add(info);
                }
            }
        }
        return devices;
    }

    private void showZoneIcon() {
        // With no icon the image is cleared; with one, the name field is filled only while it is
        // empty, so text typed by the user is kept.
        if (zoneIcon == null) {
            zoneIconIv.setImageDrawable(null);
            return;
        }
        if (TextUtils.isEmpty(zoneNameEt.getText())) {
            zoneNameEt.setText(zoneIcon.name);
        }
        // The icon url is appended to the API base url before Glide loads it into the view.
        Glide.with(this).load(ApiConfig.getBaseUrl(false) + zoneIcon.url).into(zoneIconIv);
    }

    private void selectIcon(ZoneIconCatalog.ZoneIcon icon) {
        zoneIcon = icon;
        // Picking an icon always overwrites the typed name with the icon's name and moves the
        // cursor to the end; showZoneIcon then leaves the name alone because it is no longer
        // empty.
        zoneNameEt.setText(icon.name);
        zoneNameEt.setSelection(zoneNameEt.getText().length());
        showZoneIcon();
    }

    /**
     * 绑定分区图标列表项的数据
     */
    static void bindIconItem(AddZoneActivity activity, ViewHolder holder, ZoneIconCatalog.ZoneIcon item) {
        ImageView imageView = holder.findView(R.id.sceneIconIv);
        Glide.with(activity).load(ApiConfig.getBaseUrl(false) + item.url).into(imageView);
        holder.setText(R.id.sceneTV, item.name);
        // A cell shows as selected when its url matches the chosen icon's url, not by its
        // position, so an icon passed in from another screen is marked too.
        holder.itemView.setSelected(activity.zoneIcon != null && TextUtils.equals(activity.zoneIcon.url, item.url));
    }

    /**
     * 分区图标列表，点击选中图标
     */
    static void onIconItemClick(AddZoneActivity activity, ViewGroup parent, View itemView,
                                ZoneIconCatalog.ZoneIcon icon, Integer position) {
        activity.selectIcon(icon);
        // The whole grid is redrawn so both the old and the new selection update.
        activity.iconAdapter.notifyDataSetChanged();
    }

    /**
     * 设备列表项点击整行即可勾选，复选框本身不接收点击
     */
    static void initItemView(View itemView) {
        View checkBox = itemView.findViewById(R.id.deviceCb);
        // With the check box neither clickable nor focusable, a touch on it reaches the row, and
        // the row click toggles the choice.
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
    }

    /**
     * 回收的列表项不再持有原设备的点击监听
     */
    static void releaseItemView(View itemView) {
        itemView.setOnClickListener(null);
    }

    /**
     * 绑定设备列表项的数据
     */
    static void bindDeviceItem(ViewHolder holder, DeviceChoice choice) {
        String name = choice.device.deviceInfo.deviceName();
        // A device with no name shows its uuid instead.
        holder.setText(R.id.deviceNameTv, TextUtils.isEmpty(name) ? choice.device.getUuid() : name);
        CheckBox checkBox = holder.findView(R.id.deviceCb);
        checkBox.setChecked(choice.selected);
        // releaseItemView removes this listener when the row is recycled.
        holder.itemView.setOnClickListener(ItemClickListener.create(choice));
    }

    /**
     * 设备列表，点击切换勾选
     */
    static void onDeviceItemClick(DeviceChoice choice, View view) {
        // Flips the model and sets the check box in the clicked row directly, so no adapter
        // refresh is needed.
        choice.selected = !choice.selected;
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.deviceCb);
        checkBox.setChecked(choice.selected);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 258 that carries data is used; both extras must be
        // present, otherwise the pick is ignored.
        if (requestCode == 258 && resultCode == RESULT_OK && data != null) {
            String name = data.getStringExtra("zone_add_icon_name");
            String url = data.getStringExtra("zone_add_icon_url");
            if (name != null && url != null) {
                // The catalog constructor takes the url first, then the name.
                selectIcon(new ZoneIconCatalog.ZoneIcon(url, name));
                iconAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 勾选的设备设置为该分区；编辑时，取消勾选的原分区设备清除分区
     */
    private void save() {
        if (zoneIcon == null) {
            showShortToast("请选择区域图标");
            return;
        }
        // The name is trimmed, so a name of only spaces counts as empty.
        String name = zoneNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showShortToast("请输入区域名称");
            return;
        }
        List<String> selectedIds = new ArrayList<>();
        List<String> removedIds = new ArrayList<>();
        // Checked devices join the zone; unchecked devices leave it only if they held the old zone
        // text, so devices in other zones are untouched. A new zone has no old text, so nothing is
        // removed.
        for (DeviceChoice choice : choices) {
            if (choice.selected) {
                selectedIds.add(choice.device.getDeviceId());
            } else if (oldZoneText != null && TextUtils.equals(oldZoneText, choice.device.zoneText)) {
                removedIds.add(choice.device.getDeviceId());
            }
        }
        // At least one checked device is required, also when editing, so a zone cannot be emptied
        // from this screen.
        if (selectedIds.isEmpty()) {
            showShortToast("请选择设备");
            return;
        }
        String zoneText = name + ZONE_SEPARATOR + zoneIcon.url;
        requestFailed = false;
        // The count is set before any request goes out, so every response is counted, e.g. three
        // checked devices and one unchecked former member give two requests and a count of 2.
        pendingRequests = removedIds.isEmpty() ? 1 : 2;
        presenter.updateZone(selectedIds, zoneText);
        if (!removedIds.isEmpty()) {
            // An empty zone text clears the zone on the devices that leave it.
            presenter.updateZone(removedIds, "");
        }
    }

    @Override
    public void accept(AddZoneContract.Presenter presenter) {
    }

    @Override
    public void onResponse(BaseResponse resp) {
        // A failure is remembered and shown but still counted, so the count still reaches zero.
        if (!resp.isSuccess()) {
            requestFailed = true;
            showShortToast(resp.msg);
        }
        pendingRequests--;
        // Any failure keeps the local devices unchanged and the screen open, e.g. with two
        // requests where the first fails, the second brings the count to 0 but requestFailed still
        // returns here.
        if (pendingRequests > 0 || requestFailed) {
            return;
        }
        // Rebuilt from the current name field and icon; it equals the text sent by save unless
        // either changed while the requests were out.
        String zoneText = zoneNameEt.getText().toString().trim() + ZONE_SEPARATOR + zoneIcon.url;
        for (DeviceChoice choice : choices) {
            if (choice.selected) {
                choice.device.zoneText = zoneText;
            } else if (oldZoneText != null && TextUtils.equals(oldZoneText, choice.device.zoneText)) {
                choice.device.zoneText = "";
            }
        }
        // The device list may have been loaded again while this screen was open: its devices get the zones too.
        for (DeviceUUIDInfo info : getDeviceList()) {
            for (DeviceChoice choice : choices) {
                // The identity check skips the object already updated; other objects with the same
                // device id copy its new zone text.
                if (info != choice.device && TextUtils.equals(info.getDeviceId(), choice.device.getDeviceId())) {
                    info.zoneText = choice.device.zoneText;
                }
            }
        }
        // Posted only after the local devices carry the new zone texts.
        RxBusHelper.post2(new ZoneChangeEvent());
        showShortToast("保存成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // The presenter is null only when onCreate stopped before creating it.
            presenter.detach();
        }
        super.onDestroy();
    }
}
