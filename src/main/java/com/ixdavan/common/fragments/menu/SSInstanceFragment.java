/*
 * Shows a list of CMS instances, supplied by a subclass through getInstanceList on a background
 * thread, as one HTML page in a WebView, with a ViewPager strip of numbered index pages kept in
 * step with it. Selecting a page scrolls the WebView to that instance's span by reading its
 * offsetTop through JavaScript. Scrolling the WebView walks the spans backwards to find the page
 * to select. The shared searchingIndex flag stops each direction from setting off the other. The
 * pager setup that runs when data arrives relies on the swipe listener that construct creates
 * after starting the load.
 */
package com.ixdavan.common.fragments.menu;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ixdavan.common.R;
import com.ixdavan.common.adapter.menu.SSWebViewPagerAdapter;
import com.ixdavan.common.custom.OnSwipeTouchListener;
import com.ixdavan.common.databinding.FragmentInstanceBinding;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.cms.SSInstance;
import com.ixdavan.common.models.commons.SSWebViewIndex;
import com.ixdavan.common.utils.SSUtils;

import java.util.ArrayList;
import java.util.List;

import needle.Needle;
import needle.UiRelatedTask;

public abstract class SSInstanceFragment extends SSFragmentParent {

    /**
     * Set in onCreateView and nulled in onDestroy; the background load checks it before touching
     * views.
     */
    private FragmentInstanceBinding binding;

    //region ARRAYLIST
    protected List<SSInstance> instanceList = new ArrayList<>();
    //endregion

    private final List<SSWebViewIndex> items = new ArrayList<>();
    /**
     * Absolute pager position, not an instance index; the index is this value modulo the item
     * count.
     */
    private SSWebViewPagerAdapter pagerAdapter;

    private int currentPosition = 0;
    /**
     * Count of instances, set by loadWithNumberOfIndexes; onPageSelected takes positions modulo
     * this value.
     */
    private int numberIndex;

    private OnSwipeTouchListener onSwipeTouchListener;

    /**
     * True while a scroll-driven search or a page-driven scroll animation is running, so the other
     * listener ignores its events.
     */
    private boolean searchingIndex = false;

    //region OVERRIDE
    @Override
    public boolean isChildren() {
        return false;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentInstanceBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        if (getView() == null) {
            return;
        }

        //region SET LISTENER
        binding.backImageButton.setOnClickListener(view -> activity.back(true));
        //endregion

        //region SET TEXT LABEL
        binding.titleTextView.setText(getNavigationBarTitle());
        binding.webviewInstance.setBackgroundColor(Color.TRANSPARENT);
        //endregion

        //region LOAD DATAS
        this.loadDatas();
        //endregion

        //region ON TOUCH SWIPE
        onSwipeTouchListener = new OnSwipeTouchListener(activity, this, currentPosition);
        // The overlay above the pager takes touches; the listener is kept told of the current
        // position through setCurrentPosition.
        binding.viewPagerOverlayLayout.setOnTouchListener(onSwipeTouchListener);
        //endregion

        //region WEBVIEW LISTENER
        binding.webviewInstance.setOnScrollChangedCallback((scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Only one search runs at a time; it starts from the last instance and works towards
            // the first.
            if (!searchingIndex) {
                searchingIndex = true;
                searchIndex(instanceList.size() - 1, scrollY);
            }
        });
        //endregion

        //region CHOOSE PAGE INDEX ON SCROLL
        binding.viewpagerInstance.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (searchingIndex) {
                    return;
                }

                // Example: with 5 instances, position 503 gives 3, so the span with id instance3
                // is looked up.
                final int indexPositionPage = position % numberIndex;

                binding.webviewInstance.evaluateJavascript("document.getElementById('instance" + indexPositionPage +  "').offsetTop", value -> {
                    if (value != null && !value.equals("null")) {
                        // offsetTop comes back in CSS pixels and is scaled by screen density, e.g.
                        // 120 at density 2.0 gives 240.
                        int pixelsOffset = (int) (Double.parseDouble(value) * getResources().getDisplayMetrics().density);
                        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(binding.webviewInstance, "scrollY", binding.webviewInstance.getScrollY(), pixelsOffset);
                        objectAnimator.setDuration(300).start();
                        // Scroll events from the 300 ms animation must not start searchIndex, so
                        // the flag stays set and is cleared 400 ms later, after the animation
                        // ends.
                        searchingIndex = true;
                        new Handler().postDelayed(() -> searchingIndex = false, 400);
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
        //endregion
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.showNavigationBar(false);
        activity.showFooter(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    protected String getNavigationBarTitle() {
        return null;
    }
    //endregion

    //region METHODES
    // Walks the instances backwards until one starts above the scroll offset, then selects its page
    private void searchIndex(final int indexSearch, final int webViewHeight){
        // Each step is asynchronous: the next lower index is tried only inside the JavaScript
        // result callback.
        binding.webviewInstance.evaluateJavascript("document.getElementById('instance" + indexSearch +  "').offsetTop", value -> {
            if(value != null && !value.equals("null")) {

                int posY = (int) (Double.parseDouble(value) * getResources().getDisplayMetrics().density);

                if (posY < webViewHeight) {
                    // Moves within the pager's current cycle, e.g. currentPosition 500, 5 items,
                    // indexSearch 2 gives 500 + (2 - 0) = 502.
                    final int newPagePosition = currentPosition + (indexSearch - (currentPosition % items.size()));
                    setSelectedPage(newPagePosition);

                    // Cleared only after the selection, so an onPageSelected raised by it still
                    // sees the flag and does not scroll the WebView back.
                    searchingIndex = false;

                } else if(indexSearch > 0){
                    final int nextIndex = indexSearch - 1;
                    searchIndex(nextIndex, webViewHeight);
                } else {
                    // No instance starts above the offset, so no page is selected and searching
                    // ends.
                    searchingIndex = false;
                }
            }
        });
    }
    //endregion

    //region DATAS
    private void loadDatas(){
        // The loader stays visible until the UI callback below runs.
        activity.showLoader(true);

        Needle.onBackgroundThread().execute(new UiRelatedTask<Boolean>() {
            @Override
            protected Boolean doWork() {
                // Runs off the UI thread, so getInstanceList must not touch views.
                instanceList = getInstanceList();
                return true;
            }

            @Override
            protected void thenDoUiRelatedWork(final Boolean b) {
                activity.showLoader(false);

                // The fragment may have been destroyed while the list was loading.
                if (binding == null) {
                    return;
                }

                // A null list leaves both the pager and the WebView empty.
                if(instanceList != null){
                    loadWithNumberOfIndexes(instanceList.size());
                    loadInstance();
                }
            }
        });
    }

    private void loadInstance(){
        // Masking off the alpha byte leaves only the RGB part of the colour for the CSS value.
        final String color_text_secondary = "#" + Integer.toHexString(ContextCompat.getColor(activity, R.color.text_secondary) & 0x00ffffff);
        String html = "<html><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"><style>*{-webkit-touch-callout:none;-webkit-user-select:none;-webkit-text-size-adjust:none;} a{color:" + color_text_secondary + "}</style>";
        html += "<body style=\"color:" + color_text_secondary + ";margin:20px;\">";

        final String color_default = "#" + Integer.toHexString(ContextCompat.getColor(activity, R.color.text_default) & 0x00ffffff);
        int position = 0;

        for(SSInstance instance : instanceList){
            // The ids instance0, instance1, … are what the offsetTop lookups use, so they must
            // follow the same order as the pager items.
            html += "<span id=\"instance" + position + "\" style=\"color:" + color_default + ";";
            html += "font-weight:medium;font-size:\"12px;\">";
            // The article label gets a 1-based number in place of {{0}}, so instance0 is shown as
            // 1.
            html += activity.getResources().getString(R.string.article_x).replace("{{0}}", (position + 1) + "") + "</span><br/>";

            html += "<span style=\"color:#1B1A16;";
            html += " font-weight:bold;font-size:\"12px;\">" + instance.getNom().toUpperCase() + "</span><br/>";


            // Instance content is added as raw HTML.
            html += instance.getContent();
            position++;
        }

        html += "</body></html>";

        // JavaScript must be enabled for the evaluateJavascript offsetTop calls.
        binding.webviewInstance.getSettings().setJavaScriptEnabled(true);
        binding.webviewInstance.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
    }

    private void setupViewPager(final ViewPager viewPager) {
        items.clear();

        // One item per instance, with a two-digit label: 1 becomes "01", 12 stays "12"; only the
        // first starts selected.
        for(int i = 0; i < numberIndex; i++) {
            String index = String.valueOf(i + 1);
            if (index.length() < 2) {
                index = "0" + index;
            }
            SSWebViewIndex webViewIndex = new SSWebViewIndex();
            webViewIndex.setTitle(index);
            webViewIndex.setSelected(i == 0);
            items.add(webViewIndex);
        }

        pagerAdapter = new SSWebViewPagerAdapter(activity, items);
        viewPager.setAdapter(pagerAdapter);

        // A multiple of numberIndex, so its modulo is 0 (the first index) and lower positions stay
        // available, e.g. 5 instances start at 500.
        int boosPages = numberIndex * 100;
        viewPager.setCurrentItem(boosPages);
        currentPosition = boosPages;
        onSwipeTouchListener.setCurrentPosition(boosPages);

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Side padding leaves a 40 dp band on each side of the centre for the current page, so
        // neighbouring pages show beside it.
        int offsetPages = size.x / 2 - SSUtils.getValueInDP(activity, 40);
        viewPager.setPadding(offsetPages, 0, offsetPages, 0);
        viewPager.setClipToPadding(false);

        // Keeps every index page alive at once.
        viewPager.setOffscreenPageLimit(items.size() - 1);
    }

    public void loadWithNumberOfIndexes(int numberIndexes){
        // Called from the load's UI callback once the instance count is known.
        this.numberIndex = numberIndexes;

        final ViewPager viewPager = binding.viewpagerInstance;
        setupViewPager(viewPager);
    }

    /**
     * Called on a background thread by loadDatas; a null result leaves the screen empty.
     */
    public abstract List<SSInstance> getInstanceList();
    //endregion

    //region CUSTOM ACTIONS
    public void setSelectedPage(final int page) {
        // Both the fragment and the swipe listener hold the absolute position, so both are updated
        // together.
        currentPosition = page;
        onSwipeTouchListener.setCurrentPosition(page);

        for(SSWebViewIndex item: items){
            // Only the item at page modulo the item count is marked selected, e.g. page 502 with 5
            // items selects index 2.
            item.setSelected(page % items.size() == items.indexOf(item));
        }

        pagerAdapter.notifyDataSetChanged();
        binding.viewpagerInstance.setCurrentItem(page, true);
    }

    public void clickedOnIndex(final int x) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Taps within 40 dp of the screen centre do nothing; a tap to the left moves back one
        // page, a tap to the right moves forward one.
        int leftArea = (size.x / 2) - SSUtils.getValueInDP(activity, 40);
        int rightArea = (size.x / 2) + SSUtils.getValueInDP(activity, 40);
        if(x < leftArea){
            setSelectedPage(currentPosition - 1);

        } else if(x > rightArea) {
            setSelectedPage(currentPosition + 1);
        }
    }
    //endregion
}
