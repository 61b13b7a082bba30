/*
 * Stateless singleton SqlBrite logger that writes each SQL log message to Logcat at info level
 * under the ATDbManager tag.
 */
package com.brirebex.smarthome.base.database;

import android.util.Log;

import com.squareup.sqlbrite.SqlBrite;

final class SensorTempDbLogger implements SqlBrite.Logger {

    private static final SensorTempDbLogger instance = new SensorTempDbLogger();

    private SensorTempDbLogger() {
    }

    public static SqlBrite.Logger getInstance() {
        return instance;
    }

    @Override
    public void log(String message) {
        Log.i("ATDbManager", "log: >>>>" + message);
    }
}
