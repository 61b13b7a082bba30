/*
 * Plain mutable holder for one camera setting: four byte codes (mode, level, channel, type), a raw
 * byte payload, a title and an enabled flag. Every field is read and written only through the
 * getters and setters below, with no checks on the values.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

public class CameraConfig {

    private byte mode;

    private byte level;

    private byte channel;

    private byte type;

    private byte[] data;

    private String title;

    private boolean enabled;

    public byte getMode() {
        return mode;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public byte getLevel() {
        return level;
    }

    public void setLevel(byte level) {
        this.level = level;
    }

    public byte getChannel() {
        return channel;
    }

    public void setChannel(byte channel) {
        this.channel = channel;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Keeps the caller's array reference itself, so later changes to that array show through
     * getData; null is accepted.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
