/*
 * Singleton payment list item; the private constructor passes null to PaymentListItem.
 */
package app.payment;

public final class EmptyState extends PaymentListItem {

    public static final EmptyState INSTANCE = new EmptyState();

    private EmptyState() {
        super(null);
    }
}
