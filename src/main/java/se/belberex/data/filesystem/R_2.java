/*
 * Maps names to fixed int ids, grouped into nested holder classes by kind and read as
 * R_2.kind.name. No method does any work: the file holds only static field initializers, plus one
 * static block inside styleable that fills two arrays during class initialization. The styleable
 * holder pairs int[] arrays of attribute numbers with index constants, and an index means
 * something only for the array whose name it starts with. No field is final, so every value is
 * read at runtime on each access and none is a compile-time constant.
 */
package se.belberex.data.filesystem;

/**
 * The class is final and holds only nested static classes, so nothing can subclass it and it keeps
 * no state of its own. For example, R_2.string.cancel evaluates to 2131886264 without any R_2
 * object being created.
 */
public final class R_2 {
  /**
   * This private constructor is the only one, so no code outside R_2 can create an instance. Each
   * nested holder repeats the pattern with its own private constructor.
   */
  private R_2() {}
  
  /**
   * Holds a single id. The field is not final, so Java cannot treat it as a constant expression.
   * It therefore cannot be a switch case label or an annotation value, and comparisons must use ==
   * at runtime.
   */
  public static final class anim {
    public static int fragment_fast_out_extra_slow_in = 2130771999;
    
    private anim() {}
  }
  
  /**
   * Six ids that run consecutively in name order, from 2130837509 for fragment_close_enter up to
   * 2130837514 for fragment_open_exit.
   */
  public static final class animator {
    /**
     * Read each field by name rather than adding an offset to fragment_close_enter. The step of
     * one between neighbours holds only inside this holder; other holders have gaps, such as color
     * jumping from 2131034253 to 2131034927.
     */
    public static int fragment_close_enter = 2130837509;
    
    public static int fragment_close_exit = 2130837510;
    
    public static int fragment_fade_enter = 2130837511;
    
    public static int fragment_fade_exit = 2130837512;
    
    public static int fragment_open_enter = 2130837513;
    
    public static int fragment_open_exit = 2130837514;
    
    private animator() {}
  }
  
  /**
   * Attribute ids. Many of these numbers appear again as literal elements of the styleable arrays
   * below, which is how an index constant there can be checked against a name here.
   */
  public static final class attr {
    /**
     * alpha, 2130903095, is element 3 of styleable.ColorStateListItem, the slot that
     * ColorStateListItem_alpha = 3 selects. The array stores its own copy of the number, so
     * assigning a new value to this non-final field at runtime would leave the array, and any
     * lookup through it, unchanged.
     */
    public static int alpha = 2130903095;
    
    /**
     * coordinatorLayoutStyle (2130903393) and nestedScrollViewStyle (2130903966) occur in no
     * styleable array in this file, unlike most attr entries, so searching styleable for their
     * numbers finds nothing.
     */
    public static int coordinatorLayoutStyle = 2130903393;
    
    /**
     * font, fontStyle, fontVariationSettings, fontWeight and ttcIndex (2130903588, 2130903597 to
     * 2130903599, and 2130904360) are elements 5 to 9 of styleable.FontFamilyFont, matching
     * FontFamilyFont_font = 5 through FontFamilyFont_ttcIndex = 9.
     */
    public static int font = 2130903588;
    
    /**
     * The seven fontProvider ids run without a gap from 2130903590 (fontProviderAuthority) to
     * 2130903596 (fontProviderSystemFontFamily). They form all of styleable.FontFamily in the same
     * order, so FontFamily_fontProviderAuthority = 0 up to FontFamily_fontProviderSystemFontFamily
     * = 6 line up with them one to one.
     */
    public static int fontProviderAuthority = 2130903590;
    
    public static int fontProviderCerts = 2130903591;
    
    public static int fontProviderFetchStrategy = 2130903592;
    
    public static int fontProviderFetchTimeout = 2130903593;
    
    public static int fontProviderPackage = 2130903594;
    
    public static int fontProviderQuery = 2130903595;
    
    public static int fontProviderSystemFontFamily = 2130903596;
    
    public static int fontStyle = 2130903597;
    
    public static int fontVariationSettings = 2130903598;
    
    public static int fontWeight = 2130903599;
    
    /**
     * keylines (2130903697) is element 0 of styleable.CoordinatorLayout, the slot that
     * CoordinatorLayout_keylines = 0 selects.
     */
    public static int keylines = 2130903697;
    
    /**
     * Values rise with the names in plain character-code order, where uppercase letters sort
     * before lowercase. So lStar (2130903698) comes before layout_anchor (2130903714), because 'S'
     * sorts ahead of 'a'. lStar is also element 4 of styleable.ColorStateListItem.
     */
    public static int lStar = 2130903698;
    
    /**
     * layout_anchor through layout_keyline (2130903714, 2130903715, 2130903716, 2130903765,
     * 2130903775, 2130903776) are elements 1 to 6 of styleable.CoordinatorLayout_Layout. Element 0
     * of that array is a number that no field in this holder declares.
     */
    public static int layout_anchor = 2130903714;
    
    public static int layout_anchorGravity = 2130903715;
    
    public static int layout_behavior = 2130903716;
    
    public static int layout_dodgeInsetEdges = 2130903765;
    
    public static int layout_insetEdge = 2130903775;
    
    public static int layout_keyline = 2130903776;
    
    public static int nestedScrollViewStyle = 2130903966;
    
    /**
     * queryPatterns (2130904039) and shortcutMatchRequired (2130904092) make up
     * styleable.Capability, at indices 0 and 1.
     */
    public static int queryPatterns = 2130904039;
    
    public static int shortcutMatchRequired = 2130904092;
    
    /**
     * statusBarBackground (2130904155) is element 1 of styleable.CoordinatorLayout, matching
     * CoordinatorLayout_statusBarBackground = 1.
     */
    public static int statusBarBackground = 2130904155;
    
    /**
     * ttcIndex, 2130904360, is the highest attr value and the last element of
     * styleable.FontFamilyFont.
     */
    public static int ttcIndex = 2130904360;
    
    private attr() {}
  }
  
  /**
   * Nine color ids in ascending order. The values are not contiguous (they jump from 2131034253 to
   * 2131034927 between ic_launcher_background and notification_action_color_filter), so none can
   * be computed from another.
   */
  public static final class color {
    public static int androidx_core_ripple_material_light = 2131034142;
    
    public static int androidx_core_secondary_text_default_material_light = 2131034143;
    
    public static int call_notification_answer_color = 2131034177;
    
    public static int call_notification_decline_color = 2131034178;
    
    public static int ic_launcher_background = 2131034253;
    
    public static int notification_action_color_filter = 2131034927;
    
    public static int notification_icon_bg_color = 2131034928;
    
    public static int ripple_material_light = 2131034946;
    
    public static int secondary_text_default_material_light = 2131034948;
    
    private color() {}
  }
  
  /**
   * Twenty-two dimension ids in two consecutive runs: the seven compat names take 2131099738 to
   * 2131099744, and the fifteen notification names take 2131100448 to 2131100462.
   */
  public static final class dimen {
    public static int compat_button_inset_horizontal_material = 2131099738;
    
    public static int compat_button_inset_vertical_material = 2131099739;
    
    public static int compat_button_padding_horizontal_material = 2131099740;
    
    public static int compat_button_padding_vertical_material = 2131099741;
    
    public static int compat_control_corner_material = 2131099742;
    
    public static int compat_notification_large_icon_max_height = 2131099743;
    
    public static int compat_notification_large_icon_max_width = 2131099744;
    
    public static int notification_action_icon_size = 2131100448;
    
    public static int notification_action_text_size = 2131100449;
    
    public static int notification_big_circle_margin = 2131100450;
    
    public static int notification_content_margin_start = 2131100451;
    
    public static int notification_large_icon_height = 2131100452;
    
    public static int notification_large_icon_width = 2131100453;
    
    public static int notification_main_column_padding_top = 2131100454;
    
    public static int notification_media_narrow_margin = 2131100455;
    
    public static int notification_right_icon_size = 2131100456;
    
    public static int notification_right_side_padding_top = 2131100457;
    
    public static int notification_small_icon_background_padding = 2131100458;
    
    public static int notification_small_icon_size_as_large = 2131100459;
    
    public static int notification_subtext_size = 2131100460;
    
    public static int notification_top_pad = 2131100461;
    
    public static int notification_top_pad_large_text = 2131100462;
    
    private dimen() {}
  }
  
  /**
   * Twenty drawable ids: six ic_call names at 2131165413 to 2131165418, thirteen notification and
   * notify names at 2131165616 to 2131165628, and stripe alone at 2131165635.
   */
  public static final class drawable {
    /**
     * The _low and _video variants are separate ids with their own values (ic_call_answer is
     * 2131165413, ic_call_answer_low is 2131165414). Only the spelling ties a variant to its base
     * name.
     */
    public static int ic_call_answer = 2131165413;
    
    public static int ic_call_answer_low = 2131165414;
    
    public static int ic_call_answer_video = 2131165415;
    
    public static int ic_call_answer_video_low = 2131165416;
    
    public static int ic_call_decline = 2131165417;
    
    public static int ic_call_decline_low = 2131165418;
    
    public static int notification_action_background = 2131165616;
    
    public static int notification_bg = 2131165617;
    
    public static int notification_bg_low = 2131165618;
    
    public static int notification_bg_low_normal = 2131165619;
    
    public static int notification_bg_low_pressed = 2131165620;
    
    public static int notification_bg_normal = 2131165621;
    
    public static int notification_bg_normal_pressed = 2131165622;
    
    public static int notification_icon_background = 2131165623;
    
    public static int notification_oversize_large_icon_bg = 2131165624;
    
    public static int notification_template_icon_bg = 2131165625;
    
    public static int notification_template_icon_low_bg = 2131165626;
    
    public static int notification_tile_bg = 2131165627;
    
    public static int notify_panel_notification_icon_bg = 2131165628;
    
    public static int stripe = 2131165635;
    
    private drawable() {}
  }
  
  /**
   * View and tag ids. They are plain ints, so at the type level a value from this holder can be
   * used wherever any other R_2 id fits; only the holder name shows which kind a field belongs to.
   */
  public static final class id {
    /**
     * accessibility_action_clickable_span (2131296273) comes just before the custom-action run,
     * which takes 2131296274 to 2131296305 for 32 names.
     */
    public static int accessibility_action_clickable_span = 2131296273;
    
    /**
     * The custom_action ids follow the string order of the names, not the numeric suffix. Suffix 0
     * is 2131296274 and 1 is 2131296275, but 10 is 2131296276, and 2 does not arrive until
     * 2131296286. So custom_action_0 + 2 gives the id of custom_action_10, not custom_action_2;
     * map a number to its id through the named fields or a table built from them.
     */
    public static int accessibility_custom_action_0 = 2131296274;
    
    public static int accessibility_custom_action_1 = 2131296275;
    
    public static int accessibility_custom_action_10 = 2131296276;
    
    public static int accessibility_custom_action_11 = 2131296277;
    
    public static int accessibility_custom_action_12 = 2131296278;
    
    public static int accessibility_custom_action_13 = 2131296279;
    
    public static int accessibility_custom_action_14 = 2131296280;
    
    public static int accessibility_custom_action_15 = 2131296281;
    
    public static int accessibility_custom_action_16 = 2131296282;
    
    public static int accessibility_custom_action_17 = 2131296283;
    
    public static int accessibility_custom_action_18 = 2131296284;
    
    public static int accessibility_custom_action_19 = 2131296285;
    
    /**
     * accessibility_custom_action_2 = 2131296286 comes right after _19 (2131296285), because
     * comparing character by character puts '2' after '19'.
     */
    public static int accessibility_custom_action_2 = 2131296286;
    
    public static int accessibility_custom_action_20 = 2131296287;
    
    public static int accessibility_custom_action_21 = 2131296288;
    
    public static int accessibility_custom_action_22 = 2131296289;
    
    public static int accessibility_custom_action_23 = 2131296290;
    
    public static int accessibility_custom_action_24 = 2131296291;
    
    public static int accessibility_custom_action_25 = 2131296292;
    
    public static int accessibility_custom_action_26 = 2131296293;
    
    public static int accessibility_custom_action_27 = 2131296294;
    
    public static int accessibility_custom_action_28 = 2131296295;
    
    public static int accessibility_custom_action_29 = 2131296296;
    
    public static int accessibility_custom_action_3 = 2131296297;
    
    public static int accessibility_custom_action_30 = 2131296298;
    
    public static int accessibility_custom_action_31 = 2131296299;
    
    public static int accessibility_custom_action_4 = 2131296300;
    
    public static int accessibility_custom_action_5 = 2131296301;
    
    public static int accessibility_custom_action_6 = 2131296302;
    
    public static int accessibility_custom_action_7 = 2131296303;
    
    public static int accessibility_custom_action_8 = 2131296304;
    
    /**
     * accessibility_custom_action_9 closes the run at 2131296305, the largest of the 32 values,
     * even though 31 is the largest suffix.
     */
    public static int accessibility_custom_action_9 = 2131296305;
    
    public static int action_container = 2131296320;
    
    public static int action_divider = 2131296322;
    
    public static int action_image = 2131296325;
    
    public static int action_text = 2131296331;
    
    public static int actions = 2131296332;
    
    public static int async = 2131296378;
    
    public static int blocking = 2131296399;
    
    public static int bottom = 2131296420;
    
    public static int chronometer = 2131296477;
    
    public static int dialog_button = 2131296551;
    
    public static int edit_text_id = 2131296583;
    
    public static int end = 2131296603;
    
    public static int forever = 2131296658;
    
    public static int fragment_container_view_tag = 2131296661;
    
    public static int hide_ime_id = 2131296687;
    
    public static int icon = 2131296696;
    
    public static int icon_group = 2131296701;
    
    public static int info = 2131296712;
    
    public static int italic = 2131296726;
    
    public static int left = 2131296777;
    
    /**
     * line1 (2131296785) and line3 (2131296786) have consecutive values although their suffixes
     * differ by two, another case where the digits in a name say nothing about its value.
     */
    public static int line1 = 2131296785;
    
    public static int line3 = 2131296786;
    
    public static int none = 2131296920;
    
    public static int normal = 2131296921;
    
    public static int notification_background = 2131296923;
    
    public static int notification_main_column = 2131296924;
    
    public static int notification_main_column_container = 2131296925;
    
    public static int right = 2131297055;
    
    public static int right_icon = 2131297057;
    
    public static int right_side = 2131297058;
    
    public static int special_effects_controller_view_tag = 2131297123;
    
    public static int start = 2131297135;
    
    /**
     * The thirteen tag_ names run consecutively in name order, from 2131297159
     * (tag_accessibility_actions) to 2131297171 (tag_window_insets_animation_callback).
     */
    public static int tag_accessibility_actions = 2131297159;
    
    public static int tag_accessibility_clickable_spans = 2131297160;
    
    public static int tag_accessibility_heading = 2131297161;
    
    public static int tag_accessibility_pane_title = 2131297162;
    
    public static int tag_on_apply_window_listener = 2131297163;
    
    public static int tag_on_receive_content_listener = 2131297164;
    
    public static int tag_on_receive_content_mime_types = 2131297165;
    
    public static int tag_screen_reader_focusable = 2131297166;
    
    public static int tag_state_description = 2131297167;
    
    public static int tag_transition_group = 2131297168;
    
    public static int tag_unhandled_key_event_manager = 2131297169;
    
    public static int tag_unhandled_key_listeners = 2131297170;
    
    public static int tag_window_insets_animation_callback = 2131297171;
    
    public static int text = 2131297178;
    
    public static int text2 = 2131297179;
    
    public static int time = 2131297195;
    
    public static int title = 2131297198;
    
    public static int top = 2131297212;
    
    /**
     * The four view_tree ids are consecutive, 2131297249 to 2131297252.
     * visible_removing_fragment_view_tag follows at 2131297254, skipping one value.
     */
    public static int view_tree_lifecycle_owner = 2131297249;
    
    public static int view_tree_on_back_pressed_dispatcher_owner = 2131297250;
    
    public static int view_tree_saved_state_registry_owner = 2131297251;
    
    public static int view_tree_view_model_store_owner = 2131297252;
    
    public static int visible_removing_fragment_view_tag = 2131297254;
    
    private id() {}
  }
  
  /**
   * The two values are not consecutive (2131361802, then 2131361863), so neither can be derived
   * from the other.
   */
  public static final class integer {
    public static int google_play_services_version = 2131361802;
    
    public static int status_bar_notification_info_maxnum = 2131361863;
    
    private integer() {}
  }
  
  /**
   * Nine layout ids: custom_dialog at 2131492903, the two ime names at 2131492962 and 2131492963,
   * and six notification names running consecutively from 2131493060 to 2131493065.
   */
  public static final class layout {
    public static int custom_dialog = 2131492903;
    
    public static int ime_base_split_test_activity = 2131492962;
    
    public static int ime_secondary_split_test_activity = 2131492963;
    
    public static int notification_action = 2131493060;
    
    public static int notification_action_tombstone = 2131493061;
    
    public static int notification_template_custom_big = 2131493062;
    
    public static int notification_template_icon_group = 2131493063;
    
    public static int notification_template_part_chronometer = 2131493064;
    
    public static int notification_template_part_time = 2131493065;
    
    private layout() {}
  }
  
  /**
   * Two consecutive ids in name order: ic_launcher is 2131689472 and ic_launcher_round is
   * 2131689473.
   */
  public static final class mipmap {
    public static int ic_launcher = 2131689472;
    
    public static int ic_launcher_round = 2131689473;
    
    private mipmap() {}
  }
  
  /**
   * Five ids ascending by name. The run skips 2131755011 between intention_extra_boosterSeat
   * (2131755010) and multiple_stops_status (2131755012), so a field's position in this list does
   * not equal its offset from the first value.
   */
  public static final class plurals {
    public static int bookings_pill_stops = 2131755008;
    
    public static int extras_count = 2131755009;
    
    public static int intention_extra_boosterSeat = 2131755010;
    
    public static int multiple_stops_status = 2131755012;
    
    public static int payment_voucher_available = 2131755013;
    
    private plurals() {}
  }
  
  /**
   * Two consecutive ids in name order, 2131820544 and 2131820545.
   */
  public static final class raw {
    public static int firebase_common_keep = 2131820544;
    
    public static int firebase_crashlytics_keep = 2131820545;
    
    private raw() {}
  }
  
  /**
   * The largest holder. Every field is an int id, never text, so the words a name suggests are not
   * here. A field such as api_url or time_format holds only a number like 2131886185, not a URL or
   * a pattern. Values ascend in the character-code order of the names.
   */
  public static final class string {
    public static int account_number_with_label = 2131886107;
    
    public static int account_password_dialog_title = 2131886108;
    
    public static int account_password_needs_reverification = 2131886109;
    
    public static int account_pill_destination_required = 2131886110;
    
    public static int account_pill_fixedPrice_required = 2131886111;
    
    public static int action_use_meter_price = 2131886112;
    
    public static int active_bookings_subtitle = 2131886113;
    
    public static int active_bookings_title = 2131886114;
    
    /**
     * addStop_pageTitle (2131886115) precedes add_account_action (2131886129) because uppercase
     * 'S', 'T' and 'V' sort before '_'. That is why the addStop, addTaxiAccount and addVoucher
     * groups sit ahead of the add_ group.
     */
    public static int addStop_pageTitle = 2131886115;
    
    public static int addTaxiAccount_error_failed = 2131886116;
    
    public static int addTaxiAccount_error_unknown = 2131886117;
    
    public static int addTaxiAccount_label_accountNumber = 2131886118;
    
    public static int addTaxiAccount_label_password = 2131886119;
    
    public static int addTaxiAccount_subtitle = 2131886120;
    
    public static int addTaxiAccount_title = 2131886121;
    
    public static int addVoucher_body = 2131886122;
    
    public static int addVoucher_error_expired = 2131886123;
    
    public static int addVoucher_error_tooManyAttempts = 2131886124;
    
    public static int addVoucher_error_unknown = 2131886125;
    
    public static int addVoucher_error_voucherNotValid = 2131886126;
    
    public static int addVoucher_label = 2131886127;
    
    public static int addVoucher_title = 2131886128;
    
    public static int add_account_action = 2131886129;
    
    public static int add_account_subtitle = 2131886130;
    
    public static int add_account_title = 2131886131;
    
    public static int add_discount = 2131886132;
    
    public static int add_to_calendar = 2131886133;
    
    public static int address_change_direction_content_description = 2131886134;
    
    public static int address_continue = 2131886135;
    
    public static int address_destination_hint = 2131886136;
    
    public static int address_destination_label = 2131886137;
    
    public static int address_map_search = 2131886138;
    
    public static int address_map_search_hint_destination = 2131886139;
    
    public static int address_map_search_hint_pickup = 2131886140;
    
    public static int address_no_results = 2131886141;
    
    public static int address_not_specified = 2131886142;
    
    public static int address_pickup_hint = 2131886143;
    
    public static int address_pickup_label = 2131886144;
    
    public static int address_select_destination = 2131886145;
    
    public static int address_select_from_map = 2131886146;
    
    public static int address_select_pickup = 2131886147;
    
    public static int address_sheet_active_booking_title = 2131886148;
    
    public static int address_sheet_eta = 2131886149;
    
    public static int address_sheet_search = 2131886150;
    
    public static int address_sheet_subtitle = 2131886151;
    
    public static int address_sheet_suggestion = 2131886152;
    
    public static int address_sheet_title = 2131886153;
    
    public static int airportPrebook_caption_flightNumber = 2131886154;
    
    public static int airportPrebook_caption_luggagecaption = 2131886155;
    
    public static int airportPrebook_error_flightNumber = 2131886156;
    
    public static int airportPrebook_hint_pickLandingTime = 2131886157;
    
    public static int airportPrebook_label_flightNumber = 2131886158;
    
    public static int airportPrebook_label_landingTime = 2131886159;
    
    public static int airportPrebook_label_luggage = 2131886160;
    
    public static int airportPrebook_pageSubtitle = 2131886161;
    
    public static int airportPrebook_pageTitle = 2131886162;
    
    public static int airportPrebook_placeHolder_flightNumber = 2131886163;
    
    public static int airportPrebook_toggle_luggage = 2131886164;
    
    public static int airportTimepicker_pageSubtitle = 2131886165;
    
    public static int airportTimepicker_pageTitle = 2131886166;
    
    public static int alert_airportPickup_body = 2131886167;
    
    public static int alert_airportPickup_title = 2131886168;
    
    public static int alert_airport_extra_unavailable_subtitle = 2131886169;
    
    public static int alert_airport_extra_unavailable_title = 2131886170;
    
    public static int alert_directArlanda_title = 2131886171;
    
    public static int alert_drivingRestriction_title = 2131886172;
    
    public static int alert_general_klarnaError_title = 2131886173;
    
    public static int alert_general_loadingError_body = 2131886174;
    
    public static int alert_general_loadingError_retry = 2131886175;
    
    public static int alert_general_loadingError_title = 2131886176;
    
    public static int alert_locationDisabled_title = 2131886177;
    
    public static int alert_paymentCard_fail_title = 2131886178;
    
    public static int alert_paymentFailed_body = 2131886179;
    
    public static int alert_paymentFailed_title = 2131886180;
    
    public static int and = 2131886181;
    
    public static int android_version = 2131886182;
    
    public static int api_mode = 2131886184;
    
    public static int api_url = 2131886185;
    
    public static int api_version = 2131886186;
    
    public static int app_version = 2131886188;
    
    public static int attributions = 2131886190;
    
    public static int authenticator_account_label = 2131886191;
    
    public static int authenticator_account_type = 2131886192;
    
    public static int available_partners = 2131886193;
    
    public static int back = 2131886194;
    
    public static int bad = 2131886195;
    
    public static int book = 2131886196;
    
    public static int book_anyway = 2131886197;
    
    public static int book_now = 2131886198;
    
    public static int book_return_trip = 2131886199;
    
    public static int book_same_trip = 2131886200;
    
    public static int booking = 2131886201;
    
    public static int booking_addressSheet_titleAddAddress = 2131886202;
    
    public static int booking_bookingDetails_companyTrip = 2131886203;
    
    public static int booking_bookingDetails_privateTrip = 2131886204;
    
    public static int booking_button_addStop = 2131886205;
    
    public static int booking_button_book = 2131886206;
    
    public static int booking_button_noAvailableRides = 2131886207;
    
    public static int booking_button_preBook = 2131886208;
    
    public static int booking_button_selectOnMap = 2131886209;
    
    public static int booking_cancel_failed = 2131886210;
    
    public static int booking_confirmation = 2131886211;
    
    public static int booking_details = 2131886212;
    
    public static int booking_details_headline = 2131886213;
    
    public static int booking_failed = 2131886214;
    
    public static int booking_failed_please_try_again = 2131886215;
    
    public static int booking_intent_title = 2131886216;
    
    public static int booking_number = 2131886217;
    
    public static int booking_receipt_status_available = 2131886218;
    
    public static int booking_receipt_status_cancelledOrder = 2131886219;
    
    public static int booking_receipt_status_failedCharging = 2131886220;
    
    public static int booking_receipt_status_notPaidYet = 2131886221;
    
    public static int booking_receipt_status_tooOldOrder = 2131886222;
    
    public static int booking_receipt_status_unavailable = 2131886223;
    
    public static int booking_receipt_status_unhandledPaymentAccount = 2131886224;
    
    public static int booking_receipt_status_unhandledPaymentCar = 2131886225;
    
    public static int booking_rejected_by_partner = 2131886226;
    
    public static int booking_rejected_no_available_partners = 2131886227;
    
    public static int booking_route_information = 2131886228;
    
    public static int booking_startPage_fieldPlaceholder_destination = 2131886229;
    
    public static int booking_startPage_fieldPlaceholder_pickup = 2131886230;
    
    public static int booking_startPage_privateOrCompanyTrip = 2131886231;
    
    public static int booking_startPage_privateTrip = 2131886232;
    
    public static int booking_startPage_title = 2131886233;
    
    public static int booking_status_dispatchedWithEta_title = 2131886234;
    
    public static int booking_status_dispatched_subtitle = 2131886235;
    
    public static int booking_status_dispatched_title = 2131886236;
    
    public static int booking_status_dispatched_wo_vehicleNo_subtitle = 2131886237;
    
    public static int booking_title = 2131886238;
    
    public static int bookings_card_destinationAddress = 2131886239;
    
    public static int bookings_card_pickupAddress = 2131886240;
    
    public static int bookings_finished_subtitle = 2131886241;
    
    public static int bookings_finished_title = 2131886242;
    
    public static int bookings_noActive_subtitle = 2131886243;
    
    public static int bookings_noActive_title = 2131886244;
    
    public static int bookings_segmentedControl_active = 2131886245;
    
    public static int bookings_segmentedControl_finished = 2131886246;
    
    public static int bookings_title = 2131886247;
    
    public static int button_enter_destination = 2131886254;
    
    public static int button_enter_pickup = 2131886255;
    
    public static int call = 2131886256;
    
    public static int call_notification_answer_action = 2131886257;
    
    public static int call_notification_answer_video_action = 2131886258;
    
    public static int call_notification_decline_action = 2131886259;
    
    public static int call_notification_hang_up_action = 2131886260;
    
    public static int call_notification_incoming_text = 2131886261;
    
    public static int call_notification_ongoing_text = 2131886262;
    
    public static int call_notification_screening_text = 2131886263;
    
    public static int cancel = 2131886264;
    
    public static int cancel_booking = 2131886265;
    
    public static int cancel_booking_no_connectivity = 2131886266;
    
    public static int cancel_button_text = 2131886267;
    
    public static int cancel_trip = 2131886268;
    
    public static int canceling_booking = 2131886269;
    
    public static int cannot_cancel_unconfirmed_booking = 2131886270;
    
    public static int carStatus_pill_cancelled = 2131886271;
    
    public static int carStatus_pill_completed = 2131886272;
    
    public static int carStatus_pill_lookingForCar = 2131886273;
    
    public static int carStatus_pill_ongoing = 2131886274;
    
    public static int carStatus_pill_preBook = 2131886275;
    
    public static int car_type = 2131886276;
    
    public static int car_type_business = 2131886277;
    
    public static int car_type_content_description = 2131886278;
    
    public static int car_type_electrical_mini = 2131886279;
    
    public static int car_type_info_baggage = 2131886280;
    
    public static int car_type_info_baggage_electric = 2131886281;
    
    public static int car_type_info_baggage_premium = 2131886282;
    
    public static int car_type_info_bookable = 2131886283;
    
    public static int car_type_info_description_business = 2131886284;
    
    public static int car_type_info_description_electric = 2131886285;
    
    public static int car_type_info_description_premium = 2131886286;
    
    public static int car_type_info_disclaimer_business = 2131886287;
    
    public static int car_type_info_disclaimer_electric = 2131886288;
    
    public static int car_type_info_not_bookable_today = 2131886289;
    
    public static int car_type_info_seat_count = 2131886290;
    
    public static int car_type_info_waiting_fee = 2131886291;
    
    public static int car_type_large = 2131886292;
    
    public static int car_type_premium = 2131886293;
    
    public static int car_type_seat_count = 2131886294;
    
    public static int car_type_seat_count_span = 2131886295;
    
    public static int car_type_subject_to_availability_message = 2131886296;
    
    public static int car_type_subject_to_availability_title = 2131886297;
    
    public static int car_type_subtitle = 2131886298;
    
    public static int car_type_taxi = 2131886299;
    
    public static int car_type_title = 2131886300;
    
    public static int car_type_unavailable = 2131886301;
    
    public static int car_type_why_not_show_price_message = 2131886302;
    
    public static int car_type_why_not_show_price_title = 2131886303;
    
    public static int car_types_are_disabled_for_national_bookings = 2131886304;
    
    public static int card_expired_label = 2131886305;
    
    public static int center_map = 2131886306;
    
    public static int change = 2131886307;
    
    /**
     * changeNumber_alert_cancel_message (2131886308) and changenumber_alert_cancel_message
     * (2131886315) are different fields with different values, because Java names are
     * case-sensitive. The same holds for the _title pair, so picking one spelling over the other
     * selects a different id.
     */
    public static int changeNumber_alert_cancel_message = 2131886308;
    
    public static int changeNumber_alert_cancel_title = 2131886309;
    
    public static int change_car_type = 2131886310;
    
    public static int change_car_type_header = 2131886311;
    
    public static int change_car_type_message = 2131886312;
    
    public static int change_of_price = 2131886313;
    
    public static int change_payment_method = 2131886314;
    
    /**
     * The lowercase changenumber pair lands at 2131886315 and 2131886316, after
     * change_payment_method (2131886314), because lowercase 'n' sorts after '_'.
     */
    public static int changenumber_alert_cancel_message = 2131886315;
    
    public static int changenumber_alert_cancel_title = 2131886316;
    
    public static int checked_baggage_message = 2131886320;
    
    public static int choose_destination = 2131886321;
    
    public static int clear_extras = 2131886322;
    
    public static int clear_field = 2131886323;
    
    public static int close = 2131886325;
    
    public static int closed = 2131886328;
    
    public static int common_google_play_services_unknown_issue = 2131886338;
    
    public static int confirm = 2131886348;
    
    public static int confirm_account_reference = 2131886349;
    
    public static int confirm_account_reference_optional = 2131886350;
    
    public static int confirm_address_from = 2131886351;
    
    public static int confirm_address_to = 2131886352;
    
    public static int confirm_airport_info = 2131886353;
    
    public static int confirm_booking = 2131886354;
    
    public static int confirm_booking_and_payment = 2131886355;
    
    public static int confirm_cancellation = 2131886356;
    
    public static int confirm_cancellation_accept_charge = 2131886357;
    
    public static int confirm_cancellation_refund = 2131886358;
    
    public static int confirm_changes_info = 2131886359;
    
    public static int confirm_delete_account_from_profile = 2131886360;
    
    public static int confirm_delete_card_from_profile = 2131886361;
    
    public static int confirm_extras_selected = 2131886362;
    
    public static int confirm_payment_card_info = 2131886363;
    
    public static int confirm_prebooking = 2131886364;
    
    public static int confirm_preorder_airport_description = 2131886365;
    
    public static int confirm_preorder_description = 2131886366;
    
    public static int confirm_reference_information = 2131886367;
    
    /**
     * confirm_reference_required_error (2131886368), confirmation_reference_required_error
     * (2131886399), error_booking_reference_required (2131886536) and error_reference_required
     * (2131886580) are four distinct ids despite their similar names. Code must use the exact
     * field it means.
     */
    public static int confirm_reference_required_error = 2131886368;
    
    public static int confirm_with_password = 2131886369;
    
    public static int confirmation_alert_cancel_subtitle = 2131886370;
    
    public static int confirmation_alert_cancel_title = 2131886371;
    
    public static int confirmation_carType_subtitle_noExtra = 2131886372;
    
    public static int confirmation_destination = 2131886373;
    
    public static int confirmation_destination_via = 2131886374;
    
    public static int confirmation_email_sent = 2131886375;
    
    public static int confirmation_error_generic_title = 2131886376;
    
    public static int confirmation_error_invalidPaymentMethod_message = 2131886377;
    
    public static int confirmation_error_serviceToken_message = 2131886378;
    
    public static int confirmation_error_serviceToken_title = 2131886379;
    
    public static int confirmation_info_price_amount = 2131886380;
    
    public static int confirmation_info_price_caption = 2131886381;
    
    public static int confirmation_info_price_detail = 2131886382;
    
    public static int confirmation_info_price_label = 2131886383;
    
    public static int confirmation_info_price_tax = 2131886384;
    
    public static int confirmation_info_price_title = 2131886385;
    
    public static int confirmation_info_price_totalAmount = 2131886386;
    
    public static int confirmation_info_voucher_body = 2131886387;
    
    public static int confirmation_info_voucher_button = 2131886388;
    
    public static int confirmation_message_subtitle = 2131886389;
    
    public static int confirmation_message_subtitle_replace = 2131886390;
    
    public static int confirmation_message_title = 2131886391;
    
    public static int confirmation_pageTitle = 2131886392;
    
    public static int confirmation_partnerInfo_label = 2131886393;
    
    public static int confirmation_pickup = 2131886394;
    
    public static int confirmation_preBook_subtitle = 2131886395;
    
    public static int confirmation_priceType_price = 2131886396;
    
    public static int confirmation_reference_label = 2131886397;
    
    public static int confirmation_reference_placeholder = 2131886398;
    
    public static int confirmation_reference_required_error = 2131886399;
    
    public static int confirmation_reference_subtitle = 2131886400;
    
    public static int confirmation_reference_title = 2131886401;
    
    public static int confirmation_tripInfo_label = 2131886402;
    
    public static int content_provider_authority = 2131886403;
    
    public static int continue_logged_out = 2131886404;
    
    public static int create_profile = 2131886405;
    
    public static int create_profile_promotion = 2131886406;
    
    public static int credit_card_reservation_failed = 2131886407;
    
    public static int current_location = 2131886408;
    
    public static int customer_service_email = 2131886409;
    
    public static int delete = 2131886413;
    
    public static int delete_profile = 2131886414;
    
    public static int delete_profile_confirm_message_has_bookings = 2131886415;
    
    public static int delete_profile_confirm_message_no_bookings = 2131886416;
    
    public static int delete_profile_has_bookings_error = 2131886417;
    
    public static int delete_profile_has_payments_error = 2131886418;
    
    public static int delete_profile_progress = 2131886419;
    
    public static int description_about = 2131886420;
    
    public static int description_booking = 2131886421;
    
    public static int description_contact = 2131886422;
    
    public static int description_general_questions = 2131886423;
    
    public static int description_lost_property = 2131886424;
    
    public static int detail_bookingNumber = 2131886426;
    
    public static int detail_booking_subtitle = 2131886427;
    
    public static int detail_button_viewBookingDetail = 2131886428;
    
    public static int detail_label_booking = 2131886429;
    
    public static int detail_label_carType = 2131886430;
    
    public static int detail_label_message = 2131886431;
    
    public static int detail_label_passenger = 2131886432;
    
    public static int detail_label_payment = 2131886433;
    
    public static int detail_subtitle_cancelled = 2131886434;
    
    public static int detail_subtitle_carOnTheWay = 2131886435;
    
    public static int detail_subtitle_completed = 2131886436;
    
    public static int detail_subtitle_lookingForCar = 2131886437;
    
    public static int detail_subtitle_ongoing = 2131886438;
    
    public static int detail_title_cancelled = 2131886439;
    
    public static int detail_title_carOnTheWay = 2131886440;
    
    public static int detail_title_completed = 2131886441;
    
    public static int detail_title_eta = 2131886442;
    
    public static int detail_title_lookingForCar = 2131886443;
    
    public static int detail_title_ongoing = 2131886444;
    
    public static int details_are_correct = 2131886445;
    
    public static int details_prebook_subtitle = 2131886446;
    
    public static int details_prebook_title = 2131886447;
    
    public static int details_status_at_pickup = 2131886448;
    
    public static int details_status_description_cancelled = 2131886449;
    
    public static int details_status_description_car_at_pickup = 2131886450;
    
    public static int details_status_description_car_at_pickup_no_number = 2131886451;
    
    public static int details_status_description_done = 2131886452;
    
    public static int details_status_description_in_the_car = 2131886453;
    
    public static int details_status_description_prebook = 2131886454;
    
    public static int details_status_description_refund_completed = 2131886455;
    
    public static int details_status_description_refund_failed = 2131886456;
    
    public static int details_status_description_searching_for_car = 2131886457;
    
    public static int details_status_in_car = 2131886458;
    
    public static int dialog_expired_card_confirm = 2131886459;
    
    public static int dialog_expired_card_message = 2131886460;
    
    public static int dialog_expired_card_prebook_message = 2131886461;
    
    public static int dialog_expired_card_title = 2131886462;
    
    public static int dialog_pending_validation_dialog_confirm = 2131886463;
    
    public static int dialog_pending_validation_dialog_message = 2131886464;
    
    public static int dialog_pending_validation_dialog_title = 2131886465;
    
    public static int dialog_rating_text = 2131886466;
    
    public static int dialog_rating_title = 2131886467;
    
    public static int dialog_skane_text = 2131886468;
    
    public static int dialog_skane_title = 2131886469;
    
    public static int dialog_title_confirm_direct_booking_far_from_current_location = 2131886470;
    
    public static int dialog_title_fixed_price_destination_missing = 2131886471;
    
    public static int dialog_title_fixed_price_not_available = 2131886472;
    
    public static int dibs_error = 2131886473;
    
    public static int dibs_network_error = 2131886474;
    
    public static int direct_booking = 2131886475;
    
    public static int direct_booking_is_confirmed = 2131886476;
    
    public static int discount_onboarding_information = 2131886477;
    
    public static int discount_onboarding_title = 2131886478;
    
    public static int do_not_show = 2131886479;
    
    public static int done = 2131886480;
    
    public static int dynamic_links_domain = 2131886482;
    
    public static int edit = 2131886483;
    
    public static int editStop_pageTitle = 2131886484;
    
    public static int edit_password = 2131886485;
    
    public static int edit_password_progress = 2131886486;
    
    public static int edit_password_success = 2131886487;
    
    public static int edit_password_suggestion = 2131886488;
    
    public static int edit_payment_description = 2131886489;
    
    public static int edit_profile = 2131886490;
    
    public static int edit_profile_description = 2131886491;
    
    public static int edit_profile_label_manage = 2131886492;
    
    public static int edit_profile_progress = 2131886493;
    
    public static int edit_profile_unsaved_changes = 2131886494;
    
    public static int edit_profile_unsaved_changes_discard = 2131886495;
    
    public static int edit_profile_unsaved_changes_keep_editing = 2131886496;
    
    public static int empty_state_active_bookings_description = 2131886497;
    
    public static int empty_state_active_bookings_label = 2131886498;
    
    public static int empty_state_history_bookings_description = 2131886499;
    
    public static int empty_state_history_bookings_label = 2131886500;
    
    public static int engineering_api_settings_label = 2131886501;
    
    public static int engineering_environment = 2131886502;
    
    public static int engineering_mock_bookings = 2131886503;
    
    public static int engineering_mode = 2131886504;
    
    public static int engineering_mode_label = 2131886505;
    
    public static int engineering_reset_onboarding = 2131886506;
    
    public static int engineering_select_environment_title = 2131886507;
    
    public static int engineering_testing_settings_label = 2131886508;
    
    public static int enter_passenger_details = 2131886509;
    
    public static int error_account_locked = 2131886511;
    
    public static int error_address_missing_order_estimate = 2131886512;
    
    public static int error_booking_account_not_found = 2131886513;
    
    public static int error_booking_account_number_required = 2131886514;
    
    public static int error_booking_booking_address_or_time_mismatch_with_price_estimate = 2131886515;
    
    public static int error_booking_destination_required = 2131886516;
    
    public static int error_booking_fixed_price_or_price_token_required = 2131886517;
    
    public static int error_booking_fixed_price_required = 2131886518;
    
    public static int error_booking_incomparable_vehicle_option_with_service_type = 2131886519;
    
    public static int error_booking_invalid_booking_datetime = 2131886520;
    
    public static int error_booking_invalid_departure_address = 2131886521;
    
    public static int error_booking_invalid_destination_address = 2131886522;
    
    public static int error_booking_invalid_external_user_id = 2131886523;
    
    public static int error_booking_invalid_payment_method = 2131886524;
    
    public static int error_booking_invalid_phone_number = 2131886525;
    
    public static int error_booking_invalid_price_token = 2131886526;
    
    public static int error_booking_invalid_service_type_estimate = 2131886527;
    
    public static int error_booking_invalid_user_id = 2131886528;
    
    public static int error_booking_missing_booking_request_object = 2131886529;
    
    public static int error_booking_missing_internal_booking_object = 2131886530;
    
    public static int error_booking_no_taxi_available = 2131886531;
    
    public static int error_booking_not_allowed_intermediate_stop = 2131886532;
    
    public static int error_booking_origin_same_as_destination = 2131886533;
    
    public static int error_booking_overloaded = 2131886534;
    
    public static int error_booking_password_is_not_stored = 2131886535;
    
    public static int error_booking_reference_required = 2131886536;
    
    public static int error_booking_unmatched_account_number = 2131886537;
    
    public static int error_card_payment_failed = 2131886538;
    
    public static int error_card_payment_no_fixed_price = 2131886539;
    
    public static int error_cellphone_already_taken = 2131886540;
    
    public static int error_destination_required = 2131886541;
    
    public static int error_discount_activated = 2131886542;
    
    public static int error_discount_already_used = 2131886543;
    
    public static int error_discount_expired = 2131886544;
    
    public static int error_discount_invalid = 2131886545;
    
    public static int error_discount_service_unavailable = 2131886546;
    
    public static int error_discount_will_have_expired = 2131886547;
    
    public static int error_flight_number_required = 2131886548;
    
    public static int error_fully_booked = 2131886549;
    
    public static int error_invalid_address = 2131886551;
    
    public static int error_invalid_credentials = 2131886552;
    
    public static int error_invalid_email = 2131886553;
    
    public static int error_invalid_flight_number = 2131886554;
    
    public static int error_invalid_password = 2131886555;
    
    public static int error_invalid_phone_number = 2131886556;
    
    public static int error_lost_car_location = 2131886557;
    
    public static int error_must_accept_terms = 2131886558;
    
    public static int error_network_failure = 2131886559;
    
    public static int error_no_cars = 2131886560;
    
    public static int error_no_connectivity = 2131886561;
    
    public static int error_no_name = 2131886562;
    
    public static int error_no_partners_for_location = 2131886563;
    
    public static int error_no_password = 2131886564;
    
    public static int error_no_payment_selected = 2131886565;
    
    public static int error_no_pdf_reader = 2131886566;
    
    public static int error_no_pickup_address = 2131886567;
    
    public static int error_no_pickup_address_title = 2131886568;
    
    public static int error_no_pickup_time_for_prebook = 2131886569;
    
    public static int error_ongoing_booking_count_limit_reached = 2131886570;
    
    public static int error_passwords_dont_match = 2131886571;
    
    public static int error_phone_number_is_required = 2131886572;
    
    public static int error_pickup_time_too_close = 2131886573;
    
    public static int error_pickup_time_too_close_business = 2131886574;
    
    public static int error_pickup_time_too_close_premium = 2131886575;
    
    public static int error_pickup_time_too_late = 2131886576;
    
    public static int error_prebook_count_limit_reached = 2131886577;
    
    public static int error_price_expired = 2131886578;
    
    public static int error_price_invalid = 2131886579;
    
    public static int error_reference_required = 2131886580;
    
    public static int error_same_pickup_and_destination_address = 2131886581;
    
    public static int error_service_type_unavailable = 2131886582;
    
    public static int error_terms_could_not_be_loaded = 2131886583;
    
    public static int error_user_does_not_exist = 2131886584;
    
    public static int error_user_not_loaded = 2131886585;
    
    public static int error_username_already_taken = 2131886586;
    
    public static int error_wrong_password = 2131886587;
    
    public static int eta_text = 2131886588;
    
    public static int extra_quantity = 2131886590;
    
    public static int extras = 2131886591;
    
    public static int extras_animal = 2131886592;
    
    public static int extras_animal_description = 2131886593;
    
    public static int extras_baby_seat = 2131886594;
    
    public static int extras_baby_seat_2 = 2131886595;
    
    public static int extras_baby_seat_description = 2131886596;
    
    public static int extras_baggage = 2131886597;
    
    public static int extras_child_seat = 2131886598;
    
    public static int extras_child_seat_1 = 2131886599;
    
    public static int extras_child_seat_2 = 2131886600;
    
    public static int extras_child_seat_description = 2131886601;
    
    public static int extras_large_5 = 2131886602;
    
    public static int extras_large_6 = 2131886603;
    
    public static int extras_large_7 = 2131886604;
    
    public static int extras_no_baggage = 2131886605;
    
    public static int extras_selected = 2131886606;
    
    public static int extras_station_wagon = 2131886607;
    
    public static int extras_station_wagon_description = 2131886608;
    
    public static int extras_subtitle = 2131886609;
    
    public static int extras_title = 2131886610;
    
    public static int facebook_app_id = 2131886613;
    
    public static int facebook_app_id_test = 2131886614;
    
    public static int facebook_client_token = 2131886615;
    
    public static int family = 2131886616;
    
    public static int fare_expired_explanation = 2131886617;
    
    public static int featureMarketing_body = 2131886619;
    
    public static int featureMarketing_cta = 2131886620;
    
    public static int featureMarketing_switch = 2131886621;
    
    public static int featureMarketing_title = 2131886622;
    
    public static int fetching_location = 2131886623;
    
    public static int fixed_price = 2131886625;
    
    public static int fixed_price_description = 2131886626;
    
    public static int fixed_price_destination_missing = 2131886627;
    
    public static int fixed_price_missing = 2131886628;
    
    public static int fixed_price_missing_dialog_alert = 2131886629;
    
    public static int fixed_price_missing_dialog_confirm = 2131886630;
    
    public static int fixed_price_not_available_offer_meter = 2131886631;
    
    public static int fixed_price_waiting_fee = 2131886632;
    
    public static int flight_confirm_default_landing_time_message = 2131886633;
    
    public static int flight_confirm_default_landing_time_title = 2131886634;
    
    public static int flight_landing_time = 2131886635;
    
    public static int flight_number = 2131886636;
    
    public static int flight_number_description = 2131886637;
    
    public static int flight_number_hint = 2131886638;
    
    public static int flight_number_info = 2131886639;
    
    public static int flight_subtitle = 2131886640;
    
    public static int flight_title = 2131886641;
    
    public static int forgot_password_button_text = 2131886642;
    
    public static int from = 2131886643;
    
    public static int general = 2131886645;
    
    public static int general_button_addPayment = 2131886646;
    
    public static int general_button_addTaxiAccount = 2131886647;
    
    public static int general_button_addVoucher = 2131886648;
    
    public static int general_button_back = 2131886649;
    
    public static int general_button_bookTaxi = 2131886650;
    
    public static int general_button_bookTripAgain = 2131886651;
    
    public static int general_button_bookWithPrice = 2131886652;
    
    public static int general_button_close = 2131886653;
    
    public static int general_button_confirm = 2131886654;
    
    public static int general_button_confirmSelection = 2131886655;
    
    public static int general_button_continue = 2131886656;
    
    public static int general_button_done = 2131886657;
    
    public static int general_button_forwardConfirmation = 2131886658;
    
    public static int general_button_next = 2131886659;
    
    public static int general_button_okay = 2131886660;
    
    public static int general_button_rateTrip = 2131886661;
    
    public static int general_button_save = 2131886662;
    
    public static int general_button_sendFeedback = 2131886663;
    
    public static int general_button_setupKlarna = 2131886664;
    
    public static int general_button_skip = 2131886665;
    
    public static int general_cancel = 2131886666;
    
    public static int general_error_title = 2131886667;
    
    public static int general_loading = 2131886668;
    
    public static int general_payment_card_display = 2131886669;
    
    public static int general_terms_url = 2131886670;
    
    public static int generic_error_cancel_booking_title = 2131886671;
    
    public static int generic_error_message = 2131886672;
    
    public static int generic_error_message_account_validation = 2131886673;
    
    public static int generic_error_message_add_account = 2131886674;
    
    public static int generic_error_message_address_search = 2131886675;
    
    public static int generic_error_message_bad_connection = 2131886676;
    
    public static int generic_error_message_booking_offer_request = 2131886677;
    
    public static int generic_error_message_cancel_booking = 2131886678;
    
    public static int generic_error_message_change_password = 2131886679;
    
    public static int generic_error_message_confirmation_email = 2131886680;
    
    public static int generic_error_message_delete_account = 2131886681;
    
    public static int generic_error_message_delete_user = 2131886682;
    
    public static int generic_error_message_fetch_accounts = 2131886683;
    
    public static int generic_error_message_fetch_booking = 2131886684;
    
    public static int generic_error_message_fetch_discounts = 2131886685;
    
    public static int generic_error_message_fetch_receipt = 2131886686;
    
    public static int generic_error_message_fetch_user_bookings = 2131886687;
    
    public static int generic_error_message_login = 2131886688;
    
    public static int generic_error_message_order_estimate = 2131886689;
    
    public static int generic_error_message_reset_password = 2131886690;
    
    public static int generic_error_message_update_user = 2131886691;
    
    public static int generic_error_message_user_registration = 2131886692;
    
    public static int good = 2131886693;
    
    public static int header_booking = 2131886698;
    
    public static int header_booking_number = 2131886699;
    
    public static int header_car_type = 2131886700;
    
    public static int header_passenger = 2131886701;
    
    public static int header_rating = 2131886702;
    
    public static int hint_account_number = 2131886704;
    
    public static int hint_account_password = 2131886705;
    
    public static int hint_account_reference = 2131886706;
    
    public static int hint_confirm_new_password = 2131886707;
    
    public static int hint_current_password = 2131886708;
    
    public static int hint_destination_address = 2131886709;
    
    public static int hint_new_password = 2131886710;
    
    public static int hint_profile_confirm_password = 2131886711;
    
    public static int hint_profile_email = 2131886712;
    
    public static int hint_profile_phone_number = 2131886713;
    
    public static int i_accept_terms = 2131886714;
    
    public static int incompatible_car_type_combination = 2131886717;
    
    public static int incompatible_car_type_combination_message = 2131886718;
    
    public static int incompatible_extras_combination = 2131886719;
    
    public static int incompatible_extras_combination_message = 2131886720;
    
    public static int info_text_send_confirmation_email = 2131886722;
    
    public static int intention_button_reviewBooking = 2131886723;
    
    public static int intention_carType_business_infoDetail = 2131886724;
    
    public static int intention_carType_business_infoDetails_caption = 2131886725;
    
    public static int intention_carType_business_infoDetails_seat = 2131886726;
    
    public static int intention_carType_business_infoDetails_waitingFee = 2131886727;
    
    public static int intention_carType_business_infoSubtitle = 2131886728;
    
    public static int intention_carType_business_seats = 2131886729;
    
    public static int intention_carType_caption_business = 2131886730;
    
    public static int intention_carType_carrier_seats = 2131886731;
    
    public static int intention_carType_standard_seats = 2131886732;
    
    public static int intention_carType_standard_timeEstimation = 2131886733;
    
    public static int intention_carType_subtitle_business = 2131886734;
    
    public static int intention_carType_subtitle_carrier = 2131886735;
    
    public static int intention_carType_subtitle_estate = 2131886736;
    
    public static int intention_carType_subtitle_standard = 2131886737;
    
    public static int intention_carType_title_business = 2131886738;
    
    public static int intention_carType_title_carrier = 2131886739;
    
    public static int intention_carType_title_estate = 2131886740;
    
    public static int intention_carType_title_standard = 2131886741;
    
    public static int intention_error_fixedPriceFailed_body = 2131886742;
    
    public static int intention_error_fixedPriceFailed_title = 2131886743;
    
    public static int intention_error_fixedPriceMissing = 2131886744;
    
    public static int intention_extra_addExtra_boosterSeat_1 = 2131886745;
    
    public static int intention_extra_addExtra_boosterSeat_2 = 2131886746;
    
    public static int intention_extra_addExtra_boosterSeat_subtitle = 2131886747;
    
    public static int intention_extra_addExtra_boosterSeat_title = 2131886748;
    
    public static int intention_extra_addExtra_childSeat_subtitle = 2131886749;
    
    public static int intention_extra_addExtra_childSeat_subtitle_clickable = 2131886750;
    
    public static int intention_extra_addExtra_childSeat_title = 2131886751;
    
    public static int intention_extra_addExtra_pet_subtitle = 2131886752;
    
    public static int intention_extra_addExtra_pet_title = 2131886753;
    
    public static int intention_extra_addExtra_rearFacingChildSeat_subtitle = 2131886754;
    
    public static int intention_extra_addExtra_rearFacingChildSeat_title = 2131886755;
    
    public static int intention_extra_addExtra_title = 2131886756;
    
    public static int intention_extra_noExtrasAvailable = 2131886757;
    
    public static int intention_extra_pet = 2131886758;
    
    public static int intention_extra_subtitle = 2131886759;
    
    public static int intention_extra_title = 2131886760;
    
    public static int intention_pill_notAvailable = 2131886761;
    
    public static int intention_pill_pickUpTime = 2131886762;
    
    public static int intention_price = 2131886763;
    
    public static int intention_priceType_destination_required_error = 2131886764;
    
    public static int intention_priceType_label_price = 2131886765;
    
    public static int intention_priceType_reference_caption = 2131886766;
    
    public static int intention_priceType_reference_warning = 2131886767;
    
    public static int intention_priceType_selectPayment_fixedPriceOnly_subtitle = 2131886768;
    
    public static int intention_priceType_selectPayment_label_payLater = 2131886769;
    
    public static int intention_priceType_selectPayment_label_payLater_cardSubtitle = 2131886770;
    
    public static int intention_priceType_selectPayment_label_payLater_title = 2131886771;
    
    public static int intention_priceType_selectPayment_label_payNow = 2131886772;
    
    public static int intention_priceType_selectPayment_label_payNow_cardSubtitle = 2131886773;
    
    public static int intention_priceType_selectPayment_label_taxiAccount = 2131886774;
    
    public static int intention_priceType_selectPayment_label_vouchers = 2131886775;
    
    public static int intention_priceType_selectPayment_title = 2131886776;
    
    public static int intention_priceType_selectPrice_fixedPrice = 2131886777;
    
    public static int intention_priceType_selectPrice_fixedPrice_subtitle = 2131886778;
    
    public static int intention_priceType_selectPrice_price = 2131886779;
    
    public static int intention_priceType_selectPrice_taximeter = 2131886780;
    
    public static int intention_priceType_selectPrice_taximeter_subtitle = 2131886781;
    
    public static int intention_priceType_selectPrice_title = 2131886782;
    
    public static int intention_priceType_subtitle_card = 2131886783;
    
    public static int intention_priceType_subtitle_payInCar = 2131886784;
    
    public static int intention_priceType_subtitle_taxiAccount = 2131886785;
    
    public static int intention_priceType_title_taximeter = 2131886786;
    
    public static int intention_title = 2131886787;
    
    public static int intention_userInformation_partnerInformationBody = 2131886788;
    
    public static int intention_userInformation_partnerInformationTitle = 2131886789;
    
    public static int invalid_password = 2131886790;
    
    public static int invalid_tsab_account = 2131886791;
    
    public static int item_about_app = 2131886792;
    
    public static int item_bookings = 2131886793;
    
    public static int item_payments = 2131886794;
    
    public static int keep_booking = 2131886796;
    
    public static int keep_car_type = 2131886797;
    
    public static int label_accept_terms = 2131886798;
    
    public static int label_account = 2131886799;
    
    public static int label_amex = 2131886800;
    
    public static int label_button_activate_position = 2131886801;
    
    public static int label_button_move_on = 2131886802;
    
    public static int label_button_not_now = 2131886803;
    
    public static int label_creditcard = 2131886804;
    
    public static int label_general_terms = 2131886805;
    
    public static int label_main_number = 2131886806;
    
    public static int label_mastercard = 2131886807;
    
    public static int label_payment_method_short = 2131886808;
    
    public static int label_payment_terms = 2131886809;
    
    public static int label_phone_number_main = 2131886810;
    
    public static int label_phone_number_support = 2131886811;
    
    public static int label_price_format = 2131886812;
    
    public static int label_price_full = 2131886813;
    
    public static int label_price_kr = 2131886814;
    
    public static int label_price_kr_discounted = 2131886815;
    
    public static int label_price_kr_no_decimals = 2131886816;
    
    public static int label_price_meter = 2131886817;
    
    public static int label_price_total = 2131886818;
    
    public static int label_price_vat = 2131886819;
    
    public static int label_price_voucher = 2131886820;
    
    public static int label_privacy_policy = 2131886821;
    
    public static int label_read_more = 2131886822;
    
    public static int label_support_number = 2131886823;
    
    public static int label_visa = 2131886824;
    
    public static int list_bookings_destination_address = 2131886828;
    
    public static int list_bookings_pickup_address = 2131886829;
    
    public static int list_bookings_status_label_at_pickup = 2131886830;
    
    public static int list_bookings_status_label_dispatched_with_taxi_number = 2131886831;
    
    public static int list_bookings_status_label_in_car = 2131886832;
    
    public static int list_bookings_taxi_number = 2131886833;
    
    public static int loading_address = 2131886834;
    
    public static int loading_payment = 2131886835;
    
    public static int logged_out_dialog_title = 2131886836;
    
    public static int logging_in = 2131886837;
    
    public static int logging_out = 2131886838;
    
    public static int login_failed = 2131886839;
    
    public static int logout_button_text = 2131886840;
    
    public static int logout_confirm_message_has_bookings = 2131886841;
    
    public static int logout_confirm_message_no_bookings = 2131886842;
    
    public static int logout_failed = 2131886843;
    
    public static int luggage_info = 2131886844;
    
    public static int luggage_title = 2131886845;
    
    /**
     * marketingOptIn_body jumps to 2131886918 from luggage_title's 2131886845, a gap of 73. String
     * values rise in name order but not by one per field, so a field's place in this list cannot
     * be turned into its value.
     */
    public static int marketingOptIn_body = 2131886918;
    
    public static int marketingOptIn_sectionTitle = 2131886919;
    
    public static int marketingOptIn_switch = 2131886920;
    
    public static int marketingOptIn_title = 2131886921;
    
    public static int menu_title_book = 2131886944;
    
    public static int menu_title_list_bookings = 2131886945;
    
    public static int menu_title_profile = 2131886946;
    
    public static int merchant_id = 2131886947;
    
    public static int message = 2131886948;
    
    public static int messageDriver_label = 2131886949;
    
    public static int messageDriver_pageSubtitle = 2131886950;
    
    public static int messageDriver_pageTitle = 2131886951;
    
    public static int message_to_driver = 2131886952;
    
    public static int message_to_driver_explanation = 2131886953;
    
    public static int meter_price = 2131886954;
    
    public static int meter_price_description = 2131886955;
    
    public static int missing_fixed_price_for_addresses = 2131886956;
    
    public static int missing_fixed_price_for_addresses_some_car_types = 2131886957;
    
    public static int more_details_needed = 2131886958;
    
    public static int more_information = 2131886959;
    
    public static int multistop_error_addressNotMatchingHeading = 2131887022;
    
    public static int multistop_error_providerIdNotMatching = 2131887023;
    
    public static int multistop_error_sameAddressMultipleTimes = 2131887024;
    
    public static int multistop_intermediateStop_invalid = 2131887025;
    
    public static int my_profile = 2131887026;
    
    public static int name = 2131887027;
    
    public static int national_booking_missing_destination = 2131887028;
    
    public static int new_password = 2131887032;
    
    public static int next = 2131887033;
    
    public static int no = 2131887034;
    
    public static int no_addresses_nearby = 2131887035;
    
    public static int no_addresses_nearby_title = 2131887036;
    
    public static int no_extras = 2131887037;
    
    public static int no_gps_signal_enter_address_manually = 2131887038;
    
    public static int no_gps_signal_enter_address_manually_title = 2131887039;
    
    public static int notification_booking_cancelled_no_show = 2131887042;
    
    public static int notification_car_is_arriving_at = 2131887043;
    
    public static int notification_car_is_on_address = 2131887044;
    
    public static int notification_car_is_on_address_with_time = 2131887045;
    
    public static int notification_car_on_route = 2131887046;
    
    public static int notification_channel_rating_name = 2131887047;
    
    public static int notification_channel_status_name = 2131887048;
    
    public static int notification_driver_could_not_reach_client = 2131887049;
    
    public static int notifications_turned_off_text = 2131887050;
    
    public static int ok = 2131887052;
    
    public static int old_password = 2131887053;
    
    public static int onboarding = 2131887055;
    
    public static int onboarding_business_description = 2131887056;
    
    public static int onboarding_business_title = 2131887057;
    
    public static int onboarding_description_position = 2131887058;
    
    public static int onboarding_location_subtitle = 2131887059;
    
    public static int onboarding_location_title = 2131887060;
    
    public static int onboarding_notifications_subtitle = 2131887061;
    
    public static int onboarding_notifications_title = 2131887062;
    
    public static int onboarding_title_position = 2131887063;
    
    /**
     * one holds 2131887064, its place in the name-ordered run between onboarding_title_position
     * and otp_accept_termcondition, not the number one. two likewise holds 2131887425.
     */
    public static int one = 2131887064;
    
    public static int otp_accept_termcondition = 2131887066;
    
    public static int otp_accept_termcondition_clickable = 2131887067;
    
    public static int otp_accept_termcondition_instruction = 2131887068;
    
    public static int otp_alert_cancel_text = 2131887069;
    
    public static int otp_alert_cancel_title = 2131887070;
    
    public static int otp_alert_history_message = 2131887071;
    
    public static int otp_alert_history_title = 2131887072;
    
    public static int otp_alert_location_text = 2131887073;
    
    public static int otp_alert_location_title = 2131887074;
    
    public static int otp_alert_notifications_text = 2131887075;
    
    public static int otp_alert_notifications_title = 2131887076;
    
    public static int otp_alert_resendcode_call = 2131887077;
    
    public static int otp_alert_resendcode_text = 2131887078;
    
    public static int otp_alert_resendcode_title = 2131887079;
    
    public static int otp_alert_resendcode_tryagain = 2131887080;
    
    public static int otp_alert_trackactivity_text = 2131887081;
    
    public static int otp_alert_trackactivity_title = 2131887082;
    
    public static int otp_codeResend = 2131887083;
    
    public static int otp_code_email_text = 2131887084;
    
    public static int otp_code_error = 2131887085;
    
    public static int otp_code_phone_text = 2131887086;
    
    public static int otp_code_title = 2131887087;
    
    public static int otp_confirmation_title = 2131887088;
    
    public static int otp_confirmation_title_allset = 2131887089;
    
    public static int otp_email_formeruser_newemail = 2131887090;
    
    public static int otp_email_formeruser_text = 2131887091;
    
    public static int otp_email_formeruser_title = 2131887092;
    
    public static int otp_email_formeruser_welcome = 2131887093;
    
    public static int otp_email_label = 2131887094;
    
    public static int otp_email_text = 2131887095;
    
    public static int otp_email_title = 2131887096;
    
    public static int otp_enterlastname_label = 2131887097;
    
    /**
     * otp_error_digitOnly (2131887098) and otp_error_digitonly (2131887099) differ only in case
     * and are separate ids. The firstName/firstname and resendCode/resendcode pairs that follow
     * split the same way, each uppercase spelling one value below its lowercase twin.
     */
    public static int otp_error_digitOnly = 2131887098;
    
    public static int otp_error_digitonly = 2131887099;
    
    public static int otp_firstName_label = 2131887100;
    
    public static int otp_firstname_label = 2131887101;
    
    public static int otp_general_resendCode_button = 2131887102;
    
    public static int otp_general_resendcode_button = 2131887103;
    
    public static int otp_generic_error = 2131887104;
    
    public static int otp_lastName_label = 2131887105;
    
    public static int otp_name_text = 2131887106;
    
    public static int otp_name_title = 2131887107;
    
    public static int otp_non_digit_error = 2131887108;
    
    public static int otp_phone_button = 2131887109;
    
    public static int otp_phone_country_title = 2131887110;
    
    public static int otp_phone_error = 2131887111;
    
    public static int otp_phone_label = 2131887112;
    
    public static int otp_phone_text = 2131887113;
    
    public static int otp_phone_title = 2131887114;
    
    public static int otp_resend_code_button_numbers = 2131887115;
    
    public static int otp_signup_error_repeatedwrongcode_message = 2131887116;
    
    public static int otp_signup_error_repeatedwrongcode_title = 2131887117;
    
    public static int otp_signup_error_wrongcode = 2131887118;
    
    public static int otp_signup_newcode_message = 2131887119;
    
    public static int otp_signup_welcomeback_title = 2131887120;
    
    public static int otp_technical_error_message = 2131887121;
    
    public static int otp_technical_error_title = 2131887122;
    
    public static int otp_terms_and_conditions_title = 2131887123;
    
    public static int otp_vertification_email_title = 2131887124;
    
    public static int otp_welcome_button = 2131887125;
    
    public static int otp_welcome_text = 2131887126;
    
    public static int otp_welcome_title = 2131887127;
    
    public static int otp_welcomescreen_title = 2131887128;
    
    public static int passenger_details_saved = 2131887129;
    
    public static int passenger_details_text = 2131887130;
    
    public static int passenger_name_label = 2131887131;
    
    public static int passenger_phoneNumber_label = 2131887132;
    
    public static int passenger_subtitle = 2131887133;
    
    public static int passenger_title = 2131887134;
    
    public static int password = 2131887135;
    
    public static int password_confirmation_dialog_title = 2131887136;
    
    public static int password_reset_required = 2131887137;
    
    public static int paymentMethod_Klarna = 2131887143;
    
    public static int paymentMethod_creditCard_expired = 2131887144;
    
    public static int paymentMethod_creditCard_expires = 2131887145;
    
    public static int payment_content_description = 2131887146;
    
    public static int payment_error_cancelled = 2131887147;
    
    public static int payment_error_rejected = 2131887148;
    
    public static int payment_failed = 2131887149;
    
    public static int payment_header_no_payment_methods = 2131887150;
    
    public static int payment_information = 2131887151;
    
    public static int payment_label_paid = 2131887152;
    
    public static int payment_label_refunded = 2131887153;
    
    public static int payment_list_card_expired = 2131887154;
    
    public static int payment_list_card_expiry_date = 2131887155;
    
    public static int payment_list_credit_card_disabled = 2131887156;
    
    public static int payment_list_credit_card_receipt_info = 2131887157;
    
    public static int payment_list_empty_footer = 2131887158;
    
    public static int payment_list_text_add_account = 2131887159;
    
    public static int payment_list_text_add_credit_card = 2131887160;
    
    public static int payment_list_title_account = 2131887161;
    
    public static int payment_list_title_credit_card = 2131887162;
    
    public static int payment_list_title_direct_payment = 2131887163;
    
    public static int payment_list_title_discount = 2131887164;
    
    public static int payment_list_warning_requires_payment_in_car = 2131887165;
    
    public static int payment_method_in_car = 2131887166;
    
    public static int payment_method_in_car_description = 2131887167;
    
    public static int payment_method_not_found = 2131887168;
    
    public static int payment_subtitle = 2131887169;
    
    public static int payment_terms_url = 2131887170;
    
    public static int payment_title = 2131887171;
    
    public static int payment_types_are_disabled_for_national_bookings = 2131887172;
    
    public static int payment_voucher_activated = 2131887173;
    
    public static int payment_voucher_expires = 2131887174;
    
    public static int payment_voucher_info_open = 2131887175;
    
    public static int payment_voucher_info_percentage = 2131887176;
    
    public static int payment_voucher_open = 2131887177;
    
    public static int payment_voucher_title = 2131887178;
    
    public static int permission_dialog_allow_access = 2131887179;
    
    public static int permission_dialog_open_settings = 2131887180;
    
    public static int permission_location_dialog_message = 2131887181;
    
    public static int permission_location_dialog_title = 2131887182;
    
    public static int phone = 2131887183;
    
    public static int phone_number = 2131887184;
    
    public static int phone_number_main = 2131887185;
    
    public static int phone_number_skane = 2131887186;
    
    public static int phone_number_support = 2131887187;
    
    public static int pickup_address_far_from_current_location = 2131887188;
    
    public static int please_choose_address_to_continue = 2131887189;
    
    public static int please_enter_address = 2131887190;
    
    public static int preBook_button = 2131887191;
    
    public static int preBook_dialog_fullyBooked_body = 2131887192;
    
    public static int preBook_dialog_fullyBooked_cancel = 2131887193;
    
    public static int preBook_dialog_fullyBooked_confirm = 2131887194;
    
    public static int preBook_dialog_fullyBooked_dateSuggestion = 2131887195;
    
    public static int preBook_dialog_fullyBooked_noAvailable_body = 2131887196;
    
    public static int preBook_dialog_fullyBooked_title = 2131887197;
    
    public static int preBook_pageSubtitle = 2131887198;
    
    public static int preBook_pageTitle = 2131887199;
    
    public static int prebook = 2131887200;
    
    public static int prebook_date_label = 2131887201;
    
    public static int prebook_enter_date = 2131887202;
    
    public static int prebook_enter_time = 2131887203;
    
    public static int prebook_label_time = 2131887204;
    
    public static int prebook_subtitle = 2131887205;
    
    public static int prebook_time_label = 2131887206;
    
    public static int prebook_title = 2131887207;
    
    public static int prebooking = 2131887208;
    
    public static int prebooking_disabled_for_electrical_mini = 2131887209;
    
    public static int prebooking_is_confirmed = 2131887210;
    
    public static int premium_fee_information = 2131887212;
    
    public static int price = 2131887213;
    
    public static int priceType_fixedPrice = 2131887214;
    
    public static int priceType_taximeter = 2131887215;
    
    public static int price_content_description = 2131887216;
    
    public static int privacy_policy_url = 2131887217;
    
    public static int profile_about_generalTerms = 2131887218;
    
    public static int profile_about_label = 2131887219;
    
    public static int profile_about_license = 2131887220;
    
    public static int profile_about_paymentTerms = 2131887221;
    
    public static int profile_about_privacy = 2131887222;
    
    public static int profile_about_subtitle = 2131887223;
    
    public static int profile_about_version = 2131887224;
    
    /**
     * profile_changeEmail_alert_message (2131887225) and profile_changeemail_alert_message
     * (2131887228) are distinct. profile_changeName_title and profile_change_number_label fall
     * between them because 'N' and '_' both sort before lowercase 'e'.
     */
    public static int profile_changeEmail_alert_message = 2131887225;
    
    public static int profile_changeName_title = 2131887226;
    
    public static int profile_change_number_label = 2131887227;
    
    public static int profile_changeemail_alert_message = 2131887228;
    
    public static int profile_changeemail_alert_title = 2131887229;
    
    public static int profile_contact_booking_caption = 2131887230;
    
    public static int profile_contact_booking_label = 2131887231;
    
    public static int profile_contact_booking_subtitle = 2131887232;
    
    public static int profile_contact_booking_title = 2131887233;
    
    public static int profile_contact_general_caption = 2131887234;
    
    public static int profile_contact_general_label = 2131887235;
    
    public static int profile_contact_general_subtitle_email = 2131887236;
    
    public static int profile_contact_general_subtitle_phone = 2131887237;
    
    public static int profile_contact_general_title = 2131887238;
    
    public static int profile_contact_lostFound_subtitle = 2131887239;
    
    public static int profile_contact_lostFound_title = 2131887240;
    
    public static int profile_contact_subtitle = 2131887241;
    
    public static int profile_delete = 2131887242;
    
    /**
     * profile_edit_phoneNumber_lock (2131887243) and profile_edit_phonenumber_lock (2131887244)
     * are separate ids one apart, split by case like the other twin names in this holder.
     */
    public static int profile_edit_phoneNumber_lock = 2131887243;
    
    public static int profile_edit_phonenumber_lock = 2131887244;
    
    public static int profile_email_changeEmail_title = 2131887245;
    
    public static int profile_email_confirmation_message = 2131887246;
    
    public static int profile_email_confirmation_title = 2131887247;
    
    public static int profile_email_newEmail_label = 2131887248;
    
    public static int profile_email_subtitle = 2131887249;
    
    public static int profile_email_title = 2131887250;
    
    public static int profile_help_and_support_section = 2131887251;
    
    public static int profile_logout_confirm_title = 2131887252;
    
    public static int profile_menu_about = 2131887253;
    
    public static int profile_menu_contact = 2131887254;
    
    public static int profile_menu_log_out = 2131887255;
    
    public static int profile_menu_payment = 2131887256;
    
    public static int profile_name_confirmation_title = 2131887257;
    
    public static int profile_name_title = 2131887258;
    
    public static int profile_newemail_label = 2131887259;
    
    public static int profile_number_info = 2131887260;
    
    public static int profile_number_subtitle = 2131887261;
    
    public static int profile_number_title = 2131887262;
    
    public static int profile_payment_card_label = 2131887263;
    
    public static int profile_payment_klarna_questionRemove = 2131887264;
    
    public static int profile_payment_subtitle = 2131887265;
    
    public static int profile_payment_tsAccount_label = 2131887266;
    
    public static int profile_same_email_used_error = 2131887267;
    
    public static int profile_title = 2131887268;
    
    public static int profile_vouchers_body = 2131887269;
    
    public static int profile_vouchers_label = 2131887270;
    
    public static int profile_vouchers_title = 2131887271;
    
    public static int rate_trip = 2131887275;
    
    public static int rate_trip_notification_text = 2131887276;
    
    public static int rate_trip_notification_title = 2131887277;
    
    public static int rate_your_trip = 2131887278;
    
    public static int rating_anonymous = 2131887279;
    
    public static int rating_bad = 2131887280;
    
    public static int rating_car_description = 2131887281;
    
    public static int rating_car_title = 2131887282;
    
    public static int rating_confirm_comment_hint = 2131887283;
    
    public static int rating_confirm_negative_comment_label = 2131887284;
    
    public static int rating_confirm_negative_message = 2131887285;
    
    public static int rating_confirm_negative_title = 2131887286;
    
    public static int rating_confirm_positive_message = 2131887287;
    
    public static int rating_confirm_positive_title = 2131887288;
    
    public static int rating_confirm_send_feedback = 2131887289;
    
    public static int rating_disclaimer = 2131887290;
    
    public static int rating_driver_description = 2131887291;
    
    public static int rating_driver_title = 2131887292;
    
    public static int rating_good = 2131887293;
    
    public static int rating_information = 2131887294;
    
    public static int rating_label = 2131887295;
    
    public static int rating_label_commentBad = 2131887296;
    
    public static int rating_label_commentGood = 2131887297;
    
    public static int rating_placeHolder_commentGood = 2131887298;
    
    public static int rating_sent_alert_message = 2131887299;
    
    public static int rating_subtitle_carTrip = 2131887300;
    
    public static int rating_subtitle_destination = 2131887301;
    
    public static int rating_subtitle_driver = 2131887302;
    
    public static int rating_subtitle_pickup = 2131887303;
    
    public static int rating_subtitle_sorry = 2131887304;
    
    public static int rating_subtitle_thankYou = 2131887305;
    
    public static int rating_title = 2131887306;
    
    public static int rating_title_carTrip = 2131887307;
    
    public static int rating_title_driver = 2131887308;
    
    public static int rating_title_sorry = 2131887309;
    
    public static int rating_title_thankYou = 2131887310;
    
    public static int receipt_available = 2131887311;
    
    public static int receipt_canceled_order = 2131887312;
    
    public static int receipt_error_not_available = 2131887313;
    
    public static int receipt_error_not_available_yet = 2131887314;
    
    public static int receipt_error_not_found = 2131887315;
    
    public static int receipt_failed_charging = 2131887316;
    
    public static int receipt_not_paid_yet = 2131887317;
    
    public static int receipt_too_old_order = 2131887318;
    
    public static int receipt_unhandled_payment_status = 2131887319;
    
    public static int receipt_unhandled_payment_status_account = 2131887320;
    
    public static int receipt_unhandled_payment_status_pay_in_car = 2131887321;
    
    public static int receipt_will_be_emailed = 2131887322;
    
    public static int reference_label = 2131887323;
    
    public static int refund = 2131887324;
    
    public static int refund_status_completed = 2131887325;
    
    public static int refund_status_failed = 2131887326;
    
    public static int registering = 2131887327;
    
    public static int registration_failed = 2131887328;
    
    public static int remote_config_debug_title = 2131887329;
    
    public static int remove_discount = 2131887330;
    
    public static int reset = 2131887331;
    
    public static int reset_password = 2131887332;
    
    public static int reset_password_success = 2131887333;
    
    public static int resetting_password = 2131887334;
    
    public static int retirement_button_title = 2131887335;
    
    public static int retirement_description = 2131887336;
    
    public static int retirement_title = 2131887337;
    
    public static int review_user_details = 2131887338;
    
    public static int save = 2131887339;
    
    public static int search_button_addressAlert = 2131887340;
    
    public static int search_emptyState_body = 2131887341;
    
    public static int search_emptyState_title = 2131887342;
    
    public static int search_streetNumber_title = 2131887344;
    
    public static int searching_partners = 2131887346;
    
    public static int section_title_general_questions = 2131887349;
    
    public static int section_title_help_and_support = 2131887350;
    
    public static int section_title_lost_property = 2131887351;
    
    public static int section_title_terms = 2131887352;
    
    public static int select = 2131887353;
    
    public static int selectMap_button_confirmDestination = 2131887354;
    
    public static int selectMap_button_confirmPickup = 2131887355;
    
    public static int selectMap_button_extraStop = 2131887356;
    
    public static int selectMap_subtitle_notFound = 2131887357;
    
    public static int selectMap_title_notFound = 2131887358;
    
    public static int selected = 2131887359;
    
    public static int send = 2131887360;
    
    public static int send_confirmation_email = 2131887361;
    
    public static int send_new_password = 2131887362;
    
    public static int session_invalid__user_has_been_logged_out = 2131887363;
    
    public static int skip = 2131887366;
    
    public static int startPage_info_title = 2131887367;
    
    public static int startPage_rating_subtitle = 2131887368;
    
    public static int startPage_rating_title = 2131887369;
    
    public static int status_annulled = 2131887370;
    
    public static int status_at_pickup = 2131887371;
    
    public static int status_at_pickup_description = 2131887372;
    
    /**
     * status_bar_notification_info_overflow (2131887373) falls inside the run of status_ names,
     * because 'b' sorts between 'at' and 'c'. A range check over status ids by value would
     * therefore include it.
     */
    public static int status_bar_notification_info_overflow = 2131887373;
    
    public static int status_canceled = 2131887374;
    
    public static int status_canceled_no_show = 2131887375;
    
    public static int status_canceled_with_consequence = 2131887376;
    
    public static int status_cancellation_requested = 2131887377;
    
    public static int status_confirmed = 2131887378;
    
    public static int status_confirmed_prebook = 2131887379;
    
    public static int status_confirmed_with_changes = 2131887380;
    
    public static int status_dispatched = 2131887381;
    
    public static int status_done = 2131887382;
    
    public static int status_in_car = 2131887383;
    
    public static int status_in_car_description = 2131887384;
    
    public static int status_new = 2131887385;
    
    public static int status_rejected = 2131887386;
    
    public static int status_requested = 2131887387;
    
    public static int status_searching_for_car = 2131887388;
    
    public static int status_searching_for_car_description = 2131887389;
    
    public static int status_waiting = 2131887390;
    
    public static int test_device = 2131887394;
    
    public static int thank_you_for_booking = 2131887395;
    
    public static int thank_you_for_travelling_with_taxi_stockholm = 2131887396;
    
    public static int time_format = 2131887397;
    
    public static int title_add_credit_card = 2131887398;
    
    public static int title_calendar_event = 2131887399;
    
    public static int title_contact = 2131887400;
    
    public static int title_edit_profile = 2131887401;
    
    public static int title_general_terms = 2131887402;
    
    public static int title_information = 2131887403;
    
    public static int title_license_attributions = 2131887404;
    
    public static int title_list_bookings_active = 2131887405;
    
    public static int title_list_bookings_history = 2131887406;
    
    public static int title_login = 2131887407;
    
    public static int title_passenger_details = 2131887408;
    
    public static int title_payment_terms = 2131887409;
    
    public static int title_price_information = 2131887410;
    
    public static int title_privacy_policy = 2131887411;
    
    public static int title_profile = 2131887412;
    
    public static int title_rating_card = 2131887413;
    
    public static int title_register = 2131887414;
    
    public static int title_review_user_details = 2131887415;
    
    public static int title_set_payment = 2131887416;
    
    public static int title_terms = 2131887417;
    
    public static int title_verify_payment = 2131887418;
    
    public static int to = 2131887419;
    
    public static int today = 2131887420;
    
    public static int tomorrow = 2131887421;
    
    public static int turn_on_notifications = 2131887424;
    
    public static int two = 2131887425;
    
    public static int unable_to_validate_address = 2131887426;
    
    public static int undo = 2131887427;
    
    public static int updating_car_location = 2131887428;
    
    public static int valid_until = 2131887429;
    
    public static int verify_newnumber_button = 2131887430;
    
    public static int verifying = 2131887431;
    
    public static int view_booking_details = 2131887432;
    
    public static int voucher_pill_onlyInStockholm = 2131887433;
    
    public static int whatsNew_flaxtaxa_subtitle = 2131887434;
    
    public static int whatsNew_flaxtaxa_title = 2131887435;
    
    public static int whatsNew_generic_continue = 2131887436;
    
    public static int whatsNew_klarna_toast_title = 2131887437;
    
    public static int whatsNew_klarna_voucherOff_subtitle = 2131887438;
    
    public static int whatsNew_klarna_voucherOff_title = 2131887439;
    
    public static int whatsNew_klarna_voucherOn_subtitle = 2131887440;
    
    public static int whatsNew_klarna_voucherOn_title = 2131887441;
    
    public static int yes = 2131887442;
    
    public static int yesterday = 2131887443;
    
    public static int you_already_have_ongoing_bookings = 2131887444;
    
    private string() {}
  }
  
  /**
   * Eight style ids whose names start with uppercase. The values form runs at 2131952106 to
   * 2131952110, 2131952514 to 2131952515, and 2131952824.
   */
  public static final class style {
    public static int TextAppearance_Compat_Notification = 2131952106;
    
    public static int TextAppearance_Compat_Notification_Info = 2131952107;
    
    public static int TextAppearance_Compat_Notification_Line2 = 2131952108;
    
    public static int TextAppearance_Compat_Notification_Time = 2131952109;
    
    public static int TextAppearance_Compat_Notification_Title = 2131952110;
    
    public static int Widget_Compat_NotificationActionContainer = 2131952514;
    
    public static int Widget_Compat_NotificationActionText = 2131952515;
    
    public static int Widget_Support_CoordinatorLayout = 2131952824;
    
    private style() {}
  }
  
  /**
   * Each int[] here lists attribute numbers in strictly ascending order, and each constant named
   * Array_attr is a zero-based position in the array called Array. For example,
   * CoordinatorLayout_Layout_layout_behavior = 3 selects CoordinatorLayout_Layout[3] = 2130903716,
   * the value of attr.layout_behavior. Inserting, removing or reordering an element shifts
   * positions, so every index constant of that array has to move with it. An index applied to a
   * differently named array reads an unrelated slot or throws ArrayIndexOutOfBoundsException.
   */
  public static final class styleable {
    /**
     * Holds attr.queryPatterns and attr.shortcutMatchRequired in ascending order.
     * Capability_queryPatterns = 0 and Capability_shortcutMatchRequired = 1 select them.
     */
    public static int[] Capability = new int[] { 2130904039, 2130904092 };
    
    public static int Capability_queryPatterns = 0;
    
    public static int Capability_shortcutMatchRequired = 1;
    
    /**
     * Three numbers that match no attr field come first (16843173, 16843551, 16844359), followed
     * by attr.alpha and attr.lStar, keeping ascending order. The android_ index constants point at
     * the first three, the unprefixed ones at the last two.
     */
    public static int[] ColorStateListItem = new int[] { 16843173, 16843551, 16844359, 2130903095, 2130903698 };
    
    /**
     * Two constants with near-identical names select different slots: ColorStateListItem_alpha = 3
     * gives 2130903095 (attr.alpha), while ColorStateListItem_android_alpha = 1 gives 16843551.
     */
    public static int ColorStateListItem_alpha = 3;
    
    public static int ColorStateListItem_android_alpha = 1;
    
    /**
     * Index 0 holds 16843173, the same number GradientColorItem stores at its index 0, so both
     * _android_color constants are 0. The match comes from each array's ascending order, not from
     * any link between the two constants.
     */
    public static int ColorStateListItem_android_color = 0;
    
    public static int ColorStateListItem_android_lStar = 2;
    
    public static int ColorStateListItem_lStar = 4;
    
    /**
     * keylines then statusBarBackground, the attr values 2130903697 and 2130904155.
     */
    public static int[] CoordinatorLayout = new int[] { 2130903697, 2130904155 };
    
    /**
     * Seven entries: 16842931, which no attr field holds, then attr.layout_anchor through
     * attr.layout_keyline. The CoordinatorLayout_Layout_ constants index this array, not
     * CoordinatorLayout.
     */
    public static int[] CoordinatorLayout_Layout = new int[] { 16842931, 2130903714, 2130903715, 2130903716, 2130903765, 2130903775, 2130903776 };
    
    /**
     * android_layout_gravity = 0 selects 16842931, the one entry of CoordinatorLayout_Layout with
     * no matching attr field.
     */
    public static int CoordinatorLayout_Layout_android_layout_gravity = 0;
    
    public static int CoordinatorLayout_Layout_layout_anchor = 1;
    
    public static int CoordinatorLayout_Layout_layout_anchorGravity = 2;
    
    public static int CoordinatorLayout_Layout_layout_behavior = 3;
    
    public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
    
    public static int CoordinatorLayout_Layout_layout_insetEdge = 5;
    
    public static int CoordinatorLayout_Layout_layout_keyline = 6;
    
    /**
     * CoordinatorLayout_keylines and CoordinatorLayout_statusBarBackground index the two-element
     * CoordinatorLayout array, even though they are declared after the _Layout_ constants (name
     * order puts '_L' before '_k'). Applied to CoordinatorLayout_Layout by mistake, index 0 would
     * read 16842931 instead of 2130903697.
     */
    public static int CoordinatorLayout_keylines = 0;
    
    public static int CoordinatorLayout_statusBarBackground = 1;
    
    /**
     * Exactly attr.fontProviderAuthority through attr.fontProviderSystemFontFamily, seven
     * consecutive values, indexed 0 to 6 by the FontFamily_fontProvider constants below.
     */
    public static int[] FontFamily = new int[] { 2130903590, 2130903591, 2130903592, 2130903593, 2130903594, 2130903595, 2130903596 };
    
    /**
     * Declared without an initializer, so it is null until the static block later in this class
     * assigns it. Static initializers run in textual order during class initialization, which
     * finishes before any other class can read this field, so readers outside see the ten-element
     * array.
     */
    public static int[] FontFamilyFont;
    
    /**
     * The android_ indices follow the ascending order of the numbers, not the names: android_font
     * = 0 (16844082), android_fontWeight = 1 (16844083), android_fontStyle = 2 (16844095),
     * android_ttcIndex = 3 (16844143), and android_fontVariationSettings = 4 (16844144).
     */
    public static int FontFamilyFont_android_font = 0;
    
    public static int FontFamilyFont_android_fontStyle = 2;
    
    public static int FontFamilyFont_android_fontVariationSettings = 4;
    
    public static int FontFamilyFont_android_fontWeight = 1;
    
    public static int FontFamilyFont_android_ttcIndex = 3;
    
    /**
     * The unprefixed constants run from 5 to 9 over attr.font, attr.fontStyle,
     * attr.fontVariationSettings, attr.fontWeight and attr.ttcIndex. For example,
     * FontFamilyFont_fontWeight = 8 selects 2130903599.
     */
    public static int FontFamilyFont_font = 5;
    
    public static int FontFamilyFont_fontStyle = 6;
    
    public static int FontFamilyFont_fontVariationSettings = 7;
    
    public static int FontFamilyFont_fontWeight = 8;
    
    /**
     * ttcIndex = 9 is the last valid index of the ten-element array; an index of 10 would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static int FontFamilyFont_ttcIndex = 9;
    
    public static int FontFamily_fontProviderAuthority = 0;
    
    public static int FontFamily_fontProviderCerts = 1;
    
    public static int FontFamily_fontProviderFetchStrategy = 2;
    
    public static int FontFamily_fontProviderFetchTimeout = 3;
    
    public static int FontFamily_fontProviderPackage = 4;
    
    public static int FontFamily_fontProviderQuery = 5;
    
    /**
     * FontFamily_fontProviderSystemFontFamily = 6 is the last slot of the seven-element FontFamily
     * array and holds 2130903596.
     */
    public static int FontFamily_fontProviderSystemFontFamily = 6;
    
    /**
     * Three ascending numbers, none of them attr fields, indexed by Fragment_android_name = 0,
     * Fragment_android_id = 1 and Fragment_android_tag = 2.
     */
    public static int[] Fragment = new int[] { 16842755, 16842960, 16842961 };
    
    /**
     * Like FontFamilyFont, this is left null here and filled with two elements by the static
     * block.
     */
    public static int[] FragmentContainerView;
    
    public static int FragmentContainerView_android_name = 0;
    
    /**
     * FragmentContainerView_android_tag = 1 selects 16842961, the same number Fragment keeps at
     * index 2. The two arrays share numbers but not positions, because FragmentContainerView has
     * nothing matching Fragment's middle entry, 16842960.
     */
    public static int FragmentContainerView_android_tag = 1;
    
    public static int Fragment_android_id = 1;
    
    /**
     * Fragment_android_name = 0 and FragmentContainerView_android_name = 0 both select 16842755,
     * the smallest number in each array.
     */
    public static int Fragment_android_name = 0;
    
    public static int Fragment_android_tag = 2;
    
    /**
     * Twelve ascending numbers, none of them attr fields. The GradientColor_android_ constants
     * below cover indices 0 to 11, each exactly once.
     */
    public static int[] GradientColor = new int[] { 
        16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 
        16844050, 16844051 };
    
    /**
     * Two entries: 16843173, which is also ColorStateListItem[0], and 16844052.
     * GradientColorItem_android_color = 0 and GradientColorItem_android_offset = 1 select them.
     */
    public static int[] GradientColorItem = new int[] { 16843173, 16844052 };
    
    public static int GradientColorItem_android_color = 0;
    
    public static int GradientColorItem_android_offset = 1;
    
    /**
     * Index order comes from the numbers, so names do not predict positions: startColor 0,
     * endColor 1, type 2, centerX 3, centerY 4, gradientRadius 5, tileMode 6, centerColor 7, then
     * startX 8, startY 9, endX 10 and endY 11.
     */
    public static int GradientColor_android_centerColor = 7;
    
    public static int GradientColor_android_centerX = 3;
    
    public static int GradientColor_android_centerY = 4;
    
    public static int GradientColor_android_endColor = 1;
    
    public static int GradientColor_android_endX = 10;
    
    public static int GradientColor_android_endY = 11;
    
    public static int GradientColor_android_gradientRadius = 5;
    
    public static int GradientColor_android_startColor = 0;
    
    public static int GradientColor_android_startX = 8;
    
    public static int GradientColor_android_startY = 9;
    
    public static int GradientColor_android_tileMode = 6;
    
    public static int GradientColor_android_type = 2;
    
    static {
      // Assigns the two arrays declared earlier without initializers. The block runs once, after
      // all the field initializers above it, as part of initializing styleable. FontFamilyFont
      // gets ten ascending numbers, and its last five equal attr.font, attr.fontStyle,
      // attr.fontVariationSettings, attr.fontWeight and attr.ttcIndex.
      FontFamilyFont = new int[] { 
          16844082, 16844083, 16844095, 16844143, 16844144, 2130903588, 2130903597, 2130903598, 2130903599, 2130904360 };
      // Two numbers, 16842755 and 16842961, matching Fragment's indices 0 and 2.
      // FragmentContainerView_android_name = 0 and FragmentContainerView_android_tag = 1 select
      // them.
      FragmentContainerView = new int[] { 16842755, 16842961 };
    }
    
    /**
     * Keeps this holder uninstantiable like the others; its arrays and index constants are reached
     * only as static members.
     */
    private styleable() {}
  }
  
  /**
   * A single id, 2132148226, the largest value anywhere in R_2.
   */
  public static final class xml {
    public static int file_paths = 2132148226;
    
    private xml() {}
  }
}
