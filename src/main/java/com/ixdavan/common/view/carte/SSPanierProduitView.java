/*
 * Renders one basket line from a JSON object: quantity, product picture, name, price and a list of
 * accompaniments. The constructors inflate view_panier_produit into this layout and keep its child
 * views in fields. loadProduit then fills them, and it can be called again with new data because
 * each price branch sets both the content and the visibility it depends on. The picture comes from
 * the local product lookup in SSCarteDAO for the current day, hour and date given by
 * SSGeolocation, while name, price and accompaniments are read straight from the JSON.
 * showGradient picks the background of the shape view independently of loadProduit.
 */
package com.ixdavan.common.view.carte;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.github.florent37.shapeofview.ShapeOfView;
import com.ixdavan.common.R;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class SSPanierProduitView
        extends LinearLayout {

    private final Context context;

    // ProduitView
    private ShapeOfView panierProduitShapeOfView;
    private TextView panierProduitQuantiteTextView;
    private ImageView panierProduitImageView;
    private RelativeLayout panierProduitOffertLayout;
    private TextView panierProduitNomTextView;
    private TextView panierProduitPrixTextView;
    private TextView panierProduitAccompagnementTextView;

    //
    // Init
    //

    public SSPanierProduitView(@NonNull Context context) {
        super(context);
        this.context = context;
        construct();
    }

    public SSPanierProduitView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public SSPanierProduitView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        construct();
    }

    private void construct() {
        // The child-view fields are assigned only when the inflater service is returned, and
        // loadProduit and showGradient rely on them being set.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // view_panier_produit
            View view = inflater.inflate(R.layout.view_panier_produit, this, true);
            panierProduitShapeOfView = view.findViewById(R.id.panierProduitShapeOfView);
            panierProduitQuantiteTextView = view.findViewById(R.id.panierProduitQuantiteTextView);
            panierProduitImageView = view.findViewById(R.id.panierProduitImageView);
            panierProduitOffertLayout = view.findViewById(R.id.panierProduitOffertLayout);
            panierProduitNomTextView = view.findViewById(R.id.panierProduitNomTextView);
            panierProduitPrixTextView = view.findViewById(R.id.panierProduitPrixTextView);
            panierProduitAccompagnementTextView = view.findViewById(R.id.panierProduitAccompagnementTextView);
        }

    }

    //
    // Load / Reload
    //

    public void loadProduit(JSONObject infos, boolean showSaveMoney) {
        // Day, hour and date feed the product query, so the picture URL comes from the product as
        // seen at this moment.
        int idJour = SSGeolocation.shared().currentJour(context);
        Date currentDate = SSGeolocation.shared().currentDate(context);
        int currentHeure = SSGeolocation.shared().currentHeure(context);

        int id_product = SSJSONUtils.getIntValue(infos, "id_product");

        SSProduit produit = SSCarteDAO.produit(context, id_product, idJour, currentHeure, currentDate);
        // The quantity is shown as the integer followed by "x", e.g. 3 gives "3x".
        String quantityText = SSJSONUtils.getIntValue(infos, "quantity") + "x";
        panierProduitQuantiteTextView.setText(quantityText);

        // With no product or an empty URL the image is cleared, so a reused view does not keep the
        // previous picture.
        if (produit != null) {
            String url = produit.pictureURL(context, SSPictureType.produitListe);
            if (url != null && !url.isEmpty()) {
                Glide.with(context).load(url).into(panierProduitImageView);
            } else {
                panierProduitImageView.setImageDrawable(null);
            }
        } else {
            panierProduitImageView.setImageDrawable(null);
        }

        String nom = SSJSONUtils.getStringValue(infos, "nom");
        panierProduitNomTextView.setText(nom);

        String total_price_ttc = SSJSONUtils.getStringValue(infos, "total_price_ttc");
        // Only the exact string "0" counts as free: the price becomes the offert text, the
        // quantity badge is hidden and the offert overlay is shown. Any other value, including
        // something like "0.00", goes to the else branch and is parsed as a number.
        if (total_price_ttc.contentEquals("0")) {
            panierProduitPrixTextView.setText(context.getString(R.string.offert));
            panierProduitPrixTextView.setTextColor(Color.WHITE);
            panierProduitQuantiteTextView.setVisibility(View.GONE);
            panierProduitOffertLayout.setVisibility(View.VISIBLE);
        } else {
            // Quantity and overlay visibility are restored here, so a view that showed a free item
            // before displays correctly.
            panierProduitQuantiteTextView.setVisibility(View.VISIBLE);
            panierProduitOffertLayout.setVisibility(View.GONE);
            double prix = Double.parseDouble(total_price_ttc);
            String prixText = SSFormatters.prix(prix);

            // A positive strikethrough price is shown after the real price, separated by two
            // spaces; zero or a negative value shows the price alone.
            double strikePriceValue = SSJSONUtils.getDoubleValue(infos, "strikethrough_price");
            if (strikePriceValue > 0) {
                String strikePrixText = SSFormatters.prix(strikePriceValue);
                String fullText = prixText + "  " + strikePrixText;

                if (prixText.length() + 2 + strikePrixText.length() > fullText.length()) {
                    panierProduitPrixTextView.setText(prixText);
                } else {
                    try {
                        // Spans use character ranges of fullText. With a 5-char price and a 5-char
                        // struck price, fullText has 12 chars: 0–5 is white, 5–7 is the unstyled
                        // gap, and 7–12 gets the strike colour plus the strikethrough line. If
                        // span setup throws, the plain price is shown instead.
                        SpannableString spannableString = new SpannableString(fullText);

                        spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, prixText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.strike_through)), prixText.length() + 2, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new StrikethroughSpan(), prixText.length() + 2, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        panierProduitPrixTextView.setText(spannableString);
                    } catch (Exception e) {
                        panierProduitPrixTextView.setText(prixText);
                    }
                }
            } else {
                panierProduitPrixTextView.setText(prixText);
            }
        }

        try {
            // Any exception while reading accompaniments, for instance an unparsable price, hides
            // the whole accompaniment line instead of propagating.
            JSONArray accompagnements = SSJSONUtils.getJSONArray(infos, "accompagnements");
            if (accompagnements != null && accompagnements.length() > 0) {
                panierProduitAccompagnementTextView.setVisibility(View.VISIBLE);

                // one line per accompagnement: "quantity x nom (+price)"
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < accompagnements.length(); i++) {
                    JSONObject accompagnement = accompagnements.getJSONObject(i);
                    // Entries are separated by a comma and a newline, added before every entry
                    // except the first.
                    if (builder.length() > 0) {
                        builder.append(",\n");
                    }
                    int quantity = SSJSONUtils.getIntValue(accompagnement, "quantity");
                    // The quantity prefix appears only above 1: quantity 2 of "Sauce" gives "2 x
                    // Sauce", while quantity 1 gives just "Sauce".
                    if (quantity > 1) {
                        builder.append(quantity);
                        builder.append(" x ");
                    }
                    builder.append(SSJSONUtils.getStringValue(accompagnement, "nom"));

                    // When showSaveMoney is false, a positive accompaniment price is appended as "
                    // (+price)" via SSFormatters.prix, and zero adds nothing. When it is true, no
                    // prices are shown.
                    if (!showSaveMoney) {
                        double total_price_ttc_acc = Double.parseDouble(SSJSONUtils.getStringValue(accompagnement, "total_price_ttc"));
                        if (total_price_ttc_acc > 0.0) {
                            builder.append(" (+");
                            builder.append(SSFormatters.prix(total_price_ttc_acc));
                            builder.append(")");
                        }
                    }
                }

                panierProduitAccompagnementTextView.setText(builder.toString());
            } else {
                panierProduitAccompagnementTextView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            panierProduitAccompagnementTextView.setVisibility(View.GONE);
        }
    }

    /**
     * true selects background_gradient and false selects background_gradient_full; this can be
     * called before or after loadProduit.
     */
    public void showGradient(boolean show) {
        if (show) {
            panierProduitShapeOfView.setDrawable(R.drawable.background_gradient);
        } else {
            panierProduitShapeOfView.setDrawable(R.drawable.background_gradient_full);
        }
    }
}
