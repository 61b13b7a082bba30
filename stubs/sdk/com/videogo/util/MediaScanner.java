// Stand-in for the EZVIZ SDK's MediaScanner: makes the media store index new files of a folder.
package com.videogo.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaScanner {

    private final Context context;

    public MediaScanner(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Scans the folder's files whose names end with the extension (e.g. "jpg"). */
    public void scanFile(String folder, String extension) {
        final File[] files = new File(folder).listFiles();
        if (files == null) {
            return;
        }
        final List<String> paths = new ArrayList<>();
        for (File f : files) {
            if (f.isFile() && f.getName().toLowerCase().endsWith("." + extension.toLowerCase())) {
                paths.add(f.getAbsolutePath());
            }
        }
        if (!paths.isEmpty()) {
            MediaScannerConnection.scanFile(context, paths.toArray(new String[0]), null, null);
        }
    }
}
