/*
 * Fragment base layered on BaseFragment2. It sends toasts through the application context, keeps
 * the isPaused and isResumed flags in step with onPause and onResume, forwards permission results
 * to EasyPermissions and looks up a device's feed id by uuid.
 */
package com.brirebex.smarthome.base;

import com.brirebex.smarthome.base.model.IDeviceInfo;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppComponent;
import com.brirebex.smarthome.wifiapp.DeviceStatusManager;

import pub.devrel.easypermissions.EasyPermissions;

public class BaseFragment extends BaseFragment2 {

    public AppApplication getApp() {
        return AppApplication.getInstance();
    }

    public AppComponent getDeviceManager() {
        return AppApplication.getInstance().getAppComponent();
    }

    public DeviceStatusManager getRoomManager() {
        return AppApplication.getInstance().getSessionManager();
    }

    final void showToast(String msg, boolean longDuration) {
        // Uses the application instance as the context rather than the hosting activity.
        showToast(AppApplication.getInstance(), msg, longDuration);
    }

    @Override
    public void showShortToast(int resId) {
        // Resolves the string resource and then goes through the string overload, so both forms
        // end in showToast(msg, false).
        showShortToast(getString(resId));
    }

    @Override
    public void showShortToast(String msg) {
        showToast(msg, false);
    }

    @Override
    public void showLongToast(int resId) {
        showLongToast(getString(resId));
    }

    @Override
    public void showLongToast(String msg) {
        showToast(msg, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions with this fragment as receiver so its permission
        // callbacks run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * @param uuid UUID
     */
    protected long getFeedId(String uuid) {
        // Returns 0 when the session has no info for the uuid or that info has no device info;
        // otherwise it returns the device's feedId().
        final DeviceUUIDInfo deviceUUIDInfo = getSession().getUUIDInfo(uuid);
        long id = 0;
        if (deviceUUIDInfo != null) {
            final IDeviceInfo info = deviceUUIDInfo.deviceInfo;
            if (info != null) {
                id = info.feedId();
            }
        }
        return id;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Flags change after super. Once either callback has run they are always opposite; before
        // the first onResume both are false.
        isPaused = true;
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        isResumed = true;
    }

    protected boolean isPaused = false;
    protected boolean isResumed = false;

    /**
     * Same as {@link #showShortToast(String)}.
     */
    public void showToast(String msg) {
        showShortToast(msg);
    }

    /**
     * Same as {@link #showShortToast(int)}.
     */
    public void showToastRes(int resId) {
        showShortToast(resId);
    }

    /**
     * Same as {@link #bindUntilDestroy2()}.
     */
    public <T> com.trello.rxlifecycle.LifecycleTransformer<T> getBindUntilDestroy2() {
        return bindUntilDestroy2();
    }
}
