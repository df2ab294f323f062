/*
 * Injects the poll-booking service through PollBookingServiceComponent, at most once, in onCreate
 * before the BaseService setup runs. It gets the component by casting this to
 * GeneratedComponentManagerHolder.
 */
package se.belberex.services;

import servicedi.BaseService;
import servicedi.PollBookingServiceComponent;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class PollBookingBaseService extends BaseService {

    private boolean injected = false;

    PollBookingBaseService() {}

  @Override
  protected void injectIfNeeded() {
      // Any call after the first returns without injecting again.
      if (!injected) {
          injected = true;
          ((PollBookingServiceComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPollBookingStatusService(UnsafeCasts.unsafeCast(this));
      }
  }

    @Override
    public void onCreate() {
      injectIfNeeded();
      super.onCreate();
    }
}
