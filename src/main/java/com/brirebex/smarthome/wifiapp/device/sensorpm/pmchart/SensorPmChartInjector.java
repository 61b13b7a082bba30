/*
 * Injects the PM chart dependencies into a given SensorPmChartFragment.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.pmchart;

interface SensorPmChartInjector {
    void inject(SensorPmChartFragment fragment);
}
