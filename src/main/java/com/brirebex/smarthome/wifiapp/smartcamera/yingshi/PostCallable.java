/*
 * Callable that performs one EzvizHttpApi.postForm call for a captured path and parameter map, so
 * requestObservable can defer the POST until subscription; an IOException it throws reaches the
 * Observable as an error.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import java.util.Map;
import java.util.concurrent.Callable;

final class PostCallable implements Callable {

    private final EzvizHttpApi api;
    private final String path;
    private final Map params;

    private PostCallable(EzvizHttpApi api, String path, Map params) {
        this.api = api;
        this.path = path;
        this.params = params;
    }

    public static Callable create(EzvizHttpApi api, String path, Map params) {
        return new PostCallable(api, path, params);
    }

    @Override
    public Object call() throws Exception {
        return api.postForm(path, params);
    }
}
