/*
 * Maps message rows to MessageModel and back. mapper reads onlynum, deviceType, time, content,
 * json and user from a Cursor for SqlBrite's mapToList, and toContentValues writes the same six
 * fields for an insert. Both use the same column names, so a column renamed on one side must be
 * renamed on the other.
 */
package com.brirebex.smarthome.base.database.message;

import android.content.ContentValues;
import android.database.Cursor;

import com.brirebex.smarthome.base.model.MessageModel;

import rx.functions.Func1;

public class MessageSchema {
    public static abstract class MessageMapper {
        static Func1<Cursor, MessageModel> mapper = new Func1<Cursor, MessageModel>() {
            @Override
            public MessageModel call(Cursor cursor) {
                return fromCursor(cursor);
            }

            private MessageModel fromCursor(Cursor cursor) {
                // getColumnIndexOrThrow throws IllegalArgumentException if any of these six
                // columns is absent from the query result.
                long onlynum = cursor.getLong(cursor.getColumnIndexOrThrow("onlynum"));
                int deviceType = cursor.getInt(cursor.getColumnIndexOrThrow("deviceType"));
                long time = cursor.getLong(cursor.getColumnIndexOrThrow("time"));
                String content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
                String json = cursor.getString(cursor.getColumnIndexOrThrow("json"));
                String user = cursor.getString(cursor.getColumnIndexOrThrow("user"));
                // The constructor takes content before time, which differs from the order the
                // columns are read in.
                return new MessageModel(onlynum, deviceType, content, time, json, user);
            }
        };

        /**
         * Returns a {@link ContentValues} used for object insertion.
         */
        public static ContentValues toContentValues(MessageModel user) {
            ContentValues values = new ContentValues();
            // onlynum is written explicitly because deleteMessage in MessageDb matches rows on
            // this value.
            values.put("onlynum", user.onlynum);
            values.put("deviceType", user.deviceType);
            values.put("content", user.content);
            values.put("time", user.time);
            values.put("json", user.json);
            values.put("user", user.user);
            return values;
        }

    }
}
