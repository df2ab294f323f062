package se.belberex.data.datastore;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class StoredPushData
        extends GeneratedMessageLite<StoredPushData, StoredPushData.Builder>
        implements StoredPushDataOrBuilder {
    public static final int LATEST_UPDATE_FIELD_NUMBER = 3;
    private long latestUpdate_;
    private static final StoredPushData DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    private StoredPushData() {
        token_ = "";
    }

    private void clearLatestUpdate() {
        latestUpdate_ = 0L;
    }

    private void clearToken() {
        token_ = getDefaultInstance().getToken();
    }

    private void clearUpdateCount() {
        updateCount_ = 0;
    }

    public static StoredPushData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static void callClearLatestUpdate(StoredPushData storedPushData) {
        storedPushData.clearLatestUpdate();
    }

    static void callClearToken(StoredPushData storedPushData) {
        storedPushData.clearToken();
    }

    public static Builder newBuilder() {
        return (StoredPushData.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    static void callClearUpdateCount(StoredPushData storedPushData) {
        storedPushData.clearUpdateCount();
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static void callSetLatestUpdate(StoredPushData storedPushData, long latestUpdate) {
        storedPushData.setLatestUpdate(latestUpdate);
    }

    static void callSetToken(StoredPushData storedPushData, String token) {
        storedPushData.setToken(token);
    }

    private void setLatestUpdate(long latestUpdate) {
        latestUpdate_ = latestUpdate;
    }

    private void setToken(String token) {
        token.getClass();
        token_ = token;
    }

    private void setTokenBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        token_ = byteString.toStringUtf8();
    }

    private void setUpdateCount(int updateCount) {
        updateCount_ = updateCount;
    }

    public static StoredPushData parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    static void callSetTokenBytes(StoredPushData storedPushData, ByteString byteString) {
        storedPushData.setTokenBytes(byteString);
    }

    static void callSetUpdateCount(StoredPushData storedPushData, int updateCount) {
        storedPushData.setUpdateCount(updateCount);
    }

    static StoredPushData getDefaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    static {
        DEFAULT_INSTANCE = new StoredPushData();
        GeneratedMessageLite.registerDefaultInstance(StoredPushData.class, DEFAULT_INSTANCE);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new StoredPushData();
            }
            case NEW_BUILDER: {
                return new StoredPushData.Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"token_", "updateCount_", "latestUpdate_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001Ȉ\u0002\u0004\u0003\u0002", objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (StoredPushData.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    @Override
    public long getLatestUpdate() {
        return latestUpdate_;
    }

    @Override
    public String getToken() {
        return token_;
    }

    @Override
    public ByteString getTokenBytes() {
        return ByteString.copyFromUtf8(token_);
    }

    @Override
    public int getUpdateCount() {
        return updateCount_;
    }

    public static StoredPushData parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static StoredPushData parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static StoredPushData parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static StoredPushData parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static StoredPushData parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static StoredPushData parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static StoredPushData parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static StoredPushData parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static StoredPushData parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder(StoredPushData storedPushData) {
        return (StoredPushData.Builder) DEFAULT_INSTANCE.createBuilder(storedPushData);
    }

    public static StoredPushData parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static StoredPushData parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }
    public static final class Builder
            extends GeneratedMessageLite.Builder<StoredPushData, Builder>
            implements StoredPushDataOrBuilder {
        @Override
        public long getLatestUpdate() {
            return ((StoredPushData) instance).getLatestUpdate();
        }

        public Builder clearToken() {
            copyOnWrite();
            StoredPushData.callClearToken((StoredPushData) instance);
            return this;
        }

        public Builder setLatestUpdate(long latestUpdate) {
            copyOnWrite();
            StoredPushData.callSetLatestUpdate((StoredPushData) instance, latestUpdate);
            return this;
        }

        private Builder() {
            super(StoredPushData.getDefaultInstanceForBuilder());
        }

        public Builder clearUpdateCount() {
            copyOnWrite();
            StoredPushData.callClearUpdateCount((StoredPushData) instance);
            return this;
        }

        public Builder setTokenBytes(ByteString byteString) {
            copyOnWrite();
            StoredPushData.callSetTokenBytes((StoredPushData) instance, byteString);
            return this;
        }

        public Builder clearLatestUpdate() {
            copyOnWrite();
            StoredPushData.callClearLatestUpdate((StoredPushData) instance);
            return this;
        }

        @Override
        public String getToken() {
            return ((StoredPushData) instance).getToken();
        }

        @Override
        public ByteString getTokenBytes() {
            return ((StoredPushData) instance).getTokenBytes();
        }

        public Builder setUpdateCount(int updateCount) {
            copyOnWrite();
            StoredPushData.callSetUpdateCount((StoredPushData) instance, updateCount);
            return this;
        }

        @Override
        public int getUpdateCount() {
            return ((StoredPushData) instance).getUpdateCount();
        }

        public Builder setToken(String token) {
            copyOnWrite();
            StoredPushData.callSetToken((StoredPushData) instance, token);
            return this;
        }
    }
    public static final int TOKEN_FIELD_NUMBER = 1;
    private String token_;
    public static final int UPDATE_COUNT_FIELD_NUMBER = 2;
    private int updateCount_;
}
