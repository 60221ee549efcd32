/*
 * Shows a four-page come-in tutorial in a white dialog made of a ViewPager whose adapter receives
 * the cagnottage amount, a title, a description with coloured highlights, back, close and next
 * buttons, and a dot indicator. Every page change, and also the first display, goes through
 * updateContent. It sets the texts for the position, shows or hides the back button and rebuilds
 * the dots from the pager's current item. Back and next move one page with animation; back does
 * nothing on the first page, and next on the last page dismisses the dialog, as close does. The
 * count of four pages is repeated in updateContent, reloadPageControl and nextAction.
 */
package com.ixdavan.common.dialogs.carte.panier;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ixdavan.common.R;
import com.ixdavan.common.adapter.carte.SSComeInPagerAdapter;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.carte.SSPageControlItemView;

public class SSComeInDialog extends Dialog {

    // +----------------------------------------------------------------------------------------------------------------------------------------------
    // + VARIABLES
    // +----------------------------------------------------------------------------------------------------------------------------------------------
    private final Context context;

    /**
     * The amount is formatted into the first page's description and handed to the pager adapter;
     * vae picks which of the two first-page templates is used.
     */
    private final double cagnottage;
    private final boolean vae;

    /**
     * Kept as fields so updateContent can change the back button's visibility and the texts on
     * each page change.
     */
    private final ImageButton comeInBackButton;

    private final TextView comeInTitleTextView;
    private final TextView comeInDescriptionTextView;

    private final ViewPager comeInViewPager;
    private final LinearLayout comeInPageControlLayout;

    private final Button comeInNextButton;

    // +----------------------------------------------------------------------------------------------------------------------------------------------
    // + METHODE(S)
    // +----------------------------------------------------------------------------------------------------------------------------------------------
    public SSComeInDialog(Context context, double cagnottage, boolean vae) {
        super(context);

        setContentView(R.layout.dialog_comein);

        // _____
        this.context = context;

        this.cagnottage = cagnottage;
        this.vae = vae;

        // _____
        LinearLayout comeInLayout = findViewById(R.id.comeInLayout);
        comeInBackButton = findViewById(R.id.comeInBackButton);
        ImageButton comeInCloseButton = findViewById(R.id.comeInCloseButton);
        comeInTitleTextView = findViewById(R.id.comeInTitleTextView);
        comeInDescriptionTextView = findViewById(R.id.comeInDescriptionTextView);
        comeInViewPager = findViewById(R.id.comeInViewPager);
        comeInPageControlLayout = findViewById(R.id.comeInPageControlLayout);
        comeInNextButton = findViewById(R.id.comeInNextButton);

        // _____
        if (this.getWindow() != null) {
            this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // _____
        SSUtils.setCustomBackground(comeInLayout, Color.WHITE, SSUtils.getValueInDP(context, 16));

        // -- Listener --
        comeInBackButton.setOnClickListener(view -> backAction());

        comeInCloseButton.setOnClickListener(view -> hideAction());

        // -------------------------------------
        comeInViewPager.setAdapter(new SSComeInPagerAdapter(context, this.cagnottage));

        // Draws the dots once for item 0 before the listener is attached.
        reloadPageControl();

        comeInViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every page change, whether swiped or driven by the buttons, ends up here, which
                // keeps the texts and dots in step.
                updateContent(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The listener fires only on later changes, so the first page's texts and back-button
        // state are set here directly.
        updateContent(0);

        SSUtils.setCustomBackground(comeInNextButton, ContextCompat.getColor(context, R.color.ss_color_medium), SSUtils.getValueInDP(context, 2));

        comeInNextButton.setOnClickListener(view -> nextAction());
    }

    // -------------------------------------
    private void updateContent(int position) {
        // Positions outside 0 to 3 change no text but still rebuild the dots.
        switch (position) {
            case 0:
                // There is no step before the first page, so the back button is hidden here; every
                // other case shows it again.
                comeInBackButton.setVisibility(View.GONE);

                // __________
                String comeIn = context.getString(R.string.come_in);

                // __________
                comeInTitleTextView.setText(context.getString(R.string.tutoriel_comein_titre_0));

                // __________
                String recup = SSFormatters.prix(cagnottage);

                // Each {{0}} placeholder in the chosen template is replaced by the formatted
                // amount; for example, if prix returns the string P, the description contains P
                // wherever {{0}} stood.
                String description = context.getString(vae ? R.string.tutoriel_comein_0 : R.string.tutoriel_comein_0_vad).replace("{{0}}", recup);

                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(description);

                // Colours only the first occurrence of the come_in string; if the description does
                // not contain it, indexOf returns -1 and no span is added.
                int comeInStartIndex = description.indexOf(comeIn);
                if (comeInStartIndex>=0) {
                    // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the span out
                    // of the colour.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.ss_color_yellow)), comeInStartIndex, comeInStartIndex + comeIn.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // The amount is searched for in the final description, so its first occurrence is
                // coloured whichever template was used.
                int recupStartIndex = description.indexOf(recup);
                if (recupStartIndex >= 0) {
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.ss_color_yellow)), recupStartIndex, recupStartIndex + recup.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // The SPANNABLE buffer type keeps the colour spans on the displayed text.
                comeInDescriptionTextView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);

                // __________
                comeInNextButton.setText(context.getString(R.string.en_savoir_plus));

                break;

            case 1:
                comeInBackButton.setVisibility(View.VISIBLE);

                // __________
                comeInTitleTextView.setText(context.getString(R.string.tutoriel_comein_titre_1));

                // __________
                int recupValue;
                try {
                    // Any exception from reading the setup value or parsing it as an integer, for
                    // example a non-numeric value, falls back to 0, so the page still shows a
                    // number.
                    recupValue = Integer.parseInt(SSSetupDAO.configuration(context, "_COMEIN_RECUP_VALUE_"));
                } catch (Exception e) {
                    recupValue = 0;
                }

                // The same value fills {{0}} in both the description and the bold phrase, so with
                // a value of 5 both strings contain 5 and the phrase can match its place in the
                // description.
                String description1 = context.getString(R.string.tutoriel_comein_1).replace("{{0}}", String.valueOf(recupValue));

                String mountComeIn = context.getString(R.string.tutoriel_comein_1_bold).replace("{{0}}", String.valueOf(recupValue));

                SpannableStringBuilder spannableStringBuilder1 = new SpannableStringBuilder(description1);

                // If the phrase is not part of the description, no colour is applied.
                int startIndex = description1.indexOf(mountComeIn);
                if (startIndex >= 0) {
                    spannableStringBuilder1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.ss_color_yellow)), startIndex, startIndex + mountComeIn.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                comeInDescriptionTextView.setText(spannableStringBuilder1, TextView.BufferType.SPANNABLE);

                // __________
                comeInNextButton.setText(context.getString(R.string.return_key_next));

                break;

            case 2:
                comeInBackButton.setVisibility(View.VISIBLE);

                // __________
                comeInTitleTextView.setText(context.getString(R.string.tutoriel_comein_titre_2));

                // __________
                comeInDescriptionTextView.setText(context.getString(R.string.tutoriel_comein_2));

                // __________
                comeInNextButton.setText(context.getString(R.string.return_key_next));

                break;

            // This is the last page: next closes the dialog from here, so its button gets a
            // different label from the earlier pages.
            case 3:
                comeInBackButton.setVisibility(View.VISIBLE);

                // __________
                comeInTitleTextView.setText(context.getString(R.string.tutoriel_comein_titre_3));

                // __________
                comeInDescriptionTextView.setText(context.getString(R.string.tutoriel_comein_3));

                // __________
                comeInNextButton.setText(context.getString(R.string.j_ai_compris));
                break;
        }

        // The dots are rebuilt after the switch so the selected one matches the pager.
        reloadPageControl();
    }

    // -------------------------------------
    private void reloadPageControl() {
        comeInPageControlLayout.removeAllViews();

        // Draws four dots, one per page. Each dot after the first has a 2 dp left margin, and only
        // the dot at the current item is selected.
        for (int i = 0; i < 4; i++) {
            SSPageControlItemView pageControlItemView = new SSPageControlItemView(context, Color.BLACK, false);
            LinearLayout.LayoutParams pageControlItemViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            pageControlItemViewParams.setMargins(i > 0 ? SSUtils.getValueInDP(context, 2) : 0, 0, 0, 0);
            pageControlItemView.setLayoutParams(pageControlItemViewParams);

            pageControlItemView.setTag(i);
            pageControlItemView.setSelected(comeInViewPager.getCurrentItem() == i);

            comeInPageControlLayout.addView(pageControlItemView);
        }
    }

    // -------------------------------------
    private void backAction() {
        // Ignored on the first page; otherwise the animated move triggers onPageSelected, which
        // updates the content.
        if (comeInViewPager.getCurrentItem() > 0) {
            comeInViewPager.setCurrentItem(comeInViewPager.getCurrentItem() - 1, true);
        }
    }

    private void hideAction() {
        dismiss();
    }

    private void nextAction() {
        // On items 0 to 2 this moves forward one page, for example from item 2 to item 3, whose
        // label then changes. On item 3 it dismisses the dialog instead.
        if (comeInViewPager.getCurrentItem() < 3) {
            comeInViewPager.setCurrentItem(comeInViewPager.getCurrentItem() + 1, true);
        } else {
            hideAction();
        }
    }
}
