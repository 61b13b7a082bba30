/*
 * Injection entry point; the Dagger component implements it by setting the fragment's presenter
 * field.
 */
package com.brirebex.smarthome.wifiapp.device.slidingwindow;

public interface SlidingWindowComponent {
    void inject(SlidingWindowFragment fragment);
}
