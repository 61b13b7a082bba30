/*
 * Keeps the scenes of the last loaded list in static maps keyed by scene id, along with each
 * scene's conditions and tasks, and also keeps the one scene being created or edited. cacheScenes
 * replaces all three maps together. The getters then look up entries by id, and the setters
 * replace a scene's condition or task list without touching the scene object. All map access goes
 * through methods synchronized on the class, so readers on other threads never see the maps half
 * refilled.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import android.text.TextUtils;

import com.brirebex.smarthome.base.entity.scene.NewScene;
import com.brirebex.smarthome.base.entity.scene.SceneCond;
import com.brirebex.smarthome.base.entity.scene.SceneTask;
import com.brirebex.smarthome.base.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 场景缓存：场景列表加载后按场景id保存场景、条件和任务，供编辑场景和设备页面查找。
 * currentScene是正在新建或编辑、尚未保存的场景。
 */
public class SceneCache {

    /**
     * 场景列表的加载、删除、执行结果回调
     */
    public interface SceneCallback {
        void onScenesLoaded(boolean success, List<NewScene> scenes);

        void onSceneDeleted(boolean success, String sceneId);

        void onSceneExecuted(boolean success, String sceneId, List<Integer> results);
    }

    public static NewScene currentScene;

    /**
     * LinkedHashMap keeps the list's order. For a repeated id the later scene replaces the earlier
     * one but keeps its position, so [A(id 1), B(id 2), C(id 1)] reads back as [C, B].
     */
    private static final Map<String, NewScene> scenes = new LinkedHashMap<>();
    private static final Map<String, List<SceneCond>> sceneConditions = new HashMap<>();
    private static final Map<String, List<SceneTask>> sceneTasks = new HashMap<>();

    public static synchronized void cacheScenes(List<NewScene> list) {
        // Clearing first means a null or empty list leaves the cache empty, and scenes missing
        // from the new list disappear.
        clearScenes();
        if (list == null) return;
        for (NewScene scene : list) {
            // Entries without an id are skipped, so every key is non-empty and getActiveScenes
            // never meets a null scene.
            if (scene == null || TextUtils.isEmpty(scene.id)) continue;
            scenes.put(scene.id, scene);
            // The scene's own condition and task lists are stored, not copies, so later changes to
            // them show through the getters until a setter replaces the entry.
            sceneConditions.put(scene.id, scene.scenecondits);
            sceneTasks.put(scene.id, scene.scenetasks);
        }
    }

    public static synchronized List<NewScene> getAllScenes() {
        // Returns a copy, so callers can change the list without affecting the cache; the scene
        // objects themselves are shared.
        return new ArrayList<>(scenes.values());
    }

    /**
     * 已启用的场景
     */
    public static synchronized List<NewScene> getActiveScenes() {
        List<NewScene> active = new ArrayList<>();
        for (NewScene scene : scenes.values()) {
            if (scene.isSceneEnable()) {
                active.add(scene);
            }
        }
        return active;
    }

    /**
     * 没有场景id时（新建场景）返回正在编辑的场景
     */
    public static synchronized NewScene getScene(String sceneId) {
        if (TextUtils.isEmpty(sceneId)) {
            return currentScene;
        }
        return scenes.get(sceneId);
    }

    public static synchronized List<SceneCond> getSceneConditions(String sceneId) {
        // An empty id gives null here, even though getScene returns currentScene for it.
        if (TextUtils.isEmpty(sceneId)) return null;
        return sceneConditions.get(sceneId);
    }

    public static synchronized SceneCond getSceneCondition(String sceneId, String condId) {
        List<SceneCond> conds = getSceneConditions(sceneId);
        if (CollectionUtils.isEmpty(conds) || TextUtils.isEmpty(condId)) return null;
        return CollectionUtils.findFirst(conds, cond -> cond != null && TextUtils.equals(cond.id, condId));
    }

    public static synchronized void setSceneConditions(String sceneId, List<SceneCond> conds) {
        if (TextUtils.isEmpty(sceneId)) return;
        sceneConditions.put(sceneId, conds);
    }

    @SuppressWarnings("unchecked")
    public static void cacheConditions(String sceneId, List conds) {
        setSceneConditions(sceneId, (List<SceneCond>) conds);
    }

    public static synchronized List<SceneTask> getSceneTasks(String sceneId) {
        if (TextUtils.isEmpty(sceneId)) return null;
        return sceneTasks.get(sceneId);
    }

    public static synchronized SceneTask getSceneTask(String sceneId, String taskId) {
        List<SceneTask> tasks = getSceneTasks(sceneId);
        if (CollectionUtils.isEmpty(tasks) || TextUtils.isEmpty(taskId)) return null;
        return CollectionUtils.findFirst(tasks, task -> task != null && TextUtils.equals(task.id, taskId));
    }

    public static synchronized void setSceneTasks(String sceneId, List<SceneTask> tasks) {
        if (TextUtils.isEmpty(sceneId)) return;
        sceneTasks.put(sceneId, tasks);
    }

    /**
     * Leaves currentScene alone, so an unsaved scene survives a reload of the list; only clearAll
     * resets it.
     */
    public static synchronized void clearScenes() {
        scenes.clear();
        sceneConditions.clear();
        sceneTasks.clear();
    }

    /**
     * 退出登录时清除全部缓存
     */
    public static synchronized void clearAll() {
        clearScenes();
        currentScene = null;
    }
}
