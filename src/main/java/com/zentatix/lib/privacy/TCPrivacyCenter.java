/*
 * Hosts the privacy center screens in one container view, swapping purpose, vendor, home and
 * purpose-detail fragments into R.id.fragment_container. onCreate takes the TCPrivacy singleton,
 * builds a TCPrivacyUIManager that caches the fragment instances, applies an optional custom title
 * and records a banner view, then branches on enableIAB. In IAB mode the start-screen extra picks
 * purposes or vendors; without that extra a popup fragment becomes the home screen. The other mode
 * first loads the privacy JSON and shows vendors only when that JSON lists custom vendors. Back
 * presses are dropped when the singleton's deactivateBackButton is set, and only purpose details
 * go on the back stack.
 */
package com.zentatix.lib.privacy;

import static com.zentatix.lib.privacy.TCPrivacyConstants.kTCIntentExtraCustomTitle;
import static com.zentatix.lib.privacy.TCPrivacyConstants.kTCPC_START_SCREEN;
import static com.zentatix.lib.privacy.TCPrivacyConstants.kTCStartWithPurposeScreen;
import static com.zentatix.lib.privacy.TCPrivacyConstants.kTCStartWithVendorScreen;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.zentatix.lib.core.TCLogger;
import com.zentatix.lib.privacy.models.json.iab.TCCategory;
import com.zentatix.lib.privacy.models.json.privacy.PrivacyJson;
import com.zentatix.lib.privacy.models.ui.TCConsentElement;

public class TCPrivacyCenter extends AppCompatActivity {

  //region Views and data
  private TCPrivacy mTCPrivacy;

  /**
   * Holds the cached fragment instances, so the getters below reuse one purposes and one vendors
   * fragment for as long as this manager lives.
   */
  private TCPrivacyUIManager uiManager;

  Context appContext;

  /**
   * Stays null in IAB mode; only the non-IAB path fills it, through getSaveAndJSONs.
   */
  PrivacyJson privacyJSON;
  //endregion

  final static int kTCSAVE_BUTTON_ID = 1918237421;

  //region Methods

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    mTCPrivacy = TCPrivacy.getInstance();
    uiManager = new TCPrivacyUIManager(getApplicationContext());

    // When the extra is absent the action bar keeps its default title.
    String customTitle = getIntent().getStringExtra(kTCIntentExtraCustomTitle);
    if (customTitle != null) {
      getSupportActionBar().setTitle(customTitle);
    }

    setContentView(R.layout.tc_pc_privacy_center_layout);

    // Recorded on each creation of the activity, in both modes and before any fragment is chosen.
    mTCPrivacy.statViewBanner();

    if (mTCPrivacy.enableIAB) {
      popChosenPrivacyFragment();
    } else {
      initAndPopNonIabPrivacyFragment();
    }
  }

  //region Non Iab Methods

  private void initAndPopNonIabPrivacyFragment() {
    appContext = getApplicationContext();

    getSaveAndJSONs();

    // If the configuration can't be loaded, only an error is logged and no fragment is placed in
    // the container.
    if (privacyJSON == null) {
      TCLogger.getInstance().logMessage("Error loading PCM configuration", Log.ERROR);
      return;
    }

    Bundle extras = getIntent().getExtras();
    mTCPrivacy.statViewPrivacyCenter();
    // Vendors are shown only when the extra equals the vendor start value and the JSON has custom
    // vendors; missing extras, any other value, or no custom vendors all fall back to purposes.
    if (extras != null && extras.getString(kTCPC_START_SCREEN) != null && extras.getString(kTCPC_START_SCREEN).equals("startWithVendorScreen") && privacyJSON.getCustomVendors() != null) {
      popVendorsFragment();
    } else {
      popPurposesFragment();
    }
  }

  //endregion Non Iab Methods

  //region Iab methods

  private void popChosenPrivacyFragment() {
    Bundle extras = getIntent().getExtras();
    if (extras != null && extras.getString(kTCPC_START_SCREEN) != null) {
      String startScreen = extras.getString(kTCPC_START_SCREEN);
      mTCPrivacy.statViewPrivacyCenter();
      // A start-screen value that matches neither constant records the view stat but shows no
      // fragment.
      switch (startScreen) {
        case kTCStartWithVendorScreen:
          popVendorsFragment();
          break;
        case kTCStartWithPurposeScreen:
          popPurposesFragment();
          break;
      }
    } else {
      // Without a start screen a fresh popup becomes the home fragment; that non-null home is what
      // lets back from purposes or vendors return here.
      uiManager.mHomeFragment = new TCPopUpFragment();
      popHomeFragment(false);
    }
  }

  @Override
  public void onBackPressed() {
    // The flag swallows every back press, including ones that would pop the purpose-details back
    // stack.
    if (TCPrivacy.getInstance().deactivateBackButton == true) {
      return;
    }

    if (mTCPrivacy.enableIAB) {
      onIabBackPressed();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  //region Manage navigations/fragments

  private void onIabBackPressed() {
    // Back returns to home only if purposes or vendors is on screen and a home exists; otherwise
    // default handling pops a details entry or finishes the activity.
    if ((getManagePurposesFragment().isVisible() || getManageVendorsFragment().isVisible())
            && uiManager.mHomeFragment != null) {
      popHomeFragment(true);
    } else {
      super.onBackPressed();
    }
  }

  public void popVendorsFragment() {
    FragmentManager fm = getSupportFragmentManager();
    TCVendorsFragment manageVendorsFragment = getManageVendorsFragment();

    // The filter is cleared before the isAdded check, so an already-added vendor screen still has
    // its filter reset even though no transaction follows.
    manageVendorsFragment.setFilterCategory(null);

    if (manageVendorsFragment.isAdded()) {
      return;
    }

    mTCPrivacy.statShowVendorScreen();
    // The slide animation runs only when leaving a visible home fragment; a direct start replaces
    // the container without animation.
    if (uiManager.mHomeFragment != null && uiManager.mHomeFragment.isVisible()) {
      fm.beginTransaction()
              .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
              .replace(R.id.fragment_container, manageVendorsFragment)
              .commit();
    } else {
      fm.beginTransaction()
              .replace(R.id.fragment_container, manageVendorsFragment)
              .commit();
    }
  }

  /**
   * Same flow as popVendorsFragment, but sets the given category as the filter instead of clearing
   * it.
   */
  public void popRelatedVendorFragmentTo(TCCategory category) {
    FragmentManager fm = getSupportFragmentManager();
    TCVendorsFragment manageVendorsFragment = getManageVendorsFragment();

    manageVendorsFragment.setFilterCategory(category);

    if (manageVendorsFragment.isAdded()) {
      return;
    }

    mTCPrivacy.statShowVendorScreen();
    if (uiManager.mHomeFragment != null && uiManager.mHomeFragment.isVisible()) {
      fm.beginTransaction()
              .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
              .replace(R.id.fragment_container, manageVendorsFragment)
              .commit();
    } else {
      fm.beginTransaction()
              .replace(R.id.fragment_container, manageVendorsFragment)
              .commit();
    }
  }

  public void popPurposesFragment() {
    FragmentManager fm = getSupportFragmentManager();
    TCPurposesFragment managePurposesFragment = getManagePurposesFragment();
    if (managePurposesFragment.isAdded()) {
      return;
    }

    // Unlike the vendor screen, showing purposes records no stat.
    if (uiManager.mHomeFragment != null && uiManager.mHomeFragment.isVisible()) {
      fm.beginTransaction()
              .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
              .replace(R.id.fragment_container, managePurposesFragment)
              .commit();
    } else {
      fm.beginTransaction()
              .replace(R.id.fragment_container, managePurposesFragment)
              .commit();
    }
  }

  /**
   * isBack swaps the animation pairs so home slides in from the left, the reverse of going
   * forward.
   */
  private void popHomeFragment(boolean isBack) {
    if (isBack) {
      getSupportFragmentManager()
              .beginTransaction()
              .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_left)
              .replace(R.id.fragment_container, uiManager.mHomeFragment)
              .commit();
    } else {
      getSupportFragmentManager()
              .beginTransaction()
              .replace(R.id.fragment_container, uiManager.mHomeFragment)
              .commit();
    }
  }

  /**
   * Each call builds a new details fragment for the item; adding it to the back stack lets default
   * back handling return to the previous screen.
   */
  public void popPurposeDetailsFragment(TCConsentElement item) {
    TCPurposesDetailsFragment detailsFragment = generatePurposeDetailsFragment(item);
    if (detailsFragment.isAdded()) {
      return;
    }

    FragmentManager fm = getSupportFragmentManager();
    fm.beginTransaction()
            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
            .replace(R.id.fragment_container, detailsFragment)
            .addToBackStack(null)
            .commit();
  }

  /**
   * Created lazily and kept in the UI manager, so repeated navigation reuses the same instance.
   */
  private TCPurposesFragment getManagePurposesFragment() {
    if (uiManager.mManagePurposesFragment == null) {
      uiManager.mManagePurposesFragment = new TCPurposesFragment();
    }

    return uiManager.mManagePurposesFragment;
  }

  TCVendorsFragment getManageVendorsFragment() {
    if (uiManager.mManageVendorsFragment == null) {
      uiManager.mManageVendorsFragment = new TCVendorsFragment();
    }

    return uiManager.mManageVendorsFragment;
  }

  private TCPurposesDetailsFragment generatePurposeDetailsFragment(TCConsentElement item) {
    TCPurposesDetailsFragment result = new TCPurposesDetailsFragment();

    result.setConsentItem(item);

    return result;
  }

  //endregion

  //region Retrieves JSONS

  void getSaveAndJSONs() {
      privacyJSON = uiManager.getPrivacyJson();
  }

  //endregion

  //endregion

  //endregion

  //region Accessors

  public TCPrivacyUIManager getUiManager() {
    return uiManager;
  }

  //endregion
}
