/*
 * Prepares prebuilt infrared SQLite databases. On first use, each database file is copied from a
 * raw resource into the app's database directory, then wrapped by SqlBrite so queries run on the
 * IO scheduler. The singleton's init must supply the application and resource ids before DbType is
 * first touched, because each constant builds its database while the enum class loads. getDatabase
 * refuses use before init and returns only the Irdb database.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.db;

import android.app.Application;

import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import rx.schedulers.Schedulers;

public class IrDbFactory {



    private boolean initialized = false;
    private Application application;
    private int irdbRes;
    private int irctlRes;

    private IrDbFactory() {

    }

    public void init(Application application, int irdbRes, int irctlRes) {
        this.application = application;
        this.irdbRes = irdbRes;
        this.irctlRes = irctlRes;
         initialized = true;
    }

    public static IrDbFactory getInstance() {
        return Holder.Module.instance;
    }

    /**
     * Enum holder: the JVM creates the instance once, on the first getInstance call, using
     * thread-safe class initialization.
     */
    private enum Holder {
        Module;
        private IrDbFactory instance;
        private Holder() {
            instance = new IrDbFactory();
        }
    }

    public enum DbType  {
        Irdb("irdb.db"),
        IrctlDb("irctl.db");

        String fileName;
        private boolean loggingEnabled = true;
        private BriteDatabase database;

        DbType(String fileName) {
            this.fileName = fileName;
            // This runs during enum class loading, so irdb.db and irctl.db are prepared together
            // the first time either constant is referenced.
            database = createDatabase();
        }

        private BriteDatabase createDatabase() {
            SqlBrite.Builder sqlBriteBuilder = new SqlBrite.Builder();
            Application app = IrDbFactory.getInstance().application;
            // A file name of "irdb.db" selects irdbRes; every other name selects irctlRes.
            int dbRes = this.fileName.equals("irdb.db") ? IrDbFactory.getInstance().irdbRes : IrDbFactory.getInstance().irctlRes;
            BriteDatabase briteDatabase =
                    sqlBriteBuilder
                            .logger(DbLogger.of(this))
                            .build()
                            .wrapDatabaseHelper(openHelper(app, dbRes, this.fileName),
                                    Schedulers.io());
            // The initializer of loggingEnabled runs before the constructor body, so the field is
            // already true here.
            briteDatabase.setLoggingEnabled(loggingEnabled);
            return briteDatabase;
        }
    }


    private static DurationFormatter openHelper(Application application, int dbRes, String fileName) {
        File dbFile = application.getDatabasePath(fileName);
        String dbPath = dbFile.getPath();
        File file = new File(dbPath);
        // An existing file is never overwritten, so a changed bundled resource is ignored once a
        // copy is present.
        if (!file.exists()) {//判断数据库文件是否存在，若不存在则执行导入，否则直接打开数据库
            try {
                final InputStream processName = application.getResources().openRawResource(dbRes);
                // The databases folder does not exist before the app's first database is opened.
                file.getParentFile().mkdirs();
                // Writing to a .tmp file and then renaming keeps a half-written copy from being
                // taken for the database. For example, a 2500-byte resource is written as 1024,
                // 1024 and 452 bytes before the rename.
                File tmpFile = new File(dbPath + ".tmp");
                FileOutputStream fos = new FileOutputStream(tmpFile);
                //将要导入的数据库文件写入到应用程序的数据库文件目录进行保存
                byte[] buffer = new byte[1024];
                int count = 0;
                while((count = processName.read(buffer)) > 0){
                    fos.write(buffer, 0, count);
                }
                fos.flush();
                fos.close();
                processName.close();
                if (!tmpFile.renameTo(file)) {
                    throw new java.io.IOException("Could not move " + tmpFile + " to " + file);
                }

            } catch (java.io.IOException e) {
                e.printStackTrace();
                // On failure the temporary file is removed and no database file exists, so the
                // copy is tried again the next time this runs.
                new File(dbPath + ".tmp").delete();
            }
        }
        // The helper is returned even when the copy failed.
        return new DurationFormatter(application, fileName);
    }


    public BriteDatabase getDatabase() {
        if (!initialized) {
            throw new IllegalArgumentException("IrDbFactory is not init....");
        }
        return DbType.Irdb.database;
    }

}
