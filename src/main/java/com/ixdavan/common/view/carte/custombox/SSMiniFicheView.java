/*
 * Popup card for one product within an accompagnement: it shows the group name, the product name,
 * its picture, its ingredients and its quantity with minus and plus buttons. Quantities live in
 * the quantites map passed by the caller; the card never writes to it. The minus and plus buttons
 * only notify the listener and then re-read the map, so the shown count and button states change
 * only if the listener updates that map before returning. Close and validate both hide the popup
 * through the hosting BaseActivity. Only the six-argument constructor sets the product and the
 * data; the other constructors leave produit null, so reloadDatas shows nothing.
 */
package com.ixdavan.common.view.carte.custombox;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.models.carte.SSAccompagnement;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.carte.SSIngredientView;

import java.util.HashMap;

public class SSMiniFicheView extends LinearLayout
{
  private TextView
    miniFicheCategoryTextView,
    miniFicheNameTextView,
    miniFicheQuantityTextView;

  private ImageView
    miniFicheProductImageView;

  private SSIngredientView
    miniFicheIngredientsView;

  private Button
    miniFicheMoinsButton,
    miniFichePlusButton;

  /**
   * When true, the minus button is disabled at a count of 1, so this card cannot bring the product
   * below one.
   */
  private boolean
    isImmutable = false;

  /**
   * Cap on this product's own count; 0 means no cap, as tested in updateQuantite.
   */
  private int
    quantiteMax = 0;

  /**
   * Product-to-count map; the six-argument constructor replaces this empty map with the caller's
   * instance, so later outside changes are seen on the next updateQuantite.
   */
  private HashMap<SSProduit, Integer>
    quantites = new HashMap<>();

  private SSAccompagnement
    accompagnement;

  private SSProduit
    produit;

  private final Context context;

  public interface OnMiniFicheViewListener
  {
    void moins(SSMiniFicheView miniFicheView, SSProduit produit);

    void plus(SSMiniFicheView miniFicheView, SSProduit produit);
  }

  private OnMiniFicheViewListener onMiniFicheViewListener;

  public SSMiniFicheView(Context context, AttributeSet attrs, int defStyle)
  {
      super(context, attrs, defStyle);

      this.context = context;

      construct();
    }

  /**
   * The fields are assigned before construct because construct ends in reloadDatas, which reads
   * them.
   */
  public SSMiniFicheView(Context context, SSAccompagnement accompagnement, SSProduit produit, HashMap<SSProduit,  Integer> quantites, boolean isImmutable, int quantiteMax)
  {
      super(context);
      new HashMap<>();

      this.context = context;

      this.accompagnement = accompagnement;
      this.produit = produit;
      this.quantites = quantites;
      this.isImmutable = isImmutable;
      this.quantiteMax = quantiteMax;

      construct();
  }

  public SSMiniFicheView(Context context, AttributeSet attrs) {
      super( context,  attrs);
      this.context = context;

      construct();
  }

  public void setOnMiniFicheViewListener(OnMiniFicheViewListener onMiniFicheViewListener)
  {
    this.onMiniFicheViewListener = onMiniFicheViewListener;
  }

  /**
   * Construct views
   */
  private void construct()
  {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);

    if (inflater == null)
      return;

    View contentView = inflater.inflate(R.layout.view_mini_fiche, this, true);

    ImageButton miniFicheCloseButton = contentView.findViewById(R.id.miniFicheCloseButton);
    miniFicheCategoryTextView = contentView.findViewById(R.id.miniFicheCategoryTextView);
    miniFicheNameTextView = contentView.findViewById(R.id.miniFicheNameTextView);
    miniFicheProductImageView = contentView.findViewById(R.id.miniFicheProductImageView);
    miniFicheIngredientsView = contentView.findViewById(R.id.miniFicheIngredientsView);
    miniFicheMoinsButton = contentView.findViewById(R.id.miniFicheMoinsButton);
    miniFicheQuantityTextView = contentView.findViewById(R.id.miniFicheQuantityTextView);
    miniFichePlusButton = contentView.findViewById(R.id.miniFichePlusButton);
    Button miniFicheValidateButton = contentView.findViewById(R.id.miniFicheValidateButton);

    miniFicheCloseButton.setOnClickListener(v -> closeAction());

    miniFicheIngredientsView.setTextColor(ContextCompat.getColor(context, R.color.ss_color_half_gray));


    SSUtils.setCustomBackground(
      miniFicheMoinsButton,
      Color.WHITE,
      SSUtils.getValueInDP(context, 32),
      SSUtils.getValueInDP(context, 1),
      ContextCompat.getColor(context, R.color.ss_color_medium)
    );
    miniFicheMoinsButton.setOnClickListener(v -> moinsAction());

    SSUtils.setCustomBackground(
      miniFichePlusButton,
      Color.WHITE,
      SSUtils.getValueInDP(context, 32),
      SSUtils.getValueInDP(context, 1),
      ContextCompat.getColor(context, R.color.ss_color_medium)
    );
    miniFichePlusButton.setOnClickListener(v -> plusAction());

    miniFicheValidateButton.setOnClickListener(v -> closeAction());

    // Fills the views straight away; the other constructors have no product, so this returns at
    // once.
    reloadDatas();

  }


  private void reloadDatas()
  {
    if (produit == null)
      return;

    // This assumes accompagnement is non-null whenever produit is set.
    miniFicheCategoryTextView.setText(accompagnement.getNom());
    miniFicheNameTextView.setText(produit.getNom());

    String pictureURL = this.produit.pictureURL(context, SSPictureType.produitFiche);

    if (pictureURL != null && !pictureURL.isEmpty())
    {
      Glide
        .with(context)
        .load(pictureURL)
        .fitCenter()
        .into(miniFicheProductImageView);
    }
    else
    {
      miniFicheProductImageView.setImageDrawable(null);
    }

    miniFicheIngredientsView.setIdProduit(produit.getIdProduit(), produit.getIngredient1(), produit.getIngredient2());
    updateQuantite();

  }

  /**
   * Return global quantity
   * @return
   *    quantity
   */
  private int getQuantite()
  {
    // Sums the counts of all products in the accompagnement, and products missing from the map
    // count as 0; counts of 2 and 1 give 3.
    int quantite = 0;

    if (accompagnement != null) {
      for (SSProduit product : accompagnement.getProduits()) {
        Integer prodQuantite = quantites.get(product);
        if (prodQuantite != null) {
          quantite += prodQuantite;
        }
      }
    }

    return quantite;
  }

  /**
   * Update quantity
   */
  private void updateQuantite() {
    if (accompagnement == null || produit == null)
      return;

    Integer quantite = quantites.get(produit);
    if (quantite == null)
      quantite = 0;

    miniFicheQuantityTextView.setText(String.valueOf(quantite));

    // Minus is disabled at 0, or at 1 when the card is immutable; otherwise it is enabled.
    if (quantite == 0)
    {
      miniFicheMoinsButton.setAlpha((float) 0.3);
      miniFicheMoinsButton.setEnabled(false);
    }
    else
    if (isImmutable && quantite == 1)
    {
      miniFicheMoinsButton.setAlpha((float) 0.3);
      miniFicheMoinsButton.setEnabled(false);
    }
    else
    {
      miniFicheMoinsButton.setAlpha((float) 1.0);
      miniFicheMoinsButton.setEnabled(true);
    }

    int quantiteGlobale = getQuantite();
    // Plus is enabled only if the group total is below the accompagnement's maximum and this
    // product is below its own cap, if any. With a group maximum of 3 and a total of 3, plus is
    // disabled even for a product at 0.
    if (quantiteGlobale < accompagnement.getQuantiteMax() && (quantiteMax == 0 || quantite < quantiteMax))
    {
      miniFichePlusButton.setAlpha((float)1.0);
      miniFichePlusButton.setEnabled(true);
    }
    else
    {
      miniFichePlusButton.setAlpha((float)0.3);
      miniFichePlusButton.setEnabled(false);
    }
  }

  /**
   * Close the view
   */
  private void closeAction()
  {
      ((BaseActivity)context).hidePopupView();
  }

  /**
   * Decrease the quantity
   */
  private void moinsAction()
  {
    // Notifies first and then refreshes, so the refresh sees any change the listener made to the
    // shared map.
    if (onMiniFicheViewListener != null)
      onMiniFicheViewListener.moins(this, produit);

    updateQuantite();
  }

  /**
   * Increase the quantity
   */
  private void plusAction()
  {
    // Same order as moinsAction: the listener updates the count, and updateQuantite then re-checks
    // both limits.
    if (onMiniFicheViewListener != null)
      onMiniFicheViewListener.plus(this, produit);

    updateQuantite();
  }
}
