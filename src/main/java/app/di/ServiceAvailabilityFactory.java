package app.di;

import app.resources.ServiceAvailabilityApi;

import resolvers.ClassResolver;

import se.belberex.source.remote.ServiceAvailabilityApiSource;

import sources.ConfigSource;

public abstract class ServiceAvailabilityFactory implements ConfigSource {
   /**
    * The module wraps the remote source; the resolved result is cast to ServiceAvailabilityApi.
    */
   public static ServiceAvailabilityApi provideServiceAvailability(DataSourceModule dataSourceModule, ServiceAvailabilityApiSource apiSource) {
      return (ServiceAvailabilityApi)ClassResolver.resolve(dataSourceModule.serviceAvailabilityApi(apiSource));
   }
}
