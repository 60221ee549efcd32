/*
 * A shop services panel that shows primary services as pages of up to four in a view pager, and
 * secondary services as icon-and-name rows split over two columns. construct inflates
 * view_services, binds an SSServicesAdapter to the prestationsGroups list and listens for page
 * changes to redraw the dot indicator. reloadDatas reads the shop's services from SSShopDAO,
 * rebuilds the groups and the secondary rows, and notifies the adapter. It then redraws the dots
 * through reloadPageControl, which is also the page-change handler.
 */
package com.ixdavan.common.view.shop;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.adapter.shop.SSServicesAdapter;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;
import com.ixdavan.common.custom.fonts.SSIcomoonTextView;
import com.ixdavan.common.models.shop.SSPrestation;
import com.ixdavan.common.sqlite.SSShopDAO;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.CustomViewPager;
import com.ixdavan.common.view.carte.SSPageControlItemView;

import java.util.ArrayList;
import java.util.List;

public class SSServicesView extends ConstraintLayout {

    private final BaseActivity activity;
    /**
     * Holds the last full result from SSShopDAO; it is cleared and refilled on every reload with a
     * non-zero id.
     */
    private final List<SSPrestation> prestations = new ArrayList<>();
    /**
     * Primary services chunked into pages; the same list object is given to the adapter in
     * construct and is refilled in place, never reassigned.
     */
    private final List<List<SSPrestation>> prestationsGroups = new ArrayList<>();
    private CustomViewPager prestationsPrimaryViewPager;
    private LinearLayout produitPhotosPageControlLayout;
    private LinearLayout prestationsSecondary1Layout;
    private LinearLayout prestationsSecondary2Layout;
    private SSServicesAdapter adapter;

    public SSServicesView(Context context) {
        super(context);
        activity = (BaseActivity) context;
        construct();
    }

    public SSServicesView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (BaseActivity) context;
        construct();
    }

    public SSServicesView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        activity = (BaseActivity) context;
        construct();
    }

    private void construct() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        inflater.inflate(R.layout.view_services, this, true);
        prestationsPrimaryViewPager = findViewById(R.id.prestationsPrimaryViewPager);
        produitPhotosPageControlLayout = findViewById(R.id.produitPhotosPageControlLayout);
        prestationsSecondary1Layout = findViewById(R.id.prestationsSecondary1Layout);
        prestationsSecondary2Layout = findViewById(R.id.prestationsSecondary2Layout);

        adapter = new SSServicesAdapter(activity, prestationsGroups);
        prestationsPrimaryViewPager.setAdapter(adapter);

        prestationsPrimaryViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only a page selection redraws the dots; scroll progress and scroll state are
                // ignored.
                reloadPageControl();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public void reloadDatas(int idShop) {
        // An id of 0 returns before anything is cleared, so the previous content stays on screen.
        if (idShop == 0) {
            return;
        }

        prestations.clear();
        prestations.addAll(SSShopDAO.prestations(activity, idShop));
        prestationsGroups.clear();
        // Secondary rows are built as views here, so both columns are emptied first to avoid
        // duplicates on repeated reloads.
        prestationsSecondary1Layout.removeAllViews();
        prestationsSecondary2Layout.removeAllViews();

        List<SSPrestation> prestationsTmp = new ArrayList<>();

        // Counts only secondary services, so primaries placed between them do not affect the
        // column alternation.
        int p = 0;
        for (SSPrestation prestation : prestations) {
            if (prestation.isPrimaire()) {
                prestationsTmp.add(prestation);
                // When a page reaches four entries, a copy is stored and the buffer cleared;
                // without the copy every group would be the same list, emptied afterwards. For
                // example, 10 primaries give pages of 4, 4 and 2.
                if (prestationsTmp.size() >= 4) {
                    prestationsGroups.add(new ArrayList<>(prestationsTmp));
                    prestationsTmp.clear();
                }
            } else {
                // Generate component
                LinearLayout prestaLayout = new LinearLayout(activity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, SSUtils.getValueInDP(activity, 4), 0, 0);
                prestaLayout.setLayoutParams(params);
                prestaLayout.setOrientation(LinearLayout.HORIZONTAL);
                prestaLayout.setBaselineAligned(false);
                prestaLayout.setGravity(Gravity.CENTER_VERTICAL);

                // An even secondary count goes to the first column and an odd one to the second,
                // so five secondaries give 3 and 2 rows.
                if (p % 2 == 0) {
                    prestationsSecondary1Layout.addView(prestaLayout);
                } else {
                    prestationsSecondary2Layout.addView(prestaLayout);
                }

                // Add icone
                SSIcomoonTextView icontextView = new SSIcomoonTextView(activity);
                icontextView.setLayoutParams(new LinearLayout.LayoutParams(SSUtils.getValueInDP(activity, 25), SSUtils.getValueInDP(activity, 25)));
                icontextView.setGravity(Gravity.CENTER);
                icontextView.setTextColor(ContextCompat.getColor(activity, R.color.ss_color_quarter_gray));
                icontextView.setTextSize(COMPLEX_UNIT_SP, 20);
                icontextView.setText(prestation.iconeText());
                prestaLayout.addView(icontextView);

                // Ajout du titre
                SSHelveticaNeueTextView titreTextView = new SSHelveticaNeueTextView(activity);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params2.setMargins(SSUtils.getValueInDP(activity, 10), 0, 0, 0);
                titreTextView.setLayoutParams(params2);
                titreTextView.setTextColor(Color.WHITE);
                titreTextView.setTextSize(COMPLEX_UNIT_SP, 13);
                titreTextView.setText(prestation.getNom());
                prestaLayout.addView(titreTextView);
                p++;

            }
        }

        // Adds the final page of one to three primaries; with no primaries at all there are no
        // pages and no dots.
        if (prestationsTmp.size() > 0) {
            prestationsGroups.add(new ArrayList<>(prestationsTmp));
        }
        // The adapter is notified before the dots are rebuilt, and the dots read the pager's
        // current item to mark the selected one.
        adapter.notifyDataSetChanged();
        reloadPageControl();
    }

    /**
     * Recreates one dot per page from scratch each time, so no stale dots from an earlier page
     * count remain.
     */
    private void reloadPageControl() {

        produitPhotosPageControlLayout.removeAllViews();

        for (int i = 0; i < prestationsGroups.size(); i++) {

            SSPageControlItemView pageControlItemView = new SSPageControlItemView(activity, Color.WHITE, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SSUtils.getValueInDP(activity, 10));
            // Every dot after the first gets a 2dp left gap.
            params.setMargins((i > 0 ? SSUtils.getValueInDP(activity, 2) : 0), 0, 0, 0);
            pageControlItemView.setLayoutParams(params);
            pageControlItemView.setTag(i);
            // Exactly one dot is selected when the current item falls within the page range.
            pageControlItemView.setSelected(prestationsPrimaryViewPager.getCurrentItem() == i);
            produitPhotosPageControlLayout.addView(pageControlItemView);
        }
    }
}
