package com.brirebex.smarthome.base.util;

import android.os.Environment;

/**
 * 储存相关
 *
 */
public class StorageUtils {
  public static boolean isExternalStorageMounted() {
    return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
  }
}
