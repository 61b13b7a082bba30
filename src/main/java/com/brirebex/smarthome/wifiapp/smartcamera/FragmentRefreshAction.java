/*
 * An Rx Action0 that calls BaseVideoUiFragment.refreshView on the fragment captured at creation,
 * once for each time it runs.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action0;

final class FragmentRefreshAction implements Action0 {

    private final BaseVideoUiFragment fragment;

    private FragmentRefreshAction(BaseVideoUiFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(BaseVideoUiFragment fragment) {
        return new FragmentRefreshAction(fragment);
    }

    @Override
    public void call() {
        BaseVideoUiFragment.refreshView(fragment);
    }
}
