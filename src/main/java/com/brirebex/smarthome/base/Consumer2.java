/*
 * Callback that receives one value of type T and returns nothing.
 */
package com.brirebex.smarthome.base;

public interface  Consumer2<T> {

    void accept(T t);
}
