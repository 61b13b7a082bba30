/*
 * Shows the scene action editor for one device, picking a configuration fragment from the device's
 * UUIDA kind and turning the resulting task into a SceneTaskEvent. The launch extras name the
 * device uuid, the scene, the task being edited and whether this is config (edit) mode.
 * loadIntentExtras resolves the device, and onCreate finishes at once if that fails. In config
 * mode, the edited task is looked up in SceneCache before the fragment is chosen. A task arrives
 * either from the submit button through a SceneTaskProvider fragment or from an event on the
 * "SceneDevActionCfg" tag; both paths close the condition selector, stamp the device fields onto
 * the task and post it before finishing.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.jakewharton.rxbinding.view.RxView;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.scene.NewScene;
import com.brirebex.smarthome.base.entity.scene.SceneTask;
import com.brirebex.smarthome.base.event.ActivityFinishEvent;
import com.brirebex.smarthome.base.event.SceneTaskEvent;
import com.brirebex.smarthome.base.util.ActivityNavigator;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.main.myscene.SceneCache;
import com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction.AtarW3A1SceneConfFragment;
import com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction.AtarWBA1SceneConfFragment;
import com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction.CameraSceneFragment;
import com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction.InfraredSceneConfFragment;
import com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction.MusicPadSceneConfFragment;
import com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction.SceneTaskProvider;
import com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction.SlidingWindowSceneConfigFragment;
import com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction.SwitchesSceneConfFragment;
import com.brirebex.smarthome.wifiapp.smartcamera.event.Switchable;

import java.util.List;

import static com.brirebex.smarthome.device.uuida.UUIDA.*;

/**
 * 根据不同的UUIDA处理种动作动作界面
 */
public class SceneDeviceConfigActionActivity extends BaseActivity {

    public static <T extends BaseActivity> void start(T me, String uuid, String sceneId, boolean isConfig, String
        taskId) {
        new ActivityNavigator().setActivity(me).
            setTargetClass(SceneDeviceConfigActionActivity.class).
            launch(SceneDeviceConfigResultAction.create(uuid, isConfig, sceneId, taskId));
    }

    /**
     * Add mode for a device: empty scene and task ids and isConfig false, so no existing task is
     * looked up.
     */
    public static <T extends BaseActivity> void startWithDevice(T me, DeviceUUIDInfo deviceUUIDInfo) {
        start(me, deviceUUIDInfo.deviceInfo.uuid(), "", false, "");
    }

    String uuid;
    /**
     * Taken from the resolved device; only the infrared fragment receives it, as an argument.
     */
    long feedId;
    DeviceUUIDInfo deviceInfo;
    String sceneId;
    String sceneTaskId;
    /**
     * Stays false when the isconfig extra is absent, which puts the screen in add mode.
     */
    boolean isConfig = false;

    /**
     * Returns false, which makes onCreate finish before any layout is set, when the intent or its
     * extras are missing, the uuid is empty, or getCvaManager() knows no device with that uuid.
     * The mode, scene and task ids are read only after the device is found.
     */
    private boolean loadIntentExtras() {

        Intent intent = getIntent();
        if (intent == null) return false;

        Bundle bundle = intent.getExtras();
        if (bundle == null) return false;

        uuid = bundle.getString("uuid");
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }
        DeviceUUIDInfo deviceUUIDInfo = getCvaManager().getDeviceBySn(uuid);
        if (deviceUUIDInfo == null) return false;
        feedId = deviceUUIDInfo.deviceInfo.feedId();
        this.isConfig = getIntent().getBooleanExtra("isconfig", isConfig);
        this.sceneId = getIntent().getStringExtra("sceneId");
        this.sceneTaskId = getIntent().getStringExtra("scenetaskid");
        deviceInfo = deviceUUIDInfo;
        return true;
    }

    BaseFragment configFragment;
    @BindView(R.id.submitTV) TextView mSubmitTv;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishing here, before setContentView, means no views are bound and no fragment is
        // created for an unknown device.
        if (!loadIntentExtras()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_addscene_config_action);

        ButterKnife.bind(this);

        RxBusHelper.register2(this);

        if (isConfig) {
            // The scene's cached task list is searched first. If it is empty or holds no task with
            // sceneTaskId, the tasks of SceneCache.currentScene are searched, and sceneTask stays
            // null when neither has a match.
            List<SceneTask> sceneTasks = SceneCache.getSceneTasks(sceneId);
            if (!CollectionUtils.isEmpty(sceneTasks))
                sceneTask = CollectionUtils.findFirst(sceneTasks, task -> TextUtils.equals(sceneTaskId, task.id));
            if (sceneTask == null) {
                NewScene currentScene = SceneCache.currentScene;
                if (currentScene != null)
                    sceneTask = CollectionUtils.findFirst(currentScene.scenetasks, task -> TextUtils.equals(sceneTaskId, task.id));
            }
        }

        mSubmitTv.setText(getString(R.string.add_sharedevice_save));

        configFragment = null;
        // Several UUIDA values share a fragment. All the switch kinds use
        // SwitchesSceneConfFragment, and the three camera kinds use CameraSceneFragment keyed by
        // the uuid from uuidaInfo and the scene id.
        UUIDA uuida = deviceInfo.uuidaInfo.uuida;
        if (uuida == ATARW1A1) {

            configFragment = SwitchesSceneConfFragment.newInstance(uuid);

        } else if (uuida == ATARW2A1) {
            //infrared
            mSubmitTv.setVisibility(View.GONE);

            configFragment = new InfraredSceneConfFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("feedId", feedId);
            configFragment.setArguments(bundle);

        } else if (uuida == ATARW3A1) {
            configFragment = new AtarW3A1SceneConfFragment();
        } else if (uuida == ATARW4A1) {
            configFragment = CameraSceneFragment.newInstance(deviceInfo.uuidaInfo.uuid(), sceneId);
        } else if (uuida == ATARW4A2) {
            configFragment = CameraSceneFragment.newInstance(deviceInfo.uuidaInfo.uuid(), sceneId);
        } else if(uuida == ATARW4A3 ) {
            configFragment = CameraSceneFragment.newInstance(deviceInfo.uuidaInfo.uuid(), sceneId);
        } else if (uuida == ATARW5A1 || uuida == ATARZ5A1|| uuida == ATARZbA1|| uuida == ATARW6A1|| uuida == ATARZcA1) {
            configFragment = new SlidingWindowSceneConfigFragment();
        } else if (uuida == ATARWBA1) {
            configFragment = AtarWBA1SceneConfFragment.newInstance(uuid);
        } else if (uuida == ATARZ1A1) {
            configFragment = SwitchesSceneConfFragment.newInstance(uuid);
        } else if (uuida == ATARZ4A1) {
            configFragment = SwitchesSceneConfFragment.newInstance(uuid);
        } else if (uuida == ATARZ4A2) {
            configFragment = SwitchesSceneConfFragment.newInstance(uuid);
        } else if (uuida == ATARZ4A3) {
            configFragment = SwitchesSceneConfFragment.newInstance(uuid);
        } else if (uuida == ATARZ6A1 || uuida == ATARZ7A1
            || uuida == ATARZ8A1 || uuida == ATARZ9A1
            || uuida == ATARWZA1
            || uuida == ATARZaA1) {
            // 这些设备没有动作配置界面
        } else if (uuida == ATARWAA1) {
            configFragment = MusicPadSceneConfFragment.newInstance(uuid);
        } else if (uuida == ATARs1A1) {
            configFragment = SwitchesSceneConfFragment.newInstance(uuid);
        }

        // With no fragment, the title stays unchanged and the submit button is never bound, so the
        // screen only offers going back.
        if (configFragment == null) showShortToast("暂不支持这种设备");
        else {
            getSupportFragmentManager().beginTransaction().replace(R.id.containerFL, configFragment).commit();

            // loadIntentExtras already rejected an empty uuid, so this passes on every path that
            // reaches it, and the device name becomes the title whenever it is non-empty.
            if (feedId > 0 || !TextUtils.isEmpty(uuid)) {
                String deviceName = deviceInfo.deviceInfo.deviceName();
                if (!TextUtils.isEmpty(deviceName)) setTitle(deviceName);
            }
            bindSubmitButton();
        }
  }

    public void fillAndPostTask(SceneTask sceneTask) {

        // Without a device no fields can be filled, so a toast is shown, nothing is posted and the
        // screen stays open.
        if (deviceInfo == null) {
            showToastImmediately(getString(R.string.scene_device_not_found));
            return;
        }

        sceneTask.deviceid = deviceInfo.deviceInfo.deviceId();
        sceneTask.devicetype = deviceInfo.deviceInfo.device();
        // A name set by the fragment is kept; only an empty one is replaced by the device name.
        if (TextUtils.isEmpty(sceneTask.devicename)) sceneTask.devicename = deviceInfo.deviceInfo.deviceName();
        sceneTask.feedid = deviceInfo.deviceInfo.feedId();
        sceneTask.uuid = deviceInfo.deviceInfo.uuid();
        // In config mode, the edited task's id is carried over so the posted task stands for the
        // one being edited. If the lookup in onCreate found nothing, the fragment's own id is
        // kept.
        if (isConfigMode() && this.sceneTask != null) sceneTask.id = this.sceneTask.id;

        // In add mode, a task without an id gets "addTaskId" followed by the current millisecond
        // count, so tasks built in different milliseconds get different ids.
        if (!isConfigMode() && TextUtils.isEmpty(sceneTask.id))
            sceneTask.id = "addTaskId" + System.currentTimeMillis();

            // Posted without a tag, so it goes to RxBus's default tag and not back to this
            // activity's "SceneDevActionCfg" subscriber.
            RxBus.get().post(new SceneTaskEvent(sceneTask));
        finish();
    }

    /**
     * 完成当前场景定义界面
     */
    @Subscribe(tags = {@Tag("SceneDevActionCfg")}) public void onEvent(SceneTaskEvent event) {

        // A null task is ignored entirely, so neither the selector nor this screen is closed.
        if (event.content() != null) {

            // Closes SceneCondSelectActivity, which subscribes to this tag, before the task is
            // posted and this screen finishes.
            RxBus.get().post("AddSceneActivity", new ActivityFinishEvent());

            fillAndPostTask(event.content());
        }
    }

    void bindSubmitButton() {
        // Called only after a fragment is installed, so the submit button does nothing for
        // unsupported devices.
        RxView.clicks(mSubmitTv).subscribe(SceneDeviceConfigDoneAction.create(this));
    }

    /**
     * Extras of start: the device, the mode and the task being edited.
     */
    static void onConfigResult(String uuid, boolean isConfig, String sceneId, String taskId, Intent intent) {
        intent.putExtra("uuid", uuid);
        intent.putExtra("isconfig", isConfig);
        intent.putExtra("sceneId", sceneId);
        intent.putExtra("scenetaskid", taskId);
    }

    /**
     * The submit button: closes the selector and hands over the fragment's task when it can be
     * submitted.
     */
    void onDone(Void aVoid) {
        // The selector is closed on every click, even when the fragment is not a SceneTaskProvider
        // or canSubmit returns false. In those cases no task is posted and this screen stays open.
        RxBus.get().post("AddSceneActivity", new ActivityFinishEvent());
        if (configFragment instanceof SceneTaskProvider
                && ((SceneTaskProvider) configFragment).canSubmit()) {
            fillAndPostTask(((SceneTaskProvider) configFragment).buildSceneTask());
        }
    }

    /**
     * Fills in the device fields of a task as fillAndPostTask does, without posting it.
     */
    SceneTask saveTask(SceneTask task) {
        // With no device, the task is returned untouched, whereas fillAndPostTask would show a
        // toast.
        if (deviceInfo != null) {
            task.deviceid = deviceInfo.deviceInfo.deviceId();
            task.devicetype = deviceInfo.deviceInfo.device();
            if (TextUtils.isEmpty(task.devicename)) task.devicename = deviceInfo.deviceInfo.deviceName();
            task.feedid = deviceInfo.deviceInfo.feedId();
            task.uuid = deviceInfo.deviceInfo.uuid();
            if (isConfigMode() && this.sceneTask != null) task.id = this.sceneTask.id;
            if (!isConfigMode() && TextUtils.isEmpty(task.id)) task.id = "addTaskId" + System.currentTimeMillis();
        }
        return task;
    }

    SceneTask sceneTask;

    public SceneTask getSceneTask() {
        // Outside config mode this is always null; in config mode it is null when the lookup in
        // onCreate found no task.
        if (isConfigMode()) return this.sceneTask;
        return null;
    }

    public boolean isConfigMode() {
        return this.isConfig;
    }

    @Override public void onBackPressed() {
        // A Switchable fragment can hold the screen open, since back is ignored until isReady
        // returns true; any other fragment, or none, gets the default behaviour.
        if (configFragment instanceof Switchable) {
            if (((Switchable) configFragment).isReady()) super.onBackPressed();
        } else super.onBackPressed();
    }

    @Override protected void onDestroy() {
        // Unregisters before super.onDestroy, pairing with register2 in onCreate.
        RxBusHelper.unregister2(this);
        super.onDestroy();
    }
}
