/*
 * Downloads an update APK in the background and hands it to UpdateUtils.installApk, showing
 * progress in one status-bar notification. Each intent carries a url and a versionCode.
 * onHandleIntent streams the url into a uniquely named temp file, renames that file to the
 * versioned APK name, and then installs it. The static downloadUrl is shared with
 * UpdateUtils.startDownloadService so that a url already being fetched is not started again. The
 * notification fields are set per intent, before the progress, success and error helpers can run.
 */
package com.brirebex.smarthome.base.update;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.brirebex.smarthome.wifiapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台下载APK文件
 */
public class DownloadService extends IntentService {


    /**
     * Both fields are assigned in onHandleIntent after the early returns, so the three notify
     * helpers below may only be called from inside the download try block.
     */
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;

    /**
     * Public static state shared across intents and read by UpdateUtils.startDownloadService. Null
     * means no download is running.
     */
    public static String downloadUrl; // 记录当前正在下载的url

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    public void onDestroy() {
        // Clears the marker even if the service is torn down without reaching the finally block,
        // so a later request for the same url is not rejected.
        downloadUrl = null;
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        final String apkDownloadUrl = intent.getStringExtra("url");
        Log.e("DownloadService", "apkDownloadUrl:" + apkDownloadUrl);

        if (TextUtils.isEmpty(apkDownloadUrl)) {
            return; // 无需更新
        }
        if (apkDownloadUrl.equals(downloadUrl)) {
            Log.e("DownloadService", "DownloadService apkDownloadUrl.equals(DownloadService.sDownloadUrl)");
            return;
        }

        final String apkVersionCode = intent.getStringExtra("versionCode");
        // The final name comes from versionCode. For example, "25" gives
        // smarthome_wifi_versioncode_25.apk in the app's external Downloads directory.
        final File apkDownloadFile = UpdateUtils.getApkFile(this, apkVersionCode);
        Log.e("DownloadService", "apkVersionCode:" + apkVersionCode + ", apkDownloadFile:" + apkDownloadFile.getAbsolutePath());

        // Bytes go to a separate temp file first, so an interrupted download never leaves a
        // partial file under the final name. If the temp file can't be created, the intent is
        // dropped with no notification.
        final File apkDownloadTmpFile = UpdateUtils.createTempApkFile(this, apkVersionCode);
        if (apkDownloadTmpFile == null) {
            return; // 无法创建临时文件
        }
        Log.e("DownloadService", "apkDownloadTmpFile:" + apkDownloadTmpFile.getAbsolutePath());

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationBuilder = new NotificationCompat.Builder(this);
        final String appName = getString(getApplicationInfo().labelRes);
        final int appIcon = getApplicationInfo().icon;
        notificationBuilder.setContentTitle(appName).setSmallIcon(appIcon);

        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {

            // Marked as in progress before the network call, so a startDownloadService request for
            // this url that arrives meanwhile is skipped.
            downloadUrl = apkDownloadUrl;

            HttpURLConnection http = (HttpURLConnection) new URL(apkDownloadUrl).openConnection();
            http.setRequestMethod("GET");
            http.setDoOutput(false);
            http.setConnectTimeout(10 * 1000);
            http.setReadTimeout(10 * 1000);
            http.setRequestProperty("Connection", "Keep-Alive");
            http.setRequestProperty("Charset", "UTF-8");
            // Asking for an uncompressed body keeps getContentLength equal to the bytes the loop
            // reads.
            http.setRequestProperty("Accept-Encoding", "identity");
            http.connect();
            final long totalSize = http.getContentLength();
            long downloadedSize = 0;
            int lastPercent = 0;
            inputStream = http.getInputStream();
            outputStream = new FileOutputStream(apkDownloadTmpFile);
            byte[] buffer = new byte[10 * 1024];
            int readed;
            while ((readed = inputStream.read(buffer)) != -1) {

                downloadedSize += readed;
                outputStream.write(buffer, 0, readed);

                // Example: after 512000 of 1024000 bytes, 512000 * 100 / 1024000 = 50. Multiplying
                // before dividing, in long arithmetic, keeps whole percents; dividing first would
                // give 0 until the end.
                int percent = (int) (downloadedSize * 100 / totalSize);
                // Notifies only when the whole percent changes, so a large file posts about a
                // hundred updates rather than one per 10 KB read.
                if (percent != lastPercent) {
                    updateProgress(percent); // 对外发通知
                }
                lastPercent = percent;

            }

            // Posted before installation, so the completed text shows whether or not installApk
            // later accepts the file's signature.
            showDownloadSuccess(); // 对外发通知，完成下载

            if (apkDownloadFile == null) {
                Log.e("DownloadService", "apkInstall 0:" + apkDownloadTmpFile.getAbsolutePath());
                UpdateUtils.installApk(this, apkDownloadTmpFile); // 安装
            } else {
                // Moves the temp file to the versioned name. If renameTo returns false,
                // installation proceeds from the temp file instead.
                if (apkDownloadTmpFile.renameTo(apkDownloadFile)) {
                    Log.e("DownloadService", "apkInstall 1:" + apkDownloadFile.getAbsolutePath());
                    UpdateUtils.installApk(this, apkDownloadFile); // 安装
                } else {
                    Log.e("DownloadService", "apkInstall 2:" + apkDownloadTmpFile.getAbsolutePath());
                    UpdateUtils.installApk(this, apkDownloadTmpFile); // 安装
                }
            }

        } catch (Exception e) {
            // Failures in connecting, reading, writing or installing all land here. The
            // notification switches to the error text and the temp file is removed.
            Log.e("DownloadService", "download apk file error");
            showDownloadError(); // 对外发通知
            if (apkDownloadTmpFile != null && apkDownloadTmpFile.exists()) {
                apkDownloadTmpFile.delete();
            }
        } finally {
            // Releases the in-progress marker on success and failure alike, then closes both
            // streams. Close errors are ignored.
            downloadUrl = null;
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Uses notification id 0, like the success and error helpers, so each call replaces the same
     * status-bar entry instead of stacking new ones.
     */
    private void updateProgress(int percent) {
        notificationBuilder.setContentText(getString(R.string.android_auto_update_download_progress, percent)).setProgress(100, percent, false);
        Intent intent = new Intent();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Fills the bar and attaches a tap action that opens a market details page.
     * FLAG_CANCEL_CURRENT replaces any earlier pending intent that has request code 0.
     */
    private void showDownloadSuccess() {
        Uri uri = Uri.parse("market://details?id=com.example.updater");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        notificationBuilder.setContentText(getString(R.string.android_auto_update_download_success)).setProgress(100, 100, false);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Swaps only the text and leaves the bar at its last progress value.
     */
    private void showDownloadError() {
        Uri uri = Uri.parse("market://details?id=com.example.updater");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        notificationBuilder.setContentText(getString(R.string.android_auto_update_download_error));
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationManager.notify(0, notificationBuilder.build());
    }

}
