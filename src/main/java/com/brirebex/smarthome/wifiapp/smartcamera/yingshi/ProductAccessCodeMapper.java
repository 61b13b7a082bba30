/*
 * Stateless Func1 that casts its input to String and delegates to the shared StringMapper2
 * instance, returning that mapper's result unchanged.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import rx.functions.Func1;

final class ProductAccessCodeMapper implements Func1 {
  private static final ProductAccessCodeMapper INSTANCE = new ProductAccessCodeMapper();

  private ProductAccessCodeMapper() {}

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object o) {
    return StringMapper2.getInstance().call((String)o);
  }
}
