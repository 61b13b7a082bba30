/*
 * Base for single-column selection lists. onCreateView inflates a shared layout, finds its
 * RecyclerView and calls setupList, which builds the item list, the adapter and the empty view and
 * then calls onViewInit. Subclasses supply the row layout and empty text, bind rows in bindItem,
 * and fill items or set the click listener in onViewInit, where adapter and items are already in
 * place.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.devicecond;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.SingleTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util2.DensityUtils;
import com.brirebex.smarthome.base.util.decoration.DividerDecoration;
import com.brirebex.smarthome.wifiapp.R;

/**
 * 辅助模板级别，子类二次进入的需要看{@link SingleTypeAdapter} 复写几个方法差不多了
 */
public abstract class SelectorFragment<T> extends BaseFragment {
    protected RecyclerView recyclerView;
    protected SingleTypeAdapter<T> adapter;
    protected SelectableList<T> items;

    /**
     * Returns the host activity's intent, so it works only while the fragment is attached.
     */
    protected Intent getIntent2(){
      return   getActivity().getIntent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_scene_slectcond, container, false);

        recyclerView = ButterKnife.findById(view, R.id.recyclerView);

        setupList();
        return view;
    }

    protected void onViewInit(){

    }

    protected abstract String getEmptyText();

    protected abstract int getItemLayoutRes();

    public void bindItem(ViewHolder holder, T t){

    }

    void setupList(){
        // items is the adapter's presenter, so rows come from whatever subclasses append to it,
        // and each row is bound through bindItem.
        items = new SelectableList<>();
        adapter = new SingleTypeAdapter.SingleTypeBuilder<T>()
                .setLayoutId(getItemLayoutRes())
                .setPresenter(items)
                .build((holder, t) -> {
                    bindItem(holder, t);
                });
        adapter.setEmptyStateShown(true);
        // The callback casts the inflated view to TextView, so include_empty must have a TextView
        // root. That view is sized to full width and 120 dp high, converted to pixels for the
        // device's density.
        adapter.setEmptyViewLayout(getActivity(), R.layout.include_empty, view1 -> {
            TextView text = (TextView) view1;
            RecyclerView.LayoutParams params  = new RecyclerView.LayoutParams(0,0);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = DensityUtils.dpToPx(view1.getContext(), 120.0F);
            text.setLayoutParams(params);

            String emptyText = getEmptyText();
            if (!TextUtils.isEmpty(emptyText)) {
                text.setText(emptyText);
            }
        });

        recyclerView.addItemDecoration(new DividerDecoration.DividerBuilder(getActivity()).build());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Called last, so subclasses find adapter, items and recyclerView ready.
        onViewInit();
    }


}
