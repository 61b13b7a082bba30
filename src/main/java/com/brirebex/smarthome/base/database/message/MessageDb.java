/*
 * Reactive access to the message table through a SqlBrite BriteDatabase over MessageDbHelper, with
 * queries on the IO scheduler and an inline logger. Rows are read and written through
 * MessageSchema. Deletes remove either one message, matched by onlynum, or the whole table.
 */
package com.brirebex.smarthome.base.database.message;

import android.content.Context;
import android.util.Log;

import com.brirebex.smarthome.base.model.MessageModel;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageDb {
    private BriteDatabase database;

    public MessageDb(Context context) {
        // This anonymous logger sends every SQL statement to Logcat under the ATDbManager tag.
        SqlBrite sqlBrite = SqlBrite.create(new SqlBrite.Logger() {
            @Override
            public void log(String message) {
                Log.i("ATDbManager", "log: >>>>" + message);
            }
        });
        database = sqlBrite.wrapDatabaseHelper(new MessageDbHelper(context), Schedulers.io());
        database.setLoggingEnabled(true);
    }

    /**
     * Emits every message stored for the given user on the main thread. It emits again whenever
     * the message table changes through this database instance.
     */
    public Observable<List<MessageModel>> queryMessages(String user) {
        return database.createQuery("message",
                "SELECT * FROM message WHERE user = ?",
                user
        )
                .mapToList(MessageSchema.MessageMapper.mapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public long insertMessage(MessageModel item) {
        return database.insert("message", MessageSchema.MessageMapper.toContentValues(item));
    }

    public int deleteMessage(long onlynum) {
        // onlynum is turned into a string for the bound argument. The return value is the count
        // removed, which is 0 when no row matches.
        return database.delete("message",
                "onlynum=?", "" + onlynum);
    }

    /**
     * 删除一个表中所有数据
     */
    public int deleteAll() {
        // A null where clause removes every row in the message table.
        return database.delete("message", null);
    }

}
