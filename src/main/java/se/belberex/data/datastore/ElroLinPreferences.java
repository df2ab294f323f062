/*
 * Cannot be instantiated, and registerAllExtensions leaves the given registry unchanged.
 */
package se.belberex.data.datastore;

import com.google.protobuf.ExtensionRegistryLite;

public final class ElroLinPreferences {
  private ElroLinPreferences() {
  }

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }
}
