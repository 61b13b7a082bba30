/*
 * Drives a projector remote screen: two power buttons and a three-column grid of twelve keys carry
 * projector key codes. A click either sends IR command bytes that ParsePJT looks up for the
 * current deviceType and remoteName, or, in scene-adding mode, starts study for the key when
 * isKeyEnabled accepts it. Fixed views reach the fragment through onKeyClick, and grid cells reach
 * it through ProjectorKeyClickAction and ProjectorKeyLongClickFunc. Every path writes the shared
 * pendingKeyIndex first. initKeyPad builds the grid from the views that initRemoteLayout stored,
 * then calls initKeyMap. initKeyMap fills viewKeyMap, which onKeyLearned and getKeyIndex use to
 * tell grid positions from view ids.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fbee.ir.etclass.ParsePJT;
import com.brirebex.smarthome.base.util.DrawableUtils;
import com.brirebex.smarthome.base.util2.DensityUtils;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrEntity;

import java.util.ArrayList;
import java.util.List;

public class ProjectorIrFragment extends IrControlBaseFragment {

    /**
     * The two power buttons, each showing a pressed/normal selector drawable above its text that
     * initKeyPad sets up.
     */
    private TextView switchOnText;
    private TextView switchOffText;
    /**
     * Holds the twelve grid keys, whose codes are kept in irKeyCodes by adapter position.
     */
    private RecyclerView keyGrid;

    @Override
    public void readIntent(Intent intent) {
        super.readIntent(intent);
    }

    @Override
    protected void initRemoteLayout(View contentView) {
        super.initRemoteLayout(contentView);
        switchOnText = ButterKnife.findById(contentView, R.id.ir_switch_on);
        switchOffText = ButterKnife.findById(contentView, R.id.ir_switch_off);
        keyGrid = ButterKnife.findById(contentView, R.id.recyclerView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initKeyPad();

        // The command-data query is skipped when deviceType is -1; the second argument is passed
        // through unchanged.
        if (deviceType != -1) {
            queryCmdData(deviceType, 5);
        }

    }

    /**
     * Always false here, so the click paths never reach onStudyKey unless a subclass overrides
     * this method.
     */
    public boolean isStudyMode() {
        return false;
    }

    public void onStudyKey(int key) {

    }

    @Override
    protected void onKeyClick(int action) {

        // action is a view id. It is turned into a projector key code, or -1 when no mapped view
        // matches.
        pendingKeyIndex = keyCodeForViewId(action);

        if (pendingKeyIndex != 0) {
            if (!isStudyMode()) {
                // In scene-adding mode the code is converted by keyCodeMapper.toIndex, and study
                // starts only if isKeyEnabled accepts that index; otherwise a toast is shown and
                // nothing is sent.
                if (isAddScene) {
                    boolean ok = isKeyEnabled(keyCodeMapper.toIndex(irType, pendingKeyIndex));
                    if (!ok) {
                        showShortToast(R.string.msg_one_scene_onlycanadd_one_task);
                        return;
                    } else {
                        startStudy(pendingKeyIndex);
                    }
                } else {

                    onKeySend(pendingKeyIndex);
                }
            } else {
                onStudyKey(pendingKeyIndex);
            }
        }
    }

    /**
     * Maps a fixed view id to its projector key code, for example R.id.volume_add gives 40993; an
     * unmatched id gives -1. onKeyClick, onKeyLongClick and initKeyMap all depend on this table.
     */
    public int keyCodeForViewId(int viewId) {
        int pendingKeyIndex = -1;
        if (viewId == R.id.ir_switch_on) {
            pendingKeyIndex = 40961;
        } else if (viewId == R.id.ir_switch_off) {
            pendingKeyIndex = 40963;
        } else if (viewId == R.id.volume_add) {
            pendingKeyIndex = 40993;
        } else if (viewId == R.id.volume_minus) {
            pendingKeyIndex = 40995;
        } else if (viewId == R.id.channel_add) {
            pendingKeyIndex = 40975;
        } else if (viewId == R.id.channel_minus) {
            pendingKeyIndex = 40977;
        } else if (viewId == R.id.img_top) {
            pendingKeyIndex = 40983;
        } else if (viewId == R.id.img_bottom) {
            pendingKeyIndex = 40989;
        } else if (viewId == R.id.img_left) {
            pendingKeyIndex = 40985;
        } else if (viewId == R.id.img_right) {
            pendingKeyIndex = 40987;
        } else if (viewId == R.id.img_center) {
            pendingKeyIndex = 40981;
        }

        return pendingKeyIndex;
    }

    public void initKeyPad() {
        FragmentActivity context = getActivity();
        // Each row pairs a pressed drawable with a normal one, and row i belongs to views[i].
        int[][] menuDrawable = {
                {R.drawable.ir_ctl_power_press, R.drawable.ir_ctl_power},
                {R.drawable.ir_ctl_power_off_press, R.drawable.ir_ctl_power_off},
        };

        TextView[] views = {switchOnText, switchOffText};
        int drawableSize = DensityUtils.dipToPx(context, 45.5f);
        for (int i = 0; i < menuDrawable.length; i++) {
            int[] index = menuDrawable[i];
            Drawable drawable = DrawableUtils.createSelectorFromAttrs(context, index[0], index[1]);
            // Bounds must be set explicitly, because setCompoundDrawables draws a drawable with
            // the bounds it already has.
            drawable.setBounds(0, 0, drawableSize, drawableSize);
            TextView view = views[i];
            view.setCompoundDrawables(null, drawable, null, null);
            view.setOnClickListener(clickListener);
            view.setOnLongClickListener(longClickListener);
        }

        final int column = 3;
        GridLayoutManager keyLayoutManager = new GridLayoutManager(getActivity(), column, LinearLayoutManager.VERTICAL, false);
        keyGrid.setLayoutManager(keyLayoutManager);

        keyAdapter = createKeyAdapter();
        keyGrid.setAdapter(keyAdapter);

        final int horizontalSpacing = DensityUtils.dipToPx(context, 12.5f);
        final int verticalSpacing = DensityUtils.dipToPx(context, 12.5f);
        keyGrid.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Spreads horizontalSpacing across the three columns so every cell loses the same
                // width. With 30px, column 0 gets left 0 and right 20, column 1 gets 10 and 10,
                // and column 2 gets 20 and 0. Top spacing is added only from the second row on.
                int col = position % column;
                outRect.left = horizontalSpacing * col / column;
                outRect.right = horizontalSpacing - (horizontalSpacing * (col + 1) / column);
                if (position >= column) {
                    outRect.top = verticalSpacing;
                }
            }
        });

        List<IrEntity> items = new ArrayList<>();
        // menuNames and irKeyCodes are parallel arrays. The empty name at index 1 pairs with code
        // 0, which every click handler ignores, so that cell does nothing.
        String[] menuNames = {
                "变焦+",
                "",
                "变焦-",
                "电脑",
                "视频",
                "信号",
                "菜单",
                "亮度",
                "静音",
                "自动",
                "暂停",
                "退出",
        };
        // Must be assigned before initKeyMap runs, because initKeyMap maps each of these codes to
        // its grid position.
        irKeyCodes = new int[]{
                40971,
                0,
                40973,
                40965,
                40967,
                40969,
                40979,
                41003,
                40997,
                40999,
                41001,
                40991,
        };
        for (int i = 0, len = menuNames.length; i < len; i++) {
            IrEntity entity = new IrEntity();
            entity.irKey = irKeyCodes[i];
            entity.keyString = menuNames[i];
            items.add(entity);
        }
        keyAdapter.setItems(items);

        // Grid clicks in scene mode go through the same isKeyEnabled check as onKeyClick.
        keyAdapter.setItemClickListener(ProjectorKeyClickAction.create(this));

        // Long clicks on grid cells reach onKeyLongPress only in study mode.
        keyAdapter.setItemLongClickListener(ProjectorKeyLongClickFunc.create(this));

        // Runs last so that irKeyCodes and the adapter are already in place.
        initKeyMap();
    }

    @Override
    final protected boolean onKeyLongClick(View view) {
        return onKeyLongPress(keyCodeForViewId(view.getId()));
    }

    protected boolean onKeyLongPress(int pendingKeyIndex) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    @Override
    void onKeySend(int pendingKeyIndex) {
        // Exceptions from the lookup are printed and swallowed. A null result, whether thrown or
        // returned, sends nothing.
        byte[] cmdData = null;
        try {
            cmdData = ParsePJT.search(deviceType, remoteName, pendingKeyIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cmdData != null) {
            sendIrData(cmdData);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_irctl_projectorir;
    }

    @Override
    public void showError(String error, String debugMessage) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public byte[] getIrCmdData(int cmd, int irType) {
        // The lookup uses the deviceType field and remoteName, and the irType argument takes no
        // part in it.
        byte[] cmdData = null;
        try {
            cmdData = ParsePJT.search(deviceType, remoteName, cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cmdData;
    }

    /**
     * Grid key codes by adapter position; 0 marks the blank cell.
     */
    private int[] irKeyCodes;

    @Override
    protected void onKeyLearned(int cmdId, int irType, int key) {
        // A negative cmdId is resolved from the learned irType through keyCodeMapper.toCode.
        if (cmdId < 0) {
            //没有key id,反查
            cmdId = keyCodeMapper.toCode(this.irType, irType);
        }

        int viewId = getOrDefault(viewKeyMap, cmdId, -1);
        // Values below irKeyCodes.length are grid positions, so that cell is redrawn. Larger
        // values are Android resource ids, which are large positive numbers, so that view gets a
        // badge showing key. A code missing from the map yields -1 and is ignored.
        if (viewId >= 0 && viewId < irKeyCodes.length) {
            keyAdapter.notifyItemChanged(viewId);
        } else if (viewId >= 0) {
            View view = getActivity().findViewById(viewId);
            irDataManager.drawBadge(view, "" + key, 0, 0);
        }
    }

    @Override
    protected int getKeyIndex(int serveCtl) {
        // Returns the fixed view id mapped to the server key. Grid positions, which are below the
        // item count, and unmapped codes, which give -1, both return -1.
        int pendingKeyIndex = keyCodeMapper.toCode(irType, serveCtl);
        int viewId = getOrDefault(viewKeyMap, pendingKeyIndex, -1);

        if (viewId < keyAdapter.getItemCount()) {
            return -1;
        } else {
            return viewId;
        }
    }


    /**
     * Maps a key code to either a fixed view's resource id or a grid cell's adapter position.
     */
    android.support.v4.util.ArrayMap<Integer, Integer> viewKeyMap;
    int[] keyViewIds;

    void initKeyMap() {
        if (viewKeyMap == null)
            viewKeyMap = new android.support.v4.util.ArrayMap<>();


        if (keyViewIds == null)
            keyViewIds = new int[]{
                    R.id.ir_switch_on, R.id.ir_switch_off, R.id.volume_add, R.id.volume_minus, R.id.img_center
                    , R.id.img_top, R.id.img_bottom, R.id.img_left, R.id.img_right
                    , R.id.channel_add, R.id.channel_minus
            };

        // Every listed id matches a branch of keyCodeForViewId, so none of them is stored under
        // -1.
        for (int viewId : keyViewIds) {
            viewKeyMap.put(keyCodeForViewId(viewId), viewId);
        }

        // Grid entries are put after the fixed views, so a grid code equal to a fixed view's code
        // would replace that view in the map.
        if (irKeyCodes != null)
            for (int i = 0; i < irKeyCodes.length; i++) {
                viewKeyMap.put(irKeyCodes[i], i);
            }

    }

}
