/*
 * Shows a password settings list with two active rows. Tapping row 1 opens
 * CommonAddModifyPwdActivity. Tapping row 3 first asks the device API through getSecondaryExist
 * whether a second password exists, showing a progress dialog while the request is made.
 * initExistState reads the reply and opens the add screen, opens SecondModifySelectActivity, or
 * shows the server's error. handlerError covers a failed request. Both paths dismiss the dialog,
 * so showProgress and hideProgress always come in pairs around the request.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.ui.adapter.ItemTypeDelegate;
import com.brirebex.smarthome.base.ui.adapter.MultiTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.user.editpwd.CommonAddModifyPwdActivity;
import com.brirebex.smarthome.wifiapp.user.editpwd.SecondModifySelectActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.entity.http.SecondExistResponse;
import android.view.ViewGroup;
import android.view.View;

public class SettingPassWordActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The dialog from the latest showProgress call; the result and error handlers dismiss it.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);


        // The adapter is kept only in a local variable, because no rows here change after they are
        // bound.
        MultiTypeAdapter<Integer> adapter = new MultiTypeAdapter.MultiTypeBuilder<Integer>()
                .setItems(MyCenterConfig.secondPasswordItems())
                .setPresenter(new SelectableList<>())
                .setTypeSupport(new ItemTypeDelegate<Integer>() {
                    @Override
                    public int getLayoutId(int viewType) {
                        int layoutId = R.layout.main_item_mycenter_divide_line;
                        switch (viewType) {
                            case 4:
                                layoutId = R.layout.main_item_mycenter_setting_list;
                                break;
                        }
                        return layoutId;
                    }

                    @Override
                    public int getItemViewType(int position, Integer o) {
                        // Positions 0 and 2 are dividers and 1 and 3 are list rows. Any other
                        // position keeps -1, which getLayoutId also draws as a divider.
                        int type = -1;
                        switch (position) {
                            case 0:
                            case 2:
                                type = 0;
                                break;
                            case 1:
                            case 3:
                                type = 4;
                                break;
                        }

                        return type;
                    }
                }).build(PassWordSelectAction.getInstance());

        adapter.setItemClickListener(PassWordViewAction.create(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Does nothing when the user is not logged in, so no dialog appears. doOnSubscribe shows the
     * dialog when the request is subscribed, and bindUntilDestroy2 ties the subscription to this
     * activity's lifetime.
     */
    final void checkSecondPassword() {
        if (getApp().isLogin()) {
            String token = getApp().getToken();

            getDeviceManager().getDeviceApi()
                    .getSecondaryExist(token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(() -> showProgress())
                    .compose(bindUntilDestroy2())
                    .subscribe(SecondExistAction.create(this), PassWordErrorAction.create(this));
        }
    }

    public void showProgress() {
        // Dismisses any earlier dialog first, so repeated taps on row 3 never leave an extra
        // dialog on screen.
        hideProgress();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    // Bodies of the callbacks above in static or instance form, as the single-purpose listener and
    // action classes in this package call them.

    static void onSelectItem(ViewHolder holder, Integer item) {
        // Only the two list rows get text; divider rows are left as inflated.
        switch (holder.getAdapterPosition()) {
            case 1:
            case 3:
                holder.setTextRes(R.id.iconTV, item);
                break;
            default:
                break;
        }
    }

    void onShowView(ViewGroup parent, View view, Integer item, Integer position) {
        // Row 1 opens the password screen at once, while row 3 needs a server check first. Taps on
        // other rows do nothing.
        if (position == 1) {
            CommonAddModifyPwdActivity.start(this);
        } else if (position == 3) {
            checkSecondPassword();
        }
    }

    void initExistState(SecondExistResponse response) {
        hideProgress();
        // There are three outcomes. If the reply reports no second password, the add screen opens
        // with a toast. If it reports one, the modify screen opens. If it reports neither, the
        // code and msg from the reply become a short toast.
        if (response.unExist()) {
            showShortToast("添加安全密码");
            CommonAddModifyPwdActivity.startSecondPwdAdd(this);
        } else if (response.isExist()) {
            SecondModifySelectActivity.start(this);
        } else {
            showShortToast(getErrorMessage(response.code, response.msg));
        }
    }

    void handlerError(Throwable throwable) {
        // Any failure of the request, whatever its cause, is reported to the user as a
        // poor-network error.
        hideProgress();
        showNetworkPoorError();
    }
}
