// Shared by the camera SDK stand-ins (TUTK, EZVIZ, Yoosee): the simulated cameras send plain
// pictures, so a snapshot is one plain frame as a JPEG, and a recording is an MP4 file holding
// the recording's length and no samples.
package sdkstub.media;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class PlainMedia {

    private PlainMedia() {
    }

    /** Writes a plain grey frame of the size as a JPEG; false when the file cannot be written. */
    public static boolean writeFrame(String path, int width, int height) {
        final Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        final ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        frame.recycle();
        return write(path, jpeg.toByteArray());
    }

    /** Writes an MP4 (ftyp and a movie header) lasting the given milliseconds; false when it cannot be written. */
    public static boolean writeRecording(String path, long millis) {
        final ByteBuffer b = ByteBuffer.allocate(24 + 116);
        b.putInt(24).put("ftyp".getBytes()).put("isom".getBytes()).putInt(0).put("isom".getBytes()).put("mp42".getBytes());
        b.putInt(116).put("moov".getBytes());
        b.putInt(108).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0).putInt(1000).putInt((int) millis);
        b.putInt(0x00010000).putShort((short) 0x0100).put(new byte[10]);
        final int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int m : matrix) {
            b.putInt(m);
        }
        b.put(new byte[24]).putInt(1);
        return write(path, b.array());
    }

    private static boolean write(String path, byte[] bytes) {
        if (path == null) {
            return false;
        }
        final File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
