/*
 * Shows, in a grid, the non-empty .jpg and .png files under a directory given as an argument, and
 * lets the user open or delete them. The Android lifecycle sets the order: onCreate reads the
 * path, onViewCreated finds the views, and onActivityCreated builds the adapter and grid before it
 * starts a FileScanLoader and a media scanner connection. Each load result lands in
 * onLoadFinished, which refills listAdapter and shows or hides the empty text. Swipe refresh and a
 * completed media scan both restart the same loader, and the small listener classes use the
 * package-private fields to restart, delete or refresh.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.gallery;

import android.app.AlertDialog;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.SingleTypeAdapter;
import com.brirebex.smarthome.base.util2.DensityUtils;
import com.brirebex.smarthome.base.util2.DisplayUtils;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;

import java.io.File;
import java.util.List;

/**
 * Title: CaptureHistoryFragment<br>
 */
public class CaptureHistoryFragment extends BaseFragment {

    /**
     * Stays empty when no argument was set; FileScanLoader then returns null and the empty text is
     * shown.
     */
    private String directoryPath = "";
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView emptyText;

    /**
     * Package-private so that RefreshAction and DeleteConfirmListener can use these fields
     * directly.
     */
    LoaderManager loaderManager;
    LoaderManager.LoaderCallbacks<List<MediaItem>> loaderCallbacks;
    SelectableList<MediaItem> listAdapter;
    SingleTypeAdapter<MediaItem> adapter;

    /**
     * Created and connected in startMediaScan, and disconnected in onDestroy only while it is
     * still connected.
     */
    private MediaScannerConnection mediaScanner;


    /**
     * Stores the directory under the "filePath" key that readArguments reads back.
     */
    public static CaptureHistoryFragment newInstance(String filePath) {
        Bundle args = new Bundle();
        CaptureHistoryFragment fragment = new CaptureHistoryFragment();
        args.putString("filePath", filePath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_histoy_item, container, false);
    }


    public void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            directoryPath = args.getString("filePath", "");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    public void bindViews(View rootView) {
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        emptyText = (TextView) rootView.findViewById(R.id.showEmptyText);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // setupRecyclerView must run first: initLoader may hand a cached result straight to
        // onLoadFinished, which writes into listAdapter and emptyText, and those exist only after
        // bindViews and setupRecyclerView have run.
        setupRecyclerView();
        startMediaScan();
    }

    public void startMediaScan() {//扫描本地视频和图片
        // The same id is used here, in onScanCompleted and in RefreshAction, so restartLoader
        // replaces this loader instead of starting a second one.
        int keyHistory = "SelectCapture".hashCode();
        loaderManager = getLoaderManager();
        loaderManager.initLoader(keyHistory, null, getLoaderCallbacks());

        mediaScanner = new MediaScannerConnection(getActivity(),
                new MediaScannerConnection.MediaScannerConnectionClient() {
                    @Override
                    public void onMediaScannerConnected() {
                    }

                    @Override
                    public void onScanCompleted(String s, Uri uri) {
                        int keyHistory = "SelectCapture".hashCode();
                        loaderManager.restartLoader(keyHistory, null, getLoaderCallbacks());
                    }
                });
        mediaScanner.connect();
    }

    /**
     * Built once and cached, so initLoader and every restartLoader call receive the same callbacks
     * object.
     */
    final LoaderManager.LoaderCallbacks<List<MediaItem>> getLoaderCallbacks() {
        if (loaderCallbacks == null) {
            loaderCallbacks = new LoaderManager.LoaderCallbacks<List<MediaItem>>() {

                @Override
                public AsyncTaskLoader<List<MediaItem>> onCreateLoader(int id, Bundle args) {
                    // Type 1 makes BindItemAction show each file itself; camera_preview.jpg is
                    // skipped even though it matches .jpg.
                    FileScanLoader loader = new FileScanLoader(getActivity(), directoryPath, 1, new String[]{".jpg", ".png"});
                    loader.setExcludeNames(new String[]{"camera_preview.jpg"});
                    return loader;
                }

                @Override
                public void onLoadFinished(Loader<List<MediaItem>> loader, List<MediaItem> data) {
                    // The spinner is stopped on every finished load, including loads that a swipe
                    // did not start.
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }

                    listAdapter.clear();
                    listAdapter.addAll(data);
                    // data is null when the directory path is empty or is not a directory, and
                    // that case counts as zero items.
                    int size = data == null ? 0 : data.size();

                    if (size > 0) {
                        emptyText.setVisibility(View.GONE);
                    } else {
                        emptyText.setText("没有照片");
                        emptyText.setVisibility(View.VISIBLE);
                    }


                }

                @Override
                public void onLoaderReset(Loader<List<MediaItem>> loader) {
                    //不使用数据
                }
            };
        }
        return loaderCallbacks;
    }

    public void setupRecyclerView() {
        SingleTypeAdapter.SingleTypeBuilder<MediaItem> builder = new SingleTypeAdapter.SingleTypeBuilder<>();
        listAdapter = new SelectableList<>();
        adapter = builder
                .setItems(null)
                .setLayoutId(R.layout.video_history_item)
                .setPresenter(listAdapter)
                .build(BindItemAction.create(this));

        final FragmentActivity context = getActivity();
        final float itemWithDp = 165;
        // For example, if dp2px turns 165 dp into 495 px on a 1080 px wide screen, floor(1080 /
        // 495) gives 2 columns.
        final int spanCount = calculateSpanCount(itemWithDp, 0);

        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        final int hSpace = DensityUtils.dp2px(context, 8f);
        final int vSpace = DensityUtils.dp2px(context, 8f);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int childPosition = parent.getChildAdapterPosition(view);
                // Splits hSpace so that edge cells get no outer gap and neighbouring cells share
                // it: with 2 columns and hSpace 24, column 0 gets left 0 and right 12, and column
                // 1 gets left 12 and right 0.
                int column = childPosition % spanCount;
                outRect.left = hSpace * column / spanCount;
                outRect.right = hSpace - (column + 1) * hSpace / spanCount;
                // Only cells below the first row get a top gap, so the grid starts flush with the
                // top.
                if (childPosition >= spanCount) {
                    outRect.top = vSpace;
                }
            }
        });

        adapter.setItemClickListener(ItemClickAction.create(this));
        adapter.setItemLongClickListener(ItemLongClickFunc.create(this));
        refreshLayout.setOnRefreshListener(RefreshAction.create(this));
    }

    /**
     * @param defaultItemWithDp dp
     * @param containerWidthPx  0 = 屏幕宽度
     */
    public int calculateSpanCount(float defaultItemWithDp, int containerWidthPx) {
        // Zero means the screen width is used.
        if (containerWidthPx == 0) {
            containerWidthPx = DisplayUtils.getScreenWidth();
        }
        int defaultItemWithPx = DensityUtils.dp2px(AppApplication.getInstance(), defaultItemWithDp);
        int spanCount;
        // A negative dp width throws; otherwise the count is the whole number of items that fit,
        // rounded down.
        if (defaultItemWithDp >= 0) {
            spanCount = (int) Math.floor((float) containerWidthPx / (float) defaultItemWithPx);
        } else {
            throw new RuntimeException("itemWithDp cann't be zero.");
        }
        return spanCount;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mediaScanner != null) {
            if (mediaScanner.isConnected()) {
                mediaScanner.disconnect();
            }
        }
    }

    public boolean deleteFile(File file) {
        // Missing paths and directories return false; otherwise the result is whatever File.delete
        // reports.
        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    public void confirmDelete(final int index) {
        // The confirm button deletes the entry at index through DeleteConfirmListener; the cancel
        // button has no listener and only closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle("提示：")
                .setMessage("确定要删除吗？")
                .setPositiveButton("确定", DeleteConfirmListener.create(this, index))
                .setNegativeButton("取消", null)
                .show();
    }

}
