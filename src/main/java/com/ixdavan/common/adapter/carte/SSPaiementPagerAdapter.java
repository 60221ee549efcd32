/*
 * Drives a ViewPager2 with fragments for choosing a payment. Page 0 is a SSPaiementPagerFragment
 * listing the options and saved cards, and page 1 is a SSCartePagerFragment for the chosen
 * payment, which exists only while selectedPaiement is set. Depending on the provider string,
 * selectPaiementAction either stores the payment, reloads the detail fragment and moves to page 1,
 * or reports the choice straight to the OnPaiementPagerAdapterListener. The back callback scrolls
 * to page 0 and clears the selection after a delay, which removes page 1 again. Listener calls are
 * skipped while no listener is set.
 */
package com.ixdavan.common.adapter.carte;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.ixdavan.common.fragments.compte.paiement.viewpager.SSCartePagerFragment;
import com.ixdavan.common.fragments.compte.paiement.viewpager.SSPaiementPagerFragment;
import com.ixdavan.common.models.commons.SSMarque;
import com.ixdavan.common.models.commons.SSPaiement;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.utils.SSGeolocation;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SSPaiementPagerAdapter extends FragmentStateAdapter
{
    private final Context context;
    private final ViewPager2 viewPager;
    private final JSONArray cartesEnregistrees;
    /**
     * Handed unchanged to the list fragment on page 0; the adapter itself never reads it.
     */
    private final HashMap<Integer, Boolean> restrictions;

    private OnPaiementPagerAdapterListener onPaiementPagerAdapterListener;
    /**
     * Drives getItemCount: null gives one page and any payment gives two. selectPaiementAction
     * sets it, and the back callback clears it.
     */
    private SSPaiement selectedPaiement = null;

    public interface OnPaiementPagerAdapterListener
    {
        void selectPaiement(SSPaiementPagerAdapter adapter, SSPaiement paiement);
        void selectCash(SSPaiementPagerAdapter adapter, SSPaiement paiement, double montant);
        void selectMarque(SSPaiementPagerAdapter adapter, SSPaiement paiement, SSMarque marque);
        void selectCarte(SSPaiementPagerAdapter adapter, JSONObject carte, boolean selected);
    }

    public void setOnPaiementPagerAdapterListener(OnPaiementPagerAdapterListener onPaiementPagerAdapterListener)
    {
        this.onPaiementPagerAdapterListener = onPaiementPagerAdapterListener;
    }

    public SSPaiementPagerAdapter(Context context, FragmentActivity fragmentActivity, ViewPager2 viewPager, JSONArray cartesEnregistrees, HashMap<Integer, Boolean> restrictions)
    {
        super(fragmentActivity);
        this.context = context;
        this.viewPager = viewPager;
        this.cartesEnregistrees = cartesEnregistrees;
        this.restrictions = restrictions;
    }

    @Override
    public Fragment createFragment(int position)
    {
        Fragment fragment;

        // Position 0 is always the list fragment, and any other position builds the detail
        // fragment.
        if (position == 0)
        {
            SSPaiementPagerFragment paiementPagerFragment = new SSPaiementPagerFragment();
            paiementPagerFragment.setCartesEnregistrees(cartesEnregistrees);
            paiementPagerFragment.setRestrictions(restrictions);
            paiementPagerFragment.setOnPaiementPagerFragmentListener(new SSPaiementPagerFragment.OnPaiementPagerFragmentListener()
            {
                @Override
                public void selectCarte(SSPaiementPagerFragment source, JSONObject carte, boolean selected)
                {
                    selectCarteAction(carte, selected);
                }

                @Override
                public void selectPaiement(SSPaiementPagerFragment fragment, SSPaiement paiement)
                {
                    selectPaiementAction(paiement);
                }
            });
            fragment = paiementPagerFragment;
        }
        else
        {
            SSCartePagerFragment cartePagerFragment = new SSCartePagerFragment();
            // The fragment receives the payment selected when it is created; later selections
            // reach it through reloadDatas on the stored cartePagerFragment.
            cartePagerFragment.setSelectedPaiement(selectedPaiement);
            cartePagerFragment.setOnCartePagerAdapterListener(new SSCartePagerFragment.OnCartePagerAdapterListener()
            {
                @Override
                public void back(SSCartePagerFragment source)
                {
                    // The pager scrolls first, and only 300 ms later is the selection cleared and
                    // the count dropped to one, so page 1 is removed after the move back to page 0
                    // has begun.
                    viewPager.setCurrentItem(0, true);
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.postDelayed(() -> {
                        selectedPaiement = null;
                        notifyDataSetChanged();
                    }, 300);
                }

                @Override
                public void selectMarque(SSCartePagerFragment source, SSPaiement paiement, SSMarque marque)
                {
                    if (onPaiementPagerAdapterListener != null)
                    {
                        SSPaiementPagerAdapter.this.onPaiementPagerAdapterListener.selectMarque(SSPaiementPagerAdapter.this, paiement, marque);
                    }
                }

                @Override
                public void selectCash(SSCartePagerFragment source, SSPaiement paiement, double montant)
                {
                    if (onPaiementPagerAdapterListener != null)
                    {
                        // Reports the adapter's current selectedPaiement together with the amount
                        // coming from the fragment.
                        SSPaiementPagerAdapter.this.onPaiementPagerAdapterListener.selectCash(SSPaiementPagerAdapter.this, selectedPaiement, montant);
                    }
                }
            });
            // Keeps the most recently created detail fragment, so that selectPaiementAction can
            // push a new payment into it with reloadDatas.
            this.cartePagerFragment = cartePagerFragment;
            fragment = cartePagerFragment;
        }
        return fragment;
    }

    @Override
    public int getItemCount()
    {
        // The count drops to one whenever selectedPaiement is null, which removes the detail page.
        return selectedPaiement == null ? 1 : 2;
    }

    private void selectCarteAction(JSONObject object, boolean selected)
    {
        if (onPaiementPagerAdapterListener != null)
        {
            this.onPaiementPagerAdapterListener.selectCarte(SSPaiementPagerAdapter.this, object, selected);
        }
    }

    private void selectPaiementAction(SSPaiement paiement)
    {
        // Provider strings are matched exactly with contentEquals, and a provider that matches
        // none of the branches leads to no action.
        if (paiement.getProvider().contentEquals("CashOnDeliveryProvider"))
        {
            // When SSGeolocation reports isVae, the cash-on-delivery choice skips page 1 and
            // reports selectCash with an amount of 0.0, then selectPaiement.
            if (!SSGeolocation.shared().isVae())
            {
                selectedPaiement = paiement;

                if (cartePagerFragment != null)
                {
                    cartePagerFragment.reloadDatas(selectedPaiement);
                }

                // notifyDataSetChanged must come before setCurrentItem(1), so that getItemCount
                // already returns 2 and page 1 exists when the pager moves to it.
                this.notifyDataSetChanged();
                viewPager.setCurrentItem(1, true);
            }
            else
            {
                if (onPaiementPagerAdapterListener != null)
                {
                    onPaiementPagerAdapterListener.selectCash(SSPaiementPagerAdapter.this, paiement, 0.0);
                    onPaiementPagerAdapterListener.selectPaiement(SSPaiementPagerAdapter.this, paiement);
                }
            }
        }
        else if (paiement.getProvider().contentEquals("OgoneProvider"))
        {
            // The same flow as cash on delivery, but without the isVae check.
            selectedPaiement = paiement;

            if (cartePagerFragment != null)
            {
                cartePagerFragment.reloadDatas(selectedPaiement);
            }

            this.notifyDataSetChanged();
            viewPager.setCurrentItem(1, true);
        }
        else if (paiement.getProvider().contentEquals("OgoneDirectProvider"))
        {
            selectedPaiement = paiement;

            if (cartePagerFragment != null)
            {
                cartePagerFragment.reloadDatas(selectedPaiement);
            }

            this.notifyDataSetChanged();

            // For the provider string checked third, this payment's marques decide the outcome. If
            // any marque has a direct link, selectPaiement is reported and the method returns
            // without moving. With exactly one marque, it is reported through selectMarque. With
            // zero or several, the pager moves to page 1. Example: two marques without a direct
            // link lead to page 1. In every case selectedPaiement stays set, so page 1 exists.
            List<SSMarque> marques = SSSetupDAO.marques(context, paiement.getIdPaiement());

            for (SSMarque marque : marques)
            {
                if (marque.isDirectlink()) {
                    if (onPaiementPagerAdapterListener != null)
                    {
                        onPaiementPagerAdapterListener.selectPaiement(SSPaiementPagerAdapter.this, paiement);
                    }
                    return;
                }
            }

            if (marques.size() == 1)
            {
                SSMarque marque = marques.get(0);

                if (onPaiementPagerAdapterListener != null)
                {
                    onPaiementPagerAdapterListener.selectMarque(SSPaiementPagerAdapter.this, paiement, marque);
                }
            }
            else
            {
                viewPager.setCurrentItem(1, true);
            }
        }
        else if (paiement.getProvider().contentEquals("CBOnDeliveryProvider") || paiement.getProvider().contentEquals("PaytabsProvider") || paiement.getProvider().contentEquals("EdenredProvider"))
        {
            if (onPaiementPagerAdapterListener != null)
            {
                onPaiementPagerAdapterListener.selectPaiement(SSPaiementPagerAdapter.this, paiement);
            }
        }
    }

    /**
     * Null until createFragment builds a page at a position other than 0. After that it keeps the
     * instance even once the page is removed, because nothing resets it.
     */
    private SSCartePagerFragment cartePagerFragment;
}
