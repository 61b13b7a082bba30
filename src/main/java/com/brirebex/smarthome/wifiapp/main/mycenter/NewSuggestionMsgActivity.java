/*
 * Lists the signed-in user's feedback entries, each with its submit time, content, reply time and
 * reply. On create it reads the user from AppApplication and starts an asynchronous fetch of the
 * reply list by the user's mobile number. It then builds a single-layout adapter over the shared
 * replies list, with an empty-state view. Results reach getNewSuccess on the main thread through
 * NewSuggestionResultAction. Errors reach handlerThrowable through NewSuggestionErrorAction, which
 * only logs them.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.http.ReplyListResponse;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.SingleTypeAdapter;
import com.brirebex.smarthome.base.util.LogUtils;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

public class NewSuggestionMsgActivity extends BaseActivity {

    /**
     * Created fresh in loadReplies and shared by the adapter and getNewSuccess, which appends to
     * it.
     */
    List<ReplyListResponse.ReplySuggestItem> replies;
    SelectableList<ReplyListResponse.ReplySuggestItem> itemAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView mreRecyclerView;
    private SingleTypeAdapter<ReplyListResponse.ReplySuggestItem> replyAdapter;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_suggest_msg);

        ButterKnife.bind(this);

        // loadUser must run first because loadReplies reads user for the phone number; with no
        // user the list stays empty and no request is made.
        loadUser();
        // The result is delivered through the main thread's queue, so it arrives after onCreate
        // returns and itemAdapter below is set.
        loadReplies();

        itemAdapter = new SelectableList<>();

        replyAdapter = new SingleTypeAdapter.SingleTypeBuilder<ReplyListResponse.ReplySuggestItem>().setItems(replies)
                .setPresenter(itemAdapter)
                .setLayoutId(R.layout.suggest_new_msg_item)
                .build(NewSuggestionSelectAction.getInstance());

        // Shows the empty layout when there are no rows; its text view is given the empty_hint
        // string below.
        replyAdapter.setEmptyStateShown(true);
        replyAdapter.setEmptyViewLayout(this, R.layout.activity_newreply_empty);

        TextView empty = ButterKnife.findById(replyAdapter.getEmptyView(), R.id.text);
        empty.setText(R.string.empty_hint);

        mreRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mreRecyclerView.setAdapter(replyAdapter);
    }

    private void loadReplies() {
        replies = new ArrayList<>();
        if (user == null) return;
        String phone = user.getMobilephone();
        // Requests the reply list by mobile number on the IO scheduler, delivers on the main
        // thread, and stops delivering once the activity is destroyed.
        getDeviceManager().getDeviceApi()
                .getReplyList(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(NewSuggestionResultAction.create(this), NewSuggestionErrorAction.getInstance());
    }

    public void loadUser() {
        AppApplication app = (AppApplication) getApplication();
        if (app != null) {
            user = app.getUserInfo();
        }
    }

    // Bodies of the callbacks above in static or instance form, as the single-purpose listener and
    // action classes in this package call them.

    static void onSelectItem(ViewHolder holder, ReplyListResponse.ReplySuggestItem item) {
        // Fills one row by joining fixed label prefixes to the raw date strings from the response.
        holder.setText(R.id.ask_time, "提交时间：" + item.create_date);
        holder.setText(R.id.ask_content, item.content);
        holder.setText(R.id.answer_time, "问题已解决：" + item.reply_date);
        holder.setText(R.id.answer_content, item.reply);
    }

    /**
     * Ignores unsuccessful responses. Otherwise it appends matching items to replies, so a
     * response with sysid values 1, 2, 1 adds the first and third items. A repeated call appends
     * again rather than replacing.
     */
    void getNewSuccess(ReplyListResponse response) {
        if (response.isSuccess()) {
            List<ReplyListResponse.ReplySuggestItem> replyList = response.getReplyList();
            for (int i = 0; i < replyList.size(); i++) {
                // only replies with sysid 1 are listed
                if (replyList.get(i).sysid == 1) {
                    replies.add(replyList.get(i));
                }
            }
            itemAdapter.setItems(replies);
        }
    }

    /**
     * Logs only the throwable's message; the replies list is left as it was.
     */
    static void handlerThrowable(Throwable throwable) {
        LogUtils.error("replyListResponse", throwable.getMessage());
    }
}
