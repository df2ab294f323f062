package se.belberex.data.database;

import inject.ConfigSource;

import dispatch.Dispatcher;

/**
 * Returns a new AddressDatabaseSource on each get(), pairing the Database with the Dispatcher from
 * ioDispatcherProvider.
 */
public final class AddressDatabaseSource_Factory implements ConfigSource {
  private final ConfigSource databaseProvider;

  private final ConfigSource ioDispatcherProvider;

  public AddressDatabaseSource_Factory(ConfigSource databaseProvider,
      ConfigSource ioDispatcherProvider) {
    this.databaseProvider = databaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public AddressDatabaseSource get() {
    // Both providers are plain ConfigSource, so swapping them in create() throws
    // ClassCastException here.
    return newInstance((Database) databaseProvider.get(), (Dispatcher) ioDispatcherProvider.get());
  }

  public static AddressDatabaseSource_Factory create(ConfigSource databaseProvider,
      ConfigSource ioDispatcherProvider) {
    return new AddressDatabaseSource_Factory(databaseProvider, ioDispatcherProvider);
  }

  public static AddressDatabaseSource newInstance(Database database, Dispatcher ioDispatcher) {
    return new AddressDatabaseSource(database, ioDispatcher);
  }
}
