/*
 * Shows a short settings list with a single toggle, downloadWithWifi, which is kept only in shared
 * preferences and never sent to a server. onCreate reads the flag, builds a list whose first row
 * is a divider and whose next rows use the list layout, and attaches the click handler.
 * onSelectItem draws each row's text and an icon from the flag, and onShowView flips the flag on a
 * tap of row 1, saves it at once and redraws the whole list. The list and the saved preference
 * therefore stay in step without any progress or error handling.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseActivityWithoutLogin;
import com.brirebex.smarthome.base.ui.adapter.ItemTypeDelegate;
import com.brirebex.smarthome.base.ui.adapter.MultiTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.util.SpUtils;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import android.view.ViewGroup;
import android.view.View;

public class SettingCurrencyActivity extends BaseActivityWithoutLogin {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    MultiTypeAdapter<Integer> adapter;

    /**
     * false until the saved preference is read in onCreate; a missing preference also gives false.
     */
    boolean downloadWithWifi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        // The cast expects the preference to hold a Boolean, because the default passed is a
        // boolean.
        downloadWithWifi = (boolean) SpUtils.getPreference(this, "isDownloadWithWifi", false);

        SelectableList<Integer> items = new SelectableList<>();

        adapter = new MultiTypeAdapter.MultiTypeBuilder<Integer>()
                .setItems(MyCenterConfig.currencyMenuItems())
                .setPresenter(items)
                .setTypeSupport(new ItemTypeDelegate<Integer>() {
                    @Override
                    public int getLayoutId(int viewType) {
                        // Only type 4 gets the list layout; every other type, including 0 and -1,
                        // is drawn as a divider.
                        int layoutId = R.layout.main_item_mycenter_divide_line;
                        switch (viewType) {
                            case 4:
                                layoutId = R.layout.main_item_mycenter_setting_list;
                                break;
                        }
                        return layoutId;
                    }

                    @Override
                    public int getItemViewType(int position, Integer o) {
                        // Positions 1 and 2 are list rows and position 0 is a divider. Position 3
                        // or later keeps -1 and is also drawn as a divider.
                        int type = -1;
                        switch (position) {
                            case 0:
                                type = 0;
                                break;
                            case 1:
                            case 2:
                                type = 4;
                                break;
                        }

                        return type;
                    }
                }).build(CurrencySelectAction.create(this));

        adapter.setItemClickListener(CurrencyViewAction.create(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    // Bodies of the callbacks above in static or instance form, as the single-purpose listener and
    // action classes in this package call them.

    void onSelectItem(ViewHolder holder, Integer item) {
        // Position 0 is the divider and gets no binding. Every other row shows the same icon,
        // which follows downloadWithWifi, so row 2 also shows the opened icon while the flag is
        // true.
        if (holder.getAdapterPosition() != 0) {
            holder.setTextRes(R.id.iconTV, item);
            if (downloadWithWifi) {
                holder.setImageRes(R.id.iconIV, R.drawable.cateye_ic_opened);
            } else {
                holder.setImageRes(R.id.iconIV, R.drawable.cateye_ic_closed);
            }
        }
    }

    void onShowView(ViewGroup parent, View view, Integer item, Integer position) {
        // Only row 1 changes the flag. It is saved right away, so the next onCreate reads the new
        // value. Any tap redraws the list.
        if (position == 1) {
            downloadWithWifi = !downloadWithWifi;
            SpUtils.putPreference(this, "isDownloadWithWifi", downloadWithWifi);
        }
        adapter.notifyDataSetChanged();
    }
}
