// Stand-in for the EZVIZ SDK's SDCardUtil: the shared storage's state and free space.
package com.videogo.util;

import android.os.Environment;
import android.os.StatFs;

public class SDCardUtil {

    public static boolean isSDCardUseable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Free bytes on the shared storage, 0 when it is not mounted. */
    public static long getSDCardRemainSize() {
        if (!isSDCardUseable()) {
            return 0;
        }
        final StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes();
    }
}
