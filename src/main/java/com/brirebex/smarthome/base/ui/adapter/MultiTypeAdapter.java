/*
 * Extends the single-layout adapter so that each data item can choose its own view type and layout
 * through an ItemTypeDelegate. getDefaultItemViewType turns an adapter position into a data
 * position and asks the delegate for the type. createDefaultViewHolder then inflates the layout
 * the delegate returns for that type. MultiTypeBuilder requires a presenter and a delegate, and
 * appends the initial items to the presenter. It builds an anonymous subclass whose convert binds
 * selection state before calling the caller's binder, then installs the presenter and the delegate
 * on it.
 */
package com.brirebex.smarthome.base.ui.adapter;

import android.view.ViewGroup;

import java.util.List;

import rx.functions.Action2;

public abstract class MultiTypeAdapter<T> extends SingleTypeAdapter<T> {

    private ItemTypeDelegate<T> typeSupport;

    public void setTypeSupport(ItemTypeDelegate<T> typeSupport) {
        this.typeSupport = typeSupport;
    }

    public MultiTypeAdapter(int layoutId, List<T> items) {
        super(layoutId, items);
    }

    @Override
    protected int getDefaultItemViewType(int position) {
        if (typeSupport != null) {
            //减去头部数量得到数据位置，越界时按默认类型处理
            int dataPosition = position - getHeaderCount();
            // Example: with 2 headers and 5 items, position 2 maps to data position 0 and position
            // 7 maps to 5, which is out of range. Header and footer positions therefore fall
            // through to the inherited type.
            if (dataPosition >= 0 && dataPosition < items.size()) {
                return typeSupport.getItemViewType(dataPosition, items.get(dataPosition));
            }
        }
        // Without a delegate, or outside the data range, the type comes from the inherited
        // getItemViewType.
        return super.getItemViewType(position);
    }

    @Override
    protected ViewHolder createDefaultViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        if (typeSupport == null) {
            holder = super.createDefaultViewHolder(parent, viewType);
        } else {
            // The delegate's layout for this view type replaces the adapter's single layoutId. The
            // created callback is fired here because this branch skips the parent's
            // createDefaultViewHolder, which would otherwise fire it.
            holder = createItemViewHolder(parent, typeSupport.getLayoutId(viewType));
            if (onViewHolderCreated != null) {
                onViewHolderCreated.call(holder, viewType);
            }
        }
        return holder;
    }


    public static class MultiTypeBuilder<T> {
        List<?> items;
        SelectableList<T> presenter;
        Action2<ViewHolder, Integer> onViewHolderCreated;
        ItemTypeDelegate<?> typeSupport;
        /**
         * No setter in this builder assigns layoutId, so build passes 0 and item layouts come from
         * the delegate's getLayoutId.
         */
        int layoutId;

        public MultiTypeBuilder() {
        }

        public MultiTypeBuilder<T> setItems(List<T> items) {
            this.items = items;
            return this;
        }

        public MultiTypeBuilder<T> setPresenter(SelectableList<T> presenter) {
            this.presenter = presenter;
            return this;
        }

        public MultiTypeBuilder<T> setOnViewHolderCreated(Action2<ViewHolder, Integer> onViewHolderCreated) {
            this.onViewHolderCreated = onViewHolderCreated;
            return this;
        }

        public MultiTypeBuilder<T> setTypeSupport(ItemTypeDelegate<T> typeSupport) {
            this.typeSupport = typeSupport;
            return this;
        }

        public MultiTypeAdapter<T> build(final Action2<ViewHolder, T> binder) {
            // Both checks run before any items are appended, so a failed build leaves the
            // presenter unchanged.
            if (presenter == null) {
                throw new IllegalArgumentException("presenter can not to null");
            }
            if (typeSupport == null) {
                throw new IllegalArgumentException("mMultiItemTypeSupport can not to null");
            }
            // The adapter is constructed over presenter.getItems(), so the rows are backed by the
            // presenter's list and not by the list the caller passed in.
            presenter.appendItems(items);
            MultiTypeAdapter adapter = new MultiTypeAdapter<T>(layoutId, presenter.getItems()) {

                @Override
                public void convert(ViewHolder holder, T item) {
                    // Selection is bound first and the caller's binder runs after it, so the
                    // binder's changes to the holder take effect last.
                    if (MultiTypeBuilder.this.presenter != null) {
                        MultiTypeBuilder.this.presenter.bindSelection(holder, item);
                    }
                    if (binder != null) {
                        binder.call(holder, item);
                    }
                }
            };
            if (onViewHolderCreated != null) {
                adapter.setOnViewHolderCreated(onViewHolderCreated);
            }
            adapter.setPresenter(presenter);
            adapter.setTypeSupport(typeSupport);
            return adapter;
        }
    }


}
