/**
 * References between XML resource files and the Java class {@code R}
 * generated from them.
 */
public final class R2 {

    /**
     * Each field in this nested class is a static final int set from a literal, so it is a
     * compile-time constant. javac copies the literal into every class that reads it, and a
     * changed value only reaches those classes once they are recompiled as well. Because the class
     * is static, callers need no R2 instance: they write R2.styleable.CardView_cardCornerRadius.
     */
    public static final class styleable {

        /**
         * Values in this run are hexadecimal and rise by one per declaration: 0x28de is 10462, so
         * 0x28df on the next field is 10463. The ten BottomSheetBehavior_Layout entries take
         * 0x28de through 0x28e7.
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
         * A new prefix does not start a new numeric block. The last BottomSheetBehavior_Layout
         * value is 0x28e7, and BubbleView_shape_bubble_arrowHeight carries straight on at 0x28e8.
         */
        public static final int BubbleView_shape_bubble_arrowHeight = 0x28e8;

        public static final int BubbleView_shape_bubble_arrowPosition = 0x28e9;

        public static final int BubbleView_shape_bubble_arrowWidth = 0x28ea;

        public static final int BubbleView_shape_bubble_borderRadius = 0x28eb;

        public static final int ButtonBarLayout_allowStacking = 0x28ec;

        public static final int Capability_queryPatterns = 0x28ed;

        public static final int Capability_shortcutMatchRequired = 0x28ee;

        /**
         * The android_ part of a name is only part of the identifier and has no numbering of its
         * own. CardView_android_minHeight (0x28ef) and CardView_android_minWidth (0x28f0) come
         * directly before CardView_cardBackgroundColor at 0x28f1.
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

        /**
         * The Carousel entries take eleven consecutive values, 0x28fc through 0x2906. The step
         * from 0x28ff to 0x2900 is still one, even though three hex digits change.
         */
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

        /**
         * CheckedTextView_android_checkMark (0x290a) and CheckedTextView_checkMarkCompat (0x290b)
         * are separate constants. Code that reads one cannot use the other's value in its place.
         */
        public static final int CheckedTextView_android_checkMark = 0x290a;

        public static final int CheckedTextView_checkMarkCompat = 0x290b;

        public static final int CheckedTextView_checkMarkTint = 0x290c;

        public static final int CheckedTextView_checkMarkTintMode = 0x290d;

        /**
         * The Chip entries are split in the listing. The seven android_ fields end at 0x2914, the
         * ChipGroup block comes next, and the other Chip fields resume at 0x2915. By value, Chip
         * is one block, 0x290e..0x2937 (42 entries), and ChipGroup follows it, so declaration
         * order is not value order here.
         */
        public static final int Chip_android_checkable = 0x290e;

        public static final int Chip_android_ellipsize = 0x290f;

        public static final int Chip_android_maxWidth = 0x2910;

        public static final int Chip_android_text = 0x2911;

        public static final int Chip_android_textAppearance = 0x2912;

        public static final int Chip_android_textColor = 0x2913;

        public static final int Chip_android_textSize = 0x2914;

        /**
         * ChipGroup starts at 0x2938, one past Chip_textStartPadding (0x2937), which is declared
         * further down. Code that walks these fields by their textual position instead of by value
         * would see them out of sequence.
         */
        public static final int ChipGroup_checkedChip = 0x2938;

        public static final int ChipGroup_chipSpacing = 0x2939;

        public static final int ChipGroup_chipSpacingHorizontal = 0x293a;

        public static final int ChipGroup_chipSpacingVertical = 0x293b;

        public static final int ChipGroup_selectionRequired = 0x293c;

        public static final int ChipGroup_singleLine = 0x293d;

        public static final int ChipGroup_singleSelection = 0x293e;

        /**
         * Picks the Chip run back up at 0x2915, one after Chip_android_textSize (0x2914), which
         * sits above the ChipGroup block.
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

        /**
         * The suffix shapeAppearance recurs in many groups with a different value each time.
         * Chip_shapeAppearance is 0x2933, while MaterialButton_shapeAppearance further down is
         * 11570.
         */
        public static final int Chip_shapeAppearance = 0x2933;

        public static final int Chip_shapeAppearanceOverlay = 0x2934;

        public static final int Chip_showMotionSpec = 0x2935;

        public static final int Chip_textEndPadding = 0x2936;

        public static final int Chip_textStartPadding = 0x2937;

        /**
         * From CircleImageView on, listing order and value order agree again: 0x293f comes right
         * after ChipGroup_singleSelection at 0x293e.
         */
        public static final int CircleImageView_civ_border_color = 0x293f;

        public static final int CircleImageView_civ_border_overlay = 0x2940;

        public static final int CircleImageView_civ_border_width = 0x2941;

        public static final int CircleImageView_civ_circle_background_color = 0x2942;

        /**
         * CircleView_shape_circle_borderColor (0x2943) and CircleImageView_civ_border_color
         * (0x293f) are two unrelated constants despite their similar names.
         */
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

        /**
         * CollapsingToolbarLayout takes 0x294d..0x2964, which is 24 values. The two
         * CollapsingToolbarLayout_Layout entries below continue at 0x2965 and 0x2966, so _Layout
         * is only a longer prefix within the same run.
         */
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

        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 0x2965;

        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 0x2966;

        /**
         * This group holds both alpha and android_alpha (0x2967, 0x2968) and both lStar and
         * android_lStar (0x296b, 0x296a). Each pair is two distinct values, and swapping them
         * changes which constant a caller gets.
         */
        public static final int ColorStateListItem_alpha = 0x2967;

        public static final int ColorStateListItem_android_alpha = 0x2968;

        public static final int ColorStateListItem_android_color = 0x2969;

        public static final int ColorStateListItem_android_lStar = 0x296a;

        public static final int ColorStateListItem_lStar = 0x296b;

        /**
         * CompoundButton_android_button is 0x296c and CompoundButton_buttonCompat is 0x296d.
         * MaterialCheckBox further down reuses both suffixes with decimal values 11613 and 11614.
         */
        public static final int CompoundButton_android_button = 0x296c;

        public static final int CompoundButton_buttonCompat = 0x296d;

        public static final int CompoundButton_buttonTint = 0x296e;

        public static final int CompoundButton_buttonTintMode = 0x296f;

        /**
         * ConstraintLayout_Layout runs from 0x29ed to 0x2a5f. 0x2a5f − 0x29ed = 0x72 = 114, so the
         * block holds 115 consecutive entries.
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

        /**
         * 0x29ff to 0x2a00 is one step even though the second and third hex digits both change.
         * Counting by value stays consecutive across it.
         */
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

        /**
         * The _creator fields (Baseline, Bottom, Left, Right, Top) are interleaved by name with
         * the toXOf fields. For example, constraintBottom_creator is 0x2a2c and
         * constraintBottom_toBottomOf is 0x2a2d.
         */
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

        /**
         * The three constraintGuide fields (begin, end, percent) are consecutive, 0x2a35..0x2a37.
         * They come right after constraintEnd_toStartOf at 0x2a34.
         */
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
         * ConstraintLayout_ReactiveGuide and ConstraintLayout_placeholder carry on in the same
         * run, 0x2a60..0x2a65. They follow ConstraintLayout_Layout_layout_wrapBehaviorInParent at
         * 0x2a5f.
         */
        public static final int ConstraintLayout_ReactiveGuide_reactiveGuide_animateChange = 0x2a60;

        public static final int ConstraintLayout_ReactiveGuide_reactiveGuide_applyToAllConstraintSets = 0x2a61;

        public static final int ConstraintLayout_ReactiveGuide_reactiveGuide_applyToConstraintSet = 0x2a62;

        public static final int ConstraintLayout_ReactiveGuide_reactiveGuide_valueId = 0x2a63;

        public static final int ConstraintLayout_placeholder_content = 0x2a64;

        public static final int ConstraintLayout_placeholder_placeholder_emptyVisibility = 0x2a65;

        /**
         * ConstraintOverride repeats many suffixes from ConstraintLayout_Layout. For example,
         * barrierDirection is 0x2a84 here and 0x2a07 there. A matching suffix never means a
         * matching value, so a constant from one group cannot stand in for the other.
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
         * The last hex value in this listing, 0x2a91, is 10897 in decimal. That is below 11461,
         * where the decimal run starts, so the hex block as a whole lies under the decimal block.
         */
        public static final int ConstraintOverride_flow_lastHorizontalBias = 0x2a91;


    /**
     * From here the values are written in decimal, but they are the same kind of int constant.
     * 11461 is 0x2cc5, so the notation says nothing about how entries group.
     */
    public static final int LegacyPlayerControlView_time_bar_min_update_interval = 11461;

    public static final int LegacyPlayerControlView_touch_target_height = 11462;

    public static final int LegacyPlayerControlView_unplayed_color = 11463;

    /**
     * LinearLayoutCompat takes 11464..11472, and LinearLayoutCompat_Layout continues at
     * 11473..11476. This is the same nested-prefix pattern as CollapsingToolbarLayout_Layout
     * above.
     */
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

    /**
     * LinearProgressIndicator_trackStopIndicatorSize (11479) and Slider_trackStopIndicatorSize
     * (12087) share a suffix but are separate constants.
     */
    public static final int LinearProgressIndicator_indeterminateAnimationType = 11477;

    public static final int LinearProgressIndicator_indicatorDirectionLinear = 11478;

    public static final int LinearProgressIndicator_trackStopIndicatorSize = 11479;

    public static final int ListPopupWindow_android_dropDownHorizontalOffset = 11480;

    public static final int ListPopupWindow_android_dropDownVerticalOffset = 11481;

    public static final int LoadingImageView_circleCrop = 11482;

    public static final int LoadingImageView_imageAspectRatio = 11483;

    public static final int LoadingImageView_imageAspectRatioAdjust = 11484;

    /**
     * LottieAnimationView holds 23 entries, 11485..11507. Within the group, values rise in name
     * order: lottie_applyOpacityToLayers is 11485 and lottie_applyShadowToLayers is 11486.
     */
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
     * The 27 MapAttrs fields take 11508..11534, one per declaration, in name order from
     * ambientEnabled to zOrderOnTop.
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

    /**
     * MaterialAlertDialog (11535..11539) and MaterialAlertDialogTheme (11540..11545) are separate
     * prefixes whose values sit back to back.
     */
    public static final int MaterialAlertDialog_backgroundInsetBottom = 11535;

    public static final int MaterialAlertDialog_backgroundInsetEnd = 11536;

    public static final int MaterialAlertDialog_backgroundInsetStart = 11537;

    public static final int MaterialAlertDialog_backgroundInsetTop = 11538;

    public static final int MaterialAlertDialog_backgroundTint = 11539;

    public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 11540;

    /**
     * The declaration wraps onto two lines, but 11541 belongs to this one field, as for every
     * other single-line entry.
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

    /**
     * MaterialButton holds 22 entries, 11553..11574. Its backgroundTint (11559) is distinct from
     * MaterialAlertDialog_backgroundTint (11539) and MaterialCalendar_backgroundTint (11580).
     */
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

    /**
     * MaterialButtonToggleGroup_selectionRequired (11577) and ChipGroup_selectionRequired (0x293c)
     * share a suffix but are independent constants.
     */
    public static final int MaterialButtonToggleGroup_android_enabled = 11575;

    public static final int MaterialButtonToggleGroup_checkedButton = 11576;

    public static final int MaterialButtonToggleGroup_selectionRequired = 11577;

    public static final int MaterialButtonToggleGroup_singleSelection = 11578;

    /**
     * MaterialCalendar takes 11579..11589, and MaterialCalendarItem continues at 11590..11599
     * without a break.
     */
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

    /**
     * MaterialCheckBox takes 11613..11623. The two MaterialCheckBoxStates entries, state_error and
     * state_indeterminate, follow at 11624 and 11625.
     */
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
     * MaterialTextAppearance and MaterialTextView between them declare lineHeight twice and
     * android_lineHeight twice. The four values are 11644, 11647, 11643 and 11645, and each is
     * distinct.
     */
    public static final int MaterialTextAppearance_android_letterSpacing = 11642;

    public static final int MaterialTextAppearance_android_lineHeight = 11643;

    public static final int MaterialTextAppearance_lineHeight = 11644;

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

    /**
     * MenuGroup takes 11656..11661 and MenuItem takes 11662..11684 (23 entries).
     * MenuGroup_android_id (11658) and MenuItem_android_id (11671) are therefore different
     * numbers.
     */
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

    /**
     * MenuView takes 11685..11693. Its last two entries drop the android_ part and still continue
     * the same run.
     */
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

    /**
     * Motion declares both animateRelativeTo (11701) and animate_relativeTo (11702). They differ
     * only in an underscore and letter case, yet they are separate constants.
     */
    public static final int Motion_animateCircleAngleTo = 11700;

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

    /**
     * The eight MotionEffect entries take 11711..11718, directly after Motion_transitionEasing at
     * 11710.
     */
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

    /**
     * MotionLabel holds 25 entries, 11721..11745. Its nine android_ fields come first, at
     * 11721..11729.
     */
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

    /**
     * MotionLayout_layoutDescription (11748) and ConstraintLayout_Layout_layoutDescription
     * (0x2a25) share a suffix but not a value.
     */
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
     * NavigationBarActiveIndicator takes 11757..11761, and NavigationBarView carries on at
     * 11762..11777.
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

    /**
     * NavigationRailView takes 11778..11785. Its headerLayout (11778) is distinct from
     * NavigationView_headerLayout (11795) and SearchView_headerLayout (12011).
     */
    public static final int NavigationRailView_headerLayout = 11778;

    public static final int NavigationRailView_itemMinHeight = 11779;

    public static final int NavigationRailView_menuGravity = 11780;

    public static final int NavigationRailView_paddingBottomSystemWindowInsets = 11781;

    public static final int NavigationRailView_paddingStartSystemWindowInsets = 11782;

    public static final int NavigationRailView_paddingTopSystemWindowInsets = 11783;

    public static final int NavigationRailView_shapeAppearance = 11784;

    public static final int NavigationRailView_shapeAppearanceOverlay = 11785;

    /**
     * NavigationView starts at 11786 and continues past the blank line. itemShapeInsetEnd is 11807
     * and itemShapeInsetStart is 11808, so the block spans 11786..11821, which is 36 entries.
     */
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

    public static final int NavigationView_itemShapeInsetEnd = 11807;


        /**
         * Fields from here are declared final static rather than static final. Java treats either
         * modifier order the same, so these are compile-time constants just like those above.
         */
        public final static int NavigationView_itemShapeInsetStart = 11808;
        public final static int NavigationView_itemShapeInsetTop = 11809;
        public final static int NavigationView_itemTextAppearance = 11810;
        public final static int NavigationView_itemTextAppearanceActiveBoldEnabled = 11811;
        public final static int NavigationView_itemTextColor = 11812;
        public final static int NavigationView_itemVerticalPadding = 11813;
        public final static int NavigationView_menu = 11814;
        public final static int NavigationView_shapeAppearance = 11815;
        public final static int NavigationView_shapeAppearanceOverlay = 11816;
        public final static int NavigationView_subheaderColor = 11817;
        public final static int NavigationView_subheaderInsetEnd = 11818;
        public final static int NavigationView_subheaderInsetStart = 11819;
        public final static int NavigationView_subheaderTextAppearance = 11820;
        public final static int NavigationView_topInsetScrimEnabled = 11821;
        /**
         * OnClick takes 11822 and 11823. OnSwipe follows with 19 entries, 11824..11842.
         */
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
        /**
         * PayButtonAttributes_cornerRadius (11845) is a separate value from
         * MaterialButton_cornerRadius (11561) and CardView_cardCornerRadius (0x28f2).
         */
        public final static int PayButtonAttributes_buttonTheme = 11844;
        public final static int PayButtonAttributes_cornerRadius = 11845;
        /**
         * PlayerControlView holds 43 entries, 11846..11888. Many suffixes recur elsewhere:
         * ad_marker_color is 11846 here and 11889 in PlayerView.
         * LegacyPlayerControlView_touch_target_height, at 11462, is a third value for
         * touch_target_height.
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
         * PlayerView holds 53 entries, 11889..11941. It carries on directly after
         * PlayerControlView_vr_icon (11888) and adds fields that group lacks, such as
         * artwork_display_mode and surface_type.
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
        public final static int PolygonView_shape_polygon_noOfSides = 11942;
        /**
         * This entry is listed before the PopupWindow_ fields but holds 11946, which is after
         * PopupWindow_overlapAnchor (11945). As with ChipGroup, one name continues the shared stem
         * with a capital letter and the other with an underscore, and there listing order and
         * value order part ways.
         */
        public final static int PopupWindowBackgroundState_state_above_anchor = 11946;
        /**
         * PopupWindow takes 11943..11945. It follows PolygonView_shape_polygon_noOfSides at 11942
         * by value, even though it is declared below the 11946 entry.
         */
        public final static int PopupWindow_android_popupAnimationStyle = 11943;
        public final static int PopupWindow_android_popupBackground = 11944;
        public final static int PopupWindow_overlapAnchor = 11945;
        /**
         * PropertySet starts at 11947, one past the PopupWindowBackgroundState entry listed above,
         * and runs to 11951.
         */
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
         * RecyclerView takes 11957..11968. Its android_orientation (11959) is distinct from
         * ViewPager2_android_orientation (12364) and LinearLayoutCompat_android_orientation
         * (11467).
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
        /**
         * The six RoundRectView entries take 11969..11974: border colour and width first, then the
         * four corner radii in name order.
         */
        public final static int RoundRectView_shape_roundRect_borderColor = 11969;
        public final static int RoundRectView_shape_roundRect_borderWidth = 11970;
        public final static int RoundRectView_shape_roundRect_bottomLeftRadius = 11971;
        public final static int RoundRectView_shape_roundRect_bottomRightRadius = 11972;
        public final static int RoundRectView_shape_roundRect_topLeftRadius = 11973;
        public final static int RoundRectView_shape_roundRect_topRightRadius = 11974;
        /**
         * SSEditText and the SSNavigationFooterItemView fields take 11975..11978, and
         * Scale_disappearedScale follows at 11979. The upper-case SS names come before Scale in
         * both listing and value.
         */
        public final static int SSEditText_fontName = 11975;
        public final static int SSNavigationFooterItemView_navigation_footer_item_image = 11976;
        public final static int SSNavigationFooterItemView_navigation_footer_item_image_on = 11977;
        public final static int SSNavigationFooterItemView_navigation_footer_item_title = 11978;
        public final static int Scale_disappearedScale = 11979;
        public final static int ScrimInsetsFrameLayout_insetForeground = 11980;
        public final static int ScrollingViewBehavior_Layout_behavior_overlapTop = 11981;
        /**
         * SearchBar holds 13 entries, 11982..11994, and SearchView holds 29, 11995..12023. The
         * suffixes they share, such as backgroundTint (11985, 12006), each carry two values.
         */
        public final static int SearchBar_android_hint = 11982;
        public final static int SearchBar_android_text = 11983;
        public final static int SearchBar_android_textAppearance = 11984;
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
         * ShapeAppearance holds ten entries, 12024..12033: cornerFamily and its four corner
         * variants, then cornerSize and its four.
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
        /**
         * ShapeableImageView takes 12035..12045. Its contentPadding fields (12035..12041) differ
         * from CardView_contentPadding (0x28f7) and its side variants.
         */
        public final static int ShapeableImageView_contentPadding = 12035;
        public final static int ShapeableImageView_contentPaddingBottom = 12036;
        public final static int ShapeableImageView_contentPaddingEnd = 12037;
        public final static int ShapeableImageView_contentPaddingLeft = 12038;
        public final static int ShapeableImageView_contentPaddingRight = 12039;
        public final static int ShapeableImageView_contentPaddingStart = 12040;
        public final static int ShapeableImageView_contentPaddingTop = 12041;
        public final static int ShapeableImageView_shapeAppearance = 12042;
        public final static int ShapeableImageView_shapeAppearanceOverlay = 12043;
        public final static int ShapeableImageView_strokeColor = 12044;
        public final static int ShapeableImageView_strokeWidth = 12045;
        /**
         * SideSheetBehavior_Layout takes 12046..12053, right after ShapeableImageView_strokeWidth
         * at 12045.
         */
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
         * Slider holds 30 entries, 12058..12087. Its five android_ fields come first and the
         * thumb, tick and track families follow in name order.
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
         * SnackbarLayout is declared first but holds 12091..12100. The Snackbar_ fields below hold
         * 12088..12090, so Snackbar's three values come before SnackbarLayout's ten even though
         * they are listed after.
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
         * Snackbar_snackbarButtonStyle is 12088, one past Slider_trackStopIndicatorSize (12087),
         * which fills the values just under SnackbarLayout.
         */
        public final static int Snackbar_snackbarButtonStyle = 12088;
        public final static int Snackbar_snackbarStyle = 12089;
        public final static int Snackbar_snackbarTextViewStyle = 12090;
        /**
         * Spinner takes 12101..12105, one past SnackbarLayout_shapeAppearanceOverlay (12100).
         */
        public final static int Spinner_android_dropDownWidth = 12101;
        public final static int Spinner_android_entries = 12102;
        public final static int Spinner_android_popupBackground = 12103;
        public final static int Spinner_android_prompt = 12104;
        public final static int Spinner_popupTheme = 12105;
        public final static int StarView_shape_star_noOfPoints = 12106;
        /**
         * In value order this stretch reads as follows: State_ at 12107..12108, StateListDrawable
         * at 12109..12114, this StateListDrawableItem entry at 12115, and StateSet at 12116. The
         * listing puts this entry first and State_ last.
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
         * State_android_id (12107) and State_constraints (12108) are declared after the StateList
         * and StateSet entries. By value they sit right after StarView_shape_star_noOfPoints
         * (12106).
         */
        public final static int State_android_id = 12107;
        public final static int State_constraints = 12108;
        /**
         * SwipeRefreshLayout has a single entry at 12117. SwitchCompat follows with 14 entries,
         * 12118..12131.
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
        public final static int SwitchMaterial_useMaterialThemeColors = 12132;
        /**
         * TabItem takes 12133..12135, and TabLayout follows with 27 entries, 12136..12162.
         */
        public final static int TabItem_android_icon = 12133;
        public final static int TabItem_android_layout = 12134;
        public final static int TabItem_android_text = 12135;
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
         * TextAppearance holds 16 entries, 12163..12178. It declares both android_fontFamily
         * (12163) and fontFamily (12175) as separate constants.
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
        public final static int TextAppearance_textLocale = 12178;


		/**
		 * TextEffects takes 12179..12192, right after TextAppearance_textLocale (12178). It shares
		 * suffixes with MotionLabel: borderRound is 12188 here and 11730 there.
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
		/**
		 * TextInputEditText has one entry at 12193. TextInputLayout then holds 74 entries,
		 * 12194..12267.
		 */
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
		/**
		 * The endIcon fields (12220..12227) and the startIcon fields (12258..12264) are parallel
		 * families with separate constants. endIconTint is 12226 and startIconTint is 12263.
		 */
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
		/**
		 * The five passwordToggle fields take 12245..12249, between hintTextColor (12244) and
		 * placeholderText (12250).
		 */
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
		/**
		 * ThemeEnforcement takes 12268..12270. Toolbar then holds 30 entries, 12271..12300.
		 */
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
		/**
		 * Toolbar_titleMargin (12293) and Toolbar_titleMargins (12298) differ by one letter but
		 * are five values apart. A typo between them would still compile.
		 */
		public static final int Toolbar_titleMargin = 12293;
		public static final int Toolbar_titleMarginBottom = 12294;
		public static final int Toolbar_titleMarginEnd = 12295;
		public static final int Toolbar_titleMarginStart = 12296;
		public static final int Toolbar_titleMarginTop = 12297;
		public static final int Toolbar_titleMargins = 12298;
		public static final int Toolbar_titleTextAppearance = 12299;
		public static final int Toolbar_titleTextColor = 12300;
		/**
		 * Tooltip takes 12301..12309 and Transform follows at 12310..12321.
		 */
		public static final int Tooltip_android_layout_margin = 12301;
		public static final int Tooltip_android_minHeight = 12302;
		public static final int Tooltip_android_minWidth = 12303;
		public static final int Tooltip_android_padding = 12304;
		public static final int Tooltip_android_text = 12305;
		public static final int Tooltip_android_textAppearance = 12306;
		public static final int Tooltip_android_textColor = 12307;
		public static final int Tooltip_backgroundTint = 12308;
		public static final int Tooltip_showMarker = 12309;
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
		 * TransitionManager (12338..12340), TransitionSet (12341) and TransitionTarget
		 * (12342..12347) are all declared before Transition_. The sixteen Transition_ fields hold
		 * 12322..12337, the values between Transform_transformPivotTarget (12321) and
		 * TransitionManager_fromScene (12338).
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
		 * Transition_duration (12328) is separate from Transition_android_duration (12322) and
		 * from ViewTransition_duration (12372).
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
		 * TriangleView takes 12348..12350, one past TransitionTarget_targetName (12347).
		 */
		public static final int TriangleView_shape_triangle_percentBottom = 12348;
		public static final int TriangleView_shape_triangle_percentLeft = 12349;
		public static final int TriangleView_shape_triangle_percentRight = 12350;
		/**
		 * Variant takes 12351..12355. Its four region_ bounds come after Variant_constraints
		 * (12351).
		 */
		public static final int Variant_constraints = 12351;
		public static final int Variant_region_heightLessThan = 12352;
		public static final int Variant_region_heightMoreThan = 12353;
		public static final int Variant_region_widthLessThan = 12354;
		public static final int Variant_region_widthMoreThan = 12355;
		/**
		 * View declares both android_theme (12357) and theme (12360), which are two separate
		 * constants.
		 */
		public static final int View_android_focusable = 12356;
		public static final int View_android_theme = 12357;
		public static final int View_paddingEnd = 12358;
		public static final int View_paddingStart = 12359;
		public static final int View_theme = 12360;
		public static final int ViewBackgroundHelper_android_background = 12361;
		public static final int ViewBackgroundHelper_backgroundTint = 12362;
		public static final int ViewBackgroundHelper_backgroundTintMode = 12363;
		public static final int ViewPager2_android_orientation = 12364;
		public static final int ViewStubCompat_android_id = 12365;
		public static final int ViewStubCompat_android_inflatedId = 12366;
		public static final int ViewStubCompat_android_layout = 12367;
		/**
		 * ViewTransition holds 15 entries, 12368..12382. SharedValue (12368) and SharedValueId
		 * (12369) are consecutive but distinct.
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
		 * WalletFragmentOptions takes 12384..12387, and WalletFragmentStyle continues at
		 * 12388..12398.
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
		 * The androidWheelView entries, 12399..12408, are the first names starting with a
		 * lower-case letter. They take values after every name above that starts with an
		 * upper-case letter.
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
		 * The com_ entries from here take 12409..12422. The like_view, login_view and
		 * profile_picture_view groups follow one another without a break.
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
		 * The pickerview_wheelview entries take 12424..12429. Their names resemble the
		 * androidWheelView ones, but their values are separate.
		 */
		public static final int pickerview_wheelview_dividerColor = 12424;
		public static final int pickerview_wheelview_gravity = 12425;
		public static final int pickerview_wheelview_lineSpacingMultiplier = 12426;
		public static final int pickerview_wheelview_textColorCenter = 12427;
		public static final int pickerview_wheelview_textColorOut = 12428;
		public static final int pickerview_wheelview_textSize = 12429;
		/**
		 * 12430 is the highest value in the styleable listing. Every decimal entry is at or below
		 * it, and the hex entries reach only 10897.
		 */
		public static final int scaleStyle_scalableType = 12430;
    }

	/**
	 * Holds one compile-time int constant per style. Values start at 8871, the lowest in this
	 * class, and rise by one per declaration. The run switches from decimal to hexadecimal partway
	 * through without a break in the numbering.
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
		 * AppTheme (8883) and BackgroundSelectedFlag (8884) sit in the same run as the prefixed
		 * styles around them. They follow Animation_MaterialComponents_BottomSheetDialog at 8882.
		 */
		public static final int AppTheme = 8883;
		public static final int BackgroundSelectedFlag = 8884;
		/**
		 * The Base_ styles begin at 8885 and make up most of this class, running on into the hex
		 * block below.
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
		/**
		 * 8958 is the last decimal value here. The next field holds 0x22ff, which is 8959, so
		 * numbering carries on across the change of notation.
		 */
		public static final int Base_ThemeOverlay_Material3_Dialog = 8958;


        /**
         * These hex literals are zero-padded to eight digits. The leading zeros do not change the
         * value: 0x000022ff is 8959.
         */
        public static final int Base_ThemeOverlay_Material3_SideSheetDialog            = 0x000022ff;
        public static final int Base_ThemeOverlay_Material3_TextInputEditText          = 0x00002300;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog            = 0x00002301;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert      = 0x00002302;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x00002303;
        public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x00002304;
        public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x00002305;
        /**
         * Base_ThemeOverlay_ entries are listed and numbered before Base_Theme_ entries:
         * Base_Theme_AppCompat is 0x2306, which is 8966. Here, unlike ChipGroup in styleable, the
         * capital O after the shared stem sorts first in both listing and value.
         */
        public static final int Base_Theme_AppCompat              = 0x00002306;
        public static final int Base_Theme_AppCompat_CompactMenu  = 0x00002307;
        public static final int Base_Theme_AppCompat_Dialog       = 0x00002308;
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x00002309;
        public static final int Base_Theme_AppCompat_Dialog_Alert  = 0x0000230a;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x0000230b;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x0000230c;
        public static final int Base_Theme_AppCompat_Light        = 0x0000230d;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar= 0x0000230e;
        public static final int Base_Theme_AppCompat_Light_Dialog  = 0x0000230f;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x00002310;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x00002311;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x00002312;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x00002313;
        public static final int Base_Theme_Material3_Dark         = 0x00002314;
        public static final int Base_Theme_Material3_Dark_BottomSheetDialog= 0x00002315;
        public static final int Base_Theme_Material3_Dark_Dialog   = 0x00002316;
        public static final int Base_Theme_Material3_Dark_DialogWhenLarge = 0x00002317;
        public static final int Base_Theme_Material3_Dark_Dialog_FixedSize = 0x00002318;
        public static final int Base_Theme_Material3_Dark_SideSheetDialog = 0x00002319;
        public static final int Base_Theme_Material3_Light        = 0x0000231a;
        public static final int Base_Theme_Material3_Light_BottomSheetDialog= 0x0000231b;
        public static final int Base_Theme_Material3_Light_Dialog  = 0x0000231c;
        public static final int Base_Theme_Material3_Light_DialogWhenLarge = 0x0000231d;
        public static final int Base_Theme_Material3_Light_Dialog_FixedSize = 0x0000231e;
        public static final int Base_Theme_Material3_Light_SideSheetDialog = 0x0000231f;
        public static final int Base_Theme_MaterialComponents     = 0x00002320;
        public static final int Base_Theme_MaterialComponents_Bridge= 0x00002321;
        public static final int Base_Theme_MaterialComponents_CompactMenu= 0x00002322;
        public static final int Base_Theme_MaterialComponents_Dialog= 0x00002323;
        public static final int Base_Theme_MaterialComponents_DialogWhenLarge= 0x00002324;
        public static final int Base_Theme_MaterialComponents_Dialog_Alert= 0x00002325;
        public static final int Base_Theme_MaterialComponents_Dialog_Bridge= 0x00002326;
        public static final int Base_Theme_MaterialComponents_Dialog_FixedSize= 0x00002327;
        public static final int Base_Theme_MaterialComponents_Dialog_MinWidth= 0x00002328;
        public static final int Base_Theme_MaterialComponents_Light= 0x00002329;
        public static final int Base_Theme_MaterialComponents_Light_Bridge= 0x0000232a;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar= 0x0000232b;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge= 0x0000232c;
        public static final int Base_Theme_MaterialComponents_Light_Dialog= 0x0000232d;
        public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge= 0x0000232e;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert= 0x0000232f;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge= 0x00002330;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize= 0x00002331;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth= 0x00002332;
        /**
         * The Base_Vnn_ styles are ordered by character, not by numeric version.
         * Base_V28_Theme_AppCompat_Light is 0x2368, and Base_V7_ThemeOverlay_AppCompat_Dialog
         * follows at 0x2369.
         */
        public static final int Base_V11_ThemeOverlay_AppCompat_Dialog= 0x00002333;
        public static final int Base_V11_Theme_AppCompat_Dialog    = 0x00002334;
        public static final int Base_V11_Theme_AppCompat_Light_Dialog= 0x00002335;
        public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView= 0x00002336;
        public static final int Base_V12_Widget_AppCompat_EditText = 0x00002337;
        public static final int Base_V14_ThemeOverlay_Material3_BottomSheetDialog= 0x00002338;
        public static final int Base_V14_ThemeOverlay_Material3_SideSheetDialog= 0x00002339;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog= 0x0000233a;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog= 0x0000233b;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert= 0x0000233c;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog= 0x0000233d;
        public static final int Base_V14_Theme_Material3_Dark      = 0x0000233e;
        public static final int Base_V14_Theme_Material3_Dark_BottomSheetDialog= 0x0000233f;
        public static final int Base_V14_Theme_Material3_Dark_Dialog= 0x00002340;
        public static final int Base_V14_Theme_Material3_Dark_SideSheetDialog= 0x00002341;
        public static final int Base_V14_Theme_Material3_Light     = 0x00002342;
        public static final int Base_V14_Theme_Material3_Light_BottomSheetDialog= 0x00002343;
        public static final int Base_V14_Theme_Material3_Light_Dialog= 0x00002344;
        public static final int Base_V14_Theme_Material3_Light_SideSheetDialog= 0x00002345;
        public static final int Base_V14_Theme_MaterialComponents  = 0x00002346;
        public static final int Base_V14_Theme_MaterialComponents_Bridge= 0x00002347;
        public static final int Base_V14_Theme_MaterialComponents_Dialog= 0x00002348;
        public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge= 0x00002349;
        public static final int Base_V14_Theme_MaterialComponents_Light= 0x0000234a;
        public static final int Base_V14_Theme_MaterialComponents_Light_Bridge= 0x0000234b;
        public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge= 0x0000234c;
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog= 0x0000234d;
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge= 0x0000234e;
        public static final int Base_V14_Widget_MaterialComponents_AutoCompleteTextView= 0x0000234f;
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog= 0x00002350;
        public static final int Base_V21_ThemeOverlay_Material3_BottomSheetDialog= 0x00002351;
        public static final int Base_V21_ThemeOverlay_Material3_SideSheetDialog= 0x00002352;
        public static final int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog= 0x00002353;
        public static final int Base_V21_Theme_AppCompat           = 0x00002354;
        public static final int Base_V21_Theme_AppCompat_Dialog    = 0x00002355;
        public static final int Base_V21_Theme_AppCompat_Light     = 0x00002356;
        public static final int Base_V21_Theme_AppCompat_Light_Dialog= 0x00002357;
        public static final int Base_V21_Theme_MaterialComponents  = 0x00002358;
        public static final int Base_V21_Theme_MaterialComponents_Dialog= 0x00002359;
        public static final int Base_V21_Theme_MaterialComponents_Light= 0x0000235a;
        public static final int Base_V21_Theme_MaterialComponents_Light_Dialog= 0x0000235b;
        public static final int Base_V22_Theme_AppCompat           = 0x0000235c;
        public static final int Base_V22_Theme_AppCompat_Light     = 0x0000235d;
        public static final int Base_V23_Theme_AppCompat           = 0x0000235e;
        public static final int Base_V23_Theme_AppCompat_Light     = 0x0000235f;
        public static final int Base_V24_Theme_Material3_Dark      = 0x00002360;
        public static final int Base_V24_Theme_Material3_Dark_Dialog= 0x00002361;
        public static final int Base_V24_Theme_Material3_Light     = 0x00002362;
        public static final int Base_V24_Theme_Material3_Light_Dialog= 0x00002363;
        public static final int Base_V26_Theme_AppCompat           = 0x00002364;
        public static final int Base_V26_Theme_AppCompat_Light     = 0x00002365;
        public static final int Base_V26_Widget_AppCompat_Toolbar  = 0x00002366;
        public static final int Base_V28_Theme_AppCompat           = 0x00002367;
        public static final int Base_V28_Theme_AppCompat_Light     = 0x00002368;
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog= 0x00002369;
        public static final int Base_V7_Theme_AppCompat            = 0x0000236a;
        public static final int Base_V7_Theme_AppCompat_Dialog     = 0x0000236b;
        public static final int Base_V7_Theme_AppCompat_Light      = 0x0000236c;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog= 0x0000236d;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView= 0x0000236e;
        public static final int Base_V7_Widget_AppCompat_EditText   = 0x0000236f;
        public static final int Base_V7_Widget_AppCompat_Toolbar    = 0x00002370;
        /**
         * Base_Widget_AppCompat starts at 0x2371 and runs to 0x23aa. The Design, Material3 and
         * MaterialComponents widget bases follow up to 0x23ce.
         */
        public static final int Base_Widget_AppCompat_ActionBar     = 0x00002371;
        public static final int Base_Widget_AppCompat_ActionBar_Solid= 0x00002372;
        public static final int Base_Widget_AppCompat_ActionBar_TabBar= 0x00002373;
        public static final int Base_Widget_AppCompat_ActionBar_TabText= 0x00002374;
        public static final int Base_Widget_AppCompat_ActionBar_TabView= 0x00002375;
        public static final int Base_Widget_AppCompat_ActionButton  = 0x00002376;
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode= 0x00002377;
        public static final int Base_Widget_AppCompat_ActionButton_Overflow= 0x00002378;
        public static final int Base_Widget_AppCompat_ActionMode    = 0x00002379;
        public static final int Base_Widget_AppCompat_ActivityChooserView= 0x0000237a;
        public static final int Base_Widget_AppCompat_AutoCompleteTextView= 0x0000237b;
        public static final int Base_Widget_AppCompat_Button        = 0x0000237c;
        public static final int Base_Widget_AppCompat_ButtonBar     = 0x0000237d;
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog= 0x0000237e;
        public static final int Base_Widget_AppCompat_Button_Borderless= 0x0000237f;
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored= 0x00002380;
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog= 0x00002381;
        public static final int Base_Widget_AppCompat_Button_Colored= 0x00002382;
        public static final int Base_Widget_AppCompat_Button_Small  = 0x00002383;
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox= 0x00002384;
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton= 0x00002385;
        public static final int Base_Widget_AppCompat_CompoundButton_Switch= 0x00002386;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle= 0x00002387;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common= 0x00002388;
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner= 0x00002389;
        public static final int Base_Widget_AppCompat_EditText      = 0x0000238a;
        public static final int Base_Widget_AppCompat_ImageButton   = 0x0000238b;
        public static final int Base_Widget_AppCompat_Light_ActionBar= 0x0000238c;
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid= 0x0000238d;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar= 0x0000238e;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText= 0x0000238f;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse= 0x00002390;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView= 0x00002391;
        public static final int Base_Widget_AppCompat_Light_PopupMenu= 0x00002392;
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow= 0x00002393;
        public static final int Base_Widget_AppCompat_ListMenuView  = 0x00002394;
        public static final int Base_Widget_AppCompat_ListPopupWindow= 0x00002395;
        public static final int Base_Widget_AppCompat_ListView      = 0x00002396;
        public static final int Base_Widget_AppCompat_ListView_DropDown= 0x00002397;
        public static final int Base_Widget_AppCompat_ListView_Menu  = 0x00002398;
        public static final int Base_Widget_AppCompat_PopupMenu     = 0x00002399;
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow= 0x0000239a;
        public static final int Base_Widget_AppCompat_PopupWindow   = 0x0000239b;
        public static final int Base_Widget_AppCompat_ProgressBar   = 0x0000239c;
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal= 0x0000239d;
        public static final int Base_Widget_AppCompat_RatingBar     = 0x0000239e;
        public static final int Base_Widget_AppCompat_RatingBar_Indicator= 0x0000239f;
        public static final int Base_Widget_AppCompat_RatingBar_Small= 0x000023a0;
        public static final int Base_Widget_AppCompat_SearchView    = 0x000023a1;
        public static final int Base_Widget_AppCompat_SearchView_ActionBar= 0x000023a2;
        public static final int Base_Widget_AppCompat_SeekBar       = 0x000023a3;
        public static final int Base_Widget_AppCompat_SeekBar_Discrete= 0x000023a4;
        public static final int Base_Widget_AppCompat_Spinner       = 0x000023a5;
        public static final int Base_Widget_AppCompat_Spinner_Underlined= 0x000023a6;
        public static final int Base_Widget_AppCompat_TextView      = 0x000023a7;
        public static final int Base_Widget_AppCompat_TextView_SpinnerItem= 0x000023a8;
        public static final int Base_Widget_AppCompat_Toolbar       = 0x000023a9;
        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation= 0x000023aa;
        public static final int Base_Widget_Design_AppBarLayout     = 0x000023ab;
        public static final int Base_Widget_Design_TabLayout        = 0x000023ac;
        public static final int Base_Widget_Material3_ActionBar_Solid= 0x000023ad;
        public static final int Base_Widget_Material3_ActionMode    = 0x000023ae;
        public static final int Base_Widget_Material3_BottomNavigationView= 0x000023af;
        public static final int Base_Widget_Material3_CardView      = 0x000023b0;
        public static final int Base_Widget_Material3_Chip          = 0x000023b1;
        public static final int Base_Widget_Material3_CollapsingToolbar= 0x000023b2;
        public static final int Base_Widget_Material3_CompoundButton_CheckBox= 0x000023b3;
        public static final int Base_Widget_Material3_CompoundButton_RadioButton= 0x000023b4;
        public static final int Base_Widget_Material3_CompoundButton_Switch= 0x000023b5;
        public static final int Base_Widget_Material3_ExtendedFloatingActionButton= 0x000023b6;
        public static final int Base_Widget_Material3_ExtendedFloatingActionButton_Icon= 0x000023b7;
        public static final int Base_Widget_Material3_FloatingActionButton= 0x000023b8;
        public static final int Base_Widget_Material3_FloatingActionButton_Large= 0x000023b9;
        public static final int Base_Widget_Material3_FloatingActionButton_Small= 0x000023ba;
        public static final int Base_Widget_Material3_Light_ActionBar_Solid= 0x000023bb;
        public static final int Base_Widget_Material3_MaterialCalendar_NavigationButton= 0x000023bc;
        public static final int Base_Widget_Material3_Snackbar       = 0x000023bd;
        public static final int Base_Widget_Material3_TabLayout      = 0x000023be;
        public static final int Base_Widget_Material3_TabLayout_OnSurface= 0x000023bf;
        public static final int Base_Widget_Material3_TabLayout_Secondary= 0x000023c0;
        public static final int Base_Widget_MaterialComponents_AutoCompleteTextView= 0x000023c1;
        public static final int Base_Widget_MaterialComponents_CheckedTextView= 0x000023c2;
        public static final int Base_Widget_MaterialComponents_Chip   = 0x000023c3;
        public static final int Base_Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton= 0x000023c4;
        public static final int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton= 0x000023c5;
        public static final int Base_Widget_MaterialComponents_PopupMenu= 0x000023c6;
        public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu= 0x000023c7;
        public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow= 0x000023c8;
        public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow= 0x000023c9;
        public static final int Base_Widget_MaterialComponents_Slider = 0x000023ca;
        public static final int Base_Widget_MaterialComponents_Snackbar= 0x000023cb;
        public static final int Base_Widget_MaterialComponents_TextInputEditText= 0x000023cc;
        public static final int Base_Widget_MaterialComponents_TextInputLayout= 0x000023cd;
        public static final int Base_Widget_MaterialComponents_TextView= 0x000023ce;
        /**
         * From ButtonConnexion at 0x23cf on, the names no longer start with Base_, but the values
         * still rise by one per line.
         */
        public static final int ButtonConnexion                      = 0x000023cf;
        public static final int ButtonSocial                         = 0x000023d0;
        public static final int CardView                             = 0x000023d1;
        public static final int CardView_Dark                        = 0x000023d2;
        public static final int CardView_Light                       = 0x000023d3;
        public static final int CollapseImageView                    = 0x000023d4;
        public static final int CustomDatePickerDialog               = 0x000023d5;
        public static final int EmptyTheme                           = 0x000023d6;
        /**
         * ExoMediaButton takes 0x23d7..0x23de, and ExoStyledControls continues at 0x23df..0x23f6.
         * The Button_Bottom_ and Button_Center_ sub-groups are nested prefixes inside that run.
         */
        public static final int ExoMediaButton                       = 0x000023d7;
        public static final int ExoMediaButton_FastForward           = 0x000023d8;
        public static final int ExoMediaButton_Next                  = 0x000023d9;
        public static final int ExoMediaButton_Pause                 = 0x000023da;
        public static final int ExoMediaButton_Play                  = 0x000023db;
        public static final int ExoMediaButton_Previous              = 0x000023dc;
        public static final int ExoMediaButton_Rewind                = 0x000023dd;
        public static final int ExoMediaButton_VR                    = 0x000023de;
        public static final int ExoStyledControls                    = 0x000023df;
        public static final int ExoStyledControls_Button             = 0x000023e0;
        public static final int ExoStyledControls_Button_Bottom      = 0x000023e1;
        public static final int ExoStyledControls_Button_Bottom_AudioTrack= 0x000023e2;
        public static final int ExoStyledControls_Button_Bottom_CC   = 0x000023e3;
        public static final int ExoStyledControls_Button_Bottom_FullScreen= 0x000023e4;
        public static final int ExoStyledControls_Button_Bottom_OverflowHide= 0x000023e5;
        public static final int ExoStyledControls_Button_Bottom_OverflowShow= 0x000023e6;
        public static final int ExoStyledControls_Button_Bottom_PlaybackSpeed= 0x000023e7;
        public static final int ExoStyledControls_Button_Bottom_RepeatToggle= 0x000023e8;
        public static final int ExoStyledControls_Button_Bottom_Settings= 0x000023e9;
        public static final int ExoStyledControls_Button_Bottom_Shuffle= 0x000023ea;
        public static final int ExoStyledControls_Button_Bottom_VR   = 0x000023eb;
        public static final int ExoStyledControls_Button_Center      = 0x000023ec;
        public static final int ExoStyledControls_Button_Center_FfwdWithAmount= 0x000023ed;
        public static final int ExoStyledControls_Button_Center_Next = 0x000023ee;
        public static final int ExoStyledControls_Button_Center_PlayPause= 0x000023ef;
        public static final int ExoStyledControls_Button_Center_Previous= 0x000023f0;
        public static final int ExoStyledControls_Button_Center_RewWithAmount= 0x000023f1;
        public static final int ExoStyledControls_TimeBar            = 0x000023f2;
        public static final int ExoStyledControls_TimeText           = 0x000023f3;
        public static final int ExoStyledControls_TimeText_Duration  = 0x000023f4;
        public static final int ExoStyledControls_TimeText_Position  = 0x000023f5;
        public static final int ExoStyledControls_TimeText_Separator = 0x000023f6;
        /**
         * MaterialAlertDialog_Material3 (0x23f7..0x2400) precedes
         * MaterialAlertDialog_MaterialComponents (0x2401..0x240a). Each Title_ style has a
         * CenterStacked variant one value higher.
         */
        public static final int MaterialAlertDialog_Material3        = 0x000023f7;
        public static final int MaterialAlertDialog_Material3_Animation= 0x000023f8;
        public static final int MaterialAlertDialog_Material3_Body_Text= 0x000023f9;
        public static final int MaterialAlertDialog_Material3_Body_Text_CenterStacked= 0x000023fa;
        public static final int MaterialAlertDialog_Material3_Title_Icon= 0x000023fb;
        public static final int MaterialAlertDialog_Material3_Title_Icon_CenterStacked= 0x000023fc;
        public static final int MaterialAlertDialog_Material3_Title_Panel= 0x000023fd;
        public static final int MaterialAlertDialog_Material3_Title_Panel_CenterStacked= 0x000023fe;
        public static final int MaterialAlertDialog_Material3_Title_Text= 0x000023ff;
        public static final int MaterialAlertDialog_Material3_Title_Text_CenterStacked= 0x00002400;
        public static final int MaterialAlertDialog_MaterialComponents= 0x00002401;
        public static final int MaterialAlertDialog_MaterialComponents_Body_Text= 0x00002402;
        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar= 0x00002403;
        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner= 0x00002404;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon= 0x00002405;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked= 0x00002406;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel= 0x00002407;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked= 0x00002408;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Text= 0x00002409;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked= 0x0000240a;
        public static final int MineCustomTabText                    = 0x0000240b;
        public static final int MyDialogTheme                        = 0x0000240c;
        public static final int PayButtonGenericDarkTheme            = 0x0000240d;
        public static final int PayButtonGenericLightTheme           = 0x0000240e;
        public static final int PhoneHintTextColor                   = 0x0000240f;
        /**
         * The Platform_ styles take 0x2410..0x2421. The V11, V14, V21 and V25 prefixes each come
         * as a plain and a Light variant on consecutive values.
         */
        public static final int Platform_AppCompat                   = 0x00002410;
        public static final int Platform_AppCompat_Light             = 0x00002411;
        public static final int Platform_MaterialComponents          = 0x00002412;
        public static final int Platform_MaterialComponents_Dialog   = 0x00002413;
        public static final int Platform_MaterialComponents_Light    = 0x00002414;
        public static final int Platform_MaterialComponents_Light_Dialog= 0x00002415;
        public static final int Platform_ThemeOverlay_AppCompat      = 0x00002416;
        public static final int Platform_ThemeOverlay_AppCompat_Dark = 0x00002417;
        public static final int Platform_ThemeOverlay_AppCompat_Light= 0x00002418;
        public static final int Platform_V11_AppCompat               = 0x00002419;
        public static final int Platform_V11_AppCompat_Light         = 0x0000241a;
        public static final int Platform_V14_AppCompat               = 0x0000241b;
        public static final int Platform_V14_AppCompat_Light         = 0x0000241c;
        public static final int Platform_V21_AppCompat               = 0x0000241d;
        public static final int Platform_V21_AppCompat_Light         = 0x0000241e;
        public static final int Platform_V25_AppCompat               = 0x0000241f;
        public static final int Platform_V25_AppCompat_Light         = 0x00002420;
        public static final int Platform_Widget_AppCompat_Spinner    = 0x00002421;
        public static final int RoundedCorner8dp                     = 0x00002422;
        public static final int RtlOverlay_DialogWindowTitle_AppCompat= 0x00002423;
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem= 0x00002424;
        /**
         * 0x2425, which is 9253, is the last value of the Base_ and upper-case run. The lower-case
         * styles below start at 0x2775, which is 10101.
         */
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon= 0x00002425;


    /**
     * The lower-case styles take 0x2775..0x2793, which is 10101..10131, 31 entries. They are
     * declared at a shallower indent, but they still belong to the style class, whose brace closes
     * after 0x2793.
     */
    public static final int amu_Bubble_TextAppearance_Dark            = 0x00002775;
    public static final int amu_Bubble_TextAppearance_Light           = 0x00002776;
    public static final int amu_ClusterIcon_TextAppearance            = 0x00002777;
    /**
     * The com_batchsdk_ styles take sixteen consecutive values, 0x2778..0x2787. The Fullscreen and
     * WindowAnimation variants sit right after their base names.
     */
    public static final int com_batchsdk_ActionActivityTheme          = 0x00002778;
    public static final int com_batchsdk_AdActivityTheme              = 0x00002779;
    public static final int com_batchsdk_DebugActivityTheme           = 0x0000277a;
    public static final int com_batchsdk_ImageDialogFullscreenTheme   = 0x0000277b;
    public static final int com_batchsdk_ImageDialogModalTheme        = 0x0000277c;
    public static final int com_batchsdk_ImageDialogThemeBase         = 0x0000277d;
    public static final int com_batchsdk_MessagingActivityTheme       = 0x0000277e;
    public static final int com_batchsdk_ModalDialogTheme             = 0x0000277f;
    public static final int com_batchsdk_ModalDialogTheme_Fullscreen  = 0x00002780;
    public static final int com_batchsdk_ModalDialogTheme_WindowAnimation = 0x00002781;
    public static final int com_batchsdk_PermissionActivityTheme      = 0x00002782;
    public static final int com_batchsdk_TextAppearance_Debug_Body    = 0x00002783;
    public static final int com_batchsdk_TextAppearance_Debug_Headline = 0x00002784;
    public static final int com_batchsdk_TextAppearance_Notification_Content = 0x00002785;
    public static final int com_batchsdk_TextAppearance_Notification_Title = 0x00002786;
    public static final int com_batchsdk_UniversalDialogTheme         = 0x00002787;
    public static final int com_batchsdk_UniversalDialogTheme_Fullscreen = 0x00002788;
    public static final int com_batchsdk_WebViewDialogTheme           = 0x00002789;
    public static final int com_facebook_activity_theme               = 0x0000278a;
    public static final int com_facebook_auth_dialog                  = 0x0000278b;
    public static final int com_facebook_auth_dialog_instructions_textview = 0x0000278c;
    public static final int com_facebook_button                       = 0x0000278d;
    public static final int com_facebook_button_like                  = 0x0000278e;
    public static final int com_facebook_loginview_default_style      = 0x0000278f;
    public static final int custom_dialog2                            = 0x00002790;
    public static final int picker_view_scale_anim                    = 0x00002791;
    public static final int picker_view_slide_anim                    = 0x00002792;
    public static final int tooltip_bubble_text                       = 0x00002793;
	}

  /**
   * Holds one compile-time int constant per string. There are 365 of them, 0x1d84 through 0x1ef0,
   * which is 7556 through 7920, each one above the last.
   */
  public static final class string {
    /**
     * Changer_d_adresse (0x1d84) and changer_d_adresse (0x1e60) differ only in the case of the
     * first letter, yet they are distinct constants. Names that start with a capital come first,
     * ahead of the a_ entries.
     */
    public static final int Changer_d_adresse   = 0x00001d84;
    public static final int NSCameraUsageDescription = 0x00001d85;
    public static final int NSLocationUsageDescription = 0x00001d86;
    public static final int RyanTEST            = 0x00001d87;
    public static final int SSBaseImageUrlKey   = 0x00001d88;
    public static final int SSBaseUrlKey        = 0x00001d89;
    public static final int SSCountryKey        = 0x00001d8a;
    public static final int SSCurrencyKey       = 0x00001d8b;
    public static final int SSLanguageKey       = 0x00001d8c;
    public static final int STR_KEY             = 0x00001d8d;
    public static final int URLBase             = 0x00001d8e;
    public static final int URLEnvironnement     = 0x00001d8f;
    public static final int URLLang             = 0x00001d90;
    public static final int URLTld              = 0x00001d91;
    public static final int URLWebServices      = 0x00001d92;
    /**
     * a_HHhmm_formatter (0x1d93) and a_hhmma_formatter (0x1d95) differ only in letter case and
     * order. Mixing them up still compiles but yields a different constant.
     */
    public static final int a_HHhmm_formatter   = 0x00001d93;
    public static final int a_emporter          = 0x00001d94;
    public static final int a_hhmma_formatter   = 0x00001d95;
    public static final int a_plus_d_un_km_de_votre_position_actuelle = 0x00001d96;
    public static final int a_utiliser_lors_de_votre_prochaine_commande = 0x00001d97;
    public static final int a_venir_chercher    = 0x00001d98;
    /**
     * The abc_ strings take 41 consecutive values, 0x1d99..0x1dc1. The menu shortcut label entries
     * sit together at 0x1daf..0x1db7.
     */
    public static final int abc_action_bar_home_description = 0x00001d99;
    public static final int abc_action_bar_home_description_format = 0x00001d9a;
    public static final int abc_action_bar_home_subtitle_description_format = 0x00001d9b;
    public static final int abc_action_bar_up_description = 0x00001d9c;
    public static final int abc_action_menu_overflow_description = 0x00001d9d;
    public static final int abc_action_mode_done = 0x00001d9e;
    public static final int abc_activity_chooser_view_see_all = 0x00001d9f;
    public static final int abc_activitychooserview_choose_application = 0x00001da0;
    public static final int abc_capital_off     = 0x00001da1;
    public static final int abc_capital_on      = 0x00001da2;
    public static final int abc_font_family_body_1_material = 0x00001da3;
    public static final int abc_font_family_body_2_material = 0x00001da4;
    public static final int abc_font_family_button_material = 0x00001da5;
    public static final int abc_font_family_caption_material = 0x00001da6;
    public static final int abc_font_family_display_1_material = 0x00001da7;
    public static final int abc_font_family_display_2_material = 0x00001da8;
    public static final int abc_font_family_display_3_material = 0x00001da9;
    public static final int abc_font_family_display_4_material = 0x00001daa;
    public static final int abc_font_family_headline_material = 0x00001dab;
    public static final int abc_font_family_menu_material = 0x00001dac;
    public static final int abc_font_family_subhead_material = 0x00001dad;
    public static final int abc_font_family_title_material = 0x00001dae;
    public static final int abc_menu_alt_shortcut_label = 0x00001daf;
    public static final int abc_menu_ctrl_shortcut_label = 0x00001db0;
    public static final int abc_menu_delete_shortcut_label = 0x00001db1;
    public static final int abc_menu_enter_shortcut_label = 0x00001db2;
    public static final int abc_menu_function_shortcut_label = 0x00001db3;
    public static final int abc_menu_meta_shortcut_label = 0x00001db4;
    public static final int abc_menu_shift_shortcut_label = 0x00001db5;
    public static final int abc_menu_space_shortcut_label = 0x00001db6;
    public static final int abc_menu_sym_shortcut_label = 0x00001db7;
    public static final int abc_prepend_shortcut_label = 0x00001db8;
    public static final int abc_search_hint     = 0x00001db9;
    public static final int abc_searchview_description_clear = 0x00001dba;
    public static final int abc_searchview_description_query = 0x00001dbb;
    public static final int abc_searchview_description_search = 0x00001dbc;
    public static final int abc_searchview_description_submit = 0x00001dbd;
    public static final int abc_searchview_description_voice = 0x00001dbe;
    public static final int abc_shareactionprovider_share_with = 0x00001dbf;
    public static final int abc_shareactionprovider_share_with_application = 0x00001dc0;
    public static final int abc_toolbar_collapse_description = 0x00001dc1;
    public static final int abonnement_a_la_newsletter = 0x00001dc2;
    public static final int abonnement_au_sms   = 0x00001dc3;
    public static final int acc_logging         = 0x00001dc4;
    public static final int acc_no_geoloc       = 0x00001dc5;
    public static final int acc_notification_icon = 0x00001dc6;
    public static final int acc_partner_id      = 0x00001dc7;
    public static final int acc_private_key     = 0x00001dc8;
    public static final int acceder_aux_parametres = 0x00001dc9;
    public static final int accedez_au_essentiels_sushi_shop = 0x00001dca;
    public static final int accompagnements     = 0x00001dcb;
    public static final int action_impossible   = 0x00001dcc;
    public static final int activation_impossible = 0x00001dcd;
    public static final int activer_geolocalisation_message = 0x00001dce;
    public static final int activer_mon_compte  = 0x00001dcf;
    public static final int actualiser          = 0x00001dd0;
    public static final int actualites          = 0x00001dd1;
    public static final int actuellement_votre_cagnotte_est_vide = 0x00001dd2;
    public static final int actuellement_vous_n_avez_aucun_avantage_disponible = 0x00001dd3;
    public static final int actus_associees     = 0x00001dd4;
    /**
     * The eight adjust_ entries take 0x1dd5..0x1ddc, in name order from adjust_add_to_cart to
     * adjust_token.
     */
    public static final int adjust_add_to_cart  = 0x00001dd5;
    public static final int adjust_connection   = 0x00001dd6;
    public static final int adjust_first_order  = 0x00001dd7;
    public static final int adjust_login        = 0x00001dd8;
    public static final int adjust_order_details = 0x00001dd9;
    public static final int adjust_purchase     = 0x00001dda;
    public static final int adjust_registration = 0x00001ddb;
    public static final int adjust_token        = 0x00001ddc;
    public static final int adresse             = 0x00001ddd;
    public static final int adresse_de_livraison = 0x00001dde;
    public static final int adresse_email       = 0x00001ddf;
    public static final int adresse_mandatory   = 0x00001de0;
    public static final int adresse_manuelle    = 0x00001de1;
    public static final int adresses            = 0x00001de2;
    public static final int afficher_le_detail  = 0x00001de3;
    public static final int afficher_le_formulaire = 0x00001de4;
    public static final int afficher_tout       = 0x00001de5;
    public static final int aide_sur_la_commande = 0x00001de6;
    public static final int aidez_nous_a_reduire_les_dechets = 0x00001de7;
    public static final int ajoute              = 0x00001de8;
    public static final int ajouter             = 0x00001de9;
    public static final int ajouter_au          = 0x00001dea;
    public static final int ajouter_au_panier   = 0x00001deb;
    public static final int ajouter_cette_adresse = 0x00001dec;
    public static final int ajouter_des_articles = 0x00001ded;
    public static final int ajouter_l_adresse   = 0x00001dee;
    public static final int ajouter_l_adresse_manuellement = 0x00001def;
    public static final int ajouter_ma_carte_de_fidelite_a_mon_wallet = 0x00001df0;
    public static final int ajouter_un_compte   = 0x00001df1;
    public static final int ajouter_un_fichier  = 0x00001df2;
    public static final int ajouter_une_adresse = 0x00001df3;
    public static final int ajouter_une_adresse_de_livraison = 0x00001df4;
    public static final int ajouter_une_adresse_et_acceder_a_la_livraison = 0x00001df5;
    public static final int ajouter_une_nouvelle_adresse = 0x00001df6;
    public static final int ajouter_une_nouvelle_carte = 0x00001df7;
    public static final int ajouter_votre_adresse_manuellement = 0x00001df8;
    public static final int ajoutez_des_plats_et_commandez_votre_repas = 0x00001df9;
    public static final int ajoutez_encore_un_produit = 0x00001dfa;
    public static final int ajoutez_encore_x_produit = 0x00001dfb;
    public static final int ajoutez_encore_x_produits = 0x00001dfc;
    public static final int aleatoire           = 0x00001dfd;
    /**
     * alias_type_1 through alias_type_5 hold 0x1dfe through 0x1e02. For these five, alias_type_1 +
     * (n − 1) equals alias_type_n: 0x1dfe + 4 = 0x1e02.
     */
    public static final int alias_type_1        = 0x00001dfe;
    public static final int alias_type_2        = 0x00001dff;
    public static final int alias_type_3        = 0x00001e00;
    public static final int alias_type_4        = 0x00001e01;
    public static final int alias_type_5        = 0x00001e02;
    public static final int allergenes          = 0x00001e03;
    public static final int ancien_mot_de_passe = 0x00001e04;
    public static final int annee               = 0x00001e05;
    public static final int anniversaire        = 0x00001e06;
    public static final int annulee             = 0x00001e07;
    public static final int annuler             = 0x00001e08;
    public static final int app_name            = 0x00001e09;
    public static final int appbar_scrolling_view_behavior = 0x00001e0a;
    public static final int apple_wallet        = 0x00001e0b;
    public static final int article_x           = 0x00001e0c;
    public static final int attention           = 0x00001e0d;
    /**
     * The identifier's length has no bearing on its value. It is one step past attention (0x1e0d),
     * like any other entry.
     */
    public static final int au_moins_un_produit_present_dans_votre_panier_n_est_pas_eligible_avec_ce_mode_de_paiement = 0x00001e0e;
    public static final int au_plus_vite        = 0x00001e0f;
    public static final int au_prochain_statut  = 0x00001e10;
    public static final int aucun_avantage_n_est_visible = 0x00001e11;
    public static final int aucun_compte_mail_n_est_configure_sur_votre_appareil = 0x00001e12;
    public static final int aucun_moyen_de_paiement_n_est_disponible_pour_votre_panier = 0x00001e13;
    public static final int aucun_produit       = 0x00001e14;
    public static final int aucun_shop_prefere  = 0x00001e15;
    public static final int aucune_commande     = 0x00001e16;
    public static final int aucune_instruction_de_livraison = 0x00001e17;
    public static final int aucune_instruction_de_livraison_n_a_ete_saisie_interphone_code_etage = 0x00001e18;
    public static final int aucune_piece        = 0x00001e19;
    public static final int aujourd_hui         = 0x00001e1a;
    public static final int autorisez_nous_a_vous_guider = 0x00001e1b;
    public static final int autres_moyens_de_paiement = 0x00001e1c;
    public static final int avantage_deja_utilise_le_n = 0x00001e1d;
    public static final int avantages_de_mon_statut = 0x00001e1e;
    public static final int avec_cette_commande_vous_avez_gagne_x_points_plus_que_y_points_avant_de_passer_au_statut_suivant = 0x00001e1f;
    public static final int avec_un_formulaire  = 0x00001e20;
    public static final int avez_vous_un_mot_de_passe = 0x00001e21;
    public static final int base_url            = 0x00001e22;
    public static final int batch_api_key       = 0x00001e23;
    public static final int besoin_d_aide       = 0x00001e24;
    public static final int besoin_d_aide_description = 0x00001e25;
    public static final int besoin_d_aide_question = 0x00001e26;
    public static final int better_experience_message = 0x00001e27;
    public static final int bienvenue           = 0x00001e28;
    public static final int bienvenue_sur_sushi_shop = 0x00001e29;
    public static final int bienvenue_x         = 0x00001e2a;
    public static final int boissons            = 0x00001e2b;
    public static final int bon_de_reduction    = 0x00001e2c;
    public static final int bonjour_prenom      = 0x00001e2d;
    public static final int bonne_degustation_et_a_bientot_chez_sushi_shop = 0x00001e2e;
    public static final int bottom_sheet_behavior = 0x00001e2f;
    public static final int bottomsheet_action_collapse = 0x00001e30;
    public static final int bottomsheet_action_expand = 0x00001e31;
    public static final int bottomsheet_action_expand_halfway = 0x00001e32;
    public static final int bottomsheet_drag_handle_clicked = 0x00001e33;
    public static final int bottomsheet_drag_handle_content_description = 0x00001e34;
    public static final int bravo               = 0x00001e35;
    public static final int bravo_grace_a_cette_commande_vous_venez_de_cagnotter_x = 0x00001e36;
    public static final int bravo_vous_avez_beneficie_de_nos_happy_hours = 0x00001e37;
    public static final int bravo_vous_venez_de_cagnotter_x = 0x00001e38;
    public static final int c_est_enregistre_nous_vous_dirons_quand_nous_aurons_des_nouvelles = 0x00001e39;
    public static final int cagnotte_come_in    = 0x00001e3a;
    public static final int cagnotter_x         = 0x00001e3b;
    public static final int cagnottez_n_en_click_collect = 0x00001e3c;
    public static final int cagnottez_x_en_click_collect = 0x00001e3d;
    /**
     * The seven call_notification_ entries take 0x1e3e..0x1e44, in name order.
     */
    public static final int call_notification_answer_action = 0x00001e3e;
    public static final int call_notification_answer_video_action = 0x00001e3f;
    public static final int call_notification_decline_action = 0x00001e40;
    public static final int call_notification_hang_up_action = 0x00001e41;
    public static final int call_notification_incoming_text = 0x00001e42;
    public static final int call_notification_ongoing_text = 0x00001e43;
    public static final int call_notification_screening_text = 0x00001e44;
    public static final int carte               = 0x00001e45;
    public static final int carte_fidelite      = 0x00001e46;
    public static final int cartes_enregistrees = 0x00001e47;
    public static final int ce_midi             = 0x00001e48;
    public static final int ce_midi_a_hhhmm_formatter = 0x00001e49;
    public static final int ce_midi_a_hhmma_formatter = 0x00001e4a;
    public static final int ce_moyen_de_paiement_n_est_pas_disponible_pour_ce_shop = 0x00001e4b;
    public static final int ce_numero_fiscal_n_est_pas_valide = 0x00001e4c;
    public static final int ce_produit_n_est_pas_disponible_actuellement = 0x00001e4d;
    public static final int ce_produit_n_est_pas_disponible_pour_cet_horaire = 0x00001e4e;
    public static final int ce_shop_n_accepte_pas_ce_moyen_de_paiement_en_click_collect = 0x00001e4f;
    public static final int ce_shop_n_accepte_pas_ce_moyen_de_paiement_en_livraison = 0x00001e50;
    public static final int ce_shop_n_accepte_pas_ce_type_de_carte_en_click_collect = 0x00001e51;
    public static final int ce_shop_n_accepte_pas_ce_type_de_carte_en_livraison = 0x00001e52;
    public static final int ce_soir             = 0x00001e53;
    public static final int ce_soir_a_hhhmm_formatter = 0x00001e54;
    public static final int ce_soir_a_hhmma_formatter = 0x00001e55;
    public static final int certaines_options_de_produits_de_votre_panier_ne_sont_pas_disponibles = 0x00001e56;
    public static final int certains_produits_de_cette_commande_ne_sont_plus_disponibles = 0x00001e57;
    public static final int cet_avantage_sera_disponible_lorsque_vous_serez_passe_au_prochain_statut = 0x00001e58;
    public static final int cette_adresse_n_est_pas_actuellement_desservie_par_votre_shop = 0x00001e59;
    public static final int cette_adresse_n_est_pas_assez_precise = 0x00001e5a;
    public static final int cette_carte_a_plusieurs_options_de_paiement_veuillez_choisir_votre_option_preferee = 0x00001e5b;
    public static final int cette_carte_n_est_pas_disponible = 0x00001e5c;
    public static final int cgv                 = 0x00001e5d;
    public static final int champs_obligatoires = 0x00001e5e;
    public static final int changer             = 0x00001e5f;
    public static final int changer_d_adresse   = 0x00001e60;
    public static final int changer_de_moyen_de_paiement = 0x00001e61;
    public static final int changer_de_pays     = 0x00001e62;
    /**
     * The three character_counter_ entries are consecutive, 0x1e63..0x1e65. The overflowed
     * description sits between the plain description and the pattern.
     */
    public static final int character_counter_content_description = 0x00001e63;
    public static final int character_counter_overflowed_content_description = 0x00001e64;
    public static final int character_counter_pattern = 0x00001e65;
    public static final int cher_client_malheureusement_votre_shop_a_ferme = 0x00001e66;
    public static final int chercher_un_quartier = 0x00001e67;
    public static final int chercher_une_adresse = 0x00001e68;
    public static final int chip_text          = 0x00001e69;
    public static final int choisir_dans_la_pellicule = 0x00001e6a;
    public static final int choisissez_entre_livraison_et_emporter = 0x00001e6b;
    public static final int choisissez_l_autre_mode_de_paiement = 0x00001e6c;
    public static final int choisissez_l_heure  = 0x00001e6d;
    public static final int choisissez_le_jour  = 0x00001e6e;
    public static final int choisissez_le_mode_essentiels = 0x00001e6f;
    public static final int choisissez_un_moyen_de_paiement = 0x00001e70;
    public static final int choisissez_une_nouvelle_boutique = 0x00001e71;
    public static final int choisissez_vos_avantages = 0x00001e72;
    public static final int choisissez_votre_heure_de_livraison = 0x00001e73;
    public static final int choisissez_votre_mode_de_livraison = 0x00001e74;
    public static final int choisissez_votre_mode_de_paiement = 0x00001e75;
    public static final int choisissez_votre_produit_prefere = 0x00001e76;
    public static final int clear_text_end_icon_content_description = 0x00001e77;
    public static final int click_and_collect   = 0x00001e78;
    public static final int code_de_verification_de_la_carte = 0x00001e79;
    public static final int code_postal         = 0x00001e7a;
    public static final int code_postal_mandatory = 0x00001e7b;
    public static final int code_promo          = 0x00001e7c;
    public static final int collecte            = 0x00001e7d;
    /**
     * The com_batchsdk_ strings take 23 values, 0x1e7e..0x1e94. The debug_fragment sub-groups
     * follow one another by name.
     */
    public static final int com_batchsdk_debug_date_format = 0x00001e7e;
    public static final int com_batchsdk_debug_view_empty = 0x00001e7f;
    public static final int com_batchsdk_debug_view_refresh = 0x00001e80;
    public static final int com_batchsdk_debug_view_share = 0x00001e81;
    public static final int com_batchsdk_debug_view_title = 0x00001e82;
    public static final int com_batchsdk_identifier_debug_fragment_advertising_id = 0x00001e83;
    public static final int com_batchsdk_identifier_debug_fragment_install_id = 0x00001e84;
    public static final int com_batchsdk_identifier_debug_fragment_push_token = 0x00001e85;
    public static final int com_batchsdk_identifier_debug_fragment_sdk_version = 0x00001e86;
    public static final int com_batchsdk_local_campaign_debug_fragment_capping = 0x00001e87;
    public static final int com_batchsdk_local_campaign_debug_fragment_end_date = 0x00001e88;
    public static final int com_batchsdk_local_campaign_debug_fragment_period = 0x00001e89;
    public static final int com_batchsdk_local_campaign_debug_fragment_refreshing = 0x00001e8a;
    public static final int com_batchsdk_local_campaign_debug_fragment_start_date = 0x00001e8b;
    public static final int com_batchsdk_local_campaign_debug_fragment_title = 0x00001e8c;
    public static final int com_batchsdk_local_campaign_debug_fragment_token = 0x00001e8d;
    public static final int com_batchsdk_local_campaign_debug_fragment_trigger = 0x00001e8e;
    public static final int com_batchsdk_main_debug_fragment_identifier = 0x00001e8f;
    public static final int com_batchsdk_main_debug_fragment_local_campaign = 0x00001e90;
    public static final int com_batchsdk_main_debug_fragment_user_data = 0x00001e91;
    public static final int com_batchsdk_user_data_debug_fragment_attribute_list = 0x00001e92;
    public static final int com_batchsdk_user_data_debug_fragment_collection_list = 0x00001e93;
    public static final int com_batchsdk_user_data_debug_fragment_user_id = 0x00001e94;
    /**
     * The next run of com_ strings also holds 23 values, 0x1e95..0x1eab. It starts one past
     * com_batchsdk_user_data_debug_fragment_user_id.
     */
    public static final int com_facebook_device_auth_instructions = 0x00001e95;
    public static final int com_facebook_image_download_unknown_error = 0x00001e96;
    public static final int com_facebook_internet_permission_error_message = 0x00001e97;
    public static final int com_facebook_internet_permission_error_title = 0x00001e98;
    public static final int com_facebook_like_button_liked = 0x00001e99;
    public static final int com_facebook_like_button_not_liked = 0x00001e9a;
    public static final int com_facebook_loading = 0x00001e9b;
    public static final int com_facebook_loginview_cancel_action = 0x00001e9c;
    public static final int com_facebook_loginview_log_in_button = 0x00001e9d;
    public static final int com_facebook_loginview_log_in_button_continue = 0x00001e9e;
    public static final int com_facebook_loginview_log_in_button_long = 0x00001e9f;
    public static final int com_facebook_loginview_log_out_action = 0x00001ea0;
    public static final int com_facebook_loginview_log_out_button = 0x00001ea1;
    public static final int com_facebook_loginview_logged_in_as = 0x00001ea2;
    public static final int com_facebook_loginview_logged_in_using_facebook = 0x00001ea3;
    public static final int com_facebook_send_button_text = 0x00001ea4;
    public static final int com_facebook_share_button_text = 0x00001ea5;
    public static final int com_facebook_smart_device_instructions = 0x00001ea6;
    public static final int com_facebook_smart_device_instructions_or = 0x00001ea7;
    public static final int com_facebook_smart_login_confirmation_cancel = 0x00001ea8;
    public static final int com_facebook_smart_login_confirmation_continue_as = 0x00001ea9;
    public static final int com_facebook_smart_login_confirmation_title = 0x00001eaa;
    public static final int com_facebook_tooltip_default = 0x00001eab;
    public static final int com_lamudi_phonefield_edittext = 0x00001eac;
    public static final int com_lamudi_phonefield_flag_spinner = 0x00001ead;
    public static final int com_lamudi_phonefield_til_phone = 0x00001eae;
    public static final int come_in             = 0x00001eaf;
    public static final int commande            = 0x00001eb0;
    public static final int commande_du         = 0x00001eb1;
    public static final int commande_en_boutique = 0x00001eb2;
    public static final int commande_en_cours_de_livraison = 0x00001eb3;
    public static final int commande_en_preparation = 0x00001eb4;
    public static final int commande_expediee   = 0x00001eb5;
    public static final int commande_livree     = 0x00001eb6;
    public static final int commande_mobile     = 0x00001eb7;
    public static final int commande_n_x        = 0x00001eb8;
    public static final int commande_prete      = 0x00001eb9;
    public static final int commande_retiree    = 0x00001eba;
    public static final int commande_validee    = 0x00001ebb;
    public static final int commande_web        = 0x00001ebc;
    public static final int commander           = 0x00001ebd;
    public static final int commandes           = 0x00001ebe;
    public static final int commandes_passees   = 0x00001ebf;
    public static final int commencer           = 0x00001ec0;
    public static final int comment_pouvons_nous_vous_aider = 0x00001ec1;
    public static final int comment_souhaitez_vous_payer = 0x00001ec2;
    /**
     * The common_google_play_services_ strings take fifteen consecutive values, 0x1ec3..0x1ed1.
     * common_open_on_phone and the two sign-in button texts follow at 0x1ed2..0x1ed4.
     */
    public static final int common_google_play_services_enable_button = 0x00001ec3;
    public static final int common_google_play_services_enable_text = 0x00001ec4;
    public static final int common_google_play_services_enable_title = 0x00001ec5;
    public static final int common_google_play_services_install_button = 0x00001ec6;
    public static final int common_google_play_services_install_text = 0x00001ec7;
    public static final int common_google_play_services_install_title = 0x00001ec8;
    public static final int common_google_play_services_notification_channel_name = 0x00001ec9;
    public static final int common_google_play_services_notification_ticker = 0x00001eca;
    public static final int common_google_play_services_unknown_issue = 0x00001ecb;
    public static final int common_google_play_services_unsupported_text = 0x00001ecc;
    public static final int common_google_play_services_update_button = 0x00001ecd;
    public static final int common_google_play_services_update_text = 0x00001ece;
    public static final int common_google_play_services_update_title = 0x00001ecf;
    public static final int common_google_play_services_updating_text = 0x00001ed0;
    public static final int common_google_play_services_wear_update_text = 0x00001ed1;
    public static final int common_open_on_phone = 0x00001ed2;
    public static final int common_signin_button_text = 0x00001ed3;
    public static final int common_signin_button_text_long = 0x00001ed4;
    public static final int complement_d_adresse = 0x00001ed5;
    public static final int completez_votre_commande = 0x00001ed6;
    public static final int composer_ma_box     = 0x00001ed7;
    public static final int composez_votre_lot  = 0x00001ed8;
    public static final int composition         = 0x00001ed9;
    public static final int compte              = 0x00001eda;
    public static final int confirmation_de_paiement = 0x00001edb;
    public static final int confirmation_de_votre_mot_de_passe = 0x00001edc;
    public static final int confirmer           = 0x00001edd;
    public static final int connectez_votre_compte = 0x00001ede;
    public static final int connectez_vous      = 0x00001edf;
    public static final int connectez_vous_avec_vos_nouveaux_identifiants = 0x00001ee0;
    public static final int connectez_vous_pour_acceder_a_vos_commandes = 0x00001ee1;
    public static final int connexion           = 0x00001ee2;
    public static final int connexion_avec_apple = 0x00001ee3;
    public static final int connexion_avec_facebook = 0x00001ee4;
    public static final int connexion_avec_google_plus = 0x00001ee5;
    public static final int connexion_impossible = 0x00001ee6;
    public static final int connexion_par_e_mail = 0x00001ee7;
    public static final int consentement_text   = 0x00001ee8;
    public static final int consentement_text2  = 0x00001ee9;
    public static final int content_description = 0x00001eea;
    public static final int continuer           = 0x00001eeb;
    public static final int continuer_dans_ce_pays = 0x00001eec;
    public static final int continuer_sans_accepter = 0x00001eed;
    /**
     * continuer_vers_ae, _be and _ch take 0x1eee..0x1ef0. 0x1ef0, which is 7920, is the highest
     * value in this class.
     */
    public static final int continuer_vers_ae   = 0x00001eee;
    public static final int continuer_vers_be   = 0x00001eef;
    public static final int continuer_vers_ch   = 0x00001ef0;
  }
  /**
   * Holds one compile-time int constant per view or value id, declared static public final, which
   * Java treats the same as the other modifier orders. The 499 values run from 5264 to 5762,
   * rising by one per declaration.
   */
  static public final class id {
    static public final int dataErrorTextView = 5264;

    static public final int dataLabel = 5265;

    static public final int dateButton = 5266;

    static public final int dateHeureBlurHoraireLabelTextView = 5267;

    static public final int dateHeureBlurHoraireLayout = 5268;

    static public final int dateHeureBlurHoraireTitleTextView = 5269;

    static public final int dateHeureBlurInfoTextView = 5270;

    static public final int dateHeureBlurTriangleShape = 5271;

    static public final int dateHeureBlurTriangleView = 5272;

    static public final int dateHeureHeureWheelView = 5273;

    static public final int dateHeureJourWheelView = 5274;

    static public final int dateHeureValiderButton = 5275;

    static public final int dateLayout = 5276;

    static public final int dateTextView = 5277;

    /**
     * date_picker_actions (5278) follows dateTextView (5277). The underscore names in this class
     * fall into the same single numeric run as the camelCase ones.
     */
    static public final int date_picker_actions = 5278;

    /**
     * Short ids such as day, decelerate, disabled and east sit in the same run as the long view
     * names. Their value is fixed by position, not by kind.
     */
    static public final int day = 5279;

    static public final int decelerate = 5280;

    static public final int decelerateAndComplete = 5281;

    static public final int decor_content_parent = 5282;

    static public final int default_activity_button = 5283;

    static public final int deleteAccountButton = 5284;

    static public final int deleteButton = 5285;

    static public final int deleteCarteCancelButton = 5286;

    static public final int deleteCarteLayout = 5287;

    static public final int deleteCarteOkButton = 5288;

    static public final int deliveryArrowImageView = 5289;

    static public final int deliveryButton = 5290;

    static public final int deliveryImageView = 5291;

    static public final int deliveryInfoLayout = 5292;

    static public final int deliveryLayout = 5293;

    static public final int deliveryLine1TextView = 5294;

    static public final int deliveryLine2TextView = 5295;

    static public final int deliveryMessageTextView = 5296;

    static public final int deliverySearchButton = 5297;

    static public final int deliverySearchEditText = 5298;

    static public final int deliverySeparatorView = 5299;

    static public final int deliverySubtitleTextView = 5300;

    static public final int deliveryTitleTextView = 5301;

    static public final int deltaRelative = 5302;

    static public final int descriptionLabel = 5303;

    static public final int descriptionTextView = 5304;

    static public final int design_bottom_sheet = 5305;

    static public final int design_menu_item_action_area = 5306;

    static public final int design_menu_item_action_area_stub = 5307;

    static public final int design_menu_item_text = 5308;

    static public final int design_navigation_view = 5309;

    static public final int detailsLayout = 5310;

    static public final int dial_code = 5311;

    static public final int dialog_button = 5312;

    static public final int disableHome = 5313;

    static public final int disabled = 5314;

    static public final int disconnectButton = 5315;

    static public final int discountArcLayout = 5316;

    static public final int discountEditText = 5317;

    static public final int discountKxmView = 5318;

    static public final int discountLayout = 5319;

    static public final int discountOfferedView = 5320;

    static public final int discountTextView = 5321;

    static public final int discountTitleTextView = 5322;

    static public final int discountValiderButton = 5323;

    static public final int disjoint = 5324;

    static public final int display_always = 5325;

    static public final int distanceTextView = 5326;

    static public final int districtEditText = 5327;

    static public final int districtPredictionsLayout = 5328;

    static public final int donate_with = 5329;

    static public final int donate_with_google = 5330;

    static public final int dontAsk = 5331;

    static public final int dotNotSelected = 5332;

    static public final int dotSelected = 5333;

    static public final int dragAnticlockwise = 5334;

    static public final int dragClockwise = 5335;

    static public final int dragDown = 5336;

    static public final int dragEnd = 5337;

    static public final int dragLeft = 5338;

    static public final int dragRight = 5339;

    static public final int dragStart = 5340;

    static public final int dragUp = 5341;

    static public final int dropdown_menu = 5342;

    static public final int easeIn = 5343;

    static public final int easeInOut = 5344;

    static public final int easeOut = 5345;

    static public final int east = 5346;

    static public final int ecotaxTextView = 5347;

    static public final int ecotaxTitleTextView = 5348;

    static public final int edenredImageView = 5349;

    static public final int edenredLayout = 5350;

    static public final int edenredLoaderAnimationLayout = 5351;

    static public final int edenredLoaderImageView = 5352;

    static public final int edenredLogoImageView = 5353;

    static public final int edenredWebView = 5354;

    static public final int edge = 5355;

    static public final int editText_filter = 5356;

    static public final int edit_query = 5357;

    static public final int edit_text_id = 5358;

    static public final int editionAdresseAdressePictoImageView = 5359;

    static public final int editionAdresseAdresseTextView = 5360;

    static public final int editionAdresseAliasButton = 5361;

    static public final int editionAdresseDataEditText = 5362;

    static public final int editionAdresseDataPictoImageView = 5363;

    static public final int editionAdresseMapFragment = 5364;

    static public final int editionAdresseModifierButton = 5365;

    static public final int editionAdresseSelectedAliasTextView = 5366;

    static public final int editionAdresseSelectedAliasTypeLayout = 5367;

    static public final int editionAdresseSelectedAliasTypePictoImageView = 5368;

    static public final int elastic = 5369;

    static public final int emailArrowImageView = 5370;

    static public final int emailEditText = 5371;

    static public final int emailLabel = 5372;

    static public final int emailLayout = 5373;

    static public final int emailTextInputLayout = 5374;

    static public final int emailTextView = 5375;

    static public final int embed = 5376;

    static public final int emptyCartButton = 5377;

    static public final int emptyContentLayout = 5378;

    static public final int emptyLayout = 5379;

    static public final int emptyMessageTextView = 5380;

    static public final int emptyPictoImageView = 5381;

    static public final int enabled = 5382;

    static public final int encoursLayout = 5383;

    static public final int encoursLoader = 5384;

    static public final int encoursNumeroTextView = 5385;

    static public final int encoursProduitsLayout = 5386;

    static public final int encoursScrollView = 5387;

    static public final int encoursSuivreButton = 5388;

    static public final int encoursTotalTextView = 5389;

    static public final int encoursTotalTitleTextView = 5390;

    /**
     * end (5391), endInside (5392) and endToStart (5394) are separate ids. Being constant
     * expressions, each can serve as a case label, and a switch would fail to compile if two
     * labels shared a value.
     */
    static public final int end = 5391;

    static public final int endInside = 5392;

    static public final int endServiceView = 5393;

    static public final int endToStart = 5394;

    static public final int end_padder = 5395;

    static public final int energyTextView = 5396;

    static public final int enterAlways = 5397;

    static public final int enterAlwaysCollapsed = 5398;

    static public final int envoyerButton = 5399;

    static public final int escape = 5400;

    static public final int exitUntilCollapsed = 5401;

    /**
     * The exo_ ids take 52 consecutive values, 5402..5453, in name order from exo_ad_overlay to
     * exo_vr.
     */
    static public final int exo_ad_overlay = 5402;

    static public final int exo_artwork = 5403;

    static public final int exo_audio_track = 5404;

    static public final int exo_basic_controls = 5405;

    static public final int exo_bottom_bar = 5406;

    static public final int exo_buffering = 5407;

    static public final int exo_center_controls = 5408;

    static public final int exo_check = 5409;

    static public final int exo_content_frame = 5410;

    static public final int exo_controller = 5411;

    static public final int exo_controller_placeholder = 5412;

    static public final int exo_controls_background = 5413;

    static public final int exo_duration = 5414;

    static public final int exo_error_message = 5415;

    static public final int exo_extra_controls = 5416;

    static public final int exo_extra_controls_scroll_view = 5417;

    static public final int exo_ffwd = 5418;

    static public final int exo_ffwd_with_amount = 5419;

    static public final int exo_fullscreen = 5420;

    static public final int exo_icon = 5421;

    static public final int exo_image = 5422;

    static public final int exo_main_text = 5423;

    static public final int exo_media_route_button_placeholder = 5424;

    static public final int exo_minimal_controls = 5425;

    static public final int exo_minimal_fullscreen = 5426;

    static public final int exo_next = 5427;

    static public final int exo_overflow_hide = 5428;

    static public final int exo_overflow_show = 5429;

    static public final int exo_overlay = 5430;

    static public final int exo_pause = 5431;

    static public final int exo_play = 5432;

    static public final int exo_play_pause = 5433;

    static public final int exo_playback_speed = 5434;

    static public final int exo_position = 5435;

    static public final int exo_prev = 5436;

    static public final int exo_progress = 5437;

    static public final int exo_progress_placeholder = 5438;

    static public final int exo_repeat_toggle = 5439;

    static public final int exo_rew = 5440;

    static public final int exo_rew_with_amount = 5441;

    static public final int exo_settings = 5442;

    static public final int exo_settings_listview = 5443;

    static public final int exo_shuffle = 5444;

    static public final int exo_shutter = 5445;

    static public final int exo_sub_text = 5446;

    static public final int exo_subtitle = 5447;

    static public final int exo_subtitles = 5448;

    static public final int exo_text = 5449;

    static public final int exo_time = 5450;

    static public final int exo_top_controls = 5451;

    static public final int exo_track_selection_view = 5452;

    static public final int exo_vr = 5453;

    static public final int expand_activities_button = 5454;

    static public final int expandableMessageTextView = 5455;

    static public final int expanded_menu = 5456;

    static public final int expirationErrorTextView = 5457;

    static public final int expirationMonthButton = 5458;

    static public final int expirationMonthEditText = 5459;

    static public final int expirationTextView = 5460;

    static public final int expirationYearButton = 5461;

    static public final int expirationYearEditText = 5462;

    static public final int expireTextView = 5463;

    static public final int expiryDateTextView = 5464;

    static public final int exploreRecyclerView = 5465;

    static public final int facebookButton = 5466;

    static public final int facebookButtonLayout = 5467;

    static public final int facebookLoginButton = 5468;

    static public final int fade = 5469;

    static public final int fade_in = 5470;

    static public final int fade_in_out = 5471;

    static public final int fade_out = 5472;

    static public final int fakeContainer = 5473;

    static public final int favoriteImageButton = 5474;

    static public final int favoriteProductsRecyclerView = 5475;

    static public final int fermeLayout = 5476;

    static public final int fermerButton = 5477;

    static public final int filArianeContentLayout = 5478;

    static public final int fileImageView = 5479;

    static public final int fill = 5480;

    static public final int fill_horizontal = 5481;

    static public final int fill_vertical = 5482;

    static public final int filled = 5483;

    static public final int filterImageButton = 5484;

    static public final int filtersRecyclerView = 5485;

    /**
     * The finalisation ids take 51 consecutive values, 5486..5536. The Cagnotte, Livraison, Mode
     * and Ticket sub-groups follow one another by name.
     */
    static public final int finalisationAdresseLayout = 5486;

    static public final int finalisationAdresseTextView = 5487;

    static public final int finalisationCagnottageTextView = 5488;

    static public final int finalisationCagnotteAmountButton = 5489;

    static public final int finalisationCagnotteBalanceTextView = 5490;

    static public final int finalisationCagnotteLayout = 5491;

    static public final int finalisationCagnotteMessageTextView = 5492;

    static public final int finalisationCagnotteSwitchButton = 5493;

    static public final int finalisationCagnotteTitleTextView = 5494;

    static public final int finalisationCommanderLayout = 5495;

    static public final int finalisationCommanderPrixTextView = 5496;

    static public final int finalisationCommanderQuantiteTextView = 5497;

    static public final int finalisationCommanderTitleTextView = 5498;

    static public final int finalisationDataEditText = 5499;

    static public final int finalisationFilArianeView = 5500;

    static public final int finalisationFiscalEditText = 5501;

    static public final int finalisationFiscalLayout = 5502;

    static public final int finalisationFiscalTextInputLayout = 5503;

    static public final int finalisationLivraisonLayout = 5504;

    static public final int finalisationLivraisonSansContactImageView = 5505;

    static public final int finalisationLivraisonSansContactLayout = 5506;

    static public final int finalisationLivraisonSansContactSwitchButton = 5507;

    static public final int finalisationLivraisonSansContactTextView = 5508;

    static public final int finalisationLivraisonTextView = 5509;

    static public final int finalisationLivraisonTitleTextView = 5510;

    static public final int finalisationMapFragment = 5511;

    static public final int finalisationMapLayout = 5512;

    static public final int finalisationMessageLayout = 5513;

    static public final int finalisationMessageTextView = 5514;

    static public final int finalisationModeAvertissementTextView = 5515;

    static public final int finalisationModeImageView = 5516;

    static public final int finalisationModeLayout = 5517;

    static public final int finalisationModeTextView = 5518;

    static public final int finalisationMontantAutreTextView = 5519;

    static public final int finalisationMontantTextView = 5520;

    static public final int finalisationMontantTicketTextView = 5521;

    static public final int finalisationPreModeButton = 5522;

    static public final int finalisationPreTicketButton = 5523;

    static public final int finalisationTelephoneHintTextView = 5524;

    static public final int finalisationTelephoneInputLayout = 5525;

    static public final int finalisationTicketAvertissementTextView = 5526;

    static public final int finalisationTicketButton = 5527;

    static public final int finalisationTicketEdenredImageView = 5528;

    static public final int finalisationTicketEdenredLayout = 5529;

    static public final int finalisationTicketEdenredSoldeTextView = 5530;

    static public final int finalisationTicketEdenredSwitchButton = 5531;

    static public final int finalisationTicketEdenredTextView = 5532;

    static public final int finalisationTicketLayout = 5533;

    static public final int finalisationTotalAutreLayout = 5534;

    static public final int finalisationTotalAutreTextView = 5535;

    static public final int finalisationTotalTicketLayout = 5536;

    static public final int finalizeButton = 5537;

    /**
     * fit, fitCenter, fitEnd, fitStart and fitXY take 5538..5542. fit sorts before its longer
     * variants.
     */
    static public final int fit = 5538;

    static public final int fitCenter = 5539;

    static public final int fitEnd = 5540;

    static public final int fitStart = 5541;

    static public final int fitXY = 5542;

    static public final int fixed = 5543;

    static public final int fixed_height = 5544;

    static public final int fixed_width = 5545;

    static public final int flag = 5546;

    static public final int flip = 5547;

    static public final int floating = 5548;

    static public final int follow_system = 5549;

    /**
     * The footer ids take 5550..5566. footerAliasCustomEditText comes first and footerTwitter
     * last.
     */
    static public final int footerAliasCustomEditText = 5550;

    static public final int footerAliasCustomPictoImageView = 5551;

    static public final int footerAppVersionTextView = 5552;

    static public final int footerBar = 5553;

    static public final int footerDeconnexionSeparatorView = 5554;

    static public final int footerDeconnexionTextView = 5555;

    static public final int footerFacebook = 5556;

    static public final int footerInstagram = 5557;

    static public final int footerLayout = 5558;

    static public final int footerMenuLangueArrowImageView = 5559;

    static public final int footerMenuLangueLayout = 5560;

    static public final int footerMenuLangueTextView = 5561;

    static public final int footerMenuPaysTextView = 5562;

    static public final int footerSpace = 5563;

    static public final int footerTextView = 5564;

    static public final int footerTitleTextView = 5565;

    static public final int footerTwitter = 5566;

    static public final int forever = 5567;

    static public final int formButton = 5568;

    static public final int formEditText = 5569;

    static public final int formTextInputLayout = 5570;

    static public final int formulaireButton = 5571;

    static public final int formulaireContentLayout = 5572;

    static public final int formulaireEnvoyerButton = 5573;

    static public final int formulaireFichierLayout = 5574;

    static public final int formulaireFichierTextView = 5575;

    static public final int formulaireLayout = 5576;

    static public final int formulaireObligatoireLabel = 5577;

    static public final int formulaireRootContentLayout = 5578;

    static public final int formulaireTelechargezButton = 5579;

    static public final int fragment_container_view_tag = 5580;

    static public final int fragment_page_rootview = 5581;

    static public final int fraisGestionTextView = 5582;

    static public final int fraisGestionTitleTextView = 5583;

    static public final int freeImageView = 5584;

    static public final int frost = 5585;

    static public final int fullscreenLayout = 5586;

    static public final int fullscreen_header = 5587;

    static public final int genresInputLinearLayout = 5588;

    static public final int ghost_view = 5589;

    static public final int ghost_view_holder = 5590;

    static public final int glide_custom_view_target_tag = 5591;

    static public final int gone = 5592;

    static public final int googleButtonLayout = 5593;

    static public final int googleMaterial2 = 5594;

    static public final int googlePayButton = 5595;

    static public final int googleSignInButton = 5596;

    static public final int google_wallet_classic = 5597;

    static public final int google_wallet_grayscale = 5598;

    static public final int google_wallet_monochrome = 5599;

    static public final int grayscale = 5600;

    static public final int group_divider = 5601;

    static public final int group_layouttransition_backup = 5602;

    static public final int guideline_rightTextView = 5603;

    static public final int happyHourView = 5604;

    static public final int hardware = 5605;

    static public final int headerLayout = 5606;

    static public final int header_title = 5607;

    static public final int helpButton = 5608;

    static public final int helpImageView = 5609;

    static public final int helpLayout = 5610;

    static public final int helpTextView = 5611;

    static public final int helpTypeTextView = 5612;

    static public final int hide_ime_id = 5613;

    static public final int historiqueListView = 5614;

    static public final int historyArrowImageView = 5615;

    static public final int historyButton = 5616;

    static public final int holo_dark = 5617;

    static public final int holo_light = 5618;

    static public final int home = 5619;

    static public final int homeAsUp = 5620;

    static public final int honorRequest = 5621;

    static public final int horaireLabel = 5622;

    static public final int horairesLayout1 = 5623;

    static public final int horairesLayout2 = 5624;

    static public final int horizontal = 5625;

    static public final int horizontal_only = 5626;

    static public final int hour = 5627;

    static public final int hybrid = 5628;

    static public final int icon = 5629;

    static public final int iconImageView = 5630;

    static public final int icon_group = 5631;

    static public final int icon_only = 5632;

    static public final int ifRoom = 5633;

    static public final int ignore = 5634;

    static public final int ignoreRequest = 5635;

    static public final int ignorerButton = 5636;

    static public final int ignorerLabel = 5637;

    static public final int illustrationImageView = 5638;

    static public final int illustrationLayout = 5639;

    static public final int image = 5640;

    static public final int imageView = 5641;

    static public final int imageViewAjouterButton = 5642;

    static public final int imageViewProduit = 5643;

    static public final int immediateStop = 5644;

    static public final int included = 5645;

    static public final int indeterminate = 5646;

    static public final int indexLayout = 5647;

    static public final int indexTextView = 5648;

    static public final int info = 5649;

    static public final int infoBackgroundView = 5650;

    static public final int infoLayout = 5651;

    static public final int infoTextView = 5652;

    static public final int infosArrowImageView = 5653;

    static public final int infosButton = 5654;

    static public final int infosLayout = 5655;

    static public final int infosRecyclerView = 5656;

    static public final int infosSeparatorView = 5657;

    static public final int ingredientLayout1 = 5658;

    static public final int ingredientLayout2 = 5659;

    static public final int ingredientsTextView = 5660;

    static public final int inline = 5661;

    static public final int inscriptionEmailSwitchButton = 5662;

    static public final int inscriptionEmailTextView = 5663;

    static public final int inscriptionOptinSwitchButton = 5664;

    static public final int inscriptionOptinTextView = 5665;

    static public final int inscriptionSmsSwitchButton = 5666;

    static public final int inscriptionSmsTextView = 5667;

    static public final int inside = 5668;

    static public final int instagramButton = 5669;

    static public final int instagramCloseButton = 5670;

    static public final int instagramFlagTextView = 5671;

    static public final int instagramImageView = 5672;

    static public final int instagramPictureImageView = 5673;

    static public final int instagramPostImageView = 5674;

    static public final int instagramPresentationTextView = 5675;

    static public final int instagramProduitImageView = 5676;

    static public final int instagramProduitsLayout = 5677;

    static public final int instagramScrollView = 5678;

    static public final int instagramTitle1TextView = 5679;

    static public final int instagramTitle2TextView = 5680;

    static public final int instagramTitleLayout = 5681;

    static public final int instagramTitleTextView = 5682;

    static public final int instagramsViewPaper = 5683;

    static public final int instructionsArrowImageView = 5684;

    static public final int instructionsEmptyLayout = 5685;

    static public final int instructionsImageView = 5686;

    static public final int instructionsLayout = 5687;

    static public final int instructionsSeparatorView = 5688;

    static public final int instructionsTextView = 5689;

    static public final int instructionsTitleTextView = 5690;

    static public final int instructionsValueLayout = 5691;

    static public final int instructionsValueTextView = 5692;

    static public final int invisible = 5693;

    static public final int invoiceButton = 5694;

    static public final int inward = 5695;

    static public final int italic = 5696;

    static public final int item_touch_helper_previous_elevation = 5697;

    static public final int itineraryButton = 5698;

    static public final int jaiMdpRadioButton = 5699;

    static public final int jobDescriptionTextView = 5700;

    static public final int jobLabelTextView = 5701;

    static public final int jobLayout = 5702;

    static public final int jobPictoTextView = 5703;

    static public final int jobTitleTextView = 5704;

    static public final int jumpToEnd = 5705;

    static public final int jumpToStart = 5706;

    static public final int labelComeInTextView = 5707;

    static public final int labelMdpTextView = 5708;

    static public final int labeled = 5709;

    static public final int languageButton = 5710;

    static public final int large = 5711;

    static public final int largeLabel = 5712;

    static public final int lastStepTextView = 5713;

    static public final int layout = 5714;

    static public final int layoutMenuView = 5715;

    static public final int layoutbackImage = 5716;

    /**
     * The left ids run from left (5717) to leftTopCrop (5726). Each Crop variant is one value
     * after the name it extends, for example leftBottom 5719 and leftBottomCrop 5720.
     */
    static public final int left = 5717;

    static public final int leftBorderView = 5718;

    static public final int leftBottom = 5719;

    static public final int leftBottomCrop = 5720;

    static public final int leftCenter = 5721;

    static public final int leftCenterCrop = 5722;

    static public final int leftSpace = 5723;

    static public final int leftToRight = 5724;

    static public final int leftTop = 5725;

    static public final int leftTopCrop = 5726;

    static public final int legacy = 5727;

    static public final int legalsTextView = 5728;

    static public final int legendeLabel = 5729;

    static public final int light = 5730;

    static public final int line1 = 5731;

    static public final int line3 = 5732;

    static public final int linear = 5733;

    static public final int linearContent = 5734;

    static public final int linearLayout = 5735;

    static public final int linearLayout3 = 5736;

    static public final int linearPagerControl = 5737;

    static public final int listHeaderEmptySpace = 5738;

    static public final int listMode = 5739;

    static public final int listViewCompte = 5740;

    static public final int listViewProduits = 5741;

    static public final int listViewShop = 5742;

    static public final int listViewShopList = 5743;

    static public final int list_item = 5744;

    static public final int listeViewSections = 5745;

    static public final int listingPushContentLayout = 5746;

    static public final int listingPushImageView = 5747;

    /**
     * The livraison ids start at 5748. The listing ends with livraisonHoraireLayout at 5762, the
     * highest value in this class.
     */
    static public final int livraisonAdressesListView = 5748;

    static public final int livraisonAjoutLayout = 5749;

    static public final int livraisonAliasTextView = 5750;

    static public final int livraisonBlurInfoTextView = 5751;

    static public final int livraisonBlurTextView = 5752;

    static public final int livraisonBlurTitleTextView = 5753;

    static public final int livraisonBlurTriangleShape = 5754;

    static public final int livraisonBlurTriangleView = 5755;

    static public final int livraisonCagnotteLayout = 5756;

    static public final int livraisonCagnotteTextView = 5757;

    static public final int livraisonChooseShopEditText = 5758;

    static public final int livraisonChooseShopLayout = 5759;

    static public final int livraisonDescriptionLabel = 5760;

    static public final int livraisonHoraireLabelTextView = 5761;

    static public final int livraisonHoraireLayout = 5762;

  }
}
