/**
 * Every field in this class is a constant variable, so Java copies its value into each class that
 * reads it at compile time. After a value here changes, every class that reads it must be
 * recompiled, or it keeps the old number.
 */
public final class R2 {
    /**
     * Fields are listed in plain character order of their names, while values are handed out one
     * group of names at a time. The values run from 11808 to 12178 with no gap and no repeat, 371
     * fields in all. Because no two are equal, any of them can serve together as case labels in
     * one switch.
     */
    public static final class styleable {
        /**
         * Within each group of names sharing a prefix, values rise by one per line. For example,
         * NavigationView_ runs from 11808 here to 11821. Inserting a field in the middle of a
         * group would shift every value after it by one.
         */
        public final static int NavigationView_itemShapeInsetStart = 11808;
        public final static int NavigationView_itemShapeInsetTop = 11809;
        public final static int NavigationView_itemTextAppearance = 11810;
        public final static int NavigationView_itemTextAppearanceActiveBoldEnabled = 11811;
        public final static int NavigationView_itemTextColor = 11812;
        public final static int NavigationView_itemVerticalPadding = 11813;
        public final static int NavigationView_menu = 11814;
        /**
         * The shapeAppearance suffix appears under several prefixes, each with its own value:
         * 11815 here, 12042 for ShapeableImageView, 12052 for SideSheetBehavior_Layout and 12099
         * for SnackbarLayout. Always look a value up by its full name.
         */
        public final static int NavigationView_shapeAppearance = 11815;
        public final static int NavigationView_shapeAppearanceOverlay = 11816;
        public final static int NavigationView_subheaderColor = 11817;
        public final static int NavigationView_subheaderInsetEnd = 11818;
        public final static int NavigationView_subheaderInsetStart = 11819;
        public final static int NavigationView_subheaderTextAppearance = 11820;
        public final static int NavigationView_topInsetScrimEnabled = 11821;
        public final static int OnClick_clickAction = 11822;
        public final static int OnClick_targetId = 11823;
        public final static int OnSwipe_autoCompleteMode = 11824;
        public final static int OnSwipe_dragDirection = 11825;
        public final static int OnSwipe_dragScale = 11826;
        public final static int OnSwipe_dragThreshold = 11827;
        public final static int OnSwipe_limitBoundsTo = 11828;
        public final static int OnSwipe_maxAcceleration = 11829;
        public final static int OnSwipe_maxVelocity = 11830;
        public final static int OnSwipe_moveWhenScrollAtTop = 11831;
        public final static int OnSwipe_nestedScrollFlags = 11832;
        public final static int OnSwipe_onTouchUp = 11833;
        public final static int OnSwipe_rotationCenterId = 11834;
        public final static int OnSwipe_springBoundary = 11835;
        public final static int OnSwipe_springDamping = 11836;
        public final static int OnSwipe_springMass = 11837;
        public final static int OnSwipe_springStiffness = 11838;
        public final static int OnSwipe_springStopThreshold = 11839;
        public final static int OnSwipe_touchAnchorId = 11840;
        public final static int OnSwipe_touchAnchorSide = 11841;
        public final static int OnSwipe_touchRegionId = 11842;
        public final static int PatternPathMotion_patternPathData = 11843;
        public final static int PayButtonAttributes_buttonTheme = 11844;
        public final static int PayButtonAttributes_cornerRadius = 11845;
        /**
         * The PlayerControlView_ block covers 11846 to 11888, which is 43 entries.
         */
        public final static int PlayerControlView_ad_marker_color = 11846;
        public final static int PlayerControlView_ad_marker_width = 11847;
        public final static int PlayerControlView_animation_enabled = 11848;
        public final static int PlayerControlView_bar_gravity = 11849;
        public final static int PlayerControlView_bar_height = 11850;
        public final static int PlayerControlView_buffered_color = 11851;
        public final static int PlayerControlView_controller_layout_id = 11852;
        public final static int PlayerControlView_fastforward_icon = 11853;
        public final static int PlayerControlView_fullscreen_enter_icon = 11854;
        public final static int PlayerControlView_fullscreen_exit_icon = 11855;
        public final static int PlayerControlView_next_icon = 11856;
        public final static int PlayerControlView_pause_icon = 11857;
        public final static int PlayerControlView_play_icon = 11858;
        public final static int PlayerControlView_played_ad_marker_color = 11859;
        public final static int PlayerControlView_played_color = 11860;
        public final static int PlayerControlView_previous_icon = 11861;
        public final static int PlayerControlView_repeat_all_icon = 11862;
        public final static int PlayerControlView_repeat_off_icon = 11863;
        public final static int PlayerControlView_repeat_one_icon = 11864;
        public final static int PlayerControlView_repeat_toggle_modes = 11865;
        public final static int PlayerControlView_rewind_icon = 11866;
        public final static int PlayerControlView_scrubber_color = 11867;
        public final static int PlayerControlView_scrubber_disabled_size = 11868;
        public final static int PlayerControlView_scrubber_dragged_size = 11869;
        public final static int PlayerControlView_scrubber_drawable = 11870;
        public final static int PlayerControlView_scrubber_enabled_size = 11871;
        public final static int PlayerControlView_show_fastforward_button = 11872;
        public final static int PlayerControlView_show_next_button = 11873;
        public final static int PlayerControlView_show_previous_button = 11874;
        public final static int PlayerControlView_show_rewind_button = 11875;
        public final static int PlayerControlView_show_shuffle_button = 11876;
        public final static int PlayerControlView_show_subtitle_button = 11877;
        public final static int PlayerControlView_show_timeout = 11878;
        public final static int PlayerControlView_show_vr_button = 11879;
        public final static int PlayerControlView_shuffle_off_icon = 11880;
        public final static int PlayerControlView_shuffle_on_icon = 11881;
        public final static int PlayerControlView_subtitle_off_icon = 11882;
        public final static int PlayerControlView_subtitle_on_icon = 11883;
        public final static int PlayerControlView_time_bar_min_update_interval = 11884;
        public final static int PlayerControlView_time_bar_scrubbing_enabled = 11885;
        public final static int PlayerControlView_touch_target_height = 11886;
        public final static int PlayerControlView_unplayed_color = 11887;
        public final static int PlayerControlView_vr_icon = 11888;
        /**
         * PlayerView_ repeats many attribute names from PlayerControlView_ but has its own
         * numbers. For example, ad_marker_color is 11846 there and 11889 here. Constants from the
         * two groups are not interchangeable, even when the suffix matches.
         */
        public final static int PlayerView_ad_marker_color = 11889;
        public final static int PlayerView_ad_marker_width = 11890;
        public final static int PlayerView_animation_enabled = 11891;
        public final static int PlayerView_artwork_display_mode = 11892;
        public final static int PlayerView_auto_show = 11893;
        public final static int PlayerView_bar_gravity = 11894;
        public final static int PlayerView_bar_height = 11895;
        public final static int PlayerView_buffered_color = 11896;
        public final static int PlayerView_controller_layout_id = 11897;
        public final static int PlayerView_default_artwork = 11898;
        public final static int PlayerView_fastforward_icon = 11899;
        public final static int PlayerView_fullscreen_enter_icon = 11900;
        public final static int PlayerView_fullscreen_exit_icon = 11901;
        public final static int PlayerView_hide_during_ads = 11902;
        public final static int PlayerView_hide_on_touch = 11903;
        public final static int PlayerView_image_display_mode = 11904;
        public final static int PlayerView_keep_content_on_player_reset = 11905;
        public final static int PlayerView_next_icon = 11906;
        public final static int PlayerView_pause_icon = 11907;
        public final static int PlayerView_play_icon = 11908;
        public final static int PlayerView_played_ad_marker_color = 11909;
        public final static int PlayerView_played_color = 11910;
        public final static int PlayerView_player_layout_id = 11911;
        public final static int PlayerView_previous_icon = 11912;
        public final static int PlayerView_repeat_all_icon = 11913;
        public final static int PlayerView_repeat_off_icon = 11914;
        public final static int PlayerView_repeat_one_icon = 11915;
        public final static int PlayerView_repeat_toggle_modes = 11916;
        public final static int PlayerView_resize_mode = 11917;
        public final static int PlayerView_rewind_icon = 11918;
        public final static int PlayerView_scrubber_color = 11919;
        public final static int PlayerView_scrubber_disabled_size = 11920;
        public final static int PlayerView_scrubber_dragged_size = 11921;
        public final static int PlayerView_scrubber_drawable = 11922;
        public final static int PlayerView_scrubber_enabled_size = 11923;
        public final static int PlayerView_show_buffering = 11924;
        public final static int PlayerView_show_shuffle_button = 11925;
        public final static int PlayerView_show_subtitle_button = 11926;
        public final static int PlayerView_show_timeout = 11927;
        public final static int PlayerView_show_vr_button = 11928;
        public final static int PlayerView_shuffle_off_icon = 11929;
        public final static int PlayerView_shuffle_on_icon = 11930;
        public final static int PlayerView_shutter_background_color = 11931;
        public final static int PlayerView_subtitle_off_icon = 11932;
        public final static int PlayerView_subtitle_on_icon = 11933;
        public final static int PlayerView_surface_type = 11934;
        public final static int PlayerView_time_bar_min_update_interval = 11935;
        public final static int PlayerView_time_bar_scrubbing_enabled = 11936;
        public final static int PlayerView_touch_target_height = 11937;
        public final static int PlayerView_unplayed_color = 11938;
        public final static int PlayerView_use_artwork = 11939;
        public final static int PlayerView_use_controller = 11940;
        public final static int PlayerView_vr_icon = 11941;
        /**
         * This single PolygonView_ entry, 11942, sits between the last PlayerView_ value, 11941,
         * and the PopupWindow_ block.
         */
        public final static int PolygonView_shape_polygon_noOfSides = 11942;
        /**
         * This line sorts before the PopupWindow_ lines because an uppercase letter comes before
         * an underscore in character order. Its value is still numbered after that group:
         * PopupWindow_ takes 11943 to 11945, and this one takes 11946. Reordering the lines by
         * value would break the name order; renumbering to match the line order would change
         * values that callers already hold.
         */
        public final static int PopupWindowBackgroundState_state_above_anchor = 11946;
        public final static int PopupWindow_android_popupAnimationStyle = 11943;
        public final static int PopupWindow_android_popupBackground = 11944;
        public final static int PopupWindow_overlapAnchor = 11945;
        public final static int PropertySet_android_alpha = 11947;
        public final static int PropertySet_android_visibility = 11948;
        public final static int PropertySet_layout_constraintTag = 11949;
        public final static int PropertySet_motionProgress = 11950;
        public final static int PropertySet_visibilityMode = 11951;
        public final static int RadialViewGroup_materialCircleRadius = 11952;
        public final static int RangeSlider_minSeparation = 11953;
        public final static int RangeSlider_values = 11954;
        public final static int RecycleListView_paddingBottomNoButtons = 11955;
        public final static int RecycleListView_paddingTopNoTitle = 11956;
        /**
         * RecyclerView_ covers 11957 to 11968. The android_ entries come first because they sort
         * before the lowercase and mixed-case names that follow.
         */
        public final static int RecyclerView_android_clipToPadding = 11957;
        public final static int RecyclerView_android_descendantFocusability = 11958;
        public final static int RecyclerView_android_orientation = 11959;
        public final static int RecyclerView_fastScrollEnabled = 11960;
        public final static int RecyclerView_fastScrollHorizontalThumbDrawable = 11961;
        public final static int RecyclerView_fastScrollHorizontalTrackDrawable = 11962;
        public final static int RecyclerView_fastScrollVerticalThumbDrawable = 11963;
        public final static int RecyclerView_fastScrollVerticalTrackDrawable = 11964;
        public final static int RecyclerView_layoutManager = 11965;
        public final static int RecyclerView_reverseLayout = 11966;
        public final static int RecyclerView_spanCount = 11967;
        public final static int RecyclerView_stackFromEnd = 11968;
        public final static int RoundRectView_shape_roundRect_borderColor = 11969;
        public final static int RoundRectView_shape_roundRect_borderWidth = 11970;
        public final static int RoundRectView_shape_roundRect_bottomLeftRadius = 11971;
        public final static int RoundRectView_shape_roundRect_bottomRightRadius = 11972;
        public final static int RoundRectView_shape_roundRect_topLeftRadius = 11973;
        public final static int RoundRectView_shape_roundRect_topRightRadius = 11974;
        /**
         * Names are used exactly as written. SSEditText_ and SSNavigationFooterItemView_ sort here
         * because uppercase "SS" comes before "Sc" in character order, even though the "Sc" and
         * "Se" names are longer words.
         */
        public final static int SSEditText_fontName = 11975;
        public final static int SSNavigationFooterItemView_navigation_footer_item_image = 11976;
        public final static int SSNavigationFooterItemView_navigation_footer_item_image_on = 11977;
        public final static int SSNavigationFooterItemView_navigation_footer_item_title = 11978;
        /**
         * Scale_disappearedScale at 11979 is followed by ScrimInsetsFrameLayout_ at 11980 and
         * ScrollingViewBehavior_Layout_ at 11981, one value each.
         */
        public final static int Scale_disappearedScale = 11979;
        public final static int ScrimInsetsFrameLayout_insetForeground = 11980;
        public final static int ScrollingViewBehavior_Layout_behavior_overlapTop = 11981;
        /**
         * android_hint and android_text for SearchBar, at 11982 and 11983, differ from the
         * SearchView pair at 11996 and 12000.
         */
        public final static int SearchBar_android_hint = 11982;
        public final static int SearchBar_android_text = 11983;
        public final static int SearchBar_android_textAppearance = 11984;
        /**
         * backgroundTint is a separate constant under each prefix: 11985 here, 12006 for
         * SearchView, 12049 for SideSheetBehavior_Layout and 12095 for SnackbarLayout.
         */
        public final static int SearchBar_backgroundTint = 11985;
        public final static int SearchBar_defaultMarginsEnabled = 11986;
        public final static int SearchBar_defaultScrollFlagsEnabled = 11987;
        public final static int SearchBar_elevation = 11988;
        public final static int SearchBar_forceDefaultNavigationOnClickListener = 11989;
        public final static int SearchBar_hideNavigationIcon = 11990;
        public final static int SearchBar_navigationIconTint = 11991;
        public final static int SearchBar_strokeColor = 11992;
        public final static int SearchBar_strokeWidth = 11993;
        public final static int SearchBar_tintNavigationIcon = 11994;
        public final static int SearchView_android_focusable = 11995;
        public final static int SearchView_android_hint = 11996;
        public final static int SearchView_android_imeOptions = 11997;
        public final static int SearchView_android_inputType = 11998;
        public final static int SearchView_android_maxWidth = 11999;
        public final static int SearchView_android_text = 12000;
        public final static int SearchView_android_textAppearance = 12001;
        public final static int SearchView_animateMenuItems = 12002;
        public final static int SearchView_animateNavigationIcon = 12003;
        public final static int SearchView_autoShowKeyboard = 12004;
        public final static int SearchView_backHandlingEnabled = 12005;
        public final static int SearchView_backgroundTint = 12006;
        public final static int SearchView_closeIcon = 12007;
        public final static int SearchView_commitIcon = 12008;
        public final static int SearchView_defaultQueryHint = 12009;
        public final static int SearchView_goIcon = 12010;
        public final static int SearchView_headerLayout = 12011;
        public final static int SearchView_hideNavigationIcon = 12012;
        public final static int SearchView_iconifiedByDefault = 12013;
        public final static int SearchView_layout = 12014;
        public final static int SearchView_queryBackground = 12015;
        public final static int SearchView_queryHint = 12016;
        public final static int SearchView_searchHintIcon = 12017;
        public final static int SearchView_searchIcon = 12018;
        public final static int SearchView_searchPrefixText = 12019;
        public final static int SearchView_submitBackground = 12020;
        public final static int SearchView_suggestionRowLayout = 12021;
        public final static int SearchView_useDrawerArrowDrawable = 12022;
        public final static int SearchView_voiceIcon = 12023;
        /**
         * The ShapeAppearance_ group holds ten values, 12024 to 12033: a general corner family and
         * size, plus one of each for every corner.
         */
        public final static int ShapeAppearance_cornerFamily = 12024;
        public final static int ShapeAppearance_cornerFamilyBottomLeft = 12025;
        public final static int ShapeAppearance_cornerFamilyBottomRight = 12026;
        public final static int ShapeAppearance_cornerFamilyTopLeft = 12027;
        public final static int ShapeAppearance_cornerFamilyTopRight = 12028;
        public final static int ShapeAppearance_cornerSize = 12029;
        public final static int ShapeAppearance_cornerSizeBottomLeft = 12030;
        public final static int ShapeAppearance_cornerSizeBottomRight = 12031;
        public final static int ShapeAppearance_cornerSizeTopLeft = 12032;
        public final static int ShapeAppearance_cornerSizeTopRight = 12033;
        public final static int ShapeOfView_shape_clip_drawable = 12034;
        public final static int ShapeableImageView_contentPadding = 12035;
        public final static int ShapeableImageView_contentPaddingBottom = 12036;
        public final static int ShapeableImageView_contentPaddingEnd = 12037;
        public final static int ShapeableImageView_contentPaddingLeft = 12038;
        public final static int ShapeableImageView_contentPaddingRight = 12039;
        public final static int ShapeableImageView_contentPaddingStart = 12040;
        public final static int ShapeableImageView_contentPaddingTop = 12041;
        public final static int ShapeableImageView_shapeAppearance = 12042;
        public final static int ShapeableImageView_shapeAppearanceOverlay = 12043;
        /**
         * strokeColor and strokeWidth also appear under SearchBar_ at 11992 and 11993. These are
         * different constants from the ones here at 12044 and 12045.
         */
        public final static int ShapeableImageView_strokeColor = 12044;
        public final static int ShapeableImageView_strokeWidth = 12045;
        public final static int SideSheetBehavior_Layout_android_elevation = 12046;
        public final static int SideSheetBehavior_Layout_android_maxHeight = 12047;
        public final static int SideSheetBehavior_Layout_android_maxWidth = 12048;
        public final static int SideSheetBehavior_Layout_backgroundTint = 12049;
        public final static int SideSheetBehavior_Layout_behavior_draggable = 12050;
        public final static int SideSheetBehavior_Layout_coplanarSiblingViewId = 12051;
        public final static int SideSheetBehavior_Layout_shapeAppearance = 12052;
        public final static int SideSheetBehavior_Layout_shapeAppearanceOverlay = 12053;
        public final static int SignInButton_buttonSize = 12054;
        public final static int SignInButton_colorScheme = 12055;
        public final static int SignInButton_scopeUris = 12056;
        public final static int Slide_slideEdge = 12057;
        /**
         * Slider_ is the largest group in this range at 30 entries, 12058 to 12087. Its last value
         * sits right before the Snackbar_ block.
         */
        public final static int Slider_android_enabled = 12058;
        public final static int Slider_android_stepSize = 12059;
        public final static int Slider_android_value = 12060;
        public final static int Slider_android_valueFrom = 12061;
        public final static int Slider_android_valueTo = 12062;
        public final static int Slider_haloColor = 12063;
        public final static int Slider_haloRadius = 12064;
        public final static int Slider_labelBehavior = 12065;
        public final static int Slider_labelStyle = 12066;
        public final static int Slider_minTouchTargetSize = 12067;
        public final static int Slider_thumbColor = 12068;
        public final static int Slider_thumbElevation = 12069;
        public final static int Slider_thumbHeight = 12070;
        public final static int Slider_thumbRadius = 12071;
        public final static int Slider_thumbStrokeColor = 12072;
        public final static int Slider_thumbStrokeWidth = 12073;
        public final static int Slider_thumbTrackGapSize = 12074;
        public final static int Slider_thumbWidth = 12075;
        public final static int Slider_tickColor = 12076;
        public final static int Slider_tickColorActive = 12077;
        public final static int Slider_tickColorInactive = 12078;
        public final static int Slider_tickRadiusActive = 12079;
        public final static int Slider_tickRadiusInactive = 12080;
        public final static int Slider_tickVisible = 12081;
        public final static int Slider_trackColor = 12082;
        public final static int Slider_trackColorActive = 12083;
        public final static int Slider_trackColorInactive = 12084;
        public final static int Slider_trackHeight = 12085;
        public final static int Slider_trackInsideCornerSize = 12086;
        public final static int Slider_trackStopIndicatorSize = 12087;
        /**
         * As with PopupWindow above, the SnackbarLayout_ lines come before Snackbar_ in name order
         * but take the later values, 12091 to 12100. Snackbar_ takes 12088 to 12090.
         */
        public final static int SnackbarLayout_actionTextColorAlpha = 12091;
        public final static int SnackbarLayout_android_maxWidth = 12092;
        public final static int SnackbarLayout_animationMode = 12093;
        public final static int SnackbarLayout_backgroundOverlayColorAlpha = 12094;
        public final static int SnackbarLayout_backgroundTint = 12095;
        public final static int SnackbarLayout_backgroundTintMode = 12096;
        public final static int SnackbarLayout_elevation = 12097;
        public final static int SnackbarLayout_maxActionInlineWidth = 12098;
        public final static int SnackbarLayout_shapeAppearance = 12099;
        public final static int SnackbarLayout_shapeAppearanceOverlay = 12100;
        /**
         * These three values fill the space between Slider_trackStopIndicatorSize at 12087 and the
         * SnackbarLayout_ block starting at 12091.
         */
        public final static int Snackbar_snackbarButtonStyle = 12088;
        public final static int Snackbar_snackbarStyle = 12089;
        public final static int Snackbar_snackbarTextViewStyle = 12090;
        public final static int Spinner_android_dropDownWidth = 12101;
        public final static int Spinner_android_entries = 12102;
        public final static int Spinner_android_popupBackground = 12103;
        public final static int Spinner_android_prompt = 12104;
        public final static int Spinner_popupTheme = 12105;
        public final static int StarView_shape_star_noOfPoints = 12106;
        /**
         * StateListDrawableItem_ sorts before StateListDrawable_ by name, but its value 12115
         * follows that block, which runs from 12109 to 12114.
         */
        public final static int StateListDrawableItem_android_drawable = 12115;
        public final static int StateListDrawable_android_constantSize = 12109;
        public final static int StateListDrawable_android_dither = 12110;
        public final static int StateListDrawable_android_enterFadeDuration = 12111;
        public final static int StateListDrawable_android_exitFadeDuration = 12112;
        public final static int StateListDrawable_android_variablePadding = 12113;
        public final static int StateListDrawable_android_visible = 12114;
        public final static int StateSet_defaultState = 12116;
        /**
         * The State_ lines come last among the State names but hold the lowest values of them,
         * 12107 and 12108. StateListDrawable_ follows at 12109, and StateSet_defaultState follows
         * at 12116.
         */
        public final static int State_android_id = 12107;
        public final static int State_constraints = 12108;
        /**
         * This single SwipeRefreshLayout_ entry, 12117, separates StateSet_ at 12116 from the
         * SwitchCompat_ block starting at 12118.
         */
        public final static int SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor = 12117;
        public final static int SwitchCompat_android_textOff = 12118;
        public final static int SwitchCompat_android_textOn = 12119;
        public final static int SwitchCompat_android_thumb = 12120;
        public final static int SwitchCompat_showText = 12121;
        public final static int SwitchCompat_splitTrack = 12122;
        public final static int SwitchCompat_switchMinWidth = 12123;
        public final static int SwitchCompat_switchPadding = 12124;
        public final static int SwitchCompat_switchTextAppearance = 12125;
        public final static int SwitchCompat_thumbTextPadding = 12126;
        public final static int SwitchCompat_thumbTint = 12127;
        public final static int SwitchCompat_thumbTintMode = 12128;
        public final static int SwitchCompat_track = 12129;
        public final static int SwitchCompat_trackTint = 12130;
        public final static int SwitchCompat_trackTintMode = 12131;
        /**
         * SwitchMaterial_ has one value, 12132, directly after SwitchCompat_, which ends at 12131.
         */
        public final static int SwitchMaterial_useMaterialThemeColors = 12132;
        public final static int TabItem_android_icon = 12133;
        public final static int TabItem_android_layout = 12134;
        public final static int TabItem_android_text = 12135;
        /**
         * The TabLayout_ group covers 12136 to 12162 with no gaps. TabItem_ comes just before it
         * at 12133 to 12135.
         */
        public final static int TabLayout_tabBackground = 12136;
        public final static int TabLayout_tabContentStart = 12137;
        public final static int TabLayout_tabGravity = 12138;
        public final static int TabLayout_tabIconTint = 12139;
        public final static int TabLayout_tabIconTintMode = 12140;
        public final static int TabLayout_tabIndicator = 12141;
        public final static int TabLayout_tabIndicatorAnimationDuration = 12142;
        public final static int TabLayout_tabIndicatorAnimationMode = 12143;
        public final static int TabLayout_tabIndicatorColor = 12144;
        public final static int TabLayout_tabIndicatorFullWidth = 12145;
        public final static int TabLayout_tabIndicatorGravity = 12146;
        public final static int TabLayout_tabIndicatorHeight = 12147;
        public final static int TabLayout_tabInlineLabel = 12148;
        public final static int TabLayout_tabMaxWidth = 12149;
        public final static int TabLayout_tabMinWidth = 12150;
        public final static int TabLayout_tabMode = 12151;
        public final static int TabLayout_tabPadding = 12152;
        public final static int TabLayout_tabPaddingBottom = 12153;
        public final static int TabLayout_tabPaddingEnd = 12154;
        public final static int TabLayout_tabPaddingStart = 12155;
        public final static int TabLayout_tabPaddingTop = 12156;
        public final static int TabLayout_tabRippleColor = 12157;
        public final static int TabLayout_tabSelectedTextAppearance = 12158;
        public final static int TabLayout_tabSelectedTextColor = 12159;
        public final static int TabLayout_tabTextAppearance = 12160;
        public final static int TabLayout_tabTextColor = 12161;
        public final static int TabLayout_tabUnboundedRipple = 12162;
        /**
         * TextAppearance_android_fontFamily at 12163 and TextAppearance_fontFamily at 12175 are
         * separate fields with separate values, despite the shared suffix.
         */
        public final static int TextAppearance_android_fontFamily = 12163;
        public final static int TextAppearance_android_shadowColor = 12164;
        public final static int TextAppearance_android_shadowDx = 12165;
        public final static int TextAppearance_android_shadowDy = 12166;
        public final static int TextAppearance_android_shadowRadius = 12167;
        public final static int TextAppearance_android_textColor = 12168;
        public final static int TextAppearance_android_textColorHint = 12169;
        public final static int TextAppearance_android_textColorLink = 12170;
        public final static int TextAppearance_android_textFontWeight = 12171;
        public final static int TextAppearance_android_textSize = 12172;
        public final static int TextAppearance_android_textStyle = 12173;
        public final static int TextAppearance_android_typeface = 12174;
        public final static int TextAppearance_fontFamily = 12175;
        public final static int TextAppearance_fontVariationSettings = 12176;
        public final static int TextAppearance_textAllCaps = 12177;
        /**
         * This is the highest value in the class, 12178. A field added after it in name order
         * would take 12179 without shifting anything above.
         */
        public final static int TextAppearance_textLocale = 12178;
    }
}
