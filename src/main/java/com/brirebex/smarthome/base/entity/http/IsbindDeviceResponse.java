/*
 * Reply telling whether a device is already bound, to which direct account, and what kind of
 * device it is. The helpers compare each code as constant.equals(field), so a null bind or
 * accouttype simply yields false.
 */
package com.brirebex.smarthome.base.entity.http;

public class IsbindDeviceResponse extends BaseResponse {

    /**
     * 0 未绑定 1 绑定
     */
    public String bind;

    /**
     * 直连绑定账号  手机号
     */
    public String account;

    /**
     * 10  网关
     * 15 猫眼
     * 20 摄像机
     */
    public String accouttype;

    /**
     * Any value other than "1", null included, counts as unbound.
     */
    public boolean isBind() {
        return "1".equals(bind);
    }

    public boolean isGateWay() {
        return "10".equals(accouttype);
    }

    public boolean isCatEye() {
        return "15".equals(accouttype);
    }

    public boolean isCamera() {
        return "20".equals(accouttype);
    }


    @Override
    public String toString() {
        return "IsbindDeviceResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", bind='" + bind + '\'' +
                ", account='" + account + '\'' +
                ", accouttype='" + accouttype + '\'' +
                '}';
    }
}
