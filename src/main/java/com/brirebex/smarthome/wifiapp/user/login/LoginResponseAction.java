/*
 * Success callback for LoginPresenter.login. It always hides the progress indicator, then branches
 * on the response's isSuccess. On success it saves the login name, plus the password only when
 * rememberPassword is set. It then posts a LoginResponseEvent on the bus with the tag "app" and
 * finally calls the view's onLoginSuccess. Otherwise it passes the server code and message to
 * onLoginFailed.
 */
package com.brirebex.smarthome.wifiapp.user.login;

import android.util.Log;

import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.LoginRequest;
import com.brirebex.smarthome.base.entity.http.LoginResponse;
import com.brirebex.smarthome.base.event.LoginResponseEvent;

import rx.functions.Action1;

final class LoginResponseAction implements Action1 {
  private final LoginPresenter presenter;

  private final boolean rememberPassword;

  private final LoginRequest request;

  private LoginResponseAction(LoginPresenter presenter, boolean rememberPassword, LoginRequest request) {
    this.presenter = presenter;
    this.rememberPassword = rememberPassword;
    this.request = request;
  }

  public static Action1 create(LoginPresenter presenter, boolean rememberPassword, LoginRequest request) {
    return new LoginResponseAction(presenter, rememberPassword, request);
  }

  @Override
  public void call(Object o) {
    LoginResponse response = (LoginResponse) o;
    presenter.view.hideProgress();

    if (response.isSuccess()) {

      LoginResponseEvent event = new LoginResponseEvent(response);
      Log.e(LoginPresenter.TAG, "event:" + event);

      //记住密码
      if (rememberPassword) {
        // Credentials are written before the event is posted and before the view is told, so both
        // of them run after the login name is already stored.
        presenter.saveCredentials(request.getLoginname(), request.getPassword());
      } else {
        presenter.saveCredentials(request.getLoginname(), null);
      }

      RxBusHelper.postWithTag("app", event);

      presenter.view.onLoginSuccess(response.user, response.token);
    } else {
      presenter.view.onLoginFailed(response.code, response.msg);
    }
  }
}
