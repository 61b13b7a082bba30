/*
 * Base fragment on top of RxFragment that gives subclasses a set of shared helpers: access to the
 * session and app component singletons, one reused Toast, server error text, and an Rx transformer
 * tied to fragment destruction. showToast creates the toast field lazily and every later show call
 * reuses it. onDestroy cancels and releases it, so toasts from one fragment replace each other
 * rather than queueing.
 */
package com.brirebex.smarthome.base;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.AppComponentManager;
import com.brirebex.smarthome.wifiapp.BaseAppComponent;
import com.brirebex.smarthome.wifiapp.BaseAppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.DeviceInfoManager;

public class BaseFragment2 extends com.trello.rxlifecycle.components.support.RxFragment {

    /**
     * Null until the first showToast call and again after onDestroy.
     */
    Toast toast;

    public DeviceInfoManager getSession() {
        return BaseAppDevicesPresenter.getInstance();
    }

    public BaseAppComponent getHome() {
        return AppComponentManager.getInstance().getBaseAppComponent();
    }



    /**
     * Does nothing when context is null, as getContext returns for a detached fragment. The toast
     * is built from the application context, not the fragment's context.
     */
    final void showToast(Context context, String msg, boolean longShow) {
        if (context != null) {
            int duration = longShow ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
            if (toast == null) {
                toast = Toast.makeText(context.getApplicationContext(), msg, duration);
            } else {
                toast.setText(msg);
                toast.setDuration(duration);
            }
            toast.show();
        }
    }

    public void showShortToast(String msg) {
        showToast(getContext(), msg, false);
    }

    public void showShortToast(int resid) {
        showShortToast(getString(resid));
    }

    public void showLongToast(String msg) {
        showToast(getContext(), msg, true);
    }

    public void showLongToast(int resid) {
        showLongToast(getString(resid));
    }


    /**
     * No function name is passed, so type fills the message slot. For example, code "500" with an
     * empty type gives the server_error_code_format text filled with 500.
     */
    public String getErrorMessage(String code, String type){
        return buildErrorMessage(null, code, type);
    }

    // Falls back to a formatted server error text when no message is given
    public String buildErrorMessage(String function, String code, String message) {
        // A non-empty message is returned as given in both branches. Only an empty message is
        // replaced, by a resource string chosen by which of function and code are present. For
        // example, function "login" with an empty code gives server_error_function_format with
        // "login".
        if (TextUtils.isEmpty(function)) {
            if (TextUtils.isEmpty(message)) {
                if (!TextUtils.isEmpty(code)) {
                    message = getResources().getString(R.string.server_error_code_format, code);
                } else {
                    message = getResources().getString(R.string.server_error);
                }
            }
        } else {
            if (TextUtils.isEmpty(message)) {
                if (!TextUtils.isEmpty(code)) {
                    message = getResources().getString(R.string.server_error_function_code_format, function, code);
                } else {
                    message = getResources().getString(R.string.server_error_function_format, function);
                }
            }
        }
        return message;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling removes the toast once the fragment is gone. Clearing the field makes any
        // later showToast build a fresh Toast.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    /**
     * Observables composed with this transformer stop when the fragment emits its DESTROY
     * lifecycle event.
     */
    public <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroy2() {
        return bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.DESTROY);
    }
}
