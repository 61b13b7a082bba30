/*
 * Null-tolerant static helpers for lists and maps, with RxJava callbacks serving as predicates,
 * factories and consumers. A null list or map counts as empty. For empty input, filter and reject
 * return null rather than an empty list, while merge returns a new list on every call.
 * removeIndexes and computeAndAccept modify the collection passed in.
 */
package com.brirebex.smarthome.base.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import rx.functions.Action2;
import rx.functions.Func0;
import rx.functions.Func1;

public class CollectionUtils {

  public static <T> boolean isEmpty(List<T> list) {
    return (list == null || list.isEmpty());
  }

  public static <T> boolean isNotEmpty(List<T> list) {
    return !isEmpty(list);
  }

  public static <K, V> boolean isMapEmpty(Map<K, V> map) {
    return map == null || map.size() == 0;
  }

  /**
   * Returns null both when nothing matches and when the matching element is itself null.
   */
  public static <T> T findFirst(List<T> list, Func1<T, Boolean> detector) {
    if (isNotEmpty(list)) {
      for (T item : list) {
        if (detector.call(item)) {
          return item;
        }
      }
    }
    return null;
  }

  public static <T> List<T> filter(List<T> list, Func1<T, Boolean> iteratee) {
    if (isNotEmpty(list)) {
      List<T> res = new ArrayList<>();
      for (T item : list) {
        if (iteratee.call(item)) {
          res.add(item);
        }
      }
      return res;
    }
    return null;
  }

  public static <T> List<T> reject(List<T> list, Func1<T, Boolean> iteratee) {
    if (isNotEmpty(list)) {
      List<T> res = new ArrayList<>();
      for (T item : list) {
        if (!iteratee.call(item)) {
          res.add(item);
        }
      }
      return res;
    }
    return null;
  }

  @SafeVarargs
  public static <T> List<T> merge(List<T>... more) {
    List<T> res = new ArrayList<>();
    for (List<T> item : more) {
      if (isNotEmpty(item)) {
        res.addAll(item);
      }
    }
    return res;
  }

  public static <T> void removeIndexes(List<T> from, int... indexes) {
    if (!isEmpty(from)) {
      // Indexes are sorted in descending order and duplicates are dropped, so each removal leaves
      // lower positions still to be removed unshifted. For example, indexes 1, 3, 1 on a five-item
      // list remove position 3 and then position 1.
      Set<Integer> del = new TreeSet<>(Collections.reverseOrder());
      for (int index : indexes) {
        // Out-of-range indexes are skipped without error.
        if (index < 0 || index >= from.size()) {
          continue;
        }
        del.add(index);
      }

      for (int index : del) {
        // The int loop variable selects remove(int), so elements are removed by position, not by
        // value.
        from.remove(index);
      }
    }
  }

  public static <K, V> void computeAndAccept(Map<K, V> map,
      K key, Func0<V> ifAbsent, Action2<K, V> consumer) {
    if (map != null) {
      // containsKey is used, so a key already mapped to null keeps that null and the factory is
      // not called.
      if (!map.containsKey(key)) {
        map.put(key, ifAbsent.call());
      }

      consumer.call(key, map.get(key));
    }
  }

  public static <K> void addOrCreate(List<K> list, K item, Func0<List<K>> ifAbsent) {
    if (list == null) {
      list = ifAbsent.call();
    }

    list.add(item);
  }


  public static <K, V> boolean isEmpty(Map<K, V> map) {
    return isMapEmpty(map);
  }

  /**
   * Same as {@link #findFirst(List, Func1)}.
   */
  public static <T> T find(List<T> list, Func1<T, Boolean> detector) {
    return findFirst(list, detector);
  }
}
