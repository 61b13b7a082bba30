/*
 * Lists the Wi-Fi networks a camera reports and lets the user switch the camera to another one.
 * onCreate reads the CameraModel, resolves the command dispatcher and device, derives devPassword
 * through P2PHandler.EntryPassword, subscribes to device intents and registers resultAction.
 * onActivityCreated builds the list, then either fills it from the cached wifi model or asks the
 * camera for its list. A vRetWifiResult result reloads the rows. Tapping an unselected row opens a
 * password dialog whose confirm sends setWifi, and a later vRetSetWifi result moves the checkmark
 * to pendingWifiIndex. onDestroy unregisters the listener and resets the dispatcher.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.p2p.core.P2PHandler;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.SingleTypeAdapter;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template.InputDialogHelper;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.CameraDevice;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.YooseeManager;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class WifiListFragment extends BaseFragment {

    /**
     * 用于刷新wifi列表
     */
    YooseeWifiModle wifiModel;

    CameraDevice cameraHelper;
    String devUid;
    String devPassword;
    private CameraModel cameraModel;
    /**
     * Dispatcher for this camera. Its results reach resultAction, which onDestroy unregisters.
     */
    CameraCommandDispatcher yooseeManager;
    private Action1<YooseeSetBean> resultAction;
    /**
     * Row last confirmed in the password dialog, or -1 before any. A vRetSetWifi result makes it
     * the selected row only when it is set and differs from the current selection.
     */
    int pendingWifiIndex = -1;

    /**
     * Either argument may be null and is then left out of the bundle. onCreate calls methods on
     * the camera model, so callers must pass a non-null one.
     */
    public static WifiListFragment newInstance(CameraModel cameraModel, YooseeWifiModle wifiModel) {
        Bundle args = new Bundle();
        if (wifiModel != null) {
            args.putParcelable("yooseeWifiModle", wifiModel);
        }
        if (cameraModel != null) {
            args.putParcelable("yooCameraModel", cameraModel);
        }
        WifiListFragment fragment = new WifiListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    ////////////////////////////  wifi列表  //////////////////////////////////////////////////////////

    RecyclerView wifiRecyclerView;
    /**
     * Holds row indexes 0 to count-1 as its items. Each row's data is read by position from
     * wifiModel's parallel arrays.
     */
    SelectableList<Integer> wifiListAdapter;
    SingleTypeAdapter<Integer> wifiRecyclerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        wifiModel = args.getParcelable("yooseeWifiModle");
        cameraModel = args.getParcelable("yooCameraModel");
        yooseeManager = CameraCommandDispatcher.getInstance(cameraModel);
        cameraHelper = CameraDevice.forId(cameraModel.getDevUid());
        devUid = cameraModel.getDevUid();
        devPassword = P2PHandler.getInstance().EntryPassword(cameraModel.getViewPwdWithDef());
        // Replaces the value read from the arguments with the device's cached configuration. If
        // that is null, onActivityCreated requests the list from the camera instead.
        wifiModel = cameraHelper.wifiConfigModel;

        // Device intents are composed with RxTasks.ioToMainTransformer and handed to the
        // dispatcher together with connectionListener.
        YooseeManager.getInstance()
                .subscribeIntents(
                        observable -> observable.compose(RxTasks.ioToMainTransformer()),
                        intent -> yooseeManager.handleIntent(intent, connectionListener)
                );

        // Runs for each dispatcher result and ignores null results.
        resultAction = result -> {
            if (result == null) {
                return;
            }
            // A new list arrived: reload the model from the device, clear the old rows, then
            // append one index per network, so rows are not doubled.
            if (result.matchesName("vRetWifiResult")) {
                //refresh ui
                wifiModel = cameraHelper.wifiConfigModel;
                wifiListAdapter.clearItems();
                //refresh list
                refreshWifiList();
                return;
            }

            if (result.matchesName("vRetSetWifi")) {
                // Acts only when a network was confirmed and is not already selected. For example,
                // pendingWifiIndex 2 with selectedIndex 0 marks row 2 and hides the dialog, while
                // -1 changes neither. The success toast is shown in both cases.
                if (pendingWifiIndex >= 0 && pendingWifiIndex != wifiModel.selectedIndex) {
                    wifiModel.selectedIndex = pendingWifiIndex;
                    // Redraw is skipped while the RecyclerView is laying out.
                    if (wifiRecyclerView != null && !wifiRecyclerView.isInLayout()) {
                        wifiRecyclerAdapter.notifyDataChanged();
                    }
                    if (passwordDialog != null) {
                        passwordDialog.setVisible(false);
                    }
                }
                showShortToast(R.string.modify_success);
            }
        };

        yooseeManager.addListener(resultAction);

    }

    /**
     * Gate passed to handleIntent: it reports connected from the isResumed field and busy from the
     * isPaused field.
     */
    CameraCommandDispatcher.ResponseGate connectionListener = new CameraCommandDispatcher.ResponseGate() {

        @Override
        public boolean isConnected() {
            return isResumed;
        }

        @Override
        public boolean isBusy() {
            return isPaused;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // The whole view is a bare RecyclerView, given R.id.recyclerView as its id.
        wifiRecyclerView = new RecyclerView(getActivity());
        wifiRecyclerView.setId(R.id.recyclerView);
        return wifiRecyclerView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        SingleTypeAdapter.SingleTypeBuilder<Integer> builder = new SingleTypeAdapter.SingleTypeBuilder<>();
        wifiListAdapter = new SelectableList<>();
        // The adapter starts with no items, and refreshWifiList later supplies them through the
        // SelectableList presenter.
        wifiRecyclerAdapter = builder.setLayoutId(R.layout.item_yooseelist_wifi)
                .setItems((List<Integer>) null)
                .setPresenter(wifiListAdapter)
                .build((viewholder, index) -> {

                    TextView tv_wifiName = (TextView) viewholder.findView(R.id.name);
                    ImageView iv_wifiStrength = (ImageView) viewholder.findView(R.id.wifi_strength);
                    ImageView iv_chooseImg = (ImageView) viewholder.findView(R.id.choose_img);
                    ImageView iv_wifiType = (ImageView) viewholder.findView(R.id.wifi_type);

                    // The position indexes the model's parallel arrays ids, names and
                    // signalLevels.
                    int i = viewholder.getPosition();
                    // An id of 0 hides the type icon. A type of 0 is also the case in which
                    // showPasswordDialog sends "0" instead of the typed text.
                    if (wifiModel.ids[i] == 0) {
                        iv_wifiType.setVisibility(View.GONE);
                    } else {
                        iv_wifiType.setVisibility(View.VISIBLE);
                    }

                    // If the name cannot be read, for example because names is null or too short,
                    // the row shows an empty label instead of failing the bind.
                    try {
                        tv_wifiName.setText(wifiModel.names[i]);
                    } catch (Exception ex) {
                        tv_wifiName.setText("");
                    }

                    if (i == wifiModel.selectedIndex) {
                        iv_chooseImg.setVisibility(View.VISIBLE);
                    } else {
                        iv_chooseImg.setVisibility(View.GONE);
                    }

                    // Levels 0 to 4 map to the five strength icons, and any other value leaves the
                    // image unchanged.
                    switch (wifiModel.signalLevels[i]) {
                        case 0:
                            iv_wifiStrength
                                    .setImageResource(R.drawable.ic_strength1);
                            break;
                        case 1:
                            iv_wifiStrength
                                    .setImageResource(R.drawable.ic_strength2);
                            break;
                        case 2:
                            iv_wifiStrength
                                    .setImageResource(R.drawable.ic_strength3);
                            break;
                        case 3:
                            iv_wifiStrength
                                    .setImageResource(R.drawable.ic_strength4);
                            break;
                        case 4:
                            iv_wifiStrength
                                    .setImageResource(R.drawable.ic_strength5);
                            break;
                        default:

                            break;
                    }
                });
        wifiRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        wifiRecyclerView.setAdapter(wifiRecyclerAdapter);
        // Does nothing before a model exists or when the already selected network is tapped.
        // Otherwise it opens the dialog with that row's SSID and type.
        wifiRecyclerAdapter.setItemClickListener((viewGroup, view1, i, index) -> {
            if (wifiModel == null) {
                return;
            }
            if (wifiModel.selectedIndex == index) {
                return;
            }
            String ssid = wifiModel.names[index];
            int type = wifiModel.ids[index];
            showPasswordDialog(index, ssid, type);
        });

        // Uses the cached model when present. Otherwise it asks the camera for its list with the
        // same derived password as devPassword.
        if (wifiModel != null) {
            refreshWifiList();
        } else {
            P2PHandler p2PHandler = P2PHandler.getInstance();
            p2PHandler.getWifiList(cameraModel.getDevUid(), p2PHandler.EntryPassword(cameraModel.getViewPwdWithDef()));
        }

    }

    /**
     * Appends indexes 0 to count-1, so count 3 adds 0, 1 and 2. It does not clear first, so
     * callers that need a fresh list clear it themselves, as resultAction does.
     */
    final void refreshWifiList() {
        ArrayList<Integer> items = new ArrayList<Integer>();
        for (int i = 0; i <wifiModel.count; i++ ) {
            items.add(i);
        }
        wifiListAdapter.appendItems(items);
    }

    InputDialogHelper passwordDialog;

    private void showPasswordDialog(final int index, String ssid, final int type) {
        // built for every pick so the title and the request use the network just chosen
        passwordDialog = new InputDialogHelper((BaseActivity) getActivity());
        String title = BaseContext.getString2(R.string.modify_wifi);
        String message = BaseContext.getString2(R.string.please_input_wifi_pwd);

        // On confirm, records the row so the later vRetSetWifi result can select it, then sends
        // setWifi. A type of 0 sends "0" as the password instead of the typed text.
        passwordDialog.buildDialog(title, message, (b) -> b.setMessage("WIFI: " + ssid), (e) -> {
            pendingWifiIndex = index;
            P2PHandler.getInstance().setWifi(devUid, devPassword, type, ssid, type == 0 ? "0" : e.toString());
        });
        // Masks the typed password.
        passwordDialog.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordDialog.setCancelAction((dialog) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        passwordDialog.setVisible(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes resultAction before resetting the dispatcher, so later results no longer update
        // this fragment's list or dialog.
        yooseeManager.removeListener(resultAction);
        yooseeManager.reset();
    }
}
