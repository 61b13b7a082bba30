/*
 * Lists the people a device or a scene has been shared with and lets the user remove some of them.
 * The TYPE extra picks the mode: 1 reads the device shares from ShareUtils, and 2 takes scene
 * members and the scene id from the intent. Each mode initializes only its own fields. Rows show a
 * contact name looked up by phone. The edit menu item reveals checkboxes whose changes fill
 * selectedDevices or selectedMemberIds. The delete item asks for confirmation, calls
 * DeviceSceneService, then removes the rows, posts DeviceShareRefreshEvent and finishes. The
 * static methods that take the activity are the targets of the small listener and action objects
 * created here.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.AppEventBus;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DeleteMySharedSceneRequest;
import com.brirebex.smarthome.base.entity.http.DeviceMyShareResponse;
import com.brirebex.smarthome.base.entity.http.DeviceShareRequest;
import com.brirebex.smarthome.base.entity.http.DeviceUnShareRequest;
import com.brirebex.smarthome.base.entity.http.SceneMySharedResponse;
import com.brirebex.smarthome.base.event.DeviceShareRefreshEvent;
import com.brirebex.smarthome.base.helper.ContactHelper;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.SingleTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util2.DensityUtils;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.base.util.decoration.DividerDecoration;
import com.brirebex.smarthome.wifiapp.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 我分享给亲友的设备列表,我分享给亲友的情景模式列表
 */
public class SharedOrUnSharedListActivity extends BaseActivity {

    public static void start(Context context) {
        // Only the mode travels in the intent, so the caller must have stored the device list with
        // ShareUtils.setShareDeviceList before starting.
        Intent intent = new Intent(context, SharedOrUnSharedListActivity.class);
        intent.putExtra("TYPE", 1);
        context.startActivity(intent);
    }

    /**
     * Scene mode carries its whole data set in the intent: the members as a parcelable list, plus
     * the scene id.
     */
    public static void startForScene(Context context, String sceneId, ArrayList<SceneMySharedResponse.MembersBean> members) {
        Intent intent = new Intent(context, SharedOrUnSharedListActivity.class);
        intent.putExtra("TYPE", 2);
        intent.putParcelableArrayListExtra("shared_members", members);
        intent.putExtra("SCENEID",sceneId);
        context.startActivity(intent);
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Holds either ShareDeviceInfo or MembersBean items depending on listType, so binding
     * dispatches on the runtime type.
     */
    SelectableList<Object> dataSource;
    SingleTypeAdapter<Object> adapter;

    /**
     * Devices ticked in edit mode, used in device mode only. Unticking removes an entry by equals.
     */
    List<DeviceMyShareResponse.ShareDeviceInfo> selectedDevices;

    //分享
    List<DeviceMyShareResponse.ShareDeviceInfo> devices;
    /**
     * Defaults to device mode when the TYPE extra is absent. Any value other than 1 or 2 leaves
     * both modes' fields null and the list empty.
     */
    private int listType = 1;
    //情景分享
    ArrayList<SceneMySharedResponse.MembersBean> members;
    String sceneId;

    ProgressDialog progressDialog;
    boolean editMode = false;

    /**
     * Scene mode only. Member ids are stored as strings, so id 42 is stored as "42", and add and
     * remove compare by string equality.
     */
    List<String> selectedMemberIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared_devlist);
        ButterKnife.bind(this);
        // Created before initViews because every row bind looks names up through it.
        contactNameResolver=new ContactHelper();
        listType = getIntent().getIntExtra("TYPE",listType);
        if(listType==1){
            // 删除分享
            devices = new ArrayList<>();
            // The list is copied and the shared holder is then cleared below, so this copy is the
            // only list the screen keeps. A later onCreate would read whatever ShareUtils holds at
            // that time.
            List<DeviceMyShareResponse.ShareDeviceInfo> shareDeviceInfoList = ShareUtils.getShareDeviceList();
            if (shareDeviceInfoList != null) {
                devices.addAll(shareDeviceInfoList);
            }
            //清空数据
            ShareUtils.setShareDeviceList(null);
            //选中的亲友
            selectedDevices = new ArrayList<>();
            shareRequestMap = new ArrayMap<>();
        }else if(listType==2){
            // 取消情景分享
            members =getIntent().getParcelableArrayListExtra("shared_members");
            sceneId=getIntent().getStringExtra("SCENEID");
            selectedMemberIds=new ArrayList<>();
        }
        initViews();
    }

    private void initViews() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(BaseContext.getString2(R.string.deleteShare));
        // One builder is reused for every delete confirmation, and onOptionsItemSelected resets
        // its positive button each time.
        deleteDialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        deleteDialogBuilder.setMessage(BaseContext.getString2(R.string.delete_commit));
        deleteDialogBuilder.setTitle("提示：");
        //展示需要删除的分享列表
        dataSource = new SelectableList<>();
        adapter = new SingleTypeAdapter.SingleTypeBuilder<>()
                .setLayoutId(R.layout.main_sharelist_item)
                .setPresenter(dataSource)
                .build(SharedListUpdateAction.create(this));

        recyclerView.addItemDecoration(new DividerDecoration.DividerBuilder(this)
                .sizeProvider(SharedListSpanSizeLookup.getInstance())
                .colorProvider(SharedListSpanIndexLookup.getInstance())
                .build());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        if(listType==1){
            dataSource.appendItems(devices);
        }else if(listType==2){
            dataSource.appendItems(members);
        }
        adapter.setItemClickListener(SharedListItemViewCallback.create(this));
    }

    /**
     * Items of any other type are left unbound.
     */
    static void bindItem(SharedOrUnSharedListActivity activity, ViewHolder holder, Object item) {
        if (item instanceof DeviceMyShareResponse.ShareDeviceInfo) {
            activity.bindDeviceItem(holder, (DeviceMyShareResponse.ShareDeviceInfo) item);
        } else if (item instanceof SceneMySharedResponse.MembersBean) {
            activity.bindMemberItem(holder, (SceneMySharedResponse.MembersBean) item);
        }
    }

    /**
     * Ignores both arguments: every position gets 10dp in pixels, which is 30 on a screen with
     * density 3.
     */
    static int spanSizeOf(int position, RecyclerView parent) {
        return DensityUtils.dp2px(BaseContext.getContext(), 10.0F);
    }

    /**
     * Ignores both arguments and returns the sceneBgColor resource as a color value for every
     * position.
     */
    static int spanIndexOf(int position, RecyclerView parent) {
        return ContextCompat.getColor(BaseContext.getContext(), R.color.sceneBgColor);
    }

    static void bindItemView(SharedOrUnSharedListActivity activity, ViewGroup parent, View view, Object item,
            Integer position) {
        if (item instanceof DeviceMyShareResponse.ShareDeviceInfo) {
            DeviceMyShareResponse.ShareDeviceInfo device = (DeviceMyShareResponse.ShareDeviceInfo) item;
            String uuid = device.uuid();
            DeviceShareRequest.InShareListBean bean;
            // One bean per device uuid is kept for the activity's lifetime, so repeated clicks on
            // a device pass the same bean instead of rebuilding it. shareRequestMap exists only in
            // device mode, which is the only mode whose list holds ShareDeviceInfo.
            if (activity.shareRequestMap.containsKey(uuid)) {
                bean = activity.shareRequestMap.get(uuid);
            } else {
                bean = ShareUtils.createInShareListBean(device);
                activity.shareRequestMap.put(uuid, bean);
            }
            AddSharePermissConfigActivity.start(view.getContext(), uuid, bean, false);
        } else if (item instanceof SceneMySharedResponse.MembersBean) {
            SceneMySharedResponse.MembersBean member = (SceneMySharedResponse.MembersBean) item;
        }
    }

    private void bindDeviceItem(ViewHolder holder, DeviceMyShareResponse.ShareDeviceInfo device) {
        String phone = device.phone();
        String name = contactNameResolver.getNameByPhone(phone);
        // Puts the contact name and an ideographic space before the phone when the phone is in the
        // contacts, otherwise shows the phone alone.
        String text = getString(R.string.share_to_people, name != null ? (name + "\u3000" + phone) : phone);
        holder.setText(R.id.phoneTV, text);
        // Visibility follows editMode on every bind, which is why toggling edit mode rebinds the
        // whole list.
        if (editMode) {
            holder.setVisible(R.id.checkBox, true);
        } else {
            holder.setVisible(R.id.checkBox, false);
        }
        // The listener is replaced on each bind so that a recycled row reports the device it now
        // shows.
        holder.setOnCheckedChange(R.id.checkBox, SharedDeviceCheckListener.create(this, device));
    }

    static void onDeviceCheckChanged(SharedOrUnSharedListActivity activity, DeviceMyShareResponse.ShareDeviceInfo device,
            CompoundButton button, boolean checked) {
        if (checked) {
            activity.selectedDevices.add(device);
        } else {
            activity.selectedDevices.remove(device);
        }
    }

    private void bindMemberItem(ViewHolder holder, SceneMySharedResponse.MembersBean member) {
        String phone = member.loginname;
        String name = contactNameResolver.getNameByPhone(phone);
        String text = getString(R.string.share_to_people, name != null ? (name + "\u3000" + phone) : phone);
        holder.setText(R.id.phoneTV, text);
        if (editMode) {
            holder.setVisible(R.id.checkBox, true);
        } else {
            holder.setVisible(R.id.checkBox, false);
        }
        holder.setOnCheckedChange(R.id.checkBox, SharedSceneCheckListener.create(this, member));
    }

    static void onSceneCheckChanged(SharedOrUnSharedListActivity activity, SceneMySharedResponse.MembersBean member,
            CompoundButton button, boolean checked) {
        if (checked) {
            activity.selectedMemberIds.add("" + member.id);
        } else {
            activity.selectedMemberIds.remove("" + member.id);
        }
    }

    private void deleteSelectedDevices(Action0 onDelete) {
        // Nothing is sent when there are no device rows. The request carries only the first row's
        // device id, while the phones come from all selected rows.
        if (CollectionUtils.isEmpty(devices)) return;
        String deviceId = devices.get(0).deviceId();
        // Phones are de-duplicated through a HashSet, so two selected rows with one phone send it
        // once, and the order is not kept.
        Set<String> hashSet = new HashSet<>();
        for (DeviceMyShareResponse.ShareDeviceInfo device : selectedDevices) {
            hashSet.add(device.phone());
        }
        List<String> phones = new ArrayList<>(hashSet);
        DeviceUnShareRequest request = new DeviceUnShareRequest();
        request.setDeviceid(deviceId);
        request.setPhonelist(phones);
        // An empty selection shows the choose hint instead of sending a request, and the progress
        // dialog is not shown.
        if(phones.size()>0){
            progressDialog.show();
            // The network work runs on the io scheduler and the results arrive on the main thread,
            // where onDeleteResponse or onLoadError dismisses the progress dialog.
            getDeviceManager().getDeviceSceneService().deleteDeviceShare(getApp().getToken(), request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SharedListLoadAction.create(this, onDelete), SharedListErrorAction.create(this));
        }else {
            showToastImmediately(getString(R.string.add_share_choose_hint));
        }

    }

    static void onDeleteResponse(SharedOrUnSharedListActivity activity, Action0 onDelete, BaseResponse response) {
        // Dismissed before the code is checked, so the dialog closes on any response.
        activity.progressDialog.dismiss();
        String code = response.code;
        // code 0004 counts as a successful delete as well
        if (!response.isSuccess() && !TextUtils.equals(code, "0004")) {
            // The server's msg is shown as is.
            activity.showToastImmediately(response.msg);
        } else {
            activity.showToastImmediately("分享删除成功!");
            if (onDelete != null) {
                onDelete.call();
            }
        }
    }

    static void onLoadError(SharedOrUnSharedListActivity activity, Throwable throwable) {
        // An error only dismisses the dialog and prints the trace; the list and the selection stay
        // as they were.
        activity.progressDialog.dismiss();
        throwable.printStackTrace();
    }

    private android.support.v7.app.AlertDialog.Builder deleteDialogBuilder;
    private ArrayMap<String,DeviceShareRequest.InShareListBean> shareRequestMap;
    private ContactHelper contactNameResolver;

    /**
     * 删除情景分享中亲友
     */
    private void deleteSceneMembers(String sceneId, List<String> customerIds, Action0 onDelete){
        // Unlike the device delete, no progress dialog is shown, and failures are only printed.
        DeleteMySharedSceneRequest deleteRequest=new DeleteMySharedSceneRequest();
        deleteRequest.sceneId=sceneId;
        deleteRequest.customerIds=customerIds;
        getDeviceManager().getDeviceSceneService().deleteMySharedScene(getApp().getToken(),deleteRequest)
                .compose(RxTasks.ioToMainTransformer())
                .subscribe(SharedListSuccessAction.create(onDelete),SharedListErrorPrinter.getInstance());
    }

    /**
     * Only a success response runs onDelete. A failure response is dropped without a message, and
     * code 0004 is not treated as success here.
     */
    static void onActionSuccess(Action0 onDelete, BaseResponse response) {
        if (response.isSuccess() && onDelete != null) {
            onDelete.call();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Order 101 against 100 places the delete item before edit. Show-as-action 1 puts each
        // item in the app bar when there is room.
        MenuItem item=menu.add(Menu.FIRST,1,101,"编辑");
        item.setIcon(R.drawable.share_edit);
        android.support.v4.view.MenuItemCompat.setShowAsAction(item,1);
        MenuItem item2=menu.add(Menu.FIRST,2,100,"删除");
        android.support.v4.view.MenuItemCompat.setShowAsAction(item2,1);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id==1){
            //编辑
            editMode = !editMode ? true : false;
            recyclerView.getAdapter().notifyDataSetChanged();
            return true;
        }else if(id==2){
            //删除
            if(listType==1){
                deleteDialogBuilder.setPositiveButton("确定", SharedListConfirmListener.create(this));
                deleteDialogBuilder.show();
            }else {
                if(CollectionUtils.isEmpty(selectedMemberIds)){
                    showToastImmediately(getString(R.string.add_share_choose_hint));
                    return false;
                }else {
                    deleteDialogBuilder.setPositiveButton("确定", SharedListCancelListener.create(this));
                    deleteDialogBuilder.show();
                }

            }
        }
        // The delete branches fall through to the superclass result.
        return super.onOptionsItemSelected(item);
    }

    static void onConfirmDeleteDevices(SharedOrUnSharedListActivity activity, DialogInterface dialog, int which) {
        activity.deleteSelectedDevices(SharedDevicesDeletedAction.create(activity));
    }

    static void onDevicesDeleted(SharedOrUnSharedListActivity activity) {
        // Removes the deleted devices from the items of that class in dataSource, then clears the
        // selection.
        List items = activity.dataSource.getItemsOfClass(DeviceMyShareResponse.ShareDeviceInfo.class);
        for (DeviceMyShareResponse.ShareDeviceInfo device : activity.selectedDevices) {
            items.remove(device);
        }
        activity.selectedDevices.clear();
        activity.editMode = false;
        activity.adapter.notifyDataSetChanged();
        // Posted before finish so that other screens can reload their share lists.
        AppEventBus.post(new DeviceShareRefreshEvent());
        activity.finish();
    }

    static void onConfirmDeleteMembers(SharedOrUnSharedListActivity activity, DialogInterface dialog, int which) {
        activity.deleteSceneMembers(activity.sceneId, activity.selectedMemberIds,
                SharedMembersDeletedAction.create(activity));
    }

    static void onMembersDeleted(SharedOrUnSharedListActivity activity) {
        for (String memberId : activity.selectedMemberIds) {
            // Each selected id removes the rows whose member id matches it through
            // MemberIdMatcher.
            activity.dataSource.removeMatching(MemberIdMatcher.create(memberId), memberId);
        }
        activity.editMode = false;
        activity.selectedMemberIds.clear();
        activity.showToastImmediately(BaseContext.getString2(R.string.delete_success));
        AppEventBus.post(new DeviceShareRefreshEvent());
        activity.finish();
    }

    static Boolean matchesMemberId(String memberId, Object item, String key) {
        // Casts without checking, so it relies on the list holding only MembersBean items, as it
        // does in scene mode. Ids compare as strings, so 42 matches "42".
        return TextUtils.equals("" + ((SceneMySharedResponse.MembersBean) item).id, memberId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This map is null in scene mode, so it is only cleared when device mode created it.
        if(shareRequestMap!=null){
            shareRequestMap.clear();
            shareRequestMap=null;
        }
    }
}
