/*
 * Plain holder for one friend's id and display name.
 */
package com.brirebex.smarthome.yslibrary.bean;

/**
 * One entry of the camera cloud's friend list.
 */
public class YsFriendBean {

    public String friendId;
    public String friendName;
}
