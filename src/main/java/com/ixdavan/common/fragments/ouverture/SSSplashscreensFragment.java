/*
 * Shows one promotional splashscreen as a modal. Once the base modal has its view, construct finds
 * the close button, action button and banner widgets, and loadDatas fills them from the
 * splashscreen given to setSplashscreen; without one, nothing is filled or wired. The picture
 * loads through Glide while the activity's loader is shown. Tapping the banner or the button opens
 * the link when it starts with the app's scheme, then switches to the products screen, as the
 * close button also does. onResume records a screen view, plus impression and promotion-view
 * events when a splashscreen is set.
 */
package com.ixdavan.common.fragments.ouverture;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixdavan.common.R;
import com.ixdavan.common.fragments.SSFragmentModaleFragment;
import com.ixdavan.common.models.cms.SSSplashscreen;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.products.ProductsFragment;
import com.ixdavan.common.tracking.SSTracking;

public class SSSplashscreensFragment extends SSFragmentModaleFragment {

	private SSSplashscreen splashscreen;
	
	private Button actionButton;
	/**
	 * Starts as an empty string so it is non-null from construction; loadDatas replaces it with
	 * the splashscreen's link, which both click handlers test.
	 */
	private String actionLink;
	
	private RelativeLayout banniereConstraintLayout;
	
	private ImageView banniereImageView;

	private ImageButton closeButton;
	
	public SSSplashscreensFragment() {

		super();
		actionLink = "";
	}

	public void setSplashscreen(SSSplashscreen splashscreen){
		this.splashscreen = splashscreen;
	}

	protected int getModaleViewLayout(){
		
		return R.layout.fragment_splashscreens;
	}
	
	protected String getModaleTitle(){
		
		return null;
	}

	@Override
	public boolean isChildren() {
		return false;
	}

	@Override
	public void construct(Bundle savedInstanceState) {
		super.construct(savedInstanceState);

		// When the view is already gone, the lookups and loadDatas are skipped, leaving the widget
		// fields null.
		if(getView() == null){
			return;
		}
		
		closeButton = (ImageButton) getView().findViewById(R.id.closeButton);
		
		actionButton = (Button) getView().findViewById(R.id.actionButton);
		
		banniereImageView = (ImageView) getView().findViewById(R.id.banniereImageView);
		banniereConstraintLayout = (RelativeLayout) getView().findViewById(R.id.banniereConstraintLayout);
	
		loadDatas();
	}
	
	@Override public void onResume() {
		super.onResume();
		
		SSTracking.trackScreen(activity, "connexion", "push/promo");
		// Like loadDatas, the splashscreen tracking is skipped when no splashscreen is set.
		if(splashscreen != null){
			SSTracking.trackEvent(activity, "impression", "push", String.valueOf(splashscreen.getPicture()), "connexion/push/promo");
			SSTracking.trackViewPromotion(activity, splashscreen);
		}
	}
	
	private void loadDatas() {
		
		if(this.splashscreen == null){
			return;
		}
		
		// The banner area is made visible only after a splashscreen is known to exist.
		banniereConstraintLayout.setVisibility(View.VISIBLE);
		
		String boutonLabel = splashscreen.getLinkText();
		String pictureUrl = splashscreen.pictureURL(activity, SSPictureType.splashscreen);
		this.actionLink = splashscreen.getLink();
				
		actionButton.setText(boutonLabel);

		// The loader is shown before the request and hidden in both the success and the failure
		// callback, so a failed image does not leave it on screen.
		activity.showLoader(true);
		Glide.with(activity)
				.load(pictureUrl)
				.into(new SimpleTarget<Drawable>() {
					@Override
					public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
						activity.showLoader(false);
						banniereImageView.setImageDrawable(resource);
					}

					@Override
					public void onLoadFailed(@Nullable Drawable errorDrawable) {
						super.onLoadFailed(errorDrawable);
						activity.showLoader(false);
					}
				});
		
		// Closing selects products and sets that screen first, then opens the activity's deeplink
		// token as a view intent when it is non-empty.
		closeButton.setOnClickListener(v -> {
			activity.getNavigationFooterView().selectProducts();
			activity.setFragment(new ProductsFragment(), true);

			if(!activity.getDeeplinkToken().isEmpty()) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(activity.getDeeplinkToken()));
				startActivity(intent);
			}
		});

		banniereImageView.setOnClickListener(v->{
			
			// Only links with the app's scheme are tracked as a selected promotion and opened;
			// with any other link the tap still leads to products.
			if(actionLink.startsWith("ixdavan:")){

				SSTracking.trackSelectPromotion(activity, splashscreen);

				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(actionLink));
				startActivity(intent);
			}

			activity.getNavigationFooterView().selectProducts();
			activity.setFragment(new ProductsFragment(), true);

		});
		
		// Behaves exactly like a tap on the banner.
		actionButton.setOnClickListener(v->{
			
			if(actionLink.startsWith("ixdavan:")){

				SSTracking.trackSelectPromotion(activity, splashscreen);

				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(actionLink));
				startActivity(intent);
			}

			activity.getNavigationFooterView().selectProducts();
			activity.setFragment(new ProductsFragment(), true);
		});
	}
	
}
