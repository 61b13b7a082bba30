/*
 * About screen that shows the app version, a short menu and a button to check for updates.
 * onCreate binds views, injects the presenter, builds the menu list, wires the click handlers and
 * asks the presenter for version info. The presenter answers through the three VersionView
 * methods. Injection must come before anything that reads presenter, including the list and icon
 * handlers when they fire.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.set;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirebex.smarthome.base.BaseActivityWithoutLogin;
import com.brirebex.smarthome.base.entity.http.CheckAppVersionResponse;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.SingleTypeAdapter;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.main.mycenter.MyCenterConfig;
import com.brirebex.smarthome.wifiapp.user.update.UpdateDialogHelper;

public class SettingAboutActivity extends BaseActivityWithoutLogin implements
        View.OnClickListener,SettingAboutContract.VersionView{

    @BindView(R.id.bottomTV)
    TextView bottomTV;
    private static String websiteUrl="http://www.vendor.example";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.checkVersion)
    Button checkVersion_button;
    @BindView(R.id.versionTV)
    TextView versionTV;

    private SingleTypeAdapter<Integer> adapter;
    SettingAboutPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settingabout);
        // Must run after setContentView so the bound views exist.
        ButterKnife.bind(this);

        // Sets presenter; loadAppInfo below and the click handlers would otherwise meet a null
        // field.
        injectDependencies();

        /*界面初始化操作*/
        adapter = new SingleTypeAdapter.SingleTypeBuilder<Integer>()
                .setItems(MyCenterConfig.aboutMenuItems())
                .setPresenter(new SelectableList<>())
                .setLayoutId(R.layout.main_item_mycenter_setting_list_with_line)
                .build(SettingAboutUpdateAction.getInstance());

        // Item clicks go to SettingAboutItemAction, which opens the store listing or checks the
        // version depending on the event argument.
        adapter.setItemClickListener(SettingAboutItemAction.create(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // This replaces the debouncing listener the view binding placed on the same button, so its
        // clicks reach onClick directly.
        checkVersion_button.setOnClickListener(this);

        presenter.loadAppInfo();

        findViewById(R.id.appIV).setOnClickListener(BetaClickListener.create(this));
    }

    private void injectDependencies() {
        DaggerSettingAboutComponent.builder()
                .setPresenterModule(new SettingPresenterModule(this))
                .setAppComponent(getDeviceManager())
                .build().injectMembers(this);
    }

    @OnClick({R.id.checkVersion,R.id.bottomTV})
    @Override
    public void onClick(View v) {
        // Only the version button acts; a bottomTV click falls to the default case.
        switch (v.getId()){
            case R.id.checkVersion:
                presenter.checkVersion();
                break;
            default:
                break;
        }
    }

    @Override
    public void showUpdate(CheckAppVersionResponse response) {
        new UpdateDialogHelper(this,true).checkVersion(this,response,false);
    }

    @Override
    public void showNoUpdate() {
        showShortToast("暂无更新！");
    }

    @Override
    public void showVersion(String versonName, int versonCode) {
        // Appends to the label's current text: with text Version, name 1.2 and code 12 it becomes
        // Version:1.2(12), and a second call would append again.
        versionTV.setText(versionTV.getText().toString()+":"+versonName+"("+versonCode+")");
    }
}
