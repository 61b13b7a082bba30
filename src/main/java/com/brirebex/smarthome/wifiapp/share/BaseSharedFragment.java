/*
 * Base list fragment for shared items. After the layout is inflated and bound, onViewCreated
 * builds a single-type adapter over a SelectableList and routes its callbacks to methods a
 * subclass can override. Rows are drawn through bindItem and retries call onRefresh. The empty
 * view's hint comes from getEmptyText. Taps reach onItemClick by way of onItemChildClick, and long
 * presses reach onItemLongClick.
 */
package com.brirebex.smarthome.wifiapp.share;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.SingleTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.wifiapp.R;

public abstract class BaseSharedFragment<T> extends BaseFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.bottomDeleteLayout)
    protected LinearLayout bottomDeleteLayout;

    public SingleTypeAdapter<T> adapter;

    /**
     * The same adapter as adapter, under the name the list fragments use for notifying it.
     */
    public SingleTypeAdapter<T> recyclerAdapter;

    public SelectableList<T> dataSource;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_share_fragment_send, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adapter setup needs recyclerView, which ButterKnife binds in onCreateView, so it must
        // come after that step.
        setupAdapter();
    }

    private void setupAdapter() {
        //创建适配器
        dataSource = new SelectableList<>();
        adapter = new SingleTypeAdapter.SingleTypeBuilder<T>()
                .setLayoutId(getItemLayoutId())
                .setItems(null)
                .setPresenter(dataSource)
                .build(FragmentItemRenderAction.create(this));
        // Both fields point at one adapter; replacing one without the other would split them.
        recyclerAdapter = adapter;
        adapter.setEmptyStateShown(true);
        adapter.setEmptyViewLayout(getActivity(), R.layout.include_empty);
        adapter.setRetryListener(RefreshAction.create(this));
        adapter.setFooterClickListener(EmptyTextAction.create(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        //设置条目的点击事件
        adapter.setItemClickListener(ItemClickAction.create(this));
        adapter.setItemLongClickListener(ItemLongClickFunc.create(this));
    }

    public abstract void bindItem(ViewHolder holder, T device);

    protected int getItemLayoutId() {
        return R.layout.main_share_item_send;
    }

    /**
     * Entry point from ItemClickAction; by default it forwards its arguments unchanged to
     * onItemClick.
     */
    public void onItemChildClick(ViewGroup parent, View view, T item, Integer pos) {
        onItemClick(parent, view, item, pos);
    }

    /**
     * Override to handle a tap on a row; does nothing here.
     */
    public void onItemClick(ViewGroup parent, View view, T item, Integer pos) {
    }

    /**
     * The default declines the long press by returning false; ItemLongClickFunc passes this result
     * back to the adapter.
     */
    public Boolean onItemLongClick(ViewGroup parent, View view, T item, int pos) {

        return false;
    }

    public void onRefresh() {
    }

    /**
     * Null by default, and EmptyTextAction passes it straight to setText, which leaves the empty
     * view without a hint.
     */
    protected String getEmptyText() {
        return null;
    }
}
