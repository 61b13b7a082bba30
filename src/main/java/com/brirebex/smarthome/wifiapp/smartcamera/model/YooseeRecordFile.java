/*
 * Both fields are final and set only in the constructor, so a record never changes after it is
 * made. Position is the index the caller assigned, not anything the class computes.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.model;

import java.io.Serializable;

/**
 * One recording on a Yoosee camera's SD card: its place in the list and its file name. It is
 * handed to the playback screen in a bundle.
 */
public class YooseeRecordFile implements Serializable {

    private final int position;
    private final String name;

    public YooseeRecordFile(int position, String name) {
        this.position = position;
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }
}
