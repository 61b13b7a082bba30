/*
 * This event is not tied to an account: it does not extend BaseBrivaroEvent and carries no user
 * name, only the file list.
 */
package com.brirebex.smarthome.cateyeplugin.event;

import java.io.File;
import java.util.List;

/**
 * The captured image files that were deleted; null when none could be deleted.
 */
public class CatEyeFilesDeletedEvent {
    public List<File> files;

    public CatEyeFilesDeletedEvent(List<File> files) {
        this.files = files;
    }

    @Override
    public String toString() {
        return "CatEyeFilesDeletedEvent{files=" + files + '}';
    }
}
