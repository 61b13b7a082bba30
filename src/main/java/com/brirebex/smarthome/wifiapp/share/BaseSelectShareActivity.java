/*
 * Base screen for choosing items to share. It inflates the layout, lets a subclass set up its
 * views, then binds the save button and list and builds a single-type adapter. The subclass's
 * bindItem draws each row, and checkbox changes are written into selection. Devices load only for
 * a logged-in user; otherwise a toast shows and the login screen opens while the list stays empty.
 * A menu item toggles select-all, using selection.dirty as its flag, and any event on the
 * "addShare" bus tag finishes the screen.
 */
package com.brirebex.smarthome.wifiapp.share;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.event.ActivityFinishEvent;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.SingleTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.decoration.DividerDecoration.DividerBuilder;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;

import rx.functions.Action2;

/**
 * 选择要添加的共享内容
 */
public abstract class BaseSelectShareActivity<T> extends BaseActivity {

    /**
     * 保存按钮
     */
    @BindView(R.id.saveTV)
    protected TextView saveTV;

    /**
     * recyclerView
     */
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;

    /**
     * Selection state shared with CheckChangeListener, which writes each row's checked flag here
     * by adapter position.
     */
    protected SelectableList<T> selection;

    protected SingleTypeAdapter<T> adapter;

    /**
     * Optional callback that receives the item and its new checked state after each checkbox
     * change; when null, no one is told.
     */
    Action2<T, Boolean> checkListener;

    public void setCheckListener(Action2<T, Boolean> checkListener) {
        this.checkListener = checkListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sharedevice);
        //子类的控件绑定
        initView();
        // initView runs before this bind, so a subclass must not touch saveTV or recyclerView
        // inside initView; they are still null there.
        ButterKnife.bind(this);

        selection = new SelectableList<>();
        selection.selectionEnabled = true;
        //创建适配器
        adapter = new SingleTypeAdapter.SingleTypeBuilder<T>()
                .setPresenter(selection)
                .setItems(null)
                .setLayoutId(R.layout.main_item_addshare_device)
                .setOnViewHolderCreated(ShareItemBinder.create(this))
                .build(ItemRenderAction.create(this));
        adapter.setEmptyStateShown(true);
        adapter.setEmptyViewLayout(this, R.layout.include_empty);
        // The footer callback sizes the empty view and sets its hint from getEmptyText.
        adapter.setFooterClickListener(EmptyViewConfigAction.create(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerBuilder(this).build());
        recyclerView.setAdapter(adapter);

        if (getApp().getLoginUser() != null) {//已经登录：加载设备列表
            loadDevices();
        } else {
            showToastImmediately(getString(R.string.please_login));
            LoginActivity.start(this);
        }

        // Registered once the list is ready and released in onDestroy; while registered, onEvent
        // can close the screen.
        RxBusHelper.register2(this);

        // Runs last, after binding, so a subclass that overrides initSaveText can rely on saveTV
        // being set.
        initSaveText();
    }

    //初始化保存按钮的名称
    protected void initSaveText() {
        saveTV.setText(R.string.text_get_share_dev_config);
    }

    /**
     * item条目的数据绑定
     */
    public abstract void bindItem(ViewHolder holder, T device);

    /**
     * 子类的控件初始化
     */
    protected abstract void initView();

    /**
     * 加载设备
     */
    protected abstract void loadDevices();

    /**
     * 空页面的提示语
     */
    protected abstract String getEmptyText();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu_shareadd_device, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem allselect = menu.findItem(R.id.all_selcted);
        // dirty is set by the select-all branch to whether everything was just selected; when
        // true, the item offers the unselect title instead.
        if (selection.dirty) {
            allselect.setTitle(R.string.menu_all_unselcted);
        } else {
            allselect.setTitle(R.string.menu_all_selcted);
        }
        return true;
    }

    /**
     * 全选发生改变
     */
    public void onSelectAllChanged(boolean isSelected) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            case R.id.all_selcted:
                int n = adapter.getItemCount();
                // Toggles on the last select-all: if it selected everything, this pass clears
                // every row, otherwise it selects every row. Example: dirty false gives isSelected
                // true, rows 0 to n-1 are set selected, dirty becomes true and the title switches
                // to unselect.
                boolean isSelected = !selection.dirty;
                for (int i = 0; i < n; i++) {
                    selection.setSelected(i, isSelected);
                }
                // Hook runs after the rows are updated but before the adapter redraws; the default
                // does nothing.
                onSelectAllChanged(isSelected);

                adapter.refreshItems();
                // Stored after the loop so that onPrepareOptionsMenu, triggered by
                // invalidateOptionsMenu, reads the new state.
                selection.dirty = isSelected;

                invalidateOptionsMenu();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Subscribe(tags = {
            @Tag("addShare")
    })
    public void onEvent(ActivityFinishEvent event) {
        // Any non-null event on the addShare tag closes the screen, whatever it contains.
        if (event != null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBusHelper.unregister2(this);
    }

}
