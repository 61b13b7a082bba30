/*
 * Component contract with a single method that injects the gas sensor fragment's dependencies.
 */
package com.brirebex.smarthome.wifiapp.device.sensorgaslel;

interface SensorGasLELInjector {
    void inject(SensorGasLELFragment SensorGasLELFragment);
}
