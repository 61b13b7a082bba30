/*
 * Request that updates a member's alert settings. The constructor sets every field, and the sound
 * and vibration switches are ints that use 1 and 0.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 修改用户拓展信息(报警提示设置): /memberext/update
 */
public class UpdateMemberExtRequest {

    public int id;
    public int memberid;
    public int issound;         //是否声音提示 1是 0否
    public String noticesound;  //提示音
    public int isshock;         //是否震动 1是 0否

    /**
     * Values are stored without checks, so anything other than 1 or 0 is kept exactly as given.
     */
    public UpdateMemberExtRequest(int id, int memberid, int issound, String noticesound, int isshock) {
        this.id = id;
        this.memberid = memberid;
        this.issound = issound;
        this.noticesound = noticesound;
        this.isshock = isshock;
    }

    @Override
    public String toString() {
        return "UpdateMemberExtRequest{" +
                "id=" + id +
                ", memberid=" + memberid +
                ", issound=" + issound +
                ", noticesound='" + noticesound + '\'' +
                ", isshock=" + isshock +
                '}';
    }
}
