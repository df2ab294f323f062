package app.di2;

/**
 * Declares nothing itself. Each listed interface adds injector or entry-point methods a concrete
 * subclass must supply. Removing one drops that injection from this component.
 */
public abstract class ScreenComponent
    implements components.ScreenComponentBase,
        viewmodel.HiltViewModelFactory.ScreenEntryPoint,
        generated.GeneratedComponent,
        address.search.AddressSearchInjector,
        app.booking.ui.BookingFragmentInjector,
        app.booking.steps.StepInjector,
        app.booking.steps.StepListInjector,
        app.booking.steps.StepDialogInjector,
        app.booking.ui2.BookingMapFragmentInjector,
        app.booking.ui2.MapFragmentInjector,
        app.selectcar.CarListInjector,
        app.selectcar.SelectCarInjector,
        app.detail.DetailInjector,
        app.overview.FragmentInjector,
        selectpayment.SelectPaymentInjector,
        booking2.BookingInjector,
        app.summary.SummaryInjector,
        app.payment.PaymentFragmentCallback,
        app.ui.fragment.BaseFragment,
        app.ui.fragment.ChildFragmentInjector,
        app.ui.fragment.DialogFragmentInjector,
        editemail.EditEmailInjector,
        app.profile.editname.EditNameInjector,
        app.profile.editdetails.EditDetailsInjector,
        profile.edit.EditProfileComponent,
        feature.ScreenInjector {
}
