/*
 * Adds a selection presenter and a view-holder-created callback to the base recycler adapter, for
 * lists that use one item layout. Attaching the adapter to a RecyclerView attaches the presenter
 * and hands it the view; detaching releases the presenter. The presenter must therefore be set
 * before the adapter is attached. convert binds selection state for each item. SingleTypeBuilder
 * requires a positive layout id and a presenter, appends the initial items to the presenter, and
 * builds an adapter over the presenter's list that also calls the caller's binder.
 */
package com.brirebex.smarthome.base.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import rx.functions.Action2;

public abstract class SingleTypeAdapter<T> extends BaseRecyclerAdapter<T> {

    private SelectableList<T> presenter;
    Action2<ViewHolder, Integer> onViewHolderCreated;

    public void setOnViewHolderCreated(Action2<ViewHolder, Integer> onViewHolderCreated) {
        this.onViewHolderCreated = onViewHolderCreated;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // There is no null check here, so setPresenter must be called before the adapter is set on
        // a RecyclerView, or attaching throws.
        presenter.attach();
        presenter.attachRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Each detach releases the presenter, and a later reattach calls attach and
        // attachRecyclerView again.
        presenter.release();
    }


    @Override
    protected ViewHolder createDefaultViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = super.createDefaultViewHolder(parent, viewType);
        // The callback gets the view type, so one handler can set up holders of several types.
        if (holder != null && onViewHolderCreated != null) {
            onViewHolderCreated.call(holder, viewType);
        }
        return holder;
    }

    public SelectableList<T> getPresenter() {
        return presenter;
    }

    public void setPresenter(SelectableList<T> presenter) {
        this.presenter = presenter;
    }

    /**
     * 是否允许选择, 即 presenter 的 selectionEnabled; 需先设置 presenter
     */
    public void setSelectionEnabled(boolean enabled) {
        presenter.selectionEnabled = enabled;
    }

    public SingleTypeAdapter(int layoutId, List<T> items) {
        super(layoutId, items);
    }

    @Override
    public void convert(ViewHolder helper, T item) {
        if (presenter != null) {
            presenter.bindSelection(helper, item);
        }
    }

    public static class SingleTypeBuilder<T> {
        int layoutId;
        List<?> items;
        SelectableList<T> presenter;
        Action2<ViewHolder, Integer> onViewHolderCreated;

        public SingleTypeBuilder<T> setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public SingleTypeBuilder<T> setItems(List<T> items) {
            this.items = items;
            return this;
        }

        public SingleTypeBuilder<T> setPresenter(SelectableList<T> presenter) {
            this.presenter = presenter;
            return this;
        }

        public SingleTypeBuilder<T> setOnViewHolderCreated(Action2<ViewHolder, Integer> onViewHolderCreated) {
            this.onViewHolderCreated = onViewHolderCreated;
            return this;
        }

        public SingleTypeAdapter<T> build(final Action2<ViewHolder, T> binder) {
            // Zero is the field's default, so a builder that never called setLayoutId fails here.
            if (layoutId <= 0) {
                throw new IllegalArgumentException("layoutId can not to null");
            }
            if (presenter == null) {
                throw new IllegalArgumentException("presenter can not to null");
            }
            // Items are appended to the presenter, and the adapter is built over
            // presenter.getItems(), so the presenter's list backs the rows.
            presenter.appendItems(items);
            SingleTypeAdapter<T> adapter = new SingleTypeAdapter<T>(layoutId, presenter.getItems()) {

                @Override
                public void convert(ViewHolder holder, T item) {
                    // Runs the same selection binding as the base convert, then the caller's
                    // binder if one was given.
                    if (SingleTypeBuilder.this.presenter != null) {
                        SingleTypeBuilder.this.presenter.bindSelection(holder, item);
                    }
                    if (binder != null) {
                        binder.call(holder, item);
                    }
                }
            };
            adapter.setPresenter(presenter);
            if (onViewHolderCreated != null) {
                adapter.setOnViewHolderCreated(onViewHolderCreated);
            }
            return adapter;
        }
    }


    /**
     * Same builder under its shorter name.
     */
    public static class Builder<T> extends SingleTypeBuilder<T> {
    }
}
