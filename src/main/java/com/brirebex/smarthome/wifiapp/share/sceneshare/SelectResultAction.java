/*
 * Callback that holds one ArrayList; each emitted Intent is passed, together with that list, to
 * SelectSceneActivity.applyResult.
 */
package com.brirebex.smarthome.wifiapp.share.sceneshare;

import android.content.Intent;

import java.util.ArrayList;

import rx.functions.Action1;

final class SelectResultAction implements Action1 {
  private final ArrayList list;

  private SelectResultAction(ArrayList list) {
    this.list = list;
  }

  public static Action1 create(ArrayList list) {
    return new SelectResultAction(list);
  }

  @Override
  public void call(Object p1) {
    SelectSceneActivity.applyResult(list, (Intent) p1);
  }
}
