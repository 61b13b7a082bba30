package com.brirebex.smarthome.wifiapp.share.sceneshare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.scene.NewScene;
import com.brirebex.smarthome.base.event.SelectNewSceneEvent;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.ActivityNavigator;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.main.myscene.SceneCache;
import com.brirebex.smarthome.wifiapp.share.BaseSelectShareActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 选择要分享的情景
 */
public class SelectSceneActivity extends BaseSelectShareActivity<NewScene> {

    /**
     * Ids of the scenes already chosen on the share screen; they are not offered again.
     */
    ArrayList<String> selectedIds;

    List<NewScene> selectedScenes = new ArrayList<>();

    public static void start(Activity activity, ArrayList<String> selectedIds) {
        new ActivityNavigator().setActivity(activity)
                .setTargetClass(SelectSceneActivity.class)
                .launch(SelectResultAction.create(selectedIds));
    }

    /**
     * The ids go along only when there are any.
     */
    static void applyResult(ArrayList list, Intent intent) {
        if (!CollectionUtils.isEmpty(list)) {
            intent.putStringArrayListExtra("SELECT_SCENEIDS", list);
        }
    }

    @Override
    protected void initView() {
        selectedIds = getIntent().getStringArrayListExtra("SELECT_SCENEIDS");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCheckListener(SelectSceneItemAction.create(this));
    }

    @Override
    protected void initSaveText() {
        saveTV.setText(R.string.add_sharedevice_save);
    }

    @Override
    public void bindItem(ViewHolder holder, NewScene scene) {
        int position = holder.getAdapterPosition();
        holder.setChecked2(R.id.chooseCB, selection.isSelected(position));
        holder.setText(R.id.iconTV, scene.name);
    }

    /**
     * Offers the user's own scenes that are not chosen yet.
     */
    @Override
    protected void loadDevices() {
        List<NewScene> scenes = SceneCache.getActiveScenes();
        if (CollectionUtils.isEmpty(scenes)) {
            return;
        }
        List<NewScene> list = Observable.from(scenes)
                .filter((Func1<NewScene, Boolean>) SelectSceneFilterFunc.create(this))
                .toList()
                .toBlocking()
                .first();
        selection.appendItems(list);
    }

    static Boolean filterScene(SelectSceneActivity activity, NewScene scene) {
        boolean mine = scene.owner == activity.getApp().getUserId();
        boolean chosen = activity.selectedIds != null && activity.selectedIds.contains(scene.id);
        return mine && !chosen;
    }

    static void toggleScene(SelectSceneActivity activity, NewScene scene, Boolean checked) {
        if (checked) {
            if (!activity.selectedScenes.contains(scene)) {
                activity.selectedScenes.add(scene);
            }
        } else {
            activity.selectedScenes.remove(scene);
        }
    }

    @Override
    public void onSelectAllChanged(boolean isChecked) {
        selectedScenes.clear();
        if (isChecked && selection.getItems() != null) {
            selectedScenes.addAll(selection.getItems());
        }
    }

    @Override
    protected String getEmptyText() {
        return "没有可以分享的情景";
    }

    /**
     * Hands the chosen scenes back to the share screen.
     */
    void onClick(View view) {
        if (selectedScenes.isEmpty()) {
            showToastImmediately("请选择要分享的情景");
            return;
        }
        SelectNewSceneEvent event = new SelectNewSceneEvent();
        event.selectSceneIds = new ArrayList<>(selectedScenes);
        RxBusHelper.post2(event);
        finish();
    }
}
