/*
 * An Action1 tied to one YsSetFragment that casts each emitted item to CloundStorageBean and
 * passes both to YsSetFragment.handleCloudStorage; an item of any other type causes a
 * ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import com.brirebex.smarthome.yslibrary.bean.CloundStorageBean;

import rx.functions.Action1;

final class CloudStorageConsumer implements Action1 {
  private final YsSetFragment owner;

  private CloudStorageConsumer(YsSetFragment owner) {
    this.owner = owner;
  }

  public static Action1 of(YsSetFragment owner) {
    return new CloudStorageConsumer(owner);
  }

  @Override
  public void call(Object object) {
    YsSetFragment.handleCloudStorage(owner, (CloundStorageBean) object);
  }
}
