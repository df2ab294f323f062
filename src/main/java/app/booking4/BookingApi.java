package app.booking4;

import kotlin.coroutines.Continuation;

public interface BookingApi {

    Object postComment(long bookingId, String first, String second, Continuation continuation);

    Object deleteComment(long bookingId, String value, Continuation continuation);

    /**
     * Here the first string comes before bookingId, unlike postComment and deleteComment.
     */
    Object postRating(String first, long bookingId, String second, int rating, Continuation continuation);
}
