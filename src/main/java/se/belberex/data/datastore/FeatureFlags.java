/*
 * Has no instances, and its registerAllExtensions adds nothing to the registry.
 */
package se.belberex.data.datastore;

import com.google.protobuf.ExtensionRegistryLite;

public final class FeatureFlags {
  private FeatureFlags() {
  }

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }
}
