/*
 * Gives short vibration feedback. The constructor obtains the Vibrator only if the VIBRATE
 * permission is granted, and after that start or a click vibrates for the set duration. Once stop
 * runs, the reference is dropped, so later start or click calls do nothing.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Vibrator;
import android.view.View;

/**
 * 震动
 */
public class VibrationController implements View.OnClickListener
{
    /**
     * The length of each vibration, in milliseconds.
     */
    private long duration = 35;

    private Vibrator vibrator;

    public VibrationController(Context context)
    {
        if(PackageManager.PERMISSION_GRANTED == android.support.v4.content.PermissionChecker.checkSelfPermission(context,
                Manifest.permission.VIBRATE)){
            vibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
        }
    }

    public void stop()
    {
        if (vibrator != null)
        {
            vibrator.cancel();
            vibrator = null;
        }
    }

    public void start()
    {
        if (vibrator != null)
            vibrator.vibrate(duration);
    }

    @Override
    public void onClick(View v)
    {
        if (vibrator != null)
            vibrator.vibrate(duration);
    }
}
