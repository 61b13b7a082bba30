/*
 * Holds the command-list string for one device type and brand. IrBaseBrand.getOptIrIndexLazy
 * builds it, with band pointing back at the source brand.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.model;

public class IrBaseOptionIrIndex {

    public int devType;

    public String cmdListString;

    public IrBaseBrand band;

    /**
     * Gives "irbaseoptionirindex", the table that QUERY_IRINDEX reads.
     */
    public static String tableName(){
        return IrBaseOptionIrIndex.class.getSimpleName().toLowerCase();
    }

    public IrBaseOptionIrIndex() {

    }

    public IrBaseOptionIrIndex(int devType, String cmdListString, IrBaseBrand band) {
        this.devType = devType;
        this.cmdListString = cmdListString;
        this.band = band;
    }


}
