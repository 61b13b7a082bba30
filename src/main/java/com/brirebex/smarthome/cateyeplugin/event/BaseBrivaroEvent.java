package com.brirebex.smarthome.cateyeplugin.event;

/**
 * Base of all Brivaro events. The no-arg constructor leaves userName null.
 */
public class BaseBrivaroEvent {
    public String userName;

    public BaseBrivaroEvent(String userName) {
        this.userName = userName;
    }

    public BaseBrivaroEvent() {
    }

    @Override
    public String toString() {
        return "BaseBrivaroEvent{userName='" + this.userName + '\'' + '}';
    }
}
