/*
 * Edits one text attribute of the logged-in user's profile. start packs the hint, current value,
 * notice text, attribute key and length limit into the intent, and onCreate reads them back to set
 * up the field. The done menu action runs validateInput and then submitChanges. submitChanges
 * copies the cached user, overwrites the one attribute and sends an update request on an IO
 * thread. The result comes back on the main thread through onUpdateSuccess or onUpdateError, and
 * the cached user is replaced only when the server reports success.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.http.UpdateUserInfoRequest;
import com.brirebex.smarthome.base.util.RegexUtils;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.brirebex.smarthome.base.entity.http.BaseResponse;

public class EditPersonalInformationActivity extends BaseActivity {
    @BindView(R.id.editTV) EditText editText;
    @BindView(R.id.noticeTV)    TextView noticeTV;
    /**
     * Key naming the user field being edited. submitChanges applies the text only when it is
     * "realname", "email" or "address".
     */
    private String attribute;
    private String hintText;
    private String valueText;
    private String noticeText;
    private int maxLength;

    /**
     * The extra keys used here must match the ones onCreate reads.
     */
    public static void start(Context context,String hint,String value,String notice,String att,int max) {
        Intent intent = new Intent(context, EditPersonalInformationActivity.class);
        intent.putExtra("HINTEXTR",hint);
        intent.putExtra("VALUEEXTR",value);
        intent.putExtra("NOTICEEXTR",notice);
        intent.putExtra("USER_ATTRIBUTES",att);
        intent.putExtra("MAX_LENGTH",max);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sctivity_edit_personalinformation);
        ButterKnife.bind(this);
        hintText = getIntent().getStringExtra("HINTEXTR");
        valueText = getIntent().getStringExtra("VALUEEXTR");
        noticeText = getIntent().getStringExtra("NOTICEEXTR");
        attribute = getIntent().getStringExtra("USER_ATTRIBUTES");
        // Falls back to 10 characters when the caller sent no limit.
        maxLength = getIntent().getIntExtra("MAX_LENGTH",10);
        // setFilters replaces any filters from the layout. Text longer than maxLength is cut off
        // while typing, and a preset value is cut too.
        editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
        // The hint appears only when there is no current value; a null or empty value leaves the
        // field blank.
        if (valueText==null||"".equals(valueText)){
            editText.setHint(hintText);
        }else {
            editText.setText(valueText);
        }
        noticeTV.setText(noticeText);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_text,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the done item is handled here. Every other item goes to the superclass, and its
        // answer is returned.
        boolean consumed = true;
        switch (item.getItemId()) {
            case R.id.action_done:
                if (validateInput()) {
                    submitChanges();
                }
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    // Validates the entered text for the edited attribute
    private boolean validateInput(){
        boolean isUpdate = true;
        String textStr= editText.getText().toString();

        // The & operators evaluate every operand, but the result is the same as a short-circuit
        // test. Empty text is rejected for every attribute except email, address and realname,
        // which may be cleared.
        if ("".equals(textStr) & !"email".equals(attribute) & !"address".equals(attribute) & !"realname".equals(attribute)){
            editText.setError("邮箱不能为空");
            editText.requestFocus();
            return false;
        } else {
            // For email, empty text passes, and a non-empty value must satisfy RegexUtils.isEmail.
            if ("email".equals(attribute)){
                boolean isEmail = RegexUtils.isEmail(textStr);
                if (!"".equals(textStr) && !isEmail){
                    editText.setError("邮箱含有不合法字符");
                    editText.requestFocus();
                    return false;
                }
            }
        }
        return isUpdate;
    }

    private void submitChanges(){
        // The request is built from a fresh User filled from the cached one, so the fields not
        // being edited are sent unchanged.
        User newUser = new User();
        AppApplication application = AppApplication.fromContext(this);
        if (application != null) {
            User oldUser = application.getUserInfo();
            newUser.setId(oldUser.getId());
            newUser.setIcon(oldUser.getIcon());
            newUser.setRealname(oldUser.getRealname());
            newUser.setAddress(oldUser.getAddress());
            newUser.setEmail(oldUser.getEmail());
            newUser.setLoginname(oldUser.getLoginname());
            newUser.setMobilephone(oldUser.getMobilephone());

            if ("realname".equals(attribute)){
                newUser.setRealname(editText.getText().toString());
            } else if ("email".equals(attribute)){
                newUser.setEmail(editText.getText().toString());
            } else if ("address".equals(attribute)){
                newUser.setAddress(editText.getText().toString());
            }

            // Without a session token nothing is sent and no feedback is shown.
            String sessionId = AppApplication.getInstance().getToken();
            if (sessionId != null){
                UpdateUserInfoRequest updateUserInfoRequest =new UpdateUserInfoRequest(sessionId,newUser.getRealname()
                        ,newUser.getEmail(),newUser.getAddress(),newUser.getIcon());
                // The request runs on the IO scheduler and its result is observed on the main
                // thread so the callbacks can touch views. bindUntilEvent ends the subscription at
                // DESTROY, so no callback reaches a destroyed activity.
                getDeviceManager().getDeviceApi().updateUserInfo(updateUserInfoRequest).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(EditPersonalInfoAction.create(this, application, newUser), EditPersonalErrorAction.create(this));
            }
        }
    }

    // Bodies of the callbacks above in static or instance form, as the single-purpose listener and
    // action classes in this package call them.

    void onUpdateSuccess(AppApplication application, User newUser, BaseResponse response) {
        // When the response reports failure, the screen stays open and shows the server's error
        // together with the failure text. Only a successful response updates the cached user and
        // closes the screen.
        if (response.isSuccess()) {
            showShortToastRes(R.string.modify_success);
            application.setUser(newUser);
            finish();
        } else {
            showResponseError(getResources().getString(R.string.modify_fail), response);
        }
    }

    /**
     * Transport and other errors show only the generic failure toast; the throwable itself is not
     * shown.
     */
    void onUpdateError(Throwable throwable) {
        showShortToast(getResources().getString(R.string.modify_fail));
    }
}
