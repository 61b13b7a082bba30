/*
 * Abstract fragment base for infrared key learning screens, sharing one map of learned keys
 * between the learning dialog, the web socket learn messages and the scene delay dialog. onCreate
 * reads the intent extras and builds the click listener, and setPresenter and setDeviceLinked must
 * run before onActivityCreated, which reads both. onActivityCreated calls the subclass
 * initTemplate and then wires the learn, send and save dialog. In scene mode it also wires the
 * delay dialog. Key taps map a view id to a key index through newInstance, and sendKey then either
 * adds the key to a scene or sends its code.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brirebex.smarthome.api.ws.presenter.WebSocketPresenter;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.IrcDeviceKeyInfo;
import com.brirebex.smarthome.base.entity.http.AddVirDevKeyDataRequest;
import com.brirebex.smarthome.base.entity.scene.SceneTask;
import com.brirebex.smarthome.base.event.IrDataSaveEvent;
import com.brirebex.smarthome.base.util.GsonUtils;
import com.brirebex.smarthome.wifiapp.AppComponentManager;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevListState;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevPresenter;
import com.brirebex.smarthome.wifiapp.device.ircdevice.VibrationController;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.IrKeyData;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.IrSceneBadgeDrawer;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.ShowIrLearnDialog;
import com.brirebex.smarthome.wifiapp.main.myscene.SceneCache;
import com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction.DelayInputDialog;

import java.util.List;

import rx.Observable;

/**
 * 抽象的红外学习模板
 */
public abstract class IrLearnTemplate extends BaseFragment implements IrLearnView {

    /**
     * Read from the "isaddscene" extra; when true, sendKey routes taps into the scene delay dialog
     * instead of sending codes.
     */
    protected boolean addingToScene;
    protected VibrationController clickListener;
    /**
     * onActivityCreated reads this to decide whether to fetch the key list, so setDeviceLinked
     * must be called before then.
     */
    protected boolean deviceLinked = false;
    protected WebSocketPresenter apiClient;
    protected IrSceneBadgeDrawer irControl;
    public String sceneId;
    public String sceneTaskId;
    /**
     * Read from the "TEMPLATE_INDEX" extra; values above 1 make the key name in learnDialog
     * optional.
     */
    int templateIndex;
    protected IrTemplatePresenter presenter;
    /**
     * Copied from presenter.deviceApi in setPresenter; the learn button calls learnIr on it.
     */
    protected IrcDevPresenter deviceBinder;
    /**
     * 已经分配了键码的按键数据列表. 按键的key值不一定是连续的
     */
    public ArrayMap<Integer, IrKeyData> learnedKeys;

    /**
     * 判断该按钮是否有效.
     */
    protected boolean isKeyEnabled(int keyIndex) {
        // Editing a scene task: the key is enabled when its stored button list holds keyIndex + 1,
        // so key 0 matches entry 1. Otherwise a learned key is enabled when its delay is at least
        // 0. With no entry, the key is enabled only while nothing is learned: an empty map gives
        // true, but a map holding only key 3 gives false for key 5.
        SceneTask sceneTask = SceneCache.getSceneTask(sceneId, sceneTaskId);
        if (sceneTask != null) {
            List<Integer> list = GsonUtils.parseList(Integer.class, sceneTask.vrdevicebtn);
            return list != null && list.contains(keyIndex + 1);
        } else if (learnedKeys.containsKey(keyIndex)) {
            return learnedKeys.get(keyIndex).delay >= 0;
        } else return learnedKeys.size() == 0;
    }

    /**
     * 对话框
     */
    public ShowIrLearnDialog learnDialog;

    /**
     * Maps a view id to a key index; onKeyClick and startLearn use it.
     */
    public abstract int newInstance(int keyIndex);


    /**
     * Hook that does nothing by default.
     */
    protected void onKeyIndexChanged(int index, int oldIndex) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        apiClient = AppComponentManager.getInstance().getWebSocketClient();

        Intent intent = getActivity().getIntent();

        // The current field value is the default, so a missing extra leaves it false.
        addingToScene = intent.getBooleanExtra("isaddscene", addingToScene);
        sceneId = intent.getStringExtra("scene_id");
        sceneTaskId = intent.getStringExtra("scenetask_id");
        templateIndex = intent.getIntExtra("TEMPLATE_INDEX", templateIndex);
        learnedKeys = new ArrayMap<>();

        irControl = new IrSceneBadgeDrawer();
        //保存学习到的红外码数据
        irControl.setOnActionCallback((keyIndex, index, msg) -> {
            // The callback's index goes in as the first IrKeyData argument. The learn subscriber
            // passes -1 in that position, and the scene dialog passes its delay there. cmdData is
            // left unset.
            learnedKeys.put(keyIndex, new IrKeyData(index, keyIndex, keyIndex));
        });

        // super.onClick runs before onKeyClick turns the view into a key index.
        clickListener = new VibrationController(getActivity()) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                onKeyClick(v);
            }
        };
    }


    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs before the client check, so subclasses set up their views even without a web socket
        // client.
        initTemplate(savedInstanceState);

        // With no client, the learn dialog, the presenter key callback, the key list fetch and the
        // scene dialog are all skipped. startLearn and startLearnAt then return false.
        if (apiClient == null) return;

        // Pushes a single true into the client's connect observer before listening; startLearn and
        // startLearnAt do the same.
        Observable.just(true).subscribe(apiClient.getConnectObserver());

        //apiClient接受到学习码回应, 把对应的键值整理到learnedKeys中
        //接受红外学习的应答
        apiClient.getIrLearnMessages()
                .filter(message -> message != null && learnDialog.isShowing() && learnDialog.keyIndex >= 0)
                .filter(message ->
                        message.isValid(IrcDevListState.sortRevision) ||
                                (presenter != null && message.isValid(presenter.deviceId))
                )
                .compose(this.bindUntilDestroy2())
                .subscribe(message -> {
                    // Only messages that arrive while the dialog is showing for a key index of 0
                    // or more get here. They must also match either the sort revision or the
                    // presenter's device id. The map is recreated if onDestroy has nulled it.
                    if (learnedKeys == null) {
                        learnedKeys = new ArrayMap<>();
                    }
                    // Replaces any earlier entry for the key, so learning again overwrites the old
                    // code.
                    IrKeyData irKeyData = new IrKeyData(-1, learnDialog.keyIndex, learnDialog.keyIndex);
                    irKeyData.cmdData = message.learndata1;
                    learnedKeys.put(learnDialog.keyIndex, irKeyData);
                    learnDialog.dismissTimerDialog();
                    showShortToast(R.string.device_ir_learn_success);
                }, Throwable::printStackTrace);

        // The message filter above reads learnDialog only when a message arrives, which is after
        // this assignment.
        learnDialog = new ShowIrLearnDialog().create(getActivity(), R.string.device_ir_learn_title, R.string.ir_learn_info);
        // A templateIndex of 0 or 1 requires a key name; 2 or higher makes it optional.
        learnDialog.setInputRequired(templateIndex > 1 ? false : true);
        //对话框按钮事件
        learnDialog.setCallback((index, dialog) -> {
            // The index is the dialog button pressed: 0 starts learning, 1 sends the learned code
            // for testing, 2 saves it.
            switch (index) {
                case 0: //学习: 发送学习命令
                    // Only failures are reported here, as code:msg. The learned code itself
                    // arrives through the learn message subscription.
                    deviceBinder.learnIr(res -> {
                        if (!res.isSuccess()) {
                            //请求错误
                            showShortToast(res.code + ":" + res.msg);
                        }
                    }, Throwable::printStackTrace);
                    // Shown at once without waiting for the response; the message subscriber
                    // dismisses it on success.
                    learnDialog.showTimerDialog(getFragmentManager());
                    break;
                case 1: //发送
                    // Sending needs a locally learned entry; codes held only by the presenter are
                    // not used here.
                    if (learnedKeys.containsKey(learnDialog.keyIndex)) {
                        IrKeyData irKeyData = learnedKeys.get(learnDialog.keyIndex);
                        presenter.sendCommand(irKeyData.cmdData);
                    } else {
                        showShortToast(R.string.device_ir_please_learn);
                    }
                    break;
                case 2: //保存
                    // A failed validation leaves the dialog open without saving.
                    if (!learnDialog.validateInput()) {
                        break;
                    }
                    int keyIndex = learnDialog.keyIndex;
                    //如果从导入的红外码中存在该键值, 则在某些情况下, 学习过程无需真正经过设备, 直接插至learnedKeys
                    if (presenter.hasKeyAt(keyIndex) && !learnedKeys.containsKey(keyIndex)) {
                        IrcDeviceKeyInfo keyInfo = presenter.getKeyInfo(keyIndex);
                        // A null keyInfo or null cmddata leaves the map unchanged, so the check
                        // below reports a learn error.
                        if (keyInfo != null) {
                            String cmddata = keyInfo.cmddata;
                            if (cmddata != null) {
                                IrKeyData irKeyData = new IrKeyData(-1, keyIndex, keyIndex);
                                irKeyData.cmdData = cmddata;
                                learnedKeys.put(keyIndex, irKeyData);
                            }
                        }
                    }
                    // A negative index means the dialog has no target key.
                    if (keyIndex < 0 || !learnedKeys.containsKey(keyIndex)) {
                        showShortToast(R.string.device_ir_learn_error);
                        break;
                    }
                    String cmddata = learnedKeys.get(keyIndex).cmdData;
                    // An entry from the badge callback or the scene dialog may carry no code,
                    // which also fails here.
                    if (TextUtils.isEmpty(cmddata)) {
                        showShortToast(R.string.device_ir_learn_error);
                        break;
                    }
                    // The request carries the token, the code, the name typed in the dialog and
                    // the presenter's virtual device id.
                    AddVirDevKeyDataRequest addRequest = new AddVirDevKeyDataRequest();
                    addRequest.token = getApp().getToken();
                    addRequest.cmddata = cmddata;
                    addRequest.keyname = learnDialog.getKeyName();
                    addRequest.vrdeviceid = presenter.virtualDeviceId;
                    // Always true here, because negative indexes already left the switch above.
                    if (keyIndex >= 0) {
                        // On completion, finishLearnKey hands the result to the subclass and
                        // closes the dialog.
                        presenter.saveKey(addRequest, keyIndex, (index1, msg) -> finishLearnKey(index1, msg));
                    }
                    break;
                default:
                    break;
            }

        });

        // Saves reported by the presenter also go to saveKeyData. presenter is used without a null
        // check, so setPresenter must have run before this point.
        presenter.setKeyCallback((index, msg) -> {
            saveKeyData(index, msg);
        });

        //获取红外数据列表
        if (deviceLinked)
            presenter.fetchKeyList(getApp().getToken());

        //场景
        if (addingToScene) {
            // Built only in scene mode; until then addKeyToScene returns without doing anything.
            sceneActionDialog = new DelayInputDialog((BaseActivity) getActivity()).buildDialog(getString(R.string.device_ir_save_infrared_data));
            // The callback receives a key index and the delay entered for it.
            sceneActionDialog.setCallback((index, value) -> {
                if (learnedKeys.containsKey(index)) {
                    IrKeyData irKeyData = learnedKeys.get(index);
                    if (TextUtils.isEmpty(irKeyData.cmdData)) {
                        //保留原发送到设备的指令
                        IrcDeviceKeyInfo keyInfo = presenter.getKeyInfo(index);
                        if (keyInfo != null) {
                            irKeyData.cmdData = keyInfo.cmddata;
                        }
                    }
                    // The new delay replaces the old one. isKeyEnabled treats a negative delay as
                    // disabled.
                    irKeyData.delay = value.intValue();
                } else {
                    // A new entry takes the delay and copies the presenter's code only when the
                    // presenter has that key.
                    IrKeyData irKeyData = new IrKeyData(value.intValue(), index, index);
                    if (presenter.hasKeyAt(index)) {
                        //保留发送到设备的指令
                        IrcDeviceKeyInfo keyInfo = presenter.getKeyInfo(index);
                        if (keyInfo != null) {
                            irKeyData.cmdData = keyInfo.cmddata;
                        }
                    }
                    learnedKeys.put(index, irKeyData);
                }
                // Announces each change on the bus.
                RxBusHelper.post2(new IrDataSaveEvent());
            });

            // Runs only when a scene task id was passed in, that is, when editing an existing
            // task.
            if (!TextUtils.isEmpty(sceneTaskId)) {
                irControl.runSceneTaskAsync(sceneId, sceneTaskId);
            }
        }

    }

    /**
     * Save path for the learn dialog: the subclass stores the result, then the dialog closes if it
     * exists.
     */
    void finishLearnKey(int index, String msg) {
        saveKeyData(index, msg);

        if (learnDialog != null) {
            learnDialog.dismiss();
        }
    }

    @Override
    public void setPresenter(IrTemplatePresenter presenter) {
        this.presenter = presenter;
        // A plain reference copy, so the injector must have set deviceApi before setPresenter is
        // called.
        this.deviceBinder = presenter.deviceApi;
    }


    @Override
    public void setDeviceLinked(boolean deviceLinked) {
        this.deviceLinked = deviceLinked;
    }

    protected abstract void saveKeyData(int index, String msg);

    protected abstract void initTemplate(Bundle savedInstanceState);

    public DelayInputDialog sceneActionDialog;

    /**
     * Overridable mapping from a view to the id that newInstance receives.
     */
    public int getViewId(View view) {
        return view.getId();
    }


    public final void onKeyClick(View v) {
        sendKey(newInstance(getViewId(v)));
    }

    public final void sendKey(int keyIndex) {
        // A key unknown to the presenter only shows a prompt to learn it, even in scene mode.
        if (presenter.hasKeyAt(keyIndex)) {
            if (addingToScene) {
                if (isKeyEnabled(keyIndex)) {
                    addKeyToScene(keyIndex);
                } else {
                    showShortToast(R.string.msg_one_scene_onlycanadd_one_task);
                }
            } else {
                String cmdData = null;
                // 直接根据keyNo获取键码数据
                IrcDeviceKeyInfo keyInfo = presenter.getKeyInfo(keyIndex);
                // 如果原来的按键域指定了键码数据，则优先使用
                if (keyInfo != null) {
                    // A keyInfo with null cmddata still wins here, so learned keys are skipped and
                    // the index command is sent.
                    cmdData = keyInfo.cmddata;
                } else { // 否则使用新学习到的键码
                    if (learnedKeys != null && learnedKeys.containsKey(keyIndex)) {
                        cmdData = learnedKeys.get(keyIndex).cmdData;
                    }
                }
                // A non-empty code is sent raw; otherwise the presenter sends the key by index.
                if (!TextUtils.isEmpty(cmdData))
                    presenter.sendCommand(cmdData);
                else
                    presenter.sendKeyCommand(keyIndex);
            }
        } else {
            showShortToast(BaseContext.getString2(R.string.device_ir_show_learn_toast));
        }
    }


    public final boolean startLearn(View v) {
        if (apiClient == null) {
            return false;
        }

        int keyIndex = this.newInstance(getViewId(v));

        Observable.just(true).subscribe(apiClient.getConnectObserver());

        learnDialog.keyIndex = keyIndex;
        // TextView text comes first, then a String tag under irKeyName. Otherwise presetName keeps
        // its previous value.
        if (v instanceof TextView) {
            learnDialog.presetName = ((TextView) v).getText().toString();
        } else if (v.getTag(R.id.irKeyName) instanceof String) {
            learnDialog.presetName = (String) v.getTag(R.id.irKeyName);
        }
        learnDialog.show();
        return true;
    }


    /**
     * Same as startLearn but for a known index. presetName is left as it was.
     */
    public final boolean startLearnAt(int keyIndex) {
        if (apiClient == null) {
            return false;
        }

        Observable.just(true).subscribe(apiClient.getConnectObserver());

        learnDialog.keyIndex = keyIndex;
        learnDialog.show();

        return true;
    }


    protected final void addKeyToScene(int keyIndex) {
        if (sceneActionDialog == null) {
            return;
        }
        // With no entry the delay passed to the dialog is 0; the stored delay goes through a long
        // and back to int.
        long duration = 0;
        if (learnedKeys.containsKey(keyIndex)) {
            IrKeyData irKeyData = learnedKeys.get(keyIndex);
            if (irKeyData != null)
                duration = irKeyData.delay;
        }
        SceneTask sceneTask = SceneCache.getSceneTask(sceneId, sceneTaskId);
        // A non-empty device name on the current scene task selects showFor; otherwise show is
        // used.
        if (sceneTask != null && !TextUtils.isEmpty(sceneTask.devicename)) {
            sceneActionDialog.showFor(keyIndex, (int) duration, sceneTask.devicename);
        } else {
            sceneActionDialog.show(keyIndex, (int) duration);
        }
    }


    @Override
    public IrLearnTemplate getTemplate() {
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once destroyed, the map is nulled, and a late learn message would start a new one.
        if (learnDialog != null) {
            learnDialog.dismiss();
        }
        if (learnedKeys != null) {
            learnedKeys.clear();
            learnedKeys = null;
        }
    }
}
