package app.di;

import androidx.datastore.core.DataStore;

import feature.FeatureMatcher;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import dimodule.DiModule;

public abstract class BookingRepositoryFactory implements Factory<FeatureMatcher> {
   /**
    * Passes the module's bookingRepositoryApi result through Preconditions.checkNotNullFromProvides and casts it to
    * FeatureMatcher.
    */
   public static FeatureMatcher provideBookingRepository(DiModule dataSourceModule, DataStore config) {
      return (FeatureMatcher)Preconditions.checkNotNullFromProvides(dataSourceModule.bookingRepositoryApi(config));
   }
}
