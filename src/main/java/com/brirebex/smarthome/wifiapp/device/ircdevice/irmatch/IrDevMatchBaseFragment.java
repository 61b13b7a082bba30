/*
 * Runs the step-by-step matching of an infrared remote. It loads candidate code sets, either every
 * set of one brand from the database or the single set passed in the intent, then lets the user
 * step through them, send a test code for the current set and confirm that it worked. currentIndex
 * is a 1-based position into cmdList and cmdIndexes, which hold matching entries, and totalCount
 * is their size; matchState is 0 before a set is tested, 1 while its first test code is tried and
 * 2 for the second. Subclasses supply the test code indexes, the match type and the byte search,
 * and once the required tests are confirmed the control screen opens with the matched set.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextPaint;
import android.text.TextUtils;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.util.NumberUtils;
import com.brirebex.smarthome.base.event.ActivityFinishEvent;
import com.brirebex.smarthome.base.event.IrBaseModleEvent;
import com.brirebex.smarthome.base.ui.widget.HasDrawableTextView;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevControlActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevListState;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevPresenter;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevicePresenterComponent;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcModule;
import com.brirebex.smarthome.wifiapp.device.ircdevice.SelectModeActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.VibrationController;
import com.brirebex.smarthome.wifiapp.device.ircdevice.db.IrDatabase;
import com.brirebex.smarthome.wifiapp.device.ircdevice.exception.IrDataNotFoundException;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template.InputDialogHelper;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseBrand;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseCmd;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseModle;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseOptionIrIndex;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrCmdModel;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrDeviceEntity;
import com.squareup.sqlbrite.BriteDatabase;

import com.brirebex.smarthome.base.util2.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class IrDevMatchBaseFragment extends BaseIrFragment implements IrcDevListState.IrcBaseView {

    /**
     * Static, so whichever subclass ran setupViews last sets it for every instance; 2 requires
     * both test codes to be confirmed, any other value only the first.
     */
    public static int matchMode = 2;
    Handler handler;
    protected int irType = 2;
    /**
     * 0 loads every set of brandName from the database, 1 uses only the set parcelled into the
     * intent.
     */
    int matchType;
    /**
     * True from a match-button press until the finger lifts or the touch is cancelled; while true,
     * each handler tick queues the next one.
     */
    boolean autoMatching = false;
    /**
     * 1-based position in cmdList; 0 means no set is current and sendCommand sends nothing.
     */
    public int currentIndex = 0;
    /**
     * Equals the cmdList size once sets load; reaching it stops right steps and auto ticks.
     */
    public int totalCount = 0;
    protected int matchState = 0;
    protected long feedId;
    String brandName, modelName;
    DeviceUUIDInfo deviceInfo;
    IrCmdModel cmdModel;
    IrcDevPresenter presenter;
    InputDialogHelper inputDialogHelper;
    protected ImageView leftImage;
    protected ImageView rightImage;
    protected TextView currMatchText;
    protected HasDrawableTextView clickMatchButton;
    protected HasDrawableTextView responseYesButton;
    protected TextView loadMoreText;
    protected ProgressDialog progressDialog;
    /**
     * cmdIndexes holds, at the same positions, the cmdindex of each cmdList entry;
     * openControlActivity reads both with one index.
     */
    protected List<IrBaseCmd> cmdList = new ArrayList<>();
    protected List<Integer> cmdIndexes = new ArrayList<>();
    protected List<String> modes = new ArrayList<>();
    private VibrationController vibrationController;

    public IrDevMatchBaseFragment() {

        // Field initializers run before this body, so eventHandler already exists here; it stays
        // registered until onDestroy.
        RxBusHelper.register2(eventHandler);
    }

    EventHandler eventHandler = new EventHandler();

    public class EventHandler {
        @Subscribe(thread = EventThread.MAIN_THREAD)
        public void onEvent(IrBaseModleEvent event) {

            // modelName is taken from any event that carries a model, but the set only changes
            // when its cmdindex is loaded, indexOf's 0-based position giving the 1-based set, e.g.
            // position 4 becomes set 5.
            if (event.baseModle != null) {
                IrBaseModle irBaseModle = event.baseModle;
                int cmdIndex = irBaseModle.cmd.cmdIndex;
                modelName = irBaseModle.modleName;
                int i = cmdIndexes.indexOf(cmdIndex);
                if (i >= 0) {
                    currentIndex = i + 1;
                    currMatchText.setText(buildProgressText());
                }
            }

        }

        @Subscribe(tags = {@Tag("rxbus_irdev")})
        public void onEvent(ActivityFinishEvent event) {
            // Finishes the host activity on an ActivityFinishEvent posted with the rxbus_irdev
            // tag, if the fragment is still attached.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every tick posted by onMatchPressed or onRepeatTick lands in onRepeatTick through this
        // callback.
        handler = new Handler(MatchMessageCallback.create(this));

        initFromIntent();
    }

    public void initFromIntent() {

        // irtype and feeid keep their current values when the extras are absent; without device
        // info for feedId the method returns before the component below is built.
        Intent intent = getActivity().getIntent();
        irType = intent.getIntExtra("irtype", irType);
        matchType = intent.getIntExtra("matchtype", 0);
        feedId = intent.getLongExtra("feeid", feedId);
        deviceInfo = getSession().getDeviceInfo(feedId);
        if (deviceInfo == null) return;

        // Type 0 needs only the brand; type 1 also takes the model name and the single code set to
        // test.
        switch (matchType) {
            case 0:
                brandName = intent.getStringExtra("brandname");
                break;
            case 1:
                brandName = intent.getStringExtra("brandname");
                modelName = intent.getStringExtra("modlename");
                cmdModel = intent.getParcelableExtra("cmdata_pacel");
                break;
        }

        // Builds the component for this device's feed id and uuid and injects it into this
        // fragment.
        IrcDevicePresenterComponent.create()
                .ircModule(new IrcModule(this, deviceInfo.deviceInfo.feedId(), deviceInfo.deviceInfo.uuid()))
                .appComponent(getDeviceManager())
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_ir_base_match, container, false);
        bindViews(root);
        return root;
    }

    public void bindViews(View view) {
        leftImage = ButterKnife.findById(view, R.id.image_left);
        rightImage = ButterKnife.findById(view, R.id.image_right);
        responseYesButton = ButterKnife.findById(view, R.id.response_yes);
        clickMatchButton = ButterKnife.findById(view, R.id.click_match);
        currMatchText = ButterKnife.findById(view, R.id.curr_match_text);
        loadMoreText = ButterKnife.findById(view, R.id.click_load_more);
    }

    @Override
    public void setupViews() {
        super.setupViews();

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("加载中...");

        // Copies the subclass's type into the static matchMode that onButtonClick reads.
        matchMode = getMatchType();

        // Clicks on the four buttons run the controller's own click handling first, then
        // onButtonClick with the view id.
        vibrationController = new VibrationController(getActivity()) {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                onButtonClick(view.getId(), view);
            }
        };

        ViewUtils.setOnClickListeners(vibrationController,
                leftImage, rightImage, responseYesButton, clickMatchButton);

        com.jakewharton.rxbinding.view.RxView.clicks(loadMoreText)
                .subscribe(StartMatchAction.create(this));
        // Shows the progress text now; with no sets loaded it reads 0/0.
        resetMatchCount();
        // A long press is handed to StopMatchAction; lifting the finger is handled by the touch
        // listener set next.
        com.jakewharton.rxbinding.view.RxView.longClicks(clickMatchButton, SupplierFunc.getInstance())
                .subscribe(StopMatchAction.create(this));
        clickMatchButton.setOnTouchListener(FragmentTouchListener.create(this));
        TextPaint text = loadMoreText.getPaint();
        text.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        text.setAntiAlias(true);
        loadMoreText.setText(getString(R.string.ir_load_more));
        currMatchText.setOnClickListener(FragmentClickListener.create(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadCommands();
    }

    private void loadCommands() {
        // Type 1 needs no query: the intent's set becomes the whole list and, when present, set 1
        // is ready at once.
        if (matchType == 1) {
            cmdList.clear();
            if (cmdModel != null) {
                cmdList.add(IrBaseCmd.toIrbaseCmd(cmdModel));
                cmdIndexes.add(cmdModel.cmdIndex);
            }

            resetMatchCount();
            if (totalCount > 0) {
                enableMatchButton();
            }
        } else {
            // Otherwise the brand row, its option index and then its code sets are queried on the
            // io thread, and the result goes to CmdListAction or MatchErrorAction on the main
            // thread.
            progressDialog.show();
            BriteDatabase db = IrDatabase.database();
            // Cleared first because cursorToList appends to it as each code set row is mapped.
            cmdIndexes.clear();
            //获取该品牌的指令数据
            db.createQuery(IrBaseBrand.tableName(), IrBaseBrand.QUERY_BRANDONE, irType + "", brandName)
                    .mapToOneOrDefault(CursorMapFunc.create(this), null)



                    .flatMap(BrandMapFunc.create(this))
                    .flatMap(OptionIndexMapFunc.create(this, db))



                    .compose(bindUntilDestroy2())
                    .delay(50, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CmdListAction.create(this), MatchErrorAction.create(this));
        }
    }

    /**
     * Advances one set per tick unless the last is reached, restarts with the first test code,
     * animates, sends it, and re-posts while autoMatching holds; e.g. at set 3 of 10 it moves to 4
     * and sends the first code, while at set 10 the tick does nothing and the chain ends.
     */
    public void onRepeatTick(Message msg) {
        final int what = msg.what;
        if (what == 0 && currentIndex != totalCount) {
            currentIndex++;
            currMatchText.setText(buildProgressText());
            matchState = 0;
            animateRemoveSlot();
            sendMatchCommand();
            if (autoMatching) {
                Message message = handler.obtainMessage(0);
                handler.sendMessageDelayed(message, 1200);
            }
        }
    }

    /**
     * 发送匹配命令
     */
    final void onMatchPressed(int buttonId, View view) {
        // Only the match button starts auto stepping: the current set is tested at once and the
        // first tick is queued 1200 ms later; at the last set nothing is sent or queued.
        if (buttonId == R.id.click_match) {
            autoMatching = true;
            if (currentIndex != totalCount) {

                // A set not yet under test starts with the first code, and the first button is
                // enabled so it can be confirmed.
                if (matchState == 0) {
                    matchState = 1;
                    ButtonPair buttons = getButtons();
                    if (buttons != null) {
                        buttons.firstButton.setEnabled(true);
                    }
                }
                sendMatchCommand();

                Message message = handler.obtainMessage(0);
                handler.sendMessageDelayed(message, 1200);
            }
        }
    }

    private void sendMatchCommand() {
        // matchState 2 picks the subclass's second index and any other state the first, after a
        // state of 0 becomes 1; with the air conditioner's list, state 1 sends 49153 and state 2
        // sends 49154.
        final List<Integer> cmds = getCmdIndexes();
        if (matchState == 0) {//初始pairIndex
            matchState = 1;
        }
        int testCode = matchState == 1 ? cmds.get(0)
                : matchState == 2 ? cmds.get(1) : cmds.get(0);

        if (vibrationController != null) {
            vibrationController.start();
        }

        sendCommand(testCode);
    }

    //image_left：上一个按钮 image_right：下一个按钮 response _yes：匹配成功 click_match：长按开始测试的匹配按钮
    public void onButtonClick(int nId, View view) {
        // Left and right step one set within 1..totalCount, only while both animation flags are
        // set, and restart testing. click_match sends the first code, or the second once the first
        // button is selected. response_yes marks the current test as working and opens the control
        // screen when every needed test is marked.
        ButtonPair buttons = getButtons();
        if (nId == R.id.image_left) {

            // currentIndex 0 or 1 has no earlier set.
            if (currentIndex != 0 && currentIndex != 1) {//起始位置
                if (addAnimationIdle && removeAnimationIdle) {
                    currentIndex--;
                    currMatchText.setText(buildProgressText());
                    matchState = 0;
                    animateAddSlot();
                }
            }
        } else if (nId == R.id.image_right) {

            if (currentIndex != totalCount) {
                if (addAnimationIdle && removeAnimationIdle) {
                    currentIndex++;
                    currMatchText.setText(buildProgressText());
                    matchState = 0;
                    animateRemoveSlot();
                }
            }

        } else if (nId == R.id.click_match) {
            if (matchState == 0) {//初始pairIndex
                matchState = 1;
            }

            // A selected first button means its test was confirmed, so the second code is tested
            // next.
            if (buttons != null && buttons.firstButton.isSelected()) {//开机匹配的确定
                matchState = 2;
            }

            final List<Integer> cmds = getCmdIndexes();

            int testCode = 0;
            if (matchState == 1) {
                testCode = cmds.get(0);
            } else if (matchState == 2) {
                testCode = cmds.get(1);
            } else {
                return;
            }

            sendCommand(testCode);

        } else if (nId == R.id.response_yes) {//匹配成功对码

            // In two-code mode a yes in state 1 selects and enables the first button and a yes in
            // state 2 selects the second; in other modes only a yes in state 1 counts.
            if (matchMode == 2) {//两个码都要匹配
                if (matchState == 1) {
                    buttons.firstButton.setEnabled(true);
                    buttons.firstButton.setSelected(true);
                } else if (matchState == 2) {
                    buttons.secondButton.setSelected(true);
                }

            } else {
                if (matchState == 1) {
                    buttons.firstButton.setSelected(true);
                }
            }

            // Completion needs the state just confirmed to equal matchMode; e.g. in mode 2 a yes
            // in state 1 only selects the first button, the next match press moves to state 2, and
            // a yes there selects the second and opens the control screen.
            if (matchState == matchMode) {
                boolean matched = false;

                if (matchMode == 2) {
                    matched = buttons.secondButton.isSelected() && buttons.firstButton.isSelected();
                } else {
                    if (buttons != null) {
                        matched = buttons.firstButton.isSelected();
                    }
                }

                if (matched) {
                    matchState = 0;
                    openControlActivity();
                }
            }

        } else if (nId == R.id.click_load_more) {

            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());

            // Only the first entry of matchByArray is offered; picking it opens SelectModeActivity
            // for this device, irType and brand.
            final String[] items = Arrays.copyOfRange(getResources().getStringArray(R.array.matchByArray), 0, 1);
            dialog.setItems(items, new MatchOptionListener(items) {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    SelectModeActivity.start(getActivity(), deviceInfo.deviceInfo.uuid(), irType, brandName, true);
                }
            }).create().show();
        }
    }

    @Override
    public void enableMatchButton() {
        // Leaves a test already under way untouched; only a set not yet under test moves to state
        // 1 with its first button enabled.
        if (matchState == 0) {
            matchState = 1;
            ButtonPair buttons = getButtons();
            if (buttons != null) {
                buttons.firstButton.setEnabled(true);
            }
        }
    }

    /**
     * Holds the offered items; the anonymous subclass above supplies the click handling.
     */
    private class MatchOptionListener implements DialogInterface.OnClickListener {
        String[] options;

        public MatchOptionListener(String[] options) {
            this.options = options;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    /**
     * Returns the bytes to send for one code set (cmdIndex, cmdData) and one test code, or null to
     * send nothing; exceptions are caught by sendCommand.
     */
    protected abstract byte[] searchIrCode(int cmdIndex, String cmdData, int irCodeIndex);

    /**
     * Copied into matchMode: 2 requires confirming both test codes, other values only the first.
     */
    protected abstract int getMatchType();

    /**
     * Read by position: entry 0 is the first test code and entry 1 the second, which is needed
     * once matchState reaches 2.
     */
    protected abstract List<Integer> getCmdIndexes();

    /**
     * 遥控设备
     */
    private void sendCommand(int irCodeIndex) {
        // The current set is cmdList[currentIndex - 1]; nothing is sent when no set is current or
        // the position falls outside the list, e.g. currentIndex 1 tests cmdList[0].
        if (currentIndex == 0) {
            return;
        }
        int currIndex = currentIndex - 1;
        if (CollectionUtils.isEmpty(cmdList) || currIndex < 0 || currIndex >= cmdList.size()) {
            return;
        }

        try {
            IrBaseCmd cmd = cmdList.get(currIndex);
            byte[] testData = searchIrCode(cmd.cmdIndex, cmd.cmdData, irCodeIndex);
            if (testData != null) {
                // The command is built lazily by CommandRequestFunc when the presenter sends it.
                presenter.sendCommand(CommandRequestFunc.create(testData), DeviceResponseAction.getInstance(), ErrorHandlerAction.getInstance());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 匹配成功，启动控制面板
     */
    private void openControlActivity() {
        IrDeviceEntity irDevice = new IrDeviceEntity();
        // devMode from modes is always overwritten below: with the model name if known, else with
        // the brand name.
        if (!CollectionUtils.isEmpty(modes)) {
            irDevice.devMode = modes.get(currentIndex - 1);
        }
        irDevice.devBrand = brandName;
        irDevice.devType = irType;

        if (!TextUtils.isEmpty(modelName)) {
            irDevice.devMode = modelName;

        } else {
            irDevice.devMode = irDevice.devBrand;
        }
        // Index and cmd come from the same position because cmdIndexes parallels cmdList.
        int cmdIndex = cmdIndexes.get(currentIndex - 1);
        irDevice.cmd = cmdList.get(currentIndex - 1);
        IrcDevControlActivity.currentDevice = irDevice;
        IrcDevControlActivity.startWithOptions(getActivity(), deviceInfo.deviceInfo.uuid(), feedId, irType, cmdIndex, true, false, null);
    }

    /**
     * 重置匹配计数
     */
    final void resetMatchCount() {
        // A non-empty list restarts at set 1 of its size; an empty one keeps the previous counts
        // and only refreshes the text.
        if (!CollectionUtils.isEmpty(cmdList)) {
            totalCount = cmdList.size();
            currentIndex = 1;
            currMatchText.setText(buildProgressText());
        } else {
            currMatchText.setText(buildProgressText());
        }
    }

    final String buildProgressText() {
        // E.g. set 3 of 12 reads 正在匹配第3/12套.
        String text = "正在匹配第" + currentIndex + "/" + totalCount + "套";
        return text;
    }

    final void dismissProgress() {
        // Runs on the UI thread via the activity; skipped once the fragment is detached and
        // getActivity is null.
        if (getActivity() != null) {
            getActivity().runOnUiThread(FragmentRunnable.create(this));
        }
    }

    @Override
    public void onDestroy() {

        // Unregistered first so no bus event reaches the fragment while it is torn down.
        if (eventHandler != null) {
            RxBusHelper.unregister2(eventHandler);
            eventHandler = null;
        }

        super.onDestroy();

        cmdList.clear();
        modes.clear();
        cmdList = null;
        modes = null;
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (vibrationController != null) {
            vibrationController.stop();
            vibrationController = null;
        }
        if (handler != null) {
            // Drops every queued tick so onRepeatTick cannot run after the views are gone.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (inputDialogHelper != null) {
            inputDialogHelper.setVisible(false);
        }
    }

    /**
     * Reads the brand row of QUERY_BRANDONE; the id is needed for the brand's index lookup.
     */
    static IrBaseBrand mapCursor(IrDevMatchBaseFragment fragment, Cursor cursor) {
        IrBaseBrand brand = new IrBaseBrand(IrDatabase.getString(cursor, "brandname"),
                IrDatabase.getInt(cursor, "devtype"), IrDatabase.getString(cursor, "firstpychar"));
        brand.id = IrDatabase.getInt(cursor, "id");
        return brand;
    }

    /**
     * A brand that is not in the database ends the load with IrDataNotFoundException.
     */
    static Observable<IrBaseOptionIrIndex> mapBrand(IrDevMatchBaseFragment fragment, IrBaseBrand brand) {
        if (brand == null) {
            return Observable.error(new IrDataNotFoundException(fragment.brandName));
        }
        return brand.getOptIrIndexLazy();
    }

    /**
     * Loads the code sets named by the brand's index, each cmdindex once; an empty index ends the
     * load with IrDataNotFoundException.
     */
    static Observable<List<IrBaseCmd>> mapOptionIndex(IrDevMatchBaseFragment fragment, BriteDatabase db,
                                                      IrBaseOptionIrIndex optionIndex) {
        List<String> indexes = IrDatabase.splitToList(IrBaseCmd.makeQueryInString(optionIndex.cmdListString));
        if (CollectionUtils.isEmpty(indexes)) {
            return Observable.error(new IrDataNotFoundException(fragment.brandName));
        }
        // One placeholder per code set index, with devType as the first argument: three indexes
        // give (?,?,?) and args [devType, i1, i2, i3].
        StringBuilder marks = new StringBuilder("(");
        String[] args = new String[indexes.size() + 1];
        args[0] = optionIndex.devType + "";
        for (int i = 0; i < indexes.size(); i++) {
            marks.append(i == 0 ? "?" : ",?");
            args[i + 1] = indexes.get(i);
        }
        marks.append(")");
        // The placeholder list is appended to QUERY_CMDLIST, whose first parameter is devType.
        return db.createQuery(IrBaseCmd.tableName(), IrBaseCmd.QUERY_CMDLIST + marks, args)
                .mapToList(CursorToListFunc.create(fragment));
    }

    /**
     * One code set row; its cmdindex is added to cmdIndexes, which stays parallel to cmdList.
     */
    static IrBaseCmd cursorToList(IrDevMatchBaseFragment fragment, Cursor cursor) {
        IrBaseCmd cmd = new IrBaseCmd(IrDatabase.getInt(cursor, "cmdindex"), IrDatabase.getString(cursor, "cmddata"), fragment.irType);
        fragment.cmdIndexes.add(cmd.cmdIndex);
        return cmd;
    }

    /**
     * Lifting the finger ends the automatic stepping that a long press on the match button
     * started. The touch is not consumed.
     */
    static boolean onFragmentTouch(IrDevMatchBaseFragment fragment, View view, MotionEvent event) {
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && fragment.autoMatching) {
            fragment.autoMatching = false;
            if (fragment.handler != null) {
                // Removing message 0 drops the queued tick, so stepping stops at once instead of
                // after one more set.
                fragment.handler.removeMessages(0);
            }
        }
        return false;
    }

    /**
     * Tapping the progress text asks for a set number to jump to.
     */
    static void onFragmentClick(IrDevMatchBaseFragment fragment, View view) {
        // With no sets loaded there is nothing to jump to.
        if (fragment.totalCount <= 0) {
            return;
        }
        if (fragment.inputDialogHelper == null) {
            fragment.inputDialogHelper = new InputDialogHelper((BaseActivity) fragment.getActivity());
            fragment.inputDialogHelper.setCancelAction(DialogDismissAction.getInstance());
        }
        fragment.inputDialogHelper.showInput("跳转到第几套", "1-" + fragment.totalCount, CharSequenceAction.create(fragment));
    }

    /**
     * A set number from 1 to totalCount becomes the current set; anything else shows an error.
     */
    static void onSearchTextChanged(IrDevMatchBaseFragment fragment, CharSequence text) {
        // Text that is not a number parses as 0 and fails the check; with 12 sets, 5 jumps to set
        // 5 while 13 only shows the error.
        int index = NumberUtils.parseIntOrDefault(text.toString(), 0);
        if (index < 1 || index > fragment.totalCount) {
            fragment.inputDialogHelper.setError("请输入1-" + fragment.totalCount);
            return;
        }
        fragment.inputDialogHelper.setVisible(false);
        fragment.currentIndex = index;
        // No code is sent; the next match press tests the new set starting with its first code.
        fragment.matchState = 0;
        fragment.currMatchText.setText(fragment.buildProgressText());
    }

    static void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    static void dismissProgressDialog(IrDevMatchBaseFragment fragment) {
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
    }

    /**
     * Test codes are sent without feedback; a refused one is only logged.
     */
    static void handleDeviceResponse(DeviceControlResponse response) {
        if (!response.isSuccess()) {
            timber.log.Timber.d("match code refused: " + response.code + " " + response.msg, new Object[0]);
        }
    }

    static void handleError(Throwable throwable) {
        throwable.printStackTrace();
    }
}
