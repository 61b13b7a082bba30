/*
 * SQLite helper for the local music list: one music table with an autoincrement _id and uuid,
 * title_key, title, size, id and duration columns, created when music.db is first opened.
 */
package com.brirebex.smarthome.base.database.music;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 音乐列表数据库, 表 music
 */
public class MusicDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "music.db";
    private static final int DB_VERSION = 1;

    public MusicDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE music ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "uuid TEXT, "
                + "title_key TEXT, "
                + "title TEXT, "
                + "size INTEGER, "
                + "id INTEGER, "
                + "duration INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table and recreates it empty, so the saved list must be fetched
        // again afterwards.
        db.execSQL("DROP TABLE IF EXISTS music");
        onCreate(db);
    }
}
