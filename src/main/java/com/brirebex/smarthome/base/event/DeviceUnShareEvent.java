/*
 * Declares an empty class, so an instance carries no data and only its type tells receivers apart.
 */
package com.brirebex.smarthome.base.event;

public class DeviceUnShareEvent {
}
