/*
 * Read-side contract that both StoredElroLin and its Builder implement. It only re-declares the
 * two protobuf lite base methods it inherits.
 */
package se.belberex.data.datastore;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface StoredElroLinOrBuilder extends MessageLiteOrBuilder {

    @Override
    boolean isInitialized();

    @Override
    MessageLite getDefaultInstanceForType();
}
