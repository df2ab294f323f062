package app.di;

import configuration.Configuration;

import feature.FeatureMatcher;

import resolvers.ClassResolver;

import sources.ConfigSource;

public abstract class BookingRepositoryFactory implements ConfigSource {
   /**
    * Passes the module's bookingRepositoryApi result through ClassResolver and casts it to
    * FeatureMatcher.
    */
   public static FeatureMatcher provideBookingRepository(DataSourceModule dataSourceModule, Configuration config) {
      return (FeatureMatcher)ClassResolver.resolve(dataSourceModule.bookingRepositoryApi(config));
   }
}
