/*
 * SQLiteOpenHelper fixed at version 1 with empty create and upgrade hooks, package-private so only
 * code in this package can open a database through it.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens a database file that IrDbFactory has already copied from the raw resources; the tables
 * come with the file, so nothing is created or upgraded here.
 */
final class DurationFormatter extends SQLiteOpenHelper {

    /**
     * With onUpgrade empty, raising this number would only change the stored version and leave
     * every table as it is.
     */
    private static final int VERSION = 1;

    DurationFormatter(Context context, String fileName) {
        // A null cursor factory selects the default cursors, and SQLiteOpenHelper resolves the
        // plain file name inside the app's database folder.
        super(context, fileName, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
