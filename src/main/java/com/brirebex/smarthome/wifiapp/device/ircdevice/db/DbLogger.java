/*
 * SqlBrite logger that writes each database message to Timber at debug level, tagged with its
 * DbType's file name, such as "irdb.db".
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.db;

import com.squareup.sqlbrite.SqlBrite;

final class DbLogger implements SqlBrite.Logger {
    private final IrDbFactory.DbType dbType;

    private DbLogger(IrDbFactory.DbType dbType) {
        this.dbType = dbType;
    }

    public static SqlBrite.Logger of(IrDbFactory.DbType dbType) {
        return new DbLogger(dbType);
    }

    @Override
    public void log(String message) {
        timber.log.Timber.tag(dbType.fileName).d(message);
    }
}
