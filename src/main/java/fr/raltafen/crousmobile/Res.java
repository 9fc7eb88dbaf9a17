/*
 * Holds the app's resource identifiers as constants. Nested classes group int values by kind:
 * fonts, images, view ids, layouts, strings and a few more. mapping lists resource names per kind,
 * and metadata lists, per kind, file extensions with optional suffix lists. Every member is a
 * static final field, so readers take values directly, with no instance and no call order. For
 * background, font, lang, layout and id, a name's position in its mapping array equals the low 16
 * bits of the matching constant, which ties the two views together.
 */
package fr.raltafen.crousmobile;

import com.evradex.mad.DoNotObfuscate;

/**
 * Final, and it holds only nested classes and static fields, so callers use it by name, as in
 * Res.string.HOME, and never need an instance. Res declares no methods, so the imported interface
 * adds nothing it must implement here. Each int field with a literal value is a compile-time
 * constant, and javac copies that value into the classes that read it. Changing a number here
 * therefore reaches those classes only after they are recompiled too.
 */
public final class Res implements DoNotObfuscate {
    /**
     * One constant, and its 0x8f prefix differs from the 0x7f that most groups use; it shares that
     * prefix with the font group.
     */
    public static final class background {
        /**
         * Low 16 bits 0x0000 match its position in mapping.background, entry 0 "blue_gradient",
         * and metadata.background gives that entry the extension .xml.
         */
        public static final int blue_gradient = 0x8f010000;
    }
    /**
     * Declares no constants, and mapping and metadata have no bool array, so no name or extension
     * is kept for this kind.
     */
    public static final class bool {
    }
    /**
     * Empty like bool, with no color array in mapping or metadata either.
     */
    public static final class color {
    }
    /**
     * No constants and no dimen arrays; the class only makes the name Res.dimen resolvable.
     */
    public static final class dimen {
    }
    /**
     * Values run 0x8f020000 to 0x8f020003, and the low bits give each font's position in
     * mapping.font: montserrat_regular (0x0000) is entry 0, montserrat_alternates_bold (0x0001)
     * entry 1, ArchitectsDaughter (0x0002) entry 2, montserrat_bold (0x0003) entry 3. Fields here
     * are listed alphabetically, not by value. To keep the pairing, a new font needs the next free
     * low value, its name at that index in mapping.font, and an extension at the same place in
     * metadata.font.
     */
    public static final class font {
        /**
         * The only font field with capitals. Its mapping.font entry is "architectsdaughter", which
         * differs from the field name by case alone, so the two match only under a
         * case-insensitive comparison.
         */
        public static final int ArchitectsDaughter = 0x8f020002;
        /**
         * Low bits 0x0001, so entry 1 of mapping.font names it, even though it is listed before
         * montserrat_bold (0x0003) and after ArchitectsDaughter (0x0002).
         */
        public static final int montserrat_alternates_bold = 0x8f020001;
        public static final int montserrat_bold = 0x8f020003;
        /**
         * Lowest value of the group, 0x8f020000, and therefore entry 0 of mapping.font.
         */
        public static final int montserrat_regular = 0x8f020000;
    }
    /**
     * Empty; mapping.fontXML and metadata.fontXML are both zero-length arrays, so a loop over
     * either runs no times.
     */
    public static final class fontXML {
    }
    /**
     * A group of its own with one constant, though its value carries the same 0x7f07 prefix as
     * every image constant.
     */
    public static final class icon {
        /**
         * 0x7f0700b3 falls in the image range, filling the gap between image.ico_empty
         * (0x7f0700b2) and image.icon_calendrier (0x7f0700b4). Still, the name "icon" does not
         * appear in mapping.image.
         */
        public static final int icon = 0x7f0700b3;
    }
    /**
     * Values run 0x7f0c0000 to 0x7f0c0022. The low 16 bits of each give its position in
     * mapping.id, which stores the name in lowercase: BUTTON_BOOKMARK is 0x7f0c000a, and entry 10
     * of mapping.id is "button_bookmark". Fields are alphabetical here, so neighbouring lines are
     * not neighbouring values. Read the value, not the line order, when finding the next free
     * number, which would be 0x7f0c0023.
     */
    public static final class id {
        /**
         * The eleven BUTTON_ constants fill 0x0004 to 0x000e with no gap, in the order share,
         * mail, facebook, twitter, map, direction, bookmark, credits, help, notification,
         * proximity. That matches entries 4 to 14 of mapping.id.
         */
        public static final int BUTTON_BOOKMARK = 0x7f0c000a;
        public static final int BUTTON_CREDITS = 0x7f0c000b;
        public static final int BUTTON_DIRECTION = 0x7f0c0009;
        public static final int BUTTON_FACEBOOK = 0x7f0c0006;
        public static final int BUTTON_HELP = 0x7f0c000c;
        public static final int BUTTON_MAIL = 0x7f0c0005;
        public static final int BUTTON_MAP = 0x7f0c0008;
        public static final int BUTTON_NOTIFICATION = 0x7f0c000d;
        public static final int BUTTON_PROXIMITY = 0x7f0c000e;
        public static final int BUTTON_SHARE = 0x7f0c0004;
        public static final int BUTTON_TWITTER = 0x7f0c0007;
        /**
         * CLOSED_BAR (0x000f) and OPEN_BAR (0x0010) are adjacent values, entries 15 and 16 of
         * mapping.id, even though their fields sit far apart here.
         */
        public static final int CLOSED_BAR = 0x7f0c000f;
        /**
         * 0x0014, entry 20 of mapping.id ("colored_rect"), between header (0x0013) and title
         * (0x0015).
         */
        public static final int COLORED_RECT = 0x7f0c0014;
        /**
         * 0x001f, entry 31 ("file_name"); only webview, news_pager and slideshow_page_number come
         * after it in value order.
         */
        public static final int FILE_NAME = 0x7f0c001f;
        public static final int GENERIC_IMAGE = 0x7f0c001e;
        /**
         * 0x0013 puts "header" at entry 19 of mapping.id, right after the two splash labels.
         */
        public static final int HEADER = 0x7f0c0013;
        /**
         * The ID_ constants run 0x0017 to 0x001c in the order description, title, sub title,
         * location, optional, distance. That differs from their alphabetical order here.
         */
        public static final int ID_DESCRIPTION = 0x7f0c0017;
        /**
         * Distinct from the lowercase distance constant (0x0003). mapping.id holds both
         * "id_distance" and "distance", so the ID_ prefix is part of the stored name.
         */
        public static final int ID_DISTANCE = 0x7f0c001c;
        public static final int ID_LOCATION = 0x7f0c001a;
        public static final int ID_OPTIONAL = 0x7f0c001b;
        public static final int ID_SUB_TITLE = 0x7f0c0019;
        /**
         * "id_title" (0x0018) and "title" (0x0015) are separate entries of mapping.id; dropping
         * the prefix would point at another view id.
         */
        public static final int ID_TITLE = 0x7f0c0018;
        public static final int IMAGE_CONTAINER = 0x7f0c0016;
        /**
         * 0x0021 = 33, so "news_pager" is entry 33 of mapping.id, followed only by
         * slideshow_page_number at 0x0022.
         */
        public static final int NEWS_PAGER = 0x7f0c0021;
        public static final int OPEN_BAR = 0x7f0c0010;
        public static final int SELECTION_CONTAINER = 0x7f0c001d;
        /**
         * Highest value of the group, 0x7f0c0022, and so the last of the 35 entries of mapping.id.
         */
        public static final int SLIDESHOW_PAGE_NUMBER = 0x7f0c0022;
        /**
         * The two splash labels take 0x0011 and 0x0012, entries 17 and 18 of mapping.id, image
         * label first.
         */
        public static final int SPLASH_IMAGE_LABEL = 0x7f0c0011;
        public static final int SPLASH_SKIP_LABEL = 0x7f0c0012;
        public static final int TITLE = 0x7f0c0015;
        /**
         * 0x0020 = 32, so "webview" is entry 32 of mapping.id.
         */
        public static final int WEBVIEW = 0x7f0c0020;
        /**
         * distance, image, title_wizik and zone are the only lowercase fields of this group. They
         * hold the four lowest values, 0x0000 to 0x0003, in the order image, title_wizik, zone,
         * distance, which is also the start of mapping.id.
         */
        public static final int distance = 0x7f0c0003;
        /**
         * Same name as image.image but a different value (0x7f0c0000 against 0x7f0700e4), so the
         * group must be known to pick the right constant.
         */
        public static final int image = 0x7f0c0000;
        public static final int title_wizik = 0x7f0c0001;
        public static final int zone = 0x7f0c0002;
    }
    /**
     * Values rise in the same order as the alphabetical field names, from actu_icon 0x7f07005a to
     * wizik_icon 0x7f070114, with gaps: 0x7f07005c and 0x7f07005d are unused between albums and
     * bloc_info_actif. Unlike id, font and layout, the low bits are not positions in
     * mapping.image. top_left is entry 0 there but has the value 0x7f070110.
     */
    public static final class image {
        public static final int actu_icon = 0x7f07005a;
        public static final int albums = 0x7f07005b;
        /**
         * Active and inactive pairs get adjacent values because their names sort together:
         * bloc_info_actif 0x7f07005e, then bloc_info_inactif 0x7f07005f.
         */
        public static final int bloc_info_actif = 0x7f07005e;
        public static final int bloc_info_inactif = 0x7f07005f;
        public static final int bottom = 0x7f070060;
        public static final int bottom_left = 0x7f070061;
        public static final int bottom_right = 0x7f070062;
        public static final int bourses_icon = 0x7f070063;
        /**
         * The slideshow button images are 0x7f070064 for off and 0x7f070065 for on, since "off"
         * sorts before "on".
         */
        public static final int bouton_slideshow_off = 0x7f070064;
        public static final int bouton_slideshow_on = 0x7f070065;
        public static final int career = 0x7f070066;
        public static final int close = 0x7f070067;
        /**
         * Shares the group's 0x7f07 prefix with the app's own images and follows the same
         * alphabetical ordering, between close (0x7f070067) and contacts (0x7f07007c). The jump
         * from 0x68 to 0x7c leaves 19 values unused.
         */
        public static final int com_facebook_close = 0x7f070068;
        public static final int contacts = 0x7f07007c;
        public static final int culture_icon = 0x7f07007d;
        public static final int cutlery = 0x7f07007e;
        /**
         * The twelve degrad_menu_ images take 0x7f07007f to 0x7f07008a with no gap, a right and
         * left image for each of six names, right first because "droit" sorts before "gauche".
         */
        public static final int degrad_menu_actualite_droit = 0x7f07007f;
        public static final int degrad_menu_actualite_gauche = 0x7f070080;
        public static final int degrad_menu_culture_droit = 0x7f070081;
        public static final int degrad_menu_culture_gauche = 0x7f070082;
        public static final int degrad_menu_logem_droit = 0x7f070083;
        public static final int degrad_menu_logem_gauche = 0x7f070084;
        public static final int degrad_menu_orange_droit = 0x7f070085;
        public static final int degrad_menu_orange_gauche = 0x7f070086;
        public static final int degrad_menu_proxim_droit = 0x7f070087;
        public static final int degrad_menu_proxim_gauche = 0x7f070088;
        public static final int degrad_menu_services_droit = 0x7f070089;
        public static final int degrad_menu_services_gauche = 0x7f07008a;
        public static final int disable_over_button = 0x7f070091;
        public static final int facebook = 0x7f070093;
        public static final int feeds = 0x7f070094;
        public static final int fleche_blanche = 0x7f070095;
        public static final int fleche_grise = 0x7f070096;
        /**
         * Each of the four menu arrows has an active and an inactive image, and the eight values
         * run 0x7f070097 to 0x7f07009e without a gap.
         */
        public static final int fleche_menu_1_active = 0x7f070097;
        public static final int fleche_menu_1_inactive = 0x7f070098;
        public static final int fleche_menu_2_active = 0x7f070099;
        public static final int fleche_menu_2_inactive = 0x7f07009a;
        public static final int fleche_menu_3_active = 0x7f07009b;
        public static final int fleche_menu_3_inactive = 0x7f07009c;
        public static final int fleche_menu_4_active = 0x7f07009d;
        public static final int fleche_menu_4_inactive = 0x7f07009e;
        public static final int fleche_verte = 0x7f07009f;
        public static final int fond_degrad_footer = 0x7f0700a0;
        public static final int fond_degrad_footer_carte = 0x7f0700a1;
        public static final int fond_degrad_top = 0x7f0700a2;
        public static final int foodtruck_icon = 0x7f0700a3;
        public static final int home_button_image_off = 0x7f0700a6;
        public static final int home_button_image_on = 0x7f0700a7;
        public static final int ic_attach_file_black_24dp = 0x7f0700a8;
        public static final int ic_delete_red_24dp = 0x7f0700a9;
        public static final int ic_icon_notification_black = 0x7f0700ab;
        public static final int ic_stat_onesignal_default = 0x7f0700b1;
        public static final int ico_empty = 0x7f0700b2;
        public static final int icon_calendrier = 0x7f0700b4;
        /**
         * Here the active variant comes first: icon_carte_active 0x7f0700b5, icon_carte_inactive
         * 0x7f0700b6. The same holds for the corbeille, credits, direction, help, list and
         * notification pairs.
         */
        public static final int icon_carte_active = 0x7f0700b5;
        public static final int icon_carte_inactive = 0x7f0700b6;
        public static final int icon_change_crous = 0x7f0700b7;
        public static final int icon_clock = 0x7f0700b8;
        public static final int icon_corbeille_active = 0x7f0700b9;
        public static final int icon_corbeille_inactive = 0x7f0700ba;
        public static final int icon_credits_active = 0x7f0700bb;
        public static final int icon_credits_inactive = 0x7f0700bc;
        public static final int icon_direction_active = 0x7f0700bd;
        public static final int icon_direction_inactive = 0x7f0700be;
        public static final int icon_facebook = 0x7f0700bf;
        public static final int icon_facebook_active = 0x7f0700c0;
        public static final int icon_favourite = 0x7f0700c1;
        public static final int icon_favourite_active = 0x7f0700c2;
        /**
         * Sorts after icon_favourite_active, so it takes 0x7f0700c3, one above that image.
         */
        public static final int icon_favourite_active_winphone = 0x7f0700c3;
        public static final int icon_foodtruck = 0x7f0700c4;
        public static final int icon_help = 0x7f0700c5;
        public static final int icon_help_active = 0x7f0700c6;
        public static final int icon_help_inactive = 0x7f0700c7;
        public static final int icon_house = 0x7f0700c8;
        public static final int icon_houses = 0x7f0700c9;
        public static final int icon_internet = 0x7f0700ca;
        public static final int icon_list_active = 0x7f0700cb;
        public static final int icon_list_inactive = 0x7f0700cc;
        public static final int icon_localisation = 0x7f0700cd;
        public static final int icon_localisation_active = 0x7f0700ce;
        public static final int icon_mail = 0x7f0700cf;
        public static final int icon_mail_active = 0x7f0700d0;
        public static final int icon_menu_side = 0x7f0700d1;
        public static final int icon_notification_active = 0x7f0700d2;
        public static final int icon_notification_inactive = 0x7f0700d3;
        public static final int icon_partage = 0x7f0700d4;
        public static final int icon_partage_active = 0x7f0700d5;
        public static final int icon_punaise = 0x7f0700d6;
        public static final int icon_punaise_active = 0x7f0700d7;
        public static final int icon_restaurants = 0x7f0700d8;
        public static final int icon_retour = 0x7f0700d9;
        public static final int icon_retour_active = 0x7f0700da;
        public static final int icon_schedule = 0x7f0700db;
        public static final int icon_service = 0x7f0700dc;
        public static final int icon_services = 0x7f0700dd;
        public static final int icon_student_tutorial = 0x7f0700de;
        public static final int icon_twitter = 0x7f0700df;
        public static final int icon_twitter_active = 0x7f0700e0;
        public static final int icon_user = 0x7f0700e1;
        public static final int icon_user_active = 0x7f0700e2;
        public static final int icon_visit = 0x7f0700e3;
        /**
         * Its name is the last entry of mapping.image, while its value 0x7f0700e4 lies mid-range,
         * another case where array position and value disagree.
         */
        public static final int image = 0x7f0700e4;
        public static final int information = 0x7f0700e5;
        public static final int itinerary = 0x7f0700e6;
        public static final int jobaviz_icon = 0x7f0700e7;
        public static final int logement_icon = 0x7f0700e8;
        public static final int lokaviz_icon = 0x7f0700e9;
        public static final int mail = 0x7f0700ea;
        /**
         * matin, soir and soleil each have a gris counterpart one value higher (0x7f0700eb and
         * 0x7f0700ec for matin), again because the longer name sorts right after the shorter one.
         */
        public static final int matin = 0x7f0700eb;
        public static final int matingris = 0x7f0700ec;
        public static final int midi_icon = 0x7f0700ed;
        public static final int notepad = 0x7f0700f1;
        public static final int notif_icon = 0x7f0700f2;
        public static final int ombre = 0x7f0700ff;
        public static final int ombre_slideshow_smartphone = 0x7f070100;
        public static final int ombre_slideshow_tablet = 0x7f070101;
        public static final int profile = 0x7f070102;
        public static final int resto_icon = 0x7f070104;
        public static final int separateur = 0x7f070105;
        public static final int share = 0x7f070106;
        public static final int soir = 0x7f070107;
        public static final int soirgris = 0x7f070108;
        public static final int soleil = 0x7f070109;
        public static final int soleilgris = 0x7f07010a;
        public static final int spinner = 0x7f07010b;
        public static final int splash_close = 0x7f07010c;
        public static final int telephone = 0x7f07010d;
        public static final int top_left = 0x7f070110;
        public static final int top_right = 0x7f070111;
        public static final int transparence_photo = 0x7f070112;
        public static final int twitter = 0x7f070113;
        /**
         * Highest image value, 0x7f070114; the next free number at the top of the range is
         * 0x7f070115.
         */
        public static final int wizik_icon = 0x7f070114;
    }
    /**
     * Plain small integers 0 and 1 rather than prefixed identifiers. mapping and metadata have no
     * info array, so these two values pair with no list in Res.
     */
    public static final class info {
        public static final int locationAlwaysPermissionUsage = 1;
        public static final int locationWhenInUsePermissionUsage = 0;
    }
    public static final class integer {
    }
    /**
     * The only constant with the 0x9f prefix. Its low bits 0x0000 match the position of "fr" in
     * mapping.lang, and no metadata.lang array exists.
     */
    public static final class lang {
        public static final int fr = 0x9f010000;
    }
    /**
     * Values 0x7f030000 to 0x7f03000b give each layout's position in mapping.layout, whose names
     * are lowercase. wizikItem (0x7f030000) is entry 0, "wizikitem", and NewsLayout (0x7f03000b)
     * is entry 11, "newslayout". metadata.layout holds twelve ".xml" entries, one per name.
     */
    public static final class layout {
        /**
         * Mixed-case field whose mapping.layout entry is the lowercase "newslayout"; the highest
         * layout value, 0x000b.
         */
        public static final int NewsLayout = 0x7f03000b;
        public static final int abstractdialog = 0x7f030005;
        public static final int advertising_splash = 0x7f030004;
        public static final int guide_header = 0x7f030009;
        public static final int guide_item = 0x7f030007;
        /**
         * The smartphone and tablet home screens are not adjacent values: homescreensmartphone is
         * 0x000a (entry 10) and homescreentablet is 0x0002 (entry 2).
         */
        public static final int homescreensmartphone = 0x7f03000a;
        public static final int homescreentablet = 0x7f030002;
        public static final int house_specific_detail_screen = 0x7f030008;
        public static final int placeitem = 0x7f030006;
        /**
         * toolbar (0x0003) and toolbar_no_animation (0x0001) are separate layouts two values
         * apart, entries 3 and 1 of mapping.layout.
         */
        public static final int toolbar = 0x7f030003;
        public static final int toolbar_no_animation = 0x7f030001;
        /**
         * Lowest layout value, 0x0000, so its lowercased name "wizikitem" opens mapping.layout.
         */
        public static final int wizikItem = 0x7f030000;
    }
    /**
     * Name lists per resource kind. Entries are lowercase for font, layout and id even where the
     * field uses capitals, while mapping.string keeps the field spelling, as in HOME, All and
     * share_btn_text. Groups such as bool, color, dimen and integer have no array here. music, raw
     * and style have empty arrays and also no constants.
     */
    public static final class mapping {
        /**
         * One entry, "blue_gradient", at the index given by the low bits of
         * background.blue_gradient.
         */
        public static final String[] background = {
            "blue_gradient"
        };
        /**
         * Ordered by value, not alphabet: index i holds the font whose constant ends in i, so
         * montserrat_bold (0x8f020003) comes last though it sorts before montserrat_regular.
         */
        public static final String[] font = {
            "montserrat_regular",
            "montserrat_alternates_bold",
            "architectsdaughter",
            "montserrat_bold"
        };
        /**
         * Zero-length, like metadata.fontXML; the fontXML class has no constants either.
         */
        public static final String[] fontXML = {};
        /**
         * The same names as the image group, all in lowercase as in the fields, but in an order
         * that follows neither the alphabet nor the values. It opens with top_left (0x7f070110)
         * and splash_close (0x7f07010c) and ends with image (0x7f0700e4). The name "icon" of the
         * icon group is not listed.
         */
        public static final String[] image = {
            "top_left",
            "splash_close",
            "bottom_left",
            "ic_icon_notification_black",
            "bottom_right",
            "top_right",
            "close",
            "fleche_menu_3_inactive",
            "fleche_menu_4_inactive",
            "ic_stat_onesignal_default",
            "wizik_icon",
            "fond_degrad_footer",
            "icon_twitter",
            "icon_internet",
            "icon_menu_side",
            "icon_carte_inactive",
            "degrad_menu_proxim_gauche",
            "ombre",
            "soleil",
            "icon_change_crous",
            "ic_delete_red_24dp",
            "mail",
            "fleche_menu_2_inactive",
            "lokaviz_icon",
            "bouton_slideshow_off",
            "icon_favourite",
            "icon_list_active",
            "icon_localisation",
            "fond_degrad_top",
            "logement_icon",
            "degrad_menu_services_droit",
            "icon_direction_inactive",
            "com_facebook_close",
            "icon_retour_active",
            "separateur",
            "degrad_menu_actualite_droit",
            "ombre_slideshow_smartphone",
            "icon_favourite_active",
            "bloc_info_inactif",
            "fleche_menu_2_active",
            "home_button_image_off",
            "actu_icon",
            "ico_empty",
            "icon_clock",
            "icon_help",
            "icon_visit",
            "icon_services",
            "icon_facebook_active",
            "soir",
            "degrad_menu_culture_droit",
            "degrad_menu_logem_gauche",
            "resto_icon",
            "midi_icon",
            "icon_student_tutorial",
            "icon_punaise_active",
            "icon_houses",
            "icon_corbeille_inactive",
            "soleilgris",
            "icon_favourite_active_winphone",
            "icon_notification_active",
            "disable_over_button",
            "icon_direction_active",
            "degrad_menu_orange_droit",
            "icon_partage",
            "icon_list_inactive",
            "fleche_menu_4_active",
            "icon_retour",
            "foodtruck_icon",
            "icon_corbeille_active",
            "degrad_menu_proxim_droit",
            "fond_degrad_footer_carte",
            "bloc_info_actif",
            "icon_house",
            "icon_partage_active",
            "fleche_menu_1_active",
            "icon_user",
            "icon_mail_active",
            "icon_notification_inactive",
            "jobaviz_icon",
            "icon_user_active",
            "icon_schedule",
            "icon_localisation_active",
            "degrad_menu_actualite_gauche",
            "ic_attach_file_black_24dp",
            "home_button_image_on",
            "icon_credits_active",
            "icon_restaurants",
            "icon_credits_inactive",
            "icon_calendrier",
            "culture_icon",
            "telephone",
            "icon_punaise",
            "matin",
            "bourses_icon",
            "degrad_menu_culture_gauche",
            "transparence_photo",
            "icon_help_inactive",
            "icon_mail",
            "fleche_menu_1_inactive",
            "fleche_blanche",
            "bouton_slideshow_on",
            "degrad_menu_orange_gauche",
            "soirgris",
            "fleche_verte",
            "icon_carte_active",
            "fleche_menu_3_active",
            "fleche_grise",
            "icon_foodtruck",
            "degrad_menu_logem_droit",
            "icon_help_active",
            "icon_facebook",
            "icon_twitter_active",
            "matingris",
            "ombre_slideshow_tablet",
            "icon_service",
            "degrad_menu_services_gauche",
            "itinerary",
            "notepad",
            "bottom",
            "cutlery",
            "information",
            "twitter",
            "share",
            "profile",
            "spinner",
            "contacts",
            "career",
            "albums",
            "facebook",
            "feeds",
            "notif_icon",
            "image"
        };
        /**
         * Index equals the low bits of the layout constant, e.g. entry 4 "advertising_splash" is
         * layout.advertising_splash 0x7f030004, and entry 5 "abstractdialog" is 0x7f030005.
         */
        public static final String[] layout = {
            "wizikitem",
            "toolbar_no_animation",
            "homescreentablet",
            "toolbar",
            "advertising_splash",
            "abstractdialog",
            "placeitem",
            "guide_item",
            "house_specific_detail_screen",
            "guide_header",
            "homescreensmartphone",
            "newslayout"
        };
        /**
         * music, raw and style are empty here and in metadata, and the music, raw and style
         * classes declare no constants, so all three kinds are empty everywhere in Res.
         */
        public static final String[] music = {};
        public static final String[] raw = {};
        public static final String[] style = {};
        /**
         * Entries follow value order: entry n names the id whose constant is 0x7f0c0000 + n. For
         * example, entry 33 "news_pager" is 0x7f0c0021, since 33 = 0x21. Every name is the
         * lowercase form of its field, so BUTTON_SHARE appears as "button_share".
         */
        public static final String[] id = {
            "image",
            "title_wizik",
            "zone",
            "distance",
            "button_share",
            "button_mail",
            "button_facebook",
            "button_twitter",
            "button_map",
            "button_direction",
            "button_bookmark",
            "button_credits",
            "button_help",
            "button_notification",
            "button_proximity",
            "closed_bar",
            "open_bar",
            "splash_image_label",
            "splash_skip_label",
            "header",
            "colored_rect",
            "title",
            "image_container",
            "id_description",
            "id_title",
            "id_sub_title",
            "id_location",
            "id_optional",
            "id_distance",
            "selection_container",
            "generic_image",
            "file_name",
            "webview",
            "news_pager",
            "slideshow_page_number"
        };
        /**
         * Single entry "fr", at index 0 to match the low bits of lang.fr.
         */
        public static final String[] lang = {
            "fr"
        };
        /**
         * Spellings are kept exactly as in the string fields, so case matters ("All", not "ALL").
         * The order is neither alphabetical nor by value: entry 0 "localisation" is 0x7f0d012e and
         * entry 1 "HOME" is 0x7f0d0042. Weekdays run SUNDAY to SATURDAY and months JANUARY to
         * DECEMBER in calendar order here, while their constants are scattered alphabetically.
         */
        public static final String[] string = {
            "localisation",
            "HOME",
            "CHANGE_CROUS",
            "CREDITS",
            "NOTIFICATION",
            "HELP",
            "NEWS",
            "RESTO",
            "HOUSES",
            "MON_CROUS",
            "SCHOLARSHIPS",
            "CULTURE",
            "LOKAVIZ",
            "JOBAVIZ",
            "PUBLICATION_CONTENT",
            "RENT_CONTENT",
            "COST_CONTENT",
            "AVAILABILITY_CONTENT",
            "SERVICES",
            "ONLINE_SERVICES",
            "PROXIMITY",
            "INFO",
            "KM",
            "All",
            "CHOICE_CROUS",
            "BUTTON_CLOSE",
            "LINKED_SHARED",
            "LINKED_NOT_SHARED",
            "EMAIL_TITLE",
            "SEND_EMAIL_SUBJECT",
            "EMAIL_CONTENT_ERROR",
            "CLOSED",
            "OPEN_THIS_MORNING",
            "OPEN_THIS_MIDDAY",
            "OPEN_THIS_EVENING",
            "OPEN_THIS_MORNING_AND_MIDDAY",
            "OPEN_THIS_MIDDAY_AND_EVENING",
            "OPEN_THIS_MORNING_AND_EVENING",
            "OPEN_ALL_DAY",
            "BOURSES",
            "AIDES",
            "MENU",
            "FAVOURITE",
            "DIRECTION",
            "MAP",
            "MENU_AVAILABLE",
            "SHARE_TEXT",
            "SHARE_RESTO",
            "SHARE_ACTU",
            "SHARE_EVENT",
            "SHARE_HOUSE",
            "LOADING",
            "NOT_COMMUNICATED",
            "REGION_NOT_AVAILABLE",
            "OK",
            "BOOKMARK",
            "SHARE",
            "CANCEL",
            "RETRY",
            "ERROR_TITLE",
            "ERROR_CONTENT",
            "LOCATION_ERROR_TITLE",
            "LOCATION_ERROR_CONTENT",
            "NO_FAVOURITE",
            "OFFLINE_MAP",
            "PROXIMITY_NO_GPS",
            "HELP_LOCALISATION_CONTENT",
            "HELP_PUNAISE_CONTENT",
            "HELP_USER_CONTENT",
            "HELP_PARTAGE_CONTENT",
            "HELP_LOCATE_CONTENT",
            "HELP_DIRECTION_CONTENT",
            "RECEIVE_NOTIFICATION",
            "NEWS_NOTIFICATION",
            "JOB_NOTIFICATION",
            "HOUSING_NOTIFICATION",
            "FAVORITE_NOTIFICATION",
            "ONBUTTON_NOTIFICATION",
            "OFFBUTTON_NOTIFICATION",
            "SUNDAY",
            "MONDAY",
            "TUESDAY",
            "WEDNESDAY",
            "THURSDAY",
            "FRIDAY",
            "SATURDAY",
            "JANUARY",
            "FEBRUARY",
            "MARCH",
            "APRIL",
            "MAY",
            "JUNE",
            "JULY",
            "AUGUST",
            "SEPTEMBER",
            "OCTOBER",
            "NOVEMBER",
            "DECEMBER",
            "FAVORITES_ADDED",
            "FAVORITES_REMOVED",
            "FAVOURITES_REMOVE_MESSAGE",
            "FAVOURITES_FULL",
            "TUTO_1",
            "TUTO_2",
            "TUTO_3",
            "TUTO_4",
            "TUTO_5",
            "BUTTON_YES",
            "BUTTON_NO",
            "TUTORIAL",
            "TUTORIAL_START_MESSAGE",
            "BUTTON_TUTORIAL_ACCEPT",
            "BUTTON_TUTORIAL_CANCEL",
            "TUTORIAL_END_MESSAGE",
            "BUTTON_LATER",
            "BUTTON_RATE",
            "BUTTON_NO_THANK",
            "RATE_DIALOG_TITLE",
            "RATE_DIALOG",
            "DOT",
            "SEARCH",
            "MESSANGE_RESULT",
            "WITH_ROOM_MATE",
            "WITH_AN_OWNER",
            "INDEPENDENT",
            "IN_RESIDENCE_CROUS",
            "STUDIO_T1",
            "ROOM",
            "T1_BIS",
            "T2",
            "T3",
            "T4",
            "T5",
            "T6",
            "T7",
            "T8",
            "SPECIFICATIONS",
            "PLANNING",
            "INSIDE",
            "FURNISHED",
            "NO_FURNISHED",
            "PMR",
            "LABEL_LOKAVIZ",
            "LABELED_HOUSING",
            "LOCATION_SEARCH",
            "SITUATION",
            "TYPE_OF_HOUSING",
            "LOCATION_TYPE",
            "AGGLOMERATION",
            "DEPARTMENT",
            "REGION",
            "JOB_FIELD",
            "FURTHER_INFORMATION",
            "CONTRACT_TYPE",
            "TELEWOKING",
            "OTHER_FIELD_JOB",
            "ANIMATION_JOB",
            "MEDICAL_JOB",
            "HELP_AT_HOME_JOB",
            "OFFICE_JOB",
            "SALE_JOB",
            "CDD",
            "MISSION_OPTION",
            "CDI",
            "MY_FAVOURITE",
            "MAP_NOT_AVAILABLE",
            "CLOSE",
            "SEE",
            "NOTIFICATION_TITLE",
            "NOTIFICATION_DIALOG",
            "BUTTON_OPEN",
            "BUTTON_SIMULATOR",
            "SIMULATOR",
            "ON",
            "OFF",
            "DEFAULT_NOTIF_TITLE",
            "STUDENT_GUIDE",
            "STUDENT_GUIDES_TITLE",
            "DOWNLOAD_GUIDE",
            "POPUP_NOT_SUPPORT_TITLE",
            "POPUP_NOT_SUPPORT_MESSAGE",
            "FOOD_TRUCKS",
            "FOOD_TRUCK_SECTION",
            "NO_FOOD_TRUCK",
            "HELP_GUIDE_CONTENT",
            "SEND_REQUEST_TEXT",
            "RESTO_TITLE_REQUEST",
            "RESTO_MESSAGE_REQUEST",
            "RESTO_EMAIL_REQUEST_ADDRESS",
            "EMAIL_CHOOSING_TITLE",
            "MENU_LUNCH",
            "MENU_LUNCH_TITLE",
            "NONE_LUNCHS_MESSAGE",
            "GPS_LUNCH_ERROR_MESSAGE",
            "NONE_MENU_LUNCHS_MESSAGE",
            "INFORMATIONS_HOUSE_TITLE",
            "MAIL_HOUSE_TITLE",
            "TELEPHONE_HOUSE_TITLE",
            "HORAIRES_HOUSE_TITLE",
            "SERVICES_HOUSE_TITLE",
            "INTERNET_HOUSE_TITLE",
            "PRENDRE_HOUSE_TITLE",
            "VISITE_HOUSE_TITLE",
            "DEMANDE_HOUSE_TITLE",
            "DEPANNAGE_HOUSE_TITLE",
            "QUETION_HOUSE_TITLE",
            "PDF_ERROR_TITLE",
            "PDF_ERROR_MSG",
            "FACEBOOK",
            "TWITTER",
            "WIZIK",
            "WIZIKS",
            "NO_WIZIK_MSG",
            "share_btn_text",
            "default_text_edit",
            "share_btn_update",
            "share_title_update",
            "share_menu_settings",
            "share_button_title",
            "share_bar_title",
            "share_custom_ui_title",
            "share_custom_ui_recommentdation",
            "share_custom_ui_career",
            "share_custom_ui_education",
            "sign_in",
            "sign_out",
            "user_profile",
            "contacts",
            "post_message",
            "post_an_update",
            "send_tweet",
            "friends",
            "get_feeds",
            "career",
            "upload_image",
            "albums",
            "update_story",
            "close_dialog",
            "choose_options",
            "share_by",
            "go_to",
            "infos",
            "menu_list_item",
            "kilometers",
            "no_resto_available",
            "no_house_available",
            "choose_your_zone",
            "loading_error",
            "no_available_zone",
            "choose_your_region"
        };
    }
    /**
     * File details per resource kind: each entry is a file extension, optionally followed by "|"
     * and a comma-separated list of suffixes. Only background, font, fontXML, image, layout,
     * music, raw and style appear. id, lang and string have names in mapping but no metadata
     * array.
     */
    public static final class metadata {
        /**
         * One ".xml" entry, the same length as mapping.background.
         */
        public static final String[] background = {
            ".xml"
        };
        /**
         * Four ".ttf" entries, the same count as mapping.font; none carries a "|" suffix list.
         */
        public static final String[] font = {
            ".ttf",
            ".ttf",
            ".ttf",
            ".ttf"
        };
        /**
         * Empty, matching mapping.fontXML and the empty fontXML class.
         */
        public static final String[] fontXML = {};
        /**
         * Splitting an entry at "|" gives the extension and its suffix list: ".png|-xxhdpi" yields
         * ".png" and the one suffix "-xxhdpi", while a bare ".png" has no list. The suffixes use
         * Android screen-density qualifier names. Each list runs from the largest density to the
         * smallest, with the -xlarge- variants first where present, as in
         * "-xlarge-hdpi,-xlarge-mdpi,-xxxhdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi".
         */
        public static final String[] image = {
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxxhdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxxhdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxxhdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xxxhdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxxhdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxxhdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxxhdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xhdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xhdpi,-hdpi,-mdpi",
            ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
            ".png",
            ".png",
            ".png",
            ".png",
            ".png",
            ".png",
            ".png",
            ".png",
            ".png|-xxhdpi",
            ".png",
            ".png",
            ".png",
            ".png",
            ".png",
            ".png",
            ".png"
        };
        /**
         * Twelve ".xml" entries, one for each name in mapping.layout and each layout constant.
         */
        public static final String[] layout = {
            ".xml",
            ".xml",
            ".xml",
            ".xml",
            ".xml",
            ".xml",
            ".xml",
            ".xml",
            ".xml",
            ".xml",
            ".xml",
            ".xml"
        };
        /**
         * Empty like mapping.music; no music constants exist.
         */
        public static final String[] music = {};
        public static final String[] raw = {};
        public static final String[] style = {};
    }
    /**
     * No constants, matching the empty mapping.music and metadata.music arrays.
     */
    public static final class music {
    }
    /**
     * No constants; mapping.raw and metadata.raw are empty as well.
     */
    public static final class raw {
    }
    /**
     * Empty, and unlike music or raw it has no array in either mapping or metadata.
     */
    public static final class splash {
    }
    /**
     * Names are sorted with capitals before lowercase, as in plain character-code order, and
     * values rise in that order. AGGLOMERATION is 0x7f0d0000 and WIZIKS 0x7f0d00d3. Then albums
     * jumps to 0x7f0d00fb, a gap of 0x28 (40) unused values, and the lowercase run ends at
     * user_profile 0x7f0d0159 with further gaps.
     */
    public static final class string {
        public static final int AGGLOMERATION = 0x7f0d0000;
        public static final int AIDES = 0x7f0d0001;
        public static final int ANIMATION_JOB = 0x7f0d0002;
        public static final int APRIL = 0x7f0d0003;
        public static final int AUGUST = 0x7f0d0004;
        public static final int AVAILABILITY_CONTENT = 0x7f0d0005;
        /**
         * Sorts after AVAILABILITY_CONTENT (0x0005) and before BOOKMARK (0x0007), because
         * lowercase l has a higher character code than V but A sorts before B.
         */
        public static final int All = 0x7f0d0006;
        public static final int BOOKMARK = 0x7f0d0007;
        public static final int BOURSES = 0x7f0d0008;
        public static final int BUTTON_CLOSE = 0x7f0d0009;
        public static final int BUTTON_LATER = 0x7f0d000a;
        public static final int BUTTON_NO = 0x7f0d000b;
        public static final int BUTTON_NO_THANK = 0x7f0d000c;
        public static final int BUTTON_OPEN = 0x7f0d000d;
        public static final int BUTTON_RATE = 0x7f0d000e;
        public static final int BUTTON_SIMULATOR = 0x7f0d000f;
        public static final int BUTTON_TUTORIAL_ACCEPT = 0x7f0d0010;
        public static final int BUTTON_TUTORIAL_CANCEL = 0x7f0d0011;
        public static final int BUTTON_YES = 0x7f0d0012;
        public static final int CANCEL = 0x7f0d0013;
        public static final int CDD = 0x7f0d0014;
        public static final int CDI = 0x7f0d0015;
        public static final int CHANGE_CROUS = 0x7f0d0016;
        public static final int CHOICE_CROUS = 0x7f0d0017;
        public static final int CLOSE = 0x7f0d0018;
        public static final int CLOSED = 0x7f0d0019;
        public static final int CONTRACT_TYPE = 0x7f0d001a;
        public static final int COST_CONTENT = 0x7f0d001b;
        public static final int CREDITS = 0x7f0d001c;
        public static final int CULTURE = 0x7f0d001d;
        public static final int DECEMBER = 0x7f0d001e;
        public static final int DEFAULT_NOTIF_TITLE = 0x7f0d001f;
        public static final int DEMANDE_HOUSE_TITLE = 0x7f0d0020;
        public static final int DEPANNAGE_HOUSE_TITLE = 0x7f0d0021;
        public static final int DEPARTMENT = 0x7f0d0022;
        public static final int DIRECTION = 0x7f0d0023;
        public static final int DOT = 0x7f0d0024;
        public static final int DOWNLOAD_GUIDE = 0x7f0d0025;
        public static final int EMAIL_CHOOSING_TITLE = 0x7f0d0026;
        public static final int EMAIL_CONTENT_ERROR = 0x7f0d0027;
        public static final int EMAIL_TITLE = 0x7f0d0028;
        public static final int ERROR_CONTENT = 0x7f0d0029;
        public static final int ERROR_TITLE = 0x7f0d002a;
        public static final int FACEBOOK = 0x7f0d002b;
        public static final int FAVORITES_ADDED = 0x7f0d002c;
        public static final int FAVORITES_REMOVED = 0x7f0d002d;
        public static final int FAVORITE_NOTIFICATION = 0x7f0d002e;
        public static final int FAVOURITE = 0x7f0d002f;
        public static final int FAVOURITES_FULL = 0x7f0d0030;
        public static final int FAVOURITES_REMOVE_MESSAGE = 0x7f0d0031;
        public static final int FEBRUARY = 0x7f0d0032;
        public static final int FOOD_TRUCKS = 0x7f0d0033;
        public static final int FOOD_TRUCK_SECTION = 0x7f0d0034;
        public static final int FRIDAY = 0x7f0d0035;
        public static final int FURNISHED = 0x7f0d0036;
        public static final int FURTHER_INFORMATION = 0x7f0d0037;
        public static final int GPS_LUNCH_ERROR_MESSAGE = 0x7f0d0038;
        public static final int HELP = 0x7f0d0039;
        public static final int HELP_AT_HOME_JOB = 0x7f0d003a;
        public static final int HELP_DIRECTION_CONTENT = 0x7f0d003b;
        public static final int HELP_GUIDE_CONTENT = 0x7f0d003c;
        public static final int HELP_LOCALISATION_CONTENT = 0x7f0d003d;
        public static final int HELP_LOCATE_CONTENT = 0x7f0d003e;
        public static final int HELP_PARTAGE_CONTENT = 0x7f0d003f;
        public static final int HELP_PUNAISE_CONTENT = 0x7f0d0040;
        public static final int HELP_USER_CONTENT = 0x7f0d0041;
        /**
         * HOME is 0x7f0d0042 yet entry 1 of mapping.string, showing that string values are not
         * array positions.
         */
        public static final int HOME = 0x7f0d0042;
        public static final int HORAIRES_HOUSE_TITLE = 0x7f0d0043;
        public static final int HOUSES = 0x7f0d0044;
        public static final int HOUSING_NOTIFICATION = 0x7f0d0045;
        public static final int INDEPENDENT = 0x7f0d0046;
        public static final int INFO = 0x7f0d0047;
        public static final int INFORMATIONS_HOUSE_TITLE = 0x7f0d0048;
        public static final int INSIDE = 0x7f0d0049;
        public static final int INTERNET_HOUSE_TITLE = 0x7f0d004a;
        public static final int IN_RESIDENCE_CROUS = 0x7f0d004b;
        /**
         * JANUARY (0x004c), FEBRUARY (0x0032) and MARCH (0x0060) are far apart, so adding an
         * offset to one month's value does not reach the next month.
         */
        public static final int JANUARY = 0x7f0d004c;
        public static final int JOBAVIZ = 0x7f0d004d;
        public static final int JOB_FIELD = 0x7f0d004e;
        public static final int JOB_NOTIFICATION = 0x7f0d004f;
        public static final int JULY = 0x7f0d0050;
        public static final int JUNE = 0x7f0d0051;
        public static final int KM = 0x7f0d0052;
        public static final int LABELED_HOUSING = 0x7f0d0053;
        public static final int LABEL_LOKAVIZ = 0x7f0d0054;
        public static final int LINKED_NOT_SHARED = 0x7f0d0055;
        public static final int LINKED_SHARED = 0x7f0d0056;
        public static final int LOADING = 0x7f0d0057;
        public static final int LOCATION_ERROR_CONTENT = 0x7f0d0058;
        public static final int LOCATION_ERROR_TITLE = 0x7f0d0059;
        public static final int LOCATION_SEARCH = 0x7f0d005a;
        public static final int LOCATION_TYPE = 0x7f0d005b;
        public static final int LOKAVIZ = 0x7f0d005c;
        public static final int MAIL_HOUSE_TITLE = 0x7f0d005d;
        public static final int MAP = 0x7f0d005e;
        public static final int MAP_NOT_AVAILABLE = 0x7f0d005f;
        public static final int MARCH = 0x7f0d0060;
        public static final int MAY = 0x7f0d0061;
        public static final int MEDICAL_JOB = 0x7f0d0062;
        public static final int MENU = 0x7f0d0063;
        public static final int MENU_AVAILABLE = 0x7f0d0064;
        public static final int MENU_LUNCH = 0x7f0d0065;
        public static final int MENU_LUNCH_TITLE = 0x7f0d0066;
        public static final int MESSANGE_RESULT = 0x7f0d0067;
        public static final int MISSION_OPTION = 0x7f0d0068;
        public static final int MONDAY = 0x7f0d0069;
        public static final int MON_CROUS = 0x7f0d006a;
        public static final int MY_FAVOURITE = 0x7f0d006b;
        public static final int NEWS = 0x7f0d006c;
        public static final int NEWS_NOTIFICATION = 0x7f0d006d;
        public static final int NONE_LUNCHS_MESSAGE = 0x7f0d006e;
        public static final int NONE_MENU_LUNCHS_MESSAGE = 0x7f0d006f;
        public static final int NOTIFICATION = 0x7f0d0070;
        public static final int NOTIFICATION_DIALOG = 0x7f0d0071;
        public static final int NOTIFICATION_TITLE = 0x7f0d0072;
        public static final int NOT_COMMUNICATED = 0x7f0d0073;
        public static final int NOVEMBER = 0x7f0d0074;
        public static final int NO_FAVOURITE = 0x7f0d0075;
        public static final int NO_FOOD_TRUCK = 0x7f0d0076;
        public static final int NO_FURNISHED = 0x7f0d0077;
        public static final int NO_WIZIK_MSG = 0x7f0d0078;
        public static final int OCTOBER = 0x7f0d0079;
        public static final int OFF = 0x7f0d007a;
        public static final int OFFBUTTON_NOTIFICATION = 0x7f0d007b;
        public static final int OFFICE_JOB = 0x7f0d007c;
        public static final int OFFLINE_MAP = 0x7f0d007d;
        public static final int OK = 0x7f0d007e;
        public static final int ON = 0x7f0d007f;
        public static final int ONBUTTON_NOTIFICATION = 0x7f0d0080;
        public static final int ONLINE_SERVICES = 0x7f0d0081;
        public static final int OPEN_ALL_DAY = 0x7f0d0082;
        public static final int OPEN_THIS_EVENING = 0x7f0d0083;
        public static final int OPEN_THIS_MIDDAY = 0x7f0d0084;
        public static final int OPEN_THIS_MIDDAY_AND_EVENING = 0x7f0d0085;
        /**
         * The seven OPEN_ values take 0x0082 to 0x0088 in alphabetical order, so OPEN_THIS_MORNING
         * (0x0086) sits above OPEN_THIS_EVENING (0x0083).
         */
        public static final int OPEN_THIS_MORNING = 0x7f0d0086;
        public static final int OPEN_THIS_MORNING_AND_EVENING = 0x7f0d0087;
        public static final int OPEN_THIS_MORNING_AND_MIDDAY = 0x7f0d0088;
        public static final int OTHER_FIELD_JOB = 0x7f0d0089;
        public static final int PDF_ERROR_MSG = 0x7f0d008a;
        public static final int PDF_ERROR_TITLE = 0x7f0d008b;
        public static final int PLANNING = 0x7f0d008c;
        public static final int PMR = 0x7f0d008d;
        public static final int POPUP_NOT_SUPPORT_MESSAGE = 0x7f0d008e;
        public static final int POPUP_NOT_SUPPORT_TITLE = 0x7f0d008f;
        public static final int PRENDRE_HOUSE_TITLE = 0x7f0d0090;
        public static final int PROXIMITY = 0x7f0d0091;
        public static final int PROXIMITY_NO_GPS = 0x7f0d0092;
        public static final int PUBLICATION_CONTENT = 0x7f0d0093;
        public static final int QUETION_HOUSE_TITLE = 0x7f0d0094;
        public static final int RATE_DIALOG = 0x7f0d0095;
        public static final int RATE_DIALOG_TITLE = 0x7f0d0096;
        public static final int RECEIVE_NOTIFICATION = 0x7f0d0097;
        public static final int REGION = 0x7f0d0098;
        public static final int REGION_NOT_AVAILABLE = 0x7f0d0099;
        public static final int RENT_CONTENT = 0x7f0d009a;
        public static final int RESTO = 0x7f0d009b;
        public static final int RESTO_EMAIL_REQUEST_ADDRESS = 0x7f0d009c;
        public static final int RESTO_MESSAGE_REQUEST = 0x7f0d009d;
        public static final int RESTO_TITLE_REQUEST = 0x7f0d009e;
        public static final int RETRY = 0x7f0d009f;
        public static final int ROOM = 0x7f0d00a0;
        public static final int SALE_JOB = 0x7f0d00a1;
        public static final int SATURDAY = 0x7f0d00a2;
        public static final int SCHOLARSHIPS = 0x7f0d00a3;
        public static final int SEARCH = 0x7f0d00a4;
        public static final int SEE = 0x7f0d00a5;
        public static final int SEND_EMAIL_SUBJECT = 0x7f0d00a6;
        public static final int SEND_REQUEST_TEXT = 0x7f0d00a7;
        public static final int SEPTEMBER = 0x7f0d00a8;
        public static final int SERVICES = 0x7f0d00a9;
        public static final int SERVICES_HOUSE_TITLE = 0x7f0d00aa;
        public static final int SHARE = 0x7f0d00ab;
        public static final int SHARE_ACTU = 0x7f0d00ac;
        public static final int SHARE_EVENT = 0x7f0d00ad;
        public static final int SHARE_HOUSE = 0x7f0d00ae;
        public static final int SHARE_RESTO = 0x7f0d00af;
        public static final int SHARE_TEXT = 0x7f0d00b0;
        public static final int SIMULATOR = 0x7f0d00b1;
        public static final int SITUATION = 0x7f0d00b2;
        public static final int SPECIFICATIONS = 0x7f0d00b3;
        public static final int STUDENT_GUIDE = 0x7f0d00b4;
        public static final int STUDENT_GUIDES_TITLE = 0x7f0d00b5;
        public static final int STUDIO_T1 = 0x7f0d00b6;
        /**
         * SUNDAY (0x00b7) is not next to MONDAY (0x0069), since values follow the alphabet. Adding
         * one to a weekday's value does not give the following day.
         */
        public static final int SUNDAY = 0x7f0d00b7;
        public static final int T1_BIS = 0x7f0d00b8;
        /**
         * T2 to T8 run 0x00b9 to 0x00bf in step, one apart, with T1_BIS just below at 0x00b8 and
         * STUDIO_T1 at 0x00b6.
         */
        public static final int T2 = 0x7f0d00b9;
        public static final int T3 = 0x7f0d00ba;
        public static final int T4 = 0x7f0d00bb;
        public static final int T5 = 0x7f0d00bc;
        public static final int T6 = 0x7f0d00bd;
        public static final int T7 = 0x7f0d00be;
        public static final int T8 = 0x7f0d00bf;
        public static final int TELEPHONE_HOUSE_TITLE = 0x7f0d00c0;
        public static final int TELEWOKING = 0x7f0d00c1;
        public static final int THURSDAY = 0x7f0d00c2;
        public static final int TUESDAY = 0x7f0d00c3;
        public static final int TUTORIAL = 0x7f0d00c4;
        public static final int TUTORIAL_END_MESSAGE = 0x7f0d00c5;
        public static final int TUTORIAL_START_MESSAGE = 0x7f0d00c6;
        /**
         * TUTO_1 to TUTO_5 are consecutive, 0x00c7 to 0x00cb, because their names differ only in
         * the final digit.
         */
        public static final int TUTO_1 = 0x7f0d00c7;
        public static final int TUTO_2 = 0x7f0d00c8;
        public static final int TUTO_3 = 0x7f0d00c9;
        public static final int TUTO_4 = 0x7f0d00ca;
        public static final int TUTO_5 = 0x7f0d00cb;
        public static final int TWITTER = 0x7f0d00cc;
        public static final int TYPE_OF_HOUSING = 0x7f0d00cd;
        public static final int VISITE_HOUSE_TITLE = 0x7f0d00ce;
        public static final int WEDNESDAY = 0x7f0d00cf;
        public static final int WITH_AN_OWNER = 0x7f0d00d0;
        public static final int WITH_ROOM_MATE = 0x7f0d00d1;
        public static final int WIZIK = 0x7f0d00d2;
        /**
         * Last of the capitalised run at 0x7f0d00d3. The lowercase constants start at 0x7f0d00fb,
         * so a new capitalised name inserted alphabetically would shift the capitalised values
         * that follow it.
         */
        public static final int WIZIKS = 0x7f0d00d3;
        /**
         * First lowercase string value, 0x7f0d00fb, 40 above WIZIKS. "albums" is also a name in
         * the image group (0x7f07005b), so the group decides which resource it means.
         */
        public static final int albums = 0x7f0d00fb;
        public static final int career = 0x7f0d00ff;
        public static final int choose_options = 0x7f0d0102;
        public static final int choose_your_region = 0x7f0d0103;
        public static final int choose_your_zone = 0x7f0d0104;
        public static final int close_dialog = 0x7f0d0105;
        /**
         * 0x7f0d0119 follows close_dialog (0x7f0d0105) after 19 unused values. "contacts" also
         * names an image, 0x7f07007c.
         */
        public static final int contacts = 0x7f0d0119;
        public static final int default_text_edit = 0x7f0d011a;
        public static final int friends = 0x7f0d0121;
        public static final int get_feeds = 0x7f0d0124;
        public static final int go_to = 0x7f0d0125;
        public static final int infos = 0x7f0d012b;
        public static final int kilometers = 0x7f0d012c;
        public static final int loading_error = 0x7f0d012d;
        /**
         * Entry 0 of mapping.string, with a value of 0x7f0d012e from the middle of the lowercase
         * run.
         */
        public static final int localisation = 0x7f0d012e;
        public static final int menu_list_item = 0x7f0d0133;
        public static final int no_available_zone = 0x7f0d0135;
        public static final int no_house_available = 0x7f0d0136;
        public static final int no_resto_available = 0x7f0d0137;
        public static final int post_an_update = 0x7f0d013d;
        public static final int post_message = 0x7f0d013e;
        public static final int send_tweet = 0x7f0d0148;
        public static final int share_bar_title = 0x7f0d0149;
        public static final int share_btn_text = 0x7f0d014a;
        public static final int share_btn_update = 0x7f0d014b;
        public static final int share_button_title = 0x7f0d014c;
        public static final int share_by = 0x7f0d014d;
        public static final int share_custom_ui_career = 0x7f0d014e;
        public static final int share_custom_ui_education = 0x7f0d014f;
        public static final int share_custom_ui_recommentdation = 0x7f0d0150;
        public static final int share_custom_ui_title = 0x7f0d0151;
        public static final int share_menu_settings = 0x7f0d0152;
        public static final int share_title_update = 0x7f0d0153;
        public static final int sign_in = 0x7f0d0154;
        public static final int sign_out = 0x7f0d0155;
        public static final int update_story = 0x7f0d0157;
        public static final int upload_image = 0x7f0d0158;
        /**
         * Highest string value, 0x7f0d0159, ending the lowercase run after the gap at 0x7f0d0156.
         */
        public static final int user_profile = 0x7f0d0159;
    }
    /**
     * No constants, while mapping.style and metadata.style are empty arrays.
     */
    public static final class style {
    }
    /**
     * Empty, with no values array in mapping or metadata.
     */
    public static final class values {
    }
    /**
     * Its one constant is a plain 0 like the info group, not a prefixed identifier. mapping and
     * metadata have no xml array for it.
     */
    public static final class xml {
        public static final int network_security_config = 0;
    }
}
