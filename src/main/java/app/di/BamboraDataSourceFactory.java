/*
 * Gets a BookingApi from the module's data source method using the remote source and environment.
 * checkNotNullFromProvides turns a null result into an exception instead of returning it.
 */
package app.di;

import config.BamboraEnvironment;

import app.booking4.BookingApi;

import dagger.internal.Preconditions;

import se.belberex.data.bambora.BamboraRemoteDataSource;

import dagger.internal.Factory;

import dimodule.DiModule;

public abstract class BamboraDataSourceFactory implements Factory<BookingApi> {
   public static BookingApi provideBamboraDataSource(DiModule dataSourceModule, BamboraRemoteDataSource remoteDataSource, BamboraEnvironment environment) {
      return (BookingApi)Preconditions.checkNotNullFromProvides(dataSourceModule.bamboraDataSourceApi(remoteDataSource, environment));
   }
}
