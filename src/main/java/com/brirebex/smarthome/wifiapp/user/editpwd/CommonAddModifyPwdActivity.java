/*
 * Provides one password form that works in four modes, chosen by the int extra "type": mode 0
 * changes the login password, mode 1 adds a security password, mode 2 changes it using the old
 * security password, and mode 3 changes it using the account password. The static start methods
 * put the mode into the intent. onCreate reads it into pageType and sets the title and field hints
 * from it. Pressing the next-step button runs validateForm, then dispatches on pageType to one of
 * three request methods. Each request's Rx result comes back on the main thread to small callback
 * objects, which report to this activity.
 */
package com.brirebex.smarthome.wifiapp.user.editpwd;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.ModifyPwdRequest;
import com.brirebex.smarthome.base.entity.http.SecondAddRequest;
import com.brirebex.smarthome.base.entity.http.SecondModifiyRequest;
import com.brirebex.smarthome.wifiapp.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 通用的新增和修改密码界面
 */
public class CommonAddModifyPwdActivity extends BaseActivity{

    /**
     * These views are package-private because CommonAddModifyPwdActivity_ViewBinding assigns them
     * directly. They stay null until ButterKnife.bind runs in onCreate, and become null again
     * after the binding's unbind.
     */
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;

    /**
     * The first field holds the old login password in mode 0, the old security password in mode 2,
     * and the account password in modes 1 and 3.
     */
    @BindView(R.id.prePwdEdit)
    EditText prePwdEdit;
    @BindView(R.id.prePwdTextInputLayout)
    TextInputLayout prePwdTextInputLayout;

    @BindView(R.id.newPwdEdit)
    EditText newPwdEdit;
    @BindView(R.id.newPwdTextInputLayout)
    TextInputLayout newPwdTextInputLayout;

    @BindView(R.id.reNewPwdEdit)
    EditText reNewPwdEdit;
    @BindView(R.id.reNewPwdTextInputLayout)
    TextInputLayout reNewPwdTextInputLayout;

    /**
     * readPageType keeps this between 0 and 3. Every switch below treats any value other than 1, 2
     * or 3 as the login-password mode.
     */
    private int pageType = 0;

    /**
     * showProgress replaces this dialog. hideProgress only dismisses it and never sets the field
     * back to null.
     */
    ProgressDialog progressDialog;

    /**
     * 修改登陆密码
     */
    public static void start(Context context) {
        start(context, 0);
    }

    /**
     * 修改第二密码
     */
    public static void startSecondPwdModify(Context context) {
        start(context, 2);
    }

    /**
     * 修改第二密码
     */
    public static void startSecondPwdModifyByAccount(Context context) {
        start(context, 3);
    }

    /**
     * 新增第二密码
     */
    public static void startSecondPwdAdd(Context context) {
        start(context, 1);
    }

    /**
     * An alias of startSecondPwdAdd, so it also opens mode 1.
     */
    public static void startAddSecondPwd(Context context) {
        startSecondPwdAdd(context);
    }

    /**
     * The mode travels as the "type" extra that readPageType reads back; any value outside 1 to 3
     * ends up as mode 0.
     */
    public static void start(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        Intent intent = new Intent(context, CommonAddModifyPwdActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 读取页面类型
     */
    public void readPageType() {
        // Falls back to mode 0 when there is no intent, no extras, or an unknown value such as 7,
        // so the switches below only ever see 0 to 3.
        Intent intent = getIntent();
        if (null == intent) {
            this.pageType = 0;
            return;
        }
        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            this.pageType = 0;
            return;
        }
        int type = intent.getIntExtra("type", 0);
        switch (type) {
            case 1:
            case 2:
            case 3:
                this.pageType = type;
                break;
            default:
                this.pageType = 0;
        }
    }

    /**
     * The order of steps matters. pageType must be read before setupTitle and setupHints switch on
     * it. ButterKnife.bind must come after setContentView and before setupHints, because
     * setupHints touches the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //读取页面类型
        readPageType();
        //设置布局
        setContentView(R.layout.activity_common_add_modify_pwd);
        ButterKnife.bind(this);
        //设置标题
        setupTitle();
        //设置字段的提示语
        setupHints();
    }

    /**
     * 设置标题
     */
    private void setupTitle() {
        // Modes 2 and 3 share the same title and differ only in what the first field asks for.
        switch (this.pageType) {
            case 1:
                setToolbarTitle("添加安全密码");
                break;
            case 2:
                setToolbarTitle("修改安全密码");
                break;
            case 3:
                setToolbarTitle("修改安全密码");
                break;
            default:
                setToolbarTitle("更改密码");
        }
    }

    @Override
    public void setToolbarTitle(CharSequence title) {
        // Prefers the support ActionBar, then the bound toolbar, then the plain activity title, so
        // a title is still set when no action bar is installed.
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setTitle(title);
            return;
        }
        if(null != mToolbar){
            mToolbar.setTitle(title);
            return;
        }
        setTitle(title);
    }


    /**
     * 设置字段的提示语
     */
    private void setupHints() {
        // Modes 1, 2 and 3 give the new-password fields input type 18. Mode 2 also gives it to the
        // first field, which holds the old security password there. Modes 1 and 3 leave the
        // account-password field with the layout's own input type.
        switch (this.pageType) {
            case 1:
                setFieldHint(prePwdEdit, prePwdTextInputLayout, "请输入账号密码");
                setFieldHint(newPwdEdit, newPwdTextInputLayout, "输入新安全密码");
                setFieldHint(reNewPwdEdit, reNewPwdTextInputLayout, "请再次输入新安全密码");
                newPwdEdit.setInputType(18);
                reNewPwdEdit.setInputType(18);
                break;
            case 2:
                setFieldHint(prePwdEdit, prePwdTextInputLayout, "输入旧安全密码");
                setFieldHint(newPwdEdit, newPwdTextInputLayout, "输入新安全密码");
                setFieldHint(reNewPwdEdit, reNewPwdTextInputLayout, "请再次输入新安全密码");
                prePwdEdit.setInputType(18);
                newPwdEdit.setInputType(18);
                reNewPwdEdit.setInputType(18);
                break;
            case 3:
                setFieldHint(prePwdEdit, prePwdTextInputLayout, "请输入账号密码");
                setFieldHint(newPwdEdit, newPwdTextInputLayout, "输入新安全密码");
                setFieldHint(reNewPwdEdit, reNewPwdTextInputLayout, "请再次输入新安全密码");
                newPwdEdit.setInputType(18);
                reNewPwdEdit.setInputType(18);
                break;
            default:
                setFieldHint(prePwdEdit, prePwdTextInputLayout, "请输入原密码");
                setFieldHint(newPwdEdit, newPwdTextInputLayout, "请输入新密码");
                setFieldHint(reNewPwdEdit, reNewPwdTextInputLayout, "请再次输入新密码");
        }
    }

    private void setFieldHint(EditText valueEdit, TextInputLayout valueInput, String hint) {
        // The TextInputLayout shows the hint, and the EditText's own hint is blanked so the text
        // does not appear twice.
        valueEdit.setHint("");
        valueInput.setHint(hint);
    }


    // ================================validate========================================

    /**
     * 验证表单数据
     *
     * @return true - 通过验证；false - 未通过验证
     */
    private boolean validateForm() {
        // Checks the fields in order and stops at the first failure, which has already shown its
        // own error. Fields after it have stale errors cleared, and fields before it were cleared
        // when they passed. For example, an empty new password leaves an error on the second field
        // and clears the first and third.
        boolean validResult = false;
        if (validatePrePwd()) {
            clearError(prePwdTextInputLayout);
            if (validateNewPwd()) {
                clearError(newPwdTextInputLayout);
                if (validateReNewPwd()) {
                    clearError(reNewPwdTextInputLayout);
                    validResult = true;
                }
            } else {
                clearError(reNewPwdTextInputLayout);
            }
        } else {
            clearError(newPwdTextInputLayout);
            clearError(reNewPwdTextInputLayout);
        }
        return validResult;
    }


    /**
     * 验证原密码
     */
    private boolean validatePrePwd() {
        // Mode 2 requires the old security password to be 4 to 8 digits, so "123" or "12ab" is
        // rejected with an error. Every other mode only requires a non-empty value.
        CharSequence value = prePwdEdit.getText();
        switch (this.pageType) {
            case 2:
                //输入是否为空
                if (!isNotEmpty(value)) {
                    showError(prePwdEdit, prePwdTextInputLayout, "旧的安全密码不能为空！");
                    return false;
                }
                //输入是否合法
                if (!(TextUtils.isDigitsOnly(value) && value.length() <= 8 && value.length() >= 4)) {
                    showError(prePwdEdit, prePwdTextInputLayout, "旧的安全密码错误！");
                    return false;
                }
                break;
            default:
                //原密码是否为空
                if (!isNotEmpty(value)) {
                    showError(prePwdEdit, prePwdTextInputLayout, "账户密码不能为空！");
                    return false;
                }
        }
        return true;
    }

    /**
     * 验证新密码
     */
    private boolean validateNewPwd() {
        // Every mode requires a non-empty value. Modes 1 and 3 only check the 4-to-8-digit format,
        // since their first field is the account password and comparing against it would mean
        // nothing. Mode 2 checks the format and that the value differs from the old security
        // password. Mode 0 only checks that it differs from the old login password.
        CharSequence prePwdValue = prePwdEdit.getText();
        CharSequence newPwdValue = newPwdEdit.getText();
        if (!isNotEmpty(newPwdValue)) {
            showError(newPwdEdit, newPwdTextInputLayout, "新密码输入不能为空！");
            return false;
        }
        switch (this.pageType) {
            case 1:
            case 3:
                if (!(TextUtils.isDigitsOnly(newPwdValue) && newPwdValue.length() <= 8 && newPwdValue.length() >= 4)) {
                    showError(newPwdEdit, newPwdTextInputLayout, "新安全密码只能是4-8位数字!");
                    return false;
                }
                break;
            case 2:
                if (!(TextUtils.isDigitsOnly(newPwdValue) && newPwdValue.length() <= 8 && newPwdValue.length() >= 4)) {
                    showError(newPwdEdit, newPwdTextInputLayout, "安全密码只能是4-8位数字！");
                    return false;
                }
                //新密码和原密码相比
                if (newPwdValue.toString().equals(prePwdValue.toString())) {
                    showError(newPwdEdit, newPwdTextInputLayout, "新密码与原密码相同！");
                    return false;
                }
                break;
            default:
                //新密码和原密码相比
                if (newPwdValue.toString().equals(prePwdValue.toString())) {
                    showError(newPwdEdit, newPwdTextInputLayout, "新密码与原密码相同!");
                    return false;
                }
        }
        return true;
    }

    /**
     * 验证再一次新密码
     */
    private boolean validateReNewPwd() {
        CharSequence newPwdValue = newPwdEdit.getText();
        CharSequence reNewPwdValue = reNewPwdEdit.getText();
        // This is an exact string comparison, so "1234" against "1234 " fails. An empty
        // confirmation only matches an empty new password, which validateNewPwd has already
        // rejected.
        if (!reNewPwdValue.toString().equals(newPwdValue.toString())) {
            showError(reNewPwdEdit, reNewPwdTextInputLayout, "两次密码输入不一致!");
            return false;
        }
        return true;
    }


    // ================================error=================================================

    private void showError(EditText valueEdit, TextInputLayout valueInput, String errorText) {
        // Focus moves to the failing field before its error is shown.
        valueEdit.requestFocus();
        valueInput.setErrorEnabled(true);
        valueInput.setError(errorText);
    }

    private void clearError(TextInputLayout valueInput) {
        valueInput.setErrorEnabled(false);
        valueInput.setError(null);
    }


    private boolean isNotEmpty(CharSequence value) {
        return value != null && !TextUtils.isEmpty(value.toString());
    }


    /**
     * Called through the binding class's click listener. Nothing is sent unless validateForm
     * passes, and pageType then picks the request.
     */
    @OnClick(R.id.btnNextStep)
    public void onClick() {
        if (!validateForm()) {
            return;
        }
        switch (this.pageType) {
            case 1:
                //新增二级密码
                addSecondPwd();
                break;
            case 2:
                //编辑二级密码
                modifySecondPwd(true);
                break;
            case 3:
                //编辑二级密码
                modifySecondPwd(false);
                break;
            default:
                //修改登陆密码
                modifyAccountPwd();
        }
    }

    //修改登录密码
    private void modifyAccountPwd() {
        // Does nothing when no user is logged in, and shows no progress dialog. On success
        // CreateLogoutCallback logs out and reopens login with the same mobile; on failure
        // ModifyPwdErrorCallback shows a message.
        if (!getApp().isLogin()) {
            return;
        }

        final String mobile = getApp().getLoginName();
        final String newPwd = newPwdEdit.getText().toString();
        String oldPwd = prePwdEdit.getText().toString();
        String validateCode = "";

        ModifyPwdRequest param = new ModifyPwdRequest(mobile, oldPwd, newPwd, validateCode);
        // The request runs on the IO scheduler. Results are delivered on the main thread because
        // the callbacks touch views and dialogs. The subscription ends once the activity reaches
        // DESTROY.
        getDeviceManager().getDeviceApi()
                .modifyPassword(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(CreateLogoutCallback.create(this, mobile), ModifyPwdErrorCallback.create(this));

    }

    /**
     * isSend is true for mode 2 (old security password) and sends "1" as the first request field;
     * it is false for mode 3 (account password) and sends "2". The login token is passed as uid.
     */
    private void modifySecondPwd(boolean isSend) {
        if (!getApp().isLogin()) {
            return;
        }

        String uid = getApp().getToken();
        final String newPwd = newPwdEdit.getText().toString();
        String originPwd = prePwdEdit.getText().toString();
        SecondModifiyRequest param = new SecondModifiyRequest(isSend?"1" : "2", originPwd, newPwd);
        // ShowProgressAction runs when subscribe is called, which happens on the main thread here,
        // so the dialog is visible before the IO request starts. SecondModifyCallback and
        // SecondModifyErrorCallback both hide it again.
        getDeviceManager().getDeviceApi()
                .modifySecondary(uid, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(ShowProgressAction.create(this))
                .compose(bindUntilDestroy2())
                .subscribe(SecondModifyCallback.create(this), SecondModifyErrorCallback.create(this));

    }

    /**
     * Follows the same pattern as modifySecondPwd for mode 1. The first field carries the account
     * password and the second carries the new security password.
     */
    private void addSecondPwd() {
        if (!getApp().isLogin()) {
            return;
        }

        String uid = getApp().getToken();
        final String newPwd = newPwdEdit.getText().toString();
        String accountPwd = prePwdEdit.getText().toString();
        // The arguments go in this order: the new security password first, then the account
        // password.
        SecondAddRequest param = new SecondAddRequest(newPwd, accountPwd);
        getDeviceManager().getDeviceApi()
                .addSecondary(uid, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(ShowProgressAction2.create(this))
                .compose(bindUntilDestroy2())
                .subscribe(ModifyPwdSuccessAction.create(this), ModifyPwdErrorAction.create(this));

    }

    //新增二级密码的请求结果
    static void onSecondPwdAddResult(CommonAddModifyPwdActivity activity, BaseResponse response) {
        // Hides the dialog first. On success it toasts and closes the screen; otherwise it toasts
        // a message built from the add-failure text plus the response code and msg.
        activity.hideProgress();
        if (response.isSuccess()) {
            activity.showShortToastRes(R.string.secondpwd_add_success);
            activity.finish();
        } else {
            String errTip = activity.getResources().getString(R.string.secondpwd_add_failure);
            activity.showShortToast(activity.buildErrorMessage(errTip, response.code, response.msg));
        }
    }

    //新增二级密码的请求出错
    static void onSecondPwdAddError(CommonAddModifyPwdActivity activity, Throwable throwable) {
        // The Throwable itself is not inspected; any failure gives the same network message.
        activity.hideProgress();
        activity.showNetworkPoorFunction(activity.getResources().getString(R.string.secondpwd_add_failure));
    }


    /**
     * Hides any previous dialog first, so calling this twice never leaves an older dialog showing
     * with no reference to it.
     */
    public void showProgress() {
        hideProgress();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
    }

    public void hideProgress() {
        // Does nothing if no dialog was created or it is already dismissed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
