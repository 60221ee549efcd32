/*
 * Builds a filter panel of toggle buttons for two lists, tags and allergens, which the caller sets
 * before calling generate(). generate() creates one Button per entry and first adds each one to
 * the hidden fakeContainer so it gets measured. Once every posted callback has run, or after a
 * one-second fallback, loadButtons() moves the buttons into rows of at most three that fit the
 * panel width. A click changes the selected flag on the list entry itself, then reports both lists
 * through OnActionClicked.onValid and sends a tracking event that names the unselected entries. A
 * one-shot layout listener reports the panel's width through OnLayoutMeasured.
 */
package com.ixdavan.common.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.custom.CustomTypefaceSpan;
import com.ixdavan.common.models.carte.SSAllergene;
import com.ixdavan.common.models.carte.SSTag;
import com.ixdavan.common.sqlite.SSCmsDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSFonts;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;

import java.util.ArrayList;
import java.util.List;

public class SSFiltreView extends ConstraintLayout {

    /**
     * Host callbacks: onValid receives the current tag and allergen lists after every button
     * click, and onCloseClicked fires from the close view.
     */
    public interface OnActionClicked {

        void onValid(List<SSTag> tags, List<SSAllergene> allergene);

        void onCloseClicked();

        void onTagClicked(SSTag tag);

    }

    public interface OnLayoutMeasured {
        void onMeasured(int width);
    }

    /**
     * The Context passed to any constructor is cast to BaseActivity, so it must be one or
     * construction throws ClassCastException. It is used for inflation, resources, tracking and
     * hidePopupView().
     */
    private final BaseActivity activity;

    /**
     * Rebuilt by each generate() call in list order, and that order is the order loadButtons()
     * fills rows.
     */
    private ArrayList<Button> buttonsTags;
    private ArrayList<Button> buttonsAllergenes;

    /**
     * Count how many posted callbacks have run for the allergen and tag buttons. When a count
     * reaches its list's button count, every button of that group has been through a layout pass,
     * so getWidth() returns real values.
     */
    private long nbloaded;
    private long nbloadedTag;

    private OnActionClicked onActionClicked;
    private OnLayoutMeasured onLayoutMeasured;

    /**
     * Shared by both groups: whichever group's posted count completes first sets it. The
     * one-second fallbacks only lay out rows while it is still false.
     */
    private boolean launched;

    private ConstraintLayout mainLayoutFiltreView;
    private LinearLayout containerSaveurFilter, containerAllergenesFilter;
    /**
     * Staging parent where new buttons are measured before loadButtons() moves them into rows. It
     * is emptied at the start of every generate().
     */
    private LinearLayout fakeContainer;
    private TextView titleAllergenesFilter;

    private List<SSAllergene> allergeneList;

    public List<SSTag> getTagsList() {
        return tagsList;
    }

    /**
     * Row width limit used by loadButtons(). generate() sets it from 290 through
     * SSUtils.getValueInPx.
     */
    private int filtreViewWidth;

    private List<SSTag> tagsList;

    public SSFiltreView(Context context) {
        super(context);

        this.activity = (BaseActivity) context;

        construct();

    }

    public SSFiltreView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.activity = (BaseActivity) context;

        construct();

    }

    public void setOnLayoutMeasured(OnLayoutMeasured onLayoutMeasured) {
        this.onLayoutMeasured = onLayoutMeasured;
    }

    public void setTagsList(List<SSTag> tagsList) {
        this.tagsList = tagsList;
    }

    public List<SSAllergene> getAllergeneList() {
        return allergeneList;
    }

    public void setOnActionClicked(OnActionClicked onActionClicked) {
        this.onActionClicked = onActionClicked;
    }

    public void setAllergeneList(List<SSAllergene> allergeneList) {
        this.allergeneList = allergeneList;
    }


    /**
     * Inflates view_filter into this view and wires the close and validate controls. If the
     * inflater service returns null, nothing is inflated and every view field stays null.
     */
    public void construct() {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater != null) {

            inflater.inflate(R.layout.view_filter, this, true);

            ScrollView mainScrollView = findViewById(R.id.mainFiltresScrollView);
            containerSaveurFilter = findViewById(R.id.containerSaveurFilter);
            mainLayoutFiltreView = findViewById(R.id.mainLayoutFiltreView);
            titleAllergenesFilter = findViewById(R.id.titleAllergenesFilter);
            containerAllergenesFilter = findViewById(R.id.containerAllergenesFilter);
            fakeContainer = findViewById(R.id.fakeContainer);

            TextView validerTextView = findViewById(R.id.validerTextView);

            View closeView = findViewById(R.id.closeView);

            closeView.setOnClickListener(v -> {

                if (onActionClicked != null) {
                    onActionClicked.onCloseClicked();
                }

            });

            // The allergen section starts hidden; the title is INVISIBLE, so it still takes its
            // space, while the container is GONE. onResume() restores this same state.
            titleAllergenesFilter.setVisibility(INVISIBLE);
            containerAllergenesFilter.setVisibility(GONE);



            // Validation only asks the activity to hide its popup. Selections have already been
            // reported through onValid on each button click, so no callback is sent here.
            validerTextView.setOnClickListener(v -> {

                activity.hidePopupView();

            });

        }

    }

    public void onResume() {

        titleAllergenesFilter.setVisibility(INVISIBLE);
        containerAllergenesFilter.setVisibility(GONE);

    }

    /**
     * Call after setTagsList/setAllergeneList. A null list skips its whole section, while an empty
     * list clears that section's rows and adds no buttons. Calling it again rebuilds both groups
     * from the current selected flags.
     */
    public void generate() {

        launched = false;
        nbloaded = 0;
        nbloadedTag = 0;

        buttonsAllergenes = new ArrayList<>();

        fakeContainer.removeAllViews();

        // Padding applied on all four sides of every button, converted with SSUtils.getValueInPx.
        final int padding = (int) SSUtils.getValueInPx(activity, 2);

        filtreViewWidth = (int) SSUtils.getValueInPx(activity, 290);

        if (allergeneList != null) {

            containerAllergenesFilter.removeAllViews();

            for (SSAllergene tag : allergeneList) {

                Button button = new Button(activity);

                // An allergen button simply toggles its own entry: selected becomes unselected and
                // back, with no group rules, unlike the tag buttons below.
                button.setOnClickListener(view -> {

                    Button button1 = (Button) view;
                    if (button1 != null) {
                        SSAllergene tag1 = (SSAllergene) button1.getTag();
                        if (tag1 != null) {

                            tag1.setSelected(!tag1.isSelected());

                            button1.setSelected(tag1.isSelected());

                            // Writes the toggled object back at the first index whose id matches.
                            // Later duplicates with the same id are left unchanged.
                            for (int i = 0; i <= allergeneList.size() - 1; i++) {
                                if (tag1.getIdAllergene() == allergeneList.get(i).getIdAllergene()) {
                                    allergeneList.set(i, tag1);
                                    break;
                                }
                            }

                        }
                    }

                    // The tracking label joins the names of all unselected tags, then all
                    // unselected allergens, with ", ". Example: tag B and allergen X unselected
                    // gives "B, X"; if everything is selected, the label is an empty string.
                    if (onActionClicked != null) {
                        onActionClicked.onValid(tagsList, allergeneList);

                        StringBuilder tg = new StringBuilder();
                        if (tagsList != null && tagsList.size() > 0) {
                            for (SSTag tag1 : tagsList) {
                                if (!tag1.isSelected()) {
                                    if (tg.length() > 0) {
                                        tg.append(", ");
                                    }
                                    tg.append(tag1.getNom());
                                }
                            }
                        }

                        if (allergeneList != null && allergeneList.size() > 0) {
                            for (SSAllergene tag1 : allergeneList) {
                                if (!tag1.isSelected()) {
                                    if (tg.length() > 0) {
                                        tg.append(", ");
                                    }
                                    tg.append(tag1.getNom());
                                }
                            }
                        }

                        SSTracking.trackEvent(activity, "commander", "filter", tg.toString(), "carte/filtre");

                    }

                });

                button.setText(tag.getNom().toUpperCase());
                button.setSingleLine();

                button.setTag(tag);

                button.setBackground(ContextCompat.getDrawable(activity, R.drawable.button_filtre));

                button.setSelected(tag.isSelected());

                button.setPadding(padding, padding, padding, padding);

                button.setTypeface(SSFonts.getHelveticaneueBold(activity));
                button.setTextColor(ContextCompat.getColor(activity, R.color.button_filtre_text));

                buttonsAllergenes.add(button);

                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                button.post(() -> {

                    // Counters are reset at the start of generate(), so the rows are laid out
                    // once every button has been posted; the 1-second fallback covers the rest.
                    if (++nbloaded == buttonsAllergenes.size()) {
                        loadButtons(buttonsAllergenes, containerAllergenesFilter);
                        launched = true;
                    }

                });

                // Attaching the button to fakeContainer gets it measured and gives it
                // LinearLayout.LayoutParams, which loadButtons() casts and edits.
                fakeContainer.addView(button);

                // Each button schedules its own one-second fallback. Any fallback that runs while
                // launched is still false lays out the rows with whatever widths are known by
                // then.
                new Handler().postDelayed(() -> {

                    if (!launched) {
                        loadButtons(buttonsAllergenes, containerAllergenesFilter);
                    }

                }, 1000);

            }

        }

        // Looks up the "checkmark" entry from the CMS font icons and parses it as hexadecimal.
        // Integer.parseInt throws NumberFormatException if the stored value is not valid hex. A
        // positive code becomes a one-character string drawn with the icon font; zero or less
        // gives an empty prefix.
        List<String> tags = new ArrayList<>();
        tags.add("checkmark");

        String tag = SSJSONUtils.getStringValue(SSCmsDAO.fonticons(activity, tags), "checkmark");

        int code = Integer.parseInt(tag, 16);
        tag = code > 0 ? "" + (char) code : "";

        buttonsTags = new ArrayList<>();

        if (tagsList != null) {

            containerSaveurFilter.removeAllViews();

            // True only when every tag is selected (or the list is empty). That all-selected state
            // is shown with every button in the unselected style, as if no filter were applied.
            boolean all = true;
            for (SSTag tg : tagsList) {
                if (!tg.isSelected()) {
                    all = false;
                    break;
                }
            }

            for (SSTag tg : tagsList) {

                Button button = new Button(activity);

                // Tag rules: if every tag is selected, a click leaves only the clicked tag
                // selected; otherwise it toggles the clicked tag. If that leaves none selected,
                // all are selected again. Example with A, B, C all selected: clicking B keeps only
                // B, clicking B again empties the selection, which then resets to all three.
                button.setOnClickListener(view -> {

                    Button button1 = (Button) view;
                    if (button1 != null) {
                        SSTag tag1 = (SSTag) button1.getTag();
                        if (tag1 != null) {

                            boolean allSelected = true;
                            for (SSTag other : tagsList) {
                                if (!other.isSelected()) {
                                    allSelected = false;
                                    break;
                                }
                            }

                            if (allSelected) {

                                for (SSTag other : tagsList) {
                                    other.setSelected(false);
                                }

                                tag1.setSelected(true);
                                button1.setSelected(true);

                            } else {

                                for (SSTag other : tagsList) {
                                    if (!other.isSelected()) {

                                        tag1.setSelected(!tag1.isSelected());

                                        button1.setSelected(tag1.isSelected());

                                        break;

                                    }
                                }

                            }

                            // The button's colours follow the clicked tag's own flag, set before
                            // the reset to all-selected. Clearing the last selection therefore
                            // leaves the button grey, which matches how generate() draws the
                            // all-selected state.
                            if (!tag1.isSelected()) {

                                SSUtils.setCustomBackground(button1, ContextCompat.getColor(activity, R.color.ss_color_highly_gray), SSUtils.getValueInDP(activity, 15));
                                button1.setTextColor(ContextCompat.getColor(activity, R.color.button_filtre_text));

                            } else {

                                SSUtils.setCustomBackground(button1, ContextCompat.getColor(activity, R.color.ss_color_medium), SSUtils.getValueInDP(activity, 15));
                                button1.setTextColor(Color.WHITE);

                            }

                            // no tag left selected: select them all again
                            boolean noneSelected = true;
                            for (SSTag other : tagsList) {
                                if (other.isSelected()) {
                                    noneSelected = false;
                                    break;
                                }
                            }

                            if (noneSelected) {
                                for (SSTag other : tagsList) {
                                    other.setSelected(true);
                                }
                            }

                            // Writes the clicked tag back at the first index with the same id, as
                            // the allergen handler does.
                            for (int i = 0; i <= tagsList.size() - 1; i++) {
                                if (tag1.getIdTag() == tagsList.get(i).getIdTag()) {
                                    tagsList.set(i, tag1);
                                    break;
                                }
                            }

                        }
                    }

                    // Reports and tracks with the same label format as the allergen buttons, built
                    // after the selection rules above have run.
                    if (onActionClicked != null) {
                        onActionClicked.onValid(tagsList, allergeneList);

                        StringBuilder tgs = new StringBuilder();
                        if (tagsList != null && tagsList.size() > 0) {
                            for (SSTag tag1 : tagsList) {
                                if (!tag1.isSelected()) {
                                    if (tgs.length() > 0) {
                                        tgs.append(", ");
                                    }
                                    tgs.append(tag1.getNom());
                                }
                            }
                        }

                        if (allergeneList != null && allergeneList.size() > 0) {
                            for (SSAllergene tag1 : allergeneList) {
                                if (!tag1.isSelected()) {
                                    if (tgs.length() > 0) {
                                        tgs.append(", ");
                                    }
                                    tgs.append(tag1.getNom());
                                }
                            }
                        }

                        SSTracking.trackEvent(activity, "commander", "filter", tgs.toString(), "carte/filtre");

                    }

                });

                // Removes the button's default state-driven animation, such as the elevation
                // change on press.
                button.setStateListAnimator(null);

                // The text is the icon prefix, a space, then the upper-cased name. The span covers
                // only the first character so the icon font applies to it. With an empty prefix,
                // that first character is the space.
                SpannableStringBuilder spannable = new SpannableStringBuilder(tag + " " + tg.getNom().toUpperCase());
                spannable.setSpan(new CustomTypefaceSpan("", SSFonts.getIcomoon(activity)), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                button.setText(spannable);
                button.setSingleLine();

                button.setTag(tg);

                button.setPadding(padding, padding, padding, padding);

                // Only a tag that is selected while at least one other is not gets the highlighted
                // style. Example: A selected and B not gives A highlighted, while A and B both
                // selected leaves both grey.
                if (!all && tg.isSelected()) {
                    button.setSelected(true);
                    SSUtils.setCustomBackground(button, ContextCompat.getColor(activity, R.color.ss_color_medium), SSUtils.getValueInDP(activity, 15));
                    button.setTextColor(Color.WHITE);
                } else {

                    button.setSelected(false);
                    SSUtils.setCustomBackground(button, ContextCompat.getColor(activity, R.color.ss_color_highly_gray), SSUtils.getValueInDP(activity, 15));
                    button.setTextColor(ContextCompat.getColor(activity, R.color.button_filtre_text));

                }

                button.setTypeface(SSFonts.getHelveticaneueBold(activity));

                buttonsTags.add(button);

                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                // Same completion count as the allergen buttons, using the tag counter and the tag
                // container.
                button.post(() -> {

                    if (++nbloadedTag == buttonsTags.size()) {
                        loadButtons(buttonsTags, containerSaveurFilter);
                        launched = true;
                    }

                });

                fakeContainer.addView(button);

                new Handler().postDelayed(() -> {

                    if (!launched) {
                        loadButtons(buttonsTags, containerSaveurFilter);
                    }

                }, 1000);

            }

        }

        // The listener removes itself on its first call, so each generate() reports the panel's
        // width at most once, after the next layout pass.
        ViewTreeObserver viewTreeObserver = mainLayoutFiltreView.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mainLayoutFiltreView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    if (onLayoutMeasured != null) {
                        onLayoutMeasured.onMeasured(mainLayoutFiltreView.getWidth());
                    }
                }
            });
        }

    }

    /**
     * Packs buttons into horizontal rows added to linearLayout. A row takes at most three buttons
     * and closes when the running width, each button's measured width plus marginR before every
     * button except the first, reaches filtreViewWidth. Within a row, each button's weight is its
     * share of the row's total text length. Buttons must already be laid out, because a button
     * that has never had a layout pass reports a width of 0.
     */
    public void loadButtons(List<Button> buttons, LinearLayout linearLayout) {

        final int marginR = (int) SSUtils.getValueInPx(activity, 8);
        final int marginB = (int) SSUtils.getValueInPx(activity, 8);
        int width = 0, nchars = 0, nbbuttons = 0;
        List<Button> line = new ArrayList<>();

        int id = 0;

        LinearLayout test = new LinearLayout(activity);
        test.setOrientation(LinearLayout.HORIZONTAL);

        // One params object is shared by every row: full width, a height of 30 from getValueInDP,
        // and a top margin of marginB.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SSUtils.getValueInDP(activity, 30));

        layoutParams.topMargin = marginB;
        test.setLayoutParams(layoutParams);

        boolean needAdd = false;

        for (Button button : buttons) {

            // A button can belong to only one parent, so it is detached from fakeContainer, or
            // from a row of an earlier call, before it is placed again.
            if (button.getParent() != null) {
                ((ViewGroup) button.getParent()).removeView(button);
            }

            // Ids restart at 0 on every call and follow list order, so they are unique only within
            // this call's buttons.
            button.setId(id);

            int w2 = button.getWidth();

            if (nbbuttons == 0) {
                width += w2;
            } else {
                width += w2 + marginR;
            }

            // Example with a limit of 290 px and marginR 8: widths 100, 120 and 90 give running
            // totals of 100, then 228, then 326. The first two buttons share a row, and the third
            // starts a new one with width 90.
            if (nbbuttons < 3 && width < filtreViewWidth) {

                line.add(button);
                nbbuttons++;
                nchars += button.getText().toString().length();
                needAdd = true;

            } else {

                // Flushes the pending row. The first button gets no left margin and each later one
                // gets marginR.
                int counter = 0;
                for (Button button1 : line) {

                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) button1.getLayoutParams();

                    int length = button1.getText().toString().length();

                    if (counter != 0) {
                        param.leftMargin = marginR;
                    }

                    // Example: texts of length 5 and 7 give nchars 12 and weights 5/12 and 7/12,
                    // so the longer label gets the wider slot.
                    float weight = ((float) length) / nchars;
                    param.weight = weight;

                    button1.setLayoutParams(param);

                    if (button1.getParent() != null) {
                        ((ViewGroup) button1.getParent()).removeView(button1);
                    }

                    test.addView(button1);

                    counter++;

                }

                line = new ArrayList<>();

                linearLayout.addView(test);

                test = new LinearLayout(activity);
                test.setOrientation(LinearLayout.HORIZONTAL);
                test.setLayoutParams(layoutParams);

                needAdd = true;

                // start new line
                nbbuttons = 1;
                nchars = button.getText().toString().length();
                width = w2;

                line.add(button);

            }

            id++;

        }

        // needAdd is set as soon as any button has been processed, so the last pending row is
        // flushed here. An empty button list adds no row at all.
        if (needAdd) {

            int counter = 0;
            for (Button button1 : line) {

                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) button1.getLayoutParams();

                int length = button1.getText().toString().length();

                if (counter != 0) {
                    param.leftMargin = marginR;
                }

                float weight = ((float) length) / nchars;
                param.weight = weight;

                button1.setLayoutParams(param);

                if (button1.getParent() != null) {
                    ((ViewGroup) button1.getParent()).removeView(button1);
                }

                test.addView(button1);

                counter++;

            }

            linearLayout.addView(test);

        }

    }

}
