/*
 * Builds password-change requests in two forms: forgot-password, with only a new password, and
 * change-password, with old and new. Each password is stored only after PasswordCipher encodes it.
 * check is the MD5 hex of the raw inputs concatenated, so it covers the plain text, not the
 * encoded values.
 */
package com.brirebex.smarthome.base.entity.http;

import com.brirebex.smarthome.base.util.Md5Utils;
import com.brirebex.smarthome.base.util.PasswordCipher;

//修改密码
public class ModifyPwdRequest {

    public String phone;
    public String op;
    public String np;
    public String vcode;
    public String check;

    public ModifyPwdRequest() {
    }

    /**
     * 忘记密码
     */
    public ModifyPwdRequest(String phone, String password, String vcode) {
        // In the forgot-password form op stays null, and check hashes phone, password and vcode in
        // that order.
        this.phone = phone;
        np = PasswordCipher.encode(password);
        this.vcode = vcode;
        check = Md5Utils.md5Hex(phone + password + vcode);
    }

    /**
     * 修改密码
     */
    public ModifyPwdRequest(String phone, String oldPassword, String newPassword, String vcode) {
        this.phone = phone;
        op = PasswordCipher.encode(oldPassword);
        np = PasswordCipher.encode(newPassword);
        this.vcode = vcode;
        // The concatenation order is phone, old password, new password, vcode, with no separators;
        // a null part is joined as the text "null".
        check = Md5Utils.md5Hex(phone + oldPassword + newPassword + vcode);
    }

    @Override
    public String toString() {
        return "ModifyPwdRequest{" +
                "phone='" + phone + '\'' +
                ", op='" + op + '\'' +
                ", np='" + np + '\'' +
                ", vcode='" + vcode + '\'' +
                ", check='" + check + '\'' +
                '}';
    }
}
