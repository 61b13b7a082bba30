/*
 * Collects one day's cloud recording files, keeping them both in one flat list and grouped by
 * hour. Each addEzDayFile call stamps the day's time, then appends the file to the flat list and
 * to its hour's list, creating either collection on first use. equals and hashCode compare days by
 * time, file count and file ids. differentList uses the same fileId match to find files present
 * here but missing from another day. isSuccess needs a positive time and both collections to
 * exist.
 */
package com.brirebex.smarthome.wifiapp.model.ys;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.brirebex.smarthome.base.util.CollectionUtils;
import com.videogo.openapi.bean.EZCloudRecordFile;

import java.util.ArrayList;
import java.util.List;

/**
 * 萤石云存储某一天的录像文件
 */
public class EzDayRecordFile {

    /**
     * Set by every addEzDayFile call, so the value from the last call wins.
     */
    public long time;
    public List<EZCloudRecordFile> ezCloudRecordFiles;
    /**
     * 每小时的录像文件列表，键为小时
     */
    public ArrayMap<Integer, List<EZCloudRecordFile>> ezCloudEveryHourMap;

    public int recordCount() { return CollectionUtils.isNotEmpty(ezCloudRecordFiles) ? ezCloudRecordFiles.size() : 0; }

    @Override
    public int hashCode() {
        // Folds the 64-bit time into an int and adds the file count. For example, time 5 with 3
        // files gives 31 + 5 + 3 = 39, and time 6 with 2 files also gives 39, so equals still
        // compares file ids after a hash match.
        return 31 + (int)(this.time ^ this.time >>> 32) + (this.ezCloudRecordFiles != null ? this.ezCloudRecordFiles.size() : 0);
    }

    private int indexOf(List<EZCloudRecordFile> ezCloudRecordFiles, EZCloudRecordFile ezCloudRecordFile) {
        int index = -1;
        if(!CollectionUtils.isEmpty(ezCloudRecordFiles)) {
            for(int i = 0; i < ezCloudRecordFiles.size(); ++i) {
                EZCloudRecordFile cloudRecordFile = ezCloudRecordFiles.get(i);
                // Files match by fileId alone; TextUtils.equals also treats two null ids as equal.
                if(TextUtils.equals(cloudRecordFile.getFileId(), ezCloudRecordFile.getFileId())) {
                    index = i;
                    break;
                }
            }
        }

        return index;
    }

    private boolean contains(List<EZCloudRecordFile> ezCloudRecordFiles, EZCloudRecordFile ezCloudRecordFile) {
        return this.indexOf(ezCloudRecordFiles, ezCloudRecordFile) >= 0;
    }

    private List<EZCloudRecordFile> differentList(List<EZCloudRecordFile> list1, List<EZCloudRecordFile> list2) {
        List<EZCloudRecordFile> differentList = new ArrayList();
        for(EZCloudRecordFile ezCloudRecordFile : list1) {
            if(!this.contains(list2, ezCloudRecordFile)) {
                differentList.add(ezCloudRecordFile);
            }
        }

        return differentList;
    }

    /**
     * Returns this day's files whose fileId is absent from the other day's list. Returns null when
     * the other day is null, the two days are equal or this day has no files.
     */
    public List<EZCloudRecordFile> differentList(EzDayRecordFile other) {
        return other != null && !this.equals(other) && CollectionUtils.isNotEmpty(ezCloudRecordFiles) ? this.differentList(this.ezCloudRecordFiles, other.ezCloudRecordFiles) : null;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if(o instanceof EzDayRecordFile) {
            EzDayRecordFile other = (EzDayRecordFile)o;
            // Equal hashes are only a first filter, and the file-id check below decides. When the
            // other day has no files, matching hashes alone make the two days equal.
            if(other.hashCode() == this.hashCode()) {
                if(CollectionUtils.isNotEmpty(other.ezCloudRecordFiles)
                        && this.differentList(this.ezCloudRecordFiles, other.ezCloudRecordFiles).size() != 0) {
                    result = false;
                }
            } else {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    private void addSingleHourFile(int hour, EZCloudRecordFile file) {
        if(this.ezCloudEveryHourMap == null) {
            this.ezCloudEveryHourMap = new ArrayMap<>();
        }
        // The supplier gives a new list for an hour seen for the first time, and the consumer
        // appends the file to that hour's list.
        CollectionUtils.computeAndAccept(this.ezCloudEveryHourMap, hour, () -> new ArrayList<>(), (key, list) -> list.add(file));
    }

    public void addEzDayFile(long time, int hour, EZCloudRecordFile file) {
        this.time = time;
        CollectionUtils.addOrCreate(this.ezCloudRecordFiles, file, ()->{
            if(this.ezCloudRecordFiles == null) {
                ezCloudRecordFiles = new ArrayList<>();
            }
            return ezCloudRecordFiles;
        });
        this.addSingleHourFile(hour, file);
    }

    public boolean isSuccess() {
        return this.time > 0L && this.ezCloudRecordFiles != null && this.ezCloudEveryHourMap != null;
    }
}
