/*
 * Lets the user set up a camera's scene action: a live preview in a child fragment, a delay seek
 * bar and, for some camera models, a button that adds a preset. onCreate reads the device serial
 * and scene id from the arguments and looks up the device. onActivityCreated builds the camera
 * model, starts the preview and restores delay and preset state from an existing task. buildTask
 * turns the seek bar and the preset flag into a video action plus one preset action, stored as
 * JSON in the task. The presetAdded flag is shared state: the restore step or the preview's
 * callback sets it, and buildTask reads it.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirebex.smarthome.base.entity.scene.NewScene;
import com.brirebex.smarthome.base.entity.scene.SceneTask;
import com.brirebex.smarthome.base.model.IDeviceInfo;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util.GsonUtils;
import com.brirebex.smarthome.base.util.NumberUtils;
import com.brirebex.smarthome.device.stream.StandardStreamDefinition;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.device.uuida.info.BaseUUIDAInfo;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.main.myscene.SceneCache;
import com.brirebex.smarthome.wifiapp.smartcamera.alert.VideoAlertManager;
import com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui.SimplePlayFragment;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;

import java.util.ArrayList;
import java.util.List;

public class CameraSceneFragment extends SceneActionBaseFragment {

    /**
     * Stores the values under the keys "uuid" and "sceneid", which onCreate reads back; sceneId
     * may be null or empty when the scene has not been saved yet.
     */
    public static CameraSceneFragment newInstance(String uuid, String sceneId) {
        Bundle args = new Bundle();

        args.putString("uuid", uuid);
        args.putString("sceneid", sceneId);

        CameraSceneFragment fragment = new CameraSceneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String uuid;
    String sceneId;
    /**
     * Stays null when uuid is empty or the session holds no device with that serial, and then
     * onActivityCreated only sets the two icons.
     */
    DeviceUUIDInfo uuidDeviceInfo;
    /**
     * Created only when the device was found, so onClick and onDialogClick null-check it before
     * calling resetIotcStream.
     */
    SimplePlayFragment cameraView;
    @BindView(R.id.presenPointIcon)
    ImageView presenPointIconIv;
    @BindView(R.id.addPresentCodeIv)
    ImageView addRetIconIv;
    @BindView(R.id.addPresentcodeRL)
    RelativeLayout addPresentcodeRL;
    @BindView(R.id.devDelaySeekBar)
    SeekBar mSeekBar;//延时

    public CameraSceneFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            uuid = args.getString("uuid");
            sceneId = args.getString("sceneid");
        }

        if (!TextUtils.isEmpty(uuid)) {
            // The serial passed as "uuid" is the lookup key for the session's device list.
            uuidDeviceInfo = getSession().getDeviceBySn(uuid);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_addscene_camera_config_act, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Resets both icons to their defaults first, so the restore step below can switch the add
        // icon to its success image.
        presenPointIconIv.setImageResource(R.drawable.ic_present_point_icon);
        addRetIconIv.setImageResource(R.drawable.present_point_add);
        if (uuidDeviceInfo != null) {
            IDeviceInfo deviceInfo = uuidDeviceInfo.deviceInfo;
            BaseUUIDAInfo uuidaInfo = uuidDeviceInfo.uuidaInfo;
            String deviceName = deviceInfo.deviceName();
            String cameraSnid = uuidaInfo.cameraSnid();
            String cameraUser = deviceInfo.directuser();
            String cameraPwd = deviceInfo.directpwd();
            getActivity().setTitle(deviceName);
            CameraModel camera = new CameraModel(cameraSnid, cameraUser, cameraPwd);
            // Each known model gets its device type. For ATARW4A2 and ATARW4A3 the preset row is
            // also hidden, so the restore step skips the preset and buildTask writes "-1".
            if (uuidaInfo.uuida == UUIDA.ATARW4A1) {
                camera.setDevType(1001);
            } else if (uuidaInfo.uuida == UUIDA.ATARW4A2) {
                camera.setDevType(1003);
                if (addPresentcodeRL != null)
                    com.jakewharton.rxbinding.view.RxView.visibility(addPresentcodeRL).call(false);
            } else if (uuidaInfo.uuida == UUIDA.ATARW4A3) {
                camera.setDevType(1003);
                if (addPresentcodeRL != null)
                    com.jakewharton.rxbinding.view.RxView.visibility(addPresentcodeRL).call(false);
            }
            //本摄像头的告警视频正在播放时将其释放
            VideoAlertManager videoAlertManager = VideoAlertManager.getInstance2();
            if (videoAlertManager.isSameDevice(cameraSnid)) {
                videoAlertManager.hide(false);
            }
            cameraView = SimplePlayFragment.newInstance(camera);
            // commit only schedules the transaction, so the callback set on the next lines is in
            // place before the preview fragment is attached.
            getChildFragmentManager().beginTransaction().replace(R.id.cameraContent, cameraView).commit();
            //预置点设置成功
            cameraView.setCallback(CameraSceneRefreshAction.of(this));
            //init 控制数据.
            SceneTask task = getSceneTask();
            if (task != null) {
                List<SceneTask.Action> actionList = task.getActionList();
                List<Integer> acutalList = task.getActualDelayList();
                if (!CollectionUtils.isEmpty(actionList)) {
                    int delay = actionList.get(0).delay;
                    if (CollectionUtils.isNotEmpty(acutalList) && actionList.get(0).delay != acutalList.get(0)) {
                        delay = acutalList.get(0);
                    }
                    mSeekBar.setProgress(delay);
                    // Only a PRESET action whose value parses to 6, with the preset row visible,
                    // marks the preset as added; a non-numeric value parses to -1 and is ignored.
                    SceneTask.Action action = CollectionUtils.findFirst(actionList,
                            item -> TextUtils.equals(StandardStreamDefinition.PRESET.streamid(), item.stream_id));
                    if (action != null && NumberUtils.parseIntOrDefault(action.current_value, -1) == 6) {
                        if (addPresentcodeRL != null && addPresentcodeRL.getVisibility() == View.VISIBLE) {
                            addRetIconIv.setImageResource(R.drawable.add_present_success);
                            presetAdded = true;

                        }
                    }
                }
            }

        }
    }

    /**
     * Before the preset is set, looks for another cached scene that already has one; if there is
     * one, asks first, otherwise calls resetIotcStream at once.
     */
    @OnClick({R.id.addPresentCodeIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addPresentCodeIv:
                List<NewScene> allScenes = SceneCache.getAllScenes();
                //查找其他已设置了预置点的场景
                NewScene scene = CollectionUtils.findFirst(allScenes, item -> matchesScene(this, item));
                if (scene != null) {
                    new AlertDialog.Builder(getActivity())
                            .setMessage("场景" + scene.name + "已经设置了预置点，继续设置会覆盖当前预置点，是否继续？")
                            .setPositiveButton(R.string.ok, CameraDialogClickListener.of(this))
                            .setNegativeButton(R.string.cancel, null)
                            .show();
                } else if (cameraView != null)

                    cameraView.resetIotcStream();
                break;
            default:
                break;
        }
    }

    /**
     * Becomes true from the restore step or handleRefresh; no code in this class sets it back to
     * false.
     */
    boolean presetAdded = false;

    @Override
    public SceneTask buildTask() {
        if (this.sceneTask == null) {
            this.sceneTask = new SceneTask();
        }
        if (this.actions != null) {
            this.actions.clear();
        }
        SceneTask.Action videoAction = new SceneTask.Action();
        videoAction.stream_id = StandardStreamDefinition.VIDEO.streamid();
        videoAction.current_value = "1";
        videoAction.delay = mSeekBar.getProgress();
        addAction(videoAction);
        int delay = mSeekBar.getProgress();
        List<Integer> integers = new ArrayList<>();
        if (addPresentcodeRL != null && addPresentcodeRL.getVisibility() == View.VISIBLE) {
            if(presetAdded)
            {
                SceneTask.Action presentAction = new SceneTask.Action();
                presentAction.stream_id = StandardStreamDefinition.PRESET.streamid();
                presentAction.current_value = "6";
                addAction(presentAction);
            }else {
                SceneTask.Action presentAction = new SceneTask.Action();
                presentAction.stream_id = StandardStreamDefinition.PRESET.streamid();
                presentAction.current_value = "-1";
                addAction(presentAction);
            }

        } else {
            SceneTask.Action presentAction = new SceneTask.Action();
            presentAction.stream_id = StandardStreamDefinition.PRESET.streamid();
            presentAction.current_value = "-1";
            addAction(presentAction);
        }
        // The action JSON and the one-element delay list in ext1 are written only when the action
        // list is non-empty.
        if (!CollectionUtils.isEmpty(this.actions)) {
            this.sceneTask.action = GsonUtils.toJson2(this.actions);
            integers.add(delay);
            this.sceneTask.ext1 = GsonUtils.toJson2(integers);
        }
        return this.sceneTask;
    }

    /**
     * True for a preset action that moves the camera to a preset (values 0 to 6).
     */
    static Boolean filterAction(SceneTask.Action action) {
        if (TextUtils.equals(action.stream_id, StandardStreamDefinition.PRESET.streamid())) {
            int value = NumberUtils.parseIntOrDefault(action.current_value, -1);
            return value >= 0 && value <= 6;
        }
        return false;
    }

    /**
     * The preset number an action sends, or -1.
     */
    static Integer mapAction(SceneTask.Action action) {
        return NumberUtils.parseIntOrDefault(action.current_value, -1);
    }

    /**
     * True for a task that moves a camera to a preset.
     */
    static Boolean mapSceneTask(SceneTask task) {
        return CollectionUtils.isNotEmpty(CollectionUtils.filter(task.getActionList(), CameraActionFilter.get()));
    }

    /**
     * True for another scene that already moves a camera to a preset.
     */
    static Boolean matchesScene(CameraSceneFragment fragment, NewScene scene) {
        if (!TextUtils.isEmpty(fragment.sceneId) && TextUtils.equals(scene.id, fragment.sceneId)) {
            return false;
        }
        return CollectionUtils.findFirst(scene.scenetasks, CameraSceneTaskMapper.get()) != null;
    }

    /**
     * OK on the overwrite question: the preset is set again.
     */
    static void onDialogClick(CameraSceneFragment fragment, DialogInterface dialog, int which) {
        if (fragment.cameraView != null)
            fragment.cameraView.resetIotcStream();
    }

    /**
     * The preview reports that the preset was set.
     */
    static void handleRefresh(CameraSceneFragment fragment) {
        fragment.addRetIconIv.setImageResource(R.drawable.add_present_success);
        fragment.presetAdded = true;
    }
}
