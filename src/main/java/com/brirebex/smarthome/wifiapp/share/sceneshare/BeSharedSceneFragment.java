/*
 * Lists the scenes that other users have shared with the current user and lets the user pick and
 * delete them. onActivityCreated turns on selection in dataSource and calls initBottomBar, which
 * fetches the list for the token and wires the check-state, select-all and delete handlers. A long
 * click turns on editMode, shows bottomDeleteLayout and rebinds the rows so their check images
 * appear; after that, clicks toggle rows. Delete gathers the checked sceneIds, asks for
 * confirmation and sends the request; on success it removes those rows and leaves edit mode. The
 * small listener and action classes here only forward to the static handlers in this class.
 */
package com.brirebex.smarthome.wifiapp.share.sceneshare;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brirebex.smarthome.api.service.ApiConfig;
import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DeleteMyBeSharedSceneRequest;
import com.brirebex.smarthome.base.entity.http.SceneBeSharedResponse;
import com.brirebex.smarthome.base.event.DeleteMultiSceneEvent;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util.DrawableUtils;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.scene.SceneModes;
import com.brirebex.smarthome.wifiapp.share.BaseSharedFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享的场景
 */
public class BeSharedSceneFragment extends BaseSharedFragment<SceneBeSharedResponse.BeShareSceneBean> {

    /**
     * Factory for a new instance; it attaches an empty argument Bundle.
     */
    public static BeSharedSceneFragment setupAdapter() {
        Bundle args = new Bundle();
        BeSharedSceneFragment fragment = new BeSharedSceneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.main_share_item_beshared;
    }


    /**
     * Controls whether bindItem shows the check image and whether onItemClick toggles a row. Only
     * enterEditMode sets it to true, and a successful delete resets it.
     */
    boolean editMode = false;//是否是编辑模式

    @Override
    public void bindItem(ViewHolder holder, SceneBeSharedResponse.BeShareSceneBean bean) {
        holder.setText(R.id.devicenameTV, bean.sceneName);

        // Icon source is picurl, or else the custom scene mode's icon if one exists. A path
        // starting with '/' gets ApiConfig.switchApiUrl(false) prepended, so '/icons/x.png'
        // becomes that base plus the path; any other value is loaded as given. If both sources are
        // empty, no image load starts.
        String iconPath = bean.picurl;
        if (TextUtils.isEmpty(iconPath)) {
            SceneModes.SceneMode mode = SceneModes.getCustomMode();
            if (mode != null) {
                iconPath = mode.iconPath;
            }
        }
        if (!TextUtils.isEmpty(iconPath)) {
            String url;
            if (iconPath.startsWith("/")) {
                url = ApiConfig.switchApiUrl(false) + iconPath;
            } else {
                url = iconPath;
            }
            Glide.with(getActivity())
                    .load(url)
                    .centerCrop()
                    .into((ImageView) holder.findView(R.id.iconIV));
        }

        // The check image gets a selector built from the scene_switch_select drawable and a
        // transparent shape; updateCheckImage sets its selected state separately whenever a row's
        // check changes.
        ImageView img = (ImageView) holder.findView(R.id.checkImg);
        Drawable drawable = DrawableUtils.resolveDrawable(BaseContext.getContext(), R.drawable.scene_switch_select);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.TRANSPARENT);
        Drawable resolveDrawable = DrawableUtils.createPressedSelector(drawable, shape);
        img.setImageDrawable(resolveDrawable);

        // Visibility is read from editMode only at bind time, which is why entering or leaving
        // edit mode calls adapter.refresh.
        holder.setVisible(R.id.checkImg, editMode);
    }

    @Override
    protected String getEmptyText() {
        return "您没有被分享场景";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Selection tracking is switched on before the list is loaded and before the handlers that
        // check rows are wired.
        dataSource.selectionEnabled = true;
        initBottomBar();
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, SceneBeSharedResponse.BeShareSceneBean bean, Integer position) {
        super.onItemClick(parent, view, bean, position);

        // Outside edit mode a click does only what the base class does; inside edit mode the row's
        // checked state flips.
        if (editMode) {//勾选
            dataSource.setChecked(position, !dataSource.isChecked(position));
        }
    }

    @Override
    public Boolean onItemLongClick(ViewGroup parent, View view, SceneBeSharedResponse.BeShareSceneBean bean, int position) {
        // A long click both enters edit mode and checks the pressed row; returning true marks the
        // long click as handled.
        enterEditMode();
        dataSource.setChecked(position, true);
        return true;
    }

    void enterEditMode() {
        // The guard stops repeated long clicks from redoing the layout change and the full
        // refresh.
        if (!editMode) {
            bottomDeleteLayout.setVisibility(View.VISIBLE);
            editMode = true;
            adapter.refresh();
        }
    }

    private void initBottomBar() {
        // The app token is sent as the user id. Results reach onScenesLoaded through
        // SharedSceneLoadAction; on failure, only a stack trace is printed.
        String userId = getApp().getToken();
        //加载分享场景内容
        getDeviceManager().getRxApiService().getBeSharedScenes(userId)
                .compose(RxTasks.ioToMainTransformer())
                .subscribe(SharedSceneLoadAction.create(this),
                        SharedSceneLoadErrorAction.instance());

        // Every checked-state change reaches updateCheckImage with the new value and the row's
        // holder.
        dataSource.setCheckedChangeAction(CheckboxStateAction.instance());

        // Both buttons sit inside bottomDeleteLayout, which enterEditMode makes visible and a
        // successful delete hides again.
        View allSelLL = ButterKnife.findById(bottomDeleteLayout, R.id.allSelLL);
        View deleteLL = ButterKnife.findById(bottomDeleteLayout, R.id.deleteLL);

        allSelLL.setOnClickListener(SelectAllClickListener.create(this));
        deleteLL.setOnClickListener(DeleteClickListener.create(this));
    }

    /**
     * When CollectionUtils reports resultlist as empty, the current rows are left as they are
     * rather than cleared.
     */
    static void onScenesLoaded(BeSharedSceneFragment fragment, SceneBeSharedResponse response) {
        List<SceneBeSharedResponse.BeShareSceneBean> resultlist = response.resultlist;
        if (!CollectionUtils.isEmpty(resultlist)) {
            fragment.dataSource.setData(resultlist);
        }
    }

    /**
     * Acts only on the app's ViewHolder type; the check image's selected flag mirrors the checked
     * value.
     */
    static void updateCheckImage(Boolean checked, RecyclerView.ViewHolder holder) {
        if (holder instanceof ViewHolder) {
            ((ImageView) ((ViewHolder) holder).findView(R.id.checkImg)).setSelected(checked);
        }
    }

    /**
     * Asks dataSource to select all rows, then refreshes so every check image is rebound.
     */
    static void onSelectAllClick(BeSharedSceneFragment fragment, View view) {
        fragment.dataSource.selectAll();
        fragment.adapter.refresh();
    }

    static void onDeleteClick(BeSharedSceneFragment fragment, View view) {
        // Collects the sceneIds of checked rows in position order. For example, with three rows
        // and rows 0 and 2 checked, the list holds the ids of rows 0 and 2. With nothing checked,
        // a toast appears and no dialog opens.
        List<String> selectedIds = new ArrayList<>();
        for (int pos = 0; pos < fragment.dataSource.size(); pos++) {
            if (fragment.dataSource.isChecked(pos)) {
                selectedIds.add(((SceneBeSharedResponse.BeShareSceneBean) fragment.dataSource.getItem(pos)).sceneId);
            }
        }
        if (CollectionUtils.isNotEmpty(selectedIds)) {
            fragment.showDeleteConfirm(selectedIds);
        } else {
            fragment.showShortToast("没有选择待删除的场景");
        }
    }

    private AlertDialog confirmDialog;

    void showDeleteConfirm(List<String> selectedIds) {
        // Built for each call, since the confirm listener holds the selected ids
        confirmDialog = new AlertDialog.Builder(getActivity())
                .setMessage("确定删除这个被分享场景吗?")
                .setPositiveButton(R.string.ok, DeleteConfirmListener.create(this, selectedIds))
                .setNegativeButton(R.string.cancel, null)
                .show();
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    /**
     * The dialog and the button index are ignored; the ids captured when the dialog was built are
     * the ones deleted.
     */
    static void onDeleteConfirmed(BeSharedSceneFragment fragment, List selectedIds,
            DialogInterface dialog, int which) {
        fragment.deleteScenes(selectedIds);
    }

    /**
     * The ids are copied into a fresh list that serves both as request.ids and as the list given
     * to the response handler, so both see the same ids.
     */
    private void deleteScenes(List<String> selectedIds) {
        DeviceSceneService deviceSceneService = getDeviceManager().getDeviceSceneService();
        String userId = getApp().getToken();
        DeleteMyBeSharedSceneRequest request = new DeleteMyBeSharedSceneRequest();
        List<String> ids = new ArrayList<>();
        ids.addAll(selectedIds);
        request.ids = ids;
        deviceSceneService.deleteBeSharedScene(userId, request)
                .compose(RxTasks.ioToMainTransformer())
                .subscribe(DeleteResponseAction.create(this, request, ids), DeleteErrorAction.instance());
    }

    static void onDeleteResponse(BeSharedSceneFragment fragment, DeleteMyBeSharedSceneRequest request,
            List selectedIds, BaseResponse response) {
        // Nothing changes when isSuccess is false. On success, other screens learn of the delete
        // through the bus event, matching rows are removed using SceneSelectedPredicate, and edit
        // mode ends with the bottom bar hidden and the rows rebound.
        if (response.isSuccess()) {
            RxBusHelper.post2(new DeleteMultiSceneEvent(request.ids));
            fragment.dataSource.removeMatching(SceneSelectedPredicate.instance(), selectedIds);
            fragment.showShortToast(R.string.delete_success);
            fragment.editMode = false;
            fragment.bottomDeleteLayout.setVisibility(View.GONE);
            fragment.adapter.refresh();
        }
    }

    /**
     * True only for a scene bean whose sceneId is in a non-empty id list; for example, ids [a, b]
     * match a scene with id b. Any other item type gives false.
     */
    static Boolean isSelectedScene(Object item, List selectedIds) {
        if (item instanceof SceneBeSharedResponse.BeShareSceneBean) {
            SceneBeSharedResponse.BeShareSceneBean sharedScene = (SceneBeSharedResponse.BeShareSceneBean) item;
            return CollectionUtils.isNotEmpty(selectedIds) && selectedIds.contains(sharedScene.sceneId);
        }
        return false;
    }
}
