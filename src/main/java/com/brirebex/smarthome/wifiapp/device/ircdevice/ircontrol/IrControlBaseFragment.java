/*
 * Base fragment for infrared remote screens. onCreate reads the feed id, scene flags and IR type
 * from the host intent and the fragment arguments, then builds the listeners and scene helpers,
 * then injects the presenter. In scene-adding mode a key press opens a delay dialog. That dialog
 * records an IrKeyData per key index in keyStates, fills in its hex command and posts a save
 * event. Scene data that is already stored is replayed through onKeyLearned once the key grid has
 * been laid out. Outside scene mode, subclasses send raw IR bytes through sendIrData.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.scene.SceneTask;
import com.brirebex.smarthome.base.event.IrDataSaveEvent;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.SingleTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util.DrawableUtils;
import com.brirebex.smarthome.base.util.GsonUtils;
import com.brirebex.smarthome.base.util2.ViewUtils;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrCodec;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevListState;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevPresenter;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevicePresenterComponent;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcModule;
import com.brirebex.smarthome.wifiapp.device.ircdevice.VibrationController;
import com.brirebex.smarthome.wifiapp.device.ircdevice.db.IrDatabase;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseCmd;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrEntity;
import com.brirebex.smarthome.wifiapp.main.myscene.SceneCache;
import com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction.DelayInputDialog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Subclasses supply the layout and the key handling; this class owns the intent parsing, the
 * listener wiring, the scene key state and the command sending.
 */
public abstract class IrControlBaseFragment extends BaseFragment implements IrcDevListState.IrcBaseView {

    /**
     * Read from the activity intent extra "feedId"; initDevice looks up a UUID only when it is
     * above 0.
     */
    protected long feedId;

    /**
     * Taken from the "isaddscene" argument; only when it is true does initControllers create
     * sceneAction and keyStates.
     */
    protected boolean isAddScene;
    protected boolean isEdit;
    public String sceneId;
    public String sceneTaskId;
    /**
     * Taken from the intent extra "irtype" and passed to keyCodeMapper.toIndex; the value 2
     * suppresses the layout-driven replay of learned keys.
     */
    public int irType;

    /**
     * 设备UUID
     */
    String deviceUuid;

    /**
     * Stays null unless the inflated layout contains includeIrctlRL.
     */
    public RemoteKeyViews remoteViews;

    protected SingleTypeAdapter<IrEntity> keyAdapter;
    protected IrcDevPresenter controller;
    protected VibrationController clickListener;
    protected View.OnLongClickListener longClickListener;

    public DelayInputDialog sceneAction;
    protected IrSceneBadgeDrawer irDataManager;
    protected IrCodeConverter keyCodeMapper;
    /**
     * Maps a key index from keyCodeMapper to its IrKeyData (delay, key code, index, command hex);
     * created only in scene-adding mode.
     */
    public ArrayMap<Integer, IrKeyData> keyStates;
    /**
     * The size of the first grid row, measured by the finish callback and later attached as tags
     * to badge text views.
     */
    int itemWidth;
    int itemHeight;


    //上一次点击的时间
    private long lastClickTime = System.currentTimeMillis();

    /**
     * Looks up fixed view ids under rootView and gives eight image buttons and the center text the
     * fragment's shared click and long-click listeners; remoteImageView gets no listener. It is
     * built in onViewCreated, after onCreate has created both listeners, so they are not null
     * here.
     */
    public class RemoteKeyViews {
        View rootView;
        ImageView volumeUpBtn;
        ImageView volumeDownBtn;
        public ImageView channelUpBtn;
        ImageView channelDownBtn;
        ImageView topBtn;
        ImageView bottomBtn;
        ImageView rightBtn;
        ImageView leftBtn;
        TextView centerText;
        public ImageView remoteImageView;

        RemoteKeyViews(View rootView) {
            this.rootView = rootView;
            volumeUpBtn = (ImageView) ButterKnife.findById(rootView, R.id.volume_add);
            volumeDownBtn = (ImageView) ButterKnife.findById(rootView, R.id.volume_minus);
            channelUpBtn = (ImageView) ButterKnife.findById(rootView, R.id.channel_add);
            channelDownBtn = (ImageView) ButterKnife.findById(rootView, R.id.channel_minus);
            topBtn = (ImageView) ButterKnife.findById(rootView, R.id.img_top);
            bottomBtn = (ImageView) ButterKnife.findById(rootView, R.id.img_bottom);
            rightBtn = (ImageView) ButterKnife.findById(rootView, R.id.img_right);
            leftBtn = (ImageView) ButterKnife.findById(rootView, R.id.img_left);
            centerText = (TextView) ButterKnife.findById(rootView, R.id.img_center);
            remoteImageView = (ImageView) ButterKnife.findById(rootView, R.id.remoteImageView);

            ButterKnife.apply(Arrays.asList(volumeUpBtn, volumeDownBtn, channelUpBtn, channelDownBtn
                    , topBtn, bottomBtn, leftBtn, rightBtn), new ButterKnife.Action<View>() {
                @Override
                public void apply(View view, int index) {
                    setListeners((ImageView) view, index);
                }

                public void setListeners(ImageView view, int index) {
                    view.setOnClickListener(clickListener);
                    view.setOnLongClickListener(longClickListener);
                }
            });
            centerText.setOnClickListener(clickListener);
            centerText.setOnLongClickListener(longClickListener);

        }
    }

    /**
     * Default of -1 for subclasses that do not map codes to indexes.
     */
    protected int getKeyIndex(int code) {
        return -1;
    }

    /**
     * Hook called once per keyStates entry when stored scene keys are replayed; entries restored
     * from scene data carry keyCode -1.
     */
    protected void onKeyLearned(int keyCode, int index, int delay) {

    }

    /**
     * deviceType stays -1 until this is called; the save callback passes it to getIrCmdData.
     */
    public final void setRemoteInfo(int devicetype, String devicemodelname) {
        this.remoteName = devicemodelname;
        this.deviceType = devicetype;
    }


    protected String remoteName;
    protected int pendingKeyIndex = -1;
    protected int deviceType = -1;

    /**
     * 遥控器按键点击的回调
     *
     * @param keyIndex 被点击视图的id
     */
    protected abstract void onKeyClick(final int keyIndex);

    abstract void onKeySend(int keyIndex);

    protected void onKeyTap(int keyIndex) {

    }

    /**
     * Returning false leaves the long press unconsumed, so Android still delivers the click when
     * the finger is released.
     */
    protected boolean onKeyLongClick(View v) {
        return false;
    }

    /**
     * Only layouts that include includeIrctlRL get remoteViews bound.
     */
    protected void initRemoteLayout(View view) {
        View remoteViews = ButterKnife.findById(view, R.id.includeIrctlRL);
        if (remoteViews != null) {
            this.bindRemoteViews(remoteViews);
        }
    }

    /**
     * Default null means no IR bytes: the save callback then leaves cmdData unset and posts no
     * event, and sendIrData returns false.
     */
    public byte[] getIrCmdData(int key, int devicetype) {
        return null;
    }

    /**
     * Must run after readIntent, because isAddScene decides whether the scene dialog and keyStates
     * exist.
     */
    protected void initControllers() {
        irDataManager = new IrSceneBadgeDrawer();
        keyCodeMapper = new IrCodeConverter();
        //初始化场景数据
        irDataManager.setOnActionCallback((index, delay, data) -> {
            // Restored scene entries get key code -1 and take their command string directly from
            // the scene data, keyed by index.
            IrKeyData keyData = new IrKeyData(delay, -1, index);
            keyData.cmdData = data;
            keyStates.put(index, keyData);
        });
        irDataManager.setOnFinishCallback((obj) -> {
            boolean inState = (boolean) obj;
            // Replay happens only when the callback reports true, there are stored keys and irType
            // is not 2.
            if (inState && !CollectionUtils.isMapEmpty(keyStates) && irType != 2) {
                //每隔250ms,最多2s
                Observable.interval(250, TimeUnit.MILLISECONDS).timeout(2, TimeUnit.SECONDS).takeFirst(aLong -> {
                    // interval ticks every 250 ms, and takeFirst accepts the first tick where row
                    // 0 has a width above 0 and the list is not computing layout.
                    boolean flag = false;
                    if (keyAdapter != null && keyAdapter.recyclerView != null && keyAdapter.getDataCount() > 0) {
                        boolean computingLayout = keyAdapter.recyclerView.isComputingLayout();
                        RecyclerView.ViewHolder viewHolder = keyAdapter.recyclerView.findViewHolderForAdapterPosition(0);
                        if (viewHolder != null && viewHolder.itemView.getWidth() > 0 && !computingLayout)
                            flag = true;
                        if (flag) {
                            // Saved so createKeyAdapter can attach the row size to badge views on
                            // later binds.
                            itemWidth = viewHolder.itemView.getWidth();
                            itemHeight = viewHolder.itemView.getHeight();
                        }
                    }
                    return flag;
                }).map(aLong -> {
                    // A null value signals an unmeasured grid, which makes the subscriber skip the
                    // replay.
                    if (itemWidth > 0 && itemHeight > 0) {
                        return keyAdapter;
                    } else
                        return null;
                }).delay(120, TimeUnit.MILLISECONDS).compose(bindUntilDestroy2()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
                    // Runs 120 ms after measurement on the main thread and stops once the fragment
                    // is destroyed; each stored key is handed to onKeyLearned.
                    if (list != null) {
                        for (Integer index : keyStates.keySet()) {
                            IrKeyData irKeyData = keyStates.get(index);
                            onKeyLearned(irKeyData.keyCode, irKeyData.index, irKeyData.delay);
                        }
                    }
                }, (throwable) -> throwable.printStackTrace());
            }
        });

        // Clicks arriving within 100 ms of lastClickTime are dropped.
        clickListener = new VibrationController(getActivity()) {
            @Override
            public void onClick(View v) {
                //点击的时间小于100ms
                if (System.currentTimeMillis() - lastClickTime < 100L) {
                    // Only a rejected click refreshes lastClickTime; it then skips both
                    // super.onClick and onKeyClick.
                    lastClickTime = System.currentTimeMillis();
                    return;
                }
                // VibrationController handles the click first, then the key is dispatched by the
                // view id.
                super.onClick(v);
                onKeyClick(v.getId());
            }
        };
        // Forwards to the overridable hook so subclasses decide whether a long press is consumed.
        longClickListener = v -> onKeyLongClick(v);

        // Scene-adding mode: key presses are recorded with a delay instead of only being sent.
        if (isAddScene) {

            sceneAction = new DelayInputDialog((BaseActivity) getActivity()).buildDialog(getString(R.string.device_ir_save_infrared_data));
            //保存按键
            sceneAction.setCallback((keyCode, delay) -> {
                // A key saved again replaces the earlier entry at the same index, so each index
                // holds at most one action.
                int index = keyCodeMapper.toIndex(irType, (int) keyCode);
                keyStates.put(index, new IrKeyData(delay.intValue(), (int) keyCode, index));
                // After 25 ms the IR bytes are looked up. If there are none, the entry keeps a
                // null cmdData and no save event is posted. For example, bytes {0x01} give cmdData
                // "fafbfcfe" plus the hex of 0x01.
                Observable.just((int) keyCode).delay(25, TimeUnit.MILLISECONDS).subscribe((code) -> {
                        byte[] irData = getIrCmdData(code, deviceType);
                        if (irData != null) {
                            String cmd = "fafbfcfe" + IrCodec.toHexString(irData);
                            IrKeyData data = keyStates.get(index);
                            data.cmdData = cmd;
                            keyStates.put(index, data);
                            //延迟20ms后发送保存事件
                            Observable.just((Void)null).delay(20,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilDestroy2()).subscribe(aVoid -> {
                                RxBusHelper.post2(new IrDataSaveEvent());
                            }, (throwable) -> throwable.printStackTrace());
                        }
                }, (throwable) -> throwable.printStackTrace());
            });

            // Created after the callbacks are registered; they use it only when they are invoked.
            keyStates = new ArrayMap<>();


        }
    }

    /**
     * Rows bind IrEntity key labels. The text "back" is shown empty with its own background, and
     * an empty keyString gets a transparent background and no press selector.
     */
    public SingleTypeAdapter<IrEntity> createKeyAdapter() {
        return new SingleTypeAdapter.SingleTypeBuilder<IrEntity>()
                .setPresenter(new SelectableList<>())
                .setLayoutId(R.layout.device_item_ir_remote_ctl)
                .build((holder, item) -> {

                    LinearLayout itemLayout = (LinearLayout) holder.findView(R.id.itemLL);
                    holder.setText(R.id.itemTv, TextUtils.equals(item.keyString,"back")?"":item.keyString);

                    if ("".equals(item.keyString)) {
                        ViewUtils.setBackgroundKeepPadding(itemLayout, new ColorDrawable(0));
                    } else {
                        ViewUtils.setBackgroundKeepPadding(itemLayout,
                                DrawableUtils.createSelectorFromAttrs(
                                        BaseContext.getContext(),
                                        R.drawable.ir_remote_ctl_bg_press,
                                        R.drawable.ir_remote_ctl_bg
                                )
                        );
                        if ("back".equals(item.keyString)) {
                            ViewUtils.setBackgroundResKeepPadding(holder.findView(R.id.itemTv),
                                    R.drawable.ir_ctl_back_item_bg);
                        } else {
                            ViewUtils.setBackgroundKeepPadding(holder.findView(R.id.itemTv), null);
                        }
                    }

                    //这里要处理红外场景按钮
                    int key = item.irKey;
                    // Keys that have a scene entry get a badge showing their delay, sized with the
                    // measured row width and height.
                    int index = keyCodeMapper.toIndex(irType, key);
                    if (keyStates != null && keyStates.indexOfKey((Integer) index) >= 0) {
                        int delay = keyStates.get(index).delay;
                        TextView itemTv = holder.findView(R.id.itemTv);
                        itemTv.setTag(R.id.externalWidth, itemWidth);
                        itemTv.setTag(R.id.externalHeight, itemHeight);
                        // Only "back" keys draw the extra drawable onto the badge canvas.
                        irDataManager.drawBadge(itemTv, delay + "", (view, canvas, dr) -> {
                            if (dr != null && "back".equals(item.keyString)) {
                                dr.draw(canvas);
                            }
                        },0,0);
                    }


                });

    }

    /**
     * Returns true as soon as the command is queued, not when it succeeds; the device result
     * arrives later in the response callback.
     */
    protected boolean sendIrData(byte[] irData) {
        if (irData != null) {
            // 红外数据以 fafbfcfe 为前缀发送
            controller.sendCommand(() -> new DeviceControlRequest.Command("sendcontrol1",
                            "fafbfcfe" + IrCodec.toHexString(irData)
                    ),
                    (DeviceControlResponse response) -> {
                        // A failure with no message shows nothing; transport errors go to
                        // showError with code "-1".
                        if (!response.isSuccess() && !TextUtils.isEmpty(response.msg)) {
                            showShortToast(response.msg);
                        }
                    },
                    error -> showError("-1", error.getMessage()));
            return true;
        }
        return false;
    }

    protected abstract int getLayoutId();

    /**
     * readIntent reads isaddscene and isedit from these arguments; it takes feedId from the
     * activity intent extra "feedId".
     */
    public static <T extends IrControlBaseFragment> void putArguments(T fragment, long feedId, boolean isEdit, boolean isAddScene) {
        Bundle b = new Bundle();
        b.putLong("feeid", feedId);
        b.putBoolean("isaddscene", isAddScene);
        b.putBoolean("isedit", isEdit);

        fragment.setArguments(b);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters: flags first, then controllers that depend on isAddScene, then
        // injection that needs feedId.
        readIntent(getActivity().getIntent());

        initControllers();

        initDevice();
    }

    /**
     * When feedId is 0 or the device is unknown, deviceUuid stays null and is passed to IrcModule
     * like that; the component is built with this fragment as view and injected into it.
     */
    void initDevice() {

        if (feedId > 0) {

            DeviceUUIDInfo device = getSession().getDeviceInfo(feedId);

            if (device != null) {
                deviceUuid = device.deviceInfo.uuid();
            }
        }

        IrcDevicePresenterComponent.create()
                .appComponent(getDeviceManager())
                .ircModule(new IrcModule(IrControlBaseFragment.this, feedId, deviceUuid))
                .build().inject(IrControlBaseFragment.this);

    }

    /**
     * The arguments Bundle must already be set, for example via putArguments. Missing extras keep
     * the current field values.
     */
    public void readIntent(Intent intent) {

        feedId = intent.getLongExtra("feedId", feedId);
        Bundle b = getArguments();
        isAddScene = b.getBoolean("isaddscene", isAddScene);
        isEdit = b.getBoolean("isedit", isEdit);
        sceneId = intent.getStringExtra("scene_id");
        sceneTaskId = intent.getStringExtra("scenetask_id");
        irType = intent.getIntExtra("irtype", irType);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout id of 0 or below falls back to the BaseFragment view.
        if (getLayoutId() > 0) {
            return inflater.inflate(getLayoutId(), container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreate, so the listeners used by RemoteKeyViews already exist.
        initRemoteLayout(view);
    }

    private void bindRemoteViews(View remoteViews) {
        this.remoteViews = new RemoteKeyViews(remoteViews);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //如果是添加场景
        if (isAddScene && !TextUtils.isEmpty(sceneTaskId)) {
            // Stored scene tasks load only in scene-adding mode with a non-empty task id;
            // keyStates was created earlier in initControllers.
            irDataManager.runSceneTaskAsync(sceneId, sceneTaskId);
        }
    }

    /**
     * Emits the cmddata column of the row matching devtype and cmdindex, with both passed as
     * strings; emits "" when no row matches.
     */
    public Observable<String> queryCmdData(int cmdIndex, int devType) {
        return IrDatabase.database().createQuery(IrBaseCmd.tableName(), "select cmddata from irbasecmd where devtype = ? and cmdindex = ?", "" + devType, "" + cmdIndex).
                mapToOneOrDefault((Cursor c) -> IrDatabase.getString(c, "cmddata"), "");
    }

    protected final void startStudy(int keyIndex) {

        // Uses scene-mode state: keyStates and sceneAction exist only when isAddScene was true in
        // initControllers.
        int key = keyCodeMapper.toIndex(irType, keyIndex);
        IrKeyData keyData;
        long delay;
        // The dialog is prefilled with the key's stored delay, or 0 for a key that has not been
        // recorded yet.
        if (keyStates.containsKey(key) && (keyData = keyStates.get(key)) != null) {
            delay = keyData.delay;
        } else
            delay = 0;

        SceneTask task = SceneCache.getSceneTask(sceneId, sceneTaskId);
        if (task != null && !TextUtils.isEmpty(task.devicename)) {
            // Uses the cached task's device name when there is one.
            sceneAction.showFor(keyIndex, (int) delay, task.devicename);
        } else {
            sceneAction.show(keyIndex, (int) delay);
        }
    }

    //场景根据VRDeviceBtn判断
    protected boolean isKeyEnabled(int keycode) {

        // With a cached task, the key is enabled only if vrdevicebtn lists keycode + 1 (keycode 4
        // needs 5); an unparsable list disables every key. Without a task, a stored entry is
        // enabled when its delay is 0 or more, and an unrecorded key is enabled only while
        // keyStates is empty.
        boolean ret = true;
        SceneTask task = SceneCache.getSceneTask(sceneId, sceneTaskId);

        if (task != null) { //编辑场景
            final List<Integer> keyList = GsonUtils.parseList(Integer.class, task.vrdevicebtn);
            if (keyList == null) {
                ret = false;
            } else if (keyList.contains(keycode + 1)) {
                ret = true;
            } else {
                ret = false;
            }
        } else if (keyStates.containsKey(keycode)) {
            if (keyStates.get(keycode).delay >= 0)
                ret = true;
            else
                ret = false;
        } else if (keyStates.size() != 0)
            ret = false;

        return ret;
    }

    /**
     * A key mapped to null counts as missing, so defValue is returned for it.
     */
    protected <K, V> V getOrDefault(ArrayMap<K, V> map, K key, V defValue) {
        if(map.containsKey(key) && map.get(key) != null){
            return map.get(key);
        }else {
            return defValue;
        }
    }
}
