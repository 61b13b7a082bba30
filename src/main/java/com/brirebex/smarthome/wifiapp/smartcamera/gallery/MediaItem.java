/*
 * Serializable holder for one scanned file: the type the loader was built with, its absolute path,
 * and an optional thumbnail path.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.gallery;

import java.io.Serializable;

public class MediaItem implements Serializable {

    private static final long serialVersionUID = 1551593318737359523L;

    public String thumbnailPath;//视频的缩略图

    public int type;
    public String path;

    public MediaItem(int type,String path){
        this.type = type;
        this.path = path;
    }

}
