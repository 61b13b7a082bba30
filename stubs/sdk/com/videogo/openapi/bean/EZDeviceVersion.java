// Stand-in for the EZVIZ SDK's EZDeviceVersion: a device's firmware and whether a newer one exists.
package com.videogo.openapi.bean;

public class EZDeviceVersion {

    private final String currentVersion;
    private final String newestVersion;

    public EZDeviceVersion(String currentVersion, String newestVersion) {
        this.currentVersion = currentVersion;
        this.newestVersion = newestVersion;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getNewestVersion() {
        return newestVersion;
    }

    /** 1 when the newest version differs from the current one, else 0. */
    public int getIsNeedUpgrade() {
        return newestVersion != null && !newestVersion.equals(currentVersion) ? 1 : 0;
    }
}
