/*
 * Holds the shared constants for the privacy library: list-element view types, id offsets and key
 * prefixes, JSON and preference keys, intent extras, consent durations and stat action names. The
 * private constructor keeps the class from being instantiated, so values are only read statically.
 * TCPrivacyCenter reads the start-screen extra key and its two values, plus the custom-title
 * extra.
 */
package com.zentatix.lib.privacy;

public final class TCPrivacyConstants {
  private TCPrivacyConstants() {
  }

  //region iab element types
  public final static int CATEGORY_ELEMENT_VIEW_TYPE = 0;
  /**
   * Element view types run consecutively from 0 to 7, giving each kind of list row a distinct
   * integer.
   */
  public final static int CONSENT_ELEMENT_VIEW_TYPE = 1;
  public final static int SIMPLE_LABEL_ELEMENT_VIEW_TYPE = 2;
  //IAB
  public final static int IAB_VENDOR_ELEMENT_VIEW_TYPE = 3;
  //google
  public final static int GOOGLE_VENDOR_ELEMENT_VIEW_TYPE = 4;
  //custom vendor
  public final static int CUSTOM_VENDOR_ELEMENT_VIEW_TYPE = 5;
  //iab vendor drop down
  public final static int IAB_VENDOR_DROP_DOWN_ELEMENT_VIEW_TYPE = 6;
  //iab vendor disclosure
  public final static int IAB_VENDOR_DISCLOSURE_ELEMENT_VIEW_TYPE = 7;
  //endregion

  //region offset and prefixes
  static int TC_PURPOSE_OFFSET = 10000;
  /**
   * These three offsets are static but not final, unlike the other constants, so code in this
   * package can reassign them at run time.
   */
  static int TC_VENDOR_OFFSET = 1000;
  static int TC_SPE_FEATURE_OFFSET = 13000;

  /**
   * Package-private string prefixes for category, vendor, feature and Google vendor names.
   */
  final static String kTCCategoryPrefix = "PRIVACY_CAT_";
  final static String kTCVendorPrefix = "PRIVACY_VEN_";
  final static String kTCFeaturePrefix = "PRIVACY_FEAT_";
  final static String kTCGoogleVendorPrefix = "acm_";
  //endregion

  public final static int TCCategory_IAB_PURPOSE_TYPE = 0;
  /**
   * Category types run from 0 to 4: the four IAB kinds followed by custom categories.
   */
  public final static int TCCategory_IAB_SPECIAL_PURPOSE_TYPE = 1;
  public final static int TCCategory_IAB_FEATURE_TYPE = 2;
  public final static int TCCategory_IAB_SPECIAL_FEATURE_TYPE = 3;
  public final static int TCCategory_CUSTOM_CATEGORY_TYPE = 4;

  /*********** JSON CONSTANTS **********/
  //Custom
  final static String kTCPrivacyConfiguration = "privacy";
  /**
   * Key under which the privacy configuration is kept for offline use, distinct from the "privacy"
   * configuration name above.
   */
  final static String kTCConfigurationOfflineKey = "TCSavedPrivacyConfiguration";

  //Iab
  final static String kTCVendorListConfiguration = "vendor-list";
  final static String kTCPublisherRestrictionConfiguration = "TCIABPublisherRestrictions";
  public final static String IAB_JSON_FEATURES_NAME = "features";
  /**
   * Key names for the sections of the IAB vendor-list JSON.
   */
  public final static String IAB_JSON_VENDORS_NAME = "vendors";
  public final static String IAB_JSON_PURPOSES_NAME = "purposes";
  public final static String IAB_JSON_SPECIAL_PURPOSES_NAME = "specialPurposes";
  public final static String IAB_JSON_SPECIAL_FEATURES_NAME = "specialFeatures";

  //Google
  final static String kTCGoogleAtpListConfiguration = "google-atp-list";
  /**
   * Key for the provider list inside the Google ATP configuration.
   */
  public final static String GOOGLE_ATP_VENDORS_NAME = "providers";

  /*********** PREFERENCES CONSTANTS **********/
  public final static String kTCConsentTime = "TIMESTAMP";
  public final static String kTCPrivacyConsent = "PRIVACY_CONSENT";

  /**
   * Preference keys for the saved consent choices, one per kind of element.
   */
  public final static String kTCSavedCategories = "SAVED_CATEGORIES";
  public final static String kTCSavedVendors = "SAVED_VENDORS";
  public final static String kTCSavedFeatures = "SAVED_FEATURES";
  public final static String kTCSavedGoogleVendors = "SAVED_GOOGLE_VENDORS";

  /**
   * The non-IAB path in TCPrivacyCenter compares against the literal "startWithVendorScreen",
   * which matches kTCStartWithVendorScreen.
   */
  public final static String kTCPC_START_SCREEN = "kTCPC_START_SCREEN";
  public final static String kTCStartWithPurposeScreen = "startWithPurposeScreen";
  public final static String kTCStartWithVendorScreen = "startWithVendorScreen";

  public final static int NONE = 0;
  public final static int BOLD = 1;
  public final static int LINK = 2;

  static final String kTCShouldDisplayPrivacyCenter = "TCShouldDisplayPrivacyCenter";
  /*********** PERIODS CONSTANTS **********/
  static final long kTCConsentExpirationDuration = 34128000000L; // 34128000000
  /**
   * Read as milliseconds, 2628000000 is 730 hours, one twelfth of a 365-day year.
   */
  static final long kTCConsentOneMonthDuration = 2628000000L;

  /*****STAT CONFIGURATION ******/
  //region Privacy
  final static String kTCTypeActionViewBanner = "banner";
  /**
   * Action names used for statistics, kept package-private.
   */
  final static String kTCTypeActionAcceptBanner = "banner_button";
  final static String kTCTypeActionViewPrivacyCenter = "pc";
  final static String kTCTypeActionViewVendorScreen = "pc_vendors";
  final static String kTCTypeActionSavePrivacyCenter = "pc_save";
  final static String kTCActionClickBannerToNotPC = "banner_link_not_pc";
  final static String kTCActionClickPCToNotPC = "pc_link_not_pc";
  final static String kTCTypeActionContinueBrowsing = "browse";

  /**
   * Package-private key names under the user-info label.
   */
  static final String kTCUserInfo_SignificantChanges = "significantChanges";
  static final String kTCUserInfo_ResetSave = "resetSave";
  //endregion

  //region intent constants
  public final static String kTCIntentExtraCustomTitle = "TC_Custom_Title";

  //endregion
}
