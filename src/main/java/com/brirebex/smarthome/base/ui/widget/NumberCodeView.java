/*
 * A keypad for entering a numeric code of up to eight digits, shown in eight text slots above a
 * twelve-key grid. Taps reach onItemClick, which pushes or pops digits on digitStack.
 * refreshDigits then redraws the slots, as digits or as a mask character when the masked attribute
 * is set, and updateConfirmState switches the confirm key's background once four digits exist.
 * notifyComplete passes the code to NumberCodeCallback as ASCII bytes and as a string, when
 * confirm is tapped or when the eighth digit arrives. A separate back control calls onBack.
 */
package com.brirebex.smarthome.base.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirebex.smarthome.wifiapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class NumberCodeView extends RelativeLayout implements AdapterView.OnItemClickListener {
    private Context context;

    ExpandGridView numbersGridView;

    TextView
            number1View,
            number2View,
            number3View,
            number4View,
            number5View,
            number6View,
            number7View,
            number8View;

    private NumberCodeCallback callback;

    /**
     * Slot i shows the i-th digit entered, so the list order must match the display order of the
     * eight text views.
     */
    private List<TextView> digitViews;

    /**
     * Read from the first attribute of the NumberCodeView styleable; false when the attribute is
     * absent or attrs is null.
     */
    private boolean masked;

    public NumberCodeView(Context context) {
        this(context, null);
    }

    public NumberCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Created before initViews so the stack exists before any key can be tapped.
        this.digitStack = new Stack<>();

        digitViews = new ArrayList<>();

        initViews();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberCodeView);
        masked = a.getBoolean(0, false);
        a.recycle();
    }

    private void initViews() {
        View v = LayoutInflater.from(context).inflate(R.layout.view_input_group_code, null);
        this.addView(v);

        numbersGridView = (ExpandGridView) v.findViewById(R.id.numbers_gridView);

        adapter = new NumberAdapter();
        numbersGridView.setAdapter(adapter);
        numbersGridView.setOnItemClickListener(this);

        number1View = (TextView) findViewById(R.id.number_1_textView);
        number2View = (TextView) findViewById(R.id.number_2_textView);
        number3View = (TextView) findViewById(R.id.number_3_textView);
        number4View = (TextView) findViewById(R.id.number_4_textView);
        number5View = (TextView) findViewById(R.id.number_5_textView);
        number6View = (TextView) findViewById(R.id.number_6_textView);
        number7View = (TextView) findViewById(R.id.number_7_textView);
        number8View = (TextView) findViewById(R.id.number_8_textView);

        digitViews.add(number1View);
        digitViews.add(number2View);
        digitViews.add(number3View);
        digitViews.add(number4View);
        digitViews.add(number5View);
        digitViews.add(number6View);
        digitViews.add(number7View);
        digitViews.add(number8View);

        // The back control is found in this view's tree after the keypad layout has been added,
        // and it only forwards to the callback.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback!=null) callback.onBack();
            }
        });
    }

    /**
     * Caches one grid cell's views so recycled cells skip the findViewById lookups.
     */
    private static class KeyViewHolder {
        RelativeLayout rootView;
        TextView numberTextView;
        ImageView deleteImageView;
    }

    private NumberAdapter adapter;

    /**
     * Grid positions map to the key string "123456789*0#": 0 to 8 are digits 1 to 9, 9 is delete,
     * 10 is zero and 11 is confirm.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Confirm always reports the current digits, even below four, when the key is only styled
        // as disabled; with no digits both values are null.
        if (position == 11) {//确定
            notifyComplete();
        } else {
            if (position == 9) {//删除
                // Delete on an empty code is ignored and skips the redraw.
                if (digitStack.empty()) return;
                digitStack.pop();
            } else {
                // A ninth digit is ignored, so the code never exceeds the eight display slots.
                if (digitStack.size() >= 8) return;
                if (position == 10) {//0
                    digitStack.push(0);
                } else {
                    // Digit keys sit at their value minus one, e.g. position 0 pushes 1 and
                    // position 8 pushes 9.
                    digitStack.push(position + 1);
                }
            }
            refreshDigits();

            // Reaching eight digits completes the input automatically, without a confirm tap.
            if (digitStack.size() == 8) notifyComplete();
        }
    }

    private class NumberAdapter extends BaseAdapter {

        private String keys;

        /**
         * Read by getView to choose the confirm key's background; it only takes effect after
         * notifyDataSetChanged rebinds the grid.
         */
        public boolean confirmEnabled;

        {
            keys = "123456789*0#";
        }

        @Override
        public int getCount() {
            return keys.length();
        }

        @Override
        public Object getItem(int position) {
            return getKey(position);
        }

        public String getKey(int position) {
            return String.valueOf(keys.charAt(position));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            KeyViewHolder holder;
            if (convertView == null) {
                holder = new KeyViewHolder();

                convertView = LayoutInflater.from(context).inflate(R.layout.item_view_input_group_code, null);

                holder.rootView = (RelativeLayout) convertView.findViewById(R.id.number_root_view);
                holder.numberTextView = (TextView) convertView.findViewById(R.id.number_textView);
                holder.deleteImageView = (ImageView) convertView.findViewById(R.id.number_delete_imageView);

                convertView.setTag(holder);
            } else {
                holder = (KeyViewHolder) convertView.getTag();
            }

            // Recycled cells can come from any key, so every branch resets the background and both
            // visibilities.
            String key = getKey(position);
            if ("*".equals(key)) {
                holder.rootView.setBackgroundResource(R.drawable.numbercode_delete_selector);
                holder.numberTextView.setVisibility(GONE);
                holder.deleteImageView.setVisibility(VISIBLE);
            } else if ("#".equals(key)) {
                holder.rootView.setBackgroundResource(confirmEnabled ?
                        R.drawable.numbercode_confirm_selector : R.drawable.numbercode_delete_selector);
                holder.deleteImageView.setVisibility(GONE);
                holder.numberTextView.setVisibility(VISIBLE);
                holder.numberTextView.setText("确定");
                holder.numberTextView.setTextColor(Color.WHITE);
                // The size is applied in pixels because getDimensionPixelSize has already
                // converted the dimension.
                holder.numberTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        parent.getContext().getResources().getDimensionPixelSize(R.dimen.numbercodeview_confirm_text_size));
            } else {
                holder.rootView.setBackgroundResource(R.drawable.numbercode_number_selector);
                holder.deleteImageView.setVisibility(GONE);
                holder.numberTextView.setVisibility(VISIBLE);
                holder.numberTextView.setText(key);
                // setFlags replaces every paint flag, so anti-aliasing is switched back on right
                // after.
                holder.numberTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                holder.numberTextView.getPaint().setAntiAlias(true);
            }

            return convertView;
        }
    }

    private void updateConfirmState(){
        if(adapter == null) return;
        // Four digits is the threshold, e.g. three entered keeps the plain background and the
        // fourth switches to the confirm style.
        if (digitStack!=null && digitStack.size() >= 4) {
            adapter.confirmEnabled = true;
            adapter.notifyDataSetChanged();
        } else{
            adapter.confirmEnabled = false;
            adapter.notifyDataSetChanged();
        }
    }

    private void notifyComplete() {
        if (callback != null) {

            if (digitStack == null) {
                callback.onInputComplete(this, null, null);
            } else {
                int size = digitStack.size();
                if (size == 0) {
                    callback.onInputComplete(this, null, null);
                } else {
                    byte[] password = new byte[size];
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < size; i++) {
                        Integer integer = digitStack.get(i);
                        sb.append(integer);
                        // Adding 48 turns each digit into its ASCII character code; digits are
                        // read from the stack bottom, i.e. in entry order, so [1, 2, 0] gives
                        // bytes 49, 50, 48 and the string "120".
                        password[i] = (byte) (integer + 48);
                    }
                    callback.onInputComplete(this, password, sb.toString());
                }
            }
        }
    }

    private Stack<Integer> digitStack;

    /**
     * Slots past the stack size are cleared, so three digits fill the first three slots and blank
     * the other five; afterwards it refreshes the confirm key.
     */
    private void refreshDigits() {
        int size = digitViews.size();
        for (int i = 0; i < size; i++) {
            if (i < digitStack.size()) {
                if (masked) {
                    digitViews.get(i).setText("●");
                } else {
                    digitViews.get(i).setText(String.valueOf(digitStack.get(i)));
                }
            } else {
                digitViews.get(i).setText("");
            }
        }
        updateConfirmState();
    }

    public void setNumberCodeCallback(NumberCodeCallback callback) {
        this.callback = callback;
    }

    /**
     * onInputComplete gets null bytes and a null string when the code is empty.
     */
    public interface NumberCodeCallback {
        void onInputComplete(View view, byte[] password, String passwordString);

        void onBack();
    }
}
