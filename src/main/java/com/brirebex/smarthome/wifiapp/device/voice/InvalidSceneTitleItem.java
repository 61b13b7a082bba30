/*
 * Header for the invalid-scene group. It keeps the group's rows but binds nothing, so only its
 * static layout is shown, with no all-select control.
 */
package com.brirebex.smarthome.wifiapp.device.voice;

import android.support.v7.widget.RecyclerView;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.wifiapp.R;

import java.util.List;

public class InvalidSceneTitleItem implements SceneListItem {

    private List<InvalidSceneContentItem> items;

    public InvalidSceneTitleItem(List<InvalidSceneContentItem> items) {
        this.items = items;
    }

    @Override
    public int getLayoutId() {
        return R.layout.voice_config_item_unvaild_scene_title;
    }

    @Override
    public void bindView(ViewHolder holder, RecyclerView.Adapter<ViewHolder> adapter) {

    }
}
