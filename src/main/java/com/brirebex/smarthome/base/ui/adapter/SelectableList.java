/*
 * Holds a list of items plus per-position selection flags, and keeps an attached adapter informed
 * of changes. attachRecyclerView stores the RecyclerView's current adapter and hands the view to
 * an ItemClickDispatcher. Mutators then notify that adapter, some with a full refresh and some
 * with ranged notices. Selection flags live in a SparseBooleanArray keyed by position and change
 * only while selectionEnabled is true. setSelected forwards each change to the dispatcher, whose
 * listeners SelectCallback and DeselectCallback connect to the selection-changed callback. release
 * detaches the dispatcher and drops the flags; afterwards isSelected reports false and
 * clearSelectionExcept does nothing.
 */
package com.brirebex.smarthome.base.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;

import com.brirebex.smarthome.base.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Action2;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * @Description 可选择的列表
 */
public class SelectableList<T> {

    /**
     * 是否允许选择
     */
    public boolean selectionEnabled = false;

    public boolean dirty = false;

    /**
     * Set by attachRecyclerView. While it is null, the mutators that check it change the list
     * without notifying anything.
     */
    public RecyclerView.Adapter adapter;

    /**
     * Dispatcher typed on SelectableList. attach hands this list to it, and setOnSelectionChanged
     * installs its checked and unchecked listeners.
     */
    public ItemClickDispatcher<SelectableList> recyclerBinder =
            new ItemClickDispatcher<>();

    /**
     * 列表数据
     */
    private List<T> items = new ArrayList<>();

    /**
     * 选择状态
     */
    private SparseBooleanArray selectedStates = new SparseBooleanArray();

    /**
     * 获取列表size
     */
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * 设置列表数据（先清空旧数据后再加入新数据）
     */
    public void setItems(List<T> items) {
        // Copying before the clear keeps the input intact when it is this object's own backing
        // list, for example the result of getItems().
        List<T> source = items == null ? null : new ArrayList<>(items);
        this.items.clear();
        if (!CollectionUtils.isEmpty(source)) {
            this.items.addAll(source);
        }
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * 设置选择状态改变的回调
     */
    public void setOnSelectionChanged(Action2<Boolean, RecyclerView.ViewHolder> callback) {
        // The same callback receives true through SelectCallback and false through
        // DeselectCallback.
        recyclerBinder.setCheckedListener(SelectCallback.create(callback));
        recyclerBinder.setUncheckedListener(DeselectCallback.create(callback));
    }

    /**
     * 绑定选择
     */
    public void bindSelection(ViewHolder holder, T item) {
        if (selectionEnabled) {
            // Replays the stored flag for the holder's adapter position to the dispatcher; nothing
            // happens while selection is disabled.
            boolean selected = isSelected(holder.getAdapterPosition());
            recyclerBinder.clickItem(holder, selected);
        }
    }

    private void resetItems() {
        this.items = new ArrayList<T>();
    }


    /**
     * 获取所有item from dataset
     */
    public List<T> getItems() {
        // Returns the live list, so changes made through it bypass adapter notifications and
        // selection bookkeeping.
        return items;
    }

    /**
     * Matches on the exact runtime class, so subclasses of cls are excluded, and elements must be
     * non-null. Returns null, not an empty list, when there are no items.
     */
    public <R> List<R> getItemsOfClass(Class<R> cls) {
        if (getItemCount() == 0) {
            return null;
        }

        List<R> list = new ArrayList<>();
        List<T> originList = getItems();
        for (T item : originList) {
            if (item.getClass().equals(cls)) {
                list.add((R) item);
            }
        }

        return list;
    }

    /**
     * 添加item into dataset
     */
    public void addItem(T item) {
        if (items == null) {
            resetItems();
        }

        if (item != null) {
            items.add(item);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 插入item at dataset index
     */
    public void insertItem(T item, int index) {
        if (items == null) {
            resetItems();
        }

        // An index equal to the size is allowed and appends; any other out-of-range index is
        // ignored.
        if (index < 0 || index > items.size()) return;

        if (item != null) {
            items.add(index, item);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public <R> void upsertItem(Func2<Object, R, Boolean> matchCondition, R find) {
        upsertItem(matchCondition, find, null);
    }

    /**
     * 更新或插入item into dataset
     */
    public <R> void upsertItem(Func2<Object, R, Boolean> matchCondition, R find, Func1<Object, Object> matchConverter) {
        Object[] matchInfo = findMatch(matchCondition, find);
        if (matchInfo == null || matchInfo.length < 2) return;

        // get match item or default
        Object item = matchInfo[0];
        int matchIndex = (int) matchInfo[1];

        if (matchConverter != null) {
            item = matchConverter.call(item);
        }

        // keep find only when it has the same type as the match, else use the match
        if (find == null || item == null || !find.getClass().equals(item.getClass())) {
            find = (R) item;
        }

        // upsert match value
        if (matchIndex < 0) {
            addItem((T) find);
        } else {
            setItemAt(matchIndex, (T) find);
        }
    }

    /**
     * Returns the first matching index, whereas findMatch keeps the last one; a null callback
     * gives -1.
     */
    public <R> int indexOfItem(Func2<Object, R, Boolean> matchCallback, R find) {
        List<T> items = getItems();
        Boolean itemMatchResult;
        int index = 0;
        for (index = 0; matchCallback != null && index < items.size(); index++) {
            itemMatchResult = matchCallback.call(items.get(index), find);
            if (itemMatchResult.booleanValue()) {
                return index; // stop loop
            }
        }
        return -1;
    }

    // 返回最后一个匹配项及其下标，无匹配时返回 find 与 -1
    private <R> Object[] findMatch(Func2<Object, R, Boolean> matchCallback, R find) {
        List<T> items = getItems();

        Object[] defResult = null;
        Boolean itemMatchResult;
        int index = 0;
        for (index = 0; matchCallback != null && index < items.size(); index++) {
            itemMatchResult = matchCallback.call(items.get(index), find);
            if (itemMatchResult.booleanValue()) {
                defResult = new Object[2];
                defResult[0] = items.get(index);
                defResult[1] = Integer.valueOf(index);
            }
        }

        if (defResult == null) {
            defResult = new Object[2];
            defResult[0] = find;
            defResult[1] = -1;
        }

        return defResult;
    }

    /**
     * An index at or past the end appends instead of throwing, and a null item changes nothing;
     * the index must not be negative.
     */
    public void setItemAt(int index, T item) {
        if (items == null) {
            resetItems();
        }
        if (item != null) {
            if (index >= items.size()) {
                items.add(item);
            } else {
                items.set(index, item);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Out-of-range indexes return null. The cast to R is unchecked, so a wrong R only fails where
     * the result is used.
     */
    public <R> R getItem(int index) {
        if (items == null) {
            resetItems();
        }
        if (index >= 0 && index < items.size()) {
            return (R) items.get(index);
        }
        return null;
    }

    /**
     * find item from dataset
     */
    public <R, A> R findItem(Func2<Object, A, Boolean> matchCallback, A find) {
        if (items == null) {
            resetItems();
        }

        Iterator<T> iterator = items.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            Boolean result = matchCallback.call(item, find);
            if (result.booleanValue()) {
                return (R) item;
            }
        }

        return null;
    }

    /**
     * 移除item from dataset
     */
    public void removeItem(T item) {
        if (items == null) {
            resetItems();
        }
        // The index is taken before removal because notifyItemRemoved needs the old position. With
        // duplicates, indexOf and remove both act on the first occurrence.
        int index = items.indexOf(item);
        if (items.remove(item)) {
            if (selectedStates != null) {
                // Only the flag at the removed index is set to false; flags at later positions
                // keep their old keys.
                selectedStates.put(index, false);
            }
            if (adapter != null) {
                adapter.notifyItemRemoved(index);
            }
        }
    }

    public <R> void removeItems(Func2<Object, R, Boolean> matchCallback, R related) {
        if (adapter != null) {
            if (adapter.getItemCount() <= 0) {
                return;
            }
        }

        // Matches are collected first and removed afterwards, because removing from getItems()
        // while iterating it would throw ConcurrentModificationException.
        List<Object> removeItems = new ArrayList<>();
        Boolean itemMatchResult;
        for (Object item : getItems()) {
            itemMatchResult = matchCallback.call(item, related);
            if (itemMatchResult.booleanValue()) {
                removeItems.add(item);
            }
        }

        if (removeItems.size() > 0) {
            for (Object item : removeItems) {
                removeItem((T)item);
            }
        }
    }

    /**
     * 移除item at dataset index
     */
    public void removeItemAt(int index) {
        if (items == null) {
            resetItems();
        }

        items.remove(index);
        selectedStates.put(index, false);
        adapter.notifyItemRemoved(index);
        if (index < items.size()) {
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * 添加list of items into dataset
     */
    public <R> void appendItems(List<R> items) {
        if (this.items == null) {
            resetItems();
        }

        if (items != null && items.size() > 0) {
            int beforeSize = 0;
            if (this.items != null) {
                beforeSize = this.items.size();
            }
            this.items.addAll((List<T>)items);
            if (adapter != null) {
                if (beforeSize == 0) {
                    adapter.notifyDataSetChanged();
                }
                adapter.notifyItemRangeInserted(beforeSize, items.size());
            }
        }
    }

    /**
     * Inserts at the front and notifies a range that starts at 0 with the number of added items;
     * existing selection keys are not shifted.
     */
    public void prependItems(List<? extends T> items) {
        if (items != null && items.size() > 0) {
            if (this.items == null) {
                resetItems();
            }
            this.items.addAll(0, items);
            if (adapter != null) {
                adapter.notifyItemRangeInserted(0, items.size());
            }
        }
    }

    public boolean containsAllItems(List<T> items) {
        // Returns false for a null or empty argument, whereas List.containsAll returns true for an
        // empty one.
        if (items == null || items.size() <= 0) {
            return false;
        }

        if (CollectionUtils.isEmpty(this.items)) {
            return false;
        } else {
            return this.items.containsAll(items);
        }
    }

    /**
     * check if items is match condition
     * @func1 custom callback with items > return boolean indicate true when pass condition
     * @parm findParam argument parameter be provide by user custom
     * @return true if item is pass
     */
    public <R> boolean anyMatch(Func2<List<Object>, R, Boolean> func1, R findParam) {
        // Hands the whole live list to the function in a single call instead of testing items one
        // by one.
        if (func1 == null) return false;
        return func1.call((List) getItems(), findParam);
    }

    /**
     * 清空列表item
     */
    public void clearItems() {
        // Clears without notifying the adapter and leaves the selection flags as they are.
        if (items == null || items.size() == 0) return;
        items.clear();
    }

    /**
     * 绑定presenter
     */
    public void attach() {
        recyclerBinder.accept(this);
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        // Captures the adapter at call time, so the RecyclerView must already have its adapter; a
        // later setAdapter is not seen here.
        recyclerBinder.setRecyclerView(recyclerView);
        adapter = recyclerView.getAdapter();
    }

    /**
     * 当前position是否被选择
     */
    public boolean isSelected(int position) {
        // Positions that were never stored read as false.
        if (selectedStates == null) {
            return false;
        }

        int index = selectedStates.indexOfKey(position);
        boolean selected = false;
        if (index >= 0) {
            selected = selectedStates.valueAt(index);
        }

        return selected;
    }

    /**
     * 选择全部列表item
     */
    public void selectAll() {
        // Marks positions 0 to getItemCount() - 1 without telling the dispatcher or the adapter,
        // unlike setSelected.
        if (selectionEnabled) {
            for (int i = 0; i < getItemCount(); i++) {
                selectedStates.put(i, true);
            }
        }
    }

    // 清除当前选择的position 之外的其他position item处的选择状态
    public void clearSelectionExcept(int position) {
        if (selectedStates == null) {
            return;
        }
        // setSelected only overwrites existing keys here, so the array keeps its size while the
        // loop runs.
        for (int i = 0; i < selectedStates.size(); i++) {
            int key = selectedStates.keyAt(i);
            if (key != position && selectedStates.get(key, false)) {
                setSelected(key, false);
            }
        }
    }

    public boolean setSelected(int position, boolean select) {
        if (selectionEnabled) {
            // The flag is stored first; the result is whatever the dispatcher's clickAt reports.
            // With selection disabled nothing is stored and false is returned.
            selectedStates.put(position, select);
            return recyclerBinder.clickAt(position, select);
        }
        return false;
    }

    public void release() {
        // Afterwards selectedStates is null, so selection calls that write to it must not be made.
        recyclerBinder.detach();
        if (selectedStates != null) {
            selectedStates.clear();
            selectedStates = null;
        }
    }

    /**
     * Same as {@link #getItemCount()}.
     */
    public int size() {
        return getItemCount();
    }

    /**
     * Same as {@link #setItems(List)}.
     */
    public void setData(List<T> items) {
        setItems(items);
    }

    /**
     * Same as {@link #appendItems(List)}.
     */
    public void addAll(List<T> items) {
        appendItems(items);
    }

    /**
     * Same as {@link #clearItems()}.
     */
    public void clear() {
        clearItems();
    }

    /**
     * Same as {@link #removeItemAt(int)}.
     */
    public void removeAt(int index) {
        removeItemAt(index);
    }

    /**
     * Same as {@link #removeItems(Func2, Object)}.
     */
    public <R> void removeMatching(Func2<Object, R, Boolean> matchCallback, R related) {
        removeItems(matchCallback, related);
    }

    /**
     * Same as {@link #isSelected(int)}.
     */
    public boolean isChecked(int position) {
        return isSelected(position);
    }

    /**
     * Same as {@link #setSelected(int, boolean)}.
     */
    public boolean setChecked(int position, boolean checked) {
        return setSelected(position, checked);
    }

    /**
     * Same as {@link #setOnSelectionChanged(Action2)}.
     */
    public void setCheckedChangeAction(Action2<Boolean, RecyclerView.ViewHolder> callback) {
        setOnSelectionChanged(callback);
    }

    /**
     * 刷新 position 处的一项
     */
    public void refreshItem(int position) {
        if (adapter != null) {
            // The position is passed through unchanged, with no header offset.
            adapter.notifyItemChanged(position);
        }
    }
}
