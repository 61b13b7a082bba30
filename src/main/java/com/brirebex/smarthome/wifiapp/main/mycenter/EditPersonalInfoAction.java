/*
 * Rx success callback that hands the server's BaseResponse to
 * EditPersonalInformationActivity.onUpdateSuccess, together with the application and the User
 * captured when the callback was created.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.wifiapp.AppApplication;

import rx.functions.Action1;

final class EditPersonalInfoAction implements Action1<BaseResponse> {
    private final EditPersonalInformationActivity activity;
    private final AppApplication application;
    /**
     * This is the User object given to create, not one built from the response. The activity
     * receives this same instance.
     */
    private final User user;


    private EditPersonalInfoAction(EditPersonalInformationActivity activity, AppApplication application,
                                   User user){
        this.activity = activity;
        this.application = application;
        this.user = user;
    }

    /**
     * A new instance is built for each request, so every update carries its own User.
     */
    public static Action1<BaseResponse> create(EditPersonalInformationActivity activity, AppApplication application,
                                               User user) {
        return new EditPersonalInfoAction(activity,application,user);
    }

    @Override
    public void call(BaseResponse response) {
        // The response is forwarded unchecked. Any test of success or failure happens in the
        // activity.
        activity.onUpdateSuccess(application, user, response);
    }
}
