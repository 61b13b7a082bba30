/*
 * Background loader that walks a directory tree and returns one MediaItem for each file that
 * ScanFileFilter accepts, all tagged with the type given to the constructor. For type 2 it also
 * makes, or reuses, a "_thumb.jpg" image beside each file and records its path. loadInBackground
 * runs the scan off the main thread. deliverResult, onStartLoading and onReset share loadedItems
 * as the cached last result: a start redelivers it, a new result replaces it and empties the
 * previous list, and a reset drops it so the next start scans again.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.support.v4.content.AsyncTaskLoader;
import android.text.TextUtils;

import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util.FileUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * Title: FileScanLoader<br>
 */
public class FileScanLoader extends AsyncTaskLoader<List<MediaItem>> {

    private String directory;
    private int type;
    /**
     * Package-private because ScanFileFilter reads it directly.
     */
    String extensions[];
    private String[] excludeNames;
    private List<MediaItem> loadedItems;
    private ThumbnailGenerator thumbnailGenerator;//视频截图
    /**
     * The filter calls back into this loader, so it sees excludeNames set after construction but
     * before the scan runs.
     */
    private FileFilter fileFilter = ScanFileFilter.create(this);

    public FileScanLoader(Context context, String directory, int type, String[] extensions) {
        super(context);
        this.directory = directory;
        this.extensions = extensions;
        this.type = type;

        thumbnailGenerator = new ThumbnailGenerator();
    }

    public void setExcludeNames(String[] excludeNames) {
        this.excludeNames = excludeNames;
    }

    /**
     * Exact, case-sensitive name match; a null list excludes nothing, and empty entries are
     * skipped.
     */
    boolean isExcluded(String name) {
        if (excludeNames != null) {
            for (String excludeName : excludeNames) {
                if (TextUtils.isEmpty(excludeName)) continue;
                if (excludeName.equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public List<MediaItem> loadInBackground() {
        return scanMediaFiles();
    }

    @Override
    public void deliverResult(List<MediaItem> data) {
        // When isReset() is true the incoming list is emptied and is neither stored nor passed on.
        if (isReset()) {
            if (!CollectionUtils.isEmpty(data)) data.clear();
            return;
        }

        List<MediaItem> oldItems = this.loadedItems;
        this.loadedItems = data;//注意：此行代码不能删除。因为在loader被重置后数据将被丢弃，所以我们需要对它进行标记，别留在系统里。

        if (isStarted()) {
            //如果使用者没有被重置并且处于开始状态则向我的客户发送消息。
            super.deliverResult(data);
        }

        // List.equals compares elements, so the old list is emptied only when it holds different
        // items; redelivering the cached list from onStartLoading passes the same object, which is
        // kept.
        if (!CollectionUtils.isEmpty(oldItems) && !oldItems.equals(data)) {//在被重置以前，所有和我们有关联的数据应该被清除。
            oldItems.clear();
        }
    }

    @Override
    protected void onStartLoading() {
        // A cached non-empty list is sent again first. An empty cached list still counts as
        // loaded, so only takeContentChanged() starts a new load then.
        if (!CollectionUtils.isEmpty(loadedItems)) deliverResult(loadedItems);
        if (takeContentChanged() || loadedItems == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        onStopLoading();
        // The cache is dropped after onStopLoading(), so the next onStartLoading() finds it null and loads again.
        if (!CollectionUtils.isEmpty(loadedItems)) loadedItems.clear();
        loadedItems = null;
    }

    private List<MediaItem> scanDirectory(File file) {
        // Results from subdirectories are appended depth-first in listFiles order, which
        // java.io.File leaves unspecified.
        List<MediaItem> mediaItems = new ArrayList<>(10);
        // listFiles returns null when the directory cannot be read, and that yields an empty list.
        File[] files = file.listFiles(fileFilter);
        if (files != null && files.length > 0) {
            for (File f : files) {
                if (f.isDirectory()) {
                    mediaItems.addAll(scanDirectory(f));
                } else {
                    // Thumbnail work happens here, during the background scan; the path is null
                    // for any type other than 2.
                    String thumbnailPath = createThumbnail(f.getAbsolutePath());
                    MediaItem item = new MediaItem(type, f.getAbsolutePath());
                    item.thumbnailPath = thumbnailPath;
                    mediaItems.add(item);
                }
            }
        }
        return mediaItems;
    }

    public List<MediaItem> scanMediaFiles() {
        // An empty or invalid directory returns null, whereas a valid directory with no matching
        // files returns an empty list.
        if (TextUtils.isEmpty(directory)) return null;

        File dir = new File(directory);
        if (!(dir.exists() && dir.isDirectory())) {
            return null;
        }
        return scanDirectory(dir);
    }

    private String buildThumbnailName(File file) {
        String fileName = file.getName();
        // Drops the last extension: "clip.mp4" becomes "clip" and then "clip_thumb.jpg".
        String thumbnailName = fileName.substring(0, fileName.lastIndexOf("."));
        return thumbnailName + "_thumb.jpg";
    }

    private String createThumbnail(String path) {
        String thumbnailPath = null;

        if (this.type == 2) {
            File file = new File(path);
            if (file.exists() && file.isFile()) {
                try {
                    String thumbnailName = buildThumbnailName(file);
                    thumbnailPath = file.getParentFile().getAbsolutePath() + File.separator + thumbnailName;

                    File thumbnail = new File(thumbnailPath);

                    // An existing thumbnail is reused, so each video is processed only on its
                    // first scan.
                    if (!thumbnail.exists()) {
                        // Above API 17 the ThumbnailGenerator writes the file; on older versions a
                        // frame is grabbed here and saved with FileUtils.saveBitmapPng.
                        if (Build.VERSION.SDK_INT > 17) {
                            thumbnailGenerator.extractThumbnail(file.getAbsolutePath(), thumbnailPath);
                        } else {
                            Bitmap bitmap = extractVideoFrame(file.getPath());
                            if (bitmap != null) {
                                File thumb = new File(file.getParentFile(), thumbnailName);
                                if (!thumb.exists()) {
                                    thumb.createNewFile();
                                }
                                FileUtils.saveBitmapPng(bitmap, thumb.getAbsolutePath());
                            }
                        }

                    }
                } catch (Exception e) {
                    // Removes any partly written thumbnail before logging the error.
                    FileUtils.deleteFile(thumbnailPath);
                    e.printStackTrace();
                }
            }
        }

        return thumbnailPath;
    }

    /**
     * Returns a frame from the file at path s, or null when none is available or the retriever
     * throws a RuntimeException, for example on a path it cannot open.
     */
    public Bitmap extractVideoFrame(String s) {
        Bitmap bitmap;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(s);
            bitmap = mmr.getFrameAtTime();
        } catch (RuntimeException e) {
            bitmap = null;
            e.printStackTrace();
        } finally {
            try {
                // Released in finally so the retriever is freed after both success and failure.
                mmr.release();
            } catch (Exception e) { // release() also declares IOException since API 29
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
