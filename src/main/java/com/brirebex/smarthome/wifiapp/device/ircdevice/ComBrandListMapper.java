/*
 * An Rx mapping step that converts each emitted List into the result of buildIndexEntities on the
 * IndexSideBar captured in create.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import java.util.List;

import rx.functions.Func1;

final class ComBrandListMapper implements Func1 {
  private final IndexSideBar mapper;

  private ComBrandListMapper(IndexSideBar mapper) {
    this.mapper = mapper;
  }

  @Override
  public Object call(Object p1) {
    return mapper.buildIndexEntities((List) p1);
  }

  public static Func1 create(IndexSideBar mapper) {
    return new ComBrandListMapper(mapper);
  }
}
