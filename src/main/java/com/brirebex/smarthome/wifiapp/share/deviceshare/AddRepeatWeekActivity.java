package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.event.SelectWeekIntEvent;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.SingleTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.decoration.DividerDecoration;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.scene.WeekdayUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 分享的重复周期：在分享日期范围内包含的星期中勾选生效的星期
 */
public class AddRepeatWeekActivity extends BaseActivity {

    RecyclerView recyclerView;

    /**
     * Weekday mask of the share's date range; only these days can be picked.
     */
    int weekValue;

    /**
     * Weekday mask of the picked days, bit 0 for Sunday and bit n for weekday n.
     */
    int weekValid;

    SingleTypeAdapter<Integer> adapter;

    /**
     * Both values are weekday masks: the days the date range covers and the days picked so far.
     */
    public static void start(Activity activity, int weekValue, int weekValid) {
        Intent intent = new Intent(activity, AddRepeatWeekActivity.class);
        intent.putExtra("weekValue", weekValue);
        intent.putExtra("weekValid", weekValid);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_repeat_week);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        weekValue = getIntent().getIntExtra("weekValue", 0x7f);
        weekValid = getIntent().getIntExtra("weekValid", weekValue);

        adapter = new SingleTypeAdapter.SingleTypeBuilder<Integer>()
                .setLayoutId(R.layout.activity_addscene_fun_arry_item)
                .setPresenter(new SelectableList<>())
                .setItems(new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7)))
                .setOnViewHolderCreated(RepeatWeekAction.create(this))
                .build(this::bindWeekItem);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration.DividerBuilder(this).build());
        recyclerView.setAdapter(adapter);
    }

    private void bindWeekItem(ViewHolder holder, Integer weekday) {
        holder.setText(R.id.textView, WeekdayUtils.getWeekdayName(weekday));
        AppCompatCheckBox checkBox = holder.findView(R.id.appCompatCheckBox);
        // The tag tells the check listener which weekday the recycled row shows now.
        checkBox.setTag(weekday);
        checkBox.setChecked((weekValid & bitOf(weekday)) != 0);
        // A day outside the share's date range cannot be picked.
        checkBox.setEnabled((weekValue & bitOf(weekday)) != 0);
    }

    /**
     * Sunday (7) is bit 0, every other weekday n is bit n.
     */
    static int bitOf(int weekday) {
        return 1 << (weekday == 7 ? 0 : weekday);
    }

    static void repeatWeekAction(AddRepeatWeekActivity activity, ViewHolder holder, Integer viewType) {
        holder.setOnCheckedChange(R.id.appCompatCheckBox, AddRepeatWeekCheckListener.create(activity, holder));
    }

    static void onWeekChecked(AddRepeatWeekActivity activity, ViewHolder weekItem, CompoundButton button, boolean checked) {
        Object tag = button.getTag();
        if (!(tag instanceof Integer)) {
            return;
        }
        int bit = bitOf((Integer) tag);
        if (checked) {
            activity.weekValid |= bit;
        } else {
            activity.weekValid &= ~bit;
        }
    }

    /**
     * Leaving the screen hands the picked days back; with none picked the previous choice stays.
     */
    @Override
    public void onBackPressed() {
        if (weekValid != 0) {
            RxBusHelper.post2(new SelectWeekIntEvent(weekValid));
        } else {
            showShortToast(getString(R.string.please_select_week));
        }
        super.onBackPressed();
    }
}
