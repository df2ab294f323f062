/*
 * Maps Android resource names to the integer IDs the build gave them, with one nested holder class
 * per resource type, so code can pass a field such as R_2.string.ok to Resources, Context,
 * LayoutInflater or view lookups instead of a raw number. In each type group, every value shares
 * its top two bytes. In the standard Android ID layout these are the package byte 0x7f (0x01 for
 * framework entries) and a per-type byte, and the low 16 bits are the entry index. The styleable
 * group ties back to attr: each int[] lists attribute IDs, and each companion int field is a slot
 * in that array, read from the TypedArray that obtainStyledAttributes returns. There are no
 * methods, no instances and no call order, only static fields read at run time.
 */
package se.belberex.data.database;

/**
 * Final, with a private constructor and only static members, so it works purely as a namespace:
 * callers reach IDs as R_2.<type>.<name> and never hold an instance. None of the nested int fields
 * is declared final, so javac does not treat them as constant expressions. They cannot be case
 * labels in a switch, and each use reads the field at run time instead of being inlined. Code that
 * branches on an ID therefore uses if/else or a map keyed by these values.
 */
public final class R_2 {

    /**
     * Private and empty so nothing outside can create an R_2; the same pattern repeats in every
     * nested group below, which keeps every member reachable only through its class name.
     */
    private R_2() {
    }

    /**
     * Animation resource IDs. The one value here, 0x7f01001f, splits into package 0x7f, type byte
     * 0x01 and entry 0x001f, and a resource lookup uses those parts to find the entry in the app's
     * resource table. An ID from this group is not interchangeable with one from another group,
     * even when two names match, because the type byte differs.
     */
    public static final class anim {

        /**
         * An ID is only meaningful against the resource table of the package that produced it:
         * handing 0x7f01001f to another app's Resources, or persisting it and reading it back
         * after the resources are rebuilt, may resolve to a different entry or to none. Store the
         * field name or the resource itself where a value must survive that, not this number.
         */
        public static int fragment_fast_out_extra_slow_in = 0x7f01001f;

        private anim() {
        }
    }

    /**
     * Animator resource IDs; every value in this group carries the type byte 0x02. The six entries
     * form close, fade and open pairs, each with an enter and an exit member on consecutive IDs,
     * for example 0x7f020005 and 0x7f020006 for close. A transition that needs both sides takes
     * both fields of one pair.
     */
    public static final class animator {

        /**
         * Enter and exit are separate numbers, so an API that takes an enter ID and an exit ID in
         * that order plays fragment_close_enter on the incoming side and fragment_close_exit on
         * the outgoing side; swapping the two arguments swaps which side runs which animation.
         */
        public static int fragment_close_enter = 0x7f020005;

        public static int fragment_close_exit = 0x7f020006;

        public static int fragment_fade_enter = 0x7f020007;

        public static int fragment_fade_exit = 0x7f020008;

        public static int fragment_open_enter = 0x7f020009;

        public static int fragment_open_exit = 0x7f02000a;

        private animator() {
        }
    }

    /**
     * Attribute IDs, all with the prefix 0x7f03, meaning the app's own attributes rather than the
     * framework's 0x0101 range. Each value here is the same number that appears inside an array in
     * styleable. For example, keylines 0x7f030291 is element 0 of styleable.CoordinatorLayout.
     * Code reading a single attribute from a theme, for instance with Theme.resolveAttribute,
     * passes one of these fields directly. Code reading several at once passes a styleable array
     * and uses the matching index fields.
     */
    public static final class attr {

        /**
         * Same number as element 3 of styleable.ColorStateListItem, so ColorStateListItem_alpha
         * (3) is the index that reads it from the TypedArray. The android_alpha at index 1 of that
         * array is a separate framework attribute with a 0x0101 prefix, and the two slots are read
         * independently.
         */
        public static int alpha = 0x7f030037;

        public static int coordinatorLayoutStyle = 0x7f030161;

        /**
         * Element 5 of styleable.FontFamilyFont. There, the attributes font, fontStyle,
         * fontVariationSettings, fontWeight and ttcIndex fill slots 5 to 9 after five framework
         * attributes at slots 0 to 4. Their slot numbers cannot be worked out from these attr
         * values alone; the array position decides.
         */
        public static int font = 0x7f030224;

        /**
         * The seven fontProvider* IDs run from 0x7f030226 to 0x7f03022c without a gap.
         * styleable.FontFamily lists them in the same order, so FontFamily_fontProviderAuthority
         * is 0 and FontFamily_fontProviderSystemFontFamily is 6. Subtracting this field's value
         * from another fontProvider* value gives its slot only because both the run and the array
         * have no gaps.
         */
        public static int fontProviderAuthority = 0x7f030226;

        public static int fontProviderCerts = 0x7f030227;

        public static int fontProviderFetchStrategy = 0x7f030228;

        public static int fontProviderFetchTimeout = 0x7f030229;

        public static int fontProviderPackage = 0x7f03022a;

        public static int fontProviderQuery = 0x7f03022b;

        public static int fontProviderSystemFontFamily = 0x7f03022c;

        /**
         * fontStyle (0x7f03022d) comes right after the fontProvider* run and is element 6 of
         * styleable.FontFamilyFont, not part of styleable.FontFamily. Consecutive attr values can
         * therefore belong to different styleable arrays, and being neighbours here says nothing
         * about sharing an array.
         */
        public static int fontStyle = 0x7f03022d;

        public static int fontVariationSettings = 0x7f03022e;

        public static int fontWeight = 0x7f03022f;

        public static int keylines = 0x7f030291;

        /**
         * Element 4 of styleable.ColorStateListItem (0x7f030292). It sits one above keylines
         * (0x7f030291), which belongs to styleable.CoordinatorLayout instead. Adjacent IDs in this
         * group carry no link between the attributes they name.
         */
        public static int lStar = 0x7f030292;

        /**
         * layout_anchor, layout_anchorGravity and layout_behavior are consecutive (0x7f0302a2 to
         * 0x7f0302a4) and sit at indices 1 to 3 of styleable.CoordinatorLayout_Layout.
         * dodgeInsetEdges, insetEdge and keyline follow at 4 to 6 with gaps between their IDs, so
         * the array position, not ID arithmetic, gives each index.
         */
        public static int layout_anchor = 0x7f0302a2;

        public static int layout_anchorGravity = 0x7f0302a3;

        public static int layout_behavior = 0x7f0302a4;

        public static int layout_dodgeInsetEdges = 0x7f0302d5;

        public static int layout_insetEdge = 0x7f0302df;

        public static int layout_keyline = 0x7f0302e0;

        public static int nestedScrollViewStyle = 0x7f03039e;

        /**
         * Element 0 of styleable.Capability. shortcutMatchRequired (0x7f03041c) is element 1, and
         * those two are the only entries of that array, so Capability_queryPatterns is 0 and
         * Capability_shortcutMatchRequired is 1.
         */
        public static int queryPatterns = 0x7f0303e7;

        public static int shortcutMatchRequired = 0x7f03041c;

        public static int statusBarBackground = 0x7f03045b;

        /**
         * The highest attr value here (0x7f030528). Because styleable arrays are in ascending ID
         * order, it is the last element, index 9, of styleable.FontFamilyFont.
         */
        public static int ttcIndex = 0x7f030528;

        private attr() {
        }
    }

    /**
     * Color resource IDs, prefix 0x7f05. Pass them to a color lookup such as
     * Resources.getColor(id, theme) or ContextCompat.getColor, which returns the packed ARGB int
     * for the current configuration. The field itself is only the ID, not a color value, so it
     * must go through that lookup before it reaches setColor, setTextColor(int) or a Paint.
     */
    public static final class color {

        public static int androidx_core_ripple_material_light = 0x7f05001e;

        public static int androidx_core_secondary_text_default_material_light = 0x7f05001f;

        public static int call_notification_answer_color = 0x7f050041;

        public static int call_notification_decline_color = 0x7f050042;

        /**
         * Colors that depend on configuration, for instance a night variant, resolve at lookup
         * time. Resolving once and caching the int keeps the old value after a configuration
         * change, while keeping the ID and resolving again follows it.
         */
        public static int ic_launcher_background = 0x7f05008d;

        public static int notification_action_color_filter = 0x7f05032f;

        public static int notification_icon_bg_color = 0x7f050330;

        public static int ripple_material_light = 0x7f050342;

        public static int secondary_text_default_material_light = 0x7f050344;

        private color() {
        }
    }

    /**
     * Dimension IDs, prefix 0x7f06. Resources.getDimension returns a float in pixels for the
     * current display density, and getDimensionPixelSize rounds that to an int; for a nonzero
     * value it returns at least 1. The same ID therefore gives different pixel counts on different
     * screens, so code that must follow configuration changes keeps the ID and converts again
     * rather than storing the converted size.
     */
    public static final class dimen {

        public static int compat_button_inset_horizontal_material = 0x7f06005a;

        public static int compat_button_inset_vertical_material = 0x7f06005b;

        public static int compat_button_padding_horizontal_material = 0x7f06005c;

        public static int compat_button_padding_vertical_material = 0x7f06005d;

        public static int compat_control_corner_material = 0x7f06005e;

        public static int compat_notification_large_icon_max_height = 0x7f06005f;

        public static int compat_notification_large_icon_max_width = 0x7f060060;

        /**
         * notification_action_icon_size through notification_top_pad_large_text occupy 0x7f060320
         * to 0x7f06032e, fifteen consecutive entries in name order. Their pixel values come only
         * from a dimension lookup and are not implied by this ordering.
         */
        public static int notification_action_icon_size = 0x7f060320;

        public static int notification_action_text_size = 0x7f060321;

        public static int notification_big_circle_margin = 0x7f060322;

        public static int notification_content_margin_start = 0x7f060323;

        public static int notification_large_icon_height = 0x7f060324;

        public static int notification_large_icon_width = 0x7f060325;

        public static int notification_main_column_padding_top = 0x7f060326;

        public static int notification_media_narrow_margin = 0x7f060327;

        public static int notification_right_icon_size = 0x7f060328;

        public static int notification_right_side_padding_top = 0x7f060329;

        public static int notification_small_icon_background_padding = 0x7f06032a;

        public static int notification_small_icon_size_as_large = 0x7f06032b;

        /**
         * When a dimen like this is used for text, getDimension already returns pixels. Pass it to
         * TextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value). setTextSize(float) treats its
         * argument as sp and would scale the pixels again.
         */
        public static int notification_subtext_size = 0x7f06032c;

        public static int notification_top_pad = 0x7f06032d;

        public static int notification_top_pad_large_text = 0x7f06032e;

        private dimen() {
        }
    }

    /**
     * Drawable IDs, prefix 0x7f07. Load them with Resources.getDrawable(id, theme) or
     * ContextCompat.getDrawable, or hand the ID to ImageView.setImageResource. The ic_call_*
     * entries come in plain and _low variants, and the notification_bg_* entries in low and normal
     * forms with pressed variants. Each variant is its own ID, so the caller picks which one to
     * load.
     */
    public static final class drawable {

        /**
         * The six ic_call_* IDs run from 0x7f0700e5 to 0x7f0700ea in name order: answer,
         * answer_low, answer_video, answer_video_low, decline and decline_low. The video forms sit
         * between the plain answer pair only because of where "_video" falls in that order.
         */
        public static int ic_call_answer = 0x7f0700e5;

        public static int ic_call_answer_low = 0x7f0700e6;

        public static int ic_call_answer_video = 0x7f0700e7;

        public static int ic_call_answer_video_low = 0x7f0700e8;

        public static int ic_call_decline = 0x7f0700e9;

        public static int ic_call_decline_low = 0x7f0700ea;

        public static int notification_action_background = 0x7f0701b0;

        public static int notification_bg = 0x7f0701b1;

        public static int notification_bg_low = 0x7f0701b2;

        public static int notification_bg_low_normal = 0x7f0701b3;

        public static int notification_bg_low_pressed = 0x7f0701b4;

        public static int notification_bg_normal = 0x7f0701b5;

        public static int notification_bg_normal_pressed = 0x7f0701b6;

        public static int notification_icon_background = 0x7f0701b7;

        public static int notification_oversize_large_icon_bg = 0x7f0701b8;

        public static int notification_template_icon_bg = 0x7f0701b9;

        public static int notification_template_icon_low_bg = 0x7f0701ba;

        public static int notification_tile_bg = 0x7f0701bb;

        public static int notify_panel_notification_icon_bg = 0x7f0701bc;

        public static int stripe = 0x7f0701c3;

        private drawable() {
        }
    }

    /**
     * View and tag IDs, prefix 0x7f09. An ID of this type serves either as an android:id found
     * with findViewById, or as a key for View.setTag(int, Object) and getTag(int). Both uses
     * compare by equality only, and the numeric value carries no meaning beyond identity.
     */
    public static final class id {

        public static int accessibility_action_clickable_span = 0x7f090011;

        /**
         * The 32 accessibility_custom_action_N entries, N from 0 to 31, are numbered in string
         * order of their names, not numeric order. _0 is 0x7f090012 and _1 is 0x7f090013, then _10
         * to _19 take 0x7f090014 to 0x7f09001d, and _2 only comes at 0x7f09001e. Adding N to the
         * value of _0 gives the right ID only for N of 0 or 1. Code that picks one by number needs
         * an explicit table of these fields.
         */
        public static int accessibility_custom_action_0 = 0x7f090012;

        public static int accessibility_custom_action_1 = 0x7f090013;

        public static int accessibility_custom_action_10 = 0x7f090014;

        public static int accessibility_custom_action_11 = 0x7f090015;

        public static int accessibility_custom_action_12 = 0x7f090016;

        public static int accessibility_custom_action_13 = 0x7f090017;

        public static int accessibility_custom_action_14 = 0x7f090018;

        public static int accessibility_custom_action_15 = 0x7f090019;

        public static int accessibility_custom_action_16 = 0x7f09001a;

        public static int accessibility_custom_action_17 = 0x7f09001b;

        public static int accessibility_custom_action_18 = 0x7f09001c;

        public static int accessibility_custom_action_19 = 0x7f09001d;

        public static int accessibility_custom_action_2 = 0x7f09001e;

        public static int accessibility_custom_action_20 = 0x7f09001f;

        public static int accessibility_custom_action_21 = 0x7f090020;

        public static int accessibility_custom_action_22 = 0x7f090021;

        public static int accessibility_custom_action_23 = 0x7f090022;

        public static int accessibility_custom_action_24 = 0x7f090023;

        public static int accessibility_custom_action_25 = 0x7f090024;

        public static int accessibility_custom_action_26 = 0x7f090025;

        public static int accessibility_custom_action_27 = 0x7f090026;

        public static int accessibility_custom_action_28 = 0x7f090027;

        public static int accessibility_custom_action_29 = 0x7f090028;

        /**
         * The same string ordering continues. _20 to _29 take 0x7f09001f to 0x7f090028, so _3
         * lands at 0x7f090029. _30 and _31 follow at 0x7f09002a and 0x7f09002b, and _4 to _9 only
         * then fill 0x7f09002c to 0x7f090031.
         */
        public static int accessibility_custom_action_3 = 0x7f090029;

        public static int accessibility_custom_action_30 = 0x7f09002a;

        public static int accessibility_custom_action_31 = 0x7f09002b;

        public static int accessibility_custom_action_4 = 0x7f09002c;

        public static int accessibility_custom_action_5 = 0x7f09002d;

        public static int accessibility_custom_action_6 = 0x7f09002e;

        public static int accessibility_custom_action_7 = 0x7f09002f;

        public static int accessibility_custom_action_8 = 0x7f090030;

        public static int accessibility_custom_action_9 = 0x7f090031;

        /**
         * findViewById with an ID such as this one searches only the subtree of the view it is
         * called on and returns the first match. The same ID can therefore appear in several
         * inflated layouts at once, and each lookup finds the copy under its own starting view. A
         * miss returns null rather than throwing.
         */
        public static int action_container = 0x7f090040;

        public static int action_divider = 0x7f090042;

        public static int action_image = 0x7f090045;

        public static int action_text = 0x7f09004b;

        public static int actions = 0x7f09004c;

        public static int async = 0x7f09007a;

        public static int blocking = 0x7f09008f;

        public static int bottom = 0x7f0900a4;

        public static int chronometer = 0x7f0900dd;

        public static int dialog_button = 0x7f090127;

        public static int edit_text_id = 0x7f090147;

        public static int end = 0x7f09015b;

        public static int forever = 0x7f090192;

        public static int fragment_container_view_tag = 0x7f090195;

        public static int hide_ime_id = 0x7f0901af;

        public static int icon = 0x7f0901b8;

        public static int icon_group = 0x7f0901bd;

        public static int info = 0x7f0901c8;

        public static int italic = 0x7f0901d6;

        public static int left = 0x7f090209;

        public static int line1 = 0x7f090211;

        public static int line3 = 0x7f090212;

        public static int none = 0x7f090298;

        public static int normal = 0x7f090299;

        public static int notification_background = 0x7f09029b;

        public static int notification_main_column = 0x7f09029c;

        public static int notification_main_column_container = 0x7f09029d;

        public static int right = 0x7f09031f;

        public static int right_icon = 0x7f090321;

        public static int right_side = 0x7f090322;

        public static int special_effects_controller_view_tag = 0x7f090363;

        public static int start = 0x7f09036f;

        /**
         * An ID from this group can key View.setTag(int, Object). That call accepts only keys from
         * an application package, such as this 0x7f value, and throws IllegalArgumentException for
         * keys in the framework range. The stored object lives on that one view, and only getTag
         * with the same ID on the same view returns it.
         */
        public static int tag_accessibility_actions = 0x7f090387;

        public static int tag_accessibility_clickable_spans = 0x7f090388;

        public static int tag_accessibility_heading = 0x7f090389;

        public static int tag_accessibility_pane_title = 0x7f09038a;

        public static int tag_on_apply_window_listener = 0x7f09038b;

        public static int tag_on_receive_content_listener = 0x7f09038c;

        public static int tag_on_receive_content_mime_types = 0x7f09038d;

        public static int tag_screen_reader_focusable = 0x7f09038e;

        public static int tag_state_description = 0x7f09038f;

        public static int tag_transition_group = 0x7f090390;

        public static int tag_unhandled_key_event_manager = 0x7f090391;

        public static int tag_unhandled_key_listeners = 0x7f090392;

        public static int tag_window_insets_animation_callback = 0x7f090393;

        public static int text = 0x7f09039a;

        public static int text2 = 0x7f09039b;

        public static int time = 0x7f0903ab;

        public static int title = 0x7f0903ae;

        public static int top = 0x7f0903bc;

        /**
         * The four view_tree_* IDs are consecutive (0x7f0903e1 to 0x7f0903e4). Like every ID here,
         * each is a separate key: a value set on a view under one of them is invisible to a getTag
         * with any of the others.
         */
        public static int view_tree_lifecycle_owner = 0x7f0903e1;

        public static int view_tree_on_back_pressed_dispatcher_owner = 0x7f0903e2;

        public static int view_tree_saved_state_registry_owner = 0x7f0903e3;

        public static int view_tree_view_model_store_owner = 0x7f0903e4;

        public static int visible_removing_fragment_view_tag = 0x7f0903e6;

        private id() {
        }
    }

    /**
     * Integer resource IDs, prefix 0x7f0a. Resources.getInteger returns the number stored in the
     * resource, which is unrelated to the ID itself. For example,
     * status_bar_notification_info_maxnum is the ID 0x7f0a0047, and the limit it holds comes only
     * from getInteger on that ID.
     */
    public static final class integer {

        public static int google_play_services_version = 0x7f0a000a;

        public static int status_bar_notification_info_maxnum = 0x7f0a0047;

        private integer() {
        }
    }

    /**
     * Layout IDs, prefix 0x7f0c. LayoutInflater.inflate, Activity.setContentView and the
     * RemoteViews constructor each take one of these IDs and resolve it against the app's
     * resources at the time of the call. With inflate(id, parent, false), the parent supplies
     * layout params without the new view being attached to it.
     */
    public static final class layout {

        public static int custom_dialog = 0x7f0c0027;

        public static int ime_base_split_test_activity = 0x7f0c0062;

        public static int ime_secondary_split_test_activity = 0x7f0c0063;

        /**
         * notification_action and notification_action_tombstone are consecutive (0x7f0c00c4,
         * 0x7f0c00c5) but are separate layouts; inflating one gives no views from the other, and
         * an id lookup inside the result finds only views that layout declares.
         */
        public static int notification_action = 0x7f0c00c4;

        public static int notification_action_tombstone = 0x7f0c00c5;

        public static int notification_template_custom_big = 0x7f0c00c6;

        public static int notification_template_icon_group = 0x7f0c00c7;

        public static int notification_template_part_chronometer = 0x7f0c00c8;

        public static int notification_template_part_time = 0x7f0c00c9;

        private layout() {
        }
    }

    /**
     * Mipmap IDs, prefix 0x7f0f, at entries 0 and 1. Mipmap resources keep all density variants in
     * the package, so a launcher can pick one above the device's own density. A getDrawable call
     * with this ID still returns the variant for the current configuration.
     */
    public static final class mipmap {

        public static int ic_launcher = 0x7f0f0000;

        public static int ic_launcher_round = 0x7f0f0001;

        private mipmap() {
        }
    }

    /**
     * Plural-string IDs, prefix 0x7f10. Resources.getQuantityString(id, count, formatArgs) uses
     * count only to pick the grammatical form for the current locale and does not insert it into
     * the text. When the text shows the number, pass it again among the format arguments, as in
     * getQuantityString(extras_count, 3, 3).
     */
    public static final class plurals {

        /**
         * One ID yields several texts. getQuantityString(bookings_pill_stops, 1, 1) and
         * getQuantityString(bookings_pill_stops, 2, 2) can return different forms, while in a
         * locale whose plural rules put 1 and 2 in the same category they return the same form
         * with different numbers filled in.
         */
        public static int bookings_pill_stops = 0x7f100000;

        public static int extras_count = 0x7f100001;

        public static int intention_extra_boosterSeat = 0x7f100002;

        public static int multiple_stops_status = 0x7f100004;

        public static int payment_voucher_available = 0x7f100005;

        private plurals() {
        }
    }

    /**
     * Raw resource IDs, prefix 0x7f11. Resources.openRawResource(id) returns an InputStream over
     * the file's bytes exactly as packaged, without parsing. The caller owns that stream and
     * closes it, for instance with try-with-resources.
     */
    public static final class raw {

        public static int firebase_common_keep = 0x7f110000;

        public static int firebase_crashlytics_keep = 0x7f110001;

        private raw() {
        }
    }

    /**
     * String IDs, prefix 0x7f12, the largest group. getString(id) returns the text for the current
     * locale, and getString(id, args...) runs it through String.format with that locale. The
     * arguments must match the placeholders in the stored text for every translation; a mismatch
     * throws at format time, not here.
     */
    public static final class string {

        public static int account_number_with_label = 0x7f12001b;

        public static int account_password_dialog_title = 0x7f12001c;

        public static int account_password_needs_reverification = 0x7f12001d;

        public static int account_pill_destination_required = 0x7f12001e;

        public static int account_pill_fixedPrice_required = 0x7f12001f;

        public static int action_use_meter_price = 0x7f120020;

        public static int active_bookings_subtitle = 0x7f120021;

        public static int active_bookings_title = 0x7f120022;

        public static int addStop_pageTitle = 0x7f120023;

        public static int addTaxiAccount_error_failed = 0x7f120024;

        public static int addTaxiAccount_error_unknown = 0x7f120025;

        public static int addTaxiAccount_label_accountNumber = 0x7f120026;

        public static int addTaxiAccount_label_password = 0x7f120027;

        public static int addTaxiAccount_subtitle = 0x7f120028;

        public static int addTaxiAccount_title = 0x7f120029;

        public static int addVoucher_body = 0x7f12002a;

        public static int addVoucher_error_expired = 0x7f12002b;

        public static int addVoucher_error_tooManyAttempts = 0x7f12002c;

        public static int addVoucher_error_unknown = 0x7f12002d;

        public static int addVoucher_error_voucherNotValid = 0x7f12002e;

        public static int addVoucher_label = 0x7f12002f;

        public static int addVoucher_title = 0x7f120030;

        /**
         * add_account_action (0x7f120031) follows addVoucher_title (0x7f120030), and
         * address_change_direction_content_description comes later at 0x7f120036. These values
         * rise with the names in character-code order: uppercase letters sort before the
         * underscore, which sorts before lowercase letters. "addV" therefore precedes "add_", and
         * "add_" precedes "addr".
         */
        public static int add_account_action = 0x7f120031;

        public static int add_account_subtitle = 0x7f120032;

        public static int add_account_title = 0x7f120033;

        public static int add_discount = 0x7f120034;

        public static int add_to_calendar = 0x7f120035;

        public static int address_change_direction_content_description = 0x7f120036;

        public static int address_continue = 0x7f120037;

        public static int address_destination_hint = 0x7f120038;

        public static int address_destination_label = 0x7f120039;

        public static int address_map_search = 0x7f12003a;

        public static int address_map_search_hint_destination = 0x7f12003b;

        public static int address_map_search_hint_pickup = 0x7f12003c;

        public static int address_no_results = 0x7f12003d;

        public static int address_not_specified = 0x7f12003e;

        public static int address_pickup_hint = 0x7f12003f;

        public static int address_pickup_label = 0x7f120040;

        public static int address_select_destination = 0x7f120041;

        public static int address_select_from_map = 0x7f120042;

        public static int address_select_pickup = 0x7f120043;

        public static int address_sheet_active_booking_title = 0x7f120044;

        public static int address_sheet_eta = 0x7f120045;

        public static int address_sheet_search = 0x7f120046;

        public static int address_sheet_subtitle = 0x7f120047;

        public static int address_sheet_suggestion = 0x7f120048;

        public static int address_sheet_title = 0x7f120049;

        public static int airportPrebook_caption_flightNumber = 0x7f12004a;

        public static int airportPrebook_caption_luggagecaption = 0x7f12004b;

        public static int airportPrebook_error_flightNumber = 0x7f12004c;

        public static int airportPrebook_hint_pickLandingTime = 0x7f12004d;

        public static int airportPrebook_label_flightNumber = 0x7f12004e;

        public static int airportPrebook_label_landingTime = 0x7f12004f;

        public static int airportPrebook_label_luggage = 0x7f120050;

        public static int airportPrebook_pageSubtitle = 0x7f120051;

        public static int airportPrebook_pageTitle = 0x7f120052;

        public static int airportPrebook_placeHolder_flightNumber = 0x7f120053;

        public static int airportPrebook_toggle_luggage = 0x7f120054;

        public static int airportTimepicker_pageSubtitle = 0x7f120055;

        public static int airportTimepicker_pageTitle = 0x7f120056;

        public static int alert_airportPickup_body = 0x7f120057;

        public static int alert_airportPickup_title = 0x7f120058;

        public static int alert_airport_extra_unavailable_subtitle = 0x7f120059;

        public static int alert_airport_extra_unavailable_title = 0x7f12005a;

        public static int alert_directArlanda_title = 0x7f12005b;

        public static int alert_drivingRestriction_title = 0x7f12005c;

        public static int alert_general_klarnaError_title = 0x7f12005d;

        public static int alert_general_loadingError_body = 0x7f12005e;

        public static int alert_general_loadingError_retry = 0x7f12005f;

        public static int alert_general_loadingError_title = 0x7f120060;

        public static int alert_locationDisabled_title = 0x7f120061;

        public static int alert_paymentCard_fail_title = 0x7f120062;

        public static int alert_paymentFailed_body = 0x7f120063;

        public static int alert_paymentFailed_title = 0x7f120064;

        public static int and = 0x7f120065;

        public static int android_version = 0x7f120066;

        public static int api_mode = 0x7f120068;

        public static int api_url = 0x7f120069;

        public static int api_version = 0x7f12006a;

        public static int app_version = 0x7f12006c;

        public static int attributions = 0x7f12006e;

        public static int authenticator_account_label = 0x7f12006f;

        public static int authenticator_account_type = 0x7f120070;

        public static int available_partners = 0x7f120071;

        public static int back = 0x7f120072;

        public static int bad = 0x7f120073;

        public static int book = 0x7f120074;

        public static int book_anyway = 0x7f120075;

        public static int book_now = 0x7f120076;

        public static int book_return_trip = 0x7f120077;

        public static int book_same_trip = 0x7f120078;

        public static int booking = 0x7f120079;

        public static int booking_addressSheet_titleAddAddress = 0x7f12007a;

        public static int booking_bookingDetails_companyTrip = 0x7f12007b;

        public static int booking_bookingDetails_privateTrip = 0x7f12007c;

        public static int booking_button_addStop = 0x7f12007d;

        public static int booking_button_book = 0x7f12007e;

        public static int booking_button_noAvailableRides = 0x7f12007f;

        public static int booking_button_preBook = 0x7f120080;

        public static int booking_button_selectOnMap = 0x7f120081;

        public static int booking_cancel_failed = 0x7f120082;

        public static int booking_confirmation = 0x7f120083;

        public static int booking_details = 0x7f120084;

        public static int booking_details_headline = 0x7f120085;

        public static int booking_failed = 0x7f120086;

        public static int booking_failed_please_try_again = 0x7f120087;

        public static int booking_intent_title = 0x7f120088;

        public static int booking_number = 0x7f120089;

        public static int booking_receipt_status_available = 0x7f12008a;

        public static int booking_receipt_status_cancelledOrder = 0x7f12008b;

        public static int booking_receipt_status_failedCharging = 0x7f12008c;

        public static int booking_receipt_status_notPaidYet = 0x7f12008d;

        public static int booking_receipt_status_tooOldOrder = 0x7f12008e;

        public static int booking_receipt_status_unavailable = 0x7f12008f;

        public static int booking_receipt_status_unhandledPaymentAccount = 0x7f120090;

        public static int booking_receipt_status_unhandledPaymentCar = 0x7f120091;

        public static int booking_rejected_by_partner = 0x7f120092;

        public static int booking_rejected_no_available_partners = 0x7f120093;

        public static int booking_route_information = 0x7f120094;

        public static int booking_startPage_fieldPlaceholder_destination = 0x7f120095;

        public static int booking_startPage_fieldPlaceholder_pickup = 0x7f120096;

        public static int booking_startPage_privateOrCompanyTrip = 0x7f120097;

        public static int booking_startPage_privateTrip = 0x7f120098;

        public static int booking_startPage_title = 0x7f120099;

        public static int booking_status_dispatchedWithEta_title = 0x7f12009a;

        public static int booking_status_dispatched_subtitle = 0x7f12009b;

        public static int booking_status_dispatched_title = 0x7f12009c;

        public static int booking_status_dispatched_wo_vehicleNo_subtitle = 0x7f12009d;

        public static int booking_title = 0x7f12009e;

        public static int bookings_card_destinationAddress = 0x7f12009f;

        public static int bookings_card_pickupAddress = 0x7f1200a0;

        public static int bookings_finished_subtitle = 0x7f1200a1;

        public static int bookings_finished_title = 0x7f1200a2;

        public static int bookings_noActive_subtitle = 0x7f1200a3;

        public static int bookings_noActive_title = 0x7f1200a4;

        public static int bookings_segmentedControl_active = 0x7f1200a5;

        public static int bookings_segmentedControl_finished = 0x7f1200a6;

        public static int bookings_title = 0x7f1200a7;

        public static int button_enter_destination = 0x7f1200ae;

        public static int button_enter_pickup = 0x7f1200af;

        public static int call = 0x7f1200b0;

        public static int call_notification_answer_action = 0x7f1200b1;

        public static int call_notification_answer_video_action = 0x7f1200b2;

        public static int call_notification_decline_action = 0x7f1200b3;

        public static int call_notification_hang_up_action = 0x7f1200b4;

        public static int call_notification_incoming_text = 0x7f1200b5;

        public static int call_notification_ongoing_text = 0x7f1200b6;

        public static int call_notification_screening_text = 0x7f1200b7;

        public static int cancel = 0x7f1200b8;

        public static int cancel_booking = 0x7f1200b9;

        public static int cancel_booking_no_connectivity = 0x7f1200ba;

        public static int cancel_button_text = 0x7f1200bb;

        public static int cancel_trip = 0x7f1200bc;

        public static int canceling_booking = 0x7f1200bd;

        public static int cannot_cancel_unconfirmed_booking = 0x7f1200be;

        public static int carStatus_pill_cancelled = 0x7f1200bf;

        public static int carStatus_pill_completed = 0x7f1200c0;

        public static int carStatus_pill_lookingForCar = 0x7f1200c1;

        public static int carStatus_pill_ongoing = 0x7f1200c2;

        public static int carStatus_pill_preBook = 0x7f1200c3;

        public static int car_type = 0x7f1200c4;

        public static int car_type_business = 0x7f1200c5;

        public static int car_type_content_description = 0x7f1200c6;

        public static int car_type_electrical_mini = 0x7f1200c7;

        public static int car_type_info_baggage = 0x7f1200c8;

        public static int car_type_info_baggage_electric = 0x7f1200c9;

        public static int car_type_info_baggage_premium = 0x7f1200ca;

        public static int car_type_info_bookable = 0x7f1200cb;

        public static int car_type_info_description_business = 0x7f1200cc;

        public static int car_type_info_description_electric = 0x7f1200cd;

        public static int car_type_info_description_premium = 0x7f1200ce;

        public static int car_type_info_disclaimer_business = 0x7f1200cf;

        public static int car_type_info_disclaimer_electric = 0x7f1200d0;

        public static int car_type_info_not_bookable_today = 0x7f1200d1;

        public static int car_type_info_seat_count = 0x7f1200d2;

        public static int car_type_info_waiting_fee = 0x7f1200d3;

        public static int car_type_large = 0x7f1200d4;

        public static int car_type_premium = 0x7f1200d5;

        public static int car_type_seat_count = 0x7f1200d6;

        public static int car_type_seat_count_span = 0x7f1200d7;

        public static int car_type_subject_to_availability_message = 0x7f1200d8;

        public static int car_type_subject_to_availability_title = 0x7f1200d9;

        public static int car_type_subtitle = 0x7f1200da;

        public static int car_type_taxi = 0x7f1200db;

        public static int car_type_title = 0x7f1200dc;

        public static int car_type_unavailable = 0x7f1200dd;

        public static int car_type_why_not_show_price_message = 0x7f1200de;

        public static int car_type_why_not_show_price_title = 0x7f1200df;

        public static int car_types_are_disabled_for_national_bookings = 0x7f1200e0;

        public static int card_expired_label = 0x7f1200e1;

        public static int center_map = 0x7f1200e2;

        public static int change = 0x7f1200e3;

        public static int changeNumber_alert_cancel_message = 0x7f1200e4;

        public static int changeNumber_alert_cancel_title = 0x7f1200e5;

        public static int change_car_type = 0x7f1200e6;

        public static int change_car_type_header = 0x7f1200e7;

        public static int change_car_type_message = 0x7f1200e8;

        public static int change_of_price = 0x7f1200e9;

        public static int change_payment_method = 0x7f1200ea;

        /**
         * Differs from changeNumber_alert_cancel_message only in letter case, and the two have
         * separate IDs: 0x7f1200eb here against 0x7f1200e4. Java field names are case-sensitive,
         * so each reference resolves to exactly the resource it spells. Changing the text behind
         * one leaves the other as it was.
         */
        public static int changenumber_alert_cancel_message = 0x7f1200eb;

        /**
         * Pairs with changenumber_alert_cancel_message just as changeNumber_alert_cancel_title
         * pairs with changeNumber_alert_cancel_message. Keep title and message from the same
         * spelling when both appear in one dialog, so that both come from the same pair of
         * entries.
         */
        public static int changenumber_alert_cancel_title = 0x7f1200ec;

        public static int checked_baggage_message = 0x7f1200f0;

        public static int choose_destination = 0x7f1200f1;

        public static int clear_extras = 0x7f1200f2;

        public static int clear_field = 0x7f1200f3;

        public static int close = 0x7f1200f5;

        public static int closed = 0x7f1200f8;

        public static int common_google_play_services_unknown_issue = 0x7f120102;

        public static int confirm = 0x7f12010c;

        public static int confirm_account_reference = 0x7f12010d;

        public static int confirm_account_reference_optional = 0x7f12010e;

        public static int confirm_address_from = 0x7f12010f;

        public static int confirm_address_to = 0x7f120110;

        public static int confirm_airport_info = 0x7f120111;

        public static int confirm_booking = 0x7f120112;

        public static int confirm_booking_and_payment = 0x7f120113;

        public static int confirm_cancellation = 0x7f120114;

        public static int confirm_cancellation_accept_charge = 0x7f120115;

        public static int confirm_cancellation_refund = 0x7f120116;

        public static int confirm_changes_info = 0x7f120117;

        public static int confirm_delete_account_from_profile = 0x7f120118;

        public static int confirm_delete_card_from_profile = 0x7f120119;

        public static int confirm_extras_selected = 0x7f12011a;

        public static int confirm_payment_card_info = 0x7f12011b;

        public static int confirm_prebooking = 0x7f12011c;

        public static int confirm_preorder_airport_description = 0x7f12011d;

        public static int confirm_preorder_description = 0x7f12011e;

        public static int confirm_reference_information = 0x7f12011f;

        public static int confirm_reference_required_error = 0x7f120120;

        public static int confirm_with_password = 0x7f120121;

        public static int confirmation_alert_cancel_subtitle = 0x7f120122;

        public static int confirmation_alert_cancel_title = 0x7f120123;

        public static int confirmation_carType_subtitle_noExtra = 0x7f120124;

        public static int confirmation_destination = 0x7f120125;

        public static int confirmation_destination_via = 0x7f120126;

        public static int confirmation_email_sent = 0x7f120127;

        public static int confirmation_error_generic_title = 0x7f120128;

        public static int confirmation_error_invalidPaymentMethod_message = 0x7f120129;

        public static int confirmation_error_serviceToken_message = 0x7f12012a;

        public static int confirmation_error_serviceToken_title = 0x7f12012b;

        public static int confirmation_info_price_amount = 0x7f12012c;

        public static int confirmation_info_price_caption = 0x7f12012d;

        public static int confirmation_info_price_detail = 0x7f12012e;

        public static int confirmation_info_price_label = 0x7f12012f;

        public static int confirmation_info_price_tax = 0x7f120130;

        public static int confirmation_info_price_title = 0x7f120131;

        public static int confirmation_info_price_totalAmount = 0x7f120132;

        public static int confirmation_info_voucher_body = 0x7f120133;

        public static int confirmation_info_voucher_button = 0x7f120134;

        public static int confirmation_message_subtitle = 0x7f120135;

        public static int confirmation_message_subtitle_replace = 0x7f120136;

        public static int confirmation_message_title = 0x7f120137;

        public static int confirmation_pageTitle = 0x7f120138;

        public static int confirmation_partnerInfo_label = 0x7f120139;

        public static int confirmation_pickup = 0x7f12013a;

        public static int confirmation_preBook_subtitle = 0x7f12013b;

        public static int confirmation_priceType_price = 0x7f12013c;

        public static int confirmation_reference_label = 0x7f12013d;

        public static int confirmation_reference_placeholder = 0x7f12013e;

        public static int confirmation_reference_required_error = 0x7f12013f;

        public static int confirmation_reference_subtitle = 0x7f120140;

        public static int confirmation_reference_title = 0x7f120141;

        public static int confirmation_tripInfo_label = 0x7f120142;

        public static int content_provider_authority = 0x7f120143;

        public static int continue_logged_out = 0x7f120144;

        public static int create_profile = 0x7f120145;

        public static int create_profile_promotion = 0x7f120146;

        public static int credit_card_reservation_failed = 0x7f120147;

        public static int current_location = 0x7f120148;

        public static int customer_service_email = 0x7f120149;

        public static int delete = 0x7f12014d;

        public static int delete_profile = 0x7f12014e;

        public static int delete_profile_confirm_message_has_bookings = 0x7f12014f;

        public static int delete_profile_confirm_message_no_bookings = 0x7f120150;

        public static int delete_profile_has_bookings_error = 0x7f120151;

        public static int delete_profile_has_payments_error = 0x7f120152;

        public static int delete_profile_progress = 0x7f120153;

        public static int description_about = 0x7f120154;

        public static int description_booking = 0x7f120155;

        public static int description_contact = 0x7f120156;

        public static int description_general_questions = 0x7f120157;

        public static int description_lost_property = 0x7f120158;

        public static int detail_bookingNumber = 0x7f12015a;

        public static int detail_booking_subtitle = 0x7f12015b;

        public static int detail_button_viewBookingDetail = 0x7f12015c;

        public static int detail_label_booking = 0x7f12015d;

        public static int detail_label_carType = 0x7f12015e;

        public static int detail_label_message = 0x7f12015f;

        public static int detail_label_passenger = 0x7f120160;

        public static int detail_label_payment = 0x7f120161;

        public static int detail_subtitle_cancelled = 0x7f120162;

        public static int detail_subtitle_carOnTheWay = 0x7f120163;

        public static int detail_subtitle_completed = 0x7f120164;

        public static int detail_subtitle_lookingForCar = 0x7f120165;

        public static int detail_subtitle_ongoing = 0x7f120166;

        public static int detail_title_cancelled = 0x7f120167;

        public static int detail_title_carOnTheWay = 0x7f120168;

        public static int detail_title_completed = 0x7f120169;

        public static int detail_title_eta = 0x7f12016a;

        public static int detail_title_lookingForCar = 0x7f12016b;

        public static int detail_title_ongoing = 0x7f12016c;

        public static int details_are_correct = 0x7f12016d;

        public static int details_prebook_subtitle = 0x7f12016e;

        public static int details_prebook_title = 0x7f12016f;

        public static int details_status_at_pickup = 0x7f120170;

        public static int details_status_description_cancelled = 0x7f120171;

        public static int details_status_description_car_at_pickup = 0x7f120172;

        public static int details_status_description_car_at_pickup_no_number = 0x7f120173;

        public static int details_status_description_done = 0x7f120174;

        public static int details_status_description_in_the_car = 0x7f120175;

        public static int details_status_description_prebook = 0x7f120176;

        public static int details_status_description_refund_completed = 0x7f120177;

        public static int details_status_description_refund_failed = 0x7f120178;

        public static int details_status_description_searching_for_car = 0x7f120179;

        public static int details_status_in_car = 0x7f12017a;

        public static int dialog_expired_card_confirm = 0x7f12017b;

        public static int dialog_expired_card_message = 0x7f12017c;

        public static int dialog_expired_card_prebook_message = 0x7f12017d;

        public static int dialog_expired_card_title = 0x7f12017e;

        public static int dialog_pending_validation_dialog_confirm = 0x7f12017f;

        public static int dialog_pending_validation_dialog_message = 0x7f120180;

        public static int dialog_pending_validation_dialog_title = 0x7f120181;

        public static int dialog_rating_text = 0x7f120182;

        public static int dialog_rating_title = 0x7f120183;

        public static int dialog_skane_text = 0x7f120184;

        public static int dialog_skane_title = 0x7f120185;

        public static int dialog_title_confirm_direct_booking_far_from_current_location = 0x7f120186;

        public static int dialog_title_fixed_price_destination_missing = 0x7f120187;

        public static int dialog_title_fixed_price_not_available = 0x7f120188;

        public static int dibs_error = 0x7f120189;

        public static int dibs_network_error = 0x7f12018a;

        public static int direct_booking = 0x7f12018b;

        public static int direct_booking_is_confirmed = 0x7f12018c;

        public static int discount_onboarding_information = 0x7f12018d;

        public static int discount_onboarding_title = 0x7f12018e;

        public static int do_not_show = 0x7f12018f;

        public static int done = 0x7f120190;

        public static int dynamic_links_domain = 0x7f120192;

        public static int edit = 0x7f120193;

        public static int editStop_pageTitle = 0x7f120194;

        public static int edit_password = 0x7f120195;

        public static int edit_password_progress = 0x7f120196;

        public static int edit_password_success = 0x7f120197;

        public static int edit_password_suggestion = 0x7f120198;

        public static int edit_payment_description = 0x7f120199;

        public static int edit_profile = 0x7f12019a;

        public static int edit_profile_description = 0x7f12019b;

        public static int edit_profile_label_manage = 0x7f12019c;

        public static int edit_profile_progress = 0x7f12019d;

        public static int edit_profile_unsaved_changes = 0x7f12019e;

        public static int edit_profile_unsaved_changes_discard = 0x7f12019f;

        public static int edit_profile_unsaved_changes_keep_editing = 0x7f1201a0;

        public static int empty_state_active_bookings_description = 0x7f1201a1;

        public static int empty_state_active_bookings_label = 0x7f1201a2;

        public static int empty_state_history_bookings_description = 0x7f1201a3;

        public static int empty_state_history_bookings_label = 0x7f1201a4;

        public static int engineering_api_settings_label = 0x7f1201a5;

        public static int engineering_environment = 0x7f1201a6;

        public static int engineering_mock_bookings = 0x7f1201a7;

        public static int engineering_mode = 0x7f1201a8;

        public static int engineering_mode_label = 0x7f1201a9;

        public static int engineering_reset_onboarding = 0x7f1201aa;

        public static int engineering_select_environment_title = 0x7f1201ab;

        public static int engineering_testing_settings_label = 0x7f1201ac;

        public static int enter_passenger_details = 0x7f1201ad;

        public static int error_account_locked = 0x7f1201af;

        public static int error_address_missing_order_estimate = 0x7f1201b0;

        public static int error_booking_account_not_found = 0x7f1201b1;

        public static int error_booking_account_number_required = 0x7f1201b2;

        public static int error_booking_booking_address_or_time_mismatch_with_price_estimate = 0x7f1201b3;

        public static int error_booking_destination_required = 0x7f1201b4;

        public static int error_booking_fixed_price_or_price_token_required = 0x7f1201b5;

        public static int error_booking_fixed_price_required = 0x7f1201b6;

        public static int error_booking_incomparable_vehicle_option_with_service_type = 0x7f1201b7;

        public static int error_booking_invalid_booking_datetime = 0x7f1201b8;

        public static int error_booking_invalid_departure_address = 0x7f1201b9;

        public static int error_booking_invalid_destination_address = 0x7f1201ba;

        public static int error_booking_invalid_external_user_id = 0x7f1201bb;

        public static int error_booking_invalid_payment_method = 0x7f1201bc;

        public static int error_booking_invalid_phone_number = 0x7f1201bd;

        public static int error_booking_invalid_price_token = 0x7f1201be;

        public static int error_booking_invalid_service_type_estimate = 0x7f1201bf;

        public static int error_booking_invalid_user_id = 0x7f1201c0;

        public static int error_booking_missing_booking_request_object = 0x7f1201c1;

        public static int error_booking_missing_internal_booking_object = 0x7f1201c2;

        public static int error_booking_no_taxi_available = 0x7f1201c3;

        public static int error_booking_not_allowed_intermediate_stop = 0x7f1201c4;

        public static int error_booking_origin_same_as_destination = 0x7f1201c5;

        public static int error_booking_overloaded = 0x7f1201c6;

        public static int error_booking_password_is_not_stored = 0x7f1201c7;

        public static int error_booking_reference_required = 0x7f1201c8;

        public static int error_booking_unmatched_account_number = 0x7f1201c9;

        public static int error_card_payment_failed = 0x7f1201ca;

        public static int error_card_payment_no_fixed_price = 0x7f1201cb;

        public static int error_cellphone_already_taken = 0x7f1201cc;

        public static int error_destination_required = 0x7f1201cd;

        public static int error_discount_activated = 0x7f1201ce;

        public static int error_discount_already_used = 0x7f1201cf;

        public static int error_discount_expired = 0x7f1201d0;

        public static int error_discount_invalid = 0x7f1201d1;

        public static int error_discount_service_unavailable = 0x7f1201d2;

        public static int error_discount_will_have_expired = 0x7f1201d3;

        public static int error_flight_number_required = 0x7f1201d4;

        public static int error_fully_booked = 0x7f1201d5;

        public static int error_invalid_address = 0x7f1201d7;

        public static int error_invalid_credentials = 0x7f1201d8;

        public static int error_invalid_email = 0x7f1201d9;

        public static int error_invalid_flight_number = 0x7f1201da;

        public static int error_invalid_password = 0x7f1201db;

        public static int error_invalid_phone_number = 0x7f1201dc;

        public static int error_lost_car_location = 0x7f1201dd;

        public static int error_must_accept_terms = 0x7f1201de;

        public static int error_network_failure = 0x7f1201df;

        public static int error_no_cars = 0x7f1201e0;

        public static int error_no_connectivity = 0x7f1201e1;

        public static int error_no_name = 0x7f1201e2;

        public static int error_no_partners_for_location = 0x7f1201e3;

        public static int error_no_password = 0x7f1201e4;

        public static int error_no_payment_selected = 0x7f1201e5;

        public static int error_no_pdf_reader = 0x7f1201e6;

        public static int error_no_pickup_address = 0x7f1201e7;

        public static int error_no_pickup_address_title = 0x7f1201e8;

        public static int error_no_pickup_time_for_prebook = 0x7f1201e9;

        public static int error_ongoing_booking_count_limit_reached = 0x7f1201ea;

        public static int error_passwords_dont_match = 0x7f1201eb;

        public static int error_phone_number_is_required = 0x7f1201ec;

        public static int error_pickup_time_too_close = 0x7f1201ed;

        public static int error_pickup_time_too_close_business = 0x7f1201ee;

        public static int error_pickup_time_too_close_premium = 0x7f1201ef;

        public static int error_pickup_time_too_late = 0x7f1201f0;

        public static int error_prebook_count_limit_reached = 0x7f1201f1;

        public static int error_price_expired = 0x7f1201f2;

        public static int error_price_invalid = 0x7f1201f3;

        public static int error_reference_required = 0x7f1201f4;

        public static int error_same_pickup_and_destination_address = 0x7f1201f5;

        public static int error_service_type_unavailable = 0x7f1201f6;

        public static int error_terms_could_not_be_loaded = 0x7f1201f7;

        public static int error_user_does_not_exist = 0x7f1201f8;

        public static int error_user_not_loaded = 0x7f1201f9;

        public static int error_username_already_taken = 0x7f1201fa;

        public static int error_wrong_password = 0x7f1201fb;

        public static int eta_text = 0x7f1201fc;

        public static int extra_quantity = 0x7f1201fe;

        public static int extras = 0x7f1201ff;

        public static int extras_animal = 0x7f120200;

        public static int extras_animal_description = 0x7f120201;

        public static int extras_baby_seat = 0x7f120202;

        public static int extras_baby_seat_2 = 0x7f120203;

        public static int extras_baby_seat_description = 0x7f120204;

        public static int extras_baggage = 0x7f120205;

        public static int extras_child_seat = 0x7f120206;

        public static int extras_child_seat_1 = 0x7f120207;

        public static int extras_child_seat_2 = 0x7f120208;

        public static int extras_child_seat_description = 0x7f120209;

        public static int extras_large_5 = 0x7f12020a;

        public static int extras_large_6 = 0x7f12020b;

        public static int extras_large_7 = 0x7f12020c;

        public static int extras_no_baggage = 0x7f12020d;

        public static int extras_selected = 0x7f12020e;

        public static int extras_station_wagon = 0x7f12020f;

        public static int extras_station_wagon_description = 0x7f120210;

        public static int extras_subtitle = 0x7f120211;

        public static int extras_title = 0x7f120212;

        public static int facebook_app_id = 0x7f120215;

        public static int facebook_app_id_test = 0x7f120216;

        public static int facebook_client_token = 0x7f120217;

        public static int family = 0x7f120218;

        public static int fare_expired_explanation = 0x7f120219;

        public static int featureMarketing_body = 0x7f12021b;

        public static int featureMarketing_cta = 0x7f12021c;

        public static int featureMarketing_switch = 0x7f12021d;

        public static int featureMarketing_title = 0x7f12021e;

        public static int fetching_location = 0x7f12021f;

        public static int fixed_price = 0x7f120221;

        public static int fixed_price_description = 0x7f120222;

        public static int fixed_price_destination_missing = 0x7f120223;

        public static int fixed_price_missing = 0x7f120224;

        public static int fixed_price_missing_dialog_alert = 0x7f120225;

        public static int fixed_price_missing_dialog_confirm = 0x7f120226;

        public static int fixed_price_not_available_offer_meter = 0x7f120227;

        public static int fixed_price_waiting_fee = 0x7f120228;

        public static int flight_confirm_default_landing_time_message = 0x7f120229;

        public static int flight_confirm_default_landing_time_title = 0x7f12022a;

        public static int flight_landing_time = 0x7f12022b;

        public static int flight_number = 0x7f12022c;

        public static int flight_number_description = 0x7f12022d;

        public static int flight_number_hint = 0x7f12022e;

        public static int flight_number_info = 0x7f12022f;

        public static int flight_subtitle = 0x7f120230;

        public static int flight_title = 0x7f120231;

        public static int forgot_password_button_text = 0x7f120232;

        public static int from = 0x7f120233;

        public static int general = 0x7f120235;

        public static int general_button_addPayment = 0x7f120236;

        public static int general_button_addTaxiAccount = 0x7f120237;

        public static int general_button_addVoucher = 0x7f120238;

        public static int general_button_back = 0x7f120239;

        public static int general_button_bookTaxi = 0x7f12023a;

        public static int general_button_bookTripAgain = 0x7f12023b;

        public static int general_button_bookWithPrice = 0x7f12023c;

        public static int general_button_close = 0x7f12023d;

        public static int general_button_confirm = 0x7f12023e;

        public static int general_button_confirmSelection = 0x7f12023f;

        public static int general_button_continue = 0x7f120240;

        public static int general_button_done = 0x7f120241;

        public static int general_button_forwardConfirmation = 0x7f120242;

        public static int general_button_next = 0x7f120243;

        public static int general_button_okay = 0x7f120244;

        public static int general_button_rateTrip = 0x7f120245;

        public static int general_button_save = 0x7f120246;

        public static int general_button_sendFeedback = 0x7f120247;

        public static int general_button_setupKlarna = 0x7f120248;

        public static int general_button_skip = 0x7f120249;

        public static int general_cancel = 0x7f12024a;

        public static int general_error_title = 0x7f12024b;

        public static int general_loading = 0x7f12024c;

        public static int general_payment_card_display = 0x7f12024d;

        public static int general_terms_url = 0x7f12024e;

        public static int generic_error_cancel_booking_title = 0x7f12024f;

        public static int generic_error_message = 0x7f120250;

        public static int generic_error_message_account_validation = 0x7f120251;

        public static int generic_error_message_add_account = 0x7f120252;

        public static int generic_error_message_address_search = 0x7f120253;

        public static int generic_error_message_bad_connection = 0x7f120254;

        public static int generic_error_message_booking_offer_request = 0x7f120255;

        public static int generic_error_message_cancel_booking = 0x7f120256;

        public static int generic_error_message_change_password = 0x7f120257;

        public static int generic_error_message_confirmation_email = 0x7f120258;

        public static int generic_error_message_delete_account = 0x7f120259;

        public static int generic_error_message_delete_user = 0x7f12025a;

        public static int generic_error_message_fetch_accounts = 0x7f12025b;

        public static int generic_error_message_fetch_booking = 0x7f12025c;

        public static int generic_error_message_fetch_discounts = 0x7f12025d;

        public static int generic_error_message_fetch_receipt = 0x7f12025e;

        public static int generic_error_message_fetch_user_bookings = 0x7f12025f;

        public static int generic_error_message_login = 0x7f120260;

        public static int generic_error_message_order_estimate = 0x7f120261;

        public static int generic_error_message_reset_password = 0x7f120262;

        public static int generic_error_message_update_user = 0x7f120263;

        public static int generic_error_message_user_registration = 0x7f120264;

        public static int good = 0x7f120265;

        public static int header_booking = 0x7f12026a;

        public static int header_booking_number = 0x7f12026b;

        public static int header_car_type = 0x7f12026c;

        public static int header_passenger = 0x7f12026d;

        public static int header_rating = 0x7f12026e;

        public static int hint_account_number = 0x7f120270;

        public static int hint_account_password = 0x7f120271;

        public static int hint_account_reference = 0x7f120272;

        public static int hint_confirm_new_password = 0x7f120273;

        public static int hint_current_password = 0x7f120274;

        public static int hint_destination_address = 0x7f120275;

        public static int hint_new_password = 0x7f120276;

        public static int hint_profile_confirm_password = 0x7f120277;

        public static int hint_profile_email = 0x7f120278;

        public static int hint_profile_phone_number = 0x7f120279;

        public static int i_accept_terms = 0x7f12027a;

        public static int incompatible_car_type_combination = 0x7f12027d;

        public static int incompatible_car_type_combination_message = 0x7f12027e;

        public static int incompatible_extras_combination = 0x7f12027f;

        public static int incompatible_extras_combination_message = 0x7f120280;

        public static int info_text_send_confirmation_email = 0x7f120282;

        public static int intention_button_reviewBooking = 0x7f120283;

        public static int intention_carType_business_infoDetail = 0x7f120284;

        public static int intention_carType_business_infoDetails_caption = 0x7f120285;

        public static int intention_carType_business_infoDetails_seat = 0x7f120286;

        public static int intention_carType_business_infoDetails_waitingFee = 0x7f120287;

        public static int intention_carType_business_infoSubtitle = 0x7f120288;

        public static int intention_carType_business_seats = 0x7f120289;

        public static int intention_carType_caption_business = 0x7f12028a;

        public static int intention_carType_carrier_seats = 0x7f12028b;

        public static int intention_carType_standard_seats = 0x7f12028c;

        public static int intention_carType_standard_timeEstimation = 0x7f12028d;

        public static int intention_carType_subtitle_business = 0x7f12028e;

        public static int intention_carType_subtitle_carrier = 0x7f12028f;

        public static int intention_carType_subtitle_estate = 0x7f120290;

        public static int intention_carType_subtitle_standard = 0x7f120291;

        public static int intention_carType_title_business = 0x7f120292;

        public static int intention_carType_title_carrier = 0x7f120293;

        public static int intention_carType_title_estate = 0x7f120294;

        public static int intention_carType_title_standard = 0x7f120295;

        public static int intention_error_fixedPriceFailed_body = 0x7f120296;

        public static int intention_error_fixedPriceFailed_title = 0x7f120297;

        public static int intention_error_fixedPriceMissing = 0x7f120298;

        public static int intention_extra_addExtra_boosterSeat_1 = 0x7f120299;

        public static int intention_extra_addExtra_boosterSeat_2 = 0x7f12029a;

        public static int intention_extra_addExtra_boosterSeat_subtitle = 0x7f12029b;

        public static int intention_extra_addExtra_boosterSeat_title = 0x7f12029c;

        public static int intention_extra_addExtra_childSeat_subtitle = 0x7f12029d;

        public static int intention_extra_addExtra_childSeat_subtitle_clickable = 0x7f12029e;

        public static int intention_extra_addExtra_childSeat_title = 0x7f12029f;

        public static int intention_extra_addExtra_pet_subtitle = 0x7f1202a0;

        public static int intention_extra_addExtra_pet_title = 0x7f1202a1;

        public static int intention_extra_addExtra_rearFacingChildSeat_subtitle = 0x7f1202a2;

        public static int intention_extra_addExtra_rearFacingChildSeat_title = 0x7f1202a3;

        public static int intention_extra_addExtra_title = 0x7f1202a4;

        public static int intention_extra_noExtrasAvailable = 0x7f1202a5;

        public static int intention_extra_pet = 0x7f1202a6;

        public static int intention_extra_subtitle = 0x7f1202a7;

        public static int intention_extra_title = 0x7f1202a8;

        public static int intention_pill_notAvailable = 0x7f1202a9;

        public static int intention_pill_pickUpTime = 0x7f1202aa;

        public static int intention_price = 0x7f1202ab;

        public static int intention_priceType_destination_required_error = 0x7f1202ac;

        public static int intention_priceType_label_price = 0x7f1202ad;

        public static int intention_priceType_reference_caption = 0x7f1202ae;

        public static int intention_priceType_reference_warning = 0x7f1202af;

        public static int intention_priceType_selectPayment_fixedPriceOnly_subtitle = 0x7f1202b0;

        public static int intention_priceType_selectPayment_label_payLater = 0x7f1202b1;

        public static int intention_priceType_selectPayment_label_payLater_cardSubtitle = 0x7f1202b2;

        public static int intention_priceType_selectPayment_label_payLater_title = 0x7f1202b3;

        public static int intention_priceType_selectPayment_label_payNow = 0x7f1202b4;

        public static int intention_priceType_selectPayment_label_payNow_cardSubtitle = 0x7f1202b5;

        public static int intention_priceType_selectPayment_label_taxiAccount = 0x7f1202b6;

        public static int intention_priceType_selectPayment_label_vouchers = 0x7f1202b7;

        public static int intention_priceType_selectPayment_title = 0x7f1202b8;

        public static int intention_priceType_selectPrice_fixedPrice = 0x7f1202b9;

        public static int intention_priceType_selectPrice_fixedPrice_subtitle = 0x7f1202ba;

        public static int intention_priceType_selectPrice_price = 0x7f1202bb;

        public static int intention_priceType_selectPrice_taximeter = 0x7f1202bc;

        public static int intention_priceType_selectPrice_taximeter_subtitle = 0x7f1202bd;

        public static int intention_priceType_selectPrice_title = 0x7f1202be;

        public static int intention_priceType_subtitle_card = 0x7f1202bf;

        public static int intention_priceType_subtitle_payInCar = 0x7f1202c0;

        public static int intention_priceType_subtitle_taxiAccount = 0x7f1202c1;

        public static int intention_priceType_title_taximeter = 0x7f1202c2;

        public static int intention_title = 0x7f1202c3;

        public static int intention_userInformation_partnerInformationBody = 0x7f1202c4;

        public static int intention_userInformation_partnerInformationTitle = 0x7f1202c5;

        public static int invalid_password = 0x7f1202c6;

        public static int invalid_tsab_account = 0x7f1202c7;

        public static int item_about_app = 0x7f1202c8;

        public static int item_bookings = 0x7f1202c9;

        public static int item_payments = 0x7f1202ca;

        public static int keep_booking = 0x7f1202cc;

        public static int keep_car_type = 0x7f1202cd;

        public static int label_accept_terms = 0x7f1202ce;

        public static int label_account = 0x7f1202cf;

        public static int label_amex = 0x7f1202d0;

        public static int label_button_activate_position = 0x7f1202d1;

        public static int label_button_move_on = 0x7f1202d2;

        public static int label_button_not_now = 0x7f1202d3;

        public static int label_creditcard = 0x7f1202d4;

        public static int label_general_terms = 0x7f1202d5;

        public static int label_main_number = 0x7f1202d6;

        public static int label_mastercard = 0x7f1202d7;

        public static int label_payment_method_short = 0x7f1202d8;

        public static int label_payment_terms = 0x7f1202d9;

        public static int label_phone_number_main = 0x7f1202da;

        public static int label_phone_number_support = 0x7f1202db;

        public static int label_price_format = 0x7f1202dc;

        public static int label_price_full = 0x7f1202dd;

        public static int label_price_kr = 0x7f1202de;

        public static int label_price_kr_discounted = 0x7f1202df;

        public static int label_price_kr_no_decimals = 0x7f1202e0;

        public static int label_price_meter = 0x7f1202e1;

        public static int label_price_total = 0x7f1202e2;

        public static int label_price_vat = 0x7f1202e3;

        public static int label_price_voucher = 0x7f1202e4;

        public static int label_privacy_policy = 0x7f1202e5;

        public static int label_read_more = 0x7f1202e6;

        public static int label_support_number = 0x7f1202e7;

        public static int label_visa = 0x7f1202e8;

        public static int list_bookings_destination_address = 0x7f1202ec;

        public static int list_bookings_pickup_address = 0x7f1202ed;

        public static int list_bookings_status_label_at_pickup = 0x7f1202ee;

        public static int list_bookings_status_label_dispatched_with_taxi_number = 0x7f1202ef;

        public static int list_bookings_status_label_in_car = 0x7f1202f0;

        public static int list_bookings_taxi_number = 0x7f1202f1;

        public static int loading_address = 0x7f1202f2;

        public static int loading_payment = 0x7f1202f3;

        public static int logged_out_dialog_title = 0x7f1202f4;

        public static int logging_in = 0x7f1202f5;

        public static int logging_out = 0x7f1202f6;

        public static int login_failed = 0x7f1202f7;

        public static int logout_button_text = 0x7f1202f8;

        public static int logout_confirm_message_has_bookings = 0x7f1202f9;

        public static int logout_confirm_message_no_bookings = 0x7f1202fa;

        public static int logout_failed = 0x7f1202fb;

        public static int luggage_info = 0x7f1202fc;

        public static int luggage_title = 0x7f1202fd;

        public static int marketingOptIn_body = 0x7f120346;

        public static int marketingOptIn_sectionTitle = 0x7f120347;

        public static int marketingOptIn_switch = 0x7f120348;

        public static int marketingOptIn_title = 0x7f120349;

        public static int menu_title_book = 0x7f120360;

        public static int menu_title_list_bookings = 0x7f120361;

        public static int menu_title_profile = 0x7f120362;

        public static int merchant_id = 0x7f120363;

        public static int message = 0x7f120364;

        public static int messageDriver_label = 0x7f120365;

        public static int messageDriver_pageSubtitle = 0x7f120366;

        public static int messageDriver_pageTitle = 0x7f120367;

        public static int message_to_driver = 0x7f120368;

        public static int message_to_driver_explanation = 0x7f120369;

        public static int meter_price = 0x7f12036a;

        public static int meter_price_description = 0x7f12036b;

        public static int missing_fixed_price_for_addresses = 0x7f12036c;

        public static int missing_fixed_price_for_addresses_some_car_types = 0x7f12036d;

        public static int more_details_needed = 0x7f12036e;

        public static int more_information = 0x7f12036f;

        public static int multistop_error_addressNotMatchingHeading = 0x7f1203ae;

        public static int multistop_error_providerIdNotMatching = 0x7f1203af;

        public static int multistop_error_sameAddressMultipleTimes = 0x7f1203b0;

        public static int multistop_intermediateStop_invalid = 0x7f1203b1;

        public static int my_profile = 0x7f1203b2;

        public static int name = 0x7f1203b3;

        public static int national_booking_missing_destination = 0x7f1203b4;

        public static int new_password = 0x7f1203b8;

        public static int next = 0x7f1203b9;

        public static int no = 0x7f1203ba;

        public static int no_addresses_nearby = 0x7f1203bb;

        public static int no_addresses_nearby_title = 0x7f1203bc;

        public static int no_extras = 0x7f1203bd;

        public static int no_gps_signal_enter_address_manually = 0x7f1203be;

        public static int no_gps_signal_enter_address_manually_title = 0x7f1203bf;

        public static int notification_booking_cancelled_no_show = 0x7f1203c2;

        public static int notification_car_is_arriving_at = 0x7f1203c3;

        public static int notification_car_is_on_address = 0x7f1203c4;

        public static int notification_car_is_on_address_with_time = 0x7f1203c5;

        public static int notification_car_on_route = 0x7f1203c6;

        public static int notification_channel_rating_name = 0x7f1203c7;

        public static int notification_channel_status_name = 0x7f1203c8;

        public static int notification_driver_could_not_reach_client = 0x7f1203c9;

        public static int notifications_turned_off_text = 0x7f1203ca;

        public static int ok = 0x7f1203cc;

        public static int old_password = 0x7f1203cd;

        public static int onboarding = 0x7f1203cf;

        public static int onboarding_business_description = 0x7f1203d0;

        public static int onboarding_business_title = 0x7f1203d1;

        public static int onboarding_description_position = 0x7f1203d2;

        public static int onboarding_location_subtitle = 0x7f1203d3;

        public static int onboarding_location_title = 0x7f1203d4;

        public static int onboarding_notifications_subtitle = 0x7f1203d5;

        public static int onboarding_notifications_title = 0x7f1203d6;

        public static int onboarding_title_position = 0x7f1203d7;

        public static int one = 0x7f1203d8;

        public static int otp_accept_termcondition = 0x7f1203da;

        public static int otp_accept_termcondition_clickable = 0x7f1203db;

        public static int otp_accept_termcondition_instruction = 0x7f1203dc;

        public static int otp_alert_cancel_text = 0x7f1203dd;

        public static int otp_alert_cancel_title = 0x7f1203de;

        public static int otp_alert_history_message = 0x7f1203df;

        public static int otp_alert_history_title = 0x7f1203e0;

        public static int otp_alert_location_text = 0x7f1203e1;

        public static int otp_alert_location_title = 0x7f1203e2;

        public static int otp_alert_notifications_text = 0x7f1203e3;

        public static int otp_alert_notifications_title = 0x7f1203e4;

        public static int otp_alert_resendcode_call = 0x7f1203e5;

        public static int otp_alert_resendcode_text = 0x7f1203e6;

        public static int otp_alert_resendcode_title = 0x7f1203e7;

        public static int otp_alert_resendcode_tryagain = 0x7f1203e8;

        public static int otp_alert_trackactivity_text = 0x7f1203e9;

        public static int otp_alert_trackactivity_title = 0x7f1203ea;

        public static int otp_codeResend = 0x7f1203eb;

        public static int otp_code_email_text = 0x7f1203ec;

        public static int otp_code_error = 0x7f1203ed;

        public static int otp_code_phone_text = 0x7f1203ee;

        public static int otp_code_title = 0x7f1203ef;

        public static int otp_confirmation_title = 0x7f1203f0;

        public static int otp_confirmation_title_allset = 0x7f1203f1;

        public static int otp_email_formeruser_newemail = 0x7f1203f2;

        public static int otp_email_formeruser_text = 0x7f1203f3;

        public static int otp_email_formeruser_title = 0x7f1203f4;

        public static int otp_email_formeruser_welcome = 0x7f1203f5;

        public static int otp_email_label = 0x7f1203f6;

        public static int otp_email_text = 0x7f1203f7;

        public static int otp_email_title = 0x7f1203f8;

        public static int otp_enterlastname_label = 0x7f1203f9;

        public static int otp_error_digitOnly = 0x7f1203fa;

        /**
         * Case twin of otp_error_digitOnly. The uppercase O (code 79) sorts before the lowercase o
         * (111), which is why otp_error_digitOnly has the lower ID 0x7f1203fa and this one
         * 0x7f1203fb. Each field reaches only its own resource.
         */
        public static int otp_error_digitonly = 0x7f1203fb;

        public static int otp_firstName_label = 0x7f1203fc;

        /**
         * Same case-twin pattern: otp_firstName_label is 0x7f1203fc and otp_firstname_label is
         * 0x7f1203fd. A screen that shows the first-name and last-name labels together uses the
         * camel-case otp_lastName_label; no all-lowercase last-name label is declared in this
         * group.
         */
        public static int otp_firstname_label = 0x7f1203fd;

        public static int otp_general_resendCode_button = 0x7f1203fe;

        /**
         * otp_general_resendCode_button (0x7f1203fe) and otp_general_resendcode_button
         * (0x7f1203ff) are distinct entries. Each field resolves only to the entry it spells, and
         * the two IDs differ only in the last hex digit.
         */
        public static int otp_general_resendcode_button = 0x7f1203ff;

        public static int otp_generic_error = 0x7f120400;

        public static int otp_lastName_label = 0x7f120401;

        public static int otp_name_text = 0x7f120402;

        public static int otp_name_title = 0x7f120403;

        public static int otp_non_digit_error = 0x7f120404;

        public static int otp_phone_button = 0x7f120405;

        public static int otp_phone_country_title = 0x7f120406;

        public static int otp_phone_error = 0x7f120407;

        public static int otp_phone_label = 0x7f120408;

        public static int otp_phone_text = 0x7f120409;

        public static int otp_phone_title = 0x7f12040a;

        public static int otp_resend_code_button_numbers = 0x7f12040b;

        public static int otp_signup_error_repeatedwrongcode_message = 0x7f12040c;

        public static int otp_signup_error_repeatedwrongcode_title = 0x7f12040d;

        public static int otp_signup_error_wrongcode = 0x7f12040e;

        public static int otp_signup_newcode_message = 0x7f12040f;

        public static int otp_signup_welcomeback_title = 0x7f120410;

        public static int otp_technical_error_message = 0x7f120411;

        public static int otp_technical_error_title = 0x7f120412;

        public static int otp_terms_and_conditions_title = 0x7f120413;

        public static int otp_vertification_email_title = 0x7f120414;

        public static int otp_welcome_button = 0x7f120415;

        public static int otp_welcome_text = 0x7f120416;

        public static int otp_welcome_title = 0x7f120417;

        public static int otp_welcomescreen_title = 0x7f120418;

        public static int passenger_details_saved = 0x7f120419;

        public static int passenger_details_text = 0x7f12041a;

        public static int passenger_name_label = 0x7f12041b;

        public static int passenger_phoneNumber_label = 0x7f12041c;

        public static int passenger_subtitle = 0x7f12041d;

        public static int passenger_title = 0x7f12041e;

        public static int password = 0x7f12041f;

        public static int password_confirmation_dialog_title = 0x7f120420;

        public static int password_reset_required = 0x7f120421;

        public static int paymentMethod_Klarna = 0x7f120427;

        public static int paymentMethod_creditCard_expired = 0x7f120428;

        public static int paymentMethod_creditCard_expires = 0x7f120429;

        public static int payment_content_description = 0x7f12042a;

        public static int payment_error_cancelled = 0x7f12042b;

        public static int payment_error_rejected = 0x7f12042c;

        public static int payment_failed = 0x7f12042d;

        public static int payment_header_no_payment_methods = 0x7f12042e;

        public static int payment_information = 0x7f12042f;

        public static int payment_label_paid = 0x7f120430;

        public static int payment_label_refunded = 0x7f120431;

        public static int payment_list_card_expired = 0x7f120432;

        public static int payment_list_card_expiry_date = 0x7f120433;

        public static int payment_list_credit_card_disabled = 0x7f120434;

        public static int payment_list_credit_card_receipt_info = 0x7f120435;

        public static int payment_list_empty_footer = 0x7f120436;

        public static int payment_list_text_add_account = 0x7f120437;

        public static int payment_list_text_add_credit_card = 0x7f120438;

        public static int payment_list_title_account = 0x7f120439;

        public static int payment_list_title_credit_card = 0x7f12043a;

        public static int payment_list_title_direct_payment = 0x7f12043b;

        public static int payment_list_title_discount = 0x7f12043c;

        public static int payment_list_warning_requires_payment_in_car = 0x7f12043d;

        public static int payment_method_in_car = 0x7f12043e;

        public static int payment_method_in_car_description = 0x7f12043f;

        public static int payment_method_not_found = 0x7f120440;

        public static int payment_subtitle = 0x7f120441;

        public static int payment_terms_url = 0x7f120442;

        public static int payment_title = 0x7f120443;

        public static int payment_types_are_disabled_for_national_bookings = 0x7f120444;

        public static int payment_voucher_activated = 0x7f120445;

        public static int payment_voucher_expires = 0x7f120446;

        public static int payment_voucher_info_open = 0x7f120447;

        public static int payment_voucher_info_percentage = 0x7f120448;

        public static int payment_voucher_open = 0x7f120449;

        public static int payment_voucher_title = 0x7f12044a;

        public static int permission_dialog_allow_access = 0x7f12044b;

        public static int permission_dialog_open_settings = 0x7f12044c;

        public static int permission_location_dialog_message = 0x7f12044d;

        public static int permission_location_dialog_title = 0x7f12044e;

        public static int phone = 0x7f12044f;

        public static int phone_number = 0x7f120450;

        public static int phone_number_main = 0x7f120451;

        public static int phone_number_skane = 0x7f120452;

        public static int phone_number_support = 0x7f120453;

        public static int pickup_address_far_from_current_location = 0x7f120454;

        public static int please_choose_address_to_continue = 0x7f120455;

        public static int please_enter_address = 0x7f120456;

        public static int preBook_button = 0x7f120457;

        public static int preBook_dialog_fullyBooked_body = 0x7f120458;

        public static int preBook_dialog_fullyBooked_cancel = 0x7f120459;

        public static int preBook_dialog_fullyBooked_confirm = 0x7f12045a;

        public static int preBook_dialog_fullyBooked_dateSuggestion = 0x7f12045b;

        public static int preBook_dialog_fullyBooked_noAvailable_body = 0x7f12045c;

        public static int preBook_dialog_fullyBooked_title = 0x7f12045d;

        public static int preBook_pageSubtitle = 0x7f12045e;

        public static int preBook_pageTitle = 0x7f12045f;

        public static int prebook = 0x7f120460;

        public static int prebook_date_label = 0x7f120461;

        public static int prebook_enter_date = 0x7f120462;

        public static int prebook_enter_time = 0x7f120463;

        public static int prebook_label_time = 0x7f120464;

        public static int prebook_subtitle = 0x7f120465;

        public static int prebook_time_label = 0x7f120466;

        public static int prebook_title = 0x7f120467;

        public static int prebooking = 0x7f120468;

        public static int prebooking_disabled_for_electrical_mini = 0x7f120469;

        public static int prebooking_is_confirmed = 0x7f12046a;

        public static int premium_fee_information = 0x7f12046c;

        public static int price = 0x7f12046d;

        public static int priceType_fixedPrice = 0x7f12046e;

        public static int priceType_taximeter = 0x7f12046f;

        public static int price_content_description = 0x7f120470;

        public static int privacy_policy_url = 0x7f120471;

        public static int profile_about_generalTerms = 0x7f120472;

        public static int profile_about_label = 0x7f120473;

        public static int profile_about_license = 0x7f120474;

        public static int profile_about_paymentTerms = 0x7f120475;

        public static int profile_about_privacy = 0x7f120476;

        public static int profile_about_subtitle = 0x7f120477;

        public static int profile_about_version = 0x7f120478;

        public static int profile_changeEmail_alert_message = 0x7f120479;

        public static int profile_changeName_title = 0x7f12047a;

        public static int profile_change_number_label = 0x7f12047b;

        /**
         * Case twin of profile_changeEmail_alert_message (0x7f120479). This one is 0x7f12047c,
         * with profile_changeName_title and profile_change_number_label between them, because "_"
         * and lowercase letters sort after "E".
         */
        public static int profile_changeemail_alert_message = 0x7f12047c;

        public static int profile_changeemail_alert_title = 0x7f12047d;

        public static int profile_contact_booking_caption = 0x7f12047e;

        public static int profile_contact_booking_label = 0x7f12047f;

        public static int profile_contact_booking_subtitle = 0x7f120480;

        public static int profile_contact_booking_title = 0x7f120481;

        public static int profile_contact_general_caption = 0x7f120482;

        public static int profile_contact_general_label = 0x7f120483;

        public static int profile_contact_general_subtitle_email = 0x7f120484;

        public static int profile_contact_general_subtitle_phone = 0x7f120485;

        public static int profile_contact_general_title = 0x7f120486;

        public static int profile_contact_lostFound_subtitle = 0x7f120487;

        public static int profile_contact_lostFound_title = 0x7f120488;

        public static int profile_contact_subtitle = 0x7f120489;

        public static int profile_delete = 0x7f12048a;

        public static int profile_edit_phoneNumber_lock = 0x7f12048b;

        /**
         * Case twin of profile_edit_phoneNumber_lock, one ID lower at 0x7f12048b. As with the
         * other twins, the ID a caller gets depends only on the exact spelling it uses.
         */
        public static int profile_edit_phonenumber_lock = 0x7f12048c;

        public static int profile_email_changeEmail_title = 0x7f12048d;

        public static int profile_email_confirmation_message = 0x7f12048e;

        public static int profile_email_confirmation_title = 0x7f12048f;

        public static int profile_email_newEmail_label = 0x7f120490;

        public static int profile_email_subtitle = 0x7f120491;

        public static int profile_email_title = 0x7f120492;

        public static int profile_help_and_support_section = 0x7f120493;

        public static int profile_logout_confirm_title = 0x7f120494;

        public static int profile_menu_about = 0x7f120495;

        public static int profile_menu_contact = 0x7f120496;

        public static int profile_menu_log_out = 0x7f120497;

        public static int profile_menu_payment = 0x7f120498;

        public static int profile_name_confirmation_title = 0x7f120499;

        public static int profile_name_title = 0x7f12049a;

        public static int profile_newemail_label = 0x7f12049b;

        public static int profile_number_info = 0x7f12049c;

        public static int profile_number_subtitle = 0x7f12049d;

        public static int profile_number_title = 0x7f12049e;

        public static int profile_payment_card_label = 0x7f12049f;

        public static int profile_payment_klarna_questionRemove = 0x7f1204a0;

        public static int profile_payment_subtitle = 0x7f1204a1;

        public static int profile_payment_tsAccount_label = 0x7f1204a2;

        public static int profile_same_email_used_error = 0x7f1204a3;

        public static int profile_title = 0x7f1204a4;

        public static int profile_vouchers_body = 0x7f1204a5;

        public static int profile_vouchers_label = 0x7f1204a6;

        public static int profile_vouchers_title = 0x7f1204a7;

        public static int rate_trip = 0x7f1204ab;

        public static int rate_trip_notification_text = 0x7f1204ac;

        public static int rate_trip_notification_title = 0x7f1204ad;

        public static int rate_your_trip = 0x7f1204ae;

        public static int rating_anonymous = 0x7f1204af;

        public static int rating_bad = 0x7f1204b0;

        public static int rating_car_description = 0x7f1204b1;

        public static int rating_car_title = 0x7f1204b2;

        public static int rating_confirm_comment_hint = 0x7f1204b3;

        public static int rating_confirm_negative_comment_label = 0x7f1204b4;

        public static int rating_confirm_negative_message = 0x7f1204b5;

        public static int rating_confirm_negative_title = 0x7f1204b6;

        public static int rating_confirm_positive_message = 0x7f1204b7;

        public static int rating_confirm_positive_title = 0x7f1204b8;

        public static int rating_confirm_send_feedback = 0x7f1204b9;

        public static int rating_disclaimer = 0x7f1204ba;

        public static int rating_driver_description = 0x7f1204bb;

        public static int rating_driver_title = 0x7f1204bc;

        public static int rating_good = 0x7f1204bd;

        public static int rating_information = 0x7f1204be;

        public static int rating_label = 0x7f1204bf;

        public static int rating_label_commentBad = 0x7f1204c0;

        public static int rating_label_commentGood = 0x7f1204c1;

        public static int rating_placeHolder_commentGood = 0x7f1204c2;

        public static int rating_sent_alert_message = 0x7f1204c3;

        public static int rating_subtitle_carTrip = 0x7f1204c4;

        public static int rating_subtitle_destination = 0x7f1204c5;

        public static int rating_subtitle_driver = 0x7f1204c6;

        public static int rating_subtitle_pickup = 0x7f1204c7;

        public static int rating_subtitle_sorry = 0x7f1204c8;

        public static int rating_subtitle_thankYou = 0x7f1204c9;

        public static int rating_title = 0x7f1204ca;

        public static int rating_title_carTrip = 0x7f1204cb;

        public static int rating_title_driver = 0x7f1204cc;

        public static int rating_title_sorry = 0x7f1204cd;

        public static int rating_title_thankYou = 0x7f1204ce;

        public static int receipt_available = 0x7f1204cf;

        public static int receipt_canceled_order = 0x7f1204d0;

        public static int receipt_error_not_available = 0x7f1204d1;

        public static int receipt_error_not_available_yet = 0x7f1204d2;

        public static int receipt_error_not_found = 0x7f1204d3;

        public static int receipt_failed_charging = 0x7f1204d4;

        public static int receipt_not_paid_yet = 0x7f1204d5;

        public static int receipt_too_old_order = 0x7f1204d6;

        public static int receipt_unhandled_payment_status = 0x7f1204d7;

        public static int receipt_unhandled_payment_status_account = 0x7f1204d8;

        public static int receipt_unhandled_payment_status_pay_in_car = 0x7f1204d9;

        public static int receipt_will_be_emailed = 0x7f1204da;

        public static int reference_label = 0x7f1204db;

        public static int refund = 0x7f1204dc;

        public static int refund_status_completed = 0x7f1204dd;

        public static int refund_status_failed = 0x7f1204de;

        public static int registering = 0x7f1204df;

        public static int registration_failed = 0x7f1204e0;

        public static int remote_config_debug_title = 0x7f1204e1;

        public static int remove_discount = 0x7f1204e2;

        public static int reset = 0x7f1204e3;

        public static int reset_password = 0x7f1204e4;

        public static int reset_password_success = 0x7f1204e5;

        public static int resetting_password = 0x7f1204e6;

        public static int retirement_button_title = 0x7f1204e7;

        public static int retirement_description = 0x7f1204e8;

        public static int retirement_title = 0x7f1204e9;

        public static int review_user_details = 0x7f1204ea;

        public static int save = 0x7f1204eb;

        public static int search_button_addressAlert = 0x7f1204ec;

        public static int search_emptyState_body = 0x7f1204ed;

        public static int search_emptyState_title = 0x7f1204ee;

        public static int search_streetNumber_title = 0x7f1204f0;

        public static int searching_partners = 0x7f1204f2;

        public static int section_title_general_questions = 0x7f1204f5;

        public static int section_title_help_and_support = 0x7f1204f6;

        public static int section_title_lost_property = 0x7f1204f7;

        public static int section_title_terms = 0x7f1204f8;

        public static int select = 0x7f1204f9;

        public static int selectMap_button_confirmDestination = 0x7f1204fa;

        public static int selectMap_button_confirmPickup = 0x7f1204fb;

        public static int selectMap_button_extraStop = 0x7f1204fc;

        public static int selectMap_subtitle_notFound = 0x7f1204fd;

        public static int selectMap_title_notFound = 0x7f1204fe;

        public static int selected = 0x7f1204ff;

        public static int send = 0x7f120500;

        public static int send_confirmation_email = 0x7f120501;

        public static int send_new_password = 0x7f120502;

        public static int session_invalid__user_has_been_logged_out = 0x7f120503;

        public static int skip = 0x7f120506;

        public static int startPage_info_title = 0x7f120507;

        public static int startPage_rating_subtitle = 0x7f120508;

        public static int startPage_rating_title = 0x7f120509;

        public static int status_annulled = 0x7f12050a;

        public static int status_at_pickup = 0x7f12050b;

        public static int status_at_pickup_description = 0x7f12050c;

        public static int status_bar_notification_info_overflow = 0x7f12050d;

        public static int status_canceled = 0x7f12050e;

        public static int status_canceled_no_show = 0x7f12050f;

        public static int status_canceled_with_consequence = 0x7f120510;

        public static int status_cancellation_requested = 0x7f120511;

        public static int status_confirmed = 0x7f120512;

        public static int status_confirmed_prebook = 0x7f120513;

        public static int status_confirmed_with_changes = 0x7f120514;

        public static int status_dispatched = 0x7f120515;

        public static int status_done = 0x7f120516;

        public static int status_in_car = 0x7f120517;

        public static int status_in_car_description = 0x7f120518;

        public static int status_new = 0x7f120519;

        public static int status_rejected = 0x7f12051a;

        public static int status_requested = 0x7f12051b;

        public static int status_searching_for_car = 0x7f12051c;

        public static int status_searching_for_car_description = 0x7f12051d;

        public static int status_waiting = 0x7f12051e;

        public static int test_device = 0x7f120522;

        public static int thank_you_for_booking = 0x7f120523;

        public static int thank_you_for_travelling_with_taxi_stockholm = 0x7f120524;

        public static int time_format = 0x7f120525;

        public static int title_add_credit_card = 0x7f120526;

        public static int title_calendar_event = 0x7f120527;

        public static int title_contact = 0x7f120528;

        public static int title_edit_profile = 0x7f120529;

        public static int title_general_terms = 0x7f12052a;

        public static int title_information = 0x7f12052b;

        public static int title_license_attributions = 0x7f12052c;

        public static int title_list_bookings_active = 0x7f12052d;

        public static int title_list_bookings_history = 0x7f12052e;

        public static int title_login = 0x7f12052f;

        public static int title_passenger_details = 0x7f120530;

        public static int title_payment_terms = 0x7f120531;

        public static int title_price_information = 0x7f120532;

        public static int title_privacy_policy = 0x7f120533;

        public static int title_profile = 0x7f120534;

        public static int title_rating_card = 0x7f120535;

        public static int title_register = 0x7f120536;

        public static int title_review_user_details = 0x7f120537;

        public static int title_set_payment = 0x7f120538;

        public static int title_terms = 0x7f120539;

        public static int title_verify_payment = 0x7f12053a;

        public static int to = 0x7f12053b;

        public static int today = 0x7f12053c;

        public static int tomorrow = 0x7f12053d;

        public static int turn_on_notifications = 0x7f120540;

        public static int two = 0x7f120541;

        public static int unable_to_validate_address = 0x7f120542;

        public static int undo = 0x7f120543;

        public static int updating_car_location = 0x7f120544;

        public static int valid_until = 0x7f120545;

        public static int verify_newnumber_button = 0x7f120546;

        public static int verifying = 0x7f120547;

        public static int view_booking_details = 0x7f120548;

        public static int voucher_pill_onlyInStockholm = 0x7f120549;

        public static int whatsNew_flaxtaxa_subtitle = 0x7f12054a;

        public static int whatsNew_flaxtaxa_title = 0x7f12054b;

        public static int whatsNew_generic_continue = 0x7f12054c;

        public static int whatsNew_klarna_toast_title = 0x7f12054d;

        public static int whatsNew_klarna_voucherOff_subtitle = 0x7f12054e;

        public static int whatsNew_klarna_voucherOff_title = 0x7f12054f;

        public static int whatsNew_klarna_voucherOn_subtitle = 0x7f120550;

        public static int whatsNew_klarna_voucherOn_title = 0x7f120551;

        public static int yes = 0x7f120552;

        public static int yesterday = 0x7f120553;

        public static int you_already_have_ongoing_bookings = 0x7f120554;

        private string() {
        }
    }

    /**
     * Style IDs, prefix 0x7f13, passed to TextView.setTextAppearance, a ContextThemeWrapper or
     * obtainStyledAttributes(resId, attrs). Field names cannot contain dots, so a style declared
     * with dotted names appears here with underscores. TextView.setTextAppearance(int) exists only
     * from API 23; TextViewCompat.setTextAppearance takes the same ID on older levels.
     */
    public static final class style {

        public static int TextAppearance_Compat_Notification = 0x7f1301ea;

        public static int TextAppearance_Compat_Notification_Info = 0x7f1301eb;

        public static int TextAppearance_Compat_Notification_Line2 = 0x7f1301ec;

        public static int TextAppearance_Compat_Notification_Time = 0x7f1301ed;

        public static int TextAppearance_Compat_Notification_Title = 0x7f1301ee;

        public static int Widget_Compat_NotificationActionContainer = 0x7f130382;

        public static int Widget_Compat_NotificationActionText = 0x7f130383;

        public static int Widget_Support_CoordinatorLayout = 0x7f1304b8;

        private style() {
        }
    }

    /**
     * Attribute ID lists for obtainStyledAttributes. Each int[] is passed as the attrs argument,
     * and the returned TypedArray has one slot per element, in array order. Each companion int
     * field is the slot to read. Every array shown is in ascending numeric order, as
     * obtainStyledAttributes requires, so framework attributes (0x0101 prefix) come before the
     * app's own (0x7f03 prefix). Recycle the TypedArray once the reads are done.
     */
    public static final class styleable {

        /**
         * Two app attributes, queryPatterns then shortcutMatchRequired, the same numbers as
         * attr.queryPatterns and attr.shortcutMatchRequired. The arrays are public, mutable and
         * shared by every caller. Passing one to obtainStyledAttributes is fine, but writing into
         * it would change what every later call receives.
         */
        public static int[] Capability = {0x7f0303e7, 0x7f03041c};

        /**
         * After obtainStyledAttributes(set, Capability), reading slot 0 returns the value written
         * for queryPatterns in the XML element. hasValue(Capability_queryPatterns) tells an absent
         * attribute apart from one whose value happens to equal the getter's default.
         */
        public static int Capability_queryPatterns = 0;

        /**
         * Every TypedArray getter returns its default argument when slot 1 holds no value, so the
         * default chosen at the read is what an element without shortcutMatchRequired gets.
         */
        public static int Capability_shortcutMatchRequired = 1;

        /**
         * Three framework attributes then the app's alpha and lStar. The framework IDs are
         * smaller, so they fill slots 0 to 2. The app's alpha is slot 3 and the framework alpha is
         * slot 1. The TypedArray does not merge them, so code that supports both reads
         * ColorStateListItem_android_alpha and ColorStateListItem_alpha separately and decides
         * which one wins.
         */
        public static int[] ColorStateListItem = {0x010101a5, 0x0101031f, 0x01010647, 0x7f030037, 0x7f030292};

        /**
         * Slot 0 holds 0x010101a5. No app attribute in this array carries the color, so this index
         * is the only place the item's color value can be read from.
         */
        public static int ColorStateListItem_android_color = 0;

        public static int ColorStateListItem_android_alpha = 1;

        /**
         * lStar also has framework and app forms: slot 2 is the framework one and slot 4
         * (0x7f030292) the app one. As with alpha, each index reads only its own slot.
         */
        public static int ColorStateListItem_android_lStar = 2;

        public static int ColorStateListItem_alpha = 3;

        public static int ColorStateListItem_lStar = 4;

        /**
         * keylines (0x7f030291) then statusBarBackground (0x7f03045b), in ascending order, which
         * is why the indices below are 0 and 1.
         */
        public static int[] CoordinatorLayout = {0x7f030291, 0x7f03045b};

        /**
         * When read as a resource reference, for example getResourceId(CoordinatorLayout_keylines,
         * 0), a result of 0 means the XML gave none, since 0 is never a valid resource ID.
         */
        public static int CoordinatorLayout_keylines = 0;

        /**
         * If slot 1 is read with getDrawable, the result is null when the attribute is absent, so
         * the caller checks for null before using it.
         */
        public static int CoordinatorLayout_statusBarBackground = 1;

        /**
         * One framework attribute first, then six app attributes in ascending ID order. For a
         * child's layout params, a.getResourceId(CoordinatorLayout_Layout_layout_anchor,
         * View.NO_ID) reads slot 1, whose element is 0x7f0302a2, the same number as
         * attr.layout_anchor. Slot 0 instead holds the framework gravity attribute.
         */
        public static int[] CoordinatorLayout_Layout = {0x010100b3, 0x7f0302a2, 0x7f0302a3, 0x7f0302a4, 0x7f0302d5,
                0x7f0302df, 0x7f0302e0};

        /**
         * Index 0 because the framework attribute's 0x0101 ID is below every 0x7f03 ID in the
         * array.
         */
        public static int CoordinatorLayout_Layout_android_layout_gravity = 0;

        public static int CoordinatorLayout_Layout_layout_anchor = 1;

        public static int CoordinatorLayout_Layout_layout_anchorGravity = 2;

        public static int CoordinatorLayout_Layout_layout_behavior = 3;

        public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;

        public static int CoordinatorLayout_Layout_layout_insetEdge = 5;

        /**
         * The last slot. The array has seven elements, so 6 is the highest index that refers to
         * one of them.
         */
        public static int CoordinatorLayout_Layout_layout_keyline = 6;

        /**
         * Seven consecutive app attributes, fontProviderAuthority at 0x7f030226 through
         * fontProviderSystemFontFamily at 0x7f03022c. Each index below equals its attribute ID
         * minus 0x7f030226. For example, fontProviderFetchTimeout gives 0x7f030229 − 0x7f030226 =
         * 3, matching FontFamily_fontProviderFetchTimeout. This holds only because this array has
         * no gaps and no framework entries.
         */
        public static int[] FontFamily = {0x7f030226, 0x7f030227, 0x7f030228, 0x7f030229, 0x7f03022a, 0x7f03022b,
                0x7f03022c};

        public static int FontFamily_fontProviderAuthority = 0;

        public static int FontFamily_fontProviderCerts = 1;

        public static int FontFamily_fontProviderFetchStrategy = 2;

        public static int FontFamily_fontProviderFetchTimeout = 3;

        public static int FontFamily_fontProviderPackage = 4;

        public static int FontFamily_fontProviderQuery = 5;

        public static int FontFamily_fontProviderSystemFontFamily = 6;

        /**
         * Five framework attributes at slots 0 to 4 and five app attributes at slots 5 to 9.
         * Several names appear twice, once with the android_ prefix and once without: fontWeight
         * is slot 1 as a framework attribute and slot 8 as the app's own. The TypedArray keeps
         * them apart, so code that honours both forms checks each index and chooses.
         */
        public static int[] FontFamilyFont = {0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f030224,
                0x7f03022d, 0x7f03022e, 0x7f03022f, 0x7f030528};

        public static int FontFamilyFont_android_font = 0;

        /**
         * Framework entries are ordered by their IDs, not by the app-side names. The framework
         * fontWeight is slot 1 and fontStyle slot 2, while among the app attributes fontStyle (6)
         * comes before fontWeight (8).
         */
        public static int FontFamilyFont_android_fontWeight = 1;

        public static int FontFamilyFont_android_fontStyle = 2;

        public static int FontFamilyFont_android_ttcIndex = 3;

        public static int FontFamilyFont_android_fontVariationSettings = 4;

        public static int FontFamilyFont_font = 5;

        public static int FontFamilyFont_fontStyle = 6;

        public static int FontFamilyFont_fontVariationSettings = 7;

        public static int FontFamilyFont_fontWeight = 8;

        public static int FontFamilyFont_ttcIndex = 9;

        /**
         * Three framework attributes: name, id and tag at slots 0 to 2. FragmentContainerView
         * below holds the same name and tag IDs but not id, so its tag index is 1, not 2. Reading
         * a FragmentContainerView TypedArray with Fragment_android_tag would ask for slot 2 of a
         * two-slot array.
         */
        public static int[] Fragment = {0x01010003, 0x010100d0, 0x010100d1};

        public static int Fragment_android_name = 0;

        public static int Fragment_android_id = 1;

        public static int Fragment_android_tag = 2;

        /**
         * Elements 0x01010003 and 0x010100d1, the same numbers as Fragment's slots 0 and 2. Pair
         * each index constant with the array whose name it begins with, because equal attribute
         * IDs do not mean equal slots.
         */
        public static int[] FragmentContainerView = {0x01010003, 0x010100d1};

        public static int FragmentContainerView_android_name = 0;

        public static int FragmentContainerView_android_tag = 1;

        /**
         * Twelve framework attributes in ascending ID order, slots 0 to 11. Because the order
         * follows the IDs, centerColor is slot 7 after tileMode at 6, well away from startColor
         * and endColor at 0 and 1, and startX to endY take the last four slots.
         */
        public static int[] GradientColor = {0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3,
                0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513};

        /**
         * getColor(GradientColor_android_startColor, fallback) returns the fallback when slot 0 is
         * empty, so a gradient element without that attribute gets whatever color the caller
         * passed.
         */
        public static int GradientColor_android_startColor = 0;

        public static int GradientColor_android_endColor = 1;

        public static int GradientColor_android_type = 2;

        public static int GradientColor_android_centerX = 3;

        public static int GradientColor_android_centerY = 4;

        public static int GradientColor_android_gradientRadius = 5;

        public static int GradientColor_android_tileMode = 6;

        public static int GradientColor_android_centerColor = 7;

        public static int GradientColor_android_startX = 8;

        public static int GradientColor_android_startY = 9;

        public static int GradientColor_android_endX = 10;

        public static int GradientColor_android_endY = 11;

        /**
         * Two framework attributes. Slot 0 (0x010101a5) is the same ID as slot 0 of
         * ColorStateListItem, and both index fields are named android_color. Each array is read
         * through its own TypedArray for its own XML element, so sharing an ID does not share a
         * value between the two reads.
         */
        public static int[] GradientColorItem = {0x010101a5, 0x01010514};

        public static int GradientColorItem_android_color = 0;

        public static int GradientColorItem_android_offset = 1;

        /**
         * Like every other group, this one cannot be instantiated; the arrays and index fields are
         * reached only through R_2.styleable.
         */
        private styleable() {
        }
    }

}
