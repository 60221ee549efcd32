/*
 * Shows the confirmation screen that ends an order-help request. It has a header with the article
 * name, order id and a check illustration, a message taken from stored configuration, and two
 * buttons that leave the flow. construct uses the binding created in onCreateView, and the article
 * and order come in through the setters.
 */
package com.ixdavan.common.account.orders.OrderHelp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdavan.common.R;
import com.ixdavan.common.databinding.FragmentOrderHelpConfirmationBinding;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.utils.SSJSONUtils;

import org.json.JSONObject;

public class OrderHelpConfirmationFragment extends SSFragmentParent {

    private OrderHelpArticleItem article;
    private JSONObject order;
    private FragmentOrderHelpConfirmationBinding binding;

    public void setArticle(OrderHelpArticleItem article) { this.article = article; }
    public void setOrder(JSONObject order) { this.order = order; }

    @Override
    protected int getViewLayout() { return R.layout.fragment_order_help_confirmation; }

    @Override
    protected String getNavigationBarTitle() { return activity.getString(R.string.aide_sur_la_commande); }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentOrderHelpConfirmationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        if (getView() == null) return;

        // Both buttons share this handler, which calls activity.back(true) four times in a row,
        // against twice for the detail screen's close button.
        View.OnClickListener goHome = v -> {
            activity.back(true);
            activity.back(true);
            activity.back(true);
            activity.back(true);
        };
        binding.closeButton.setOnClickListener(goHome);
        binding.fermerButton.setOnClickListener(goHome);

        String idOrder = order != null ? SSJSONUtils.getStringValue(order, "id_order") : null;
        binding.articleHeader.configure(article != null ? article.getName() : null, idOrder);
        binding.articleHeader.setIllustration(R.drawable.ic_circle_check, 64);
        binding.articleHeader.setImageVerticalPadding(16);

        setupMessageLabel();
    }

    @Override
    public void onResume() {
        // Runs on each resume, so the navigation bar and footer stay hidden whenever this screen
        // returns to the front.
        super.onResume();
        activity.showNavigationBar(false);
        activity.showFooter(false);
    }

    private void setupMessageLabel() {
        String message = SSSetupDAO.configuration(activity, "_ZENDESK_ORDER_FORM_COMPLETE_TEXT_");
        // A missing or empty configuration value falls back to the bundled string resource, so an
        // unset key still shows the default text.
        if (message == null || message.isEmpty()) {
            message = activity.getString(R.string.votre_message_a_bien_ete_pris_en_compte);
        }
        binding.messageTextView.setText(message);
    }

    @Override
    public boolean isChildren() { return false; }
}
