/*
 * Wraps IndexSideBar.setHintVisible(false) as an RxJava Action0, so a delayed task can hide the
 * hint letter.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import rx.functions.Action0;

final class HideIndexBarAction implements Action0 {

    private final IndexSideBar indexBar;

    private HideIndexBarAction(IndexSideBar indexBar) {
        this.indexBar = indexBar;
    }

    public static Action0 of(IndexSideBar indexBar) {
        return new HideIndexBarAction(indexBar);
    }

    @Override
    public void call() {
        // The bar is held strongly until the action runs or is dropped.
        indexBar.setHintVisible(false);
    }
}
