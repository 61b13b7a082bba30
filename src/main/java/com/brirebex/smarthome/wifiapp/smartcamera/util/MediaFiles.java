/*
 * Finds per-account folders for recorded video and captured pictures under the app's external
 * Movies and Pictures directories. It also builds a snapshot cache file per camera and makes
 * timestamped file names. Each directory getter checks that external storage is mounted, joins the
 * path segments with resolveDirectory and creates the folder if needed. It returns null when
 * storage is unavailable or creation fails. Names use local time to the second.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.brirebex.smarthome.base.util.FileUtils;
import com.brirebex.smarthome.base.util.Md5Utils;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;

import java.io.File;
import java.util.Calendar;

public class MediaFiles {

    /**
     * Appends each segment in turn. A null base makes the first segment a path of its own. With no
     * segments the base comes back unchanged, even when it is null. Example: (movies, "Brirebex",
     * "Video", "42") gives movies/Brirebex/Video/42.
     */
    public static File resolveDirectory(File baseDir, String... childs) {
        File dir = baseDir;
        for (String child : childs) {
            if (dir == null){
                dir = new File(child);
            }else {
                dir = new File(dir, child);
            }
        }
        return dir;
    }

    /**
     * Only MEDIA_MOUNTED counts; MEDIA_MOUNTED_READ_ONLY returns false.
     */
    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * If getExternalFilesDir returns null, the path starts from a relative "Brirebex". A null
     * accountId makes new File(dir, null) throw NullPointerException.
     */
    public static File getVideoDir(String accountId) {
        if (isExternalStorageMounted()) {
            File dir = resolveDirectory(AppApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_MOVIES), "Brirebex", "Video", accountId);
            // exists() is checked first because mkdirs returns false for a directory that is
            // already there.
            if (dir.exists() || dir.mkdirs()) {
                return dir;
            }
        }
        return null;
    }

    /**
     * Yoosee output sits in its own tree, outside the "Brirebex" folder.
     */
    public static File getYooseeVideoDir(String accountId) {
        if (isExternalStorageMounted()) {
            File dir = resolveDirectory(AppApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_MOVIES), "YOOSEE", accountId);
            if (dir.exists() || dir.mkdirs()) {
                return dir;
            }
        }
        return null;
    }

    /**
     * Path: Movies/Brirebex/Video/YS/<accountId>, inside the same tree as getVideoDir.
     */
    public static File getYsVideoDir(String accountId) {
        if (isExternalStorageMounted()) {
            File dir = resolveDirectory(AppApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_MOVIES), "Brirebex", "Video", "YS", accountId);
            if (dir.exists() || dir.mkdirs()) {
                return dir;
            }
        }
        return null;
    }

    /**
     * Pictures counterpart of getVideoDir: Pictures/Brirebex/Capture/<accountId>.
     */
    public static File getCaptureDir(String accountId) {
        if (isExternalStorageMounted()) {
            File dir = resolveDirectory(AppApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Brirebex", "Capture", accountId);
            if (dir.exists() || dir.mkdirs()) {
                return dir;
            }
        }
        return null;
    }

    /**
     * Pictures/YOOSEE/<accountId>, which like getYooseeVideoDir lies outside the Brirebex folder.
     */
    public static File getYooseeCaptureDir(String accountId) {
        if (isExternalStorageMounted()) {
            File dir = resolveDirectory(AppApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "YOOSEE", accountId);
            if (dir.exists() || dir.mkdirs()) {
                return dir;
            }
        }
        return null;
    }

    /**
     * Pictures/Brirebex/Capture/YS/<accountId>.
     */
    public static File getYsCaptureDir(String accountId) {
        if (isExternalStorageMounted()) {
            File dir = resolveDirectory(AppApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Brirebex", "Capture", "YS", accountId);
            if (dir.exists() || dir.mkdirs()) {
                return dir;
            }
        }
        return null;
    }

    /**
     * Only the path is built; no file is created. Returns null for a null model, for unmounted
     * storage or for an empty hash.
     */
    public static File getSnapshotFile(CameraModel cameraModel) {
        if (cameraModel != null) {
            Context c = AppApplication.getInstance();
            String uid = cameraModel.getDevUid();
            // Hashing the uid with a fixed suffix gives each camera the same name on every call. A
            // null uid is concatenated as the text "null".
            String name = Md5Utils.md5Hex(uid + "snapShot");
            // Mount state comes from FileUtils here, not from this class's own
            // isExternalStorageMounted.
            if (FileUtils.isExternalStorageMounted() && !TextUtils.isEmpty(name)) {
                // If getExternalCacheDir returns null, new File(null, name) yields a relative path
                // of just the name.
                File cacheDir = c.getExternalCacheDir();
                File result = new File(cacheDir, name);
                return result;
            }
        }
        return null;
    }

    /**
     * Produces VIDEO_yyyyMMdd_HHmmss.mp4. For example, 3 h 7 min 9 s gives the time part 030709.
     * Two recordings started in the same second get the same name.
     */
    public static String createVideoFileName() {
        Calendar calendar = Calendar.getInstance();
        int y = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so one is added to get 1–12.
        int m = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DATE);
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int i = calendar.get(Calendar.MINUTE);
        int s = calendar.get(Calendar.SECOND);
        StringBuilder sb = new StringBuilder();
        sb.append("VIDEO_");
        sb.append(y);
        // Each field under 10 gets a leading zero, so every field except the year is two digits
        // wide.
        if (m < 10) {
            sb.append('0');
        }
        sb.append(m);
        if (d < 10) {
            sb.append('0');
        }
        sb.append(d);
        sb.append('_');
        if (h < 10) {
            sb.append('0');
        }
        sb.append(h);
        if (i < 10) {
            sb.append('0');
        }
        sb.append(i);
        if (s < 10) {
            sb.append('0');
        }
        sb.append(s);
        sb.append(".mp4");
        return sb.toString();
    }

    /**
     * Same layout as createVideoFileName, but the prefix is "IMG" with no underscore, and the
     * caller's suffix replaces ".mp4". The suffix must carry its own dot: ".jpg" gives
     * IMGyyyyMMdd_HHmmss.jpg.
     */
    public static String createImageFileName(String suffix) {
        Calendar calendar = Calendar.getInstance();
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DATE);
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int i = calendar.get(Calendar.MINUTE);
        int s = calendar.get(Calendar.SECOND);
        StringBuilder sb = new StringBuilder();
        sb.append("IMG");
        sb.append(y);
        if (m < 10) {
            sb.append('0');
        }
        sb.append(m);
        if (d < 10) {
            sb.append('0');
        }
        sb.append(d);
        sb.append('_');
        if (h < 10) {
            sb.append('0');
        }
        sb.append(h);
        if (i < 10) {
            sb.append('0');
        }
        sb.append(i);
        if (s < 10) {
            sb.append('0');
        }
        sb.append(s);
        // A null suffix is appended as the text "null".
        sb.append(suffix);
        return sb.toString();
    }
}
