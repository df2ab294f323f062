package servicedi;

import app.booking4.BookingRepository;

/**
 * Sets the injected fields of a {@link BaseService}.
 */
public final class BaseService_MembersInjector {

    private BaseService_MembersInjector() {}

    public static void injectBookingRepository(BaseService instance, BookingRepository repository) {
        instance.repository = repository;
    }
}
