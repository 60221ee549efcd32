/*
 * Shows a list of products followed by a single footer row in a RecyclerView. onBindViewHolder
 * fills each product row: image, optional coloured badge, name, price with an optional
 * struck-through second price, a pieces or deposit note, and the add or quantity controls picked
 * from availability, date window, hour window and the VAE/VAD flags. The add, plus and minus
 * buttons load accompaniments through SSCarteDAO for the current day, hour and date and hand them
 * with the product to the registered listener. Badge widths are measured once per product id and
 * cached in the adapter for later binds.
 */
package com.ixdavan.common.cart.upsell;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdavan.common.R;
import com.ixdavan.common.databinding.AdapterDiscountPushFooterBinding;
import com.ixdavan.common.databinding.AdapterDiscountPushItemBinding;
import com.ixdavan.common.models.carte.SSAccompagnement;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSImageUtils;
import com.ixdavan.common.utils.SSUtils;

import java.util.Date;
import java.util.List;

public class UpsellAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	/**
	 * View types returned by getItemViewType; the footer type is used only for the position equal
	 * to products.size().
	 */
	private final static int TYPE_PRODUCT = 0;
	private final static int TYPE_FOOTER = 1;

	private final Context context;
	private OnUpsellAdapterListener onUpsellAdapterListener;
	private final List<SSProduit> products;
	private final SparseArray<String> productImageUrls = new SparseArray<>();
	/**
	 * Badge width in pixels keyed by product id; SparseIntArray returns 0 for a missing key, so 0
	 * means not measured yet.
	 */
	private final SparseIntArray macaronWidths = new SparseIntArray();

	/**
	 * The list is kept as given and read on every count and bind, so callers that change it must
	 * notify the adapter afterwards.
	 */
	public UpsellAdapter(Context context, List<SSProduit> products)
	{
		this.context = context;
		this.products = products;
	}

	/**
	 * May stay null; clicks then still run the accompaniment lookup but reach no one.
	 */
	public void setOnUpsellAdapterListener(OnUpsellAdapterListener onUpsellAdapterListener)
	{
		this.onUpsellAdapterListener = onUpsellAdapterListener;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		if(viewType == TYPE_FOOTER)
		{
			final AdapterDiscountPushFooterBinding binding = AdapterDiscountPushFooterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
			return new DiscountFooterViewHolder(binding);
		}
		else
		{
			final AdapterDiscountPushItemBinding binding = AdapterDiscountPushItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
			return new DiscountProductViewHolder(binding);
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
	{
		// The footer layout has no data to bind.
		if(getItemViewType(position) == TYPE_FOOTER)
			return;

		final DiscountProductViewHolder discountProductViewHolder = (DiscountProductViewHolder) holder;
		final SSProduit produit = products.get(position);

		// The product is stored as each button's tag so the shared click listeners read the item
		// from the clicked view, which stays correct after the holder is recycled and rebound.
		discountProductViewHolder.binding.addButton.setTag(produit);
		discountProductViewHolder.binding.quantityMinusButton.setTag(produit);
		discountProductViewHolder.binding.quantityPlusButton.setTag(produit);

		// Used by the minus button; mirrors the add listener but reports a removal.
		View.OnClickListener removeButtonOnClickListener = v -> {
			final SSProduit tprod = (SSProduit) v.getTag();
			int jour = SSGeolocation.shared().currentJour(context);
			int heure = SSGeolocation.shared().currentHeure(context);
			Date currentDate = SSGeolocation.shared().currentDate(context);
			boolean isVae = SSGeolocation.shared().isVae();
			final List<SSAccompagnement> tAccompagnement = SSCarteDAO.accompagnements(context, tprod.getIdProduit(), 0, jour, heure, currentDate, isVae);

			if(onUpsellAdapterListener != null)
				onUpsellAdapterListener.removeButtonSelected(tprod, tAccompagnement);

		};

		View.OnClickListener addButtonOnClickListener = v ->
		{
			final SSProduit tprod = (SSProduit) v.getTag();
			int jour = SSGeolocation.shared().currentJour(context);
			int heure = SSGeolocation.shared().currentHeure(context);
			Date currentDate = SSGeolocation.shared().currentDate(context);
			boolean isVae= SSGeolocation.shared().isVae();
			final List<SSAccompagnement> tAccompagnement = SSCarteDAO.accompagnements(context, tprod.getIdProduit(), 0, jour, heure, currentDate, isVae);

			if(onUpsellAdapterListener!=null)
				onUpsellAdapterListener.addButtonSelected(tprod, tAccompagnement);
		};

		discountProductViewHolder.binding.addButton.setOnClickListener(addButtonOnClickListener);
		discountProductViewHolder.binding.quantityMinusButton.setOnClickListener(removeButtonOnClickListener);
		// Plus and add share one listener, so both report an add for the tagged product.
		discountProductViewHolder.binding.quantityPlusButton.setOnClickListener(addButtonOnClickListener);

		SSImageUtils.setImage(context, discountProductViewHolder.binding.illustrationImageView, String.valueOf(produit.getPicture()), 0, SSUtils.getValueInDP(context, 164), 0, true, "90");

		if(produit.getDiscountKxm() != null)
		{
			discountProductViewHolder.binding.macaronTextView.setVisibility(View.VISIBLE);
			// Each colour is parsed in its own try, so a bad or missing colour string only skips
			// that style and leaves the badge text and the other colour applied.
			try
			{
				SSUtils.setCustomBackground(discountProductViewHolder.binding.macaronTextView, Color.parseColor(produit.getDiscountKxm().getMacaronColor()), SSUtils.getValueInDP(context, 3));
			}
			catch (Exception ignored) {}
			try
			{
				discountProductViewHolder.binding.macaronTextView.setTextColor(Color.parseColor(produit.getDiscountKxm().getMacaronTextColor()));
			}
			catch (Exception ignored) {}
			discountProductViewHolder.binding.macaronTextView.setText(produit.getDiscountKxm().getMacaronName().toUpperCase());
		}
		else
		{
			discountProductViewHolder.binding.macaronTextView.setVisibility(View.GONE);
		}
		// A cached width is applied at once; a missing one sets width 0 until the posted
		// measurement below runs.
		int macaronWidth = macaronWidths.get(produit.getIdProduit());
		discountProductViewHolder.binding.macaronTextView.setWidth(macaronWidth);
		if(macaronWidth == 0)
		{
			// Measure once laid out, capping the macaron to the image width, and cache the result
			discountProductViewHolder.binding.macaronTextView.post(() -> {
				int imageSize = discountProductViewHolder.binding.illustrationImageView.getWidth();
				float textSize = discountProductViewHolder.binding.macaronTextView.getPaint().measureText(discountProductViewHolder.binding.macaronTextView.getText().toString());
				int padding = discountProductViewHolder.binding.macaronTextView.getPaddingStart() + discountProductViewHolder.binding.macaronTextView.getPaddingEnd() + SSUtils.getValueInDP(context, 8);
				// Example: text 60px with left and right padding 8px each gives 76; an image 200px
				// wide with start and end padding 16px total plus 8dp at 3x density (24px) gives a
				// cap of 160, so the width is 76.
				int width = (int) Math.min(textSize + discountProductViewHolder.binding.macaronTextView.getPaddingLeft() + discountProductViewHolder.binding.macaronTextView.getPaddingRight(), imageSize - padding);
				// Cached by product id, so later binds of the same product reuse this width
				// without posting again.
				macaronWidths.append(produit.getIdProduit(), width);
				discountProductViewHolder.binding.macaronTextView.setWidth(width);
			});
		}

		discountProductViewHolder.binding.nameTextView.setText(produit.getNom());

		final String sprix = SSFormatters.prix(produit.prix());

		double prixBarre = produit.prixBarre();
		// The second price is shown only when prixBarre is positive; otherwise the row shows just
		// the current price.
		if(prixBarre > 0)
		{
			final String sprixbarre = SSFormatters.prix(prixBarre);
			final String rprix = sprix + "  " + sprixbarre;

			// The struck span starts after the two separating spaces. Example: "4,50 €" (6 chars)
			// plus "  " plus "6,00 €" gives a 14-char string, start 8, end 14.
			int start = sprix.length() + 2;
			int end = rprix.length();
			// The styled text is used only when the span range fits inside the combined string;
			// otherwise the plain price is shown.
			if(sprix.length() + 2 + sprixbarre.length() <= rprix.length())
			{
				try
				{
					final SpannableString spannableString = new SpannableString(rprix);
					spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_default)), 0, sprix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.strike_through)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					spannableString.setSpan(new StrikethroughSpan(), start, end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					discountProductViewHolder.binding.priceTextView.setText(spannableString);
				}
				catch (Exception e)
				{
					discountProductViewHolder.binding.priceTextView.setText(sprix);
				}
			}
			else
			{
				discountProductViewHolder.binding.priceTextView.setText(sprix);
			}
		}
		else
		{
			discountProductViewHolder.binding.priceTextView.setText(sprix);
		}

		// Price visibility follows the shared cart-prepared flag, not the product.
		discountProductViewHolder.binding.priceTextView.setVisibility(SSGeolocation.shared().isCartPrepared() ? View.VISIBLE : View.GONE);

		// Cleared first because a recycled holder may still show text from another product.
		discountProductViewHolder.binding.nbPiecesTextView.setText("");

		// Quantity 1 shows a "+deposit" note only when the deposit is positive; quantity above 1
		// shows the pieces count; 0 or less leaves the note empty.
		if(produit.getQuantity() == 1)
		{
			if(produit.getDeposit() > 0)
			{
				String price = "+" + SSFormatters.prix(produit.getDeposit());
				discountProductViewHolder.binding.nbPiecesTextView.setText(price);
			}
		}
		else
		{
			if(produit.getQuantity() > 1)
			{
				// The bullet separates the pieces note from the price and is added only when the
				// price is visible.
				String prefix = (SSGeolocation.shared().isCartPrepared() ? "\u2022 " : "");
				// The localized string holds a {{0}} placeholder that receives the quantity.
				String pieces = prefix + context.getString(R.string.n_pieces).replace("{{0}}", String.valueOf(produit.getQuantity()));
				discountProductViewHolder.binding.nbPiecesTextView.setText(pieces);
			}
		}

		// Unavailability wins over every other rule and hides all add controls.
		boolean isUnavailable = SSGeolocation.shared().getUnavailableProducts().contains(produit.getIdProduit());

		Date currentDate = SSGeolocation.shared().currentDate(context);
		final int currentHour = SSGeolocation.shared().currentHeure(context);
		if(isUnavailable)
		{
			discountProductViewHolder.binding.addButton.setVisibility(View.GONE);
			discountProductViewHolder.binding.addImageView.setVisibility(View.GONE);
			discountProductViewHolder.binding.quantityLayout.setVisibility(View.GONE);
		}
		else
		if(currentDate.getTime() < produit.getDateFrom().getTime() && produit.getPreorderType() == SSProduit.SSPreorderType.NONE || currentDate.getTime() > produit.getDateTo().getTime())
		{
			discountProductViewHolder.binding.addButton.setVisibility(View.GONE);
			discountProductViewHolder.binding.addImageView.setVisibility(View.GONE);
			discountProductViewHolder.binding.quantityLayout.setVisibility(View.GONE);
		}
		else
		if(( currentHour >= produit.getVisibiliteFrom() && currentHour <= produit.getVisibiliteTo() ) || produit.getPreorderType() != SSProduit.SSPreorderType.NONE)
		{
			// In VAE mode the product must allow VAE; outside it, the product must allow VAD.
			if(!produit.isEnableVae() && SSGeolocation.shared().isVae())
			{
				discountProductViewHolder.binding.addButton.setVisibility(View.GONE);
				discountProductViewHolder.binding.addImageView.setVisibility(View.GONE);
				discountProductViewHolder.binding.quantityLayout.setVisibility(View.GONE);
			}
			else
			if(!produit.isEnableVad()&&!SSGeolocation.shared().isVae())
			{
				discountProductViewHolder.binding.addButton.setVisibility(View.GONE);
				discountProductViewHolder.binding.addImageView.setVisibility(View.GONE);
				discountProductViewHolder.binding.quantityLayout.setVisibility(View.GONE);
			}
			else
			if(produit.getCartQuantity() > 0)
			{
				discountProductViewHolder.binding.addButton.setVisibility(View.GONE);
				discountProductViewHolder.binding.quantityLayout.setVisibility(View.VISIBLE);
				discountProductViewHolder.binding.addImageView.setVisibility(View.GONE);

				discountProductViewHolder.binding.quantityTextView.setText(String.valueOf(produit.getCartQuantity()));

				// While an add is in progress the spinner replaces the count; INVISIBLE keeps the
				// count's space so the stepper layout does not shift.
				if(produit.isAdding())
				{
					discountProductViewHolder.binding.addProgressView.setVisibility(View.VISIBLE);
					discountProductViewHolder.binding.quantityTextView.setVisibility(View.INVISIBLE);
				}
				else
				{
					discountProductViewHolder.binding.addProgressView.setVisibility(View.GONE);
					discountProductViewHolder.binding.quantityTextView.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				discountProductViewHolder.binding.addButton.setVisibility(View.VISIBLE);
				discountProductViewHolder.binding.quantityLayout.setVisibility(View.GONE);

				// Without a cart quantity the spinner replaces the add icon while adding.
				if(produit.isAdding())
				{
					discountProductViewHolder.binding.addProgressView.setVisibility(View.VISIBLE);
					discountProductViewHolder.binding.addImageView.setVisibility(View.GONE);
					discountProductViewHolder.binding.quantityTextView.setVisibility(View.INVISIBLE);
				}
				else
				{
					discountProductViewHolder.binding.addProgressView.setVisibility(View.GONE);
					discountProductViewHolder.binding.addImageView.setVisibility(View.VISIBLE);
					discountProductViewHolder.binding.quantityTextView.setVisibility(View.VISIBLE);
				}
			}
		}
		else
		{
			discountProductViewHolder.binding.addButton.setVisibility(View.GONE);
			discountProductViewHolder.binding.addImageView.setVisibility(View.GONE);
			discountProductViewHolder.binding.quantityLayout.setVisibility(View.GONE);
		}

		// The progress view's end margin follows which control is shown: 41dp beside the quantity
		// stepper, 10dp beside the add button.
		ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) discountProductViewHolder.binding.addProgressView.getLayoutParams();
		params.setMarginEnd(SSUtils.getValueInDP(context, produit.getCartQuantity() > 0 ? 41 : 10));
		discountProductViewHolder.binding.addProgressView.setLayoutParams(params);
	}

	@Override
	public int getItemViewType(int position)
	{
		// The position just past the last product is the footer.
		if(position == products.size())
			return TYPE_FOOTER;
		else
			return TYPE_PRODUCT;
	}

	@Override
	public int getItemCount()
	{
		// One extra row for the footer, so an empty product list still yields a count of 1 with
		// only the footer.
		return products.size() + 1;
	}

	/**
	 * Holds the inflated item binding so onBindViewHolder can reach each view without lookups.
	 */
	public static class DiscountProductViewHolder extends RecyclerView.ViewHolder
	{
		AdapterDiscountPushItemBinding binding;

		public DiscountProductViewHolder(@NonNull AdapterDiscountPushItemBinding binding)
		{
			super(binding.getRoot());
			this.binding = binding;
		}
	}

	public static class DiscountFooterViewHolder extends RecyclerView.ViewHolder
	{
		AdapterDiscountPushFooterBinding binding;

		public DiscountFooterViewHolder(@NonNull AdapterDiscountPushFooterBinding binding)
		{
			super(binding.getRoot());
			this.binding = binding;
		}
	}

	/**
	 * Both callbacks receive the product read from the clicked button's tag and the accompaniments
	 * loaded for it at click time.
	 */
	public interface OnUpsellAdapterListener
	{
		void addButtonSelected(SSProduit product, List<SSAccompagnement> accompagnements);
		void removeButtonSelected(SSProduit product, List<SSAccompagnement> accompagnements);
	}


}
