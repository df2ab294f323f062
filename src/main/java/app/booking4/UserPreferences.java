/*
 * Immutable value holding one long, lastDismissedBooking, with value semantics: equals compares
 * only that long, hashCode is Long.hashCode of the same field so equal instances hash alike, and
 * toString prints it.
 */
package app.booking4;

public final class UserPreferences {

    private final long lastDismissedBooking;

    public UserPreferences(long lastDismissedBooking) {
        this.lastDismissedBooking = lastDismissedBooking;
    }

    public final long getLastDismissedBooking() {
        return lastDismissedBooking;
    }

    /**
     * The same reference returns true at once; anything that is not a UserPreferences, including
     * null since instanceof is false for null, returns false.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UserPreferences) {
                UserPreferences that = (UserPreferences) other;
                if(lastDismissedBooking == that.lastDismissedBooking) {
                    return true;
                }

                return false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public int hashCode() {
        return Long.hashCode(lastDismissedBooking);
    }

    public String toString() {
        return "UserPreferences(lastDismissedBooking=" + lastDismissedBooking + ")";
    }
}
