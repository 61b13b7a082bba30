/*
 * Touch listener bound to one fragment that passes the fragment, the touched View and the
 * MotionEvent to IrDevMatchBaseFragment.onFragmentTouch.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch;

import android.view.MotionEvent;
import android.view.View;

final class FragmentTouchListener implements View.OnTouchListener {
    private final IrDevMatchBaseFragment fragment;

    private FragmentTouchListener(IrDevMatchBaseFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnTouchListener create(IrDevMatchBaseFragment fragment) {
        return new FragmentTouchListener(fragment);
    }

    @Override public boolean onTouch(View view, MotionEvent motionEvent) {
        // The result is returned unchanged; under Android's contract, true marks the event as
        // consumed, so the view's own onTouchEvent is skipped.
        return IrDevMatchBaseFragment.onFragmentTouch(fragment, view, motionEvent);
    }
}
