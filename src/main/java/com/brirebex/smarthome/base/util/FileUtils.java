package com.brirebex.smarthome.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class FileUtils {
    private static final String TAG = FileUtils.class.getSimpleName();

    /**
     * Get a file under the storage root of the application. The root is the
     * external storage directory when it is mounted, otherwise the internal
     * cache dir.
     * <p/>
     * fileLocation = storage root + '/' + fileUri
     * 
     * @param context
     * @param fileUri
     * @return null when fileUri is null or empty
     */
    public static File getStorageFile(Context context, String fileUri) {
        File cacheDir;
        // When external storage is mounted, the root is the shared storage directory itself, so
        // fileUri is relative to that root and not to an app folder.
        cacheDir = getStorageRoot(context);
        return createFile(cacheDir, fileUri);
    }

    /**
     * Get a file in the cache directory of the application, see
     * {@link #getCacheDir(Context)}.
     * 
     * @param context
     * @param fileUri
     * @return null when fileUri is null or empty
     */
    public static File getCacheFile(Context context, String fileUri) {
        File cacheDir;
        cacheDir = getCacheDir(context);
        return createFile(cacheDir, fileUri);
    }

    /**
     * Return the cache directory of the application. If the external storage
     * is mounted, the external cache dir is used. When it is not available,
     * it fallbacks to the cache directory under the Android folder on the
     * external storage. If the external storage is not mounted, it returns
     * the internal cache directory.
     * <p/>
     * Fallback directory: external storage
     * /Android/data/[app_package_name]/cache
     * 
     * @param context
     * @return
     */
    public static File getCacheDir(Context context) {
        // Can still return null: external storage is mounted, getExternalCacheDir gives null, and
        // no external storage directory is available.
        File cacheDir = null;
        if (StorageUtils.isExternalStorageMounted()) {
            cacheDir = context.getExternalCacheDir();
            if (cacheDir == null) {

                File externalStorage = Environment.getExternalStorageDirectory();
                if (externalStorage != null) {
                    // This path is built by hand, so the folders are created here; mkdirs reports
                    // no error, so the folder may still be missing.
                    cacheDir = resolvePath(externalStorage, "Android", "data", context.getPackageName(), "cache");
                    cacheDir.mkdirs();
                }
            }
        } else {
            cacheDir = getInternalCacheDir(context);
        }

        return cacheDir;
    }

    /**
     * Build a path from the common parent folder using varargs
     * 
     * @param parent
     * @param children
     * @return
     */
    public static File resolvePath(File parent, String... children) {
        // A null parent makes the first segment relative, e.g. resolvePath(null, "a", "b") gives
        // "a/b"; with no children the parent comes back unchanged.
        for (String segment : children) {
            parent = parent == null ? new File(segment) : new File(parent, segment);
        }

        return parent;
    }

    /**
     * Build a path from the root path and create the file if it doesn't exist
     * @param root
     * @param path
     * @return null when path is null or empty
     */
    public static File createFile(File root, String path) {
        // Null or empty path returns null before any folder is touched; root must be non-null past
        // this point.
        if (path == null || path.equals("")) {
            return null;
        }

        if (!root.exists() || root.isFile()) {
            root.mkdirs();
        }

        File ret = new File(root, path);

        // ensure its parent dirs exist, e.g. /folder/sub-folder/dir-1/dir-2
        ensureParentDirs(ret.getParentFile());

        // A failed createNewFile is only printed and the File is still returned, so callers must
        // check exists().
        if (!ret.exists()) {
            try {
                ret.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Walks upward only while a folder is missing or is a file, and stops at the first existing
     * folder.
     */
    private static void ensureParentDirs(File dir) {
        // the folder doesn't exist or is a file: make the dirs and check the parent
        if (!dir.exists() || dir.isFile()) {
            dir.mkdirs();
            ensureParentDirs(dir.getParentFile());
        }
    }

    /**
     * Get the storage root of the application: the external storage
     * directory when it is mounted, otherwise the internal cache dir.
     * 
     * @param context
     * @return
     */
    public static File getStorageRoot(Context context) {
        File root = null;

        if (StorageUtils.isExternalStorageMounted()) {
            // 外部根目录
            root = Environment.getExternalStorageDirectory();
        } else {
            root = getInternalCacheDir(context);
        }

        return root;
    }

    public static File getInternalCacheDir(Context context) {
        return context.getCacheDir();
    }


    /**
     * True only for MEDIA_MOUNTED; a read-only mount counts as not mounted.
     */
    public static Boolean isExternalStorageMounted() {
        String sdcardStatus = Environment.getExternalStorageState();
        return sdcardStatus.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 根据文件路径删除文件
     *
     * @param path
     */
    public static void deleteFile(String path) {
        // Null or empty paths are ignored, directories are never deleted, and any exception is
        // swallowed.
        if (!TextUtils.isEmpty(path)) {
            try {
                File f = new File(path);
                if (f.isFile() && f.exists()) {
                    f.delete();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 保存bitmap
     *
     * @param bitmap
     * @param filePath
     * @return
     */
    public static boolean saveBitmapPng(Bitmap bitmap, String filePath) {
        // Returns true only when compress reports success; the stream is flushed and closed in
        // finally on every path.
        FileOutputStream fileOutputStream = null;
        boolean flagBitmap = false;
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }
            fileOutputStream = new FileOutputStream(file);
            if (fileOutputStream != null) {
                flagBitmap = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return flagBitmap;
    }

    public static boolean saveBitmap(Bitmap bitmap, Bitmap.CompressFormat compressFormat, String filePath) {
        FileOutputStream fileOutputStream = null;
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }
            // Every save into the same folder uses the same ".img.temp" file, so concurrent saves
            // there overwrite each other's temp data.
            File imgTempFile = getTempImageFile(file.getParentFile());
            if (imgTempFile == null || !file.exists()) return false;

            // compress into a temp file first, then copy it to the target path
            fileOutputStream = new FileOutputStream(imgTempFile);
            // A null format falls back to JPEG; quality is always 95.
            if (compressFormat == null) {
                compressFormat = Bitmap.CompressFormat.JPEG;
            }
            if (bitmap.compress(compressFormat, 95, fileOutputStream)) {
                // The temp file is mapped and its bytes are written to filePath, replacing
                // whatever the target held.
                ByteBuffer byteBuffer = mapFile(imgTempFile.getAbsolutePath());
                if (byteBuffer != null)
                    return writeBuffer(byteBuffer, filePath);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * May return a File that does not exist when creation fails; only the exception trace is
     * printed.
     */
    private static File getTempImageFile(File parentFile) {
        File ret = new File(parentFile, ".img.temp");
        try {
            if (!ret.exists()) {
                ret.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 把本地文件转换为ByteBuffer
     *
     * @param localPath
     * @return
     */
    public static ByteBuffer mapFile(String localPath) {
        ByteBuffer buffer = null;
        try {
            FileInputStream fis = new FileInputStream(localPath);
            FileChannel fc = fis.getChannel();
            // Maps the whole file read-only; the mapping stays usable after the channel is closed.
            // Returns null on any IO error.
            buffer = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
            fc.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer;
    }

    /**
     * Save the data to the disk
     *
     * @param buffer
     * @param localPath
     * @return
     */
    public static boolean writeBuffer(ByteBuffer buffer, String localPath) {
        // FileOutputStream truncates an existing file first; closing the channel also closes the
        // stream.
        boolean result = false;

        FileChannel fch = null;
        try {
            FileOutputStream fos = new FileOutputStream(localPath);
            fch = fos.getChannel();
            fch.write(buffer);
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fch != null) {
                try {
                    fch.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

}
