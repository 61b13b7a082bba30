/*
 * Chains put calls into a HashMap, where a repeated key replaces its value. getMap returns the
 * live map.
 */
package com.brirebex.smarthome.base.util;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder<K, V> {
    public Map<K, V> map = new HashMap<>();

    public MapBuilder<K, V> put(K key, V value) {
        map.put(key, value);
        return this;
    }

    public Map<K, V> getMap() {
        return map;
    }
}
