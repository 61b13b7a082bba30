/*
 * Checked exception whose message holds the server's reason for refusing.
 */
package com.brirebex.smarthome.device.pairing.wifi;

/**
 * 服务器拒绝了激活或绑定, 消息为服务器的说明
 */
public class BindRejectedException extends Exception {

    public BindRejectedException(String message) {
        super(message);
    }
}
