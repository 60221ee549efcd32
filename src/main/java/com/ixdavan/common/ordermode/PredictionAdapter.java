/*
 * Shows address search predictions in a RecyclerView, with fixed rows around them: a spacer at
 * position 0, an "add address" header at position 1, the predictions, and a footer in the last
 * position. getItemViewType decides the kind of each row from its position and the total count,
 * onCreateViewHolder inflates the matching view, and onBindViewHolder wires taps to an optional
 * OnPredictionAdapterListener. The spacer and footer rows are never bound, so they have no click
 * behaviour.
 */
package com.ixdavan.common.ordermode;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdavan.common.R;
import com.ixdavan.common.models.adresse.SSPrediction;

import java.util.List;

public class PredictionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER_MARGIN = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_PREDICTION = 2;
    private static final int TYPE_FOOTER = 3;

    private OnPredictionAdapterListener onPredictionAdapterListener;
    /**
     * Held by reference. Any change to it has to be followed by a notify call, because both
     * getItemCount and the position-2 lookup depend on its size.
     */
    private final List<SSPrediction> predictions;

    public interface OnPredictionAdapterListener {
        void addAddressSelected();
        void predictionSelected(SSPrediction prediction);
    }

    public void setOnPredictionAdapterListener(OnPredictionAdapterListener onPredictionAdapterListener) {
        this.onPredictionAdapterListener = onPredictionAdapterListener;
    }

    public PredictionAdapter (List<SSPrediction> predictions) {
        this.predictions = predictions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        if (viewType == TYPE_HEADER_MARGIN) {
            Space header = new Space(parent.getContext());
            // A fixed 20 dp spacer whose height in pixels is truncated from 20 times the screen
            // density.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, (int) (20 * parent.getContext().getResources().getDisplayMetrics().density));
            header.setLayoutParams(layoutParams);
            return new PredictionHeaderMarginViewHolder(header);
        }
        else if (viewType == TYPE_HEADER) {
            View view = layoutInflater.inflate(R.layout.adapter_prediction_header, parent, false);
            return new PredictionHeaderViewHolder(view);
        }
        else if (viewType == TYPE_FOOTER) {
            View view = layoutInflater.inflate(R.layout.adapter_prediction_footer, parent, false);
            return new PredictionFooterViewHolder(view);
        }
        else {
            View view = layoutInflater.inflate(R.layout.adapter_prediction, parent, false);
            return new PredictionViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header row has no data and only reports taps through addAddressSelected(). Its
        // listener is set again each time it is bound.
        if (holder instanceof PredictionHeaderViewHolder) {
            ((PredictionHeaderViewHolder)holder).rootLayout.setOnClickListener(view -> {
                if (this.onPredictionAdapterListener != null) {
                    this.onPredictionAdapterListener.addAddressSelected();
                }
            });
        }
        else if (holder instanceof PredictionViewHolder) {
            PredictionViewHolder predictionViewHolder = (PredictionViewHolder)holder;
            // Skips the spacer and header rows. For example, position 3 binds predictions.get(1).
            SSPrediction prediction = this.predictions.get(position - 2);

            // The tag holds the SSPrediction object itself rather than an index, so the click
            // handler passes the object from this row's latest bind.
            predictionViewHolder.rootLayout.setTag(prediction);
            predictionViewHolder.rootLayout.setOnClickListener(view -> {
                SSPrediction localPrediction = (SSPrediction)view.getTag();

                if (this.onPredictionAdapterListener != null) {
                    this.onPredictionAdapterListener.predictionSelected(localPrediction);
                }
            });

            predictionViewHolder.titleTextView.setText(prediction.getMainText());
            predictionViewHolder.subtitleTextView.setText(prediction.getSecondaryText());
        }
    }

    @Override
    public int getItemCount() {
        // Three fixed rows plus the predictions. For example, 2 predictions give 5 items: the
        // predictions sit at positions 2 and 3, and the footer is at 4.
        return this.predictions.size() + 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check runs before the prediction fallback. With an empty list the count is 3,
        // so position 2 is the footer and predictions.get is never reached.
        if (position == 0) return TYPE_HEADER_MARGIN;
        else if (position == 1) return TYPE_HEADER;
        else if (position == getItemCount() - 1) return TYPE_FOOTER;
        else return TYPE_PREDICTION;
    }

    public static class PredictionHeaderMarginViewHolder extends RecyclerView.ViewHolder {
        public PredictionHeaderMarginViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class PredictionHeaderViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout rootLayout;

        public PredictionHeaderViewHolder(View itemView) {
            super(itemView);
            this.rootLayout = itemView.findViewById(R.id.rootLayout);
        }
    }

    public static class PredictionFooterViewHolder extends RecyclerView.ViewHolder {
        public PredictionFooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class PredictionViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout rootLayout;
        private final TextView titleTextView;
        private final TextView subtitleTextView;

        public PredictionViewHolder(View itemView) {
            super(itemView);
            this.rootLayout = itemView.findViewById(R.id.rootLayout);
            this.titleTextView = itemView.findViewById(R.id.titleTextView);
            this.subtitleTextView = itemView.findViewById(R.id.subtitleTextView);
        }
    }
}
