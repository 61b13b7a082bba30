/*
 * Row model for a remote-control brand, with SQL to list brands by device type, to look one up by
 * type and name, and to load its command-list string. getOptIrIndexLazy runs that last query for
 * this brand's devType and id, and wraps each result in an IrBaseOptionIrIndex that points back to
 * this brand.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.model;

import com.brirebex.smarthome.wifiapp.device.ircdevice.db.IrDatabase;

import java.util.List;

import rx.Observable;

public class IrBaseBrand {

    public static final String QUERY_BRANDLIST = "select firstpychar,brandname from " + IrBaseBrand.tableName()
            + " where devtype = ? order by firstpychar asc";

    public static final String QUERY_BRANDID = "select id from " + IrBaseBrand.tableName()
            + " where devtype = ? and brandname = ?";

    public static final String QUERY_BRANDONE = "select id,firstpychar,devtype,brandname from "
            + IrBaseBrand.tableName() + " where devtype = ? and brandname = ?";

    public static final String QUERY_IRINDEX = "select cmdliststring from irbaseoptionirindex where devtype = ? and irbasebrand_id = ?";

    public int id;

    //索引
    public String firstPyChar;

    //遥控制类型
    public int devType;

    public String brandName;

    public List<IrBaseModle> irModeList;

    public List<IrBaseOptionIrIndex> irOptIndexList;

    /**
     * The lowercased simple class name gives "irbasebrand", the table the queries above read.
     */
    public static String tableName() {
        return IrBaseBrand.class.getSimpleName().toLowerCase();
    }

    /**
     * Leaves id at 0 and both lists null. id must be set before getOptIrIndexLazy is called,
     * because its query binds it.
     */
    public IrBaseBrand(String brandName, int devType, String firstPyChar) {
        this.brandName = brandName;
        this.devType = devType;
        this.firstPyChar = firstPyChar;
    }


    /**
     * Both values are bound as strings in placeholder order, devtype then irbasebrand_id. The
     * cmdliststring column of the row is read through IrDatabase.getString.
     */
    public Observable<IrBaseOptionIrIndex> getOptIrIndexLazy() {
        return IrDatabase.database().createQuery(
                IrBaseOptionIrIndex.tableName(),
                QUERY_IRINDEX,
                devType + "",
                id + "")
                .mapToOne(cursor -> {
                    return IrDatabase.getString(cursor, "cmdliststring");
                })
                .map(s -> new IrBaseOptionIrIndex(devType, s, IrBaseBrand.this));
    }

}
