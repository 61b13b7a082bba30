/*
 * Action run for each click on BaseRecyclerAdapter's empty row. It ignores the click value and
 * invokes the adapter's retryListener, which bindHolder subscribes only when it is non-null.
 */
package com.brirebex.smarthome.base.ui.adapter;

import rx.functions.Action1;

final class FooterClickAction implements Action1 {

    private final BaseRecyclerAdapter adapter;

    private FooterClickAction(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    public static Action1 create(BaseRecyclerAdapter adapter) {
        return new FooterClickAction(adapter);
    }

    @Override
    public void call(Object view) {
        adapter.retryListener.call();
    }
}
