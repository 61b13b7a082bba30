/*
 * Declares the one injection entry point for Switches3Fragment, implemented by
 * DaggerSwitches3Component.
 */
package com.brirebex.smarthome.wifiapp.device.switches3;

interface Switches3Component {
    void inject(Switches3Fragment fragment);
}
