/*
 * Shows a splash screen as a modal carousel of videos and images built from the SSSplashscreen
 * given by setSplashscreen, which must be set before construct. loadDatas sets the buttons and
 * theme colours, then setupCarousel filters the items, resolves their URLs and binds them to a
 * ViewPager2. currentPage is the shared cursor: onPageSelected updates it, and the sound toggle,
 * action button and next/previous navigation read it. Page fragments are found in the child
 * fragment manager under the tag "f" plus the adapter item id, which is how videos are paused,
 * played, muted and given their tap and end listeners.
 */
package com.ixdavan.common.connection;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.ixdavan.common.R;
import com.ixdavan.common.databinding.FragmentSplashscreenCarouselBinding;
import com.ixdavan.common.fragments.SSFragmentModaleFragment;
import com.ixdavan.common.models.cms.BannerCarouselItem;
import com.ixdavan.common.models.cms.SSSplashscreen;
import com.ixdavan.common.products.ProductsFragment;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSImageUtils;
import com.ixdavan.common.utils.SSUtils;

import java.util.ArrayList;
import java.util.List;

public class SplashscreenCarouselFragment extends SSFragmentModaleFragment {
    // VARS
    private SSSplashscreen splashscreen;

    /**
     * Empty until loadDatas copies the splash screen link, so the final action opens nothing
     * before that.
     */
    private String actionLink = "";

    /**
     * The filtered items in pager order; indices here match pager positions and indicator dots.
     */
    private final List<BannerCarouselItem> carouselItems = new ArrayList<>();
    private VideoPagerAdapter videoPagerAdapter;
    /**
     * Videos start muted; each newly selected video receives this value.
     */
    private boolean isMuted = true;
    private int currentPage = 0;

    // LAYOUT
    private FragmentSplashscreenCarouselBinding binding;

    public SplashscreenCarouselFragment() {
        // Required empty public constructor
    }

    public void setSplashscreen(SSSplashscreen s) { splashscreen = s; }

    @Override
    protected int getModaleViewLayout() {
        return R.layout.fragment_splashscreen_carousel;
    }

    @Override
    protected String getModaleTitle() {
        return null;
    }

    @Override
    public boolean isChildren() { return false; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSplashscreenCarouselBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void construct(Bundle savedInstance) {
        super.construct(savedInstance);

        if (getView() == null) { return; }

        loadDatas();
    }

    @Override
    public void onResume() {
        super.onResume();

        activity.showFooter(false);
    }

    private void loadDatas() {
        // Without a splash screen the banner layout is not made visible and no listener or page is
        // set up.
        if (splashscreen == null) { return; }

        binding.banniereConstraintLayout.setVisibility(View.VISIBLE);

        actionLink = splashscreen.getLink();
        binding.actionButton.setText(getString(R.string.suivant));

        // Close always lands on the products screen, then opens a pending deeplink token if there
        // is one.
        binding.closeButton.setOnClickListener(closeView -> {
            activity.getNavigationFooterView().selectProducts();
            activity.setFragment(new ProductsFragment(), true);

            if (!activity.getDeeplinkToken().isEmpty()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(activity.getDeeplinkToken()));
                startActivity(intent);
            }
        });

        binding.soundButton.setOnClickListener(view -> {
            isMuted = !isMuted;
            binding.soundButton.setImageResource(isMuted ? R.drawable.ic_sound_off : R.drawable.ic_sound_on);
            // Only the visible page's video is muted or unmuted here; other videos pick up isMuted
            // when they are next selected.
            Fragment f = getChildFragmentManager().findFragmentByTag("f" + videoPagerAdapter.getItemId(currentPage));
            if (f instanceof VideoItemFragment) {
                ((VideoItemFragment) f).setMuted(isMuted);
            }
        });

        binding.actionButton.setOnClickListener(actionView -> {
            // Si on n'est pas sur la dernière image, on avance
            if (currentPage < carouselItems.size() - 1) {
                binding.videoPager.setCurrentItem(currentPage + 1, true);
                return;
            }

            // Sinon action finale
            activity.getNavigationFooterView().selectProducts();
            activity.setFragment(new ProductsFragment(), true);

            // Only app links with the "ixdavan:" scheme are tracked and opened; any other link
            // only leads to the products screen.
            if (actionLink.startsWith("ixdavan:")) {
                SSTracking.trackSelectPromotion(activity, splashscreen);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(actionLink)));
            }
        });

        // Light themes give black mentions text and dark themes white; the default matches
        // champagne_dark.
        switch (splashscreen.getButtonTheme()) {
            case "main_light": {
                binding.actionButton.setBackgroundResource(R.drawable.bg_btn_black_27);
                binding.actionButton.setTextColor(Color.WHITE);
                binding.mentionsTextView.setTextColor(Color.BLACK);
                break;
            }
            case "main_dark": {
                binding.actionButton.setBackgroundResource(R.drawable.bg_btn_black_27);
                binding.actionButton.setTextColor(Color.WHITE);
                binding.mentionsTextView.setTextColor(Color.WHITE);
                break;
            }
            case "champagne_light": {
                binding.actionButton.setBackgroundResource(R.drawable.bg_btn_default_27);
                binding.actionButton.setTextColor(Color.WHITE);
                binding.mentionsTextView.setTextColor(Color.BLACK);
                break;
            }
            case "champagne_dark": {
                binding.actionButton.setBackgroundResource(R.drawable.bg_btn_default_27);
                binding.actionButton.setTextColor(Color.WHITE);
                binding.mentionsTextView.setTextColor(Color.WHITE);
                break;
            }
            case "mono_light": {
                binding.actionButton.setBackgroundResource(R.drawable.bg_btn_clear_bordered_black_27);
                binding.actionButton.setTextColor(Color.BLACK);
                binding.mentionsTextView.setTextColor(Color.BLACK);
                break;
            }
            case "mono_dark": {
                binding.actionButton.setBackgroundResource(R.drawable.bg_btn_clear_bordered_white_27);
                binding.actionButton.setTextColor(Color.WHITE);
                binding.mentionsTextView.setTextColor(Color.WHITE);
                break;
            }
            default: {
                binding.actionButton.setBackgroundResource(R.drawable.bg_btn_default_27);
                binding.actionButton.setTextColor(Color.WHITE);
                binding.mentionsTextView.setTextColor(Color.WHITE);
                break;
            }
        }

        // Empty mentions hide the text view.
        binding.mentionsTextView.setVisibility(splashscreen.getMentions().isEmpty() ? View.GONE : View.VISIBLE);
        binding.mentionsTextView.setText(splashscreen.getMentions());
        setupCarousel();
    }

    private void setupCarousel() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;

        carouselItems.clear();
        // Items failing isValid are skipped, so carouselItems can be shorter than the banner list
        // and even empty.
        for (BannerCarouselItem carouselItem : splashscreen.getBannerVideos()) {
            if(!carouselItem.isValid()) { continue; }
            if (carouselItem.isVideo()) {
                carouselItem.setResolvedVideoUrl(SSUtils.getVideoUrl(activity, carouselItem.getVideoLink()));
            } else {
                // Image URLs are sized to the screen width in pixels read above.
                carouselItem.setResolvedImageUrl(SSImageUtils.getImageUrl(activity, String.valueOf(carouselItem.getIdPicture()), screenWidth, 0, true, "90"));
            }
            carouselItems.add(carouselItem);
        }

        videoPagerAdapter = new VideoPagerAdapter(this, carouselItems);
        binding.videoPager.setAdapter(videoPagerAdapter);

        // Keeps one page on each side of the current one created.
        binding.videoPager.setOffscreenPageLimit(1);
        binding.videoPager.setClipToPadding(true);
        binding.videoPager.setClipChildren(true);

        // The pager's first child is its inner RecyclerView; its content is clipped to the
        // outline.
        View child = binding.videoPager.getChildAt(0);
        child.setClipToOutline(true);

        setupPageIndicator(carouselItems.size());

        // Initialise la visibilité du bouton son pour la première page
        updateSoundButtonVisibility(0);

        binding.videoPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Pause le fragment précédent si c'était une vidéo
                Fragment prev = getChildFragmentManager().findFragmentByTag("f" + videoPagerAdapter.getItemId(currentPage));
                if (prev instanceof VideoItemFragment) {
                    ((VideoItemFragment) prev).pause();
                }

                currentPage = position;

                // Met à jour la visibilité du bouton son
                updateSoundButtonVisibility(position);

                // Active le nouveau fragment si c'est une vidéo
                Fragment current = getChildFragmentManager().findFragmentByTag("f" + videoPagerAdapter.getItemId(position));
                if (current instanceof VideoItemFragment) {
                    VideoItemFragment vf = (VideoItemFragment) current;
                    vf.setMuted(isMuted);
                    vf.seekToStart();
                    vf.play();
                    // Listeners are attached on each selection: a tap or the end of the video
                    // advances, and the previous gesture goes back.
                    vf.setOnVideoClickListener(() -> goToNextPage());
                    vf.setOnVideoPrevListener(() -> goToPrevPage());
                    vf.setOnVideoEndedListener(() -> goToNextPage());
                } else if (current instanceof ImageItemFragment) {
                    ((ImageItemFragment) current).setOnImageClickListener(() -> goToNextPage());
                }

                // Met à jour le texte du bouton
                binding.actionButton.setText(currentPage < carouselItems.size() - 1
                        ? getString(R.string.suivant)
                        : splashscreen.getLinkText());

                // Met à jour l'indicateur
                updatePageIndicator(position);
            }
        });

        // Posted so the first page fragment has been added by the pager before it is looked up; it
        // gets the same play and listener setup as a selected page.
        binding.videoPager.post(() -> {
            Fragment first = getChildFragmentManager().findFragmentByTag("f" + videoPagerAdapter.getItemId(0));
            if (first instanceof VideoItemFragment) {
                VideoItemFragment vf = (VideoItemFragment) first;
                vf.seekToStart();
                vf.play();
                vf.setOnVideoClickListener(this::goToNextPage);
                vf.setOnVideoPrevListener(this::goToPrevPage);
                vf.setOnVideoEndedListener(this::goToNextPage);
            } else if (first instanceof ImageItemFragment) {
                ((ImageItemFragment) first).setOnImageClickListener(this::goToNextPage);
            }
        });
    }

    /**
     * Affiche ou masque le bouton son selon si l'item courant est une vidéo ou non
     * @param position Position de l'item dans le carousel
     */
    private void updateSoundButtonVisibility(int position) {
        // Out-of-range positions, including any position of an empty carousel, leave the sound
        // button unchanged.
        if (position >= 0 && position < carouselItems.size()) {
            boolean isVideo = carouselItems.get(position).isVideo();
            binding.soundButton.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        }
    }

    private void setupPageIndicator(int pageCount) {
        binding.pageIndicator.removeAllViews();

        // With zero or one page no indicator is shown and no dots are created.
        if (pageCount <= 1) {
            binding.pageIndicator.setVisibility(View.GONE);
            return;
        }

        // Dots are 3 high with a 4 margin on each side; the active dot is 40 wide and the others
        // 24, all converted with getValueInDP.
        int heightInPx = SSUtils.getValueInDP(activity, 3);
        int widthActiveDotsInPx = SSUtils.getValueInDP(activity, 40);
        int widthInactiveDotsInPx = SSUtils.getValueInDP(activity, 24);
        int marginInPx = SSUtils.getValueInDP(activity, 4);

        // Dot 0 starts active, matching the pager's initial page.
        for (int i = 0; i < pageCount; i++) {
            View dot = new View(requireContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    i == 0 ? widthActiveDotsInPx : widthInactiveDotsInPx, heightInPx
            );
            params.setMargins(marginInPx, 0, marginInPx, 0);
            dot.setLayoutParams(params);

            dot.setBackgroundResource(i == 0
                    ? R.drawable.dot_indicator_active
                    : R.drawable.dot_indicator_inactive);

            binding.pageIndicator.addView(dot);
        }
    }

    private void updatePageIndicator(int position) {
        int heightInPx = SSUtils.getValueInDP(activity, 3);
        int widthActiveDotsInPx = SSUtils.getValueInDP(activity, 40);
        int widthInactiveDotsInPx = SSUtils.getValueInDP(activity, 24);

        // Resizes existing dots only; a position past the last dot leaves all of them inactive.
        for (int i = 0; i < binding.pageIndicator.getChildCount(); i++) {
            View dot = binding.pageIndicator.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dot.getLayoutParams();
            params.width = i == position ? widthActiveDotsInPx : widthInactiveDotsInPx;
            params.height = heightInPx;
            dot.setLayoutParams(params);

            dot.setBackgroundResource(i == position
                    ? R.drawable.dot_indicator_active
                    : R.drawable.dot_indicator_inactive);
        }
    }

    private void goToNextPage() {
        int nextPage = currentPage + 1;
        // On the last page nothing happens, so a video ending there stays on screen.
        if (nextPage < videoPagerAdapter.getItemCount()) {
            binding.videoPager.setCurrentItem(nextPage, true);
        }
    }

    private void goToPrevPage() {
        int prevPage = currentPage - 1;
        // On the first page going back does nothing.
        if (prevPage >= 0) {
            binding.videoPager.setCurrentItem(prevPage, true);
        }
    }

}
