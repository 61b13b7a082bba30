/*
 * Mapping step that turns each emitted YsFriendBean into the result of YsCameraCloud.buildFriend,
 * using an account string captured by create.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.brirebex.smarthome.yslibrary.bean.YsFriendBean;

import rx.functions.Func1;

final class FriendFunc implements Func1 {
    private final String account;

    private FriendFunc(String account) {
        this.account = account;
    }

    public static Func1 create(String account) {
        return new FriendFunc(account);
    }

    @Override
    public Object call(Object value) {
        return YsCameraCloud.buildFriend(account, (YsFriendBean) value);
    }
}
