/*
 * Declares a single inject method that takes the RegisterActivity whose members are to be filled.
 */
package com.brirebex.smarthome.wifiapp.user.register;

public interface RegisterComponent {
  void inject(RegisterActivity activity);
}
