/*
 * Feeds a ViewPager in which each page shows one inner list of SSPrestation, and the page count is
 * simply the number of inner lists. A page has four fixed slots, each with an icon text and a
 * name. Slot n is filled from element n-1 of that page's list and is hidden when the list is
 * shorter. Elements past the fourth are not displayed.
 */
package com.ixdavan.common.adapter.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ixdavan.common.R;
import com.ixdavan.common.models.shop.SSPrestation;

import java.util.List;

public class SSServicesAdapter extends PagerAdapter {

    private final Context context;
    private final List<List<SSPrestation>> prestations;

    public SSServicesAdapter(Context context, List<List<SSPrestation>> prestations)
    {
        this.context = context;
        this.prestations = prestations;
    }

    @Override
    public int getCount() {
        // Finite, with one page per inner list, so an empty outer list gives a pager with no
        // pages.
        return this.prestations.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.adapter_services, container, false);

        // The four slots are looked up by fixed ids in adapter_services. Adding a fifth slot needs
        // both a view in the layout and another block below.
        LinearLayout prestation1Layout = layout.findViewById(R.id.prestation1Layout);
        TextView prestationIcone1TextView = layout.findViewById(R.id.prestationIcone1TextView);
        TextView prestationName1TextView = layout.findViewById(R.id.prestationName1TextView);

        LinearLayout prestation2Layout = layout.findViewById(R.id.prestation2Layout);
        TextView prestationIcone2TextView = layout.findViewById(R.id.prestationIcone2TextView);
        TextView prestationName2TextView = layout.findViewById(R.id.prestationName2TextView);

        LinearLayout prestation3Layout = layout.findViewById(R.id.prestation3Layout);
        TextView prestationIcone3TextView = layout.findViewById(R.id.prestationIcone3TextView);
        TextView prestationName3TextView = layout.findViewById(R.id.prestationName3TextView);

        LinearLayout prestation4Layout = layout.findViewById(R.id.prestation4Layout);
        TextView prestationIcone4TextView = layout.findViewById(R.id.prestationIcone4TextView);
        TextView prestationName4TextView = layout.findViewById(R.id.prestationName4TextView);

        // Each slot is shown only when the list is long enough for its index. With two
        // prestations, slots 1 and 2 get elements 0 and 1, and slots 3 and 4 are hidden.
        List<SSPrestation> currentPrestations = this.prestations.get(position);
        if (currentPrestations.size() > 0)
        {
            prestation1Layout.setVisibility(View.VISIBLE);
            prestationIcone1TextView.setText(currentPrestations.get(0).iconeText());
            prestationName1TextView.setText(currentPrestations.get(0).getNom());
        } else {
            // INVISIBLE rather than GONE keeps the empty slot's space, so the filled slots stay in
            // the same place whatever the count.
            prestation1Layout.setVisibility(View.INVISIBLE);
        }
        if (currentPrestations.size() > 1)
        {
            prestation2Layout.setVisibility(View.VISIBLE);
            prestationIcone2TextView.setText(currentPrestations.get(1).iconeText());
            prestationName2TextView.setText(currentPrestations.get(1).getNom());
        } else {
            prestation2Layout.setVisibility(View.INVISIBLE);
        }

        if (currentPrestations.size() > 2)
        {
            prestation3Layout.setVisibility(View.VISIBLE);
            prestationIcone3TextView.setText(currentPrestations.get(2).iconeText());
            prestationName3TextView.setText(currentPrestations.get(2).getNom());
        } else {
            prestation3Layout.setVisibility(View.INVISIBLE);
        }

        if (currentPrestations.size() > 3)
        {
            prestation4Layout.setVisibility(View.VISIBLE);
            prestationIcone4TextView.setText(currentPrestations.get(3).iconeText());
            prestationName4TextView.setText(currentPrestations.get(3).getNom());
        } else {
            prestation4Layout.setVisibility(View.INVISIBLE);
        }

        // The page is added to the container before it is returned, because isViewFromObject
        // matches the returned object to its view by identity.
        container.addView(layout);
        return layout;
    }
}
