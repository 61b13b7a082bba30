/*
 * Checks each parsed HttpResult in an Rx map step before subscribers see it. A host-level error
 * code calls markSelectedUsed on ApiManager's config and throws ApiException carrying the code.
 * Action 1 with code 0 stores the login session, and action 2 or code 23 clears the need-login
 * flag.
 */
package com.cydara.callback;

import com.cydara.api.ApiManager;
import com.cydara.api.AppConfig;
import com.cydara.common.ApiException;
import com.cydara.util.DeviceInfo2;
import com.cydara.entity.HttpResult;
import com.cydara.entity.LoginResult;

import rx.functions.Func1;

public class HttpResultMapper<T extends HttpResult> implements Func1{
    private int action;
    @Override
    public Object call(Object o) {
        return  checkResult(( T)o);
    }
    public HttpResultMapper(int action){
        this.action = action;
    }
    public T checkResult(T t){
        if (DeviceInfo2.isHostErrorCode(t.getError_code())){
            ApiManager.getInstance().getConfig().markSelectedUsed();
            throw new ApiException(Integer.valueOf(t.getError_code()));
        }else {
            // Action 1 requires T to be LoginResult, or the cast fails. The next branch uses ||,
            // so code 23 clears the flag for any action.
            if (action == 1&&t.getError_code().equals("0")){
                LoginResult result = (LoginResult) t;
                AppConfig.getInstance().saveSession(result.getUserID(),result.getSessionID());
                AppConfig.getInstance().setNeedLogin(true);
            }else if (action == 2||t.getError_code().equals("23")){
                AppConfig.getInstance().setNeedLogin(false);
            }
            return t;
        }
    }
}
