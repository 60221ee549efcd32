-- The asset is built from this file: sqlite3 src/main/assets/ixdavan.sqlite < src/main/sqlite/ixdavan.sql

PRAGMA page_size = 1024;
-- SSQueriesLibrary opens the copy with version 1 (its onCreate and onUpgrade are empty).
PRAGMA user_version = 1;

CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

-- SSSetupDAO

CREATE TABLE langues (
    id_langue TEXT
);

CREATE TABLE configurations (
    id_configuration TEXT,
    value TEXT
);

CREATE TABLE pays (
    id_pays INTEGER,
    name TEXT,
    iso TEXT
);

CREATE TABLE devises (
    id_devise INTEGER PRIMARY KEY,
    nom TEXT,
    code_iso TEXT,
    signe TEXT,
    decimales INTEGER
);

CREATE TABLE fonticons (
    id_fonticon TEXT,
    unicode TEXT
);

CREATE TABLE universal_links (
    id_universal_link INTEGER,
    universal_link TEXT,
    deeplink TEXT
);

CREATE TABLE paiements (
    id_paiement INTEGER,
    nom TEXT,
    short_name TEXT,
    provider TEXT,
    ignore_brand_selection INTEGER,
    can_use_in_multi_payment INTEGER,
    cvc_title TEXT,
    cvc_label TEXT,
    unavailable_card TEXT,
    pay_without_save_label TEXT,
    pay_without_save_only_label TEXT,
    pay_and_save_label TEXT,
    you_will_be_redirect TEXT,
    require_valid_brand_message TEXT,
    url_payment_ok TEXT,
    url_payment_nok TEXT,
    url_payment_pending TEXT,
    url_cancel TEXT,
    picture INTEGER,
    allow_fees INTEGER,
    priority INTEGER,
    class_paiement TEXT
);

CREATE TABLE paiements_groups (
    id_payment_group INTEGER,
    name TEXT
);

CREATE TABLE paiements_groups_modes (
    payment_group_id INTEGER,
    payment_id INTEGER
);

CREATE TABLE marques (
    id_marque INTEGER,
    name TEXT,
    short_name TEXT,
    brand TEXT,
    directlink INTEGER,
    id_product_ogone INTEGER,
    picture INTEGER,
    googlepay INTEGER
);

CREATE TABLE paiements_marques (
    paiement_id INTEGER,
    marque_id INTEGER,
    position INTEGER
);

CREATE TABLE paiements_modifiers (
    paiement_id INTEGER,
    shop_id INTEGER,
    vae INTEGER,
    vad INTEGER
);

CREATE TABLE marques_modifiers (
    marque_id INTEGER,
    shop_id INTEGER
);

-- SSCarteDAO

CREATE TABLE discounts (
    id_discount INTEGER PRIMARY KEY,
    macaron_name TEXT,
    macaron_template TEXT,
    macaron_color TEXT,
    macaron_text_color TEXT,
    conditions_text TEXT,
    value REAL,
    available_from INTEGER,
    available_to INTEGER,
    order_total_minimum REAL,
    n_by INTEGER,
    m_reduct REAL,
    all_catalogue INTEGER,
    is_apps INTEGER,
    is_web INTEGER,
    stores_exclusion TEXT,
    stores TEXT,
    customer_groups TEXT,
    is_bogo INTEGER,
    is_trigger_eq_target INTEGER,
    target_products_id TEXT,
    trigger_products_id TEXT,
    id_carriers TEXT
);

CREATE TABLE discounts_visibilites (
    discount_id INTEGER,
    jour_id INTEGER,
    visibility_from INTEGER,
    visibility_to INTEGER,
    active INTEGER
);

CREATE TABLE macarons (
    id_macaron INTEGER PRIMARY KEY,
    name TEXT,
    template TEXT,
    color TEXT,
    text_color TEXT
);

CREATE TABLE tags (
    id_tag INTEGER PRIMARY KEY,
    name TEXT
);

CREATE TABLE allergenes (
    id_allergene INTEGER,
    name TEXT,
    picto TEXT
);

CREATE TABLE ingredients (
    id_ingredient INTEGER,
    name TEXT
);

CREATE TABLE produits (
    id_produit INTEGER,
    reference TEXT,
    name TEXT,
    description TEXT,
    description_short TEXT,
    price_ttc REAL,
    price_ttc_vae REAL,
    price_ht REAL,
    price_ht_vae REAL,
    tax_id INTEGER,
    tax_vae_id INTEGER,
    category_default_id INTEGER,
    has_payment_restrictions INTEGER,
    quantity INTEGER,
    link TEXT,
    macaron_id INTEGER,
    visibility_message TEXT,
    picture INTEGER,
    picture_custom INTEGER,
    default_categorie_id INTEGER,
    active_cross_selling INTEGER,
    enable_vae INTEGER,
    enable_vad INTEGER,
    deposit REAL,
    print_if_no_store INTEGER,
    visibility_from INTEGER,
    visibility_to INTEGER,
    display_outdated INTEGER,
    preorder_type INTEGER,
    display_avis_verifie INTEGER,
    avg_avis_verifie REAL,
    count_avis_verifie INTEGER,
    kilojoules INTEGER,
    nutritional TEXT,
    ingredient_1 TEXT,
    ingredient_2 TEXT,
    boost_target INTEGER,
    boost_mapping INTEGER,
    boost_trigger INTEGER,
    boost_exclusion TEXT,
    boost_stores TEXT,
    boost_titre TEXT,
    boost_message TEXT,
    boost_image INTEGER,
    boost_cta TEXT,
    boost_is_push INTEGER,
    boost_is_banner INTEGER,
    boost_bg_picture INTEGER,
    boost_bg_align TEXT,
    boost_bg_color TEXT,
    boost_theme TEXT,
    strikethrough_price REAL,
    strikethrough_price_vae REAL,
    mobile_format TEXT,
    not_use_min_voucher INTEGER
);

CREATE TABLE produits_paiements (
    produit_id INTEGER,
    paiement_id INTEGER,
    force_if_empty INTEGER
);

CREATE TABLE produits_visibilites (
    produit_id INTEGER,
    jour_id INTEGER,
    visibility_from INTEGER,
    visibility_to INTEGER,
    visibility_display INTEGER
);

CREATE TABLE produits_accompagnements (
    produit_id INTEGER,
    categorie_id INTEGER,
    id_accompagnement INTEGER,
    position INTEGER,
    is_required INTEGER,
    is_free INTEGER,
    quantite_min INTEGER,
    quantite_max INTEGER,
    midday INTEGER,
    evening INTEGER,
    display_plus INTEGER,
    template TEXT,
    title TEXT,
    subtitle TEXT,
    parent_id INTEGER,
    default_ids TEXT,
    multiple_by_product INTEGER,
    erreur_description TEXT,
    button_ok TEXT,
    pos_custom_box TEXT,
    id_product_immutable TEXT,
    id_product_max TEXT,
    tutorial INTEGER,
    is_attached INTEGER,
    display_size INTEGER
);

CREATE TABLE accompagnements_visibilites (
    accompagnement_id INTEGER,
    jour_id INTEGER,
    visibility_from INTEGER,
    visibility_to INTEGER
);

CREATE TABLE accompagnements_produits (
    accompagnement_id INTEGER,
    produit_id INTEGER,
    quantity_default INTEGER,
    quantity_immutable INTEGER,
    quantity_max INTEGER
);

CREATE TABLE produits_ingredients (
    produit_id INTEGER,
    ingredient_id INTEGER,
    colonne INTEGER,
    position INTEGER
);

CREATE TABLE produits_tags (
    produit_id INTEGER,
    tag_id INTEGER
);

CREATE TABLE produits_allergenes (
    produit_id INTEGER,
    allergene_id INTEGER
);

CREATE TABLE produits_photos (
    produit_id INTEGER,
    position INTEGER,
    picture INTEGER
);

CREATE TABLE produits_groupes (
    produit_id INTEGER,
    groupe_id INTEGER
);

CREATE TABLE produits_actualites (
    produit_id INTEGER,
    actualite_id INTEGER,
    position INTEGER
);

CREATE TABLE produits_videos (
    produit_id INTEGER,
    slug TEXT,
    position INTEGER,
    page INTEGER
);

CREATE TABLE produits_modifiers (
    produit_id INTEGER,
    exceptional_closure INTEGER,
    express_product INTEGER,
    price_ttc REAL,
    price_ttc_vae REAL,
    available INTEGER,
    strikethrough_price REAL,
    id_macaron INTEGER
);

CREATE TABLE accompagnements_modifiers (
    accompagnement_id INTEGER,
    produit_id INTEGER,
    prix REAL,
    position INTEGER
);

CREATE TABLE categories (
    id_categorie INTEGER PRIMARY KEY,
    name TEXT,
    short_name TEXT,
    label_lunch TEXT,
    label_diner TEXT,
    position INTEGER,
    picture INTEGER,
    active INTEGER,
    active_menu INTEGER,
    link TEXT,
    is_navigation_by_desire INTEGER,
    enable_from INTEGER,
    enable_to INTEGER,
    footer_seo TEXT,
    is_aspirational_selections INTEGER,
    background_color TEXT,
    title_color TEXT,
    show_if_no_store INTEGER,
    stores TEXT,
    all_store INTEGER,
    description_short TEXT,
    background_mobile TEXT,
    theme TEXT
);

CREATE TABLE categories_visibilites (
    category_id INTEGER,
    jour_id INTEGER,
    visibility_from INTEGER,
    visibility_to INTEGER
);

CREATE TABLE bannieres_categories (
    banniere_id INTEGER,
    categorie_id INTEGER,
    position INTEGER
);

CREATE TABLE produits_categories (
    categorie_id INTEGER,
    produit_id INTEGER,
    position INTEGER
);

-- SSCmsDAO, SSActualiteDAO

CREATE TABLE jobs (
    id_job INTEGER,
    name TEXT,
    description TEXT,
    icone TEXT
);

CREATE TABLE videos (
    id_video INTEGER,
    slug TEXT,
    orientation TEXT
);

CREATE TABLE bannieres (
    id_banniere INTEGER,
    banniere_groupe_id INTEGER,
    link TEXT,
    link_text TEXT,
    legende TEXT,
    description TEXT,
    picture INTEGER,
    picture_landscape INTEGER,
    id_push_campaign TEXT,
    name_campaign TEXT,
    name_design TEXT,
    location_design TEXT,
    discount TEXT,
    vae INTEGER,
    vad INTEGER,
    nb_rows INTEGER,
    customer_groupes TEXT,
    all_stores INTEGER,
    show_if_no_store INTEGER,
    visibility_from INTEGER,
    visibility_to INTEGER,
    stores TEXT,
    mode_display INTEGER,
    product_id INTEGER,
    nbr_visibility_day INTEGER,
    position INTEGER,
    title_text TEXT,
    body_text TEXT,
    headline_text TEXT,
    color TEXT,
    button_theme TEXT,
    mentions TEXT
);

CREATE TABLE bannieres_visibilites (
    banniere_id INTEGER,
    jour_id INTEGER,
    visibility_from INTEGER,
    visibility_to INTEGER
);

CREATE TABLE bannieres_carousels (
    id_item INTEGER PRIMARY KEY,
    banniere_id INTEGER,
    id_picture INTEGER,
    duration INTEGER,
    video_link TEXT,
    position INTEGER
);

CREATE TABLE actualites (
    id_actualite INTEGER PRIMARY KEY,
    date INTEGER,
    title TEXT,
    description_short TEXT,
    description TEXT,
    picture INTEGER,
    picture2 INTEGER,
    link TEXT,
    app_text TEXT,
    app_link TEXT,
    app_link_direct INTEGER
);

CREATE TABLE flags (
    id_flag INTEGER PRIMARY KEY,
    name TEXT,
    is_visible INTEGER,
    is_news INTEGER
);

CREATE TABLE actualites_flags (
    actualite_id INTEGER,
    flag_id INTEGER,
    position INTEGER
);

CREATE TABLE groupes (
    id_groupe INTEGER,
    slug TEXT,
    default_collection_id INTEGER
);

CREATE TABLE groupes_collections (
    groupe_id INTEGER,
    collection_id INTEGER
);

CREATE TABLE collections (
    id_collection INTEGER,
    name TEXT,
    comein_target TEXT,
    vae INTEGER,
    vad INTEGER
);

CREATE TABLE collections_visibilites (
    collection_id INTEGER,
    jour_id INTEGER,
    visibility_from INTEGER,
    visibility_to INTEGER
);

CREATE TABLE collections_instances (
    collection_id INTEGER,
    instance_id INTEGER,
    layout_id INTEGER,
    position INTEGER
);

CREATE TABLE widget_layouts (
    id_layout INTEGER PRIMARY KEY,
    enable_from INTEGER,
    enable_to INTEGER,
    vae INTEGER,
    vad INTEGER,
    selected_store TEXT,
    customer_group TEXT,
    show_if_no_store INTEGER
);

CREATE TABLE widget_layouts_visibilites (
    layout_id INTEGER,
    jour_id INTEGER,
    visibility_from INTEGER,
    visibility_to INTEGER,
    active INTEGER
);

CREATE TABLE instances (
    id_instance INTEGER,
    name TEXT,
    class_name TEXT,
    content TEXT,
    params TEXT
);

CREATE TABLE menus_items (
    id_menu_item INTEGER PRIMARY KEY,
    label TEXT,
    deeplink TEXT,
    target TEXT
);

CREATE TABLE instagram_categories (
    id_categorie INTEGER,
    post_id TEXT,
    position INTEGER
);

CREATE TABLE instagram_posts (
    id_post TEXT,
    link TEXT,
    image_small TEXT,
    image_medium TEXT,
    image_large TEXT,
    presentation TEXT
);

CREATE TABLE instagram_produits (
    post_id TEXT,
    produit_id INTEGER,
    position INTEGER
);

CREATE TABLE listing_push (
    id_listing_push INTEGER PRIMARY KEY,
    name TEXT,
    label TEXT,
    type INTEGER,
    id_category INTEGER,
    url TEXT,
    id_picture INTEGER,
    position INTEGER,
    store_restriction INTEGER,
    show_if_no_store INTEGER,
    id_stores TEXT
);

-- SSShopDAO

CREATE TABLE postcodes (
    id_postcode INTEGER,
    postcode TEXT,
    ville TEXT
);

CREATE TABLE postcodes_polygons (
    postcode_id INTEGER,
    position INTEGER,
    polygon TEXT
);

CREATE TABLE districts (
    id_district INTEGER,
    postcode_id INTEGER,
    name TEXT
);

CREATE TABLE districts_polygons (
    district_id INTEGER,
    position INTEGER,
    polygon TEXT
);

CREATE TABLE shops (
    id_shop INTEGER,
    name TEXT,
    adresse TEXT,
    ville TEXT,
    postcode TEXT,
    telephone TEXT,
    latitude REAL,
    longitude REAL,
    type TEXT,
    keywords TEXT,
    is_comein INTEGER,
    sale_on_web INTEGER,
    accept_vae INTEGER,
    ogone_id TEXT
);

CREATE TABLE shops_horaires (
    shop_id INTEGER,
    jour_id INTEGER,
    time_opening_am INTEGER,
    time_closing_am INTEGER,
    is_closed_am INTEGER,
    time_opening_pm INTEGER,
    time_closing_pm INTEGER,
    is_closed_pm INTEGER
);

CREATE TABLE shops_creneaux (
    shop_id INTEGER,
    jour_id INTEGER,
    vae INTEGER,
    now INTEGER,
    time_deb_am INTEGER,
    time_end_am INTEGER,
    is_closed_am INTEGER,
    time_deb_pm INTEGER,
    time_end_pm INTEGER,
    is_closed_pm INTEGER
);

CREATE TABLE shops_postcodes (
    shop_id INTEGER,
    postcode_id INTEGER
);

CREATE TABLE shops_districts (
    shop_id INTEGER,
    district_id INTEGER
);

CREATE TABLE shops_prestations (
    shop_id INTEGER,
    prestation_id INTEGER,
    primaire INTEGER,
    position INTEGER
);

CREATE TABLE shops_options (
    shop_id INTEGER,
    jour_id INTEGER,
    start_time INTEGER,
    end_time INTEGER,
    postcode_id INTEGER,
    district_id INTEGER,
    minimum_shipping REAL
);

CREATE TABLE prestations (
    id_prestation INTEGER,
    nom TEXT,
    primaire TEXT,
    secondaire TEXT
);

CREATE TABLE messages (
    id_message INTEGER,
    location TEXT,
    time_mode TEXT,
    no_restriction INTEGER,
    active_vad INTEGER,
    active_vae INTEGER,
    active_from INTEGER,
    active_to INTEGER,
    schedule TEXT,
    title TEXT,
    message TEXT,
    lien TEXT,
    priority INTEGER,
    color TEXT
);

CREATE TABLE places (
    place_id TEXT PRIMARY KEY,
    formatted_address TEXT,
    lat REAL,
    lng REAL,
    street_number TEXT,
    route TEXT,
    postal_code TEXT,
    locality TEXT
);

-- SSZendeskDAO

CREATE TABLE zd_categories (
    id_categorie INTEGER,
    name TEXT,
    position INTEGER
);

CREATE TABLE zd_sections (
    id_section INTEGER,
    categorie_id INTEGER,
    name TEXT,
    position INTEGER
);

CREATE TABLE zd_articles (
    id_article INTEGER,
    section_id INTEGER,
    name TEXT,
    body TEXT,
    formulaire_id INTEGER,
    motif_id INTEGER
);

CREATE TABLE zd_formulaires (
    id_formulaire INTEGER,
    name TEXT
);

CREATE TABLE zd_formulaires_champs (
    formulaire_id INTEGER,
    champ_id INTEGER,
    position INTEGER
);

CREATE TABLE zd_champs (
    id_champ INTEGER,
    name TEXT,
    type TEXT,
    regexp TEXT,
    is_required INTEGER,
    position INTEGER
);

CREATE TABLE zd_options (
    id_option INTEGER PRIMARY KEY,
    name TEXT,
    value TEXT,
    is_default INTEGER
);

CREATE TABLE zd_champs_options (
    champ_id INTEGER,
    option_id INTEGER,
    position INTEGER
);
