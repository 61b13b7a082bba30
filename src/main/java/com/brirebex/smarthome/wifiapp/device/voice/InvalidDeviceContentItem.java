/*
 * Row for an invalid device's synced voice config, labelled with the config's alias. It has no
 * selection flag, so getDid returns the config's did whenever a result exists.
 */
package com.brirebex.smarthome.wifiapp.device.voice;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.brirebex.smarthome.base.entity.http.SpeechConfigQueryResponse;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.wifiapp.R;

public class InvalidDeviceContentItem implements SceneListItem {

    private SpeechConfigQueryResponse.Result result;

    public InvalidDeviceContentItem(SpeechConfigQueryResponse.Result result) {
        this.result = result;
    }

    public String getDid() {
        return result == null ? null : result.did;
    }

    @Override
    public int getLayoutId() {
        return R.layout.voice_config_item_unvaild_device_content;
    }

    @Override
    public void bindView(ViewHolder holder, RecyclerView.Adapter<ViewHolder> adapter) {
        // With a null result or an empty alias, nameTv is left untouched.
        if (result != null && !TextUtils.isEmpty(result.alias)) {
            holder.setText(R.id.nameTv, result.alias);
        }
    }
}
