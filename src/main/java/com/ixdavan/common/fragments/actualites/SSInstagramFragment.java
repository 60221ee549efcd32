package com.ixdavan.common.fragments.actualites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixdavan.common.R;
import com.ixdavan.common.adapter.actualites.SSInstagramPagerAdapter;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.cms.SSInstagram;

import java.io.Serializable;
import java.util.List;

/**
 * Shows a list of Instagram entries in a pager, starting at a given index, with the first product
 * of the current page shown as the title.
 */
public class SSInstagramFragment extends SSFragmentParent implements Serializable {

    // Views
    private ViewPager instagramsViewPaper;
    private TextView instagramTitleTextView;
    // Variables
    private List<SSInstagram> instagrams;
    private int index;

    /**
     * Must be called before the view is built, because reloadDatas reads this list without a null
     * check.
     */
    public void setInstagrams(List<SSInstagram> instagrams) {
        this.instagrams = instagrams;
    }

    /**
     * The page shown first. The title is only set when the index is below the list size.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_instagram;
    }

    @Override
    protected String getNavigationBarTitle() {
        return activity.getString(R.string.instagram);
    }

    @Override
    public boolean isChildren() {
        return false;
    }

    /**
     * Creation of the view of the fragments
     *
     * @param inflater           instance of the inflater to have easy access to the inflate method
     * @param container          represent the container when the fragments will be displayed
     * @param savedInstanceState instance about the condition of the application the previous time
     *                           when the fragments was launched
     * @return the inflated view of the fragments
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_instagram, container, false);
    }

    /**
     * Main setup of the view's fragments.
     *
     * @param savedInstanceState instance about the condition of the application the previous time
     *                           when the fragments was launched
     */
    @Override
    public void construct(Bundle savedInstanceState) {
        if (getView() == null) {
            return;
        }
        ImageButton instagramCloseButton = (ImageButton) this.getView().findViewById(R.id.instagramCloseButton);
        // Views
        this.instagramsViewPaper = (ViewPager) getView().findViewById(R.id.instagramsViewPaper);
        this.instagramTitleTextView = (TextView) getView().findViewById(R.id.instagramTitleTextView);
        // Setup onClick listener
        instagramCloseButton.setOnClickListener(v -> closeAction());
        // Setup the fragments
        this.reloadDatas();
    }

    /**
     * Reload the content of the page
     */
    private void reloadDatas() {
        SSInstagramPagerAdapter instagramPagerAdapter = new SSInstagramPagerAdapter(activity, instagrams);
        this.instagramsViewPaper.setAdapter(instagramPagerAdapter);
        // Each call adds another listener without removing the old ones, so calling this more than
        // once would update the title several times per page change.
        this.instagramsViewPaper.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                SSInstagram instagram = instagrams.get(position);
                instagramTitleTextView.setText(instagram.getPremierProduit());
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
        // setCurrentItem at the starting page may not fire onPageSelected, for example at index 0,
        // so the title is also set directly below.
        this.instagramsViewPaper.setCurrentItem(index);
        if (index < instagrams.size()) {
            SSInstagram instagram = instagrams.get(index);
            this.instagramTitleTextView.setText(instagram.getPremierProduit());
        }
    }

    // <editor-fold desc="Actions">

    /**
     * Back in the stack fragments
     */
    public void closeAction() {
        activity.back(true);
    }

    // </editor-fold>

    @Override
    public void onResume() {
        super.onResume();
        activity.showNavigationBar(false);
        activity.showFooter(false);
    }

}
