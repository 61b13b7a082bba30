/*
 * Collects items in add order through chained calls. getItems returns the live list, not a copy.
 */
package com.brirebex.smarthome.base.util;

import java.util.ArrayList;
import java.util.List;

public class ListBuilder<E> {
    List<E> arrayList = new ArrayList<>();

    public ListBuilder<E> add(E item) {
        arrayList.add(item);
        return this;
    }

    public List<E> getItems() {
        return arrayList;
    }
}
