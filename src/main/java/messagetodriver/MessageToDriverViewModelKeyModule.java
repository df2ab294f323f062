package messagetodriver;

/**
 * Key of MessageToDriverViewModel in the view model map: its fully qualified class name.
 */
public final class MessageToDriverViewModelKeyModule {

    private MessageToDriverViewModelKeyModule() {}

    public static String provide() {
        return "se.belberex.feature.booking.confirmation.message.MessageToDriverViewModel";
    }
}
