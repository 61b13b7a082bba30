/*
 * Keeps one IOTC camera connection per CameraModel, registered in CameraSessionManager, and drives
 * it through connect, start, play, pause and stop. connect and prepareCamera build or reuse a
 * TutkCamera and check its session. start logs in and opens the AV channel on an IO thread.
 * resumePlay and refreshCamera attach the monitor surface and start the video. pausePlay and stop
 * detach, stop and disconnect again. Camera callbacks arrive through iotcListener: session and
 * channel results go to onStatusChanged, which maps them to state codes for StatusListeners and
 * may call retry. IO-control replies are posted to a main-looper Handler and routed by
 * dispatchIOCtrl. Most public setters send one IO-control request built from AVIOCTRLDEFs.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.support.v4.app.NotificationCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.brirebex.smarthome.base.ActivityProvider;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.util.BitmapUtils;
import com.brirebex.smarthome.base.util.BundleUtils;
import com.brirebex.smarthome.base.util.SpUtils;
import com.brirebex.smarthome.base.util2.DensityUtils;
import com.brirebex.smarthome.base.util2.DisplayUtils;
import com.brirebex.smarthome.base.util2.NotificationUtils;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.smartcamera.VideoPrePlayActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.callback.CameraActionCallback;
import com.brirebex.smarthome.wifiapp.smartcamera.alert.VideoAlertManager;
import com.brirebex.smarthome.wifiapp.smartcamera.control.CameraMessageHandler;
import com.brirebex.smarthome.wifiapp.smartcamera.control.CameraSessionManager;
import com.brirebex.smarthome.wifiapp.smartcamera.control.SurfaceLogCallback;
import com.brirebex.smarthome.wifiapp.smartcamera.event.CameraEventListener;
import com.brirebex.smarthome.wifiapp.smartcamera.event.CameraSnapshotListener;
import com.brirebex.smarthome.wifiapp.smartcamera.event.ControlStateListener;
import com.brirebex.smarthome.wifiapp.smartcamera.event.IOTCameraListener;
import com.brirebex.smarthome.wifiapp.smartcamera.event.PlaybackListener;
import com.brirebex.smarthome.wifiapp.smartcamera.event.SingleToggleListener;
import com.brirebex.smarthome.wifiapp.smartcamera.event.StatusListener;
import com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui.AlertHardMonitor;
import com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui.AlertMonitor;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraDevInfo;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.util.CameraUtils;
import com.brirebex.smarthome.wifiapp.smartcamera.util.MediaFiles;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IMonitor;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.MonitorClickListener;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.St_SInfo;

import timber.log.Timber;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 使用cameraModel作为id，进行持有，保存了实例的引用
 */

public class IotcCameraConnAction implements CameraActionCallback {

    //volatile 用于保证数据的可见性
    private static volatile IotcCameraConnAction instance;

    /**
     * Key under which this object sits in CameraSessionManager; create compares it with equals to
     * decide whether the held instance can be reused, and setCameraModel moves the registration.
     */
    CameraModel cameraModel;

    /**
     * Null until prepareCamera builds it, and set back to null by every disconnect path, so most
     * methods check it before use; setMotionDetect, setRecord, setPassword, setMuted and
     * toggleRecording do not check and need it set.
     */
    TutkCamera camera;
    /**
     * Output buffer for IOTC_Session_Check; created lazily wherever a check is about to run.
     */
    St_SInfo sessionInfo;

    /**
     * Taken from monitorLayout; its runtime type (AlertMonitor, AlertHardMonitor, IMonitor)
     * decides click wiring, whether the monitor is attached, and which frame callback reports the
     * video size.
     */
    SurfaceView surfaceView;
    MonitorFrameLayout monitorLayout;

    /**
     * receiveSessionInfo only retries while this is at most 3; invokeCall raises it by one and
     * pulls it back to 3 once it is above 3, so it goes 0, 1, 2, 3, 4 and then alternates between
     * 3 and 4 until setReconnectCount resets it.
     */
    int reconnectCount = 0;

    /**
     * Main-looper handler so dispatchIOCtrl runs on the UI thread; release and handleInteger set
     * it to null and initForUI recreates it, and while it is null receiveIOCtrlData only handles
     * type 8191 directly.
     */
    Handler handler;

    private CameraMessageHandler cameraMessageHandler;

    private Context context;

    /**
     * AV channel passed to start, show, listen, speak and PTZ calls; several sendIOCtrl calls pass
     * a literal 0 as their first argument instead.
     */
    public int channel;

    private SurfaceHolder.Callback surfaceCallback;

    /**
     * Held only by dispatchState while it notifies frameListeners.
     */
    private static final Object lock = new Object();
    private List<CameraConfig> wifiApList;

    private ControlStateListener controlStateListener;

    /**
     * Null until the first addFrameListener; being a CopyOnWriteArrayList, it can be iterated from
     * camera callbacks while listeners are added or removed.
     */
    List<StatusListener> frameListeners;

    private Rect tmpRect;

    private Paint paint;

    private CameraSnapshotListener snapshotListener;

    public int videoWidth;

    public int videoHeight;

    private PlaybackListener playbackListener;

    private SingleToggleListener toggleListener;

    /**
     * Statuses seen by onStatusChanged since the last clear, used to tell whether status 5 came
     * earlier; release sets it to null and onStatusChanged recreates it.
     */
    Set<Integer> eventTypes;

    /**
     * Wall-clock deadline in ms: resumePlay's polling completes on the first tick after it,
     * schedulePause sets it 250 ms ahead, and the end of a pause resets it to the current time;
     * refreshCamera compares it with the clock to decide whether to wait before showing.
     */
    long pauseUntil;

    /**
     * Set by release(); after that retry does nothing.
     */
    private boolean retryDisabled = false;

    /**
     * Last status passed to onStatusChanged; also exposed through getLastSessionStatus.
     */
    private int lastSessionStatus = 0;

    /**
     * When true, refreshCamera always waits 1 s before startShow.
     */
    boolean fastStart;

    /**
     * Run after the camera is disconnected by release(false) or acceptInteger; retry installs a
     * PresenterCallAction here before stopping.
     */
    Action0 onStop;

    /**
     * Pending pause pipeline from schedulePause; cancelled before each new pause and by
     * unsubscribe().
     */
    private Subscription delaySubscription;

    private CameraDevInfo devInfo;

    /**
     * refreshCamera's 250 ms poll that waits for the first decoded frame; each refresh
     * unsubscribes the previous one before starting a new one.
     */
    Subscription frameSubscription;

    /**
     * Static, so drawSurface calls from every instance take turns locking and posting their
     * canvases.
     */
    public static final Object drawLock = new Object();
    /**
     * Period of resumePlay's polling and of refreshCamera's frame poll, the delay inside a pause,
     * and the margin added to pauseUntil.
     */
    private final long frameInterval = 250L;

    /**
     * playing and paused are set together by resumePlay and schedulePause; invokeCall resumes play
     * only when playing is true and paused is false.
     */
    boolean paused = false;
    boolean playing = false;

    public IotcCameraConnAction setPaused(boolean paused) {
        this.paused = paused;
        return this;
    }

    public IotcCameraConnAction setPlaying(boolean playing) {
        this.playing = playing;
        return this;
    }

    /**
     * Looks up the instance registered for the model and keeps it in the static field, which is
     * overwritten on every call. A registered instance whose model is not equal is disconnected
     * asynchronously and replaced. With none registered, a new instance is built under the class
     * lock; the else branch there only runs if another thread set the field in between, and then
     * the old one is stopped first. The result is registered again. A null model returns null and
     * leaves everything unchanged.
     */
    public static IotcCameraConnAction create(CameraModel cameraModel) {

        if (cameraModel == null) return null;

        instance = (IotcCameraConnAction) CameraSessionManager.getInstance().getSession(cameraModel);
        if (instance == null) {
            synchronized (IotcCameraConnAction.class) {
                if (instance == null) {
                    instance = new IotcCameraConnAction(cameraModel);
                } else {
                    if (instance.cameraModel != null && !instance.cameraModel.equals(cameraModel)) {
                        //如果对象不同,断开原来的，创建新的
                        if (instance != null)
                            instance.stop();

                        instance = new IotcCameraConnAction(cameraModel);
                    }
                }
            }
        } else {
            if (instance.cameraModel != null && !instance.cameraModel.equals(cameraModel)) {
                //如果对象不同,断开原来的,创建新的
                instance.disconnectWithTimeout();
                instance = new IotcCameraConnAction(cameraModel);
            }
        }

        CameraSessionManager.getInstance().putSession(cameraModel, instance);

        return instance;
    }

    /**
     * Moves the session registration from the old model to the new one; a null model is ignored.
     */
    public void setCameraModel(CameraModel cameraModel) {
        if (cameraModel != null) {
            CameraSessionManager.getInstance().removeSession(this.cameraModel);
            this.cameraModel = cameraModel;
            CameraSessionManager.getInstance().putSession(cameraModel, this);
        }
    }

    /**
     * Sets up the parts that must exist before any callback arrives: the main-looper handler, the
     * empty Wi-Fi list, and one CameraDevInfo shared with CameraMessageHandler, so fields that
     * parseWifiApList sets on it are visible through the handler too.
     */
    private IotcCameraConnAction(CameraModel cameraModel) {
        Timber.tag("IotcCameraConnAction").d("IotcCameraConnAction: 重新新建IotcCameraConnAction");

        this.cameraModel = cameraModel;
        this.tmpRect = new Rect();
        this.paint = new Paint();
        this.context = AppApplication.getInstance();
        // The callback returns false, so Handler's own handleMessage also runs after handleMessage
        // here.
        this.handler = new Handler(Looper.getMainLooper(), msg -> {
            handleMessage(msg);
            return false;
        });
        this.wifiApList = new ArrayList<>();
        if (devInfo == null) devInfo = new CameraDevInfo();

        this.cameraMessageHandler = new CameraMessageHandler();
        this.cameraMessageHandler.setDevInfo(devInfo);

        this.eventTypes = new HashSet<>();
    }

    public TutkCamera getCamera() {
        return camera;
    }

    public List<CameraConfig> getWifiApList() {
        return wifiApList;
    }

    /**
     * Lazily created with the application context; initForUI also creates it if absent.
     */
    public MonitorFrameLayout getMonitorLayout() {
        if (monitorLayout == null) {
            monitorLayout = new MonitorFrameLayout(context);
        }
        return monitorLayout;
    }

    /**
     * Only AlertMonitor and AlertHardMonitor receive the listener; a null surface or null listener
     * leaves everything unchanged.
     */
    public void setOnMonitorClickListener(MonitorClickListener monitorClickLst) {
        if (surfaceView != null) {
            if (monitorClickLst != null) {
                if (surfaceView instanceof AlertMonitor) {
                    ((AlertMonitor) surfaceView).SetOnMonitorClickListener(monitorClickLst);
                } else if (surfaceView instanceof AlertHardMonitor) {
                    ((AlertHardMonitor) surfaceView).SetOnMonitorClickListener(monitorClickLst);
                }
            }
        }
    }

    public void addEventListener(CameraEventListener cameraEventLst) {
        if (cameraMessageHandler != null)
            cameraMessageHandler.addListener(cameraEventLst);
    }

    public void removeEventListener(CameraEventListener cameraEventLst) {
        if (cameraMessageHandler != null)
            cameraMessageHandler.removeListener(cameraEventLst);
    }

    public void setControlStateListener(ControlStateListener controlStateListener) {
        this.controlStateListener = controlStateListener;
        if (cameraMessageHandler != null) {
            cameraMessageHandler.setStateListener(this.controlStateListener);
        }
    }

    /**
     * Only what == 1 is handled, the code receiveIOCtrlData uses, with the "iotcDataType" and
     * "data" keys it puts into the bundle.
     */
    private void handleMessage(Message msg) {

        switch (msg.what) {
            case 1:
                Bundle bundle = msg.getData();
                if (bundle != null) {
                    dispatchIOCtrl(bundle.getInt("iotcDataType"),
                            bundle.getByteArray("data"));
                }
                break;
        }
    }

    public CameraDevInfo getDevInfo() {
        return devInfo;
    }

    public CameraModel getCameraModel() {
        return cameraModel;
    }

    /**
     * Routes an IO-control reply by its type; types not listed go straight to
     * CameraMessageHandler, and the listed ones either replace or add to that forwarding.
     */
    private void dispatchIOCtrl(int what, byte[] data) {
        switch (what) {
            case 819:
                if (cameraMessageHandler != null) {
                    cameraMessageHandler.handleMessage(what, data);
                }
                if (toggleListener != null) {
                    // Reports true when the first byte is 0; the reply must hold at least one
                    // byte.
                    toggleListener.onToggle(data[0] == 0);
                }
                break;
            // The list is parsed before forwarding, so wifiApList and devInfo are already updated
            // when CameraMessageHandler gets the same bytes.
            case 833:
                parseWifiApList(data);
                if (cameraMessageHandler != null) {
                    cameraMessageHandler.handleMessage(what, data);
                }
                break;
            case 835:
                // Re-requests the AP list (type 832) 30 s later on the main handler; camera is
                // read when the delayed task runs, not now.
                if (handler != null) {
                    handler.postDelayed(() -> camera.sendIOCtrl(0, 832,
                            AVIOCTRLDEFs.SMsgAVIoctrlListWifiApReq.parseContent()),
                            30 * 1000);
                }
                break;
            case 837: {
                AVIOCTRLDEFs.SWifiAp.getTotalSize();
                if (data == null || data.length < 68) break;
                byte[] ssid = new byte[32];
                System.arraycopy(data, 0, ssid, 0, 32);
                byte status = data[67];
                break;
            }
            case 839: {
                AVIOCTRLDEFs.SWifiAp.getTotalSize();
                if (data == null || data.length < 100) break;
                byte[] ssid = new byte[32];
                System.arraycopy(data, 0, ssid, 0, 32);
                byte code = data[99];
                switch (code) {
                    case 0:
                        break;
                    case 1:
                    case 3:
                    case 4:
                    case 2:
                        break;
                }
                break;
            }
            case 897:
                if (cameraMessageHandler != null) {
                    cameraMessageHandler.handleMessage(what, data);
                }
                // Reads the fifth byte, so this reply must hold at least 5 bytes.
                if (data[4] == 0) {

                } else {

                }
                break;
            case 1089:
                // Like the 819 case, a first byte of 0 is reported as true, and an empty reply
                // cannot be read.
                if (playbackListener != null) {
                    playbackListener.onRecordChanged(data[0] == 0);
                }
                break;
            case 1091:
                if (playbackListener != null) {
                    playbackListener.onPlayChanged(data[0] == 0);
                }
                break;
            case 8191:
                handleEventReport(data);
                break;
            default:
                if (cameraMessageHandler != null) {
                    cameraMessageHandler.handleMessage(what, data);
                }
                break;
        }
    }

    /**
     * Reads the event record: bytes 0 to 7 are an STimeDay, the little-endian int at 12 is the
     * camera channel and the one at 16 the event type used for the title text. Records shorter
     * than 20 bytes are ignored and event types 4 and 6 get no notification. A notification is
     * shown only when the device's "move_listener_check_pref" preference is on. A device known to
     * DeviceInfoManager also gets a tap action to VideoPrePlayActivity and its own device name.
     */
    private void handleEventReport(byte[] data) {
        if (data == null || data.length < 20) return;

        int camChannel = Packet.byteArrayToInt_Little(data, 12);
        int channelId = Packet.byteArrayToInt_Little(data, 16);
        byte[] timeBuff = new byte[8];
        System.arraycopy(data, 0, timeBuff, 0, timeBuff.length);
        AVIOCTRLDEFs.STimeDay timeDay = new AVIOCTRLDEFs.STimeDay(timeBuff);

        String title = EventTypes.getEventTypeText(BaseContext.getContext(), channelId, false);

        Timber.d("IOTYPE_USER_IPCAM_EVENT_REPORT\t camChannel" + camChannel);
        if (channelId == 4 || channelId == 6) return;

        if (cameraModel != null && isMoveListenerEnabled(cameraModel.getDevUid())) {
            AppApplication application = AppApplication.getInstance();
            DeviceUUIDInfo smartHomeDevice = null;
            try {
                // A lookup failure leaves smartHomeDevice null, so the notification still shows,
                // with the model's name and no tap action.
                smartHomeDevice = application.getDeviceInfoManager().getDeviceUUIDInfo(cameraModel.getDevUid());
            } catch (Exception e) {
            }
            String name = cameraModel.getDevName();
            PendingIntent pendingIntent = null;
            if (smartHomeDevice != null && smartHomeDevice.deviceInfo != null) {
                // Prefers the most recently created activity as the context for the intent,
                // falling back to the base context.
                ActivityProvider provider = AppApplication.getInstance().lastCreatedActivity;

                Context context = BaseContext.getContext();
                if (provider != null && provider.getActivity() != null) {
                    context = provider.getActivity();
                }

                Intent videoPreview = new Intent(context,
                        VideoPrePlayActivity.class);
                videoPreview.putExtra("devUid", cameraModel.getDevUid());

                // With a fixed request code and FLAG_UPDATE_CURRENT, a later event reuses the same
                // PendingIntent and only replaces its extras, so a tap opens the latest event's
                // device.
                pendingIntent = PendingIntent.getActivity(context,
                        -1,
                        videoPreview,
                        PendingIntent.FLAG_UPDATE_CURRENT);

                name = smartHomeDevice.deviceInfo.deviceName();
            }

            // Uses fixed notification id 3001; the last argument carries the application and the
            // event's time into the notification builder.
            NotificationUtils.showNotification(3001, BaseContext.getContext(),
                    "Camera" + name,
                    "新进事件：" + title,
                    true,
                    pendingIntent,
                    CameraDayPlaybackAction.create(application, timeDay));
        }
    }

    /**
     * Fills the event notification: shown time from the event's STimeDay, sound and vibration by
     * the user's settings.
     */
    static void playbackDay(AppApplication application, AVIOCTRLDEFs.STimeDay timeDay, NotificationCompat.Builder builder) {
                        builder.setShowWhen(true);
                        // Sound and vibration are each added only when their stored flag equals 0;
                        // the default -1 leaves them off.
                        if (((Integer) SpUtils.get(application, "isSound", Integer.valueOf(-1))).intValue() == 0) {
                            String sound = (String) SpUtils.get(application, "noticeSound", "voicemail");
                            if (!TextUtils.isEmpty(sound)) {
                                // Stream type 2 is AudioManager.STREAM_RING; nothing is set when
                                // the stored sound name is empty.
                                builder.setSound(Uri.parse(application.getNoticeSoundUri(sound)), 2);
                            }
                        }
                        if (((Integer) SpUtils.get(application, "isShock", Integer.valueOf(-1))).intValue() == 0) {
                            // Alternating off and on durations: wait 100 ms, vibrate 400 ms, wait
                            // 100 ms, vibrate 400 ms.
                            builder.setVibrate(new long[]{100L, 400L, 100L, 400L});
                        }
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeZone(TimeZone.getDefault());
                        // The notification's time is the event's own timestamp, not the moment it
                        // is posted.
                        calendar.setTimeInMillis(timeDay.getTimeInMillis());
                        builder.setWhen(calendar.getTimeInMillis());
    }

    private boolean isMoveListenerEnabled(String devUid) {
        // Each device has its own preference file named from its uid; the switch defaults to off.
        String PREF_NAME = "iotc_set_" + devUid;
        return BaseContext.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean("move_listener_check_pref", false);
    }

    /**
     * Rebuilds wifiApList from a reply: a little-endian count at offset 0, then count records of
     * SWifiAp.getTotalSize() bytes starting at offset 4. Each record is a 32-byte SSID followed by
     * one byte each for type, channel, level and mode. With a record size of T, record 1 starts at
     * T + 4 and its mode byte is at T + 39. The list is cleared first, so a count of 0 or less, or
     * a reply shorter than 40 bytes (4 + 36 for one record), leaves it empty.
     */
    private void parseWifiApList(byte[] data) {
        int count = Packet.byteArrayToInt_Little(data, 0);
        int total = AVIOCTRLDEFs.SWifiAp.getTotalSize();
        wifiApList.clear();
        if (count > 0 && data.length >= 40) {
            for (int i = 0; i < count; i++) {
                int offset = i * total + 4;
                // Stops at the first record whose 36 bytes do not fit, so a count larger than the
                // data only yields the records present.
                if (offset < 0 || offset + 36 > data.length) break;
                byte[] ssid = new byte[32];
                System.arraycopy(data, i * total + 4, ssid, 0, ssid.length);
                byte type = data[i * total + 4 + 32];
                byte channel = data[i * total + 4 + 33];
                byte level = data[i * total + 4 + 34];
                byte mode = data[i * total + 4 + 35];
                CameraConfig config = new CameraConfig();
                config.setData(ssid);
                config.setType(type);
                config.setChannel(channel);
                config.setLevel(level);
                config.setMode(mode);
                // Entries whose channel byte is 1 are marked disabled, all others enabled.
                if (channel == 1) {
                    config.setEnabled(false);
                } else {
                    config.setEnabled(true);
                }
                wifiApList.add(config);

                // A mode byte of 1 marks the device as connected to that SSID; if several entries
                // have it, the last one wins, and nothing here clears an earlier value.
                if (mode == 1) {
                    devInfo.isConnect = true;
                    devInfo.connectSSID = CameraUtils.bytesToString(ssid);
                }
            }
        }
    }

    /**
     * Synchronized so two connects cannot build cameras at once. prepareCamera keeps the camera
     * when the session check gives 0 or -14, so a -14 here means the existing camera's session is
     * stale. Its disconnect then runs on an IO thread, and the result goes to PresenterConsumer on
     * the main thread. Any other code goes straight to initForUI.
     */
    @Override
    public synchronized void connect() {
        prepareCamera();
        if (camera != null) {
            int code = IOTCAPIs.IOTC_Session_Check(camera.getMSID(), this.sessionInfo);
            if (code == -14) {
                Observable.fromCallable(() -> getResult(this))
                        .compose(RxTasks.ioToMainTransformer())
                        .subscribe(PresenterConsumer.of(this),
                                Throwable::printStackTrace);

                Timber.tag("IotcCameraConnAction").d("code == IOTCAPIs.IOTC_ER_INVALID_SID");
            } else {
                initForUI();
            }
        }

    }

    /**
     * Prepares for showing video: installs the snapshot listener as primary listener, ensures the
     * layout exists, recreates the handler if release cleared it, and zeroes the stored size.
     */
    final void initForUI() {

        if (camera == null) {
            Timber.tag("IotcCameraConnAction").d("initForUI mCamera == null \t");
            return;
        }
        if (camera != null) {
            camera.setPrimaryListener(SnapshotListener.of(this));
        }
        if (monitorLayout == null) {
            monitorLayout = new MonitorFrameLayout(context);
        }
        // Zeroing the size makes the first decoded frame count as a size change, so frame
        // listeners hear onProgress again.
        videoWidth = 0;
        videoHeight = 0;
        if (handler == null)
            handler = new Handler(Looper.getMainLooper(), msg -> {
                handleMessage(msg);
                return false;
            });
    }

    /**
     * Builds a new TutkCamera from the model's uid, account and password unless the current one's
     * session check returns 0 or -14. It registers iotcListener on whichever camera results, on
     * every call.
     */
    public void prepareCamera() {
        CameraUtils.checkCameraModel(cameraModel);

        String uid = cameraModel.getDevUid();
        String devPwd = cameraModel.getViewPwdWithDef();
        String devId = cameraModel.getViewAccountWithDef();

        if (sessionInfo == null)
            sessionInfo = new St_SInfo();

        boolean force = false;

        if (camera != null) {
            int result = IOTCAPIs.IOTC_Session_Check(camera.getMSID(), sessionInfo);
            if (result == 0 || result == -14) {
                force = false;
            } else {
                force = true;
            }
        } else {
            force = true;
        }

        if (force) {
            camera = new TutkCamera(cameraModel.getDevName(), uid, devId, devPwd);
        }
        camera.registerIOTCListener(iotcListener);
    }

    final boolean isHardCodecEnabled() {
        return monitorLayout != null && monitorLayout.isHardCodec();
    }

    /**
     * Credentials are read on the calling thread; resolveStrings then connects and starts the
     * channel on an IO thread, and its result is dropped with only errors printed.
     * CameraUtils.allNull(cameraModel, camera) decides the early return.
     */
    @Override
    public void start() {
        if (CameraUtils.allNull(cameraModel, camera)) {
            return;
        }
        String uid = cameraModel.getDevUid();
        String pwd = cameraModel.getViewPwdWithDef();
        String user = cameraModel.getViewAccountWithDef();
        if (camera != null) {
            Observable.fromCallable(() -> resolveStrings(this, uid, pwd, user))
                    .compose(RxTasks.ioToMainTransformer())
                    .subscribe(result -> {
                            },
                            Throwable::printStackTrace);
        }
    }

    /**
     * Does nothing after release(); otherwise installs the reconnect action once as onStop and
     * stops, so the disconnect is followed by onStop.
     */
    @Override
    public void retry() {
        if (!retryDisabled) {
            if (onStop == null) {
                onStop = PresenterCallAction.of(this);
            }
            stop();
        }

    }

    /**
     * On the main thread the disconnect is sent to an IO thread with onStop run afterwards; on any
     * other thread it happens now, and onStop runs only if a camera was there.
     */
    @Override
    public void stop() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            release(true);
        } else {
            release(false);
        }
    }

    /**
     * Also drops the handler and its pending messages, so delayed AP-list requests are cancelled
     * and later IO-control replies reach only the event-report path.
     */
    public void release(boolean isMainThread) {
        videoWidth = 0;
        videoHeight = 0;

        if (eventTypes != null) {
            eventTypes.clear();
            eventTypes = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (isMainThread) {
            disconnectWithTimeout();
        } else {
            if (camera != null) {
                camera.disconnect();
                camera = null;
                if (onStop != null) {
                    onStop.call();
                }
            }
        }
    }

    /**
     * Emits one item on an IO thread and hands it to CameraIntegerConsumer, so a stop from the
     * main thread returns without waiting for the disconnect.
     */
    private synchronized void disconnectWithTimeout() {
        Observable.just(Integer.valueOf(1))
                .timeout(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(CameraIntegerConsumer.create(this), Throwable::printStackTrace);
    }

    /**
     * Runs on an IO thread through CameraIntegerHandler, handing it one item.
     */
    public void stopAllMedia() {
        Observable.just(Integer.valueOf(1))
                .subscribeOn(Schedulers.io())
                .subscribe(CameraIntegerHandler.create(this),
                        Throwable::printStackTrace);
    }

    /**
     * Re-registers iotcListener, which a pause unregisters, and zeroes the size so the next frame
     * is reported. It then polls every 250 ms on IO threads, starting at once. takeUntil passes on
     * the tick at which the clock is past pauseUntil and then completes, so with a deadline
     * already past the poll delivers one tick.
     */
    @Override
    public void resumePlay() {
        playing = true;
        paused = false;
        videoWidth = 0;
        videoHeight = 0;
        if (camera != null)
            camera.registerIOTCListener(iotcListener);

        Runnable runnable = CameraRefreshRunnable.create(this);

        Observable.interval(0, frameInterval, TimeUnit.MILLISECONDS)
                .takeUntil(tick -> System.currentTimeMillis() > pauseUntil)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(CameraRunnableLongAction.create(this, runnable),
                        Throwable::printStackTrace);
    }

    /**
     * Only blocks future retries; it does not disconnect or clear anything.
     */
    @Override
    public void release() {
        retryDisabled = true;
    }

    /**
     * 暂停
     */
    @Override
    public void pausePlay() {
        schedulePause();
    }

    /**
     * Moving pauseUntil 250 ms ahead ends resumePlay's polling at its next tick. A pending pause
     * is cancelled before the new one starts. The first step runs right away on subscription, then
     * after a 250 ms delay the second step stops audio and video. The subscriber finally sets
     * pauseUntil to the current time, which refreshCamera reads as "just paused".
     */
    private synchronized void schedulePause() {
        paused = true;
        playing = false;
        pauseUntil = System.currentTimeMillis() + frameInterval;
        RxTasks.unsubscribeQuietly(delaySubscription);
        delaySubscription = Observable.fromCallable(() -> computeResult(this))
                .delay(frameInterval, TimeUnit.MILLISECONDS)
                .map(result -> mapInteger(this, result))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(result -> {
                            pauseUntil = System.currentTimeMillis();
                        },
                        Throwable::printStackTrace);
    }

    /**
     * Cancels only the pending pause pipeline; frame and polling subscriptions are left running.
     */
    public void unsubscribe() {
        Timber.tag("IotcCameraConnAction").d(new StringBuilder().append("unSubscribeSomeAction  snid=\t")
                .append(cameraModel != null ? cameraModel.getDevUid() : "NULL").toString());
        RxTasks.unsubscribeQuietly(delaySubscription);
    }

    /**
     * The secondary listener is always set when a camera exists, but the snapshot file is
     * requested only with WRITE_EXTERNAL_STORAGE granted; with no model or no snapshot file
     * nothing happens.
     */
    final void snapshotToCache() {
        if (cameraModel != null) {
            File finalFile = MediaFiles.getSnapshotFile(cameraModel);
            if (finalFile != null) {
                if (snapshotListener == null) {
                    snapshotListener = new CameraSnapshotListener();
                }
                if (camera != null) {
                    camera.setSecondaryListener(snapshotListener);

                    boolean isGranted = android.support.v4.content.PermissionChecker.checkSelfPermission(context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED;

                    if (isGranted) {
                        camera.setSnapshot(context, finalFile.getPath());
                    }
                    Timber.tag("IotcCameraConnAction").d("snaptFileToCacheSd: 缓存预览图片");
                }
            }
        }
    }

    /**
     * The surface is kept below the window with a transparent format, and its creation callback
     * draws the cached snapshot as a placeholder before video arrives.
     */
    final void setupSurface() {
        if (monitorLayout != null) {
            surfaceView = monitorLayout.getMoniterSurfaceView();
            surfaceView.setZOrderOnTop(false);
            SurfaceHolder holder = surfaceView.getHolder();
            holder.setFormat(PixelFormat.TRANSPARENT);
            holder.addCallback(getSurfaceCallback());
        }
    }

    /**
     * One callback object is created and reused for every setupSurface call.
     */
    private SurfaceHolder.Callback getSurfaceCallback() {
        if (surfaceCallback == null) {
            surfaceCallback = new SurfaceLogCallback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    super.surfaceCreated(holder);
                    drawSurface(holder);
                }
            };
        }
        return surfaceCallback;
    }

    /**
     * The class lock only covers building and subscribing; CameraCleanupRunnable itself runs later
     * on an IO thread.
     */
    final void scheduleCleanup() {
        synchronized (IotcCameraConnAction.class) {
            Runnable runnable = CameraCleanupRunnable.create(this);
            Observable.just(Integer.valueOf(1))
                    .subscribeOn(Schedulers.io())
                    .subscribe(value -> runnable.run(),
                            Throwable::printStackTrace);
        }
    }

    /**
     * Sends four requests on channel 0: supported streams, device info, audio-out format and time
     * zone; their replies come back through receiveIOCtrlData.
     */
    final void sendInitCommands() {
        if (!CameraUtils.allNull(camera)) {
            camera.sendIOCtrl(0, 808,
                    AVIOCTRLDEFs.SMsgAVIoctrlGetSupportStreamReq.parseContent());
            camera.sendIOCtrl(0, 816,
                    AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoReq.parseContent());

            camera.sendIOCtrl(0, 810,
                    AVIOCTRLDEFs.SMsgAVIoctrlGetAudioOutFormatReq.parseContent());
            camera.sendIOCtrl(0, 928,
                    AVIOCTRLDEFs.SMsgAVIoctrlTimeZone.parseContent());

        }
    }

    /**
     * A cold Observable: each subscription decodes the cached snapshot file again through
     * CameraSubscribeAction.
     */
    public Observable<Bitmap> getSnapshotObservable() {
        return Observable.create(CameraSubscribeAction.create(this));
    }

    /*
     * The steps of connect, start, retry, pause and the other player calls, each on its own for
     * the callback classes of this package.
     */

    static boolean handleMessage(IotcCameraConnAction action, Message msg) {
        // Returns false like the handler callback in the constructor, so Handler's own
        // handleMessage still runs.
        action.handleMessage(msg);
        return false;
    }

    static boolean dispatchMessage(IotcCameraConnAction action, Message msg) {
        action.handleMessage(msg);
        return false;
    }

    /**
     * Asks the camera for its Wi-Fi AP list (832).
     */
    static void runTask(IotcCameraConnAction action) {
        // Needs a non-null camera; its reply (type 833) is parsed into wifiApList.
        action.camera.sendIOCtrl(0, 832, AVIOCTRLDEFs.SMsgAVIoctrlListWifiApReq.parseContent());
    }

    /**
     * Disconnects the old session of connect.
     */
    static Object getResult(IotcCameraConnAction action) {
        action.camera.disconnect();
        return 1;
    }

    static void handleResult(IotcCameraConnAction action, Object result) {
        // Rebuilds the camera if its session check now fails, registers the listener and prepares
        // the UI again.
        action.prepareCamera();
        action.initForUI();
    }

    static void onSnapshot(IotcCameraConnAction action) {
        // Tells every frame listener onSwitch(true); without listeners nothing happens.
        if (!CameraUtils.isListEmpty(action.frameListeners)) {
            for (StatusListener listener : action.frameListeners) {
                listener.onSwitch(true);
            }
        }
    }

    /**
     * Logs in and starts the channel of start.
     */
    static Object resolveStrings(IotcCameraConnAction action, String uid, String pwd, String user) {
        // connect uses the uid and password, then start opens the configured channel with account
        // and password; camera is read again in between in case another thread cleared it.
        action.camera.connect(uid, pwd);
        if (action.camera != null) {
            action.camera.start(action.channel, user, pwd);
        }
        return null;
    }

    static void forwardObject(Object result) {
    }

    /**
     * retry's reconnect, 20 ms later.
     */
    static void performAction(IotcCameraConnAction action) {
        // Defers the reconnect by 20 ms through CameraCallAction0.
        RxTasks.runDelayed(20L, CameraCallAction0.create(action));
    }

    /**
     * Reconnects with 250 ms pauses around connect, then counts the reconnect.
     */
    static void invokeCall(IotcCameraConnAction action) {
        // Blocks its thread for at least 500 ms in the two sleeps around connect, so it should not
        // run on the main thread.
        if (action.sessionInfo == null) {
            action.sessionInfo = new St_SInfo();
        }
        SystemClock.sleep(250L);
        action.connect();
        SystemClock.sleep(250L);
        // Play resumes only when it was running before, so a retry after a user pause stays
        // paused.
        if (!action.paused && action.playing) {
            action.resumePlay();
        }
        if (action.reconnectCount > 3) {
            action.reconnectCount = 3;
        } else {
            action.reconnectCount++;
        }
    }

    /**
     * The show step of resumePlay: checks the session, attaches the monitor and starts the video.
     */
    static void refreshCamera(IotcCameraConnAction action) {
        // Starts the video for one camera. The session check result picks the recovery: -12
        // re-inits TutkCamera; -23 restarts the channel and, with hard decoding, schedules a codec
        // reset; -14 restarts the channel and forces the 1 s wait. The monitor is then attached
        // and the show started with soft decoding unless hard decoding is on. A frame poll then
        // sends the init requests once video has a size. monitorLayout must already exist when
        // surfaceView is null.
        if (action.camera != null) {
            if (action.sessionInfo == null) {
                action.sessionInfo = new St_SInfo();
            }
            int code = IOTCAPIs.IOTC_Session_Check(action.camera.getMSID(), action.sessionInfo);
            if (code == -12) {
                TutkCamera.init();
            }
            if (code == -23) {
                action.start();
                if (action.isHardCodecEnabled()) {
                    action.scheduleCleanup();
                }
            }
            boolean invalidSession;
            if (code == -14) {
                action.start();
                invalidSession = true;
            } else {
                invalidSession = false;
            }
            if (action.surfaceView == null) {
                action.monitorLayout.setSupportHardCodec(action.isHardCodecEnabled());
                action.surfaceView = action.monitorLayout.getMoniterSurfaceView();
                action.setupSurface();
            }
            if (action.surfaceView instanceof IMonitor) {
                if (action.camera == null) {
                    // The camera may have been cleared by a disconnect since the check at the top,
                    // so it is rebuilt before attaching.
                    action.connect();
                }
                if (action.camera != null) {
                    IMonitor monitor = (IMonitor) action.surfaceView;
                    monitor.enableDither(action.camera.mEnableDither);
                    monitor.setMaxZoom(3.0F);
                    monitor.cleanFrameQueue();
                    monitor.attachCamera(action.camera, action.channel);
                    boolean hardCodec = action.isHardCodecEnabled();
                    try {
                        boolean softDecode = true;
                        if (hardCodec) {
                            softDecode = false;
                        }
                        // Waits 1 s when fastStart is on or the session was stale, or when the
                        // last pause ended under 250 ms ago; for example, a pause finished at t
                        // and a refresh at t + 100 ms also waits 1 s.
                        if (!action.fastStart && !invalidSession) {
                            // 刚暂停过则等待片刻再开始显示
                            if (System.currentTimeMillis() - action.pauseUntil < 250L) {
                                SystemClock.sleep(1000L);
                            }
                        } else {
                            SystemClock.sleep(1000L);
                        }
                        if (action.camera != null) {
                            action.camera.startShow(action.channel, true, softDecode);
                        }
                        RxTasks.unsubscribeQuietly(action.frameSubscription);
                        // Polls every 250 ms after 200 ms until one tick sees the stream not
                        // paused with a width above 0; that tick is still delivered, so acceptLong
                        // sends the init requests then. If frames first have a size by the 450 ms
                        // tick, that tick sends them and the poll ends.
                        action.frameSubscription = Observable.interval(200L, 250L, TimeUnit.MILLISECONDS, Schedulers.io())
                                .takeUntil(tick -> transformLong(action, tick))
                                .subscribe(tick -> acceptLong(action, tick), Throwable::printStackTrace);
                    } catch (Exception e) {
                        Timber.tag("IotcCameraConnAction").e(e, e.getMessage());
                    }
                }
            }
        }
    }

    static void acceptInteger(IotcCameraConnAction action, Integer value) {
        // onStop runs even when no camera was left to disconnect.
        if (action.camera != null) {
            action.camera.disconnect();
            action.camera = null;
        }
        if (action.onStop != null) {
            action.onStop.call();
        }
    }

    static void handleInteger(IotcCameraConnAction action, Integer value) {
        // Stops recording, listening, speaking and showing on the channel; the handler is dropped
        // only when a camera exists.
        if (action.camera != null) {
            action.camera.stopRecording();
            action.camera.stopListening(action.channel);
            action.camera.stopSpeaking(action.channel);
            action.camera.stopShow(action.channel);
            if (action.handler != null) {
                action.handler.removeCallbacksAndMessages(null);
                action.handler = null;
            }
        }
    }

    static Boolean transformLong(IotcCameraConnAction action, Long tick) {
        // Stop condition for refreshCamera's frame poll.
        return !action.paused && action.videoWidth > 0;
    }

    static void acceptLong(IotcCameraConnAction action, Long tick) {
        // Sends the init requests only while playing and after a frame has given the video a
        // width.
        if (action.playing && action.videoWidth > 0) {
            action.sendInitCommands();
        }
    }

    static Boolean mapLong(IotcCameraConnAction action, Long tick) {
        // True once the pause deadline has passed.
        return System.currentTimeMillis() > action.pauseUntil;
    }

    static void runWithLong(IotcCameraConnAction action, Runnable task, Long tick) {
        // Runs the task only for ticks after the pause deadline.
        if (System.currentTimeMillis() > action.pauseUntil) {
            task.run();
        }
    }

    /**
     * First step of a pause: the listener goes, the view is detached and a snapshot taken.
     */
    static Integer computeResult(IotcCameraConnAction action) {
        Integer result;
        // Without a camera the step yields -1, which the next step passes through as -1.
        if (action.camera == null) {
            result = -1;
        } else {
            // Unregistering the listener silences status and frame callbacks during the pause
            // until resumePlay registers it again; the last frame is then saved as the cached
            // snapshot.
            action.camera.unregisterIOTCListener(action.iotcListener);
            if (action.surfaceView instanceof IMonitor) {
                ((IMonitor) action.surfaceView).deattachCamera();
            }
            action.snapshotToCache();
            result = 1;
        }
        return result;
    }

    /**
     * Second step of a pause: audio and video stop.
     */
    static Integer mapInteger(IotcCameraConnAction action, Integer result) {
        Integer next;
        // Only a 1 from the first step leads to stopping audio and video; -1 is passed through.
        if (result.intValue() == 1) {
            if (action.camera == null) {
                next = -1;
            } else {
                // Clears the secondary listener that snapshotToCache installed in the first step.
                action.camera.setSecondaryListener(null);
                action.camera.stopListening(action.channel);
                action.camera.stopShow(action.channel);
                next = 1;
            }
        } else {
            next = -1;
        }
        return next;
    }

    static void setIntegerValue(IotcCameraConnAction action, Integer result) {
        // Marks the pause as finished now, which makes a refresh within the next 250 ms wait 1 s.
        action.pauseUntil = System.currentTimeMillis();
    }

    static void cleanup(IotcCameraConnAction action) {
        // Only hard-decoding monitors have a codec to reset; other surfaces are left alone.
        if (action.surfaceView instanceof AlertHardMonitor) {
            ((AlertHardMonitor) action.surfaceView).resetCodec();
        }
    }

    static void runCallback(Runnable task, Integer value) {
        task.run();
    }

    static void subscribe(IotcCameraConnAction action, rx.Subscriber<? super Bitmap> subscriber) {
        // Decodes the cached snapshot sampled to the screen width and 210 dp high; the file must
        // be non-null, and a null or recycled bitmap is reported through onError.
        File file = MediaFiles.getSnapshotFile(action.cameraModel);
        int width = DisplayUtils.getScreenWidth();
        int height = DensityUtils.dp2px(BaseContext.getContext(), 210.0F);
        Bitmap bitmap = BitmapUtils.decodeSampledFile(file.getPath(), width, height);
        if (bitmap != null && !bitmap.isRecycled()) {
            subscriber.onNext(bitmap);
            subscriber.onCompleted();
        } else {
            subscriber.onError(new IllegalArgumentException("mBitmap == null || mBitmap.isRecycled"));
        }
    }

    /**
     * Clears the surface to transparent and, when VideoAlertManager.isSameDevice agrees for this
     * uid, draws the cached snapshot stretched over it. Nothing is drawn when cameraModel is null.
     */
    private void drawSurface(SurfaceHolder holder) {
        final Object[] holds = {cameraModel};
        if (!CameraUtils.allNull(holds)) {

            synchronized (drawLock) {
                int saveCount = 0;
                Canvas canvas = holder.lockCanvas();
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                saveCount = canvas.saveLayer(0,
                        0,
                        canvas.getWidth(),
                        canvas.getHeight(),
                        paint,
                        Canvas.MATRIX_SAVE_FLAG |
                                Canvas.CLIP_SAVE_FLAG |
                                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                                Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                                Canvas.CLIP_TO_LAYER_SAVE_FLAG);
                paint.setTextAlign(Paint.Align.CENTER);
                File finalFile = MediaFiles.getSnapshotFile(cameraModel);
                int width = canvas.getWidth();
                int height = canvas.getHeight();

                if (VideoAlertManager.getInstance2().isSameDevice(cameraModel.getDevUid())) {
                    Bitmap bitmap = BitmapUtils.decodeSampledFile(finalFile.getPath(), width, height);
                    if (bitmap != null) {
                        canvas.drawBitmap(bitmap, null, new RectF(0, 0, width, height), paint);

                        if (!bitmap.isRecycled()) {
                            // The bitmap has already been drawn into the canvas, so it is recycled
                            // before posting.
                            bitmap.recycle();
                        }
                    }
                }
                // Restores to the count saveLayer returned, which also merges the layer back
                // before the canvas is posted.
                canvas.restoreToCount(saveCount);
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }


    /**
     * Records the status and, only when frame listeners exist, maps it to a state code: 2 gives 3,
     * 1 gives 1 and 3 gives 2; 2 and 1 also clear the history. 5 gives 7, and 8, 6 and 4 give 4, 5
     * and 6 unless 5 was seen since the last clear, in which case they give 7; for statuses 5 then
     * 8 listeners get 7 and 7. Other values dispatch nothing. Without listeners the history grows
     * and is never cleared here.
     */
    private void onStatusChanged(int status) {
        if (eventTypes == null) eventTypes = new HashSet<Integer>();
        eventTypes.add(status);
        // isOnline requires this to be 2, so any other status makes the channel read as not
        // ready.
        this.lastSessionStatus = status;
        if (!CameraUtils.isListEmpty(frameListeners)) {
            if (status == 2) {
                dispatchState(3);
                eventTypes.clear();
            } else if (status == 1) {
                eventTypes.clear();
                dispatchState(1);
            } else if (status == 8) {
                if (eventTypes.contains(5)) {
                    dispatchState(7);
                } else {
                    dispatchState(4);
                }
            } else if (status == 6) {
                if (eventTypes.contains(5)) {
                    dispatchState(7);
                } else {
                    dispatchState(5);
                }
            } else if (status == 4) {
                if (eventTypes.contains(5)) {
                    dispatchState(7);
                } else {
                    dispatchState(6);
                }
            } else if (status == 5) {
                dispatchState(7);
            } else if (status == 3) {
                dispatchState(2);
            }

        }
    }

    /**
     * Each listener gets the device uid with the state code; cameraModel must be non-null while
     * listeners exist.
     */
    private void dispatchState(int stateCode) {
        synchronized (lock) {
            if (!CameraUtils.isListEmpty(frameListeners)) {
                for (StatusListener listener : frameListeners) {
                    listener.onFileEvent(cameraModel.getDevUid(), stateCode);
                }
            }
        }
    }

    /**
     * Online needs a connected channel and a last status of 2, and, since iotcListener is an
     * IOTCameraListener, a stream that is not low quality.
     */
    @Override
    public boolean isOnline() {
        boolean isReady = camera != null && camera.isChannelConnected(channel);
        isReady = isReady && lastSessionStatus == 2;
        return iotcListener instanceof IOTCameraListener ? isReady && !((IOTCameraListener) iotcListener).isLowQuality() : isReady;
    }

    /**
     * True while the stream arrives too slowly, as measured by the IOTC listener.
     */
    public boolean isLowQuality() {
        return iotcListener instanceof IOTCameraListener && ((IOTCameraListener) iotcListener).isLowQuality();
    }

    /**
     * Not muted switches from listening to speaking; muted stops both; the camera must be set.
     */
    public void setMuted(boolean muted) {
        if (!muted) {
            camera.stopListening(channel);
            camera.startSpeaking(channel);
        } else {
            camera.stopListening(channel);
            camera.stopSpeaking(channel);
        }
    }

    /**
     * Does nothing unless the channel is connected; starting always stops the current recording
     * first, so it restarts into the new file.
     */
    public void toggleRecording(boolean isRecording, String recordFileName,
                                int videoWidth, int videoHeight) {
        if (camera.isChannelConnected(channel)) {
            if (isRecording) {
                camera.stopRecording();
                camera.startRecording(recordFileName);
            } else {
                camera.stopRecording();
            }
        }
    }

    /**
     * false starts listening and stops speaking; true stops both.
     */
    public void setListening(boolean draw) {
        if (camera != null) {
            if (!draw) {
                camera.stopSpeaking(channel);
                camera.startListening(channel, true);
            } else {
                camera.stopListening(channel);
                camera.stopSpeaking(channel);
            }
        }
    }

    /**
     * Re-registers the listener first so the replies to the seven requests reach it even after a
     * pause unregistered it.
     */
    public void requestAllInfo() {
        if (camera != null) {
            camera.registerIOTCListener(iotcListener);
            camera.requestEnvironment();
            camera.requestMotionDetectConfig();
            camera.requestDeviceInfo();
            camera.requestMotionDetect();
            camera.requestStorageFormat();
            camera.requestExtStorageFormat();
            camera.requestWifiApList();
        }
    }

    /**
     * Works only with a surface present and isOnline true. Codes 4, 6, 8 and 2 send PTZ commands
     * with first bytes 3, 6, 1 and 2. Code 5 and any other value send nothing.
     */
    public void ptzControl(int code) {
        if (surfaceView != null && isOnline()) {
            if (code != 5) {
                if (code == 4) {
                    camera.sendIOCtrl(channel, 4097, AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent((byte) 3, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
                } else if (code == 6) {
                    camera.sendIOCtrl(channel, 4097, AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent((byte) 6, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
                } else if (code == 8) {
                    camera.sendIOCtrl(channel, 4097, AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent((byte) 1, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
                } else if (code == 2) {
                    camera.sendIOCtrl(channel, 4097, AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent((byte) 2, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
                }
            }
        }
    }

    public void ptzReset() {
        if (camera != null) {
            // Same PTZ request as ptzControl, with 20 as the command byte.
            camera.sendIOCtrl(channel, 4097, AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent((byte) 20, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
        }
    }

    public void ptzStop() {
        if (camera != null) {
            // PTZ request with command byte 0 and all other fields 0.
            camera.sendIOCtrl(channel, 4097, AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent((byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
        }
    }

    public void formatExtStorage() {
        if (camera != null) {
            // Format request with argument 0 on channel 0.
            camera.sendIOCtrl(0, 896, AVIOCTRLDEFs.SMsgAVIoctrlFormatExtStorageReq.parseContent(0));
        }
    }

    public void setEnvironment(int select) {
        if (camera != null) {
            // select is cast to a byte, so values above 127 wrap, for example 200 becomes -56.
            camera.sendIOCtrl(0,
                    864,
                    AVIOCTRLDEFs.SMsgAVIoctrlSetEnvironmentReq.parseContent(channel, (byte) select));
        }
    }

    public void setMotionDetect(int useStandard) {
        // No camera null check; the channel goes in the payload while the first argument is 0.
        camera.sendIOCtrl(0,
                804,
                AVIOCTRLDEFs.SMsgAVIoctrlSetMotionDetectReq.parseContent(channel, useStandard));
    }

    public void setRecord(int record) {
        // As in setMotionDetect, the camera must be set.
        camera.sendIOCtrl(0,
                784,
                AVIOCTRLDEFs.SMsgAVIoctrlSetRecordReq.parseContent(channel, record));
    }

    public void setPassword(String oldPwd, String newPwd, SingleToggleListener l) {
        // The listener is kept until replaced and is called by dispatchIOCtrl when an IO-control
        // reply of type 819 arrives.
        this.toggleListener = l;
        camera.sendIOCtrl(0, 818,
                AVIOCTRLDEFs.SMsgAVIoctrlSetPasswdReq.parseContent(oldPwd, newPwd));
    }

    public void setWifiAp(CameraConfig conf) {
        if (conf != null) {
            // SSID, mode and encryption type come from the SWifiAp built from conf; the password
            // is conf.getTitle() in the platform's default charset; a null conf or camera sends
            // nothing.
            AVIOCTRLDEFs.SWifiAp info = new AVIOCTRLDEFs.SWifiAp(conf.getData(),
                    conf.getType(), conf.getChannel(), conf.getLevel(), conf.getMode());
            if (camera != null) {
                camera.sendIOCtrl(0, 834,
                        AVIOCTRLDEFs.SMsgAVIoctrlSetWifiReq.parseContent(info.ssid, conf.getTitle().getBytes(),
                                info.mode, info.enctype));
            }
        }
    }

    public void setMainStream(int stream) {
        if (camera != null) {
            // stream is cast to a byte, as are the sub-stream values below.
            camera.sendIOCtrl(0, 800,
                    AVIOCTRLDEFs.SMsgAVIoctrlSetStreamCtrlReq.parseContent(channel, (byte) stream));
        }
    }

    public void setSubStream(int stream) {
        if (camera != null) {
            camera.sendIOCtrl(0, 880,
                    AVIOCTRLDEFs.SMsgAVIoctrlSetStreamCtrlReq.parseContent(channel, (byte) stream));
        }
    }

    public void setPreset(int index) {
        if (camera != null) {
            // Preset index goes in the payload on channel 0.
            camera.sendIOCtrl(0, 1088,
                    AVIOCTRLDEFs.SMsgAVIoctrlSetPresetReq.parseContent(channel, index));
        }
    }

    public void getPreset(int index) {
        if (camera != null) {
            camera.sendIOCtrl(0, 1090,
                    AVIOCTRLDEFs.SMsgAVIoctrlGetPresetReq.parseContent(channel, index));
        }
    }

    public void addFrameListener(StatusListener listener) {
        // Created on first use; a listener already present is not added twice.
        if (frameListeners == null) {
            frameListeners = new CopyOnWriteArrayList<>();
        }
        if (!frameListeners.contains(listener)) {
            frameListeners.add(listener);
        }
    }

    /**
     * Removing an absent listener, or any listener before the first add, does nothing.
     */
    public void removeFrameListener(StatusListener listener) {
        if (frameListeners != null) {
            if (frameListeners.contains(listener)) {
                frameListeners.remove(listener);
            }
        }
    }

    public void setPlaybackListener(PlaybackListener listener) {
        this.playbackListener = listener;
    }


    public void setReconnectCount(int count) {
        this.reconnectCount = count;
    }

    public CameraMessageHandler getCameraMessageHandler() {
        return cameraMessageHandler;
    }

    public int getLastSessionStatus() {
        return lastSessionStatus;
    }

    /**
     * Every override calls super first, so the IOTCameraListener base keeps its own bookkeeping,
     * such as the low-quality measure, before this class reacts.
     */
    IRegisterIOTCListener iotcListener = new IOTCameraListener() {

        @Override
        public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
            super.receiveChannelInfo(camera, avChannel, resultCode);

            // While already online with getRecvFrmPreSec() above 5, a channel result other than 2
            // is recorded as 2, so a stream that is still flowing is not demoted; for example
            // online at 12 with result 8 records 2.
            if (IotcCameraConnAction.this.isOnline() && camera.getRecvFrmPreSec() > 5 && resultCode != 2) {
                IotcCameraConnAction.this.onStatusChanged(2);
                Timber.tag("IOTCamera").d("收到错误的channel信息");
            } else {
                IotcCameraConnAction.this.onStatusChanged(resultCode);
            }
        }

        @Override
        public void receiveSessionInfo(Camera mCamera, int resultCode) {
            super.receiveSessionInfo(mCamera, resultCode);
            // Every session result is recorded first; only results other than 2 are considered for
            // a retry.
            IotcCameraConnAction.this.onStatusChanged(resultCode);

            if (resultCode != 2) {
                // Results 8 and 3 retry at once, 6 only when not online, 4 like 8 and 3; each
                // needs reconnectCount at most 3 and a visible surface.
                boolean isReset = resultCode == 8 || resultCode == 3;

                if (isReset) {
                    if (reconnectCount <= 3) {
                        if (IotcCameraConnAction.this.surfaceView != null && surfaceView.getVisibility() == View.VISIBLE) {
                            Timber.tag("IOTCamera").d("receiveSessionInfo: 连接失败 #  执行重连");
                            IotcCameraConnAction.this.retry();
                        }
                    }
                } else if (resultCode == 6) {
                    if (!IotcCameraConnAction.this.isOnline()) {
                        if (reconnectCount <= 3) {
                            if (IotcCameraConnAction.this.surfaceView != null && surfaceView.getVisibility() == View.VISIBLE) {
                                Timber.tag("IOTCamera").d("receiveSessionInfo: 超时#  执行重连");
                                IotcCameraConnAction.this.retry();
                            }
                        }
                    }
                } else if (resultCode == 4) {
                    if (reconnectCount <= 3) {
                        if (IotcCameraConnAction.this.surfaceView != null && surfaceView.getVisibility() == View.VISIBLE) {
                            Timber.tag("IOTCamera").d("receiveSessionInfo: 未知设备#  执行重连");
                            IotcCameraConnAction.this.retry();
                        }
                    }
                }
            }
        }

        @Override
        public void receiveFrameData(final Camera camera, final int avChannel, Bitmap bmp) {
            super.receiveFrameData(camera, avChannel, bmp);
            if (bmp != null) {
                int w = bmp.getWidth();
                int h = bmp.getHeight();

                // The stored size changes only when both width and height differ; a frame that
                // keeps the width, say 1280 x 720 becoming 1280 x 960, is not reported, while the
                // first frame after a reset to 0 x 0 always is.
                if (w != videoWidth && h != videoHeight) {
                    videoWidth = w;
                    videoHeight = h;
                    if (!CameraUtils.isListEmpty(frameListeners)) {
                        Iterator<StatusListener> itr = frameListeners.iterator();
                        while (itr.hasNext()) {
                            StatusListener l = itr.next();
                            l.onProgress(videoWidth, videoHeight);
                        }
                    }
                }
            }
        }

        @Override
        public void receiveFrameDataForMediaCodec(com.tutk.IOTC.Camera camera, int avChannel, byte[] buf, int length, int frameSize, byte[] array, boolean reset, int key) {
            super.receiveFrameDataForMediaCodec(camera, avChannel, buf, length, frameSize, array, reset, key);

            // With hard decoding the size is read from the AlertHardMonitor, not from a bitmap;
            // other surfaces are ignored here.
            if (surfaceView instanceof AlertHardMonitor) {
                AlertHardMonitor alertHardMonitor = (AlertHardMonitor) surfaceView;
                int w = alertHardMonitor.getVideoWidth();
                int h = alertHardMonitor.getVideoHeight();

                // Same both-dimensions rule as the bitmap path.
                if (w != videoWidth && h != videoHeight) {
                    videoWidth = w;
                    videoHeight = h;
                    if (!CameraUtils.isListEmpty(frameListeners)) {
                        Iterator<StatusListener> itr = frameListeners.iterator();
                        while (itr.hasNext()) {
                            StatusListener l = itr.next();
                            l.onProgress(videoWidth, videoHeight);
                        }
                    }
                }
            }
        }

        @Override
        public void receiveIOCtrlData(final Camera camera,
                                      final int avChannel,
                                      final int avIOCtrlMsgType,
                                      byte[] data) {
            super.receiveIOCtrlData(camera, avChannel, avIOCtrlMsgType, data);
            Timber.tag("IOTCamera").d("IotcCameraConnAction.receiveIOCtrlData##\treceiveIOCtrlData");

            // Copies type and data into a bundle and posts message 1 to the main handler, so
            // dispatchIOCtrl always runs on the main thread.
            if (handler != null) {
                BundleUtils.Builder builder = new BundleUtils.Builder();
                builder.putInt2("iotcDataType", Integer.valueOf(avIOCtrlMsgType));
                builder.putByteArray2("data", data);
                Message msg = handler.obtainMessage(1);
                msg.setData(builder.getBundle());
                msg.sendToTarget();
            } else {
                // With no handler only event reports are handled, directly on this callback's
                // thread; other replies are dropped.
                if (avIOCtrlMsgType == 8191) {
                    IotcCameraConnAction.this.handleEventReport(data);
                }
            }
        }

    };
}
