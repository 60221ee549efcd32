/*
 * Shows a four-page tutorial in a white dialog built from a ViewPager, a row of dot indicators, a
 * description text and a next button. Swiping or pressing next changes the page, and the page
 * listener then swaps the description and the button label and rebuilds the dots from the pager's
 * current item. Pressing next on the last page, or pressing the close button, dismisses the
 * dialog. The page count of four appears both in the dot loop and in the bound checked by
 * nextAction, so the two must change together.
 */
package com.ixdavan.common.dialogs.carte.custombox;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ixdavan.common.R;
import com.ixdavan.common.adapter.actualites.SSCustomBoxTutoPagerAdapter;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.carte.SSPageControlItemView;

public class SSTutoCustomBoxDialog extends Dialog {

    // +----------------------------------------------------------------------------------------------------------------------------------------------
    // + VARIABLES
    // +----------------------------------------------------------------------------------------------------------------------------------------------
    private final Context context;

    // ------------------------------------------------
    private TextView customBoxTutoDescriptionTextView;

    /**
     * Kept as fields because the page listener and the helper methods read them after the
     * constructor returns.
     */
    private final ViewPager customBoxTutoViewPager;
    private final LinearLayout customBoxTutoPageControlLayout;

    private Button customBoxTutoNextButton;

    // +----------------------------------------------------------------------------------------------------------------------------------------------
    // + METHODE(S)
    // +----------------------------------------------------------------------------------------------------------------------------------------------
    public SSTutoCustomBoxDialog(Context context) {
        super(context);

        // Must run before any findViewById call, since every view is looked up in this layout.
        setContentView(R.layout.dialog_custombox_tuto);

        // _____
        this.context = context;

        // _____
        LinearLayout customBoxLayout = findViewById(R.id.customBoxLayout);
        ImageButton customBoxTutoCloseButton = findViewById(R.id.customBoxTutoCloseButton);
        customBoxTutoDescriptionTextView = findViewById(R.id.customBoxTutoDescriptionTextView);
        customBoxTutoViewPager = findViewById(R.id.customBoxTutoViewPager);
        customBoxTutoPageControlLayout = findViewById(R.id.customBoxTutoPageControlLayout);
        customBoxTutoNextButton = findViewById(R.id.customBoxTutoNextButton);

        // _____
        if (this.getWindow() != null) {
            // A transparent window background lets the background that SSUtils draws on the root
            // layout stand alone instead of sitting on the default dialog frame.
            this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // _____
        SSUtils.setCustomBackground(customBoxLayout, Color.WHITE, SSUtils.getValueInDP(context, 16));

        // -- Listener --
        customBoxTutoCloseButton.setOnClickListener(view -> hideAction());

        // -------------------------------------
        customBoxTutoViewPager.setAdapter(new SSCustomBoxTutoPagerAdapter(context));

        // Builds the dots once before any page change, while the pager is still at item 0, so the
        // indicator is visible from the start.
        reloadPageControl();

        customBoxTutoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each case sets the description for that page, and only page 3 switches the
                // button label, since pressing next there closes the dialog. A position outside 0
                // to 3 leaves both texts unchanged.
                switch (position) {
                    case 0:
                        customBoxTutoDescriptionTextView.setText(context.getString(R.string.tutoriel_custom_box_0));
                        customBoxTutoNextButton.setText(context.getString(R.string.return_key_next));
                        break;
                    case 1:
                        customBoxTutoDescriptionTextView.setText(context.getString(R.string.tutoriel_custom_box_1));
                        customBoxTutoNextButton.setText(context.getString(R.string.return_key_next));
                        break;
                    case 2:
                        customBoxTutoDescriptionTextView.setText(context.getString(R.string.tutoriel_custom_box_2));
                        customBoxTutoNextButton.setText(context.getString(R.string.return_key_next));
                        break;
                    case 3:
                        customBoxTutoDescriptionTextView.setText(context.getString(R.string.tutoriel_custom_box_3));
                        customBoxTutoNextButton.setText(context.getString(R.string.composer_ma_box));
                        break;
                }

                // Rebuilding after the switch makes the selected dot follow the new current item.
                reloadPageControl();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        SSUtils.setCustomBackground(customBoxTutoNextButton, ContextCompat.getColor(context, R.color.ss_color_medium), SSUtils.getValueInDP(context, 2));

        // Next advances one page with animation, or closes the dialog on the last page; see
        // nextAction.
        customBoxTutoNextButton.setOnClickListener(view -> nextAction());
    }

    // -------------------------------------
    private void reloadPageControl() {
        // Clears the old dots first; without this, each page change would append four more.
        customBoxTutoPageControlLayout.removeAllViews();

        for (int i = 0; i < 4; i++) {
            SSPageControlItemView pageControlItemView = new SSPageControlItemView(context, Color.BLACK, false);
            LinearLayout.LayoutParams pageControlItemViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every dot after the first gets a 2 dp left margin, so four dots leave three gaps.
            pageControlItemViewParams.setMargins(i > 0 ? SSUtils.getValueInDP(context, 2) : 0, 0, 0, 0);
            pageControlItemView.setLayoutParams(pageControlItemViewParams);

            pageControlItemView.setTag(i);
            // Only the dot whose index equals the current item is selected; for example, item 2
            // selects the third dot.
            pageControlItemView.setSelected(customBoxTutoViewPager.getCurrentItem() == i);

            customBoxTutoPageControlLayout.addView(pageControlItemView);
        }
    }

    // -------------------------------------
    private void hideAction() {
        dismiss();
    }

    // -------------------------------------
    private void nextAction() {
        // Items 0 to 2 move forward one page, which fires onPageSelected and refreshes the texts
        // and dots; on item 3 the dialog closes instead.
        if (customBoxTutoViewPager.getCurrentItem() < 3) {
            customBoxTutoViewPager.setCurrentItem(customBoxTutoViewPager.getCurrentItem() + 1, true);
        } else {
            hideAction();
        }
    }
}
