/*
 * Response for reading or updating a member's alert settings. Ext has the same field names and
 * types as UpdateMemberExtRequest, so a fetched Ext can be copied field by field into a new
 * request.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 用户拓展信息: /memberext/find, /memberext/update
 */
public class UpdateMemberExtResponse extends BaseResponse {

    public Ext ext;

    @Override
    public String toString() {
        return "UpdateMemberExtResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", ext=" + ext +
                '}';
    }

    /**
     * issound and isshock have the same int form as the matching fields of the request.
     */
    public static class Ext {
        public int id;
        public int memberid;
        public int issound;
        public String noticesound;
        public int isshock;

        @Override
        public String toString() {
            return "Ext{" +
                    "id=" + id +
                    ", memberid=" + memberid +
                    ", issound=" + issound +
                    ", noticesound='" + noticesound + '\'' +
                    ", isshock=" + isshock +
                    '}';
        }
    }
}
