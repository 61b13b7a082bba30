/*
 * Lists the recording files stored on a camera and pages back through them one day at a time.
 * onCreate takes the device id and password from the arguments and registers a neighbour provider
 * with RecordFileManager. initViews builds the list, the pull-to-refresh and the scroll listener,
 * and registers onRecordFilesResult with CameraCommandDispatcher, whose intents arrive through
 * YooseeManager. Every query goes through requestRecordFiles with the shared startDate and endDate
 * fields, and answers are appended to selectableList, which the adapter shows. Reaching the bottom
 * moves endDate back and queries again, while a 10-second timer clears the spinners if no answer
 * comes.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.p2p.core.P2PHandler;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.SingleTypeAdapter;
import com.brirebex.smarthome.base.util.ThemeUtils;
import com.brirebex.smarthome.base.util.decoration.DividerDecoration;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.control.RecordFileManager;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.model.YooseeRecordFile;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.YooseeManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 远程视频文件列表
 */

public class YooseeRecordFileFragment extends BaseFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipelayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.loadingLayout)
    LinearLayout loadingLayout;

    /**
     * selectableList is the adapter's own presenter, fetched in initViews, so items added to it
     * are what the adapter shows.
     */
    SingleTypeAdapter<YooseeRecordFile> adapter;
    SelectableList<YooseeRecordFile> selectableList;

    /**
     * Set when a query returns nothing while the list already has items; it stops the scroll
     * listener from loading more until refreshRecords clears it.
     */
    boolean noMoreRecords = false;
    /**
     * startDate is set to the epoch in onActivityCreated and every query uses it as the lower
     * bound, so only endDate moves between pages.
     */
    Date startDate;
    Date endDate;
    /**
     * Pending 10-second clear for the latest query; requestRecordFiles cancels it before starting
     * a new one, so at most one is active.
     */
    Subscription timeoutSubscription;

    // 设备回调的事件监听
    private Action1<YooseeSetBean> recordFileListener;
    CameraCommandDispatcher p2pCallbackHelper;

    CameraModel cameraModel;
    private String uuid;

    private String devUid;
    private String devPassword;

    /**
     * Gate handed to the dispatcher with each intent, reporting BaseFragment's isResumed and
     * isPaused flags.
     */
    CameraCommandDispatcher.ResponseGate callbackState = new CameraCommandDispatcher.ResponseGate() {
        @Override
        public boolean isConnected() {
            return isResumed;
        }

        @Override
        public boolean isBusy() {
            return isPaused;
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        uuid = bundle.getString("uuid");

        // cameraModel may be absent, in which case devUid and devPassword stay null and are passed
        // as such to the device queries.
        cameraModel = bundle.getParcelable("cameraModel");
        if (cameraModel != null) {
            devUid = cameraModel.getDevUid();
            devPassword = P2PHandler.getInstance().EntryPassword(cameraModel.getViewPwdWithDef());
        }

        //提供相邻的录像文件
        RecordFileManager.getInstance().setProvider(new RecordFileManager.RecordFileProvider() {
            // Returns the item after the given index, e.g. item 4 for position 3, or null when
            // position lies outside 0 to itemCount - 1; it reads selectableList, which exists only
            // after initViews has run.
            @Override
            public YooseeRecordFile getRecordFile(int position) {
                if (position >= 0 && position < selectableList.getItemCount()) {
                    return selectableList.getItem(position + 1);
                } else {
                    return null;
                }
            }

            // Mirror of getRecordFile that returns the item before the given index, e.g. item 2
            // for position 3.
            @Override
            public YooseeRecordFile getRecordFileAt(int position) {
                if (position >= 0 && position < selectableList.getItemCount()) {
                    return selectableList.getItem(position - 1);
                } else {
                    return null;
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_voicemaster_get_musiclist, container, false);
        ButterKnife.bind(this, view);

        initViews();

        return view;
    }

    private void initViews() {

        // Each row is a single text view showing the file name from character 6 on; characters 6
        // to 21 of the same name are parsed as the file's date by the scroll listener.
        adapter = new SingleTypeAdapter.SingleTypeBuilder<YooseeRecordFile>()
                .setLayoutId(android.R.layout.simple_list_item_1)
                .setPresenter(new SelectableList<YooseeRecordFile>())
                .setOnViewHolderCreated((holder, position) -> selectRecord(this, holder, position))
                .build((holder, file) -> holder.setText(android.R.id.text1, file.getName().substring(6)))
        ;

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The pull distance is 128 dp in pixels; at density 2.0 that is 256 px.
        refreshLayout.setDistanceToTriggerSync((int) (128 * BaseContext.getDisplayMetrics().density));
        refreshLayout.setOnRefreshListener(RecordRefreshListener.create(this));

        selectableList = adapter.getPresenter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new DividerDecoration.DividerBuilder(getActivity()).build());

        adapter.setItemClickListener(RecordItemViewAction.create(this));

        initScrollListener();

        //文件查询结果监听
        recordFileListener = this::onRecordFilesResult;
        // Results from the device reach onRecordFilesResult through this dispatcher; onDestroy
        // removes the listener again.
        p2pCallbackHelper = CameraCommandDispatcher.getInstance(cameraModel);
        p2pCallbackHelper.addListener(recordFileListener);

        // The intent stream is bound to the fragment's lifecycle and run on RxTasks schedulers;
        // each intent is passed to the dispatcher together with callbackState.
        YooseeManager.getInstance().subscribeIntents(
                observable -> observable.compose(bindToLifecycle()).compose(RxTasks.applySchedulers()),
                intent -> p2pCallbackHelper.handleIntent(intent, callbackState));
    }

    /**
     * Only vRetGetRecordFiles beans are handled. New files are numbered on from the current count,
     * so with 5 items and 3 names they get indices 5, 6 and 7. An empty answer marks the end only
     * when the list already holds items; on an empty list it just stops the spinners.
     */
    private void onRecordFilesResult(YooseeSetBean bean) {
        if (bean != null && bean.matchesName("vRetGetRecordFiles")) {
            Intent intent = (Intent) bean.obj;
            String[] names = intent.getStringArrayExtra("names");
            byte option0 = intent.getByteExtra("option0", (byte) 0);
            intent.getByteExtra("option1", (byte) 0);
            // 82: 没有SD卡
            if (option0 == 82) {
                // This branch stops the refresh spinner and shows a message but leaves
                // loadingLayout as it is.
                refreshLayout.setRefreshing(false);
                showToastRes(R.string.sd_notexist);
            } else {
                int itemCount = selectableList.getItemCount();
                if (itemCount > 0 && (names == null || names.length == 0)) {
                    noMoreRecords = true;
                    showToast("\u6ca1\u6709\u66f4\u591a\u4e86");
                }
                if (names != null) {
                    for (int idx = 0; idx < names.length; idx++) {
                        selectableList.addItem(new YooseeRecordFile(itemCount + idx, names[idx]));
                    }
                }
                loadingLayout.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
            }
        }
    }

    //recyclerview滚到底部自动加载监听
    private void initScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Parses the date part of a file name; the pattern is 16 characters long, matching the
            // substring taken below.
            final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            boolean lastItemVisible = false;

            void updateLastItemVisible() {
                int lastPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                // The last item counts as visible only when it is completely on screen, e.g.
                // position 19 of a 20-item list.
                if (lastPosition + 1 == selectableList.getItemCount()) {
                    lastItemVisible = true;
                } else {
                    lastItemVisible = false;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                final boolean refreshing = refreshLayout.isRefreshing();

                // Loading starts only when scrolling has come to rest, more records may exist and
                // no pull-to-refresh is running.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && !YooseeRecordFileFragment.this.noMoreRecords
                        && !refreshing) {

                    updateLastItemVisible();

                    if (lastItemVisible) {
                        loadingLayout.setVisibility(View.VISIBLE);
                        int itemCount = selectableList.getItemCount();
                        // With an empty list the loading row is shown but no query is sent.
                        if (itemCount > 0) {

                            Date endDate = null;

                            String endName = selectableList.<YooseeRecordFile>getItem(itemCount - 1).getName();
                            // Characters 6 to 21 of the last file's name hold its date and time
                            // with an underscore between them; replacing it gives the form
                            // yyyy-MM-dd HH:mm.
                            endName = endName.substring(6, 22).replace("_", " ");

                            try {
                                endDate = formatter.parse(endName);
                            } catch (ParseException e) {
                                // If the name does not parse, endDate stays null and no query is
                                // sent.
                                e.printStackTrace();
                            }

                            if (endDate != null) {

                                // Steps back to the end of the day before the last file: a last
                                // file at 08:30 on day N gives a new endDate of 23:59:59 on day
                                // N-1, stored in the field and used for the next query.
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(endDate);
                                //上一天
                                calendar.add(Calendar.DAY_OF_MONTH, -1);
                                calendar.set(Calendar.HOUR_OF_DAY, 23);
                                calendar.set(Calendar.MINUTE, 59);
                                calendar.set(Calendar.SECOND, 59);

                                YooseeRecordFileFragment.this.endDate = calendar.getTime();
                                requestRecordFiles(YooseeRecordFileFragment.this.endDate);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    //请求文件查询
    private void requestRecordFiles(Date endDate) {
        // Nothing is returned here; the files come back later to onRecordFilesResult through the
        // dispatcher listener.
        P2PHandler.getInstance().getRecordFiles(devUid, devPassword, startDate, endDate);
        //10 秒后结束刷新状态
        RxTasks.unsubscribeQuietly(timeoutSubscription);
        // Replacing the earlier timer means only the latest query's 10-second deadline clears the
        // spinners.
        timeoutSubscription = RxTasks.runDelayedOnMain(10000, RecordClearAction.create(this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first page covers everything from the epoch to now, with the refresh spinner shown
        // until the answer or the timeout.
        startDate = new Date(0);
        endDate = new Date(System.currentTimeMillis());

        refreshLayout.setRefreshing(true);
        requestRecordFiles(endDate);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dispatcher exists only if initViews ran; it is reset after this fragment's listener
        // is removed.
        if (p2pCallbackHelper != null) {
            p2pCallbackHelper.removeListener(recordFileListener);
            p2pCallbackHelper.reset();
        }
    }

    /*
     * The list's callbacks, each on its own for the Record* callback classes.
     */

    static void selectRecord(YooseeRecordFileFragment fragment, ViewHolder holder, Integer position) {
        // Runs when a row's holder is created and gives its text view the theme's
        // selectableItemBackground, when the theme defines one, so the row shows press feedback.
        View textView = holder.getView(android.R.id.text1);
        if (textView != null) {
            Drawable background = ThemeUtils.getAttrDrawable(fragment.getActivity(),
                    R.attr.selectableItemBackground);
            if (background != null) {
                textView.setBackground(background);
            }
        }
    }

    /**
     * Shows the file name from character 6 on, the same text the adapter's binder uses.
     */
    static void bindRecordItem(ViewHolder holder, YooseeRecordFile file) {
        holder.setText(android.R.id.text1, file.getName().substring(6));
    }

    /**
     * Starts over: the end flag is cleared, endDate moves to now, the query goes out and the list
     * is then emptied with a full adapter refresh.
     */
    static void refreshRecords(YooseeRecordFileFragment fragment) {
        fragment.noMoreRecords = false;
        fragment.endDate = new Date(System.currentTimeMillis());
        fragment.requestRecordFiles(fragment.endDate);
        fragment.selectableList.clear();
        fragment.adapter.notifyDataSetChanged();
    }

    /**
     * Opens YooseePlaybackActivity for the tapped file, passing the file as a Serializable and the
     * camera model as a Parcelable in one bundle.
     */
    static void onRecordItemView(YooseeRecordFileFragment fragment, ViewGroup parent, View view, YooseeRecordFile file, Integer position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("recordFile", file);
        bundle.putParcelable("cameraModel", fragment.cameraModel);
        YooseePlaybackActivity.start(fragment.getActivity(), "\u67e5\u770b\u5f55\u50cf", bundle);
    }

    static void loadRecordSet(YooseeRecordFileFragment fragment, YooseeSetBean bean) {
        fragment.onRecordFilesResult(bean);
    }

    /**
     * Same composition as the intent subscription in initViews: lifecycle-bound and on RxTasks
     * schedulers.
     */
    static Observable fetchRecords(YooseeRecordFileFragment fragment, Observable observable) {
        return observable.compose(fragment.bindToLifecycle()).compose(RxTasks.applySchedulers());
    }

    static void handleRecordIntent(YooseeRecordFileFragment fragment, Intent intent) {
        fragment.p2pCallbackHelper.handleIntent(intent, fragment.callbackState);
    }

    /**
     * 10 秒后结束刷新状态
     */
    static void clearRecords(YooseeRecordFileFragment fragment) {
        // Hides both the refresh spinner and the loading row; the list and noMoreRecords are left
        // unchanged.
        fragment.refreshLayout.setRefreshing(false);
        fragment.loadingLayout.setVisibility(View.GONE);
    }
}
