/*
 * Login screen opened for one camera named in the arguments. A login attempt either succeeds at
 * once or shows a progress dialog and waits for the result and error listeners registered on
 * YooseeManager. On success it starts video playback for the camera, returns RESULT_OK and closes
 * the activity. The options menu offers device deletion, and an event-bus subscription closes the
 * screen when this camera is unbound. The bus and listener registrations are undone in onDestroy.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.cydara.entity.LoginResult;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.event.DeviceDisbindEvent;
import com.brirebex.smarthome.base.manager.LoginStateManager;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.DeviceOperations;
import com.brirebex.smarthome.wifiapp.smartcamera.VideoPlayActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.YooseeManager;

import rx.functions.Action1;

public class YooseeLoginFragment extends BaseFragment {

    private CameraModel cameraModel;


    @BindView(R.id.nameEt)
    EditText nameEt;
    /**
     * Text read from the name field at the moment of the login click.
     */
    String nameInput;
    @BindView(R.id.pwdEt)
    EditText pwdEdit;
    String pwdInput;

    YooseeManager loginManager;
    ProgressDialog progressDialog;
    private String deviceId;
    private DeviceOperations deviceOperator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which adds the delete action.
        setHasOptionsMenu(true);
        // Registers this fragment so onEvent receives unbind events.
        RxBusHelper.register(this);

        loginManager = YooseeManager.getInstance();
        deviceOperator = new DeviceOperations((BaseActivity) getActivity());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(BaseContext.getString2(R.string.loading_text_default));
        Bundle arg = getArguments();
        if (arg != null) {
            // Callers must put the model under exactly this key.
            cameraModel = arg.getParcelable("cameraModle");
        }

        // Requires a camera model; the device id found here is later matched against unbind events
        // and used for deletion.
        deviceId = getSession().getDeviceUUIDInfo(cameraModel.getDevUid()).getDeviceId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.yoosee_fragment_login, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick(R.id.loginBtn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.loginBtn:
                nameInput = nameEt.getText().toString();
                pwdInput = pwdEdit.getText().toString();

                // A false return is treated as pending: the progress dialog is shown once and the
                // outcome is left to loginCallback or loginErrorCallback.
                if (!loginManager.login2(nameInput, pwdInput)) {
                    if (progressDialog != null && !progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                } else {
                    showShortToast("登录成功");

                    finishWithResult();
                }
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // When the app already has a user name, it is filled in and the field is locked against
        // editing.
        String userName = getApp().getUserName();
        if (!TextUtils.isEmpty(userName)) {
            nameEt.setText(userName);
            nameEt.setInputType(InputType.TYPE_NULL);
            nameEt.setEnabled(false);
        }

        loginCallback = LoginResultAction.of(this);
        loginErrorCallback = LoginMessageAction.of(this);

        // Removed again in onDestroy, which guards on loginManager even though onCreate always
        // sets it.
        loginManager.addLoginListener(loginCallback);
        loginManager.addLoginErrorListener(loginErrorCallback);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bus registration made in onCreate ends here.
        RxBusHelper.unregister(this);
        if (loginManager != null) {
            loginManager.removeLoginListener(loginCallback);
            loginManager.removeLoginErrorListener(loginErrorCallback);
        }
    }

    Action1<LoginResult> loginCallback;
    Action1<String> loginErrorCallback;


    /**
     * Dismisses the progress dialog and starts playback for this camera, then returns RESULT_OK
     * with an empty Intent and finishes the host activity.
     */
    final void finishWithResult() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if (cameraModel != null) {
            DeviceUUIDInfo device = getSession().getDeviceUUIDInfo(cameraModel.getDevUid());
            VideoPlayActivity.startPlayIfSupported(getActivity(), device);
        }

        Intent data = new Intent();
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }


    @Subscribe
    public void onEvent(DeviceDisbindEvent event) {
        if (cameraModel != null) {
            String deviceId2 = event.deviceId;
            // Closes the screen only when the unbound device is this screen's device; any error
            // while finishing is printed and swallowed.
            if (TextUtils.equals(deviceId2, deviceId)) {
                try {
                    getActivity().finish();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.yoosee_login_frag_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete:
                String token = getApp().getToken();
                // Deletion needs both the device id and the app token; returning false leaves the
                // menu event unconsumed.
                if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(token)) {
                    showShortToast("删除设备失败，deviceId或token为空");
                    return false;
                }

                deviceOperator.confirmDelete(deviceId, token);

                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Success path from the login listener; it also notifies LoginStateManager of the login before
     * leaving.
     */
    static void onLoginResult(YooseeLoginFragment fragment, LoginResult result) {
        fragment.showShortToast("登录成功");
        LoginStateManager.getInstance().notifyLogin();
        fragment.finishWithResult();
    }

    /**
     * Error path: it only ends the waiting state, the message is not shown, and the user stays on
     * the form.
     */
    static void onLoginMessage(YooseeLoginFragment fragment, String message) {
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
    }
}
