/*
 * Decides which entries FileScanLoader collects. Every directory passes, so the scan recurses,
 * while a file passes only if it is non-empty, its name contains one of the owner's extensions
 * anywhere, and it is not excluded.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.gallery;

import android.text.TextUtils;

import java.io.File;
import java.io.FileFilter;

final class ScanFileFilter implements FileFilter {
    private final FileScanLoader owner;

    private ScanFileFilter(FileScanLoader owner) {
        this.owner = owner;
    }

    public static FileFilter create(FileScanLoader owner) {
        return new ScanFileFilter(owner);
    }

    @Override
    public boolean accept(File file) {
        if (file.isDirectory()) return true;

        if (owner.extensions == null || owner.extensions.length == 0) {
            return false;
        }

        String name = file.getName();
        if (file.length() == 0) return false;

        for (String extension : owner.extensions) {
            // The check uses contains rather than endsWith and is case-sensitive: with ".jpg",
            // "a.jpg.bak" passes but "A.JPG" does not.
            if (TextUtils.isEmpty(name) || !name.contains(extension)) continue;
            if (owner.isExcluded(name)) continue;
            return true;
        }

        return false;
    }
}
