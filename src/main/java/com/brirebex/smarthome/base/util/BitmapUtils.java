/*
 * Decodes an image file at reduced size and rotates it upright from its EXIF orientation, and also
 * renders any Drawable into a Bitmap. decodeSampledFile first reads only the bounds, lets
 * calculateInSampleSize pick a downsampling factor, and decodes the pixels. It then asks
 * readRotationDegree for an angle and passes the bitmap to rotateBitmap when that angle is
 * non-zero. rotateBitmap recycles its input when it produced a new bitmap, so callers must not
 * reuse the bitmap they passed in.
 */
package com.brirebex.smarthome.base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

/**
 * 压缩图片后旋转
 */

public class BitmapUtils {

  /**
   * 按目标宽高计算 inSampleSize
   */
  private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
    // Raw height and width of image
    final int height = options.outHeight;
    final int width = options.outWidth;
    int inSampleSize = 1;

    // The factor stays 1 (full size) unless the image exceeds at least one requested dimension.
    if (height > reqHeight || width > reqWidth) {

      // Calculate ratios of height and width to requested height and width

      if (0 == reqHeight){
        // A zero requested height means only the width limits the factor, e.g. width 3000 with
        // reqWidth 1000 gives 3.
        inSampleSize = (int) Math.floor((float) width / (float) reqWidth);
      }else if (0 == reqWidth){
        inSampleSize = (int) Math.floor((float) height / (float) reqHeight);
      }else {

        // Both ratios are floored and the larger one wins, e.g. a 4000x3000 image with a 1000x1000
        // request gives max(3, 4) = 4.
        final int heightRatio = (int) Math.floor((float) height / (float) reqHeight);
        final int widthRatio = (int) Math.floor((float) width / (float) reqWidth);

        // Choose the larger ratio as inSampleSize value
        inSampleSize = Math.max(heightRatio ,widthRatio);

      }

    }
    return inSampleSize;
  }

  /**
   * Produces a filtered copy rotated by paramInt degrees; zero or negative angles leave the matrix
   * at identity, so the copy is unrotated.
   */
  public static Bitmap rotateBitmap(Bitmap paramBitmap, int paramInt) {
    Matrix matrix = new Matrix();
    if (paramInt > 0)
      matrix.setRotate(paramInt);
    Bitmap localBitmap = Bitmap.createBitmap(paramBitmap, 0, 0, paramBitmap.getWidth(), paramBitmap.getHeight(),
        matrix, true);
    // createBitmap can return the source object itself, so the source is recycled only when it
    // differs and the returned bitmap stays usable.
    if ((localBitmap != paramBitmap) && (!paramBitmap.isRecycled()))
      paramBitmap.recycle();
    return localBitmap;
  }

  /**
   * paramInt1 and paramInt2 are the requested width and height handed to calculateInSampleSize;
   * returns null when the file is missing or cannot be decoded.
   */
  public static Bitmap decodeSampledFile(String paramString, int paramInt1 , int paramInt2) {
    File localFile = new File(paramString);

    if (!localFile.exists())
      return null;
    BitmapFactory.Options localOptions = new BitmapFactory.Options();
    // The first pass fills only outWidth and outHeight without allocating pixels, which is all
    // calculateInSampleSize needs.
    localOptions.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(paramString, localOptions);
    localOptions.inSampleSize = calculateInSampleSize(localOptions, paramInt1, paramInt2);

    // Must be cleared before the second decode, otherwise decodeFile again returns no bitmap.
    localOptions.inJustDecodeBounds = false;

    /**
     * 得到压缩后的图片，正常的图片，未旋转的图片。
     */
    Bitmap localBitmap1 = BitmapFactory.decodeFile(paramString, localOptions);

    /**
     * 如果压缩失败就返回结果。
     */
    if (localBitmap1 == null)
      return null;

    /**
     * 这个是返回值。
     */
    Bitmap localBitmap3 = localBitmap1;

    /**
     * 读取图片保存时旋转的角度。
     */
    int i = readRotationDegree(paramString);

    /**
     * 如果有需要旋转的角度。
     */
    if (i != 0)
      /**
       * 得到旋转的图片

       */
      localBitmap3 = rotateBitmap(localBitmap1,i);

    return localBitmap3;
  }

  /**
   * drawable转成bitmap
   */
  public static Bitmap drawableToBitmap(Drawable drawable){
    // 取 drawable 的长宽
    int w = drawable.getIntrinsicWidth();
    int h = drawable.getIntrinsicHeight();

    // Drawables with no intrinsic size report -1, so the current bounds are used instead.
    if (w <= 0 || h <= 0) {
      Rect bounds = drawable.getBounds();
      w = bounds.width();
      h = bounds.height();
    }

    // 建立对应 bitmap
    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    // 建立对应 bitmap 的画布
    Canvas canvas = new Canvas(bitmap);
    // Bounds are reset to the bitmap size so the draw fills the whole bitmap; this also changes
    // the bounds seen by anyone else holding the drawable.
    drawable.setBounds(0, 0, w, h);
    // 把 drawable 内容画到画布中
    drawable.draw(canvas);
    return bitmap;
  }

  /**
   * Maps the EXIF orientation codes for 90, 180 and 270 degree rotations (6, 3, 8) to those
   * angles. Every other code, including the mirrored ones, yields 0, as does a read failure, which
   * is logged.
   */
  public static int readRotationDegree(String paramString) {
    int i = 0;
    try {
      switch (new ExifInterface(paramString).getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL)) {
        case 6: {
          i = 90;
          break;
        }
        case 3: {
          i = 180;
          break;
        }
        case 8: {
          i = 270;
          break;
        }
        default: {

          break;
        }
      }
    } catch (IOException localIOException) {
      WifiLog.logError("ExifInterface","获取照片旋转角度异常" , localIOException);
    }
    return i;
  }
}
