/*
 * Screen for adding or editing one timed task of a smart-home device. onCreate reads the intent
 * through loadIntentData, which finds the device by uuid and, in edit mode, the stored timer, then
 * asks the device's uuida info for the list of rows; any failure finishes the screen at once. The
 * rows are a mix of StreamValue and TimerSchedule objects shown in a RecyclerView. Binding and
 * clicks come back here through small action and listener classes, which edit those same row
 * objects in place. saveTimer sends the shared timerItems list and deleteTimer sends the timer id,
 * each to the stats API, with results handled by the save and delete action classes.
 */
package com.brirebex.smarthome.wifiapp.deviceset;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.http.DeviceTimeDelRequest;
import com.brirebex.smarthome.base.entity.http.DeviceTimeSaveRequest;
import com.brirebex.smarthome.base.ui.adapter.ItemTypeDelegate;
import com.brirebex.smarthome.base.ui.adapter.MultiTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.device.control.StreamValue;
import com.brirebex.smarthome.device.control.TimeRuleItem;
import com.brirebex.smarthome.device.control.TimerSchedule;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.R;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceSetTimerActivity extends BaseActivity {

    /**
     * Extra key for the screen mode; its value is compared with TYPE_ADD (1) and TYPE_EDIT (2),
     * and it defaults to 1 when the extra is absent.
     */
    public static final String INTENT_EXTRA_TYPE = "type";//两种枚举

    /**
     * Device serial from the "uuid" extra; it is also carried by the save and delete success
     * events.
     */
    String uuid;
    /**
     * Device found for uuid. loadIntentData only succeeds when this object, its uuidaInfo.uuida
     * and its deviceInfo are all non-null, so later code dereferences them without checks.
     */
    DeviceUUIDInfo deviceUuidInfo;

    //详情信息
    int timerId;

    /**
     * Stored timer loaded in edit mode; it stays null in add mode and is passed as it is when
     * building the rows.
     */
    TimeRuleItem timerDetail;

    /**
     * Rows shown in the list and sent by saveTimer. The click listeners change these row objects
     * in place, so the save request reflects what is on screen.
     */
    List<Object> timerItems;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Holds the row items and acts as presenter for recyclerAdapter; calling setItems on it
     * supplies the rows to the list.
     */
    SelectableList<Object> listAdapter;
    MultiTypeAdapter<Object> recyclerAdapter;

    /**
     * Screen mode from the intent, read once in loadIntentData and then used for the title and the
     * options menu.
     */
    int type;

    /**
     * Returns true only when all parts are present: an extras bundle, a known device with uuida
     * and deviceInfo, in edit mode a "deviceSetTimerId" extra that resolves to a stored timer, and
     * a non-empty row list. In add mode timerId stays 0 and timerDetail stays null.
     */
    private boolean loadIntentData() {
        boolean result = false;
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                //跳转类型
                type = bundle.getInt(INTENT_EXTRA_TYPE, 1);

                // Without a "uuid" extra the result stays false and onCreate finishes the screen.
                if (bundle.containsKey("uuid")) {
                    uuid = bundle.getString("uuid");
                    deviceUuidInfo = getCvaManager().getDeviceBySn(uuid);
                    if (deviceUuidInfo != null
                            && deviceUuidInfo.uuidaInfo != null && deviceUuidInfo.uuidaInfo.uuida != null
                            && deviceUuidInfo.deviceInfo != null) {

                        // Only edit mode needs a stored timer; add mode goes straight to building
                        // rows from a null detail.
                        if (TYPE_EDIT == type) {
                            //编辑
                            if (!bundle.containsKey("deviceSetTimerId")) {
                                return false;
                            }
                            timerId = bundle.getInt("deviceSetTimerId");
                            //更新时间详情
                            timerDetail = getCvaManager().getDeviceState(deviceUuidInfo.deviceInfo.feedId(), timerId);
                            if (timerDetail == null) {
                                //编辑状况下，没有查询到详情信息，加载下一页失败
                                return false;
                            }

                        }

                        //判断数据正确性，转化各种数据列表
                        timerItems = deviceUuidInfo.uuidaInfo.uuida.getDeviceSetTimerDetailItems(timerDetail);

                        // A null or empty row list counts as failure, since there would be nothing
                        // to show or save.
                        if (null != timerItems && !timerItems.isEmpty()) {
                            result = true;
                        }
                    }


                }
            }
        }

        return result;
    }

    /**
     * Any type other than TYPE_EDIT, including unknown values, gets the add title.
     */
    private void updateTitle() {
        switch (type) {
            case TYPE_EDIT:
                setTitle(R.string.deviceset_edit);
                break;
            case TYPE_ADD:
            default:
                setTitle(R.string.deviceset_add);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishing before setContentView means no layout is inflated or bound when the intent is
        // unusable.
        if (!loadIntentData()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_deviceset_timer);
        ButterKnife.bind(this);//放在setContentView之后

        updateTitle();

        listAdapter = new SelectableList<>();
        // Builds the adapter with listAdapter as data presenter, the type delegate below, and
        // ItemBindAction, which routes each row bind to bindItem.
        recyclerAdapter = new MultiTypeAdapter.MultiTypeBuilder<Object>()
                .setPresenter(listAdapter)
                .setTypeSupport(new ItemTypeDelegate<Object>() {

                    @Override
                    public int getItemViewType(int layoutPosition, Object data) {
                        // StreamValue rows map to VALUE (1) and TimerSchedule rows map to
                        // TIME_WEEK (2). Any other object maps to 0, which getLayoutId turns into
                        // View.NO_ID.
                        return data instanceof StreamValue ? ViewType.VALUE
                                : data instanceof TimerSchedule ? ViewType.TIME_WEEK : 0;
                    }

                    @Override
                    public int getLayoutId(int viewType) {
                        int layoutId;
                        switch (viewType) {
                            case ViewType.VALUE:
                                layoutId = R.layout.deviceset_item_steamvalues;
                                break;
                            case ViewType.TIME_WEEK:
                                layoutId = R.layout.deviceset_item_time_week;
                                break;
                            default:
                                layoutId = View.NO_ID;
                        }
                        return layoutId;
                    }
                })
                .build(ItemBindAction.create(this));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(recyclerAdapter);

        // Row clicks arrive through ItemClickAction at dispatchItemClick.
        recyclerAdapter.setItemClickListener(ItemClickAction.create(this));

        // The rows from loadIntentData are handed to the presenter last, once the adapter and
        // click listener are in place.
        listAdapter.setItems(timerItems);
    }

    /**
     * Dispatches by row type; null data and other types are ignored.
     */
    void dispatchItemClick(final ViewGroup parent, View clickedView, Object data, Integer layoutPosition) {
        if (data != null) {
            if (data instanceof StreamValue) {
                openValueSpinner(parent, clickedView, (StreamValue) data, layoutPosition);
            } else if (data instanceof TimerSchedule) {
                handleTimeItemClick(parent, clickedView, (TimerSchedule) data, layoutPosition);
            }
        }
    }

    private void handleTimeItemClick(final ViewGroup parent, View clickedView, TimerSchedule timerItem, Integer layoutPosition) {
    }

    /**
     * 打开选择框
     */
    private void openValueSpinner(final ViewGroup parent, View clickedView, StreamValue streamValue, Integer layoutPosition) {

        // Looks up the spinner inside the clicked row and opens its dropdown, so a tap anywhere on
        // a value row acts like a tap on the spinner.
        Spinner spinner = (Spinner) clickedView.findViewById(R.id.valueSpinner);
        if (null != spinner) {
            spinner.performClick();
        }

    }

    /**
     * Called for each row the adapter binds; the row types match the ones in the type delegate in
     * onCreate.
     */
    void bindItem(final ViewHolder holder, Object data) {
        if (null != data) {
            if (data instanceof StreamValue) {
                bindValueItem(holder, (StreamValue) data);
            } else if (data instanceof TimerSchedule) {
                bindTimeItem(holder, (TimerSchedule) data);
            }
        }
    }

    private void bindTimeItem(final ViewHolder holder, TimerSchedule timerItem) {
        // The position is captured at bind time; the time listener uses it to refresh this row
        // after a new time is picked.
        final int layoutPosition = holder.getItemPosition();

        View timeSetLayout = holder.findView(R.id.timeSetLayout);
        timeSetLayout.setOnClickListener(TimeClickListener.create(this, timerItem, layoutPosition));

        TextView timeTv = (TextView) holder.findView(R.id.timeTv);
        // An empty time text shows a fixed not-set label instead.
        if (TextUtils.isEmpty(timerItem.timeText)) {
            timeTv.setText("未设置");
        } else {
            timeTv.setText(timerItem.timeText);
        }

        //week
        for (int i = 0; i < weekIconIds.length; i++) {
            // Days are numbered 1 to 7 and array indexes 0 to 6; for example, i = 0 checks day 1
            // and uses weekOnIcons[0] or weekOffIcons[0].
            int week = i + 1;
            ImageView weekIv = (ImageView) holder.findView(weekIconIds[i]);
            if (timerItem.isDaySelected(week)) {
                weekIv.setImageResource(weekOnIcons[i]);
            } else {
                weekIv.setImageResource(weekOffIcons[i]);
            }
            // The listener gets the 1-based day and this row's icon view, so it can toggle and
            // redraw just that icon.
            weekIv.setOnClickListener(WeekClickListener.create(this, timerItem, week, weekIv));
        }

        //use
        ImageView useIv = (ImageView) holder.findView(R.id.useIv);
        useIv.setImageResource(timerItem.enabled ? R.drawable.deviceset_use_open : R.drawable.deviceset_use_close);
        // Toggling enabled redraws only this icon, not the whole adapter row.
        useIv.setOnClickListener(UseClickListener.create(timerItem, useIv));

        //save

        holder.findView(R.id.saveBtn).setOnClickListener(SaveClickListener.create(this));

    }

    /**
     * Fills a value row: name, colour by whether a value is chosen, divider by enabled state, and
     * a spinner whose choice is written back to the row object.
     */
    private void bindValueItem(final ViewHolder holder, final StreamValue streamValue) {
        final int layoutPosition = holder.getItemPosition();
        boolean isUse = streamValue.enabled;
        // The divider line is visible only while the stream value is disabled.
        holder.setVisible(R.id.lineView, !isUse);

        // A non-empty value counts as selected and switches the name to the selected colour.
        boolean isSelected = !TextUtils.isEmpty(streamValue.value);

        TextView textView = (TextView) holder.findView(R.id.nameTv);
        textView.setText(streamValue.streamName);
        textView.setTextColor(ContextCompat.getColor(this, isSelected ? R.color.deviceset_text_select : R.color.deviceset_text_unselect));

        Spinner spinner = (Spinner) holder.findView(R.id.valueSpinner);
        spinner.setAdapter(streamValue.createAdapter(DeviceSetTimerActivity.this));
        // This is the index at bind time. A later choice that differs from it re-binds the row, so
        // the name colour follows the new value.
        final int selectedIndex = streamValue.getIndex();
        spinner.setSelection(selectedIndex);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The chosen value is written back to the shared row object even when it is
                // unchanged.
                streamValue.setValueByIndex(position);
                // This skips the refresh when the spinner reports the index it was bound with,
                // such as its first selection callback, so re-binding does not repeat.
                if (selectedIndex != position && null != recyclerAdapter) {
                    recyclerAdapter.notifyItemChanged(layoutPosition);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * 保存定时任务
     */
    void saveTimer() {
        // Builds the request from timerId (0 in add mode), the device feed id and the current
        // rows; a null result means the rows are incomplete.
        DeviceTimeSaveRequest saveRequest = DeviceTimeSaveRequest.getDeviceTimeSaveRequest(
                timerId, deviceUuidInfo.deviceInfo.feedId(), timerItems);

        Log.e("DeviceSetTimer", "" + saveRequest);

        if (null != saveRequest) {
            showProgress();

            // The request runs on the io scheduler and results come back on the main thread. The
            // subscription is dropped at DESTROY, so the response actions do not run on a
            // destroyed screen.
            getUserManager().getStatsApi()
                    .saveDeviceTime(saveRequest, getApp().getToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(SaveResponseAction.create(this), SaveErrorAction.create(this));
        } else {
            // Nothing is sent here; the user is told to add at least one task.
            showToastImmediately("参数不全，请至少添加一个任务！");
        }
    }

    /**
     * Screen mode values for the "type" extra; any value other than TYPE_EDIT is treated as add.
     */
    private static final int TYPE_EDIT = 2;
    private static final int TYPE_ADD = 1;


    /**
     * View type codes used by the adapter delegate; 0 is left for unknown rows.
     */
    private static final class ViewType {
        public static final int VALUE = 1;
        public static final int TIME_WEEK = 2;
    }

    /**
     * Index i holds the view id, the selected icon and the unselected icon for day i + 1, so all
     * three arrays must keep the same length and order.
     */
    private int[] weekIconIds = {R.id.weekIv1, R.id.weekIv2, R.id.weekIv3, R.id.weekIv4, R.id.weekIv5, R.id.weekIv6, R.id.weekIv7};
    /**
     * These icon arrays are package-visible so WeekClickListener can pick the icon for a toggled
     * day.
     */
    int[] weekOnIcons = {R.drawable.deviceset_week_1, R.drawable.deviceset_week_2, R.drawable.deviceset_week_3, R.drawable.deviceset_week_4,
            R.drawable.deviceset_week_5, R.drawable.deviceset_week_6, R.drawable.deviceset_week_7};
    int[] weekOffIcons = {R.drawable.deviceset_week_1_un, R.drawable.deviceset_week_2_un, R.drawable.deviceset_week_3_un, R.drawable.deviceset_week_4_un,
            R.drawable.deviceset_week_5_un, R.drawable.deviceset_week_6_un, R.drawable.deviceset_week_7_un};


    //加载dialog
    ProgressDialog progressDialog;


    /**
     * 加载的过程状态，没有正常消息提升
     */
    public void showProgress() {
        // Dismissing any earlier dialog first keeps only one on screen when calls overlap.
        hideProgress();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(this.getString(R.string.loading));
        progressDialog.show();
    }

    /**
     * Does nothing when no dialog exists or it is already hidden; the dialog object itself is
     * kept.
     */
    public void hideProgress() {
        if (null != progressDialog) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result;
        // Only edit mode inflates the menu with the delete item; add mode uses the base menu.
        switch (type) {
            case TYPE_EDIT:
                getMenuInflater().inflate(R.menu.deviceset_timer_menu, menu);
                return true;
            case TYPE_ADD:
            default:
                result = super.onCreateOptionsMenu(menu);
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Delete is handled here, and the call still goes on to the base class for its default
        // handling.
        if (item.getItemId() == R.id.delete) {
            deleteTimer();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 删除定时任务
     */
    private void deleteTimer() {
        // The request uses the device feed id and timerId; the delete item only exists in edit
        // mode, where timerId came from the intent.
        DeviceTimeDelRequest request =
                new DeviceTimeDelRequest(deviceUuidInfo.deviceInfo.feedId(), timerId);
        Log.e("DeviceSetTimer", "onMenuDelete request:" + request);

        showProgress();

        // Same pipeline as saveTimer: io thread, main-thread results, and unsubscribe at DESTROY.
        getUserManager().getStatsApi()
                .deleteDeviceTime(getApp().getToken(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(DeleteResponseAction.create(this), DeleteErrorAction.create(this));
    }

}
