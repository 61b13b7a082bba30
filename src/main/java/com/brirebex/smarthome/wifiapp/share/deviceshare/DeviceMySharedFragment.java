/*
 * Lists the devices the user has shared, loaded from the server with getMyShare, one row per
 * device showing up to three recipients. A recipient's phone gets a contact name when
 * ContactHelper resolves one, and the list is redrawn when the contacts observable emits. A tap
 * hands the row's recipients to ShareUtils and opens SharedOrUnSharedListActivity. Pull-to-refresh
 * opens AddShareActivity, while a DeviceShareRefreshEvent clears the list and reloads it after a
 * delay. onCreate must run before rows are bound, because it creates the inflater and contact
 * helper that createPhoneView uses.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.DeviceMyShareResponse;
import com.brirebex.smarthome.base.event.DeviceShareRefreshEvent;
import com.brirebex.smarthome.base.helper.ContactHelper;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.share.BaseSharedFragment;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的已分享列表
 */
public class DeviceMySharedFragment extends BaseSharedFragment<DeviceMyShareResponse.ShareItem> {

    DeviceSceneService deviceApi;
    RxApiService shareApi;
    AppApplication app;
    /**
     * Created from the host activity in onCreate and reused for every recipient line.
     */
    LayoutInflater inflater;

    private ContactHelper contactNameResolver;

    public static DeviceMySharedFragment newInstance(String sectionTitle) {
        DeviceMySharedFragment fragment = new DeviceMySharedFragment();
        Bundle args = new Bundle();
        args.putString("title", sectionTitle);
        fragment.setArguments(args);
        fragment.setHasOptionsMenu(true);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = AppApplication.getInstance();
        // shareApi is set once here from the application's component and used by setupAdapter.
        shareApi = app.getAppComponent().getRxApiService();
        deviceApi = app.getAppComponent().getDeviceSceneService();

        contactNameResolver = new ContactHelper();
        inflater = LayoutInflater.from(getActivity());

        RxBusHelper.register2(this);

        // 联系人加载完成后刷新列表，以显示联系人姓名
        contactNameResolver.getContactsObservable()
                .compose(bindUntilDestroy2())
                .compose(RxTasks.ioToMainTransformer())
                .subscribe(loaded -> {
                    // Skips the redraw while the list is in layout, since RecyclerView can throw
                    // on notify calls then. Names that arrive at that moment appear on the next
                    // bind.
                    if (!recyclerView.isInLayout()) {
                        recyclerAdapter.notifyDataSetChanged();
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    protected String getEmptyText() {
        return BaseContext.getString(R.string.user_not_share_device);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        AddShareActivity.start(getActivity());
        showShortToast(getString(R.string.please_share_device));
    }

    @Override
    public void bindItem(ViewHolder holder, DeviceMyShareResponse.ShareItem itemData) {
        //mainDevice一台，每台可以分享给多个人
        //subdeviceList不为空，表示被分享给人的数据
        DeviceMyShareResponse.ShareDeviceInfo mainDevice = itemData.mainDevice;
        List<DeviceMyShareResponse.ShareDeviceInfo> subdeviceList = itemData.subDeviceList;

        holder.setText(R.id.devicenameTV, mainDevice.deviceName());
        DeviceUUIDInfo deviceUUIDInfo = mainDevice.newDeviceUUIDInfo();

        if (deviceUUIDInfo != null &&
                deviceUUIDInfo.uuidaInfo != null &&
                deviceUUIDInfo.uuidaInfo.uuida != null) {
            int iconresId = deviceUUIDInfo.uuidaInfo.uuida.colorDrawableResId;
            if (iconresId > 0) {
                holder.setImageRes(R.id.iconIV, iconresId);
            }
        }


        // A share with no recipients clears sharePeopleLL and hides viewMoreImgIv.
        if (!CollectionUtils.isEmpty(subdeviceList)) {
            LinearLayout container = (LinearLayout) holder.findView(R.id.sharePeopleLL);

            // Caps the lines at three. With 5 recipients, 3 are added and viewMoreImgIv is shown;
            // with exactly 3, all are added and it stays hidden.
            final int MAX_SIZE = 3;
            final int sz = subdeviceList.size();
            int addSize = sz >= MAX_SIZE ? MAX_SIZE : sz;
            // Rows are reused, so old recipient lines must go before new ones are added, or a
            // reused row would show the previous device's recipients.
            container.removeAllViews();

            for (int i = 0; i < addSize; ++i) {
                View itemView = createPhoneView(subdeviceList, i);
                container.addView(itemView);
            }

            holder.setVisible(R.id.viewMoreImgIv, sz > MAX_SIZE);
        } else {
            ((LinearLayout) holder.findView(R.id.sharePeopleLL)).removeAllViews();
            holder.setVisible(R.id.viewMoreImgIv, false);
        }
    }

    private View createPhoneView(List<DeviceMyShareResponse.ShareDeviceInfo> dataList, int position) {
        // Inflated with no parent, so the layout params are set here to fill the width.
        View view = inflater.inflate(R.layout.main_share_item_send_name, null, false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);

        String phone = dataList.get(position).phone();
        String name = contactNameResolver.getNameByPhone(phone);
        // An unresolved phone is shown alone; a resolved one is shown as the name, a full-width
        // space, then the phone.
        String nameAndPhone = name != null ? (name + "　" + phone) : (phone);
        String content = getString(R.string.share_to_people, nameAndPhone);

        TextView textView = (TextView) view.findViewById(R.id.phoneTV);
        textView.setText(content);

        return view;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, DeviceMyShareResponse.ShareItem item, Integer position) {
        List<DeviceMyShareResponse.ShareDeviceInfo> itemList = item.subDeviceList;
        // Recipients travel through ShareUtils rather than the Intent, so they must be set before
        // start.
        ShareUtils.setShareDeviceList(itemList);
        SharedOrUnSharedListActivity.start(getActivity());
    }

    @Subscribe
    public void onEvent(DeviceShareRefreshEvent event) {
        if (event != null) {
            // Empties the list at once and reloads 500 ms later. Clearing first matters because
            // setupAdapter appends, and the old rows would otherwise be doubled.
            adapter.clearItems();
            recyclerAdapter.notifyDataSetChanged();
            RxTasks.runDelayed(500L, this::setupAdapter);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupAdapter();
    }

    final void setupAdapter() {
        shareApi.getMyShare(app.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A failed response leaves the list unchanged, and errors are only printed.
                    if (response.isSuccess()) {
                        List<DeviceMyShareResponse.ShareItem> resultlist = response.resultlist;
                        // An empty or missing result clears the rows already shown.
                        if (CollectionUtils.isEmpty(resultlist)) {
                            adapter.clearItems();
                            recyclerAdapter.notifyDataSetChanged();
                        } else {
                            adapter.appendItems(resultlist);
                        }
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void onDestroy() {
        RxBusHelper.unregister2(this);
        super.onDestroy();
    }
}
