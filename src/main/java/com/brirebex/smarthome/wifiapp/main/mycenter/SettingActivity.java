/*
 * Builds the settings screen as a RecyclerView list whose rows come from
 * MyCenterConfig.settingMenuItems. Each row's position, not its item, picks both its layout and
 * its click action. Position numbers tie together getItemViewType, the layouts in getLayoutId and
 * the cases in handleItemClick, so reordering the menu items means changing all three. The screen
 * opens without a login, but most actions check isLoggedIn, which reads the user info held by the
 * application, and prompt for a login when there is none.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.base.BaseActivityWithoutLogin;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.data.DataManager;
import com.brirebex.smarthome.base.event.LogoutEvent;
import com.brirebex.smarthome.base.ui.adapter.ItemTypeDelegate;
import com.brirebex.smarthome.base.ui.adapter.MultiTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.util2.ToastUtils;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.main.mycenter.set.SettingAboutActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YingshiHelper;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import android.view.ViewGroup;
import android.view.View;

public class SettingActivity extends BaseActivityWithoutLogin {

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;


  ProgressDialog progressDialog;

  RxApiService service;


  private MultiTypeAdapter<Integer> adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_setting);
    ButterKnife.bind(this);
    // Registered with the RxBus here and unregistered in onDestroy, before super, so the register
    // and unregister calls stay paired.
    RxBusHelper.register2(this);

    progressDialog = new ProgressDialog(this);
    progressDialog.setMessage(getString(R.string.logout));

    adapter = new MultiTypeAdapter.MultiTypeBuilder<Integer>()
            .setItems(MyCenterConfig.settingMenuItems())
            .setPresenter(new SelectableList<>())
            .setTypeSupport(new ItemTypeDelegate<Integer>() {
              @Override
              public int getLayoutId(int viewType) {
                // Any view type without a case, including 0 and -1, falls back to the divider line
                // layout.
                int layoutId = R.layout.main_item_mycenter_divide_line;
                switch (viewType) {
                  case 1:
                    layoutId = R.layout.main_item_mycenter_setting_list;
                    break;
                  case 2:
                    layoutId = R.layout.main_item_mycenter_setting_list_with_line;
                    break;
                  case 3:
                    layoutId = R.layout.main_item_mycenter_setting_exit;
                    break;
                }
                return layoutId;
              }

              @Override
              public int getItemViewType(int position, Integer item) {
                // The type depends only on position. For example, position 3 gives type 1 and the
                // plain list layout, position 8 gives 3 and the exit layout, and position 9 or
                // beyond stays -1 and is drawn as a divider.
                int viewType = -1;
                switch (position) {
                  case 0:
                  case 4:
                  case 6:
                  case 7:
                    viewType = 0;
                    break;
                  case 1:
                    viewType = 2;
                    break;
                  case 2:
                    viewType = 2;
                    break;
                  case 3:
                    viewType = 1;
                    break;
                  case 5:
                    viewType = 1;
                    break;
                  case 8:
                    viewType = 3;
                    break;
                }
                return viewType;
              }

            })
            .build(SettingItemClickAction.create(this));
    // Row clicks go to SettingViewClickAction, separately from the action that was passed to
    // build.
    adapter.setItemClickListener(SettingViewClickAction.create(this));

    LinearLayoutManager lm = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(lm);
    recyclerView.setAdapter(adapter);

    service = getDeviceManager().getDeviceApi();


  }

  @Override
  protected void onDestroy() {
    RxBusHelper.unregister2(this);
    super.onDestroy();

    if (progressDialog != null)
      progressDialog.dismiss();

  }


  /**
   * A user counts as logged in only when there is an application instance and it holds user info.
   */
  public boolean isLoggedIn() {
    AppApplication app = AppApplication.getInstance();

    boolean ok = app != null && app.getUserInfo() != null;
    return ok;
  }

  /**
   * Shows a long toast asking the user to log in, then opens the login screen from the given
   * activity.
   */
  public void promptLogin(Activity activity) {
    Toast.makeText(activity, R.string.please_login, Toast.LENGTH_LONG).show();

    LoginActivity.start(activity);
  }

  // Bodies of the callbacks above in static or instance form, as the single-purpose listener and
  // action classes in this package call them.

  static void bindIcon(SettingActivity activity, ViewHolder holder, Integer item) {
    // An item of 0 keeps its layout text, so divider rows need no string; any nonzero item is used
    // as a string resource id for iconTV.
    if (item.intValue() != 0) {
      holder.setTextRes(R.id.iconTV, item.intValue());
    }
    // Without a login, the exitRV view is hidden in whichever bound row contains it, so the exit
    // entry does not show.
    if (!activity.isLoggedIn()) {
      holder.setVisible(R.id.exitRV, false);
    }
  }

  static void handleItemClick(SettingActivity activity, ViewGroup parent, View view, Integer item, Integer position) {
    // Positions match getItemViewType. Positions 1, 2 and 3 need a login and otherwise prompt for
    // one; 5 opens About for anyone; 8 logs out only when logged in and does nothing otherwise;
    // divider positions fall through to default.
    switch (position) {
      case 1:
        if (activity.isLoggedIn()) {
          activity.startActivity(new Intent(activity, SettingAlarmActivity.class));
          break;
        }
        activity.promptLogin(activity);
        break;
      case 2:
        if (activity.isLoggedIn()) {
          activity.startActivity(new Intent(activity, SettingPassWordActivity.class));
          break;
        }
        activity.promptLogin(activity);
        break;
      case 3:
        if (activity.isLoggedIn()) {
          // checkServiceOpened gets two callbacks. The first toasts has_open_ys_service. The
          // second toasts not_open_ys_service, then asks to open the service for the login name
          // and reports success or failure in a toast.
          YingshiHelper.checkServiceOpened(
                  () -> ToastUtils.showShortToast(BaseContext.getString2(R.string.has_open_ys_service)),
                  () -> {
                    ToastUtils.showShortToast(BaseContext.getString2(R.string.not_open_ys_service));
                    String account = AppApplication.getInstance().getLoginName();
                    activity.getDeviceManager().getYingshiService().openService(activity, account,
                            success -> ToastUtils.showShortToast("开通萤石云服务" + (success ? "成功" : "失败")));
                  });
          break;
        }
        activity.promptLogin(activity);
        break;
      case 5:
        activity.startActivity(new Intent(activity, SettingAboutActivity.class));
        break;
      case 8:
        if (activity.isLoggedIn()) {
          // Stored data is cleared and a LogoutEvent is posted under the "app" tag before this
          // screen finishes and the login screen opens.
          DataManager.getInstance().clear();
          RxBusHelper.postWithTag("app", new LogoutEvent());
          activity.finish();
          LoginActivity.start(activity);
        }
        break;
      default:
        break;
    }
  }
}
