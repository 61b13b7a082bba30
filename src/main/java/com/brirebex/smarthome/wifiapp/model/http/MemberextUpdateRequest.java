/*
 * Request body pairing a token with a receive status, both strings; the empty constructor leaves
 * both null.
 */
package com.brirebex.smarthome.wifiapp.model.http;

public class MemberextUpdateRequest {

    public String token;
    public String receiveStatus;

    public MemberextUpdateRequest(String token, String receiveStatus) {
        this.token = token;
        this.receiveStatus = receiveStatus;
    }

    public MemberextUpdateRequest() {
    }

    @Override
    public String toString() {
        // toString prints the token value in full.
        return "MemberextUpdateRequest{" +
                "token='" + token + '\'' +
                ", receiveStatus='" + receiveStatus + '\'' +
                '}';
    }
}
