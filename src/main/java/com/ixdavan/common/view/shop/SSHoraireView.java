/*
 * A shop opening-hours panel that fills two columns with one block per SSHoraire row. load stores
 * the shop id and the list of closed day indexes, then starts loadDatas. loadDatas reads the hours
 * from SSShopDAO on a Needle background thread and builds the views on the UI thread. The loaded
 * flag limits this to once per view: a later load call updates idShop and joursFermes but builds
 * nothing, and the columns are never cleared.
 */
package com.ixdavan.common.view.shop;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.models.shop.SSHoraire;
import com.ixdavan.common.sqlite.SSShopDAO;
import com.ixdavan.common.utils.SSFonts;
import com.ixdavan.common.utils.SSUtils;

import java.util.List;

import needle.Needle;
import needle.UiRelatedTask;

public class SSHoraireView extends ConstraintLayout {

    private final BaseActivity activity;
    /**
     * Null until load is called; construct loads only when it is already set.
     */
    private Integer idShop;
    private LinearLayout horairesLayout1, horairesLayout2;
    private List<SSHoraire> horaires;
    /**
     * Indexes of closed days, matched against each row's position; it must be non-null whenever
     * the DAO returns rows, since contains is called on it.
     */
    private List<Integer> joursFermes;
    private Boolean loaded = false;

    public SSHoraireView(Context context) {
        super(context);
        activity = (BaseActivity) context;
        construct();
    }

    public SSHoraireView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (BaseActivity) context;
        construct();
    }

    public SSHoraireView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        activity = (BaseActivity) context;
        construct();
    }

    private void construct() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        inflater.inflate(R.layout.view_horaires, this, true);

        horairesLayout1 = findViewById(R.id.horairesLayout1);
        horairesLayout2 = findViewById(R.id.horairesLayout2);

        if (idShop != null) {
            loadDatas();
        }
    }

    public void load(Integer idShop, List<Integer> joursFermes) {
        this.idShop = idShop;
        this.joursFermes = joursFermes;
        if (!loaded) {
            loadDatas();
        }
    }

    private void loadDatas() {
        // Needle runs doWork on a background thread and then thenDoUiRelatedWork on the UI thread,
        // so all view creation stays on the UI thread.
        Needle.onBackgroundThread().execute(new UiRelatedTask<Boolean>() {

            @Override
            protected Boolean doWork() {
                // Runs off the UI thread and writes the shared field that the UI callback reads
                // afterwards.
                horaires = SSShopDAO.horaires(activity, idShop);
                return true;
            }

            @Override
            protected void thenDoUiRelatedWork(Boolean aBoolean) {

                // A null or empty result leaves both columns empty.
                if (horaires != null && horaires.size() > 0) {
                    // Ajout des horaires dans les deux colonnes
                    int i = 0;
                    for (SSHoraire h : horaires) {
                        boolean check;
                        // The row's position i also serves as its day index, so the list order
                        // must match the day numbering used by joursFermes and by the jour_
                        // strings.
                        check = joursFermes.contains(i);

                        // Looks up the string resource named from the index, so the first row uses
                        // jour_0.
                        String jour = SSUtils.getStringResourceByName("jour_" + i, activity);

                        LinearLayout globalLayout = new LinearLayout(activity);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // 20dp on the left, top and right and none at the bottom, so blocks are
                        // spaced by their top margins.
                        params.setMargins(SSUtils.getValueInDP(activity, 20), SSUtils.getValueInDP(activity, 20), SSUtils.getValueInDP(activity, 20), 0);
                        globalLayout.setLayoutParams(params);
                        globalLayout.setOrientation(LinearLayout.VERTICAL);

                        LinearLayout horaireSubLayout = new LinearLayout(activity);
                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        horaireSubLayout.setLayoutParams(params2);
                        horaireSubLayout.setOrientation(LinearLayout.HORIZONTAL);
                        horaireSubLayout.setGravity(Gravity.CENTER_VERTICAL);
                        globalLayout.addView(horaireSubLayout);

                        TextView dayName = new TextView(activity);
                        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params3.setMargins(0, 0, 0, 0);
                        dayName.setLayoutParams(params3);
                        dayName.setText(jour);
                        dayName.setTypeface(SSFonts.getHelveticaneue(activity));
                        dayName.setTextColor(ContextCompat.getColor(activity, R.color.ss_color_light));
                        dayName.setTextSize(COMPLEX_UNIT_SP, 15);
                        horaireSubLayout.addView(dayName);

                        // Closed days get an 18dp red info icon with a 7dp gap after the day name,
                        // and their hours text turns mid gray instead of white.
                        if (check) {
                            ImageView imageView = new ImageView(activity);
                            LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(SSUtils.getValueInDP(activity, 18), SSUtils.getValueInDP(activity, 18));
                            params4.setMargins(SSUtils.getValueInDP(activity, 7), 0, 0, 0);
                            imageView.setImageResource(R.drawable.ss_comein_info);
                            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            imageView.setColorFilter(ContextCompat.getColor(activity, R.color.ss_color_red));
                            imageView.setLayoutParams(params4);
                            horaireSubLayout.addView(imageView);
                        }

                        TextView ge = new TextView(activity);
                        LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params5.setMargins(0, SSUtils.getValueInDP(activity, 8), 0, 0);
                        ge.setLayoutParams(params5);
                        ge.setText(h.getText(activity));
                        ge.setLineSpacing(2, 1f);
                        int textColor = Color.WHITE;
                        if (check) {
                            textColor = ContextCompat.getColor(activity, R.color.ss_mid_gray);
                        }
                        ge.setTextColor(textColor);
                        ge.setTypeface(SSFonts.getHelveticaneue(activity));
                        ge.setTextSize(COMPLEX_UNIT_SP, 15);
                        globalLayout.addView(ge);

                        // Alternates columns by position: seven rows put indexes 0, 2, 4 and 6 in
                        // the first column and 1, 3 and 5 in the second.
                        if (i % 2 == 0) {
                            horairesLayout1.addView(globalLayout);
                        } else {
                            horairesLayout2.addView(globalLayout);
                        }

                        i++;

                    }
                }
            }
        });

        // Set as soon as the work is queued rather than when it finishes, so a second load call
        // made while the first is still running is also ignored.
        loaded = true;
    }
}
