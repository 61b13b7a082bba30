/*
 * Keeps, in one process-wide instance, the known cameras keyed by device UID and their connection
 * sessions keyed by device type plus UID. Removing a camera also removes its session and stops it.
 * closeAllCameras obtains a session for each camera of a handled type, stops it and drops the
 * camera, then hides alerts, logs out of Yoosee and clears cached error messages. connectCamera
 * starts state checking and logs in to Yoosee when a matching device exists and Yoosee is offline.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.control;

import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util.LogUtils;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceInfoManager;
import com.brirebex.smarthome.wifiapp.smartcamera.CameraTypeNames;
import com.brirebex.smarthome.wifiapp.smartcamera.alert.VideoAlertManager;
import com.brirebex.smarthome.wifiapp.smartcamera.callback.CameraActionCallback;
import com.brirebex.smarthome.wifiapp.smartcamera.iotc.IotcCameraConnAction;
import com.brirebex.smarthome.wifiapp.smartcamera.iotc.TutkCamera;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.util.CameraUtils;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsCameraConnAction;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.YooseeManager;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui.ErrorMessages;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

public class CameraSessionManager {

    //会话维护
    private static volatile CameraSessionManager instance;
    //会话
    private static ArrayMap<String, CameraActionCallback> sessions = new ArrayMap<String, CameraActionCallback>(5);
    //摄像头设备
    private ArrayMap<String, CameraModel> cameras = new ArrayMap<String, CameraModel>(5);

    //设备类型+设备UUID
    private String sessionKey(CameraModel camera) {
        // Joins type and UID with no separator; for example, type 1001 and UID "X9" give "1001X9".
        // The camera must not be null.
        return camera.getDevType() + camera.getDevUid();
    }

    //添加会话
    public void putSession(CameraModel camera, CameraActionCallback session) {
        if (sessions != null) {
            sessions.put(sessionKey(camera), session);
        }
    }

    //获取会话
    public CameraActionCallback getSession(CameraModel camera) {
        if (sessions != null) {
            return sessions.get(sessionKey(camera));
        }
        return null;
    }

    //移除会话
    public void removeSession(CameraModel camera) {
        if (!CameraUtils.isMapEmpty(sessions)) {
            sessions.remove(sessionKey(camera));
        }
    }

    //添加摄像头
    public void addCamera(CameraModel camera) {
        if (cameras != null) {
            // A second camera with the same UID replaces the first without its session being
            // stopped.
            cameras.put(camera.getDevUid(), camera);
        }
    }

    //移除摄像头
    public void removeCamera(CameraModel camera) {
        if (cameras != null) {
            // The session key is built from the stored model rather than the argument, so the type
            // recorded at addCamera decides which session is removed.
            CameraModel camera1 = cameras.remove(camera.getDevUid());
            if (sessions != null && camera1 != null) {
                CameraActionCallback session = sessions.remove(sessionKey(camera1));
                stopSession(session);
            }
        }
    }

    //移除摄像头
    public void removeCameraByUid(String uid) {
        if (cameras != null) {
            CameraModel camera = cameras.remove(uid);
            if (sessions != null && null != camera) {
                CameraActionCallback session = sessions.remove(sessionKey(camera));
                stopSession(session);
            }
        }
    }

    //停止会话
    private void stopSession(CameraActionCallback session) {
        // Only IOTC sessions are stopped here; other kinds, and null, are just dropped from the
        // map by the caller.
        if (session instanceof IotcCameraConnAction) {
            TutkCamera tutkcamera = ((IotcCameraConnAction) session).getCamera();
            if (null != tutkcamera) {
                // Detaches the listener registration before stop, so the camera delivers no
                // further callbacks to it while shutting down.
                tutkcamera.unregisterIOTCListener(tutkcamera);
            }
            ((IotcCameraConnAction) session).stop();
        }
    }

    public static CameraSessionManager getInstance() {
        // Double-checked locking on a volatile field: the unsynchronized check avoids locking
        // after creation, and the second check stops two threads from both creating an instance.
        if (null == instance) {
            synchronized (CameraSessionManager.class) {
                if (null == instance) {
                    instance = new CameraSessionManager();
                }
            }
        }
        return instance;
    }

    //关闭所有连接的摄像头
    public void closeAllCameras() {
        if (cameras != null && !cameras.isEmpty()) {
            // Iterates over a copy because removeCamera changes the map inside the loop.
            for (CameraModel camera : new ArrayList<CameraModel>(cameras.values())) {
                if (null == camera) {
                    continue;
                }
                int devType = camera.getDevType();
                //iotc设备
                CameraActionCallback session = null;
                // Only types 1001 and 1003 get a session here; cameras of any other type are
                // skipped and stay in the map.
                if (devType == 1001) {
                    session = IotcCameraConnAction.create(camera);
                }
                //yingshi设备
                else if (devType == 1003) {
                    session = YsCameraConnAction.getInstance(camera);
                }
                //关闭摄像头连接
                if (null != session) {
                    Log.e(LogUtils.getTag(getClass()), "closeCamera: 关闭　[" + CameraTypeNames.getTypeName(devType) + "]摄像头");
                    session.stop();
                    removeCamera(camera);
                    removeSession(camera);
                }
            }
        }
        // Runs even when there were no cameras, so alerts, the Yoosee login and cached error text
        // are reset on every call.
        VideoAlertManager.getInstance2().hide(false);
        YooseeManager.getInstance().logout();
        ErrorMessages.clearCache();
    }

    //通过反射将tutk的静态标志位a置为false
    public void resetTutkFlag() {
        try {
            // Sets the static field named a on this class to false via reflection. A non-static
            // field is left alone, and any exception is printed and swallowed, so the call never
            // throws.
            Class<?> cls = com.tutk.a.a.class;
            //设置a=false
            Field field = cls.getDeclaredField("a");
            if (null != field) {
                field.setAccessible(true);
                if (Modifier.isStatic(field.getModifiers())) {
                    field.set(null, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void connectCamera(DeviceInfoManager deviceInfoManager) {
        // State checking starts and Yoosee status is refreshed before the login decision, whatever
        // devices are present.
        CameraStateHelper.getInstance().startChecking();
        YooseeManager.getInstance().refreshCameraStatus(deviceInfoManager);

        if (CollectionUtils.isNotEmpty(deviceInfoManager.getDevicesByUuida(UUIDA.ATARW4A4))) {
            YooseeManager yooseeManager = YooseeManager.getInstance();
            // Logs in only when no login is active, passing ReconnectAction so a later
            // network-connected signal can retry the login with the same account.
            if (!YooseeManager.isOnline()) {
                String account = AppApplication.getInstance().getAccount();
                yooseeManager.loginOnce(account, ReconnectAction.create(yooseeManager, account));
            }
        }
    }

}
