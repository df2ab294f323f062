/*
 * Package-private class with no state and only an empty public constructor.
 */
package app.numeric;

class NumberConversionsHelper {

    public NumberConversionsHelper() {
    }
}
