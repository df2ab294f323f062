/*
 * Namespace class with a private constructor and an extension-registration method that registers
 * nothing.
 */
package se.belberex.data.datastore;

import com.google.protobuf.ExtensionRegistryLite;

public final class UserData {
    private UserData() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }
}
