/*
 * Shows one tutorial page. newInstance copies the chosen entry's caption, description and picture
 * URL, with the total count and the position, into the fragment arguments. onCreateView inflates
 * the page, reads those values back and fills the views. The image loads through Glide, and a null
 * or empty URL clears it. The base class hooks are left inert: no base layout and an empty
 * construct, since the view is built in onCreateView.
 */
package com.ixdavan.common.fragments.ouverture;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixdavan.common.R;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.cms.SSSplashscreen;
import com.ixdavan.common.models.cms.SSTutoriel;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.view.SSPagerControlView;

import java.util.List;

public class SSTutorielFragment extends SSFragmentParent {

	private static final String KEY_LEGENDE = "legende";
	private static final String KEY_DESCRIPTION = "description";
	private static final String KEY_URLPICTURE = "url_picture";
	private static final String KEY_SIZE = "size";
	private static final String KEY_POSITION = "position";

	private LinearLayout ignorerLinearlayout;

	private TextView legendeTextView;
	private TextView descriptionTextView;
	private ImageView tutorielImageView;
	
	private SSPagerControlView tutorielsPagerControl;

	private String legende;
	private String description;
	private String imageUrl;
	private Integer size;
	private Integer position;

	private SSSplashscreensFragment fragmentSplashscreens;
	private List<SSSplashscreen> splashscreens;

	private List<SSTutoriel> tutoriels;

	/**
	 * position must be a valid index into tutoriels, which is read three times; the context only
	 * resolves the picture URL. Arguments are kept by the fragment framework, so these values
	 * survive the fragment being recreated.
	 */
	public static SSTutorielFragment newInstance(Context c, int position, List<SSTutoriel> tutoriels) {
		SSTutorielFragment fragment = new SSTutorielFragment();

		Bundle args = new Bundle();
		args.putString(KEY_LEGENDE, tutoriels.get(position).getLegende());
		
		args.putString(KEY_DESCRIPTION, tutoriels.get(position).getDescription());
		
		args.putString(KEY_URLPICTURE, tutoriels.get(position).getPictureUrl(c, SSPictureType.tutoriel));
		
		args.putInt(KEY_SIZE, tutoriels.size());
		
		args.putInt(KEY_POSITION, position);
		
		fragment.setArguments(args);
		return fragment;

	}

	@Override
	public boolean isChildren() {
		return false;
	}

	@Override
	protected int getViewLayout() {

		return 0;
	}

	protected String getNavigationBarTitle(){
		return null;
	}

	@Override
	public void construct(Bundle savedInstanceState) {

	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_tutoriel, container, false);

		ignorerLinearlayout = (LinearLayout) v.findViewById(R.id.tutorielsIgnorerButton);
		legendeTextView = (TextView) v.findViewById(R.id.legendeLabel);
		descriptionTextView = (TextView) v.findViewById(R.id.descriptionLabel);
		tutorielImageView = (ImageView) v.findViewById(R.id.tutorielImageView);
		tutorielsPagerControl = (SSPagerControlView) v.findViewById(R.id.tutorielsPagerControl);

		// The defaults apply only when a key is absent, as for a fragment not built by
		// newInstance; size and position then become -1.
		legende = getArguments().getString(KEY_LEGENDE, "");
		
		description = getArguments().getString(KEY_DESCRIPTION, "");
		
		imageUrl = getArguments().getString(KEY_URLPICTURE, "");

		size = getArguments().getInt(KEY_SIZE, -1);
		
		position = getArguments().getInt(KEY_POSITION, -1);


		if (imageUrl != null && !imageUrl.isEmpty()) {
			// Only page 0 shows the activity loader while its image loads; other pages load
			// straight into the image view with no loader.
			if (position == 0) {
				activity.showLoader(true);
				// This target hides the loader whether the first image loads or fails.
				Glide.with(activity).load(imageUrl).into(new SimpleTarget<Drawable>() {
					@Override
					public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
						activity.showLoader(false);
						tutorielImageView.setImageDrawable(resource);
					}

					@Override
					public void onLoadFailed(Drawable errorDrawable) {
						activity.showLoader(false);
					}
				});
			} else {
				// Glide ties this request to the image view, so a later request on the same view
				// replaces it.
				Glide.with(activity).load(imageUrl).into(tutorielImageView);
			}
		} else
			tutorielImageView.setImageDrawable(null);


		legendeTextView.setTextColor(activity.getResources().getColor(R.color.ss_color_light));
		legendeTextView.setText(legende);
		
		descriptionTextView.setText(description);
		
		// The indicator receives the total and this page's index before create runs; the third of
		// five tutorials passes 5 and 2.
		tutorielsPagerControl.setNbItem(size);
		
		tutorielsPagerControl.setSelected(position);
		
		tutorielsPagerControl.create();
		
		return v;
	}


}
