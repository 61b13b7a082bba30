/*
 * Shows a device's voice configuration list and syncs it to the server in three steps. On create
 * it checks the uuid extra against a known device, then runs two chained queries: first the
 * config, then the service. onConfigsLoaded takes the parsed lists, keeps four of them as a cache
 * and shows the last one. The sync menu item folds the cached lists into comma-joined id strings,
 * stores them in fields and opens a step dialog. ConfigStepRunner then sends one blocking request
 * per step on an io thread, and onConfigStepResult updates the icons and buttons on the main
 * thread. A failed step stops the chain and offers a retry from that step with the same stored
 * strings.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.SpeechConfigQueryResponse;
import com.brirebex.smarthome.base.entity.http.SpeechServiceQueryResponse;
import com.brirebex.smarthome.base.entity.http.SetSpeechConfigRequest;
import com.brirebex.smarthome.base.ui.adapter.ItemTypeDelegate;
import com.brirebex.smarthome.base.ui.adapter.MultiTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.api.service2.SpeechConfigApi;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.voice.DeviceContentItem;
import com.brirebex.smarthome.wifiapp.device.voice.InvalidDeviceContentItem;
import com.brirebex.smarthome.wifiapp.device.voice.InvalidSceneContentItem;
import com.brirebex.smarthome.wifiapp.device.voice.SceneContentItem;
import com.brirebex.smarthome.wifiapp.device.voice.SceneListItem;
import com.brirebex.smarthome.wifiapp.device.item.SpeechConfigParser;

import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VoiceConfigActivity extends BaseActivity {

    /**
     * Opens the screen only from an Activity context and with a non-empty uuid, and returns
     * whether it did. The uuid travels as the "uuid" extra that readIntentExtras reads back.
     */
    public static boolean start(Context context, String uuid){
        boolean success = false;
        if(context != null && context instanceof Activity && !TextUtils.isEmpty(uuid)){
            Intent intent = new Intent(context,VoiceConfigActivity.class);
            intent.putExtra("uuid",uuid);
            context.startActivity(intent);
            success = true;
        }
        return success;
    }
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Set from the intent. A device found for this uuid is the precondition for the screen to load
     * at all.
     */
    String deviceUuid;
    DeviceUUIDInfo deviceInfo;
    /**
     * 查询结果的缓存，同步时根据这些数据拼接请求参数
     */
    List<SceneContentItem> serviceConfigs;
    /**
     * Filled by onConfigsLoaded. micConfigs supplies the step 3 device ids, and controlConfigs
     * adds scene ids to the step 2 string.
     */
    List<DeviceContentItem> micConfigs;
    List<InvalidSceneContentItem> controlConfigs;
    List<InvalidDeviceContentItem> speakerConfigs;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * adapter holds the list items and is the presenter of recyclerAdapter, which renders them.
     * showConfigDialog reads adapter's items to decide whether a sync may start.
     */
    SelectableList<SceneListItem> adapter;
    MultiTypeAdapter<SceneListItem> recyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        //做参数有效性校验，如果无效让Activity立即finish
        if (!readIntentExtras()) finish();
        else {
            setContentView(R.layout.activity_voice_config);
            ButterKnife.bind(this);
            initRecyclerView();
            // The spinner is turned on by hand because the first load does not come from the
            // refresh gesture. The query callbacks turn it off through hideRefreshing.
            swipeRefreshLayout.setRefreshing(true);

            querySpeechConfig();
        }
    }

    /**
     * Returns true only when the extras carry a uuid that getDeviceBySn resolves to a device. A
     * missing intent, missing extras or an unknown uuid all give false.
     */
    private boolean readIntentExtras(){
        boolean have = false;
        Intent intent = getIntent();
        if(intent != null){
            Bundle bundle = intent.getExtras();
            if(bundle != null){
                deviceUuid = bundle.getString("uuid");
                deviceInfo = getCvaManager().getDeviceBySn(deviceUuid);
                have = deviceInfo != null;
            }
        }
        return have;
    }

    private void initRecyclerView(){
        adapter = new SelectableList<>();
        // getItemViewType uses each item's own layout id as its view type. getLayoutId returns its
        // argument unchanged.
        recyclerAdapter = new MultiTypeAdapter.MultiTypeBuilder<SceneListItem>().setPresenter(adapter).setTypeSupport(new ItemTypeDelegate<SceneListItem>() {
            @Override
            public int getLayoutId(int position) {
                return position;
            }

            @Override
            public int getItemViewType(int position, SceneListItem item) {
                return item.getLayoutId();
            }
        }).build(VoiceConfigSelectHandler.create(this));
        // The adapter shows this view when the list has no items. It fills its parent and is
        // centred in it.
        View emptyView = View.inflate(this,R.layout.activity_message_empty,null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
        emptyView.setLayoutParams(layoutParams);
        recyclerAdapter.setEmptyStateShown(true);
        recyclerAdapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(recyclerAdapter);

        // Pull-to-refresh reruns the whole query chain, which first cancels any query still in
        // flight.
        swipeRefreshLayout.setOnRefreshListener(this::querySpeechConfig);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * 重新查询前会取消之前的订阅，保证最后只有一个订阅
     */
    private Subscription configSubscription;
    /**
     * Holds the second, chained query so that a new refresh can cancel it as well.
     */
    Subscription speechQuerySubscription;

    /**
     * Uses the app token as the home id, and sends nothing when there is no token. Both earlier
     * subscriptions are cancelled first, so a late answer from an older refresh cannot overwrite
     * the list. Results arrive on the main thread, and the subscription ends at DESTROY at the
     * latest.
     */
    final void querySpeechConfig(){
        String homeId = getApp().getToken();
        if(!TextUtils.isEmpty(homeId)){
            //取消前一个订阅。
            if(configSubscription != null && !configSubscription.isUnsubscribed()){
                configSubscription.unsubscribe();
                configSubscription = null;
            }
            if(speechQuerySubscription != null && !speechQuerySubscription.isUnsubscribed()){
                speechQuerySubscription.unsubscribe();
                speechQuerySubscription = null;
            }
            configSubscription = getDeviceManager().getDeviceApi()
                    .querySpeechConfig(homeId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(VoiceConfigQueryAction.create(this, homeId), VoiceConfigErrorAction.create(this));
        }
    }

    /**
     * The null check covers a callback that arrives when the layout was never bound.
     */
    final void hideRefreshing(){
        if(swipeRefreshLayout != null){
            if(swipeRefreshLayout.isRefreshing()){
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.device_voice_config_menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuId = item.getItemId();
        // The sync item opens the dialog, and the call still falls through to the base handling
        // afterwards.
        if(menuId == R.id.sync)
            showConfigDialog();
        return super.onOptionsItemSelected(item);
    }

    /**
     * The dialog of the running sync. Every step and button method reads its window, so those
     * methods must only run after showConfigDialog has created it.
     */
    AlertDialog configDialog;
    /**
     * Request strings of the current sync. showConfigDialog writes them, and every startConfigStep
     * reuses them, including retries.
     */
    public String homeId,micNames,speakerNames,serviceNames;

    /**
     * 必须要有数据才会有对话框弹出来
     * 请求参数在这里用逗号拼接
     */
    private void showConfigDialog(){

        if(adapter != null){
            List<SceneListItem> items = adapter.getItems();
            // The item check uses the displayed list, while the strings below come from the cached
            // lists. onConfigsLoaded sets both together.
            if(items != null && !items.isEmpty()){
                // These locals shadow the fields with the same names, which is why the results are
                // copied into the fields with this. further down.
                String homeId = getApp().getToken();
                if(!TextUtils.isEmpty(homeId)){
                    // Each list is folded into a comma-separated string, and empty ids are
                    // skipped. For example, serviceConfigs holding sceneId "s1" and a second item
                    // with an empty sceneId and serviceId "v1", plus micConfigs holding deviceId
                    // "d1", gives serviceNames "s1" (scenes to bind, step 1), speakerNames "v1"
                    // (configs to remove, step 2) and micNames "d1" (devices to bind, step 3).
                    // Removed configs of missing scenes join speakerNames. A string with no ids
                    // stays null, and its step is then skipped.
                    String serviceNames = null,micNames = null,speakerNames = null;
                    if(serviceConfigs != null && !serviceConfigs.isEmpty()){
                        for(SceneContentItem entity : serviceConfigs){
                            if(entity == null) continue;
                            String name = entity.getSceneId();
                            if(!TextUtils.isEmpty(name)){
                                if(TextUtils.isEmpty(serviceNames))
                                    serviceNames = name;
                                else
                                    serviceNames += ( "," + name);
                            }else{
                                // A scene with no scene id adds its service id to the step 2
                                // string instead. If it has neither id, speakerNames stays as it
                                // was.
                                name = entity.getServiceId();
                                if(!TextUtils.isEmpty(name)){
                                    if(!TextUtils.isEmpty(speakerNames))
                                        name = speakerNames+(","+name);
                                }else{
                                    name = speakerNames;
                                }
                                speakerNames = name;
                            }
                        }
                    }
                    if(micConfigs != null && !micConfigs.isEmpty()){
                        for(DeviceContentItem entity : micConfigs){
                            if(entity == null) continue;
                            String name = entity.getDeviceId();
                            if(!TextUtils.isEmpty(name)){
                                if(TextUtils.isEmpty(micNames))
                                    micNames = name;
                                else
                                    micNames += ( "," + name);

                            }
                        }
                    }
                    if(controlConfigs != null && !controlConfigs.isEmpty()){
                        for(InvalidSceneContentItem entity : controlConfigs){
                            if(entity == null) continue;
                            String name = entity.getSceneId();
                            if(!TextUtils.isEmpty(name))
                                if(TextUtils.isEmpty(speakerNames))
                                    speakerNames = name;
                                else
                                    speakerNames += ( "," + name);

                        }
                    }
                    this.homeId = homeId;
                    this.micNames = micNames;
                    this.speakerNames = speakerNames;
                    this.serviceNames = serviceNames;

                    // An open dialog from an earlier sync is closed before a new one replaces the
                    // reference.
                    if(configDialog != null){
                        if(configDialog.isShowing()){
                            configDialog.dismiss();
                            configDialog = null;
                        }
                    }
                    // Any dismissal of this dialog finishes the activity, so closing the dialog
                    // always leaves the screen.
                    configDialog = new AlertDialog.Builder(this, R.style.VoiceConfigDialog)
                            .setView(R.layout.dialog_device_voice_config)
                            .setOnDismissListener(dialog -> finish())
                            .create();
                    configDialog.show();
                    // Touches outside the dialog do not close it, because closing it would end the
                    // screen in the middle of a sync.
                    configDialog.setCanceledOnTouchOutside(false);
                    //从第一步开始配置
                    startConfigStep(1);
                }
            }
        }
    }

    /**
     * 从指定步骤开始请求语音配置，之前的步骤标记为成功
     */
    final void startConfigStep(int step){
        // A fresh runner is built on each call from the stored strings, so a retry sends exactly
        // what the first attempt would have sent, and only from step onwards. For step 2, the
        // dialog shows step 1 done and steps 2 and 3 blank, while the config button serves as a
        // busy label.
        ConfigStepRunner runner = new ConfigStepRunner(homeId,micNames,speakerNames,serviceNames,getDeviceManager().getSpeechConfigApi(),step);
        switch (step){
            case 1:
                resetStepIcon(1);
                resetStepIcon(2);
                resetStepIcon(3);
                setupStartButtons();
                break;
            case 2:
                setStepState(1,true);
                resetStepIcon(2);
                resetStepIcon(3);
                setupStartButtons();
                break;
            case 3:
                setStepState(1,true);
                setStepState(2,true);
                resetStepIcon(3);
                setupStartButtons();
                break;
            // For any other value the dialog stays as it is, and the runner then emits nothing.
            default:
                break;
        }
        // The runner blocks on network calls, so it runs on an io thread. Its results arrive on
        // the main thread, where the dialog may be touched, and delivery stops at DESTROY.
        Observable.create(runner).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(VoiceConfigResultAction.create(this), VoiceConfigErrorLogger.create());
    }

    /**
     * The state while a step runs: only the config button shows, and its click does nothing. Exit
     * and retry are hidden, and their old listeners are replaced with no-ops.
     */
    final void setupStartButtons(){
        Window window = configDialog.getWindow();
        if(window != null){
            Button configBtn = (Button) window.findViewById(R.id.configBtn);
            Button exitBtn = (Button) window.findViewById(R.id.exitBtn);
            Button retryBtn = (Button) window.findViewById(R.id.retryBtn);
            if(configBtn != null){
                configBtn.setVisibility(View.VISIBLE);
                configBtn.setText(R.string.device_voice_dialog_btn_config);
                configBtn.setOnClickListener(view -> { });
            }
            if(exitBtn != null){
                exitBtn.setVisibility(View.GONE);
                exitBtn.setOnClickListener(view -> { });
            }
            if(retryBtn != null){
                retryBtn.setVisibility(View.GONE);
                retryBtn.setOnClickListener(view -> { });
            }
        }
    }

    /**
     * The state after all three steps succeed: the config button shows the success text and gets
     * the VoiceConfigSecondClickListener made for this activity.
     */
    final void setupSuccessButtons(){
        Window window = configDialog.getWindow();
        if(window != null){
            Button configBtn = (Button) window.findViewById(R.id.configBtn);
            Button exitBtn = (Button) window.findViewById(R.id.exitBtn);
            Button retryBtn = (Button) window.findViewById(R.id.retryBtn);
            if(configBtn != null){
                configBtn.setVisibility(View.VISIBLE);
                configBtn.setText(R.string.device_voice_dialog_btn_config_success);
                configBtn.setOnClickListener(VoiceConfigSecondClickListener.create(this));
            }
            if(exitBtn != null){
                exitBtn.setVisibility(View.GONE);
                exitBtn.setOnClickListener(view -> { });
            }
            if(retryBtn != null){
                retryBtn.setVisibility(View.GONE);
                retryBtn.setOnClickListener(view -> { });
            }
        }
    }

    /**
     * 失败时显示退出和重试按钮，重试从失败的步骤开始
     */
    final void setupFailureButtons(int config_step){
        // The config button is hidden and its listener cleared, leaving only exit and retry.
        // config_step goes into the retry listener.
        Window window = configDialog.getWindow();
        if(window != null){
            Button configBtn = (Button) window.findViewById(R.id.configBtn);
            Button exitBtn = (Button) window.findViewById(R.id.exitBtn);
            Button retryBtn = (Button) window.findViewById(R.id.retryBtn);
            if(configBtn != null){
                configBtn.setVisibility(View.GONE);
                configBtn.setOnClickListener(view -> { });
            }
            if(exitBtn != null){
                exitBtn.setVisibility(View.VISIBLE);
                exitBtn.setOnClickListener(VoiceConfigSixthClickListener.create(this));
            }
            if(retryBtn != null){
                retryBtn.setVisibility(View.VISIBLE);
                retryBtn.setOnClickListener(VoiceConfigIndexedClickListener.create(this, config_step));
            }
        }
    }


    @SuppressWarnings("ConstantConditions")
    final void resetStepIcon(int step){
        Window window = configDialog.getWindow();
        if(window != null){
            ImageView imageView = null;
            TextView textView = null;
            switch (step){
                case 1:
                    imageView = (ImageView) window.findViewById(R.id.step1Iv);
                    textView = (TextView) window.findViewById(R.id.step1Tv);
                    break;
                case 2:
                    imageView = (ImageView) window.findViewById(R.id.step2Iv);
                    textView = (TextView) window.findViewById(R.id.step2Tv);
                    break;
                case 3:
                    imageView = (ImageView) window.findViewById(R.id.step3Iv);
                    textView = (TextView) window.findViewById(R.id.step3Tv);
                    break;
                default:
                    break;
            }
            if(imageView != null){
                imageView.setVisibility(View.INVISIBLE);
            }
            if(textView != null){
                textView.setTextColor(ContextCompat.getColor(this, R.color.device_voice_dialog_step_text));
            }
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void setStepState(int step,boolean succ){
        Window window = configDialog.getWindow();
        if(window != null){
            ImageView imageView = null;
            TextView textView = null;
            switch (step){
                case 1:
                    imageView = (ImageView) window.findViewById(R.id.step1Iv);
                    textView = (TextView) window.findViewById(R.id.step1Tv);
                    break;
                case 2:
                    imageView = (ImageView) window.findViewById(R.id.step2Iv);
                    textView = (TextView) window.findViewById(R.id.step2Tv);
                    break;
                case 3:
                    imageView = (ImageView) window.findViewById(R.id.step3Iv);
                    textView = (TextView) window.findViewById(R.id.step3Tv);
                    break;
                default:
                    break;
            }
            if(succ){
                if(imageView != null){
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.drawable.device_voice_config_success);
                }
                if(textView != null){
                    textView.setTextColor(ContextCompat.getColor(this, R.color.device_voice_dialog_step_text));
                }
            }else{
                if(imageView != null){
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.drawable.device_voice_config_failure);
                }

                if(textView != null){
                    textView.setTextColor(ContextCompat.getColor(this, R.color.device_voice_dialog_step_text_failure));
                }
            }
        }
    }


    /**
     * 结果数据的包装类
     */
    public static class ConfigStepResult{
        /**
         * response is set only when a request was sent and answered, and error only when the step
         * threw. A step with no ids has neither.
         */
        public int step;
        public boolean success;
        public BaseResponse response;
        public Throwable error;

        public ConfigStepResult(int step,boolean success){
            this.step = step;
            this.success = success;
        }

        public ConfigStepResult(int step,boolean success,BaseResponse response){
            this.step = step;
            this.success = success;
            this.response = response;
        }

        /**
         * A thrown error always counts as a failure.
         */
        public ConfigStepResult(int step,Throwable t){
            this.step = step;
            this.error = t;
            this.success = false;
        }


        @Override
        public String toString() {
            return "ConfigResponse{" +
                    "configStep=" + step +
                    ", success=" + success +
                    ", response=" + response +
                    ", t=" + error +
                    '}';
        }
    }

    /**
     * 语音配置的请求分三步执行
     */

    public static class ConfigStepRunner implements Observable.OnSubscribe<ConfigStepResult>{

        /**
         * call runs the whole chain synchronously on the subscribing thread, which startConfigStep
         * makes an io thread.
         */
        @Override
        public void call(Subscriber<? super ConfigStepResult> subscriber) {
            runSteps(subscriber);
        }

        private SpeechConfigApi api;
        public String homeId,micName,speakerName,serviceName;
        /**
         * The first step to run. Earlier steps are treated as already done and are not sent again.
         */
        public int step;

        public ConfigStepRunner(String homeId,String micName,String speakerName,String serviceName,SpeechConfigApi api,int lastStep){
            this.homeId = homeId;
            this.micName = micName;
            this.speakerName = speakerName;
            this.serviceName = serviceName;
            this.api = api;
            this.step = lastStep;
        }

        /**
         * 取每一步对应的请求参数
         */
        private String getStepValue(int step){
            // Step 1 sends serviceName, step 2 sends speakerName and step 3 sends micName. Any
            // other step gives null, which runStep treats as nothing to send.
            String name = null;
            switch (step){
                case 1:
                    name = serviceName;
                    break;
                case 2:
                    name = speakerName;
                    break;
                case 3:
                    name = micName;
                    break;
                default:
                    break;
            }
            return name;
        }

        /**
         * Steps 2 and 3 put the ids in the third argument and differ only in the last code. Step 1
         * puts them in the fourth argument and uses a different second code. Any other step
         * returns null.
         */
        private SetSpeechConfigRequest buildRequest(int step,String value) throws IOException{
            SetSpeechConfigRequest request = null;
            switch (step){
                case 1:
                    request = new SetSpeechConfigRequest(homeId,"2",null,value,"1");
                    break;
                case 2:
                    request = new SetSpeechConfigRequest(homeId,"1",value,null,"2");
                    break;
                case 3:
                    request = new SetSpeechConfigRequest(homeId,"1",value,null,"1");
                    break;
                default:
                    break;
            }
            return request;
        }


        /**
         * 没有参数的步骤直接算成功，否则同步发出请求
         */
        private ConfigStepResult runStep(int step){
            ConfigStepResult result = null;
            try{
                String name = getStepValue(step);
                if(name == null)
                    result = new ConfigStepResult(step,true);
                else{
                    // execute blocks until the answer arrives. If the body is null, isSuccess
                    // throws, and like any other exception from the call this becomes a failed
                    // result that carries the exception.
                    BaseResponse response = api.setSpeechConfig(buildRequest(step,name)).execute().body();
                    if(response.isSuccess())
                        result = new ConfigStepResult(step,true,response);
                    else
                        result = new ConfigStepResult(step,false,response);
                }
            }catch (Exception e){
                result = new ConfigStepResult(step,e);
            }
            return result;
        }

        /**
         * 从当前步骤开始执行，成功则继续下一步，失败则结束
         */
        public void runSteps(Subscriber<? super ConfigStepResult> subscriber){
            ConfigStepResult result;
            // The cases have no break after a success, so starting at 1 runs steps 1, 2 and 3 in
            // order, and starting at 2 skips step 1. Every step's result is emitted, whether it
            // succeeds or not. A failure emits and completes at once, so later steps never run.
            // For example, if step 2 fails, the subscriber sees step 1 success, then step 2
            // failure, then completion. A step outside 1 to 3 emits nothing and never completes.
            switch (this.step) {
                case 1:
                    result = runStep(1);
                    if (result.success) {
                        subscriber.onNext(result);
                    } else {
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                        return;
                    }
                case 2:
                    result = runStep(2);
                    if (!result.success) {
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                        return;
                    } else {
                        subscriber.onNext(result);
                    }
                case 3:
                    result = runStep(3);
                    if (result.success) {
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                    break;
            }
        }
    }

    // The list, query, dialog and button callbacks above in method form, as the single-purpose
    // listener and action classes of this package call them.
    static void bindSceneItem(VoiceConfigActivity activity, ViewHolder holder, SceneListItem item) {
        // Each item draws itself into the holder, given the recycler adapter.
        item.bindView(holder, activity.recyclerAdapter);
    }

    /**
     * Only a successful config answer starts the service query, and that config answer is passed
     * along so both answers reach the parser together. The new subscription goes into
     * speechQuerySubscription so that querySpeechConfig can cancel it. A failed answer ends the
     * chain here and shows the server's code and message.
     */
    final void onSpeechConfigQueried(String homeId, SpeechConfigQueryResponse configResponse) {
        if (configResponse.isSuccess()) {
            speechQuerySubscription = getDeviceManager().getDeviceApi()
                    .querySpeechService(homeId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(VoiceConfigQueryHandler.create(this, configResponse), VoiceConfigErrorHandler.create(this));
        } else {
            hideRefreshing();
            showToast(getErrorMessage(configResponse.code, configResponse.msg));
        }
    }

    static void onSpeechServiceResponse(VoiceConfigActivity activity, SpeechConfigQueryResponse configResponse,
                                        SpeechServiceQueryResponse serviceResponse) {
        // The spinner is turned off in every case, but parsing is skipped when the list was never
        // set up.
        activity.hideRefreshing();
        if (activity.adapter != null) {
            SpeechConfigParser.parse(configResponse, serviceResponse, VoiceConfigSyncAction.create(activity));
        }
    }

    final void onConfigsLoaded(List<SceneContentItem> scenes, List<DeviceContentItem> devices,
                               List<InvalidSceneContentItem> invalidScenes, List<InvalidDeviceContentItem> invalidDevices,
                               List<SceneListItem> items) {
        // All four caches and the shown items are replaced together, so the dialog strings come
        // from the same data the user saw.
        serviceConfigs = scenes;
        micConfigs = devices;
        controlConfigs = invalidScenes;
        speakerConfigs = invalidDevices;
        adapter.setItems(items);
    }

    static void onConfigError(VoiceConfigActivity activity, Throwable throwable) {
        // The second query failed: the error is logged, the spinner stops and the poor-network
        // message is shown.
        Log.e("getConfigInfo", "speechServiceQuery", throwable);
        activity.hideRefreshing();
        activity.showToast(activity.getResources().getString(R.string.network_poor));
    }

    final void onConfigQueryError(Throwable throwable) {
        // The first query failed: this is handled the same way as a failed second query, under a
        // different log message.
        Log.e("getConfigInfo", "speechConfigQuery", throwable);
        hideRefreshing();
        showToast(getResources().getString(R.string.network_poor));
    }

    final void onConfigCancel(DialogInterface dialog) {
        // Cancelling the dialog leaves the screen, just as dismissing it does.
        finish();
    }

    final void onConfigStepResult(ConfigStepResult result) {
        // Redraws the dialog for one emitted step. When step 1 or 2 succeeds, the later icons stay
        // blank and the busy buttons stay, because the runner goes on. On a failure, every later
        // step is also marked failed and retry is bound to the failed step. For example, a failed
        // step 2 shows done, failed, failed and binds a retry from step 2. Only a successful step
        // 3 shows the finish button.
        Log.e("ConfigResponse", "response=" + result);
        switch (result.step) {
            case 1:
                setStepState(1, result.success);
                if (result.success) {
                    resetStepIcon(2);
                    resetStepIcon(3);
                    setupStartButtons();
                } else {
                    setStepState(2, false);
                    setStepState(3, false);
                    setupFailureButtons(1);
                }
                break;
            case 2:
                setStepState(1, true);
                setStepState(2, result.success);
                if (result.success) {
                    resetStepIcon(3);
                    setupStartButtons();
                } else {
                    setStepState(3, false);
                    setupFailureButtons(2);
                }
                break;
            case 3:
                setStepState(1, true);
                setStepState(2, true);
                setStepState(3, result.success);
                if (result.success) {
                    setupSuccessButtons();
                } else {
                    setupFailureButtons(3);
                }
                break;
            default:
                break;
        }
    }

    static void logConfigError(Throwable throwable) {
        // Only logs the error, so the dialog keeps its current icons and buttons.
        Log.e("ConfigResponse", "", throwable);
    }

    /**
     * Buttons that do nothing while a step runs or while they are hidden.
     */
    static void onFirstClick(View view) {
    }

    static void onThirdClick(View view) {
    }

    static void onFourthClick(View view) {
    }

    static void onFifthClick(View view) {
    }

    static void onConfigClick(View view) {
    }

    static void onConfigAltClick(View view) {
    }

    /**
     * The finish button after success and the exit button after a failure: both close the dialog
     * and the screen.
     */
    static void onSecondClick(VoiceConfigActivity activity, View view) {
        // The reference is cleared so that later checks see no open dialog. Dismissing also runs
        // the dismiss listener set in showConfigDialog.
        if (activity.configDialog != null && activity.configDialog.isShowing()) {
            activity.configDialog.dismiss();
            activity.configDialog = null;
        }
        activity.finish();
    }

    static void onSixthClick(VoiceConfigActivity activity, View view) {
        // Performs the same action as onSecondClick.
        onSecondClick(activity, view);
    }

    /**
     * The retry button: the sync starts again from the step that failed.
     */
    static void onIndexedClick(VoiceConfigActivity activity, int step, View view) {
        activity.startConfigStep(step);
    }
}
