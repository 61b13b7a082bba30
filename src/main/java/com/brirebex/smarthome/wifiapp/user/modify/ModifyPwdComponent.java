/*
 * Declares a single inject method that takes the ModifyPwdActivity whose members are to be filled.
 */
package com.brirebex.smarthome.wifiapp.user.modify;

public interface ModifyPwdComponent {
  void inject(ModifyPwdActivity activity);
}
