/*
 * Row for an invalid scene's voice config, showing the name it was given. It has no selection
 * flag, so unlike SceneContentItem, getSceneId returns the config's did whenever a result exists.
 */
package com.brirebex.smarthome.wifiapp.device.voice;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.brirebex.smarthome.base.entity.http.SpeechConfigQueryResponse;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.wifiapp.R;

public class InvalidSceneContentItem implements SceneListItem {

    private String name;

    private SpeechConfigQueryResponse.Result result;

    public InvalidSceneContentItem(String name, SpeechConfigQueryResponse.Result result) {
        this.name = name;
        this.result = result;
    }

    /**
     * The did of the config whose scene no longer exists.
     */
    public String getSceneId() {
        return result == null ? null : result.did;
    }

    @Override
    public int getLayoutId() {
        return R.layout.voice_config_item_unvaild_scene_content;
    }

    @Override
    public void bindView(ViewHolder holder, RecyclerView.Adapter<ViewHolder> adapter) {
        //场景name
        if (!TextUtils.isEmpty(name)) {
            holder.setText(R.id.nameTv, name);
        }
    }
}
