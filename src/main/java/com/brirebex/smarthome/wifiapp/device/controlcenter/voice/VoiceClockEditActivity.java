/*
 * Lets the user create or edit one alarm clock of a voice device and send it to the device as a
 * control command. Launch extras choose add or edit mode and the device, and readArguments turns
 * them into a VoiceClockInfo that holds all editing state. Each picker, toggle and text input
 * writes into that state and then redraws only the views it affects. Saving builds a
 * VoiceClockSave and sends it as an edit_clock command, and deleting (offered only in edit mode)
 * sends del_clock. Results arrive on the main thread, close the loading dialog and, on success,
 * post a bus event and close the screen.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.voice.VoiceClockDel;
import com.brirebex.smarthome.base.entity.voice.VoiceClockInfo;
import com.brirebex.smarthome.base.entity.voice.VoiceClockItem;
import com.brirebex.smarthome.base.entity.voice.VoiceClockSave;
import com.brirebex.smarthome.base.event.VoiceClockDelSuccessEvent;
import com.brirebex.smarthome.base.event.VoiceClockSaveSuccessEvent;
import com.brirebex.smarthome.base.util.GsonUtils;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template.InputDialogHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 闹钟修改页面或者增加页面
 */

public class VoiceClockEditActivity extends BaseActivity {

    /**
     * Mode passed in the "type" extra; TYPE_ADD is also the value used when that extra is missing.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_EDIT = 2;

    /**
     * Indexed by week - 1, so day 1 uses index 0 and day 7 uses index 6; must hold seven entries
     * in the same order as unselectedWeekIcons.
     */
    private int[] selectedWeekIcons = new int[]{R.drawable.deviceset_week_1,
            R.drawable.deviceset_week_2,
            R.drawable.deviceset_week_3,
            R.drawable.deviceset_week_4,
            R.drawable.deviceset_week_5,
            R.drawable.deviceset_week_6,
            R.drawable.deviceset_week_7};

    private int[] unselectedWeekIcons = new int[]{R.drawable.deviceset_week_1_un,
            R.drawable.deviceset_week_2_un,
            R.drawable.deviceset_week_3_un,
            R.drawable.deviceset_week_4_un,
            R.drawable.deviceset_week_5_un,
            R.drawable.deviceset_week_6_un,
            R.drawable.deviceset_week_7_un};

    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.useDateIv)
    ImageView useDateIv;
    @BindView(R.id.dateTv)
    TextView dateTv;
    @BindView(R.id.dateSetLayout)
    LinearLayout dateSetLayout;
    @BindView(R.id.repeatTv)
    TextView repeatTv;
    @BindView(R.id.repeatLayout)
    LinearLayout repeatLayout;
    @BindView(R.id.bellTv)
    TextView bellTv;
    @BindView(R.id.markTv)
    TextView markTv;
    @BindView(R.id.useIv)
    ImageView useIv;
    @BindView(R.id.weekIv1)
    ImageView weekIv1;
    @BindView(R.id.weekIv2)
    ImageView weekIv2;
    @BindView(R.id.weekIv3)
    ImageView weekIv3;
    @BindView(R.id.weekIv4)
    ImageView weekIv4;
    @BindView(R.id.weekIv5)
    ImageView weekIv5;
    @BindView(R.id.weekIv6)
    ImageView weekIv6;
    @BindView(R.id.weekIv7)
    ImageView weekIv7;

    /**
     * TYPE_ADD or TYPE_EDIT, set once in readArguments; it picks the title and whether the delete
     * menu appears.
     */
    int type;

    /**
     * Editing state shared by every handler below. In edit mode it wraps the passed item, and in
     * add mode its item is null, which is how buildSave and deleteClock tell a new clock from an
     * existing one.
     */
    VoiceClockInfo clockInfo;

    /**
     * Looked up from uuid; supplies the feedId that both save and delete requests are addressed
     * to.
     */
    DeviceUUIDInfo deviceUUIDInfo;

    String uuid;

    /**
     * Created on the first mark edit and reused afterwards; handleName dismisses its dialog.
     */
    InputDialogHelper markDialog;
    /**
     * At most one is kept, because showLoading dismisses the previous one before creating another.
     */
    ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView: on bad arguments the activity finishes without inflating
        // or binding anything, and every later method relies on type and clockInfo being set.
        boolean readed = readArguments();
        if (!readed) {
            finish();
            return;
        }

        setContentView(R.layout.activity_voice_clock_edit);
        ButterKnife.bind(this);

        // Title and views read type and clockInfo from readArguments and the fields bound just
        // above, so these calls must come after both.
        updateTitle();

        updateViews();
    }

    /**
     * Starts the screen only for an Activity context and a non-empty uuid, and returns whether it
     * was started. The item is attached only when non-null, so an edit launch without one is
     * rejected later by readArguments.
     */
    public static boolean open(Context context, String uuid, int type, VoiceClockItem voiceClockItem) {
        boolean b = false;
        if (context != null && context instanceof Activity && !TextUtils.isEmpty(uuid)) {
            Intent intent = new Intent(context, VoiceClockEditActivity.class);
            intent.putExtra("uuid", uuid);
            intent.putExtra("type", type);
            if (voiceClockItem != null) {
                intent.putExtra("VoiceClockItem", voiceClockItem);
            }
            context.startActivity(intent);
            b = true;
        }
        return b;
    }

    /**
     * 从Arguments里面读取启动参数
     *
     * @return 读取成功返回true
     */
    private boolean readArguments() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }

        Bundle args = intent.getExtras();
        if (args == null) {
            return false;
        }

        type = args.getInt("type", TYPE_ADD);

        uuid = args.getString("uuid");
        // An unknown uuid fails the whole launch, since every request needs this device's feedId.
        deviceUUIDInfo = getCvaManager().getDeviceUUIDInfo(uuid);
        if (deviceUUIDInfo == null) {
            return false;
        }

        // Edit mode requires a non-null item; add mode ignores any item that was passed.
        if (type == TYPE_EDIT) {
            if (!args.containsKey("VoiceClockItem")) {
                return false;
            }

            VoiceClockItem voiceClockItem;
            voiceClockItem = (VoiceClockItem) args.getSerializable("VoiceClockItem");
            if (voiceClockItem == null) {
                return false;
            }

            clockInfo = new VoiceClockInfo(voiceClockItem);
        } else {
            clockInfo = new VoiceClockInfo(null);
        }

        return true;
    }

    /**
     * Pushes the whole clockInfo into the views once after binding; later edits refresh only the
     * parts they change.
     */
    private void updateViews() {
        if (clockInfo == null) {
            return;
        }

        timeTv.setText(clockInfo.timeEditStr);

        dateTv.setText(clockInfo.dateStr);

        updateMarkText();

        // Days 1..7 map to icon index week - 1, e.g. i = 2 checks day 3 and takes its icon from
        // index 2 of the chosen array.
        for (int i = 0; i < 7; i++) {
            int week = i + 1;
            ImageView weekIv = getWeekImageView(week);
            if (clockInfo.isWeekSelected(week)) {
                weekIv.setImageResource(selectedWeekIcons[i]);
            } else {
                weekIv.setImageResource(unselectedWeekIcons[i]);
            }
        }

        refreshUseDate();

        refreshUseIcon();
    }

    private void showTimePicker() {
        if (clockInfo == null) {
            return;
        }

        // 24-hour picker seeded with the stored time; the chosen time comes back through
        // handleTimeSet.
        TimePickerDialog timePickerDialog = new TimePickerDialog(this,
                VoiceClockTimeSetListener.create(this),
                clockInfo.hourOfDay, clockInfo.minute, true);
        timePickerDialog.show();
    }

    private void showDatePicker() {
        if (clockInfo == null) {
            return;
        }

        // DatePicker months are 0-based, VoiceClockInfo months are 1-based
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                VoiceClockDateSetListener.create(this),
                clockInfo.year,
                clockInfo.month - 1,
                clockInfo.dayOfMonth);
        datePickerDialog.show();
    }

    /**
     * Maps day numbers 1..7 to their icon views; any other value gives null.
     */
    public ImageView getWeekImageView(int week) {
        switch (week) {
            case 1:
                return weekIv1;

            case 2:
                return weekIv2;

            case 3:
                return weekIv3;

            case 4:
                return weekIv4;

            case 5:
                return weekIv5;

            case 6:
                return weekIv6;

            case 7:
                return weekIv7;
        }

        return null;
    }


    /**
     * Flips one day in clockInfo, then redraws only that day's icon from index week - 1; week must
     * be 1..7.
     */
    public void toggleWeek(int week) {
        if (clockInfo == null) {
            return;
        }

        clockInfo.reverseWeekSelected(week);
        ImageView weekIv = getWeekImageView(week);
        if (clockInfo.isWeekSelected(week)) {
            weekIv.setImageResource(selectedWeekIcons[week - 1]);
        } else {
            weekIv.setImageResource(unselectedWeekIcons[week - 1]);
        }
    }

    private void toggleUseDate() {
        if (clockInfo == null) {
            return;
        }

        clockInfo.reverseUseDate();
        refreshUseDate();
    }

    /**
     * A clock uses either a single date or a weekly repeat: with useDate on, the date row shows
     * and both repeat rows hide, and otherwise the reverse.
     */
    private void refreshUseDate() {
        if (clockInfo == null) {
            return;
        }

        if (clockInfo.useDate) {
            //使用日期
            useDateIv.setImageResource(R.drawable.deviceset_use_open);
            dateSetLayout.setVisibility(View.VISIBLE);
            repeatTv.setVisibility(View.GONE);
            repeatLayout.setVisibility(View.GONE);
        } else {
            useDateIv.setImageResource(R.drawable.deviceset_use_close);
            dateSetLayout.setVisibility(View.GONE);
            repeatTv.setVisibility(View.VISIBLE);
            repeatLayout.setVisibility(View.VISIBLE);
        }
    }


    private void toggleUse() {
        if (clockInfo == null) {
            return;
        }

        clockInfo.reverseUse();
        refreshUseIcon();
    }

    /**
     * Shows the enabled flag that buildSave sends as save.open.
     */
    private void refreshUseIcon() {
        if (clockInfo == null) {
            return;
        }

        useIv.setImageResource(clockInfo.use ? R.drawable.deviceset_use_open : R.drawable.deviceset_use_close);
    }

    private void updateTitle() {
        switch (type) {

            case TYPE_EDIT:
                setTitle(R.string.device_voice_clock_edit);
                break;
            default:
                setTitle(R.string.device_voice_clock_add);
                break;
        }
    }

    final void updateMarkText() {
        if (clockInfo == null) {
            return;
        }

        // A null or empty mark shows a default label instead of a blank row.
        if (TextUtils.isEmpty(clockInfo.markStr)) {
            markTv.setText("闹钟");
        } else {
            markTv.setText(clockInfo.markStr);
        }
    }

    /**
     * The entered text is delivered to handleName; cancelling goes through dismissDialog.
     */
    private void showMarkDialog() {
        if (markDialog == null) {
            markDialog = new InputDialogHelper(this);
        }

        markDialog.showInput("修改备注", BaseContext.getContext().getString(R.string.please_input_word),
                VoiceClockNameHandler.create(this));

        markDialog.setCancelAction(VoiceClockDialogDismissHandler.create());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only edit mode gets the delete menu, since a clock being added has no id to delete.
        if (type == TYPE_EDIT) {
            getMenuInflater().inflate(R.menu.device_voice_clock_edit_menu, menu);
            return true;
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After starting the delete, the item is still passed on to super.
        if (item.getItemId() == R.id.delete) {
            deleteClock();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Needs the loaded item for its id; when there is none, nothing is sent.
     */
    private void deleteClock() {
        if (clockInfo == null || clockInfo.item == null) {
            return;
        }

        VoiceClockDel voiceClockDel = new VoiceClockDel();
        voiceClockDel.id = clockInfo.item.id;

        requestDelete(voiceClockDel);
    }

    private void requestDelete(VoiceClockDel voiceClockDel) {
        if (deviceUUIDInfo == null || deviceUUIDInfo.deviceInfo == null) {
            return;
        }

        long feedId = deviceUUIDInfo.deviceInfo.feedId();
        String token = getApp().getToken();

        // Without a token nothing is sent and no loading dialog appears.
        if (!TextUtils.isEmpty(token)){
            List<DeviceControlRequest.Command> commands = new ArrayList();
            commands.add(new DeviceControlRequest.Command("del_clock", GsonUtils.toJson2(voiceClockDel)));
            DeviceControlRequest deviceControlRequest = new DeviceControlRequest("" + 0, feedId, commands);
            Log.e("VoiceClockEdit", "request:" + deviceControlRequest);
            showLoading();
            // The request runs on the io scheduler and results arrive on the main thread, so the
            // handlers may touch views; voiceClockDel is handed on so the success event can carry
            // its id.
            getDeviceManager().getStatsApi().controlDevice(token, deviceControlRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<DeviceControlResponse>bindUntilDestroy2())
                    .subscribe(VoiceClockDeleteHandler.create(this, voiceClockDel), VoiceClockEditErrorHandler.create(this));
        }
    }

    /**
     * Same request shape as requestDelete, but the command is edit_clock carrying the save; new
     * and edited clocks both use it, told apart by save.type.
     */
    private void requestSave(VoiceClockSave voiceClockSave) {
        if (deviceUUIDInfo == null || deviceUUIDInfo.deviceInfo == null) {
            return;
        }

        long feedId = deviceUUIDInfo.deviceInfo.feedId();
        String token = getApp().getToken();

        if (!TextUtils.isEmpty(token)){
            List<DeviceControlRequest.Command> commands = new ArrayList();
            commands.add(new DeviceControlRequest.Command("edit_clock", GsonUtils.toJson2(voiceClockSave)));
            DeviceControlRequest deviceControlRequest = new DeviceControlRequest("" + 0, feedId, commands);
            Log.e("VoiceClockEdit", "request:" + deviceControlRequest);
            showLoading();
            getDeviceManager().getStatsApi().controlDevice(token, deviceControlRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<DeviceControlResponse>bindUntilDestroy2())
                    .subscribe(VoiceClockEditResponseHandler.create(this), VoiceClockEditFailureHandler.create(this));
        }
    }

    /**
     * Dismisses any dialog still showing first, so repeated requests never stack dialogs.
     */
    public void showLoading() {
        hideLoading();
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Returns null when there is no state or getCorn yields no cron; in that case
     * handleWeekSelected shows the reason and no request is made.
     */
    public VoiceClockSave buildSave() {
        if (clockInfo == null) {
            return null;
        }

        // error code 0: date before now, 1: no repeat day selected
        String cron = clockInfo.getCorn(VoiceClockEditIntegerHandler.create(this));
        if (TextUtils.isEmpty(cron)) {
            return null;
        }

        VoiceClockSave save = new VoiceClockSave();
        save.cron = cron;
        save.mark = clockInfo.markStr;
        // The enabled flag is sent as 1 or 0.
        save.open = clockInfo.use ? 1 : 0;

        // New clocks get type 0, a default bell and source 0; edits get type 1 and keep the loaded
        // item's id, bell and source, so only cron, mark and the enabled flag change.
        if (clockInfo.item == null) {
            //新增闹钟
            save.type = 0;
            save.bell = "def|1";
            save.source = 0;
        } else {
            //修改闹钟
            save.type = 1;
            save.id = clockInfo.item.id;
            save.bell = clockInfo.item.bell;
            save.source = clockInfo.item.source;
        }

        return save;
    }


    /**
     * One dispatcher for every clickable view; the generated binding class attaches it to each
     * view.
     */
    @OnClick({R.id.timeSetLayout, R.id.useDateIv, R.id.dateSetLayout,
            R.id.weekIv1, R.id.weekIv2, R.id.weekIv3, R.id.weekIv4, R.id.weekIv5, R.id.weekIv6, R.id.weekIv7,
            R.id.markLayout, R.id.useIv, R.id.saveBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.timeSetLayout:
                showTimePicker();
                break;

            case R.id.useDateIv:
                toggleUseDate();
                break;

            case R.id.dateSetLayout:
                showDatePicker();
                break;

            case R.id.weekIv1:
                toggleWeek(1);
                break;

            case R.id.weekIv2:
                toggleWeek(2);
                break;

            case R.id.weekIv3:
                toggleWeek(3);
                break;

            case R.id.weekIv4:
                toggleWeek(4);
                break;

            case R.id.weekIv5:
                toggleWeek(5);
                break;

            case R.id.weekIv6:
                toggleWeek(6);
                break;

            case R.id.weekIv7:
                toggleWeek(7);
                break;

            case R.id.markLayout:
                showMarkDialog();
                break;

            case R.id.useIv:
                toggleUse();
                break;

            case R.id.saveBtn:
                VoiceClockSave voiceClockSave = buildSave();
                // An invalid clock has already been reported by buildSave, so the click stops here
                // without a request.
                if (voiceClockSave == null) {
                    return;
                }

                requestSave(voiceClockSave);
                break;
        }
    }

    // The picker, input, request and cron callbacks in static form, as the single-purpose
    // listener and handler classes of this package call them.
    static void handleTimeSet(VoiceClockEditActivity activity, TimePicker view, int hourOfDay, int minute) {
        // Stores the picked time, then redraws the text from the formatted timeEditStr.
        activity.clockInfo.setTime(hourOfDay, minute);
        activity.timeTv.setText(activity.clockInfo.timeEditStr);
    }

    static void handleDateSet(VoiceClockEditActivity activity, DatePicker view, int year, int month, int dayOfMonth) {
        // The picker's month is 0-based; adding 1 restores the stored 1-based month, e.g. picker
        // month 4 is stored as 5.
        activity.clockInfo.setDate(year, month + 1, dayOfMonth);
        activity.dateTv.setText(activity.clockInfo.dateStr);
    }

    /**
     * Null text clears the mark, which updateMarkText then shows as the default label; the dialog
     * is closed only after the label is redrawn.
     */
    static void handleName(VoiceClockEditActivity activity, CharSequence text) {
        if (activity.clockInfo != null) {
            activity.clockInfo.markStr = text == null ? null : text.toString();
            activity.updateMarkText();
            if (activity.markDialog.dialog != null) {
                activity.markDialog.dialog.dismiss();
            }
        }
    }

    /**
     * Null-tolerant dismiss used as the mark dialog's cancel action.
     */
    static void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Loading is hidden on every outcome. Success posts the delete event with the device uuid and
     * the deleted id and closes the screen; a failure shows the server message when there is one,
     * otherwise the generic delete failure text.
     */
    static void handleDeleteResponse(VoiceClockEditActivity activity, VoiceClockDel voiceClockDel, DeviceControlResponse response) {
        Log.e("VoiceClockEdit", "response:" + response);
        activity.hideLoading();
        if (response.isSuccess()) {
            Toast.makeText(activity, R.string.delete_success, Toast.LENGTH_SHORT).show();
            RxBusHelper.post(new VoiceClockDelSuccessEvent(activity.uuid, voiceClockDel.id));
            activity.finish();
        } else if (TextUtils.isEmpty(response.msg)) {
            Toast.makeText(activity, R.string.delete_failure, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, response.msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Error path of the delete request: logs, hides loading and shows the generic failure, leaving
     * the screen open.
     */
    static void handleDeleteError(VoiceClockEditActivity activity, Throwable e) {
        Log.e("VoiceClockEdit", "", e);
        activity.hideLoading();
        Toast.makeText(activity, R.string.delete_failure, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same flow as handleDeleteResponse for saves; the save event carries only the device uuid.
     */
    static void handleSaveResponse(VoiceClockEditActivity activity, DeviceControlResponse response) {
        Log.e("VoiceClockEdit", "response:" + response);
        activity.hideLoading();
        if (response.isSuccess()) {
            Toast.makeText(activity, R.string.save_success, Toast.LENGTH_SHORT).show();
            RxBusHelper.post(new VoiceClockSaveSuccessEvent(activity.uuid));
            activity.finish();
        } else if (TextUtils.isEmpty(response.msg)) {
            Toast.makeText(activity, R.string.save_failure, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, response.msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Error path of the save request: logs, hides loading and shows the generic save failure,
     * leaving the screen open.
     */
    static void handleSaveError(VoiceClockEditActivity activity, Throwable e) {
        Log.e("VoiceClockEdit", "", e);
        activity.hideLoading();
        Toast.makeText(activity, R.string.save_failure, Toast.LENGTH_SHORT).show();
    }

    /**
     * The reason getCorn gives no cron: 0 for a date before now, 1 for no repeat day.
     */
    static void handleWeekSelected(VoiceClockEditActivity activity, Integer errorCode) {
        // Any code other than 0 or 1 shows nothing.
        if (errorCode.intValue() == 0) {
            activity.showToast("闹钟日期不能小于当前时间！");
        } else if (errorCode.intValue() == 1) {
            activity.showToast("重复选项没有一个选择！");
        }
    }
}
