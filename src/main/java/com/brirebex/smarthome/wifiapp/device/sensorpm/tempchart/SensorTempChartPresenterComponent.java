/*
 * Declares the single injection entry point for SensorTempChartFragment.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.tempchart;

interface SensorTempChartPresenterComponent {
	void inject(SensorTempChartFragment fragment);
}
