// Nested style and string resource ID holders, mapping resource names to their
// numeric IDs.
public final class R2 {

  /**
   * Style IDs run without gaps from 0x2775 to 0x2793, which is 0x2793 - 0x2775 + 1 = 31 entries,
   * one per field. This range does not overlap the string range below (0x1d84 to 0x1ef0). An int
   * taken from one class can therefore never equal an ID from the other.
   */
  public static final class style {
    /**
     * Fields are listed in ascending name order, and each value is one more than the one before.
     * Keeping both rules means a name inserted in the middle shifts every later value by one. That
     * would break any caller compiled against the old numbers.
     */
    public static final int amu_Bubble_TextAppearance_Dark            = 0x00002775;
    public static final int amu_Bubble_TextAppearance_Light           = 0x00002776;
    public static final int amu_ClusterIcon_TextAppearance            = 0x00002777;
    /**
     * Names keep their library prefixes, for example com_batchsdk_ and com_facebook_. Related
     * entries therefore sort together, and a lookup by name must use the full prefixed form.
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
    /**
     * The com_facebook_ block follows com_batchsdk_ only because of name ordering. The value
     * simply continues the run: 0x2789 + 1 = 0x278a.
     */
    public static final int com_facebook_activity_theme               = 0x0000278a;
    public static final int com_facebook_auth_dialog                  = 0x0000278b;
    public static final int com_facebook_auth_dialog_instructions_textview = 0x0000278c;
    public static final int com_facebook_button                       = 0x0000278d;
    public static final int com_facebook_button_like                  = 0x0000278e;
    public static final int com_facebook_loginview_default_style      = 0x0000278f;
    public static final int custom_dialog2                            = 0x00002790;
    public static final int picker_view_scale_anim                    = 0x00002791;
    public static final int picker_view_slide_anim                    = 0x00002792;
    /**
     * Last style entry. Its value 0x2793 is the upper end of this class's range, so a new entry
     * sorting after it would take 0x2794.
     */
    public static final int tooltip_bubble_text                       = 0x00002793;
  }

  /**
   * String IDs run without gaps from 0x1d84 to 0x1ef0, which is 0x1ef0 - 0x1d84 + 1 = 365 entries.
   * The order is plain character order, so upper-case names come before lower-case ones. That is
   * why Changer_d_adresse opens the list, and changer_d_adresse appears much later with a
   * different value (0x1e60).
   */
  public static final class string {
    /**
     * Names differing only in letter case are distinct fields with distinct IDs. Changer_d_adresse
     * (0x1d84) and changer_d_adresse (0x1e60) cannot be swapped for each other without changing
     * which resource is read.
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
    /**
     * The URL* names sort before the lower-case a_* names for the same reason as above. Upper-case
     * letters sort ahead of lower-case ones in this ordering.
     */
    public static final int URLBase             = 0x00001d8e;
    public static final int URLEnvironnement     = 0x00001d8f;
    public static final int URLLang             = 0x00001d90;
    public static final int URLTld              = 0x00001d91;
    public static final int URLWebServices      = 0x00001d92;
    /**
     * Character order also puts a_HHhmm_formatter before a_emporter, because 'H' sorts ahead of
     * 'e'. This pair and a_hhmma_formatter differ in case and are separate IDs.
     */
    public static final int a_HHhmm_formatter   = 0x00001d93;
    public static final int a_emporter          = 0x00001d94;
    public static final int a_hhmma_formatter   = 0x00001d95;
    public static final int a_plus_d_un_km_de_votre_position_actuelle = 0x00001d96;
    public static final int a_utiliser_lors_de_votre_prochaine_commande = 0x00001d97;
    public static final int a_venir_chercher    = 0x00001d98;
    /**
     * The abc_ entries sit inside the same contiguous run as the app's own names. Nothing in the
     * values marks which entries come from a library, so only the name tells them apart.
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
    /**
     * This is only the int lookup ID. The text it names is not stored in this class, and reading
     * the value here reveals nothing beyond the number 0x1dc7.
     */
    public static final int acc_partner_id      = 0x00001dc7;
    /**
     * Like every field here, this holds an ID, not the text it points to. Any stored content comes
     * from the resource lookup at run time.
     */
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
    public static final int adjust_add_to_cart  = 0x00001dd5;
    public static final int adjust_connection   = 0x00001dd6;
    public static final int adjust_first_order  = 0x00001dd7;
    public static final int adjust_login        = 0x00001dd8;
    public static final int adjust_order_details = 0x00001dd9;
    public static final int adjust_purchase     = 0x00001dda;
    public static final int adjust_registration = 0x00001ddb;
    /**
     * Only the resource ID is kept here. The adjust_ group shares one name prefix, so its entries
     * stay next to each other (0x1dd5 to 0x1ddc).
     */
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
    /**
     * un_produit, x_produit and x_produits are three separate IDs, not one plural resource. The
     * caller must pick the field that matches the count it shows.
     */
    public static final int ajoutez_encore_un_produit = 0x00001dfa;
    public static final int ajoutez_encore_x_produit = 0x00001dfb;
    public static final int ajoutez_encore_x_produits = 0x00001dfc;
    public static final int aleatoire           = 0x00001dfd;
    /**
     * The alias_type_ entries are numbered by name suffix, and their IDs follow the same order:
     * 0x1dfe up to 0x1e02.
     */
    public static final int alias_type_1        = 0x00001dfe;
    public static final int alias_type_2        = 0x00001dff;
    /**
     * The run crosses from 0x1dff to 0x1e00 here with no gap. The step is still exactly one, even
     * though the low byte wraps around.
     */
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
     * Long names are allowed and sort like any other. This one falls between attention and
     * au_plus_vite because "au_mo" sorts before "au_pl".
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
    /**
     * Holds the resource ID 0x1e23, not the key text. Code that needs the key must resolve this ID
     * at run time.
     */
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
    /**
     * The ce_midi_ and ce_soir_ formatter names come in case-differing pairs (hhhmm and hhmma).
     * Each pair member has its own ID, one apart.
     */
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
     * character_counter_ entries sort before cher_ because "cha" comes before "che". Their three
     * IDs, 0x1e63 to 0x1e65, stay adjacent.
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
     * The com_batchsdk_ string names share their prefix with the com_batchsdk_ style names. They
     * live in different nested classes, so the same prefix gives IDs from different ranges.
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
    /**
     * The com_lamudi_ names sort between com_facebook_ and come_in. They take 0x1eac to 0x1eae in
     * that order.
     */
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
     * The common_google_play_services_ group is contiguous, 0x1ec3 to 0x1ed1. That is 15 entries,
     * as 0x1ed1 - 0x1ec3 + 1 = 15.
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
     * The continuer_vers_ entries differ only in a two-letter suffix. They sort by that suffix:
     * ae, then be, then ch.
     */
    public static final int continuer_vers_ae   = 0x00001eee;
    public static final int continuer_vers_be   = 0x00001eef;
    /**
     * Last string entry. Its value 0x1ef0 equals 0x1d84 + 364, making it the 365th entry, and a
     * name sorting after it would take 0x1ef1.
     */
    public static final int continuer_vers_ch   = 0x00001ef0;
  }
}
