/*
 * Manages one floating overlay window that shows a camera's video view above other apps, plus
 * helpers that check and request the overlay permission. The object is a single instance used on
 * the main thread. Callers set the content view and player with setContent, the calling activity
 * with setActivity, and an optional aspect ratio. They then call showDelayed, which posts a
 * runnable that adds the shared alertLayout to the WindowManager and places it. hide and dismiss
 * tear the window down, and a posted runnable removes the view. Shared state such as cameraModel,
 * player and layoutParams lasts across showings.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.alert;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.AppOpsManagerCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.util.os.AndroidVersion;
import com.brirebex.smarthome.base.util2.DensityUtils;
import com.brirebex.smarthome.base.util2.DisplayUtils;
import com.brirebex.smarthome.base.util2.ToastUtils;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.VideoPlayActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.callback.CameraActionCallback;
import com.brirebex.smarthome.wifiapp.smartcamera.control.ScreenStateMonitor;
import com.brirebex.smarthome.wifiapp.smartcamera.event.FloatingTouchListener;
import com.brirebex.smarthome.wifiapp.smartcamera.iotc.MonitorFrameLayout;
import com.brirebex.smarthome.wifiapp.smartcamera.iotc.TutkCamera;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.util.CameraUtils;
import com.brirebex.smarthome.wifiapp.smartcamera.util.RomUtils;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsCameraConnAction;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.YooseeCameraController;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * 视频弹窗管理器
 */
public class VideoAlertManager
{
    /**
     * Volatile so the double-checked lock in getInstance2 never publishes a half-built instance;
     * it is created once and never cleared.
     */
    private static volatile VideoAlertManager instance;

    /**
     * Throws RuntimeException when called off the main thread, before any instance exists; the
     * first call also runs the constructor, which builds the window views.
     */
    public static VideoAlertManager getInstance2()
    {
        if (Thread.currentThread() != Looper.getMainLooper().getThread())
        {
            throw new RuntimeException("getInstance() method is not running on main Thread.");
        }
        if (instance == null)
        {
            synchronized (VideoAlertManager.class)
            {
                if (instance == null)
                {
                    instance = new VideoAlertManager();
                }
            }
        }
        return instance;
    }

    /**
     * Inflated once in initViews and kept GONE until shown; its visibility is the flag that
     * isShowing, the handler and hide read to mean the window is up.
     */
    RelativeLayout alertLayout;
    /**
     * Created lazily in attachTouchListener and stopped and cleared by the posted part of hide, so
     * each showing gets a new listener.
     */
    FloatingTouchListener touchListener;
    /**
     * Weak so the long-lived manager does not hold the activity; every hide call clears it.
     */
    WeakReference<Activity> activityRef;

    private View exitView;
    View contentView;
    private View emptyView;

    /**
     * Replaced only through setContent with a non-null player while not showing; hide(true) stops
     * and releases it.
     */
    private CameraActionCallback player;
    private ScreenStateMonitor.ScreenListener stateListener;
    CameraModel cameraModel;//当前弹窗的设备
    Handler handler;

    WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;
    /**
     * -1 keeps the 16:9 height from setupWindow; a positive value recomputes the height from the
     * width when the window is next shown.
     */
    float aspectRatio = -1;
    private Context context;//全局变量，不用于弹窗的显示

    /**
     * mini窗口显示区域与边页的距离
     */
    final float margin = 16f;

    /**
     * Messages posted to this main-looper handler are dropped while the window is missing or not
     * visible.
     */
    private VideoAlertManager()
    {
        AppApplication application = AppApplication.getInstance();
        handler = new Handler(Looper.getMainLooper())
        {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                if (alertLayout == null || alertLayout.getVisibility() != View.VISIBLE)
                {
                    return;
                }
                handleAlertMessage(msg);
            }
        };
        TutkCamera.init();
        context = application;
        // Must come after context is assigned, because initViews inflates the layout with that
        // context.
        setupWindow();
    }

    /**
     * 窗口宽高比
     * <p>
     * 通过宽度数值计算高度数值，16:9
     */
    public VideoAlertManager setAspectRatio(float aspectRatio)
    {
        // Only takes effect at the next showDelayed; a window that is already added keeps its
        // size.
        this.aspectRatio = aspectRatio;
        return this;
    }

    /**
     * 弹窗容器
     */
    public RelativeLayout getAlertLayout()
    {
        return alertLayout;
    }

    public CameraModel getCameraModel()
    {
        return cameraModel;
    }

    /**
     * False while nothing is shown, because hide sets cameraModel to null; TextUtils.equals treats
     * two nulls as equal, so a null uid matches a model whose uid is null.
     */
    public boolean isSameDevice(String uid)
    {
        CameraModel model = getCameraModel();
        return model != null && TextUtils.equals(uid, model.getDevUid());
    }

    public CameraActionCallback getPlayer()
    {
        return player;
    }

    public Handler getHandler()
    {
        return handler;
    }

    void handleAlertMessage(Message msg)
    {
        switch (msg.what)
        {
            case 1:
                break;
        }
    }

    /**
     * 初始化弹窗View
     */
    @SuppressLint("InflateParams")
    private void initViews()
    {
        // Inflate only once; later setupWindow calls reuse the same views and listeners.
        if (alertLayout == null)
        {
            // No parent is given, so the root's size comes from layoutParams when it is added to
            // the WindowManager.
            alertLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.activity_video_alert, null, false);
            exitView = alertLayout.findViewById(R.id.exitV);
            // Starts hidden so isShowing is false until showDelayed makes it visible.
            alertLayout.setVisibility(View.GONE);
            exitView.setOnClickListener(closeListener);
            emptyView = alertLayout.findViewById(R.id.emptyView);
        }
    }

    /**
     * Can run more than once: views and layoutParams are built only the first time, while
     * windowManager is fetched again and the touch listener is re-attached every time.
     */
    public void setupWindow()
    {
        AppApplication application = AppApplication.getInstance();
        windowManager = (WindowManager) application.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        // 初始化并配置弹窗容器，弹窗布局
        initViews();

        if (layoutParams == null)
        {
            layoutParams = new WindowManager.LayoutParams();
            // Window type is chosen by API level: TYPE_SYSTEM_ALERT from M up, TYPE_TOAST from
            // KitKat, TYPE_PHONE on older releases.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
            {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
            {
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            } else
            {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            // Not focusable, so key input stays with the app below and touches outside the window
            // pass through to the windows behind it.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            // Top-left gravity makes x and y plain offsets from the screen's top-left corner,
            // which centerWindow and moveWindow rely on.
            layoutParams.gravity = Gravity.START | Gravity.TOP;
            layoutParams.format = PixelFormat.RGBA_8888;
            // Example: a 1080px wide screen with a 3x density gives a 48px margin on each side, so
            // width is 984 and height is 984*9/16 = 553.
            int width = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(application, margin) * 2;
            layoutParams.width = width;
            layoutParams.height = (int) (width * 9f / 16f);
        }
        attachTouchListener();
    }

    /**
     * 单击或移动弹窗没有配置监听器则自动配置监听器
     */
    private void attachTouchListener()
    {
        // Does nothing while CameraUtils.isWindowInvalid reports that the layout, manager or
        // params cannot be used.
        if (CameraUtils.isWindowInvalid(alertLayout, windowManager, layoutParams))
        {
            return;
        }

        if (touchListener == null)
        {

            touchListener = new FloatingTouchListener(alertLayout, windowManager, layoutParams);
        }
        // The listener is hooked in according to device type. 1001 uses the content view only when
        // it is a MonitorFrameLayout. 1003 and 1002 cast the player, so the player must be of the
        // matching class. Other types get no hook, and so does a null cameraModel, as in the
        // constructor's first call.
        if (cameraModel != null)
        {
            switch (cameraModel.getDevType())
            {
                case 1001:
                    if (contentView != null && contentView instanceof MonitorFrameLayout)
                    {
                        ((MonitorFrameLayout) contentView).setExtraTouchListener(touchListener);
                    }
                    break;
                case 1003:
                    ((YsCameraConnAction) player).setEventListener(touchListener);
                    break;
                case 1002:
                    ((YooseeCameraController) player).setTouchListener(touchListener);
                    break;
            }
        }
    }

    /**
     * 弹窗居中并可见
     */
    private void centerWindow()
    {
        // Example: screen 1080x1920, navigation bar 120, window 984x553 gives x = (1080-984)/2 =
        // 48 and y = (1920-553-120)/2 = 623.
        int width = layoutParams.width;
        int height = layoutParams.height;
        if (width <= 0 || height <= 0)
        {
            return;
        }

        int screenWidth = DisplayUtils.getScreenWidth();
        int screenHeight = DisplayUtils.getScreenHeight();
        layoutParams.x = (screenWidth - width) / 2;
        layoutParams.y = (screenHeight - height - DisplayUtils.getNavigationBarHeight()) / 2;
        // The position is still stored when the window cannot be updated, so the next addView uses
        // it.
        if (windowManager == null || alertLayout == null)
        {
            return;
        }
        windowManager.updateViewLayout(alertLayout, layoutParams);
    }

    private void moveWindow(int x, int y)
    {
        if (CameraUtils.isLayoutInvalid(alertLayout, layoutParams))
        {
            return;
        }
        // Negative coordinates are ignored and the window keeps its earlier position; (0,0) is the
        // top-left corner.
        if (x < 0 || y < 0)
        {
            return;
        }
        int width = layoutParams.width;
        int height = layoutParams.height;
        if (width <= 0 || height <= 0)
        {
            return;
        }
        layoutParams.x = x;
        layoutParams.y = y;
        windowManager.updateViewLayout(alertLayout, layoutParams);
    }

    /**
     * Ignored while the window is visible, so the view and player under a shown window cannot be
     * swapped; a null player keeps the earlier one.
     */
    public VideoAlertManager setContent(View contentView, CameraActionCallback player)
    {
        if (!isShowing())
        {
            this.contentView = contentView;
            if (player != null)
            {
                this.player = player;
            }
        }
        return this;
    }

    public VideoAlertManager setActivity(Activity activity)
    {
        activityRef = new WeakReference<>(activity);
        return this;
    }

    /**
     * Nothing is posted for a null model. A show still pending is cancelled by hide, because hide
     * removes every callback on the handler.
     */
    public void showDelayed(final CameraModel model, long time, TimeUnit unit, final Bundle options)
    {
        if (model == null) return;

        long delayMillis = unit.toMillis(time);
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // While showing, the window keeps its device, as setContent() keeps its content and
                // player.
                if (alertLayout != null && alertLayout.getVisibility() == View.VISIBLE)
                {
                    return;
                }
                // Set before any setup so that attachTouchListener can read the device type.
                cameraModel = model;
                if (alertLayout == null)
                {
                    setupWindow();
                }

                if (windowManager != null)
                {
                    // Made visible before addView, so that if adding fails, hide(false) passes its
                    // visibility check and carries out the teardown.
                    alertLayout.setVisibility(View.VISIBLE);
                    if (alertLayout.getParent() != null)
                    {
                        // The WindowManager rejects a view that is already added, so any earlier
                        // attachment is removed first.
                        windowManager.removeView(alertLayout);
                    }
                    if (aspectRatio > 0)
                    {
                        // Example: width 984 with ratio 1.5 gives 656.0, and adding .5 before
                        // truncating rounds it to 656.
                        float height = layoutParams.width / aspectRatio;
                        if (height > 0)
                        {
                            layoutParams.height = (int) (height + .5f);
                        }
                    }

                    try
                    {
                        windowManager.addView(alertLayout, layoutParams);
                    } catch (RuntimeException e)
                    {
                        //小窗展示失败，需要退出
                        ToastUtils.showShortToast("小窗显示失败");
                        e.printStackTrace();
                        // The player is left running; only the window is taken down.
                        hide(false);
                        return;
                    }
                    if (contentView != null)
                    {
                        // A view can have only one parent, so the content is detached from
                        // wherever it was, such as an activity layout, before it moves into the
                        // window.
                        ViewParent parent = contentView.getParent();
                        if (parent instanceof ViewGroup)
                        {
                            ((ViewGroup) parent).removeView(contentView);
                        }
                        if (alertLayout.indexOfChild(contentView) >= 0)
                        {
                            alertLayout.removeView(contentView);
                        }
                        // Index 0 draws the video beneath the layout's other children, such as the
                        // exit button.
                        alertLayout.addView(contentView, 0);
                    }
                    // Runs after the content is attached, so that attachTouchListener can reach
                    // the content view or player.
                    applyShowOptions(options);
                }
            }
        }, delayMillis);
    }

    /**
     * 根据showOptions数据显示弹窗
     */
    private void applyShowOptions(Bundle options)
    {
        // With no options the window moves to (0,0), the top-left corner.
        int x = 0, y = 0;
        boolean showCenter = false;
        attachTouchListener();
        if (options != null)
        {
            // Defaults to 1 and is stored as a tag on the layout under R.id.isAlertMode for code
            // that reads the mode later.
            int alertMode = options.getInt("inAlertMode", 1);
            alertLayout.setTag(R.id.isAlertMode, alertMode);
            // Missing keys read as false and 0.
            showCenter = options.getBoolean("show_center");
            x = options.getInt("left_x");
            y = options.getInt("left_y");
        }
        if (showCenter)
        {
            centerWindow();
        } else
        {
            moveWindow(x, y);
        }
        // cameraModel was set by showDelayed just before; only type 1003 needs its player told to
        // start once its surface is ready.
        switch (cameraModel.getDevType())
        {
            case 1001:
                break;
            case 1002:
                break;
            case 1003:
                ((YsCameraConnAction) player).playWhenSurfaceReady();
                break;
        }

        // 屏幕亮屏状态监听
        ScreenStateMonitor monitor = ScreenStateMonitor.getInstance();
        monitor.addListener(new ScreenStateMonitor.ScreenListener()
        {

            @Override
            public void onScreenChanged(boolean isScreenOn)
            {
                stateListener = this;
            }
        });
        // Registered with the layout's context, which hide later uses to unregister.
        monitor.register(alertLayout.getContext());
    }

    /**
     * 关闭弹窗时停止播放视频
     */
    public void dismiss()
    {
        // Unlike hide(false), this also stops and releases the player.
        hide(true);
    }

    /**
     * @param stopPlayer false不停止播放直接销毁弹窗
     */
    public void hide(final boolean stopPlayer)
    {
        // Pending shows and messages are cancelled, and the activity reference is dropped, on
        // every call, even when the window is not visible.
        if (handler != null)
        {
            handler.removeCallbacksAndMessages(null);
        }

        if (activityRef != null)
        {
            activityRef.clear();
            activityRef = null;
        }

        if (windowManager == null || alertLayout == null || alertLayout.getVisibility() != View.VISIBLE)
        {
            return;
        }
        // The screen monitor and player are torn down at once, while the view removal below is
        // posted to the handler.
        ScreenStateMonitor monitor = ScreenStateMonitor.getInstance();
        monitor.removeListener(stateListener);
        monitor.unregister(alertLayout.getContext());
        if (player != null && stopPlayer)
        {
            player.stop();
            player.release();
        }
        // The post comes after removeCallbacksAndMessages, so this runnable is not cancelled;
        // until it runs, isShowing still returns true.
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (alertLayout == null)
                {
                    return;
                }

                if (contentView != null)
                {
                    alertLayout.removeView(contentView);
                }

                // Set to GONE before removal so that isShowing and the handler treat the window as
                // closed.
                alertLayout.setVisibility(View.GONE);
                try
                {
                    // Failures such as the view not being attached are caught and logged, so the
                    // clean-up below still runs.
                    windowManager.removeViewImmediate(alertLayout);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                if (touchListener != null)
                {
                    touchListener.stop();
                    touchListener = null;
                }
                // Cleared last, so isSameDevice returns false from here on.
                cameraModel = null;
            }
        });

    }

    public boolean isShowing()
    {
        return alertLayout != null && alertLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * 弹窗权限判断
     */
    public boolean hasOverlayPermission()
    {
        // Returns true when AndroidVersion.supportsOverlayCheck says no check is needed, and on
        // every ROM that RomUtils does not flag; only the flagged ROMs go through the app-op
        // check.
        if (!AndroidVersion.supportsOverlayCheck()) return true;
        if (RomUtils.isMiuiRom() || RomUtils.isFlymeRom() || RomUtils.isEmuiRom(BaseContext.getContext()))
        {
            return checkOverlayOpMIUIMeiZu(BaseContext.getContext());
        }
        return true;
    }

    public Intent getPermissionSettingsIntent()
    {
        // Opens the system app-details settings page for this app's package.
        Intent localIntent = new Intent();
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return localIntent;
    }

    private static boolean checkOverlayOpMIUIMeiZu(Context context)
    {
        // Maps the overlay permission to its app-op name; when there is no such op, it falls back
        // to the plain permission check.
        String permission = AppOpsManagerCompat.permissionToOp(Manifest.permission.SYSTEM_ALERT_WINDOW);
        if (TextUtils.isEmpty(permission))
        {
            return checkOverlay(context);
        }
        // Outside a binder call, Binder.getCallingUid returns this process's own uid, so the
        // app-op is checked for this app.
        return AppOpsManagerCompat.noteOp(context, permission, Binder.getCallingUid(),
                context.getPackageName()) == AppOpsManagerCompat.MODE_ALLOWED;
    }

    // 检查悬浮窗权限
    private static boolean checkOverlay(Context context)
    {
        // From Marshmallow up the check is Settings.canDrawOverlays; below that it is the
        // permission check on SYSTEM_ALERT_WINDOW.
        if (AndroidVersion.isMarshmallowOrAbove())
        {
            return Settings.canDrawOverlays(context);
        } else
        {
            if (android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.SYSTEM_ALERT_WINDOW) != PackageManager.PERMISSION_GRANTED)
            {
                return false;
            }
        }
        return true;
    }

    /**
     * When the stored activity is a VideoPlayActivity that is not finishing, playback is handed
     * back to it and the window closes without stopping the player; otherwise dismiss stops and
     * releases the player.
     */
    private View.OnClickListener closeListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            if (view == exitView)
            {
                Activity activity = null;
                if (activityRef != null)
                {
                    activity = activityRef.get();
                }
                if (activity instanceof VideoPlayActivity && !activity.isFinishing())
                {
                    ((VideoPlayActivity) activity).startFragmentPlayback();
                    hide(false);
                } else
                {
                    dismiss();
                }
            }
        }
    };
}
