/*
 * Each constant bundles, for one kind of controllable stream, a string-array resource of spinner
 * choices with three converters: index to code, code to index, and code to label. StreamValue
 * reads these fields to move between a stored code and a spinner position, and calls createAdapter
 * for the spinner. Position 0 is the no-action choice throughout: the index converters map 0 to a
 * null code and unknown codes back to 0.
 */
package com.brirebex.smarthome.device.control;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brirebex.smarthome.wifiapp.R;

import rx.functions.Func1;

/**
 * 流控制的可选项
 *
 */
public enum ControlOption {

    OPEN_CLOSE(R.array.deviceSetOpenClose, IntToCodeFunc.getInstance(), CodeToIntFunc.getInstance(), CodeToLabelFunc.getInstance()),
    OPEN_CLOSE_PAUSE(R.array.deviceSetOpenClosePause, IntToCodeExtFunc.getInstance(), CodeToIntExtFunc.getInstance(), CodeToLabelExtFunc.getInstance()),
    ;

    public int optionsResId;
    public Func1<Integer, String> valueToCode;
    public Func1<String, Integer> codeToValue;
    public Func1<String, String> codeToLabel;

    ControlOption(int optionsResId, Func1<Integer, String> valueToCode, Func1<String, Integer> codeToValue, Func1<String, String> codeToLabel) {
        this.optionsResId = optionsResId;
        this.valueToCode = valueToCode;
        this.codeToValue = codeToValue;
        this.codeToLabel = codeToLabel;
    }

    /**
     * Each call builds a new adapter over the resource's strings with the spinner item layout. No
     * adapter is cached.
     */
    public ArrayAdapter<String> createAdapter(Context context) {
        return new ArrayAdapter<String>(context, R.layout.deviceset_spinner_item, context.getResources().getStringArray(optionsResId)) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                View v = view.findViewById(android.R.id.text1);
                // If the layout has no text1 view, or text1 is not a TextView, the row is returned
                // without a colour change.
                if (v != null && v instanceof TextView) {
                    // Position 0, the no-action choice, gets the unselected colour and every real
                    // action gets the selected colour. For example, on the open/close/pause list,
                    // index 3 is coloured as selected.
                    if (position == 0) {
                        ((TextView) v).setTextColor(ContextCompat.getColor(context, R.color.deviceset_text_unselect));
                    } else {
                        ((TextView) v).setTextColor(ContextCompat.getColor(context, R.color.deviceset_text_select));
                    }
                }
                return view;
            }
        };
    }
}
