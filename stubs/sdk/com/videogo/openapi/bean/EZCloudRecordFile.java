// Stand-in for the EZVIZ SDK's EZCloudRecordFile: one cloud recording. The text fields carry
// their JSON names; times are kept as 14-digit text (yyyyMMddHHmmss).
package com.videogo.openapi.bean;

import com.videogo.openapi.annotation.Serializable;
import com.videogo.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class EZCloudRecordFile {

    @Serializable(name = "file_id")
    private String fileId;
    @Serializable(name = "coverPic")
    private String coverPic;
    @Serializable(name = "downloadPath")
    private String downloadPath;
    @Serializable(name = "key_checksum")
    private String encryption;
    @Serializable(name = "start_time")
    private String startTime;
    @Serializable(name = "stop_time")
    private String stopTime;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public String getEncryption() {
        return encryption;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public Calendar getStartTime() {
        return Utils.convert14Calender(startTime);
    }

    public void setStartTime(Calendar startTime) {
        this.startTime = format(startTime);
    }

    public Calendar getStopTime() {
        return Utils.convert14Calender(stopTime);
    }

    public void setStopTime(Calendar stopTime) {
        this.stopTime = format(stopTime);
    }

    private static String format(Calendar calendar) {
        return calendar == null ? null : new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(calendar.getTime());
    }
}
