/*
 * Lets the user pick one song from the list stored locally for a device uuid and returns it to the
 * caller. start launches it for a result; onCreate binds the views, builds the adapter over
 * itemList and then queries the music store for the uuid taken from the intent. The first query
 * result fills itemList and the subscription is cancelled. Tapping a row packs the song into a
 * MusicInfo, sets RESULT_OK and finishes.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.db.dao.MusicDao;
import com.brirebex.smarthome.base.entity.MusicInfo;
import com.brirebex.smarthome.base.model.MusicItem;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.ui.adapter.SingleTypeAdapter;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class MusicPadListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    public long feedId;
    public String uuid;
    List<MusicItem> itemList;

    SingleTypeAdapter<MusicItem> adapter;
    private SelectableList<MusicItem> itemHolder;
    private MusicDao musicStore;
    Subscription subscription;

    /**
     * Must be launched for a result: the chosen song comes back under "musicinfo" with the given
     * request code.
     */
    public static void start(Activity activity, long feedId, String uuid, int requestCode) {
        Intent intent = new Intent(activity, MusicPadListActivity.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("uuid", uuid);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_musicpad_list);
        ButterKnife.bind(this);
        itemList = new ArrayList<>();
        musicStore = AppApplication.getInstance().getSessionDao();
        // The adapter has to exist before loadFromIntent, because the store query's result is
        // handed straight to it.
        initRecyclerView();
        loadFromIntent();
    }

    private void initRecyclerView() {
        itemHolder = new SelectableList<>();
        adapter = new SingleTypeAdapter.SingleTypeBuilder<MusicItem>()
                .setLayoutId(R.layout.fragment_musicpad_list_item)
                .setItems(itemList)
                .setPresenter(itemHolder)
                .build(ListActivityItemAction.instance());
        adapter.setItemClickListener(ListActivityItemClickAction.create(this));
        View musicPadEmptyView = getLayoutInflater().inflate(R.layout.fragment_musicpad_list_empty, null);
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rllp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        musicPadEmptyView.setLayoutParams(rllp);
        adapter.setEmptyStateShown(true);
        adapter.setEmptyView(musicPadEmptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void loadFromIntent() {
        // feedId falls back to -1 when the extra is missing; only uuid selects which stored songs
        // are shown.
        feedId = getIntent().getLongExtra("feedId", -1L);
        uuid = getIntent().getStringExtra("uuid");
        // The subscription is stored so updateMusicList can cancel it after the first result.
        subscription = musicStore.queryMusic(uuid).subscribe(ListActivityListAction.create(this));
    }

    // The row binder, the row click and the stored-list callback in static form, as
    // ListActivityItemAction, ListActivityItemClickAction and ListActivityListAction call them.
    static void bindMusicItem(ViewHolder holder, MusicItem item) {
        // Rows are numbered from 1, so adapter position 0 shows "1"; the playing icon is always
        // hidden here.
        int number = holder.getAdapterPosition() + 1;
        holder.setText(R.id.songNameTV, item.title);
        holder.setVisible(R.id.songNumTV, true);
        holder.setText(R.id.songNumTV, "" + number);
        holder.setVisible(R.id.playingIV, false);
    }

    static void onItemClick(MusicPadListActivity activity, ViewGroup parent, View itemView, MusicItem item, Integer position) {
        // 返回所选歌曲
        Intent intent = new Intent();
        // Only duration, title and id are carried back; the other stored fields are not.
        intent.putExtra("musicinfo", new MusicInfo(item.duration, item.title, item.id));
        activity.setResult(RESULT_OK, intent);
        activity.finish();
    }

    static void updateMusicList(MusicPadListActivity activity, List<MusicItem> list) {
        // Appends without clearing; the query is cancelled right after the first result, so the
        // list is filled once.
        activity.itemList.addAll(list);
        activity.adapter.setItems(activity.itemList);
        RxTasks.unsubscribeQuietly(activity.subscription);
    }
}
