/*
 * Downloads a zip into the cache folder, unpacks its images flat into a folder named after it,
 * then deletes the zip. doInBackground runs download and then unzip, turning each stage's outcome
 * into one of the eight codes below. Every step sends a code and a number through publishProgress,
 * and onProgressUpdate maps the code to its callback on the main thread. Subclasses implement the
 * callbacks and override onResult to receive the paths.
 */
package com.brirebex.smarthome.cateyeplugin.download;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.brirebex.smarthome.cateyeplugin.util.CatEyeFileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 下载报警图片压缩包(zip)并解压. The callbacks run on the main thread in this order: onStart,
 * onDownloadStart (size in bytes), onDownloadProgress (bytes so far), onDownloadComplete or
 * onDownloadFailed, then onUnzipStart (number of entries), onUnzipProgress (entries done),
 * onUnzipComplete or onUnzipFailed. The result is the list of unpacked image paths, null on
 * failure; it reaches onResult. The images stay in a folder named after the zip, where
 * getCachedImages finds them next time.
 */
public abstract class ZipDownloadTask extends AsyncTask<Void, Integer, Object> {

    /**
     * First value of each progress pair; only the START and PROGRESS codes use the second value,
     * and the others send 0.
     */
    private static final int DOWNLOAD_START = 0;
    private static final int DOWNLOAD_PROGRESS = 1;
    private static final int DOWNLOAD_COMPLETE = 2;
    private static final int DOWNLOAD_FAILED = 3;
    private static final int UNZIP_START = 4;
    private static final int UNZIP_PROGRESS = 5;
    private static final int UNZIP_COMPLETE = 6;
    private static final int UNZIP_FAILED = 7;

    /**
     * 对话框显示的内容: 正在下载或解压的文件名
     */
    public String message;
    private final String url;
    private final File zipFile;
    private final File imageDir;

    public ZipDownloadTask(Context context, String url, String fid) {
        this.url = url;
        this.message = fid;
        this.zipFile = new File(CatEyeFileUtil.getDownloadDir(context), fid);
        this.imageDir = getImageDir(context, fid);
    }

    private static File getImageDir(Context context, String fid) {
        // Only the last extension is cut: "a.b.zip" gives folder "a.b", while a name whose only
        // dot is its first character keeps the whole name.
        String name = fid;
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        return new File(CatEyeFileUtil.getDownloadDir(context), name);
    }

    /**
     * 之前已解压的 fid 的图片路径; 没有时返回 null
     */
    public static ArrayList<String> getCachedImages(Context context, String fid) {
        return listImages(getImageDir(context, fid));
    }

    private static ArrayList<String> listImages(File dir) {
        File[] files = dir.listFiles();
        // null covers three cases alike: no folder, an empty folder, or, as checked below, a
        // folder without images.
        if (files == null || files.length == 0) {
            return null;
        }
        // Sorting by path keeps the order stable between calls.
        Arrays.sort(files);
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            // Names are lower-cased with Locale.US so "IMG.JPG" matches whatever the device
            // language; subfolders are skipped.
            String name = file.getName().toLowerCase(Locale.US);
            if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths.isEmpty() ? null : paths;
    }

    public abstract void onStart();

    public abstract void onDownloadStart(int max);

    public abstract void onDownloadProgress(int progress);

    public abstract void onDownloadComplete();

    public abstract void onDownloadFailed();

    public abstract void onUnzipStart(int total);

    public abstract void onUnzipProgress(int progress);

    public abstract void onUnzipComplete();

    public abstract void onUnzipFailed();

    /**
     * 解压出的图片路径, 失败或取消时为 null
     */
    protected void onResult(ArrayList<String> list) {
        // This default only logs; subclasses override it to use the images.
        Log.e("ZipDownloadTask", "onResult: " + list);
    }

    @Override
    protected void onPreExecute() {
        onStart();
    }

    @Override
    protected Object doInBackground(Void... params) {
        if (!download()) {
            // On download failure the unzip stage is skipped entirely, so no unzip callbacks
            // follow.
            publishProgress(DOWNLOAD_FAILED, 0);
            return null;
        }
        publishProgress(DOWNLOAD_COMPLETE, 0);
        ArrayList<String> images = unzip();
        // The zip is deleted whether or not unpacking succeeded.
        zipFile.delete();
        if (images == null) {
            publishProgress(UNZIP_FAILED, 0);
        } else {
            publishProgress(UNZIP_COMPLETE, 0);
        }
        return images;
    }

    private boolean download() {
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.connect();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // The length is -1 when the server gives none.
            publishProgress(DOWNLOAD_START, connection.getContentLength());
            in = connection.getInputStream();
            out = new FileOutputStream(zipFile);
            byte[] buffer = new byte[8192];
            int total = 0;
            int count;
            while ((count = in.read(buffer)) != -1) {
                // After cancel(), AsyncTask no longer delivers progress updates and skips
                // onPostExecute, so a cancelled task ends without any failure callback or
                // onResult.
                if (isCancelled()) {
                    return false;
                }
                out.write(buffer, 0, count);
                total += count;
                publishProgress(DOWNLOAD_PROGRESS, total);
            }
            // finally closes out before this value reaches doInBackground, so the zip is complete
            // by the time unzip opens it.
            return true;
        } catch (IOException e) {
            Log.e("ZipDownloadTask", "download " + url, e);
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private ArrayList<String> unzip() {
        ZipFile zip = null;
        try {
            zip = new ZipFile(zipFile);
            // zip.size() counts every entry, folders included, which matches the done counter
            // below, since it counts folders too.
            publishProgress(UNZIP_START, zip.size());
            // Created before any copy; an existing folder is reused, and same-named files in it
            // are overwritten.
            imageDir.mkdirs();
            int done = 0;
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                if (isCancelled()) {
                    deleteImages(imageDir);
                    return null;
                }
                ZipEntry entry = entries.nextElement();
                if (!entry.isDirectory()) {
                    // Only the file name is kept: the images go straight into imageDir.
                    File target = new File(imageDir, new File(entry.getName()).getName());
                    // Set from the background thread so the dialog can show the entry being
                    // unpacked.
                    message = target.getName();
                    // Entries with the same file name in different zip folders land on one target,
                    // the later overwriting the earlier; copy closes both streams.
                    copy(zip.getInputStream(entry), target);
                }
                done++;
                publishProgress(UNZIP_PROGRESS, done);
            }
            // A zip holding no .jpg, .jpeg or .png files gives null here, which doInBackground
            // reports as an unzip failure.
            return listImages(imageDir);
        } catch (IOException e) {
            Log.e("ZipDownloadTask", "unzip " + zipFile, e);
            // Removes partly unpacked files; deleteImages deletes only files directly in the
            // folder, not the folder itself.
            deleteImages(imageDir);
            return null;
        } finally {
            closeQuietly(zip);
        }
    }

    private static void copy(InputStream in, File target) throws IOException {
        OutputStream out = null;
        try {
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // values[1] is read only for the START and PROGRESS codes.
        switch (values[0]) {
            case DOWNLOAD_START:
                onDownloadStart(values[1]);
                break;
            case DOWNLOAD_PROGRESS:
                onDownloadProgress(values[1]);
                break;
            case DOWNLOAD_COMPLETE:
                onDownloadComplete();
                break;
            case DOWNLOAD_FAILED:
                onDownloadFailed();
                break;
            case UNZIP_START:
                onUnzipStart(values[1]);
                break;
            case UNZIP_PROGRESS:
                onUnzipProgress(values[1]);
                break;
            case UNZIP_COMPLETE:
                onUnzipComplete();
                break;
            case UNZIP_FAILED:
                onUnzipFailed();
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostExecute(Object result) {
        // result is the list from doInBackground or null; this runs only for tasks that were not
        // cancelled.
        onResult((ArrayList<String>) result);
    }

    private static void deleteImages(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
