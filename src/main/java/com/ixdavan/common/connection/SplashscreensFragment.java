/*
 * Shows one splashscreen as a modal: the picture, an action button and optional mentions, plus
 * screen and promotion tracking on resume. setSplashscreen stores the data, onCreateView inflates
 * the binding, and construct calls loadDatas only once a view exists. loadDatas fills the widgets
 * and keeps the link in actionLink for the click handlers. It starts an image load that shows the
 * loader until it succeeds or fails, and styles the button by theme. Each of the three click
 * handlers ends by selecting the products tab and showing ProductsFragment.
 */
package com.ixdavan.common.connection;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixdavan.common.R;
import com.ixdavan.common.databinding.FragmentSplashscreensBinding;
import com.ixdavan.common.fragments.SSFragmentModaleFragment;
import com.ixdavan.common.models.cms.SSSplashscreen;
import com.ixdavan.common.products.ProductsFragment;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSImageUtils;

/**
 * Modal shown after connection with one CMS splashscreen; setSplashscreen must be called before
 * the view is built, or nothing is loaded.
 */
public class SplashscreensFragment extends SSFragmentModaleFragment {
    /**
     * Not saved in any bundle, so a fragment rebuilt by the framework has it null, and loadDatas
     * then returns before showing anything.
     */
    private SSSplashscreen splashscreen;
    /**
     * Assigned from the splashscreen link in loadDatas and read later by the image and button
     * click handlers.
     */
    private String actionLink = "";
    private FragmentSplashscreensBinding binding;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them, which is
     * why the data arrives through setSplashscreen instead.
     */
    public SplashscreensFragment(){}

    public void setSplashscreen(SSSplashscreen splashscreen) {
        this.splashscreen = splashscreen;
    }

    @Override
    protected int getModaleViewLayout() {
        return R.layout.fragment_splashscreens;
    }

    @Override
    protected String getModaleTitle() {
        return null;
    }

    @Override
    public boolean isChildren() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container; the binding is kept because loadDatas and
        // its listeners reach every widget through it.
        binding = FragmentSplashscreensBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        super.construct(savedInstanceState);
        // loadDatas dereferences the binding and sets listeners on views, so it runs only when a
        // view has actually been created.
        if (getView() == null) {
            return;
        }
        loadDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Like loadDatas, this skips the promotion tracking when splashscreen is null.
        SSTracking.trackScreen(activity, "connexion", "push/promo");
        if (splashscreen == null) {
            return;
        }
        // The picture value is turned into a string here and also in loadDatas, where it picks the
        // image for the URL.
        SSTracking.trackEvent(activity, "impression", "push", String.valueOf(splashscreen.getPicture()),"connexion/push/promo");
        SSTracking.trackViewPromotion(activity, splashscreen);
    }

    private void loadDatas() {
        if (splashscreen == null) {
            return;
        }

        binding.banniereConstraintLayout.setVisibility(View.VISIBLE);
        String buttonText = splashscreen.getLinkText();

        // Load image
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The display width in pixels sets the requested image width, so a 1080-pixel-wide screen
        // asks for a 1080-wide image; the other arguments go to SSImageUtils as written.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        String url = SSImageUtils.getImageUrl(activity, String.valueOf(splashscreen.getPicture()), width, 0, true, "90");
        actionLink = splashscreen.getLink();

        binding.actionButton.setText(buttonText);

        // Both Glide callbacks hide this loader again, so it comes down whether the image loads or
        // fails.
        activity.showLoader(true);
        Glide.with(activity)
                .load(url)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        activity.showLoader(false);
                        binding.banniereImageView.setImageDrawable(drawable);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        activity.showLoader(false);
                    }
                });

        // The close button goes to the products screen first, then opens any pending deeplink
        // token as an ACTION_VIEW intent; an empty token opens nothing.
        binding.closeButton.setOnClickListener(view -> {
            activity.getNavigationFooterView().selectProducts();
            activity.setFragment(new ProductsFragment(), true);
            // Ouvre le lien universel en attente s'il y en a un
            if(!activity.getDeeplinkToken().isEmpty()) {
                Intent myIntent = new Intent(Intent.ACTION_VIEW);
                myIntent.setData(Uri.parse(activity.getDeeplinkToken()));
                startActivity(myIntent);
            }
        });

        binding.banniereImageView.setOnClickListener(view -> {
            // Only links that start with "ixdavan:" are tracked and opened. A link such as
            // "ixdavan:product/12" is tracked, opened, and then products are shown. Any other
            // link, or an empty one, just goes to the products screen.
            if (actionLink.startsWith("ixdavan:")) {
                SSTracking.trackSelectPromotion(activity, splashscreen);
                Intent intent = new Intent(Intent.ACTION_VIEW,  Uri.parse(actionLink));
                startActivity(intent);
            }
            activity.getNavigationFooterView().selectProducts();
            activity.setFragment(new ProductsFragment(), true);
        });

        // Does the same as the image click: tracks and opens only "ixdavan:" links, then always
        // switches to ProductsFragment.
        binding.actionButton.setOnClickListener(view -> {
            if (actionLink.startsWith("ixdavan:")) {
                SSTracking.trackSelectPromotion(activity, splashscreen);
                Intent intent = new Intent(Intent.ACTION_VIEW,  Uri.parse(actionLink));
                startActivity(intent);
            }
            activity.getNavigationFooterView().selectProducts();
            activity.setFragment(new ProductsFragment(), true);
        });

        // Light themes give black mentions and dark ones white. mono uses bordered backgrounds
        // with matching text, champagne uses the default background and main the black one, both
        // with white text. Any theme not listed falls to the default case: default background,
        // white text, white mentions.
        switch(splashscreen.getButtonTheme()) {
            case "mono_light":
                binding.actionButton.setBackgroundResource(R.drawable.bg_btn_clear_bordered_black_27);
                binding.actionButton.setTextColor(Color.BLACK);
                binding.mentionsTextView.setTextColor(Color.BLACK);
                break;
            case "mono_dark":
                binding.actionButton.setBackgroundResource(R.drawable.bg_btn_clear_bordered_white_27);
                binding.actionButton.setTextColor(Color.WHITE);
                binding.mentionsTextView.setTextColor(Color.WHITE);
                break;
            case "champagne_light":
                binding.actionButton.setBackgroundResource(R.drawable.bg_btn_default_27);
                binding.actionButton.setTextColor(Color.WHITE);
                binding.mentionsTextView.setTextColor(Color.BLACK);
                break;
            case "champagne_dark":
                binding.actionButton.setBackgroundResource(R.drawable.bg_btn_default_27);
                binding.actionButton.setTextColor(Color.WHITE);
                binding.mentionsTextView.setTextColor(Color.WHITE);
                break;
            case "main_dark":
                binding.actionButton.setBackgroundResource(R.drawable.bg_btn_black_27);
                binding.actionButton.setTextColor(Color.WHITE);
                binding.mentionsTextView.setTextColor(Color.WHITE);
                break;
            case "main_light":
                binding.actionButton.setBackgroundResource(R.drawable.bg_btn_black_27);
                binding.actionButton.setTextColor(Color.WHITE);
                binding.mentionsTextView.setTextColor(Color.BLACK);
                break;
            default:
                binding.actionButton.setBackgroundResource(R.drawable.bg_btn_default_27);
                binding.actionButton.setTextColor(Color.WHITE);
                binding.mentionsTextView.setTextColor(Color.WHITE);
                break;
        }

        // Empty mentions hide the text view; the text is still set, so it is in place if the view
        // is shown again.
        binding.mentionsTextView.setVisibility(splashscreen.getMentions().isEmpty() ? View.GONE : View.VISIBLE);
        binding.mentionsTextView.setText(splashscreen.getMentions());
    }
}
