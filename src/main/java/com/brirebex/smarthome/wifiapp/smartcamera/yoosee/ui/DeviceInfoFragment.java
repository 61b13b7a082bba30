/*
 * Shows a camera's name and its firmware, uBoot, kernel and system versions as a list of titled
 * rows. The camera model arrives in the arguments Bundle, and its UID selects a CameraDevice whose
 * settingsView supplies the versions. The view is a full-size RecyclerView whose adapter reads
 * rows from infoAdapter. refreshDeviceInfo fills infoAdapter once device data exists, both when
 * the activity is created and the first time the page becomes visible.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.SingleTypeAdapter;
import com.brirebex.smarthome.base.util.ListBuilder;
import com.brirebex.smarthome.base.util.decoration.DividerDecoration;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.CameraDevice;

/**
 * 软件版本信息.
 */
public class DeviceInfoFragment extends BaseFragment {

    RecyclerView recyclerView;

    CameraModel cameraModel;

    CameraSettingsView deviceInfo;

    /**
     * Row titles by position. Their order must match the order in which refreshDeviceInfo adds
     * values.
     */
    String[] infoTitles = new String[]{"设备名称", "固件版本", "uBoot版本", "内核版本", "系统版本"};

    SingleTypeAdapter<String> multiTypeAdapter;
    /**
     * Holds the row texts the list shows. It stays null until onViewCreated runs.
     */
    SelectableList<String> infoAdapter;



    /**
     * This factory stores the model under the "cameraModel" key that onCreate reads back.
     */
    public static DeviceInfoFragment newInstance(CameraModel cameraModel) {
        Bundle arg = new Bundle();
        arg.putParcelable("cameraModel", cameraModel);
        DeviceInfoFragment fragment = new DeviceInfoFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isAdded()) {
            if (isVisibleToUser) {
                // The lookup runs only while deviceInfo is still unset. If no device is found,
                // deviceInfo stays null and the lookup repeats on the next visible call.
                if (deviceInfo == null && cameraModel != null) {
                    //获取设备的信息
                    CameraDevice device = CameraDevice.forId(cameraModel.getDevUid());
                    if (device != null) deviceInfo = device.settingsView;
                    refreshDeviceInfo();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs the arguments set by newInstance. The model itself may be null, and later code
        // checks for that.
        cameraModel = getArguments().getParcelable("cameraModel");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setId(R.id.recyclerView);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView.setLayoutParams(layoutParams);

        return (this.recyclerView = recyclerView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //adapter

        infoAdapter = new SelectableList<>();

        multiTypeAdapter = new SingleTypeAdapter.SingleTypeBuilder<String>()
                .setLayoutId(R.layout.framgnet_yoosee_item_version)
                .setItems(null)
                .setPresenter(infoAdapter)
                .build(DeviceInfoBinder.of(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(multiTypeAdapter);

        recyclerView.addItemDecoration(new DividerDecoration.DividerBuilder(getActivity()).build());

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The device lookup repeats here even if setUserVisibleHint already set deviceInfo. A null
        // model leaves deviceInfo unchanged.
        if (cameraModel != null) {
            CameraDevice device = CameraDevice.forId(cameraModel.getDevUid());
            if (device != null) deviceInfo = device.settingsView;
        }
        refreshDeviceInfo();
    }

    /**
     * Does nothing until deviceInfo is known. Otherwise it builds five strings in title order: the
     * model's name (or "unKnown" when there is no model), the firmware version as is, and the last
     * three versions with "" appended to turn them into text, so a missing one shows as "null".
     */
    void refreshDeviceInfo() {
        if (deviceInfo != null) {
            ListBuilder<String> listBuilder = new ListBuilder<>();
            //设备名称
            listBuilder.add(cameraModel != null ? cameraModel.getDevName() : "unKnown");
            //固件版本信息
            listBuilder.add(deviceInfo.firmwareVersion);
            // uBoot版本
            listBuilder.add(deviceInfo.uBootVersion + "");
            //内核版本
            listBuilder.add(deviceInfo.kernelVersion + "");
            //系统版本
            listBuilder.add(deviceInfo.systemVersion + "");


            if (infoAdapter != null) {
                // Clearing before adding replaces the rows instead of appending to them, so
                // repeated refreshes still leave five rows.
                infoAdapter.clear();
                infoAdapter.addAll(listBuilder.getItems());
            }
        }
    }


}
