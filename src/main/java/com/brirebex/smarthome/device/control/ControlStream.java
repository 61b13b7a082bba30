/*
 * Stream metadata that also names the ControlOption, possibly null, that converts its values.
 */
package com.brirebex.smarthome.device.control;

import com.brirebex.smarthome.base.model.ISteamInfo;

/**
 * 可控制流
 *
 */
public interface ControlStream extends ISteamInfo {

    ControlOption getOption();
}
