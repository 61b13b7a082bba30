/*
 * Adapts a list of items of type T to a RecyclerView and adds up to three extra rows: a header at
 * position 0, one slot right after the data, and an empty row. The slot after the data is a
 * loading row while load-more is enabled and the footer otherwise. getItemCount, getItemViewType,
 * createHolder and bindHolder must agree on this layout. The header and footer slots are counted
 * whenever their views are set, the loading slot only while isLoadMoreShowing is true, and the
 * empty slot only when nothing else is counted. While attached, a scroll listener checks on each
 * idle state whether the last row is visible; if so it marks loading, runs the load-more callback
 * and scrolls to the end. Data rows are filled by the subclass's convert, and their clicks and
 * long clicks reach the registered listeners through ItemClickAction and ItemFilterFunc.
 */
package com.brirebex.smarthome.base.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.wifiapp.R;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action4;
import rx.functions.Func4;

/**
 * RecyclerView 基础适配器，支持 header、footer、空视图与加载更多
 *
 *      lastVisiblePosition -> +1 <= containCount -> call loadingMore()
 */
@SuppressWarnings("unused")
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    //Header的类型
    private static final int HEADER_VIEW = 0x00000111;
    //Load More 的类型
    private final int LOADING_VIEW = 0x00000222;
    //Footer 的类型
    private final int FOOTER_VIEW = 0x00000333;
    //Empty 的类型
    private final int EMPTY_VIEW = 0x00000555;

    /**
     * Layout inflated for each data row by createDefaultViewHolder; a value of zero or less makes
     * inflateView return null instead of a view.
     */
    protected int layoutResId;

    /**
     * Backing data, which may be null; every count treats null as empty. A data index equals the
     * adapter position minus getHeaderCount().
     */
    protected List<T> items;

    /**
     * When true, the slot after the data is typed LOADING_VIEW instead of FOOTER_VIEW, and the
     * idle-scroll check may start a load.
     */
    private boolean loadMoreEnabled = false;

    /**
     * Set when a change arrives while the RecyclerView is absent or computing layout. The next
     * idle scroll state clears it and performs the deferred notifyDataSetChanged in place of the
     * load-more check.
     */
    private boolean pendingLoadMore = false;

    /**
     * Recomputed by every getItemCount call: cleared once any row is counted and set when the
     * count is zero. A value passed to the setter therefore only lasts until the next count.
     */
    private boolean emptyStateShown = false;

    /**
     * Set to true when the idle-scroll check fires, and stays true until a caller resets it
     * through setLoading; while it is true no further load is triggered.
     */
    private boolean loadMoreLoading = false;

    /**
     * Set through setEmptyViewEnabled; while false no empty row is added to the count.
     */
    private boolean emptyViewEnabled = true;

    /**
     * Package-visible so that ItemClickAction and ItemFilterFunc can shift adapter positions down
     * by one when a header is present.
     */
    View headerView;

    /**
     * When non-null, counted as one slot after the data.
     */
    private View footerView;

    /**
     * Shown as the single EMPTY_VIEW row when nothing else is counted; assigned directly or
     * inflated by setEmptyViewLayout.
     */
    private View emptyView;


    //是否正在滚动
    private int scrollState;

    /**
     * Non-null only between onAttachedToRecyclerView and onDetachedFromRecyclerView; while it is
     * null, isLayoutReady returns false and refreshes are deferred.
     */
    public RecyclerView recyclerView;

    /**
     * Optional custom loading row; when it is null, createLoadingViewHolder inflates
     * R.layout.def_loading instead.
     */
    private View loadingView;

    /**
     * Registered on attach and removed on detach, so the idle-scroll check only runs for the
     * RecyclerView this adapter is attached to.
     */
    private RecyclerView.OnScrollListener scrollListener;


    //最新正在显示的Item下标
    private int lastVisiblePosition;

    //当前元素的数量快照
    private int itemCountSnapshot;


    /**
     * Run with the header holder each time the header row is bound.
     */
    private Action1<ViewHolder> headerBinder;

    /**
     * Run with the loading row's view once for each loading holder that is created.
     */
    Action1<View> loadingViewBinder;
    /**
     * Invoked by the idle-scroll check when the last counted row becomes visible.
     */
    private Action0 loadMoreListener;
    /**
     * Package-visible for ItemClickAction, which calls it with a null parent, the row view, the
     * item and the data index.
     */
    Action4<ViewGroup, View, T, Integer> itemClickListener;
    /**
     * Package-visible for ItemFilterFunc; the Boolean it returns decides whether a long click is
     * consumed.
     */
    Func4<ViewGroup, View, T, Integer, Boolean> itemLongClickListener;
    /**
     * Called with the empty row's view each time that row is bound; setEmptyViewLayout,
     * setOnEmptyViewCreated and setEmptyViewInit also set it.
     */
    Action1<View> footerClickListener;
    /**
     * When non-null, createItemViewHolder wraps this single view for every row it creates instead
     * of inflating a layout.
     */
    private View customItemView;
    /**
     * Package-visible for FooterClickAction; when it is set, clicks on the empty row invoke it.
     */
    Action0 retryListener;


    /**
     * Casts to this package's ViewHolder, which is the declared return type of createHolder, and
     * delegates to bindHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        this.bindHolder((ViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return this.createHolder(viewGroup, viewType);
    }

    /**
     * The list is stored as given, so setItems, addItem and the other mutators change that same
     * list object.
     */
    public BaseRecyclerAdapter(int layoutResId, List<T> items) {
        this.items = items;
        this.layoutResId = layoutResId;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * getItemCount overwrites this flag on its next call, so a true value only lasts while the
     * count stays zero.
     */
    public BaseRecyclerAdapter setEmptyStateShown(boolean shown) {
        emptyStateShown = shown;
        return this;
    }

    /**
     * 设置整个列表数据
     */
    public void setItems(List<? extends T> data) {
        // A null argument replaces the backing list with null instead of clearing it.
        if (data == null) {
            this.items = null;
            notifyDataSetChanged();
        } else {
            // Copying first keeps the data intact when data is the same object as items; otherwise
            // items.clear() below would empty it before addAll runs.
            List<T> copy = new ArrayList<T>(data);
            if (items != null && items.size() > 0) {
                items.clear();
            }

            if (!copy.isEmpty()) {
                // A list is only allocated when there is something to add, so a null list stays
                // null for empty input.
                if (items == null) {
                    items = new ArrayList<T>();
                }
                items.addAll(copy);
            }

            notifyDataSetChanged();
        }
    }

    /**
     * Appends without notifying the RecyclerView, so callers must refresh afterwards. A null item
     * is ignored and returns false.
     */
    public boolean addItem(T data) {
        boolean added = false;

        if (data == null) {
            return added;
        }

        if (items == null) {
            items = new ArrayList<T>();
        }

        added = items.add(data);
        return added;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;

        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {

                    // A deferred refresh takes priority; the load-more check waits for the next
                    // idle state.
                    if (pendingLoadMore) {
                        pendingLoadMore = false;
                        notifyDataSetChanged();
                    }
                    else if (BaseRecyclerAdapter.this.recyclerView != null) {
                        RecyclerView.LayoutManager manager = BaseRecyclerAdapter.this.recyclerView.getLayoutManager();
                        // Only linear layouts, including GridLayoutManager, which extends
                        // LinearLayoutManager, are checked here; staggered grids never start a
                        // load from this listener.
                        if (manager instanceof LinearLayoutManager) {

                            LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                            itemCountSnapshot = getItemCount();
                            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                            if (!loadMoreLoading && loadMoreEnabled) {

                                // Fires once the last visible position reaches the last counted
                                // row. For example, with 10 counted rows and row 9 visible, 10 <=
                                // 9 + 1 holds.
                                if (itemCountSnapshot <= lastVisiblePosition + 1) {
                                    // Set before the callback so the callback may reset it;
                                    // isLoadMoreShowing then adds the loading row to the count,
                                    // hence the refresh.
                                    loadMoreLoading = true;
                                    if (loadMoreListener != null) {
                                        loadMoreListener.call();
                                    }

                                    notifyDataSetChanged();
                                    // After the refresh getItemCount includes the loading row,
                                    // unless the callback reset the flag, so this scrolls to the
                                    // new last row.
                                    if (BaseRecyclerAdapter.this.recyclerView != null) {
                                        BaseRecyclerAdapter.this.recyclerView.smoothScrollToPosition(getItemCount() - 1);
                                    }
                                }
                            }
                        }
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        };
        this.recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView view) {
        super.onDetachedFromRecyclerView(view);
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }

        scrollListener = null;
        scrollListener = null;
        // Clearing the reference makes isLayoutReady false, so later changes are deferred through
        // pendingLoadMore.
        recyclerView = null;
    }

    /**
     * 滚动到底部时触发加载更多
     */
    public void setLoadMoreListener(Action0 action) {
        this.loadMoreListener = action;
    }

    public void setItemClickListener(Action4<ViewGroup, View, T, Integer> action) {
        this.itemClickListener = action;
    }

    public void setRetryListener(Action0 action) {
        this.retryListener = action;
    }

    public void setItemLongClickListener(Func4<ViewGroup, View, T, Integer, Boolean> action) {
        this.itemLongClickListener = action;
    }

    /**
     * 获取Header的个数
     * 如果有header返回1  否则返回0
     */
    public int getHeaderCount() {
        return headerView != null ? 1 : 0;
    }

    /**
     * At most one footer is supported, so the result is 0 or 1.
     */
    public int getFooterCount() {
        return footerView != null ? 1 : 0;
    }

    public int getEmptyCount() {
        return emptyView != null ? 1 : 0;
    }

    /**
     * Sums the data rows, the header and footer slots, and one loading row while isLoadMoreShowing
     * is true. For example, 3 items with a header, no footer and loading active give 3 + 1 + 0 + 1
     * = 5. The empty row is added only when this sum is zero.
     */
    @Override
    public int getItemCount() {
        int headerCount = getHeaderCount() + getFooterCount();
        int size = (items != null ? items.size() : 0) + headerCount + (isLoadMoreShowing() ? 1 : 0);

        // Each count resynchronises emptyStateShown with whether any other row exists, so the
        // empty row disappears as soon as data arrives.
        if (size > 0 && emptyStateShown) {
            emptyStateShown = false;
        } else if (size == 0) {
            emptyStateShown = true;
        }

        // With no other rows the total becomes 1 only when an empty view exists and is enabled;
        // otherwise it stays 0.
        if (size == 0 && emptyStateShown && emptyViewEnabled) {
            size += getEmptyCount();
        }

        return size;
    }

    public int getDataCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Expects a data index with the header already subtracted. It returns null only when nothing
     * at all is counted; the index must otherwise be valid for items.
     */
    public T getItem(int position) {
        T item = null;
        if (getItemCount() > 0) {
            item = items.get(position);
        }
        
        return item;
    }

    /**
     * Checks, in order, for the header at position 0, the lone empty row, the slot right after the
     * data, and then the subclass's type. For example, a header and 4 items put the slot at 4 + 1
     * = 5, which is LOADING_VIEW when load-more is enabled and FOOTER_VIEW otherwise.
     */
    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) return HEADER_VIEW;

        // A count of 1 with no data and emptyStateShown set means the only counted row is the
        // empty row.
        if (emptyView != null && getItemCount() == 1 && getDataCount() == 0 && emptyStateShown) {
            return EMPTY_VIEW;
        }
        // A null items list counts as no data here.
        if (position == (getDataCount() + getHeaderCount())) {
            return loadMoreEnabled ? LOADING_VIEW : FOOTER_VIEW;
        }

        return getDefaultItemViewType(position);
    }

    /**
     * Hook for subclasses. subscribeViewEvents passes it the holder's view type, not a position,
     * and skips click wiring when it returns false.
     */
    protected boolean isBindable(int position) {
        return true;
    }

    /**
     * The base returns 0, which bindHolder treats as a plain data row. Overrides that return other
     * types must avoid the four reserved header, loading, footer and empty values.
     */
    protected int getDefaultItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * 创建ViewHolder
     */
    public ViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        ViewHolder holder;
        switch (viewType) {
            case HEADER_VIEW:
                // The header's contentFrameLayout child is widened to the RecyclerView's width,
                // but only when that child exists and the parent has already been measured (width
                // > 0).
                int width = viewGroup.getWidth();
                int height = viewGroup.getHeight();
                View contentView = headerView.findViewById(R.id.contentFrameLayout);
                ViewGroup.LayoutParams viewLayoutParams = null;
                if (contentView != null) viewLayoutParams = contentView.getLayoutParams();

                Log.e("BaseRecyclerAdapter", "width:" + width + ",height:" + height + ", viewLayoutParams:" + viewLayoutParams);

                if (width > 0 && viewLayoutParams != null) {
                    viewLayoutParams.width = width;
                }

                // Every header holder wraps the same headerView instance.
                holder = new ViewHolder(headerView);
                break;
            case LOADING_VIEW:
                holder = createLoadingViewHolder(viewGroup);
                break;
            case FOOTER_VIEW:
                holder = new ViewHolder(footerView);
                break;
            case EMPTY_VIEW:

                // The empty row instead takes the RecyclerView's height, so its content fills the
                // visible area.
                int width1 = viewGroup.getWidth();
                int height1 = viewGroup.getHeight();
                View contentView2 = emptyView.findViewById(R.id.contentFrameLayout);
                ViewGroup.LayoutParams viewLayoutParams2 = null;
                if (contentView2 != null) viewLayoutParams2 = contentView2.getLayoutParams();

                Log.e("BaseRecyclerAdapter", "width:" + width1 + ",height:" + height1 + ", viewLayoutParams:" + viewLayoutParams2);

                if (height1 > 0 && viewLayoutParams2 != null) {
                    viewLayoutParams2.height = height1;
                }

                holder = new ViewHolder(emptyView);
                break;
            default:
                holder = createDefaultViewHolder(viewGroup, viewType);
                break;
        }

        return holder;

    }

    /**
     * 绑定ViewHolder
     */
    public void bindHolder(ViewHolder holder, int position) {

        switch (holder.getItemViewType()) {
            // 默认 item 类型
            case 0:
                // The index is range-checked, so a stale layout position binds no data instead of
                // throwing; click events are still subscribed.
                int index = holder.getLayoutPosition() - getHeaderCount();
                if (index >= 0 && index < items.size()) {
                    convert(holder, items.get(index));
                }
                subscribeViewEvents(holder);
                break;
            case FOOTER_VIEW:
                break;
            case HEADER_VIEW:
                if (headerBinder != null) {
                    headerBinder.call(holder);
                }
                break;
            case LOADING_VIEW:
                // Only has an effect in staggered grids, where the loading row must span every
                // column.
                setFullSpanIfStaggered(holder);
                break;
            case EMPTY_VIEW:
                if (holder.itemView != null) {
                    if (retryListener != null) {
                        // Each click on the empty row runs retryListener through
                        // FooterClickAction.
                        com.jakewharton.rxbinding.view.RxView.clicks(holder.itemView)
                                .subscribe(FooterClickAction.create(this));
                    }

                    if (footerClickListener != null) {
                        footerClickListener.call(holder.itemView);
                    }
                }
                break;
            default:
                // Types returned by getDefaultItemViewType overrides land here. The index is not
                // range-checked, so the position must map to a real item.
                convert(holder, items.get(holder.getLayoutPosition() - getHeaderCount()));
                subscribeViewEvents(holder);
                break;
        }
    }

    // 订阅 item 的点击与长按事件
    protected void subscribeViewEvents(ViewHolder holder) {
        // The long-click observable gets ItemFilterFunc as its handled check, so the listener's
        // return value decides whether the long click is consumed; the empty subscribe() activates
        // it.
        if (isBindable(holder.getItemViewType())) {
            com.jakewharton.rxbinding.view.RxView.clicks(holder.itemView)
                    .subscribe(ItemClickAction.create(this, holder));
            com.jakewharton.rxbinding.view.RxView.longClicks(holder.itemView, ItemFilterFunc.create(this, holder))
                    .subscribe();
        }
    }

    public void setLoadingViewBinder(Action1<View> action) {
        this.loadingViewBinder = action;
    }

    public void setFooterClickListener(Action1<View> action) {
        this.footerClickListener = action;
    }

    /**
     * loadingViewBinder runs once when a holder is created, not on every bind.
     */
    private ViewHolder createLoadingViewHolder(ViewGroup viewGroup) {
        ViewHolder holder;
        if (loadingView == null) {
            holder = createItemViewHolder(viewGroup, R.layout.def_loading);
        } else {
            holder = new ViewHolder(loadingView);
        }

        if (loadingViewBinder != null) {
            loadingViewBinder.call(holder.itemView);
        }

        return holder;
    }

    /**
     * 返回子类ViewHolder
     */
    protected ViewHolder createDefaultViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, layoutResId);
    }

    /**
     * Also builds the loading row from R.layout.def_loading, so a non-null customItemView replaces
     * that layout as well.
     */
    protected ViewHolder createItemViewHolder(ViewGroup viewGroup, int layoutResId) {
        ViewHolder holder;
        if (customItemView == null) {
            View itemView = inflateView(layoutResId, viewGroup);
            holder = new ViewHolder(itemView);
        } else {
            holder = new ViewHolder(customItemView);
        }
        return holder;
    }

    /**
     * 填充layoutResId
     */
    protected View inflateView(int layoutResId, ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView adds the row to itself; a non-positive id
        // yields null.
        return layoutResId > 0
                ? LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false)
                : null;
    }

    /**
     * Fills one data row. bindHolder calls it with the item at the holder's layout position minus
     * the header count.
     */
    public abstract void convert(ViewHolder holder, T item);

    /**
     * Unlike enableLoadMore, this does not refresh, so the change appears at the next notify.
     */
    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    /**
     * Reset this to false after a load finishes so that the next scroll to the end can trigger
     * another load. Setting it to true while load-more is enabled adds the loading row at the next
     * count.
     */
    public void setLoading(boolean loading) {
        this.loadMoreLoading = loading;
    }

    private boolean isLoadMoreShowing() {
        return this.loadMoreEnabled && this.loadMoreLoading;
    }


    /**
     * 瀑布流布局下让加载更多占满整行
     */
    private void setFullSpanIfStaggered(RecyclerView.ViewHolder viewHolder) {
        if (isLoadMoreShowing() && viewHolder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
        }
    }

    /**
     * 当前布局ready
     *
     * @return boolean
     */
    public boolean isLayoutReady() {
        // RecyclerView rejects change notifications while it is computing layout, so callers check
        // this and defer the refresh.
        return recyclerView != null && !recyclerView.isComputingLayout();
    }

    /**
     * 添加或删除 Load More
     */
    public void enableLoadMore(boolean isLoadMore) {
        // When the adapter is detached or in the middle of layout, the refresh waits for the next
        // idle scroll state through pendingLoadMore.
        this.loadMoreEnabled = isLoadMore;
        if (isLayoutReady()) {
            notifyDataSetChanged();
        } else {
            this.pendingLoadMore = true;
        }
    }

    public void addItems(List<T> newItems, boolean isLoadMore) {
        // Requires a non-null items list; the refresh happens through enableLoadMore.
        this.items.addAll(newItems);
        this.enableLoadMore(isLoadMore);
    }

    /**
     * Appends without changing load-more, using the same deferred-refresh rule as enableLoadMore;
     * items must be non-null.
     */
    public void appendItems(List<T> newItems) {
        this.items.addAll(newItems);
        if (isLayoutReady()) {
            notifyDataSetChanged();
        } else {
            this.pendingLoadMore = true;
        }

    }

    public void setHeaderView(View headerView) {
        // Passing null removes the header, since getHeaderCount then returns 0.
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        // Does not refresh; the new view appears at the next notify.
        this.emptyView = emptyView;
    }

    public void setEmptyViewLayout(Context context, int layoutId) {
        // The view is inflated without a parent; a non-positive id leaves the current empty view
        // unchanged.
        if (layoutId > 0) {
            emptyView = LayoutInflater.from(context).inflate(layoutId, null, false);
        }
    }

    public void setEmptyViewLayout(Context context, int layoutId, Action1<View> footerClickListener) {
        setEmptyViewLayout(context, layoutId);

        // A null listener leaves any existing footerClickListener in place.
        if (footerClickListener != null) setFooterClickListener(footerClickListener);
    }

    public View getEmptyView() {
        return emptyView;
    }

    public boolean setEmptyVisibility(boolean visible) {
        boolean success = false;
        // Returns false, changing nothing, when no empty view is set.
        if (emptyView != null) {
            emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
            success = true;
        }
        return success;
    }

    public boolean runOnHeaderHolder(Action1<ViewHolder> action) {
        boolean success = false;
        if (headerView != null) {
            if (action != null) {
                // A holder is only found while the header is a direct child of the attached
                // RecyclerView. The method returns true whenever a header exists, even if the
                // action could not run.
                ViewHolder holder = headerView.getParent() == recyclerView
                        ? (ViewHolder) recyclerView.getChildViewHolder(headerView) : null;
                if (holder != null) {
                    action.call(holder);
                }
            }
            success = true;
        }
        return success;
    }

    public void setHeaderBinder(Action1<ViewHolder> headerBinder) {
        this.headerBinder = headerBinder;
    }

    /**
     * 是否在没有数据时显示空视图, 默认显示
     */
    public void setEmptyViewEnabled(boolean enabled) {
        this.emptyViewEnabled = enabled;
        notifyDataSetChanged();
    }

    /**
     * Same as {@link #setEmptyViewLayout(Context, int)}.
     */
    public void setEmptyView(Context context, int layoutId) {
        setEmptyViewLayout(context, layoutId);
    }

    /**
     * Same as {@link #setEmptyViewLayout(Context, int, Action1)}.
     */
    public void setEmptyView(Context context, int layoutId, Action1<View> emptyViewBinder) {
        setEmptyViewLayout(context, layoutId, emptyViewBinder);
    }

    /**
     * Same as {@link #setFooterClickListener(Action1)}: called with the empty view when it is bound.
     */
    public void setOnEmptyViewCreated(Action1<View> action) {
        setFooterClickListener(action);
    }

    /**
     * Same as {@link #setFooterClickListener(Action1)}.
     */
    public void setEmptyViewInit(Action1<View> action) {
        setFooterClickListener(action);
    }

    /**
     * Same as {@link #setRetryListener(Action0)}: runs when the empty view is clicked.
     */
    public void setOnEmptyClickListener(Action0 action) {
        setRetryListener(action);
    }

    /**
     * Same as {@link #setEmptyVisibility(boolean)}.
     */
    public void setEmptyViewVisible(boolean visible) {
        setEmptyVisibility(visible);
    }

    /**
     * Same as {@link #setItemClickListener(Action4)}.
     */
    public void setOnItemClickListener(Action4<ViewGroup, View, T, Integer> action) {
        setItemClickListener(action);
    }

    /**
     * Same as {@link #setItemClickListener(Action4)}.
     */
    public void setOnItemClickAction(Action4<ViewGroup, View, T, Integer> action) {
        setItemClickListener(action);
    }

    /**
     * Same as {@link #setItemClickListener(Action4)}.
     */
    public void setOnItemClick(Action4<ViewGroup, View, T, Integer> action) {
        setItemClickListener(action);
    }

    /**
     * Same as {@link #setItemLongClickListener(Func4)}.
     */
    public void setOnItemLongClickListener(Func4<ViewGroup, View, T, Integer, Boolean> action) {
        setItemLongClickListener(action);
    }

    /**
     * Same as {@link #setItemLongClickListener(Func4)}.
     */
    public void setOnItemLongClickFunc(Func4<ViewGroup, View, T, Integer, Boolean> action) {
        setItemLongClickListener(action);
    }

    /**
     * Same as {@link #setItemLongClickListener(Func4)}.
     */
    public void setOnItemLongClick(Func4<ViewGroup, View, T, Integer, Boolean> action) {
        setItemLongClickListener(action);
    }

    /**
     * Same as {@link #setHeaderView(View)}.
     */
    public void addHeaderView(View headerView) {
        setHeaderView(headerView);
    }

    /**
     * Same as {@link #enableLoadMore(boolean)}.
     */
    public void setHasMore(boolean hasMore) {
        enableLoadMore(hasMore);
    }

    /**
     * 刷新整个列表
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Same as {@link #refresh()}.
     */
    public void refreshItems() {
        refresh();
    }

    /**
     * Same as {@link #refresh()}.
     */
    public void notifyDataChanged() {
        refresh();
    }

    /**
     * Same as {@link #refresh()}.
     */
    public void notifyChanged() {
        refresh();
    }

    /**
     * 刷新数据位置 position 的一项
     */
    public void refreshItem(int position) {
        // Converts a data index to an adapter position; for example, data index 2 with a header
        // notifies row 3.
        notifyItemChanged(position + getHeaderCount());
    }

    /**
     * 清空数据并刷新
     */
    public void clearItems() {
        // A null list stays null; the refresh still runs.
        if (items != null) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Same as {@link #clearItems()}.
     */
    public void clear() {
        clearItems();
    }

    /**
     * 移除数据位置 position 的一项并刷新
     */
    public void removeItem(int position) {
        // Out-of-range or negative indexes are ignored silently.
        if (items != null && position >= 0 && position < items.size()) {
            items.remove(position);
            // When the last item goes and an empty view exists, a full refresh is needed so the
            // empty row can replace the removed one. Otherwise a single removal is posted with the
            // header offset.
            if (getDataCount() == 0 && getEmptyCount() > 0) {
                notifyDataSetChanged();
            } else {
                notifyItemRemoved(position + getHeaderCount());
            }
        }
    }
}
