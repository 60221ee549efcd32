/*
 * RecyclerView adapter that renders a mixed list of heading, separator and checkbox rows from one
 * list of plain objects. getItemViewType picks a view type from each element's class,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder hands the element to the
 * holder's bindData. The list is the caller's own instance, so the owner edits it in place and
 * must call a notify method afterwards. Checkbox taps never change an item here. They only report
 * the wanted state to the listener, which must update the data and rebind.
 */
package com.ixdavan.common.account.orders.filters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdavan.common.R;
import com.ixdavan.common.databinding.AdapterFilterItemBinding;
import com.ixdavan.common.databinding.AdapterFilterSeparatorBinding;
import com.ixdavan.common.databinding.AdapterFilterTitleBinding;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_SEPARATOR = 1;
    private static final int TYPE_FILTER = 2;

    /**
     * Stored by reference, not copied; getItemCount and each bind read it live.
     */
    private final List<Object> datas;
    private final OnFilterAdapterListener onFilterAdapterListener;

    public FilterAdapter(List<Object> datas, OnFilterAdapterListener onFilterAdapterListener) {
        this.datas = datas;
        this.onFilterAdapterListener = onFilterAdapterListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_TITLE) {
            AdapterFilterTitleBinding binding = AdapterFilterTitleBinding.inflate(inflater, parent, false);
            return new FilterTitleViewHolder(binding);
        } else if (viewType == TYPE_SEPARATOR) {
            AdapterFilterSeparatorBinding binding = AdapterFilterSeparatorBinding.inflate(inflater, parent, false);
            return new FilterSeparatorViewHolder(binding);
        } else if (viewType == TYPE_FILTER) {
            AdapterFilterItemBinding binding = AdapterFilterItemBinding.inflate(inflater, parent, false);
            return new FilterViewHolder(binding, onFilterAdapterListener);
        }
        // Reached only for a view type outside the three constants. getItemViewType never returns
        // one, because it throws for unknown elements.
        AdapterFilterTitleBinding binding = AdapterFilterTitleBinding.inflate(inflater, parent, false);
        return new FilterTitleViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object data = datas.get(position);
        // Both the holder and the element must match. A mismatched pair is left unbound rather
        // than failing.
        if (holder instanceof FilterTitleViewHolder && data instanceof FilterTitleItem) {
            ((FilterTitleViewHolder) holder).bindData((FilterTitleItem) data);
        } else if (holder instanceof FilterSeparatorViewHolder && data instanceof FilterSeparatorItem) {
            ((FilterSeparatorViewHolder) holder).bindData((FilterSeparatorItem) data);
        } else if (holder instanceof FilterViewHolder && data instanceof FilterItem) {
            ((FilterViewHolder) holder).bindData((FilterItem) data);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object data = datas.get(position);
        if (data instanceof FilterTitleItem) {
            return TYPE_TITLE;
        } else if (data instanceof FilterSeparatorItem) {
            return TYPE_SEPARATOR;
        } else if (data instanceof FilterItem) {
            return TYPE_FILTER;
        }
        // Any element that is not one of the three item classes fails here, when the list is laid
        // out.
        throw new IllegalArgumentException("Unsupported item type");
    }

    // MARK: - ViewHolders

    private static abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bindData(T data);
    }

    public static class FilterTitleViewHolder extends BaseViewHolder<FilterTitleItem> {
        private final AdapterFilterTitleBinding binding;

        public FilterTitleViewHolder(@NonNull AdapterFilterTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindData(FilterTitleItem data) {
            binding.titleTextView.setText(data.getTitle());
        }
    }

    public static class FilterSeparatorViewHolder extends BaseViewHolder<FilterSeparatorItem> {
        public FilterSeparatorViewHolder(@NonNull AdapterFilterSeparatorBinding binding) {
            super(binding.getRoot());
        }

        @Override
        public void bindData(FilterSeparatorItem data) {}
    }

    public static class FilterViewHolder extends BaseViewHolder<FilterItem> {
        private final AdapterFilterItemBinding binding;

        public FilterViewHolder(@NonNull AdapterFilterItemBinding binding, OnFilterAdapterListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            // The item is read from the root view's tag, which bindData sets. So the click acts on
            // the element last bound to this recycled holder.
            binding.getRoot().setOnClickListener(view -> {
                FilterItem item = (FilterItem) view.getTag();
                if (listener != null) {
                    // Passes the opposite of the current state, so an unchecked item reports true.
                    // The icon changes only when the listener's owner rebinds.
                    listener.filterItemSelected(item, !item.isChecked());
                }
            });
        }

        @Override
        public void bindData(FilterItem data) {
            binding.getRoot().setTag(data);
            // The checkbox image is chosen from the checked flag on every bind, so it matches the
            // model after each refresh.
            binding.checkImageButton.setImageResource(data.isChecked() ? R.drawable.ic_checkbox_filter_on : R.drawable.ic_checkbox_filter_off);
            binding.titleTextView.setText(data.getTitle());
        }
    }

    // MARK: - Listener

    public interface OnFilterAdapterListener {
        void filterItemSelected(FilterItem item, boolean isChecked);
    }
}
