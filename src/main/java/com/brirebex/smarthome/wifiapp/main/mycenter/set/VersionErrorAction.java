/*
 * Error callback for the update check: whatever failed, the view is told there is no update, so
 * the user sees the same message as after a check that found nothing new.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.set;

import rx.functions.Action1;

final class VersionErrorAction implements Action1 {
  private final SettingAboutPresenter presenter;

  private VersionErrorAction(SettingAboutPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(SettingAboutPresenter presenter) {
    return new VersionErrorAction(presenter);
  }

  @Override
  public void call(Object obj) {
    Throwable error = (Throwable)obj;
    presenter.view.showNoUpdate();
  }
}
