/*
 * Offers a fixed set of sensor streams for an already chosen device, then opens
 * SceneDeviceConfigCondActivity for that device with the picked stream. onCreate reads the scene
 * id and the device uuid from the intent, and onViewInit lists the keys of typeNames. onItemClick
 * resolves the uuid through the session before launching, and attaches the stream extras through
 * PutStreamExtraAction.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.devicecond;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.device.stream.MultiSensor;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.scene.SceneDeviceConfigCondActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class StreamTypePickerFragment extends SelectorFragment<MultiSensor> {
    /**
     * Static, filled once by the initializer below and shared by all instances. LinkedHashMap
     * keeps insertion order, so the rows appear as STATE1, LIGHT1, AIRQUALITY1, TEMPERATURE,
     * HUMIDITY.
     */
    static LinkedHashMap<MultiSensor, String> typeNames = new LinkedHashMap<>();
    String sceneId;
    String uuid;

    static {
        typeNames.put(MultiSensor.STATE1, "人体红外");
        typeNames.put(MultiSensor.LIGHT1, "光照强度");
        typeNames.put(MultiSensor.AIRQUALITY1, "空气质量");
        typeNames.put(MultiSensor.TEMPERATURE, "温度");
        typeNames.put(MultiSensor.HUMIDITY, "湿度");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent2 = getIntent2();
        this.sceneId = intent2.getStringExtra("scene_id");
        this.uuid = intent2.getStringExtra("uuid");
    }

    @Override // com.brirebex.smarthome.wifiapp.scene.fragment.devicecond.SelectorFragment
    protected String getEmptyText() {
        // No empty text is set, since the list is filled from the five typeNames entries.
        return "";
    }

    @Override // com.brirebex.smarthome.wifiapp.scene.fragment.devicecond.SelectorFragment
    protected int getItemLayoutRes() {
        return R.layout.main_addscene_item_cond;
    }

    @Override // com.brirebex.smarthome.wifiapp.scene.fragment.devicecond.SelectorFragment
    public void bindItem(ViewHolder viewHolder, MultiSensor multiSensor) {
        ImageView imageView = (ImageView) viewHolder.findView(R.id.devicetypeIV);
        // The image is cleared and the view hidden because stream rows show text
        // only.
        imageView.setImageDrawable(null);
        imageView.setVisibility(View.GONE);
        // The label comes from typeNames; a MultiSensor missing from the map would pass null here.
        viewHolder.setText(R.id.devicetypeTV, typeNames.get(multiSensor));
    }

    @Override // com.brirebex.smarthome.wifiapp.scene.fragment.devicecond.SelectorFragment
    protected void onViewInit() {
        this.adapter.setItemClickListener(StreamTypeClickAction.create(this));
        // The ArrayList constructor copies the key set, so the list handed to items is separate
        // from the map's live view.
        ArrayList arrayList = new ArrayList<>(typeNames.keySet());
        this.items.setItems(arrayList);
    }

    static void putStreamExtra(MultiSensor multiSensor, Intent intent) {
        // Sets streamIsOuterTransform to true and streamId from the picked sensor, on the Intent
        // that the config launcher builds.
        intent.putExtra("streamIsOuterTransform", true);
        intent.putExtra("streamId", multiSensor.streamid());
    }

    static void onItemClick(StreamTypePickerFragment streamTypePickerFragment, ViewGroup viewGroup, View view, MultiSensor multiSensor, Integer num) {
        DeviceUUIDInfo info;
        // If uuid is empty, or getDeviceBySn finds no device, the tap does nothing; the lookup
        // runs only after the empty check passes.
        if (!TextUtils.isEmpty(streamTypePickerFragment.uuid) && (info = streamTypePickerFragment.getSession().getDeviceBySn(streamTypePickerFragment.uuid)) != null) {
            SceneDeviceConfigCondActivity.newLauncher(streamTypePickerFragment.getActivity(), info, streamTypePickerFragment.sceneId).launch(PutStreamExtraAction.create(multiSensor));
        }
    }
}
