/*
 * Shows loyalty-bonus progress as a line with a filling bar, point markers and a star, plus a
 * message, and can pulse an animated view over the next step. The constructors inflate the layout
 * and look up the child views. setProgress reads three configuration values with fallbacks, then
 * picks between a green-star mode, where the whole line is one step, and a stepped mode that
 * splits the line in four. Each mode picks a message that getFormattedString fills and
 * getSpannableString colours. The two animator fields are shared with the attach and detach
 * callbacks, which cancel them on detach and start them again on reattach.
 */
package com.ixdavan.common.view.carte;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.utils.SSFormatters;

public class MySushiWidget extends LinearLayout {

	/**
	 * Kept for resources, configuration lookups and colours in setProgress and both helpers.
	 */
	private final Context context;

	private ConstraintLayout mySushiWidgetRootLayout;
	private View mySushiWidgetLineView;
	private View mySushiWidgetProgressView;
	private View mySushiWidgetProgressAnimatedView;
	private View mySushiWidgetPoint2View;
	private View mySushiWidgetPoint3View;
	private View mySushiWidgetPoint4View;
	private ImageView mySushiWidgetStarImageView;
	private TextView mySushiWidgetMessageTextView;

	/**
	 * Hold the infinite animators of the last setProgress call, or null when it started none, so
	 * they can be cancelled later and restarted on reattach.
	 */
	private ObjectAnimator mAlphaAnimator;
	private ValueAnimator mWidthAnimator;

	public MySushiWidget(Context context) {
		super(context);
		this.context = context;
		construct();
	}

	public MySushiWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		construct();
	}

	public MySushiWidget(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		construct();
	}

	/**
	 * If no inflater is returned, every view field stays null, so setProgress must not be called
	 * on such an instance.
	 */
	private void construct() {
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (inflater == null) return;

		// With attachToRoot true, inflate returns this widget itself, so the lookups below search
		// its newly added children.
		View rootView = inflater.inflate(R.layout.view_my_sushi_widget, this, true);

		mySushiWidgetRootLayout = rootView.findViewById(R.id.mySushiWidgetRootLayout);
		mySushiWidgetLineView = rootView.findViewById(R.id.mySushiWidgetLineView);
		mySushiWidgetProgressView = rootView.findViewById(R.id.mySushiWidgetProgressView);
		mySushiWidgetProgressAnimatedView = rootView.findViewById(R.id.mySushiWidgetProgressAnimatedView);
		mySushiWidgetPoint2View = rootView.findViewById(R.id.mySushiWidgetPoint2View);
		mySushiWidgetPoint3View = rootView.findViewById(R.id.mySushiWidgetPoint3View);
		mySushiWidgetPoint4View = rootView.findViewById(R.id.mySushiWidgetPoint4View);
		mySushiWidgetStarImageView = rootView.findViewById(R.id.mySushiWidgetStarImageView);
		mySushiWidgetMessageTextView = rootView.findViewById(R.id.mySushiWidgetMessageTextView);
	}

	/**
	 * Reads the line's current width, so it must run after layout; before that getWidth() is 0 and
	 * the bar and animations collapse to one pixel. Each call with pAnimated starts new infinite
	 * animators; those of the previous call are cancelled first.
	 */
	public void setProgress(int pCurrentCount, boolean pAnimated, boolean pHappyHours, boolean pGreenStar, double pOrderTotalPrice) {
		// Cancelling before nulling stops the old infinite animators; nulling keeps
		// onAttachedToWindow from restarting them when this call starts none.
		cancelAnimators();
		mAlphaAnimator = null;
		mWidthAnimator = null;

		// A missing or non-numeric value falls back to the default here (4 orders, bonus 5,
		// minimum 20), because any parse exception is swallowed.
		String lBonusCountConf = SSSetupDAO.configuration(context, "_MY_SUSHI_SHOP_ORDER_BONUS_COUNT_");
		int lBonusCount = 4;
		try { lBonusCount = Integer.parseInt(lBonusCountConf); } catch (Exception ignore) {}
		final int lBonusCountFinal = lBonusCount;

		String lBonusValueConf = SSSetupDAO.configuration(context, "_MY_IXDAVAN_ORDER_BONUS_VALUE_");
		double lBonusValue = 5;
		try { lBonusValue = Double.parseDouble(lBonusValueConf); } catch (Exception ignore) {}
		final double lBonusValueFinal = lBonusValue;

		String lMinTotalPriceConf = SSSetupDAO.configuration(context, "_MY_IXDAVAN_ORDER_BONUS_MIN_TOTAL_PRICE_");
		double lMinTotalPrice = 20;
		try { lMinTotalPrice = Double.parseDouble(lMinTotalPriceConf); } catch (Exception ignore) {}
		final double lMinTotalPriceFinal = lMinTotalPrice;

		// The bar is reset to 1 px before either mode computes its real width.
		mySushiWidgetProgressView.setVisibility( pCurrentCount == 0 ? View.INVISIBLE : View.VISIBLE);
		mySushiWidgetProgressView.getLayoutParams().width = 1;
		mySushiWidgetProgressView.requestLayout();

		// Green-star mode: the line is one step, so the intermediate points are hidden and the
		// star starts deselected.
		if (pGreenStar) {
			float lLineWidth = mySushiWidgetLineView.getWidth();
			mySushiWidgetProgressView.getLayoutParams().width = 1;
			mySushiWidgetProgressView.requestLayout();
			mySushiWidgetProgressAnimatedView.getLayoutParams().width = 1;
			mySushiWidgetProgressAnimatedView.setX(mySushiWidgetProgressView.getX());
			mySushiWidgetProgressAnimatedView.requestLayout();
			mySushiWidgetPoint2View.setVisibility(View.GONE);
			mySushiWidgetPoint3View.setVisibility(View.GONE);
			mySushiWidgetPoint4View.setVisibility(View.GONE);
			mySushiWidgetStarImageView.setColorFilter(ContextCompat.getColor(context, R.color.my_sushi_widget_deselected_color));

			// The pulse starts at the bar's left edge and grows from 1 px to the full line width
			// while fading out, repeating every 2 s; a 300 px line gives widths 1 to 300.
			if (pAnimated) {
				ObjectAnimator lAlphaAnimator = ObjectAnimator.ofFloat(mySushiWidgetProgressAnimatedView, "alpha", 1.0f, 0.0f);
				lAlphaAnimator.setDuration(2000);
				lAlphaAnimator.setInterpolator(new AccelerateInterpolator());
				lAlphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
				lAlphaAnimator.start();
				mAlphaAnimator = lAlphaAnimator;

				ValueAnimator lAnimation = ValueAnimator.ofInt(1, (int) lLineWidth);
				lAnimation.setDuration(2000);
				lAnimation.setInterpolator(new DecelerateInterpolator());
				lAnimation.setRepeatCount(ValueAnimator.INFINITE);
				lAnimation.addUpdateListener(animation -> {
					mySushiWidgetProgressAnimatedView.getLayoutParams().width = (int) animation.getAnimatedValue();
					mySushiWidgetProgressAnimatedView.requestLayout();
				});
				lAnimation.start();
				mWidthAnimator = lAnimation;
			}

			SpannableString lStringSpanned;
			if (pHappyHours) {
				// Only happy hours with the total at or above the minimum selects the star and
				// background and fills the whole line.
				if (pOrderTotalPrice >= lMinTotalPriceFinal) {
					mySushiWidgetStarImageView.setColorFilter(ContextCompat.getColor(context, R.color.my_sushi_widget_selected_color));
					mySushiWidgetRootLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.my_sushi_widget_selected_background));
					mySushiWidgetProgressView.getLayoutParams().width = (int) lLineWidth;

					String s1 = context.getString(R.string.bravo_grace_a_cette_commande_vous_venez_de_cagnotter_x);
					String s2 = context.getString(R.string.a_utiliser_lors_de_votre_prochaine_commande);
					String lMessage =  getFormattedString(s1, SSFormatters.prix(lBonusValueFinal)) + "\n" + s2;

					mySushiWidgetMessageTextView.setTextColor(ContextCompat.getColor(context, R.color.text_default));

					// Colours the bonus amount with the selected colour and the second line with
					// the secondary colour, each located by indexOf.
					lStringSpanned = getSpannableString(lMessage, SSFormatters.prix(lBonusValueFinal), s2, ContextCompat.getColor(context, R.color.text_secondary));
				} else {
					// Below the minimum, the message gives the minimum and the bonus without any
					// highlight.
					String lMessage = getFormattedString(context.getString(R.string.pour_votre_prochaine_commande_de_x_vous_cagnotterez_y), SSFormatters.prix(lMinTotalPriceFinal), SSFormatters.prix(lBonusValueFinal));
					lStringSpanned = new SpannableString(lMessage);
				}

			} else {
				// Without happy hours the star stays deselected even once the minimum is reached.
				if (pOrderTotalPrice >= lMinTotalPriceFinal) {
					mySushiWidgetStarImageView.setColorFilter(ContextCompat.getColor(context, R.color.my_sushi_widget_deselected_color));
					mySushiWidgetRootLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.my_sushi_widget_background));

					String lMessage = getFormattedString(context.getString(R.string.finalisez_cette_commande_pour_cagnotter_x), SSFormatters.prix(lBonusValueFinal));
					// Only the first occurrence of the formatted fragment inside the full message
					// is highlighted; if the translations differ, nothing is coloured.
					lStringSpanned = getSpannableString(lMessage, getFormattedString(context.getString(R.string.cagnotter_x), SSFormatters.prix(lBonusValueFinal)));
				} else {
					mySushiWidgetStarImageView.setColorFilter(ContextCompat.getColor(context, R.color.my_sushi_widget_deselected_color));
					mySushiWidgetRootLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.my_sushi_widget_background));

					String lMessage = getFormattedString(context.getString(R.string.plus_que_x_de_commande_avant_de_cagnotter_y), SSFormatters.prix(lMinTotalPriceFinal), SSFormatters.prix(lBonusValueFinal));
					lStringSpanned = new SpannableString(lMessage);
				}
			}
			mySushiWidgetMessageTextView.setText(lStringSpanned);

		} else {
			// Stepped mode: the bar shows one step per counted order.
			int lCurrentCount2 = pCurrentCount;

			// In happy hours, an order below the minimum does not count, so one step fewer is
			// filled; a count of 3 with total 15 and minimum 20 fills 2.
			if (pHappyHours && pOrderTotalPrice < lMinTotalPriceFinal) {
				lCurrentCount2--;
			}

			// The line is split into four steps
			float lPointWidth = mySushiWidgetLineView.getWidth() / 4.0f;
			// A 400 px line gives 100 px per step, so 2 counted orders give a 200 px bar; 0
			// becomes 1 px.
			int lProgressWidth = (int) (lCurrentCount2 * lPointWidth);
			int lNewWidth = lProgressWidth;
			if (lNewWidth == 0) lNewWidth = 1;
			mySushiWidgetProgressView.getLayoutParams().width = lNewWidth;
			mySushiWidgetProgressView.requestLayout();

			mySushiWidgetProgressAnimatedView.getLayoutParams().width = 1;
			// The pulse sits at the end of the filled part, so it previews the next step.
			mySushiWidgetProgressAnimatedView.setX(mySushiWidgetProgressView.getX() + lProgressWidth);
			mySushiWidgetProgressAnimatedView.requestLayout();

			mySushiWidgetPoint2View.setVisibility(View.VISIBLE);
			mySushiWidgetPoint3View.setVisibility(View.VISIBLE);
			mySushiWidgetPoint4View.setVisibility(View.VISIBLE);

			// Each marker is selected once its step is reached: point 2 at 1 counted order, point
			// 3 at 2, point 4 at 3 and the star at 4 or more.
			mySushiWidgetPoint2View.setBackground(ContextCompat.getDrawable(context, lCurrentCount2 > 0 ? R.drawable.my_sushi_widget_point_selected_background : R.drawable.my_sushi_widget_point_deselected_background));
			mySushiWidgetPoint3View.setBackground(ContextCompat.getDrawable(context, lCurrentCount2 > 1 ? R.drawable.my_sushi_widget_point_selected_background : R.drawable.my_sushi_widget_point_deselected_background));
			mySushiWidgetPoint4View.setBackground(ContextCompat.getDrawable(context, lCurrentCount2 > 2 ? R.drawable.my_sushi_widget_point_selected_background : R.drawable.my_sushi_widget_point_deselected_background));

			mySushiWidgetStarImageView.setColorFilter(ContextCompat.getColor(context, lCurrentCount2 > 3 ? R.color.my_sushi_widget_selected_color : R.color.my_sushi_widget_deselected_color));

			if (pAnimated) {
				// The raw count decides here, so no pulse runs once 4 orders are counted, even
				// when happy hours lowered the filled steps.
				if (pCurrentCount < 4) {
					ObjectAnimator lAlphaAnimator = ObjectAnimator.ofFloat(mySushiWidgetProgressAnimatedView, "alpha", 1.0f, 0.0f);
					lAlphaAnimator.setDuration(2000);
					lAlphaAnimator.setInterpolator(new AccelerateInterpolator());
					lAlphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
					lAlphaAnimator.start();
					mAlphaAnimator = lAlphaAnimator;

					// Here the pulse grows only across one step, from 1 px to the step width.
					ValueAnimator lAnimation = ValueAnimator.ofInt(1, (int) lPointWidth);
					lAnimation.setDuration(2000);
					lAnimation.setInterpolator(new DecelerateInterpolator());
					lAnimation.setRepeatCount(ValueAnimator.INFINITE);
					lAnimation.addUpdateListener(animation -> {
						mySushiWidgetProgressAnimatedView.getLayoutParams().width = (int) animation.getAnimatedValue();
						mySushiWidgetProgressAnimatedView.requestLayout();
					});
					lAnimation.start();
					mWidthAnimator = lAnimation;
				}
			}

			SpannableString lStringSpanned;
			if (pHappyHours) {
				mySushiWidgetRootLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.my_sushi_widget_background));

				// Remaining orders equal bonus count minus current count, plus one when this order
				// is below the minimum; with bonus 4 and count 2, a total of 25 gives 2 and a
				// total of 15 gives 3.
				int lNumRemaining = lBonusCountFinal - pCurrentCount;
				if (!(pOrderTotalPrice >= lMinTotalPriceFinal)) {
					lNumRemaining++;
				}

				// More than one remaining picks the plural string and exactly one the singular;
				// zero or fewer means the bonus is reached.
				if (lNumRemaining > 1) {
					String lMessage = getFormattedString(context.getString(R.string.plus_que_x_commandes_pour_beneficier_de_x_offerts_dans_votre_cagnotte_my_sushi), lNumRemaining, SSFormatters.prix(lBonusValueFinal));
					lStringSpanned = new SpannableString(lMessage);

				} else if (lNumRemaining == 1) {
					String lMessage = getFormattedString(context.getString(R.string.plus_que_x_commande_pour_beneficier_de_x_offerts_dans_votre_cagnotte_my_sushi), 1, SSFormatters.prix(lBonusValueFinal));
					lStringSpanned = new SpannableString(lMessage);

				} else if (pOrderTotalPrice >= lMinTotalPriceFinal) {
					mySushiWidgetRootLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.my_sushi_widget_selected_background));

					String s1 = context.getString(R.string.bravo_grace_a_cette_commande_vous_venez_de_cagnotter_x);
					String s2 = context.getString(R.string.a_utiliser_lors_de_votre_prochaine_commande);
					String lMessage =  getFormattedString(s1, SSFormatters.prix(lBonusValueFinal)) + "\n" + s2;

					mySushiWidgetMessageTextView.setTextColor(ContextCompat.getColor(context, R.color.text_default));

					lStringSpanned = getSpannableString(lMessage, SSFormatters.prix(lBonusValueFinal), s2, ContextCompat.getColor(context, R.color.text_secondary));
				} else {
					String lMessage = getFormattedString(context.getString(R.string.pour_votre_prochaine_commande_de_x_vous_cagnotterez_y), SSFormatters.prix(lMinTotalPriceFinal), SSFormatters.prix(lBonusValueFinal));
					lStringSpanned = new SpannableString(lMessage);
				}

			} else {
				// Without happy hours, the remaining count is bonus count minus current count,
				// with no adjustment for the minimum; bonus 4 and count 1 give 3.
				if (pCurrentCount < lBonusCountFinal - 1) {
					if (pOrderTotalPrice >= lMinTotalPriceFinal) {
						int lNumRemaining = lBonusCountFinal - pCurrentCount;

						int lMessageId = lNumRemaining > 1 ? R.string.plus_que_x_commandes_pour_beneficier_de_x_offerts_dans_votre_cagnotte_my_sushi : R.string.plus_que_x_commande_pour_beneficier_de_x_offerts_dans_votre_cagnotte_my_sushi;
						String lMessage = getFormattedString(context.getString(lMessageId), lNumRemaining, SSFormatters.prix(lBonusValueFinal));
						lStringSpanned = new SpannableString(lMessage);

					} else {
						int lNumRemaining = lBonusCountFinal - pCurrentCount;

						int lMessageId = lNumRemaining > 1 ? R.string.plus_que_x_commandes_de_plus_de_y_avant_de_cagnotter_z : R.string.plus_que_x_commande_de_plus_de_y_avant_de_cagnotter_z;
						String lMessage = getFormattedString(context.getString(lMessageId), lNumRemaining, SSFormatters.prix(lMinTotalPriceFinal), SSFormatters.prix(lBonusValueFinal));
						lStringSpanned = new SpannableString(lMessage);
					}

				} else {
					// At bonus count minus one or more, the message is about finalising this
					// order, depending on the minimum.
					if (pOrderTotalPrice >= lMinTotalPriceFinal) {
						String lMessage = getFormattedString(context.getString(R.string.finalisez_cette_commande_pour_cagnotter_x), SSFormatters.prix(lBonusValueFinal));
						lStringSpanned = getSpannableString(lMessage, getFormattedString(context.getString(R.string.cagnotter_x), SSFormatters.prix(lBonusValueFinal)));
					} else {
						// Fills the first placeholder with the minimum total price, as the
						// green-star use of this string does.
						String lMessage = getFormattedString(context.getString(R.string.plus_que_x_de_commande_avant_de_cagnotter_y), SSFormatters.prix(lMinTotalPriceFinal), SSFormatters.prix(lBonusValueFinal));
						lStringSpanned = new SpannableString(lMessage);
					}
				}
			}
			mySushiWidgetMessageTextView.setText(lStringSpanned);
		}
	}

	/**
	 * Detach cancels the animators, so reattaching starts the kept ones again; the isStarted check
	 * avoids restarting one already running.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (mAlphaAnimator != null && !mAlphaAnimator.isStarted()) mAlphaAnimator.start();
		if (mWidthAnimator != null && !mWidthAnimator.isStarted()) mWidthAnimator.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Cancelling stops the infinite animators from resizing a view that is no longer shown.
		cancelAnimators();
		super.onDetachedFromWindow();
	}

	private void cancelAnimators() {
		if (mAlphaAnimator != null) mAlphaAnimator.cancel();
		if (mWidthAnimator != null) mWidthAnimator.cancel();
	}

	/**
	 * Replaces every {{0}}, {{1}} and {{2}} with the string form of the matching argument, and an
	 * absent argument with an empty string; at least one argument is required, so (3, "a") turns
	 * "x {{0}} y {{1}}" into "x 3 y a".
	 */
	private String getFormattedString(String pFormat, Object... pArguments) {
		pFormat = pFormat.replace("{{0}}", String.valueOf(pArguments[0]));
		pFormat = pFormat.replace("{{1}}", String.valueOf(pArguments.length > 1 ? pArguments[1] : ""));
		pFormat = pFormat.replace("{{2}}", String.valueOf(pArguments.length > 2 ? pArguments[2] : ""));
		return pFormat;
	}

	/**
	 * Colours the first occurrence of pMemo1 with the selected colour and of pMemo2 with pColor; a
	 * substring not found is skipped, and pMemo1 must not be null.
	 */
	private SpannableString getSpannableString(String pMessage, String pMemo1, String pMemo2, int pColor) {
		SpannableString lStringSpanned = new SpannableString(pMessage);

		int lIndex1 = pMessage.indexOf(pMemo1);
		int lIndex2 = lIndex1 + pMemo1.length();
		if (lIndex1 >= 0) {
			lStringSpanned.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.my_sushi_widget_selected_color)), lIndex1, lIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		if (pMemo2 != null && !pMemo2.isEmpty()) {
			lIndex1 = pMessage.indexOf(pMemo2);
			lIndex2 = lIndex1 + pMemo2.length();
			if (lIndex1 >= 0) {
				lStringSpanned.setSpan(new ForegroundColorSpan(pColor), lIndex1, lIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return lStringSpanned;
	}

	/**
	 * A null second memo skips the second span, so pColor 0 is never used.
	 */
	private SpannableString getSpannableString(String pMessage, String pMemo1) {
		return getSpannableString(pMessage, pMemo1, null, 0);
	}
}
