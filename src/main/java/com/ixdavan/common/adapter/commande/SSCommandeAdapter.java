/*
 * Binds a list of order JSON objects to list rows. Each row shows a channel glyph, the order
 * number, the invoice date, the total paid and a horizontal strip of product cards. getView
 * inflates or reuses a row with its ViewHolder, then initializeViews fills it. If the order
 * already holds a non-empty "detail" array, loadProduits builds the cards at once; otherwise
 * LoadProduitsTask fetches the order, enriches each line from the local menu, writes "detail" and
 * "total_piece" back into the order object and then calls loadProduits. The order objects also
 * carry UI state ("show_products"), and row positions stored as view tags let late callbacks
 * detect reused rows.
 */
package com.ixdavan.common.adapter.commande;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.models.commons.SSUniversalLink;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSFormattersTemplate;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.commande.SSProduitView;
import com.ixdavan.common.webservices.SSWebServices;
import com.transitionseverywhere.AutoTransition;
import com.transitionseverywhere.Fade;
import com.transitionseverywhere.Transition;
import com.transitionseverywhere.TransitionManager;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the caller's list by reference and writes keys into its objects, so changes made here or
 * by the caller show on the next getView.
 */
public class SSCommandeAdapter extends BaseAdapter {

    /**
     * selectProduit receives a product looked up in the local menu for the current day and time;
     * repasserCommande receives the order object tagged on the reorder button.
     */
    public interface OnCommandeAdapterListener {
        void selectProduit(SSCommandeAdapter commandeAdapter, SSProduit produit);
        void repasserCommande(SSCommandeAdapter commandeAdapter, JSONObject commande);
    }

    private final Context context;
    private final LayoutInflater layoutInflater;
    /**
     * Besides being read, these objects get "show_products", "detail" and "total_piece" written
     * into them while rows are bound or toggled.
     */
    private final List<JSONObject> commandes;
    /**
     * Read when a row is bound, to show the invoice button, and again at click time, so changing
     * it only alters visibility for rows bound afterwards.
     */
    private boolean enableInvoice = false;

    /**
     * May stay null: product taps then show the unavailable dialog and reorder taps do nothing.
     */
    private OnCommandeAdapterListener onCommandeAdapterListener;
    public void setOnCommandeAdapterListener(OnCommandeAdapterListener onCommandeAdapterListener) {
        this.onCommandeAdapterListener = onCommandeAdapterListener;
    }

    public SSCommandeAdapter(Context context, List<JSONObject> commandes) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.commandes = commandes;
    }

    public void setEnableInvoice(boolean enableInvoice) {
        this.enableInvoice = enableInvoice;
    }

    @Override
    public int getCount() {
        return commandes.size();
    }

    @Override
    public JSONObject getItem(int position) {
        return commandes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as id, so ids shift if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A reused row keeps its ViewHolder tag; only a new inflation creates one.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.adapter_commande, viewGroup, false);
            view.setTag(new SSCommandeAdapter.ViewHolder(view));
        }
        // The holder may still show a previous order, so initializeViews resets every view and
        // listener it touches.
        initializeViews(getItem(position), (SSCommandeAdapter.ViewHolder) view.getTag(), position);
        return view;
    }

    /**
     * Rebinds one row from its order object, replacing all click listeners each time so they
     * capture the current order and holder.
     */
    private void initializeViews(final JSONObject object, final SSCommandeAdapter.ViewHolder holder, final int position) {
        holder.commandeLayout.setTag(position);

        // A false or absent is_web flag counts as a shop order: shop image, detail button hidden
        // but keeping its space, reorder area removed and a fixed "no details" text shown.
        if (!SSJSONUtils.getBooleanValue(object, "is_web")) {
            holder.commandeBackgroundImageView.setImageResource(R.drawable.ss_order_shop);
            holder.commandeDetailButton.setVisibility(View.INVISIBLE);
            holder.commandeRepasserLayout.setVisibility(View.GONE);
            holder.commandeDetailSeparatorView.setVisibility(View.VISIBLE);
            holder.commandeDetailTextView.setVisibility(View.VISIBLE);
            holder.commandeDetailTextView.setText(context.getString(R.string.pas_de_details_pour_cette_commande));
        } else {
            holder.commandeBackgroundImageView.setImageResource(R.drawable.ss_order_web);
            holder.commandeDetailButton.setVisibility(View.VISIBLE);

            // Web orders show the reorder area only when id_cart is non-empty; otherwise the
            // detail text is shown but blanked.
            if (SSJSONUtils.getStringValue(object, "id_cart").length() > 0) {
                holder.commandeRepasserLayout.setVisibility(View.VISIBLE);
                holder.commandeDetailTextView.setVisibility(View.GONE);
            } else {
                holder.commandeRepasserLayout.setVisibility(View.GONE);
                holder.commandeDetailTextView.setVisibility(View.VISIBLE);
                holder.commandeDetailTextView.setText("");
            }
        }

        // Icon-font glyph chosen by order channel
        int vae =  SSJSONUtils.getIntValue(object, "vae");
        String origin = SSJSONUtils.getStringValue(object,"origin");
        String canal = SSJSONUtils.getStringValue(object,"canal");
        // The checks run in order, so vae == 1 wins even for an order whose origin is "0" and
        // canal "WEB"; anything else gets the third glyph.
        if (vae == 1) {
            holder.commandePictoTextView.setText("\uE103");
        } else if (origin.contentEquals("0") && canal.contentEquals("WEB")) {
            holder.commandePictoTextView.setText("\uE127");
        } else {
            holder.commandePictoTextView.setText("\uE121");
        }

        String idOrderParam = SSJSONUtils.getStringValue(object, "id_order");
        // The "{{0}}" placeholder in the localized string is replaced by the raw id_order text.
        holder.commandeNumeroTextView.setText(context.getResources().getString(R.string.commande_n_x).replace("{{0}}", idOrderParam));

        String invoiceDateString = SSJSONUtils.getStringValue(object, "invoice_date");
        // The stored date is parsed with the yyyyMMddHHmmss template and redisplayed with the
        // duddMMyyyy template; an empty value blanks the label so a reused row does not keep an
        // old date.
        if (invoiceDateString.length() > 0) {
            Date invoiceDate = SSFormatters.date(context, invoiceDateString, SSFormattersTemplate.yyyyMMddHHmmss);
            holder.commandeDateTextView.setText(SSFormatters.string(context, invoiceDate, SSFormattersTemplate.duddMMyyyy));
        } else {
            holder.commandeDateTextView.setText("");
        }

        // A fresh rounded background with a 13dp corner radius is made on every bind; the count is
        // blanked until loadProduits writes the summed quantity.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(ContextCompat.getColor(context, R.color.ss_color_dark));
        shape.setCornerRadius(SSUtils.getValueInDP(context, 13));
        holder.commandeQuantiteTextView.setBackground(shape);
        holder.commandeQuantiteTextView.setText("");

        String totalPaidReal = SSJSONUtils.getStringValue(object, "total_paid_real");
        String totalPaid;
        // total_paid_real wins whenever non-empty; e.g. "" and "12.5" yields "12.5", while "9.9"
        // and "12.5" yields "9.9".
        if (totalPaidReal.length() == 0) {
            totalPaid = SSJSONUtils.getStringValue(object, "total_paid");
        } else {
            totalPaid = totalPaidReal;
        }

        // Only a positive number is shown; "0", "-3" or unparsable text such as "abc" all leave
        // the price blank.
        try {
            double dt = Double.parseDouble(totalPaid);
            if (dt > 0) {
                holder.commandePrixTextView.setText(SSFormatters.prix(dt));
            } else {
                holder.commandePrixTextView.setText("");
            }
        } catch (Exception e) {
            holder.commandePrixTextView.setText("");
        }

        // The button carries the products layout, whose tag (set further down) is the row
        // position, so the listener reads the position at click time and updates whichever order
        // the row shows now.
        holder.commandeDetailButton.setTag(holder.commandeProduitsLayout);
        holder.commandeDetailButton.setOnClickListener(view -> {
            LinearLayout linearLayout = (LinearLayout) view.getTag();
            int tag = (int) linearLayout.getTag();

            // The expanded state is stored in the order object so a reused row restores it below.
            // Each branch starts an AutoTransition for the layout change and then a Fade for the
            // background image, both 200 ms on the content layout.
            if (linearLayout.getVisibility() == View.VISIBLE) {
                SSJSONUtils.setValue(commandes.get(tag), "show_products", false);
                ((Button) view).setText(context.getString(R.string.afficher_le_detail));
                Transition autoTransition = new AutoTransition();
                autoTransition.setDuration(200);
                TransitionManager.beginDelayedTransition(holder.commandeContentLayout, autoTransition);
                linearLayout.setVisibility(View.GONE);
                Transition fadeTransition = new Fade();
                fadeTransition.setDuration(200);
                TransitionManager.beginDelayedTransition(holder.commandeContentLayout, fadeTransition);
                holder.commandeBackgroundImageView.setVisibility(View.VISIBLE);
                // Only alpha is changed here, so the visibility chosen from is_web and id_cart
                // stays as it was.
                holder.commandeDetailTextView.setAlpha(1);
            } else {
                SSJSONUtils.setValue(commandes.get(tag), "show_products", true);
                ((Button) view).setText(context.getString(R.string.masquer_le_detail));
                Transition autoTransition = new AutoTransition();
                autoTransition.setDuration(200);
                TransitionManager.beginDelayedTransition(holder.commandeContentLayout, autoTransition);
                linearLayout.setVisibility(View.VISIBLE);
                Transition fadeTransition = new Fade();
                fadeTransition.setDuration(200);
                TransitionManager.beginDelayedTransition(holder.commandeContentLayout, fadeTransition);
                holder.commandeBackgroundImageView.setVisibility(View.GONE);
                holder.commandeDetailTextView.setAlpha(0);
            }
        });

        // Restores the collapsed or expanded look from the stored flag, since the view may have
        // been toggled while showing another order.
        holder.commandeBackgroundImageView.setVisibility(SSJSONUtils.getBooleanValue(object, "show_products") ? View.GONE :View.VISIBLE);
        holder.commandeDetailButton.setText(context.getString(SSJSONUtils.getBooleanValue(object, "show_products") ? R.string.masquer_le_detail : R.string.afficher_le_detail));

        holder.commandeAideButton.setOnClickListener(view -> {
            // The redirect comes from the stored configuration; when it is empty the help button
            // opens the customer service deep link instead.
            String redirectLink = SSSetupDAO.configuration(context, "_UNAVAILABLE_ORDER_INVOICE_REDIRECT_LINK_");
            if (redirectLink.length() > 0) {
                // Redirects to the app's own base URL or to the order site are matched against the
                // universal-link table. The first link that converts to a non-empty string is
                // opened, and if none matches, nothing happens. Custom "ixdavan:" links open
                // directly. Any other non-empty value is ignored.
                if (redirectLink.startsWith(SSUtils.getSSAppBaseUrl(context)) || redirectLink.startsWith("https://www.order.example")) {
                    List<SSUniversalLink> links = SSSetupDAO.universalLinks(context);
                    for (SSUniversalLink link : links) {
                        String str = link.matchAndConvert(redirectLink);
                        if (str != null && str.length() > 0) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(str));
                            context.startActivity(intent);
                            break;
                        }
                    }
                } else if (redirectLink.startsWith("ixdavan:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(redirectLink));
                    context.startActivity(intent);
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("ixdavan://compte/service_client"));
                context.startActivity(intent);
            }
        });

        // Repeats the bind-time test at click time, so a tap does nothing unless invoices are
        // enabled, has_invoice is true and the URL is non-empty.
        holder.commandeFactureButton.setOnClickListener(view -> {
            boolean hasInvoice = SSJSONUtils.getBooleanValue(object, "has_invoice");
            String invoiceUrl =  SSJSONUtils.getStringValue(object, "invoice_url");
            if (enableInvoice && hasInvoice && invoiceUrl.length() > 0) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(invoiceUrl), "application/pdf");
                // FLAG_ACTIVITY_NO_HISTORY keeps the opened PDF viewer out of the back stack once
                // the user leaves it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                context.startActivity(intent);
            }
        });

        boolean hasInvoice = SSJSONUtils.getBooleanValue(object, "has_invoice");
        String invoiceUrl =  SSJSONUtils.getStringValue(object, "invoice_url");
        // The separator, button and text colour are all set in both branches so a reused row never
        // keeps the previous order's invoice footer.
        if (enableInvoice && hasInvoice && invoiceUrl.length() > 0) {
            holder.commandeFooterSeparatorView.setVisibility(View.VISIBLE);
            holder.commandeFactureButton.setVisibility(View.VISIBLE);
            holder.commandeFactureButton.setTextColor(ContextCompat.getColor(context, R.color.ss_color_half_gray));
        } else {
            holder.commandeFooterSeparatorView.setVisibility(View.GONE);
            holder.commandeFactureButton.setVisibility(View.GONE);
            holder.commandeFactureButton.setTextColor(ContextCompat.getColor(context, R.color.ss_very_light_gray));
        }

        // The layout's tag is the position that the detail button and LoadProduitsTask compare
        // against to know whether this row still shows the same order.
        holder.commandeProduitsLayout.setVisibility(SSJSONUtils.getBooleanValue(object, "show_products") ? View.VISIBLE : View.GONE);
        holder.commandeProduitsLayout.setTag(position);
        JSONArray detail = SSJSONUtils.getJSONArray(object, "detail");
        // Once a task has stored a non-empty detail array in the order object, later binds take
        // this branch and build the cards without a new fetch.
        if (detail != null && detail.length() > 0) {
            loadProduits(detail, holder.commandeLayout, holder.commandeScrollView, holder.commandeProduitsLayout, holder.commandeQuantiteTextView, holder.commandeDetailButton, holder.commandeDetailSeparatorView, holder.commandeDetailTextView, holder.commandeRepasserLayout);

        } else {
            // The task holds this row's views, which may be reused for another position before it
            // finishes; onPostExecute guards its updates with the layout's position tag.
            LoadProduitsTask loadProduitsTask = new LoadProduitsTask();
                loadProduitsTask.setCommande(object);
                loadProduitsTask.setIdOrderParam(idOrderParam);
                loadProduitsTask.setPosition(position);
                loadProduitsTask.setCommandeLayout(holder.commandeLayout);
                loadProduitsTask.setCommandeDetailButton(holder.commandeDetailButton);
                loadProduitsTask.setCommandeDetailSeparatorView(holder.commandeDetailSeparatorView);
                loadProduitsTask.setCommandeDetailTextView(holder.commandeDetailTextView);
                loadProduitsTask.setCommandeScrollView(holder.commandeScrollView);
                loadProduitsTask.setCommandeRepasserLayout(holder.commandeRepasserLayout);
                loadProduitsTask.setCommandePrixTextView(holder.commandePrixTextView);
                loadProduitsTask.setCommandeQuantiteTextView(holder.commandeQuantiteTextView);
                loadProduitsTask.setProduitsLayout(holder.commandeProduitsLayout);
            loadProduitsTask.startTask();
        }

        // The order object is tagged on the button, and the listener passes that tag on, so the
        // callback gets the order the row shows at tap time.
        holder.commandeRepasserButton.setTag(object);
        holder.commandeRepasserButton.setOnClickListener(view -> {
            if (onCommandeAdapterListener != null) {
                JSONObject repasserCommandeObject = (JSONObject) view.getTag();
                onCommandeAdapterListener.repasserCommande(SSCommandeAdapter.this, repasserCommandeObject);
            }
        });
    }

    /**
     * Posts the work to produitsLayout so it runs after pending layout passes, when
     * commandeLayout.getWidth() is measured for the centring margins. It sums the line quantities
     * into the count badge, rebuilds one card per line, and for an empty array hides the detail
     * button and shows the separator and detail text.
     */
    private void loadProduits(JSONArray detail,
                              LinearLayout commandeLayout,
                              HorizontalScrollView commandeScrollView,
                              LinearLayout produitsLayout,
                              TextView quantiteTextView,
                              Button commandeDetailButton,
                              View commandeDetailSeparatorView,
                              TextView commandeDetailTextView,
                              RelativeLayout commandeRepasserLayout) {
        produitsLayout.post(() -> {
            try {
                // For example, lines with quantities 2 and 3 give a badge of "5".
                int nb = 0;

                for (int j = 0; j < detail.length(); j++) {
                    JSONObject detailObj = detail.getJSONObject(j);
                    int quantity = SSJSONUtils.getIntValue(detailObj, "quantity");
                    nb += quantity;
                }
                // Clears cards left from an earlier bind of this row, which may belong to another
                // order.
                produitsLayout.removeAllViews();

                // The empty branch below is reached only from LoadProduitsTask, since
                // initializeViews calls this only with a non-empty array.
                if (detail.length() > 0) {
                    quantiteTextView.setText(String.valueOf(nb));
                    for (int i = 0; i <= detail.length() - 1; i++) {
                        JSONObject object = detail.getJSONObject(i);
                        if (object != null) {
                            SSProduitView produitView = new SSProduitView(context);
                            // Every card is 200dp wide and fills the strip's height.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SSUtils.getValueInDP(context,200), LinearLayout.LayoutParams.MATCH_PARENT);
                            // Centre a single product; pad after the last of two
                            layoutParams.setMargins(detail.length() == 1 ? (commandeLayout.getWidth() - SSUtils.getValueInDP(context,200)) / 2 : 0, 0, detail.length() == 2 && i == detail.length() - 1 ? (commandeLayout.getWidth() - SSUtils.getValueInDP(context,200)) / 2 : 0, 0);
                            // Worked case: row width 1000 px and 200dp at density 3 gives 600 px,
                            // so a single card gets a left margin of (1000 - 600) / 2 = 200 px,
                            // the second of two gets a 200 px right margin, and three or more get
                            // no margins.
                            produitView.setLayoutParams(layoutParams);
                            produitView.setTag(object);
                            // Cards use an 80dp image, no top margins and no badge.
                            produitView.setImageHeight(SSUtils.getValueInDP(context, 80));
                            produitView.setImageMarginTop(SSUtils.getValueInDP(context, 0));
                            produitView.setQuantiteMarginTop(SSUtils.getValueInDP(context, 0));
                            produitView.showMacaron(false);
                            produitView.loadProduit(object);
                            // A tap resolves the product again from the local menu for the current
                            // day, hour and date, so a product outside its serving time is null
                            // and triggers the dialog.
                            produitView.setOnClickListener(view -> {
                                JSONObject produitViewObject = (JSONObject) view.getTag();
                                int jour = SSGeolocation.shared().currentJour(context);
                                int heure = SSGeolocation.shared().currentHeure(context);
                                Date date = SSGeolocation.shared().currentDate(context);
                                int id_product = SSJSONUtils.getIntValue(produitViewObject, "id_product");
                                SSProduit produit = SSCarteDAO.produit(context, id_product, jour, heure, date);
                                if (produit == null || onCommandeAdapterListener == null) {
                                    AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                                    alertDialog.setTitle(context.getString(R.string.action_impossible));
                                    alertDialog.setMessage(context.getString(R.string.ce_produit_n_est_pas_disponible_pour_cet_horaire));
                                    // The neutral button has an empty handler; pressing it only
                                    // closes the dialog.
                                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, context.getString(R.string.ok), (dialogInterface, i1) -> {});
                                    alertDialog.show();
                                } else {
                                    onCommandeAdapterListener.selectProduit(SSCommandeAdapter.this, produit);
                                }
                            });
                            produitsLayout.addView(produitView);
                        }
                    }
                    // Posted again so the scroll happens after the new cards are laid out. With
                    // two or more cards it scrolls by (width - 140dp) / 2, e.g. (1000 - 420) / 2 =
                    // 290 px at density 3.
                    produitsLayout.post(() -> {
                        if (detail.length() >= 2) {
                            commandeScrollView.scrollTo((commandeLayout.getWidth() - SSUtils.getValueInDP(context,140)) / 2, 0);
                        }
                    });
                } else {
                    // Matches the shop-order look from initializeViews, but the detail text is not
                    // rewritten here and keeps whatever it last showed.
                    commandeDetailButton.setVisibility(View.INVISIBLE);
                    commandeRepasserLayout.setVisibility(View.GONE);
                    commandeDetailSeparatorView.setVisibility(View.VISIBLE);
                    commandeDetailTextView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // Any failure is only logged, leaving the strip as far as it had been built.
                SSUtils.log("SSEncoursAdapter", "Error loadProducts : " + e.getMessage());
            }
        });
    }

    /**
     * The setters are called before startTask. doInBackground fetches and enriches the order into
     * the result fields; onPostExecute caches them in the order object and fills the row if it
     * still shows this position.
     */
    private class LoadProduitsTask extends SSAsyncTask {

        private JSONObject commande;
        private void setCommande(JSONObject commande) {
            this.commande = commande;
        }

        private String idOrderParam;
        private void setIdOrderParam(String idOrderParam) {
            this.idOrderParam = idOrderParam;
        }

        private int position;
        private void setPosition(int position) {
            this.position = position;
        }

        private LinearLayout commandeLayout;
        private void setCommandeLayout(LinearLayout commandeLayout) {
            this.commandeLayout = commandeLayout;
        }

        private Button commandeDetailButton;
        public void setCommandeDetailButton(Button commandeDetailButton) {
            this.commandeDetailButton = commandeDetailButton;
        }

        private View commandeDetailSeparatorView;
        public void setCommandeDetailSeparatorView(View commandeDetailSeparatorView) {
            this.commandeDetailSeparatorView = commandeDetailSeparatorView;
        }

        private TextView commandeDetailTextView;
        public void setCommandeDetailTextView(TextView commandeDetailTextView) {
            this.commandeDetailTextView = commandeDetailTextView;
        }

        private RelativeLayout commandeRepasserLayout;
        public void setCommandeRepasserLayout(RelativeLayout commandeRepasserLayout) {
            this.commandeRepasserLayout = commandeRepasserLayout;
        }

        private TextView commandePrixTextView;
        public void setCommandePrixTextView(TextView commandePrixTextView) {
            this.commandePrixTextView = commandePrixTextView;
        }

        private TextView commandeQuantiteTextView;
        public void setCommandeQuantiteTextView(TextView commandeQuantiteTextView) {
            this.commandeQuantiteTextView = commandeQuantiteTextView;
        }

        private HorizontalScrollView commandeScrollView;
        private void setCommandeScrollView(HorizontalScrollView commandeScrollView) {
            this.commandeScrollView = commandeScrollView;
        }

        private LinearLayout produitsLayout;
        private void setProduitsLayout(LinearLayout produitsLayout) {
            this.produitsLayout = produitsLayout;
        }

        /**
         * Results handed from doInBackground to onPostExecute; they stay null or 0 when the fetch
         * fails, returns null or has an empty id_order, and products also stays null when the
         * order has no detail array.
         */
        private String totalPaid;
        private int totalPieces;
        private JSONArray products;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The order is fetched by the id_order text taken from the row's order object.
                JSONObject orderObject = SSWebServices.order(context, idOrderParam);
                if (orderObject != null) {
                    String idOrder = SSJSONUtils.getStringValue(orderObject, "id_order");
                    if (idOrder != null && idOrder.length() > 0) {
                        // The same paid-total fallback as in initializeViews. The price label is
                        // refreshed only if the row still shows this order.
                        totalPaid = SSJSONUtils.getStringValue(orderObject, "total_paid_real");
                        if (totalPaid.length() == 0) {
                            totalPaid = SSJSONUtils.getStringValue(orderObject, "total_paid");
                        }

                        JSONArray detail = SSJSONUtils.getJSONArray(orderObject, "detail");
                        if (detail != null) {
                            // Collects the non-empty product ids so the local menu is queried once
                            // for all lines.
                            JSONArray ids = new JSONArray();
                            for (int i = 0; i < detail.length(); i++) {
                                String idProduct = SSJSONUtils.getStringValue(detail.getJSONObject(i), "id_product");
                                if (idProduct.length() > 0) {
                                    ids.put(idProduct);
                                }
                            }

                            products = new JSONArray();
                            totalPieces = 0;

                            // Lines found in the menu get its name, list picture and badge name,
                            // and count line quantity times the product's own quantity; e.g. 2 of
                            // a product with quantity 6 adds 12 pieces, and unparsable quantity
                            // adds 0.
                            HashMap<String, SSProduit> produitsMap = SSCarteDAO.produitsWithIds(context, ids);
                            for (int i = 0; i < detail.length(); i++) {
                                JSONObject detailObject = detail.getJSONObject(i);
                                SSProduit produit = produitsMap.get(SSJSONUtils.getStringValue(detailObject, "id_product"));
                                if (produit != null) {
                                    SSJSONUtils.setValue(detailObject, "nom", produit.getNom());
                                    SSJSONUtils.setValue(detailObject, "picture", produit.pictureURL(context, SSPictureType.produitListe));
                                    SSJSONUtils.setValue(detailObject, "macaron", produit.getMacaronOrDiscount().getNom());
                                    products.put(detailObject);
                                    String quantity = SSJSONUtils.getStringValue(detailObject, "quantity");
                                    int prdQty = 0;
                                    try {
                                        prdQty = Integer.parseInt(quantity);
                                    } catch (Exception ignore) {
                                        prdQty = 0;
                                    }
                                    totalPieces += (prdQty * produit.getQuantity());
                                } else {
                                    // Product not in the local menu: use the order's own name and picture
                                    detailObject.put("nom", SSJSONUtils.getStringValue(detailObject, "product_name"));
                                    // Takes the first picture whose id is non-empty and whose
                                    // types contain "rollingstart", matched as a quoted string in
                                    // the array's JSON text, and builds its URL through a blank
                                    // SSProduit; a non-numeric id becomes 0.
                                    JSONArray pictures = SSJSONUtils.getJSONArray(detailObject, "pictures");
                                    if (pictures != null) {
                                        for (int j = 0; j < pictures.length(); j++) {
                                            JSONObject pictureObject = pictures.getJSONObject(j);
                                            String idObjectPicture = SSJSONUtils.getStringValue(pictureObject, "id_object_picture");
                                            JSONArray types = SSJSONUtils.getJSONArray(pictureObject, "types");
                                            if (idObjectPicture.length() > 0 && types != null && types.toString().contains( "\"" + "rollingstart" + "\"")) {
                                                SSProduit pr = new SSProduit();
                                                int intValue = 0;
                                                try {
                                                    intValue = Integer.parseInt(idObjectPicture);
                                                } catch(Exception ignore) {
                                                    intValue = 0;
                                                }
                                                pr.setPicture(intValue);
                                                SSJSONUtils.setValue(detailObject, "picture", pr.pictureURL(context, SSPictureType.produitListe));
                                                break;
                                            }
                                        }
                                    }
                                    // Lines missing from the menu are kept too, counting their raw
                                    // quantity with no multiplier.
                                    products.put(detailObject);
                                    String quantity = SSJSONUtils.getStringValue(detailObject, "quantity");
                                    if (quantity.length() > 0) {
                                        int prdQty = Integer.parseInt(quantity);
                                        totalPieces += prdQty;
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception ignore) {
                // On any failure the results keep whatever was set before it, and the method
                // returns the same way as on success.
                return super.doInBackground(params);
            }
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // Cached in the order object even if the row was reused, so the next bind of this
                // order takes the no-fetch path.
                SSJSONUtils.setValue(commande, "detail", products);
                SSJSONUtils.setValue(commande, "total_piece", String.valueOf(totalPieces));

                // The price is rewritten only while the row still shows this position and a total
                // was fetched, using the same positive-number rule as initializeViews.
                if (position == (int) produitsLayout.getTag() && totalPaid != null) {
                    try {
                        double dt = Double.parseDouble(totalPaid);
                        if (dt > 0) {
                            commandePrixTextView.setText(SSFormatters.prix(dt));
                        } else {
                            commandePrixTextView.setText("");
                        }
                    } catch (Exception e) {
                        commandePrixTextView.setText("");
                    }
                }

                // Only fill the row if it hasn't been recycled for another position
                int tag = (int) produitsLayout.getTag();
                // A null products array, from a failed fetch, leaves the row untouched.
                if (position == tag && products != null) {
                    loadProduits(products, commandeLayout, commandeScrollView, produitsLayout, commandeQuantiteTextView, commandeDetailButton, commandeDetailSeparatorView, commandeDetailTextView, commandeRepasserLayout);
                }
            } catch (Exception e) {
                // Any exception while writing back or updating views is logged and otherwise
                // dropped.
                SSUtils.log("SSEncoursAdapter", "Error LoadProduitsTask : " + e.getMessage());
            }
        }
    }

    /**
     * Holds each row's views, found by id once per inflation and stored as the row's tag so reused
     * rows skip the lookups.
     */
    protected static class ViewHolder {
        private final LinearLayout commandeLayout;
        private final RelativeLayout commandeContentLayout;
        private final ImageView commandeBackgroundImageView;
        private final TextView commandePictoTextView;
        private final TextView commandeNumeroTextView;
        private final TextView commandeDateTextView;
        private final Button commandeDetailButton;
        private final View commandeDetailSeparatorView;
        private final TextView commandeDetailTextView;
        private final HorizontalScrollView commandeScrollView;
        private final LinearLayout commandeProduitsLayout;
        private final RelativeLayout commandeRepasserLayout;
        private final Button commandeRepasserButton;
        private final TextView commandeQuantiteTextView;
        private final TextView commandePrixTextView;
        private final Button commandeAideButton;
        private final View commandeFooterSeparatorView;
        private final Button commandeFactureButton;

        public ViewHolder(View view) {
            commandeLayout = view.findViewById(R.id.commandeLayout);
            commandeContentLayout = view.findViewById(R.id.commandeContentLayout);
            commandeBackgroundImageView = view.findViewById(R.id.commandeBackgroundImageView);
            commandePictoTextView = view.findViewById(R.id.commandePictoTextView);
            commandeNumeroTextView = view.findViewById(R.id.commandeNumeroTextView);
            commandeDateTextView = view.findViewById(R.id.commandeDateTextView);
            commandeDetailButton = view.findViewById(R.id.commandeDetailButton);
            commandeDetailSeparatorView = view.findViewById(R.id.commandeDetailSeparatorView);
            commandeDetailTextView = view.findViewById(R.id.commandeDetailTextView);
            commandeScrollView = view.findViewById(R.id.commandeScrollView);
            commandeProduitsLayout = view.findViewById(R.id.commandeProduitsLayout);
            commandeRepasserLayout = view.findViewById(R.id.commandeRepasserLayout);
            commandeRepasserButton = view.findViewById(R.id.commandeRepasserButton);
            commandeQuantiteTextView = view.findViewById(R.id.commandeQuantiteTextView);
            commandePrixTextView = view.findViewById(R.id.commandePrixTextView);
            commandeAideButton = view.findViewById(R.id.commandeAideButton);
            commandeFooterSeparatorView = view.findViewById(R.id.commandeFooterSeparatorView);
            commandeFactureButton = view.findViewById(R.id.commandeFactureButton);
        }
    }
}
