package servicedi;

import se.belberex.services.PollBookingStatusService;

/**
 * Injects the service's fields; the component its Hilt base gets from its component manager implements it.
 */
public interface PollBookingServiceComponent {

    void injectPollBookingStatusService(PollBookingStatusService service);

}
