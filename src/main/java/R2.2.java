/**
 * Declared final, so R2 cannot be subclassed. It holds only static members, so callers reach the
 * values through the class name and never need an instance.
 */
public final class R2 {

  /**
   * Every field in this nested class is a static final int with a literal initializer, which makes
   * it a compile-time constant. The Java compiler copies such a value into each class that reads
   * it. A class compiled against an older R2 keeps the old number until that class is itself
   * recompiled. Changing a value here only takes effect everywhere after a full rebuild of the
   * code that uses it.
   */
  public static final class styleable {

    /**
     * The values in this class run without gaps from 11461 up to 11807, each one more than the
     * field above it, so no two fields here share a number. Because they are constants, they may
     * appear as case labels in a switch or as annotation arguments. If two fields ever held the
     * same number, using both as case labels in one switch would fail to compile.
     */
    public static final int LegacyPlayerControlView_time_bar_min_update_interval = 11461;

    public static final int LegacyPlayerControlView_touch_target_height = 11462;

    public static final int LegacyPlayerControlView_unplayed_color = 11463;

    public static final int LinearLayoutCompat_android_baselineAligned = 11464;

    public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 11465;

    public static final int LinearLayoutCompat_android_gravity = 11466;

    public static final int LinearLayoutCompat_android_orientation = 11467;

    public static final int LinearLayoutCompat_android_weightSum = 11468;

    public static final int LinearLayoutCompat_divider = 11469;

    public static final int LinearLayoutCompat_dividerPadding = 11470;

    public static final int LinearLayoutCompat_measureWithLargestChild = 11471;

    public static final int LinearLayoutCompat_showDividers = 11472;

    public static final int LinearLayoutCompat_Layout_android_layout_gravity = 11473;

    public static final int LinearLayoutCompat_Layout_android_layout_height = 11474;

    public static final int LinearLayoutCompat_Layout_android_layout_weight = 11475;

    public static final int LinearLayoutCompat_Layout_android_layout_width = 11476;

    public static final int LinearProgressIndicator_indeterminateAnimationType = 11477;

    public static final int LinearProgressIndicator_indicatorDirectionLinear = 11478;

    public static final int LinearProgressIndicator_trackStopIndicatorSize = 11479;

    public static final int ListPopupWindow_android_dropDownHorizontalOffset = 11480;

    public static final int ListPopupWindow_android_dropDownVerticalOffset = 11481;

    public static final int LoadingImageView_circleCrop = 11482;

    public static final int LoadingImageView_imageAspectRatio = 11483;

    public static final int LoadingImageView_imageAspectRatioAdjust = 11484;

    public static final int LottieAnimationView_lottie_applyOpacityToLayers = 11485;

    public static final int LottieAnimationView_lottie_applyShadowToLayers = 11486;

    public static final int LottieAnimationView_lottie_asyncUpdates = 11487;

    public static final int LottieAnimationView_lottie_autoPlay = 11488;

    public static final int LottieAnimationView_lottie_cacheComposition = 11489;

    public static final int LottieAnimationView_lottie_clipTextToBoundingBox = 11490;

    public static final int LottieAnimationView_lottie_clipToCompositionBounds = 11491;

    public static final int LottieAnimationView_lottie_colorFilter = 11492;

    public static final int LottieAnimationView_lottie_defaultFontFileExtension = 11493;

    public static final int LottieAnimationView_lottie_enableMergePathsForKitKatAndAbove = 11494;

    public static final int LottieAnimationView_lottie_fallbackRes = 11495;

    public static final int LottieAnimationView_lottie_fileName = 11496;

    public static final int LottieAnimationView_lottie_ignoreDisabledSystemAnimations = 11497;

    public static final int LottieAnimationView_lottie_imageAssetsFolder = 11498;

    public static final int LottieAnimationView_lottie_loop = 11499;

    public static final int LottieAnimationView_lottie_progress = 11500;

    public static final int LottieAnimationView_lottie_rawRes = 11501;

    public static final int LottieAnimationView_lottie_renderMode = 11502;

    public static final int LottieAnimationView_lottie_repeatCount = 11503;

    public static final int LottieAnimationView_lottie_repeatMode = 11504;

    public static final int LottieAnimationView_lottie_speed = 11505;

    public static final int LottieAnimationView_lottie_url = 11506;

    public static final int LottieAnimationView_lottie_useCompositionFrameRate = 11507;

    /**
     * The MapAttrs group runs from 11508 to 11534. The text after the prefix is only part of each
     * name, so it is the whole name that picks the value. For example, MapAttrs_backgroundColor is
     * 11509.
     */
    public static final int MapAttrs_ambientEnabled = 11508;

    public static final int MapAttrs_backgroundColor = 11509;

    public static final int MapAttrs_cameraBearing = 11510;

    public static final int MapAttrs_cameraMaxZoomPreference = 11511;

    public static final int MapAttrs_cameraMinZoomPreference = 11512;

    public static final int MapAttrs_cameraTargetLat = 11513;

    public static final int MapAttrs_cameraTargetLng = 11514;

    public static final int MapAttrs_cameraTilt = 11515;

    public static final int MapAttrs_cameraZoom = 11516;

    public static final int MapAttrs_latLngBoundsNorthEastLatitude = 11517;

    public static final int MapAttrs_latLngBoundsNorthEastLongitude = 11518;

    public static final int MapAttrs_latLngBoundsSouthWestLatitude = 11519;

    public static final int MapAttrs_latLngBoundsSouthWestLongitude = 11520;

    public static final int MapAttrs_liteMode = 11521;

    public static final int MapAttrs_mapColorScheme = 11522;

    public static final int MapAttrs_mapId = 11523;

    public static final int MapAttrs_mapType = 11524;

    public static final int MapAttrs_uiCompass = 11525;

    public static final int MapAttrs_uiMapToolbar = 11526;

    public static final int MapAttrs_uiRotateGestures = 11527;

    public static final int MapAttrs_uiScrollGestures = 11528;

    public static final int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 11529;

    public static final int MapAttrs_uiTiltGestures = 11530;

    public static final int MapAttrs_uiZoomControls = 11531;

    public static final int MapAttrs_uiZoomGestures = 11532;

    public static final int MapAttrs_useViewLifecycle = 11533;

    public static final int MapAttrs_zOrderOnTop = 11534;

    public static final int MaterialAlertDialog_backgroundInsetBottom = 11535;

    public static final int MaterialAlertDialog_backgroundInsetEnd = 11536;

    public static final int MaterialAlertDialog_backgroundInsetStart = 11537;

    public static final int MaterialAlertDialog_backgroundInsetTop = 11538;

    /**
     * This field and MaterialButton_backgroundTint (11559), MaterialCalendar_backgroundTint
     * (11580), MaterialTimePicker_backgroundTint (11648) and NavigationBarView_backgroundTint
     * (11763) share a suffix but hold different numbers. One cannot stand in for another; the
     * prefix has to match the group being read.
     */
    public static final int MaterialAlertDialog_backgroundTint = 11539;

    public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 11540;

    /**
     * The declaration is split over two lines only for width; the value is still the single
     * literal 11541.
     */
    public static final int MaterialAlertDialogTheme_materialAlertDialogButtonSpacerVisibility =
        11541;

    public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 11542;

    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 11543;

    public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 11544;

    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 11545;

    public static final int MaterialAutoCompleteTextView_android_inputType = 11546;

    public static final int MaterialAutoCompleteTextView_android_popupElevation = 11547;

    public static final int MaterialAutoCompleteTextView_dropDownBackgroundTint = 11548;

    public static final int MaterialAutoCompleteTextView_simpleItemLayout = 11549;

    public static final int MaterialAutoCompleteTextView_simpleItemSelectedColor = 11550;

    public static final int MaterialAutoCompleteTextView_simpleItemSelectedRippleColor = 11551;

    public static final int MaterialAutoCompleteTextView_simpleItems = 11552;

    public static final int MaterialButton_android_background = 11553;

    public static final int MaterialButton_android_checkable = 11554;

    public static final int MaterialButton_android_insetBottom = 11555;

    public static final int MaterialButton_android_insetLeft = 11556;

    public static final int MaterialButton_android_insetRight = 11557;

    public static final int MaterialButton_android_insetTop = 11558;

    public static final int MaterialButton_backgroundTint = 11559;

    public static final int MaterialButton_backgroundTintMode = 11560;

    public static final int MaterialButton_cornerRadius = 11561;

    public static final int MaterialButton_elevation = 11562;

    public static final int MaterialButton_icon = 11563;

    public static final int MaterialButton_iconGravity = 11564;

    public static final int MaterialButton_iconPadding = 11565;

    public static final int MaterialButton_iconSize = 11566;

    public static final int MaterialButton_iconTint = 11567;

    public static final int MaterialButton_iconTintMode = 11568;

    public static final int MaterialButton_rippleColor = 11569;

    public static final int MaterialButton_shapeAppearance = 11570;

    public static final int MaterialButton_shapeAppearanceOverlay = 11571;

    public static final int MaterialButton_strokeColor = 11572;

    public static final int MaterialButton_strokeWidth = 11573;

    public static final int MaterialButton_toggleCheckedStateOnClick = 11574;

    public static final int MaterialButtonToggleGroup_android_enabled = 11575;

    public static final int MaterialButtonToggleGroup_checkedButton = 11576;

    public static final int MaterialButtonToggleGroup_selectionRequired = 11577;

    public static final int MaterialButtonToggleGroup_singleSelection = 11578;

    public static final int MaterialCalendar_android_windowFullscreen = 11579;

    public static final int MaterialCalendar_backgroundTint = 11580;

    public static final int MaterialCalendar_dayInvalidStyle = 11581;

    public static final int MaterialCalendar_daySelectedStyle = 11582;

    public static final int MaterialCalendar_dayStyle = 11583;

    public static final int MaterialCalendar_dayTodayStyle = 11584;

    public static final int MaterialCalendar_nestedScrollable = 11585;

    public static final int MaterialCalendar_rangeFillColor = 11586;

    public static final int MaterialCalendar_yearSelectedStyle = 11587;

    public static final int MaterialCalendar_yearStyle = 11588;

    public static final int MaterialCalendar_yearTodayStyle = 11589;

    public static final int MaterialCalendarItem_android_insetBottom = 11590;

    public static final int MaterialCalendarItem_android_insetLeft = 11591;

    public static final int MaterialCalendarItem_android_insetRight = 11592;

    public static final int MaterialCalendarItem_android_insetTop = 11593;

    public static final int MaterialCalendarItem_itemFillColor = 11594;

    public static final int MaterialCalendarItem_itemShapeAppearance = 11595;

    public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 11596;

    public static final int MaterialCalendarItem_itemStrokeColor = 11597;

    public static final int MaterialCalendarItem_itemStrokeWidth = 11598;

    public static final int MaterialCalendarItem_itemTextColor = 11599;

    /**
     * The android_checkable suffix appears under three prefixes with three different values. The
     * values are 11554 for MaterialButton, 11600 for MaterialCardView and 11667 for MenuItem.
     */
    public static final int MaterialCardView_android_checkable = 11600;

    public static final int MaterialCardView_cardForegroundColor = 11601;

    public static final int MaterialCardView_checkedIcon = 11602;

    public static final int MaterialCardView_checkedIconGravity = 11603;

    public static final int MaterialCardView_checkedIconMargin = 11604;

    public static final int MaterialCardView_checkedIconSize = 11605;

    public static final int MaterialCardView_checkedIconTint = 11606;

    public static final int MaterialCardView_rippleColor = 11607;

    public static final int MaterialCardView_shapeAppearance = 11608;

    public static final int MaterialCardView_shapeAppearanceOverlay = 11609;

    public static final int MaterialCardView_state_dragged = 11610;

    public static final int MaterialCardView_strokeColor = 11611;

    public static final int MaterialCardView_strokeWidth = 11612;

    public static final int MaterialCheckBox_android_button = 11613;

    public static final int MaterialCheckBox_buttonCompat = 11614;

    public static final int MaterialCheckBox_buttonIcon = 11615;

    public static final int MaterialCheckBox_buttonIconTint = 11616;

    public static final int MaterialCheckBox_buttonIconTintMode = 11617;

    public static final int MaterialCheckBox_buttonTint = 11618;

    public static final int MaterialCheckBox_centerIfNoTextEnabled = 11619;

    public static final int MaterialCheckBox_checkedState = 11620;

    public static final int MaterialCheckBox_errorAccessibilityLabel = 11621;

    public static final int MaterialCheckBox_errorShown = 11622;

    public static final int MaterialCheckBox_useMaterialThemeColors = 11623;

    public static final int MaterialCheckBoxStates_state_error = 11624;

    public static final int MaterialCheckBoxStates_state_indeterminate = 11625;

    public static final int MaterialDivider_dividerColor = 11626;

    public static final int MaterialDivider_dividerInsetEnd = 11627;

    public static final int MaterialDivider_dividerInsetStart = 11628;

    public static final int MaterialDivider_dividerThickness = 11629;

    public static final int MaterialDivider_lastItemDecorated = 11630;

    public static final int MaterialRadioButton_buttonTint = 11631;

    public static final int MaterialRadioButton_useMaterialThemeColors = 11632;

    public static final int MaterialShape_shapeAppearance = 11633;

    public static final int MaterialShape_shapeAppearanceOverlay = 11634;

    public static final int MaterialSwitch_thumbIcon = 11635;

    public static final int MaterialSwitch_thumbIconSize = 11636;

    public static final int MaterialSwitch_thumbIconTint = 11637;

    public static final int MaterialSwitch_thumbIconTintMode = 11638;

    public static final int MaterialSwitch_trackDecoration = 11639;

    public static final int MaterialSwitch_trackDecorationTint = 11640;

    public static final int MaterialSwitch_trackDecorationTintMode = 11641;

    /**
     * MaterialTextAppearance_android_lineHeight (11643) and MaterialTextAppearance_lineHeight
     * (11644) are separate constants that differ only by the android_ part of the name. Swapping
     * one for the other silently yields the neighbouring number rather than a compile error.
     */
    public static final int MaterialTextAppearance_android_letterSpacing = 11642;

    public static final int MaterialTextAppearance_android_lineHeight = 11643;

    public static final int MaterialTextAppearance_lineHeight = 11644;

    /**
     * The same pairing holds for MaterialTextView: android_lineHeight is 11645 and lineHeight is
     * 11647, with android_textAppearance (11646) between them.
     */
    public static final int MaterialTextView_android_lineHeight = 11645;

    public static final int MaterialTextView_android_textAppearance = 11646;

    public static final int MaterialTextView_lineHeight = 11647;

    public static final int MaterialTimePicker_backgroundTint = 11648;

    public static final int MaterialTimePicker_clockIcon = 11649;

    public static final int MaterialTimePicker_keyboardIcon = 11650;

    public static final int MaterialToolbar_logoAdjustViewBounds = 11651;

    public static final int MaterialToolbar_logoScaleType = 11652;

    public static final int MaterialToolbar_navigationIconTint = 11653;

    public static final int MaterialToolbar_subtitleCentered = 11654;

    public static final int MaterialToolbar_titleCentered = 11655;

    public static final int MenuGroup_android_checkableBehavior = 11656;

    public static final int MenuGroup_android_enabled = 11657;

    public static final int MenuGroup_android_id = 11658;

    public static final int MenuGroup_android_menuCategory = 11659;

    public static final int MenuGroup_android_orderInCategory = 11660;

    public static final int MenuGroup_android_visible = 11661;

    public static final int MenuItem_actionLayout = 11662;

    public static final int MenuItem_actionProviderClass = 11663;

    public static final int MenuItem_actionViewClass = 11664;

    public static final int MenuItem_alphabeticModifiers = 11665;

    public static final int MenuItem_android_alphabeticShortcut = 11666;

    public static final int MenuItem_android_checkable = 11667;

    public static final int MenuItem_android_checked = 11668;

    public static final int MenuItem_android_enabled = 11669;

    public static final int MenuItem_android_icon = 11670;

    public static final int MenuItem_android_id = 11671;

    public static final int MenuItem_android_menuCategory = 11672;

    public static final int MenuItem_android_numericShortcut = 11673;

    public static final int MenuItem_android_onClick = 11674;

    public static final int MenuItem_android_orderInCategory = 11675;

    public static final int MenuItem_android_title = 11676;

    public static final int MenuItem_android_titleCondensed = 11677;

    public static final int MenuItem_android_visible = 11678;

    public static final int MenuItem_contentDescription = 11679;

    public static final int MenuItem_iconTint = 11680;

    public static final int MenuItem_iconTintMode = 11681;

    public static final int MenuItem_numericModifiers = 11682;

    public static final int MenuItem_showAsAction = 11683;

    public static final int MenuItem_tooltipText = 11684;

    public static final int MenuView_android_headerBackground = 11685;

    public static final int MenuView_android_horizontalDivider = 11686;

    public static final int MenuView_android_itemBackground = 11687;

    public static final int MenuView_android_itemIconDisabledAlpha = 11688;

    public static final int MenuView_android_itemTextAppearance = 11689;

    public static final int MenuView_android_verticalDivider = 11690;

    public static final int MenuView_android_windowAnimationStyle = 11691;

    public static final int MenuView_preserveIconSpacing = 11692;

    public static final int MenuView_subMenuArrow = 11693;

    public static final int MockView_mock_diagonalsColor = 11694;

    public static final int MockView_mock_label = 11695;

    public static final int MockView_mock_labelBackgroundColor = 11696;

    public static final int MockView_mock_labelColor = 11697;

    public static final int MockView_mock_showDiagonals = 11698;

    public static final int MockView_mock_showLabel = 11699;

    public static final int Motion_animateCircleAngleTo = 11700;

    /**
     * Motion_animateRelativeTo (11701) and Motion_animate_relativeTo (11702) differ only by an
     * underscore and are distinct fields with distinct values. Treat them as two names rather than
     * one name spelled two ways; merging or renaming either changes which number a caller gets.
     */
    public static final int Motion_animateRelativeTo = 11701;

    public static final int Motion_animate_relativeTo = 11702;

    public static final int Motion_drawPath = 11703;

    public static final int Motion_motionPathRotate = 11704;

    public static final int Motion_motionStagger = 11705;

    public static final int Motion_pathMotionArc = 11706;

    public static final int Motion_quantizeMotionInterpolator = 11707;

    public static final int Motion_quantizeMotionPhase = 11708;

    public static final int Motion_quantizeMotionSteps = 11709;

    public static final int Motion_transitionEasing = 11710;

    public static final int MotionEffect_motionEffect_alpha = 11711;

    public static final int MotionEffect_motionEffect_end = 11712;

    public static final int MotionEffect_motionEffect_move = 11713;

    public static final int MotionEffect_motionEffect_start = 11714;

    public static final int MotionEffect_motionEffect_strict = 11715;

    public static final int MotionEffect_motionEffect_translationX = 11716;

    public static final int MotionEffect_motionEffect_translationY = 11717;

    public static final int MotionEffect_motionEffect_viewTransition = 11718;

    public static final int MotionHelper_onHide = 11719;

    public static final int MotionHelper_onShow = 11720;

    public static final int MotionLabel_android_autoSizeTextType = 11721;

    public static final int MotionLabel_android_fontFamily = 11722;

    public static final int MotionLabel_android_gravity = 11723;

    public static final int MotionLabel_android_shadowRadius = 11724;

    public static final int MotionLabel_android_text = 11725;

    public static final int MotionLabel_android_textColor = 11726;

    public static final int MotionLabel_android_textSize = 11727;

    public static final int MotionLabel_android_textStyle = 11728;

    public static final int MotionLabel_android_typeface = 11729;

    public static final int MotionLabel_borderRound = 11730;

    public static final int MotionLabel_borderRoundPercent = 11731;

    public static final int MotionLabel_scaleFromTextSize = 11732;

    public static final int MotionLabel_textBackground = 11733;

    public static final int MotionLabel_textBackgroundPanX = 11734;

    public static final int MotionLabel_textBackgroundPanY = 11735;

    public static final int MotionLabel_textBackgroundRotate = 11736;

    public static final int MotionLabel_textBackgroundZoom = 11737;

    public static final int MotionLabel_textOutlineColor = 11738;

    public static final int MotionLabel_textOutlineThickness = 11739;

    public static final int MotionLabel_textPanX = 11740;

    public static final int MotionLabel_textPanY = 11741;

    public static final int MotionLabel_textureBlurFactor = 11742;

    public static final int MotionLabel_textureEffect = 11743;

    public static final int MotionLabel_textureHeight = 11744;

    public static final int MotionLabel_textureWidth = 11745;

    public static final int MotionLayout_applyMotionScene = 11746;

    public static final int MotionLayout_currentState = 11747;

    public static final int MotionLayout_layoutDescription = 11748;

    public static final int MotionLayout_motionDebug = 11749;

    public static final int MotionLayout_motionProgress = 11750;

    public static final int MotionLayout_showPaths = 11751;

    public static final int MotionScene_defaultDuration = 11752;

    public static final int MotionScene_layoutDuringTransition = 11753;

    public static final int MotionTelltales_telltales_tailColor = 11754;

    public static final int MotionTelltales_telltales_tailScale = 11755;

    public static final int MotionTelltales_telltales_velocityMode = 11756;

    /**
     * Fields named with an android_ part, such as android_color, android_height and android_width
     * here, are plain ints like the rest. They follow the same consecutive numbering as the other
     * fields.
     */
    public static final int NavigationBarActiveIndicator_android_color = 11757;

    public static final int NavigationBarActiveIndicator_android_height = 11758;

    public static final int NavigationBarActiveIndicator_android_width = 11759;

    public static final int NavigationBarActiveIndicator_marginHorizontal = 11760;

    public static final int NavigationBarActiveIndicator_shapeAppearance = 11761;

    public static final int NavigationBarView_activeIndicatorLabelPadding = 11762;

    public static final int NavigationBarView_backgroundTint = 11763;

    public static final int NavigationBarView_elevation = 11764;

    public static final int NavigationBarView_itemActiveIndicatorStyle = 11765;

    public static final int NavigationBarView_itemBackground = 11766;

    public static final int NavigationBarView_itemIconSize = 11767;

    public static final int NavigationBarView_itemIconTint = 11768;

    public static final int NavigationBarView_itemPaddingBottom = 11769;

    public static final int NavigationBarView_itemPaddingTop = 11770;

    public static final int NavigationBarView_itemRippleColor = 11771;

    public static final int NavigationBarView_itemTextAppearanceActive = 11772;

    public static final int NavigationBarView_itemTextAppearanceActiveBoldEnabled = 11773;

    public static final int NavigationBarView_itemTextAppearanceInactive = 11774;

    public static final int NavigationBarView_itemTextColor = 11775;

    public static final int NavigationBarView_labelVisibilityMode = 11776;

    public static final int NavigationBarView_menu = 11777;

    public static final int NavigationRailView_headerLayout = 11778;

    public static final int NavigationRailView_itemMinHeight = 11779;

    public static final int NavigationRailView_menuGravity = 11780;

    public static final int NavigationRailView_paddingBottomSystemWindowInsets = 11781;

    public static final int NavigationRailView_paddingStartSystemWindowInsets = 11782;

    public static final int NavigationRailView_paddingTopSystemWindowInsets = 11783;

    public static final int NavigationRailView_shapeAppearance = 11784;

    public static final int NavigationRailView_shapeAppearanceOverlay = 11785;

    public static final int NavigationView_android_background = 11786;

    public static final int NavigationView_android_fitsSystemWindows = 11787;

    public static final int NavigationView_android_layout_gravity = 11788;

    public static final int NavigationView_android_maxWidth = 11789;

    public static final int NavigationView_bottomInsetScrimEnabled = 11790;

    public static final int NavigationView_dividerInsetEnd = 11791;

    public static final int NavigationView_dividerInsetStart = 11792;

    public static final int NavigationView_drawerLayoutCornerSize = 11793;

    public static final int NavigationView_elevation = 11794;

    public static final int NavigationView_headerLayout = 11795;

    public static final int NavigationView_itemBackground = 11796;

    public static final int NavigationView_itemHorizontalPadding = 11797;

    public static final int NavigationView_itemIconPadding = 11798;

    public static final int NavigationView_itemIconSize = 11799;

    public static final int NavigationView_itemIconTint = 11800;

    public static final int NavigationView_itemMaxLines = 11801;

    public static final int NavigationView_itemRippleColor = 11802;

    public static final int NavigationView_itemShapeAppearance = 11803;

    public static final int NavigationView_itemShapeAppearanceOverlay = 11804;

    public static final int NavigationView_itemShapeFillColor = 11805;

    public static final int NavigationView_itemShapeInsetBottom = 11806;

    /**
     * This is the highest value in the class, 11807. A field added to this class that must stay
     * distinct from the others needs a number outside 11461 to 11807.
     */
    public static final int NavigationView_itemShapeInsetEnd = 11807;

  }
}
