/*
 * Result of deleting a ring record: the entry number in delNo and the reply code.
 */
package com.brirebex.smarthome.cateyeplugin.event;

public class BrivaroDelRingRecordEvent extends BaseBrivaroEvent {
    public int delNo;
    public int code;
    /**
     * Only code 4000 counts as success.
     */
    public boolean isSuccess() {
        return code == 4000;
    }

    public BrivaroDelRingRecordEvent() {
    }

    /**
     * The del_no argument lands in delNo and is printed back as del_no.
     */
    public BrivaroDelRingRecordEvent(String userName, int del_no, int code) {
        super(userName);
        this.delNo = del_no;
        this.code = code;
    }

    @Override
    public String toString() {
        return "BrivaroDelRingRecordEvent{" +
                "userName='" + userName + '\'' +
                ", del_no=" + delNo +
                ", code=" + code +
                '}';
    }
}
