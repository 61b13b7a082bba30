/*
 * Declares the single injection entry point used to fill a CurtainFragment's dependencies.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

public interface CurtainFragmentComponent {

    void inject(CurtainFragment curtainFragment);
}
