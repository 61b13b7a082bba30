/*
 * Holds the view handed to the injection graph; ViewProvider reads it and rejects a null view.
 */
package com.brirebex.smarthome.wifiapp.user.update;

public class UpdateModule {
  private UpdateContract.UpdateView view;

  public UpdateModule(UpdateContract.UpdateView view) {
    this.view = view;
  }

  UpdateContract.UpdateView getView() {
    return view;
  }

}
