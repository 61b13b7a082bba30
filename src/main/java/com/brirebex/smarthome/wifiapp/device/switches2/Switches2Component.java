/*
 * Declares the single entry point that fills a Switches2Fragment's injected fields.
 */
package com.brirebex.smarthome.wifiapp.device.switches2;

interface Switches2Component {
    void inject(Switches2Fragment fragment);
}
