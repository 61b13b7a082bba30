// Stand-in for the Yoosee P2P SDK's P2PSpecial: HttpSend signs in to the Yoosee account service
// through the app's own client of that service (com.cydara.api.ApiManager).
package com.p2p.core;

import com.cydara.api.ApiManager;
import com.cydara.callback.ProgressListener;
import com.cydara.entity.LoginResult;

public class P2PSpecial {

    public static class HttpSend {

        private static final HttpSend INSTANCE = new HttpSend();

        public static HttpSend getInstance() {
            return INSTANCE;
        }

        /** Signs in with the account (phone as "86-..." or email) and password. */
        public void login(String account, String password, ProgressListener<LoginResult> listener) {
            ApiManager.getInstance().fetchRecord(account, password, listener);
        }

        /** Signs in to an account the vendor made for a camera, which has no password of its own. */
        public void SpecialEmailLogin(String email, ProgressListener<LoginResult> listener) {
            ApiManager.getInstance().fetchRecord(email, "", listener);
        }
    }
}
