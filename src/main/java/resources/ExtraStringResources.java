/*
 * Maps the names callers read to string resource ids in the app's R: relative day words, booking
 * extra and payment status texts, and labels for seats, animals, car types and baggage.
 */
package resources;

import se.belberex.R;

/** Resource ids under the names the callers use, pointing at the app's R. */
public abstract class ExtraStringResources {
    /**
     * The three day words use R names without a prefix, while the statuses below use
     * extra_status_.
     */
    public static int today = R.string.today;
    public static int tomorrow = R.string.tomorrow;
    public static int yesterday = R.string.yesterday;
    public static int available = R.string.extra_status_available;
    public static int pendingPayment = R.string.extra_status_pending_payment;
    public static int canceledBooking = R.string.extra_status_canceled_booking;
    public static int paymentFailed = R.string.extra_status_payment_failed;
    public static int unhandledPaymentStatus = R.string.extra_status_unhandled_payment_status;
    public static int orderTooOld = R.string.extra_status_order_too_old;
    public static int unavailable = R.string.extra_status_unavailable;
    public static int payInCarStatus = R.string.extra_status_pay_in_car_status;
    public static int tsabAccountStatus = R.string.extra_status_tsab_account_status;
    public static int babySeat = R.string.extra_status_baby_seat;
    /**
     * Baby seats are numbered from the second, child seats from the first: babySeat has no suffix.
     */
    public static int babySeat2 = R.string.extra_status_baby_seat_2;
    public static int childSeat1 = R.string.extra_status_child_seat_1;
    public static int childSeat2 = R.string.extra_status_child_seat_2;
    public static int animal = R.string.extra_status_animal;
    public static int stationWagon = R.string.extra_status_station_wagon;
    public static int large5 = R.string.extra_status_large_5;
    public static int large6 = R.string.extra_status_large_6;
    public static int large7 = R.string.extra_status_large_7;
    public static int baggage = R.string.extra_status_baggage;
    public static int noBaggage = R.string.extra_status_no_baggage;
    /**
     * The field name keeps a status_ prefix, but its id is R.string.at_pickup, outside the
     * extra_status_ group.
     */
    public static int status_at_pickup = R.string.at_pickup;
}
