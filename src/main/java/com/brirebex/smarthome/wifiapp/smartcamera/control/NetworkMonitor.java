/*
 * Watches connectivity broadcasts and runs caller-supplied actions when Wi-Fi becomes connected or
 * not. The registered receiver picks the Wi-Fi NetworkInfo, records the connected SSID and then
 * calls the matching action. readSsid is shared by the receiver and refreshSsid and strips the
 * quotes Android puts around the name. startMonitoring and stopMonitoring must be paired on a
 * context.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.util.os.AndroidVersion;

import rx.functions.Action0;

//网络监控
public class NetworkMonitor {

    //wifi管理
    private WifiManager wifiManager = ((WifiManager) BaseContext.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE));
    /**
     * currentSsid changes only through refreshSsid; connectedSsid is set by the receiver on each
     * broadcast and is null while Wi-Fi is down.
     */
    public String currentSsid;
    public String connectedSsid;

    /**
     * Both system services are fetched when the monitor is constructed, so BaseContext must
     * already hold a context by then.
     */
    private ConnectivityManager connectivityManager = (ConnectivityManager) BaseContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

    public void setConnectedAction(Action0 connectedAction) {
        this.connectedAction = connectedAction;
    }

    private Action0 connectedAction;

    public void setDisconnectedAction(Action0 disconnectedAction) {
        this.disconnectedAction = disconnectedAction;
    }

    private Action0 disconnectedAction;

    //网络接收器
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo netInfo = null;
            // On Lollipop and later all networks are scanned, and the last Wi-Fi entry found wins;
            // older versions look Wi-Fi up by type.
            if (AndroidVersion.hasLollipop()) {
                Network[] networks = connectivityManager.getAllNetworks();
                for (Network network : networks) {
                    NetworkInfo netInfoL = connectivityManager.getNetworkInfo(network);
                    if (null != netInfoL && netInfoL.getType() == ConnectivityManager.TYPE_WIFI) {
                        netInfo = netInfoL;
                    }
                }
            } else {
                netInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            }
            // Only a connected Wi-Fi network counts; mobile data alone takes the disconnected
            // branch. The SSID is updated before the action runs, so the action sees the new
            // value.
            if (null != netInfo && netInfo.isConnected()) {
                connectedSsid = readSsid();
                if (null != connectedAction) {
                    connectedAction.call();
                }
            } else {
                connectedSsid = null;
                if (null != disconnectedAction) {
                    disconnectedAction.call();
                }
            }
        }
    };

    //注册监控
    public void startMonitoring(Context context) {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Each call registers the same receiver. Android throws IllegalArgumentException if
        // stopMonitoring unregisters it without a matching active registration.
        context.registerReceiver(networkReceiver, filter);
    }

    //解注册监听
    public void stopMonitoring(Context context) {
        context.unregisterReceiver(networkReceiver);
    }

    //刷新ssid
    public void refreshSsid() {
        currentSsid = readSsid();
    }

    //读取ssid
    private String readSsid() {
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String newSsid = "";
        if (null != wifiInfo) {
            newSsid = wifiInfo.getSSID();
            //去除引号
            if (newSsid.length() > 2 && newSsid.startsWith("\"") && newSsid.endsWith("\"")) {
                newSsid = newSsid.substring(1, newSsid.length() - 1);
            }
        }
        return newSsid;
    }
}
