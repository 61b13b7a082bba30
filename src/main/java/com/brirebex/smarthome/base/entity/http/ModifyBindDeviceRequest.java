/*
 * Request body for changing a bound device's settings. Its ten private fields sit behind plain
 * getter and setter pairs that do no checks, so every field stays null until its setter is called.
 * There is no constructor with arguments and no toString, unlike the other requests here, so
 * callers fill it field by field.
 */
package com.brirebex.smarthome.base.entity.http;

public class ModifyBindDeviceRequest  {

	private String token;
	private String snid;
	private String wifissid;
	private String ipaddr;
	/**
	 * The type is held as a string code, the same form IsbindDeviceResponse compares in
	 * accouttype, so a value read there can be passed here unchanged.
	 */
	private String accounttype;//绑定设备類型 10 網關 15 貓眼 20 攝像機
	private String snname;
	private String account;
    private String directusername;
    private String directpassword;
    private String modifypassword;

    public String getModifypassword() {
        return modifypassword;
    }

    public void setModifypassword(String modifypassword) {
        this.modifypassword = modifypassword;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSnid() {

        return snid;
    }

    public void setSnid(String snid) {
        this.snid = snid;
    }

    public String getWifissid() {
        return wifissid;
    }

    public void setWifissid(String wifissid) {
        this.wifissid = wifissid;
    }

    public String getIpaddr() {
        return ipaddr;
    }

    public void setIpaddr(String ipaddr) {
        this.ipaddr = ipaddr;
    }

    public String getAccounttype() {
        return accounttype;
    }

    public void setAccounttype(String accounttype) {
        this.accounttype = accounttype;
    }

    public String getSnname() {
        return snname;
    }

    public void setSnname(String snname) {
        this.snname = snname;
    }

    public String getDirectpassword() {
        return directpassword;
    }

    public void setDirectpassword(String directpassword) {
        this.directpassword = directpassword;
    }

    public String getDirectusername() {
        return directusername;
    }

    public void setDirectusername(String directusername) {
        this.directusername = directusername;
    }
}
