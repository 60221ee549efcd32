/*
 * Builds ViewPager pages for Instagram posts. Each page is a scroll view holding the post image,
 * an optional presentation text and a grid of product buttons. Pulling the scroll view down past
 * its top makes the image grow and shift, driven by the over-scroll listener. The post's product
 * ids are resolved through SSCarteDAO into SSProduit objects and laid out two to a row, with
 * dividers between them. A button tap reloads the product for the current delivery day, hour and
 * date, then opens its fragment or shows an unavailability alert. As in the other pagers, the
 * returned page view is also its key.
 */
package com.ixdavan.common.adapter.actualites;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.fragments.carte.SSCustomBoxFragment;
import com.ixdavan.common.fragments.carte.SSProduitFragment;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.cms.SSInstagram;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.actualite.SSProduitInstagramButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator;
import me.everything.android.ui.overscroll.adapters.ScrollViewOverScrollDecorAdapter;

public class SSInstagramPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<SSInstagram> instagrams;

    public SSInstagramPagerAdapter(Context context, List<SSInstagram> instagrams) {
        this.context = context;
        this.instagrams = instagrams;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.instagrams.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Not attached here because the finished page is added to the container at the end of this
        // method.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.adapter_pager_instagram, container, false);

        ScrollView scrollView = (ScrollView) layout.findViewById(R.id.instagramScrollView);
        ImageView imageView = layout.findViewById(R.id.instagramPostImageView);
        TextView presentationTextView = (TextView) layout.findViewById(R.id.instagramPresentationTextView);
        LinearLayout instagramProduitsLayout = (LinearLayout) layout.findViewById(R.id.instagramProduitsLayout);

        SSInstagram instagram = this.instagrams.get(position);

        OverScrollDecoratorHelper.setUpOverScroll(scrollView);
        // zoom et déplacement de l'image pendant le sur-défilement vers le bas
        IOverScrollDecor decor = new VerticalOverScrollBounceEffectDecorator(new ScrollViewOverScrollDecorAdapter(scrollView));
        // Only positive offsets, which come from pulling past the top, change the image. Other
        // offsets leave it as it was.
        decor.setOverScrollUpdateListener((d, state, offset) -> {
            if (offset > 0) {
                float scaleCoefficient = 2;
                // The scale grows by a factor of one eighth of the offset, so an offset of 200
                // gives 1 + (200 / 400) / 2 = 1.25.
                float scale = 1 + (offset / 400) / scaleCoefficient;
                ObjectAnimator y = ObjectAnimator.ofFloat(imageView, "translationY", imageView.getY(), -offset);
                ObjectAnimator x = ObjectAnimator.ofFloat(imageView, "scaleX", imageView.getScaleX(), scale);
                ObjectAnimator yy = ObjectAnimator.ofFloat(imageView, "scaleY", imageView.getScaleY(), scale);

                // A zero duration applies each new value at once, so the image follows the finger
                // frame by frame.
                y.setDuration(0);
                x.setDuration(0);
                yy.setDuration(0);

                AnimatorSet scaleDown = new AnimatorSet();
                scaleDown.play(y).with(x).with(yy);
                scaleDown.start();
            }
        });
        // All of the post's products are fetched in one lookup keyed by product id. The loop below
        // then rebuilds them in the order of the post's id array.
        HashMap<String, SSProduit> produitz = SSCarteDAO.produitsWithIds(this.context, instagram.getProduits());
        List<SSProduit> produits = new ArrayList<>();
        for (int i = 0; i < instagram.getProduits().length(); i++) {
            // A failing id read is logged and skipped, so one bad entry does not stop the other
            // products from being listed.
            try {
                produits.add(produitz.get(instagram.getProduits().getString(i)));
            } catch (Exception e) {
                SSUtils.log("SSInstagramPagerAdapter", "Error instantiateItem : " + e.getMessage());
            }
        }

        if (instagram.getImageLarge().length() > 0) {
            Glide.with(context)
                    .load(instagram.getImageLarge())
                    .into(imageView);
        } else {
            imageView.setImageDrawable(null);
        }

        // An empty presentation hides the text view entirely, so it takes up no space.
        if (instagram.getPresentation().length() > 0) {
            presentationTextView.setText(instagram.getPresentation());
            presentationTextView.setVisibility(View.VISIBLE);
        } else {
            presentationTextView.setVisibility(View.GONE);
        }

        LinearLayout ligne = null;
        // Clears any views the inflated layout already holds before the rows are built.
        instagramProduitsLayout.removeAllViews();

        // One listener is shared by every button on the page, and the tapped product arrives as
        // its second argument.
        SSProduitInstagramButton.OnProduitInstagramButtonListener onProduitInstagramButtonListener = (button, produit1) -> {
            // The product is looked up again for the current delivery day, minute of day and date,
            // so availability is checked at tap time rather than when the page was built.
            int jourLivraisonISO = SSGeolocation.shared().currentJour(SSInstagramPagerAdapter.this.context);
            int heureLivraisonEnMinutes = SSGeolocation.shared().currentHeure(SSInstagramPagerAdapter.this.context);
            Date currentDate = SSGeolocation.shared().currentDate(SSInstagramPagerAdapter.this.context);

            SSProduit produit = SSCarteDAO.produit(
                    SSInstagramPagerAdapter.this.context,
                    produit1.getIdProduit(),
                    jourLivraisonISO,
                    heureLivraisonEnMinutes,
                    currentDate);

            if (produit != null) {
                // The context must be a BaseActivity, because both branches cast it to one to push
                // fragments or show the alert.
                BaseActivity activity = (BaseActivity) this.context;
                // Custom boxes open their own fragment type, and every other product opens the
                // product fragment. Both are pushed onto the back stack.
                if (SSCarteDAO.isCustomBox(SSInstagramPagerAdapter.this.context, produit1.getIdProduit())) {
                    SSCustomBoxFragment customBoxFragment = new SSCustomBoxFragment();
                    customBoxFragment.setProduit(produit);
                    activity.addFragmentToBackStack(customBoxFragment, true, true);
                } else {
                    SSProduitFragment produitFragment = new SSProduitFragment();
                    produitFragment.setProduit(produit);
                    activity.addFragmentToBackStack(produitFragment, true, true);
                }

                // The item view is tracked only when the product resolved and its fragment was
                // opened.
                SSTracking.trackViewItem(SSInstagramPagerAdapter.this.context, produit, null);

            } else {
                // A null result means the product is not available at the current time, so the
                // user sees an alert instead.
                BaseActivity activity = (BaseActivity) this.context;
                activity.showAlertDialog(
                        SSInstagramPagerAdapter.this.context.getString(R.string.action_impossible),
                        this.context.getString(R.string.ce_produit_n_est_pas_disponible_pour_cet_horaire),
                        SSInstagramPagerAdapter.this.context.getString(R.string.ok),
                        null);
            }
        };

        // deux produits par ligne, séparés par des traits
        for (int i = 0; i < produits.size(); i++) {
            SSProduit produit = produits.get(i);

            // Each even index starts a new horizontal row. Index 0 is even, so a row always exists
            // before the first button is added to it.
            if (i % 2 == 0) {
                ligne = new LinearLayout(this.context);
                ligne.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                ligne.setOrientation(LinearLayout.HORIZONTAL);
                instagramProduitsLayout.addView(ligne);
            }

            SSProduitInstagramButton button = new SSProduitInstagramButton(this.context);
            // Zero width with weight 1 makes the two buttons of a row share its width equally, at
            // a fixed height of 280 dp.
            button.setLayoutParams(new LinearLayout.LayoutParams(0, SSUtils.getValueInDP(this.context, 280), 1));
            button.setOnProduitInstagramButtonListener(onProduitInstagramButtonListener);
            button.loadProduit(produit);
            ligne.addView(button);

            // After the left button, a vertical line separates it from its partner, unless it is
            // the last product.
            if (i % 2 == 0 && i < produits.size() - 1) {
                View view = new View(this.context);
                view.setLayoutParams(new LinearLayout.LayoutParams(SSUtils.getValueInDP(this.context, 0.5f), LinearLayout.LayoutParams.MATCH_PARENT));
                view.setBackgroundColor(ContextCompat.getColor(this.context, R.color.ss_color_medium));
                view.setAlpha(0.5f);
                ligne.addView(view);
            } else if (i % 2 == 1 && i < produits.size() - 1) {
                View view = new View(this.context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        SSUtils.getValueInDP(this.context, 0.5f));
                layoutParams.setMargins(
                        SSUtils.getValueInDP(this.context, 20),
                        SSUtils.getValueInDP(this.context, 20),
                        SSUtils.getValueInDP(this.context, 20),
                        SSUtils.getValueInDP(this.context, 20)
                );
                view.setLayoutParams(layoutParams);
                view.setBackgroundColor(ContextCompat.getColor(this.context, R.color.ss_color_medium));
                view.setAlpha(0.5f);
                instagramProduitsLayout.addView(view);
            }

            // When the last product is alone in its row, a weighted Space fills the right half so
            // that the button keeps half the width. With 3 products, row one is button 0, a line
            // and button 1, then a horizontal line, then row two is button 2 and a Space.
            if (i % 2 == 0 && i == produits.size() - 1) {
                Space space = new Space(this.context);
                space.setLayoutParams(new LinearLayout.LayoutParams(0, SSUtils.getValueInDP(this.context, 280), 1));
                ligne.addView(space);
            }
        }

        // Adding the page and returning the same view is what isViewFromObject and destroyItem
        // rely on.
        container.addView(layout);
        return layout;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
