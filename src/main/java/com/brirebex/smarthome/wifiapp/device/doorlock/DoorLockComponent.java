/*
 * Declares the single injection entry point that fills a DoorLockFragment's dependencies.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

/**
 * 门锁页面
 */
public interface DoorLockComponent {

    void inject(DoorLockFragment doorLockFragment);

}
