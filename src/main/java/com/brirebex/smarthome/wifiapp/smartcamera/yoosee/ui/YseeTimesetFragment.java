/*
 * Shows and edits a Yoosee camera's clock and time zone. onCreate reads the CameraModel that
 * newInstance stored, starts loading the time zone list from JSON, and registers a result callback
 * with the CameraCommandDispatcher that device intents are routed into. Picking a zone or a time
 * sends a P2P command and parks the choice in pendingZoneIndex or pendingTime. The choice becomes
 * the shown value only when onSetResult sees the matching reply. The list and the device zone can
 * arrive in either order, so refreshTimeZoneText runs after each.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.bumptech.glide.Glide;
import com.google.gson.annotations.SerializedName;
import com.p2p.core.P2PHandler;
import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util.DateUtils;
import com.brirebex.smarthome.base.util.FileCacheLoader;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.CameraDevice;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.YooseeCameraController;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.YooseeManager;

import java.io.File;
import java.util.List;

import rx.functions.Action1;

public class YseeTimesetFragment extends BaseFragment {

    @BindView(R.id.devIdTv)
    TextView devIdTv;

    @BindView(R.id.headerImgV)
    ImageView headerImgV;


    @BindView(R.id.timeTv)
    TextView timeTv;

    @BindView(R.id.timeZoneLL)
    LinearLayout timeZoneLL;

    @BindView(R.id.timeZoneTv)
    TextView timeZoneTv;

    private CameraModel cameraModel;

    /**
     * The password is held in the form returned by P2PHandler.EntryPassword, which is what every
     * P2P call here passes.
     */
    String devUid, devPassword;

    private CameraDevice cameraInfo;

    /**
     * timeText is what timeTv shows; pendingTime is a time sent to the device but not yet
     * confirmed, cleared when a success reply copies it into timeText.
     */
    String timeText, pendingTime;

    private CameraCommandDispatcher timeZoneManager;
    Action1<YooseeSetBean> timeZoneCallback;

    /**
     * Retrieve the specific index from zone values list.
     */
    int zoneIndex = 0;
    /**
     * Device time zone values, in the order of the time zone list.
     */
    int[] zoneValues = new int[]{
            0, 1, 2, 3, 4, 5, 6, 7, 29, 8, 9,
            10, 11, 12, 13, 14, 25, 15, 26, 16, 24,
            17, 27, 18, 19, 20, 28, 21, 22, 23};

    /**
     * Selects the list index matching a device time zone value.
     */
    public void setTimeZoneValue(int value) {
        // Example: value 29 sits at position 8 of zoneValues, so zoneIndex becomes 8; a value
        // missing from the array yields 30, the array length.
        zoneIndex = indexOfZoneValue(value);
    }

    /**
     * Sets the device time text.
     */
    public void setTimeText(String dateText) {
        this.timeText = dateText;
    }

    /**
     * 初始化一个实例
     */
    public static YseeTimesetFragment newInstance(CameraModel cameraModel) {
        // The key must match the one onCreate reads, and onCreate uses the arguments without a
        // null check.
        Bundle args = new Bundle();
        args.putParcelable("cameraModel", cameraModel);

        YseeTimesetFragment fragment = new YseeTimesetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /*
    Time zone dialog related contents.
     */
    List<TimeZoneEntry> timeZoneList;
    /**
     * Created and filled only inside showTimeZoneDialog, so it is null until the dialog is first
     * opened.
     */
    TimeZoneAdapter adapter;
    AlertDialog dialog;
    /**
     * List position sent to the device and awaiting confirmation; -1 means nothing is pending.
     */
    int pendingZoneIndex = -1;

    private class TimeZoneEntry {
        @SerializedName("utc_type")
        String utcType;
        @SerializedName("zonename")
        String zoneName;
    }

    /**
     * Backs the single-choice dialog and checks the row at zoneIndex, not pendingZoneIndex, so a
     * new pick stays unchecked until the device confirms it.
     */
    private class TimeZoneAdapter extends BaseAdapter {

        List<TimeZoneEntry> items;

        public TimeZoneAdapter() {
        }

        public void setItems(List<TimeZoneEntry> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            if (items != null) {
                return items.size();
            }
            return 0;
        }

        public TimeZoneEntry getItemAt(int pos) {
            return items.get(pos);
        }

        @Override
        public Object getItem(int pos) {
            return getItemAt(pos);
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.custom_simplechoice_material, parent, false);
            }

            TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
            TimeZoneEntry item = getItemAt(position);
            if (tv != null) {
                if (tv instanceof CheckedTextView) {
                    ((CheckedTextView) tv).setChecked(zoneIndex == position);
                }
                tv.setText(formatZone(item));
            }

            return convertView;
        }
    }

    private String formatZone(TimeZoneEntry entry) {
        return entry.utcType + "\t\t" + entry.zoneName;
    }

    private void showTimeZoneDialog() {
        // The builder and adapter are created only on the first call; later calls reuse the same
        // dialog and adapter.
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            adapter = new TimeZoneAdapter();
            dialog = builder.setTitle("选择时区").setSingleChoiceItems(adapter, zoneIndex, TimesetClickListener.of(this)).create();
        }

        if (timeZoneList != null) {
            // Items are set at most once, and only after the file has loaded; a dialog opened
            // earlier stays empty until a later opening fills it.
            if (adapter.getCount() == 0) {
                adapter.setItems(timeZoneList);
                adapter.notifyDataSetChanged();
            }
        }

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Helper for {@link TimesetClickListener}: sends the picked time zone to the device.
     */
    static void onTimeChangeDialogClick(YseeTimesetFragment _this, DialogInterface dialog, int which) {
        // The finally block dismisses the dialog on every path, including the early return when
        // the active zone is tapped again.
        try {
            if (_this.zoneIndex == which) {
                return;
            }

            // zoneIndex is left alone here; onSetResult promotes pendingZoneIndex only when the
            // device answers vRetSetTimeZone.
            _this.pendingZoneIndex = which;
            _this.adapter.notifyDataSetChanged();

            TimeZoneEntry item = _this.adapter.getItemAt(which);
            if (item != null) {
                // Translates the list position into the device's own zone value: row 8 sends 29,
                // and row 9 sends 8.
                int zone = _this.zoneValues[_this.pendingZoneIndex];

                P2PHandler.getInstance().setTimeZone(_this.devUid, _this.devPassword, zone);
            }
        } finally {
            _this.dialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the zone list from the bundled JSON path and delivers it through the
        // TimesetListAction callback; refreshTimeZoneText shows text only once the list has
        // arrived.
        FileCacheLoader.loadList("app/yoosee_zonset.json", TimeZoneEntry.class, TimesetListAction.of(this));

        Bundle args = getArguments();
        cameraModel = args.getParcelable("cameraModel");
        devUid = cameraModel.getDevUid();
        // The view password is converted once through EntryPassword, and the result is reused for
        // each command.
        devPassword = P2PHandler.getInstance().EntryPassword(cameraModel.getViewPwdWithDef());
        timeZoneManager = CameraCommandDispatcher.getInstance(cameraModel);

        cameraInfo = CameraDevice.forId(cameraModel.getDevUid());
        p2pHandler = P2PHandler.getInstance();

        // Seeds the zone index from the cached device state until a vRetGetTimeZone reply
        // overrides it.
        zoneIndex = indexOfZoneValue(cameraInfo.state);

        // Must follow the timeZoneManager assignment above, because registering adds a listener to
        // it.
        registerListener();
    }

    /**
     * Helper for {@link TimesetListAction#call(Object)}.
     */
    static void onListLoaded(YseeTimesetFragment _this, List<TimeZoneEntry> d) {
        _this.timeZoneList = d;

        _this.refreshTimeZoneText();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // On each becoming-visible, the zone text is redrawn and timeTv is reset to
        // cameraInfo.deviceName; timeTv is null-checked because this can run before the views are
        // bound.
        if (isVisibleToUser) {
            refreshTimeZoneText();

            if (cameraInfo != null) {
                timeText = cameraInfo.deviceName;
                if (timeTv != null) {
                    timeTv.setText(timeText);
                }
            }
        }
    }

    private void registerListener() {
        timeZoneCallback = TimesetResultAction.of(this);
        timeZoneManager.addListener(timeZoneCallback);
        // The device's replies reach the dispatcher while this page is resumed, as on the other
        // setting pages.
        YooseeManager.getInstance().subscribeIntents(
                observable -> observable.compose(bindToLifecycle()).compose(RxTasks.applySchedulers()),
                intent -> timeZoneManager.handleIntent(intent, replyGate));
    }

    /**
     * Answers the dispatcher's connected and busy questions from this fragment's resumed and
     * paused flags, read at each call.
     */
    CameraCommandDispatcher.ResponseGate replyGate = new CameraCommandDispatcher.ResponseGate() {
        @Override
        public boolean isConnected() {
            return isResumed;
        }

        @Override
        public boolean isBusy() {
            return isPaused;
        }
    };

    /**
     * Helper for {@link TimesetResultAction#call(Object)}.
     */
    static void onSetResult(YseeTimesetFragment _this, YooseeSetBean data) {
        if (data == null) {
            return;
        }

        // matchesName compares the hash of each reply name with the bean's type. The get-zone and
        // device-time branches cast obj to Integer, so another payload type throws there.
        if (data.matchesName("vRetGetTimeZone")) {
            _this.zoneIndex = _this.indexOfZoneValue(((Integer) data.obj).intValue());

            if (_this.dialog != null && _this.dialog.isShowing()) {
                _this.adapter.notifyDataSetChanged();
            }

            _this.refreshTimeZoneText();
        } else if (data.matchesName("vRetSetTimeZone")) {
            // A set reply with nothing pending leaves zoneIndex unchanged; otherwise the pending
            // pick becomes current and the marker returns to -1.
            if (_this.pendingZoneIndex != -1) {
                _this.zoneIndex = _this.pendingZoneIndex;
                _this.pendingZoneIndex = -1;

                _this.refreshTimeZoneText();
            }
        } else if (data.matchesName("vRetSetDeviceTimeResult")) {
            // Only result 1 is handled; any other result leaves pendingTime in place and shows
            // nothing.
            switch (((Integer) data.obj).intValue()) {
                case 1:
                    _this.showShortToast("设置设备时间成功");

                    if (!TextUtils.isEmpty(_this.pendingTime)) {
                        _this.timeText = _this.pendingTime;
                        _this.timeTv.setText(_this.timeText);

                        _this.pendingTime = null;
                    }
                    break;
            }

        }
    }

    int indexOfZoneValue(int value) {
        int result = 0;
        for (int v : zoneValues) {
            if (v == value) {
                break;
            }
            result++;
        }

        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_ysee_timeset, container, false);
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The RxTasks transformer sets the threading; a snapshot file goes to TimesetFileAction,
        // and an error goes to TimesetErrorPrinter.
        YooseeCameraController.obtain(cameraModel).captureSnapshot()
                .compose(RxTasks.ioToMainTransformer())
                .subscribe(TimesetFileAction.of(this), TimesetErrorPrinter.getInstance());

        devIdTv.setText(String.valueOf("设备ID:\t" + devUid));

        P2PHandler.getInstance().getNpcSettings(devUid, devPassword);
        if (!TextUtils.isEmpty(timeText))
            timeTv.setText(timeText);

        refreshTimeZoneText();
    }

    /**
     * Helper for {@link TimesetFileAction#call(Object)}.
     */
    static void onFileReceived(YseeTimesetFragment _this, File file) {
        // The snapshot can complete after the view is unbound or the fragment is detached, so both
        // are checked before Glide loads into the view.
        if (_this.headerImgV != null && _this.isAdded()) {
            Glide.with(_this).fromFile().load(file).into(_this.headerImgV);
        }
    }

    final void refreshTimeZoneText() {
        // Needs both a loaded list and a non-negative index; only the offset label (utcType) is
        // shown, not the zone name.
        if (CollectionUtils.isNotEmpty(timeZoneList) && zoneIndex >= 0) {
            if (timeZoneTv != null) {
                timeZoneTv.setText(timeZoneList.get(zoneIndex).utcType);
            }
        }
    }

    P2PHandler p2pHandler;
    @OnClick({R.id.timeZoneLL, R.id.timeTv})
    void onClick(View v) {
        int id = v.getId();

        if (id == R.id.timeZoneLL) {
            showTimeZoneDialog();
        } else if (id == R.id.timeTv) {
            int[] curDate = DateUtils.getCurrentDate();
            int[] curTime = DateUtils.getCurrentTime();

            DateTimePicker picker = new DateTimePicker(getActivity(), 0, 3);
            // Offered years run from seven before to nineteen after the current year, so current
            // year Y gives Y-7 to Y+19; the picker opens at the current date and time.
            picker.setDateRangeStart(curDate[0] - 7, 1, 1);
            picker.setDateRangeEnd(curDate[0] + 19, 1, 1);
            picker.setOnDateTimePickListener(TimesetPickerListener.of(this));
            picker.setCanceledOnTouchOutside(true);
            picker.setSelectedItem(curDate[0], curDate[1], curDate[2], curTime[0], curTime[1]);
            if (!picker.isShowing()) {
                picker.show();
            }
        }
    }

    /**
     * Helper for {@link TimesetPickerListener}: sends the picked time to the device.
     */
    static void onTimePicked(YseeTimesetFragment _this, String yy, String mm, String dd, String hh, String nn) {
        // Fields are joined as year-month-day hour:minute exactly as the picker passes them; this
        // string becomes timeText only after a success reply.
        _this.pendingTime = yy + "-" + mm + "-" + dd + " " + hh + ":" + nn;
        _this.p2pHandler.setDeviceTime(_this.devUid, _this.devPassword, _this.pendingTime);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // timeZoneManager is set only in onCreate, hence the null check.
        if (timeZoneManager != null) {
            timeZoneManager.removeListener(timeZoneCallback);

            timeZoneManager.reset();
        }
    }

}
