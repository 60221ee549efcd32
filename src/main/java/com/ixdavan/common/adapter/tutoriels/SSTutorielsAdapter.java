/*
 * Pages through a list of tutorials, building each page's fragment on demand from its position.
 * The page count is the list size, so the list must be non-null when the pager first asks for it.
 * Each page gets the whole list so it can read its own entry and the total.
 */
package com.ixdavan.common.adapter.tutoriels;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixdavan.common.fragments.ouverture.SSTutorielFragment;
import com.ixdavan.common.models.cms.SSTutoriel;

import java.util.List;

public class SSTutorielsAdapter extends FragmentPagerAdapter {

	private List<SSTutoriel> tutoriels;

	private Context context;

	public SSTutorielsAdapter(Context context, FragmentManager fm, List<SSTutoriel> tutoriels) {
		super(fm);
		this.tutoriels = tutoriels;
		this.context = context;
	}

	@NonNull
	@Override
	public Fragment getItem(int position) {

		return SSTutorielFragment.newInstance(this.context, position, tutoriels);
	}

	@Override
	public int getCount() {
		return tutoriels.size();
	}

}
