/*
 * Shows a paged list of alarm records for one camera device of an account and lets the user view,
 * download, play and delete them. Startup reads the device id and account name from the intent,
 * then logs in, fetches the device list, or loads records directly, depending on what is already
 * available. Results arrive as RxBus events tagged "cateye", and each handler triggers the next
 * step: login, then device list, then record pages. Records are fetched ten at a time by end time:
 * the first page ends at the current time and later pages end just before the last shown record.
 * An edit mode shows a bottom bar for selecting and deleting records, and zip or mp4 alarm files
 * are downloaded by background tasks that report progress into one shared dialog.
 */
package com.brirebex.smarthome.wifiapp.cateye.record.alarm;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.util.FileUriUtils;
import com.brirebex.smarthome.base.util2.DensityUtils;
import com.brirebex.smarthome.base.util.decoration.DividerDecoration;
import com.brirebex.smarthome.cateyeplugin.ICVSSUserClient;
import com.brirebex.smarthome.cateyeplugin.download.Mp4DownloadTask;
import com.brirebex.smarthome.cateyeplugin.download.ZipDownloadTask;
import com.brirebex.smarthome.cateyeplugin.event.AccountEvent;
import com.brirebex.smarthome.cateyeplugin.event.AlarmListResult;
import com.brirebex.smarthome.cateyeplugin.event.DeviceListEvent2;
import com.brirebex.smarthome.cateyeplugin.event.BrivaroDelAlarmMessageEvent;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroAlarmMessage;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevice;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.cateye.record.RecordAdapter;
import com.brirebex.smarthome.wifiapp.common.photo.PhotoViewPagerActivity;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The shared state that most handlers check is the client in cateyeManager and the resolved
 * device; isDeviceReady requires both before any record request, click action or delete is sent.
 */
public class CatEyeAlarmRecordActivity extends BaseActivity {
    String deviceId; //设备ID -- nid
    String userName; //账户名 -- uname
    /**
     * Comes from the intent when supplied, otherwise stays null until a DeviceListEvent2 contains
     * a device whose bdyName equals deviceId.
     */
    BrivaroDevice device; //设备 -- BrivaroDevice
    /**
     * Client for userName obtained in initData; it stays null if initData never runs with a
     * non-empty account name, and every server call goes through it.
     */
    private ICVSSUserClient cateyeManager;

    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    /**
     * Holds the loaded records, the paging state read through isFirstPage, and the edit-mode
     * selection that the bottom bar drives.
     */
    AlarmRecordAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    /**
     * canLoadMore gates the scroll listener: it becomes true only after a non-empty page is shown
     * and false as soon as a next-page request starts, so at most one next-page request is
     * pending.
     */
    boolean canLoadMore, initialized;

    View bottomView;
    View selectAllView;
    View deleteView;
    TextView selectAllTv;
    TextView deleteTv;

    /**
     * At most one loading dialog is shown at a time; showLoadingDialog replaces any dialog that is
     * still showing.
     */
    private ProgressDialog loadingDialog;
    private Menu menu;
    /**
     * One progress dialog shared by all zip and mp4 downloads; it is rebuilt for each new task in
     * showDownloadDialog.
     */
    private ProgressDialog downloadDialog;
    /**
     * The task that currently owns downloadDialog; progress, dismiss and finish callbacks from any
     * other task are ignored by comparing against this reference.
     */
    private AsyncTask currentTask;

    public static Intent createIntent(Context context, String nid, String uname, BrivaroDevice device) {
        // Returns null when either id is empty, matching the check in readIntentExtras.
        if (TextUtils.isEmpty(nid) || TextUtils.isEmpty(uname)) {
            return null;
        }
        Intent intent = new Intent(context, CatEyeAlarmRecordActivity.class);
        intent.putExtra("nid", nid);
        intent.putExtra("uname", uname);
        if (device != null) {
            intent.putExtra("BrivaroDevice", device);
        }
        return intent;
    }

    /**
     * Does nothing when createIntent returns null, so callers with an empty id or account name get
     * no screen and no error.
     */
    public static void start(Context context, String nid, String uname, BrivaroDevice device) {
        Intent intent = createIntent(context, nid, uname, device);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Returns true only when both "nid" and "uname" are non-empty. The "BrivaroDevice" extra is
     * optional and may leave device null.
     */
    private boolean readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                deviceId = bundle.getString("nid");
                if (!TextUtils.isEmpty(deviceId)) {
                    userName = bundle.getString("uname");
                    device = bundle.getParcelable("BrivaroDevice");

                    if (!TextUtils.isEmpty(userName)) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Builds the id by prefixing the device id with UUIDA.ATARW3A1.prefix; returns null until a
     * non-empty device id has been read from the intent.
     */
    @Override
    public String getUuid() {
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        } else {
            return UUIDA.ATARW3A1.prefix + deviceId;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are checked before setContentView, so a launch without both ids closes
        // without inflating views or creating a client.
        if (!readIntentExtras()) {
            finish();
            return;
        } else {
            setContentView(R.layout.cateye_activity_device_record);
            initViews();
            initData();

            // Registration follows initViews so that the adapter and views exist by the time any
            // subscribed handler runs.
            RxBusHelper.register2(this);
        }
    }

    /**
     * 显示加载对话框
     */
    private void showLoadingDialog() {
        // Dismissing first keeps repeated calls, such as login followed by a device refresh, from
        // stacking dialogs.
        dismissLoadingDialog();
        loadingDialog = new ProgressDialog(this, R.style.Ui_Progress_Theme);
        loadingDialog.setMessage("加载中,请稍等...");
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    /**
     * 取消加载框
     */
    private void dismissLoadingDialog() {
        // The reference is cleared only when the dialog is still showing; a dialog the user
        // already cancelled keeps its reference until the next show replaces it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Picks the first step of the startup chain: login when the client is not logged in, a
     * device-list fetch when logged in but no device came with the intent, or the first record
     * page directly when both are available.
     */
    private void initData() {
        //初始化Manager
        if (!TextUtils.isEmpty(userName)) {
            cateyeManager = getDeviceManager().getDeviceManager().getOrCreateClient(userName);
            if (!cateyeManager.isLogin()) {
                showLoadingDialog();
                cateyeManager.login(this); //登录
            } else {
                // A null device means the intent carried no device extra, so it must be found in
                // the device list before records can be requested.
                if (device == null) {
                    showLoadingDialog();
                    refreshDevices();
                } else {
                    loadFirstPage();
                }
            }
        }
    }

    /**
     * 刷新设备
     */
    private void refreshDevices() {
        if (cateyeManager != null) {
            cateyeManager.getDeviceList();
        }
    }

    /**
     * A successful login continues the chain with a device-list fetch, but only when the logged-in
     * account equals the requested userName; any other account closes the screen.
     */
    @Subscribe(
            tags = @Tag("cateye")
    )
    public void onEvent(AccountEvent event) {
        if (event.isSuccess()) { //登录成功
            if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(deviceId)) {
                return;
            }

            // cateyeManager is assigned in initData before login is called, so it is set whenever
            // a login result for this screen arrives.
            String loginAccount = cateyeManager.getUserName();
            if(!userName.equals(loginAccount)) {
                finish();
            } else {
                refreshDevices();
            }
        }
    }

    /**
     * Resolves the device for this screen from a fetched list and starts loading records; the same
     * account check as the login handler closes the screen on a mismatch.
     */
    @Subscribe(
            tags = @Tag("cateye")
    )
    public void onEvent(DeviceListEvent2 event) {
        if (cateyeManager == null) {
            return;
        }

        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(deviceId)) {
            return;
        }

        String loginAccount = cateyeManager.getUserName();
        if(!userName.equals(loginAccount)) {
            finish();
        } else {
            List<BrivaroDevice> deviceList = event.devices;
            if(deviceList == null || deviceList.isEmpty()) {
                return;
            }
            // The first device whose bdyName equals deviceId wins; with no match, device keeps its
            // previous value and no records are requested.
            for(BrivaroDevice d : deviceList) {
                if (!TextUtils.isEmpty(deviceId) && deviceId.equals(d.bdyName)) {
                    device = d;
                    // The loading dialog opened in initData is closed only here, once a device has
                    // been matched.
                    dismissLoadingDialog();
                    loadFirstPage();
                    break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        RxBusHelper.unregister2(this);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.cateye_menu_device_record, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The edit action switches to selection mode, and the finish action leaves it and clears
        // the adapter's selection.
        int id = item.getItemId();
        if (id == R.id.action_edit) {
            enterEditMode();
            return true;
        } else if (id == R.id.action_finish) {
            exitEditMode();
            resetEditState();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 进入编辑模式
     */
    private void enterEditMode() {
        // Entering edit mode does nothing while the adapter reports its first page.
        if (adapter == null || adapter.isFirstPage()) {
            return;
        }

        if (menu != null) {
            // Menu items are addressed by index: edit mode shows index 1 and hides index 0, the
            // reverse of exitEditMode.
            showMenuItem(menu, 1);
            hideMenuItem(menu, 0);
        }

        bottomView.setVisibility(View.VISIBLE);

        adapter.enterEditMode(); //进入编辑模式
        // On-screen rows are unchecked directly so their checkboxes match the cleared selection
        // without a full rebind.
        adapter.uncheckVisibleItems(layoutManager, recyclerView);
    }

    /**
     * 删除选中记录
     */
    private boolean deleteSelectedRecords() {
        // Returns false when nothing is sent; true means a confirmation dialog was shown, not that
        // anything was deleted.
        if (device == null || adapter == null) {
            return false;
        }

        // When every record is selected, the delete-all path is used, which sends mode 2 with no
        // paths instead of listing each path.
        if (adapter.isAllSelected()) {
            return deleteAllRecords();
        } else {
            // The selected paths are captured before the dialog opens, so selection changes made
            // while the dialog is up are not sent.
            final String[] selected = adapter.getSelectedPaths();
            if (selected == null || selected.length == 0) {
                return false;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(CatEyeAlarmRecordActivity.this);
            builder.setMessage("\u662f\u5426\u5220\u9664\u9009\u62e9\u7684\u62a5\u8b66\u8bb0\u5f55");
            builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Readiness is checked again at confirm time because the dialog can stay open
                    // while the client or device state changes.
                    if(isDeviceReady() && adapter != null) {
                        exitEditMode();
                        resetEditState();
                        // Edit mode is left before the request is sent. The list is only refreshed
                        // once BrivaroDelAlarmMessageEvent reports the result.
                        cateyeManager.delAlarmMessage(device.deviceId, selected, 0);
                    }
                }
            });
            builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
            return true;
        }
    }

    /**
     * 删除所有记录
     */
    private boolean deleteAllRecords() {
        // Returns false without a dialog when the client or device is missing.
        if(!isDeviceReady()) {
            return false;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(CatEyeAlarmRecordActivity.this);
        builder.setMessage("\u662f\u5426\u5220\u9664\u5168\u90e8\u62a5\u8b66\u8bb0\u5f55");
        builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if(isDeviceReady() && adapter != null) {
                    exitEditMode();
                    resetEditState();
                    // Sends mode 2 with a null path list; the result comes back as the
                    // delete-result event handled further down.
                    cateyeManager.delAlarmMessage(device.deviceId, null, 2);
                }
            }
        });
        builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
        return true;
    }

    /**
     * currentTask is assigned before the dialog is built, so from this point callbacks from any
     * earlier task fail the identity check in the progress methods.
     */
    private void showDownloadDialog(final AsyncTask task) {
        currentTask = task;

        if(downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
            downloadDialog = null;
        }

        // Only zip and mp4 tasks get a dialog; the two branches differ only in title and task
        // type.
        if(task instanceof ZipDownloadTask) {
            final ZipDownloadTask t = (ZipDownloadTask) task;
            downloadDialog = new ProgressDialog(CatEyeAlarmRecordActivity.this);
            downloadDialog.setTitle("下载Zip文件");
            downloadDialog.setMessage(t.message);
            downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Cancelling the dialog (for example with back) cancels the task with interruption,
            // which leads to its onCancelled callback.
            downloadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    t.cancel(true);
                }
            });
            downloadDialog.show();
        } else if(task instanceof Mp4DownloadTask) {
            final Mp4DownloadTask t = (Mp4DownloadTask) task;
            downloadDialog = new ProgressDialog(CatEyeAlarmRecordActivity.this);
            downloadDialog.setTitle("下载Mp4文件");
            downloadDialog.setMessage(t.message);
            downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            downloadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    t.cancel(true);
                }
            });
            downloadDialog.show();
        }
    }

    /**
     * Applies one progress update to the shared dialog, ignoring updates from tasks other than
     * currentTask.
     */
    private void updateDownloadProgress(AsyncTask task, String title, int progress, int maxProgress) {
        if (currentTask != task) {
            return;
        }

        // Both branches set title, message, progress and max in the same order; for example
        // progress 120 with max 500 fills about a quarter of the bar.
        if(downloadDialog != null && downloadDialog.isShowing()) {
            if(task instanceof ZipDownloadTask) {
                ZipDownloadTask t = (ZipDownloadTask) task;
                downloadDialog.setTitle(title);
                downloadDialog.setMessage(t.message);
                downloadDialog.setProgress(progress);
                downloadDialog.setMax(maxProgress);
            }  else if(task instanceof Mp4DownloadTask) {
                Mp4DownloadTask t = (Mp4DownloadTask) task;
                downloadDialog.setTitle(title);
                downloadDialog.setMessage(t.message);
                downloadDialog.setProgress(progress);
                downloadDialog.setMax(maxProgress);
            }
        } else {
            // When the dialog is gone, for example dismissed or replaced, the owning task is
            // cancelled so no download continues without visible progress.
            task.cancel(true);
        }
    }

    private void dismissDownloadDialog(AsyncTask task) {
        if (currentTask != task) {
            return;
        }

        // The dialog reference is kept after dismiss; the next showDownloadDialog replaces it.
        if(downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
    }

    /**
     * Ends a zip download: a non-empty list opens the photo pager, while a null or empty list only
     * shows a toast.
     */
    private void onDownloadFinished(AsyncTask task, ArrayList<String> list) {
        if (currentTask != task) {
            return;
        }

        if(downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }

        if(list != null && !list.isEmpty()) {
            PhotoViewPagerActivity.start(CatEyeAlarmRecordActivity.this, list);
        } else {
            showLongToast("没有获得任何内容");
        }
    }

    /**
     * Chooses how to open a record from the first file id: zip images, jpg images, mp4 video, or
     * cloud thumbnails as the fallback.
     */
    private void handleRecordClick(BrivaroAlarmMessage record) {
        if (!isDeviceReady()) {
            return;
        }

        // Only the first file id decides the file type; the jpg branch is the only one that uses
        // the whole list.
        List<String> fids = record.getFid();

        if (fids != null && !fids.isEmpty()) {
            final String fid = fids.get(0);
            Log.e("showImgUrls", "fid:" + fid);

            // Extension matching checks only all-lowercase or all-uppercase forms, so a mixed-case
            // extension falls through to the cloud fallback.
            if(!TextUtils.isEmpty(fid) && (fid.endsWith(".zip") || fid.endsWith(".ZIP"))) {
                // Images already extracted from this zip are shown directly, without asking to
                // download.
                ArrayList<String> urls = ZipDownloadTask.getCachedImages(CatEyeAlarmRecordActivity.this, fid);
                if (urls != null && !urls.isEmpty()) {
                    PhotoViewPagerActivity.start(this, urls);
                    return;
                } else {
                    // If no URL can be built for the zip, no dialog is shown and control falls
                    // through to the cloud thumbnails at the end.
                    final URL url = cateyeManager.getAlarmfileUrl(device.deviceId, fid);
                    if(url != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(CatEyeAlarmRecordActivity.this);
                        builder.setMessage("是否下载Zip文件查看多个报警图片?");
                        builder.setPositiveButton("下载查看", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Each callback keeps its totals in the task's own fields, so
                                // later updates can reuse the max: onDownloadStart(500) stores
                                // 500, and onDownloadProgress(120) then shows 120 of 500.
                                ZipDownloadTask t = new ZipDownloadTask(CatEyeAlarmRecordActivity.this, url.toString(), fid) {
                                    private int downloadTotal;
                                    private int downloadProgress;
                                    private int unzipTotal;
                                    private int unzipProgress;

                                    @Override
                                    protected void onPostExecute(Object result) {
                                        // The task result is passed to onResult, whose override
                                        // calls the base and then hands the list to
                                        // onDownloadFinished.
                                        onResult((ArrayList) result);
                                    }

                                    @Override
                                    public void onStart() {
                                        // The dialog is created when the task starts, which makes
                                        // this task the currentTask that later updates must match.
                                        showDownloadDialog(this);
                                    }

                                    @Override
                                    public void onDownloadStart(int max) {
                                        downloadTotal = max;
                                        updateDownloadProgress(this, "下载Zip文件", 0, max);
                                    }

                                    @Override
                                    public void onDownloadProgress(int progress) {
                                        downloadProgress = progress;
                                        updateDownloadProgress(this, "下载Zip文件", progress, downloadTotal);
                                    }

                                    @Override
                                    public void onDownloadComplete() {
                                        updateDownloadProgress(this, "完成下载Zip文件", downloadProgress, downloadTotal);
                                    }

                                    @Override
                                    public void onDownloadFailed() {
                                        updateDownloadProgress(this, "下载Zip文件失败", downloadProgress, downloadTotal);
                                    }

                                    @Override
                                    public void onUnzipStart(int total) {
                                        unzipTotal = total;
                                        updateDownloadProgress(this, "解压Zip文件", 0, downloadTotal);
                                    }

                                    @Override
                                    public void onUnzipProgress(int progress) {
                                        unzipProgress = progress;
                                        updateDownloadProgress(this, "解压Zip文件", progress, unzipTotal);
                                    }

                                    @Override
                                    public void onUnzipComplete() {
                                        updateDownloadProgress(this, "完成解压Zip文件", unzipProgress, unzipTotal);
                                    }

                                    @Override
                                    public void onUnzipFailed() {
                                        updateDownloadProgress(this, "解压Zip文件失败", unzipProgress, downloadTotal);
                                    }

                                    @Override
                                    protected void onCancelled() {
                                        super.onCancelled();
                                        // A cancelled task closes the dialog only if it still owns
                                        // it.
                                        dismissDownloadDialog(this);
                                    }

                                    @Override
                                    protected void onResult(final ArrayList<String> list) {
                                        super.onResult(list);
                                        onDownloadFinished(this, list);
                                    }
                                };
                                // THREAD_POOL_EXECUTOR lets the download run in parallel with
                                // other AsyncTasks instead of queuing on the default serial
                                // executor.
                                t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                        return;
                    }
                }
            } else if(!TextUtils.isEmpty(fid) && (fid.endsWith(".jpg") || fid.endsWith(".JPG"))) {
                // For jpg records every file id is turned into a full-file URL, not only the
                // first.
                openImageGallery(fids);
                return;
            } else if(!TextUtils.isEmpty(fid) && (fid.endsWith(".mp4") || fid.endsWith(".MP4"))) {
                // A previously downloaded mp4 is played directly; otherwise the user is asked
                // whether to download it.
                final File file = Mp4DownloadTask.getCachedFile(CatEyeAlarmRecordActivity.this, fid);
                if(file != null && file.exists()) {
                    playVideo(file);
                } else {
                    showVideoDownloadDialog(fid);
                }
                return;
            }
        }

        // Used for records without file ids, with unmatched extensions, or with a zip whose URL
        // could not be built.
        openImageGalleryFromCloud(record.getPvid()); //查看云端图片
    }

    /**
     * Opens the file in an external player through a content URI from FileUriUtils.
     */
    private void playVideo(File file) {
        Log.e("startVideo", "file = " + file.getAbsolutePath());

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The grant flags let the receiving player open the URI for this file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Uri uri = FileUriUtils.getUriForFile((Context) CatEyeAlarmRecordActivity.this, file);
        intent.setDataAndType(uri, "video/mp4");
        // Checking resolveActivity first turns a missing video player into a toast instead of a
        // failed startActivity.
        if (intent.resolveActivity(getPackageManager()) == null) {
            showLongToast("没有本地视频播放器！");
        } else {
            startActivity(intent);
        }
    }

    /**
     * The button labelled "查看" starts the download and the one labelled "取消" only closes the
     * dialog.
     */
    private void showVideoDownloadDialog(final String fid) {
        AlertDialog.Builder builder = new AlertDialog.Builder(CatEyeAlarmRecordActivity.this);
        builder.setMessage("是否下载报警视频后播放?");
        builder.setNegativeButton("查看", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final URL url = cateyeManager.getAlarmfileUrl(device.deviceId, fid);
                // When no URL can be built, nothing starts and this dialog stays open.
                if (url != null) {
                    Mp4DownloadTask t = new Mp4DownloadTask(CatEyeAlarmRecordActivity.this, url.toString(), fid) {
                        private int downloadTotal;
                        private int downloadProgress;

                        @Override
                        public void onStart() {
                            showDownloadDialog(this);
                        }

                        @Override
                        public void onDownloadStart(int max) {
                            downloadTotal = max;
                            updateDownloadProgress(this, "下载Mp4文件", 0, max);
                        }

                        @Override
                        public void onDownloadProgress(int progress) {
                            downloadProgress = progress;
                            updateDownloadProgress(this, "下载Mp4文件", progress, downloadTotal);
                        }

                        // After a completed download the dialog is closed and the video plays only
                        // if the downloaded file exists.
                        @Override
                        public void onDownloadComplete() {
                            showShortToast("下载完成");
                            dismissDownloadDialog(this);
                            if(file != null && file.exists()) {
                                Log.e("showVideo", "mp4Url:" + file.getAbsolutePath());
                                playVideo(file);
                            }
                        }

                        @Override
                        public void onDownloadFailed() {
                            showShortToast("下载失败");
                            dismissDownloadDialog(this);
                        }

                        @Override
                        protected void onCancelled() {
                            super.onCancelled();
                            dismissDownloadDialog(this);
                        }
                    };
                    t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    dialog.dismiss();
                }
            }
        });
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Builds full-file URLs for every id, skipping ids for which the client returns no URL; if
     * none remain, a toast is shown instead of the pager.
     */
    private void openImageGallery(List<String> fids) {
        if (device == null) {
            return;
        }

        if(fids != null && !fids.isEmpty()) {
            ArrayList<String> urls = new ArrayList<>();

            int size = fids.size();
            for(int i = 0; i < size; i++) {
                String fid = fids.get(i);

                URL url = cateyeManager.getAlarmfileUrl(device.deviceId, fid);

                if(url != null) {
                    urls.add(url.toString());
                }
            }

            if (urls.isEmpty()) {
                showLongToast("没有图片可以查看");
            } else {
                PhotoViewPagerActivity.start(this, urls);
            }
        } else {
            showLongToast("没有图片可以查看");
        }
    }

    /**
     * Gives the adapter a thumbnail URL for a row from the first id in the list; it returns null
     * when the client, device or id is missing, or when no URL can be built.
     */
    public String getImageUrl(List<String> fids) {
        if (cateyeManager == null) {
            return null;
        }

        if (device == null) {
            return null;
        }

        if(fids == null || fids.isEmpty()) {
            return null;
        }

        String fid = fids.get(0);

        if(TextUtils.isEmpty(fid)) {
            return null;
        }

        URL urls = cateyeManager.getThumbUrl(device.deviceId, fid);

        if(urls == null) {
            return null;
        }

        String ret = urls.toString();
        return ret;
    }

    /**
     * Same flow as openImageGallery, but every id is turned into a thumbnail URL instead of a
     * full-file URL.
     */
    private void openImageGalleryFromCloud(List<String> ids) {
        if (device == null) {
            return;
        }

        if(ids != null && !ids.isEmpty()) {
            ArrayList<String> urls = new ArrayList<>();

            int size = ids.size();
            for(int i = 0; i < size; i++) {
                String id = ids.get(i);

                URL u = cateyeManager.getThumbUrl(device.deviceId, id);

                if(u != null) {
                    urls.add(u.toString());
                }
            }

            if (urls.isEmpty()) {
                showLongToast("没有图片可以查看");
            } else {
                PhotoViewPagerActivity.start(this, urls);
            }
        } else {
            showLongToast("没有图片可以查看");
        }
    }

    /**
     * The view tag stores the checked state as a Boolean, and the select-all click listener reads
     * it back to decide which way to toggle.
     */
    private void setSelectAllChecked(boolean checked) {
        if(selectAllTv != null) {
            if(checked) {
                selectAllTv.setTag(true);
                selectAllTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cateye_selectall_red, 0 , 0, 0);
            } else {
                selectAllTv.setTag(false);
                selectAllTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cateye_unselectall_red, 0 , 0, 0);
            }
        }
    }

    /**
     * A count of 3 shows "删除(3)"; zero or a negative count shows plain "删除".
     */
    private void updateDeleteCount(int count) {
        if(deleteTv != null) {
            if(count > 0) {
                deleteTv.setText("删除(" + count + ")");
            } else {
                deleteTv.setText("删除");
            }
        }
    }

    private void initViews() {
        bottomView = findViewById(R.id.bottomView);
        // Called right after bottomView is found because exitEditMode dereferences it; the menu is
        // still null here, so only the bottom bar is hidden.
        exitEditMode();
        selectAllView = findViewById(R.id.selectAllView);
        selectAllTv = (TextView) findViewById(R.id.selectAllTv);
        deleteTv = (TextView) findViewById(R.id.deleteTv);
        // The tag is set before the click listener exists, so the Boolean cast in the listener
        // never sees null.
        setSelectAllChecked(false);
        selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(adapter != null) {
                    // Selecting or clearing all also updates the on-screen rows directly so their
                    // checkboxes change without a rebind.
                    if ((Boolean) selectAllTv.getTag()) {
                        setSelectAllChecked(false);
                        adapter.unselectAll();
                        adapter.uncheckVisibleItems(layoutManager, recyclerView);
                    } else {
                        setSelectAllChecked(true);
                        adapter.selectAll();
                        adapter.checkVisibleItems(layoutManager, recyclerView);
                    }
                }
            }
        });
        deleteView = findViewById(R.id.deleteView);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelectedRecords();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);




        // Each row's image path is the thumbnail URL of the record's pvid list, taken from
        // getImageUrl.
        adapter = new AlarmRecordAdapter(new AlarmRecordAdapter.ItemPathProvider() {

            @Override
            public String getPath(BrivaroAlarmMessage t) {
                if (t == null) {
                    return null;
                }
                return getImageUrl(t.getPvid());
            }
        });
        adapter.setItemClickListener(new RecordAdapter.ItemClickListener<BrivaroAlarmMessage>() {
            @Override
            public void onItemClick(BrivaroAlarmMessage t) {
                handleRecordClick(t);
            }
        });
        // Keeps the bottom bar in sync with the adapter: the delete label shows the selected
        // count, and the select-all icon follows whether all rows are selected.
        adapter.setActionListener(new RecordAdapter.RecordActionListener() {
            @Override
            public void onSelectedCountChanged(int count) {
                updateDeleteCount(count);
            }

            @Override
            public void onSelectAllChanged(boolean isAll) {
                setSelectAllChecked(isAll);
            }
        });
        recyclerView.setAdapter(adapter);

        canLoadMore = false;
        // 滑动到列表底部并停止时加载下一页
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds the last visible position, updated in onScrolled and read when scrolling
            // stops.
            int lastPosition = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (canLoadMore) {
                    if (adapter != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // With 10 items and the last visible position at 9, 9 + 1 equals 10, so
                        // the next page is requested once and canLoadMore stays false until
                        // results arrive.
                        if (lastPosition + 1 == adapter.getItemCount()) {
                            canLoadMore = false;
                            loadNextPage();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (layoutManager != null) {
                    lastPosition = layoutManager.findLastVisibleItemPosition();
                }
            }
        });

        // Dividers are 1 dp thick, drawn with a vertical three-stop grey gradient.
        int space = DensityUtils.dp2px(this, 1);

        GradientDrawable mGradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0xffe0e0e0, 0xffc3c3c3, 0xffe0e0e0});

        DividerDecoration decoration = new DividerDecoration(0, 0, mGradientDrawable);
        decoration.setSize(space);
        decoration.setDividerFilter(new DividerDecoration.DividerFilter() {
            @Override
            public boolean shouldDraw(RecyclerView parent, int position) {
                // Whether a divider is drawn at each position is left to the adapter; with no
                // adapter, none is drawn.
                if (adapter != null) {
                    return adapter.shouldDrawDivider(position);
                }
                return false;
            }
        });
        recyclerView.addItemDecoration(decoration);
        // 滑动时暂停图片加载，停止后恢复
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // State 0 is SCROLL_STATE_IDLE, so image requests pause during any drag or fling
                // and resume once the list stops.
                if (newState == 0) {
                    Glide.with(recyclerView.getContext()).resumeRequests();
                } else {
                    Glide.with(recyclerView.getContext()).pauseRequests();
                }
            }
        });

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipelayout);
        refreshLayout.setColorSchemeResources(R.color.orange, R.color.blue_185F5C);
        initialized = false;
        // Pull-to-refresh reloads from the first page; the spinner is stopped in showAlarmRecords.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });
    }

    /**
     * True only when both the client and the resolved device are present.
     */
    private boolean isDeviceReady() {
        return cateyeManager != null && device != null;
    }

    @Subscribe(
            tags = @Tag("cateye")
    )
    public void onEvent(BrivaroDelAlarmMessageEvent event) {
        // A successful delete reloads from the first page so the list reflects the server; a
        // failure only shows a toast and keeps the current list.
        if (adapter == null) {
            return;
        }

        if(event.isSuccess()) {
            showLongToast("删除记录成功");
            //更新界面
            loadFirstPage();
        } else {
            showLongToast("删除记录失败");
        }
    }

    /**
     * 退出编辑模式
     */
    private void exitEditMode() {
        // Only the menu and bottom bar change here; the adapter's selection state is cleared
        // separately by resetEditState.
        if (menu != null) {
            showMenuItem(menu, 0);
            hideMenuItem(menu, 1);
        }

        bottomView.setVisibility(View.GONE);
    }

    /**
     * 重置编辑状态
     */
    private void resetEditState() {
        // Callers pair this with exitEditMode so the adapter state and the visible chrome leave
        // edit mode together.
        if (adapter == null) {
            return;
        }
        adapter.exitEditMode();
        // Visible rows are reset directly because exitEditMode alone does not rebind on-screen rows.
        adapter.resetVisibleItems(layoutManager, recyclerView);
    }

    /**
     * The adapter's first-page state decides whether the records replace the list or are appended
     * to it.
     */
    private void showAlarmRecords(List<BrivaroAlarmMessage> records) {
        // An empty first page clears the list and stops the refresh spinner; an empty later page
        // only shows a toast, and both cases leave canLoadMore false, which stops further paging.
        if (records == null || records.isEmpty()) {
            if (adapter.isFirstPage()) {
                exitEditMode();
                adapter.exitEditMode();
                adapter.setData((List<BrivaroAlarmMessage>)null);
                adapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
                showLongToast("暂无数据");
            } else {
                showLongToast("没有更多了");
            }
        } else {
            // A first page replaces the data and leaves edit mode; later pages are appended to
            // what is already shown.
            if (adapter.isFirstPage()) {
                exitEditMode();
                adapter.exitEditMode();
                adapter.setData(records);
                adapter.notifyDataSetChanged();
            } else {
                adapter.addItems(records);
            }

            refreshLayout.setRefreshing(false);
            // Paging is allowed again only after a non-empty page has been shown.
            canLoadMore = true;
        }
    }

    @Subscribe(
            tags = @Tag("cateye")
    )
    public void onEvent(AlarmListResult event) {
        // Results are ignored until the client and the device are both set.
        if (!isDeviceReady()) {
            return;
        }

        if (adapter == null) {
            return;
        }

        showAlarmRecords(event.alarmMessages);
    }

    /**
     * Starts a fresh list: the adapter's paging resets and the first ten records ending at the
     * current time are requested.
     */
    private void loadFirstPage() {
        if (!isDeviceReady()) {
            return;
        }

        if (adapter == null) {
            return;
        }

        adapter.resetPage(); //重置加载页面
        adapter.notifyDataSetChanged();
        long from = System.currentTimeMillis();
        requestRecords(device.deviceId, 0, from, 10);
    }

    //请求报警记录列表
    private void requestRecords(String uid, long startTime, long endTime, int maxCount) {
        // Every request leaves edit mode first, so a selection never spans a list that is about to
        // be replaced or extended.
        exitEditMode();
        resetEditState();

        cateyeManager.getAlarmMessageList(uid, startTime, endTime, maxCount);
    }

    /**
     * Requests the ten records before the last one shown; it does nothing while the adapter
     * reports its first page or has no last item.
     */
    private void loadNextPage() {
        if (!isDeviceReady()) {
            return;
        }

        if (adapter == null) {
            return;
        }

        if (adapter.isFirstPage()) {
            return;
        }

        BrivaroAlarmMessage lastRecord = adapter.getLastItem();

        if (lastRecord != null) {

            long lastTime = lastRecord.getTime();

            // If the last record's time is 1000, the next page ends at 999; times below 1 are
            // clamped to 0 so the end time never goes negative.
            long endTime = lastTime < 1 ? 0 : lastTime - 1;

            requestRecords(device.deviceId, 0, endTime, 10);
        }
    }

}
