/*
 * Shows a grid of fifteen learnable key cells, three per row. initTemplate needs recyclerView,
 * which onViewCreated sets, so it must run after that. It builds the adapter, layout manager,
 * sizes and spacing decoration, then attaches the click, long-click and irControl finish
 * callbacks. When irControl finishes, TimerStartAction polls MeasureReadyFunc until the first cell
 * is measured and then rebinds the learned cells, so ItemBindAction can draw their badges.
 * getViewId maps a cell view back to its grid position.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.SingleTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util2.DensityUtils;
import com.brirebex.smarthome.base.util2.DisplayUtils;
import com.brirebex.smarthome.wifiapp.R;

/**
 * 模板1
 */
public class Template1Fragment extends IrLearnTemplate{

    public static Template1Fragment newInstance() {

        Bundle args = new Bundle();

        Template1Fragment fragment = new Template1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int newInstance(int keyIndex) {
        // Identity mapping: the value passed in is returned unchanged.
        return keyIndex;
    }

    @Override
    public int getViewId(View view) {
        // The fast path reads the position tag that ItemBindAction writes. Otherwise the view's
        // holder supplies its adapter position, which is then cached. The result stays -1 when
        // neither source gives a position.
        Object key = view.getTag(R.id.irkeydataIndex);
        int keyIndex = -1;
        if(key instanceof Integer){
            keyIndex = (int) key;
        } else {
            ViewHolder viewHolder = (ViewHolder) recyclerView.getChildViewHolder(view);
            if(viewHolder != null){
                keyIndex = viewHolder.getAdapterPosition();
                view.setTag(R.id.irkeydataIndex, keyIndex);
            }
        }
        return keyIndex;
    }

    RecyclerView recyclerView;

    SingleTypeAdapter<Object> adapter;

    /**
     * Width and height of the first laid-out cell, in pixels, written by MeasureReadyFunc. Both
     * stay 0 until that happens, and SizedAdapterFunc waits on them.
     */
    int itemWidth;

    int itemHeight;

    /**
     * Pixel spacing values produced by computeLayoutSizes and read by the item decoration.
     */
    int verticalSpacing;

    int sideMargin;

    int columnSpacing;

    int topMargin;

    int screenWidth;

    /**
     * Set to 3 in initTemplate. The decoration and computeLayoutSizes divide by it, so it must be
     * set before either one runs.
     */
    int spanCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_ir_template1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    }

    @Override
    protected void initTemplate(Bundle bundle) {
        adapter = new SingleTypeAdapter.SingleTypeBuilder<>()
                .setLayoutId(R.layout.item_device_ir_template1)
                .setPresenter(new SelectableList())
                .build(ItemBindAction.create(this));

        recyclerView.setAdapter(adapter);

        spanCount = 3;
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
        recyclerView.setLayoutManager(layoutManager);

        // Must come after spanCount is set, because the side-margin formula uses it.
        computeLayoutSizes();

        // Gives each column a slot of screenWidth/spanCount pixels. Take screenWidth 1080,
        // sideMargin 105, columnSpacing 37 and itemWidth 195. Column 0 gets left 105 and right
        // 360-(195+105)=60. Column 1 then gets left 105+37-60=82 and right 360-(195+82)=83.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            // right offset of the previous item in the same row
            int trimWidth;
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                if(spanCount == 1){
                    outRect.set(0, 0, 0, 0);
                } else {
                    int position = parent.getChildLayoutPosition(view);
                    int mod = position % spanCount;
                    if(mod >= 1){
                        // When the previous cell in the row is already laid out, its real right
                        // offset is used, because the shared trimWidth may hold a value from a
                        // cell laid out in another order.
                        ViewHolder previous = (ViewHolder) parent.findViewHolderForAdapterPosition(position - 1);
                        if(previous != null){
                            int measuredWidth = parent.getLayoutManager().getRightDecorationWidth(previous.itemView);
                            if(measuredWidth > 0) trimWidth = measuredWidth;
                        }

                    }
                    int itemWidth = view.getWidth();
                    // Before the first layout, getWidth is 0, so the declared layout width is used
                    // instead.
                    if(itemWidth <= 0){
                        itemWidth = view.getLayoutParams().width;
                    }
                    outRect.left = mod == 0 ? sideMargin : sideMargin + columnSpacing - trimWidth;
                    outRect.right = screenWidth / spanCount - (itemWidth + outRect.left);
                    trimWidth = outRect.right;

                    // The first row gets topMargin on top. Every row gets half of verticalSpacing
                    // above and below, so neighbouring rows end up verticalSpacing apart.
                    int i = position / spanCount;
                    outRect.top = i == 0 ? topMargin : verticalSpacing/2;
                    outRect.bottom = verticalSpacing/2;
                }
            }
        });

        // Fifteen empty placeholder cells make five rows of three. saveKeyData later replaces a
        // cell's text with its learned key name.
        for (int i = 0; i < 15; i++) {
            adapter.getPresenter().addItem("");
        }

        adapter.setItemClickListener(ItemClickAction.create(this));
        adapter.setItemLongClickListener(ItemSelectFunc.create(this));

        // When learning finishes, TimerStartAction measures the grid and refreshes the badges.
        irControl.setOnFinishCallback(TimerStartAction.create(this));
    }

    @Override
    protected void saveKeyData(int position, String keyName) {
        // Replaces the cell text at that position with the key name, which ItemBindAction shows on
        // the next bind.
        adapter.getPresenter().setItemAt(position, keyName);
    }

    @Override
    protected void onKeyIndexChanged(int position, int keyIndex) {
        // Positions outside the adapter range are ignored. A valid position is rebound so that
        // ItemBindAction redraws its badge.
        if(position >= 0 && position < adapter.getDataCount()){
            adapter.notifyItemChanged(position);
        }
    }

    void computeLayoutSizes(){
        final Context context = BaseContext.getContext();

        screenWidth = DisplayUtils.getScreenWidth();

        columnSpacing = DensityUtils.dp2px(context, 12.5f);
        topMargin = DensityUtils.dp2px(context, 26);
        int keyItemSize = DensityUtils.dp2px(context, 65);

        // Space left after three 65 dp cells and two gaps is split across four margins. For 1080
        // px, 195 px cells and 37 px gaps, that is (1080-585-74)/4=105.25, which truncates to 105.
        sideMargin = (int) ((screenWidth - keyItemSize*spanCount - (spanCount - 1)*columnSpacing)/(spanCount + (float)1));
        // For example, on a 600 px screen the formula gives (600-585-74)/4=-14.75, which the cast
        // makes -14. It is then clamped to 0.
        if(sideMargin < 0){
            //屏幕大小不足 不处理间隔距离
            sideMargin = 0;
        }

        verticalSpacing = DensityUtils.dp2px(context, 43);
    }

}
