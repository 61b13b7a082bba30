/*
 * Wraps another RecyclerView adapter and places header views before its items and footer views
 * after them, so positions run headers, then inner items, then footers. getItemViewType packs each
 * row into one of three view-type bands, and createItemViewHolder decodes the band to return a
 * header view, a footer view or the inner adapter's holder. The private data observer relays the
 * inner adapter's change events shifted by the header count, which keeps both adapters' positions
 * in step. Holders are cast to the project ViewHolder, so the inner adapter must create that type.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持header和footer的adapter包装类
 */
public class HeaderFooterAdapter<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private T innerAdapter;
  private ArrayList<View> headerViews = new ArrayList<>();
  private ArrayList<View> footerViews = new ArrayList<>();

  /**
   * view types: header = Integer.MIN_VALUE + index,
   * footer = -Integer.MAX_VALUE + index,
   * inner = Integer.MAX_VALUE / 2 + inner view type
   */
  public HeaderFooterAdapter(T adapter) {
    // dataObserver is already assigned here, because field initializers run before the constructor
    // body even though the field is declared further down.
    setAdapter(adapter);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindItem((ViewHolder) holder, position);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List list) {
    bindItem((ViewHolder) holder, position, list);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  public void setAdapter(T adapter) {
    // The old rows are announced as removed before unregistering, while the old adapter's item
    // count still covers them; this is skipped on the first call from the constructor.
    if (null != innerAdapter) {
      notifyItemRangeRemoved(getHeaderCount(), innerAdapter.getItemCount());
      innerAdapter.unregisterAdapterDataObserver(dataObserver);
    }
    innerAdapter = adapter;
    // The new adapter must be non-null, and its rows are announced as inserted right after the
    // headers.
    innerAdapter.registerAdapterDataObserver(dataObserver);
    notifyItemRangeInserted(getHeaderCount(), innerAdapter.getItemCount());
  }

  public void addFooterView(View view) {
    footerViews.add(view);
    notifyDataSetChanged();
  }

  public int getHeaderCount() {
    return headerViews.size();
  }

  public int getFooterCount() {
    return footerViews.size();
  }

  public boolean isHeader(int position) {
    return getHeaderCount() > 0 && position == 0;
  }

  public boolean isFooter(int position) {
    int lastIndex = getItemCount() - 1;
    return getFooterCount() > 0 && position == lastIndex;
  }

  public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    // Headers take Integer.MIN_VALUE + index, so with one header, type Integer.MIN_VALUE decodes
    // back to index 0; a footer type of -Integer.MAX_VALUE + 1 decodes to footer index 1.
    if (viewType < (getHeaderCount() + Integer.MIN_VALUE)) {
      return new ViewHolder(headerViews.get(viewType - Integer.MIN_VALUE));
    } else if (viewType >= -Integer.MAX_VALUE && viewType < (Integer.MAX_VALUE / 2)) {
      return new ViewHolder(footerViews.get(viewType - -Integer.MAX_VALUE));
    } else {
      // Inner types were offset by Integer.MAX_VALUE / 2 (1073741823) in getItemViewType, and
      // subtracting that offset restores the inner adapter's own type.
      return (ViewHolder) innerAdapter.onCreateViewHolder(parent, viewType - (Integer.MAX_VALUE / 2));
    }
  }

  public void bindItem(ViewHolder holder, int position, List<Object> payloads) {
    int headerCount = getHeaderCount();
    // Only inner rows are delegated, with the header count subtracted; header and footer views are
    // fixed and need no binding.
    if (position >= headerCount && position < (headerCount + innerAdapter.getItemCount())) {
      innerAdapter.onBindViewHolder(holder, position - headerCount, payloads);
    } else {
      //RecyclerView.ViewHolder 的itemView相匹配布局参数应该为StaggeredGridLayoutManager.LayoutParams
      //这样的话也就是可以设置span占满一行
      ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
      if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
        ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
      }
    }
  }

  public void bindItem(ViewHolder holder, int position) {
    int headerCount = getHeaderCount();
    if (position >= headerCount && position < (headerCount + innerAdapter.getItemCount())) {
      innerAdapter.onBindViewHolder(holder, position - headerCount);
    } else {
      //RecyclerView.ViewHolder 的itemView相匹配布局参数应该为StaggeredGridLayoutManager.LayoutParams
      //这样的话也就是可以设置span占满一行
      ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
      if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
        ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
      }
    }
  }

  @Override public int getItemCount() {
    return getHeaderCount() + getFooterCount() + innerAdapter.getItemCount();
  }

  @Override public int getItemViewType(int position) {
    int innerCount = innerAdapter.getItemCount();
    int headerCount = getHeaderCount();
    // header
    if (position < headerCount) {
      // With one header, three inner items and one footer, the types are MIN_VALUE at position 0,
      // MAX_VALUE/2 plus the inner type at positions 1 to 3, and -MAX_VALUE + 0 at position 4.
      return Integer.MIN_VALUE + position;
    }
    // inner
    else if (headerCount <= position && position < (headerCount + innerCount)) {
      int innerType = this.innerAdapter.getItemViewType(position - headerCount);
      // 应该限制 innerAdapter 的 viewType 范围, 以便于区分 header 和 footer
      if (innerType >= Integer.MAX_VALUE / 2) {
        throw new IllegalArgumentException(
            "your adapter's return value of getViewTypeCount() must < Integer.MAX_VALUE / 2");
      }
      return (Integer.MAX_VALUE / 2) + innerType;
    }
    // footer
    else {
      // The footer index is the position minus the header and inner counts, for example 4 - 1 - 3
      // = 0 in the layout above.
      return -Integer.MAX_VALUE + position - headerCount - innerCount;
    }
  }

  /**
   * Each callback forwards the inner range offset by the current header count, so RecyclerView
   * sees the same change at the wrapped position.
   */
  private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {

    @Override
    public void onChanged() {
      super.onChanged();
      // A full inner reset cannot be mapped to a range, so the whole wrapper is refreshed, headers
      // and footers included.
      notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int i, int i1, Object o) {
      super.onItemRangeChanged(i, i1, o);
      notifyItemRangeChanged(getHeaderCount() + i, i1, o);
    }

    @Override
    public void onItemRangeChanged(int i, int i1) {
      super.onItemRangeChanged(i, i1);
      notifyItemRangeChanged(getHeaderCount() + i, i1);
    }

    @Override
    public void onItemRangeInserted(int i, int i1) {
      super.onItemRangeInserted(i, i1);
      notifyItemRangeInserted(getHeaderCount() + i, i1);
    }

    @Override
    public void onItemRangeRemoved(int i, int i1) {
      super.onItemRangeRemoved(i, i1);
      notifyItemRangeRemoved(getHeaderCount() + i, i1);
    }
  };

  public static class HeaderFooterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private HeaderFooterAdapter adapter;
    private int spanCount = 1;

    public HeaderFooterSpanSizeLookup(HeaderFooterAdapter adapter, int spanCount) {
      this.adapter = adapter;
      this.spanCount = spanCount;
    }

    @Override public int getSpanSize(int position) {
      // isHeader and isFooter test only position 0 and the last position, so only those rows take
      // the full span count; every other row takes one span.
      boolean isHeaderOrFooter = adapter.isHeader(position) || adapter.isFooter(position);
      return isHeaderOrFooter ? spanCount : 1;
    }
  }

}
