/*
 * Shows a grid of video files found under a directory passed in as an argument, and lets the user
 * open or delete them. The path travels from newInstance through the arguments bundle into
 * filePath in onCreate. Once the views are bound, onActivityCreated builds the adapter and grid,
 * then starts a loader whose FileScanLoader scans that path for .avi and .mp4 files.
 * onLoadFinished replaces the contents of the SelectableList that backs the SingleTypeAdapter and
 * toggles the empty text; pull-to-refresh restarts the same loader id. setupRecyclerView has to
 * run before loading starts, because the load callback writes into dataAdapter and adapter.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.gallery;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.SingleTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.FileUriUtils;
import com.brirebex.smarthome.base.util2.DensityUtils;
import com.brirebex.smarthome.base.util2.DisplayUtils;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;

import java.io.File;
import java.util.List;

import rx.functions.Action2;
import rx.functions.Action4;
import rx.functions.Func4;

public class VideoHistoryFragment extends BaseFragment {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView emptyText;
    /**
     * Created lazily by getLoaderCallbacks and then reused for both the first load and each
     * refresh.
     */
    LoaderManager.LoaderCallbacks<List<MediaItem>> loaderCallbacks;
    LoaderManager loaderManager;
    SingleTypeAdapter<MediaItem> adapter;
    SelectableList<MediaItem> dataAdapter;
    /**
     * Defaults to an empty string, so the loader gets a non-null path even when no arguments were
     * set.
     */
    private String filePath = "";

    /**
     * The path goes into the arguments bundle under "filePath", which Android keeps when it
     * recreates the fragment; loadArguments reads it back.
     */
    public static VideoHistoryFragment newInstance(String filePath) {
        Bundle args = new Bundle();
        VideoHistoryFragment fragment = new VideoHistoryFragment();
        args.putString("filePath", filePath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadArguments();
    }

    public void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key also yields an empty string instead of null.
            filePath = arguments.getString("filePath", "");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    public void bindViews(View rootView) {
        refreshLayout = (SwipeRefreshLayout) rootView
                .findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) rootView
                .findViewById(R.id.recyclerView);
        emptyText = (TextView) rootView.findViewById(R.id.showEmptyText);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated has bound recyclerView, refreshLayout and emptyText, which
        // setupRecyclerView and the load callback both use.
        setupRecyclerView();
        loadVideos();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_histoy_item,
                container, false);
        return view;
    }

    public void loadVideos() {
        // The loader id is the hash of a fixed string, and onRefresh uses the same id, so
        // restartLoader replaces the loader that initLoader created. initLoader reuses an existing
        // loader with this id instead of starting a new scan.
        int id = "SelectVideo".hashCode();
        loaderManager = getLoaderManager();
        loaderManager.initLoader(id, null, getLoaderCallbacks());
    }


    final LoaderManager.LoaderCallbacks<List<MediaItem>> getLoaderCallbacks() {
        // Caching the instance means initLoader and restartLoader receive the same callbacks
        // object.
        if (loaderCallbacks == null) {
            loaderCallbacks = new LoaderManager.LoaderCallbacks<List<MediaItem>>() {

                @Override
                public AsyncTaskLoader<List<MediaItem>> onCreateLoader(
                        int id, Bundle args) {
                    // Builds a background loader over filePath limited to the two extensions; its
                    // result is delivered to onLoadFinished.
                    return new FileScanLoader(getActivity(), filePath, 2, new String[]{".avi", ".mp4"});
                }

                @Override
                public void onLoadFinished(Loader<List<MediaItem>> loader, List<MediaItem> list) {
                    // Stops the spinner when the load was started by a swipe refresh.
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    // Replaces the whole list rather than appending, so each reload mirrors the
                    // latest scan.
                    dataAdapter.clearItems();
                    dataAdapter.appendItems(list);
                    adapter.notifyDataSetChanged();
                    // A null result counts as zero items, which shows the empty text.
                    int mCount = list == null ? 0 : list.size();
                    if (mCount > 0) {
                        emptyText.setVisibility(View.GONE);

                    }else {
                        emptyText.setText("没有视频");
                        emptyText.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onLoaderReset(Loader<List<MediaItem>> loader) {

                }
            };
        }

        return loaderCallbacks;
    }

    public void setupRecyclerView() {

        // The adapter starts with no items. dataAdapter is assigned inline as the presenter, so
        // the load callback and the delete dialog edit the same list that the adapter displays.
        adapter = new SingleTypeAdapter.SingleTypeBuilder<MediaItem>()
                .setItems(null)
                .setLayoutId(R.layout.video_history_item)
                .setPresenter(dataAdapter = new SelectableList<MediaItem>())
                .build(new Action2() {
                    @Override
                    public void call(Object o, Object o2) {
                        // The builder passes the view holder and the item as plain Objects, so
                        // both are cast before use.
                        ViewHolder holder = (ViewHolder) o;
                        MediaItem MediaItem = (MediaItem) o2;
                        if (MediaItem == null)
                            return;
                        int type = MediaItem.type;

                        final String path = MediaItem.path;
                        if (TextUtils.isEmpty(path))
                            return;

                        // Type 1 items show the file itself, and type 2 items show their thumbnail
                        // file. Any other type, or an empty path or thumbnail path, leaves the
                        // image view as it was.
                        if (type == 1) {
                            Glide.with(VideoHistoryFragment.this).fromFile()
                                    .load(new File(path)).centerCrop()
                                    .error(R.drawable.event_list_fail_pic)
                                    .into((ImageView) holder.findView(R.id.img));

                        } else if (type == 2) {
                            final String thumbPath = MediaItem.thumbnailPath;
                            if (TextUtils.isEmpty(thumbPath))
                                return;
                            Glide.with(VideoHistoryFragment.this).fromFile()
                                    .load(new File(thumbPath))
                                    .error(R.drawable.event_list_fail_pic).centerCrop()
                                    .into((ImageView) holder.findView(R.id.img));
                        }
                    }
                });

        FragmentActivity activity = getActivity();
        // A parent width of 0 means the full screen width. For example, a 1080 px screen at
        // density 3 makes a 165 dp item 495 px wide, so floor(1080 / 495) gives 2 columns.
        int spanCount = calculateSpanCount(165f, 0);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, spanCount, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        final int horizontalSpace = DensityUtils.dp2px(activity, 8);
        final int verticalSpace = DensityUtils.dp2px(activity, 8);
        // Splits the horizontal gap so columns get equal spacing and the outer edges get none.
        // With 2 columns and 24 px, column 0 gets left 0 and right 12, and column 1 gets left 12
        // and right 0. Every row after the first also gets the vertical gap on top.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                final int pos = parent.getChildAdapterPosition(view);
                final int rim = pos % spanCount;
                outRect.left = (horizontalSpace * rim) / spanCount;
                outRect.right = horizontalSpace - (horizontalSpace * (rim + 1)) / spanCount;

                if (pos >= spanCount) {
                    outRect.top = verticalSpace;
                }
            }
        });


        refreshLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        // Reuses the fixed loader id so a fresh scan replaces the current one, and
                        // the result returns through the same callbacks.
                        loaderManager.restartLoader("SelectVideo"
                                .hashCode(), null, getLoaderCallbacks());
                    }
                });

        adapter.setItemLongClickListener(new Func4() {
            @Override
            public Object call(Object o, Object o2, Object o3, Object o4) {
                // The fourth argument carries the adapter position, which is used to delete that
                // item after confirmation; returning true marks the long click as handled.
                confirmDelete(((Integer) o4).intValue());
                return true;
            }
        });
        adapter.setItemClickListener(new Action4() {
            @Override
            public void call(Object o, Object o2, Object o3, Object o4) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setDataAndType(FileUriUtils.getUriForFile((Context) getActivity(), new File(((MediaItem) o3).path)), "video/*");
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(intent);
                }

            }
        });

    }

    /**
     * @param itemWithDp 每个item的宽度 单位dp
     * @param parentWidthPix 父容器的宽度 单位像素
     */
    public int calculateSpanCount(float itemWithDp, int parentWidthPix) {
        // Converts the item width to pixels and floors the ratio, so partial columns are dropped.
        if (parentWidthPix == 0) {

            parentWidthPix = DisplayUtils.getScreenWidth();
        }
        int itemWidthPix = DensityUtils.dp2px(AppApplication.getInstance(), itemWithDp);
        if (itemWithDp < 0) {
            throw new RuntimeException("itemWithDp cann't be zero.");
        }
        int spanCount = (int) Math.floor((float) parentWidthPix / itemWidthPix);
        return spanCount;
    }


    /**
     * Returns false with a toast when the file is missing and returns false for directories.
     * Otherwise it returns the result of File.delete.
     */
    public boolean deleteFile(File file) {
        if (!file.exists()) {
            showShortToast("文件不存在！");
            return false;
        }
        if (file.isFile()) {
            return file.delete();
        }
        return false;
    }

    /**
     * The item is looked up when the user confirms, not when the dialog opens. It is removed from
     * the list only if the file was really deleted, so the grid matches the disk; the null
     * negative listener just dismisses the dialog.
     */
    public void confirmDelete(final int position) {
        new AlertDialog.Builder(getActivity()).setTitle("提示：").setMessage("确定要删除吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MediaItem imageItem = dataAdapter.getItems().get(position);
                if (deleteFile(new File(imageItem.path))) {
                    dataAdapter.removeItemAt(position);
                    adapter.notifyDataSetChanged();
                }
            }
        }).setNegativeButton("取消", null).show();
    }
}
