/*
 * An Rx Action0 that calls BaseVideoUiFragment.reloadFragment on the fragment captured at
 * creation, once for each time it runs.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action0;

final class FragmentReloadAction implements Action0 {

    private final BaseVideoUiFragment fragment;

    private FragmentReloadAction(BaseVideoUiFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(BaseVideoUiFragment fragment) {
        return new FragmentReloadAction(fragment);
    }

    @Override
    public void call() {
        BaseVideoUiFragment.reloadFragment(fragment);
    }
}
