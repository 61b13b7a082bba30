/*
 * Paging request for one feed's speech messages: pagesize entries per page, and page number
 * pagenum.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * "feedid":agagag,   //Feedid
 "pagesize":10,
 "pagenum":1,
 */

public class GetSpeechMsgListRequest {

	/**
	 feedid
	 */
	public long feedid;
	public int pagesize;
	public int pagenum;


}
