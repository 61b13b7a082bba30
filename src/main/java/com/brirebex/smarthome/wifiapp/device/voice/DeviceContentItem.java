/*
 * One device row in the voice-config list, pairing a device with its synced config result, if it
 * has one. A row starts selected exactly when a result exists, and the select icon's click
 * listener flips the flag. getDeviceId returns an id only for a selected row and getDid only for
 * an unselected one, so each row feeds at most one of the two.
 */
package com.brirebex.smarthome.wifiapp.device.voice;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.brirebex.smarthome.base.entity.http.SpeechConfigQueryResponse;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.R;

public class DeviceContentItem implements SceneListItem {

    private DeviceUUIDInfo device;

    private SpeechConfigQueryResponse.Result result;

    public boolean selected;

    /**
     * Returns null when the row is unselected or the device or its deviceInfo is missing; a
     * selected row with deviceInfo gives deviceInfo.deviceId().
     */
    public String getDeviceId() {
        if (selected) {
            if (device != null && device.deviceInfo != null) {
                return device.deviceInfo.deviceId();
            }
        }
        return null;
    }

    /**
     * 获取解除绑定的id
     */
    public String getDid(){
        // Only an unselected row that was synced (result not null) yields a did; a selected row
        // gives null.
        if (!selected) {
            return result != null ? result.did : null;
        }
        return null;
    }

    public DeviceContentItem(DeviceUUIDInfo device, SpeechConfigQueryResponse.Result result) {
        this.device = device;
        this.result = result;
        // Rows with a result start selected, so the first selection mirrors the synced state.
        this.selected = result != null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.voice_config_item_device_content;
    }

    @Override
    public void bindView(ViewHolder holder, RecyclerView.Adapter<ViewHolder> adapter) {
        //设备图标
        if (device != null && device.uuidaInfo != null && device.uuidaInfo.uuida != null && device.uuidaInfo.uuida.sceneIconResId > 0) {
            holder.setImageRes(R.id.iconIv, device.uuidaInfo.uuida.sceneIconResId);
        }

        //设备名称
        if (device != null && device.deviceInfo != null) {
            // An empty name falls back to the feedId alone; otherwise name "Lamp" with feedId 7
            // shows "Lamp(7)".
            if (TextUtils.isEmpty(device.deviceInfo.deviceName())) {
                holder.setText(R.id.nameTv, String.valueOf(device.deviceInfo.feedId()));
            } else {
                holder.setText(R.id.nameTv, device.deviceInfo.deviceName() + "(" + device.deviceInfo.feedId() + ")");
            }
        } else {
            holder.setTextRes(R.id.nameTv, R.string.device_voice_device);
        }

        //同步状态
        holder.setTextRes(R.id.syncStateTv, result == null ? R.string.device_voice_unsync : R.string.device_voice_synced);

        //选中图标
        holder.setImageRes(R.id.selectIv, selected ? R.drawable.device_voice_signalselect_selected : R.drawable.device_voice_signalselect_unselect);

        //选择事件
        holder.setOnClick(R.id.selectIv, DeviceClickListener.create(this, adapter));
    }
}
