/*
 * Holds View2, a view contract that adds nothing beyond LifecycleProvider.
 */
package com.brirebex.smarthome.wifiapp.user.modify;

import com.brirebex.smarthome.base.LifecycleProvider;

public class ModifyContract {
    public interface View2 extends LifecycleProvider {

    }
}
