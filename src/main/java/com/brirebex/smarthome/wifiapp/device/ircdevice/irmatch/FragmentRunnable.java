/*
 * Runnable holding one fragment; each run passes that fragment to the static
 * IrDevMatchBaseFragment.dismissProgressDialog, and it keeps no other state, so the same instance
 * can run repeatedly.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch;

final class FragmentRunnable implements Runnable {
    private final IrDevMatchBaseFragment fragment;

    private FragmentRunnable(IrDevMatchBaseFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(IrDevMatchBaseFragment fragment) {
        return new FragmentRunnable(fragment);
    }

    @Override
    public void run() {
        IrDevMatchBaseFragment.dismissProgressDialog(fragment);
    }
}
