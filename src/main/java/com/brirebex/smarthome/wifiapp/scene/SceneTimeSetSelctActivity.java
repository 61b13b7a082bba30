/*
 * Lets the user pick a time of day and a set of weekdays for a scene's timed condition, and hands
 * them back as a cron expression. An incoming expression arrives as an intent extra. The screen
 * holds a two-row list: a time row, and a row with a nested horizontal list of seven weekday
 * toggles. A poll waits until both rows exist and the weekday list has been measured, then fills
 * them from the expression once and stops. On submit, the selected weekday indexes are mapped to
 * cron weekday values and posted as a SelectTimeCondEvent, and a tagged finish event closes the
 * screen.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.CronDescriber;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.scene.SceneTimeCond;
import com.brirebex.smarthome.base.event.ActivityFinishEvent;
import com.brirebex.smarthome.base.event.SelectTimeCondEvent;
import com.brirebex.smarthome.base.ui.adapter.ItemTypeDelegate;
import com.brirebex.smarthome.base.ui.adapter.MultiTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.SingleTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.ActivityNavigator;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util.DateUtils;
import com.brirebex.smarthome.base.util.NumberUtils;
import com.brirebex.smarthome.base.util.decoration.DividerDecoration;
import com.brirebex.smarthome.base.util2.DensityUtils;
import com.brirebex.smarthome.base.util2.DisplayUtils;
import com.brirebex.smarthome.wifiapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 定时设置
 *
 */
public class SceneTimeSetSelctActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btnSubmitFL)
    ViewGroup mBtnSubmitFL;
    @BindView(R.id.submitTV)
    TextView mSubmitTV;

    /**
     * Outer two-row adapter; its presenter is selectionHelper, which holds the two placeholder
     * items that make the rows exist.
     */
    MultiTypeAdapter<Object> adapter;
    SelectableList<Object> selectionHelper;
    /**
     * Created on the first click of the time row in the onViewHolderCreated listener and reused
     * afterwards, so repeated clicks do not stack dialogs.
     */
    TimePickerDialog timePickerDialog;
    /**
     * Chosen hour (0–23) and minute, read by onSubmitClicked; they start as the current time when
     * the time row is created and change when a time is set or an expression is applied.
     */
    int selectedHour;
    int selectedMinute;

    /**
     * The expression passed here is the existing cron string to edit, or empty for a new
     * condition.
     */
    public static void start(Activity activity, String timeExpression) {
        new ActivityNavigator().setActivity(activity)
                .setTargetClass(SceneTimeSetSelctActivity.class)
                .launch(StringIntentAction.create(timeExpression));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding must run before the setup calls because they use mRecyclerView and the
        // submit views, and loadExpression must run before setupSubmit starts the poll that reads
        // timeExpression.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_timeset);
        ButterKnife.bind(this);
        // Registration lets onEvent receive the tagged finish event; onDestroy undoes it.
        RxBusHelper.register2(this);
        loadExpression(getIntent());
        setupRecycler();
        setupSubmit();
    }

    /**
     * Cron string to pre-fill from; null when the intent has no "timeexpression" extra, in which
     * case applyExpression shows the current time with all weekdays selected.
     */
    String timeExpression;

    void loadExpression(Intent intent) {
        timeExpression = intent.getStringExtra("timeexpression");
    }

    private void setupSubmit() {
        mBtnSubmitFL.setVisibility(View.VISIBLE);
        mSubmitTV.setText(R.string.add_sharedevice_save);

        com.jakewharton.rxbinding.view.RxView.clicks(mSubmitTV)
                .subscribe(VoidAction2.create(this));

        //轮询等待两个holder都创建完成后再回填表达式
        tickSubscription = Observable.interval(150,
                100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Long>bindUntilDestroy2())
                .subscribe(LongAction2.create(this), Throwable::printStackTrace);
    }

    /**
     * Kept so tryApplyExpression can stop the poll once the expression has been applied.
     */
    Subscription tickSubscription;

    /**
     * Builds seven space-separated fields: second wildcard, minute, hour, "?" for day of month,
     * any month, the weekday field, any year; for example (8, 5, "2,4") gives "* 5 8 ? * 2,4 *".
     */
    private String buildCronExpression(int hour, int min, String weekexpression) {
        //周日=1,周一=2

        collectSelectedDays();
        return "* " + min + " " + hour + " ? * " + weekexpression + " *";
    }

    /**
     * Requires at least six space-separated fields when non-empty: index 1 is the minute, 2 the
     * hour, 5 the weekday field; "* 30 7 ? * 2-6 *" shows 07:30 and selects indexes 0 to 4.
     */
    void applyExpression(String timeExpression) {
        // Index 0 is the hour and index 1 the minute; they are the defaults for fields that do not
        // parse and the display value when there is no expression.
        final int[] times = DateUtils.getCurrentTime();

        if (!TextUtils.isEmpty(timeExpression)) {
            String[] s = timeExpression.split(" ");
            String weeks = s[5];
            int hour = NumberUtils.parseIntOrDefault(s[2], times[0]);
            int min = NumberUtils.parseIntOrDefault(s[1], times[1]);
            selectedHour = hour;
            selectedMinute = min;

            TextView timeSetTv = (TextView) getHolder(0).findView(R.id.timeSetTv);
            if (timeSetTv != null) {
                timeSetTv.setText(hour + ":" + min);
                // Zero-pads both parts, so hour 7 and minute 5 display as "07:05".
                timeSetTv.setText((hour<10?"0":"") + hour + ":" + (min<10?"0":"") + min);
            }
            CronDescriber.CronFieldType cronFieldType = CronDescriber.getFieldType(weeks);
            // Holds selection indexes 0–6, where cron value 1 maps to index 6 and any other value
            // v maps to v - 2.
            weekDays = new ArrayList<>();
            switch (cronFieldType) {
                case BETWWEN:
                    if ("1-7".equals(weeks)) {
                        weekDays.addAll(Arrays.asList(0, 1, 2, 3, 4, 5, 6));
                    } else {
                        // A range such as "3-5" expands to values 3, 4, 5, which become indexes 1,
                        // 2, 3.
                        String[] wws = weeks.split("-");
                        int start = NumberUtils.parseIntOrDefault(wws[0], -1);
                        int end = NumberUtils.parseIntOrDefault(wws[1], -1);
                        while (start <= end) {
                            int index = start;
                            //index转换为选中键值(0周一,6周日)
                            if (index == 1) {
                                weekDays.add(6);
                            } else {
                                weekDays.add(index - 2);
                            }
                            start++;
                        }
                    }

                    break;
                case EVERY:
                    //*
                    weekDays.addAll(Arrays.asList(0, 1, 2, 3, 4, 5, 6));
                    break;
                case SINGLE:
                    // A list such as "1,3" gives indexes 6 and 1.
                    String[] days = weeks.split(",");
                    for (String dayStr : days) {
                        int day = NumberUtils.parseIntOrDefault(dayStr, -1);
                        //day转换为选中键值
                        if (day == 1) {
                            weekDays.add(6);
                        } else {
                            weekDays.add(day - 2);
                        }
                    }
                    break;
                case SINGLE_VALUE:
                    int day = NumberUtils.parseIntOrDefault(weeks, -1);
                    // A single value such as "4" gives index 2; values outside 0–7 select nothing.
                    if (day >= 0 && day <= 7) {
                        //day转换为选中键值
                        if (day == 1) {
                            weekDays.add(6);
                        } else {
                            weekDays.add(day - 2);
                        }
                    }
                    break;
            }

            weekDays.remove(Integer.valueOf(-1));
            // An empty result leaves the weekday toggles as they were.
            if (!CollectionUtils.isEmpty(weekDays)) {
                RecyclerView weekSelctedRv = (RecyclerView) getHolder(1)
                        .findView(R.id.weekSelctedRv);
                SingleTypeAdapter<String> weekAdapter = (SingleTypeAdapter<String>) weekSelctedRv.getAdapter();
                SelectableList<String> selectedPresenter = weekAdapter.getPresenter();
                // All seven toggles are written, so days missing from the expression are cleared
                // as well as listed days set.
                for (int i = 0; i < 7; i++) {
                    selectedPresenter.setSelected(i, weekDays.contains(i));
                }
            }
        } else {
            TextView timeSetTv = (TextView) getHolder(0).findView(R.id.timeSetTv);
            if (timeSetTv != null) {
                timeSetTv.setText(times[0] + ":" + (times[1]<10?"0":"") + times[1]);
            }
            //全选中
            RecyclerView weekSelctedRv = (RecyclerView) getWeekHolder(1)
                    .findView(R.id.weekSelctedRv);
            if (weekSelctedRv == null) {
                return;
            }
            SingleTypeAdapter<String> weekAdapter = (SingleTypeAdapter<String>) weekSelctedRv.getAdapter();
            if (weekAdapter == null) {return;}
            SelectableList<String> selectedPresenter = weekAdapter.getPresenter();
            // A new condition starts with every weekday selected; notifyDataSetChanged redraws the
            // toggles.
            selectedPresenter.selectAll();
            weekAdapter.notifyDataSetChanged();
        }
    }

    List<Integer> weekDays;
    /**
     * Reads the toggles in index order and converts each selected index to its cron value (index 6
     * to 1, index i to i + 2), so selecting indexes 0 and 6 returns [2, 1]; assumes the weekday
     * row's holder exists.
     */
    final List<Integer> collectSelectedDays() {
        ViewHolder holder = getWeekHolder(1);
        RecyclerView weekSelctedRv = (RecyclerView) holder.findView(R.id.weekSelctedRv);
        SingleTypeAdapter<String> weekAdapter = (SingleTypeAdapter<String>) weekSelctedRv.getAdapter();
        int itemCount = weekAdapter.getItemCount();
        SelectableList<String> selectedPresenter = weekAdapter.getPresenter();
        if (selectedDays == null) {
            selectedDays = new ArrayList<>();
        } else {
            selectedDays.clear();
        }

        for (int i = 0; i < itemCount; i++) {
            boolean b = selectedPresenter.isSelected(i);
            if (b) {
                //选中i转换为value
                if (i == 6) {
                    selectedDays.add(1);
                } else {
                    selectedDays.add(i + 2);
                }
            }
        }

        // The same list object is cleared and refilled on every call, so a caller keeping the
        // result sees it change on the next call.
        return selectedDays;
    }
    /**
     * Reused result buffer for collectSelectedDays.
     */
    List<Integer> selectedDays;

    private ViewHolder getWeekHolder(int i) {
        return (ViewHolder) mRecyclerView.findViewHolderForAdapterPosition(i);
    }

    private void setupRecycler() {
        selectionHelper = new SelectableList<>();
        // The row type depends only on position: 0 is the time row and 1 the weekday row; any
        // other type gets layout id 0.
        adapter = new MultiTypeAdapter.MultiTypeBuilder<Object>()
                .setPresenter(selectionHelper)
                .setTypeSupport(new ItemTypeDelegate<Object>() {

                    @Override
                    public int getLayoutId(int type) {
                        if (type == 0) {
                            return R.layout.main_addscene_item_cond_timeset;
                        } else if (type == 1) {
                            return R.layout.main_addscene_item_cond_week;
                        }
                        return 0;
                    }

                    @Override
                    public int getItemViewType(int pos, Object itemObj) {
                        if (pos == 0) {
                            return 0;
                        } else if (pos == 1) {
                            return 1;
                        }
                        return 0;
                    }

                })
                .build(HolderCallAction3.create());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Rows are wired here when their holders are created, not on bind, so each row's listeners
        // and nested adapter are installed once per holder.
        adapter.setOnViewHolderCreated((holder, viewType) -> {
            switch (viewType) {
                case 0: {
                    int[] times = DateUtils.getCurrentTime();
                    selectedHour = times[0];
                    selectedMinute = times[1];
                    // Minutes are zero-padded but the hour is not, so 7:05 shows as "7:05".
                    holder.setText(R.id.timeSetTv,
                            selectedHour + ":" + (selectedMinute < 10 ? "0" : "") + selectedMinute);
                    holder.findView(R.id.timeSetTv).setOnClickListener(v -> {
                        // Each click opens the picker at the current time; the chosen time changes
                        // only when a time is set. The single dialog is reused through updateTime,
                        // and true selects the 24-hour view.
                        int[] now = DateUtils.getCurrentTime();
                        if (timePickerDialog == null) {
                            timePickerDialog = new TimePickerDialog(this, TimeSetListener.create(this, holder), now[0], now[1], true);
                        } else {
                            timePickerDialog.updateTime(now[0], now[1]);
                        }
                        timePickerDialog.show();
                    });
                    break;
                }
                case 1: {
                    RecyclerView weekSelctedRv = (RecyclerView) holder.findView(R.id.weekSelctedRv);
                    // Each weekday row gets its own selection list; the submit and apply paths
                    // reach it through the nested adapter's presenter.
                    SelectableList<String> weekList = new SelectableList<>();
                    SingleTypeAdapter<String> weekAdapter = new SingleTypeAdapter.SingleTypeBuilder<String>()
                            .setLayoutId(R.layout.main_addscene_item_week_singleitem)
                            .setPresenter(weekList)
                            .build(HolderCallAction4.create());
                    weekSelctedRv.setAdapter(weekAdapter);
                    weekSelctedRv.setLayoutManager(new LinearLayoutManager(weekSelctedRv.getContext(),
                            LinearLayoutManager.HORIZONTAL, false));
                    // Seven labels in selection-index order, so index 6 pairs with cron value 1.
                    weekList.setItems(Arrays.asList("\u4e00", "\u4e8c", "\u4e09", "\u56db", "\u4e94", "\u516d",
                            "\u65e5"));
                    weekList.selectionEnabled = true;
                    weekSelctedRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                RecyclerView.State state) {
                            RecyclerView.Adapter weekItemsAdapter = parent.getAdapter();
                            if (weekItemsAdapter != null) {
                                int count = weekItemsAdapter.getItemCount();
                                if (count > 0) {
                                    //按屏幕宽度平分剩余空间作为左右间距
                                    int width = view.getLayoutParams().width;
                                    // Splits the width left after the items evenly between them;
                                    // with a 1080 px screen, 120 px items and 7 items, space is
                                    // (1080 - 840) / 7 = 34, so each side gets 17 px.
                                    int space = (DisplayUtils.getScreenWidth() - width * count) / count;
                                    outRect.set(space / 2, 0, space / 2, 0);
                                    return;
                                }
                            }
                            outRect.set(0, 0, 0, 0);
                        }
                    });
                    weekList.setOnSelectionChanged(SetBooleanAction.create());
                    weekAdapter.setItemClickListener(AdapterItemAction2.create(weekList));
                    break;
                }
                default:
                    break;
            }
        });
        // The two item values are not read anywhere; only the item count of 2 matters, and
        // tryApplyExpression relies on it.
        selectionHelper.addItem("1");
        selectionHelper.addItem("2");

        DividerDecoration decoration = new DividerDecoration.DividerBuilder(mRecyclerView.getContext())
                .setColorProvider(TimeSetSpanLookup.create(this))
                .setSizeProvider(TimeSetSpanLookupDefault.create())
                .build();
        mRecyclerView.addItemDecoration(decoration);
    }

    /**
     * Called on each poll tick; it counts a row as ready when its holder exists, and for the
     * weekday row only once the nested list has a measured height. It applies the expression only
     * when both rows are ready, then unsubscribes so this happens once.
     */
    final void tryApplyExpression() {
        RecyclerView.Adapter mAdapter = mRecyclerView.getAdapter();
        if (mAdapter == null) {return;}
        int count = mAdapter.getItemCount();
        // Any count other than two means the rows are not set up yet, so the next tick retries.
        if (count != 2) {
            return;
        }
        int c = 0;
        for (int i = 0; i < count; i++) {
            ViewHolder h = (ViewHolder) mRecyclerView.findViewHolderForAdapterPosition(i);
            if (h != null) {
                if (h.getItemViewType() == 1) {//是后面有日期设置的holder
                    RecyclerView rc = (RecyclerView) h.findView(R.id.weekSelctedRv);

                    if (rc != null && rc.getMeasuredHeight() > 0) {
                        c++;
                    }
                } else {
                    c++;
                }
            }
        }
        if (c == count) {
            //已创建
            applyExpression(timeExpression);
            if (tickSubscription != null && !tickSubscription.isUnsubscribed()) {
                tickSubscription.unsubscribe();
            }
        }
    }

    ViewHolder getHolder(int position) {
        return (ViewHolder) mRecyclerView.findViewHolderForAdapterPosition(position);
    }

    //------------------------------------- callbacks of the helper classes -------------------------------------

    static void putTimeExpression(String timeExpression, Intent intent) {
        // An empty expression adds no extra, so loadExpression later reads null under the same
        // "timeexpression" key.
        if (!TextUtils.isEmpty(timeExpression)) {
            intent.putExtra("timeexpression", timeExpression);
        }
    }

    /**
     * Submits the timed start as a cron expression; at least one weekday must be chosen.
     */
    static void onSubmitClicked(SceneTimeSetSelctActivity activity, Void aVoid) {
        List<Integer> days = activity.collectSelectedDays();
        // Submitting with no weekday only shows a toast and keeps the screen open.
        if (days.isEmpty()) {
            activity.showShortToast(BaseContext.getString2(R.string.please_select_week));
            return;
        }
        String weekExpression;
        // All seven days are written as the range "1-7", which applyExpression expands back to
        // every index; otherwise values are comma-joined in index order, for example [2, 4, 1]
        // becomes "2,4,1".
        if (days.size() == 7) {
            weekExpression = "1-7";
        } else {
            StringBuilder builder = new StringBuilder();
            for (Integer day : days) {
                builder.append(day).append(",");
            }
            // Removes the trailing comma; days is non-empty here, so at least one character
            // exists.
            builder.deleteCharAt(builder.length() - 1);
            weekExpression = builder.toString();
        }
        SceneTimeCond cond = new SceneTimeCond();
        cond.timepointexec = activity.buildCronExpression(activity.selectedHour, activity.selectedMinute, weekExpression);
        RxBus.get().post(new SelectTimeCondEvent(cond));
        // This activity's own onEvent listens on the "AddSceneActivity" tag, so this post also
        // finishes this screen.
        RxBus.get().post("AddSceneActivity", new ActivityFinishEvent());
    }

    static void onPollTick(SceneTimeSetSelctActivity activity, Long tick) {
        activity.tryApplyExpression();
    }

    /**
     * The two rows are set up when their holders are created, so binding has nothing left to do.
     */
    static void bindRow(ViewHolder holder, Object item) {
    }

    /**
     * Sets up the time row (type 0) and the weekday row (type 1) once their holders exist.
     */
    static void initRow(SceneTimeSetSelctActivity activity, ViewHolder holder, Integer viewType) {
        // Type 0 starts the chosen time at the current time and opens the picker on click; type 1
        // builds the nested weekday list with selection enabled and a toggle-on-click listener.
        if (viewType == 0) {
            int[] times = DateUtils.getCurrentTime();
            activity.selectedHour = times[0];
            activity.selectedMinute = times[1];
            holder.setText(R.id.timeSetTv, formatTime(times[0], times[1]));
            holder.findView(R.id.timeSetTv).setOnClickListener(SetHolderClickListener.create(activity, holder));
        } else if (viewType == 1) {
            // Unlike the other setup path, this one adds no spacing decoration to the weekday
            // list.
            RecyclerView weekSelctedRv = holder.findView(R.id.weekSelctedRv);
            SelectableList<String> weekList = new SelectableList<>();
            SingleTypeAdapter<String> weekAdapter = new SingleTypeAdapter.SingleTypeBuilder<String>()
                    .setLayoutId(R.layout.main_addscene_item_week_singleitem)
                    .setPresenter(weekList)
                    .build(HolderCallAction4.create());
            weekSelctedRv.setAdapter(weekAdapter);
            weekSelctedRv.setLayoutManager(new LinearLayoutManager(weekSelctedRv.getContext(),
                    LinearLayoutManager.HORIZONTAL, false));
            weekList.setItems(Arrays.asList("\u4e00", "\u4e8c", "\u4e09", "\u56db", "\u4e94", "\u516d", "\u65e5"));
            weekList.selectionEnabled = true;
            weekList.setOnSelectionChanged(SetBooleanAction.create());
            weekAdapter.setItemClickListener(AdapterItemAction2.create(weekList));
        }
    }

    static void bindWeekday(ViewHolder holder, Object item) {
        if (item instanceof String) {
            holder.setText(R.id.weekImgIv, (CharSequence) item);
        }
    }

    static void showWeekdaySelected(Boolean selected, RecyclerView.ViewHolder holder) {
        ((ViewHolder) holder).findView(R.id.weekImgIv).setSelected(selected);
    }

    /**
     * Each click toggles one weekday.
     */
    static void onWeekdayClicked(SelectableList weekList, ViewGroup parent, View view, Object item, Integer position) {
        // position is the weekday index 0–6 in the nested list.
        weekList.setSelected(position, !weekList.isSelected(position));
    }

    /**
     * The time row opens the picker at the current time.
     */
    static void onTimeRowClicked(SceneTimeSetSelctActivity activity, ViewHolder holder, View view) {
        // The chosen time is reset to now before the dialog opens, so it stays at the current time
        // unless a new time is set.
        int[] now = DateUtils.getCurrentTime();
        activity.selectedHour = now[0];
        activity.selectedMinute = now[1];
        new TimePickerDialog(activity, TimeSetListener.create(activity, holder), now[0], now[1], true).show();
    }

    /**
     * hourOfDay is 0–23 because the dialogs are created in 24-hour mode.
     */
    static void onTimeSet(SceneTimeSetSelctActivity activity, ViewHolder holder, TimePicker picker, int hourOfDay, int minute) {
        activity.selectedHour = hourOfDay;
        activity.selectedMinute = minute;
        holder.setText(R.id.timeSetTv, formatTime(hourOfDay, minute));
    }

    /**
     * Only the row above the weekdays gets a divider, in the divider colour.
     */
    static int getDividerColor(SceneTimeSetSelctActivity activity, int position, RecyclerView parent) {
        return position == 0 ? activity.getColorCompat(R.color.time_cond_divider_color) : 0;
    }

    static int getDividerSize(int position, RecyclerView parent) {
        // 20 dp converted to pixels for position 0; other positions get no divider.
        return position == 0 ? DensityUtils.dp2px(BaseContext.getContext(), 20.0F) : 0;
    }

    private static String formatTime(int hour, int minute) {
        // Pads both parts to two digits, for example (7, 5) gives "07:05".
        return (hour < 10 ? "0" : "") + hour + ":" + (minute < 10 ? "0" : "") + minute;
    }

    @Subscribe(
            tags = {
                    @Tag("AddSceneActivity")
            }
    )
    public void onEvent(ActivityFinishEvent activityFinishEvent) {
        // Finishing on this tag also lets other screens close this one by posting to it.
        if (activityFinishEvent != null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no bus event reaches the activity while it is
        // being torn down.
        RxBusHelper.unregister2(this);
        super.onDestroy();
    }
}
