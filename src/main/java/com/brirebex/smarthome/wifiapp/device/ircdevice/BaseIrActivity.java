/*
 * Base screen that shows items in a RecyclerView. onCreate sets the layout from getLayoutId, binds
 * views, builds the adapter and then applies padding. gridMode picks a SingleTypeAdapter or a
 * MultiTypeAdapter, and the multi-type path asks the per-position hooks for layout and view type.
 * Subclasses supply the layout manager, item binding and click handling through the abstract
 * methods.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.ui.adapter.ItemTypeDelegate;
import com.brirebex.smarthome.base.ui.adapter.MultiTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.SingleTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.wifiapp.R;

import java.util.List;

public abstract class BaseIrActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    protected RecyclerView mRecyclerView;

    protected SingleTypeAdapter<Object> adapter;
    protected SelectableList<Object> items;
    /**
     * Read only by applyPadding during onCreate, so setPaddingEnabled has an effect only if it is
     * called before then.
     */
    boolean paddingEnabled = true;

    /**
     * Read only when initAdapter runs in onCreate; changing it afterwards does not rebuild the
     * adapter.
     */
    protected boolean  gridMode = true;

    public void setGridMode(boolean gridMode) {
        this.gridMode = gridMode;
    }

    public void setPaddingEnabled(boolean paddingEnabled) {
        this.paddingEnabled = paddingEnabled;
    }

    public int getLayoutId() {
        return com.brirebex.smarthome.wifiapp.R.layout.activity_device_baseir;
    }

    List<Object> getItems() {
        return null;
    }

    public int getSpanCount() {
        return 0;
    }

    public int getSpanSizeAt(int position) {
        return 0;
    }

    public int getItemViewTypeAt(int position, Object item) {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must come after setContentView and before initAdapter, which uses mRecyclerView.
        ButterKnife.bind(this);

        initAdapter();
        applyPadding();
    }

    void applyPadding() {
        // When padding is enabled, the layout's own padding is left as it is; only the disabled
        // case clears it to zero.
        if (!paddingEnabled) {
            mRecyclerView.setPadding(0, 0, 0, 0);
        }
    }

    private void initAdapter() {

        // A new SelectableList is made on each onCreate and passed to either builder as its
        // presenter.
        this.items = new SelectableList<Object>();

        if (gridMode) {
            adapter =
                new SingleTypeAdapter.SingleTypeBuilder<Object>()
                        .setLayoutId(getSpanCount())
                        .setItems(getItems())
                        .setPresenter(items)
                        .build(ItemBindAction.create(this));
        } else {
            adapter =
                    new MultiTypeAdapter.MultiTypeBuilder<Object>()
                            .setItems(getItems())
                            .setTypeSupport(new ItemTypeDelegate<Object>() {
                                // Forwards to getSpanSizeAt so that subclasses decide this per
                                // position.
                                @Override
                                public int getLayoutId(int position) {
                                    return BaseIrActivity.this.getSpanSizeAt(position);
                                }

                                @Override
                                public int getItemViewType(int position, Object item) {
                                    return BaseIrActivity.this.getItemViewTypeAt(position, item);
                                }
                            })
                            .setPresenter(items)
                            .build(BaseIrActivityAction.create(this));
        }
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(createLayoutManager());

        // Needs the adapter to be set, so it runs after both builder branches.
        adapter.setItemClickListener(IrItemAction.create(this));
    }

    public abstract RecyclerView.LayoutManager createLayoutManager();

    public abstract void bindItem(ViewHolder holder, Object itme);

    public abstract void onItemClick(ViewGroup parent, View itemView, Object item, int position);
}
