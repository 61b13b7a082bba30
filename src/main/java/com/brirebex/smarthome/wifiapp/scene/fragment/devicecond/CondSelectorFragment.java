/*
 * Offers the kinds of scene condition that can still be added and opens the matching selection
 * screen when one is tapped. onCreate reads the scene id and excluded device ids from the host
 * intent; onViewInit, which SelectorFragment runs once the list is set up, trims the four
 * condition kinds by what the scene already holds and installs the click handler. Each list item
 * is a string resource id, serving both as the row label and as the switch key.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.devicecond;

import android.os.Bundle;
import android.text.TextUtils;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.scene.NewScene;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.main.myscene.SceneCache;
import com.brirebex.smarthome.wifiapp.scene.SceneCondSelectActivity;
import com.brirebex.smarthome.wifiapp.scene.SceneTimeCondSelctActivity;
import com.brirebex.smarthome.wifiapp.scene.SceneTimeSetSelctActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class CondSelectorFragment extends SelectorFragment<Integer>{
    /**
     * Read from the "scene_id" extra; used to look the scene up in SceneCache and passed on to
     * both device selection screens.
     */
    String sceneId;
    ArrayList<String> excludeDevIds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sceneId = getIntent2().getStringExtra("scene_id");
        excludeDevIds = getIntent2().getStringArrayListExtra("exclude_devids_list");
    }

    @Override
    protected String getEmptyText() {
        // Null keeps the empty view's layout text, since SelectorFragment only overrides it with
        // non-empty text.
        return null;
    }

    @Override
    protected int getItemLayoutRes() {
        return  R.layout.main_addscene_item_cond;
    }

    @Override
    public void bindItem(ViewHolder holder, Integer pair) {
        holder.setTextColorRes(R.id.devicetypeTV, R.color.item_device_text_color_black);
        // pair is a string resource id, so the label is that string; the icon view is hidden for
        // every condition kind.
        holder.setTextRes(R.id.devicetypeTV, pair);
        holder.setVisible(R.id.devicetypeIV, false);
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();

        //  从资源ID数组转为可删除元素的List
        Integer[] _condList = {R.string.main_scene_cond_sensor , R.string.main_scene_cond_time,
                R.string.main_scene_cond_timeset, R.string.main_scene_cond_device};
        // Positions in this list are 0 sensor, 1 time, 2 timeset, 3 device, and the removals below
        // address these positions.
        ArrayList<Integer> condTypesStatic = new ArrayList<>(Arrays.asList(_condList));

        // The scene being built takes priority over the cached one found by sceneId; with neither,
        // all four kinds stay listed.
        NewScene scene = SceneCache.currentScene;
        if (scene == null) {
            //兼容非新建场景,从缓存中查找该场景
            scene = SceneCache.getScene(sceneId);
        }
        if (scene != null) {
            // Checks run in priority order, timepointexec over a time condition over other
            // conditions, so only one removal happens. For example, a scene with a time condition
            // and no timepointexec loses positions 1 and 2, leaving sensor and device.
            if (!TextUtils.isEmpty(scene.timepointexec)) {
                //已有设备执行时间：删除  传感器  时间 设备
                CollectionUtils.removeIndexes(condTypesStatic, new int[]{0,1,3});
            } else {
                if (scene.getTimeCond() != null) {
                    //有了时间条件，则不能再选择时间条件和设备执行时间
                    CollectionUtils.removeIndexes(condTypesStatic, new int[]{1,2});
                } else if (CollectionUtils.isNotEmpty(scene.scenecondits)) {
                    //有了条件，则不能选择设备执行时间
                    CollectionUtils.removeIndexes(condTypesStatic, new int[]{2});
                }
            }
        }

        items.appendItems(condTypesStatic);


        adapter.setItemClickListener((tv, imageView, o, integer) -> {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            // o is the tapped resource id; unboxing it lets the switch compare it with the four
            // ids, and any other id does nothing. Sensor and device open the same activity with
            // the same arguments and differ only in the launch method.
            switch ((int)o){
                case R.string.main_scene_cond_sensor:
                    SceneCondSelectActivity.launchDeviceSelect(baseActivity, sceneId, getString(R.string.main_scene_cond_sensor), excludeDevIds);
                    break;
                case R.string.main_scene_cond_time:
                    SceneTimeCondSelctActivity.start(baseActivity, null);
                    break;
                case R.string.main_scene_cond_timeset:
                    SceneTimeSetSelctActivity.start(baseActivity, "");
                    break;
                case R.string.main_scene_cond_device:
                    SceneCondSelectActivity.launchDeviceSelectByType(baseActivity, sceneId, getString(R.string.main_scene_cond_device), excludeDevIds);
                    break;
            }
        });
    }
}
