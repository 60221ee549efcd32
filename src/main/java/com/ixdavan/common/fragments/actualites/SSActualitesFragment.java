/*
 * Home news screen with two tabs: a paged carousel of news items over a blurred background
 * picture, and a tiled grid of Instagram posts. construct finds the views, builds the grid at once
 * and defers the carousel until the pager has been laid out. Blurred backgrounds live as JPEG
 * files in the cache directory, keyed by news id; DownloadImagesTask writes them and
 * initActualites and setSelectedPage read them back. LoadCustomerTask fills the greeting, balance
 * and status lines from the customer web service. The swipe overlay and setSelectedPage share
 * currentPosition, which also picks the item the detail screen opens.
 */
package com.ixdavan.common.fragments.actualites;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixdavan.common.R;
import com.ixdavan.common.adapter.actualites.SSActualitePagerAdapter;
import com.ixdavan.common.custom.OnSwipeTouchListener;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.cms.SSActualite;
import com.ixdavan.common.models.cms.SSInstagram;
import com.ixdavan.common.models.commons.SSComeInStatus;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.models.shop.SSMessage;
import com.ixdavan.common.sqlite.SSCmsDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.SSPagerControlView;
import com.ixdavan.common.view.SSSegmentedView;
import com.ixdavan.common.view.actualite.SSInstagramButton;
import com.ixdavan.common.webservices.SSWebServices;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class SSActualitesFragment extends SSFragmentParent implements Serializable {

    private ImageView actualitesBackground0ImageView;
    private ViewPager actualitesViewPaper;

    /**
     * Filled only from SSCmsDAO on the first carousel setup; later setups reuse the same items, so
     * a recreated view keeps its content.
     */
    private final List<SSActualite> actualites = new ArrayList<>();
    private final List<SSInstagram> instagrams = new ArrayList<>();
    /**
     * Index of the shown news item, reused when the view is rebuilt and read by
     * showDetailActualiteFragment.
     */
    private int currentPosition = 0;
    /**
     * Set by the caller before display so that the next onResume skips one screen-tracking call.
     */
    private boolean fromMenu = false;

    private LinearLayout actualitesActualitesLayout;
    private TextView actualitesAccountTextView;
    private TextView actualitesCagnotteTextView;
    private TextView actualitesStatutTextView;
    private FrameLayout actualitesOverlayViewPager;
    private SSPagerControlView actualitesPagerControlView;
    private TextView actualitesActualitesTextView;
    private ScrollView actualitesInstagramsScrollView;
    private LinearLayout actualitesInstagramsContentLayout;
    private SSSegmentedView actualitesSegmentedView;

    private OnSwipeTouchListener onSwipeTouchListener;
    private SSActualitePagerAdapter actualitePagerAdapter;
    /**
     * One handler for the repeating offscreen-limit task, so that a new setup or onDestroyView can
     * cancel it.
     */
    private final Handler offscreenHandler = new Handler();

    public void setFromMenu(boolean fromMenu) {
        this.fromMenu = fromMenu;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_actualites;
    }

    @Override
    protected String getNavigationBarTitle() {
        return activity.getString(R.string.actualites);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_actualites, container, false);
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        // Nothing can be bound without an inflated view, so setup is skipped entirely.
        if (getView() == null) {
            return;
        }

        actualitesBackground0ImageView = getView().findViewById(R.id.actualitesBackground0ImageView);
        actualitesActualitesLayout = getView().findViewById(R.id.actualitesActualitesLayout);
        actualitesAccountTextView = getView().findViewById(R.id.actualitesAccountTextView);
        actualitesCagnotteTextView = getView().findViewById(R.id.actualitesCagnotteTextView);
        actualitesStatutTextView = getView().findViewById(R.id.actualitesStatutTextView);
        actualitesViewPaper = getView().findViewById(R.id.actualitesViewPaper);
        actualitesOverlayViewPager = getView().findViewById(R.id.actualitesOverlayViewPager);
        actualitesPagerControlView = getView().findViewById(R.id.actualitesPagerControlView);
        actualitesActualitesTextView = getView().findViewById(R.id.actualitesActualitesTextView);
        actualitesInstagramsScrollView = getView().findViewById(R.id.actualitesInstagramsScrollView);
        actualitesInstagramsContentLayout = getView().findViewById(R.id.actualitesInstagramsContentLayout);

        ImageButton actualitesMenuButton = getView().findViewById(R.id.actualitesMenuButton);

        // Must be bound before initInstagrams runs, because that method sets this view's
        // visibility.
        actualitesSegmentedView = getView().findViewById(R.id.actualitesSegmentedView);
        actualitesSegmentedView.loadWithSegments(getString(R.string.actualites).toUpperCase(), getString(R.string.instagram).toUpperCase());
        // Any tab change only toggles which of the two content areas is visible.
        actualitesSegmentedView.setOnSegmentedViewListener((view, selectedItem) -> reloadSegmentedDisplay());

        // The listener has to exist before initActualites runs, since setSelectedPage passes each
        // new position on to it.
        onSwipeTouchListener = new OnSwipeTouchListener(activity, this, currentPosition);
        actualitesOverlayViewPager.setOnTouchListener(onSwipeTouchListener);

        // With 60 on each side and clipping off, neighbouring pages peek in at the edges of the
        // pager.
        actualitesViewPaper.setPadding(SSUtils.getValueInDP(activity, 60), 0, SSUtils.getValueInDP(activity, 60), 0);
        actualitesViewPaper.setClipToPadding(false);
        actualitesViewPaper.setPageMargin(SSUtils.getValueInDP(activity, 40));

        // Posted so that it runs after layout, when getWidth is no longer zero; 120 in the same
        // helper covers both 60 side paddings, leaving the width of a single page. The page is
        // passed as a square, width used for both sides.
        actualitesViewPaper.post(() -> {
            int width = actualitesViewPaper.getWidth() - SSUtils.getValueInDP(activity, 120);
            actualitesViewPaper.getHeight();
            SSUtils.getValueInDP(activity, 105);
            int actualiteWidth = width;

            initActualites(actualiteWidth, actualiteWidth, false);
        });

        actualitesMenuButton.setOnClickListener(view -> menuAction());
        initInstagrams();
    }

    /**
     * Builds the adapter and page indicator, shows the blurred background of the first item,
     * starts the offscreen timer, underlines the link to the full list and reloads customer data.
     * The first branch reads items from the DAO; the second reuses items already held.
     */
    private void initActualites(int width, int height, boolean bordered) {
        if (actualites.size() == 0) {

            actualites.addAll(SSCmsDAO.actualitesInHome(activity));
            actualitePagerAdapter = new SSActualitePagerAdapter(activity, actualites, width, height, bordered);
            actualitesViewPaper.setAdapter(actualitePagerAdapter);
            actualitesPagerControlView.setNbItem(actualites.size());

            // With no news there is no background and no selection, only an empty pager.
            if (actualites.size() > 0) {
                Bitmap bitmap = BitmapFactory.decodeFile(new File(activity.getCacheDir(), "actualite_blur_image_" + actualites.get(0).getIdActualite() + ".jpg").getAbsolutePath(), new BitmapFactory.Options());
                // A missing blur file for the first item counts as a missing cache, so every blur
                // is downloaded again and selection waits for the task's onPostExecute.
                if (bitmap == null) {
                    activity.showLoader(true);
                    new DownloadImagesTask().startTask();
                } else {
                    actualitesBackground0ImageView.setImageBitmap(bitmap);
                    setSelectedPage(currentPosition);
                    actualitesPagerControlView.setSelected(currentPosition);
                    actualitesPagerControlView.update();
                    actualitesPagerControlView.create();
                }
            }
        } else {
            // Items survive a view rebuild, so no download is started here even if a file is
            // missing; the background simply stays unset.
            actualitePagerAdapter = new SSActualitePagerAdapter(activity, actualites, width, height, bordered);
            actualitesViewPaper.setAdapter(actualitePagerAdapter);
            actualitesPagerControlView.setNbItem(actualites.size());

            Bitmap bitmap = BitmapFactory.decodeFile(new File(activity.getCacheDir(), "actualite_blur_image_" + actualites.get(0).getIdActualite() + ".jpg").getAbsolutePath(), new BitmapFactory.Options());
            if (bitmap != null) {
                actualitesBackground0ImageView.setImageBitmap(bitmap);
            }

            setSelectedPage(currentPosition);
            actualitesPagerControlView.setSelected(currentPosition);
            actualitesPagerControlView.update();
            actualitesPagerControlView.create();
        }

        // Old callbacks are removed first so that repeated setups never stack several loops. The
        // task then re-applies a limit of size minus one every second, so that with 5 items all 4
        // other pages stay loaded.
        final Handler handler = offscreenHandler;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                actualitesViewPaper.setOffscreenPageLimit(actualites.size() - 1);
                handler.postDelayed(this, 1000);
            }
        }, 1000);

        // Turns the label's current text into an underlined span and makes it open the full news
        // list.
        SpannableString spannableString = new SpannableString(actualitesActualitesTextView.getText().toString());
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        actualitesActualitesTextView.setText(spannableString);
        actualitesActualitesTextView.setOnClickListener(view -> actualitesAction());
        new LoadCustomerTask().startTask();
        actualitesViewPaper.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
    }

    /**
     * Reloads posts from the DAO, hides the tab switcher when there are none, and lays the posts
     * out on a grid whose cells are a third of the screen width.
     */
    private void initInstagrams() {
        instagrams.clear();
        instagrams.addAll(SSCmsDAO.instagrams(activity, 0));
        actualitesSegmentedView.setVisibility((instagrams.size() > 0) ? View.VISIBLE : View.GONE);

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Two 1-unit gaps are removed before dividing into three columns; at 1080 pixels with the
        // helper giving 6, the cell is floor(1074 / 3) = 358.
        int buttonSize = (int) Math.floor((metrics.widthPixels - SSUtils.getValueInDP(activity, 2)) / 3d);
        actualitesInstagramsContentLayout.removeAllViews();
        // Never used while null: index 0 maps to position 0, which always creates a row first.
        RelativeLayout instagramRelativeLayout = null;

        // Only posts that have products react to a click. The detail screen gets only such posts,
        // and the index is taken in that filtered list, so the clicked post, which has products,
        // is always found.
        SSInstagramButton.OnInstagramButtonListener onInstagramButtonListener = button -> {
            SSInstagram instagram = (SSInstagram) button.getTag();
            if (instagram.getProduits().length() > 0) {
                List<SSInstagram> tmpInstagrams = new ArrayList<>();
                for (SSInstagram tmpInstagram : instagrams) {
                    if (tmpInstagram.getProduits().length() > 0) {
                        tmpInstagrams.add(tmpInstagram);
                    }
                }

                SSInstagramFragment instagramFragment = new SSInstagramFragment();
                instagramFragment.setInstagrams(tmpInstagrams);
                instagramFragment.setIndex(tmpInstagrams.indexOf(instagram));
                activity.addFragmentToBackStack(instagramFragment,true, true);
                activity.hideOrderTracking();
                activity.hideMessage();
            }
        };

        // The grid repeats every 18 pictures: rows of three cells, with a double-size picture in rows 0 and 3
        for (int i = 0; i < instagrams.size(); i++) {
            SSInstagram instagram = instagrams.get(i);

            // Positions 0, 3, 6, 9, 12 and 15 start a new row container, so each 18-item block
            // yields six containers.
            int position = i % 18;

            if (position == 0 || position == 3 || position == 6 || position == 9 || position == 12 || position == 15) {
                instagramRelativeLayout = new RelativeLayout(activity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0,SSUtils.getValueInDP(activity, 1), 0,0);
                instagramRelativeLayout.setLayoutParams(params);
                actualitesInstagramsContentLayout.addView(instagramRelativeLayout);
            }

            // First double-height block: position 0 at the top left, position 2 below it at offset
            // buttonSize, and position 1 at double size to their right.
            if (position == 0 || position == 1 || position == 2) {
                SSInstagramButton instagramButton = new SSInstagramButton(activity);
                LinearLayout.LayoutParams params;
                if (position == 1) {
                    params = new LinearLayout.LayoutParams(buttonSize * 2, buttonSize * 2);
                    params.setMargins(buttonSize + SSUtils.getValueInDP(activity, 1), 0, 0, 0);
                    instagramButton.loadInstagram(instagram, true, true);
                } else {
                    params = new LinearLayout.LayoutParams(buttonSize, buttonSize);
                    if (position == 2) {
                        params.setMargins(0, buttonSize, 0, 0);
                    }
                    instagramButton.loadInstagram(instagram, false, false);
                }
                instagramButton.setLayoutParams(params);
                instagramButton.setTag(instagram);
                instagramButton.setOnInstagramButtonListener(onInstagramButtonListener);
                instagramRelativeLayout.addView(instagramButton);
            } else if (position == 9 || position == 10 || position == 11) {
                SSInstagramButton instagramButton = new SSInstagramButton(activity);
                LinearLayout.LayoutParams params;
                if (position == 9) {
                    params = new LinearLayout.LayoutParams(buttonSize*2, buttonSize*2);
                    instagramButton.loadInstagram(instagram, true, true);
                } else {
                    params = new LinearLayout.LayoutParams(buttonSize, buttonSize);
                    if (position == 11) {
                        params.setMargins(buttonSize * 2 + SSUtils.getValueInDP(activity, 1), buttonSize, 0, 0);
                    } else {
                        params.setMargins(buttonSize * 2 + SSUtils.getValueInDP(activity,1), 0, 0, 0);
                    }
                    instagramButton.loadInstagram(instagram, false, false);
                }
                instagramButton.setLayoutParams(params);
                instagramButton.setTag(instagram);
                instagramButton.setOnInstagramButtonListener(onInstagramButtonListener);
                instagramRelativeLayout.addView(instagramButton);
            } else {
                // Plain three-cell rows: left at 0, middle at buttonSize + 1, right at 2 *
                // buttonSize + 2, so each row has the same two 1-unit gaps used for buttonSize.
                SSInstagramButton instagramButton = new SSInstagramButton(activity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(buttonSize, buttonSize);
                if (position == 3 || position == 6 || position == 12 || position == 15) {
                    params.setMargins(0, 0, 0, 0);
                } else if (position == 4 || position == 7 || position == 13 || position == 16) {
                    params.setMargins(buttonSize + SSUtils.getValueInDP(activity, 1), 0, 0, 0);
                } else {
                    params.setMargins(buttonSize * 2 + SSUtils.getValueInDP(activity, 2), 0, 0, 0);
                }
                instagramButton.setLayoutParams(params);
                // The last loadInstagram flag is true only for positions 1, 7, 9 and 16 in each
                // block.
                instagramButton.loadInstagram(instagram, false, (position == 7 || position == 16));
                instagramButton.setTag(instagram);
                instagramButton.setOnInstagramButtonListener(onInstagramButtonListener);
                instagramRelativeLayout.addView(instagramButton);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.showNavigationBar(false);
        activity.showFooter(true, true);

        // A flag set by setFromMenu suppresses tracking only once and is cleared right away.
        if (fromMenu) {
            fromMenu = false;
        } else {
            SSTracking.trackScreen(activity, "actualités", "accueil");
        }

        activity.loadMessage(Collections.singletonList(SSMessage.SSMessageLocationHomeTopBanner));
    }

    @Override
    public void onPause() {
        super.onPause();
        activity.hideOrderTracking();
        activity.hideMessage();
    }

    @Override
    public void onDestroyView() {
        // Stops the offscreen loop; it holds the pager, which would outlive the view otherwise.
        offscreenHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public boolean isChildren() {
        return false;
    }

    /**
     * Downloads each news background, blurs it and writes it as a JPEG at quality 80 under the
     * cache name that initActualites and setSelectedPage read.
     */
    private class DownloadImagesTask extends SSAsyncTask {

        @Override
        protected Void doInBackground(Void... voids) {
            for (SSActualite actualite : actualites) {
                Bitmap blurBitmap = SSUtils.getBitmapFromURL(actualite.picture2URL(activity, SSPictureType.actualiteBackground));
                // A picture that failed to download or blur is skipped, so that item simply keeps
                // no file.
                blurBitmap = SSUtils.fastblur(blurBitmap, 1f, 5);
                if (blurBitmap != null) {
                    // Errors are logged per item, so one failed write does not stop the other
                    // items.
                    try {
                        File fileCache = new File(activity.getCacheDir(), "actualite_blur_image_" + actualite.getIdActualite() + ".jpg");
                        FileOutputStream outputStream = new FileOutputStream(fileCache);
                        blurBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                    } catch (Exception exception) {
                        SSUtils.log("SSActualitesFragment", "Error DownloadImagesTask : " + exception.getMessage());
                    }
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            activity.showLoader(false);
            // The first background comes from the memory cache keyed by the first item's picture2,
            // not from the file just written.
            Bitmap bitmap = SSUtils.getBitmapFromMemCache(String.valueOf(actualites.get(0).getPicture2()));
            if (bitmap != null) {
                actualitesBackground0ImageView.setImageBitmap(bitmap);
            }

            // setSelectedPage reads the blur file for currentPosition, which now exists if the
            // write succeeded.
            setSelectedPage(currentPosition);
            actualitesPagerControlView.setSelected(currentPosition);
            actualitesPagerControlView.update();
            actualitesPagerControlView.create();
        }
    }

    /**
     * Loads the customer in the background and shows greeting, balance and loyalty status; a
     * failed call leaves customer null and the defaults apply.
     */
    private class LoadCustomerTask extends SSAsyncTask {

        private JSONObject customer;

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                customer = SSWebServices.customer(activity);
            } catch (Exception ignored) {}

            return super.doInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The task can finish after the view is gone, in which case the text views are not
            // touched.
            if (getView() == null) {
                return;
            }

            String accountText = getString(R.string.bienvenue);
            String cagnotteText = "";
            String statutText = "";

            // An empty id counts as no customer: the generic welcome stays and the two other lines
            // are cleared.
            if (customer != null && SSJSONUtils.getStringValue(customer, "id_customer").length() > 0) {
                String customerName = SSJSONUtils.getStringValue(customer, "firstname");
                if (customerName.length() > 0) {
                    // The {{0}} placeholder takes the first name; an empty name keeps the generic
                    // welcome.
                    accountText = getString(R.string.bonjour_prenom).replace("{{0}}", customerName);
                }

                String cagnotte = SSJSONUtils.getStringValue(customer, "customer_loyalty_cagnotte");
                if (cagnotte.length() > 0) {
                    double cagnotteValue;

                    // A value that does not parse is shown as zero, not hidden.
                    try {
                        cagnotteValue = Double.parseDouble(cagnotte);
                    } catch (Exception ignored) {
                        cagnotteValue = 0;
                    }

                    cagnotteText = getString(R.string.il_vous_reste_x_sur_votre_cagnotte).replace("{{0}}", SSFormatters.prix(cagnotteValue));
                }

                // Status text is set only when this object is present; otherwise it stays empty.
                if (SSJSONUtils.getJSONObject(customer, "NeolaneParams") != null) {
                    SSComeInStatus.initialize(activity);
                    statutText = SSComeInStatus.getSSComeInStatus(customer).next();
                }
            }

            actualitesAccountTextView.setText(accountText);
            actualitesCagnotteTextView.setText(cagnotteText);
            actualitesStatutTextView.setText(statutText);
        }
    }

    private void reloadSegmentedDisplay() {
        // Segment 0 is the news tab; any other index shows the Instagram grid.
        if (actualitesSegmentedView.getSelectedItem() == 0) {
            actualitesActualitesLayout.setVisibility(View.VISIBLE);
            actualitesInstagramsScrollView.setVisibility(View.GONE);
        } else {
            actualitesActualitesLayout.setVisibility(View.GONE);
            actualitesInstagramsScrollView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves the pager and indicator to a position, swaps in that item's cached blurred background
     * and passes the position to the swipe listener. Out-of-range positions, or no adapter yet,
     * are ignored: with 5 items, 5 or -1 changes nothing.
     */
    public void setSelectedPage(int position) {
        SSActualitePagerAdapter adapter = (SSActualitePagerAdapter) actualitesViewPaper.getAdapter();
        if (position >= 0 && actualites.size() > position && adapter != null) {
            // The file is decoded before moving; if it is absent, the previous background stays.
            Bitmap bitmap = BitmapFactory.decodeFile(new File(activity.getCacheDir(), "actualite_blur_image_" + actualites.get(position).getIdActualite() + ".jpg").getAbsolutePath(), new BitmapFactory.Options());

            actualitesViewPaper.setCurrentItem(position);
            actualitesPagerControlView.setSelected(position);
            actualitesPagerControlView.update();
            actualitesPagerControlView.create();

            if (bitmap != null) {
                actualitesBackground0ImageView.setImageBitmap(bitmap);
            }

            // Stored last, only for a valid position, so currentPosition always names an existing
            // item.
            currentPosition = position;
            onSwipeTouchListener.setCurrentPosition(currentPosition);
        }
    }

    /**
     * Opens the detail of the item at currentPosition; it relies on the list being non-empty.
     */
    public void showDetailActualiteFragment() {
        SSActualiteDetailFragment actualiteDetailFragment = new SSActualiteDetailFragment();
        actualiteDetailFragment.setCurrentActualite(actualites.get(currentPosition));
        actualiteDetailFragment.setShowFooter(true);

        activity.addFragmentToBackStack(actualiteDetailFragment, true);
        activity.hideOrderTracking();
        activity.hideMessage();

        SSTracking.trackEvent(activity, "actualité", "click", "actualité", "actualités/accueil");
    }

    private void menuAction() {
        activity.showMenu(true, true);
    }

    /**
     * Opens the full news list and passes this fragment as its parent, then hides the
     * order-tracking and message overlays as the other navigations do.
     */
    public void actualitesAction() {
        SSActualitesTableFragment actualitesTableFragment = new SSActualitesTableFragment();
        actualitesTableFragment.setParent(this);
        activity.addFragmentToBackStack(actualitesTableFragment, true);
        activity.hideOrderTracking();
        activity.hideMessage();
    }
}
