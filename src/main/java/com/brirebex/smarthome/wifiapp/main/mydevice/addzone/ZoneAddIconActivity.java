/*
 * Shows the fixed zone icon catalog in a three-column vertical grid. Each cell loads its image
 * from the API base URL followed by the icon's relative path and shows the icon's name below it.
 * Tapping a cell puts that icon's name and path into the result Intent, sets RESULT_OK and closes
 * the screen. The static start helper launches it for a result only when given an Activity and
 * otherwise starts it plainly.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.addzone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brirebex.smarthome.api.service.ApiConfig;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.SingleTypeAdapter;
import com.brirebex.smarthome.wifiapp.R;

/**
 * 添加分区图标
 */
public class ZoneAddIconActivity extends BaseActivity {

    /**
     * Passed to the adapter builder as its presenter; this activity never reads it afterwards.
     */
    SelectableList<ZoneIconCatalog.ZoneIcon> iconSource;

    SingleTypeAdapter<ZoneIconCatalog.ZoneIcon> iconAdapter;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    public static void start(Context context) {
        Intent intent = new Intent(context, ZoneAddIconActivity.class);
        // Only an Activity can receive a result, so it starts this screen with request code 258,
        // which its onActivityResult must check; any other context starts it with no way to get a
        // result back.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 258);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_addicon);
        // Binding must come after setContentView so mRecyclerView can be found in the layout that
        // was just inflated.
        ButterKnife.bind(this);

        iconSource = new SelectableList<>();
        iconAdapter = new SingleTypeAdapter.SingleTypeBuilder<ZoneIconCatalog.ZoneIcon>()
                .setItems(ZoneIconCatalog.getIcons())
                .setLayoutId(R.layout.main_item_myscene)
                .setPresenter(iconSource)
                .build((holder, item) -> {
                    ImageView imageView = (ImageView) holder.findView(R.id.sceneIconIv);
                    // The catalog paths begin with a slash and are added unchanged to the base URL
                    // from switchApiUrl(false); Glide then center-crops the image and fades it in
                    // over 200 ms.
                    String url = ApiConfig.switchApiUrl(false) + item.url;
                    Glide.with(ZoneAddIconActivity.this).load(url).centerCrop().crossFade(200).into(imageView);
                    holder.setText(R.id.sceneTV, item.name);
                });
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(iconAdapter);

        iconAdapter.setItemClickListener((viewGroup, itemView, iconItem, position) -> {
            // 返回所选图标的名称和地址
            Intent intent = new Intent();
            // The caller's onActivityResult must read these exact extra keys to get the chosen
            // icon's name and relative path.
            intent.putExtra("zone_add_icon_name", iconItem.name);
            intent.putExtra("zone_add_icon_url", iconItem.url);
            setResult(RESULT_OK, intent);
            finish();
        });
    }
}
