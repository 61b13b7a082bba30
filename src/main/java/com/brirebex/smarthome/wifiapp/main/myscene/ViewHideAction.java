/*
 * A stateless shared RxJava action that casts each emitted item to View and hands it to
 * MySceneFragment's static hideView helper.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import android.view.View;

import rx.functions.Action1;

final class ViewHideAction implements Action1 {
  private static final ViewHideAction INSTANCE = new ViewHideAction();

  private ViewHideAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object o) {
    MySceneFragment.hideView((View) o);
  }
}
