/*
 * Wraps an AlertDialog for learning one infrared key: learn, test and save buttons, an optional
 * key-name field, and a TimerDialog countdown. create must run first; it inflates and binds the
 * layout and gives each button a click listener built with its index. It also spaces the buttons
 * evenly once layout provides a width. Taps reach the callback set with setCallback as the button
 * index and the underlying Dialog. show loads presetName into the field and hides it when
 * inputRequired is false; validateInput and getKeyName read it back.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.listener.SimpleTextWatcher;
import com.brirebex.smarthome.base.util2.DensityUtils;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.base.util2.ViewUtils;
import com.brirebex.smarthome.wifiapp.R;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Action2;

/**
 * 显示红外按键学习结果 的控制dialog
 */

public class ShowIrLearnDialog {

  @BindView(R.id.buttonsParentLL)
  LinearLayout parentLL;
  @BindView(R.id.saveIrTv)
  TextView mSaveIrTv;
  @BindView(R.id.testTv)
  TextView mTestTv;
  @BindView(R.id.learnTv)
  TextView mlearnTv;
  @BindView(R.id.inputKeyNameET)
  EditText inputKeyNameEt;
  @BindView(R.id.textInputIL)
  TextInputLayout textInputLayout;

  Dialog dialog;
  /**
   * Receives the tapped button's index and the AlertDialog; while null, taps are ignored.
   */
  Action2<Integer, Dialog> callback;
  Subscription layoutSubscription;
  /**
   * Text loaded into the name field by show; an empty value clears the field instead.
   */
  public String presetName = "";

  public int keyIndex;

  /**
   * When false, validateInput always passes, getKeyName returns "", and show hides the name field.
   */
  public boolean inputRequired = true;
  private TimerDialog timerDialog;

  public void setInputRequired(boolean inputRequired) {
    this.inputRequired = inputRequired;
  }

  public ShowIrLearnDialog create(Activity activity, int titleResId, int msgResId) {

    AlertDialog.Builder b = new AlertDialog.Builder(activity);

    View customLayout =
        LayoutInflater.from(activity).inflate(R.layout.fragment_device_ir_showlearn, null, false);

    dialog = b
        .setTitle(titleResId)
        .setMessage(msgResId)
        .setView(customLayout)
        .create();

    timerDialog = TimerDialog.newInstance();

    ButterKnife.bind(this, customLayout);//should place before trigger listener

    // Indices follow array order: learn 0, test 1, save 2, matching the numbers the callback
    // receives.
    ButterKnife.apply(new View[]{
        mlearnTv,
        mTestTv,
        mSaveIrTv
    }, new ButterKnife.Action<View>() {
      @Override
      public void apply(View view, final int index) {
        view.setOnClickListener(IrLearnItemClickListener.of(ShowIrLearnDialog.this, index));
      }
    });

    inputKeyNameEt.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        // Removes the error set by validateInput as soon as the field holds any text.
        if (s.toString().length() > 0) {
          textInputLayout.setErrorEnabled(false);
        }
      }
    });

    // 布局完成后按宽度平分三个按钮的左右间距
    layoutSubscription = com.jakewharton.rxbinding.view.RxView.globalLayouts(parentLL)
        .subscribe(new Action1<Void>() {
          @Override
          public void call(Void aVoid) {
            // Width is 0 before the first real layout pass, so the handler waits for a later pass
            // instead of computing negative spacing.
            int measuredWidth = parentLL.getMeasuredWidth();
            if (measuredWidth > 0) {
              // Example: at 1080 px wide with 50 dp = 150 px per button, (1080 - 450) / 4.0 =
              // 157.5, truncated to 157, so each button gets 78 px on each side.
              int space = (int) ((measuredWidth
                  - DensityUtils.dpToPx(BaseContext.getContext(), 50.0F) * 3) / 4.0);
              ViewUtils.setMargins(mlearnTv, space / 2, 0, space / 2, 0);
              ViewUtils.setMargins(mTestTv, space / 2, 0, space / 2, 0);
              ViewUtils.setMargins(mSaveIrTv, space / 2, 0, space / 2, 0);
              // Stops listening after the first non-zero width, so the margins are set only once.
              RxTasks.unsubscribeQuietly(layoutSubscription);
            }
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            throwable.printStackTrace();
          }
        });

    dialog.setOnDismissListener(IrLearnDismissListener.of(this));

    return this;
  }


  /**
   * Returns true when no name is required or the field is non-empty; on an empty required field it
   * shows the error and focuses the field.
   */
  public boolean validateInput() {
    boolean error = false;

    if (inputRequired) {
      error = TextUtils.isEmpty(inputKeyNameEt.getText().toString());

      if (error) {
        textInputLayout.setError(BaseContext.getResources2().getString(R.string.please_input_word));
        textInputLayout.setErrorEnabled(true);
        inputKeyNameEt.requestFocus();
      }
    }

    return !error;
  }

  public String getKeyName() {
    if (!inputRequired) {
      return "";
    } else {
      return inputKeyNameEt.getText().toString();
    }
  }

  public void setCallback(Action2<Integer, Dialog> callback) {
    this.callback = callback;
  }

  /**
   * Does nothing before create. Otherwise the cursor goes to the end of presetName, and the field
   * becomes VISIBLE or GONE according to inputRequired.
   */
  public void show() {
    if (dialog != null) {
      dialog.show();
      if (!TextUtils.isEmpty(presetName)) {
        inputKeyNameEt.setText(presetName);
        inputKeyNameEt.setSelection(presetName.length());
      } else {
        inputKeyNameEt.setText("");
      }
      com.jakewharton.rxbinding.view.RxView.visibility(inputKeyNameEt).call(inputRequired);
    }
  }

  public boolean isShowing() {

    return dialog != null && dialog.isShowing();
  }

  /**
   * The timer dialog is closed even when the main dialog was never created.
   */
  public void dismiss() {
    if (dialog != null) {
      dialog.dismiss();
    }
    dismissTimerDialog();
  }

  @SuppressLint("CommitTransaction")
  public void showTimerDialog(FragmentManager fragmentManager) {
    if (timerDialog != null && fragmentManager != null) {
      Fragment timerFragment = fragmentManager.findFragmentByTag("timerDialog");
      if (timerFragment != null) {
        fragmentManager.beginTransaction().remove(timerFragment).commitNow();
      }
      timerDialog.show(fragmentManager, "timerDialog");
    }
  }

  public void dismissTimerDialog() {
    if (timerDialog != null) {
      timerDialog.dismissSafely();
    }
  }

  /**
   * A tap on one of the three buttons: 0 learn, 1 test, 2 save.
   */
  static void onItemClicked(ShowIrLearnDialog dialog, int position, View view) {
    if (dialog.callback != null) {
      dialog.callback.call(position, dialog.dialog);
    }
  }

  /**
   * Confirming the dialog saves the key, as the save button does.
   */
  static void onConfirmClicked(ShowIrLearnDialog dialog, Void ignored) {
    // Index 2 is the save button's index from create.
    onItemClicked(dialog, 2, dialog.mSaveIrTv);
  }

  /**
   * Whenever the dialog goes away, keyIndex is set to -1.
   */
  static void onDismissed(ShowIrLearnDialog dialog, DialogInterface dialogInterface) {
    dialog.keyIndex = -1;
  }

}
