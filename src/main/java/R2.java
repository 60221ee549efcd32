/**
 * References between XML resource files and the Java class {@code R}
 * generated from them.
 */
public final class R2 {

    /**
     * Holds one int constant per attribute of each styleable group, named group_attribute as in
     * the generated R class. Every field is static final and set to a literal, so it is a
     * compile-time constant. That lets it appear in switch case labels and annotation arguments,
     * where a plain static field cannot. Java copies such constants into each class that reads
     * them, so a changed value only reaches callers after they are recompiled too.
     */
    public static final class styleable {

        /**
         * Values climb by one from field to field and do not restart at zero for each group. For
         * example, BottomSheetBehavior entries run 0x28de to 0x28e7, and the next group,
         * BubbleView, carries on at 0x28e8. So a value is not a position inside its own group's
         * attribute list, and no code should subtract a group's first value to get one.
         */
        public static final int BottomSheetBehavior_Layout_marginLeftSystemWindowInsets = 0x28de;

        public static final int BottomSheetBehavior_Layout_marginRightSystemWindowInsets = 0x28df;

        public static final int BottomSheetBehavior_Layout_marginTopSystemWindowInsets = 0x28e0;

        public static final int BottomSheetBehavior_Layout_paddingBottomSystemWindowInsets = 0x28e1;

        public static final int BottomSheetBehavior_Layout_paddingLeftSystemWindowInsets = 0x28e2;

        public static final int BottomSheetBehavior_Layout_paddingRightSystemWindowInsets = 0x28e3;

        public static final int BottomSheetBehavior_Layout_paddingTopSystemWindowInsets = 0x28e4;

        public static final int BottomSheetBehavior_Layout_shapeAppearance = 0x28e5;

        public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 0x28e6;

        public static final int BottomSheetBehavior_Layout_shouldRemoveExpandedCorners = 0x28e7;

        /**
         * Where the attribute name has its own underscores, as in shape_bubble_arrowHeight, the
         * group is only the part before the first underscore. Splitting on the last underscore
         * would misread it.
         */
        public static final int BubbleView_shape_bubble_arrowHeight = 0x28e8;

        public static final int BubbleView_shape_bubble_arrowPosition = 0x28e9;

        public static final int BubbleView_shape_bubble_arrowWidth = 0x28ea;

        public static final int BubbleView_shape_bubble_borderRadius = 0x28eb;

        public static final int ButtonBarLayout_allowStacking = 0x28ec;

        public static final int Capability_queryPatterns = 0x28ed;

        public static final int Capability_shortcutMatchRequired = 0x28ee;

        /**
         * An android_ prefix after the group name marks an attribute from the platform android
         * namespace, here android:minHeight. It sits alongside the group's own attributes, such as
         * cardBackgroundColor, and gets a value of its own.
         */
        public static final int CardView_android_minHeight = 0x28ef;

        public static final int CardView_android_minWidth = 0x28f0;

        public static final int CardView_cardBackgroundColor = 0x28f1;

        public static final int CardView_cardCornerRadius = 0x28f2;

        public static final int CardView_cardElevation = 0x28f3;

        public static final int CardView_cardMaxElevation = 0x28f4;

        public static final int CardView_cardPreventCornerOverlap = 0x28f5;

        public static final int CardView_cardUseCompatPadding = 0x28f6;

        public static final int CardView_contentPadding = 0x28f7;

        public static final int CardView_contentPaddingBottom = 0x28f8;

        public static final int CardView_contentPaddingLeft = 0x28f9;

        public static final int CardView_contentPaddingRight = 0x28fa;

        public static final int CardView_contentPaddingTop = 0x28fb;

        public static final int Carousel_carousel_alignment = 0x28fc;

        public static final int Carousel_carousel_backwardTransition = 0x28fd;

        public static final int Carousel_carousel_emptyViewsBehavior = 0x28fe;

        public static final int Carousel_carousel_firstView = 0x28ff;

        public static final int Carousel_carousel_forwardTransition = 0x2900;

        public static final int Carousel_carousel_infinite = 0x2901;

        public static final int Carousel_carousel_nextState = 0x2902;

        public static final int Carousel_carousel_previousState = 0x2903;

        public static final int Carousel_carousel_touchUpMode = 0x2904;

        public static final int Carousel_carousel_touchUp_dampeningFactor = 0x2905;

        public static final int Carousel_carousel_touchUp_velocityThreshold = 0x2906;

        public static final int ChangeBounds_resizeClip = 0x2907;

        public static final int ChangeTransform_reparent = 0x2908;

        public static final int ChangeTransform_reparentWithOverlay = 0x2909;

        public static final int CheckedTextView_android_checkMark = 0x290a;

        public static final int CheckedTextView_checkMarkCompat = 0x290b;

        public static final int CheckedTextView_checkMarkTint = 0x290c;

        public static final int CheckedTextView_checkMarkTintMode = 0x290d;

        public static final int Chip_android_checkable = 0x290e;

        public static final int Chip_android_ellipsize = 0x290f;

        public static final int Chip_android_maxWidth = 0x2910;

        public static final int Chip_android_text = 0x2911;

        public static final int Chip_android_textAppearance = 0x2912;

        public static final int Chip_android_textColor = 0x2913;

        public static final int Chip_android_textSize = 0x2914;

        /**
         * ChipGroup is a separate group from Chip. Its values, 0x2938 to 0x293e, come after every
         * Chip value, even though these fields sit between Chip_android_textSize (0x2914) and
         * Chip_checkedIcon (0x2915). Field order in this file therefore does not follow value
         * order. Any code that walks the constants must sort by value, not by declaration.
         */
        public static final int ChipGroup_checkedChip = 0x2938;

        public static final int ChipGroup_chipSpacing = 0x2939;

        public static final int ChipGroup_chipSpacingHorizontal = 0x293a;

        public static final int ChipGroup_chipSpacingVertical = 0x293b;

        public static final int ChipGroup_selectionRequired = 0x293c;

        public static final int ChipGroup_singleLine = 0x293d;

        public static final int ChipGroup_singleSelection = 0x293e;

        /**
         * Chip resumes at 0x2915, right after Chip_android_textSize. Across both runs Chip covers
         * 0x290e to 0x2937, a contiguous block of 42 values.
         */
        public static final int Chip_checkedIcon = 0x2915;

        public static final int Chip_checkedIconEnabled = 0x2916;

        public static final int Chip_checkedIconTint = 0x2917;

        public static final int Chip_checkedIconVisible = 0x2918;

        public static final int Chip_chipBackgroundColor = 0x2919;

        public static final int Chip_chipCornerRadius = 0x291a;

        public static final int Chip_chipEndPadding = 0x291b;

        public static final int Chip_chipIcon = 0x291c;

        public static final int Chip_chipIconEnabled = 0x291d;

        public static final int Chip_chipIconSize = 0x291e;

        public static final int Chip_chipIconTint = 0x291f;

        public static final int Chip_chipIconVisible = 0x2920;

        public static final int Chip_chipMinHeight = 0x2921;

        public static final int Chip_chipMinTouchTargetSize = 0x2922;

        public static final int Chip_chipStartPadding = 0x2923;

        public static final int Chip_chipStrokeColor = 0x2924;

        public static final int Chip_chipStrokeWidth = 0x2925;

        public static final int Chip_chipSurfaceColor = 0x2926;

        public static final int Chip_closeIcon = 0x2927;

        public static final int Chip_closeIconEnabled = 0x2928;

        public static final int Chip_closeIconEndPadding = 0x2929;

        public static final int Chip_closeIconSize = 0x292a;

        public static final int Chip_closeIconStartPadding = 0x292b;

        public static final int Chip_closeIconTint = 0x292c;

        public static final int Chip_closeIconVisible = 0x292d;

        public static final int Chip_ensureMinTouchTargetSize = 0x292e;

        public static final int Chip_hideMotionSpec = 0x292f;

        public static final int Chip_iconEndPadding = 0x2930;

        public static final int Chip_iconStartPadding = 0x2931;

        public static final int Chip_rippleColor = 0x2932;

        public static final int Chip_shapeAppearance = 0x2933;

        public static final int Chip_shapeAppearanceOverlay = 0x2934;

        public static final int Chip_showMotionSpec = 0x2935;

        public static final int Chip_textEndPadding = 0x2936;

        public static final int Chip_textStartPadding = 0x2937;

        /**
         * The civ_ attribute prefix is part of the name as declared and is kept verbatim, so R2
         * and R entries line up one for one.
         */
        public static final int CircleImageView_civ_border_color = 0x293f;

        public static final int CircleImageView_civ_border_overlay = 0x2940;

        public static final int CircleImageView_civ_border_width = 0x2941;

        public static final int CircleImageView_civ_circle_background_color = 0x2942;

        public static final int CircleView_shape_circle_borderColor = 0x2943;

        public static final int CircleView_shape_circle_borderWidth = 0x2944;

        public static final int CircularProgressIndicator_indicatorDirectionCircular = 0x2945;

        public static final int CircularProgressIndicator_indicatorInset = 0x2946;

        public static final int CircularProgressIndicator_indicatorSize = 0x2947;

        public static final int ClockFaceView_clockFaceBackgroundColor = 0x2948;

        public static final int ClockFaceView_clockNumberTextColor = 0x2949;

        public static final int ClockHandView_clockHandColor = 0x294a;

        public static final int ClockHandView_materialCircleRadius = 0x294b;

        public static final int ClockHandView_selectorSize = 0x294c;

        public static final int CollapsingToolbarLayout_collapsedTitleGravity = 0x294d;

        public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 0x294e;

        public static final int CollapsingToolbarLayout_collapsedTitleTextColor = 0x294f;

        public static final int CollapsingToolbarLayout_contentScrim = 0x2950;

        public static final int CollapsingToolbarLayout_expandedTitleGravity = 0x2951;

        public static final int CollapsingToolbarLayout_expandedTitleMargin = 0x2952;

        public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 0x2953;

        public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 0x2954;

        public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 0x2955;

        public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 0x2956;

        public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 0x2957;

        public static final int CollapsingToolbarLayout_expandedTitleTextColor = 0x2958;

        public static final int CollapsingToolbarLayout_extraMultilineHeightEnabled = 0x2959;

        public static final int CollapsingToolbarLayout_forceApplySystemWindowInsetTop = 0x295a;

        public static final int CollapsingToolbarLayout_maxLines = 0x295b;

        public static final int CollapsingToolbarLayout_scrimAnimationDuration = 0x295c;

        public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 0x295d;

        public static final int CollapsingToolbarLayout_statusBarScrim = 0x295e;

        public static final int CollapsingToolbarLayout_title = 0x295f;

        public static final int CollapsingToolbarLayout_titleCollapseMode = 0x2960;

        public static final int CollapsingToolbarLayout_titleEnabled = 0x2961;

        public static final int CollapsingToolbarLayout_titlePositionInterpolator = 0x2962;

        public static final int CollapsingToolbarLayout_titleTextEllipsize = 0x2963;

        public static final int CollapsingToolbarLayout_toolbarId = 0x2964;

        /**
         * CollapsingToolbarLayout_Layout is its own group for child layout parameters, separate
         * from CollapsingToolbarLayout. The two blocks happen to be adjacent, 0x2964 then 0x2965,
         * but a name prefix shared with another group is no reason to treat them as one.
         */
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 0x2965;

        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 0x2966;

        /**
         * ColorStateListItem has both alpha and android_alpha, and both lStar and android_lStar.
         * The app-namespace and platform-namespace forms of one attribute are distinct entries
         * with distinct values, 0x2967 vs 0x2968 and 0x296b vs 0x296a.
         */
        public static final int ColorStateListItem_alpha = 0x2967;

        public static final int ColorStateListItem_android_alpha = 0x2968;

        public static final int ColorStateListItem_android_color = 0x2969;

        public static final int ColorStateListItem_android_lStar = 0x296a;

        public static final int ColorStateListItem_lStar = 0x296b;

        public static final int CompoundButton_android_button = 0x296c;

        public static final int CompoundButton_buttonCompat = 0x296d;

        public static final int CompoundButton_buttonTint = 0x296e;

        public static final int CompoundButton_buttonTintMode = 0x296f;

        /**
         * The values jump here from CompoundButton_buttonTintMode (0x296f) to 0x29ed, skipping
         * 0x7d values. The sequence is not gap-free across the file, so a range check such as
         * first <= v <= last does not show that v names a constant.
         */
        public static final int ConstraintLayout_Layout_android_elevation = 0x29ed;

        public static final int ConstraintLayout_Layout_android_layout_height = 0x29ee;

        public static final int ConstraintLayout_Layout_android_layout_margin = 0x29ef;

        public static final int ConstraintLayout_Layout_android_layout_marginBottom = 0x29f0;

        public static final int ConstraintLayout_Layout_android_layout_marginEnd = 0x29f1;

        public static final int ConstraintLayout_Layout_android_layout_marginHorizontal = 0x29f2;

        public static final int ConstraintLayout_Layout_android_layout_marginLeft = 0x29f3;

        public static final int ConstraintLayout_Layout_android_layout_marginRight = 0x29f4;

        public static final int ConstraintLayout_Layout_android_layout_marginStart = 0x29f5;

        public static final int ConstraintLayout_Layout_android_layout_marginTop = 0x29f6;

        public static final int ConstraintLayout_Layout_android_layout_marginVertical = 0x29f7;

        public static final int ConstraintLayout_Layout_android_layout_width = 0x29f8;

        public static final int ConstraintLayout_Layout_android_maxHeight = 0x29f9;

        public static final int ConstraintLayout_Layout_android_maxWidth = 0x29fa;

        public static final int ConstraintLayout_Layout_android_minHeight = 0x29fb;

        public static final int ConstraintLayout_Layout_android_minWidth = 0x29fc;

        public static final int ConstraintLayout_Layout_android_orientation = 0x29fd;

        public static final int ConstraintLayout_Layout_android_padding = 0x29fe;

        public static final int ConstraintLayout_Layout_android_paddingBottom = 0x29ff;

        public static final int ConstraintLayout_Layout_android_paddingEnd = 0x2a00;

        public static final int ConstraintLayout_Layout_android_paddingLeft = 0x2a01;

        public static final int ConstraintLayout_Layout_android_paddingRight = 0x2a02;

        public static final int ConstraintLayout_Layout_android_paddingStart = 0x2a03;

        public static final int ConstraintLayout_Layout_android_paddingTop = 0x2a04;

        public static final int ConstraintLayout_Layout_android_visibility = 0x2a05;

        public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 0x2a06;

        public static final int ConstraintLayout_Layout_barrierDirection = 0x2a07;

        public static final int ConstraintLayout_Layout_barrierMargin = 0x2a08;

        public static final int ConstraintLayout_Layout_chainUseRtl = 0x2a09;

        public static final int ConstraintLayout_Layout_circularflow_angles = 0x2a0a;

        public static final int ConstraintLayout_Layout_circularflow_defaultAngle = 0x2a0b;

        public static final int ConstraintLayout_Layout_circularflow_defaultRadius = 0x2a0c;

        public static final int ConstraintLayout_Layout_circularflow_radiusInDP = 0x2a0d;

        public static final int ConstraintLayout_Layout_circularflow_viewCenter = 0x2a0e;

        public static final int ConstraintLayout_Layout_constraintSet = 0x2a0f;

        public static final int ConstraintLayout_Layout_constraint_referenced_ids = 0x2a10;

        public static final int ConstraintLayout_Layout_constraint_referenced_tags = 0x2a11;

        public static final int ConstraintLayout_Layout_flow_firstHorizontalBias = 0x2a12;

        public static final int ConstraintLayout_Layout_flow_firstHorizontalStyle = 0x2a13;

        public static final int ConstraintLayout_Layout_flow_firstVerticalBias = 0x2a14;

        public static final int ConstraintLayout_Layout_flow_firstVerticalStyle = 0x2a15;

        public static final int ConstraintLayout_Layout_flow_horizontalAlign = 0x2a16;

        public static final int ConstraintLayout_Layout_flow_horizontalBias = 0x2a17;

        public static final int ConstraintLayout_Layout_flow_horizontalGap = 0x2a18;

        public static final int ConstraintLayout_Layout_flow_horizontalStyle = 0x2a19;

        public static final int ConstraintLayout_Layout_flow_lastHorizontalBias = 0x2a1a;

        public static final int ConstraintLayout_Layout_flow_lastHorizontalStyle = 0x2a1b;

        public static final int ConstraintLayout_Layout_flow_lastVerticalBias = 0x2a1c;

        public static final int ConstraintLayout_Layout_flow_lastVerticalStyle = 0x2a1d;

        public static final int ConstraintLayout_Layout_flow_maxElementsWrap = 0x2a1e;

        public static final int ConstraintLayout_Layout_flow_verticalAlign = 0x2a1f;

        public static final int ConstraintLayout_Layout_flow_verticalBias = 0x2a20;

        public static final int ConstraintLayout_Layout_flow_verticalGap = 0x2a21;

        public static final int ConstraintLayout_Layout_flow_verticalStyle = 0x2a22;

        public static final int ConstraintLayout_Layout_flow_wrapMode = 0x2a23;

        public static final int ConstraintLayout_Layout_guidelineUseRtl = 0x2a24;

        public static final int ConstraintLayout_Layout_layoutDescription = 0x2a25;

        public static final int ConstraintLayout_Layout_layout_constrainedHeight = 0x2a26;

        public static final int ConstraintLayout_Layout_layout_constrainedWidth = 0x2a27;

        public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 0x2a28;

        public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 0x2a29;

        public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBottomOf = 0x2a2a;

        public static final int ConstraintLayout_Layout_layout_constraintBaseline_toTopOf = 0x2a2b;

        public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 0x2a2c;

        public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 0x2a2d;

        public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 0x2a2e;

        public static final int ConstraintLayout_Layout_layout_constraintCircle = 0x2a2f;

        public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 0x2a30;

        public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 0x2a31;

        public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 0x2a32;

        public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 0x2a33;

        public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 0x2a34;

        public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 0x2a35;

        public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 0x2a36;

        public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 0x2a37;

        public static final int ConstraintLayout_Layout_layout_constraintHeight = 0x2a38;

        public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 0x2a39;

        public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 0x2a3a;

        public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 0x2a3b;

        public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 0x2a3c;

        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 0x2a3d;

        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 0x2a3e;

        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 0x2a3f;

        public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 0x2a40;

        public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 0x2a41;

        public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 0x2a42;

        public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 0x2a43;

        public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 0x2a44;

        public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 0x2a45;

        public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 0x2a46;

        public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 0x2a47;

        public static final int ConstraintLayout_Layout_layout_constraintTag = 0x2a48;

        public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 0x2a49;

        public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 0x2a4a;

        public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 0x2a4b;

        public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 0x2a4c;

        public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 0x2a4d;

        public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 0x2a4e;

        public static final int ConstraintLayout_Layout_layout_constraintWidth = 0x2a4f;

        public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 0x2a50;

        public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 0x2a51;

        public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 0x2a52;

        public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 0x2a53;

        public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 0x2a54;

        public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 0x2a55;

        public static final int ConstraintLayout_Layout_layout_goneMarginBaseline = 0x2a56;

        public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 0x2a57;

        public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 0x2a58;

        public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 0x2a59;

        public static final int ConstraintLayout_Layout_layout_goneMarginRight = 0x2a5a;

        public static final int ConstraintLayout_Layout_layout_goneMarginStart = 0x2a5b;

        public static final int ConstraintLayout_Layout_layout_goneMarginTop = 0x2a5c;

        public static final int ConstraintLayout_Layout_layout_marginBaseline = 0x2a5d;

        public static final int ConstraintLayout_Layout_layout_optimizationLevel = 0x2a5e;

        public static final int ConstraintLayout_Layout_layout_wrapBehaviorInParent = 0x2a5f;

        /**
         * ReactiveGuide and placeholder attributes are declared under the ConstraintLayout_ name
         * but form their own groups. Their values continue straight on from
         * ConstraintLayout_Layout, so these entries are told apart only by name.
         */
        public static final int ConstraintLayout_ReactiveGuide_reactiveGuide_animateChange = 0x2a60;

        public static final int ConstraintLayout_ReactiveGuide_reactiveGuide_applyToAllConstraintSets = 0x2a61;

        public static final int ConstraintLayout_ReactiveGuide_reactiveGuide_applyToConstraintSet = 0x2a62;

        public static final int ConstraintLayout_ReactiveGuide_reactiveGuide_valueId = 0x2a63;

        public static final int ConstraintLayout_placeholder_content = 0x2a64;

        public static final int ConstraintLayout_placeholder_placeholder_emptyVisibility = 0x2a65;

        /**
         * ConstraintOverride repeats many ConstraintLayout_Layout attribute names, such as
         * barrierDirection and flow_horizontalBias, but each repeat has a new value. For example,
         * ConstraintLayout_Layout_barrierDirection is 0x2a07 while
         * ConstraintOverride_barrierDirection is 0x2a84. Code keyed on these ints must use the
         * constant of the matching group.
         */
        public static final int ConstraintOverride_android_alpha = 0x2a66;

        public static final int ConstraintOverride_android_elevation = 0x2a67;

        public static final int ConstraintOverride_android_id = 0x2a68;

        public static final int ConstraintOverride_android_layout_height = 0x2a69;

        public static final int ConstraintOverride_android_layout_marginBottom = 0x2a6a;

        public static final int ConstraintOverride_android_layout_marginEnd = 0x2a6b;

        public static final int ConstraintOverride_android_layout_marginLeft = 0x2a6c;

        public static final int ConstraintOverride_android_layout_marginRight = 0x2a6d;

        public static final int ConstraintOverride_android_layout_marginStart = 0x2a6e;

        public static final int ConstraintOverride_android_layout_marginTop = 0x2a6f;

        public static final int ConstraintOverride_android_layout_width = 0x2a70;

        public static final int ConstraintOverride_android_maxHeight = 0x2a71;

        public static final int ConstraintOverride_android_maxWidth = 0x2a72;

        public static final int ConstraintOverride_android_minHeight = 0x2a73;

        public static final int ConstraintOverride_android_minWidth = 0x2a74;

        public static final int ConstraintOverride_android_orientation = 0x2a75;

        public static final int ConstraintOverride_android_rotation = 0x2a76;

        public static final int ConstraintOverride_android_rotationX = 0x2a77;

        public static final int ConstraintOverride_android_rotationY = 0x2a78;

        public static final int ConstraintOverride_android_scaleX = 0x2a79;

        public static final int ConstraintOverride_android_scaleY = 0x2a7a;

        public static final int ConstraintOverride_android_transformPivotX = 0x2a7b;

        public static final int ConstraintOverride_android_transformPivotY = 0x2a7c;

        public static final int ConstraintOverride_android_translationX = 0x2a7d;

        public static final int ConstraintOverride_android_translationY = 0x2a7e;

        public static final int ConstraintOverride_android_translationZ = 0x2a7f;

        public static final int ConstraintOverride_android_visibility = 0x2a80;

        public static final int ConstraintOverride_animateCircleAngleTo = 0x2a81;

        public static final int ConstraintOverride_animateRelativeTo = 0x2a82;

        public static final int ConstraintOverride_barrierAllowsGoneWidgets = 0x2a83;

        public static final int ConstraintOverride_barrierDirection = 0x2a84;

        public static final int ConstraintOverride_barrierMargin = 0x2a85;

        public static final int ConstraintOverride_chainUseRtl = 0x2a86;

        public static final int ConstraintOverride_constraint_referenced_ids = 0x2a87;

        public static final int ConstraintOverride_drawPath = 0x2a88;

        public static final int ConstraintOverride_flow_firstHorizontalBias = 0x2a89;

        public static final int ConstraintOverride_flow_firstHorizontalStyle = 0x2a8a;

        public static final int ConstraintOverride_flow_firstVerticalBias = 0x2a8b;

        public static final int ConstraintOverride_flow_firstVerticalStyle = 0x2a8c;

        public static final int ConstraintOverride_flow_horizontalAlign = 0x2a8d;

        public static final int ConstraintOverride_flow_horizontalBias = 0x2a8e;

        public static final int ConstraintOverride_flow_horizontalGap = 0x2a8f;

        public static final int ConstraintOverride_flow_horizontalStyle = 0x2a90;

        /**
         * Every value in this class is distinct. Two equal constants used as case labels in one
         * switch would stop it compiling, so a new entry needs a value not already taken.
         */
        public static final int ConstraintOverride_flow_lastHorizontalBias = 0x2a91;

    }
}
