/**
 * A final class that only holds nested groups of constants. Each field is static final and set
 * from a literal, so it is a compile-time constant. Java copies its value into every class that
 * reads it, so changing a number here has no effect on already-compiled readers until they are
 * rebuilt. These constants may also appear as case labels in switch statements, which is only
 * allowed because they are compile-time constants.
 */
public final class R2 {

    /**
     * The lower-case name is part of every qualified reference, R2.style.Name, so renaming it
     * breaks every caller. Entries are sorted by plain character-code order, and each value is
     * exactly one more than the one above it. No two entries share a value, and there are no gaps.
     * A new name placed in the middle therefore shifts the value of every entry after it.
     */
    public static final class style {
        /**
         * The sequence starts here at 0x22ff. An entry's position equals its value minus 0x22ff.
         * For example, Base_Theme_AppCompat is 0x2306, so 0x2306 - 0x22ff = 7, which makes it the
         * eighth entry.
         */
        public static final int Base_ThemeOverlay_Material3_SideSheetDialog            = 0x000022ff;
        public static final int Base_ThemeOverlay_Material3_TextInputEditText          = 0x00002300;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog            = 0x00002301;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert      = 0x00002302;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x00002303;
        public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x00002304;
        public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x00002305;
        /**
         * Every Base_ThemeOverlay name comes before Base_Theme_ because 'O' (0x4F) has a lower
         * character code than '_' (0x5F). The value still rises by one, from 0x2305 to 0x2306.
         */
        public static final int Base_Theme_AppCompat              = 0x00002306;
        public static final int Base_Theme_AppCompat_CompactMenu  = 0x00002307;
        public static final int Base_Theme_AppCompat_Dialog       = 0x00002308;
        /**
         * DialogWhenLarge sorts between Dialog and Dialog_Alert because 'W' has a lower code than
         * '_'. That is why the suffixed names are not grouped directly under their shorter parent.
         */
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
         * The ordering is by character, not by number, so V11, V12, V14 and V21 come before V7
         * further down. '1' and '2' have lower codes than '7'.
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
        /**
         * V7 follows V28 because '7' has a higher character code than '2'. Anyone scanning for
         * numeric order should not expect V7 first.
         */
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog= 0x00002369;
        public static final int Base_V7_Theme_AppCompat            = 0x0000236a;
        public static final int Base_V7_Theme_AppCompat_Dialog     = 0x0000236b;
        public static final int Base_V7_Theme_AppCompat_Light      = 0x0000236c;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog= 0x0000236d;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView= 0x0000236e;
        public static final int Base_V7_Widget_AppCompat_EditText   = 0x0000236f;
        public static final int Base_V7_Widget_AppCompat_Toolbar    = 0x00002370;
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
        /**
         * ButtonBar comes before Button_Borderless because 'B' (0x42) has a lower code than '_'
         * (0x5F). So names that continue with a letter sort ahead of those that continue with an
         * underscore.
         */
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
        /**
         * Material3 names come before MaterialComponents names because the digit '3' has a lower
         * code than the letter 'C'.
         */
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
         * This is the first entry outside the Base_ prefix, and numbering carries straight on from
         * 0x23ce to 0x23cf. No range is set aside per prefix.
         */
        public static final int ButtonConnexion                      = 0x000023cf;
        public static final int ButtonSocial                         = 0x000023d0;
        public static final int CardView                             = 0x000023d1;
        public static final int CardView_Dark                        = 0x000023d2;
        public static final int CardView_Light                       = 0x000023d3;
        public static final int CollapseImageView                    = 0x000023d4;
        public static final int CustomDatePickerDialog               = 0x000023d5;
        public static final int EmptyTheme                           = 0x000023d6;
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
        public static final int MaterialAlertDialog_Material3        = 0x000023f7;
        public static final int MaterialAlertDialog_Material3_Animation= 0x000023f8;
        public static final int MaterialAlertDialog_Material3_Body_Text= 0x000023f9;
        public static final int MaterialAlertDialog_Material3_Body_Text_CenterStacked= 0x000023fa;
        public static final int MaterialAlertDialog_Material3_Title_Icon= 0x000023fb;
        public static final int MaterialAlertDialog_Material3_Title_Icon_CenterStacked= 0x000023fc;
        public static final int MaterialAlertDialog_Material3_Title_Panel= 0x000023fd;
        public static final int MaterialAlertDialog_Material3_Title_Panel_CenterStacked= 0x000023fe;
        public static final int MaterialAlertDialog_Material3_Title_Text= 0x000023ff;
        /**
         * Crossing from 0x23ff to 0x2400 is still an increase of one. The low byte wrapping to
         * zero does not start a new group.
         */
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
        /**
         * 'h' has a lower code than 'l', so PhoneHintTextColor comes before every Platform_ entry.
         */
        public static final int PhoneHintTextColor                   = 0x0000240f;
        public static final int Platform_AppCompat                   = 0x00002410;
        public static final int Platform_AppCompat_Light             = 0x00002411;
        public static final int Platform_MaterialComponents          = 0x00002412;
        public static final int Platform_MaterialComponents_Dialog   = 0x00002413;
        public static final int Platform_MaterialComponents_Light    = 0x00002414;
        public static final int Platform_MaterialComponents_Light_Dialog= 0x00002415;
        public static final int Platform_ThemeOverlay_AppCompat      = 0x00002416;
        public static final int Platform_ThemeOverlay_AppCompat_Dark = 0x00002417;
        public static final int Platform_ThemeOverlay_AppCompat_Light= 0x00002418;
        /**
         * Platform_V11 through Platform_V25 follow the same character-order rule as the Base_V
         * names. Here the digits happen to also be in numeric order.
         */
        public static final int Platform_V11_AppCompat               = 0x00002419;
        public static final int Platform_V11_AppCompat_Light         = 0x0000241a;
        public static final int Platform_V14_AppCompat               = 0x0000241b;
        public static final int Platform_V14_AppCompat_Light         = 0x0000241c;
        public static final int Platform_V21_AppCompat               = 0x0000241d;
        public static final int Platform_V21_AppCompat_Light         = 0x0000241e;
        public static final int Platform_V25_AppCompat               = 0x0000241f;
        public static final int Platform_V25_AppCompat_Light         = 0x00002420;
        public static final int Platform_Widget_AppCompat_Spinner    = 0x00002421;
        /**
         * RoundedCorner8dp comes before RtlOverlay because 'o' has a lower code than 't'. Upper-
         * and lower-case letters compare by raw code, not case-insensitively.
         */
        public static final int RoundedCorner8dp                     = 0x00002422;
        public static final int RtlOverlay_DialogWindowTitle_AppCompat= 0x00002423;
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem= 0x00002424;
        /**
         * This is the last value, 0x2425. From 0x22ff to 0x2425 is a difference of 0x126 = 294, so
         * the group holds 295 entries. A name that sorts after this one would take 0x2426 without
         * moving any existing value.
         */
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon= 0x00002425;
    }
}
