/**
 * javac ignores warning names it does not recognise, so this string only changes the output of
 * tools that know it. It never changes what is compiled.
 */
@SuppressWarnings("AllUnused")
public final class R2 {

	/**
	 * This class holds 88 values running from 8871 to 8958, one per name, ascending in the order
	 * listed. The range lies wholly below the styleable range, so a style value and a styleable
	 * value are never equal.
	 */
	public static final class style{
		public static final int AlertDialog_AppCompat = 8871;
		public static final int AlertDialog_AppCompat_Light = 8872;
		public static final int AndroidThemeColorAccentYellow = 8873;
		public static final int Animation_AppCompat_Dialog = 8874;
		public static final int Animation_AppCompat_DropDownUp = 8875;
		public static final int Animation_AppCompat_Tooltip = 8876;
		public static final int Animation_Design_BottomSheetDialog = 8877;
		public static final int Animation_Material3_BottomSheetDialog = 8878;
		public static final int Animation_Material3_SideSheetDialog = 8879;
		public static final int Animation_Material3_SideSheetDialog_Left = 8880;
		public static final int Animation_Material3_SideSheetDialog_Right = 8881;
		public static final int Animation_MaterialComponents_BottomSheetDialog = 8882;
		/**
		 * AppTheme sits at 8883, between the Animation_ entries and BackgroundSelectedFlag. It
		 * takes its place in the single ascending run like any other name.
		 */
		public static final int AppTheme = 8883;
		public static final int BackgroundSelectedFlag = 8884;
		/**
		 * The Base_ entries run from 8885 to the end of the class at 8958. That is 74 of the 88
		 * style values.
		 */
		public static final int Base_AlertDialog_AppCompat = 8885;
		public static final int Base_AlertDialog_AppCompat_Light = 8886;
		public static final int Base_Animation_AppCompat_Dialog = 8887;
		public static final int Base_Animation_AppCompat_DropDownUp = 8888;
		public static final int Base_Animation_AppCompat_Tooltip = 8889;
		public static final int Base_CardView = 8890;
		public static final int Base_DialogWindowTitleBackground_AppCompat = 8891;
		public static final int Base_DialogWindowTitle_AppCompat = 8892;
		public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 8893;
		public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 8894;
		public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 8895;
		public static final int Base_TextAppearance_AppCompat = 8896;
		public static final int Base_TextAppearance_AppCompat_Body1 = 8897;
		public static final int Base_TextAppearance_AppCompat_Body2 = 8898;
		public static final int Base_TextAppearance_AppCompat_Button = 8899;
		public static final int Base_TextAppearance_AppCompat_Caption = 8900;
		public static final int Base_TextAppearance_AppCompat_Display1 = 8901;
		public static final int Base_TextAppearance_AppCompat_Display2 = 8902;
		public static final int Base_TextAppearance_AppCompat_Display3 = 8903;
		public static final int Base_TextAppearance_AppCompat_Display4 = 8904;
		public static final int Base_TextAppearance_AppCompat_Headline = 8905;
		public static final int Base_TextAppearance_AppCompat_Inverse = 8906;
		public static final int Base_TextAppearance_AppCompat_Large = 8907;
		public static final int Base_TextAppearance_AppCompat_Large_Inverse = 8908;
		public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 8909;
		public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 8910;
		public static final int Base_TextAppearance_AppCompat_Medium = 8911;
		public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 8912;
		public static final int Base_TextAppearance_AppCompat_Menu = 8913;
		public static final int Base_TextAppearance_AppCompat_SearchResult = 8914;
		public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 8915;
		public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 8916;
		public static final int Base_TextAppearance_AppCompat_Small = 8917;
		public static final int Base_TextAppearance_AppCompat_Small_Inverse = 8918;
		public static final int Base_TextAppearance_AppCompat_Subhead = 8919;
		public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 8920;
		public static final int Base_TextAppearance_AppCompat_Title = 8921;
		public static final int Base_TextAppearance_AppCompat_Title_Inverse = 8922;
		public static final int Base_TextAppearance_AppCompat_Tooltip = 8923;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 8924;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 8925;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 8926;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 8927;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 8928;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 8929;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 8930;
		public static final int Base_TextAppearance_AppCompat_Widget_Button = 8931;
		public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 8932;
		public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 8933;
		public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 8934;
		public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 8935;
		public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 8936;
		public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 8937;
		public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 8938;
		public static final int Base_TextAppearance_AppCompat_Widget_Switch = 8939;
		public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 8940;
		public static final int Base_TextAppearance_Material3_Search = 8941;
		public static final int Base_TextAppearance_MaterialComponents_Badge = 8942;
		public static final int Base_TextAppearance_MaterialComponents_Button = 8943;
		public static final int Base_TextAppearance_MaterialComponents_Headline6 = 8944;
		public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 8945;
		public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 8946;
		public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 8947;
		public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 8948;
		public static final int Base_ThemeOverlay_AppCompat = 8949;
		public static final int Base_ThemeOverlay_AppCompat_ActionBar = 8950;
		public static final int Base_ThemeOverlay_AppCompat_Dark = 8951;
		public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 8952;
		public static final int Base_ThemeOverlay_AppCompat_Dialog = 8953;
		public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 8954;
		public static final int Base_ThemeOverlay_AppCompat_Light = 8955;
		public static final int Base_ThemeOverlay_Material3_AutoCompleteTextView = 8956;
		public static final int Base_ThemeOverlay_Material3_BottomSheetDialog = 8957;
		public static final int Base_ThemeOverlay_Material3_Dialog = 8958;
	}

	/**
	 * This class holds 252 values running from 12179 to 12430. Each number is used exactly once,
	 * which matches the 252 names. No two fields share a value, so any pair can appear as case
	 * labels in one switch; Java rejects a switch whose labels repeat. Adding a name means taking
	 * a number outside this range or renumbering the fields after it.
	 */
	public static final class styleable{
		/**
		 * Names with android_ after the group prefix and names without it share one numbering run.
		 * For example, TextEffects_android_typeface is 12187 and TextEffects_borderRound is 12188,
		 * so the number alone does not show which kind a name is.
		 */
		public static final int TextEffects_android_fontFamily = 12179;
		public static final int TextEffects_android_shadowColor = 12180;
		public static final int TextEffects_android_shadowDx = 12181;
		public static final int TextEffects_android_shadowDy = 12182;
		public static final int TextEffects_android_shadowRadius = 12183;
		public static final int TextEffects_android_text = 12184;
		public static final int TextEffects_android_textSize = 12185;
		public static final int TextEffects_android_textStyle = 12186;
		public static final int TextEffects_android_typeface = 12187;
		public static final int TextEffects_borderRound = 12188;
		public static final int TextEffects_borderRoundPercent = 12189;
		public static final int TextEffects_textFillColor = 12190;
		public static final int TextEffects_textOutlineColor = 12191;
		public static final int TextEffects_textOutlineThickness = 12192;
		public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 12193;
		public static final int TextInputLayout_android_enabled = 12194;
		public static final int TextInputLayout_android_hint = 12195;
		public static final int TextInputLayout_android_maxEms = 12196;
		public static final int TextInputLayout_android_maxWidth = 12197;
		public static final int TextInputLayout_android_minEms = 12198;
		public static final int TextInputLayout_android_minWidth = 12199;
		public static final int TextInputLayout_android_textColorHint = 12200;
		public static final int TextInputLayout_boxBackgroundColor = 12201;
		public static final int TextInputLayout_boxBackgroundMode = 12202;
		public static final int TextInputLayout_boxCollapsedPaddingTop = 12203;
		public static final int TextInputLayout_boxCornerRadiusBottomEnd = 12204;
		public static final int TextInputLayout_boxCornerRadiusBottomStart = 12205;
		public static final int TextInputLayout_boxCornerRadiusTopEnd = 12206;
		public static final int TextInputLayout_boxCornerRadiusTopStart = 12207;
		public static final int TextInputLayout_boxStrokeColor = 12208;
		public static final int TextInputLayout_boxStrokeErrorColor = 12209;
		public static final int TextInputLayout_boxStrokeWidth = 12210;
		public static final int TextInputLayout_boxStrokeWidthFocused = 12211;
		public static final int TextInputLayout_counterEnabled = 12212;
		public static final int TextInputLayout_counterMaxLength = 12213;
		public static final int TextInputLayout_counterOverflowTextAppearance = 12214;
		public static final int TextInputLayout_counterOverflowTextColor = 12215;
		public static final int TextInputLayout_counterTextAppearance = 12216;
		public static final int TextInputLayout_counterTextColor = 12217;
		public static final int TextInputLayout_cursorColor = 12218;
		public static final int TextInputLayout_cursorErrorColor = 12219;
		public static final int TextInputLayout_endIconCheckable = 12220;
		public static final int TextInputLayout_endIconContentDescription = 12221;
		public static final int TextInputLayout_endIconDrawable = 12222;
		public static final int TextInputLayout_endIconMinSize = 12223;
		public static final int TextInputLayout_endIconMode = 12224;
		public static final int TextInputLayout_endIconScaleType = 12225;
		public static final int TextInputLayout_endIconTint = 12226;
		public static final int TextInputLayout_endIconTintMode = 12227;
		public static final int TextInputLayout_errorAccessibilityLiveRegion = 12228;
		public static final int TextInputLayout_errorContentDescription = 12229;
		public static final int TextInputLayout_errorEnabled = 12230;
		public static final int TextInputLayout_errorIconDrawable = 12231;
		public static final int TextInputLayout_errorIconTint = 12232;
		public static final int TextInputLayout_errorIconTintMode = 12233;
		public static final int TextInputLayout_errorTextAppearance = 12234;
		public static final int TextInputLayout_errorTextColor = 12235;
		public static final int TextInputLayout_expandedHintEnabled = 12236;
		public static final int TextInputLayout_helperText = 12237;
		public static final int TextInputLayout_helperTextEnabled = 12238;
		public static final int TextInputLayout_helperTextTextAppearance = 12239;
		public static final int TextInputLayout_helperTextTextColor = 12240;
		public static final int TextInputLayout_hintAnimationEnabled = 12241;
		public static final int TextInputLayout_hintEnabled = 12242;
		public static final int TextInputLayout_hintTextAppearance = 12243;
		public static final int TextInputLayout_hintTextColor = 12244;
		public static final int TextInputLayout_passwordToggleContentDescription = 12245;
		public static final int TextInputLayout_passwordToggleDrawable = 12246;
		public static final int TextInputLayout_passwordToggleEnabled = 12247;
		public static final int TextInputLayout_passwordToggleTint = 12248;
		public static final int TextInputLayout_passwordToggleTintMode = 12249;
		public static final int TextInputLayout_placeholderText = 12250;
		public static final int TextInputLayout_placeholderTextAppearance = 12251;
		public static final int TextInputLayout_placeholderTextColor = 12252;
		public static final int TextInputLayout_prefixText = 12253;
		public static final int TextInputLayout_prefixTextAppearance = 12254;
		public static final int TextInputLayout_prefixTextColor = 12255;
		public static final int TextInputLayout_shapeAppearance = 12256;
		public static final int TextInputLayout_shapeAppearanceOverlay = 12257;
		public static final int TextInputLayout_startIconCheckable = 12258;
		public static final int TextInputLayout_startIconContentDescription = 12259;
		public static final int TextInputLayout_startIconDrawable = 12260;
		public static final int TextInputLayout_startIconMinSize = 12261;
		public static final int TextInputLayout_startIconScaleType = 12262;
		public static final int TextInputLayout_startIconTint = 12263;
		public static final int TextInputLayout_startIconTintMode = 12264;
		public static final int TextInputLayout_suffixText = 12265;
		public static final int TextInputLayout_suffixTextAppearance = 12266;
		public static final int TextInputLayout_suffixTextColor = 12267;
		public static final int ThemeEnforcement_android_textAppearance = 12268;
		public static final int ThemeEnforcement_enforceMaterialTheme = 12269;
		public static final int ThemeEnforcement_enforceTextAppearance = 12270;
		public static final int Toolbar_android_gravity = 12271;
		public static final int Toolbar_android_minHeight = 12272;
		public static final int Toolbar_buttonGravity = 12273;
		public static final int Toolbar_collapseContentDescription = 12274;
		public static final int Toolbar_collapseIcon = 12275;
		public static final int Toolbar_contentInsetEnd = 12276;
		public static final int Toolbar_contentInsetEndWithActions = 12277;
		public static final int Toolbar_contentInsetLeft = 12278;
		public static final int Toolbar_contentInsetRight = 12279;
		public static final int Toolbar_contentInsetStart = 12280;
		public static final int Toolbar_contentInsetStartWithNavigation = 12281;
		public static final int Toolbar_logo = 12282;
		public static final int Toolbar_logoDescription = 12283;
		public static final int Toolbar_maxButtonHeight = 12284;
		public static final int Toolbar_menu = 12285;
		public static final int Toolbar_navigationContentDescription = 12286;
		public static final int Toolbar_navigationIcon = 12287;
		public static final int Toolbar_popupTheme = 12288;
		public static final int Toolbar_subtitle = 12289;
		public static final int Toolbar_subtitleTextAppearance = 12290;
		public static final int Toolbar_subtitleTextColor = 12291;
		public static final int Toolbar_title = 12292;
		public static final int Toolbar_titleMargin = 12293;
		public static final int Toolbar_titleMarginBottom = 12294;
		public static final int Toolbar_titleMarginEnd = 12295;
		public static final int Toolbar_titleMarginStart = 12296;
		public static final int Toolbar_titleMarginTop = 12297;
		public static final int Toolbar_titleMargins = 12298;
		public static final int Toolbar_titleTextAppearance = 12299;
		public static final int Toolbar_titleTextColor = 12300;
		public static final int Tooltip_android_layout_margin = 12301;
		public static final int Tooltip_android_minHeight = 12302;
		public static final int Tooltip_android_minWidth = 12303;
		public static final int Tooltip_android_padding = 12304;
		public static final int Tooltip_android_text = 12305;
		public static final int Tooltip_android_textAppearance = 12306;
		public static final int Tooltip_android_textColor = 12307;
		public static final int Tooltip_backgroundTint = 12308;
		public static final int Tooltip_showMarker = 12309;
		/**
		 * The Transform_ names take 12310 to 12321: eleven android_ attributes followed by
		 * transformPivotTarget.
		 */
		public static final int Transform_android_elevation = 12310;
		public static final int Transform_android_rotation = 12311;
		public static final int Transform_android_rotationX = 12312;
		public static final int Transform_android_rotationY = 12313;
		public static final int Transform_android_scaleX = 12314;
		public static final int Transform_android_scaleY = 12315;
		public static final int Transform_android_transformPivotX = 12316;
		public static final int Transform_android_transformPivotY = 12317;
		public static final int Transform_android_translationX = 12318;
		public static final int Transform_android_translationY = 12319;
		public static final int Transform_android_translationZ = 12320;
		public static final int Transform_transformPivotTarget = 12321;
		/**
		 * The TransitionManager, TransitionSet and TransitionTarget entries hold 12338 to 12347,
		 * yet they are listed before the Transition_ entries, which hold 12322 to 12337. Lookups
		 * go by name, so listing order carries no meaning here. A new entry's number cannot be
		 * taken as one more than the line above it.
		 */
		public static final int TransitionManager_fromScene = 12338;
		public static final int TransitionManager_toScene = 12339;
		public static final int TransitionManager_transition = 12340;
		public static final int TransitionSet_transitionOrdering = 12341;
		public static final int TransitionTarget_excludeClass = 12342;
		public static final int TransitionTarget_excludeId = 12343;
		public static final int TransitionTarget_excludeName = 12344;
		public static final int TransitionTarget_targetClass = 12345;
		public static final int TransitionTarget_targetId = 12346;
		public static final int TransitionTarget_targetName = 12347;
		/**
		 * The Transition_ run starts at 12322, one past Transform_transformPivotTarget at 12321.
		 * It ends at 12337, and TransitionManager_fromScene picks up at 12338. The reordering
		 * above therefore leaves no gap and no repeat in the sequence.
		 */
		public static final int Transition_android_duration = 12322;
		public static final int Transition_android_id = 12323;
		public static final int Transition_android_interpolator = 12324;
		public static final int Transition_autoTransition = 12325;
		public static final int Transition_constraintSetEnd = 12326;
		public static final int Transition_constraintSetStart = 12327;
		public static final int Transition_duration = 12328;
		public static final int Transition_interpolator = 12329;
		public static final int Transition_layoutDuringTransition = 12330;
		public static final int Transition_matchOrder = 12331;
		public static final int Transition_motionInterpolator = 12332;
		public static final int Transition_pathMotionArc = 12333;
		public static final int Transition_staggered = 12334;
		public static final int Transition_startDelay = 12335;
		public static final int Transition_transitionDisable = 12336;
		public static final int Transition_transitionFlags = 12337;
		/**
		 * The TriangleView_ entries (12348 to 12350) carry on directly after
		 * TransitionTarget_targetName at 12347, at the end of the out-of-order block. The Variant_
		 * entries then continue the run from 12351.
		 */
		public static final int TriangleView_shape_triangle_percentBottom = 12348;
		public static final int TriangleView_shape_triangle_percentLeft = 12349;
		public static final int TriangleView_shape_triangle_percentRight = 12350;
		public static final int Variant_constraints = 12351;
		public static final int Variant_region_heightLessThan = 12352;
		public static final int Variant_region_heightMoreThan = 12353;
		public static final int Variant_region_widthLessThan = 12354;
		public static final int Variant_region_widthMoreThan = 12355;
		public static final int View_android_focusable = 12356;
		public static final int View_android_theme = 12357;
		public static final int View_paddingEnd = 12358;
		public static final int View_paddingStart = 12359;
		public static final int View_theme = 12360;
		/**
		 * ViewBackgroundHelper_ follows the View_ entries, with 12360 followed by 12361. Unlike
		 * the Transition block, the values here follow the listed order.
		 */
		public static final int ViewBackgroundHelper_android_background = 12361;
		public static final int ViewBackgroundHelper_backgroundTint = 12362;
		public static final int ViewBackgroundHelper_backgroundTintMode = 12363;
		public static final int ViewPager2_android_orientation = 12364;
		public static final int ViewStubCompat_android_id = 12365;
		public static final int ViewStubCompat_android_inflatedId = 12366;
		public static final int ViewStubCompat_android_layout = 12367;
		/**
		 * Within a group, names starting with a capital letter come before lowercase ones. That is
		 * why ViewTransition_SharedValue (12368) and ViewTransition_SharedValueId (12369) precede
		 * ViewTransition_android_id (12370), and the values still climb in listing order here.
		 */
		public static final int ViewTransition_SharedValue = 12368;
		public static final int ViewTransition_SharedValueId = 12369;
		public static final int ViewTransition_android_id = 12370;
		public static final int ViewTransition_clearsTag = 12371;
		public static final int ViewTransition_duration = 12372;
		public static final int ViewTransition_ifTagNotSet = 12373;
		public static final int ViewTransition_ifTagSet = 12374;
		public static final int ViewTransition_motionInterpolator = 12375;
		public static final int ViewTransition_motionTarget = 12376;
		public static final int ViewTransition_onStateTransition = 12377;
		public static final int ViewTransition_pathMotionArc = 12378;
		public static final int ViewTransition_setsTag = 12379;
		public static final int ViewTransition_transitionDisable = 12380;
		public static final int ViewTransition_upDuration = 12381;
		public static final int ViewTransition_viewTransitionMode = 12382;
		public static final int VisibilityTransition_transitionVisibilityMode = 12383;
		/**
		 * The WalletFragmentOptions_ and WalletFragmentStyle_ groups together take 12384 to 12398.
		 * The options group holds four values and the style group eleven, with no gap between
		 * them.
		 */
		public static final int WalletFragmentOptions_appTheme = 12384;
		public static final int WalletFragmentOptions_environment = 12385;
		public static final int WalletFragmentOptions_fragmentMode = 12386;
		public static final int WalletFragmentOptions_fragmentStyle = 12387;
		public static final int WalletFragmentStyle_buyButtonAppearance = 12388;
		public static final int WalletFragmentStyle_buyButtonHeight = 12389;
		public static final int WalletFragmentStyle_buyButtonText = 12390;
		public static final int WalletFragmentStyle_buyButtonWidth = 12391;
		public static final int WalletFragmentStyle_maskedWalletDetailsBackground = 12392;
		public static final int WalletFragmentStyle_maskedWalletDetailsButtonBackground = 12393;
		public static final int WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance = 12394;
		public static final int WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance = 12395;
		public static final int WalletFragmentStyle_maskedWalletDetailsLogoImageType = 12396;
		public static final int WalletFragmentStyle_maskedWalletDetailsLogoTextColor = 12397;
		public static final int WalletFragmentStyle_maskedWalletDetailsTextAppearance = 12398;
		/**
		 * Groups whose names start with a lowercase letter come after every capitalised group.
		 * Their values continue the same run, 12399 onward, up to scaleStyle_scalableType at
		 * 12430.
		 */
		public static final int androidWheelView_awv_centerTextColor = 12399;
		public static final int androidWheelView_awv_dividerTextColor = 12400;
		public static final int androidWheelView_awv_font = 12401;
		public static final int androidWheelView_awv_initialPosition = 12402;
		public static final int androidWheelView_awv_isLoop = 12403;
		public static final int androidWheelView_awv_itemsVisibleCount = 12404;
		public static final int androidWheelView_awv_lineSpace = 12405;
		public static final int androidWheelView_awv_outerTextColor = 12406;
		public static final int androidWheelView_awv_scaleX = 12407;
		public static final int androidWheelView_awv_textsize = 12408;
		/**
		 * The com_facebook_ names take 12409 to 12422 across three groups: six, six and two
		 * entries. include_constraintSet follows at 12423.
		 */
		public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 12409;
		public static final int com_facebook_like_view_com_facebook_foreground_color = 12410;
		public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 12411;
		public static final int com_facebook_like_view_com_facebook_object_id = 12412;
		public static final int com_facebook_like_view_com_facebook_object_type = 12413;
		public static final int com_facebook_like_view_com_facebook_style = 12414;
		public static final int com_facebook_login_view_com_facebook_confirm_logout = 12415;
		public static final int com_facebook_login_view_com_facebook_login_button_radius = 12416;
		public static final int com_facebook_login_view_com_facebook_login_button_transparency = 12417;
		public static final int com_facebook_login_view_com_facebook_login_text = 12418;
		public static final int com_facebook_login_view_com_facebook_logout_text = 12419;
		public static final int com_facebook_login_view_com_facebook_tooltip_mode = 12420;
		public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 12421;
		public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 12422;
		public static final int include_constraintSet = 12423;
		/**
		 * The six pickerview_wheelview_ names take 12424 to 12429. They are separate from the
		 * androidWheelView_ names at 12399 to 12408, although both groups name text colours and
		 * sizes.
		 */
		public static final int pickerview_wheelview_dividerColor = 12424;
		public static final int pickerview_wheelview_gravity = 12425;
		public static final int pickerview_wheelview_lineSpacingMultiplier = 12426;
		public static final int pickerview_wheelview_textColorCenter = 12427;
		public static final int pickerview_wheelview_textColorOut = 12428;
		public static final int pickerview_wheelview_textSize = 12429;
		public static final int scaleStyle_scalableType = 12430;
	}
}
