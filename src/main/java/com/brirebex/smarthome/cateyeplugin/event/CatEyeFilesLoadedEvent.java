/*
 * Holds the local capture file list as given and keeps its order. It extends no base event, so it
 * carries no user name.
 */
package com.brirebex.smarthome.cateyeplugin.event;

import java.io.File;
import java.util.List;

/**
 * The captured image files found on the phone, newest first.
 */
public class CatEyeFilesLoadedEvent {
    public List<File> files;

    public CatEyeFilesLoadedEvent(List<File> files) {
        this.files = files;
    }

    @Override
    public String toString() {
        return "CatEyeFilesLoadedEvent{files=" + files + '}';
    }
}
