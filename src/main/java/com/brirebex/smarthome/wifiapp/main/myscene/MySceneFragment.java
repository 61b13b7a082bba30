/*
 * Shows the signed-in user's scene list in a grid, together with weather, a one-line status
 * message and a toolbar menu with a message badge. Setup follows the fragment lifecycle. onCreate
 * injects dependencies, registers on RxBus and starts the weather request; onCreateView binds the
 * views and builds the adapters; onViewCreated attaches the listeners, which need the adapter
 * built earlier; onActivityCreated fetches scenes when logged in. After that, scenePresenter
 * results and RxBus events add, rename, remove or refresh entries in the shared sceneAdapter list,
 * and recyclerAdapter redraws the rows. The static and instance methods at the end hold the bodies
 * that the small action and function classes call back into.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.service.ApiConfig;
import com.brirebex.smarthome.api.weather.WeatherManager;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.scene.NewScene;
import com.brirebex.smarthome.base.entity.scene.SceneTask;
import com.brirebex.smarthome.base.event.AddNewSceneEvent;
import com.brirebex.smarthome.base.event.DeleteMultiSceneEvent;
import com.brirebex.smarthome.base.event.DeleteSceneEvent;
import com.brirebex.smarthome.base.event.DeleteTaskInSceneEvent;
import com.brirebex.smarthome.base.event.DeviceDisbindEvent;
import com.brirebex.smarthome.base.event.DeviceListEvent;
import com.brirebex.smarthome.base.event.HaveNewMessageEvent;
import com.brirebex.smarthome.base.event.LoginResponseEvent;
import com.brirebex.smarthome.base.event.LogoutEvent;
import com.brirebex.smarthome.base.event.UpdateSceneEvent;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.SingleTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.ui.widget.MarqueeTextView;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util.SpUtils;
import com.brirebex.smarthome.base.util2.DensityUtils;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.base.util2.DisplayUtils;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.BaseAppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.main.mycenter.MessageActivity;
import com.brirebex.smarthome.wifiapp.main.mycenter.WebViewActivity;
import com.brirebex.smarthome.wifiapp.model.weather.OpenWeatherBean;
import com.brirebex.smarthome.wifiapp.scene.AddSceneActivity;
import com.brirebex.smarthome.wifiapp.scene.DevNameCache;
import com.brirebex.smarthome.wifiapp.scene.SceneModes;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 描述：我的场景
 */
public class MySceneFragment extends SceneListStub {

    /**
     * Caps the computed columnCount and also sets the empty-state span: maxColumns / 2 is 3, which
     * equals the grid's 3 spans, so the empty prompt takes a whole row.
     */
    final int maxColumns = 6;
    String title;

    /**
     * 场景默认背景
     */
    @BindView(R.id.main_myscene_bg)
    ImageView main_myscene_bg;

    /**
     * 一句话介绍
     */
    @BindView(R.id.main_introduce)
    MarqueeTextView main_introduce;
    /**
     * “+”号添加投影
     */
    @BindView(R.id.main_addscene_alarm)
    ImageView main_addscene_alarm;

    @BindView(R.id.refreshSR)
    SwipeRefreshLayout mRefreshSR;

    @BindView(R.id.appbarLayout)
    AppBarLayout mAppbarLayout;

    /**
     * Looked up by hand in setupViews rather than bound, and used by updateMenu and
     * addMessageBadge, which both need setupViews to have run first.
     */
    Toolbar toolbar;

    /**
     * 场景列表
     */
    @BindView(R.id.sceneRV)
    RecyclerView sceneRecyclerView;

    @BindView(R.id.tempTv)
    TextView currTempTv;

    @BindView(R.id.humTv)
    TextView curHumTv;

    @BindView(R.id.collapLayout)
    CollapsingToolbarLayout collapLayout;

    /**
     * Runs the network work for fetching, executing and deleting scenes; its results come back
     * through onScenesLoaded, onSceneExecuted and onSceneDeleted.
     */
    ScenePresenter scenePresenter;
    /**
     * Set by deleteTaskInScene once any task has been removed, and read by the
     * DeleteTaskInSceneEvent handler to decide whether to redraw the row.
     */
    boolean sceneTaskRemoved = false;

    @BindView(R.id.errorTextV)
    TextView errorTextV;

    public MySceneFragment() {}
    /**
     * Read only by onClick; a null or empty value makes a click on the background do nothing.
     */
    private String bannerUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            title = b.getString("title");
        }

        // Builds the component with this fragment handed to the presenter module, then injects
        // into this fragment.
        DaggerSceneComponent.builder()
                .appComponent(getAppComponent())
                .presenterModule(new ScenePresenterModule(this))
                .build()
                .inject(this);

        RxBus.get().register(this);

        // The helper is created only once, so a second onCreate on the same instance keeps the
        // existing helper.
        if (weatherHelper == null) {
            weatherHelper = new WeatherHelper(getActivity());
        }
        // Weather loads only with location permission. Without it, permission is requested with
        // code 1002 and the grant comes back through onLocationPermissionGranted.
        if(EasyPermissions.hasPermissions(getActivity(), WeatherManager.LOCATION_PERMISSIONS)){
            loadWeather(true);
        }else{
            EasyPermissions.requestPermissions(this, getString(R.string.show_pers_reqloction),
                    1002, WeatherManager.LOCATION_PERMISSIONS);
        }

        DevNameCache.load();
    }

    /**
     * EasyPermissions runs this after request 1002 is granted. If the check still fails, the
     * request is made again.
     */
    @AfterPermissionGranted(1002)
    private void onLocationPermissionGranted() {
        if (EasyPermissions.hasPermissions(getActivity(), WeatherManager.LOCATION_PERMISSIONS)) {
            loadWeather(true);
        }else{
            EasyPermissions.requestPermissions(this, getString(R.string.show_pers_reqloction),
                    1002, WeatherManager.LOCATION_PERMISSIONS);
        }
    }

    /**
     * The delayed menu refresh is bound until PAUSE, so if the fragment pauses within two seconds
     * the refresh is dropped. The weather reload here is still limited by the 30-hour gap in
     * loadWeather.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 延迟两秒后刷新菜单
        Observable.just(null).delay(2L, TimeUnit.SECONDS).compose(RxTasks.ioToMainTransformer())
                .compose(bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.PAUSE))
                .subscribe(MySceneRefreshAction.create(this), Throwable::printStackTrace);

        getActivity().invalidateOptionsMenu();

        // A logged-out user always sees the default all-clear text in white; a logged-in user sees
        // the low-voltage check instead.
        if(getApp().isLogin()) {
            User user = getApp().getUserInfo();
            if (user != null) {
                showLowVoltageWarning(user);
            }
        }else{
            main_introduce.setText("今日家中一切正常，请安心~");
            main_introduce.setTextColor(Color.WHITE);
        }

        if(EasyPermissions.hasPermissions(getActivity(), WeatherManager.LOCATION_PERMISSIONS)){
            loadWeather(true);
        }
    }

    @Subscribe
    public void onEvent(HaveNewMessageEvent event) {
        getActivity().invalidateOptionsMenu();

        if(getApp().isLogin()) {
            User user = getApp().getUserInfo();
            if (user != null) {
                showLowVoltageWarning(user);
            }
        }
    }

    /**
     * Factory that stores the title under "title", which onCreate reads back. It also turns on the
     * options menu so that onCreateOptionsMenu is called.
     */
    public static MySceneFragment newInstance(String title){
        Bundle b = new Bundle();
        MySceneFragment f = new MySceneFragment();
        b.putString("title", title);
        f.setArguments(b);
        f.setHasOptionsMenu(true);
        return f;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        updateMenu();
    }


    /**
     * 刷新Menu菜单
     */
    final void updateMenu() {
        //添加或刷新菜单
        if (!toolbar.getMenu().hasVisibleItems()) {
            // Inflating only when the menu has no visible items keeps repeated calls (from
            // onCreateOptionsMenu, onDestroyOptionsMenu and the delayed refresh) from adding the
            // items twice. The badge is therefore drawn only on the first inflate.
            toolbar.inflateMenu(R.menu.main_menu_myscene);
            toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);

            //处理是否标记有新消息
            boolean haveNewMessage = (Boolean) SpUtils.getPreference(getActivity(), "iaHaveNewMessage", false);
            if (haveNewMessage) {
                addMessageBadge();
            }
        }
    }

    /**
     * Draws the message icon into a new bitmap, paints the read-flag drawable over it, and
     * replaces the icon with that bitmap. The flag's left edge sits 9.2dp in from the icon's right
     * edge and its top 8dp down, and the flag keeps its intrinsic size.
     */
    private void addMessageBadge() {
        MenuItem item = toolbar.getMenu().findItem(R.id.messagelist);
        Drawable drawable = item.getIcon();
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        // The drawable is mutated before drawing, so changing its bounds here does not change
        // other users of the same icon resource.
        drawable.mutate().draw(canvas);

        FragmentActivity activity = getActivity();

        Drawable readFlagDrawableYellow = ContextCompat.getDrawable(activity, R.drawable.main_scene_message_read_flag);
        Rect rect = new Rect();
        rect.left = width - DensityUtils.dp2px(activity, 9.2f);
        rect.top = DensityUtils.dp2px(activity, 8.0f);
        rect.right = rect.left + readFlagDrawableYellow.getIntrinsicWidth();
        rect.bottom = rect.top + readFlagDrawableYellow.getIntrinsicHeight();
        readFlagDrawableYellow.setBounds(rect);
        readFlagDrawableYellow.draw(canvas);

        item.setIcon(new BitmapDrawable(getResources(), bitmap));
    }

    /**
     * Binds the views and builds the adapters; bindListeners in onViewCreated relies on the
     * recyclerAdapter created here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myscene, container, false);
        ButterKnife.bind(this, view);
        setupViews(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListeners();
    }

    /**
     * Takes the low-voltage serials from the application first and falls back to the preference
     * saved under "lowvoltage" plus the login name. Each serial becomes "name(serial) ", with an
     * empty name when the device is unknown. For example, a set {"A1"} where A1 is named "Door"
     * gives "Door(A1) 电压低，请及时更换电池！" in the dark red colour.
     */
    public void showLowVoltageWarning(User user){

        Set<String> alarmDevice = getApp().getLowVoltageSet();

        //取通知应用记录
        if(alarmDevice == null || alarmDevice.size() == 0) {
            // The default empty set means a missing preference falls through to the all-clear
            // branch.
            alarmDevice = (Set<String>) SpUtils.getPreference(getActivity(), "lowvoltage" + user.getLoginname(),
                    new HashSet<String>());
        }


        if(alarmDevice != null && alarmDevice.size() > 0){
            String name = "";
            for(String sn : alarmDevice) {
                String deviceName = "";
                if (!TextUtils.isEmpty(sn)) {
                    DeviceUUIDInfo deviceUUIDInfo = BaseAppDevicesPresenter.getInstance().getDeviceBySn(sn);
                    if (deviceUUIDInfo != null && deviceUUIDInfo.deviceInfo != null && deviceUUIDInfo.deviceInfo.deviceName() != null) {
                        deviceName = deviceUUIDInfo.deviceInfo.deviceName();
                    }
                }
                name += deviceName + "(" + sn+")" + " ";
            }
            String warning = name + "电压低，请及时更换电池！";
            main_introduce.setText(warning);
            main_introduce.setTextColor(Color.parseColor("#913336"));
        }else{
            main_introduce.setText("今日家中一切正常，请安心~");
            main_introduce.setTextColor(Color.WHITE);
        }
    }


    WeatherHelper weatherHelper;
    long lastWeatherTime;

    SelectableList<NewScene> sceneAdapter;
    SingleTypeAdapter<NewScene> recyclerAdapter;
    Subscription layoutSubscription;
    SceneStatusHolder gridDecoration;
    int columnCount = 1; //每行数量

    /**
     * Creates the selectable list that holds the scenes and the adapter that shows them, and sets
     * up a 3-span vertical grid. The adapter starts with no items; rows come later from
     * onScenesLoaded and the events.
     */
    void setupViews(View view) {
        //一开始进入默认“今日家中一切正常，请安心”
        main_introduce.setText("今日家中一切正常，请安心~");

        toolbar = (Toolbar)ButterKnife.findById(view, R.id.mToolbar);
        ((BaseActivity) getActivity()).bindToolbar(view, true);
        sceneAdapter = new SelectableList<>();
        if (gridDecoration == null) {
            gridDecoration = new SceneStatusHolder();
        }


        // New view holders go through SceneCountAction to size the icon, and each bind goes
        // through SceneItemUpdateAction to fill in the name and picture.
        recyclerAdapter = new SingleTypeAdapter.SingleTypeBuilder<NewScene>()
                .setItems(null)
                .setPresenter(sceneAdapter)
                .setLayoutId(R.layout.main_item_myscene)
                .setOnViewHolderCreated(SceneCountAction.getInstance())
                .build(SceneItemUpdateAction.create(this));

        final GridLayoutManager manager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        sceneRecyclerView.setLayoutManager(manager);
        sceneRecyclerView.setAdapter(recyclerAdapter);
        //对GridLayout的grid中的item设置自定义宽度
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                //没有数据时，空数据提示占满一整行
                if (sceneAdapter.getItemCount() == 0) {
                    // With no scenes, each position takes 3 of the 3 spans, so the empty view
                    // fills the row; otherwise each scene takes one span.
                    return maxColumns / 2;
                } else {
                    return 1;
                }
            }
        });
    }


    /**
     * Does nothing unless permission was granted. lastWeatherTime starts at 0, so the first call
     * always passes the gap check.
     */
    void loadWeather(boolean isPermissioned) {
        if(isPermissioned) {
            // 距上次请求超过30小时才继续请求天气
            long current = System.currentTimeMillis();
            // 108000000 ms is 30 hours. If showWeather stored time T, any call before T + 30h
            // returns here without a request.
            if (current - lastWeatherTime < 108000000L) return;

            // 获取天气相关
            getAppComponent().getApiService().requestWeather(SceneWeatherAction.create(this));
        }
    }


    /**
     * Scenes are fetched here only for a logged-in user; a later successful login reaches
     * loadSceneList through the LoginResponseEvent handler.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //登录了才加载场景列表
        if (getApp().isLogin()) {
            this.loadSceneList();
            resetState();
        }
    }


    @Subscribe
    public void onEvent(LoginResponseEvent event) {
        // Only a successful login response triggers a fetch; failed or empty responses are
        // ignored.
        if (event != null && event.getResponse() != null && event.getResponse().isSuccess()) {
            loadSceneList();
        }
    }


    @Subscribe
    public void onEvent(DeviceListEvent event) {
        if (event != null && !isDetached() && getActivity() != null && !getActivity().isFinishing())
            recyclerAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(DeviceDisbindEvent event) {
        if (isDetached() || (getActivity() != null && getActivity().isFinishing())) return;
        if (event != null && !TextUtils.isEmpty(event.deviceId)) {
            //延迟一秒刷新场景列表
            RxTasks.runDelayedOnMain(1000L, () -> {
                if (recyclerAdapter != null) {
                    recyclerAdapter.notifyDataSetChanged();
                }
            });
        }
    }


    @Subscribe
    public void onEvent(LogoutEvent event) {
        if (event != null) {
            sceneAdapter.clearItems();
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEvent(AddNewSceneEvent event) {
        if (event == null || event.mNewScene == null) return;

        sceneAdapter.upsertItem(NewSceneMergeFunc.getInstance(), event.mNewScene);


        NewScene mNewScene = event.mNewScene;
        if (!TextUtils.isEmpty(mNewScene.id)) { //已存在场景，清除待添加标记并更新缓存

            mNewScene.clearWillAddCondIds();
            mNewScene.clearWillAddTaskIds();

            SceneCache.setSceneConditions(mNewScene.id, mNewScene.scenecondits);
            SceneCache.setSceneTasks(mNewScene.id, mNewScene.scenetasks);
        }

        loadSceneList();
    }

    @Subscribe
    public void onEvent(DeleteSceneEvent event) {
        if (event != null && event.sceneId != null) {
            //删除场景
            sceneAdapter.removeItems(SceneRemoveFunc.getInstance(), event.sceneId);
        }
    }


    @Subscribe
    public void onEvent(DeleteMultiSceneEvent event) {
        if (event != null && CollectionUtils.isNotEmpty(event.sceneIds)) {
            //删除多个场景
            sceneAdapter.removeItems(DeleteMultiSceneFunc.create(event), event.sceneIds);
        }
    }


    @Subscribe
    public void onEvent(UpdateSceneEvent event) {
        if (event != null) {
            final String sceneId = event.sceneId;
            final String sceneName = event.sceneName;
            if (!TextUtils.isEmpty(sceneId) && !TextUtils.isEmpty(sceneName)) {
                sceneAdapter.upsertItem(SceneNameMergeFunc.getInstance(), sceneId, new Func1() {
                    @Override
                    public NewScene call(Object o) {
                        NewScene s = null;
                        if (o instanceof NewScene) {
                            NewScene scene = ((NewScene) o);
                            s = scene;
                            scene.name = sceneName;
                        }
                        return s;
                    }
                });
            }
        }
    }


    @Subscribe
    public void onEvent(DeleteTaskInSceneEvent event) {
        if (event != null && !TextUtils.isEmpty(event.taskId) && !TextUtils.isEmpty(event.sceneId)) {
            int index = sceneAdapter.indexOfItem(DeleteTaskInSceneFunc.create(this, event), event.sceneId);
            //刷新item
            if (sceneTaskRemoved && index >= 0) recyclerAdapter.notifyItemChanged(index);
        }
    }

    /**
     * The token stands in as the user id for the fetch; with an empty token nothing is requested.
     */
    void loadSceneList() {
        final String uid = getApp().getToken();
        if (!TextUtils.isEmpty(uid)) {
            scenePresenter.fetchScenes(uid);
        }
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {


        // 布局完成后根据列表宽度计算每行数量，只计算一次
        layoutSubscription = com.jakewharton.rxbinding.view.RxView.globalLayouts(sceneRecyclerView)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VoidFragmentAction.create(this), Throwable::printStackTrace);


        //点击执行场景
        recyclerAdapter.setItemClickListener(SceneItemViewAction.create(this));
        //长按编辑场景
        recyclerAdapter.setItemLongClickListener(SceneItemViewFunc.create(this));

        //设置空视图
        recyclerAdapter.setEmptyStateShown(true);
        // The empty view must be created here before getEmptyView is read below. Its layout params
        // fill the width at a height of 120dp.
        recyclerAdapter.setEmptyViewLayout(getActivity(), R.layout.include_empty);
        Observable.just(recyclerAdapter.getEmptyView()).subscribe(view -> {
            TextView emptyView = (TextView) view;
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(0, 0);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = DensityUtils.dp2px(view.getContext(), 120.0F);
            emptyView.setLayoutParams(params);
            emptyView.setText(R.string.main_addscene_add_a_newscene);
        });
        // The retry action on the empty view sends a logged-out user to login and a logged-in user
        // to the new-scene screen.
        recyclerAdapter.setRetryListener(() -> {
            if (!AppApplication.getInstance().isLogin()) {
                Toast.makeText(getActivity(), R.string.please_login, Toast.LENGTH_LONG).show();
                LoginActivity.start(getActivity());
            } else {
                AddSceneActivity.launchNew(getActivity());
            }
        });


        // Each pull-to-refresh gesture goes to ClearSceneAction.
        mRefreshSR.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimary);
        com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout.refreshes(mRefreshSR)
                .subscribe(ClearSceneAction.create(this));


        //点击打开应用设置
        errorTextV.setOnClickListener(FragmentClickListener.create(this));
    }

    /**
     * Replaces the whole list only on success with at least one scene. A failure or an empty
     * result leaves the current rows and the refresh spinner as they are. Caching and re-showing
     * the empty state happen only while the refresh view exists.
     */
    @Override
    public void onScenesLoaded(boolean success, List<NewScene> scenes) {
        if (success && !CollectionUtils.isEmpty(scenes)) {
            sceneAdapter.clearItems();
            sceneAdapter.appendItems(scenes);
            if (mRefreshSR != null) {
                mRefreshSR.setRefreshing(false);
                recyclerAdapter.setEmptyVisibility(true);
                SceneCache.cacheScenes(scenes);
            }
        }
    }

    /**
     * Removes every entry with the given id, using the id matcher.
     */
    @Override
    public void onSceneDeleted(boolean success, String sceneId) {
        //删除场景
        sceneAdapter.removeItems(SceneStringMergeFunc.getInstance(), sceneId);
    }

    /**
     * A non-empty result list picks the longer success message; a failure shows nothing.
     */
    @Override
    public void onSceneExecuted(boolean success, String sceneId, List<Integer> results) {
        if (success) {
            if (!CollectionUtils.isEmpty(results)) {
                showMessage(getString(R.string.main_addscene_ctl_success_ext));
            } else {
                showMessage(getString(R.string.main_addscene_ctl_success));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A break inside a case ends that case, so a logged-out user gets a toast and the login
        // screen, and the target screen is never opened. Both handled items return true; other
        // items go to the superclass.
        boolean consumed = true;
        switch (item.getItemId()) {
            case R.id.addscene:
                //添加场景需要登录
                if (!AppApplication.getInstance().isLogin()){
                    android.widget.Toast.makeText(getActivity(),R.string.please_login,android.widget.Toast.LENGTH_LONG).show();
                    LoginActivity.start(getActivity());
                    break;
                }


                AddSceneActivity.launchNew(getActivity());
                break;
            case R.id.messagelist:
                //查看消息需要登录
                if (!AppApplication.getInstance().isLogin()) {
                    android.widget.Toast.makeText(getActivity(),R.string.please_login,android.widget.Toast.LENGTH_LONG).show();
                    LoginActivity.start(getActivity());
                    break;
                }
                MessageActivity.start(getActivity());

                break;
            default:
                consumed = super.onOptionsItemSelected(item);
                break;
        }
        return consumed;
    }

    /**
     * Opens the system details screen for this app's own package. Any exception from startActivity
     * is printed rather than thrown.
     */
    final void openAppSettings() {
        String pkg = getActivity().getPackageName();
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", pkg, null);
        intent.setData(uri);

        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The menu is rebuilt straight away while the fragment is still attached, so the toolbar does
     * not stay empty.
     */
    @Override
    public void onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu();
        if (isAdded() && !isDetached()) {
            updateMenu();
        }
    }



    /**
     * Only the background image does anything; clicks on the introduce text reach the empty
     * default branch.
     */
    @OnClick({R.id.main_myscene_bg,R.id.main_introduce})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.main_myscene_bg:
                if(bannerUrl!=null&&!bannerUrl.equals("")){
                    WebViewActivity.start(getActivity(),bannerUrl,"示例智能家居");
                }
                break;
            default:
        }
    }

    /**
     * Unregistering stops bus events from reaching a destroyed fragment, and the scene cache is
     * cleared along with it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        SceneCache.clearScenes();
    }

    private void resetState() {
        //重置本地用到布局的View/Boolean的时候，请保证是nonnull状态
    }

    // Bodies of the callbacks above in static or instance form, as the single-purpose listener and
    // action classes in this package call them.

    /**
     * 按屏幕宽度调整场景图标大小
     */
    static void updateSceneCount(ViewHolder holder, Integer viewType) {
        // Skipped when the screen width is unknown. Otherwise the icon is square, with a side of
        // 16/30 of one third of the screen width; a width of 1080 gives 1080 / 3 * 16 / 30 = 192
        // px.
        if (DisplayUtils.getScreenWidth() > 0) {
            ImageView iconView = holder.findView(R.id.sceneIconIv);
            ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
            layoutParams.height = layoutParams.width = (int) (DisplayUtils.getScreenWidth() / 3 * 16 / 30.0F);
            iconView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 绑定场景名称和图片，没有图片时使用默认场景图片
     */
    void updateSceneItem(ViewHolder holder, NewScene scene) {
        // Scenes without a picture use the icon path of the custom scene mode, if there is one.
        holder.setText(R.id.sceneTV, scene.name);
        String picurl = scene.picurl;
        if (TextUtils.isEmpty(picurl)) {
            SceneModes.SceneMode mode = SceneModes.getCustomMode();
            if (mode != null) {
                picurl = mode.iconPath;
            }
        }
        if (!TextUtils.isEmpty(picurl)) {
            // A path starting with "/" is taken as relative to the API base URL, so "/img/a.png"
            // becomes the base URL plus "/img/a.png". Any other value is loaded as it is.
            String url = picurl.startsWith("/") ? ApiConfig.getBaseUrl(false) + picurl : picurl;
            com.bumptech.glide.Glide.with(getActivity()).load(url).centerCrop()
                    .into((ImageView) holder.findView(R.id.sceneIconIv));
        }
    }

    /**
     * 点击执行场景
     */
    void updateSceneItemView(ViewGroup parent, View view, NewScene scene, Integer position) {
        // Execution is blocked only when the scene has camera tasks and none of them is in the
        // current device list. With two camera tasks of which one is found, foundCount is 1 and
        // the scene runs. Scenes without tasks always run.
        List<SceneTask> scenetasks = scene.scenetasks;
        if (!CollectionUtils.isEmpty(scenetasks)) {
            // A task counts as a camera when the UUIDA read from its uuid is one of these four
            // values.
            List<UUIDA> cameraUuids = Arrays.asList(UUIDA.ATARW3A1, UUIDA.ATARW4A1, UUIDA.ATARW4A2, UUIDA.ATARW4A3);
            int cameraCount = 0;
            int foundCount = 0;
            for (SceneTask task : scenetasks) {
                if (cameraUuids.contains(UUIDA.getUUIDA(task.uuid))) {
                    cameraCount++;
                    if (devicePresenter().getDeviceBySn(task.uuid) != null) {
                        foundCount++;
                    }
                }
            }
            // 场景中的猫眼或摄像头都不在当前账号下时不执行
            if (cameraCount > 0 && foundCount == 0) {
                showMessage("猫眼或摄像头不存在，请联系主账号分享!");
                return;
            }
        }
        scenePresenter.executeScene(scene.id, getApp().getToken());
    }

    /**
     * 长按编辑场景
     */
    Boolean createSceneItemView(ViewGroup parent, View view, NewScene scene, Integer position) {
        // Always returns true, so the long press is consumed even on the empty view or an
        // out-of-range position.
        if (recyclerAdapter.getDataCount() == 0) {
            return true;
        }
        if (position >= 0 && position < recyclerAdapter.getDataCount()) {
            // Scenes owned by another user open read-only; the owner's own scenes open in edit
            // mode.
            if (getApp().getUserId() != scene.owner) {
                AddSceneActivity.launchView(getActivity(), scene.id);
            } else {
                AddSceneActivity.launchEdit(getActivity(), scene.id);
            }
        }
        return true;
    }

    // 延迟后刷新菜单
    void refreshFromEvent(Object event) {
        // Shares updateMenu's rule of inflating only when the menu is empty.
        updateMenu();
    }

    /**
     * 下拉刷新：清空列表后重新获取，两秒后结束刷新
     */
    void onClearScene(Void aVoid) {
        // A logged-out user gets a toast, the spinner stops and the login screen opens.
        if (!getApp().isLogin()) {
            showToast(R.string.please_login);
            mRefreshSR.setRefreshing(false);
            LoginActivity.start(getActivity());
        } else {
            // The empty prompt is hidden while the list is cleared and fetched again, so it does
            // not flash during the refresh.
            recyclerAdapter.setEmptyVisibility(false);
            sceneAdapter.clearItems();
            recyclerAdapter.notifyDataSetChanged();
            scenePresenter.fetchScenes(getApp().getToken());
            // After two seconds the refresh is ended whatever the fetch result, which covers the
            // case where onScenesLoaded leaves the spinner running.
            RxTasks.runDelayed(2000L, SceneRefreshAction.create(this));
        }
    }

    /**
     * Stops the spinner and shows the empty prompt again, undoing what onClearScene turned off.
     */
    static void stopRefreshing(MySceneFragment fragment) {
        fragment.mRefreshSR.setRefreshing(false);
        fragment.recyclerAdapter.setEmptyVisibility(true);
    }

    /**
     * 天气结果：收到带main数据的结果后显示温湿度并隐藏定位提示
     */
    static void showWeather(MySceneFragment fragment, OpenWeatherBean bean) {
        // The timestamp is updated for any non-null result, even one without main data, so
        // loadWeather skips requests for the next 30 hours either way.
        if (bean != null) {
            fragment.lastWeatherTime = System.currentTimeMillis();
            if (bean.main != null) {
                // A temperature of 21.6 is rounded to "22"; humidity 55 is shown as "55 湿度".
                fragment.currTempTv.setText(String.valueOf(Math.round(bean.main.temp)));
                fragment.curHumTv.setText(String.valueOf(bean.main.humidity + " 湿度"));
                hideView(fragment.errorTextV);
            }
        }
    }

    static void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    // 点击打开应用设置
    void handleClick(View view) {
        // Tapping the error text opens this app's settings page.
        openAppSettings();
    }

    /**
     * 布局完成后根据列表宽度计算每行数量，只计算一次
     */
    void handleVoid(Void aVoid) {
        // Example: a measured width of 1080 px with no padding, where dp2px returns 276 for 92dp
        // and 90 for 30dp, gives floor((1080 - 276) / 90) = 8, which is then capped to 6.
        int padding = sceneRecyclerView.getPaddingLeft() + sceneRecyclerView.getPaddingRight();
        columnCount = (int) Math.floor((float) (sceneRecyclerView.getMeasuredWidth()
                - (padding + DensityUtils.dp2px(getContext(), 92.0F)))
                / DensityUtils.dp2px(getActivity(), 30.0F));
        if (columnCount >= maxColumns) {
            columnCount = maxColumns;
        }
        // The column count and a 20dp spacing are passed to the grid decoration holder.
        gridDecoration.setColumnCount(columnCount);
        gridDecoration.setItemSpacing(DensityUtils.dp2px(BaseContext.getContext(), 20.0F));
        // Unsubscribing after the first layout pass is what keeps this to a single calculation;
        // later layouts do not change columnCount.
        if (layoutSubscription != null && !layoutSubscription.isUnsubscribed()) {
            layoutSubscription.unsubscribe();
        }
    }

    /**
     * Matches the scene with the same id; items that are not NewScene never match.
     */
    static Boolean mergeNewScene(Object o, NewScene scene) {
        return o instanceof NewScene ? TextUtils.equals(((NewScene) o).id, scene.id) : false;
    }

    /**
     * The same id match as mergeSceneString, used by SceneRemoveFunc for single deletes.
     */
    static Boolean sceneStringFor(Object o, String id) {
        return o instanceof NewScene ? TextUtils.equals(((NewScene) o).id, id) : false;
    }

    /**
     * Used by onSceneDeleted; an item that is not a NewScene never matches.
     */
    static Boolean mergeSceneString(Object o, String id) {
        return o instanceof NewScene ? TextUtils.equals(((NewScene) o).id, id) : false;
    }

    /**
     * Used for renames and matches one scene by id.
     */
    static Boolean mergeSceneName(Object o, String id) {
        return o instanceof NewScene && TextUtils.equals(((NewScene) o).id, id);
    }

    // 删除多个场景
    static Boolean deleteMultiScenes(DeleteMultiSceneEvent event, Object o, List ids) {
        // Membership is checked against event.sceneIds; the ids argument is not read.
        return o instanceof NewScene && event.sceneIds.contains(((NewScene) o).id);
    }

    /**
     * 从匹配的场景中移除被删除的任务
     */
    // The matcher has a side effect. While searching, it removes every task whose id equals
    // event.taskId from the matching scene's own list, so the scene held by the adapter changes in
    // place before its row is redrawn.
    Boolean deleteTaskInScene(DeleteTaskInSceneEvent event, Object o, String sceneId) {
        if (o instanceof NewScene) {
            NewScene scene = (NewScene) o;
            List<SceneTask> scenetasks = scene.scenetasks;
            boolean equals = TextUtils.equals(scene.id, sceneId);
            if (equals && !CollectionUtils.isEmpty(scenetasks)) {
                Iterator<SceneTask> iterator = scenetasks.iterator();
                while (iterator.hasNext()) {
                    SceneTask task = iterator.next();
                    if (task != null && !TextUtils.isEmpty(task.id) && TextUtils.equals(event.taskId, task.id)) {
                        iterator.remove();
                        // The flag is only ever set to true here and nothing in this class sets it
                        // back to false.
                        sceneTaskRemoved = true;
                    }
                }
            }
            // The result reflects only the id match, so a scene whose task list was empty or had
            // no matching task still matches.
            return equals;
        }
        return false;
    }
}
