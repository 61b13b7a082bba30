/*
 * Holds one share entry: a permission type code, a sharer name and a list of phone numbers.
 */
package com.brirebex.smarthome.base.model;

import java.util.List;

/**
 * 分享获取的每一个item数据体
 */
public class ShareItem {

    // 权限类型
    public int type;
    // 共享人的名字
    public String name;
    // 共享人的手机号
    public List<String> sharelist;

    /**
     * Leaves type at 0 and name and sharelist null, to be filled in after construction.
     */
    public ShareItem() {}

    public ShareItem(int type, String name, List<String> sharelist) {
        this.type = type;
        this.name = name;
        this.sharelist = sharelist;
    }

    @Override
    public String toString() {
        return "ShareItem{" +
                "type=" + type +
                ", name='" + name + '\'' +
                ", sharelist=" + sharelist +
                '}';
    }
}
