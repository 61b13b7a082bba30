/*
 * SQLite helper for the local message store: one message table with an autoincrement _id plus
 * onlynum, deviceType, content, time, json and user columns, created when message.db is first
 * opened.
 */
package com.brirebex.smarthome.base.database.message;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 消息数据库, 表 message
 */
public class MessageDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "message.db";
    private static final int DB_VERSION = 1;

    public MessageDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE message ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "onlynum INTEGER, "
                + "deviceType INTEGER, "
                + "content TEXT, "
                + "time INTEGER, "
                + "json TEXT, "
                + "user TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards every stored message, and onCreate only runs on a new file, so a
        // schema change needs DB_VERSION raised.
        db.execSQL("DROP TABLE IF EXISTS message");
        onCreate(db);
    }
}
