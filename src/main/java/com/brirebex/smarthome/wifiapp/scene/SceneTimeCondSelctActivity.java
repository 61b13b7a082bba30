/*
 * Lets the user build a scene time condition from a four-row list: start date, end date, a
 * horizontal row of seven weekday toggles, and a daily time range. An incoming SceneTimeCond is
 * read from the intent extra. A polling subscription then waits until every row has a view holder
 * and the weekday row has been measured, and only then writes the condition's values into the
 * rows. Picking dates narrows which weekdays can be toggled, by computing the weekdays that fall
 * between the two dates. Submitting reads the values back from the row views and encodes the
 * chosen weekdays as a mask. It then posts the result on RxBus and posts a finish event under the
 * tag this screen also listens on.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.jakewharton.rxbinding.view.RxView;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.CheckUtils;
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
import com.brirebex.smarthome.base.util2.DensityUtils;
import com.brirebex.smarthome.base.util2.DisplayUtils;
import com.brirebex.smarthome.base.util.decoration.DividerDecoration;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.share.deviceshare.DoubleDateTimePicketFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SceneTimeCondSelctActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Outer list of four rows; its presenter is selectionSet, whose four items only fix the row
     * count.
     */
    MultiTypeAdapter<Object> adapter;
    SelectableList<Object> selectionSet;
    @BindView(R.id.btnSubmitFL)
    ViewGroup mBtnSubmitFL;
    @BindView(R.id.submitTV)
    TextView mSubmitTV;

    /**
     * Weekdays decoded from the incoming condition's mask, numbered 1 to 7, so weekday n maps to
     * weekday row position n - 1.
     */
    List<Integer> weekValid;
    /**
     * Reused output buffer of getSelectedWeeks; it is cleared and refilled on every call, so every
     * caller gets this same list instance.
     */
    List<Integer> selectedWeeks;
    /**
     * Weekdays that fall inside the chosen date range; onWeekdayClicked lets a weekday be toggled
     * on only if it is listed here.
     */
    List<Integer> validWeeks;
    SceneTimeCond cond;

    /**
     * Set only by fillFromCond; getBeginDate and getEndDate read the row text instead, and that
     * text is what a submit stores.
     */
    String beginDate, endDate;
    /**
     * Daily window in HH:mm form; written by fillFromCond and the time range picker, and read
     * directly on submit.
     */
    String beginTime, endTime;

    DatePickerDialog datePickerDialog;
    DoubleDateTimePicketFragment timePickerFragment;

    /**
     * Row the shared date dialog writes to: 0 for the start date, 1 for the end date. It is kept
     * in a field because the dialog and its listener are built once and reused for both rows.
     */
    int pickTarget = 0;

    /**
     * Held so tryFillWhenReady can stop the polling once the rows have been filled.
     */
    Subscription pollSubscription;

    public static void start(Activity activity, SceneTimeCond cond) {
        // A null cond adds no extra and opens the screen in add mode, where the submit button
        // shows the save text.
        new ActivityNavigator().setActivity(activity).setTargetClass(SceneTimeCondSelctActivity.class).launch(TimeCondIntentAction.create(cond));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_timeset);
        ButterKnife.bind(this);
        // Registers for RxBus so onEvent receives the tagged finish event; onDestroy unregisters.
        RxBusHelper.register2(this);
        // Must run before initView, which picks the button text and the valid weekdays from cond.
        readCondFromIntent(getIntent());
        // initAdapter must come first, because initView sets a click listener on the adapter it
        // creates.
        initAdapter();
        initView();
    }

    void readCondFromIntent(Intent intent) {
        // Null when the extra is absent; the key matches the one putTimeCond writes.
        cond = (SceneTimeCond) intent.getSerializableExtra("timeCond");
    }

    private void initView() {

        adapter.setItemClickListener(AdapterViewAction.create(this));

        mBtnSubmitFL.setVisibility(View.VISIBLE);
        if (cond == null) {
            mSubmitTV.setText(R.string.add_sharedevice_save);
        } else {
            mSubmitTV.setText(R.string.add_sharedevice_update);
        }
        // Reads the dates from the row text and the weekdays from the weekday row's selection at
        // tap time, so the rows must have holders then. Nothing is posted unless at least one
        // weekday is selected.
        RxView.clicks(mSubmitTV).subscribe(aVoid -> {
            String begin = getBeginDate();
            String end = getEndDate();
            List<Integer> weeks = getSelectedWeeks();
            SceneTimeCond timeCond = new SceneTimeCond();
            timeCond.datebeg = begin;
            timeCond.dateend = end;
            timeCond.timebegin = beginTime;
            timeCond.timeend = endTime;
            // Example: selecting the first and third labels gives [1, 3], which encodeWeeks turns
            // into the stored weekvalid mask.
            if (!CollectionUtils.isEmpty(weeks)) {
                timeCond.weekvalid = encodeWeeks(weeks);
                RxBus.get().post(new SelectTimeCondEvent(timeCond));
                // The finish event carries the tag onEvent subscribes to, so this screen closes
                // itself along with any other subscriber of that tag.
                RxBus.get().post("AddSceneActivity", new ActivityFinishEvent());
            } else {
                showToast(BaseContext.getString2(R.string.please_select_week));
            }
        });

        // 轮询直到列表各项都已布局完成，再回填已有条件
        pollSubscription = Observable.interval(150, 100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroy2())
                .subscribe(LongAction.create(this), Throwable::printStackTrace);

        // When a loaded condition has both dates, the weekdays inside that range are computed
        // here. Weekday taps are then accepted before any date is picked again.
        if (null != cond && !CheckUtils.isAnyEmpty(cond.datebeg, cond.dateend)){
            this.validWeeks = WeekdayUtils.toWeekdayList(DateUtils.getWeekdayBitmask(
                    DateUtils.parseLocalDate(cond.datebeg, "yyyy-MM-dd"),
                    DateUtils.parseLocalDate(cond.dateend, "yyyy-MM-dd")));
        }


    }

    /**
     * Both submit paths encode through here, turning weekdays 1 to 7 into the stored mask.
     */
    int encodeWeeks(List<Integer> weeks){
        return WeekdayUtils.toWeekdayMask(weeks);
    }

    /**
     * Writes a loaded condition into the row views. It needs the holders at positions 0 to 3,
     * which is why only tryFillWhenReady calls it, once they all exist. With no condition, only
     * the time row is set, to the whole day.
     */
    void fillFromCond(SceneTimeCond cond) {
        if (null != cond){
            beginDate = cond.datebeg;
            endDate = cond.dateend;
            beginTime = cond.timebegin;
            endTime = cond.timeend;
            // The loop below selects position item - 1, so weekday 1 lights the first label and
            // weekday 7 the last.
            weekValid = WeekdayUtils.toWeekdayList(cond.weekvalid);

            if (!TextUtils.isEmpty(beginDate)) {
                findHolder(0).setText(R.id.timePeriodTv, beginDate);
            }

            if (!TextUtils.isEmpty(endDate)) {
                findHolder(1).setText(R.id.timePeriodTv, endDate);
            }

            if (!CollectionUtils.isEmpty(weekValid)) {
                RecyclerView view = (RecyclerView) findHolder(2).findView(R.id.weekSelctedRv);
                SelectableList<?> selection = ((SingleTypeAdapter<?>) view.getAdapter()).getPresenter();
                for (Integer item :
                        weekValid) {
                    selection.setSelected(item - 1, true);
                }
            }

            TextView timePeriodTv = (TextView) findHolder(3).findView(R.id.timePeriodTv);
            // Shown as begin, the separator character, then end; the time row click splits the
            // text on that same character to preset the picker.
            timePeriodTv.setText(beginTime + "到" + endTime);
        }else {
            // Whole-day default, so a submit made without opening the time picker still carries a
            // range.
            beginTime = "00:00";
            endTime = "23:59";
            TextView timePeriodTv = (TextView) findHolder(3).findView(R.id.timePeriodTv);
            timePeriodTv.setText(beginTime + "到" + endTime);
        }
    }

    /**
     * Walks the weekday positions and returns position + 1 for each selected one; for example,
     * selected positions 0 and 4 give [1, 5]. It needs the weekday row holder at outer position 2.
     */
    final List<Integer> getSelectedWeeks(){
        SingleTypeAdapter<?> adapter = (SingleTypeAdapter<?>) ((RecyclerView) getHolder(2).findView(R.id.weekSelctedRv)).getAdapter();
        int count = adapter.getItemCount();
        SelectableList<?> selection = adapter.getPresenter();
        if (selectedWeeks == null){
            selectedWeeks = new ArrayList<>();
        }else {
            selectedWeeks.clear();
        }
        for (int i = 0; i < count; i++) {
            if (selection.isSelected(i)){
                selectedWeeks.add(i + 1);
            }
        }
        return selectedWeeks;
    }

    /**
     * Returns null when no holder is bound at that position, for example before the first layout.
     */
    final ViewHolder getHolder(int position){
        return (ViewHolder) mRecyclerView.findViewHolderForAdapterPosition(position);
    }

    /**
     * Row 0's shown text, in yyyy-MM-dd form once the picker has set it.
     */
    public String getBeginDate() {
        return ((TextView) getHolder(0).findView(R.id.timePeriodTv)).getText().toString();
    }

    public String getEndDate() {
        return ((TextView) getHolder(1).findView(R.id.timePeriodTv)).getText().toString();
    }

    /**
     * Opens the one shared DatePickerDialog for row which, preset to the date that row shows or
     * else to today.
     */
    private void showDatePicker(int which, View view) {
        pickTarget = which;

        // Year, 1-based month, day, as shown by the month - 1 passed to the dialog below.
        int[] today = DateUtils.getCurrentDate();
        if (null == datePickerDialog) {
            // The listener reads pickTarget when a date is set, so this single dialog serves both
            // rows.
            datePickerDialog = new DatePickerDialog(this, (picker, year, monthOfYear, dayOfMonth) -> {
                // DatePicker months are 0-based: month index 2 and day 5 become 03 and 05.
                String monthText = String.format(Locale.getDefault(), "%02d", monthOfYear + 1);
                String dayText = String.format(Locale.getDefault(), "%02d", dayOfMonth);
                String begin;
                String end;
                if (pickTarget == 0) {
                    begin = year + "-" + monthText + "-" + dayText;
                    end = getEndDate();
                } else {
                    end = year + "-" + monthText + "-" + dayText;
                    begin = getBeginDate();
                }
                // Zero padding makes the yyyy-MM-dd strings compare in date order, so compareTo >
                // 0 means the start is after the end. In that case the pick is refused and no row
                // changes.
                if (!TextUtils.isEmpty(end) && !TextUtils.isEmpty(begin) && begin.compareTo(end) > 0) {
                    showToast(getString(R.string.cond_starttime_largethan_endtime));
                } else {
                    ViewHolder dateHolder = getHolder(pickTarget);
                    if (dateHolder != null) {
                        dateHolder.setText(R.id.timePeriodTv, pickTarget == 0 ? begin : end);
                    }
                    if (!TextUtils.isEmpty(begin) && !TextUtils.isEmpty(end)) {
                        List<Integer> weeks = WeekdayUtils.toWeekdayList(DateUtils.getWeekdayBitmask(
                                DateUtils.parseLocalDate(begin, "yyyy-MM-dd"),
                                DateUtils.parseLocalDate(end, "yyyy-MM-dd")));
                        // Replaced even when empty. With no loaded condition, an empty list makes
                        // every weekday tap show only a toast.
                        validWeeks = weeks;
                        if (!CollectionUtils.isEmpty(weeks)) {
                            RecyclerView weekRv = (RecyclerView) findHolder(2).findView(R.id.weekSelctedRv);
                            SelectableList<?> selection = ((SingleTypeAdapter<?>) weekRv.getAdapter()).getPresenter();
                            // 只允许选择日期范围内出现过的星期
                            for (int weekday = 1; weekday <= 7; weekday++) {
                                ViewHolder weekHolder = (ViewHolder) weekRv.findViewHolderForAdapterPosition(weekday - 1);
                                boolean contains = weeks.contains(weekday);
                                if (weekHolder != null) {
                                    weekHolder.itemView.setEnabled(contains);
                                    if (selection != null) {
                                        selection.setSelected(weekday - 1, contains);
                                    } else {
                                        weekHolder.itemView.setSelected(contains);
                                    }
                                }
                            }
                        }
                    }
                }
            }, today[0], today[1] - 1, today[2]);

        }
        // Presets the dialog from the clicked row's text. A part that fails to parse falls back to
        // today's matching part. Text that does not split into exactly three parts leaves the
        // dialog at the date it last had.
        String dateString = ((TextView) view.findViewById(R.id.timePeriodTv)).getText().toString();
        if (!TextUtils.isEmpty(dateString)) {
            String separator = "-";
            String[] split = dateString.split(separator);
            if (split.length == 3) {
                int[] ints = new int[]{
                        NumberUtils.parseIntOrDefault(split[0], today[0]),
                        NumberUtils.parseIntOrDefault(split[1], today[1]),
                        NumberUtils.parseIntOrDefault(split[2], today[2])
                };
                // init only moves the picker; a null change listener here leaves the date-set
                // callback given to the constructor in place.
                datePickerDialog.getDatePicker().init(ints[0], ints[1] - 1, ints[2], null);
            }
        }

        datePickerDialog.show();
    }

    /**
     * Builds the outer list of four rows and wires the inner widgets of the weekday row and the
     * time row.
     */
    private void initAdapter() {
        selectionSet = new SelectableList<>();
        adapter = new MultiTypeAdapter.MultiTypeBuilder<>().setPresenter(selectionSet).setTypeSupport(new ItemTypeDelegate<Object>() {
            @Override
            public int getLayoutId(int i) {
                switch (i) {
                    case 0:
                        return R.layout.main_addscene_item_cond_time;
                    case 1:
                        return R.layout.main_addscene_item_cond_week;
                    case 2:
                        return R.layout.main_addscene_item_cond_custime;
                    default:
                        // getItemViewType yields only 0 to 2, so this branch is not reached by the
                        // rows added here.
                        return 0;
                }
            }

            @Override
            public int getItemViewType(int i, Object o) {
                // Positions 0 and 1 give type 0 (date layout), position 2 gives type 1 (weekday
                // layout), and position 3 gives type 2 (time range layout).
                return (i == 0 || i == 1) ? 0 : (i == 2 ? 1 : 2);
            }
        }).build(HolderCallAction2.create());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter.setOnViewHolderCreated((holder, viewType) -> {
            switch (viewType) {
                case 1: {
                    RecyclerView weekRv = (RecyclerView) holder.findView(R.id.weekSelctedRv);
                    // The weekday row gets its own selection list; fillFromCond and
                    // getSelectedWeeks reach it through the inner adapter's presenter.
                    SelectableList<Object> weekSelection = new SelectableList<>();
                    SingleTypeAdapter<Object> weekAdapter = new SingleTypeAdapter.SingleTypeBuilder<>()
                            .setLayoutId(R.layout.main_addscene_item_week_singleitem)
                            .setPresenter(weekSelection)
                            .build(HolderCallAction.create());
                    weekRv.setAdapter(weekAdapter);
                    weekRv.setLayoutManager(new LinearLayoutManager(weekRv.getContext(), LinearLayoutManager.HORIZONTAL, false));
                    // Seven labels at positions 0 to 6, which the rest of the code treats as
                    // weekdays 1 to 7.
                    weekSelection.appendItems(Arrays.<Object>asList("一", "二", "三", "四", "五", "六", "日"));
                    weekRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View itemView, RecyclerView parent, RecyclerView.State state) {
                            RecyclerView.Adapter<?> rvAdapter = parent.getAdapter();
                            if (rvAdapter != null) {
                                int count = rvAdapter.getItemCount();
                                if (count > 0) {
                                    // 把屏幕剩余宽度平分为各项左右间距
                                    int width = itemView.getLayoutParams().width;
                                    // Example: screen width 1080 px, item width 120 px, seven
                                    // items: (1080 - 840) / 7 = 34, so each item gets 17 px on
                                    // either side. The layout params width is used as a pixel
                                    // size.
                                    int space = (DisplayUtils.getScreenWidth() - width * count) / count;
                                    outRect.set(space / 2, 0, space / 2, 0);
                                    return;
                                }
                            }
                            outRect.set(0, 0, 0, 0);
                        }
                    });
                    weekSelection.selectionEnabled = true;
                    weekSelection.setOnSelectionChanged(BooleanHolderAction.create());
                    weekAdapter.setItemClickListener(AdapterItemAction.create(this, weekSelection));
                    break;
                }
                case 2:
                    holder.findView(R.id.timePeriodTvLL).setOnClickListener(v -> {
                        // The fragment and its listener are created once; later taps only reset
                        // its range from the row text, split on the separator into begin and end.
                        if (timePickerFragment == null) {
                            timePickerFragment = DoubleDateTimePicketFragment.newInstance(1, "00:00", "23:59");
                            timePickerFragment.setOnDateTimeSetListener((begin, end) -> {
                                // Values longer than five characters are cut to HH:mm, for example
                                // 08:30:00 becomes 08:30, but only when both values are longer
                                // than five.
                                if (begin.length() > 5 && end.length() > 5) {
                                    beginTime = begin.substring(0, 5);
                                    endTime = end.substring(0, 5);
                                } else {
                                    beginTime = begin;
                                    endTime = end;
                                }
                                holder.setText(R.id.timePeriodTv, beginTime + "到" + endTime);
                            });
                        } else {
                            String[] times = holder.getText2(R.id.timePeriodTv).toString().split("到");
                            timePickerFragment.setDateRange(times[0], times[1]);
                        }
                        timePickerFragment.show(getSupportFragmentManager(), "showPriodTv");
                    });
                    break;
                default:
                    break;
            }
        });
        // These four items give the four rows that tryFillWhenReady waits for (itemCount == 4).
        selectionSet.addItem("1");
        selectionSet.addItem("2");
        selectionSet.addItem("3");
        selectionSet.addItem("4");

        // The colour and height of each row's divider come from the two providers.
        DividerDecoration.Builder builder = new DividerDecoration.Builder(mRecyclerView.getContext());
        DividerDecoration dividerDecoration = builder.vertical()
                .colorProvider(TimeCondSpanLookup2.create(this))
                .sizeProvider(TimeCondSpanLookup.create(this))
                .build();
        mRecyclerView.addItemDecoration(dividerDecoration);


    }

    /**
     * Runs on each poll tick. It counts rows whose holder exists, counting the weekday row only
     * once its inner RecyclerView has a measured height. If rows 0, 1 and 3 are bound but the
     * weekday list is unmeasured, count is 3 and the next tick tries again. Once all four are
     * counted it fills from cond and stops the poll, so the fill runs once.
     */
    final void tryFillWhenReady(){

        RecyclerView.Adapter<?> adapter = mRecyclerView.getAdapter();
        if (null != adapter) {
            int itemCount = adapter.getItemCount();
            // With any other item count nothing is filled and the poll keeps ticking.
            if (itemCount == 4) {
                int count = 0;
                for (int i = 0; i < itemCount; i++) {
                    ViewHolder h =
                            (ViewHolder) mRecyclerView.findViewHolderForAdapterPosition(i);
                    if (null != h) {
                        if (h.getItemViewType() == 1) {
                            RecyclerView view = (RecyclerView) h.findView(R.id.weekSelctedRv);
                            if (null != view && view.getMeasuredHeight() > 0) {
                                count++;
                            }
                        } else {
                            count++;
                        }
                    }
                }

                if (count == itemCount) {
                    fillFromCond(cond);
                    if (pollSubscription != null && !pollSubscription.isUnsubscribed()) {
                        pollSubscription.unsubscribe();
                    }
                }
            }
        }
    }

    /**
     * @param which 位置：0 开始日期，1 结束日期，2 星期，3 时间段
     */
    ViewHolder findHolder(int which) {
        return (ViewHolder) mRecyclerView.findViewHolderForAdapterPosition(which);
    }

    //------------------------------------- callbacks of the helper classes -------------------------------------

    static void putTimeCond(SceneTimeCond cond, Intent intent) {
        // With no extra, readCondFromIntent reads back null, which means add mode.
        if (cond != null) {
            intent.putExtra("timeCond", cond);
        }
    }

    /**
     * Rows 0 and 1, the start and end date, open the date picker.
     */
    static void onRowClicked(SceneTimeCondSelctActivity activity, ViewGroup parent, View view, Object item, Integer position) {
        if (position == 0 || position == 1) {
            activity.showDatePicker(position, view);
        }
    }

    /**
     * Submits the time window; at least one weekday must be chosen.
     */
    static void onSubmitClicked(SceneTimeCondSelctActivity activity, Void aVoid) {
        // Same fields as the submit lambda in initView, but here the weekdays are checked before
        // any date is read.
        List<Integer> weeks = activity.getSelectedWeeks();
        if (CollectionUtils.isEmpty(weeks)) {
            activity.showShortToast(BaseContext.getString2(R.string.please_select_week));
            return;
        }
        SceneTimeCond timeCond = new SceneTimeCond();
        timeCond.datebeg = activity.getBeginDate();
        timeCond.dateend = activity.getEndDate();
        timeCond.timebegin = activity.beginTime;
        timeCond.timeend = activity.endTime;
        timeCond.weekvalid = activity.encodeWeeks(weeks);
        RxBus.get().post(new SelectTimeCondEvent(timeCond));
        RxBus.get().post("AddSceneActivity", new ActivityFinishEvent());
    }

    /**
     * Each tick retries the fill; the tick number itself is ignored.
     */
    static void onPollTick(SceneTimeCondSelctActivity activity, Long tick) {
        activity.tryFillWhenReady();
    }

    /**
     * A date picked for the row the picker was opened for; a start after the end is refused.
     */
    static void onDateSet(SceneTimeCondSelctActivity activity, DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
        // Zero-padded yyyy-MM-dd, with the month index plus one, so the string comparison below
        // follows date order.
        String date = year + "-" + String.format(Locale.getDefault(), "%02d", monthOfYear + 1)
                + "-" + String.format(Locale.getDefault(), "%02d", dayOfMonth);
        String begin = activity.pickTarget == 0 ? date : activity.getBeginDate();
        String end = activity.pickTarget == 0 ? activity.getEndDate() : date;
        if (!TextUtils.isEmpty(end) && !TextUtils.isEmpty(begin) && begin.compareTo(end) > 0) {
            activity.showShortToast(activity.getString(R.string.cond_starttime_largethan_endtime));
            return;
        }
        ViewHolder dateHolder = activity.getHolder(activity.pickTarget);
        if (dateHolder != null) {
            dateHolder.setText(R.id.timePeriodTv, date);
        }
        if (!TextUtils.isEmpty(begin) && !TextUtils.isEmpty(end)) {
            // Only validWeeks is replaced here; the weekday toggles keep their state until
            // onWeekdayClicked checks against the new list.
            activity.validWeeks = WeekdayUtils.toWeekdayList(DateUtils.getWeekdayBitmask(
                    DateUtils.parseLocalDate(begin, "yyyy-MM-dd"),
                    DateUtils.parseLocalDate(end, "yyyy-MM-dd")));
        }
    }

    /**
     * Rows 0 and 1 show their title; row 0 starts at today's date.
     */
    static void bindDateRow(ViewHolder holder, Object item) {
        int position = holder.getAdapterPosition();
        if (position == 0) {
            holder.setTextRes(R.id.timeTitleTv, R.string.title_scene_time_cond_start);
            holder.setText(R.id.timePeriodTv, DateUtils.formatNow("yyyy-MM-dd"));
        } else if (position == 1) {
            // Row 1 gets only its title here, no date text.
            holder.setTextRes(R.id.timeTitleTv, R.string.title_scene_time_cond_end);
        }
    }

    /**
     * Sets up the weekday row (type 1) and the time range row (type 2) once their holders exist.
     */
    static void initRow(SceneTimeCondSelctActivity activity, ViewHolder holder, Integer viewType) {
        if (viewType == 1) {
            RecyclerView weekRv = holder.findView(R.id.weekSelctedRv);
            SelectableList<Object> weekSelection = new SelectableList<>();
            SingleTypeAdapter<Object> weekAdapter = new SingleTypeAdapter.SingleTypeBuilder<Object>()
                    .setLayoutId(R.layout.main_addscene_item_week_singleitem)
                    .setPresenter(weekSelection)
                    .build(HolderCallAction.create());
            weekRv.setAdapter(weekAdapter);
            weekRv.setLayoutManager(new LinearLayoutManager(weekRv.getContext(), LinearLayoutManager.HORIZONTAL, false));
            weekSelection.appendItems(Arrays.<Object>asList("一", "二", "三", "四", "五", "六", "日"));
            weekSelection.selectionEnabled = true;
            weekSelection.setOnSelectionChanged(BooleanHolderAction.create());
            weekAdapter.setItemClickListener(AdapterItemAction.create(activity, weekSelection));
        } else if (viewType == 2) {
            holder.findView(R.id.timePeriodTvLL).setOnClickListener(HolderClickListener.create(activity, holder));
        }
    }

    static void bindWeekday(ViewHolder holder, Object item) {
        // Items that are not strings leave the label untouched.
        if (item instanceof String) {
            holder.setText(R.id.weekImgIv, (CharSequence) item);
        }
    }

    static void showWeekdaySelected(Boolean selected, RecyclerView.ViewHolder holder) {
        ((ViewHolder) holder).findView(R.id.weekImgIv).setSelected(selected);
    }

    /**
     * A weekday can be toggled only when the date range contains it.
     */
    static void onWeekdayClicked(SceneTimeCondSelctActivity activity, SelectableList weekSelection, ViewGroup parent,
                            View view, Object item, Integer position) {
        // With no loaded condition and no valid weeks, a tap only shows a toast. Otherwise, with
        // validWeeks [1, 2, 3], a tap at position 1 (weekday 2) toggles it, while a tap at
        // position 5 (weekday 6) forces it off.
        if (activity.cond == null && CollectionUtils.isEmpty(activity.validWeeks)) {
            activity.showShortToast("请选择结束日期");
        } else if (activity.validWeeks != null && activity.validWeeks.contains(position + 1)) {
            weekSelection.setSelected(position, !weekSelection.isSelected(position));
        } else {
            weekSelection.setSelected(position, false);
        }
    }

    /**
     * The time range row opens the picker with the range it shows.
     */
    static void onTimeRangeRowClicked(SceneTimeCondSelctActivity activity, ViewHolder holder, View view) {
        // The first tap creates the picker with the whole-day range. Later taps preset it from the
        // row text, but only when the split yields exactly two parts. The listener is attached
        // again each time with the current holder.
        if (activity.timePickerFragment == null) {
            activity.timePickerFragment = DoubleDateTimePicketFragment.newInstance(1, "00:00", "23:59");
        } else {
            String[] times = holder.getText2(R.id.timePeriodTv).toString().split("到");
            if (times.length == 2) {
                activity.timePickerFragment.setDateRange(times[0], times[1]);
            }
        }
        activity.timePickerFragment.setOnDateTimeSetListener(HolderStringAction.create(activity, holder));
        activity.timePickerFragment.show(activity.getSupportFragmentManager(), "showPriodTv");
    }

    /**
     * A time range picked; times are kept as HH:mm.
     */
    static void onTimeRangeSet(SceneTimeCondSelctActivity activity, ViewHolder holder, String begin, String end) {
        // Each value is cut on its own: 07:15:30 and 18:00 give 07:15 and 18:00.
        activity.beginTime = begin.length() > 5 ? begin.substring(0, 5) : begin;
        activity.endTime = end.length() > 5 ? end.substring(0, 5) : end;
        holder.setText(R.id.timePeriodTv, activity.beginTime + "到" + activity.endTime);
    }

    /**
     * Divider colours: a grey line under row 0, gaps in the divider colour under rows 1, 2 and
     * the last one.
     */
    static int getDividerColor(SceneTimeCondSelctActivity activity, int position, RecyclerView parent) {
        if (position == 0) {
            return 0xFFCCCCCC;
        }
        // The last row is found as getDataCount() - 1; if that count is 4, positions 1 to 3 all
        // get gaps.
        boolean gap = position == 1 || position == 2 || position == activity.adapter.getDataCount() - 1;
        return gap ? activity.getColorCompat(R.color.time_cond_divider_color) : 0;
    }

    /**
     * Divider heights matching getDividerColor: 0.75dp under row 0, 20dp for the gaps.
     */
    static int getDividerSize(SceneTimeCondSelctActivity activity, int position, RecyclerView parent) {
        if (position == 0) {
            return DensityUtils.dp2px(BaseContext.getContext(), 0.75F);
        }
        boolean gap = position == 1 || position == 2 || position == activity.adapter.getDataCount() - 1;
        // Positions without a gap get size 0, so no divider space is added under them.
        return gap ? DensityUtils.dp2px(BaseContext.getContext(), 20.0F) : 0;
    }

    /**
     * Both submit paths post ActivityFinishEvent under this tag, so a successful submit closes
     * this screen.
     */
    @Subscribe(tags = {@Tag("AddSceneActivity")})
    public void onEvent(ActivityFinishEvent event) {
        if (event != null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances register2 in onCreate.
        RxBusHelper.unregister2(this);

        // Dismissing the shared dialog keeps it from outliving the activity's window.
        if (null != datePickerDialog)
            datePickerDialog.dismiss();
    }


}
