/*
 * Result of deleting an alarm message: the entry number in delNo and the reply code.
 */
package com.brirebex.smarthome.cateyeplugin.event;

public class BrivaroDelAlarmMessageEvent extends BaseBrivaroEvent {
    public int delNo;
    public int code;
    /**
     * Only code 4000 counts as success; every other code, including 0, gives false.
     */
    public boolean isSuccess() {
        return code == 4000;
    }

    public BrivaroDelAlarmMessageEvent() {
    }

    /**
     * The del_no argument is stored in delNo, and toString prints it back under that label.
     */
    public BrivaroDelAlarmMessageEvent(String userName, int del_no, int code) {
        super(userName);
        this.delNo = del_no;
        this.code = code;
    }

    @Override
    public String toString() {
        return "BrivaroDelAlarmMessageEvent{" +
                "userName='" + userName + '\'' +
                ", del_no=" + delNo +
                ", code=" + code +
                '}';
    }
}
