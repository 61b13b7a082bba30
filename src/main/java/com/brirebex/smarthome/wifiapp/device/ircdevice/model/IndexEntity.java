/*
 * A sortable list entry holding a name, its first letter and a type flag that marks it as a normal
 * row or an index row. Equality and hashing use name and firstName, with null treated as empty,
 * while ordering uses only firstName and ignores case.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.model;

public class IndexEntity implements Comparable<IndexEntity> {

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_INDEX = 1;

    private String name;
    /**
     * 名字首字母
     */
    private String firstName;
    /**
     * 类型 首页还是正常
     */
    private int type = TYPE_DEFAULT;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Null fields hash as the empty string, matching equals, so an entity with a null name equals
     * and hashes like one whose name is "". The type field is left out of both.
     */
    @Override
    public int hashCode() {
        return getString(name).hashCode() + 31 + getString(firstName).hashCode();
    }

    private String getString(String s) {
        return s == null ? "" : s;
    }

    @Override
    public boolean equals(Object o) {
        boolean flag = false;
        if (o != null) {
            if (o instanceof IndexEntity) {
                IndexEntity t = (IndexEntity) o;
                if (getString(name).equals(getString(t.getName()))
                        && getString(firstName).equals(getString(t.getFirstName()))) {
                    flag = true;
                }
            }
        }

        return flag;
    }

    @Override
    public String toString() {
        return "IndexEntity{" +
                "name='" + name + '\'' +
                ", firstName='" + firstName + '\'' +
                '}';
    }

    /**
     * Orders by firstName ignoring case, with null counted as empty; for example "b" against "A"
     * gives a positive result. A null firstName on this object is replaced by "" as a side effect.
     * A null argument throws NullPointerException.
     */
    @Override
    public int compareTo(IndexEntity another) {
        //比较的是字符串首字符先后对比
        String str = another.getFirstName();
        if (str == null) str = "";
        if (firstName == null) setFirstName("");
        return getFirstName().compareToIgnoreCase(str);
    }
}
