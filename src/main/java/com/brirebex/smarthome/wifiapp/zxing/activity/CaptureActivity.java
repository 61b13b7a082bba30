/*
 * Scans a QR code and returns its text to the caller. Once the surface exists and the camera
 * permission is granted, openCamera starts a preview whose frames arrive in onPreviewFrame. A
 * frame is decoded on a background thread, only while no other decode is running. The first text
 * decoded goes through onDecoded as the "result" extra with RESULT_OK, and the activity finishes.
 * The camera is released on pause and when the surface is destroyed, and reopened on resume. The
 * decoding and finished flags are changed only on the main thread.
 */
package com.brirebex.smarthome.wifiapp.zxing.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.wifiapp.R;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 扫描二维码：相机预览帧交给zxing解码，解码成功后以"result"返回扫码文本。
 * 调用方以请求码1接收结果。
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public static final String TAG = "CaptureActivity";

    /**
     * Callers match this code in onActivityResult to pick up the result set by onDecoded.
     */
    public static final int REQUEST_CODE = 1;

    private static final int REQUEST_CAMERA_PERMISSION = 1002;

    /**
     * One reader serves every frame; its hints are set once in onCreate, and the decoding flag
     * keeps two threads from using it at once.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private Camera camera;
    /**
     * True while a background decode runs; frames that arrive meanwhile are dropped, not queued.
     */
    private boolean decoding;
    /**
     * Set when a result has been delivered; it stops further decodes and keeps openCamera from
     * reopening the camera while the activity finishes.
     */
    private boolean finished;
    private SurfaceHolder surfaceHolder;

    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Limiting the formats to QR spares the reader from trying every other barcode type on
        // each frame.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        SurfaceView previewSv = (SurfaceView) findViewById(R.id.previewSv);
        previewSv.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        // When the permission is missing, EasyPermissions asks for it and, after a grant, calls
        // the annotated openCamera.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            openCamera();
        } else {
            EasyPermissions.requestPermissions(this, "扫描二维码需要使用相机", REQUEST_CAMERA_PERMISSION, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults means the request was interrupted; this is treated like a denial,
        // and finishing without setResult gives the caller RESULT_CANCELED.
        if (requestCode == REQUEST_CAMERA_PERMISSION
                && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            showShortToast("没有相机权限，无法扫描二维码");
            finish();
        }
    }

    /**
     * 相机权限已有时打开相机，预览显示在已创建的surface上
     */
    @AfterPermissionGranted(REQUEST_CAMERA_PERMISSION)
    void openCamera() {
        SurfaceHolder holder = surfaceHolder;
        // openCamera is reached from surfaceCreated, onResume and the permission grant. Without a
        // surface it has nowhere to draw, and an open camera means an earlier path already
        // succeeded, so either case returns.
        if (holder == null || camera != null || finished) {
            return;
        }
        try {
            // Camera.open returns null on a device without a back-facing camera.
            camera = Camera.open();
            if (camera == null) {
                showShortToast("无法打开相机");
                finish();
                return;
            }
            camera.setPreviewDisplay(holder);
            // The rotation affects only the on-screen preview; the bytes passed to onPreviewFrame
            // stay in the sensor's orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            Log.e(TAG, "open camera", e);
            // The camera may be open but only partly set up here, so it is released before
            // finishing so that it is not held.
            releaseCamera();
            showShortToast("无法打开相机");
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (decoding || finished || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The flag is set before the thread starts, so the very next frame is already dropped.
        decoding = true;
        new Thread(() -> {
            String text = decode(data, size.width, size.height);
            // The flag is reset and the result delivered on the main thread, where every other
            // read of decoding and finished happens.
            runOnUiThread(() -> {
                decoding = false;
                if (text != null) {
                    onDecoded(text);
                }
            });
        }, TAG).start();
    }

    /**
     * 解码一帧YUV预览数据，未识别出二维码时返回null
     */
    String decode(byte[] data, int width, int height) {
        // The first width times height bytes of a YUV preview frame are its luminance plane, which
        // is all the reader needs; the crop covers the whole frame, unmirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                0, 0, width, height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // reset runs after success and after failure alike, so no state from this frame
            // carries into the next decode.
            reader.reset();
        }
    }

    void onDecoded(String text) {
        // A decode that completes after a result was already delivered is ignored, so setResult
        // and finish run once.
        if (finished) {
            return;
        }
        finished = true;
        Log.e(TAG, "scan result:" + text);
        Intent intent = new Intent();
        intent.putExtra("result", text);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared before stopping, so no frame reaches this activity from a
            // camera that is being released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a pause, the camera is reopened here; if the surface is not ready yet, openCamera
        // returns and surfaceCreated opens it later.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        // Releasing on every pause frees the camera for other apps while this screen is not in
        // front.
        releaseCamera();
        super.onPause();
    }
}
