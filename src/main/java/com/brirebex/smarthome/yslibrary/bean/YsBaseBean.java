/*
 * Keeps data as a raw Gson JsonElement, so each caller reads its own shape from it.
 */
package com.brirebex.smarthome.yslibrary.bean;

import com.google.gson.JsonElement;

/**
 * A reply of the camera cloud: code and msg, and its data as it came.
 */
public class YsBaseBean extends BaseBean {

    public JsonElement data;
}
