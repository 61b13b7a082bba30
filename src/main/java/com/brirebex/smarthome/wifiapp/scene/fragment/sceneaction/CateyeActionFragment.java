/*
 * Configures a cat-eye scene action through one switch. onActivityCreated restores the switch from
 * the task the host activity holds, and isValid rejects a switch that is off. buildTask then
 * writes one video-stream action with value "1", and its delay, into the task as JSON.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.brirebex.smarthome.base.entity.scene.SceneTask;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util.GsonUtils;
import com.brirebex.smarthome.device.stream.StandardVideoStream;
import com.brirebex.smarthome.wifiapp.R;

import java.util.Collections;
import java.util.List;

public class CateyeActionFragment extends SceneActionBaseFragment {

    SwitchCompat cateyeSwitch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_addscene_cateye_config_act, container, false);

        bindViews(view);

        return view;
    }

    void bindViews(View view) {
        cateyeSwitch = ButterKnife.findById(view, R.id.cateyeOpenSiwtch);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        SceneTask sceneTask = getSceneTask();
        if (sceneTask != null) {
            List<Integer> actualDelays = sceneTask.getActualDelayList();
            List<SceneTask.Action> actions = sceneTask.getActionList();

            if (!CollectionUtils.isEmpty(actions) && !CollectionUtils.isEmpty(actualDelays)) {

                // Restores only when each action has a delay entry, and then reads just the first
                // action: the switch is checked only for the exact value "1".
                if (actions.size() == actualDelays.size()) {
                    String currentValue = actions.get(0).current_value;
                    cateyeSwitch.setChecked(TextUtils.equals("1", currentValue));
                }
            }

        }
    }

    @Override
    public boolean isValid() {
        if (!cateyeSwitch.isChecked()) {
            showShortToast("请选择场景动作");
            return false;
        }

        return super.isValid();
    }

    @Override
    public SceneTask buildTask() {
        // Reuses the task from an earlier build; getSceneTask is not consulted here, so the
        // restored task is not edited in place.
        if (sceneTask == null) {
            sceneTask = new SceneTask();
        }

        // Clearing first keeps repeated builds from stacking actions, so the list holds only the
        // new action.
        if (actions != null) {
            actions.clear();
        }

        SceneTask.Action action = new SceneTask.Action();
        action.stream_id = StandardVideoStream.VIDEO.streamid();

        action.current_value = "1";

        addAction(action);

        if (!CollectionUtils.isEmpty(actions)) {
            sceneTask.action = GsonUtils.toJson2(actions);
            // ext1 gets a one-element JSON list holding the action's delay. This method never sets
            // the delay, so it is the new Action's default.
            sceneTask.ext1 = GsonUtils.toJson2(Collections.singletonList(action.delay));
        }

        return sceneTask;
    }
}
