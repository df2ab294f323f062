package se.belberex.data.database;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Returns a new AddressDatabaseSource on each get(), pairing the Database with the CoroutineDispatcher from
 * ioDispatcherProvider.
 */
public final class AddressDatabaseSource_Factory implements Provider {
  private final Provider databaseProvider;

  private final Provider ioDispatcherProvider;

  public AddressDatabaseSource_Factory(Provider databaseProvider,
      Provider ioDispatcherProvider) {
    this.databaseProvider = databaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public AddressDatabaseSource get() {
    // Both providers are plain Provider, so swapping them in create() throws
    // ClassCastException here.
    return newInstance((Database) databaseProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  public static AddressDatabaseSource_Factory create(Provider databaseProvider,
      Provider ioDispatcherProvider) {
    return new AddressDatabaseSource_Factory(databaseProvider, ioDispatcherProvider);
  }

  public static AddressDatabaseSource newInstance(Database database, CoroutineDispatcher ioDispatcher) {
    return new AddressDatabaseSource(database, ioDispatcher);
  }
}
