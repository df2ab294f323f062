/*
 * Writes the AppInfo build description into the public appInfo field of BookingOptionsFragment;
 * the class holds only this static setter.
 */
package bookingoptionsui;

import config.AppInfo;
import se.belberex.bookingmap.options.BookingOptionsFragment;

/**
 * Sets the injected fields of {@link BookingOptionsFragment}.
 */
public final class BookingOptionsFragment_MembersInjector {

    private BookingOptionsFragment_MembersInjector() {}

    public static void injectAppInfo(BookingOptionsFragment instance, AppInfo appInfo) {
        instance.appInfo = appInfo;
    }
}
