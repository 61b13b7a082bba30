/*
 * One scene row in the voice-config list, pairing a scene with its synced config result, if it has
 * one. Rows with a result start selected, and the select icon's listener flips the flag. A
 * selected row gives its scene id through getSceneId, and an unselected synced row gives the
 * config's did through getServiceId, so each row yields at most one of them. Binding shows the
 * name, loads an icon with Glide, and shows the sync state and the selection.
 */
package com.brirebex.smarthome.wifiapp.device.voice;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brirebex.smarthome.api.service.ApiConfig;
import com.brirebex.smarthome.base.entity.http.SpeechConfigQueryResponse;
import com.brirebex.smarthome.base.entity.scene.NewScene;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.scene.SceneModes;

public class SceneContentItem implements SceneListItem {

    private NewScene scene;

    private SpeechConfigQueryResponse.Result result;

    public boolean selected;

    public SceneContentItem(NewScene scene, SpeechConfigQueryResponse.Result result) {
        this.scene = scene;
        this.result = result;
        this.selected = result != null;
    }

    public String getSceneId() {
        // Returns null for an unselected row or a missing scene.
        if (selected && scene != null) {
            return scene.id;
        }
        return null;
    }

    /**
     * The did of the synced config, only from an unselected row, so the sync can remove it.
     */
    public String getServiceId() {
        if (!selected) {
            return result != null ? result.did : null;
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.voice_config_item_scene_content;
    }

    @Override
    public void bindView(ViewHolder holder, RecyclerView.Adapter<ViewHolder> adapter) {
        //场景名称
        String sceneIconUrl = null;
        // With no scene, the name and icon are skipped, and only the sync state and selection are
        // bound.
        if (scene != null) {
            if (!TextUtils.isEmpty(scene.name)) {
                holder.setText(R.id.nameTv, scene.name);
            }

            if (!TextUtils.isEmpty(scene.picurl)) {
                sceneIconUrl = scene.picurl;
            } else {
                // A scene without a picture URL falls back to the custom mode's icon path, if that
                // mode exists.
                SceneModes.SceneMode mode = SceneModes.getCustomMode();
                if (mode != null) {
                    sceneIconUrl = mode.iconPath;
                }
            }
            if(!TextUtils.isEmpty(sceneIconUrl)){
                // A path starting with "/" is prefixed with the base from
                // ApiConfig.switchApiUrl(false); any other value loads as it is.
                if(sceneIconUrl.startsWith("/")){
                    sceneIconUrl = ApiConfig.switchApiUrl(false) + sceneIconUrl;
                }
                // Loads through the application context rather than the view's, and center-crops
                // the image to fill the icon view.
                Glide.with(AppApplication.getInstance())
                        .load(sceneIconUrl)
                        .centerCrop()
                        .into((ImageView) holder.findView(R.id.iconIv));
            }
        }

        //同步状态
        holder.setTextRes(R.id.syncStateTv, result == null ? R.string.device_voice_unsync : R.string.device_voice_synced);

        //选中图标
        holder.setImageRes(R.id.selectIv, selected ? R.drawable.device_voice_signalselect_selected : R.drawable.device_voice_signalselect_unselect);

        //选择事件
        holder.setOnClick(R.id.selectIv, SceneClickListener.create(this, adapter));
    }
}
