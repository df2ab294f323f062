/*
 * Holds integer ids as public, non-final static fields in three groups: a run lettered A to Z, an
 * interleaved run of Low and Alt fields, and named fields read from the app's generated R class.
 * The first two groups are plain literals with no link to R, while each named field takes R's
 * value for the resource it references. Any code can reassign a field, and callers then read the
 * new value rather than the initial one.
 */
package app.booking;

import se.belberex.R;

public abstract class StringIds {
    /**
     * Values rise strictly from A to Z but skip numbers, as A is 2131886748 and B is 2131886753,
     * so a letter cannot be turned into a value by adding an offset to A.
     */
    public static int stringIdA = 2131886748;
    public static int stringIdB = 2131886753;
    public static int stringIdC = 2131886754;
    public static int stringIdD = 2131886755;
    public static int stringIdE = 2131886756;
    public static int stringIdF = 2131886757;
    public static int stringIdG = 2131886759;
    public static int stringIdH = 2131886760;
    public static int stringIdI = 2131886761;
    public static int stringIdJ = 2131886762;
    public static int stringIdK = 2131886764;
    public static int stringIdL = 2131886765;
    public static int stringIdM = 2131886769;
    public static int stringIdN = 2131886770;
    public static int stringIdO = 2131886771;
    public static int stringIdP = 2131886772;
    public static int stringIdQ = 2131886774;
    public static int stringIdR = 2131886775;
    public static int stringIdS = 2131886776;
    public static int stringIdT = 2131886777;
    public static int stringIdU = 2131886778;
    public static int stringIdV = 2131886780;
    public static int stringIdW = 2131886781;
    public static int stringIdX = 2131886782;
    public static int stringIdY = 2131886784;
    public static int stringIdZ = 2131886785;

    /**
     * Low and Alt fields alternate from A to I, after which only Low continues to Z, giving 26 Low
     * and 9 Alt fields. Each run rises on its own; the Low run ends at 2131886747, just below
     * stringIdA, and the Alt run starts at 2131886786, just above stringIdZ at 2131886785.
     */
    public static int stringIdLowA = 2131886110;
    public static int stringIdAltA = 2131886786;
    public static int stringIdLowB = 2131886116;
    public static int stringIdAltB = 2131886787;
    public static int stringIdLowC = 2131886117;
    public static int stringIdAltC = 2131886788;
    public static int stringIdLowD = 2131886118;
    public static int stringIdAltD = 2131886789;
    public static int stringIdLowE = 2131886119;
    public static int stringIdAltE = 2131887144;
    public static int stringIdLowF = 2131886120;
    public static int stringIdAltF = 2131887145;
    public static int stringIdLowG = 2131886121;
    public static int stringIdAltG = 2131887173;
    public static int stringIdLowH = 2131886646;
    public static int stringIdAltH = 2131887177;
    public static int stringIdLowI = 2131886647;
    public static int stringIdAltI = 2131887398;
    public static int stringIdLowJ = 2131886655;
    public static int stringIdLowK = 2131886662;
    public static int stringIdLowL = 2131886669;
    public static int stringIdLowM = 2131886723;
    public static int stringIdLowN = 2131886733;
    public static int stringIdLowO = 2131886734;
    public static int stringIdLowP = 2131886735;
    public static int stringIdLowQ = 2131886736;
    public static int stringIdLowR = 2131886737;
    public static int stringIdLowS = 2131886738;
    public static int stringIdLowT = 2131886739;
    public static int stringIdLowU = 2131886740;
    public static int stringIdLowV = 2131886741;
    public static int stringIdLowW = 2131886742;
    public static int stringIdLowX = 2131886743;
    public static int stringIdLowY = 2131886744;
    public static int stringIdLowZ = 2131886747;

    // Names the callers use, pointing at the app's R.
    public static int ACCOUNT_DESTINATION_REQUIRED = R.string.account_destination_required;
    /**
     * These upper-case names point at snake case resources, as ACCOUNT_PAYMENT does at
     * account_payment; the field value is whatever R defines for that name.
     */
    public static int ACCOUNT_PAYMENT = R.string.account_payment;
    public static int APPLIED_VOUCHER = R.string.applied_voucher;
    public static int CARD_DETAILS = R.string.card_details;
    public static int CAR_NOT_AVAILABLE = R.string.car_not_available;
    public static int DELAYED_PICKUP = R.string.delayed_pickup;
    public static int EXPECTED_WAIT_MINUTES = R.string.expected_wait_minutes;
    public static int FIXED_PRICE = R.string.fixed_price;
    public static int METER_PRICE = R.string.meter_price;
    public static int PAY_IN_CAR = R.string.pay_in_car;
    public static int VOUCHER_VALUE = R.string.voucher_value;
    /**
     * From here each field name matches its R name exactly, whether camel case like accountNumber
     * or snake case like finish_extras, so a search for either finds the other.
     */
    public static int accountCardBadge = R.string.accountCardBadge;
    public static int accountNumber = R.string.accountNumber;
    public static int accountPassword = R.string.accountPassword;
    public static int addAccount = R.string.addAccount;
    public static int addAccountScreenDescription = R.string.addAccountScreenDescription;
    public static int addAccountScreenTitle = R.string.addAccountScreenTitle;
    public static int addAccountSubtitle = R.string.addAccountSubtitle;
    public static int addCardLabel = R.string.addCardLabel;
    public static int addCardTitle = R.string.addCardTitle;
    public static int bookingIntentionTitle = R.string.bookingIntentionTitle;
    public static int businessNotAvailableReason = R.string.businessNotAvailableReason;
    public static int businessSubtitle = R.string.businessSubtitle;
    public static int businessTitle = R.string.businessTitle;
    public static int cardsSectionTitle = R.string.cardsSectionTitle;
    public static int continueButton = R.string.continueButton;
    public static int expiredLabel = R.string.expiredLabel;
    public static int expiresLabel = R.string.expiresLabel;
    public static int extrasDisabledSubtitle = R.string.extrasDisabledSubtitle;
    public static int extrasSubtitle = R.string.extrasSubtitle;
    public static int extrasTitle = R.string.extrasTitle;
    public static int finish_extras = R.string.finish_extras;
    public static int fixedPriceMissingMessage = R.string.fixedPriceMissingMessage;
    public static int flow_action_back = R.string.flow_action_back;
    public static int flow_text_baby_rear = R.string.flow_text_baby_rear;
    public static int flow_text_booster_seat_included = R.string.flow_text_booster_seat_included;
    public static int flow_text_rear_facing_front = R.string.flow_text_rear_facing_front;
    public static int flow_text_seat_one_free = R.string.flow_text_seat_one_free;
    public static int largeSubtitle = R.string.largeSubtitle;
    public static int largeTitle = R.string.largeTitle;
    public static int partnerServicesMessage = R.string.partnerServicesMessage;
    public static int partnerServicesTitle = R.string.partnerServicesTitle;
    public static int priceErrorMessage = R.string.priceErrorMessage;
    public static int priceErrorTitle = R.string.priceErrorTitle;
    public static int save = R.string.save;
    public static int stationWagonSubtitle = R.string.stationWagonSubtitle;
    public static int stationWagonTitle = R.string.stationWagonTitle;
    public static int take_animal = R.string.take_animal;
    public static int taxiSubtitle = R.string.taxiSubtitle;
    public static int taxiTitle = R.string.taxiTitle;
    public static int textButtonLabel = R.string.textButtonLabel;
    public static int unknownError = R.string.unknownError;
    /**
     * Renaming a field here does not rename its resource; only the R reference on the right
     * decides which string the field points at.
     */
    public static int verificationFailed = R.string.verificationFailed;
}
