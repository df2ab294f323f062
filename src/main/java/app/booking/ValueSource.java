package app.booking;

public interface ValueSource {
    int getFirstValue();
    int getSecondValue();
    /**
     * The return type is a boxed Integer, so callers must handle null.
     */
    Integer getOptionalValue();
}
