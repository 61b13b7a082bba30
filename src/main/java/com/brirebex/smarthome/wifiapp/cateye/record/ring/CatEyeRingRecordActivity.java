/*
 * Shows one cat-eye device's doorbell ring records as a paged list, with photo viewing and
 * multi-select deletion. onCreate reads the device id and user name from the intent, and loadData
 * then logs the plugin client in, fetches the device list, or queries records, depending on what
 * is already known. Replies arrive as RxBus events tagged "cateye" and each one starts the next
 * step: login leads to the device list, the device list leads to records, and a delete leads to a
 * refresh. Records are requested in pages of up to 10, bounded above by ring time, and scrolling
 * to the last item asks for the next page. Edit mode shows a bottom bar whose delete action opens
 * a confirmation dialog before the request is sent.
 */
package com.brirebex.smarthome.wifiapp.cateye.record.ring;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.util.decoration.DividerDecoration;
import com.brirebex.smarthome.base.util2.DensityUtils;
import com.brirebex.smarthome.cateyeplugin.ICVSSUserClient;
import com.brirebex.smarthome.cateyeplugin.event.AccountEvent;
import com.brirebex.smarthome.cateyeplugin.event.DeviceListEvent2;
import com.brirebex.smarthome.cateyeplugin.event.BrivaroDelRingRecordEvent;
import com.brirebex.smarthome.cateyeplugin.event.RecordListEvent;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevice;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroRingRecord;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.cateye.record.RecordAdapter;
import com.brirebex.smarthome.wifiapp.common.photo.PhotoViewPagerActivity;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class CatEyeRingRecordActivity extends BaseActivity {

    /**
     * Comes from the intent extra or, when that is absent, from the matching entry of a
     * DeviceListEvent2; isReady requires it.
     */
    BrivaroDevice device;
    String deviceId;
    private ProgressDialog loadingDialog;
    String userName;

    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    RingRecordAdapter adapter;
    SwipeRefreshLayout swipeRefreshLayout;
    boolean swipeEnabled;
    /**
     * True after each non-empty page arrives; the scroll listener only asks for the next page
     * while it is set.
     */
    boolean hasMore;

    View bottomView;
    View selectAllView;
    TextView selectAllTv;
    View deleteView;
    TextView deleteTv;

    private ICVSSUserClient cateyePlugin;
    private Menu menu;

    /**
     * Returns null when deviceId or userName is empty; device is optional. The extra keys must
     * match those read in readIntentExtras.
     */
    public static Intent createIntent(Context packageContext, String deviceId, String userName, BrivaroDevice device) {
        Intent intent = null;

        if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(userName)) {
            intent = new Intent(packageContext, CatEyeRingRecordActivity.class);
            intent.putExtra("nid", deviceId);
            intent.putExtra("uname", userName);
            if (device != null) {
                intent.putExtra("BrivaroDevice", device);
            }
        }

        return intent;
    }

    /**
     * Does nothing when createIntent returns null, so an empty id or user name never opens the
     * screen.
     */
    public static void start(Context packageContext, String deviceId, String userName, BrivaroDevice device) {
        Intent intent = createIntent(packageContext, deviceId, userName, device);
        if (intent != null) {
            packageContext.startActivity(intent);
        }
    }

    /**
     * Returns false when there are no extras, or when "nid" or "uname" is empty. A missing device
     * is allowed, and loadData then looks it up through the device list.
     */
    private boolean readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) return false;

        Bundle bundle = intent.getExtras();
        if (bundle == null) return false;

        deviceId = bundle.getString("nid");
        if (TextUtils.isEmpty(deviceId)) return false;
        userName = bundle.getString("uname");
        device = (BrivaroDevice) bundle.getParcelable("BrivaroDevice");
        return !TextUtils.isEmpty(userName);
    }

    @Override
    public String getUuid() {
        String nid = deviceId;
        // With no device id there is no uuid, so null is returned rather than a bare prefix.
        if (TextUtils.isEmpty(nid)) return null;
        return UUIDA.ATARW3A1.prefix + nid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Finishing before setContentView means no views or plugin client are created for a bad
        // intent.
        if (!readIntentExtras()) {
            finish();
            return;
        }

        setContentView(R.layout.cateye_activity_device_record);

        initViews();

        loadData();

        // Registers the onEvent methods below for "cateye" events; onDestroy unregisters them.
        RxBusHelper.register2(this);
    }

    /**
     * Any dialog already showing is dismissed first, so only one is held at a time. Back can
     * cancel it, but a touch outside cannot.
     */
    private void showLoading() {
        hideLoading();
        loadingDialog = new ProgressDialog(this, R.style.Ui_Progress_Theme);
        loadingDialog.setMessage("加载中,请稍等...");
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    private void hideLoading() {
        // The reference is cleared only when the dialog is showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Chooses one of three paths: not logged in, so log in and wait for AccountEvent; logged in
     * without a device, so fetch the device list and wait for DeviceListEvent2; logged in with a
     * device, so query records at once.
     */
    private void loadData() {
        if (!TextUtils.isEmpty(userName)) {
            cateyePlugin = getDeviceManager().getDeviceManager().getOrCreateClient(userName);
            if (!cateyePlugin.isLogin()) {
                showLoading();
                cateyePlugin.login(this);
            } else {
                if (device == null) {
                    showLoading();
                    refreshDeviceList();
                } else {
                    refreshRecords();
                }
            }
        }
    }

    private void refreshDeviceList() {
        if (cateyePlugin != null) {
            cateyePlugin.getDeviceList();
        }
    }

    @Override
    protected void onDestroy() {
        RxBusHelper.unregister2(this);
        super.onDestroy();
    }

    /**
     * Keeps the menu so enterEditMode and hideBottomBar can swap the edit and finish items. Until
     * this runs, menu is null and those swaps are skipped.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.cateye_menu_device_record, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();
        if (id == R.id.action_edit) {
            enterEditMode();
        } else if (id == R.id.action_finish) {
            //退出编辑模式
            hideBottomBar();
            resetAdapter();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Edit mode is entered only when the adapter is not on its first page, that is, when records
     * are shown. Visible rows are unchecked so that their check boxes start cleared.
     */
    private void enterEditMode() {
        if (adapter != null) {
            if (!adapter.isFirstPage()) {
                if (menu != null) {
                    showMenuItem(menu, 1);  //显示完成按钮
                    hideMenuItem(menu, 0);  //隐藏编辑按钮
                }
                bottomView.setVisibility(View.VISIBLE);
                //进入编辑模式
                adapter.enterEditMode();
                adapter.uncheckVisibleItems(layoutManager, recyclerView);
            }
        }
    }

    /**
     * Returns true when a confirmation dialog is shown. It returns false with no device or
     * adapter, or when nothing is selected. A full selection goes to confirmDeleteAll; otherwise
     * the selected paths, which are record fids, become the delete keys.
     */
    private boolean confirmDeleteSelected() {
        boolean result = false;
        if (device == null || adapter == null) return result;

        if (adapter.isAllSelected()) {
            //删除全部
            result = confirmDeleteAll();
        } else {
            //删除选中的
            final String[] keys = adapter.getSelectedPaths();
            if (keys == null || keys.length == 0) return result;

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("是否删除选择的门铃记录");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The dialog answers later, so readiness is checked again at the moment of the
                    // click.
                    if (!isReady() || adapter == null) {
                        return;
                    }
                    // Edit mode is left before the request, so the refresh after
                    // BrivaroDelRingRecordEvent starts from normal mode.
                    hideBottomBar();
                    resetAdapter();
                    cateyePlugin.delRingRecord(device.deviceId, keys, 0);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
            result = true;
        }
        return result;
    }

    /**
     * Returns false without a dialog when the plugin or device is missing.
     */
    private boolean confirmDeleteAll() {
        boolean result = false;
        if (!isReady()) return result;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否删除全部门铃记录");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (!isReady() || adapter == null) {
                    return;
                }
                hideBottomBar();
                resetAdapter();
                // Unlike the selected-records path, which passes the keys and 0, this call passes
                // no keys and 2.
                cateyePlugin.delRingRecord(device.deviceId, null, 2);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
        result = true;
        return result;
    }

    /**
     * Called on a row click; does nothing until both the plugin and the device are known.
     */
    private void showRecordPhotos(BrivaroRingRecord record) {
        if (isReady()) {
            List<String> fileIds = record.getFidList();
            showPhotos(fileIds);
        }
    }

    /**
     * Turns each file id into a picture URL through the plugin and skips any null URL. For
     * example, three ids with one null URL open the viewer with two photos. A toast is shown when
     * there are no ids or no URLs.
     */
    private void showPhotos(List<String> fileIds) {
        if (device == null) return;

        if (fileIds == null || fileIds.isEmpty()) {
            showLongToast("没有图片可以查看");
            return;
        }
        ArrayList<String> photos = new ArrayList<String>();
        int size = fileIds.size();
        for (int i = 0; i < size; i++) {
            String fileId = fileIds.get(i);
            URL url = cateyePlugin.getRingPicture(device.deviceId, fileId);
            if (url != null) {
                photos.add(url.toString());
            }
        }

        if (photos.isEmpty()) {
            showLongToast("没有图片可以查看");
            return;
        }

        PhotoViewPagerActivity.start(this, photos);
    }


    /**
     * Also restores the menu to show edit and hide finish. It does nothing before initViews has
     * found bottomView.
     */
    private void hideBottomBar() {
        if (bottomView != null) {
            if (menu != null) {
                showMenuItem(menu, 0);  //显示编辑按钮
                hideMenuItem(menu, 1);  //隐藏完成按钮
            }
            bottomView.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves adapter edit mode and resets the rows already on screen, since bound rows are not
     * redrawn by the mode change alone.
     */
    private void resetAdapter() {
        if (adapter != null) {
            adapter.exitEditMode();
            adapter.resetVisibleItems(layoutManager, recyclerView);
        }
    }

    /**
     * For example, a count of 3 shows "删除(3)" and a count of 0 shows plain "删除".
     */
    private void updateDeleteCount(int count) {
        if (deleteTv == null) return;
        if (count > 0) {
            deleteTv.setText("删除(" + count + ")");
        } else {
            deleteTv.setText("删除");
        }
    }

    /**
     * The view tag records the select-all state that the select-all click listener reads back.
     */
    private void updateSelectAll(boolean isSelectedAll) {
        if (selectAllTv == null) return;
        if (isSelectedAll) {
            selectAllTv.setTag(true);
            selectAllTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cateye_selectall_red, 0, 0, 0);
        } else {
            selectAllTv.setTag(false);
            selectAllTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cateye_unselectall_red, 0, 0, 0);
        }
    }

    private void initViews() {
        bottomView = findViewById(R.id.bottomView);
        hideBottomBar();

        selectAllView = findViewById(R.id.selectAllView);
        selectAllTv = (TextView) findViewById(R.id.selectAllTv);
        deleteTv = (TextView) findViewById(R.id.deleteTv);
        // Sets the tag before any click can happen; otherwise the Boolean cast in the listener
        // would read null and fail on unboxing.
        updateSelectAll(false);
        selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    // Acts as a toggle: tapping while everything is selected clears the selection,
                    // and tapping otherwise selects all. The visible rows are updated directly to
                    // match.
                    if ((Boolean) selectAllTv.getTag()) {
                        //当前为全选状态
                        updateSelectAll(false);
                        adapter.unselectAll();
                        adapter.uncheckVisibleItems(layoutManager, recyclerView);
                    } else {
                        //当前为全不选状态
                        updateSelectAll(true);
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
                confirmDeleteSelected();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new RingRecordAdapter();
        adapter.setItemClickListener(new RecordAdapter.ItemClickListener<BrivaroRingRecord>() {
            @Override
            public void onItemClick(BrivaroRingRecord event) {
                showRecordPhotos(event);
            }
        });
        // The adapter reports selection changes here, which keeps the delete count and the
        // select-all icon in step.
        adapter.setActionListener(new RecordAdapter.RecordActionListener() {
            @Override
            public void onSelectedCountChanged(int count) {
                updateDeleteCount(count);
            }

            @Override
            public void onSelectAllChanged(boolean selectAll) {
                updateSelectAll(selectAll);
            }
        });
        recyclerView.setAdapter(adapter);

        // No next page is asked for until a first non-empty page has arrived.
        hasMore = false;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated in onScrolled with the layout manager's last visible position, not its
            // first.
            int firstVisiblePosition = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (hasMore && adapter != null) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int itemCount = adapter.getItemCount();
                        // Adding one to the last visible index gives the count of rows up to the
                        // end of the screen. For example, with 10 items and index 9 visible, 10
                        // equals 10, so the end has been reached.
                        int lastVisiblePosition = firstVisiblePosition + 1;
                        if (lastVisiblePosition == itemCount) {
                            // Cleared before the request so further idle scrolls cannot start a
                            // second load. It stays false while the list is empty, where loadMoreRecords
                            // returns early, until a new non-empty page sets it again.
                            hasMore = false;
                            //滚到底部加载
                            loadMoreRecords();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (layoutManager != null) {
                    firstVisiblePosition = layoutManager.findLastVisibleItemPosition();
                }
            }
        });

        // A 1 dp gradient divider is drawn only at the positions the adapter accepts through
        // shouldDrawDivider.
        final int dividerWidth = DensityUtils.dpToPx(this, 1.0F);
        GradientDrawable divider = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0xFFE0E0E0, 0xFFC3C3C3, 0xFFE0E0E0});
        DividerDecoration itemDecoration = new DividerDecoration(0, 0, divider);
        itemDecoration.setDividerWidth(dividerWidth);
        itemDecoration.setDividerFilter(new DividerDecoration.DividerFilter() {
            @Override
            public boolean shouldDivide(RecyclerView parent, int dividerPosition) {
                return adapter != null && adapter.shouldDrawDivider(dividerPosition);
            }
        });
        recyclerView.addItemDecoration(itemDecoration);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipelayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.blue_185F5C);
        swipeEnabled = false;
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull starts a fresh first-page query; showRecords stops the spinner when the
                // reply is shown.
                refreshRecords();
            }
        });
    }

    /**
     * Plugin calls and record queries need both a client and a resolved device.
     */
    private boolean isReady() {
        return cateyePlugin != null && device != null;
    }

    /**
     * Handles a successful login: the same user moves on to the device list, and a different user
     * closes the screen. A failed login is ignored here.
     */
    @Subscribe(tags = {@Tag("cateye")})
    public void onEvent(AccountEvent event) {
        if (event.isSuccess() && TextUtils.isEmpty(userName) == false && TextUtils.isEmpty(deviceId) == false) {
            //登录成功
            String uname = cateyePlugin.getUserName();
            if (userName.equals(uname)) {
                //一样，刷新设备列表
                refreshDeviceList();
            } else {
                finish();
            }
        }
    }

    @Subscribe(tags = {@Tag("cateye")})
    public void onEvent(DeviceListEvent2 event) {
        // Without a client, user name or device id, a device list cannot be matched, so the event
        // is ignored.
        if (cateyePlugin == null || TextUtils.isEmpty(userName) || TextUtils.isEmpty(deviceId))
            return;

        String uname = cateyePlugin.getUserName();
        // A list for another user closes the screen. For the same user, the first device whose
        // bdyName equals deviceId is chosen, and records are then queried.
        if (userName.equals(uname)) {
            //一样
            List<BrivaroDevice> brivaroDevices = event.devices;
            if (brivaroDevices != null && !brivaroDevices.isEmpty()) {
                for (BrivaroDevice device : brivaroDevices) {
                    if (deviceId.equals(device.bdyName)) {
                        // The qualifier is needed because the loop variable shadows the field.
                        // Record queries and deletes then use this device's id, while matching was
                        // by bdyName.
                        CatEyeRingRecordActivity.this.device = device;
                        hideLoading();
                        refreshRecords();
                        break;
                    }
                }
            }
        } else {
            finish();
        }
    }

    /*
    * 删除记录的响应
    */
    @Subscribe(tags = {@Tag("cateye")})
    public void onEvent(BrivaroDelRingRecordEvent event) {
        // On success the list is reloaded from the first page; on failure it is left as it is.
        if (adapter == null) return;
        if (event.isSuccess()) {
            showLongToast("删除记录成功");
            refreshRecords();
        } else {
            showLongToast("删除记录失败");
        }
    }

    /**
     * 记录列表
     */
    @Subscribe(tags = {@Tag("cateye")})
    public void onEvent(RecordListEvent event) {
        // Lists that arrive before the device is known are dropped.
        if (!isReady() || adapter == null) return;

        showRecords(event.records);
    }

    /**
     * While the list is empty (the first page), a non-empty page replaces it and an empty one
     * clears it and shows "暂无数据". A later non-empty page is appended, and an empty later page
     * only shows "没有更多了".
     */
    private void showRecords(List<BrivaroRingRecord> records) {
        if (records != null && !records.isEmpty()) {
            if (adapter.isFirstPage()) {
                hideBottomBar();
                adapter.exitEditMode();
                adapter.setData(records);
                adapter.notifyDataSetChanged();
            } else {
                adapter.addItems(records);
            }

            // The spinner is stopped and further pages are allowed after any non-empty page,
            // whether first or later.
            swipeRefreshLayout.setRefreshing(false);
            hasMore = true;
        } else {
            if (adapter.isFirstPage()) {
                hideBottomBar();
                adapter.exitEditMode();
                adapter.setData(null);
                adapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
                showLongToast("暂无数据");
            } else {
                showLongToast("没有更多了");
            }
        }
    }

    /**
     * resetPage puts the adapter back on its first page, so showRecords replaces the list instead
     * of appending. The query covers times from 0 up to now, with at most 10 records.
     */
    private void refreshRecords() {
        if (isReady() && adapter != null) {
            adapter.resetPage();
            adapter.notifyDataSetChanged();
            long nowTime = System.currentTimeMillis();
            queryRecords(device.deviceId, 0, nowTime, 10);
        }
    }

    /**
     * Edit mode and the bottom bar are left before every request; the reply arrives later as a
     * RecordListEvent.
     */
    private void queryRecords(String id, long minOperationTime, long maxOperationTime, int max) {
        hideBottomBar();
        resetAdapter();
        cateyePlugin.getRingRecordList(id, minOperationTime, maxOperationTime, max);
    }

    /**
     * Next page: the upper bound is one below the last item's ring time, so that item is not
     * fetched again, and a value below 1 becomes 0. For example, 1000 gives a query up to 999.
     */
    private void loadMoreRecords() {
        // Only runs with records already shown, because the next bound comes from the last item.
        if (!isReady() || adapter == null || adapter.isFirstPage()) return;

        BrivaroRingRecord lastRecord = adapter.getLastItem();
        if (lastRecord != null) {
            long operationTime = lastRecord.ringTime;
            if (operationTime < 1) operationTime = 0;
            else operationTime -= 1;

            queryRecords(device.deviceId, 0, operationTime, 10);
        }
    }

}
