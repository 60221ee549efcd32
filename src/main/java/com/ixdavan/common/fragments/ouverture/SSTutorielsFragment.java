/*
 * Hosts the onboarding tutorials as a modal pager. construct runs once the base modal has a view
 * and wires the pager's page-change listener, which tracks each selected page by caption. It then
 * wires the skip button and sets the adapter from the list given to setTutoriels. onResume tracks
 * the first tutorial's caption. Skipping shows at most one due splashscreen; otherwise it closes
 * this modal, goes to products and opens any pending deeplink.
 */
package com.ixdavan.common.fragments.ouverture;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.ixdavan.common.R;
import com.ixdavan.common.adapter.tutoriels.SSTutorielsAdapter;
import com.ixdavan.common.connection.SplashscreensFragment;
import com.ixdavan.common.fragments.SSFragmentModaleFragment;
import com.ixdavan.common.models.cms.SSSplashscreen;
import com.ixdavan.common.models.cms.SSTutoriel;
import com.ixdavan.common.products.ProductsFragment;
import com.ixdavan.common.sqlite.SSCmsDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSUtils;

import java.util.List;

public class SSTutorielsFragment extends SSFragmentModaleFragment {
	
	private ViewPager tutorielsViewPager;
	
	private List<SSTutoriel> tutoriels;

	public void setTutoriels(List<SSTutoriel> tutoriels){
		this.tutoriels = tutoriels;
	}


	protected int getModaleViewLayout() {
		return R.layout.fragment_tutoriels;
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
		
		View view = getView();
		if (view == null) {
			return;
		}

		tutorielsViewPager = view.findViewById(R.id.tutoriels_viewpager);

		tutorielsViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// A null or empty list or an out-of-range position skips tracking instead of
				// throwing.
				if(tutoriels != null && tutoriels.size() > 0 && position < tutoriels.size()) {
					SSTutoriel tutoriel = tutoriels.get(position);
					SSTracking.trackScreen(activity, "connexion", "onboarding/" + tutoriel.getLegende());
				}
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		
		LinearLayout ignorerButton = (LinearLayout) view.findViewById(R.id.tutorielsIgnorerButton);
		ignorerButton.setOnClickListener(v -> {
			
			// Splashscreens are read again on each skip, and the first one whose last-shown time
			// is unset or past its visibility period is shown.
			List<SSSplashscreen> splashscreens = SSCmsDAO.splashscreens(activity);
			
			boolean splashScreenDisplay = false;
			long currentDate = System.currentTimeMillis();
			
			for(SSSplashscreen splashscreen : splashscreens){
				
				double lastDate = SSUtils.getSharedPreferenceLongValue(activity, "splascreen_" + splashscreen.getIdBanniere());
				// A stored value of 0 means never shown, so the splashscreen is due at once. Shown
				// at time T with 2 visibility days, it stays hidden until T plus 1.728E08 ms.
				if(lastDate != 0){
					// 8.64E07 ms = one day
					double expireDate = lastDate + splashscreen.getNbrVisibilityDay() * 8.64E07;
					if(currentDate <= expireDate){
						continue;
					}
				}

				SplashscreensFragment fragmentSplashscreens = new SplashscreensFragment();
				fragmentSplashscreens.setSplashscreen(splashscreen);
				
				// The show time is stored before the fragment is added, so the same splashscreen
				// stays hidden for its whole period from now on.
				SSUtils.setSharedPreferenceValue(activity, "splascreen_" + splashscreen.getIdBanniere(), currentDate);
				
				activity.addFragmentToBackStack(fragmentSplashscreens, true);
				
				splashScreenDisplay = true;
				// The loop stops after the first due splashscreen, so one skip shows at most one.
				break;
			}

			if(!splashScreenDisplay){

				// Closes this modal before switching to products, so the tutorials are not left on
				// the back stack.
				activity.back(false);

				activity.getNavigationFooterView().selectProducts();
				activity.setFragment(new ProductsFragment(), true);

				if(activity.getDeeplinkToken().length() > 0) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(activity.getDeeplinkToken()));
					startActivity(intent);
				}
			}

		});
		
		loadDatas();
	}

	@Override public void onResume() {
		super.onResume();

		if(this.tutoriels != null && this.tutoriels.size() > 0) {
			SSTutoriel tutoriel = this.tutoriels.get(0);
			SSTracking.trackScreen(activity, "connexion", "onboarding/" + tutoriel.getLegende());
		}
	}

	/**
	 * setTutoriels must be called before construct, because the adapter calls size on the list.
	 */
	private void loadDatas() {
		// Child pages are handled by this fragment's child fragment manager.
		tutorielsViewPager.setAdapter(new SSTutorielsAdapter(activity, getChildFragmentManager(), tutoriels));
	}

}
