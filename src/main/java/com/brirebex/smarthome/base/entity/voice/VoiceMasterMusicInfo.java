/*
 * Holds one music entry's text fields, a type, a publish time and a numeric item id, with no
 * methods.
 */
package com.brirebex.smarthome.base.entity.voice;

/**
 * 数据使用透传方式
 */

public class VoiceMasterMusicInfo {

    /**
     * Has the same value as VoiceContant.STREAM_ID_FETCHMUSICLIST, so the two must change
     * together.
     */
    public static final String streamId = "fetchmusiclist1";

    public String albumname;
    public String audiopath;
    public String itemid;
    public String programname;
    public String tagnames;
    public String neatsongname;
    public String songname;
    public String singeraliasnames;
    public String movienames;
    public String singernames;
    public int type;

    public String publishtime;
    public long musicitemid;

}
