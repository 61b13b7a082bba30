/*
 * Hosts the suggestion tab: a text box with a live remaining-character counter and placeholder, a
 * submit button that posts the text with the user's phone, email and app version code, and a
 * banner that appears when the server reports a new reply. onResume reloads the logged-in user
 * before querying reply state, so the user field decides both whether submission goes ahead and
 * whether the check runs. Network calls subscribe on the io scheduler, deliver on the main thread
 * and are cut off at DESTROY; the static onCommitResponse and onNewReplyResponse methods take the
 * fragment as an argument and update its views.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.SuggestIsNewReplyResponse;
import com.brirebex.smarthome.base.entity.http.SuggestRequest;
import com.brirebex.smarthome.base.util.AppInfoUtils;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SuggestionFragment extends BaseFragment {


    @BindView(R.id.question_suggestion_et)
    EditText question_suggestion_et;
    @BindView(R.id.commit_btn)
    TextView commit_btn;
    @BindView(R.id.remain_number)
    TextView remain_number;
    @BindView(R.id.question_hint)
    TextView question_hint;
    @BindView(R.id.new_answer_lay)
    RelativeLayout new_answer_lay;

    /**
     * Null until refreshUser runs in onResume, and null again whenever the app has no logged-in
     * user.
     */
    private User user;

    /**
     * Bundle key shared by newInstance and onCreate for the tab title.
     */
    private static final String ARG_PARAM1 = "title";  //标题
    private String title;
    private String suggestionText;


    public SuggestionFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the fragment through setArguments so the title survives the system recreating the
     * fragment, since onCreate reads it back from the arguments.
     */
    public static SuggestionFragment newInstance(String title) {
        SuggestionFragment fragment = new SuggestionFragment();
        fragment.setHasOptionsMenu(true);
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example when the fragment is built through the empty constructor,
        // title stays null.
        if (getArguments() != null) {
            title = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.activity_suggest_fragment_suggest, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Starts the counter at the full 500 before any typing; onTextChanged replaces it from the
        // first edit onward.
        remain_number.setText("" + 500);

        question_suggestion_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence seq, int start, int before, int count) {
                // The placeholder is shown only while the box is empty, so deleting the last
                // character brings it back.
                if (TextUtils.isEmpty(seq)) {
                    question_hint.setVisibility(View.VISIBLE);
                } else {
                    question_hint.setVisibility(View.GONE);
                }
                // The count is 500 minus the current text length, for example 12 typed characters
                // show 488.
                int cNumber = 500 - seq.length();
                remain_number.setText(cNumber + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshUser must come first because loadNewReplyState reads the user field it sets.
        refreshUser();
        loadNewReplyState();
    }

    @OnClick({R.id.commit_btn, R.id.new_answer_lay})
    void onClick(View v) {
        switch (v.getId()) {

            case R.id.commit_btn:
                commitSuggestion();
                break;
            case R.id.new_answer_lay:
                // Opens the reply list with request code 1.
                startActivityForResult(new Intent(getActivity(), NewSuggestionMsgActivity.class), 1);
                break;
        }
    }


    private void commitSuggestion() {
        // The text is stored in a field as well as checked, so it is the value sent in the request
        // built below.
        suggestionText = readText(question_suggestion_et);
        if (TextUtils.isEmpty(suggestionText)) {
            // An empty box is rejected before any login check or network call.
            showLongToast(R.string.null_suggest_commit);
        } else {
            if (user == null) {
                showLongToast(R.string.please_login);
                // A missing user sends the person to the login screen instead of submitting; the
                // typed text remains in the box.
                LoginActivity.start(getActivity());
            } else {
                String moblie = user.getMobilephone();
                String email = user.getEmail();
                // The version code is turned into a string by appending it to an empty string, and
                // the phone and email come straight from the cached user.
                SuggestRequest suggestRequest = new SuggestRequest(moblie, "1", suggestionText, AppInfoUtils.getVersionCode(getActivity()) + "", email);
                // bindUntilEvent(DESTROY) drops the result if the fragment is destroyed first, so
                // the callbacks do not touch views that no longer exist.
                getDeviceManager().getDeviceApi().submitSuggest(suggestRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(FragmentEvent.DESTROY))
                        .subscribe(SuggestionResultAction.create(this), SuggestionErrorAction.create(this));
            }
        }
    }

    /**
     * Static and handed the fragment explicitly; a successful response shows the success toast and
     * empties the box, and any other response keeps the text so it can be sent again.
     */
    static void onCommitResponse(SuggestionFragment fragment, BaseResponse response) {
        if (response.isSuccess()) {
            Toast.makeText(fragment.getActivity(), R.string.suggest_commit_success, Toast.LENGTH_SHORT).show();
            fragment.clearInput();
        } else {
            Toast.makeText(fragment.getActivity(), R.string.suggest_commit_fail, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Every failure shows the same failure toast as an unsuccessful response; the throwable is not
     * inspected.
     */
    static void onCommitError(SuggestionFragment fragment, Throwable e) {
        Toast.makeText(fragment.getActivity(), R.string.suggest_commit_fail, Toast.LENGTH_SHORT).show();
    }

    final void clearInput() {
        // Setting empty text fires onTextChanged, which shows the placeholder again and resets the
        // counter to 500 minus 0, that is 500.
        question_suggestion_et.setText("");
    }


    private String readText(EditText editText) {
        // Returns "" when the field is not bound, which commitSuggestion then treats as an empty
        // suggestion.
        return editText != null ? editText.getText().toString() : "";
    }

    public void refreshUser() {
        // Re-read on each onResume, so logging in or out elsewhere takes effect when this tab
        // returns to the foreground.
        user = getApp().getUserInfo();
    }

    /**
     * 加载消息中心最新提醒状态
     */
    public void loadNewReplyState() {
        // With no user the query is skipped, and the banner keeps whatever visibility it had
        // before.
        if(user!=null){
            String moblie = user.getMobilephone();
            getDeviceManager().getDeviceApi().checkSuggestNewReply(moblie)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(SuggestionNewReplyAction.create(this), SuggestionErrorHandler.getInstance());
        }
    }

    static void onNewReplyResponse(SuggestionFragment fragment, SuggestIsNewReplyResponse response) {
        // An unsuccessful response leaves the banner as it is.
        if (response.isSuccess()) {
            fragment.setNewAnswerVisible(response.isNewReply);
        }
    }

    static void onNewReplyError(Throwable e) {
    }

    final void setNewAnswerVisible(String isNewReply) {
        // Only the exact string "true" shows the banner; null, "false" or any other value hides
        // it.
        if ("true".equals(isNewReply)) {
            new_answer_lay.setVisibility(View.VISIBLE);
        } else {
            new_answer_lay.setVisibility(View.GONE);
        }
    }

}
