/*
 * A navigation bar inflated from view_navigation_bar that switches between back, menu and close
 * controls, and between a plain title and a status title with an icon. construct finds the
 * children and wires the clicks: the menu area calls the host BaseActivity's showMenuNavBar, while
 * close, the back-image area and the previous-step text call onBackPressed. Each listener checks
 * the context type when clicked, so with any other context these clicks do nothing. The visibility
 * methods share the menu, back and close views, and showClose and hideClose go through showBack,
 * so the last call decides what shows. setTitle and the two status-title methods switch the same
 * title views, and each one hides the other mode.
 */
package com.ixdavan.common.view.navigationbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.models.commons.SSComeInStatus;

public class SSNavigationBarView extends RelativeLayout {

    public interface OnNavigationBarViewListener {
        void change(SSNavigationBarView navigationBar);
    }


    private ImageView backButton;

    private TextView titreNavBar;
    private TextView lastStepTextView;
    private LinearLayout titreComeInNavBarLayout;
    private ImageView titreComeInNavBarImageView;
    private TextView titreComeInNavBarTextView;
    private ImageView showMenu;
    /**
     * Kept so the click listeners and the string and color lookups can reach the host; unlike the
     * default bar, no cast is made at construction.
     */
    private final Context context;
    private LinearLayout closeModale;
    private LinearLayout showMenuLayout;

    /**
     * Stores the listener that changeAction notifies; null is allowed and makes changeAction do
     * nothing.
     */
    public void setOnNavigationBarViewListener(OnNavigationBarViewListener onNavigationBarViewListener) {
        this.onNavigationBarViewListener = onNavigationBarViewListener;
    }

    private OnNavigationBarViewListener onNavigationBarViewListener;

    public SSNavigationBarView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    /**
     * Every constructor inflates the layout, like this one.
     */
    public SSNavigationBarView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public SSNavigationBarView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        construct();
    }

    private void construct() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_navigation_bar, this, true);
        // We get the views from the layout
        backButton = findViewById(R.id.backButton);
        titreNavBar = findViewById(R.id.titreNavBar);
        lastStepTextView = findViewById(R.id.lastStepTextView);
        titreComeInNavBarLayout = findViewById(R.id.titreComeInNavBarLayout);
        titreComeInNavBarImageView = findViewById(R.id.titreComeInNavBarImageView);
        titreComeInNavBarTextView = findViewById(R.id.titreComeInNavBarTextView);

        showMenu = findViewById(R.id.showMenu);
        showMenuLayout = findViewById(R.id.showMenuLayout);
        showMenuLayout.setOnClickListener(view -> {
            if (context instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) context;
                baseActivity.showMenuNavBar();
            }
        });
        // Kept local because only its click listener is needed after setup.
        LinearLayout layoutbackImage = findViewById(R.id.layoutbackImage);
        closeModale = findViewById(R.id.closeModale);

        showMenuLayout.setVisibility(VISIBLE);
        showMenu.setVisibility(VISIBLE);
        closeModale.setVisibility(GONE);
        closeModale.setOnClickListener(view -> {
            if (context instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) context;
                baseActivity.onBackPressed();
            }
        });
        layoutbackImage.setOnClickListener(view -> {
            if (context instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) context;
                baseActivity.onBackPressed();
            }
        });

        // The previous-step label works as a back control; it is shown only when setComeInTitle or
        // setMySushiTitle is called with retour true.
        lastStepTextView.setOnClickListener(view -> {
            if (context instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) context;
                baseActivity.onBackPressed();
            }
        });
    }

    /**
     * showBack(false) runs first, so the menu it turns on is hidden again and only close shows.
     */
    public void showClose() {
        showBack(false);
        closeModale.setVisibility(VISIBLE);
        showMenuLayout.setVisibility(GONE);
        showMenu.setVisibility(GONE);
    }

    public void hideClose() {
        closeModale.setVisibility(GONE);
        showMenuLayout.setVisibility(GONE);
        showMenu.setVisibility(GONE);
        showBack(true);
    }

    public void showMenu() {
        closeModale.setVisibility(GONE);
        showMenuLayout.setVisibility(VISIBLE);
        showMenu.setVisibility(VISIBLE);
    }

    public void hideMenu() {
        showMenuLayout.setVisibility(GONE);
        showMenu.setVisibility(GONE);
    }

    /**
     * Returns to plain-title mode by hiding the previous-step label and the status layout that the
     * status-title methods show.
     */
    public void setTitle(String titre) {
        titreNavBar.setVisibility(VISIBLE);
        lastStepTextView.setVisibility(GONE);
        titreComeInNavBarLayout.setVisibility(GONE);
        titreNavBar.setText(titre);
    }

    /**
     * Hides the plain title and shows the status layout with status.picto() tinted yellow; retour
     * decides whether the previous-step label shows, so retour false leaves only the icon and the
     * title text.
     */
    public void setComeInTitle(SSComeInStatus status, String titre, boolean retour) {
        titreNavBar.setVisibility(GONE);
        lastStepTextView.setText(context.getString(R.string.etape_precedente));
        lastStepTextView.setVisibility(retour ? VISIBLE : GONE);
        titreComeInNavBarLayout.setVisibility(VISIBLE);
        titreComeInNavBarImageView.setImageDrawable(status.picto());
        titreComeInNavBarImageView.setColorFilter(ContextCompat.getColor(context, R.color.ss_color_yellow));
        titreComeInNavBarTextView.setText(titre);
    }

    /**
     * Same layout switch as setComeInTitle, but both the icon and the tint come from the status,
     * and the label string is read from the context argument rather than from the field.
     */
    public void setMySushiTitle(Context context, SSComeInStatus status, String titre, boolean retour) {
        titreNavBar.setVisibility(GONE);
        lastStepTextView.setText(context.getString(R.string.etape_precedente));
        lastStepTextView.setVisibility(retour ? VISIBLE : GONE);
        titreComeInNavBarLayout.setVisibility(VISIBLE);
        titreComeInNavBarImageView.setImageDrawable(status.pictoMySushi());
        titreComeInNavBarImageView.setColorFilter(status.pictoTintColor());
        titreComeInNavBarTextView.setText(titre);
    }

    /**
     * True shows back and hides the menu, false does the reverse, so this method never leaves both
     * visible.
     */
    public void showBack(boolean show) {
        if (show) {
            backButton.setVisibility(VISIBLE);
            showMenuLayout.setVisibility(GONE);
            showMenu.setVisibility(GONE);
        } else {
            backButton.setVisibility(GONE);
            showMenuLayout.setVisibility(VISIBLE);
            showMenu.setVisibility(VISIBLE);
        }
    }

    /**
     * Always hides the menu, and only the back button follows the flag, so this never brings the
     * menu back.
     */
    public void showModaleBack(boolean show) {
        showMenuLayout.setVisibility(GONE);
        showMenu.setVisibility(GONE);
        if (show) {
            backButton.setVisibility(VISIBLE);
        } else {
            backButton.setVisibility(GONE);
        }
    }

    private void changeAction() {
        if (onNavigationBarViewListener != null) {
            onNavigationBarViewListener.change(this);
        }
    }
}
