/*
 * Singleton facade that turns each app request into one Retrofit call on a shared AccountService.
 * Every public request method follows the same path: refresh the ItemPicker for the device
 * language, take the next base URL from it, rebuild the service on that URL, map the response
 * through an HttpResultMapper and hand it to RetrofitClient.execute with a ProgressSubscriber
 * wrapping the caller's listener. When the picker yields no URL, the listener gets a "-1" error
 * and nothing is sent. The config, context and service fields are shared by all calls, so
 * setContext, done by RetrofitClient.init, must run before any request.
 */
package com.cydara.api;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import com.cydara.util.DeviceInfo2;
import com.cydara.util.HashUtils;
import com.cydara.util.RequestHelper;
import com.cydara.callback.HttpResultMapper;
import com.cydara.callback.ProgressListener;
import com.cydara.callback.ProgressSubscriber;

import rx.Observable;

/**
 * Manager class for app api call
 */

public class ApiManager {

    /**
     * Source of base URLs; created by updateConfig on the first request and asked for one item per
     * request through nextItem.
     */
    private ItemPicker config;

    /**
     * Set by RetrofitClient.init; read only to get the device language that updateConfig passes to
     * the picker.
     */
    private Context context;

    /**
     * Replaced by initService before each request that goes out, so each call uses a proxy built
     * on the URL picked for it.
     */
    private AccountService service;
    /**
     * One encoder shared by all request methods; only some methods run selected arguments through
     * it.
     */
    private RequestHelper helper = new RequestHelper();

    /**
     * Holder idiom: the JVM initializes this nested class, and so creates the single instance, on
     * the first getInstance call.
     */
    private static class ApiManagerHolder {
        private static final ApiManager instance = new ApiManager();
    }

    public static ApiManager getInstance() {
        return ApiManagerHolder.instance;
    }

    /**
     * Must be called before any request method, since each of them reads the device language from
     * this context.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Returns null until the first request has run updateConfig.
     */
    public ItemPicker getConfig() {
        return this.config;
    }

    /**
     * Requires RetrofitClient.init to have run. Setting the base URL builds a new Retrofit, and a
     * new AccountService proxy is created from it, dropping the previous one.
     */
    private void initService(String baseUrl) {
        RetrofitClient.getInstance().setBaseUrl(baseUrl);
        service = RetrofitClient.getInstance().getRetrofit().create(AccountService.class);
    }

    /**
     * Keeps the existing picker, and with it its progress through nextItem, unless none exists yet
     * or the language test below asks for a new one; baseUrlStrategy, startIndex and startLevel
     * matter only when a picker is built.
     */
    private void updateConfig(int baseUrlStrategy, String language, int startIndex, int startLevel) {
        if (this.config == null) {
            updateConfig2(baseUrlStrategy, language, startIndex, startLevel);
        }else{
            if (this.config.getLanguage() == null || this .config.getLanguage().equals("") || this.config.getLanguage() != language) {
                updateConfig2(baseUrlStrategy, language, startIndex, startLevel);
            }
        }
    }

    // The third argument selects which picker constructor is used
    private void updateConfig2(int baseUrlStrategy, String language, int startIndex, int startLevel) {
        // Any startIndex other than 0 or 1 leaves config as it was, which stays null if no picker
        // existed.
        if (startIndex == 0) {
            this.config = new ItemPicker(baseUrlStrategy , language);
        } else if (startIndex == 1) {
            this.config = new ItemPicker(baseUrlStrategy, language, startIndex, startLevel);
        }
    }

    /**
     * Has a side effect despite its name: it takes the next URL from the picker and, when there is
     * one, rebuilds the service on it. False means nextItem returned null, and the caller must not
     * use service.
     */
    private boolean isServiceNeedReinit() {
        String url = this.config.nextItem();
        if (url == null) {
            return false;
        } else {
            initService(url);
            return true;
        }
    }

    /**
     * The ids reach the service in reverse order: startId 10 and endId 20 call
     * fetchAlarmRecordsFrom(str, "20", "10").
     */
    public void queryRange(String str, int startId, int endId, ProgressListener progressListener) {
        updateConfig(0, DeviceInfo2.getLanguage(context), 0 , 0);
        // Same guard in every request method: with no URL the listener is told at once with code
        // "-1" and nothing is subscribed.
        if (!isServiceNeedReinit()) {
            progressListener.onError("-1", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        // Built before the call so RetrofitClient.execute can call its notifyStart when the
        // Observable is subscribed.
        ProgressSubscriber subscriber = new ProgressSubscriber<>(progressListener);
        // Mapper code 0 is used by most requests; fetchRecord uses 1 and listAll uses 2.
        Observable responseBodyObservable = service.fetchAlarmRecordsFrom(str, String.valueOf(endId), String.valueOf(startId)).map(new HttpResultMapper<>(0));
        RetrofitClient.getInstance().execute(responseBodyObservable, subscriber);
    }

    /**
     * Forwards the three strings unchanged, in order, to verifyPhoneCode.
     */
    public void uploadRecord(String str, String str2, String str3, ProgressListener progressListener) {
        updateConfig(0, DeviceInfo2.getLanguage(context), 0 , 0);
        if (!isServiceNeedReinit()) {
            progressListener.onError("-1", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<>(progressListener);
        Observable responseBodyObservable = service.verifyPhoneCode(str, str2, str3).map(new HttpResultMapper<>(0));
        RetrofitClient.getInstance().execute(responseBodyObservable, subscriber);
    }

    /**
     * Passes the key to searchBindDevice, mapped with code 0.
     */
    public void fetchByKey(String str, ProgressListener progressListener) {
        updateConfig(0, DeviceInfo2.getLanguage(context), 0, 0);
        if (!isServiceNeedReinit()) {
            progressListener.onError("-1", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<>(progressListener);
        Observable responseBodyObservable = service.searchBindDevice(str).map(new HttpResultMapper<>(0));
        RetrofitClient.getInstance().execute(responseBodyObservable, subscriber);
    }

    /**
     * Sends both strings unchanged to getAccountByPhoneNo.
     */
    public void updateItem(String str, String str2, ProgressListener progressListener) {
        updateConfig(0, DeviceInfo2.getLanguage(context), 0, 0);
        if (!isServiceNeedReinit()) {
            progressListener.onError("-1", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<>(progressListener);
        Observable responseBodyObservable = service.getAccountByPhoneNo(str, str2).map(new HttpResultMapper<>(0));
        RetrofitClient.getInstance().execute(responseBodyObservable, subscriber);
    }

    /**
     * Calls checkLogin with str2 passed through helper.encode and a fixed third argument "1",
     * mapping the result with code 1 instead of the usual 0.
     */
    public void fetchRecord(String str, String str2, ProgressListener progressListener) {
        updateConfig(0, DeviceInfo2.getLanguage(context), 0, 0);
        if (!isServiceNeedReinit()) {
            progressListener.onError("-1", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<>(progressListener);
        String loginId;
        try {
            // Numeric ids are sent with the high bit set
            loginId = DeviceInfo2.isNumeric(str) ? String.valueOf(Integer.parseInt(str) | Integer.MIN_VALUE) : str;
            Observable responseBodyObservable = service.checkLogin(loginId, helper.encode(str2), "1").map(new HttpResultMapper<>(1));
            RetrofitClient.getInstance().execute(responseBodyObservable, subscriber);
        }catch (NumberFormatException e) {
           e.printStackTrace();
           // On a parse failure no request is made, and the listener receives the exception itself
           // with code "-1".
           progressListener.onError("-1", e);
        }
    }

    /**
     * Takes only the listener and calls service.logout, mapped with code 2.
     */
    public void listAll(ProgressListener progressListener) {
        updateConfig(0, DeviceInfo2.getLanguage(context), 0, 0);
        if (!isServiceNeedReinit()) {
            progressListener.onError("-1", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<>(progressListener);
        Observable responseBodyObservable = service.logout().map(new HttpResultMapper<>(2));
        RetrofitClient.getInstance().execute(responseBodyObservable, subscriber);
    }

    /**
     * The service gets pageNum before pageSize: pageSize 20 and pageNum 3 send ("3", "20").
     * queryPage uses the opposite order.
     */
    public void queryPaged(String str, String str2, int pageSize, int pageNum, ProgressListener progressListener) {
        updateConfig(0, DeviceInfo2.getLanguage(context), 0, 0);
        if (!isServiceNeedReinit()) {
            progressListener.onError("-1", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<>(progressListener);
        Observable responseBodyObservable = service.fetchRecommendInfo(str, str2, String.valueOf(pageNum), String.valueOf(pageSize)).map(new HttpResultMapper<>(0));
        RetrofitClient.getInstance().execute(responseBodyObservable, subscriber);
    }

    /**
     * Forwards all three strings unchanged to modifyNickname.
     */
    public void updateRecord(String str, String str2, String str3, ProgressListener progressListener) {
        updateConfig(0, DeviceInfo2.getLanguage(context), 0, 0);
        if (!isServiceNeedReinit()) {
            progressListener.onError("-1", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<>(progressListener);
        Observable responseBodyObservable = service.modifyNickname(str, str2, str3).map(new HttpResultMapper<>(0));
        RetrofitClient.getInstance().execute(responseBodyObservable, subscriber);
    }

    /**
     * Sends str to getStartInfo.
     */
    public void loadDetail(String str, ProgressListener progressListener) {
        updateConfig(0, DeviceInfo2.getLanguage(context), 0, 0);
        if (!isServiceNeedReinit()) {
            progressListener.onError("-1", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<>(progressListener);
        Observable responseBodyObservable = service.getStartInfo(str).map(new HttpResultMapper<>(0));
        RetrofitClient.getInstance().execute(responseBodyObservable, subscriber);
    }

    /**
     * The eight strings go to checkRegister in the given order; only the fifth and sixth pass
     * through helper.encode.
     */
    public void createRecord(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, ProgressListener progressListener) {
        updateConfig(0, DeviceInfo2.getLanguage(context), 0, 0);
        if (!isServiceNeedReinit()) {
            progressListener.onError("-1", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<>(progressListener);
        Observable responseBodyObservable = service.checkRegister(str, str2, str3, str4, helper.encode(str5), helper.encode(str6), str7, str8).map(new HttpResultMapper<>(0));
        RetrofitClient.getInstance().execute(responseBodyObservable, subscriber);
    }

    /**
     * Forwards four strings unchanged to resetPassword.
     */
    public void submitForm(String str, String str2, String str3, String str4, ProgressListener progressListener) {
        updateConfig(0, DeviceInfo2.getLanguage(context), 0, 0);
        if (!isServiceNeedReinit()) {
            progressListener.onError("-1", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<>(progressListener);
        Observable responseBodyObservable = service.resetPassword(str, str2, str3, str4).map(new HttpResultMapper<>(0));
        RetrofitClient.getInstance().execute(responseBodyObservable, subscriber);
    }

    /**
     * Forwards three strings to removeBind in the same order.
     */
    public void deleteRecord(String str, String str2, String str3, ProgressListener progressListener) {
        updateConfig(0, DeviceInfo2.getLanguage(context), 0, 0);
        if (!isServiceNeedReinit()) {
            progressListener.onError("-1", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<>(progressListener);
        Observable responseBodyObservable = service.removeBind(str, str2, str3).map(new HttpResultMapper<>(0));
        RetrofitClient.getInstance().execute(responseBodyObservable, subscriber);
    }

   /**
    * Reorders its arguments: the fixed action "SetParam" goes first, then str2, str3, str, the
    * encoded str4, str5 and str6. getParams sends the matching "GetParam" action.
    */
   public void setParam(String str, String str2, String str3, String str4, String str5, String str6, ProgressListener progressListener) {
       updateConfig(0, DeviceInfo2.getLanguage(context), 0, 0);
       if (!isServiceNeedReinit()) {
           progressListener.onError("-1", new Throwable("HTTP_NO_SERVICE"));
           return;
       }
       ProgressSubscriber subscriber = new ProgressSubscriber<>(progressListener);
       Observable responseBodyObservable = service.updateSafeSetDetails("SetParam", str2, str3, str, helper.encode(str4), str5, str6).map(new HttpResultMapper<>(0));
       RetrofitClient.getInstance().execute(responseBodyObservable, subscriber);
    }

    /**
     * Passes five strings unchanged to bindAccount.
     */
    public void setFields(String str, String str2, String str3, String str4, String str5, ProgressListener progressListener) {
        updateConfig(0, DeviceInfo2.getLanguage(context), 0, 0);
        if (!isServiceNeedReinit()) {
            progressListener.onError("-1", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<>(progressListener);
        Observable responseBodyObservable = service.bindAccount(str, str2, str3, str4, str5).map(new HttpResultMapper<>(0));
        RetrofitClient.getInstance().execute(responseBodyObservable, subscriber);
    }

    /**
     * Passes five strings unchanged to checkPhoneVerifyKey.
     */
    public void registerUser(String str, String str2, String str3, String str4, String str5, ProgressListener progressListener) {
        updateConfig(0, DeviceInfo2.getLanguage(context), 0, 0);
        if (!isServiceNeedReinit()) {
            progressListener.onError("-1", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<>(progressListener);
        Observable responseBodyObservable = service.checkPhoneVerifyKey(str, str2, str3, str4, str5).map(new HttpResultMapper<>(0));
        RetrofitClient.getInstance().execute(responseBodyObservable, subscriber);
    }

    /**
     * Sends str to getAccountByEmail.
     */
    public void fetchById(String str, ProgressListener progressListener) {
        updateConfig(0, DeviceInfo2.getLanguage(context), 0, 0);
        if (!isServiceNeedReinit()) {
            progressListener.onError("-1", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<>(progressListener);
        Observable responseBodyObservable = service.getAccountByEmail(str).map(new HttpResultMapper<>(0));
        RetrofitClient.getInstance().execute(responseBodyObservable, subscriber);
    }

    /**
     * Here pageSize comes before pageNum: pageSize 20 and pageNum 3 send ("20", "3") to
     * fetchRecommendInfoPage.
     */
    public void queryPage(String str, int pageSize, int pageNum, ProgressListener progressListener) {
        updateConfig(0, DeviceInfo2.getLanguage(context), 0 , 0);
        if (!isServiceNeedReinit()) {
            progressListener.onError("-1", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<>(progressListener);
        Observable responseBodyObservable = service.fetchRecommendInfoPage(str, String.valueOf(pageSize), String.valueOf(pageNum)).map(new HttpResultMapper<>(0));
        RetrofitClient.getInstance().execute(responseBodyObservable, subscriber);
    }

    /**
     * Unlike queryRange, the ids keep their order: startId 10 and endId 20 send ("10", "20") to
     * fetchAlarmRecords.
     */
    public void queryByIds(int startId, int endId, ProgressListener progressListener) {
        updateConfig(0, DeviceInfo2.getLanguage(context), 0, 0);
        if (!isServiceNeedReinit()) {
            progressListener.onError("-1", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<>(progressListener);
        Observable responseBodyObservable = service.fetchAlarmRecords(String.valueOf(startId), String.valueOf(endId)).map(new HttpResultMapper<>(0));
        RetrofitClient.getInstance().execute(responseBodyObservable, subscriber);
    }

    /**
     * The declared checked exceptions reach the caller, not progressListener. They can arise only
     * after the guard, so by then the service has already been rebuilt.
     */
    public void fetchSigned(String appId, String str2, String str3, String str4, String str5, String str6, ProgressListener progressListener) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        updateConfig(0, DeviceInfo2.getLanguage(context), 0, 0);
        if (!isServiceNeedReinit()) {
            progressListener.onError("-1", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<>(progressListener);
        // str2 is hashed once; the same hash is sent on its own and inside the signature.
        String hashed = HashUtils.hash(str2);
        // Null or empty optional fields become "" so the service always receives a non-null string
        // for them.
        if (TextUtils.isEmpty(str3)) {
            str3 = "";
        }
        if (TextUtils.isEmpty(str4)) {
            str4 = "";
        }
        if (TextUtils.isEmpty(str5)) {
            str5 = "";
        }
        // The signature is encode(hash + str6 + hash): a hash "h" and str6 "s" give encode("hsh").
        // appId goes first and str6 second.
        Observable responseBodyObservable = service.thirdPartyLogin(appId, str6, hashed, helper.encode(hashed + str6 + hashed), str3, str4, str5).map(new HttpResultMapper<>(0));
        RetrofitClient.getInstance().execute(responseBodyObservable, subscriber);
    }

    /**
     * Asks for the current settings with the fixed "GetParam" action through updateSafeSetOption.
     */
    public void getParams(ProgressListener progressListener) {
        updateConfig(0, DeviceInfo2.getLanguage(context), 0, 0);
        if (!isServiceNeedReinit()) {
            progressListener.onError("-1", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<>(progressListener);
        Observable responseBodyObservable = service.updateSafeSetOption("GetParam").map(new HttpResultMapper<>(0));
        RetrofitClient.getInstance().execute(responseBodyObservable, subscriber);
    }

    /**
     * Sends str to isAccountExisted.
     */
    public void deleteById(String str, ProgressListener progressListener) {
        updateConfig(0, DeviceInfo2.getLanguage(context), 0, 0);
        if (!isServiceNeedReinit()) {
            progressListener.onError("-1", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<>(progressListener);
        Observable responseBodyObservable = service.isAccountExisted(str).map(new HttpResultMapper<>(0));
        RetrofitClient.getInstance().execute(responseBodyObservable, subscriber);
    }

    /**
     * Sends str to setStoreId.
     */
    public void loadSummary(String str, ProgressListener progressListener) {
        updateConfig(0, DeviceInfo2.getLanguage(context), 0, 0);
        if (!isServiceNeedReinit()) {
            progressListener.onError("-1", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<>(progressListener);
        Observable responseBodyObservable = service.setStoreId(str).map(new HttpResultMapper<>(0));
        RetrofitClient.getInstance().execute(responseBodyObservable, subscriber);
    }

    /**
     * Sends str to getStoreLinks.
     */
    public void removeById(String str, ProgressListener progressListener) {
        updateConfig(0, DeviceInfo2.getLanguage(context), 0, 0);
        if (!isServiceNeedReinit()) {
            progressListener.onError("-1", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<>(progressListener);
        Observable responseBodyObservable = service.getStoreLinks(str).map(new HttpResultMapper<>(0));
        RetrofitClient.getInstance().execute(responseBodyObservable, subscriber);
    }

    /**
     * All three strings go through helper.encode before modifyPassword, where other methods encode
     * only some of their fields.
     */
    public void submitEncoded(String str, String str2, String str3, ProgressListener progressListener) {
        updateConfig(0, DeviceInfo2.getLanguage(context), 0, 0);
        if (!isServiceNeedReinit()) {
            progressListener.onError("-1", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<>(progressListener);
        Observable responseBodyObservable = service.modifyPassword(helper.encode(str), helper.encode(str2), helper.encode(str3)).map(new HttpResultMapper<>(0));
        RetrofitClient.getInstance().execute(responseBodyObservable, subscriber);
    }

    /**
     * Forwards both strings to sendPhoneCheckCode.
     */
    public void removeItem(String str, String str2, ProgressListener progressListener) {
        updateConfig(0, DeviceInfo2.getLanguage(context), 0, 0);
        if (!isServiceNeedReinit()) {
            progressListener.onError("-1", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<>(progressListener);
        Observable responseBodyObservable = service.sendPhoneCheckCode(str, str2).map(new HttpResultMapper<>(0));
        RetrofitClient.getInstance().execute(responseBodyObservable, subscriber);
    }

    /**
     * Forwards both strings to searchBindAccount.
     */
    public void queryPair(String str, String str2, ProgressListener progressListener) {
        updateConfig(0, DeviceInfo2.getLanguage(context), 0, 0);
        if (!isServiceNeedReinit()) {
            progressListener.onError("-1", new Throwable("HTTP_NO_SERVICE"));
            return;
        }
        ProgressSubscriber subscriber = new ProgressSubscriber<>(progressListener);
        Observable responseBodyObservable = service.searchBindAccount(str, str2).map(new HttpResultMapper<>(0));
        RetrofitClient.getInstance().execute(responseBodyObservable, subscriber);
    }
}
