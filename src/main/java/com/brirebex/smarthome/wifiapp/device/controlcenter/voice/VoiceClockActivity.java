/*
 * Shows the alarm clocks stored on one smart device and lets the user open them for editing or add
 * a new one. start passes a device uuid, and onCreate resolves it to a known device, closing at
 * once if there is none. loadClockList sends a "get_clock_list" control command over HTTP, but the
 * list itself arrives later as a "clock_list" stream in a TransmissionStringMessage on the bus,
 * which fills the adapter and ends the refresh spinner. Row taps open the editor in mode 2 and the
 * menu's add item opens it in mode 1. Delete events for the same uuid remove the matching row.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.voice.VoiceClockInfo;
import com.brirebex.smarthome.base.entity.voice.VoiceClockItem;
import com.brirebex.smarthome.base.entity.voice.VoiceClockItems;
import com.brirebex.smarthome.base.event.VoiceClockDelSuccessEvent;
import com.brirebex.smarthome.base.event.VoiceClockSaveSuccessEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.R;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VoiceClockActivity extends BaseActivity {

    @BindView(R.id.clockRv) RecyclerView clockRv;
    @BindView(R.id.clockSrl) SwipeRefreshLayout clockSrl;

    DeviceUUIDInfo deviceUuidInfo;//设备

    /**
     * Set from the intent even when no device matches it; the editor calls and the delete-event
     * filter rely on it.
     */
    String uuid;

    VoiceClockAdapter adapter;

    final void stopRefreshing() {
        if (clockSrl != null) {
            clockSrl.setRefreshing(false);
        }
    }

    /**
     * 开启界面
     */
    public static boolean start(Context context, String uuid) {
        // The intent has no FLAG_ACTIVITY_NEW_TASK, so only an Activity context is accepted. A
        // null context, a non-Activity context or an empty uuid returns false and starts nothing.
        if (context != null && context instanceof Activity && !TextUtils.isEmpty(uuid)) {
            Intent intent = new Intent(context, VoiceClockActivity.class);
            intent.putExtra("uuid", uuid);
            context.startActivity(intent);

            return true;
        }

        return false;
    }

    /**
     * 从intent中获取设备
     *
     * @return true：获取成功    false：获取失败
     */
    private boolean loadDeviceFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle data = intent.getExtras();
            if (data != null) {
                uuid = data.getString("uuid");
                // The lookup goes through the CVA manager, so the uuid must belong to a device it
                // already knows, or the activity closes.
                deviceUuidInfo = this.getCvaManager().findDeviceByUuid(uuid);
                if (deviceUuidInfo != null) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Finishing before setContentView means views, adapter and bus are never set up for an
        // unknown device. That is why stopRefreshing and the event handlers check for null.
        if (!loadDeviceFromIntent()) {
            finish();
            return;
        }

        setContentView(R.layout.activity_voice_clock);
        ButterKnife.bind(this);

        initViews();

        // Registration comes after initViews because the bus handlers write to the adapter and the
        // refresh layout.
        RxBusHelper.register2(this);

        loadClockList();
    }

    @Override
    protected void onDestroy() {
        RxBusHelper.unregister2(this);
        super.onDestroy();
    }

    private void initViews() {
        // Pull-to-refresh sends the same command again, and the spinner keeps turning until a
        // clock_list message, a failed response or an error stops it.
        clockSrl.setOnRefreshListener(this::loadClockList);
        clockSrl.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        clockRv.setLayoutManager(new LinearLayoutManager(this));
        // Row taps reach handleClockInfo through this callback, which opens the editor for that
        // clock.
        adapter = new VoiceClockAdapter(VoiceClockInfoHandler.create(this));
        clockRv.setAdapter(adapter);
    }

    final void loadClockList() {
        // Nothing is sent without a device with device info and a non-empty token.
        if (deviceUuidInfo != null && deviceUuidInfo.deviceInfo != null) {
            long feedId = deviceUuidInfo.deviceInfo.feedId();
            String key = getApp().getToken();
            if (!TextUtils.isEmpty(key)) {
                List<DeviceControlRequest.Command> commands = new ArrayList<>();
                // A single command, "get_clock_list" with value "1", goes to the device's feedId.
                // The reply only confirms the command; the clocks come back on the bus.
                commands.add(new DeviceControlRequest.Command("get_clock_list", "1"));
                DeviceControlRequest request = new DeviceControlRequest(String.valueOf(0), feedId, commands);
                Log.e("VoiceClockEdit", "request:" + request);
                // The call runs on the io scheduler and its results come back on the main thread,
                // so the handlers can touch views. bindUntilDestroy2 is composed into the chain
                // before subscribing.
                getDeviceManager().getStatsApi().controlDevice(key, request)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(this.bindUntilDestroy2())
                        .subscribe(VoiceClockResponseHandler.create(this), VoiceClockErrorHandler.create(this));

            }
        }
    }

    // The adapter's item callback and the list request callbacks in static form, as
    // VoiceClockInfoHandler, VoiceClockResponseHandler and VoiceClockErrorHandler call them.
    static void handleClockInfo(VoiceClockActivity activity, VoiceClockInfo info) {
        //编辑已有闹钟. Mode 2 opens the editor on this existing clock. openAddClock uses mode 1 with
        // no item.
        if (!TextUtils.isEmpty(activity.uuid) && info != null && info.item != null) {
            VoiceClockEditActivity.open(activity, activity.uuid, 2, info.item);
        }
    }

    /**
     * On success the spinner keeps turning on purpose, because the list and the end of refreshing
     * both come with the clock_list stream message.
     */
    static void handleDeviceControl(VoiceClockActivity activity, DeviceControlResponse response) {
        Log.e("VoiceClockEdit", "response:" + response);
        if (!response.isSuccess()) {
            activity.stopRefreshing();
        }
    }

    /**
     * Any request failure is logged and ends the spinner, leaving the current rows as they are.
     */
    static void handleError(VoiceClockActivity activity, Throwable throwable) {
        Log.e("VoiceClockEdit", "", throwable);
        activity.stopRefreshing();
    }

    /**
     * Null entries are dropped when items are wrapped, so lists [a, null, b] gives two rows. A
     * null or empty list clears the adapter, and getItemCount then returns 0.
     */
    private void showItems(VoiceClockItems items) {
        if (adapter != null) {
            if (items != null && items.lists != null && !items.lists.isEmpty()) {
                List<VoiceClockInfo> clockInfos = new ArrayList<>();
                for (VoiceClockItem item : items.lists) {
                    if (item != null) clockInfos.add(new VoiceClockInfo(item));
                }
                adapter.setItems(clockInfos);
            } else {
                adapter.setItems((List<VoiceClockInfo>) null);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.device_voice_clock_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item still goes to the superclass, so the base activity can also handle it.
        if (item.getItemId() == R.id.addClock) {
            openAddClock();
        }
        return super.onOptionsItemSelected(item);
    }

    private void openAddClock() {
        if (!TextUtils.isEmpty(uuid)) {
            //添加闹钟
            VoiceClockEditActivity.open(this, uuid, 1, null);
        }
    }

    @Subscribe
    public void onEvent(VoiceClockSaveSuccessEvent event) {
        Log.e("VoiceClockEdit", "event:" + event);
    }

    @Subscribe
    public void onEvent(VoiceClockDelSuccessEvent event) {
        Log.e("VoiceClockEdit", "event:" + event);
        // Only deletions for this activity's device uuid remove a row, matched by clock id.
        if (!TextUtils.isEmpty(uuid) && uuid.equals(event.uuid) && adapter != null) {
            adapter.removeById(event.id);
        }
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        Log.e("VoiceClockEdit", "message:" + message);
        // The device can be missing when the activity closed in onCreate but is still registered.
        if (deviceUuidInfo == null || deviceUuidInfo.deviceInfo == null) return;

        long feedId = deviceUuidInfo.deviceInfo.feedId();
        // Messages for other devices are ignored by comparing the sender's feed_id with this
        // device's feedId.
        if (message != null && message.data != null && message.data.device != null &&
                feedId == message.data.device.feed_id && message.data.streams != null) {
            int streamSize = message.data.streams.size();
            for (int i = 0; i < streamSize; i++) {
                TransmissionStringMessage.Streams streams = message.data.streams.get(i);
                if (streams != null && "clock_list".equals(streams.stream_id)) {
                    if (streams.datapoints != null) {
                        int datapointsSize = streams.datapoints.size();
                        for (int j = 0; j < datapointsSize; j++) {
                            TransmissionStringMessage.Datapoints datapoints = streams.datapoints.get(j);
                            if (datapoints != null && datapoints.objectValue != null) {
                                // Each VoiceClockItems datapoint replaces the whole list. When one
                                // message holds several, the last one is shown.
                                if (datapoints.objectValue instanceof VoiceClockItems) {
                                    VoiceClockItems items = (VoiceClockItems) datapoints.objectValue;
                                    showItems(items);
                                    stopRefreshing();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 适配器
     */
    public static class VoiceClockAdapter extends RecyclerView.Adapter<ClockViewHolder> {
        /**
         * Holds the list passed to setItems, not a copy, so removeById changes the caller's list
         * too. Null means no rows.
         */
        private List<VoiceClockInfo> clockList;//列表数据

        //当条目点击时的动作
        public Action1<VoiceClockInfo> onItemClick;

        public VoiceClockAdapter(Action1<VoiceClockInfo> onItemClick) {
            this.onItemClick = onItemClick;
        }

        @Override
        public int getItemCount() {
            return clockList == null ? 0 : clockList.size();
        }

        public VoiceClockInfo getItem(int position) {
            // Indexes straight into clockList, so positions must come from getItemCount or from a
            // bound row's tag.
            return clockList.get(position);
        }

        public void setItems(List<VoiceClockInfo> noRingInfos) {
            this.clockList = noRingInfos;
            notifyDataSetChanged();
        }

        /**
         * Compares against item.id; entries with no item are never matched.
         */
        public void removeById(int id) {
            if (clockList == null || clockList.isEmpty()) return;
            for (VoiceClockInfo clockInfo : clockList) {
                if (clockInfo.item != null && clockInfo.item.id == id) {
                    clockList.remove(clockInfo);
                    notifyDataSetChanged();
                    // Only the first match is removed, and leaving the for-each here stops it from
                    // running on after the list has changed.
                    break;
                }
            }
        }

        @Override
        public ClockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ClockViewHolder holder, int position) {
            bindItem(holder, position);
        }

        /**
         * Row click: the clock at the position held in the row's tag goes to onItemClick.
         */
        static void handleItemClick(VoiceClockAdapter adapter, ClockViewHolder holder, View view) {
            if (adapter.onItemClick != null) {
                // The tag is the position stored by bindItem, so a tap reads the row as it was
                // last bound.
                Integer tag = (Integer) holder.itemView.getTag();
                if (tag != null) {
                    adapter.onItemClick.call(adapter.getItem(tag.intValue()));
                }
            }
        }

        public ClockViewHolder createItemHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.device_voice_clock_item, parent, false);

            return new ClockViewHolder(itemView);
        }

        public void bindItem(ClockViewHolder holder, int position) {
            // The divider line shows on every row except the first, so none is drawn above the
            // list.
            if (position == 0) {
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }

            VoiceClockInfo info = getItem(position);
            if (info != null) {
                int color, otherTextColor;
                // Enabled clocks use two colours, one for the time and one for the other text.
                // Disabled clocks use the single "un" colour for all text.
                if (info.use) {//开启
                    color = ContextCompat.getColor(holder.itemView.getContext(),
                            R.color.device_voice_item_textcolor);
                    otherTextColor = ContextCompat.getColor(holder.itemView.getContext(),
                            R.color.device_voice_item_textcolor_other);
                } else {
                    color = ContextCompat.getColor(holder.itemView.getContext(),
                            R.color.device_voice_item_textcolor_un);
                    otherTextColor = ContextCompat.getColor(holder.itemView.getContext(),
                            R.color.device_voice_item_textcolor_un);
                }
                //时间
                holder.timeTv.setText(info.timeStr);
                holder.timeTv.setTextColor(color);
                //星期或者指定日期
                holder.weekTv.setText(info.weekOrDateStr);
                holder.weekTv.setTextColor(otherTextColor);
                //标记
                holder.markTv.setText(TextUtils.isEmpty(info.markStr) ? "闹钟" : info.markStr);
                holder.markTv.setTextColor(otherTextColor);
                //是否为语音闹钟
                if (info.item != null && info.item.source == 1) {
                    holder.fromVoiceIcon.setVisibility(View.VISIBLE);
                    holder.fromVoiceIcon.setImageResource(info.use ?
                            R.drawable.from_voice : R.drawable.from_voice_un);
                } else {
                    holder.fromVoiceIcon.setVisibility(View.GONE);
                }

                // The tag and the click listener are set only when the row has a clock, so a row
                // bound to a null entry keeps its old tag and listener.
                holder.itemView.setTag(position);
                holder.itemView.setOnClickListener(VoiceClockClickListener.create(this, holder));
            }
        }
    }

    /**
     * ViewHolder
     */
    public static class ClockViewHolder extends RecyclerView.ViewHolder {
        View lineView;
        TextView timeTv;//时间
        TextView weekTv;//星期或者指定日期
        TextView markTv;//标识
        ImageView fromVoiceIcon;//图标,判断是否语音标识

        public ClockViewHolder(View itemView) {
            // The child views are looked up once here, so bindItem does no findViewById calls.
            super(itemView);

            lineView = itemView.findViewById(R.id.lineView);
            timeTv = (TextView) itemView.findViewById(R.id.timeTv);
            weekTv = (TextView) itemView.findViewById(R.id.weekTv);
            markTv = (TextView) itemView.findViewById(R.id.markTv);
            fromVoiceIcon = (ImageView) itemView.findViewById(R.id.fromVoiceIv);
        }
    }
}
