/*
 * Converts between sensortemp rows and SensorTempSqlLogInfo. mapper reads the time, content and
 * feedid columns from a Cursor for SqlBrite's mapToList, and toContentValues writes the same three
 * fields for inserts. The column names on both sides must stay in step.
 */
package com.brirebex.smarthome.base.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.brirebex.smarthome.base.entity.SensorTempSqlLogInfo;

import rx.functions.Func1;

public class SensorTempSchema {
    public static abstract class SensorTempMapper {
        static Func1<Cursor, SensorTempSqlLogInfo> mapper = new Func1<Cursor, SensorTempSqlLogInfo>() {
            @Override
            public SensorTempSqlLogInfo call(Cursor cursor) {
                return fromCursor(cursor);
            }

            private SensorTempSqlLogInfo fromCursor(Cursor cursor) {
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing
                // from the result, so every query passed to mapper must select time, content and
                // feedid.
                long time = cursor.getLong(cursor.getColumnIndexOrThrow("time"));
                String content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
                String feedid = cursor.getString(cursor.getColumnIndexOrThrow("feedid"));
                return new SensorTempSqlLogInfo(feedid, time, content);
            }
        };

        /**
         * Returns a {@link ContentValues} used for object insertion.
         */
        public static ContentValues toContentValues(SensorTempSqlLogInfo user) {
            // The keys are the same names mapper reads, so a row inserted here maps back to the
            // same feedid, time and content.
            ContentValues values = new ContentValues();
            values.put("time", user.time);
            values.put("content", user.content);
            values.put("feedid", user.feedid);
            return values;
        }

    }
}
