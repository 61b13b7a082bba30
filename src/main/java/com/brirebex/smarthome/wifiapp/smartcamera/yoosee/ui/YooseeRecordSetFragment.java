/*
 * Shows and changes a camera's recording settings: the recording type chosen from three checkable
 * rows, the time period for scheduled recording, and the SD card's capacity and formatting.
 * onCreate resolves the cached CameraDevice state and the password and registers onCallbackResult
 * with CameraCommandDispatcher, fed by intents from YooseeManager. User actions send P2PHandler
 * commands, and the record type checks move only when the device's result arrives, with the
 * requested type held in pendingRecordType until then. Formatting shows a progress dialog that
 * either the result or a 15-second timeout ends.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.p2p.core.P2PHandler;
import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.CameraDevice;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.YooseeManager;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.YooseeCameraController;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 设置录像模式
 */

public class YooseeRecordSetFragment extends BaseFragment {

    /**
     * onCreate reads the model back under the same key and needs it to be non-null.
     */
    public static YooseeRecordSetFragment newInstance(CameraModel cameraModel) {
        Bundle args = new Bundle();
        args.putParcelable("cameraModel", cameraModel);
        YooseeRecordSetFragment fragment = new YooseeRecordSetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.manRecordCheckTv)
    CheckedTextView manRecordCheckTv;
    @BindView(R.id.alarmRecordCheckTv)
    CheckedTextView alarmRecordCheckTv;
    @BindView(R.id.timeRecordCheckTv)
    CheckedTextView timeRecordCheckTv;
    @BindView(R.id.timeRecordTimesetTv)
    TextView timeRecordTimesetTv;
    @BindView(R.id.totalCapacityTv)
    TextView totalCapacityTv;
    @BindView(R.id.remainCapacityTv)
    TextView remainCapacityTv;
    @BindView(R.id.formatSdLL)
    LinearLayout formatSdLL;
    @BindView(R.id.formatSdRootLL)
    LinearLayout formatSdRootLL;


    /**
     * Created on first use and reused, so its starting period is recordTimeSetting as it was then.
     */
    YooseeSelTimePriodFragment timePeriodFragment;

    /**
     * The index in this array equals the record type code: 0, 1 and 2.
     */
    private CheckedTextView[] recordTypeViews;

    private Action1<YooseeSetBean> callbackListener;
    CameraCommandDispatcher callbackHelper;

    CameraModel cameraModel;
    String uuid;
    String devPassword;

    /**
     * Cached device state, looked up by device id, that supplies the record type, plan time and SD
     * card info shown here.
     */
    private CameraDevice cameraConfig;

    P2PHandler p2pHandler;

    ProgressDialog progressDialog;
    /**
     * 15-second format timeout; cancelled when the format result arrives, when a new format
     * starts, or on destroy.
     */
    Subscription timeoutSubscription;

    //当前的录像类型
    int recordType = 0;
    //待设置的录像类型
    int pendingRecordType = 0;
    //当前的时间段
    String recordTimeSetting;

    /**
     * Gate handed to the dispatcher with each intent, reporting BaseFragment's isResumed and
     * isPaused flags.
     */
    CameraCommandDispatcher.ResponseGate callbackState = new CameraCommandDispatcher.ResponseGate() {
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
     * Re-reads record type and capacity from cameraConfig whenever the page becomes visible; this
     * can happen before the views are bound, which is why both update methods check for missing
     * views.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && cameraConfig != null) {
            updateCapacityText();

            recordType = cameraConfig.recordType;
            updateRecordTypeChecks(recordType);

        }
    }

    /**
     * Shows sizes with an M suffix, e.g. totalSpace 7580 gives "7580M"; nothing changes when there
     * is no SD card info or the views are not bound yet.
     */
    final void updateCapacityText() {
        SdCardStatus cardStatus = cameraConfig.sdCardInfo;
        if (cameraConfig.sdCardInfo != null && totalCapacityTv != null) {
            totalCapacityTv.setText(String.valueOf(cardStatus.totalSpace + "M"));
            remainCapacityTv.setText(String.valueOf(cardStatus.freeSpace + "M"));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        this.cameraModel = bundle.getParcelable("cameraModel");
        this.p2pHandler = P2PHandler.getInstance();
        // The dispatcher and the device state are both looked up from the camera model, and uuid
        // here holds the device id used by every command.
        this.callbackHelper = CameraCommandDispatcher.getInstance(cameraModel);
        this.cameraConfig = CameraDevice.forId(cameraModel.getDevUid());

        this.uuid = cameraModel.getDevUid();
        this.devPassword = p2pHandler.EntryPassword(cameraModel.getViewPwdWithDef());

        // The intent stream is bound to the fragment's lifecycle; each intent is passed to the
        // dispatcher with callbackState.
        YooseeManager.getInstance().subscribeIntents(
                observable -> observable.compose(bindToLifecycle()).compose(RxTasks.applySchedulers()),
                intent -> callbackHelper.handleIntent(intent, callbackState));

        this.callbackListener = this::onCallbackResult;
        callbackHelper.addListener(callbackListener);
    }

    /**
     * Routes device results by name and ignores any other; obj is cast to Integer for every name
     * except vRetGetSdCard, whose values are read from cameraConfig instead.
     */
    private void onCallbackResult(YooseeSetBean bean) {
        if (bean != null) {
            if (bean.matchesName("vRetGetRecordTypeResult")) {
                recordType = (Integer) bean.obj;
                updateRecordTypeChecks(recordType);
            } else if (bean.matchesName("vRetGetSdCard")) {
                // An SD card answer shows the format rows again, which formatSdCard hid.
                setFormatSdVisible(true);
                updateCapacityText();
            } else if (bean.matchesName("vRetSetRecordTypeResult")) {
                // A set result of 0 counts as success; only then, and only for a pending type in 0
                // to 2, does the confirmed type and its check move.
                if (((Integer) bean.obj).intValue() == 0 && pendingRecordType >= 0 && pendingRecordType <= 2) {
                    recordType = pendingRecordType;
                    updateRecordTypeChecks(recordType);
                }
            } else if (bean.matchesName("vRetSetRecordPlanTimeResult")) {
                if (((Integer) bean.obj).intValue() == 0) {
                    showToast("\u8bbe\u7f6e\u5f55\u50cf\u5b9a\u65f6\u65f6\u95f4\u6210\u529f");
                } else {
                    showToast("\u8bbe\u7f6e\u5f55\u50cf\u5b9a\u65f6\u65f6\u95f4\u5931\u8d25");
                }
            } else if (bean.matchesName("vRetSdFormat")) {
                // Ends the format wait: a message for the result code, the dialog closed and the
                // timeout cancelled so it can no longer fire.
                showToast(SdCardStatus.getFormatResultMessage(((Integer) bean.obj).intValue()));
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                RxTasks.unsubscribeQuietly(timeoutSubscription);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yoosee_recordset, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews runs here, after onCreateView has bound the views it reads.
        initViews();
    }

    private void initViews() {
        recordTypeViews = new CheckedTextView[]{
                manRecordCheckTv, alarmRecordCheckTv, timeRecordCheckTv};
        View.OnClickListener listener = RecordSetClickAction.of(this);
        manRecordCheckTv.setOnClickListener(listener);
        alarmRecordCheckTv.setOnClickListener(listener);
        timeRecordCheckTv.setOnClickListener(listener);

        // The starting state comes from cameraConfig; later device answers overwrite recordType.
        recordType = cameraConfig.recordType;
        recordTimeSetting = cameraConfig.recordPlanTime;

        updateRecordTypeChecks(recordType);
        updateCapacityText();

        // With no stored period the text view keeps its layout text.
        if (!TextUtils.isEmpty(recordTimeSetting)) {
            timeRecordTimesetTv.setText(recordTimeSetting);
        }
    }

    /**
     * The period row opens the picker only while the confirmed type is 2; the format row asks for
     * confirmation only when SD card info is known, capturing its card id for the format call.
     */
    @OnClick({R.id.timeRecordTimesetTv, R.id.formatSdLL})
    void onClick(View view) {
        switch (view.getId()) {

            case R.id.timeRecordTimesetTv:
                // 2: 定时录像
                if (recordType == 2) {
                    showTimePeriodDialog();
                }
                break;
            case R.id.formatSdLL:
                if (cameraConfig.sdCardInfo != null) {
                    final int sdCardId = cameraConfig.sdCardInfo.sdCardId;

                    new AlertDialog.Builder(getActivity())
                            .setMessage(R.string.warning_format_sd_msg)
                            .setPositiveButton(R.string.ok, (dialog, which) -> formatSdCard(sdCardId))
                            .setNegativeButton(R.string.cancel, null)
                            .create().show();
                }
                break;
        }
    }

    /**
     * Sends the format command, shows a single reused progress dialog, hides the format rows and
     * asks the controller for the card capacity if a session exists. Any earlier timeout is
     * cancelled and a new 15-second one started, which runs the action from
     * RecordSetObjectAction.of(this) unless vRetSdFormat arrives first.
     */
    private void formatSdCard(int sdCardId) {
        p2pHandler.setSdFormat(uuid, devPassword, sdCardId);
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("\u683c\u5f0f\u5316\u4e2d....");
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        setFormatSdVisible(false);
        YooseeCameraController session = YooseeCameraController.obtain(cameraModel);
        if (session != null) {
            session.querySdCardCapacity(uuid, devPassword);
        }
        // 15 秒内没有格式化结果则按超时处理
        RxTasks.unsubscribeQuietly(timeoutSubscription);
        timeoutSubscription = Observable.just(null).delay(15L, TimeUnit.SECONDS)
                .compose(RxTasks.applySchedulers())
                .subscribe(RecordSetObjectAction.of(this), Throwable::printStackTrace);
    }

    /**
     * The first two children always stay; the rest are shown or hidden together, e.g. with 4
     * children only indices 2 and 3 change.
     */
    private void setFormatSdVisible(boolean visible) {
        int childCount = formatSdRootLL.getChildCount();
        if (childCount > 2) {
            for (int idx = 2; idx < childCount; idx++) {
                formatSdRootLL.getChildAt(idx).setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Checks exactly one row, the one at the type's index, with any code outside 0 to 2 checking
     * the first row, e.g. type 5 checks row 0; does nothing before initViews has built the array.
     */
    private void updateRecordTypeChecks(int recordType) {
        int idx;
        switch (recordType) {
            case 0:
                idx = 0;
                break;
            case 1:
                idx = 1;
                break;
            case 2:
                idx = 2;
                break;
            default:
                idx = 0;
        }

        if (recordTypeViews != null && recordTypeViews.length != 0) {
            for (int i = 0; i < recordTypeViews.length; i++) {
                if (i != idx) {
                    recordTypeViews[i].setChecked(false);
                } else {
                    recordTypeViews[i].setChecked(true);
                }
            }
        }
    }

    /**
     * Besides removing the listener and resetting the dispatcher, a pending timeout is cancelled
     * and a showing dialog dismissed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (callbackHelper != null) {
            callbackHelper.removeListener(callbackListener);
            callbackHelper.reset();
        }
        RxTasks.unsubscribeQuietly(timeoutSubscription);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shown under the tag ysee_timeperoid_set; the callback built from
     * RecordSetStringAction.of(this) receives the chosen period.
     */
    private void showTimePeriodDialog() {
        if (timePeriodFragment == null) {
            timePeriodFragment = YooseeSelTimePriodFragment.newInstance(recordTimeSetting);
            timePeriodFragment.setPeriodCallback(RecordSetStringAction.of(this));
        }
        timePeriodFragment.show(getFragmentManager(), "ysee_timeperoid_set");
    }

    /*
     * The page's callbacks, each on its own for the RecordSet* callback classes.
     */

    static Observable composeEvents(YooseeRecordSetFragment fragment, Observable observable) {
        return observable.compose(fragment.bindToLifecycle()).compose(RxTasks.applySchedulers());
    }

    static void handleEvent(YooseeRecordSetFragment fragment, Intent intent) {
        fragment.callbackHelper.handleIntent(intent, fragment.callbackState);
    }

    static void handleResult(YooseeRecordSetFragment fragment, YooseeSetBean bean) {
        fragment.onCallbackResult(bean);
    }

    /**
     * A record type row: the device is asked for that type; the checks change on its answer.
     */
    static void onRecordTypeClick(YooseeRecordSetFragment fragment, View view) {
        // A click on any other view requests type 0; the checks stay unchanged until
        // vRetSetRecordTypeResult arrives.
        fragment.pendingRecordType = 0;
        if (view == fragment.manRecordCheckTv) {
            fragment.pendingRecordType = 0;
        } else if (view == fragment.alarmRecordCheckTv) {
            fragment.pendingRecordType = 1;
        } else if (view == fragment.timeRecordCheckTv) {
            fragment.pendingRecordType = 2;
        }
        fragment.p2pHandler.setRecordType(fragment.uuid, fragment.devPassword, fragment.pendingRecordType);
    }

    static void onFormatConfirmed(YooseeRecordSetFragment fragment, int sdCardId, DialogInterface dialog, int which) {
        fragment.formatSdCard(sdCardId);
    }

    /**
     * No format result within 15 s.
     */
    static void onFormatTimeout(YooseeRecordSetFragment fragment, Object o) {
        // Shows the format message for code 81 and closes the dialog; the format rows stay hidden
        // until an SD card answer shows them again.
        fragment.showToast(SdCardStatus.getFormatResultMessage(81));
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
    }

    /**
     * The period is stored and shown whatever the type, but sent to the device only while the
     * confirmed type is 2; its result arrives as vRetSetRecordPlanTimeResult.
     */
    static void onPeriodSelected(YooseeRecordSetFragment fragment, String period) {
        fragment.recordTimeSetting = period;
        fragment.timeRecordTimesetTv.setText(period);
        fragment.timePeriodFragment.dismiss();
        if (fragment.recordType == 2) {
            fragment.p2pHandler.setRecordPlanTime(fragment.uuid, fragment.devPassword, period);
        }
    }
}
