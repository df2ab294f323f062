/*
 * Hilt fragment component type. It joins the fragment component and its view-model factory entry
 * point with the injector interfaces of the app's screens, such as address search, maps, car
 * selection, vouchers, payment selection, booking, profile editing, and booking list and details.
 * It declares no members.
 */
package app.di2;

public abstract class ScreenComponent
    implements dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.internal.GeneratedComponent,
        address.search.AddressSearchInjector,
        app.booking.ui2.BookingMapFragmentInjector,
        app.booking.ui2.MapFragmentInjector,
        app.selectcar.SelectCarInjector,
        app.vouchers.ui.EditVouchersInjector,
        selectpayment.SelectPaymentInjector,
        booking2.BookingInjector,
        app.payment.PaymentFragmentCallback,
        editemail.EditEmailInjector,
        app.profile.editname.EditNameInjector,
        profile.edit.EditProfileComponent,
        bookingdetailsinjectors.BookingDetailsFragment_GeneratedInjector,
        bookinglistinjectors.BookingListFragment_GeneratedInjector,
        whatsnew.WhatsNewComponent,
        profiledi.ProfileLandingFragmentComponent,
        ratingdi.RatingFragmentComponent,
        injectors.FragmentInjector,
        feature.ScreenInjector {
}
