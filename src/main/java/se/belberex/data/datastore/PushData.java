/*
 * Has no instances, and registerAllExtensions changes nothing in the registry.
 */
package se.belberex.data.datastore;

import com.google.protobuf.ExtensionRegistryLite;

public final class PushData {
  private PushData() {
  }

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }
}
