/*
 * Implements MusicDao over a SqlBrite BriteDatabase for the music table, built from MusicDbHelper
 * with queries on the IO scheduler and logging through MusicDbLogger. Rows are converted in both
 * directions by MusicSchema's mapper and toContentValues.
 */
package com.brirebex.smarthome.base.database.music;

import android.content.Context;

import com.brirebex.smarthome.base.db.dao.MusicDao;
import com.brirebex.smarthome.base.model.MusicItem;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MusicDb implements MusicDao {
    private BriteDatabase database;

    public MusicDb(Context context) {
        SqlBrite sqlBrite = SqlBrite.create(MusicDbLogger.getInstance());
        database = sqlBrite.wrapDatabaseHelper(new MusicDbHelper(context), Schedulers.io());
        database.setLoggingEnabled(true);
    }

    public Observable<List<MusicItem>> queryMusic(String uuid) {
        // The inner SELECT DISTINCT collapses rows that repeat all six columns, so a track
        // inserted twice comes back once. The outer WHERE then keeps only the given uuid. Results
        // arrive on the main thread and are emitted again when the music table changes.
        return database.createQuery("music",
                "SELECT * from ( SELECT DISTINCT uuid,title,title_key,size,id,duration from music) WHERE uuid = ?",
                uuid
        )
                .mapToList(MusicSchema.MusicMapper.mapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public long insertMusic(MusicItem item) {
        return database.insert("music", MusicSchema.MusicMapper.toContentValues(item));
    }

    /**
     * 删除一个表中所有数据
     */
    public int deleteAll() {
        // A null where clause deletes every row in the music table.
        return database.delete("music", null);
    }
}
