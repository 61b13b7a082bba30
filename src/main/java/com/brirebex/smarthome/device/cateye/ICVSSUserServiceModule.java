/*
 * Hands out a new CateyeClientManager on every call and holds no state itself.
 */
package com.brirebex.smarthome.device.cateye;

/**
 * 提供猫眼厂商SDK的Client管理器
 */
public class ICVSSUserServiceModule {

    CateyeClientManager provideCateyeClientManager() {
        return new CateyeClientManager();
    }
}
