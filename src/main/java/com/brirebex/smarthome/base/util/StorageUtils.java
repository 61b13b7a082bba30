/*
 * Reports whether shared external storage is mounted read-write, and returns the app's storage
 * root through FileUtils.
 */
package com.brirebex.smarthome.base.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 储存相关
 *
 */
public class StorageUtils {
  public static boolean isExternalStorageMounted() {
    // A read-only mount does not count as mounted.
    return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
  }

  /**
   * 存储根目录, 见 {@link FileUtils#getStorageRoot(Context)}
   */
  public static File getRootDir(Context context) {
    return FileUtils.getStorageRoot(context);
  }
}
