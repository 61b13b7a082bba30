/*
 * Holds the metadata of one audio file plus a playing flag. The public fields are set either all
 * at once through the full constructor or partly through the short one. The Serializable marker
 * lets an instance be written with standard Java serialization.
 */
package com.brirebex.smarthome.base.entity;

import java.io.Serializable;

public class MusicInfo implements Serializable {

    /**
     * album : <unknown>
     * artist : <unknown>
     * artist_key : B6FAE376
     * data : /storage/emulated/0/Music/sblw.mp3
     * display_name : sblw.mp3
     * title_key : SBLW
     * title : sblw
     * size : 10771804
     * id : 37974
     */
    public String album;
    public String artist;
    public String artist_key;
    public String data;
    public String display_name;
    public String title_key;
    public String title;
    /**
     * Stored as an int, so a value above Integer.MAX_VALUE cannot be held here.
     */
    public int size;
    public int id;
    /**
     * duration : 176473
     */
    public long duration;

    /**
     * isPlaying : false
     */

    public boolean isPlaying;

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    /**
     * Fills every field except isPlaying, which starts false; duration is the second parameter,
     * not in field order.
     */
    public MusicInfo(String album, long duration, String artist, String artist_key, String data,
                     String display_name, String title_key, String title, int size, int id) {
        this.album = album;
        this.duration = duration;
        this.artist = artist;
        this.artist_key = artist_key;
        this.data = data;
        this.display_name = display_name;
        this.title_key = title_key;
        this.title = title;
        this.size = size;
        this.id = id;
    }

    /**
     * Short form for entries known only by duration, title and id; the other String fields stay
     * null and size stays 0.
     */
    public MusicInfo(long duration, String title, int id) {
        this.duration = duration;
        this.title = title;
        this.id = id;
    }

    /**
     * Prints every field except isPlaying, so two objects that differ only in playing state print
     * the same text.
     */
    @Override
    public String toString() {
        return "VoiceMasterMusicInfo{" +
                "album='" + album + '\'' +
                ", artist='" + artist + '\'' +
                ", artist_key='" + artist_key + '\'' +
                ", data='" + data + '\'' +
                ", display_name='" + display_name + '\'' +
                ", title_key='" + title_key + '\'' +
                ", title='" + title + '\'' +
                ", size=" + size +
                ", id=" + id +
                ", duration=" + duration +
                '}';
    }
}
