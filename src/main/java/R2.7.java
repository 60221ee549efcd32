/**
 * Holds only constants and has no instance members. Being final, it cannot be subclassed, so every
 * lookup goes straight to the values written here.
 */
public final class R2 {
  /**
   * Each field is a static final int with a literal initializer, which makes it a compile-time
   * constant. Java copies such values into every class that reads them when that class is
   * compiled. Changing a number here therefore does not reach code built earlier until that code
   * is recompiled. Because they are constant expressions, these fields can also serve as case
   * labels in a switch.
   */
  static public final class id {
    /**
     * The values run without a gap, one apart, from 5264 here to 5762 on the last field: 5762 -
     * 5264 = 498 steps, so 499 ids. Every value is distinct. Two fields sharing a value would make
     * their case labels in the same switch a compile error, and a lookup by number could not tell
     * them apart.
     */
    static public final int dataErrorTextView = 5264;

    /**
     * The names follow plain character-code order, which is why this comes right after
     * dataErrorTextView and carries the next value, 5265. A new name placed in sorted position
     * would need its own unused number, or every later value would have to move up by one.
     */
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

    static public final int date_picker_actions = 5278;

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

    /**
     * Uppercase letters sort before the underscore and the underscore before lowercase letters.
     * That places editText_filter (5356) ahead of edit_query (5357) and edit_text_id (5358), and
     * those ahead of editionAdresseAdressePictoImageView (5359).
     */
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
     * Short words such as end, left, fill and home are ordinary identifiers here, not reserved
     * words. Each is a separate constant with its own value, 5391 in this case.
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

    /**
     * finalizeButton comes after every finalisation name because 's' sorts before 'z'. It takes
     * 5537, one past finalisationTotalTicketLayout at 5536.
     */
    static public final int finalizeButton = 5537;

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

    /**
     * Last field in the sequence. A field added after it in sorted order would take 5763 to keep
     * the run without gaps.
     */
    static public final int livraisonHoraireLayout = 5762;

  }
}
