/*
 * Builds and shows an AlertDialog with one text field. Input must be non-empty before it is passed
 * to a confirm callback. Cancel goes either to a cancel callback or to dismissing the dialog and
 * finishing the activity. showInput builds the dialog on first use and later reuses it with the
 * text cleared. Buttons are wired by bindButtons only after the dialog is shown, and their
 * subscriptions last until the activity is destroyed. The activity is held through a weak
 * reference.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.listener.SimpleTextWatcher;
import com.brirebex.smarthome.base.util2.KeyboardUtils;
import com.brirebex.smarthome.wifiapp.R;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

public class InputDialogHelper {

    private WeakReference<BaseActivity> contextRef;

    BaseActivity getContext() {
        return contextRef != null ? contextRef.get() : null;
    }

    public InputDialogHelper(BaseActivity context) {
        this.contextRef = new WeakReference<>(context);
    }

    public EditText editText;
    public android.support.v7.app.AlertDialog dialog;
    private TextInputLayout inputLayout;

    private String positiveText;
    private String negativeText;

    /**
     * buildDialog reads these texts for the first button labels, and bindButtons reads them again
     * on each show. Setting them after the dialog exists therefore relabels the buttons the next
     * time it is shown. Null or empty keeps the ok and cancel strings.
     */
    public InputDialogHelper setButtonTexts(String positiveText, String negativeText) {
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        return this;
    }

    /**
     * builderAction runs after the title, view and default buttons are set, so it can override any
     * of them before create. The dialog is created here but not shown.
     */
    public void buildDialog(String title, String hint, Action1<android.support.v7.app.AlertDialog.Builder> builderAction, Action1<CharSequence> confirmAction) {

        BaseActivity context = getContext();
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);

        View root = LayoutInflater.from(context).inflate(R.layout.layout_et_input_in_dialog, null, false);

        editText = ButterKnife.findById(root, R.id.editText);
        inputLayout = ButterKnife.findById(root, R.id.textInputIL);
        editText.setHint(hint);

        //清除输入错误消息
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The error is cleared only once text is present; deleting back to empty leaves
                // the current error state as it is.
                if (s.toString().length() > 0) {
                    if (editText == null) {
                        editText = (EditText) dialog.findViewById(R.id.editText);
                    }
                    TextInputLayout textInputIL = ButterKnife.findById(dialog, R.id.textInputIL);
                    if (textInputIL != null) {
                        textInputIL.setErrorEnabled(false);
                    }
                }
            }
        });

        builder.setTitle(title).setView(root);

        if (TextUtils.isEmpty(positiveText)) {
            builder.setPositiveButton(R.string.ok, null);
        } else {
            builder.setPositiveButton(positiveText, null);
        }

        if (TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(R.string.cancel, null);
        } else {
            builder.setNegativeButton(negativeText, null);
        }

        if (builderAction != null) {
            builderAction.call(builder);
        }

        dialog = builder.create();
        this.confirmAction = confirmAction;
    }

    public void showDialog(String title, String hint, Action1<CharSequence> confirmAction) {

        buildDialog(title, hint, null, confirmAction);
    }

    /**
     * AlertDialog creates its buttons only when shown, so this does nothing while either button is
     * still null. RxView.clicks sets each button's own click listener, replacing the dialog's
     * built-in handler. A click then no longer dismisses the dialog by itself, and empty input can
     * keep it open.
     */
    private void bindButtons() {
        Button negativeBtn = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);//取消button
        Button positiveBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);//确定button
        if (negativeBtn != null && positiveBtn != null) {

            if (!TextUtils.isEmpty(positiveText)) {
                positiveBtn.setText(positiveText);
            }

            //自定义按钮文字
            if (!TextUtils.isEmpty(negativeText)) {
                negativeBtn.setText(negativeText);
            }

            //绑定取消和确定按钮
            com.jakewharton.rxbinding.view.RxView.clicks(positiveBtn)
                    .compose(bindLifecycle())
                    .subscribe(ResultCallAction.create(this));
            com.jakewharton.rxbinding.view.RxView.clicks(negativeBtn)
                    .compose(bindLifecycle())
                    .subscribe(VisibilityCallAction.create(this), ErrorLogAction.getInstance());
        }
    }

    /**
     * Empty input keeps the dialog open, moves focus to the field and puts a message on the input
     * layout. Non-empty input goes to confirmAction, and nothing happens if no action is set. This
     * method never dismisses the dialog.
     */
    static void onConfirmClicked(InputDialogHelper helper, Void v) {
        String input = helper.editText.getText().toString();
        if (TextUtils.isEmpty(input)) {
            helper.editText.requestFocus();
            TextInputLayout textInputIL = ButterKnife.findById(helper.dialog, R.id.textInputIL);
            if (textInputIL != null) {
                textInputIL.setErrorEnabled(true);
                textInputIL.setError(BaseContext.getString2(R.string.please_input_word));
            }
        } else if (helper.confirmAction != null) {
            helper.confirmAction.call(input);
        }
    }

    /**
     * Without a cancel action, the dialog is dismissed and the hosting activity finished. With
     * one, the action receives the dialog and decides whether to close it.
     */
    static void onCancelClicked(InputDialogHelper helper, Void v) {
        //未设置取消回调时关闭对话框并结束页面
        if (helper.cancelAction == null) {
            helper.setVisible(false);
            helper.getContext().finish();
        } else {
            helper.cancelAction.call(helper.dialog);
        }
    }

    /**
     * Null or empty text is ignored; the message goes to the inputLayout captured during
     * buildDialog.
     */
    public void setError(String errorText) {
        if (!TextUtils.isEmpty(errorText)) {
            //edittext获取焦点
            editText.requestFocus();

            if (inputLayout != null) {
                //设置inputLayout的错误消息
                inputLayout.setErrorEnabled(true);
                inputLayout.setError(errorText);
            }
        }
    }

    /**
     * title and hint are used only on the first call. Later calls reuse the dialog, clear its text
     * and replace only confirmAction. For example, showInput("A", ...) followed by showInput("B",
     * ...) still shows title A.
     */
    public void showInput(String title, String hint, Action1<CharSequence> confirmAction) {

        if (dialog != null) {
            EditText et = (EditText) dialog.findViewById(R.id.editText);
            if (et != null) {
                et.setText("");
            }

            dialog.show();
        } else {
            showDialog(title, hint, confirmAction);
            dialog.show();
        }

        //设置按钮事件
        setConfirmAction(confirmAction);
        bindButtons();
    }

    /**
     * Subscriptions end at the activity's DESTROY event, which also detaches the RxView click
     * listeners from the buttons.
     */
    private <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindLifecycle() {
        return getContext().bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY);
    }

    public void setConfirmAction(Action1<CharSequence> action) {
        confirmAction = action;
    }

    public void setCancelAction(Action1<Dialog> action) {
        cancelAction = action;
    }

    Action1<CharSequence> confirmAction;
    Action1<Dialog> cancelAction;

    /**
     * Does nothing before the dialog is built. Showing rebinds the buttons because they exist only
     * once shown. Hiding closes the soft keyboard before dismissing the dialog.
     */
    public void setVisible(boolean visible) {
        if (dialog != null) {
            if (visible) {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                bindButtons();
            } else {
                //隐藏键盘
                KeyboardUtils.hideKeyboard(dialog.getContext(), editText);
                dialog.dismiss();
            }
        }
    }


    /**
     * 获取输入数据
     * @return
     */
    public String getInput(){
        // Needs buildDialog to have run, because editText is assigned only there.
        return editText.getText().toString();
    }
}
