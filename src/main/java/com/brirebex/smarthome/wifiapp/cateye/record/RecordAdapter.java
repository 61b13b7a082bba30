/*
 * Holds the list and selection state that the record screens' RecyclerViews show, and leaves row
 * layout, keys and duplicate checks to subclasses. Rows arrive through setData or page by page
 * through addItems, and leave through removeItems. Selection is kept as a set of path keys rather
 * than positions, so it holds while pages are appended. enterEditMode, taps, selectAll and
 * unselectAll change the selection and report the count and the all-selected state to the action
 * listener. The visible-check methods only repaint check marks on screen and change no state.
 */
package com.brirebex.smarthome.wifiapp.cateye.record;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brirebex.smarthome.wifiapp.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Base of the cat-eye record lists (alarms, rings, captures). Each row is keyed by getPath, which
 * is also what getSelectedPaths returns. In edit mode a tap selects or unselects a row and the
 * action listener hears the new count; outside it a tap goes to the item click listener. The list
 * starts empty: isFirstPage holds until rows are added, so the next page replaces the list.
 */
public abstract class RecordAdapter<T, VH extends RecordAdapter.RecordViewHolder> extends RecyclerView.Adapter<VH> {

    public interface ItemClickListener<T> {
        void onItemClick(T item);
    }

    public interface RecordActionListener {
        void onSelectedCountChanged(int count);

        void onSelectAllChanged(boolean selectAll);
    }

    /**
     * A row with a check mark (R.id.checkIv) shown only in edit mode.
     */
    public static class RecordViewHolder extends RecyclerView.ViewHolder {

        /**
         * Null when the row layout has no checkIv; showCheck then does nothing.
         */
        public ImageView checkView;

        public RecordViewHolder(View itemView) {
            super(itemView);
            checkView = (ImageView) itemView.findViewById(R.id.checkIv);
        }

        /**
         * Both visibility and image are set every time, because holders are reused for other rows.
         */
        void showCheck(boolean editMode, boolean checked) {
            if (checkView != null) {
                checkView.setVisibility(editMode ? View.VISIBLE : View.GONE);
                checkView.setImageResource(checked ? R.drawable.cateye_selectall_red : R.drawable.cateye_unselectall_red);
            }
        }
    }

    protected List<T> items;
    /**
     * Holds keys from getPath. removeItems drops the keys of removed items, and every list
     * replacement and mode change empties the set.
     */
    private final Set<String> selectedPaths = new HashSet<>();
    private boolean editMode;
    private ItemClickListener<T> itemClickListener;
    private RecordActionListener actionListener;

    public abstract VH inflateViewHolder(ViewGroup parent, int viewType);

    /**
     * The key of an item: what selection and delete requests use.
     */
    public abstract String getPath(T item);

    /**
     * Whether an equal item is already listed; addItems skips such items.
     */
    public abstract boolean containsItem(T item);

    public abstract void bindItem(VH holder, int position, T item);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        final VH holder = inflateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard ignores NO_POSITION (-1) and any stale index, such as one during a
                // removal.
                int position = holder.getAdapterPosition();
                if (items == null || position < 0 || position >= items.size()) {
                    return;
                }
                T item = items.get(position);
                if (editMode) {
                    String path = getPath(item);
                    // Toggles the key: remove reports whether it was present, and if it wasn't it
                    // is added. Tapping a selected row with key a makes remove return true, so a
                    // ends up unselected.
                    if (!selectedPaths.remove(path)) {
                        selectedPaths.add(path);
                    }
                    // Only this holder's mark is repainted; the row is not rebound.
                    holder.showCheck(true, selectedPaths.contains(path));
                    notifySelectionChanged();
                } else if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        T item = items.get(position);
        // Outside edit mode the mark is hidden and unchecked whatever the set holds.
        holder.showCheck(editMode, editMode && selectedPaths.contains(getPath(item)));
        bindItem(holder, position, item);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItemClickListener(ItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setActionListener(RecordActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * True while nothing is listed, i.e. before the first page arrives or after resetPage.
     */
    public boolean isFirstPage() {
        return items == null || items.isEmpty();
    }

    /**
     * Empties the list, so the next page is the first one.
     */
    public void resetPage() {
        items = null;
        selectedPaths.clear();
    }

    /**
     * Replaces the list; null empties it.
     */
    public void setData(List<T> data) {
        // Copied, so later changes to the caller's list don't reach the adapter. Unlike addItems,
        // this sends no notify to the view.
        items = data == null ? null : new ArrayList<>(data);
        selectedPaths.clear();
    }

    /**
     * Appends the items not already listed and shows them.
     */
    public void addItems(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        // Example: with 10 rows and 5 given, 2 of them already listed, start is 10 and 3 rows are
        // inserted at positions 10 to 12. If all are duplicates, the insert count is zero.
        int start = items.size();
        for (T item : data) {
            if (!containsItem(item)) {
                items.add(item);
            }
        }
        notifyItemRangeInserted(start, items.size() - start);
    }

    /**
     * Removes the given items; true when the list changed.
     */
    public boolean removeItems(List<T> data) {
        if (items == null || data == null || data.isEmpty()) {
            return false;
        }
        for (T item : data) {
            // Keys are dropped first so the selection count stays in step. removeAll matches by
            // equals, and nothing here notifies the view or the listener.
            selectedPaths.remove(getPath(item));
        }
        return items.removeAll(data);
    }

    public T getLastItem() {
        return items == null || items.isEmpty() ? null : items.get(items.size() - 1);
    }

    public void enterEditMode() {
        editMode = true;
        selectedPaths.clear();
        // Reports a count of 0 and not-all-selected to the listener. exitEditMode reports nothing.
        notifySelectionChanged();
    }

    public void exitEditMode() {
        editMode = false;
        selectedPaths.clear();
    }

    public void selectAll() {
        if (items != null) {
            for (T item : items) {
                selectedPaths.add(getPath(item));
            }
        }
        notifySelectionChanged();
    }

    public void unselectAll() {
        selectedPaths.clear();
        notifySelectionChanged();
    }

    public boolean isAllSelected() {
        // Compares counts only. For example, 4 rows and 4 keys gives true, and an empty list
        // always gives false.
        return items != null && !items.isEmpty() && selectedPaths.size() == items.size();
    }

    /**
     * The keys of the selected rows, or null when none is selected.
     */
    public String[] getSelectedPaths() {
        // The order follows the HashSet, not the rows.
        return selectedPaths.isEmpty() ? null : selectedPaths.toArray(new String[selectedPaths.size()]);
    }

    /**
     * A divider goes between rows, not under the last one.
     */
    public boolean shouldDrawDivider(int position) {
        // With 5 rows, positions 0 to 3 get a divider and position 4 doesn't.
        return position < getItemCount() - 1;
    }

    /**
     * Shows the visible rows with an empty check mark.
     */
    public void uncheckVisibleItems(LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        showVisibleChecks(layoutManager, recyclerView, true, false);
    }

    /**
     * Shows the visible rows checked.
     */
    public void checkVisibleItems(LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        showVisibleChecks(layoutManager, recyclerView, true, true);
    }

    /**
     * Hides the check mark of the visible rows.
     */
    public void resetVisibleItems(LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        showVisibleChecks(layoutManager, recyclerView, false, false);
    }

    /**
     * Only on-screen holders are found. editMode and selectedPaths are left untouched, so rows
     * bound later show what onBindViewHolder derives from them.
     */
    private void showVisibleChecks(LinearLayoutManager layoutManager, RecyclerView recyclerView, boolean edit, boolean checked) {
        if (layoutManager == null || recyclerView == null) {
            return;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // A negative first position means no row is laid out.
        if (first < 0) {
            return;
        }
        for (int i = first; i <= last; i++) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
            if (holder instanceof RecordViewHolder) {
                ((RecordViewHolder) holder).showCheck(edit, checked);
            }
        }
    }

    private void notifySelectionChanged() {
        if (actionListener != null) {
            // Example: with 3 of 3 rows selected, this sends 3 and then true.
            actionListener.onSelectedCountChanged(selectedPaths.size());
            actionListener.onSelectAllChanged(isAllSelected());
        }
    }
}
