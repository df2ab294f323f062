/*
 * Gives layout IDs names through public static int fields on an abstract class. A block of fixed
 * literals comes first, then aliases whose values are copied from R.layout during class
 * initialization. Several aliases point at the same R.layout entry, so two fields can hold equal
 * values and code comparing IDs cannot tell them apart.
 */
package app.res2;

import se.belberex.R;

public abstract class LayoutIds {
	/**
	 * These literal IDs are not tied to R. The block is mostly ascending but not sorted; for
	 * example, layout_7f0c001d (2131492893) comes right after layout_7f0c00cb (2131493067).
	 */
	public static int layout_7f0c0055 = 2131492949;
	public static int layout_7f0c0057 = 2131492951;
	public static int layout_7f0c0058 = 2131492952;
	public static int layout_7f0c0059 = 2131492953;
	public static int layout_7f0c005a = 2131492954;
	public static int layout_7f0c005d = 2131492957;
	public static int layout_7f0c005e = 2131492958;
	public static int layout_7f0c005f = 2131492959;
	public static int layout_7f0c0060 = 2131492960;
	public static int layout_7f0c0064 = 2131492964;
	public static int layout_7f0c0065 = 2131492965;
	public static int layout_7f0c0071 = 2131492977;
	public static int layout_7f0c0085 = 2131492997;
	public static int layout_7f0c0086 = 2131492998;
	public static int layout_7f0c0087 = 2131492999;
	public static int layout_7f0c0088 = 2131493000;
	public static int layout_7f0c0089 = 2131493001;
	public static int layout_7f0c008a = 2131493002;
	public static int layout_7f0c008b = 2131493003;
	public static int layout_7f0c008c = 2131493004;
	public static int layout_7f0c008d = 2131493005;
	public static int layout_7f0c008e = 2131493006;
	public static int layout_7f0c008f = 2131493007;
	public static int layout_7f0c0090 = 2131493008;
	public static int layout_7f0c00ca = 2131493066;
	public static int layout_7f0c00cb = 2131493067;
	public static int layout_7f0c001d = 2131492893;
	public static int layout_7f0c00d8 = 2131493080;
	public static int layout_7f0c001f = 2131492895;
	public static int layout_7f0c00d9 = 2131493081;
	public static int layout_7f0c0020 = 2131492896;
	public static int layout_7f0c0021 = 2131492897;
	public static int layout_7f0c0022 = 2131492898;
	public static int layout_7f0c0023 = 2131492899;
	/**
	 * From here to the end of the literal block, values climb in order from 2131492921 to
	 * 2131492948.
	 */
	public static int layout_7f0c0039 = 2131492921;
	public static int layout_7f0c003a = 2131492922;
	public static int layout_7f0c003b = 2131492923;
	public static int layout_7f0c003c = 2131492924;
	public static int layout_7f0c003d = 2131492925;
	public static int layout_7f0c0040 = 2131492928;
	public static int layout_7f0c0042 = 2131492930;
	public static int layout_7f0c0044 = 2131492932;
	public static int layout_7f0c0045 = 2131492933;
	public static int layout_7f0c0046 = 2131492934;
	public static int layout_7f0c0047 = 2131492935;
	public static int layout_7f0c0049 = 2131492937;
	public static int layout_7f0c004a = 2131492938;
	public static int layout_7f0c004b = 2131492939;
	public static int layout_7f0c004d = 2131492941;
	public static int layout_7f0c004e = 2131492942;
	public static int layout_7f0c004f = 2131492943;
	public static int layout_7f0c0050 = 2131492944;
	public static int layout_7f0c0053 = 2131492947;
	public static int layout_7f0c0054 = 2131492948;

    // Names the callers use, pointing at the app's R.
    public static int BOOKING = R.layout.booking_details;
    /**
     * FOOTER holds the same ID as progressBar, since both read R.layout.progress_bar.
     */
    public static int FOOTER = R.layout.progress_bar;
    /**
     * After the two uppercase names, aliases follow ASCII name order, so camelCase and snake_case
     * names interleave; for example, detail_page sorts before detailsScreen because '_' comes
     * before 's'.
     */
    public static int actionCard = R.layout.action_card;
    public static int actionsScreen = R.layout.actions_screen;
    public static int address_item = R.layout.address_item;
    public static int bookingDetails = R.layout.booking_details;
    public static int bookingHost = R.layout.booking_host;
    public static int bookingSummary = R.layout.booking_summary;
    public static int card_detail = R.layout.card_detail;
    public static int checkItem = R.layout.check_item;
    public static int confirmBooking = R.layout.confirm_booking;
    public static int detail_page = R.layout.detail_page;
    public static int detailsScreen = R.layout.details_screen;
    public static int detailsScroll = R.layout.details_scroll;
    public static int editProfile = R.layout.edit_profile;
    public static int feedbackActivity = R.layout.feedback_activity;
    public static int form = R.layout.form;
    public static int form_screen = R.layout.form_screen;
    public static int fragment_map = R.layout.fragment_map;
    public static int imageCard = R.layout.image_card;
    public static int imagePair = R.layout.image_pair;
    public static int imageRow = R.layout.image_row;
    public static int itemHeader = R.layout.item_header;
    public static int itemSummary = R.layout.item_summary;
    /**
     * Each alias names its R.layout entry directly, so removing or renaming that entry in R stops
     * this class from compiling until the reference is updated.
     */
    public static int item_payment_add = R.layout.item_payment_add;
    public static int item_payment_empty = R.layout.item_payment_empty;
    public static int item_payment_header = R.layout.item_payment_header;
    public static int item_payment_info = R.layout.item_payment_info;
    public static int item_payment_method = R.layout.item_payment_method;
    public static int listItem = R.layout.list_item;
    public static int list_screen = R.layout.list_screen;
    public static int loginForm = R.layout.login_form;
    public static int main_screen = R.layout.main_screen;
    public static int pager = R.layout.pager;
    /**
     * This has the same value as FOOTER.
     */
    public static int progressBar = R.layout.progress_bar;
    public static int progressButton = R.layout.progress_button;
    public static int progress_item = R.layout.progress_item;
    public static int radio_item = R.layout.radio_item;
    public static int registerForm = R.layout.register_form;
    /**
     * screenMain reads R.layout.screen_main while main_screen reads R.layout.main_screen; these
     * are two distinct entries despite the similar names.
     */
    public static int screenMain = R.layout.screen_main;
    public static int searchForm = R.layout.search_form;
    public static int tripCard = R.layout.trip_card;
    public static int tripHeader = R.layout.trip_header;
    public static int two_label = R.layout.two_label;
    public static int webLoader = R.layout.web_loader;
    public static int webPage = R.layout.web_page;
    /**
     * Because these fields are not final, their values are not compile-time constants, so they
     * cannot be used as case labels in a switch.
     */
    public static int webView = R.layout.web_view;
}
