/*
 * Hilt service component type that adds a background injector and two further service component
 * interfaces; it has no members.
 */
package app.di2;

import app.background.BackgroundInjector;

public abstract class FragmentComponent
    implements dagger.hilt.android.components.ServiceComponent,
        dagger.hilt.internal.GeneratedComponent,
        BackgroundInjector,
        servicedi.FcmListenerComponent,
        servicedi.PollBookingServiceComponent {
}
