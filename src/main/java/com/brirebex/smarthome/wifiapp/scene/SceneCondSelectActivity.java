/*
 * Opens one scene-condition selection screen and fills it with a picker fragment chosen by an
 * integer selection type carried in the launch intent. The static launch and build methods hand a
 * navigator to one of the action factories. The package-level helpers write the matching extras: a
 * type from 0 to 4 plus a title, scene id, condition type or exclusion list. onCreate reads those
 * extras back, sets the toolbar title and swaps the picker into the content container. While
 * alive, the activity stays registered on RxBus, so an ActivityFinishEvent posted on the
 * "AddSceneActivity" tag closes it; the device action screen posts that event on submit.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.event.ActivityFinishEvent;
import com.brirebex.smarthome.base.util.ActivityNavigator;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.scene.fragment.devicecond.AddDevicePickerFragment;
import com.brirebex.smarthome.wifiapp.scene.fragment.devicecond.CondSelectorFragment;
import com.brirebex.smarthome.wifiapp.scene.fragment.devicecond.DeviceSelectorFragment;
import com.brirebex.smarthome.wifiapp.scene.fragment.devicecond.SelectorFragment;
import com.brirebex.smarthome.wifiapp.scene.fragment.devicecond.SensorCondPickerFragment;
import com.brirebex.smarthome.wifiapp.scene.fragment.devicecond.StreamTypePickerFragment;

import java.util.ArrayList;

/**
 * 普通的选择界面分发
 */
public class SceneCondSelectActivity extends BaseActivity {
    /**
     * Starts at 0, so a launch without a SCENE_SELECTTYPE extra falls back to the device selector.
     */
    private int sceneSelectType;
    /**
     * Read from the conditiontype extra, which only onConditionIndexSelected writes; every other
     * launch leaves it 0.
     */
    private int conditionType;

    private String title;

    public static void launchUuidSelect(BaseActivity activity, String title, ArrayList<String> uuids) {
        new ActivityNavigator()
            .setActivity(activity)
            .setTargetClass(SceneCondSelectActivity.class)
            .launch(SceneCondSelectAction.create(title, uuids));
    }

    public static void launchConditionSelect(BaseActivity activity, String sceneId, int conditionType,
                                      ArrayList<String> uuids) {
        new ActivityNavigator()
            .setActivity(activity)
            .setTargetClass(SceneCondSelectActivity.class)
            .launch(SceneCondSelectIndexAction.create(sceneId, conditionType, uuids));
    }

    public static void launchDeviceSelect(BaseActivity activity, String sceneId, String title,
                                          ArrayList<String> uuids) {
        new ActivityNavigator()
            .setActivity(activity)
            .setTargetClass(SceneCondSelectActivity.class)
            .launch(SceneCondSelectNamesAction.create(sceneId, title, uuids));
    }

    public static void launchDeviceSelectByType(BaseActivity activity, String sceneId, String title,
                                          ArrayList<String> strings) {
        new ActivityNavigator()
            .setActivity(activity)
            .setTargetClass(SceneCondSelectActivity.class)
            .launch(SceneCondSelectOkAction.create(sceneId, title, strings));
    }

    /**
     * Unlike the launch methods, this returns the configured navigator without starting anything,
     * so the caller decides when to launch. Its extras select type 4, the stream type picker.
     */
    public static ActivityNavigator buildSceneCondSelect(BaseActivity activity, String sceneId, String title,
                                                         ArrayList<String> uuids) {
        return new ActivityNavigator()
                .setActivity(activity)
                .setTargetClass(SceneCondSelectActivity.class)
                .configureIntent(SceneCondSelectCancelAction.create(sceneId, title, uuids));
    }

    /**
     * Extras of launchUuidSelect: the device selector.
     */
    static void onConditionSelected(String title, ArrayList uuids, Intent intent) {
        // Type 0 is the only type that writes its exclusion list under exclude_uuids_list; types 1
        // to 4 use exclude_devids_list.
        intent.putExtra("SCENE_SELECTTYPE", 0);
        intent.putExtra("title", title);
        // The list is written only when it has elements, so a null or empty list leaves the extra
        // absent instead of storing an empty list.
        if (CollectionUtils.isNotEmpty(uuids)) {
            intent.putExtra("exclude_uuids_list", uuids);
        }
    }

    /**
     * Extras of launchConditionSelect: the condition kind selector.
     */
    static void onConditionIndexSelected(String sceneId, int conditionType, ArrayList devIds, Intent intent) {
        intent.putExtra("scene_id", sceneId);
        // Type 1 carries the condition type but no title, so onCreate leaves the toolbar title
        // unchanged for this screen.
        intent.putExtra("conditiontype", conditionType);
        intent.putExtra("SCENE_SELECTTYPE", 1);
        if (CollectionUtils.isNotEmpty(devIds)) {
            intent.putExtra("exclude_devids_list", devIds);
        }
    }

    /**
     * Extras of launchDeviceSelect: the sensor picker.
     */
    static void onDeviceSelected(String sceneId, String title, ArrayList devIds, Intent intent) {
        putSelectExtras(sceneId, title, devIds, 2, intent);
    }

    /**
     * Extras of launchDeviceSelectByType: the device picker.
     */
    static void onSelectOk(String sceneId, String title, ArrayList devIds, Intent intent) {
        putSelectExtras(sceneId, title, devIds, 3, intent);
    }

    /**
     * Extras of buildSceneCondSelect: the stream type picker.
     */
    static void onSelectCancel(String sceneId, String title, ArrayList devIds, Intent intent) {
        putSelectExtras(sceneId, title, devIds, 4, intent);
    }

    /**
     * Shared writer for types 2, 3 and 4, which differ only in the type number; none of them
     * carries conditiontype.
     */
    private static void putSelectExtras(String sceneId, String title, ArrayList devIds, int selectType, Intent intent) {
        intent.putExtra("scene_id", sceneId);
        intent.putExtra("SCENE_SELECTTYPE", selectType);
        intent.putExtra("title", title);
        if (CollectionUtils.isNotEmpty(devIds)) {
            intent.putExtra("exclude_devids_list", devIds);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_scene_slectcond);

        // Registered before the fragment is added and released in onDestroy, so the finish event
        // is received for the whole life of the screen.
        RxBus.get().register(this);

        Intent intent =  getIntent();
        // Example: onSelectOk writes 3, so this reads 3 and the switch below installs
        // AddDevicePickerFragment.
        sceneSelectType = intent.getIntExtra("SCENE_SELECTTYPE", sceneSelectType);
        conditionType  = intent.getIntExtra("conditiontype", conditionType);
        title = intent.getStringExtra("title");

        // A null title, as with type 1 launches, keeps whatever title the toolbar already has.
        if(title!=null){
            setToolbarTitle(title);
        }

        SelectorFragment fragment = null;
        switch (sceneSelectType){
            case 0:
                fragment = new DeviceSelectorFragment();
                break;
            case 1:
                fragment = new CondSelectorFragment();
                break;
            case 2:
                fragment = new SensorCondPickerFragment();
                break;
            case 3: {
                fragment= new AddDevicePickerFragment();
                break;
            }

            case 4: {
                fragment = new StreamTypePickerFragment();
                break;
            }

            // Values outside 0 to 4 leave fragment null, so the screen opens with an empty
            // container.
            default:
                break;
        }

        if(fragment!=null){
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // replace removes whatever fragment already sits in contentFL, so a recreated activity
            // running onCreate again does not stack a second picker.
            fragmentTransaction.replace(R.id.contentFL, fragment);
            fragmentTransaction.commit();
        }
    }

    @Subscribe(tags = {@Tag("AddSceneActivity")})
    public void onEvent(ActivityFinishEvent event) {
        // Any non-null event on this tag closes the selector, whatever its content.
        if (event != null) finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }
}
