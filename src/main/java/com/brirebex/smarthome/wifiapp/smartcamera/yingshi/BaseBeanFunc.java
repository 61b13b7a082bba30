/*
 * Mapping step that turns an emitted Long into the result of YsCameraCloud.buildBaseBean, using
 * the owning cloud object, a base bean and a key captured by create.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.brirebex.smarthome.yslibrary.bean.YsBaseBean;

import rx.functions.Func1;

final class BaseBeanFunc implements Func1 {
    private final YsCameraCloud owner;
    private final YsBaseBean baseBean;
    private final String key;

    private BaseBeanFunc(YsCameraCloud owner, YsBaseBean baseBean, String key) {
        this.owner = owner;
        this.baseBean = baseBean;
        this.key = key;
    }

    public static Func1 create(YsCameraCloud owner, YsBaseBean baseBean, String key) {
        return new BaseBeanFunc(owner, baseBean, key);
    }

    /**
     * The value must be a Long; a null passes the cast and reaches buildBaseBean as null.
     */
    @Override
    public Object call(Object value) {
        return YsCameraCloud.buildBaseBean(owner, baseBean, key, (Long) value);
    }
}
