/*
 * Event for the account in userName that carries the changed doorbell settings, stored unchanged
 * alongside the from and to strings.
 */
package com.brirebex.smarthome.cateyeplugin.event;

/**
 * The doorbell settings of a device were changed by another client: its ringtone and doorbell
 * light state as they are now.
 */
public class DeviceSettingChangedEvent extends BaseBrivaroEvent {
    public String from;
    public int ringtone;
    public String to;
    public int dbLightEnable;

    /**
     * Takes the light flag as db_light_enable and stores it in dbLightEnable; toString prints it
     * back under the name db_light_enable.
     */
    public DeviceSettingChangedEvent(String userName, String from, int ringtone, String to, int db_light_enable) {
        super(userName);
        this.from = from;
        this.ringtone = ringtone;
        this.to = to;
        this.dbLightEnable = db_light_enable;
    }

    @Override
    public String toString() {
        return "DeviceSettingChangedEvent{" +
                "userName='" + userName + '\'' +
                ", from='" + from + '\'' +
                ", ringtone=" + ringtone +
                ", to='" + to + '\'' +
                ", db_light_enable=" + dbLightEnable +
                '}';
    }
}
