/*
 * Builds the FileProvider content Uris and crop Intents used when taking or picking a photo, and
 * saves a Bitmap as JPEG. Every content Uri goes through getUriForFile with the authority from
 * getAuthority. The provider declared for the app must use that same authority and cover the
 * file's folder, or FileProvider throws IllegalArgumentException. Both crop builders share
 * newCropIntent and differ only in where the output goes and which grants they add.
 */
package com.brirebex.smarthome.base.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件的 content Uri(FileProvider, authority 为 "包名.fileprovider"), 拍照和裁剪的 Intent
 */
public class FileUriUtils {

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    /**
     * 文件对应的 content Uri, 可交给其他应用读写(需加授权 flag)
     */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, getAuthority(context), file);
    }

    /**
     * 拍照输出文件的 Uri
     */
    public static Uri getTempFileUri(Context context, File tempFile) {
        return getUriForFile(context, tempFile);
    }

    /**
     * 裁剪 file 中的图片, 结果写回 file
     */
    public static Intent buildCropIntent(Context context, File file) {
        Uri uri = getUriForFile(context, file);
        // The same Uri is both input and output, so the crop result replaces the original image in
        // file, and the crop app needs both read and write grants for that.
        Intent intent = newCropIntent(uri, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /**
     * 裁剪图库中的图片 source, 结果写入 output
     */
    public static Intent buildGalleryCropIntent(Uri source, File output) {
        // The output is a file Uri rather than a content Uri, so only the source gets a read
        // grant.
        Intent intent = newCropIntent(source, Uri.fromFile(output));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    private static Intent newCropIntent(Uri source, Uri output) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        // 1:1 裁剪
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        // With return-data false the cropped image is not returned in the result Intent; it is
        // written to the EXTRA_OUTPUT Uri set below.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        return intent;
    }

    /**
     * 按 JPEG 格式和给定质量保存图片, 覆盖 filePath
     */
    public static boolean saveBitmap(Bitmap bitmap, String filePath, int quality) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(filePath);
            // Returns whatever compress reports; an IOException, such as a missing folder, also
            // gives false, and finally closes the stream either way.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 以当前时间命名的图片文件名, 例如 IMG_20170102_030405.jpg
     */
    public static String generateFileName() {
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
    }
}
