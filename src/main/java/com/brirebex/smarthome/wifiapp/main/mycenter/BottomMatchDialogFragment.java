/*
 * Bottom-anchored dialog that offers two actions, each labelled by the caller, and a cancel
 * button. newInstance stores both labels in the arguments Bundle and onCreate reads them back.
 * onContentViewReady then finds the three views, and initViews labels them and wires their clicks.
 * Tapping an action reports position 0 or 1 to the registered listener without dismissing the
 * dialog, while cancel dismisses it.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.brirebex.smarthome.base.BaseDialogFragment;
import com.brirebex.smarthome.wifiapp.R;

public class BottomMatchDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Filled by onContentViewReady. onClick compares the clicked view against these fields by
     * identity to decide which action was tapped.
     */
    TextView modelView,learnView;
    View cancelView;
    /**
     * Set through setListener. If it is never set, action taps do nothing and the dialog stays
     * open.
     */
    private OnActionClickListener listener;
    String action1Text,action2Text;

    public void setListener(OnActionClickListener mlistener) {
        this.listener = mlistener;
    }

    public interface OnActionClickListener{
        void onActionSelected(android.support.v4.app.DialogFragment dialogFragment, int actionPos);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_loadmore_frombottom;
    }

    @Override
    protected void onConfigWindow(WindowManager.LayoutParams window) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 1 is DialogFragment's STYLE_NO_TITLE. It is applied with the given theme here,
        // before the dialog is created.
        setStyle(1, R.style.SlideInBottomDialogStyle);
        setGravity(Gravity.BOTTOM | Gravity.START);
        readArguments();
    }

    private void readArguments() {
        // Requires the arguments set by newInstance. A fragment built with the plain constructor
        // has no arguments, so getArguments returns null here.
        Bundle args = getArguments();
        action1Text = args.getString("action1");
        action2Text = args.getString("action2");
    }

    public static BottomMatchDialogFragment newInstance(String action1, String action2) {
        Bundle args = new Bundle();
        args.putString("action1", action1);
        args.putString("action2", action2);
        BottomMatchDialogFragment dialog = new BottomMatchDialogFragment();
        dialog.setArguments(args);
        return dialog;
    }


    @Override
    public void onContentViewReady(View contentView) {
        modelView = (TextView) findView(contentView, R.id.match_by_modle);
        learnView = (TextView) findView(contentView, R.id.match_by_learn);
        cancelView = (View) findView(contentView, R.id.cancel);
    }

    @Override
    public void initViews() {
        // The labels come from the arguments read in onCreate. This method therefore has to run
        // after both onCreate and onContentViewReady.
        learnView.setText(action2Text);
        modelView.setText(action1Text);
        learnView.setOnClickListener(this);
        modelView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Action taps do not dismiss the dialog. The listener receives this fragment and is left
        // to close it.
        if (view == modelView) {
            //型号匹配
            if (listener != null) {
                listener.onActionSelected(this, 0);
            }
        } else if (view == learnView) {
            //学习匹配
            if (listener != null) {
                listener.onActionSelected(this, 1);
            }
        } else if (view == cancelView) {
            dismiss();
        }
    }
}
