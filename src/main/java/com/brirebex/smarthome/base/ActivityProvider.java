/*
 * Abstracts a source of an Activity plus a translucency flag.
 */
package com.brirebex.smarthome.base;

import android.app.Activity;

public interface ActivityProvider {

    boolean isTranslucent();

    Activity getActivity();

}
