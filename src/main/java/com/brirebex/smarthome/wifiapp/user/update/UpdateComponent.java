/*
 * Declares a single inject method that takes the MainActivity whose members are to be filled.
 */
package com.brirebex.smarthome.wifiapp.user.update;

import com.brirebex.smarthome.wifiapp.main.MainActivity;

public interface UpdateComponent {
  void inject(MainActivity activity);
}
