/*
 * Wraps the response returned after a tablet login; toString embeds the response's own string
 * form.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.base.entity.http.TabletLoginResponse;

/**
 * <pre>
 *     desc   : 平板登录后的监听事件
 * </pre>
 */
public class TabletLoginEvent {
    public TabletLoginResponse response;

    public TabletLoginEvent(TabletLoginResponse response) {
        this.response = response;
    }

    @Override
    public String toString() {
        return "TabletLoginEvent{" +
                "response=" + response +
                '}';
    }
}
