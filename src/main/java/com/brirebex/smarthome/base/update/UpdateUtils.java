/*
 * Helpers for the self-update flow. startDownloadService filters a version-check response and
 * starts DownloadService, and the name and file helpers decide where the APK lands. installApk
 * compares the downloaded package's signatures with those of the installed app before it opens the
 * system installer. The final and temp names of one download share a prefix built from the version
 * code. On a signature mismatch the file is deleted silently.
 */
package com.brirebex.smarthome.base.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.brirebex.smarthome.base.entity.http.CheckAppVersionResponse;
import com.brirebex.smarthome.base.util.FileUriUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * APK更新帮助类
 */

public class UpdateUtils {

    /**
     * 检查发现新版本，启动后台下载服务
     */
    public static void startDownloadService(Context context, CheckAppVersionResponse response) {
        if (response == null) {
            return;
        }
        if (TextUtils.isEmpty(response.resourceurl)) {
            return; // 无需更新
        }
        // Reads the service's static marker, so a url that is currently downloading is not started
        // twice.
        if (response.resourceurl.equals(DownloadService.downloadUrl)) {
            Log.e("DownloadService", "Constants response.resourceurl.equals(DownloadService.sDownloadUrl)");
            return; // 已经在更新
        }

        // 启动后台下载服务
        Intent apkDownladIntent = new Intent(context.getApplicationContext(), DownloadService.class);
        apkDownladIntent.putExtra("url", response.resourceurl);
        apkDownladIntent.putExtra("versionCode", response.versioncode);
        // The url and versionCode extras use the keys that DownloadService.onHandleIntent reads
        // back.
        context.startService(apkDownladIntent);
    }

    /**
     * 获取APK文件名（不含扩展名）
     */
    public static String getApkBaseName(String versionCode) {
        // Example: versionCode "25" yields smarthome_wifi_versioncode_25, and a null versionCode
        // is appended as the text null.
        StringBuilder fileName = new StringBuilder();
        fileName.append("smarthome_wifi");
        fileName.append("_versioncode_");
        fileName.append(versionCode);
        return fileName.toString();
    }

    /**
     * 获取APK文件名（含扩展名）
     */
    public static String getApkFileName(String versionCode) {
        return getApkBaseName(versionCode) + ".apk";
    }

    /**
     * 获取下载目录
     */
    public static File getDownloadDir(Context context) {
        // getExternalFilesDir can return null when external storage is unavailable.
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    public static File getApkFile(Context context, String versionCode) {
        return new File(getDownloadDir(context), UpdateUtils.getApkFileName(versionCode));
    }

    public static File createTempApkFile(Context context, String versionCode) {
        File tempFile = null;
        try {
            // createTempFile puts generated characters between the prefix and the .apk suffix, so
            // repeated downloads don't reuse a name. An IOException is logged and null returned,
            // and DownloadService then gives up.
            tempFile = File.createTempFile(getApkBaseName(versionCode) + "_tmp", ".apk", getDownloadDir(context));
        } catch (IOException e) {
            Log.e("createTempFile", "", e);
        }
        return tempFile;
    }

    /**
     * True only when the archive carries at least one signature and the installed package's
     * signature array equals it element by element, in order. An unreadable archive or a missing
     * installed package gives false.
     */
    private static boolean hasSameSignature(Context context, File apkFile) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return installedInfo.signatures != null && Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void installApk(Context context, File apkFile) {
        // Android only lets a package update an installed app when the signatures match, so a
        // mismatched APK is deleted and no installer is shown.
        if (!hasSameSignature(context, apkFile)) {
            Log.e("DownloadService", "apk signature mismatch:" + apkFile.getAbsolutePath());
            apkFile.delete();
            return;
        }
        try {
            // Makes the file readable by the installer's process for the file-URI path. The
            // started process is not awaited, and failures are ignored.
            new ProcessBuilder("chmod", "644", apkFile.toString()).start();
        } catch (IOException e) {
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri contentUri = FileUriUtils.getUriForFile(context, apkFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");

        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        // Required because the context may be a non-activity one, such as the DownloadService that
        // calls this.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
