/*
 * Response body for a list of speech messages, adding to BaseResponse a list with one MsglistBean
 * per message, whose public fields match keys in the JSON sample above.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

/**
 {"code":"000000","msg":"successed","msglist":[{"feed_id":"sfgagg",//feed_id
 详细地址result的value
 "id":123,//消息id
 "createtime":13231,//推送时间戳
 "url":"http://..../xxxx.png",//消息预览图
 "remark":"xxx",//消息标题
 "desc":"www"//图片描述
 }
 ]
 }
 */

public class GetSpeechMsgListResponse extends BaseResponse{

	/**
	 * Entries of the "msglist" array.
	 */
	public List<MsglistBean> msglist;

	public static class MsglistBean {
		/**
		 消息id
		 */
		public String id;

		/**
		 详细地址result的value
		 */
		public String desc;
		public int feed_id;

		/**
		 图片地址
		 */
		public String url;

		public int creater;
		/**
		 * Push time from "createtime", held as a long.
		 */
		public long createtime;

	}
}
