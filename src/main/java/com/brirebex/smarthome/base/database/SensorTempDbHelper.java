/*
 * SQLite helper for the local sensor log store: a single sensortemp table keyed by an
 * autoincrement _id, holding a feed id, an integer time and a content string.
 */
package com.brirebex.smarthome.base.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 传感器日志数据库, 表 sensortemp
 */
public class SensorTempDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "sensortemp.db";
    private static final int DB_VERSION = 1;

    public SensorTempDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE sensortemp ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "feedid TEXT, "
                + "time INTEGER, "
                + "content TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and recreates it empty, so every stored log is lost
        // on upgrade.
        db.execSQL("DROP TABLE IF EXISTS sensortemp");
        onCreate(db);
    }
}
