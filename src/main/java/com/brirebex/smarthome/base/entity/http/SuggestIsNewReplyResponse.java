/*
 * Response telling whether feedback has a new reply. isNewReply stays a string, so callers compare
 * it with "true" themselves.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 意见反馈是否有新回复: /c/suggest/isnewreply
 */
public class SuggestIsNewReplyResponse extends BaseResponse {

    public String isNewReply;   //"true" 有新回复

    @Override
    public String toString() {
        return "SuggestIsNewReplyResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", isNewReply='" + isNewReply + '\'' +
                '}';
    }
}
