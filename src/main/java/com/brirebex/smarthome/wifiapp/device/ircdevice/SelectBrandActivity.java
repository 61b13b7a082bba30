/*
 * Lists the brands stored for one infrared device type in a vertical list indexed by an
 * IndexSideBar. The database rows become IrBaseBrand objects, are grouped into index entities by
 * the side bar and replace the adapter items on each emission. Picking a letter scrolls to its
 * group, and scrolling updates the shown letter. Tapping a brand opens SelectModeActivity; the
 * screen finishes on ActivityFinishEvent tagged rxbus_irdev.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.event.ActivityFinishEvent;
import com.brirebex.smarthome.base.ui.adapter.SingleTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.ActivityNavigator;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.db.IrDatabase;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IndexEntity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseBrand;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectBrandActivity extends BaseIrActivity {

    /**
     * The extras are written by BrandStartAction; putStartExtras writes the same keys that
     * onCreate reads.
     */
    public static void startSelectBrand(Activity sourceActivity, String uuid, int irType) {
        new ActivityNavigator().setActivity(sourceActivity).setTargetClass(SelectBrandActivity.class)
                .launch(BrandStartAction.create(uuid, irType));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_select_brand;
    }

    int irType;
    String uuid;
    @BindView(R.id.indexLayoutLL)
    LinearLayout indexLayout;

    IndexSideBar indexSidebar;

    private Subscription brandSubscription;

    @BindView(R.id.index_bg)
    TextView indexBgTv;

    @Override
    public String getUuid() {
        return TextUtils.isEmpty(uuid) ? null : uuid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setGridMode(false);
        super.onCreate(savedInstanceState);
        mRecyclerView.setHasFixedSize(true);
        // A missing extra gives -1, which the brand query then uses as its filter.
        irType = getIntent().getIntExtra("irtype", -1);
        uuid = getIntent().getStringExtra("uuid");
        indexLayout = (LinearLayout) ButterKnife.findById(this, R.id.indexLayoutLL);
        indexSidebar = new IndexSideBar(indexBgTv, indexLayout);
        // letterToPosition maps a letter to an adapter position. Letters without a group and
        // positions outside the list are ignored, and offset 0 puts the group's first row at the
        // top.
        indexSidebar.setOnLetterChangedListener(letter -> {
            if (indexSidebar.letterToPosition.containsKey(letter)) {
                int position = indexSidebar.letterToPosition.get(letter).intValue();
                if (position >= 0 && position < adapter.getItemCount()) {
                    // The cast relies on createLayoutManager returning a LinearLayoutManager.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        layoutManager.scrollToPositionWithOffset(position, 0);
                    }
                }
            }
        });
        indexSidebar.setOnPositionChangedListener(BrandIndexAction.create(this));

        // Each emission maps the brand rows to IrBaseBrand, builds the indexed entity list, waits
        // 50 ms, is computed on the io scheduler and is delivered on the main thread.
        brandSubscription = IrDatabase.database().createQuery(IrBaseBrand.tableName(), IrBaseBrand.QUERY_BRANDLIST, irType + "")
                .mapToList(this::mapBrandCursor)
                .map(indexSidebar::buildIndexEntities)
                .delay(50, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BrandListAction.create(this), Throwable::printStackTrace);
        RxBusHelper.register2(this);
    }

    @Subscribe(tags = {
            @Tag("rxbus_irdev"),
    })
    public void onEvent(final ActivityFinishEvent event) {
        // Uses a fade transition instead of the default one while the screen closes.
        overridePendingTransition(R.anim.ui_fade_in, R.anim.ui_fade_out);
        finish();
    }

    @Override
    public int getSpanSizeAt(int position) {
        return position == 1 ? R.layout.device_item_ir_index_brand_grepbg : R.layout.device_item_ir_index_brand;
    }

    @Override
    public int getItemViewTypeAt(int position, Object item) {
        // Non-index items get -1.
        if (item instanceof IndexEntity) {
            return ((IndexEntity) item).getType();
        }
        return -1;
    }

    @Override
    public void bindItem(ViewHolder holder, Object item) {
        if (item instanceof IndexEntity) {
            holder.setText(R.id.itemTextTv, ((IndexEntity) item).getName());
            int pos = holder.getPosition();
            // Only rows in span 0 are clickable. Their divider shows only when a next row exists
            // and its view type is not 1; for example, row 4 of 6 followed by a type 1 row hides
            // it.
            if (holder.getSpanIndex() == 0) {
                holder.itemView.setClickable(true);
                SingleTypeAdapter<Object> adapter = this.adapter;
                holder.setVisible(R.id.itemDividerV, pos + 1 < adapter.getItemCount() && (adapter.getItemViewType(pos + 1) != 1));
            } else {
                holder.itemView.setClickable(false);
            }
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void onItemClick(ViewGroup viewGroup, View holder, Object item, int position) {
        // Only index entities open mode selection, with the entity's name passed as the brand.
        if (item instanceof IndexEntity) {
            IndexEntity indexEntity = (IndexEntity) item;
            SelectModeActivity.start(this, uuid, irType, indexEntity.getName());
        }
    }

    @Override
    protected void onDestroy() {
        RxBusHelper.unregister2(this);
        if (brandSubscription != null) {
            brandSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Keys match the reads in onCreate.
     */
    static void putStartExtras(String uuid, int irType, Intent intent) {
        intent.putExtra("uuid", uuid);
        intent.putExtra("irtype", irType);
    }

    /**
     * A letter picked on the side bar scrolls its group to the top, when the letter has one.
     */
    void onBrandSelected(String letter) {
        if (indexSidebar.letterToPosition != null && indexSidebar.letterToPosition.containsKey(letter)) {
            int position = indexSidebar.letterToPosition.get(letter).intValue();
            if (position >= 0 && position < adapter.getItemCount()) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        }
    }

    /**
     * The group scrolled to selects its letter on the side bar.
     */
    void onBrandIndexSelected(Integer position) {
        // Assumes the item at this position is an IndexEntity; a null item leaves the side bar
        // unchanged.
        IndexEntity entity = (IndexEntity) items.getItem(position.intValue());
        if (entity != null) {
            indexSidebar.showLetter(entity.getName());
        }
    }

    void onBrandListLoaded(List list) {
        // Replaces the whole list, so each re-emitted query result redraws it from scratch.
        adapter.setItems(list);
    }

    /**
     * irType comes from the activity because the query already filtered on it.
     */
    IrBaseBrand mapBrandCursor(Cursor cursor) {
        String brandName = IrDatabase.getString(cursor, "brandname");
        String firstPyChar = IrDatabase.getString(cursor, "firstpychar");
        return new IrBaseBrand(brandName, irType, firstPyChar);
    }
}
