/*
 * Wraps the response that reported the token as invalid, so subscribers can inspect its contents.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.base.entity.http.BaseResponse;

/**
 * <pre>
 *     desc   : token失效后对应通知
 * </pre>
 */
public class TokenInValidEvent {

    public BaseResponse baseResponse;

    public TokenInValidEvent(BaseResponse baseResponse) {
        this.baseResponse = baseResponse;
    }

    @Override
    public String toString() {
        return "TokenInValidEvent{" +
                "baseResponse=" + baseResponse +
                '}';
    }
}
