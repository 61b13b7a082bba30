/*
 * Watches the parent fragment's view after the child template's irControl reports that it has
 * finished, so that badges for learned keys are drawn once the parent has laid out. It does this
 * only when the value is true, a parent exists and the parent has a view. Each global layout pass
 * is delayed 120 ms, and at most five passes are taken. The stream stops at PAUSE, and each pass
 * goes to ChildUpdateAction on the main thread.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import android.view.View;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

final class ChildShowAction implements Action1 {
    private final Template2Fragment2.Template2ChildFragment owner;

    private ChildShowAction(Template2Fragment2.Template2ChildFragment owner) {
        this.owner = owner;
    }

    public static Action1 create(Template2Fragment2.Template2ChildFragment owner) {
        return new ChildShowAction(owner);
    }

    @Override
    public void call(Object o) {
        // The value is unboxed as a Boolean, so a null or non-Boolean value throws here.
        boolean go = (boolean) o;

        if(go && owner.getParentFragment() != null){
            View view = owner.getParentFragment().getView();
            if(view != null){
                // The subscription is kept on the owner so that ChildUpdateAction can cancel it
                // after the first pass that finds learned keys.
                owner.pageSubscription = com.jakewharton.rxbinding.view.RxView.globalLayouts(view)
                        .compose(owner.bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.PAUSE))
                        .delay(120, TimeUnit.MILLISECONDS)
                        .take(5)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ChildUpdateAction.create(owner), StackTraceDumpAction.getInstance());
            }
        }
    }
}
