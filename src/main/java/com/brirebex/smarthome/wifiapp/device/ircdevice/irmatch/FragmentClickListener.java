/*
 * View click listener bound to one fragment; every click forwards the fragment and the clicked
 * View to the static IrDevMatchBaseFragment.onFragmentClick, so one listener can serve several
 * views.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch;

import android.view.View;

final class FragmentClickListener implements View.OnClickListener {
    private final IrDevMatchBaseFragment fragment;

    private FragmentClickListener(IrDevMatchBaseFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(IrDevMatchBaseFragment fragment) {
        return new FragmentClickListener(fragment);
    }

    @Override public void onClick(View view) {
        IrDevMatchBaseFragment.onFragmentClick(fragment, view);
    }
}
