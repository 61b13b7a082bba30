/*
 * Login reply. On top of error_code it carries the user id, the session id and two P2P verify
 * codes. All of them are read-only through getters, and they are meaningful only when error_code
 * is "0".
 */
package com.cydara.entity;

public class LoginResult extends HttpResult {

    private String UserID;
    private String SessionID;
    private String P2PVerifyCode1;
    private String P2PVerifyCode2;

    public String getUserID() {
        return UserID;
    }

    public String getSessionID() {
        return SessionID;
    }

    public String getP2PVerifyCode1() {
        return P2PVerifyCode1;
    }

    public String getP2PVerifyCode2() {
        return P2PVerifyCode2;
    }
}
