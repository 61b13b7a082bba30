/*
 * Hosts a camera settings fragment chosen by device type. start opens it only when the camera is
 * online: 1001 goes through CameraStateHelper, while 1003 and 1002 check their connection's
 * isOnline directly. onCreate reads the CameraModel from the "cameraMode" extra and places one
 * fragment. Back presses wait for a Switchable fragment to report ready. The toolbar arrow returns
 * RESULT_OK when the iotc settings fragment reports a change.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.util2.ToastUtils;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.control.CameraStateHelper;
import com.brirebex.smarthome.wifiapp.smartcamera.event.Switchable;
import com.brirebex.smarthome.wifiapp.smartcamera.iotc.IotcCameraConnAction;
import com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui.CameraSettingsFragment;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsCameraConnAction;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui.YsSetFragment;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.YooseeCameraController;

import rx.functions.Action0;

/**
 * 设置摄像头
 */
public class VideoSetActivity extends BaseActivity {
    /**
     * Stays null for device types other than 1001, 1002 and 1003, which leaves the container
     * empty.
     */
    Fragment fragment;
    private CameraModel cameraModel;
    private boolean resumeHandled = false;

    @Override
    public String getUuid() {
        // An empty uuid is returned as null, the same as when there is no model.
        String uuid = cameraModel == null ? null : cameraModel.getUUID();
        return TextUtils.isEmpty(uuid) ? null : uuid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarId(R.id.mToolbar);
        setContentView(R.layout.activity_video_set);
        setupNavigation();
        // Without a model the activity returns RESULT_CANCELED and closes.
        cameraModel = getIntent().getParcelableExtra("cameraMode");
        if (cameraModel == null) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            int devType = cameraModel.getDevType();
            switch (devType) {
                case 1001:
                    final CameraSettingsFragment iotcFragment =
                            CameraSettingsFragment.newInstance(cameraModel);
                    // Only the 1001 fragment is handed a connection here. The other two are built
                    // from the model alone.
                    iotcFragment.setCamera(IotcCameraConnAction.create(cameraModel));
                    fragment = iotcFragment;
                    break;
                case 1002:
                    final com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui.CameraSettingsFragment setFragment =
                            com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui.CameraSettingsFragment.newInstance(cameraModel);
                    fragment = setFragment;
                    break;
                case 1003:
                    fragment = YsSetFragment.newInstance(cameraModel);
                    break;
            }
            if (null != fragment) {
                // Uses the framework FragmentManager, because fragment is an android.app.Fragment.
                getFragmentManager().beginTransaction().replace(R.id.fragment_layout, fragment, "mainFrag").commit();
            }
        }
    }

    /**
     * 处理Toolbar 左侧导航点击事件
     */
    private void setupNavigation() {
        if (null != toolbar)
            toolbar.setNavigationOnClickListener(VideoSetClickAction.create(this));
    }

    /**
     * When the 1001 settings fragment reports changes, this finishes at once with RESULT_OK and
     * skips the readiness check. Every other case goes through onBackPressed, which can refuse.
     */
    static void onNavigationClick(VideoSetActivity activity, View view) {
        if (activity.fragment instanceof CameraSettingsFragment) {
            if (((CameraSettingsFragment) activity.fragment).isChanged()) {
                activity.setResult(RESULT_OK);
                activity.finish();
            } else {
                activity.onBackPressed();
            }
        } else {
            activity.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!resumeHandled) {
            resumeHandled = false;
        }
    }

    @Override
    public void onBackPressed() {
        // While a Switchable fragment is not ready, the back press is swallowed and the screen
        // stays.
        if (fragment instanceof Switchable) {
            if (((Switchable) fragment).isReady()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }


    /**
     * A null model is ignored, and unknown device types do nothing. startAction runs only when the
     * camera counts as online.
     */
    public static void start(Context context, CameraModel model, int requestCode) {
        if (model != null) {
            final int devType = model.getDevType();
            final Action0 startAction = VideoSetUpdateAction.create(context, model, requestCode);
            if (devType == 1001) {
                //检测是否在线
                IotcCameraConnAction cameraConnAction = IotcCameraConnAction.create(model);
                // For 1001 the online check is handed to CameraStateHelper, with startAction and
                // the shared VideoSetRefreshAction as callbacks.
                CameraStateHelper.getInstance().checkCameraOnline(cameraConnAction, startAction, VideoSetRefreshAction.getInstance());
            } else if (devType == 1003) {
                final YsCameraConnAction connAction =
                        YsCameraConnAction.getInstance(model);
                // 1003 and 1002 are checked synchronously. An offline camera gets a toast and the
                // screen does not open.
                if (connAction.isOnline()) {
                    startAction.call();
                } else {
                    ToastUtils.showShortToast("摄像头未连接,请稍后");
                }
            } else if (devType == 1002) {
                if (YooseeCameraController.obtain(model).isOnline()) {
                    startAction.call();
                } else {
                    ToastUtils.showShortToast("摄像头未连接,请稍后");
                }
            }
        }
    }

    /**
     * A result can only come back when the context is an Activity. Any other context starts the
     * screen without a request code.
     */
    static void startForResult(Context context, CameraModel model, int requestCode) {
        Intent intent = new Intent(context, VideoSetActivity.class);
        intent.putExtra("cameraMode", model);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Shows the same not-connected toast text that start uses.
     */
    static void showNotConnectedToast() {
        ToastUtils.showShortToast("摄像头未连接,请稍后");
    }
}
