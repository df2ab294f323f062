package app.di;

import app.res2.BookingApi;

import dagger.internal.Preconditions;

import se.belberex.source.remote.ServiceAvailabilityApiSource;

import dagger.internal.Factory;

import dimodule.DiModule;

public abstract class ServiceAvailabilityFactory implements Factory<BookingApi> {
   /**
    * The module wraps the remote source; the resolved result is cast to BookingApi.
    */
   public static BookingApi provideServiceAvailability(DiModule dataSourceModule, ServiceAvailabilityApiSource apiSource) {
      return (BookingApi)Preconditions.checkNotNullFromProvides(dataSourceModule.serviceAvailabilityApi(apiSource));
   }
}
