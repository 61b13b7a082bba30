/*
 * Checked exception for a failed bind; its message is shown to the user.
 */
package com.brirebex.smarthome.device.pairing.wifi;

/**
 * 绑定失败：没扫描到设备、无法获取授权、超时等, 消息可直接提示给用户
 */
public class BindFailedException extends Exception {

    public BindFailedException(String message) {
        super(message);
    }
}
