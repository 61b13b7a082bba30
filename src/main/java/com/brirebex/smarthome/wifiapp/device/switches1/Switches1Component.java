/*
 * Component contract with one operation: filling a Switches1Fragment's injected members.
 */
package com.brirebex.smarthome.wifiapp.device.switches1;

interface Switches1Component {
    void inject(Switches1Fragment fragment);
}
