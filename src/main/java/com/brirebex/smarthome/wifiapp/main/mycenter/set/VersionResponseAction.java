/*
 * Result callback for the update check that shows the update dialog when the response reports
 * success and the no-update message otherwise.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.set;

import com.brirebex.smarthome.base.entity.http.CheckAppVersionResponse;

import rx.functions.Action1;

final class VersionResponseAction implements Action1 {
  private final SettingAboutPresenter presenter;

  private VersionResponseAction(SettingAboutPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(SettingAboutPresenter presenter) {
    return new VersionResponseAction(presenter);
  }

  @Override
  public void call(Object obj) {
    CheckAppVersionResponse response = (CheckAppVersionResponse)obj;
    // A response that fails isSuccess is treated the same as having no newer version.
    if(response.isSuccess()){
      presenter.view.showUpdate(response);
    }else{
      presenter.view.showNoUpdate();
    }
  }
}
