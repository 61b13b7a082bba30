/*
 * Shows a short list of ways to change the security password and opens CommonAddModifyPwdActivity
 * in the matching mode. onCreate feeds MyCenterConfig.secondPasswordVerifyItems into a
 * MultiTypeAdapter. The adapter's type delegate turns list positions into view types, and view
 * types into layouts. The static bindItem, onItemSelected and onItemClick fill rows and react to
 * clicks. Each item is an Integer used as a string resource id for the row text.
 */
package com.brirebex.smarthome.wifiapp.user.editpwd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.ui.adapter.ItemTypeDelegate;
import com.brirebex.smarthome.base.ui.adapter.MultiTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.main.mycenter.MyCenterConfig;

/**
 * 选择安全密码的修改方式
 */
public class SecondModifySelectActivity extends BaseActivity{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public static void start(Context context) {
        Intent intent = new Intent(context, SecondModifySelectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the settings layout, which must contain a view with id recyclerView for the
        // binding to succeed.
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        //setup adapter
        MultiTypeAdapter adapter = new MultiTypeAdapter.MultiTypeBuilder<Integer>()
                .setItems(MyCenterConfig.secondPasswordVerifyItems())
                .setPresenter(new SelectableList<>())
                .setTypeSupport(new ItemTypeDelegate<Integer>() {
                    // Maps the values that getItemViewType returns to layouts: 0 gives a divider,
                    // 2 a row with a line, and 4 a plain row. Type 1 also gives a plain row. Any
                    // other value, including -1, falls back to a divider.
                    @Override
                    public int getLayoutId(int item) {
                        switch (item) {
                            case 0:
                                return R.layout.main_item_mycenter_divide_line;
                            case 1:
                                return R.layout.main_item_mycenter_setting_list;
                            case 2:
                                return R.layout.main_item_mycenter_setting_list_with_line;
                            case 4:
                                return R.layout.main_item_mycenter_setting_list;
                        }
                        return R.layout.main_item_mycenter_divide_line;
                    }

                    // Goes by position only: position 0 is the divider, 1 the row with a line, and
                    // 2 the plain row. A fourth item or any later one gets -1.
                    @Override
                    public int getItemViewType(int position, Integer item) {
                        switch (position) {
                            case 0:
                                return 0;
                            case 1:
                                return 2;
                            case 2:
                                return 4;
                        }
                        return -1;
                    }
                })
                .build(SelectItemAction.getInstance());
        adapter.setItemClickListener(ItemClickAction.create(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    //绑定列表项的数据
    static void bindItem(ViewHolder holder, Integer item) {
        // Sets text only for view types 1 and 2, treating item as a string resource id. Type 0
        // (the divider) and type 4 get nothing here.
        switch (holder.getViewType()) {
            case 1:
            case 2:
                holder.setTextRes(R.id.iconTV, item);
                break;
            default:
                break;
        }
    }

    //绑定列表项的数据（列表适配器的ViewHolder）
    static void onItemSelected(ViewHolder holder, Integer item) {
        // Unlike bindItem, this reads getItemViewType and also fills type 4. That covers both text
        // rows produced by the positions above.
        switch (holder.getItemViewType()) {
            case 1:
            case 2:
            case 4:
                holder.setTextRes(R.id.iconTV, item);
                break;
            default:
                break;
        }
    }

    //点击列表项，打开对应的修改界面
    static void onItemClick(SecondModifySelectActivity activity, ViewGroup parent, View view, Integer item,
            Integer position) {
        // Position 1 opens mode 2 (old security password) and position 2 opens mode 3 (account
        // password). Position 0, the divider, does nothing.
        if (position == 1) {
            CommonAddModifyPwdActivity.startSecondPwdModify(activity);
        } else if (position == 2) {
            CommonAddModifyPwdActivity.startSecondPwdModifyByAccount(activity);
        }
    }

}
