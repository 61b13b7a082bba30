/*
 * Carries the server's list of scenes that other users have shared with the current user. Each
 * BeShareSceneBean holds the share's identifiers, the allowed time and date window, the weekday
 * value and the message flag, plus the scene name, the sharer's name, phone and picture for
 * display.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

/**
 * 被共享的场景
 */
public class SceneBeSharedResponse extends BaseResponse {

    public List<BeShareSceneBean> resultlist;

    public static class BeShareSceneBean {

        public String id;
        public String sceneId;
        public int customerId;
        public int mainSubType;
        public String accessPermission;
        /**
         * The time and date bounds are kept as the raw strings from the response; nothing here
         * parses them or checks their range.
         */
        public String timebegin; //允许开始生效时间
        public String timeend; //允许结束生效时间
        public String datebegin; //允许开始生效日期
        public String dateend; //允许结束生效日期
        public int weekvalid; //有效星期日期（数字）
        public int msgreceive; //信息接收标志

        public int creater;
        public  String createtime;
        public int updater;
        public String updatetime;
        public String sceneName;
        public String customerName;
        public String phone;
        public String picurl;
    }

}
