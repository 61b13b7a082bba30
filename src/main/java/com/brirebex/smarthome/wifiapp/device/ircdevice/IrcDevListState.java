/*
 * Holds process-wide static state for the infrared device list and the view contracts the
 * presenter reports to. The virtualDevices list is shared mutable state: it is replaced by
 * GetVirtualDevListMapper on each successful load, appended to by IrcDevPresenter when a device is
 * added, and read for duplicate-name checks.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.LifecycleProvider;
import com.brirebex.smarthome.base.entity.IrcDeviceKeyInfo;
import com.brirebex.smarthome.base.entity.VirtualDeviceInfo;

import java.util.List;

/**
 * 红外设备列表状态
 */

public class IrcDevListState {

    /**
     * 虚拟设备列表
     */
    public static List<VirtualDeviceInfo> virtualDevices;
    public static long sortRevision;

    /**
     * The number itself comes from IrcDevListActivity.nextSortNumber; this only logs it, prefixed
     * by sortRevision, and returns it.
     */
    public static int getSortNumber() {
        int i = IrcDevListActivity.nextSortNumber();
        timber.log.Timber.d(sortRevision + "getSortNumber=" + i, new Object[0]);
        return i;
    }






    /**
     * Base contract every screen implements, so the presenter can show progress and errors without
     * knowing the concrete view.
     */
    public interface IrcBaseView extends LifecycleProvider {
        void showLoading();
        void hideLoading();
        void showError(String code, String message);
    }

    /**
     * Key-learning screen; the presenter checks for this type with instanceof before calling
     * these.
     */
    public interface IrcKeyView extends IrcBaseView {
        void onKeyListLoaded(String key, android.support.v4.util.ArrayMap<Integer, IrcDeviceKeyInfo> map);
        void onKeyAdded(int keyCode, String virId);
        void onVirtualDevAdded(String deviceName);

    }

    /**
     * Device list screen; onDeleteResult receives counts plus the ids that succeeded and failed.
     */
    public interface IrcDevListView extends IrcBaseView {
        void showDevices(List<VirtualDeviceInfo> devices);
        void onDeviceAdded(String deviceName);
        void onDeleteResult(int successCount, int errorCount, List<String> successs, List<String> errors);

    }


}
