/*
 * Declares the read-only view shared by the push-data message and its builder: a token as text or
 * UTF-8 bytes, an int update count and a long latest-update value.
 */
package se.belberex.data.datastore;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface StoredPushDataOrBuilder
        extends MessageLiteOrBuilder {
    public int getUpdateCount();

    public long getLatestUpdate();

    @Override
    public boolean isInitialized();

    public String getToken();

    @Override
    public MessageLite getDefaultInstanceForType();

    public ByteString getTokenBytes();
}
