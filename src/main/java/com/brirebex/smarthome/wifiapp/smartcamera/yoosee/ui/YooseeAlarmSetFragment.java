/*
 * Settings screen for one camera's alarm options: buzzer level, motion detection on/off with
 * sensitivity, and the accounts bound for push alerts. onCreate reads the camera from the
 * arguments and seeds cached values from the shared CameraDevice state. It then registers
 * listeners on the CameraCommandDispatcher and sends queries through P2PHandler. Replies come back
 * as YooseeSetBean results or bind-alarm-id intents, and these update the cached fields and the
 * views. User actions send set commands. The ignore flags stop switch changes made from replies
 * from being sent back to the camera. onDestroy unregisters the reply handler and resets the
 * dispatcher.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.support.v7.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.p2p.core.P2PHandler;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.util2.DensityUtils;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.CameraDevice;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.YooseeManager;

import rx.functions.Action1;

public class YooseeAlarmSetFragment extends BaseFragment {

    /**
     * Argument key under which newInstance stores the CameraModel and onCreate reads it back; both
     * must use this same key.
     */
    private static final String CAMERA_MODEL = "cameraModel";
    @BindView(R.id.isReceivePushSwitch)
    SwitchCompat isReceivePushSwitch;
    @BindView(R.id.alarmVoiceOnTv)
    TextView alarmVoiceOnTv;
    @BindView(R.id.isMotionDetectSwitch)
    SwitchCompat isMotionDetectSwitch;
    @BindView(R.id.motionDectedStrengthSeekbar)
    SeekBar motionDectedStrengthSeekbar;
    @BindView(R.id.pushAccountTitleLL)
    LinearLayout pushAccountTitleLL;
    @BindView(R.id.pushInfoContainerLL)
    LinearLayout pushInfoContainerLL;
    @BindView(R.id.pushInfoRootLL)
    LinearLayout pushInfoRootLL;
    @BindView(R.id.motionSeekbarLinear)
    LinearLayout motionSeekbarLinear;
    @BindView(R.id.pushAccountArrowDownImg)
    ImageView pushAccountArrowDownImg;

    private CameraModel cameraModel;
    /**
     * Shared per-device state looked up by devUid; the initial values come from it, and so do the
     * motion flag and the sensitivity after a set reply.
     */
    CameraDevice deviceSettings;
    /**
     * Per-camera dispatcher that turns raw intents into YooseeSetBean results for alarmCallback;
     * its listener is added in onCreate and removed in onDestroy.
     */
    CameraCommandDispatcher alarmController;
    String devUid;
    /**
     * Camera password after P2PHandler.EntryPassword; every P2PHandler call here passes it
     * together with devUid.
     */
    String viewPassword;

    AlertDialog alertDialog;
    P2PHandler p2pHandler;

    /**
     * 设备当前的设置保存供界面显示用
     */
    int buzzerLevel;
    /**
     * Device sensitivity, shown on the seekbar inverted as 6 minus this value.
     */
    int motionSensitivity;
    /**
     * 1 when motion detection is on, 0 when off; refreshViews leaves the motion views untouched
     * for any other value.
     */
    int motionEnabled;
    /**
     * Accounts last reported as bound for push, or null when none; reused when the push switch is
     * turned back on.
     */
    String[] pushAccounts;

    private Action1<YooseeSetBean> alarmCallback;
    /**
     * While true, onAlarmCheckedChanged sends bind commands; it is set false only around
     * setChecked calls driven by device replies, so those changes are not echoed back to the
     * camera.
     */
    boolean ignorePushSwitch = true;
    /**
     * Same guard for the motion switch; setMotionSwitchSilently clears it so onAlarmToggled skips
     * programmatic changes.
     */
    boolean ignoreMotionSwitch = true;

    /**
     * Stores the model in the arguments Bundle, where onCreate expects to find it.
     */
    public static YooseeAlarmSetFragment newInstance(CameraModel cameraModle) {
        Bundle args = new Bundle();
        args.putParcelable(CAMERA_MODEL, cameraModle);
        YooseeAlarmSetFragment fragment = new YooseeAlarmSetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        cameraModel = bundle.getParcelable(CAMERA_MODEL);
        devUid = cameraModel.getDevUid();
        // Every later P2PHandler call uses this transformed password, not the raw view password.
        viewPassword = P2PHandler.getInstance().EntryPassword(cameraModel.getViewPwdWithDef());

        alarmController = CameraCommandDispatcher.getInstance(cameraModel);
        deviceSettings = CameraDevice.forId(devUid);

        p2pHandler = P2PHandler.getInstance();

        // Each intent from YooseeManager goes to the dispatcher together with stateProvider.
        Action1<android.content.Intent> intentAction1 = intent -> alarmController.handleIntent(intent, stateProvider);
        // The subscription runs on the schedulers from RxTasks and is bound to this fragment's
        // lifecycle.
        YooseeManager.getInstance().subscribeIntents(
                observable -> observable.compose(RxTasks.applySchedulers()).compose(bindToLifecycle()),
                intentAction1);

        // Handles parsed replies by name. The Integer casts assume obj holds an Integer for each
        // reply listed, and a value of 0 on set replies is taken as success.
        alarmCallback = setBean -> {
            if (setBean != null) {
                if (setBean.matchesName("vRetGetBuzzerResult")) {
                    buzzerLevel = (Integer) setBean.obj;
                    refreshBuzzerText();
                } else if (setBean.matchesName("vRetSetBuzzerResult")) {
                    if (((Integer) setBean.obj).intValue() == 0) {
                        showShortToast("操作成功");
                    }
                } else if (setBean.matchesName("vRetGetMotionSensResult")) {
                    // A sensitivity reply is applied only while the motion switch is on; otherwise
                    // the cached value stays as it was.
                    if (isMotionDetectSwitch.isChecked()) {
                        motionSensitivity = (Integer) setBean.obj;
                        // Inverted mapping onto the 0..6 seekbar: sensitivity 2 shows as progress
                        // 4.
                        motionDectedStrengthSeekbar.setProgress(6 - motionSensitivity);
                    }
                } else if (setBean.matchesName("vRetGetMotionResult")) {
                    // The enabled flag comes from the shared CameraDevice state, not from
                    // setBean.obj.
                    motionEnabled = deviceSettings.motionEnabled;
                    if (motionEnabled == 1) {
                        setMotionSwitchSilently(true);
                        motionSeekbarLinear.setVisibility(View.VISIBLE);
                    } else {
                        setMotionSwitchSilently(false);
                        motionSeekbarLinear.setVisibility(View.GONE);
                    }
                } else if (setBean.matchesName("vRetSetMotionResult")) {
                    // On success the seekbar follows the switch's current state, and the
                    // sensitivity is re-read from shared state because obj is used here only as
                    // the result code.
                    if (((Integer) setBean.obj).intValue() == 0) {
                        if (isMotionDetectSwitch.isChecked()) {
                            motionSeekbarLinear.setVisibility(View.VISIBLE);
                            motionSensitivity = deviceSettings.motionSensitivity;
                            motionDectedStrengthSeekbar.setProgress(6 - motionSensitivity);
                        } else {
                            motionSeekbarLinear.setVisibility(View.GONE);
                        }
                    }
                } else if (setBean.matchesName("vRetSetMotionSensResult") && ((Integer) setBean.obj).intValue() == 0) {
                    System.out.println("设置灵敏度成功");
                }
            }
        };
        // Acts only on bind-alarm-id replies while the fragment is attached, and only for this
        // camera, comparing the decimal string of srcID with devUid.
        alarmController.setIntentListener(intent -> {
            if (isAdded() && TextUtils.equals(intent.getStringExtra("yoosee_type"), "vRetBindAlarmIdResult")) {
                int srcId = intent.getIntExtra("srcID", 0);
                intent.getIntExtra("maxCount", 0);
                int result = intent.getIntExtra("result", 0);
                if (TextUtils.equals("" + srcId, devUid)) {
                    // Result 1 carries the bound accounts. A non-empty list turns the switch on
                    // and lists the accounts; an empty list turns it off and stores null. The
                    // guard is lowered meanwhile so the switch change sends no bind command.
                    if (result == 1) {
                        String[] data = intent.getStringArrayExtra("data");
                        ignorePushSwitch = false;
                        if (data != null && data.length > 0) {
                            isReceivePushSwitch.setChecked(true);
                        } else {
                            isReceivePushSwitch.setChecked(false);
                            data = null;
                        }
                        pushAccounts = data;
                        updatePushInfo(isReceivePushSwitch.isChecked(), data);
                        ignorePushSwitch = true;
                    } else if (result == 0) {
                        if (!isReceivePushSwitch.isChecked()) {
                            updatePushInfo(false, null);
                        } else {
                            p2pHandler.getBindAlarmId(devUid, viewPassword);
                        }
                    }
                }
            }
        });
        alarmController.addListener(alarmCallback);

        // Seeds the cached values from shared state so refreshViews has values to show before the
        // device replies.
        buzzerLevel = deviceSettings.buzzer;

        motionSensitivity = deviceSettings.motionSensitivity;
        motionEnabled = deviceSettings.motionEnabled;

        // These queries are sent after the listeners above are registered; their replies arrive
        // through those listeners and update the views.
        p2pHandler.getBindAlarmId(devUid, viewPassword);
        p2pHandler.getNpcSettings(devUid, viewPassword);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_yoosee_alarmset, container, false);
        // The views must be bound here, before onActivityCreated calls refreshViews, which touches
        // them.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        refreshViews();
    }

    /**
     * Applies the cached values to the views first and attaches the change listeners afterwards,
     * so the initial state does not reach those listeners as a user change.
     */
    private void refreshViews() {
        refreshBuzzerText();
        if (motionEnabled == 0) {
            setMotionSwitchSilently(false);
            motionSeekbarLinear.setVisibility(View.GONE);
        } else if (motionEnabled == 1) {
            setMotionSwitchSilently(true);
            // The max is set only in this branch; the seekbar row is hidden while motion detection
            // is off.
            motionDectedStrengthSeekbar.setMax(6);
            motionDectedStrengthSeekbar.setProgress(6 - motionSensitivity);
            motionSeekbarLinear.setVisibility(View.VISIBLE);
        }


        alarmVoiceOnTv.setOnClickListener(AlarmClickListener.of(this));

        isReceivePushSwitch.setOnCheckedChangeListener(AlarmCheckListener.of(this));

        isMotionDetectSwitch.setOnCheckedChangeListener(AlarmToggleListener.of(this));

        // Sends one set command per drag. Progress is recorded only for user changes. On release
        // the inverted value is sent and the -1 sentinel is restored. Example: releasing at
        // progress 5 sends sensitivity 1.
        motionDectedStrengthSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int lastProgress = -1;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    lastProgress = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (lastProgress != -1) {
                    p2pHandler.setMotionSens(devUid, viewPassword, 6 - lastProgress);

                    lastProgress = -1;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the reply handler and resets the per-camera dispatcher obtained in onCreate.
        alarmController.removeListener(alarmCallback);
        alarmController.reset();
    }

    /**
     * Gate passed with each intent to the dispatcher; it reports the resumed and paused flags this
     * fragment inherits.
     */
    CameraCommandDispatcher.ResponseGate stateProvider = new CameraCommandDispatcher.ResponseGate() {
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
     * Sets the motion switch with the guard lowered, so onAlarmToggled sends no setMotion for this
     * change.
     */
    private void setMotionSwitchSilently(boolean boot) {
        ignoreMotionSwitch = false;
        isMotionDetectSwitch.setChecked(boot);
        ignoreMotionSwitch = true;
    }

    /**
     * Level 0 shows the off text, and levels 1 to 3 pick entries 0 to 2 of the buzzer array, so
     * level 2 shows the second entry. Any other value leaves the text unchanged. The null check
     * covers replies that arrive before the views are bound.
     */
    final void refreshBuzzerText() {
        if (alarmVoiceOnTv != null) {
            if (buzzerLevel == 0) {
                alarmVoiceOnTv.setText("关闭");
            } else {

                String[] voiceEntries = BaseContext.getResources2().getStringArray(R.array.yoosee_buzzer_setarray);
                if (buzzerLevel > 0 && buzzerLevel <= 3) {
                    alarmVoiceOnTv.setText(voiceEntries[buzzerLevel - 1]);
                }
            }
        }
    }


    /**
     * Showing fills the list from the given array, which must be non-null when pushOn is true;
     * hiding also removes every account row.
     */
    void updatePushInfo(boolean pushOn, String[] pushAccountData) {
        if (pushOn) {
            pushAccountTitleLL.setVisibility(View.VISIBLE);
            pushInfoRootLL.setVisibility(View.VISIBLE);
            pushAccountArrowDownImg.setVisibility(View.VISIBLE);

            fillPushAccounts(pushAccountData);
        } else {
            pushAccountTitleLL.setVisibility(View.GONE);
            pushInfoRootLL.setVisibility(View.GONE);
            pushAccountArrowDownImg.setVisibility(View.GONE);
            pushInfoContainerLL.removeAllViews();
        }

    }

    /**
     * Reuses existing rows by index and inflates a new row only when there are fewer children than
     * index+1. Rows past the array's length are kept, since only updatePushInfo clears the
     * container.
     */
    private void fillPushAccounts(String[] pushAccountData) {
        for (int i = 0; i < pushAccountData.length; i++) {
            TextView itemTv;
            if (pushInfoContainerLL.getChildCount() < i + 1) {
                itemTv = (TextView) LayoutInflater.from(BaseContext.getContext()).inflate(android.R.layout.simple_list_item_1, null, false);
                int leftPadding = itemTv.getPaddingLeft();
                int rightPadding = itemTv.getPaddingRight();
                // Adds 16dp to the existing left and right padding and sets top and bottom to
                // zero.
                itemTv.setPadding(leftPadding + DensityUtils.dpToPx(getActivity(), 16.0F), 0, rightPadding + DensityUtils.dpToPx(getActivity(), 16.0F), 0);
                pushInfoContainerLL.addView(itemTv);
            } else {
                itemTv = (TextView) pushInfoContainerLL.getChildAt(i);
            }

            itemTv.setText(pushAccountData[i]);
        }
    }

    /*
     * The page's callbacks, each on its own for the Alarm* callback classes.
     */

    static rx.Observable composeEvents(YooseeAlarmSetFragment fragment, rx.Observable observable) {
        // Same scheduler and lifecycle composition as the subscription made in onCreate.
        return observable.compose(RxTasks.applySchedulers()).compose(fragment.bindToLifecycle());
    }

    static void routeIntent(YooseeAlarmSetFragment fragment, android.content.Intent intent) {
        // Forwards the intent to the dispatcher with this fragment's gate, as the intent handler
        // in onCreate does.
        fragment.alarmController.handleIntent(intent, fragment.stateProvider);
    }

    static void handleResult(YooseeAlarmSetFragment fragment, YooseeSetBean setBean) {
        // Runs the reply handler built in onCreate, so it may only be called after onCreate has
        // assigned it.
        fragment.alarmCallback.call(setBean);
    }

    /**
     * The push accounts bound to this camera.
     */
    static void handleIntent(YooseeAlarmSetFragment fragment, android.content.Intent intent) {
        // Same bind-alarm-id handling as the listener installed in onCreate, with all state
        // reached through the fragment argument.
        if (fragment.isAdded() && TextUtils.equals(intent.getStringExtra("yoosee_type"), "vRetBindAlarmIdResult")) {
            int srcId = intent.getIntExtra("srcID", 0);
            int result = intent.getIntExtra("result", 0);
            if (TextUtils.equals("" + srcId, fragment.devUid)) {
                if (result == 1) {
                    String[] data = intent.getStringArrayExtra("data");
                    fragment.ignorePushSwitch = false;
                    if (data != null && data.length > 0) {
                        fragment.isReceivePushSwitch.setChecked(true);
                    } else {
                        fragment.isReceivePushSwitch.setChecked(false);
                        data = null;
                    }
                    fragment.pushAccounts = data;
                    fragment.updatePushInfo(fragment.isReceivePushSwitch.isChecked(), data);
                    fragment.ignorePushSwitch = true;
                } else if (result == 0) {
                    if (!fragment.isReceivePushSwitch.isChecked()) {
                        fragment.updatePushInfo(false, null);
                    } else {
                        fragment.p2pHandler.getBindAlarmId(fragment.devUid, fragment.viewPassword);
                    }
                }
            }
        }
    }

    /**
     * 蜂鸣器: the choice dialog, built once.
     */
    static void onViewClick(YooseeAlarmSetFragment fragment, View v) {
        // The dialog is built on the first click and then reused, so its initially checked item
        // comes from buzzerLevel at that moment.
        if (fragment.alertDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
            // A negative level is stored as 0 so that it maps to the off item.
            if (fragment.buzzerLevel < 0) {
                fragment.buzzerLevel = 0;
            }
            // "off" is the last entry of the buzzer choices
            int checkedItem = fragment.buzzerLevel > 0 ? fragment.buzzerLevel - 1 : 3;
            // Example: level 2 checks item 1, and level 0 checks item 3.
            fragment.alertDialog = builder.setTitle("蜂鸣器")
                    .setSingleChoiceItems(R.array.yoosee_buzzer_setarray, checkedItem, AlarmDialogClickListener.of(fragment))
                    .create();
        }
        fragment.alertDialog.show();
    }

    static void onOnOffDialogClick(YooseeAlarmSetFragment fragment, android.content.DialogInterface dialog, int which) {
        // Reverse of the checked-item mapping: items 0 to 2 send levels 1 to 3, and item 3 sends
        // 0. buzzerLevel itself changes only when a get-buzzer reply arrives.
        int buzzer = which <= 2 ? which + 1 : 0;
        P2PHandler.getInstance().setBuzzer(fragment.devUid, fragment.viewPassword, buzzer);
    }

    /**
     * 接收推送: binds the push accounts, or the single entry "0" to turn push off.
     */
    static void onAlarmCheckedChanged(YooseeAlarmSetFragment fragment, android.widget.CompoundButton buttonView, boolean isChecked) {
        // Acts only while the guard is up, that is, for user changes. When turning on with no
        // stored accounts, the logged-in user's id becomes the single account. If the user is not
        // logged in, nothing is sent.
        if (fragment.ignorePushSwitch) {
            if (!isChecked) {
                fragment.p2pHandler.setBindAlarmId(fragment.devUid, fragment.viewPassword, 1, new String[]{"0"});
            } else {
                if (fragment.pushAccounts == null && YooseeManager.getInstance().isLoggedIn()) {
                    fragment.pushAccounts = new String[]{YooseeManager.getInstance().getUserId()};
                }
                if (fragment.pushAccounts != null) {
                    fragment.p2pHandler.setBindAlarmId(fragment.devUid, fragment.viewPassword, fragment.pushAccounts.length, fragment.pushAccounts);
                }
            }
        }
    }

    static void onAlarmToggled(YooseeAlarmSetFragment fragment, android.widget.CompoundButton buttonView, boolean isChecked) {
        if (fragment.ignoreMotionSwitch) {
            // Sends 1 for on and 0 for off, but only for changes not made through
            // setMotionSwitchSilently.
            fragment.p2pHandler.setMotion(fragment.devUid, fragment.viewPassword, isChecked ? 1 : 0);
        }
    }
}
