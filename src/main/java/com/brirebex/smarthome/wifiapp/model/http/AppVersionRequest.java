/*
 * Request body for an app version check that carries the OS type, a category and the current
 * version code, all as strings.
 */
package com.brirebex.smarthome.wifiapp.model.http;

public class AppVersionRequest {

    public String ostype;
    public String category;
    public String oldversioncode;

    /**
     * The parameters run ostype, oldversioncode, category, unlike the field order, so swapping the
     * last two strings compiles but mixes them up.
     */
    public AppVersionRequest(String ostype, String oldversioncode, String category) {
        this.ostype = ostype;
        this.oldversioncode = oldversioncode;
        this.category = category;
    }

    /**
     * Leaves every field null.
     */
    public AppVersionRequest() {
    }

    @Override
    public String toString() {
        return "AppVersionRequest{" +
                "ostype='" + ostype + '\'' +
                ", category='" + category + '\'' +
                ", oldversioncode='" + oldversioncode + '\'' +
                '}';
    }
}
