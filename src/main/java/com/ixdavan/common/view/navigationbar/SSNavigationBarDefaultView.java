/*
 * A navigation bar inflated from view_navigation_bar that switches which of its back, menu and
 * close controls are visible. The constructors keep the context as the activity and call
 * construct, which finds the child views and starts in the menu state, with menu shown and close
 * hidden. It also sends clicks on the close and back-image areas to the activity's onBackPressed.
 * The public methods only change visibility and title text. showClose and hideClose go through
 * showBack, so the last call decides what shows.
 */
package com.ixdavan.common.view.navigationbar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;

public class SSNavigationBarDefaultView extends RelativeLayout {

    public interface OnNavigationBarViewListener {

        void change(SSNavigationBarDefaultView navigationBar);
    }


    private TextView titreNavBar;
    private ImageView backButton;
    private ImageView showMenu;
    private Activity activity;
    private LinearLayout closeModale;
    private LinearLayout layoutbackImage;
    private LinearLayout showMenuLayout;

    public SSNavigationBarDefaultView(Context context) {
        super(context);
        // The cast throws ClassCastException for a context that is not an Activity, because
        // activity is used both for inflation and for back presses.
        this.activity = (Activity) context;
        construct();
    }

    /**
     * Every constructor inflates the layout through construct(), so the child fields are set.
     */
    public SSNavigationBarDefaultView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (Activity) context;
        construct();
    }

    public SSNavigationBarDefaultView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This constructor casts to BaseActivity, so it needs a narrower context than the other
        // two.
        this.activity = (BaseActivity) context;
        construct();
    }

    private void construct() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_navigation_bar, this, true);
        // We get the views from the layout
        backButton = findViewById(R.id.backButton);
        titreNavBar = findViewById(R.id.titreNavBar);
        showMenu = findViewById(R.id.showMenu);
        showMenuLayout = findViewById(R.id.showMenuLayout);
        layoutbackImage = findViewById(R.id.layoutbackImage);
        closeModale = findViewById(R.id.closeModale);

        // Starting state: the menu icon and its container are visible and close is hidden, while
        // the back button keeps whatever visibility the layout gives it.
        showMenuLayout.setVisibility(VISIBLE);
        showMenu.setVisibility(VISIBLE);
        closeModale.setVisibility(GONE);
        closeModale.setOnClickListener(view -> activity.onBackPressed());
        layoutbackImage.setOnClickListener(view -> activity.onBackPressed());
    }

    /**
     * Shows close in place of the menu and hides the back button, so after this call only close is
     * visible.
     */
    public void showClose() {
        showBack(false);
        closeModale.setVisibility(VISIBLE);
        showMenuLayout.setVisibility(GONE);
        showMenu.setVisibility(GONE);
    }

    /**
     * Ends with back visible and close and menu gone; showBack(true) hides the menu views again,
     * so the result does not depend on their prior state.
     */
    public void hideClose() {
        closeModale.setVisibility(GONE);
        showMenuLayout.setVisibility(GONE);
        showMenu.setVisibility(GONE);
        showBack(true);
    }

    /**
     * Unlike showBack(false), this leaves the back button alone, so showBack(true) followed by
     * showMenu shows both back and menu.
     */
    public void showMenu() {
        closeModale.setVisibility(GONE);
        showMenuLayout.setVisibility(VISIBLE);
        showMenu.setVisibility(VISIBLE);
    }

    public void hideMenu() {
        showMenuLayout.setVisibility(GONE);
        showMenu.setVisibility(GONE);
    }

    public void setTitle(String titre) {
        titreNavBar.setText(titre);
    }

    /**
     * Keeps back and menu opposite: true shows back and hides both menu views, false does the
     * reverse.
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
     * Unlike showBack, the menu is hidden in both branches, so only the back button follows the
     * flag.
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

}
