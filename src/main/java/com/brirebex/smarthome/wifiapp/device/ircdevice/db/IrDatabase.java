/*
 * Static helpers for the infrared database: access to the shared BriteDatabase, plus small parsing
 * and cursor-reading utilities.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.db;

import android.database.Cursor;

import com.squareup.sqlbrite.BriteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IrDatabase{

    /**
     * Throws IllegalArgumentException if IrDbFactory.init has not run.
     */
    public static BriteDatabase database() {
        return IrDbFactory.getInstance().getDatabase();
    }

    /**
     * Returns null for null or empty input. Otherwise "a,b" gives [a, b], and "," gives an empty
     * list, because split drops trailing empty strings.
     */
    public static List<String> splitToList(String join) {
        List<String> ret = null;
        if (!android.text.TextUtils.isEmpty(join)) {
            ret = new ArrayList<>();
            String[] splits = join.split("[,]");
            if (splits.length > 0)  {
                Collections.addAll(ret, splits);
            }
        }
        return ret;
    }

    public static String getString(Cursor cursor, String name)  {
        // A missing column throws IllegalArgumentException through getColumnIndexOrThrow.
        return cursor.getString(cursor.getColumnIndexOrThrow(name));
    }


    public static int getInt(Cursor cursor, String name)  {
        return cursor.getInt(cursor.getColumnIndexOrThrow(name));
    }

    public static String tableName(Class<?> clazz) {
        return clazz.getSimpleName().toLowerCase();
    }

}
