/*
 * Logs each SurfaceHolder lifecycle event at error level with the tag SimpleCallback and takes no
 * other action.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.control;

import android.util.Log;
import android.view.SurfaceHolder;

public class SurfaceLogCallback implements SurfaceHolder.Callback {

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.e("SimpleCallback", "surfaceCreated: " + holder.toString());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Logs the new format and size each time the surface changes.
        Log.e("SimpleCallback", "surfaceChanged holder = [" + holder + "], format = [" + format + "], width = [" + width + "], height = [" + height + "]");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.e("SimpleCallback", "surfaceDestroyed holder = [" + holder + "]");
    }
}
