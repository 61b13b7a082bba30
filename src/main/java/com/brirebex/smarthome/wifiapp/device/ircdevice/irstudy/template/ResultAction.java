/*
 * Runs on each delayed global-layout event of the parent view. For every learned key it reports
 * the key code and a value to onKeyIndexChanged, then ends the layout subscription. When
 * learnedKeys is empty nothing is reported and the subscription stays open, so it tries again on
 * the next layout event, up to the five that VisibilityAction takes.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util2.RxTasks;

import java.util.Iterator;

import rx.functions.Action1;

final class ResultAction implements Action1<Void> {
    private final TemplateFragment.TemplateChildFragment fragment;

    private ResultAction(TemplateFragment.TemplateChildFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<Void> create(TemplateFragment.TemplateChildFragment fragment) {
        return new ResultAction(fragment);
    }

    public void call(Void response) {
        if (!CollectionUtils.isMapEmpty(this.fragment.learnedKeys)) {
            Iterator iterator = this.fragment.learnedKeys.keySet().iterator();

            while (iterator.hasNext()) {
                Integer keyCode = (Integer) iterator.next();
                // The value passed as the key index is the record's delay field.
                int keyIndex = this.fragment.learnedKeys.get(keyCode).delay;
                this.fragment.onKeyIndexChanged(keyCode, keyIndex);
            }

            RxTasks.unsubscribeQuietly(this.fragment.pendingSubscription);
        }
    }
}
