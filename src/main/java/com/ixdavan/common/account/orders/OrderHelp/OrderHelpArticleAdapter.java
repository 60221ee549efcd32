/*
 * Shows order-help articles in a RecyclerView, one row per article title, and passes taps to a
 * listener supplied by the caller. The adapter keeps the caller's list by reference, so
 * onBindViewHolder and the click handler read that list at the moment they run. Changes to the
 * list only appear after a RecyclerView notify call.
 */
package com.ixdavan.common.account.orders.OrderHelp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdavan.common.databinding.AdapterOrderHelpArticleBinding;

import java.util.List;

public class OrderHelpArticleAdapter extends RecyclerView.Adapter<OrderHelpArticleAdapter.ArticleViewHolder> {

    public interface OnArticleClickListener {
        void onArticleClick(OrderHelpArticleItem article);
    }

    private final List<OrderHelpArticleItem> articles;
    private final OnArticleClickListener listener;

    class ArticleViewHolder extends RecyclerView.ViewHolder {

        private final AdapterOrderHelpArticleBinding binding;

        public ArticleViewHolder(AdapterOrderHelpArticleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The listener is attached once per holder and reads the position at tap time, so a
            // recycled holder reports its current row. NO_POSITION (row removed or layout pending)
            // or a null listener makes the tap do nothing.
            binding.getRoot().setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && listener != null) {
                    listener.onArticleClick(articles.get(position));
                }
            });
        }

        public void bind(OrderHelpArticleItem item, boolean isFirst) {
            binding.articleTitleTextView.setText(item.getName());
            binding.separatorView.setVisibility(isFirst ? View.VISIBLE : View.GONE);
        }
    }

    public OrderHelpArticleAdapter(List<OrderHelpArticleItem> articles, OnArticleClickListener listener) {
        this.articles = articles;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ArticleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        AdapterOrderHelpArticleBinding binding = AdapterOrderHelpArticleBinding.inflate(inflater, parent, false);
        return new ArticleViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleViewHolder holder, int position) {
        // Only row 0 shows the separator; every other row hides it with GONE.
        holder.bind(articles.get(position), position == 0);
    }

    @Override
    public int getItemCount() { return articles.size(); }
}
