/*
 * Drives a set-top-box remote screen: power and menu text buttons, fixed direction, volume and
 * channel views, and a three-column grid of digits 1-9 plus three more keys. A key is either sent
 * as IR bytes looked up through ParseSTB or, in scene-adding mode, started for study when
 * isKeyEnabled accepts it. Fixed views pass through keyCodeForViewId, which writes the shared
 * pendingKeyIndex as a side effect, and grid cells pass through StbKeyClickAction. initKeyPad
 * fills the adapter before calling initKeyMap, because initKeyMap reads the adapter's items to map
 * key codes to grid positions.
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

import com.fbee.ir.etclass.ParseSTB;
import com.brirebex.smarthome.base.util.DrawableUtils;
import com.brirebex.smarthome.base.util2.DensityUtils;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrEntity;

import java.util.ArrayList;
import java.util.List;

public class StbIrFragment extends IrControlBaseFragment {

    /**
     * Power and menu buttons, given selector drawables and the shared clickListener in initKeyPad.
     */
    private TextView switchText;
    private TextView menuText;
    private RecyclerView keyGrid;

    @Override
    public void readIntent(Intent intent) {
        super.readIntent(intent);
    }

    @Override
    protected void initRemoteLayout(View contentView) {
        super.initRemoteLayout(contentView);
        keyGrid = ButterKnife.findById(contentView, R.id.recyclerView);
        switchText = ButterKnife.findById(contentView, R.id.switch_text);
        menuText = ButterKnife.findById(contentView, R.id.menu_text);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initKeyPad();
    }

    @Override
    void onKeySend(int pendingKeyIndex) {
        byte[] cmdData = null;
        try {
            // Exceptions from the lookup or the send are printed and swallowed, and a null result
            // sends nothing.
            cmdData = ParseSTB.search(deviceType, remoteName, pendingKeyIndex);
            if (cmdData != null) {
                sendIrData(cmdData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onKeyClick(int action) {

        // sets pendingKeyIndex as a side effect
        keyCodeForViewId(action);

        if (pendingKeyIndex != 0) {

            // In scene-adding mode the code goes through keyCodeMapper.toIndex and isKeyEnabled; a
            // rejected key shows a toast and is neither studied nor sent.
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
        }
    }

    // Stores the key code in pendingKeyIndex; an unknown view id leaves it unchanged.
    private int keyCodeForViewId(int viewId) {
        // For example, R.id.menu_text stores and returns 16429.
        if (viewId == R.id.switch_text) {
            pendingKeyIndex = 16385;
        } else if (viewId == R.id.menu_text) {
            pendingKeyIndex = 16429;
        } else if (viewId == R.id.volume_add) {
            pendingKeyIndex = 16421;
        } else if (viewId == R.id.volume_minus) {
            pendingKeyIndex = 16423;
        } else if (viewId == R.id.channel_add) {
            pendingKeyIndex = 16425;
        } else if (viewId == R.id.channel_minus) {
            pendingKeyIndex = 16427;
        } else if (viewId == R.id.img_top) {
            pendingKeyIndex = 16411;
        } else if (viewId == R.id.img_bottom) {
            pendingKeyIndex = 16419;
        } else if (viewId == R.id.img_left) {
            pendingKeyIndex = 16413;
        } else if (viewId == R.id.img_right) {
            pendingKeyIndex = 16417;
        } else if (viewId == R.id.img_center) {
            pendingKeyIndex = 16415;
        }

        return pendingKeyIndex;
    }

    private void initKeyPad() {
        FragmentActivity context = getActivity();
        // Rows pair pressed and normal drawables, and row i decorates views[i].
        int[][] menuDrawable = {
                {R.drawable.ir_ctl_power_press, R.drawable.ir_ctl_power},
                {R.drawable.ir_remote_menu_press, R.drawable.ir_remote_menu},
        };

        TextView[] views = {switchText, menuText};
        int drawableSize = DensityUtils.dipToPx(context, 45.5f);
        for (int i = 0; i < menuDrawable.length; i++) {
            int[] index = menuDrawable[i];
            Drawable drawable = DrawableUtils.createSelectorFromAttrs(context, index[0], index[1]);
            // setCompoundDrawables uses the drawable's current bounds, so they are set here first.
            drawable.setBounds(0, 0, drawableSize, drawableSize);
            TextView view = views[i];
            view.setCompoundDrawables(null, drawable, null, null);
            view.setOnClickListener(clickListener);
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
                // Same column split as the projector grid: with 30px spacing, columns get
                // left/right offsets of 0/20, 10/10 and 20/0, and only rows after the first get
                // top spacing.
                int col = position % column;
                outRect.left = horizontalSpacing * col / column;
                outRect.right = horizontalSpacing - (horizontalSpacing * (col + 1) / column);
                if (position >= column) {
                    outRect.top = verticalSpacing;
                }
            }
        });

        List<IrEntity> items = new ArrayList<>();
        //生成1-9
        for (int i = 1; i <= 9; i++) {
            IrEntity entity = new IrEntity();
            // Digit keys step by 2: digit 1 gets 16387 and digit 9 gets (9-1)*2+16387 = 16403.
            entity.irKey = (i - 1) * 2 + 16387;
            entity.keyString = "" + i;
            items.add(entity);
        }

        // These continue the same step-2 run, 16405, 16407 and 16409, so the twelve grid codes are
        // consecutive odd numbers.
        items.add(new IrEntity("导视", 16405));
        items.add(new IrEntity("0", 16407));
        items.add(new IrEntity("back", 16409));
        keyAdapter.setItems(items);
        keyAdapter.notifyDataSetChanged();

        // The grid gets a click handler only; no long-click handler is set for it.
        keyAdapter.setItemClickListener(StbKeyClickAction.create(this));

        // Must follow setItems, because initKeyMap reads keyAdapter.getItems() to record grid
        // positions.
        initKeyMap();
    }

    @Override
    public byte[] getIrCmdData(int cmd, int irType) {
        byte[] cmdData = null;
        try {
            // Unlike onKeySend, the lookup uses the irType argument instead of the deviceType
            // field.
            cmdData = ParseSTB.search(irType, remoteName, cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cmdData;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_irctl_stbir;
    }

    @Override
    protected void onKeyLearned(int keyCode, int irType, int key) {
        // A negative keyCode is resolved from the learned irType through keyCodeMapper.toCode.
        if (keyCode < 0) {
            //没有key id,反查
            keyCode = keyCodeMapper.toCode(this.irType, irType);
        }

        int keyPosition = getOrDefault(viewKeyMap, keyCode, -1);
        // A value below the adapter's item count is a grid position, whose cell is redrawn. A
        // larger non-negative value is a view resource id, whose view gets a badge showing key. -1
        // means unmapped and is ignored.
        if (keyPosition >= 0 && keyPosition < keyAdapter.getItemCount()) {
            keyAdapter.notifyItemChanged(keyPosition);
        } else if (keyPosition >= 0) {
            View view = getActivity().findViewById(keyPosition);
            irDataManager.drawBadge(view, "" + key, 0, 0);
        }
    }

    @Override
    protected int getKeyIndex(int serveCtl) {
        // Returns the fixed view id for the server key, or -1 when the code maps to a grid
        // position or to nothing.
        int pendingKeyIndex = keyCodeMapper.toCode(irType, serveCtl);
        int viewId = getOrDefault(viewKeyMap, pendingKeyIndex, -1);

        if (viewId < keyAdapter.getItemCount()) {
            return -1;
        } else {
            return viewId;
        }
    }


    /**
     * Key code to fixed view resource id, or to grid adapter position.
     */
    android.support.v4.util.ArrayMap<Integer, Integer> viewKeyMap;
    int[] keyViewIds;

    void initKeyMap() {
        if (viewKeyMap == null)
            viewKeyMap = new android.support.v4.util.ArrayMap<>();


        if (keyViewIds == null)
            keyViewIds = new int[]{
                    R.id.switch_text, R.id.menu_text, R.id.volume_add, R.id.img_top, R.id.channel_add, R.id.img_left
                    , R.id.img_center, R.id.img_right, R.id.volume_minus, R.id.img_bottom, R.id.channel_minus
            };


        for (int viewId : keyViewIds) {
            // keyCodeForViewId also writes pendingKeyIndex here, so afterwards it holds the code
            // of the last listed view, channel_minus (16427).
            viewKeyMap.put(keyCodeForViewId(viewId), viewId);
        }


        // Positions follow the adapter's item order, which matches the order the items were added
        // in initKeyPad.
        int index = 0;
        for (IrEntity item : keyAdapter.getItems()) {
            viewKeyMap.put(item.irKey, index);
            index++;
        }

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

}
