/*
 * extractThumbnail hands its paths to the static generateThumbnail. That method decodes one frame
 * at mini-thumbnail size, writes it to the thumbnail path as JPEG and frees the bitmap. There is
 * no thread switch, so the caller waits for the write or the exception.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.gallery;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the first frame of a video, at thumbnail size, as a JPEG beside it. Runs on the calling
 * thread, so the scan that asks for it finds the file when it returns.
 */
public class ThumbnailGenerator {

    public void extractThumbnail(String videoPath, String thumbnailPath) {
        generateThumbnail(this, videoPath, thumbnailPath);
    }

    /**
     * A video without a decodable frame writes nothing; a failed write throws.
     */
    static void generateThumbnail(ThumbnailGenerator generator, String videoPath, String thumbnailPath) {
        // Null when no frame can be decoded; the early return leaves no file at the thumbnail
        // path.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap == null) {
            return;
        }
        // try-with-resources closes the stream on both paths; 90 is the JPEG quality passed to
        // compress.
        try (FileOutputStream out = new FileOutputStream(thumbnailPath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // The IOException is wrapped in an unchecked exception that names the target path, so
            // callers need no throws clause.
            throw new IllegalStateException("thumbnail not written: " + thumbnailPath, e);
        } finally {
            // The bitmap is recycled whether or not the write succeeded, so it must not be used
            // after this call.
            bitmap.recycle();
        }
    }
}
