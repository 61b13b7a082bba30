/*
 * Hosts one learning template fragment for an infrared remote and collects its learned keys for
 * saving. onCreate reads the launch extras written by fillStudyIntent, finds the device by feeId,
 * builds an IrTemplatePresenter bound to the destroy event and picks a template by index. The
 * fragment transaction is then handed to ShowDialogAction after 50 ms on the main thread. Saving,
 * from either the save menu item or an IrDataSaveEvent on the bus, posts a
 * ReceiveIrkeyDataMapEvent with the learned keys and scene ids, then finishes the activity.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.event.IrDataSaveEvent;
import com.brirebex.smarthome.base.event.ReceiveIrkeyDataMapEvent;
import com.brirebex.smarthome.base.util.ActivityNavigator;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevListState;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.IrControlBaseFragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.IrKeyData;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template.IrLearnTemplate;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template.IrLearnView;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template.IrTemplatePresenter;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template.Template1Fragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template.Template2Fragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template.Template2Fragment2;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template.TemplateFragment;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 红外遥控(学习)
 */
public class IrDeviceStudyActivity extends BaseActivity {

    public static void start(Activity activity, String deviceUuid, int templateIndex) {
        // Defaults are no virtual id, feeId -1 (so onCreate falls back to
        // IrcDevListState.sortRevision), not edit mode, not from a scene and no intent changes.
        start(activity, deviceUuid, templateIndex, null, -1, false, false, null);
    }

    public static void start(Activity activity,
                             String deviceUuid,
                             int templateIndex,
                             String virtualId,
                             long feeId,
                             boolean isEditMode,
                             boolean addScending,
                             Action1<Intent> modifyIntent) {
        new ActivityNavigator().setActivity(activity)
                .setTargetClass(IrDeviceStudyActivity.class)
                .launch(StudyStartAction.of(templateIndex, isEditMode, virtualId, deviceUuid, feeId, addScending, modifyIntent));
    }

    @Override
    public String getUuid() {
        // An empty uuid is reported as null.
        return TextUtils.isEmpty(deviceUuidExtra) ? null : deviceUuidExtra;
    }

    /**
     * 是否为编辑模式(遥控修改)
     */
    boolean editMode = false;

    /**
     * deviceUuidExtra comes from the launch intent and here feeds only getUuid. deviceUuid and
     * deviceId below are read from the device info found by feeId.
     */
    String deviceUuidExtra;
    String virtualId;

    boolean addToScene;
    long feeId;

    String deviceUuid;
    String deviceId;

    int templateIndex;

    IrTemplatePresenter templatePresenter;
    String sceneName;

    @BindView(R.id.fabAddAb)
    FloatingActionButton fab;

    /**
     * Stays null when templateIndex is outside 0 to 3. postSaveEvent may later replace it with the
     * fragment's template.
     */
    BaseFragment templateFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_device_ir_study);

        deviceUuidExtra = getIntent().getStringExtra("uuid");
        // Each missing extra keeps the field's current value as its default.
        templateIndex = getIntent().getIntExtra("TEMPLATE_INDEX", templateIndex);
        editMode = getIntent().getBooleanExtra("EDIT", editMode);
        virtualId = getIntent().getStringExtra("VIRTUAL_ID");
        addToScene = getIntent().getBooleanExtra("isaddscene", addToScene);
        long _feeId = getIntent().getLongExtra("feeid", -1);
        // An intent without "feeid" yields -1, so the shared sortRevision value is used instead.
        feeId = _feeId == -1 ? IrcDevListState.sortRevision : _feeId;
        DeviceUUIDInfo deviceUUIDInfo = getCvaManager().getDeviceInfo(feeId);
        // With no device for this id, the activity closes before any fragment or bus registration
        // is set up.
        if (deviceUUIDInfo == null) {
            finish();
            return;
        }
        deviceUuid = deviceUUIDInfo.deviceInfo.uuid();
        deviceId = deviceUUIDInfo.deviceInfo.deviceId();

        // Ties the presenter's subscriptions to this activity's destroy event.
        templatePresenter = new IrTemplatePresenter(this) {
            @Override
            public <T> LifecycleTransformer<T> bindUntilDestroy2() {
                return IrDeviceStudyActivity.this.bindUntilEvent(ActivityEvent.DESTROY);
            }
        }.init(feeId, deviceUuid, deviceId);
        templatePresenter.virtualDeviceId = virtualId;
        templateFragment = null;

        // Indexes 0 to 3 each pick a template. Any other index leaves no fragment, and the
        // transaction stays empty.
        switch (templateIndex) {
            case 0:
                templateFragment = Template1Fragment.newInstance();
                break;
            case 1:
                templateFragment = Template2Fragment.newInstance();
                break;
            case 2:
                templateFragment = Template2Fragment2.newInstance();
                break;
            case 3:
                templateFragment = TemplateFragment.newInstance();
                break;

        }
        // Each of the four fragments is cast to IrLearnView, so each must implement it; editMode
        // is passed as the linked flag.
        if (templateFragment != null) {
            ((IrLearnView) templateFragment).setPresenter(templatePresenter);
            ((IrLearnView) templateFragment).setDeviceLinked(editMode);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (templateFragment != null) {
            ft.replace(R.id.contentFrameLayout, templateFragment);
        }
        // Passes the transaction on after 50 ms on the main thread, and drops it if the activity
        // is destroyed first.
        Observable.just(null)
                .delay(50, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Object>bindUntilDestroy2())
                .subscribe(ShowDialogAction.of(this, ft), Throwable::printStackTrace);

        String vrname = getIntent().getStringExtra("vrname");
        // Also used as the current name when the rename dialog opens.
        sceneName = vrname;
        if (!TextUtils.isEmpty(vrname)) {
            setTitle(vrname);
        }

        // Registers on the bus only after setup has succeeded; onDestroy unregisters.
        RxBusHelper.register2(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ir_key_save, menu);

        if (editMode) {   //编辑模式，显示重命名
            // Items are only ever made visible here; none is hidden.
            menu.findItem(R.id.menuRename).setVisible(true);
        }

        if (!editMode && addToScene) {// 不是编辑模式并且是从场景进入
            menu.findItem(R.id.menuSave).setVisible(true);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menuRename:
                if (templatePresenter != null) {
                    templatePresenter.showRenameDialog(virtualId, sceneName,
                            StudyStringAction.of(this));
                }
                break;
            case R.id.menuSave:
                postSaveEvent();
                break;
        }

        // Returns the superclass result even for the items handled above.
        return super.onOptionsItemSelected(item);
    }

    private void postSaveEvent() {
        // Stays null unless the fragment is an IrLearnView.
        android.support.v4.util.ArrayMap<Integer, IrKeyData> learned = null;
        if (templateFragment instanceof IrLearnView) {
            learned = ((IrLearnView) templateFragment).getTemplate().learnedKeys;
        }

        // When no keys have been learned, this does nothing and the activity stays open.
        if (!CollectionUtils.isMapEmpty(learned)) {
            ReceiveIrkeyDataMapEvent event = new ReceiveIrkeyDataMapEvent(virtualId, learned);
            String sceneId = null, sceneTaskId = null, irDataName = null;
            if (templateFragment instanceof IrLearnView) {
                // Replaces the field with the template object, so later reads of templateFragment
                // see the template rather than the fragment.
                templateFragment = ((IrLearnView) templateFragment).getTemplate();
            }
            if (templateFragment instanceof IrLearnTemplate) {
                sceneId = ((IrLearnTemplate) templateFragment).sceneId;
                sceneTaskId = ((IrLearnTemplate) templateFragment).sceneTaskId;
                irDataName = ((IrLearnTemplate) templateFragment).sceneActionDialog.getName();
            } else if (templateFragment instanceof IrControlBaseFragment) {
                sceneId = ((IrControlBaseFragment) templateFragment).sceneId;
                sceneTaskId = ((IrControlBaseFragment) templateFragment).sceneTaskId;
                irDataName = ((IrControlBaseFragment) templateFragment).sceneAction.getName();
            }

            event.sceneId = sceneId;
            event.sceneTaskId = sceneTaskId;
            //从场景添加时，确保有taskId
            if (addToScene && TextUtils.isEmpty(event.sceneTaskId)) {
                // Builds an id such as "addTaskId" followed by the current time in milliseconds.
                event.sceneTaskId = "addTaskId" + System.currentTimeMillis();
            }

            // An empty name leaves the event's own irDataName unchanged.
            if (!TextUtils.isEmpty(irDataName)) {
                event.irDataName = irDataName;
            }

            // The event is posted before the activity finishes.
            RxBusHelper.post2(event);
            finish();
        }
    }

    @Subscribe
    public void onEvent(IrDataSaveEvent event) {
        // Save requests from the bus take the same path as the save menu item.
        if (event != null) {
            postSaveEvent();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the bus before the base class tears down.
        RxBusHelper.unregister2(this);
        super.onDestroy();
    }

    static void fillStudyIntent(int templateIndex, boolean isEditMode, String virtualId, String deviceUuid, long feeId,
                                boolean addScending, Action1<Intent> modifyIntent, Intent intent) {
        // These keys must match the ones onCreate reads.
        intent.putExtra("TEMPLATE_INDEX", templateIndex);
        intent.putExtra("EDIT", isEditMode);
        intent.putExtra("VIRTUAL_ID", virtualId);
        intent.putExtra("uuid", deviceUuid);
        // A feeId of -1 is left out, so onCreate reads its -1 default and falls back.
        if (feeId != -1L) {
            intent.putExtra("feeid", feeId);
        }
        intent.putExtra("isaddscene", addScending);
        if (modifyIntent != null) {
            // Runs last, so the callback can override any extra set above.
            modifyIntent.call(intent);
        }
    }

    /**
     * The renamed remote's name becomes the title 500 ms later.
     */
    static void onStudyStringResult(IrDeviceStudyActivity activity, String name) {
        // The title is set on the main thread after 500 ms.
        RxTasks.runDelayedOnMain(500L, SetTitleAction.of(activity, name));
    }

    /**
     * Shows the template fragment; outside edit mode the new remote is then named.
     */
    static void onShowDialogEvent(IrDeviceStudyActivity activity, FragmentTransaction transaction, Object ignored) {
        // templatePresenter is assigned in onCreate before the transaction is scheduled, so it is
        // set by this point.
        transaction.commit();
        if (!activity.editMode) {
            activity.templatePresenter.showAddDialog(activity.templateIndex);
        }
    }
}
