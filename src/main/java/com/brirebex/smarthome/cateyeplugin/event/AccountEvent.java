/*
 * Event holding a login result for a user name, where isSuccess tests the raw code against a
 * single value.
 */
package com.brirebex.smarthome.cateyeplugin.event;

/**
 * Result of a login. code comes straight from the "login" message, 0 when it was missing.
 */
public class AccountEvent extends BaseBrivaroEvent {
    public int code;

    public AccountEvent(String userName, int code) {
        super(userName);
        this.code = code;
    }

    /**
     * Only code 4000 counts as success, and the default 0 fails.
     */
    public boolean isSuccess() {
        return code == 4000;
    }

    @Override
    public String toString() {
        // Lists userName, which the base event sets, and code, for logging.
        return "AccountEvent{" +
                "userName='" + userName + '\'' +
                ", code=" + code +
                '}';
    }
}
