package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action0;

/**
 * An Action0 that calls requestSnapshot() on the fragment captured at creation.
 */
final class FragmentUpdateAction implements Action0 {

    private final BaseVideoUiFragment fragment;

    private FragmentUpdateAction(BaseVideoUiFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(BaseVideoUiFragment fragment) {
        return new FragmentUpdateAction(fragment);
    }

    @Override
    public void call() {
        fragment.requestSnapshot();
    }
}
