/*
 * Shows an infrared remote control for one device type and saves, renames or returns its key
 * settings. onCreate reads the launch extras under the same keys that putLaunchExtras writes, then
 * picks a control fragment by irType. It also queries the stored code data for irType and cmdIndex
 * from IrDatabase and maps each row into an IrBaseCmd through mapCursor. A remote opened for
 * editing without a virtual id is offered for saving under a name, and the static currentDevice
 * together with isEdit decides whether back asks again. In scene mode the menu posts the
 * fragment's key states on the bus and closes; otherwise it renames an existing remote through the
 * device API.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.VirtualDeviceInfo;
import com.brirebex.smarthome.base.entity.http.AddVirtualDevRequest;
import com.brirebex.smarthome.base.entity.http.AddVirtualDevResponse;
import com.brirebex.smarthome.base.event.ActivityFinishEvent;
import com.brirebex.smarthome.base.event.IrDataSaveEvent;
import com.brirebex.smarthome.base.event.IrDeviceEntityEvent;
import com.brirebex.smarthome.base.event.IrDeviceRenameEvent;
import com.brirebex.smarthome.base.event.ReceiveIrkeyDataMapEvent;
import com.brirebex.smarthome.base.event.SaveIrVirDeviceSuccessEvent;
import com.brirebex.smarthome.base.util.ActivityNavigator;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.DeviceOperations;
import com.brirebex.smarthome.wifiapp.device.ircdevice.db.IrDatabase;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.AirIrDeviceControlFragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.IrCodeConverter;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.IrControlBaseFragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.IrKeyData;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.ProjectorIrFragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.StbIrFragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.TvIrControlFragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template.InputDialogHelper;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseCmd;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrDeviceEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class IrcDevControlActivity extends BaseActivity {

    /**
     * Plain session: edit and add-scene are both false, so back never prompts and the rename menu
     * is shown.
     */
    public static void start(Activity sourceActivity, String uuid, long scpDevId, int irType, int cmdIndex, Action1<Intent> resultAction) {
        startWithOptions(sourceActivity, uuid, scpDevId, irType, cmdIndex, false, false, resultAction);
    }

    /**
     * 为添加场景进入编辑手控器
     */
    public static void startForAddScene(Activity sourceActivity, String uuid, long feedId, int irType, int cmdIndex, Action1<Intent> resultAction) {
        // Only isAddScene is true, so onCreateOptionsMenu inflates the save menu and saving posts
        // the key states instead of renaming.
        startWithOptions(sourceActivity, uuid, feedId, irType, cmdIndex, false, true, resultAction);
    }

    /**
     * The launch extras are built by IrcDevControlResultAction; note that its argument order
     * (irType, uuid, cmdIndex, scpDevId, ...) differs from this method's.
     */
    public static void startWithOptions(Activity sourceActivity, String uuid, long scpDevId, int irType, int cmdIndex, boolean edit, boolean isAddScene, Action1<Intent> resultAction) {
        new ActivityNavigator().setActivity(sourceActivity).setTargetClass(IrcDevControlActivity.class)
                .launch(IrcDevControlResultAction.of(irType, uuid, cmdIndex, scpDevId, edit, isAddScene, resultAction));
    }

    /**
     * Static, so it outlives this activity and is shared by every instance. When it is non-null
     * and isEdit is set, back asks to save; showMessage sets its name and posts it.
     * SaveIrVirDeviceSuccessEvent resets it to null.
     */
    public static IrDeviceEntity currentDevice;

    String uuid;
    int irType;
    int cmdIndex;
    long feedId;
    /**
     * Filled by runIrCmd from the database row and forwarded to the fragment together with
     * cmdIndex.
     */
    String cmdData;
    /**
     * Empty means the remote has not been saved yet, which triggers the save prompt on open;
     * onDialogInput uses it to find this remote among the virtual devices.
     */
    String virtualId;
    boolean isEdit;
    String virtualName;

    @Override
    public String getUuid() {
        // An empty uuid is normalised to null, so callers see either null or a non-empty value.
        return TextUtils.isEmpty(uuid) ? null : uuid;
    }

    /**
     * Chosen by irType in onCreate; stays null for any type outside 1 to 5.
     */
    IrControlBaseFragment controlFragment;

    InputDialogHelper studyDialog;
    IrCodeConverter keyDataHelper;

    /**
     * Holds the delayed showing of the save dialog; back press cancels it so the dialog cannot
     * appear while leaving.
     */
    Subscription delaySubscription;
    Subscription querySubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_irc_dev_ctl);
        final Intent intent = getIntent();
        uuid = intent.getStringExtra("uuid");
        // Each default is the field's current value (0 or false), so a missing extra leaves it
        // unchanged; the keys match putLaunchExtras.
        irType = intent.getIntExtra("irtype", irType);
        cmdIndex = intent.getIntExtra("cmdindex", cmdIndex);
        feedId = intent.getLongExtra("feedId", feedId);
        isEdit = intent.getBooleanExtra("isedit", isEdit);
        isAddScene = intent.getBooleanExtra("isaddscene", isAddScene);
        // Neither VIRTUAL_ID nor vrname is written by putLaunchExtras, so both stay null unless
        // the launching code adds them.
        virtualId = intent.getStringExtra("VIRTUAL_ID");
        virtualName = intent.getStringExtra("vrname");

        controlFragment = null;
        // Type 1 gets the TV fragment, 2 the air fragment, 3 and 4 share StbIrFragment, and 5 gets
        // the projector fragment.
        switch (irType) {
            case 1:
                controlFragment = new TvIrControlFragment();
                break;
            case 2:
                controlFragment = new AirIrDeviceControlFragment();
                break;
            case 3:
            case 4:
                controlFragment = new StbIrFragment();
                break;
            case 5:
                controlFragment = new ProjectorIrFragment();
                break;
            default:
                break;
        }

        // The arguments are attached before the fragment is added, so it sees feedId and both
        // flags from its first lifecycle call.
        IrControlBaseFragment.putArguments(controlFragment, feedId, isEdit, isAddScene);

        if (controlFragment != null) {
            android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content, controlFragment);
            transaction.commit();
        }

        studyDialog = new InputDialogHelper(this);
        keyDataHelper = new IrCodeConverter();
        renameHelper = new DeviceOperations(this);

        // The query filters on device type and code index passed as strings; for example, irType 2
        // and cmdIndex 7 give the arguments "2" and "7". mapToOne turns the single cmddata row
        // into an IrBaseCmd, and errors are only printed.
        querySubscription = IrDatabase.database().createQuery(IrBaseCmd.tableName(), "select cmddata from irbasecmd where devtype = ? and cmdindex = ?", irType + "", cmdIndex + "")
                .mapToOne(cursor -> mapCursor(this, cursor))
                .subscribe(IrBaseCmdAction.create(this), Throwable::printStackTrace);

        // Editing a remote without a virtual id prepares the naming dialog with its save buttons.
        // The dialog is handed to IrStudyTemplateAction 250 ms later on the main thread, and a
        // back press inside that window cancels it.
        if (isEdit && TextUtils.isEmpty(virtualId)) {
            studyDialog.setButtonTexts("保存", "暂不保存");
            studyDialog.showDialog(BaseContext.getString2(R.string.ir_match_save_title), BaseContext.getString2(R.string.ir_match_save), CharSequenceAction.create(this));
            delaySubscription = Observable.just(studyDialog)
                    .delay(250, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(IrStudyTemplateAction.getInstance(), Throwable::printStackTrace);
        }

        if (!TextUtils.isEmpty(virtualName)) {
            setTitle(virtualName);
        }
        // Registration comes last, so bus events arrive only after every field above is set up.
        RxBusHelper.register2(this);
    }

    @Subscribe
    public void onEvent(SaveIrVirDeviceSuccessEvent event) {
        currentDevice = null;
        isEdit = false;
    }

    /**
     * Set by back press. showMessage finishes the screen only when it is true, so naming from the
     * startup prompt keeps the remote open.
     */
    boolean exitRequested = false;

    @Override
    public void onBackPressed() {
        RxTasks.unsubscribeQuietly(delaySubscription);

        exitRequested = true;
        // The prompt appears only while editing an unsaved currentDevice; otherwise back behaves
        // normally.
        if (currentDevice != null && isEdit) {
            studyDialog.setButtonTexts("保存", "取消");
            showToastImmediately(getString(R.string.ir_match_save_msg));
            studyDialog.setCancelAction(DialogShowAction.create(this));
            studyDialog.setVisible(true);
        } else {
            super.onBackPressed();
        }
    }

    boolean isAddScene = false;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Add-scene mode shows menu_ir_key_save; every other mode shows menu_ir_key_opr with its
        // rename item.
        if (isAddScene) {
            getMenuInflater().inflate(R.menu.menu_ir_key_save, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_ir_key_opr, menu);
        }
        return true;
    }

    private DeviceOperations renameHelper;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuRename:
                renameHelper.showRenameDialog(DialogInputAction.create(this));
                break;
            case R.id.menuSave://保存,返回
                saveKeyStates();
                break;
        }
        // Both handled items still fall through to super, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requires controlFragment to be non-null. With an empty key map, nothing is posted and the
     * screen stays open; otherwise it posts ReceiveIrkeyDataMapEvent with the scene ids and
     * finishes.
     */
    public void saveKeyStates() {
        android.support.v4.util.ArrayMap<Integer, IrKeyData> keyStates = controlFragment.keyStates;
        String irDataName = controlFragment.sceneAction.getName();
        if (!CollectionUtils.isMapEmpty(keyStates)) {
            ReceiveIrkeyDataMapEvent event = new ReceiveIrkeyDataMapEvent(virtualId, keyStates);
            event.irDataName = irDataName;
            event.sceneId = controlFragment.sceneId;
            event.sceneTaskId = controlFragment.sceneTaskId;
            // A scene task that is not yet stored gets a synthetic id of "addTaskId" followed by
            // the current milliseconds, so the receiver always has a non-empty id.
            if (isAddScene && TextUtils.isEmpty(event.sceneTaskId)) {
                event.sceneTaskId = "addTaskId" + System.currentTimeMillis();
            }
            RxBusHelper.post2(event);
            finish();
        }
    }

    @Subscribe
    public void onEvent(IrDataSaveEvent event) {
        if (event != null) {
            saveKeyStates();
        }
    }

    @Override
    protected void onDestroy() {
        RxBusHelper.unregister2(this);
        // Stops the live code query; bus registration is removed just before it.
        RxTasks.unsubscribeQuietly(querySubscription);
        super.onDestroy();
    }

    /**
     * Writes the keys that onCreate reads, then lets resultAction add to or adjust the intent.
     */
    static void putLaunchExtras(int irType, String uuid, int cmdIndex, long feedId, boolean edit, boolean isAddScene,
                            Action1<Intent> resultAction, Intent intent) {
        intent.putExtra("irtype", irType);
        intent.putExtra("uuid", uuid);
        intent.putExtra("cmdindex", cmdIndex);
        intent.putExtra("feedId", feedId);
        intent.putExtra("isedit", edit);
        intent.putExtra("isaddscene", isAddScene);
        if (resultAction != null) {
            resultAction.call(intent);
        }
    }

    /**
     * The query already filtered on cmdIndex and irType, so both are taken from the activity and
     * only cmddata is read from the row.
     */
    static IrBaseCmd mapCursor(IrcDevControlActivity activity, Cursor cursor) {
        String data = IrDatabase.getString(cursor, "cmddata");
        return new IrBaseCmd(activity.cmdIndex, data, activity.irType);
    }

    /**
     * The code set read from the database goes to the remote fragment.
     */
    static void runIrCmd(IrcDevControlActivity activity, IrBaseCmd cmd) {
        // Both values are stored even when no fragment exists, so a fragment type without a match
        // just keeps the latest code data.
        activity.cmdIndex = cmd.cmdIndex;
        activity.cmdData = cmd.cmdData;
        if (activity.controlFragment != null) {
            activity.controlFragment.setRemoteInfo(activity.cmdIndex, activity.cmdData);
        }
    }

    /**
     * The name entered for a newly matched remote: a taken name shows an error, any other saves
     * the remote under it.
     */
    static void showMessage(IrcDevControlActivity activity, CharSequence sequence) {
        // A name taken according to IrcDevPresenter keeps the dialog open with an error. If
        // currentDevice is null, the dialog only closes.
        if (IrcDevPresenter.isNameExists(sequence.toString())) {
            activity.studyDialog.setError(BaseContext.getString2(R.string.irtual_devicename_is_exists));
        } else {
            activity.studyDialog.setVisible(false);
            if (currentDevice != null) {
                currentDevice.devName = sequence.toString();
                IrDeviceEntityEvent event = new IrDeviceEntityEvent(currentDevice, false);
                event.fromClazz = IrcDevControlActivity.class;
                RxBusHelper.post2(event);
                // The tag rxbus_irdev is the one SelectBrandActivity subscribes to, so the brand
                // picker finishes once the remote is saved.
                RxBusHelper.postWithTag("rxbus_irdev", new ActivityFinishEvent());
                if (activity.exitRequested) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Shows the save dialog, whose cancel only closes it.
     */
    static void onInputDialogReady(InputDialogHelper helper) {
        helper.setCancelAction(DismissDialogAction.getInstance());
        helper.setVisible(true);
    }

    /**
     * Tolerates a null dialog.
     */
    static void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Cancel on the save dialog offered at exit closes the dialog and the screen.
     */
    static void onDialogShown(IrcDevControlActivity activity, Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        activity.finish();
    }

    /**
     * Exact, case-sensitive comparison of the stored name with the entered text.
     */
    static Boolean hasName(CharSequence name, VirtualDeviceInfo device) {
        return TextUtils.equals(device.name, name.toString());
    }

    /**
     * Matches by id against virtualId; TextUtils.equals treats two nulls as equal.
     */
    static Boolean isThisDevice(IrcDevControlActivity activity, VirtualDeviceInfo device) {
        return TextUtils.equals(device.id, activity.virtualId);
    }

    /**
     * A new name for this remote: refused when any remote has it, else sent with the other
     * fields of the remote unchanged.
     */
    static void onDialogInput(IrcDevControlActivity activity, DialogInterface dialogInterface, CharSequence sequence) {
        List<VirtualDeviceInfo> infos = IrcDevListState.virtualDevices;
        if (!CollectionUtils.isEmpty(infos)) {
            // The search runs on a copy, not on the shared static list; a null or empty list is
            // used as it is.
            infos = new ArrayList<>(infos);
        }
        // A matching name ends here with a toast, before any request is sent, and the dialog stays
        // open.
        if (CollectionUtils.findFirst(infos, VirtualDeviceNameFilter.of(sequence)) != null) {
            activity.showToastImmediately("名称重复");
            return;
        }
        VirtualDeviceInfo info = CollectionUtils.findFirst(infos, ControlDeviceMapper.of(activity));
        // If no remote with this virtualId is found, nothing is sent and the dialog stays open.
        if (info != null) {
            AddVirtualDevRequest request = new AddVirtualDevRequest();
            request.id = info.id;
            request.deviceid = info.deviceId;
            request.name = sequence.toString();
            request.modelno = info.modelNo;
            request.codetype = info.codeType;
            request.token = AppApplication.getInstance().getToken();
            request.devicetype = info.deviceType;
            request.codeid = info.codeId;
            request.brand = info.brand;
            request.ext1 = info.ext1;
            request.ext2 = info.ext2;
            request.remark = info.remark;
            // sortNo is sent as text; for example, 3 becomes "3". Every other field is copied
            // unchanged except the name and the token.
            request.sortno = "" + info.sortNo;
            activity.getDeviceManager().getDeviceApi().addVirtualDevice(request).compose(RxTasks.applySchedulers())
                    .subscribe(AddVirtualDevAction2.create(activity, dialogInterface, sequence, info), Throwable::printStackTrace);
        }
    }

    static void handleAddVirtualDevResponse(IrcDevControlActivity activity, DialogInterface dialogInterface, CharSequence name,
                                            VirtualDeviceInfo info, AddVirtualDevResponse response) {
        // Only the toast depends on isSuccess; the toolbar title and the IrDeviceRenameEvent are
        // updated in both cases.
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        activity.showToastImmediately(BaseContext.getString2(response.isSuccess() ? R.string.rename_success
                : R.string.rename_failure));
        activity.setToolbarTitle(name);
        IrDeviceRenameEvent event = new IrDeviceRenameEvent();
        event.virId = info.id;
        event.deviceName = name.toString();
        RxBusHelper.post2(event);
    }
}
