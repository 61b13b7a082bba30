/*
 * Shared stateless click listener for the contact button; onClick ignores the view and has no
 * effect, so one instance serves every use.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.view.View;

final class ContactClickAction implements View.OnClickListener {
  private static final ContactClickAction instance = new ContactClickAction();

  private ContactClickAction() {
  }

  public static View.OnClickListener getInstance() {
    return instance;
  }

  @Override
  public void onClick(View view) {
    // The contact button does nothing.
  }
}
