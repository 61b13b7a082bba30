/*
 * Declares the account, device-binding, alarm, password and store-link endpoints of an HTTP API as
 * a Retrofit interface. Each method POSTs to the path in its annotation, relative to the client's
 * base URL, and sends every argument as a URL query parameter rather than a request body. Calls
 * return RxJava 1 Observables, so nothing is sent until one is subscribed to. Each Observable
 * emits one parsed result: usually HttpResult, otherwise an endpoint-specific result type. Passing
 * null for a parameter makes Retrofit leave that query key out.
 */
package com.cydara.api;

import com.cydara.entity.AccountInfoResult;
import com.cydara.entity.CheckPhoneVKeyResult;
import com.cydara.entity.GetAccountByPhoneNoResult;
import com.cydara.entity.GetStartInfoResult;
import com.cydara.entity.HttpResult;
import com.cydara.entity.LoginResult;
import com.cydara.entity.MallUrlResult;
import com.cydara.entity.ModifyLoginPasswordResult;
import com.cydara.entity.SystemMessageResult;
import com.cydara.entity.ThirdPartyLoginResult;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface AccountService {

	@POST("Account/IsAccountExisted.ashx")
	Observable<HttpResult> isAccountExisted(
			@Query("Account") String account
	);

	/**
	 * Account, DevID and BindAccount identify the binding. removeBind sends the same three keys,
	 * and modifyNickname sends Account and DevID with a new NickName.
	 */
	@POST("Account/Bind/BindAccountEx.ashx")
	Observable<HttpResult> bindAccount(
			@Query("Account") String account,
			@Query("DevID") String DevID,
			@Query("BindAccount") String BindAccount,
			@Query("Level") String Level,
			@Query("NickName") String NickName
	);

	@POST("Account/Bind/RemoveBindEx.ashx")
	Observable<HttpResult> removeBind(
			@Query("Account") String account,
			@Query("DevID") String DevID,
			@Query("BindAccount") String BindAccount
	);

	@POST("Account/Bind/SearchBindAccountEx.ashx")
	Observable<HttpResult> searchBindAccount(
			@Query("Account") String account,
			@Query("DevID") String DevID
	);

	@POST("Account/Bind/SearchBindDev.ashx")
	Observable<HttpResult> searchBindDevice(
			@Query("Account") String account
	);

	/**
	 * Sends only PageSize and Option. fetchAlarmRecordsFrom posts to the same endpoint with an
	 * added MsgIndex key.
	 */
	@POST("Alarm/AlarmRecordEx.ashx")
	Observable<HttpResult> fetchAlarmRecords(
			@Query("PageSize") String PageSize,
			@Query("Option") String Option
	);

	@POST("Alarm/AlarmRecordEx.ashx")
	Observable<HttpResult> fetchAlarmRecordsFrom(
			@Query("MsgIndex") String MsgIndex,
			@Query("PageSize") String PageSize,
			@Query("Option") String Option
	);

	@POST("Users/Logout.ashx")
	Observable<HttpResult> logout();

	@POST("AppInfo/getappstartinfo.ashx")
	Observable<GetStartInfoResult> getStartInfo(
			@Query("SellerID")String SellerID
	);

	/**
	 * Both phone-code calls identify the number by CountryCode plus PhoneNO. verifyPhoneCode sends
	 * that same pair together with VerifyCode.
	 */
	@POST("Users/PhoneCheckCode.ashx")
	Observable<HttpResult> sendPhoneCheckCode(
			@Query("CountryCode") String CountryCode,
			@Query("PhoneNO") String PhoneNO
	);

	@POST("Users/PhoneVerifyCodeCheck.ashx")
	Observable<HttpResult> verifyPhoneCode(
			@Query("CountryCode") String CountryCode,
			@Query("PhoneNO") String PhoneNO,
			@Query("VerifyCode") String VerifyCode
	);

	/**
	 * Sends both Pwd and RePwd, as resetPassword and modifyPassword also do, along with the email,
	 * the phone pair and VerifyCode.
	 */
	@POST("Users/RegisterCheck.ashx")
	Observable<HttpResult> checkRegister(
			@Query("VersionFlag") String VersionFlag,
			@Query("Email") String Email,
			@Query("CountryCode") String CountryCode,
			@Query("PhoneNO") String PhoneNO,
			@Query("Pwd") String Pwd,
			@Query("RePwd") String RePwd,
			@Query("VerifyCode") String VerifyCode,
			@Query("IgnoreSafeWarning") String IgnoreSafeWarning
	);

	/**
	 * The recovery flow is typed per step. checkPhoneVerifyKey sends ID and VKey with the phone
	 * pair and PhoneVerifyCode, and resetPassword takes the same ID and VKey with the new password
	 * twice.
	 */
	@POST("Password/GetAccountByPhoneNO.ashx")
	Observable<GetAccountByPhoneNoResult> getAccountByPhoneNo(
			@Query("CountryCode") String CountryCode,
			@Query("PhoneNO") String PhoneNO
	);

	@POST("Password/CheckPhoneVKey.ashx")
	Observable<CheckPhoneVKeyResult> checkPhoneVerifyKey(
			@Query("ID") String ID,
			@Query("VKey") String VKey,
			@Query("CountryCode") String CountryCode,
			@Query("PhoneNO") String PhoneNO,
			@Query("PhoneVerifyCode") String PhoneVerifyCode
	);

	@POST("Password/GetAccountByEmail.ashx")
	Observable<HttpResult> getAccountByEmail(
			@Query("Email") String Email
	);

	@POST("Password/ResetPWD.ashx")
	Observable<HttpResult> resetPassword(
			@Query("ID") String ID,
			@Query("VKey") String VKey,
			@Query("NewPwd") String NewPwd,
			@Query("ReNewPwd") String ReNewPwd
	);

	@POST("AppInfo/getstorelinks.ashx")
	Observable<MallUrlResult> getStoreLinks(
			@Query("StoreID") String StoreID
	);

	@POST("Users/LoginCheck.ashx")
	Observable<LoginResult> checkLogin(
			@Query("User") String User,
			@Query("Pwd") String Pwd,
			@Query("VersionFlag") String VersionFlag
	);

	@POST("Users/ModifyPwd.ashx")
	Observable<ModifyLoginPasswordResult> modifyPassword(
			@Query("OldPwd") String OldPwd,
			@Query("Pwd") String Pwd,
			@Query("RePwd") String RePwd
	);

	/**
	 * Shares its endpoint with updateSafeSetOption, which sends only the Opion key and is parsed
	 * as AccountInfoResult instead of HttpResult.
	 */
	@POST("Users/UpdateSafeSet.ashx")
	Observable<HttpResult> updateSafeSetDetails(
			@Query("Opion") String Opion,
			@Query("Email") String Email,
			@Query("CountryCode") String CountryCode,
			@Query("PhoneNO") String PhoneNO,
			@Query("UserPwd") String UserPwd,
			@Query("BindFlag") String BindFlag,
			@Query("PhoneCheckCode") String PhoneCheckCode
	);

	@POST("Users/UpdateSafeSet.ashx")
	Observable<AccountInfoResult> updateSafeSetOption(
			@Query("Opion") String Opion
	);

	@POST("Users/ThirdLogin.ashx")
	Observable<ThirdPartyLoginResult> thirdPartyLogin(
			@Query("Option") String Option,
			@Query("PlatformType") String PlatformType,
			@Query("UnionID") String UnionID,
			@Query("Sign") String Sign,
			@Query("User") String User,
			@Query("UserPwd") String UserPwd,
			@Query("StoreID") String StoreID
	);
	@POST("AppInfo/SetStoreID.ashx")
	Observable<HttpResult> setStoreId(
			@Query("StoreID") String StoreID
	);
	@POST("Account/Bind/ModifyNickname.ashx")
	Observable<HttpResult> modifyNickname(
			@Query("Account") String Account,
			@Query("DevID") String DevID,
			@Query("NickName") String NickName
	);

	/**
	 * Both recommendinfo calls post to the same path. fetchRecommendInfo adds the Index key,
	 * filled from msgNumber, while fetchRecommendInfoPage omits it. Parameter names differ from
	 * their keys: sellerId goes out as StoreID.
	 */
	@POST("business/seller/recommendinfo.ashx")
	Observable<SystemMessageResult> fetchRecommendInfo(@Query("StoreID")String sellerId,@Query("Index")String msgNumber,@Query("Option")String option,@Query("PageSize")String pageSize);
	@POST("business/seller/recommendinfo.ashx")
	Observable<SystemMessageResult> fetchRecommendInfoPage(@Query("StoreID")String sellerId,@Query("Option")String option,@Query("PageSize")String pageSize);

}
