/*
 * Shows the account screen: a header with the signed-in user's name and avatar above a list of
 * menu rows built from MyCenterConfig.centerMenuItems(). The header is refilled from
 * AppApplication after the view is created, on every resume, and whenever an RxBus
 * LoginResponseEvent with a response arrives. A LogoutEvent resets only the name text. Row binding
 * goes through MyCenterSelectAction into onSelectItem, and row clicks go through
 * MyCenterViewAction into onShowView. Rows that open sharing or messages first check for a stored
 * user and otherwise show a login prompt.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.service.ApiConfig;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.event.LoginResponseEvent;
import com.brirebex.smarthome.base.event.LogoutEvent;
import com.brirebex.smarthome.base.util.ImageLoader;
import com.brirebex.smarthome.base.util2.ToastUtils;
import com.brirebex.smarthome.base.ui.adapter.ItemTypeDelegate;
import com.brirebex.smarthome.base.ui.adapter.MultiTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.SingleTypeAdapter;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.share.deviceshare.ShareActivity;
import com.brirebex.smarthome.wifiapp.share.sceneshare.SceneShareActivity;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

/**
 * 我的中心
 */

public class MyCenterFragment extends Fragment {

    /**
     * Stores the title under the "title" argument key and opts the fragment into the options menu;
     * nothing else is configured here.
     */
    public static MyCenterFragment newInstance(String title) {

        Bundle args = new Bundle();
        MyCenterFragment fragment = new MyCenterFragment();
        args.putString("title", title);
        fragment.setArguments(args);
        fragment.setHasOptionsMenu(true);

        return fragment;
    }

    /**
     * Set in onViewCreated from the MultiTypeBuilder result, which is also where the row click
     * listener is attached.
     */
    SingleTypeAdapter<Integer> adapter;

    @BindView(R.id.bottomRv)
    RecyclerView bottomRv;
    @BindView(R.id.usernameTV)
    TextView usernameTV;
    @BindView(R.id.userIV)
    ImageView userIV;

    /**
     * Created on the first signed-in header refresh and reused for every later avatar load.
     */
    ImageLoader imageLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration happens in onCreate rather than with the view, so events can arrive while
        // no view is bound; this is why the handlers and updateUserInfo check the bound views for
        // null.
        RxBusHelper.register2(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUserInfo();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, pairing with onCreate, so the bus stops delivering
        // to a destroyed fragment.
        RxBusHelper.unregister2(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(LoginResponseEvent loginResponseEvent) {
        // Only a login event that carries a response refreshes the header; an event with a null
        // response is ignored.
        if (loginResponseEvent.getResponse() != null) {
            updateUserInfo();
        }
    }

    @Subscribe
    public void onEvent(LogoutEvent logoutEvent) {
        Log.e("MyCenterFragment", "onEvent:" + logoutEvent);
        // The bus can deliver this while the views are unbound, so the label is set only when
        // present; the avatar image is left as it was.
        if (usernameTV != null) {
            usernameTV.setText(R.string.user_not);
        }
    }

    /**
     * Fills the header from AppApplication. When signed in, it shows the real name and loads the
     * avatar, with the center_user drawable as the fallback. Otherwise it shows the not-signed-in
     * text and the default image. It returns early until both header views are bound, and does
     * nothing when no application is found for the activity.
     */
    private void updateUserInfo() {
        if (userIV == null || usernameTV == null) return;

        AppApplication application = AppApplication.fromContext(getActivity());
        if (application != null) {
            if (application.isLogin()) {
                usernameTV.setText(application.getUserInfo().getRealname());
                // The icon path is appended directly to the base URL, so a path "/img/a.png"
                // becomes ApiConfig.apiUrl followed by "/img/a.png", with no separator added.
                String uri = ApiConfig.apiUrl + application.getUserInfo().getIcon();
                if (imageLoader == null) {
                    imageLoader = new ImageLoader(getActivity(), R.drawable.center_user);
                }
                imageLoader.load(uri, userIV, null, ContextCompat.getDrawable(getActivity(), R.drawable.center_user));
            } else {
                usernameTV.setText(R.string.user_not);
                userIV.setImageResource(R.drawable.center_user);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_mycenter, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // configToolbar below casts the host to BaseActivity, so any other host activity fails
        // with a ClassCastException.
        super.onViewCreated(view, savedInstanceState);

        ((BaseActivity) getActivity()).configToolbar(view);
        ButterKnife.bind(this, view);

        updateUserInfo();

        // Builds the menu adapter: items come from MyCenterConfig.centerMenuItems(), each item
        // type is mapped through the delegate below, and MyCenterSelectAction binds the row
        // content.
        adapter = new MultiTypeAdapter.MultiTypeBuilder<Integer>()
                .setItems(MyCenterConfig.centerMenuItems())
                .setPresenter(new SelectableList<Integer>())
                .setTypeSupport(new ItemTypeDelegate<Integer>() {
                    @Override
                    public int getLayoutId(int itemType) {
                        // Maps a view type to a row layout: 1 gives a plain list row, 2 a list row
                        // with a line, and every other type, including 0, 3 and 5, a divider line.
                        switch (itemType) {
                            default:
                                break;
                            case 1:
                                return R.layout.main_item_mycenter_list;
                            case 2:
                                return R.layout.main_item_mycenter_list_with_line;
                            case 0:
                            case 3:
                            case 5:
                                return R.layout.main_item_mycenter_divide_line;
                        }
                        return R.layout.main_item_mycenter_divide_line;
                    }

                    @Override
                    public int getItemViewType(int itemType, Integer item) {
                        // Maps the item type to the view type read by getLayoutId: 1 and 2 become
                        // 2, 3 and 5 become 1, and all others become 0. For example, item type 3
                        // yields view type 1, which getLayoutId turns into the plain list row.
                        switch (itemType) {
                            default:
                                break;
                            case 1:
                                return 2;
                            case 2:
                                return 2;
                            case 3:
                                return 1;
                            case 5:
                                return 1;
                        }
                        return 0;
                    }
                })
                .build(MyCenterSelectAction.getInstance());

        // MyCenterViewAction receives the row clicks and routes them to onShowView.
        adapter.setItemClickListener(MyCenterViewAction.create(this));

        bottomRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        bottomRv.setAdapter(adapter);
    }

    /**
     * Only the header background view is wired to this handler, through
     * MyCenterFragment_ViewBinding.
     */
    @OnClick({R.id.userbgIV})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.userbgIV:
                openPersonalInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing once getActivity returns null. Otherwise it opens the personal information
     * screen, or prompts for login when no user is stored.
     */
    private void openPersonalInfo() {
        Activity activity = getActivity();
        if (activity != null) {
            if (!isLoggedIn()) {
                promptLogin(activity);
            } else {
                startActivity(new Intent(getActivity(), PersonalInformationActivity.class));
            }
        }
    }

    //判断是否登录
    public boolean isLoggedIn() {
        // Bases the answer on whether AppApplication holds a user object, not on the isLogin flag
        // read in updateUserInfo; with no application instance the answer is false.
        AppApplication app = AppApplication.getInstance();
        if (app != null) {
            User user = app.getUserInfo();
            return user != null;
        }
        return false;
    }

    /**
     * Shows a long toast asking the user to sign in, then starts LoginActivity from the given
     * activity.
     */
    public void promptLogin(Activity activity) {
        ToastUtils.showLongToast(getString(R.string.please_login));
        LoginActivity.start(activity);
    }

    // Bodies of the callbacks above in static or instance form, as the single-purpose listener and
    // action classes in this package call them.

    static void onSelectItem(ViewHolder holder, Integer item) {
        // The row's Integer item serves both as the label string resource and, through
        // MyCenterConfig.centerMenuIcon, as the key for its icon.
        holder.setTextRes(R.id.iconTV, item.intValue());
        holder.setImageRes(R.id.iconIV, MyCenterConfig.centerMenuIcon(item.intValue()));
    }

    /**
     * Dispatches a row click by adapter position. Positions 1, 2 and 3 open device sharing, scene
     * sharing and messages, each only for a stored user. Position 5 opens settings with no login
     * check. Every other position does nothing.
     */
    void onShowView(ViewGroup parent, View itemView, Integer item, Integer position) {
        switch (position) {
            case 1:
                if (isLoggedIn()) {
                    startActivity(new Intent(getActivity(), ShareActivity.class));
                } else {
                    promptLogin(getActivity());
                }
                break;
            case 2:
                if (isLoggedIn()) {
                    SceneShareActivity.start(getActivity());
                } else {
                    promptLogin(getActivity());
                }
                break;
            case 3:
                if (isLoggedIn()) {
                    startActivity(new Intent(getActivity(), MessageActivity.class));
                } else {
                    promptLogin(getActivity());
                }
                break;
            case 5:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            default:
                break;
        }
    }
}
