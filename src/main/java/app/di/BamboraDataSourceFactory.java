package app.di;

import config.BamboraEnvironment;

import app.repository.BookingApi;

import resolvers.ClassResolver;

import se.belberex.data.bambora.BamboraRemoteDataSource;

import sources.ConfigSource;

public abstract class BamboraDataSourceFactory implements ConfigSource {
   /**
    * The module builds the API from the remote source and environment. The result is resolved,
    * then cast to BookingApi.
    */
   public static BookingApi provideBamboraDataSource(DataSourceModule dataSourceModule, BamboraRemoteDataSource remoteDataSource, BamboraEnvironment environment) {
      return (BookingApi)ClassResolver.resolve(dataSourceModule.bamboraDataSourceApi(remoteDataSource, environment));
   }
}
