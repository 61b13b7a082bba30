/*
 * Converts between music rows and MusicItem. mapper reads uuid, title_key, title, size, id and
 * duration from a Cursor for SqlBrite's mapToList, and toContentValues writes the same six fields
 * for inserts. These are the six columns MusicDb's DISTINCT query selects, so adding a field also
 * means changing that query.
 */
package com.brirebex.smarthome.base.database.music;

import android.content.ContentValues;
import android.database.Cursor;

import com.brirebex.smarthome.base.model.MusicItem;

import rx.functions.Func1;

public class MusicSchema {
    public static abstract class MusicMapper {
        static Func1<Cursor, MusicItem> mapper = new Func1<Cursor, MusicItem>() {
            int index = 0;

            @Override
            public MusicItem call(Cursor cursor) {

                MusicItem item = fromCursor(cursor);

                return item;
            }

            private MusicItem fromCursor(Cursor cursor) {
                // getColumnIndexOrThrow throws IllegalArgumentException for a column missing from
                // the result, for example if MusicDb's query stops selecting one of these.
                String uuid = cursor.getString(cursor.getColumnIndexOrThrow("uuid"));
                String title_key = cursor.getString(cursor.getColumnIndexOrThrow("title_key"));
                String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                int size = cursor.getInt(cursor.getColumnIndexOrThrow("size"));
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));

                // uuid is read first but passed last, matching the constructor's argument order.
                return new MusicItem(title_key, title, size, id, duration, uuid);
            }
        };

        public static ContentValues toContentValues(MusicItem user) {
            // size and id are stored as ints and duration as a long, the same types mapper uses to
            // read them back.
            ContentValues values = new ContentValues();
            values.put("uuid", user.uuid);
            values.put("title_key", user.title_key);
            values.put("title", user.title);
            values.put("size", user.size);
            values.put("id", user.id);
            values.put("duration", user.duration);
            return values;
        }

    }
}
