// Stand-in for the EZVIZ SDK's EZStorageStatus: one storage card of a device.
package com.videogo.openapi.bean;

public class EZStorageStatus {

    private final int index;
    private final String name;
    /** 0 normal, 3 formatting. */
    private final int status;
    /** Formatting progress in percent. */
    private final int formatRate;

    public EZStorageStatus(int index, String name, int status, int formatRate) {
        this.index = index;
        this.name = name;
        this.status = status;
        this.formatRate = formatRate;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public int getFormatRate() {
        return formatRate;
    }
}
