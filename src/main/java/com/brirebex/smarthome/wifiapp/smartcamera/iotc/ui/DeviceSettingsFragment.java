/*
 * onActivityCreated builds a selectable list and its adapter, then hooks a Wi-Fi listener and a
 * control result listener to the IOTC session. It shows the access points the session already
 * holds and asks the camera for fresh info. Each onWifiInfo event rebuilds the list on the UI
 * thread. A click either sends an open network straight away or opens a password dialog whose
 * confirm sends pendingConfig. onDestroy unhooks both listeners, so the session stops calling into
 * this fragment.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.SingleTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.BindCameraAndConfigNetActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.event.CameraEventAdapter;
import com.brirebex.smarthome.wifiapp.smartcamera.event.CameraEventListener;
import com.brirebex.smarthome.wifiapp.smartcamera.event.ControlStateAdapter;
import com.brirebex.smarthome.wifiapp.smartcamera.iotc.CameraConfig;
import com.brirebex.smarthome.wifiapp.smartcamera.iotc.IotcCameraConnAction;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.util.CameraUtils;

import java.util.List;

/**
 * Changes the Wi-Fi of an IOTC camera. It lists the networks the camera sees, with a check on the
 * one it uses; picking another asks for its password and sends it to the camera. While the camera
 * is off the network, the bind button sets up its Wi-Fi again from the phone.
 */
public class DeviceSettingsFragment extends BaseFragment {

    /**
     * Read from the arguments in onCreate; the session is made from it, and onBindClick takes the
     * device UID from it.
     */
    CameraModel cameraModel;
    IotcCameraConnAction cameraSession;

    RecyclerView wifiRecyclerView;
    SelectableList<CameraConfig> wifiList;
    SingleTypeAdapter<CameraConfig> wifiAdapter;

    /**
     * The network picked in the password dialog, sent when its password is confirmed.
     */
    CameraConfig pendingConfig;
    AlertDialog passwordDialog;

    /**
     * Kept in a field so onDestroy can remove the same instance that onActivityCreated added.
     */
    final CameraEventListener wifiListener = new CameraEventAdapter() {
        @Override
        public void onWifiInfo() {
            runOnUiThread(() -> refreshWifiList());
        }
    };

    /**
     * The model travels in the arguments under the key that onCreate reads, so the fragment has to
     * be made here. Without those arguments, onCreate fails on the missing bundle.
     */
    public static DeviceSettingsFragment newInstance(CameraModel cameraModel) {
        Bundle args = new Bundle();
        args.putParcelable("cameraModel", cameraModel);
        DeviceSettingsFragment fragment = new DeviceSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraModel = getArguments().getParcelable("cameraModel");
        cameraSession = IotcCameraConnAction.create(cameraModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_iotc_wifi_settings, container, false);
        wifiRecyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        root.findViewById(R.id.bindBtn).setOnClickListener(DeviceBindClickListener.create(this));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The list and adapter exist only from this point on; refreshWifiList returns early if it
        // is called before.
        wifiList = new SelectableList<>();
        wifiAdapter = new SingleTypeAdapter.SingleTypeBuilder<CameraConfig>()
                .setLayoutId(R.layout.item_yooseelist_wifi)
                .setPresenter(wifiList)
                .build((holder, config) -> bindWifiItem(holder, config));
        wifiRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        wifiRecyclerView.setAdapter(wifiAdapter);
        wifiAdapter.setItemClickListener((parent, view, config, position) -> onWifiClick(config));

        // The camera answers the Wi-Fi change with the same control result the settings screen
        // listens to.
        cameraSession.setControlStateListener(new ControlStateAdapter() {
            @Override
            public void onPtzResult(boolean success) {
                // The result may come off the main thread, so both branches go through the guarded
                // runOnUiThread. On success, info is requested again so that the next onWifiInfo
                // can move the check to the new network.
                runOnUiThread(() -> {
                    if (success) {
                        showShortToast(R.string.modify_success);
                        cameraSession.requestAllInfo();
                    } else {
                        showShortToast("修改失败");
                    }
                });
            }
        });
        // The listener is added before the first request so its answer is not missed. Meanwhile
        // refreshWifiList shows whatever list the session already holds.
        cameraSession.addEventListener(wifiListener);
        refreshWifiList();
        cameraSession.requestAllInfo();
    }

    /**
     * Posts to the activity's main thread only while an activity is present and the fragment is
     * not detached; a result that arrives later is dropped.
     */
    final void runOnUiThread(Runnable runnable) {
        if (getActivity() != null && !isDetached()) {
            getActivity().runOnUiThread(runnable);
        }
    }

    /**
     * Clears first and then appends, so the screen mirrors the session's current list exactly; a
     * null list from the session leaves it empty rather than showing old rows.
     */
    final void refreshWifiList() {
        if (wifiList == null) {
            return;
        }
        List<CameraConfig> configs = cameraSession.getWifiApList();
        wifiList.clearItems();
        if (configs != null) {
            wifiList.appendItems(configs);
        }
    }

    final void bindWifiItem(ViewHolder holder, CameraConfig config) {
        TextView nameTv = (TextView) holder.findView(R.id.name);
        ImageView strengthIv = (ImageView) holder.findView(R.id.wifi_strength);
        ImageView chooseIv = (ImageView) holder.findView(R.id.choose_img);
        ImageView typeIv = (ImageView) holder.findView(R.id.wifi_type);

        // A disabled network keeps its row but shows its name disabled, and onWifiClick ignores
        // its clicks.
        nameTv.setText(CameraUtils.bytesToString(config.getData()));
        nameTv.setEnabled(config.isEnabled());
        // Mode 1 marks the network the camera is connected to; type 0 is an open network.
        chooseIv.setVisibility(config.getMode() == 1 ? View.VISIBLE : View.GONE);
        typeIv.setVisibility(config.getType() == 0 ? View.GONE : View.VISIBLE);
        // The signal is a percentage: 0-19 shows one bar, 80-100 five.
        int bars = Math.min(4, Math.max(0, config.getLevel()) / 20);
        int[] icons = {R.drawable.ic_strength1, R.drawable.ic_strength2, R.drawable.ic_strength3,
                R.drawable.ic_strength4, R.drawable.ic_strength5};
        strengthIv.setImageResource(icons[bars]);
    }

    /**
     * The network in use and disabled ones do nothing; an open network is sent at once.
     */
    final void onWifiClick(CameraConfig config) {
        if (config == null || config.getMode() == 1 || !config.isEnabled()) {
            return;
        }
        // Remembered for open networks too; the dialog's confirm always sends the network clicked
        // last.
        pendingConfig = config;
        if (config.getType() == 0) {
            // The title field carries the password to the camera, so an open network sends it
            // blank.
            config.setTitle("");
            cameraSession.setWifiAp(config);
            return;
        }
        // A new dialog is built on every click and replaces the previous reference; its password
        // field starts empty.
        View content = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_wifi_password, null);
        EditText passwordEt = (EditText) content.findViewById(R.id.passwordEt);
        CheckBox showPasswordCb = (CheckBox) content.findViewById(R.id.showPasswordCb);
        showPasswordCb.setOnCheckedChangeListener(PasswordVisibilityListener.create(passwordEt));
        content.findViewById(R.id.confirmBtn).setOnClickListener(CodeEditClickListener.create(this, passwordEt));
        passwordDialog = new AlertDialog.Builder(getActivity())
                .setTitle("WIFI: " + CameraUtils.bytesToString(config.getData()))
                .setView(content)
                .create();
        passwordDialog.show();
    }

    /**
     * Sends the picked network with the typed password; an empty password is refused.
     */
    void onCodeConfirmClick(EditText editText, View view) {
        String password = editText.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showShortToast(R.string.please_input_wifi_pwd);
            return;
        }
        // With no picked network nothing is sent, but the dialog still closes.
        if (pendingConfig != null) {
            pendingConfig.setTitle(password);
            cameraSession.setWifiAp(pendingConfig);
        }
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
    }

    /**
     * Sets up the camera's Wi-Fi again from the phone, for a camera that cannot be reached.
     */
    void onBindClick(View view) {
        // Passes the fixed UUIDA.ATARW4A1 type and this camera's UID to the binding screen.
        BindCameraAndConfigNetActivity.startWithConfigNet(getActivity(), UUIDA.ATARW4A1,
                cameraModel.getDevUid(), true);
    }

    /**
     * Keeps the text class and swaps only the password variation, then puts the cursor back after
     * the typed text.
     */
    static void togglePasswordVisibility(EditText editText, CompoundButton button, boolean visible) {
        editText.setInputType(InputType.TYPE_CLASS_TEXT | (visible
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        editText.setSelection(editText.getText().length());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both hooks are cleared so later session events cannot reach a destroyed fragment; an
        // open password dialog is dismissed with it.
        cameraSession.removeEventListener(wifiListener);
        cameraSession.setControlStateListener(null);
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
    }
}
