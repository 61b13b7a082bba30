/*
 * Resolves the cat eye folders and lists the capture images. Every directory getter goes through
 * getRootDir and makeDir, so each call picks the storage root afresh and creates the folder on
 * first use. newCaptureFile only builds a name in the capture folder; it does not create the file.
 */
package com.brirebex.smarthome.cateyeplugin.util;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * 猫眼的本地文件: 通话中抓拍的图片和下载的报警文件, 都放在应用自己的目录下(没有外部存储时用内部存储)
 */
public class CatEyeFileUtil {

    private static File getRootDir(Context context) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        return new File(root, "cateye");
    }

    private static File makeDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 抓拍图片目录
     */
    public static File getCaptureDir(Context context) {
        return makeDir(new File(getRootDir(context), "capture"));
    }

    /**
     * 下载的报警文件(zip, mp4)及其解压出的图片的目录
     */
    public static File getDownloadDir(Context context) {
        return makeDir(new File(getRootDir(context), "download"));
    }

    /**
     * 新抓拍图片的文件, 以抓拍时间命名
     */
    public static File newCaptureFile(Context context) {
        // The pattern includes milliseconds, so two captures in the same second get different
        // names, and the names sort in time order.
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date()) + ".jpg";
        return new File(getCaptureDir(context), name);
    }

    /**
     * 所有抓拍图片, 最新的在前; 没有时为空列表
     */
    public static ArrayList<File> listFiles(Context context) {
        ArrayList<File> result = new ArrayList<>();
        File[] files = getCaptureDir(context).listFiles();
        if (files != null) {
            // Puts the newest modification time first and breaks ties by name in descending order,
            // so repeated calls give the same order. The sort runs before the filter, so
            // directories and non-jpg files are sorted too and then dropped.
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File f1, File f2) {
                    long t1 = f1.lastModified();
                    long t2 = f2.lastModified();
                    return t1 == t2 ? f2.getName().compareTo(f1.getName()) : (t1 < t2 ? 1 : -1);
                }
            });
            for (File file : files) {
                // Matches .jpg case-insensitively; Locale.US keeps the lower-casing independent of
                // the device language.
                if (file.isFile() && file.getName().toLowerCase(Locale.US).endsWith(".jpg")) {
                    result.add(file);
                }
            }
        }
        return result;
    }
}
