/*
 * Vertical header view that shows an illustration, an article title and an optional order number
 * line. Each constructor runs init, which sets the orientation and side padding before inflating
 * the layout and caching its three children. Callers then set the text with configure, and size
 * and space the image with setIllustration and setImageVerticalPadding. Both of those convert dp
 * to pixels with the screen density.
 */
package com.ixdavan.common.account.orders.OrderHelp.Common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public class OrderHelpArticleHeaderView extends LinearLayout {

    private ImageView illustrationImageView;
    private SofiaProTextView articleTitleLabel;
    private SofiaProTextView orderNumberLabel;

    public OrderHelpArticleHeaderView(Context context) {
        super(context);
        init(context);
    }

    public OrderHelpArticleHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderHelpArticleHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);

        // 24 dp is converted to pixels with the display density and rounded; at density 2.0 this
        // gives 48 px on each side.
        int horizontalPadding = Math.round(24 * context.getResources().getDisplayMetrics().density);
        setPadding(horizontalPadding, 0, horizontalPadding, 0);

        LayoutInflater.from(context).inflate(R.layout.view_order_help_article_header, this, true);

        illustrationImageView = findViewById(R.id.illustrationImageView);
        articleTitleLabel = findViewById(R.id.articleTitleLabel);
        orderNumberLabel = findViewById(R.id.orderNumberLabel);
    }

    public void configure(String articleTitle, String orderNumber) {
        if (articleTitle == null) {
            articleTitle = "";
        }
        articleTitleLabel.setText(articleTitle);

        // A null or empty order number hides the line with GONE, so it takes no space. Otherwise
        // the {{0}} placeholder in the localized template is replaced by the number.
        if (orderNumber != null && !orderNumber.isEmpty()) {
            String template = getContext().getString(R.string.commande_n_x);
            orderNumberLabel.setText(template.replace("{{0}}", orderNumber));
            orderNumberLabel.setVisibility(VISIBLE);
        } else {
            orderNumberLabel.setText("");
            orderNumberLabel.setVisibility(GONE);
        }
    }

    public void setIllustration(int drawableResId, int sizeDp) {
        illustrationImageView.setImageResource(drawableResId);

        int sizePx = Math.round(sizeDp * getContext().getResources().getDisplayMetrics().density);
        // The cast needs the image's parent in the inflated layout to be a LinearLayout. A sizeDp
        // of 100 at density 3.0 gives a 300 px square.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) illustrationImageView.getLayoutParams();
        params.width = sizePx;
        params.height = sizePx;
        illustrationImageView.setLayoutParams(params);
    }

    public void setImageVerticalPadding(int paddingDp) {
        int paddingPx = Math.round(paddingDp * getContext().getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) illustrationImageView.getLayoutParams();
        // The spacing is applied as the image's top and bottom margins, not as view padding.
        params.topMargin = paddingPx;
        params.bottomMargin = paddingPx;
        illustrationImageView.setLayoutParams(params);
    }
}
