/*
 * Drives the infrared TV remote screen: initRemoteLayout binds four top buttons and a grid, then
 * onActivityCreated calls setupViews, which styles the buttons, fills the grid with twelve keys
 * and builds keyPositions. Layout buttons and grid items both resolve to a ParseTV key value held
 * in the shared pendingKeyIndex field. That value is routed to sending (onKeySend), learning
 * (onKeyTap) or scene handling according to isSceneMode and isAddScene. keyPositions maps each key
 * value back to a grid position or a layout view ID, so a learned key can refresh the matching
 * item or badge the matching view.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fbee.ir.etclass.ParseTV;
import com.brirebex.smarthome.base.util.DrawableUtils;
import com.brirebex.smarthome.base.util2.DensityUtils;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 红外电视控制界面
 */
public class TvIrControlFragment extends IrControlBaseFragment {
    /**
     * The four top-row buttons; setupViews pairs them by index with the drawable pairs in
     * id_pairs.
     */
    private TextView switchView;
    private TextView tvAvView;
    private TextView menuView;
    private TextView slientView;
    private RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_irctl_tvir;
    }

    @Override
    protected void initRemoteLayout(View view) {
        // The base class runs first; setupViews later dereferences all five views, so the layout
        // from getLayoutId must contain these IDs.
        super.initRemoteLayout(view);
        recyclerView = ButterKnife.findById(view, R.id.recyclerView);
        switchView = ButterKnife.findById(view, R.id.ir_switch);
        tvAvView = ButterKnife.findById(view, R.id.ir_tvav);
        menuView = ButterKnife.findById(view, R.id.ir_menu);
        slientView = ButterKnife.findById(view, R.id.ir_slient);

    }

    /**
     * 按下遥控器按键
     */
    @Override
    protected void onKeyTap(int keyCode) {
        // Reached from the add-scene branch of onKeyClick and TvClickAction, only after
        // isKeyEnabled accepted the key; the key value goes straight to startStudy.
        startStudy(keyCode);

    }

    @Override
    public byte[] getIrCmdData(int keyIndex, int subcmd) {
        byte[] ir_data = null;
        try {
            // Unlike onKeySend, the first ParseTV argument is the caller's subcmd rather than
            // deviceType; an exception is printed and null returned, so callers must handle a null
            // array.
            ir_data = ParseTV.search(subcmd, remoteName, keyIndex);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return ir_data;
    }

    @Override
    protected void onKeyClick(int keyCode) {
        // keyCode here is a view resource ID; mapViewToKey turns it into a key value in
        // pendingKeyIndex, and a value of 0 or below dispatches nothing.
        mapViewToKey(keyCode);
        if(pendingKeyIndex>0){
            // Scene mode takes precedence; otherwise a normal tap sends the code, and in add-scene
            // mode the key is learned only when isKeyEnabled accepts its mapped index, else a
            // toast says a scene takes one task.
            if (isSceneMode()) {
                onSceneKey(pendingKeyIndex);
            } else if (!isAddScene) {
                onKeySend(pendingKeyIndex);
            } else {
                if(!isKeyEnabled(keyCodeMapper.toIndex(irType, pendingKeyIndex))){
                    showShortToast(R.string.msg_one_scene_onlycanadd_one_task);
                }else{
                    onKeyTap(pendingKeyIndex);
                }
            }
        }
    }


    /**
     * @return 是否为场景模式
     */
    public boolean isSceneMode() {
        // Returns false in this class, so onSceneKey is not reached from here and setupViews
        // always builds the grid; overriding it changes the dispatch in onKeyClick, TvClickAction,
        // TvLongClickFunc and setupViews.
        return false;
    }

    /**
     * 处理场景模式的按键, 只在场景模式下有效
     * @param keyCode 键值
     */
    public void onSceneKey(int keyCode) {
    }

    /**
     * 红外控制界面自定义按键有时需要映射到key值传给ParseTV
     * @param resId 视图的ID
     * @return ParseTV打包使用的key
     */
    public int mapViewToKey(int resId) {
        // Writes the key value into pendingKeyIndex as well as returning it; an ID not listed here
        // assigns nothing, so the previous pendingKeyIndex comes back unchanged. For example,
        // R.id.img_top yields 8235.
        if (resId == R.id.ir_switch) {
            pendingKeyIndex = 0x200B;
        } else if (resId == R.id.ir_tvav) {
            pendingKeyIndex = 0x2025;
        } else if (resId == R.id.ir_menu) {
            pendingKeyIndex = 0x2005;
        } else if (resId == R.id.ir_slient) {
            pendingKeyIndex = 0x200D;
        } else if (resId == R.id.volume_add) {
            pendingKeyIndex = 0x2009;
        } else if (resId == R.id.volume_minus) {
            pendingKeyIndex = 0x2001;
        } else if (resId == R.id.channel_add) {
            pendingKeyIndex = 0x2003;
        } else if (resId == R.id.channel_minus) {
            pendingKeyIndex = 0x2007;
        } else if (resId == R.id.img_top) {
            pendingKeyIndex = 8235;
        } else if (resId == R.id.img_bottom) {
            pendingKeyIndex = 8241;
        } else if (resId == R.id.img_left) {
            pendingKeyIndex = 8237;
        } else if (resId == R.id.img_right) {
            pendingKeyIndex = 8239;
        } else if (resId == R.id.img_center) {
            pendingKeyIndex = 8233;
        }
        return pendingKeyIndex;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String errorMsg, String reason) {
    }

    @Override
    public void readIntent(Intent intent) {
        super.readIntent(intent);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
    }

    @Override
    protected void onKeyLearned(int learn, int keyCode, int action) {
        // A negative learn means the key is identified by keyCode, converted with
        // keyCodeMapper.toCode; otherwise learn is already the key value used as a keyPositions
        // key.
        int index = learn < 0 ? keyCodeMapper.toCode(irType, keyCode) : learn;
        int pos = getOrDefault(keyPositions, index, -1);
        // keyPositions mixes grid positions with view IDs, so a value below the adapter's item
        // count is taken as a grid position and anything larger as a layout view ID; -1 means the
        // key is unknown and nothing is redrawn.
        if (pos >= 0 && pos < keyAdapter.getItemCount()) {
            //列表中的按键
            keyAdapter.notifyItemChanged(pos);
        } else if (pos >= 0) {
            //布局中的按键, pos 为视图ID
            View v = getActivity().findViewById(pos);
            // The badge text is the action number as a string, so action 2 draws "2".
            irDataManager.drawBadge(v, action + "", 0, 0);
        }
    }

    @Override
    protected int getKeyIndex(int keyCode) {
        //key to action
        int keyIndex = keyCodeMapper.toCode(irType, keyCode);
        //action to position
        int pos = getOrDefault(keyPositions, keyIndex, -1);
        // Only layout keys produce a result: grid positions below the item count and the -1
        // default both become -1. With 12 grid items, position 5 gives -1 while a view ID is
        // returned as is.
        pos = pos < keyAdapter.getItemCount() ? -1 : pos;
        return pos;
    }

    public void setupViews() {
        FragmentActivity activity = getActivity();

        // Row i supplies the two drawables for top_views[i], so both arrays must keep the same
        // length and order.
        int[][] id_pairs = new int[][]{
                {R.drawable.ir_ctl_power_press, R.drawable.ir_ctl_power},
                {R.drawable.ir_remote_tv_press, R.drawable.ir_remote_tv},
                {R.drawable.ir_remote_menu_press, R.drawable.ir_remote_menu},
                {R.drawable.ir_remote_slient_press, R.drawable.ir_remote_slient},
        };
        TextView[] top_views = new TextView[]{switchView, tvAvView, menuView, slientView};

        // 45.5 dp in pixels; setBounds is needed because setCompoundDrawables uses the drawable's
        // existing bounds rather than its intrinsic size.
        int size = DensityUtils.dpToPx(activity, 45.5f);
        int i = 0;
        for (int[] ids : id_pairs) {
            Drawable drawable = DrawableUtils.createSelectorFromAttrs(activity, ids[0], ids[1]);
            drawable.setBounds(0, 0, size, size);
            TextView text_view = top_views[i];
            text_view.setCompoundDrawables(null, drawable, null, null);
            text_view.setOnClickListener(clickListener);
            text_view.setOnLongClickListener(longClickListener);
            i++;
        }

        // 场景模式不需要创建按键
        if (isSceneMode()) {
            recyclerView.setVisibility(View.GONE);
        } else {
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // The adapter must exist before buildKeyIndex runs, and onKeyLearned and getKeyIndex
            // also read its item count.
            keyAdapter = createKeyAdapter();//创建适配器
            recyclerView.setAdapter(keyAdapter);
            final int spacing = DensityUtils.dpToPx(activity, 12.5f);
            final int spacing_v = DensityUtils.dpToPx(activity, 12.5f);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int pos = parent.getChildAdapterPosition(view);
                    // Splits spacing across three columns so every item gives up the same width:
                    // with spacing 36 px, columns 0, 1 and 2 get left/right of 0/24, 12/12 and
                    // 24/0. Items from the second row on also get top spacing.
                    int col = pos % 3;
                    outRect.left = col * spacing / 3;
                    outRect.right = spacing - (col + 1) * spacing / 3;
                    if (pos >= 3) {
                        outRect.top = spacing_v;
                    }
                }
            });
            List<IrEntity> entitys = new ArrayList<>();
            for (int j = 1; j <= 9; j++) {
                IrEntity entity = new IrEntity();
                // Digit keys step by 2: j = 1 gives 0x200F, j = 2 gives 0x2011, j = 9 gives
                // 0x201F.
                entity.irKey = (0x200F + (j - 1) * 2);
                entity.keyString = j + "";
                entitys.add(entity);
            }
            //add the last 3 keys
            entitys.add(new IrEntity("-/--", 0x2021));
            entitys.add(new IrEntity("0", 0x2023));
            entitys.add(new IrEntity("back", 0x2027));
            // buildKeyIndex, called last, reads these items, so it must follow setItems.
            keyAdapter.setItems(entitys); //更新数据
            keyAdapter.notifyDataSetChanged();//通知RecyclerView刷新
            // Grid taps and long presses go through TvClickAction and TvLongClickFunc, which take
            // pendingKeyIndex from the item's irKey instead of calling mapViewToKey.
            keyAdapter.setItemClickListener(TvClickAction.of(this));
            keyAdapter.setItemLongClickListener(TvLongClickFunc.of(this));
            //create key index
            buildKeyIndex();
        }
    }

    /**
     * 长按遥控器按键
     */
    protected boolean onKeyLongPress(int keyCode) {
        // Returns false in this class, so onKeyLongClick reports the long click as not consumed;
        // it is called by onKeyLongClick for layout buttons and by TvLongClickFunc for grid items
        // in scene mode.
        return false;
    }

    /**
     * Being final, it leaves onKeyLongPress as the override point; the view ID is mapped first, so
     * pendingKeyIndex already holds the key value when onKeyLongPress runs.
     */
    @Override
    public final boolean onKeyLongClick(View v) {
        mapViewToKey(v.getId());
        return onKeyLongPress(pendingKeyIndex);
    }

    @Override
    void onKeySend(int keyCode) {
        try {
            // Looks up the code by deviceType and remoteName; a null result sends nothing and
            // exceptions are only printed, so a failed lookup gives the user no feedback.
            byte[] ir_data = ParseTV.search(deviceType, remoteName, keyCode);
            if (ir_data != null) {
                sendIrData(ir_data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * keyIds lists the layout buttons indexed by buildKeyIndex; keyPositions maps a key value to
     * either a grid position or a view ID, and both are created on the first call.
     */
    int[] keyIds;
    ArrayMap<Integer, Integer> keyPositions;

    void buildKeyIndex() {
        if (keyPositions == null) {
            keyPositions = new ArrayMap<>();
        }
        if(keyIds==null){
            keyIds = new int[]{
                    R.id.ir_switch, R.id.ir_tvav, R.id.ir_menu, R.id.ir_slient,
                    R.id.volume_add, R.id.volume_minus,
                    R.id.img_center, R.id.img_top, R.id.img_bottom, R.id.img_left, R.id.img_right,
                    R.id.channel_add, R.id.channel_minus};
        }
        int pos;
        // mapViewToKey overwrites pendingKeyIndex on every pass, so after this loop it holds the
        // value for channel_minus.
        for (int id : keyIds) {
            Integer viewId = id;
            pos = mapViewToKey(viewId);
            keyPositions.put(pos, viewId);

        }

        //list keys position
        pos = 0;
        for (IrEntity item : keyAdapter.getItems()) {
            keyPositions.put(item.irKey, pos++);
        }

    }

}
