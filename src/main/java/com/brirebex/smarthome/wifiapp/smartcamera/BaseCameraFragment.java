/*
 * Holds the behaviour shared by camera screens. It pauses and resumes a CameraActionCallback along
 * with the fragment lifecycle. It checks per-device access permissions before features are used,
 * and handles runtime permission results. It also has small helpers for threads, drawables and
 * views. onPause copies the listening, speaking, recording and file flags into savedState, and
 * onResume reads them back; both do nothing unless a subclass has set connAction. readPermissions
 * must run before isFeatureEnabled, or the permission map is never filled. Subclasses learn of
 * granted permissions by overriding the three empty on...Granted hooks.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util.GsonUtils;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.alert.VideoAlertManager;
import com.brirebex.smarthome.wifiapp.smartcamera.callback.CameraActionCallback;
import com.brirebex.smarthome.wifiapp.smartcamera.iotc.IotcCameraConnAction;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseCameraFragment extends BaseFragment {
    /**
     * In-memory hand-off from onPause to onResume. The system never saves or restores it here.
     */
    public final Bundle savedState = new Bundle();
    /**
     * These flags describe the live audio and recording session and go through savedState on pause
     * and resume. onDestroy resets speaking, recording and videoFileCreated, but listening keeps
     * its value.
     */
    public boolean listening = false;
    public boolean speaking = false;
    public boolean recording = false;
    public boolean videoFileCreated = false;
    /**
     * Set by subclasses. While it is null, the pause, resume and destroy handling is skipped.
     * onDestroy sets it back to null after stopping it.
     */
    public CameraActionCallback connAction;
    /**
     * Empty by default. onRequestPermissionsResult calls it when every result for request code 1
     * is granted.
     */
    public void onPermission1Granted() {}
    /**
     * Called for request code 2, and from methodReqRecord_audio once RECORD_AUDIO is held.
     */
    public void onAudioPermissionGranted() {}
    /**
     * Called for request code 3, and from methodRequiresContactPermission once both
     * contact-related permissions are held.
     */
    public void onContactPermissionGranted() {}

    /**
     * Copied from the device info by readPermissions. When it is 1, isFeatureEnabled skips the map
     * entirely.
     */
    int mainSubType;
    /**
     * Maps a command code to the string "1" when that command is allowed. It is only replaced when
     * a non-empty JSON string is parsed, so an empty string keeps the previous map.
     */
    android.support.v4.util.ArrayMap<String, String> accessPermissions;

    @Override
    public void onPause() {
        super.onPause();
        if (connAction != null) {
            // Playback keeps running while VideoAlertManager's alert is on screen. The flags are
            // saved either way.
            if (!VideoAlertManager.getInstance2().isShowing())
                connAction.pausePlay();
            // These keys must match the ones onResume reads.
            savedState.putBoolean("mIsListening", listening);
            savedState.putBoolean("mIsSpeaking", speaking);
            savedState.putBoolean("mIsRecording", recording);
            savedState.putBoolean("isViedeoFileCreated", videoFileCreated);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (connAction != null) {
            // resumePlay is called even when pausePlay was skipped because an alert was showing.
            connAction.resumePlay();
            // The current value is the default, so a missing key leaves the flag unchanged.
            listening = savedState.getBoolean("mIsListening", listening);
            speaking = savedState.getBoolean("mIsSpeaking", speaking);
            recording = savedState.getBoolean("mIsRecording", recording);
            videoFileCreated = savedState.getBoolean("isViedeoFileCreated", videoFileCreated);
        }
    }

    public void readPermissions(String deviceUuid) {
        // If no info is found for the uuid, both mainSubType and accessPermissions keep their old
        // values.
        DeviceUUIDInfo deviceUUIDInfo = getSession().getDeviceUUIDInfo(deviceUuid);
        if (deviceUUIDInfo != null) {
            mainSubType = deviceUUIDInfo.deviceInfo.mainSubType();
            if (mainSubType != 1) {
                String permissionStr = deviceUUIDInfo.deviceInfo.accesspermission();
                if (!TextUtils.isEmpty(permissionStr)) {
                    // Parsed as a raw ArrayMap, so its values are compared as strings later. For
                    // example, {"A":"1","B":"0"} allows A and denies B.
                    accessPermissions = GsonUtils.fromJson2(permissionStr, android.support.v4.util.ArrayMap.class);
                }
            }
        }
    }

    /**
     * Same as isFeatureEnabled, and always shows the toast on denial.
     */
    public boolean isAbilityEnabled(String cmdCode) {
        return isFeatureEnabled(cmdCode, true);
    }

    /**
     * Returns true at once when mainSubType is 1. Otherwise it returns true only when the map is
     * non-empty and maps cmdCode to exactly "1". The toast is shown only when the check fails and
     * showToast is set.
     */
    public boolean isFeatureEnabled(String cmdCode, boolean showToast) {
        boolean hasPermission = true;
        // main sub type 1 is not restricted by access permissions
        if (mainSubType != 1) {
            if (!CollectionUtils.isMapEmpty(accessPermissions)) {
                // With {"A":"1","B":"0"}, "A" gives true; "B" gives false because its value is
                // "0"; "C" gives false because it has no key.
                hasPermission = accessPermissions.containsKey(cmdCode) &&
                        TextUtils.equals(accessPermissions.get(cmdCode), "1");
            } else {
                // An empty or unset map denies every command.
                hasPermission = false;
            }
            if (!hasPermission && showToast) {
                showShortToast(R.string.has_valid_premission);
            }
        }
        return hasPermission;
    }

    /**
     * Returns whether RECORD_AUDIO is already held. If it is not, a request with code 1004 is
     * started and false is returned, so the caller must not start audio yet.
     */
    public boolean requestRecordAudio() {
        final boolean has = EasyPermissions.hasPermissions(getActivity(), Manifest.permission.RECORD_AUDIO);
        if (!has) {
            EasyPermissions.requestPermissions(this, BaseContext.getString2(R.string.show_pers_audio), 1004, Manifest.permission.RECORD_AUDIO);
        }
        return has;
    }

    /**
     * Bound to request code 1004 through the EasyPermissions annotation. It checks the permission
     * again before calling the hook.
     */
    @AfterPermissionGranted(1004)
    private void methodReqRecord_audio() {
        if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.RECORD_AUDIO)) {
            onAudioPermissionGranted();
        }
    }

    /**
     * Handles request code 1001 from both ends. If both permissions are held it calls the hook; if
     * not, it asks for them under the same code.
     */
    @AfterPermissionGranted(1001)
    private void methodRequiresContactPermission() {
        String[] perms = {Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CONTACTS};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            onContactPermissionGranted();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.show_pers_reqcontact), 1001, perms);
        }
    }

    /**
     * Only codes 1, 2 and 3 are handled here, and each calls its hook only when every entry equals
     * PERMISSION_GRANTED. For example, [GRANTED, DENIED] gives false and no hook runs. Codes 1001
     * and 1004 only reach super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // super runs first, so the base class sees every result, whatever its code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            boolean granted = true;
            if (grantResults.length > 0) {
                for (int result : grantResults) {
                    granted = granted && result == PackageManager.PERMISSION_GRANTED;
                }
            }
            if (granted) {
                onPermission1Granted();
            }
        } else if (requestCode == 2) {
            boolean granted = true;
            if (grantResults.length > 0) {
                for (int result : grantResults) {
                    granted = granted && result == PackageManager.PERMISSION_GRANTED;
                }
            }
            if (granted) {
                onAudioPermissionGranted();
            }
        } else if (requestCode == 3) {
            boolean granted = true;
            if (grantResults.length > 0) {
                for (int result : grantResults) {
                    granted = granted && result == PackageManager.PERMISSION_GRANTED;
                }
            }
            if (granted) {
                onContactPermissionGranted();
            }
        }
    }

    /**
     * Returns null when the fragment is not attached or the host is not a BaseActivity.
     */
    protected BaseActivity getBaseActivity() {
        return (getActivity() instanceof BaseActivity) ? ((BaseActivity) getActivity()) : null;
    }

    /**
     * The runnable is dropped silently once the fragment has no activity. Activity.runOnUiThread
     * runs it at once if the caller is already on the UI thread.
     */
    public void runOnUiThreadSafe(Runnable runnable) {
        if (!isDetached() && getActivity() != null)
            getActivity().runOnUiThread(runnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // While the alert is showing, the connection stays open and connAction is kept. The flags
        // below are reset either way.
        if (connAction != null && !VideoAlertManager.getInstance2().isShowing()) {
            // IotcCameraConnAction connections are only stopped; other connections are stopped and
            // then released.
            if (connAction instanceof IotcCameraConnAction) {
                ((IotcCameraConnAction) connAction).stop();
            } else {
                connAction.stop();
                connAction.release();
            }
            connAction = null;
        }
        speaking = false;
        recording = false;
        videoFileCreated = false;
    }

    /**
     * A StateListDrawable uses the first state set that matches, in the order added. So pressed or
     * selected wins over disabled, disabled wins over enabled, and the empty set is the fallback.
     * For example, a view that is both pressed and disabled shows the pressed image. The fragment
     * must be attached, because getActivity supplies the context.
     */
    protected StateListDrawable createStateListDrawable(int pressed, int normal, int disable) {
        final StateListDrawable stateListDrawable = new StateListDrawable();
        final FragmentActivity fragmentActivity = getActivity();
        final Drawable draPressed = ContextCompat.getDrawable(fragmentActivity, pressed);
        final Drawable draNormal = ContextCompat.getDrawable(fragmentActivity, normal);
        final Drawable draDisalbe = ContextCompat.getDrawable(fragmentActivity, disable);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, draPressed);
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, draPressed);
        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, draDisalbe);
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, draNormal);
        stateListDrawable.addState(new int[]{}, draNormal);
        return stateListDrawable;
    }

    /**
     * Takes the view out of its ViewGroup parent so it can be added somewhere else. Returns the
     * same view, and null passes straight through.
     */
    protected View removeFromParent(View view) {
        if (view != null) {
            final ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
        return view;
    }

    /**
     * Ignores key events by default; subclasses override it to react.
     */
    public void handleKeyEvent(KeyEvent keyEvent) {}
}
