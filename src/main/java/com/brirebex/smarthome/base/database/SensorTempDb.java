/*
 * Wraps the sensortemp table in a SqlBrite BriteDatabase built from SensorTempDbHelper, which runs
 * its queries on the IO scheduler and logs through SensorTempDbLogger. Rows are mapped through
 * SensorTempSchema in both directions. Inserts and deletes go through the same BriteDatabase, so
 * an open query from this instance emits a new list after each change.
 */
package com.brirebex.smarthome.base.database;

import android.content.Context;

import com.brirebex.smarthome.base.entity.SensorTempSqlLogInfo;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SensorTempDb {
    private BriteDatabase database;

    public SensorTempDb(Context context) {
        SqlBrite sqlBrite = SqlBrite.create(SensorTempDbLogger.getInstance());
        database = sqlBrite.wrapDatabaseHelper(new SensorTempDbHelper(context), Schedulers.io());
        database.setLoggingEnabled(true);
    }

    /**
     * Emits the rows for feedid whose time is strictly greater than time_base, delivered on the
     * main thread. For example, time_base 1000 leaves out a row at time 1000 and keeps one at
     * 1001.
     */
    public Observable<List<SensorTempSqlLogInfo>> querySensorTemps(String feedid, long time_base) {
        return database.createQuery("sensortemp",
                "SELECT * FROM sensortemp WHERE (feedid = ? AND time > ?)",
                feedid,
                String.valueOf(time_base)
        )
                .mapToList(SensorTempSchema.SensorTempMapper.mapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public long insertSensorTemp(SensorTempSqlLogInfo sensorTemp) {
        return database.insert("sensortemp", SensorTempSchema.SensorTempMapper.toContentValues(sensorTemp));
    }

    /**
     * 删除一个表中数据
     */
    public int deleteAll() {
        // A null where clause removes every row. The return value is the number of rows deleted.
        return database.delete("sensortemp", null);
    }

}
