/*
 * Cannot be instantiated, and registerAllExtensions leaves the passed registry untouched.
 */
package se.belberex.data.datastore;

import com.google.protobuf.ExtensionRegistryLite;

public final class PaymentData {
  private PaymentData() {
  }

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }
}
