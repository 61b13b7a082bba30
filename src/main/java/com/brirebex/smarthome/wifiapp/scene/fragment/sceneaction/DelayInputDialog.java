/*
 * Collects a delay for a scene entry in a reusable AlertDialog that holds a text field and a seek
 * bar. buildDialog must run first to create the dialog. showFor then stores the target index,
 * presets the progress and optional text, shows the dialog and subscribes to its OK button with
 * RxView. handleClick, whose Void argument matches what RxView.clicks emits, requires non-empty
 * text before it reports the index and delay to the callback. The typed text is read separately
 * through getInputText or getName.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.util2.DensityUtils;
import com.brirebex.smarthome.wifiapp.R;

import java.lang.ref.WeakReference;

import rx.functions.Action2;

/**
 * 红外情景延迟显示弹窗
 */

public class DelayInputDialog {

    AlertDialog dialog;

    TextInputLayout inputLayout;

    /*设置的时延*/
    SeekBar delaySeekBar;

    /**
     * Set on each showFor call and handed back unchanged as the first callback argument, so the
     * caller can tell which entry the delay belongs to.
     */
    int targetIndex;
    Action2<Integer, Long> callback;

    /**
     * Held weakly so this object does not keep the activity reachable; get() returns null once the
     * activity has been collected.
     */
    private WeakReference<BaseActivity> contextRef;

    /**
     * 输入完成后的回调
     *
     * @param callback the callback to set
     */
    public void setCallback(Action2<Integer, Long> callback) {
        this.callback = callback;
    }

    public DelayInputDialog(BaseActivity context) {
        contextRef = new WeakReference<BaseActivity>(context);
    }

    /**
     * Requires buildDialog to have run, because inputLayout is only assigned there; returns null
     * when the layout holds no EditText.
     */
    public String getInputText() {
        String rst = null;
        EditText editText = inputLayout.getEditText();
        if (editText != null) {
            rst = editText.getText().toString();
        }
        return rst;
    }

    /**
     * The name typed for the learned keys; the same text as getInputText.
     */
    public String getName() {
        return getInputText();
    }

    public DelayInputDialog buildDialog(String title) {
        // Only the first call builds anything; later calls return this unchanged, so any title
        // passed to them is ignored.
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(contextRef.get());
            builder.setTitle(title);
            View contentView = LayoutInflater.from(contextRef.get())
                    .inflate(R.layout.dialog_layout_add_irdelay, null, false);
            inputLayout = ButterKnife.findById(contentView, R.id.textInputIL);
            EditText editText = inputLayout.getEditText();
            if (editText != null) {
                editText.setHint(R.string.hint_input_ir_scene_data);
            }

            delaySeekBar = ButterKnife.findById(contentView, R.id.devDelaySeekBar);
            View title_v = contentView.findViewById(R.id.delay_title);
            if (title_v != null) {
                // Gives the delay title 24 dp of horizontal padding, converted to pixels, and
                // keeps its own top and bottom padding.
                int p = DensityUtils.dipToPx(BaseContext.getContext(), 24.0F);
                title_v.setPadding(p, title_v.getPaddingTop(), p, title_v.getPaddingBottom());
            }

            // The cast needs the seek bar's parent to be a LinearLayout; left and right margins
            // become zero while top and bottom stay.
            LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) delaySeekBar.getLayoutParams();
            layoutParam.setMargins(0, layoutParam.topMargin, 0, layoutParam.bottomMargin);
            delaySeekBar.setLayoutParams(layoutParam);

            builder.setView(contentView);
            builder.setPositiveButton(R.string.ok, SceneDialogClickListener.create(this))
                    .setNegativeButton(R.string.cancel, null);
            dialog = builder.create();
        }
        return this;
    }

    /**
     * Reports the seek bar progress as the delay together with targetIndex; unlike handleClick, it
     * neither checks the text field nor dismisses the dialog.
     */
    static void onOkClicked(DelayInputDialog inputDialog, DialogInterface dialogInterface, int which) {
        int progress = inputDialog.delaySeekBar.getProgress();
        if (inputDialog.callback != null) {
            inputDialog.callback.call(inputDialog.targetIndex, (long) progress);
        }
    }

    public void show(int targetIndex, int sdelay) {
        showFor(targetIndex, sdelay, null);
    }

    /**
     * Without a built dialog, only targetIndex is stored. Progress is set before showing. The text
     * field is replaced only when data is non-empty, so a reused dialog otherwise keeps earlier
     * input, and the cursor goes to the end of the new text.
     */
    public void showFor(int targetIndex, int sdelay, String data) {
        this.targetIndex = targetIndex;
        if (dialog != null) {
            delaySeekBar.setProgress(sdelay);
            dialog.show();

            EditText editText = inputLayout.getEditText();
            if (editText != null && !TextUtils.isEmpty(data)) {
                editText.setText(data);
                editText.setSelection(data.length());
            }
            bindConfirmButton();
        }
    }

    /**
     * Must run after dialog.show(), because AlertDialog creates its buttons then and getButton
     * returns null before that. RxView.clicks sets the button's own click listener, which replaces
     * the one AlertDialog installed, so OK no longer closes the dialog by itself.
     */
    private void bindConfirmButton() {
        Button okBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if(okBtn != null) {
            com.jakewharton.rxbinding.view.RxView.clicks(okBtn)
                    .subscribe(FragmentVoidAction.of(this));
        }
    }

    /**
     * Empty text shows an error on the input layout and leaves the dialog open. Otherwise the
     * callback receives targetIndex and the progress, so progress 30 gives (targetIndex, 30L), and
     * a showing dialog is dismissed.
     */
    static void handleClick(DelayInputDialog inputDialog, Void v) {
        if (TextUtils.isEmpty(inputDialog.inputLayout.getEditText().getText().toString())) {
            inputDialog.inputLayout.setErrorEnabled(true);
            inputDialog.inputLayout.setError(BaseContext.getString2(R.string.please_input_word));
        } else {
            if (inputDialog.callback != null) {
                inputDialog.callback.call(inputDialog.targetIndex, (long) inputDialog.delaySeekBar.getProgress());
            }
            if (inputDialog.dialog != null && inputDialog.dialog.isShowing()) {
                inputDialog.dialog.dismiss();
            }
        }
    }

}
