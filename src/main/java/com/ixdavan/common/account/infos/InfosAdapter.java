/*
 * Turns a list of generic objects into RecyclerView rows, where each InfoItem becomes one inflated
 * row that shows its menu label. The owner passes in the same list it later changes, so the
 * adapter reads it live, and the owner must call a notify method after each change. Taps go
 * through the row's tag: binding stores the item on the root view, and the click listener, set
 * once per holder, reads it back and passes the menu item to the listener.
 */
package com.ixdavan.common.account.infos;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdavan.common.databinding.AdapterInfoBinding;
import com.ixdavan.common.models.commons.SSMenuItem;

import java.util.List;

public class InfosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_INFO = 0;

    /**
     * Shared with the owner, not copied. Any object other than an InfoItem at a position makes
     * getItemViewType throw.
     */
    private final List<Object> datas;
    private final OnInfosAdapterListener onInfosAdapterListener;

    public InfosAdapter(List<Object> datas, OnInfosAdapterListener onInfosAdapterListener) {
        this.datas = datas;
        this.onInfosAdapterListener = onInfosAdapterListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Both branches inflate the same layout, so every view type yields an InfoItemViewHolder.
        if (viewType == TYPE_INFO) {
            final AdapterInfoBinding adapterInfoBinding = AdapterInfoBinding.inflate(layoutInflater, parent, false);
            return new InfoItemViewHolder(adapterInfoBinding, onInfosAdapterListener);
        } else {
            final AdapterInfoBinding adapterInfoBinding = AdapterInfoBinding.inflate(layoutInflater, parent, false);
            return new InfoItemViewHolder(adapterInfoBinding, onInfosAdapterListener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        final Object data = datas.get(position);
        if (data instanceof InfoItem) {
            return TYPE_INFO;
        } else {
            throw new IllegalArgumentException("Unsupported item type");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Object data = datas.get(position);

        // A holder or data item that doesn't match is left unbound.
        if (holder instanceof InfoItemViewHolder && data instanceof InfoItem) {
            ((InfoItemViewHolder) holder).bindData((InfoItem) data);
        }
    }

    @Override
    public int getItemCount() {
        return this.datas.size();
    }

    private static abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bindData(T data);
    }

    public static class InfoItemViewHolder extends BaseViewHolder<InfoItem> {

        private final AdapterInfoBinding binding;

        public InfoItemViewHolder(AdapterInfoBinding binding, OnInfosAdapterListener onInfosAdapterListener) {
            super(binding.getRoot());
            this.binding = binding;
            // Reads the tag at click time rather than the item seen at construction, so a recycled
            // holder reports whatever item it was last bound to.
            this.binding.getRoot().setOnClickListener(view -> onInfosAdapterListener.infoItemSelected(((InfoItem) view.getTag()).getInfoItem()));
        }

        @Override
        public void bindData(InfoItem data) {
            this.binding.getRoot().setTag(data);
            // Only the row flagged first shows the top separator. Other rows use GONE, so the
            // separator takes no space.
            this.binding.topSeparatorView.setVisibility(data.isFirstItem() ? View.VISIBLE : View.GONE);
            this.binding.titleTextView.setText(data.getInfoItem().getLabel());
        }
    }

    public interface OnInfosAdapterListener {

        void infoItemSelected(SSMenuItem infoItem);
    }
}
