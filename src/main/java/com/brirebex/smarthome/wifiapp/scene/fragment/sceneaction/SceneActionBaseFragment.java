/*
 * Base for scene-action screens. It collects built actions in a shared list, reads the task being
 * edited from a SceneDeviceConfigActionActivity host (null for any other host), and routes
 * canSubmit to isValid and buildSceneTask to buildTask.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.support.v4.app.FragmentActivity;

import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.entity.scene.SceneTask;
import com.brirebex.smarthome.wifiapp.scene.SceneDeviceConfigActionActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class SceneActionBaseFragment extends BaseFragment implements SceneActionProvider, SceneTaskProvider {

    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * A task can be submitted once the subclass accepts its input.
     */
    @Override
    public boolean canSubmit() {
        return isValid();
    }

    @Override
    public SceneTask buildSceneTask() {
        return buildTask();
    }

    public List<SceneTask.Action> actions;

    /**
     * 将action添加进actions
     */
    public void addAction(SceneTask.Action action) {
        // Null actions are skipped and the list is created lazily, so actions stays null until the
        // first non-null add; duplicates are kept.
        if (action != null) {
            if (actions == null) {
                actions = new ArrayList<>();
            }
            actions.add(action);
        }
    }


    protected SceneTask getSceneTask() {
        FragmentActivity activity = getActivity();
        if (activity instanceof SceneDeviceConfigActionActivity) {
            return ((SceneDeviceConfigActionActivity) activity).getSceneTask();
        }
        return null;
    }

    protected SceneTask sceneTask;
}
