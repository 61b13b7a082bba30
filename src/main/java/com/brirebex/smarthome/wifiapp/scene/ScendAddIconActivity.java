/*
 * Shows the scene icons from SceneModes.getModes() in a three-column grid, loading each image from
 * the API base URL plus the mode's icon path. Tapping an icon returns its title and relative icon
 * path to the caller as the result and closes the screen. launch starts the screen for a result
 * when given an activity.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brirebex.smarthome.api.service.ApiConfig;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.SingleTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.wifiapp.R;

public class ScendAddIconActivity extends BaseActivity {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Passed to the adapter as its presenter.
     */
    SelectableList<SceneModes.SceneMode> itemSource;

    SingleTypeAdapter<SceneModes.SceneMode> adapter;

    /**
     * Request code 258 is used only when the context is an Activity; any other context starts the
     * screen without a result, so the picked icon is not delivered.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, ScendAddIconActivity.class);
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
        ButterKnife.bind(this);

        itemSource = new SelectableList<SceneModes.SceneMode>();
        adapter = new SingleTypeAdapter.SingleTypeBuilder<SceneModes.SceneMode>()
                .setItems(SceneModes.getModes())
                .setLayoutId(R.layout.main_item_myscene)
                .setPresenter(itemSource)
                .build((holder, sceneMode) -> {
                    // 加载场景图标并显示名称
                    ImageView sceneIconIv = (ImageView) holder.findView(R.id.sceneIconIv);
                    // The base URL is prepended only for loading; the result carries just the
                    // relative path.
                    String iconUrl = ApiConfig.getBaseUrl(false) + sceneMode.iconPath;
                    // Glide is tied to this activity so loads stop with its lifecycle; the image
                    // fades in over 200 ms.
                    Glide.with(this).load(iconUrl).centerCrop().crossFade(200).into(sceneIconIv);
                    holder.setText(R.id.sceneTV, sceneMode.title);
                });

        // Three columns, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager
                .VERTICAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);

        adapter.setItemClickListener((parent, view, sceneMode, position) -> {
            // 返回选中的图标名称和地址
            Intent intent = new Intent();
            intent.putExtra("scene_add_icon_name", sceneMode.title);
            intent.putExtra("scene_add_icon_url", sceneMode.iconPath);
            // -1 is Activity.RESULT_OK.
            setResult(-1, intent);
            finish();
        });
    }


    /**
     * Returns the icon picked from the grid to the caller.
     */
    void onIconItemSelected(ViewHolder holder, SceneModes.SceneMode mode) {
        // Uses the same extra keys as the click listener in onCreate.
        Intent intent = new Intent();
        intent.putExtra("scene_add_icon_name", mode.title);
        intent.putExtra("scene_add_icon_url", mode.iconPath);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Shows one icon of the grid with its name.
     */
    void bindIconItem(ViewGroup parent, View view, SceneModes.SceneMode mode, Integer position) {
        // Renders an icon the same way as the adapter lambda, but looks the views up from the item
        // view.
        ImageView sceneIconIv = (ImageView) view.findViewById(R.id.sceneIconIv);
        Glide.with(this).load(ApiConfig.getBaseUrl(false) + mode.iconPath).centerCrop().crossFade(200).into(sceneIconIv);
        ((TextView) view.findViewById(R.id.sceneTV)).setText(mode.title);
    }
}
