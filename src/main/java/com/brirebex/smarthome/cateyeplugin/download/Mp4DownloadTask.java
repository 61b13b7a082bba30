/*
 * Subclasses supply the progress callbacks, while the task derives its cache file from fid in the
 * constructor and streams the URL into it on a background thread. doInBackground publishes pairs
 * of a kind code and a number, and onProgressUpdate turns each pair into the matching callback on
 * the main thread. The Boolean result chooses the final callback.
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

/**
 * 下载报警视频(mp4)到本地缓存. The callbacks run on the main thread: onStart, then
 * onDownloadStart with the size in bytes, onDownloadProgress with the bytes so far, and
 * onDownloadComplete or onDownloadFailed. The data goes to a temporary file that becomes file only
 * when complete, so getCachedFile never finds half a video.
 */
public abstract class Mp4DownloadTask extends AsyncTask<Void, Integer, Boolean> {

    /**
     * First value of each published pair; the second is the size or the running byte count.
     */
    private static final int DOWNLOAD_START = 0;
    private static final int DOWNLOAD_PROGRESS = 1;

    /**
     * 对话框显示的内容: 下载的文件名
     */
    public String message;
    protected final File file;
    private final String url;

    public Mp4DownloadTask(Context context, String url, String fid) {
        this.url = url;
        this.message = fid;
        this.file = getCachedFile(context, fid);
    }

    /**
     * 报警视频 fid 在本地的缓存文件(不一定已存在)
     */
    public static File getCachedFile(Context context, String fid) {
        return new File(CatEyeFileUtil.getDownloadDir(context), fid);
    }

    public abstract void onStart();

    public abstract void onDownloadStart(int max);

    public abstract void onDownloadProgress(int progress);

    public abstract void onDownloadComplete();

    public abstract void onDownloadFailed();

    @Override
    protected void onPreExecute() {
        onStart();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // The temp name is the target path with ".tmp" added, so the temp file sits in the same
        // folder and renameTo can move it into place.
        File tempFile = new File(file.getPath() + ".tmp");
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.connect();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // getContentLength is -1 when the server gives no length, so onDownloadStart may
            // receive -1.
            publishProgress(DOWNLOAD_START, connection.getContentLength());
            in = connection.getInputStream();
            out = new FileOutputStream(tempFile);
            byte[] buffer = new byte[8192];
            int total = 0;
            int count;
            while ((count = in.read(buffer)) != -1) {
                // Cancellation is checked between reads; after cancel(), AsyncTask calls
                // onCancelled rather than onPostExecute, so neither completion callback runs.
                if (isCancelled()) {
                    return false;
                }
                out.write(buffer, 0, count);
                total += count;
                // Progress is sent after every read of up to 8192 bytes, so a large file yields
                // many updates.
                publishProgress(DOWNLOAD_PROGRESS, total);
            }
            // The stream is closed before the rename so all written bytes are on disk, and out is
            // nulled so finally does not close it again.
            out.close();
            out = null;
            return tempFile.renameTo(file);
        } catch (IOException e) {
            Log.e("Mp4DownloadTask", "download " + url, e);
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
            if (connection != null) {
                connection.disconnect();
            }
            // After a successful rename the temp file no longer exists; otherwise this removes a
            // partial download.
            tempFile.delete();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (values[0] == DOWNLOAD_START) {
            onDownloadStart(values[1]);
        } else {
            onDownloadProgress(values[1]);
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // Only TRUE leads to onDownloadComplete; false and null both report failure.
        if (result != null && result) {
            onDownloadComplete();
        } else {
            onDownloadFailed();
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
