/*
 * Lists the current user's messages, grouped under date title rows. onCreate requires a logged-in
 * user, clears the new-message preference, asks MessageUtil to load messages from the message
 * store and registers on the event bus. The list is filled later, when a GetMessageEvent delivers
 * the messages. Tapping a title row toggles the content rows under it, a long press on a content
 * row offers deletion, and the menu can delete all messages. The shared messages list backs the
 * adapter, and the group helpers read it by adapter position.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.database.message.MessageDb;
import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.event.GetMessageEvent;
import com.brirebex.smarthome.base.model.MessageModel;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.ui.adapter.ItemTypeDelegate;
import com.brirebex.smarthome.base.ui.adapter.MultiTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util.SpUtils;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity  {

    @BindView(R.id.messageRV)
    RecyclerView messageRV;
    @BindView(R.id.alertTV)
    TextView alertTV;
    /**
     * The same list object is handed to the adapter. onEvent refills it in place, so the adapter
     * and the index helpers always see the same data.
     */
    List<MessageModel> messages;

    private User currentUser;
    MessageDb messageStore;
    MultiTypeAdapter<MessageModel> adapter;
    private SelectableList<MessageModel> baseAdapter;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        messageStore = AppApplication.getInstance().getMessageDao();
        baseAdapter = new SelectableList<>();
        messages = new ArrayList<>();
        currentUser = getCurrentUser();
        // Without a user the screen closes before the adapter and the bus registration are set up.
        if (currentUser == null) {
            showToastImmediately(getString(R.string.please_login));
            finish();
            return;
        }

        SpUtils.putPreference(this, "iaHaveNewMessage", false);
        // Its return value is not used; the list is filled when a GetMessageEvent reaches onEvent.
        MessageUtil.loadMessages(messageStore,currentUser);
        adapter = new MultiTypeAdapter.MultiTypeBuilder<MessageModel>()
                .setPresenter(baseAdapter)
                .setItems(messages)
                .setTypeSupport(new ItemTypeDelegate<MessageModel>() {
                    @Override
                    public int getLayoutId(int itemType) {
                        // Type 0, a content row, gets the content layout. Any other type,
                        // including title rows marked 1, gets the title layout.
                        int memu = R.layout.activity_message_item_title;
                        switch (itemType) {
                            case 0:
                                memu = R.layout.activity_message_item_content;
                                break;
                            default:
                                memu = R.layout.activity_message_item_title;
                                break;
                        }
                        return memu;
                    }

                    @Override
                    public int getItemViewType(int position, MessageModel messageModel) {
                        // The isTitle flag doubles as the view type, so its values must match the
                        // cases in getLayoutId.
                        return messageModel.isTitle;
                    }
                }).build(this::bindMessageItem);
        // Inflating with a null parent gives the view no layout params from XML, so they are set
        // by hand below to fill and centre it.
        View emptyView = getLayoutInflater().inflate(R.layout.activity_message_empty, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        emptyView.setLayoutParams(lp);
        adapter.setSelectionEnabled(true);
        adapter.setEmptyView(emptyView);
        // Only content rows offer deletion. Returning false leaves the long press unconsumed.
        adapter.setItemLongClickListener((parent, itemView, messageModel, position) -> {
            if (messageModel.isTitle == 0) {
                showDeleteDialog(messageModel, R.string.alert, false);
            }
            return false;
        });
        // A one-column staggered grid acts as a plain vertical list.
        messageRV.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL));
        messageRV.setAdapter(adapter);
        // Registered last, after the adapter exists, because onEvent calls adapter.setItems.
        RxBusHelper.register2(this);

    }

    /**
     * Draws the timeline around content rows. The top and bottom connector lines get state 2 at
     * the start or end of a group and state 1 elsewhere, and each line is half the row height left
     * over after the icon. Title rows only show their date. Both kinds of row get an icon and a
     * click listener on titleRL.
     */
    private void bindMessageItem(ViewHolder holder, MessageModel messageModel) {
        int position = holder.getAdapterPosition();
        if (messageModel.isTitle == 0) {
            if (isGroupStart(position)) {
                holder.setViewState(R.id.horizontal_view_top, 2);
            } else {
                holder.setViewState(R.id.horizontal_view_top, 1);
            }
            if (isGroupEnd(position)) {
                holder.setViewState(R.id.horizontal_view_bottom, 2);
            } else {
                holder.setViewState(R.id.horizontal_view_bottom, 1);
            }
            // Hidden while the row's title is collapsed.
            holder.setVisible(R.id.contentRL, messageModel.isShow);
            // 0 marks a height not yet measured. Once measured, the height is cached on the model
            // so later binds skip the post.
            if (messageModel.getLineHeight() == 0) {
                // the row has to be laid out before the line height can be measured
                holder.convertView.post(() -> adjustLineHeight(holder, messageModel));
            } else {
                holder.setHeight(R.id.horizontal_view_top, messageModel.getLineHeight());
                holder.setHeight(R.id.horizontal_view_bottom, messageModel.getLineHeight());
            }
            holder.setText(R.id.timeTv, MessageUtil.format2(MessageUtil.timeFormat, messageModel.time));
            holder.setText(R.id.messageTv, messageModel.content);
        } else if (1 == messageModel.isTitle) {
            holder.setText(R.id.dateTV, MessageUtil.format2(MessageUtil.dateFormat, messageModel.time));
        }
        holder.setImageResource(R.id.iconIV, MessageUtil.getIconRes(messageModel));
        holder.setOnClickListener(R.id.titleRL, MessageItemClickListener.create(this, messageModel, position, holder));
    }

    private static void adjustLineHeight(ViewHolder holder, MessageModel messageModel) {
        // Half the space left after the icon goes to each line. For example, a 120px row with a
        // 40px icon gives 40px lines above and below.
        int lineHeight = (holder.convertView.getHeight() - ((ImageView) holder.findView(R.id.iconIV)).getHeight()) / 2;
        messageModel.setLineHeight(lineHeight);
        holder.setHeight(R.id.horizontal_view_top, lineHeight);
        holder.setHeight(R.id.horizontal_view_bottom, lineHeight);
    }

    // Expands or collapses the content items that follow a title item
    void onSelectView(MessageModel messageModel, int position, ViewHolder holder, View view) {
        // Content rows are ignored. For a title, every following row up to the next title or the
        // end of the list is updated.
        if (1 == messageModel.isTitle) {
            int offset = 1;
            while (position + offset < messages.size() && messages.get(position + offset).isTitle == 0) {
                // Children get the opposite of the title's current flag, and the flag is flipped
                // below, so title and children stay in step. The arrow icon is chosen from the
                // flag before the flip.
                messages.get(position + offset).setShow(!messageModel.isShownForTitle());
                offset++;
            }
            holder.setImageResource(R.id.expandIV,
                    messageModel.isShownForTitle() ? R.drawable.arrow_down : R.drawable.arrow_down_expand);
            messageModel.setShownForTitle(!messageModel.isShownForTitle());
            // Uses a full refresh because any number of rows may have changed visibility.
            adapter.notifyDataSetChanged();
        }
    }

    private User getCurrentUser() {
        AppApplication application = AppApplication.fromContext(this);
        if (application != null) {
            return application.getUserInfo();
        }
        return null;
    }

    /**
     * f selects delete-all. In that case message is null; it is read only for a single delete.
     */
    private void showDeleteDialog(final MessageModel message, int titlRes, final boolean f) {
        new AlertDialog.Builder(this)
                .setTitle(titlRes)
                .setMessage(R.string.alert_delete_message)
                .setPositiveButton(R.string.ok, MessageDeleteClickListener.create(this, f, message))
                .show();

    }

    void onSelectItemDelete(boolean deleteAll, MessageModel message, DialogInterface dialog, int which) {
        onDeleteConfirmed(deleteAll, message);
    }

    /**
     * For delete-all, the progress dialog stays up until onEvent delivers a list and dismisses it.
     * A single delete shows no progress, and the screen changes only when a later GetMessageEvent
     * arrives.
     */
    private void onDeleteConfirmed(boolean deleteAll, MessageModel message) {
        if (deleteAll) {
            messageStore.deleteAll();
            showProgress();
        } else {
            messageStore.deleteMessage(message.onlynum);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu_message, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete_all:
                // The confirmation dialog appears only when the loaded list has entries; otherwise
                // a fixed toast text is shown.
                if (!CollectionUtils.isEmpty(messages)) {
                    showDeleteDialog(null, R.string.alert_delete_all_message, true);
                } else {
                    showToastImmediately("消息列表为空！");
                }
                break;
        }
        // The superclass result is returned even for the item handled above.
        return super.onOptionsItemSelected(item);
    }

    public void showProgress() {
        // Each call creates a new dialog, and dismissProgress only dismisses the most recent one.
        progressDialog = new ProgressDialog(this);
        String msgText = getString(R.string.deleting);
        progressDialog.setMessage(msgText);
        progressDialog.show();
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Subscribe
    public void onEvent(GetMessageEvent event) {
        // An event without a list is ignored and leaves any progress dialog showing.
        if (event != null && event.messageModels != null){
            dismissProgress();
            messages.clear();
            messages.addAll(event.messageModels);
            // setItems receives the same list object, so the adapter refreshes with the new
            // content.
            adapter.setItems(messages);
        }
    }

    public boolean isGroupStart(int position) {
        // Example: with messages [title, content], position 1 checks index 0, which is a title, so
        // that row starts a group.
        if (position == 0 && position == messages.size() - 1) {
            return false;
        }
        return messages.get(position - 1).isTitle == 1;
    }

    public boolean isGroupEnd(int position) {
        // The last row always ends its group. Any other row ends one when the next row is a title.
        if (position == messages.size() - 1) {
            return true;
        }
        return messages.get(position + 1).isTitle == 1;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageActivity.class));
    }


    @OnClick({R.id.alertTV, R.id.sortTV})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.alertTV:
                // Only marks alertTV as selected; taps on sortTV are accepted but do nothing.
                alertTV.setSelected(true);
                break;
            case R.id.sortTV:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before teardown so no GetMessageEvent reaches a destroyed activity. The
        // progress dialog is dismissed last.
        RxBusHelper.unregister2(this);
        super.onDestroy();
        dismissProgress();
    }
}
