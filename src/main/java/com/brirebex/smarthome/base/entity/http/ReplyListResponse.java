/*
 * Reply list for submitted feedback. The outer response keeps its ReplySuggestItem list private
 * and exposes it through getReplyList, and each item pairs one feedback entry with its reply.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

/**
 * 意见反馈的回复列表: /c/suggest/replylist
 */
public class ReplyListResponse extends BaseResponse {

    private List<ReplySuggestItem> resultlist;

    /**
     * Returns the stored list itself rather than a copy, so changes the caller makes to it show up
     * in this response.
     */
    public List<ReplySuggestItem> getReplyList() {
        return resultlist;
    }

    @Override
    public String toString() {
        return "ReplyListResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", resultlist=" + resultlist +
                '}';
    }

    /**
     * Static nested, so an item can exist without an outer response; its dates are plain strings
     * that are not parsed here.
     */
    public static class ReplySuggestItem {
        public int sysid;
        public String content;      //反馈内容
        public String create_date;  //提交时间
        public String reply;        //回复内容
        public String reply_date;   //回复时间

        @Override
        public String toString() {
            return "ReplySuggestItem{" +
                    "sysid=" + sysid +
                    ", content='" + content + '\'' +
                    ", create_date='" + create_date + '\'' +
                    ", reply='" + reply + '\'' +
                    ", reply_date='" + reply_date + '\'' +
                    '}';
        }
    }
}
