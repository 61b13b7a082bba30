/*
 * Declares the single operation that fills a Switches4Fragment's injected members.
 */
package com.brirebex.smarthome.wifiapp.device.switches4;

interface Switches4Component {

    void injectMembers(Switches4Fragment fragment);

}
