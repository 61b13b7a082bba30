package com.brirebex.smarthome.wifiapp.share.sceneshare;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.service.ApiConfig;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.SceneMySharedResponse;
import com.brirebex.smarthome.base.event.DeviceShareRefreshEvent;
import com.brirebex.smarthome.base.helper.ContactHelper;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.scene.SceneModes;
import com.brirebex.smarthome.wifiapp.share.BaseSharedFragment;
import com.brirebex.smarthome.wifiapp.share.deviceshare.SharedOrUnSharedListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我分享的情景：每个情景列出分享给的亲友，点击进入取消分享
 */
public class SceneMysharedFragment extends BaseSharedFragment<SceneMySharedResponse.SharedSceneBean> {

    /**
     * While true, the rows show that tapping one leads to cancelling its shares.
     */
    boolean editMode = false;

    private ContactHelper contactNameResolver;

    public static SceneMysharedFragment newInstance(String sectionTitle) {
        SceneMysharedFragment fragment = new SceneMysharedFragment();
        Bundle args = new Bundle();
        args.putString("title", sectionTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contactNameResolver = new ContactHelper();
        RxBusHelper.register2(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadSharedScenes();
    }

    void loadSharedScenes() {
        getApp().getAppComponent().getRxApiService().getMySharedScenes(getApp().getToken())
                .compose(RxTasks.ioToMainTransformer())
                .subscribe(MySharedLoadAction.create(this), MySharedLoadErrorAction.instance());
    }

    @Override
    protected String getEmptyText() {
        return "您没有分享场景";
    }

    @Override
    public void bindItem(ViewHolder holder, SceneMySharedResponse.SharedSceneBean bean) {
        holder.setText(R.id.devicenameTV, bean.sceneName);

        // A scene without picurl shows the custom mode's icon; a path is relative to the API host.
        String iconPath = bean.picurl;
        if (TextUtils.isEmpty(iconPath)) {
            SceneModes.SceneMode mode = SceneModes.getCustomMode();
            if (mode != null) {
                iconPath = mode.iconPath;
            }
        }
        if (!TextUtils.isEmpty(iconPath)) {
            String url = iconPath.startsWith("/") ? ApiConfig.switchApiUrl(false) + iconPath : iconPath;
            Glide.with(getActivity())
                    .load(url)
                    .centerCrop()
                    .into((ImageView) holder.findView(R.id.iconIV));
        }

        // At most three people are listed; the more icon tells that there are others.
        List<SceneMySharedResponse.MembersBean> members = bean.members;
        LinearLayout container = (LinearLayout) holder.findView(R.id.sharePeopleLL);
        container.removeAllViews();
        if (!CollectionUtils.isEmpty(members)) {
            final int maxSize = 3;
            int addSize = Math.min(members.size(), maxSize);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            for (int i = 0; i < addSize; i++) {
                View view = inflater.inflate(R.layout.main_share_item_send_name, container, false);
                String phone = members.get(i).loginname;
                String name = contactNameResolver.getNameByPhone(phone);
                String nameAndPhone = name != null ? (name + "\u3000" + phone) : phone;
                ((TextView) view.findViewById(R.id.phoneTV)).setText(getString(R.string.share_to_people, nameAndPhone));
                container.addView(view);
            }
            holder.setVisible(R.id.viewMoreImgIv, members.size() > maxSize || editMode);
        } else {
            holder.setVisible(R.id.viewMoreImgIv, editMode);
        }
    }

    /**
     * A tap opens the people the scene is shared with, where shares can be cancelled.
     */
    @Override
    public void onItemClick(ViewGroup parent, View view, SceneMySharedResponse.SharedSceneBean bean, Integer pos) {
        ArrayList<SceneMySharedResponse.MembersBean> members = new ArrayList<>();
        if (bean.members != null) {
            members.addAll(bean.members);
        }
        SharedOrUnSharedListActivity.startForScene(getActivity(), bean.sceneId, members);
    }

    /**
     * Reloads after shares were cancelled or added.
     */
    @Subscribe
    public void onEvent(DeviceShareRefreshEvent event) {
        if (event != null) {
            dataSource.clearItems();
            loadSharedScenes();
        }
    }

    static void showSharedResponse(SceneMysharedFragment fragment, SceneMySharedResponse response) {
        // A failed response leaves the list as it is; a successful one replaces it.
        if (response.isSuccess()) {
            fragment.dataSource.clearItems();
            if (!CollectionUtils.isEmpty(response.resultlist)) {
                fragment.dataSource.appendItems(response.resultlist);
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }

    static void updateEditMode(SceneMysharedFragment fragment, Boolean editMode) {
        fragment.editMode = editMode;
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        RxBusHelper.unregister2(this);
        super.onDestroy();
    }
}
