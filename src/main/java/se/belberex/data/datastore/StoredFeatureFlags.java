package se.belberex.data.datastore;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code StoredFeatureFlags}
 */
public final class StoredFeatureFlags extends
        GeneratedMessageLite<StoredFeatureFlags, StoredFeatureFlags.Builder> implements
        StoredFeatureFlagsOrBuilder {
    private StoredFeatureFlags() {
    }

    /**
     * Protobuf type {@code StoredFeatureFlags}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<StoredFeatureFlags, Builder> implements
            StoredFeatureFlagsOrBuilder {
        // Construct using se.belberex.data.datastore.StoredFeatureFlags.newBuilder()
        private Builder() {
            super(StoredFeatureFlags.defaultForBuilder());
        }


        /**
         * <code>bool isFakeUser = 1;</code>
         *
         * @return The isFakeUser.
         */
        @Override
        public boolean getIsFakeUser() {
            return instance.getIsFakeUser();
        }

        /**
         * <code>bool isFakeUser = 1;</code>
         *
         * @param value The isFakeUser to set.
         * @return This builder for chaining.
         */
        public Builder setIsFakeUser(boolean value) {
            copyOnWrite();
            StoredFeatureFlags.applyIsFakeUser((StoredFeatureFlags) instance, value);
            return this;
        }

        /**
         * <code>bool isFakeUser = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearIsFakeUser() {
            copyOnWrite();
            StoredFeatureFlags.resetIsFakeUser((StoredFeatureFlags) instance);
            return this;
        }


        /**
         * <code>bool useAutoTestride = 2;</code>
         *
         * @return The useAutoTestride.
         */
        @Override
        public boolean getUseAutoTestride() {
            return instance.getUseAutoTestride();
        }

        /**
         * <code>bool useAutoTestride = 2;</code>
         *
         * @param value The useAutoTestride to set.
         * @return This builder for chaining.
         */
        public Builder setUseAutoTestride(boolean value) {
            copyOnWrite();
            StoredFeatureFlags.applyUseAutoTestride((StoredFeatureFlags) instance, value);
            return this;
        }

        /**
         * <code>bool useAutoTestride = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearUseAutoTestride() {
            copyOnWrite();
            StoredFeatureFlags.resetUseAutoTestride((StoredFeatureFlags) instance);
            return this;
        }


        /**
         * <code>bool isInstantRemoteConfig = 3;</code>
         *
         * @return The isInstantRemoteConfig.
         */
        @Override
        public boolean getIsInstantRemoteConfig() {
            return instance.getIsInstantRemoteConfig();
        }

        /**
         * <code>bool isInstantRemoteConfig = 3;</code>
         *
         * @param value The isInstantRemoteConfig to set.
         * @return This builder for chaining.
         */
        public Builder setIsInstantRemoteConfig(boolean value) {
            copyOnWrite();
            StoredFeatureFlags.applyIsInstantRemoteConfig((StoredFeatureFlags) instance, value);
            return this;
        }

        /**
         * <code>bool isInstantRemoteConfig = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearIsInstantRemoteConfig() {
            copyOnWrite();
            StoredFeatureFlags.resetIsInstantRemoteConfig((StoredFeatureFlags) instance);
            return this;
        }


        /**
         * <code>bool enableMultiStop = 4;</code>
         *
         * @return The enableMultiStop.
         */
        @Override
        public boolean getEnableMultiStop() {
            return instance.getEnableMultiStop();
        }

        /**
         * <code>bool enableMultiStop = 4;</code>
         *
         * @param value The enableMultiStop to set.
         * @return This builder for chaining.
         */
        public Builder setEnableMultiStop(boolean value) {
            copyOnWrite();
            StoredFeatureFlags.applyEnableMultiStop((StoredFeatureFlags) instance, value);
            return this;
        }

        /**
         * <code>bool enableMultiStop = 4;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearEnableMultiStop() {
            copyOnWrite();
            StoredFeatureFlags.resetEnableMultiStop((StoredFeatureFlags) instance);
            return this;
        }


        /**
         * <code>bool fakeNewUser = 5;</code>
         *
         * @return The fakeNewUser.
         */
        @Override
        public boolean getFakeNewUser() {
            return instance.getFakeNewUser();
        }

        /**
         * <code>bool fakeNewUser = 5;</code>
         *
         * @param value The fakeNewUser to set.
         * @return This builder for chaining.
         */
        public Builder setFakeNewUser(boolean value) {
            copyOnWrite();
            StoredFeatureFlags.applyFakeNewUser((StoredFeatureFlags) instance, value);
            return this;
        }

        /**
         * <code>bool fakeNewUser = 5;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearFakeNewUser() {
            copyOnWrite();
            StoredFeatureFlags.resetFakeNewUser((StoredFeatureFlags) instance);
            return this;
        }


        /**
         * <code>bool fakeReturningUser = 6;</code>
         *
         * @return The fakeReturningUser.
         */
        @Override
        public boolean getFakeReturningUser() {
            return instance.getFakeReturningUser();
        }

        /**
         * <code>bool fakeReturningUser = 6;</code>
         *
         * @param value The fakeReturningUser to set.
         * @return This builder for chaining.
         */
        public Builder setFakeReturningUser(boolean value) {
            copyOnWrite();
            StoredFeatureFlags.applyFakeReturningUser((StoredFeatureFlags) instance, value);
            return this;
        }

        /**
         * <code>bool fakeReturningUser = 6;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearFakeReturningUser() {
            copyOnWrite();
            StoredFeatureFlags.resetFakeReturningUser((StoredFeatureFlags) instance);
            return this;
        }


        /**
         * <code>bool useAlpha6API = 7;</code>
         *
         * @return The useAlpha6API.
         */
        @Override
        public boolean getUseAlpha6API() {
            return instance.getUseAlpha6API();
        }

        /**
         * <code>bool useAlpha6API = 7;</code>
         *
         * @param value The useAlpha6API to set.
         * @return This builder for chaining.
         */
        public Builder setUseAlpha6API(boolean value) {
            copyOnWrite();
            StoredFeatureFlags.applyUseAlpha6API((StoredFeatureFlags) instance, value);
            return this;
        }

        /**
         * <code>bool useAlpha6API = 7;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearUseAlpha6API() {
            copyOnWrite();
            StoredFeatureFlags.resetUseAlpha6API((StoredFeatureFlags) instance);
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new StoredFeatureFlags();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "isFakeUser_",
                        "useAutoTestride_",
                        "isInstantRemoteConfig_",
                        "enableMultiStop_",
                        "fakeNewUser_",
                        "fakeReturningUser_",
                        "useAlpha6API_",
                };
                String info =
                        "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0007\u0002" +
                                "\u0007\u0003\u0007\u0004\u0007\u0005\u0007\u0006\u0007\u0007\u0007";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<StoredFeatureFlags> parser = PARSER;
                if (parser == null) {
                    synchronized (StoredFeatureFlags.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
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


    /**
     * <code>bool isFakeUser = 1;</code>
     *
     * @return The isFakeUser.
     */
    @Override
    public boolean getIsFakeUser() {
        return isFakeUser_;
    }

    /**
     * <code>bool isFakeUser = 1;</code>
     *
     * @param value The isFakeUser to set.
     */
    private void setIsFakeUser(boolean value) {

        isFakeUser_ = value;
    }

    /**
     * <code>bool isFakeUser = 1;</code>
     */
    private void clearIsFakeUser() {

        isFakeUser_ = false;
    }

    public static final int ISFAKEUSER_FIELD_NUMBER = 1;
    private boolean isFakeUser_;

    /**
     * <code>bool useAutoTestride = 2;</code>
     *
     * @return The useAutoTestride.
     */
    @Override
    public boolean getUseAutoTestride() {
        return useAutoTestride_;
    }

    /**
     * <code>bool useAutoTestride = 2;</code>
     *
     * @param value The useAutoTestride to set.
     */
    private void setUseAutoTestride(boolean value) {

        useAutoTestride_ = value;
    }

    /**
     * <code>bool useAutoTestride = 2;</code>
     */
    private void clearUseAutoTestride() {

        useAutoTestride_ = false;
    }

    public static final int USEAUTOTESTRIDE_FIELD_NUMBER = 2;
    private boolean useAutoTestride_;

    /**
     * <code>bool isInstantRemoteConfig = 3;</code>
     *
     * @return The isInstantRemoteConfig.
     */
    @Override
    public boolean getIsInstantRemoteConfig() {
        return isInstantRemoteConfig_;
    }

    /**
     * <code>bool isInstantRemoteConfig = 3;</code>
     *
     * @param value The isInstantRemoteConfig to set.
     */
    private void setIsInstantRemoteConfig(boolean value) {

        isInstantRemoteConfig_ = value;
    }

    /**
     * <code>bool isInstantRemoteConfig = 3;</code>
     */
    private void clearIsInstantRemoteConfig() {

        isInstantRemoteConfig_ = false;
    }

    public static final int ISINSTANTREMOTECONFIG_FIELD_NUMBER = 3;
    private boolean isInstantRemoteConfig_;

    /**
     * <code>bool enableMultiStop = 4;</code>
     *
     * @return The enableMultiStop.
     */
    @Override
    public boolean getEnableMultiStop() {
        return enableMultiStop_;
    }

    /**
     * <code>bool enableMultiStop = 4;</code>
     *
     * @param value The enableMultiStop to set.
     */
    private void setEnableMultiStop(boolean value) {

        enableMultiStop_ = value;
    }

    /**
     * <code>bool enableMultiStop = 4;</code>
     */
    private void clearEnableMultiStop() {

        enableMultiStop_ = false;
    }

    public static final int ENABLEMULTISTOP_FIELD_NUMBER = 4;
    private boolean enableMultiStop_;

    /**
     * <code>bool fakeNewUser = 5;</code>
     *
     * @return The fakeNewUser.
     */
    @Override
    public boolean getFakeNewUser() {
        return fakeNewUser_;
    }

    /**
     * <code>bool fakeNewUser = 5;</code>
     *
     * @param value The fakeNewUser to set.
     */
    private void setFakeNewUser(boolean value) {

        fakeNewUser_ = value;
    }

    /**
     * <code>bool fakeNewUser = 5;</code>
     */
    private void clearFakeNewUser() {

        fakeNewUser_ = false;
    }

    public static final int FAKENEWUSER_FIELD_NUMBER = 5;
    private boolean fakeNewUser_;

    /**
     * <code>bool fakeReturningUser = 6;</code>
     *
     * @return The fakeReturningUser.
     */
    @Override
    public boolean getFakeReturningUser() {
        return fakeReturningUser_;
    }

    /**
     * <code>bool fakeReturningUser = 6;</code>
     *
     * @param value The fakeReturningUser to set.
     */
    private void setFakeReturningUser(boolean value) {

        fakeReturningUser_ = value;
    }

    /**
     * <code>bool fakeReturningUser = 6;</code>
     */
    private void clearFakeReturningUser() {

        fakeReturningUser_ = false;
    }

    public static final int FAKERETURNINGUSER_FIELD_NUMBER = 6;
    private boolean fakeReturningUser_;

    /**
     * <code>bool useAlpha6API = 7;</code>
     *
     * @return The useAlpha6API.
     */
    @Override
    public boolean getUseAlpha6API() {
        return useAlpha6API_;
    }

    /**
     * <code>bool useAlpha6API = 7;</code>
     *
     * @param value The useAlpha6API to set.
     */
    private void setUseAlpha6API(boolean value) {

        useAlpha6API_ = value;
    }

    /**
     * <code>bool useAlpha6API = 7;</code>
     */
    private void clearUseAlpha6API() {

        useAlpha6API_ = false;
    }

    public static final int USEALPHA6API_FIELD_NUMBER = 7;
    private boolean useAlpha6API_;

    public static StoredFeatureFlags parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StoredFeatureFlags parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StoredFeatureFlags parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StoredFeatureFlags parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StoredFeatureFlags parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StoredFeatureFlags parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StoredFeatureFlags parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static StoredFeatureFlags parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static StoredFeatureFlags parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static StoredFeatureFlags parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static StoredFeatureFlags parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static StoredFeatureFlags parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(StoredFeatureFlags prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }


    private static final StoredFeatureFlags DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new StoredFeatureFlags();
        GeneratedMessageLite.registerDefaultInstance(
                StoredFeatureFlags.class, DEFAULT_INSTANCE);
    }

    public static StoredFeatureFlags getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<StoredFeatureFlags> PARSER;

    public static Parser<StoredFeatureFlags> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static StoredFeatureFlags defaultForBuilder() {
        return DEFAULT_INSTANCE;
    }

    static void applyFakeNewUser(StoredFeatureFlags storedFeatureFlags, boolean value) {
        storedFeatureFlags.setFakeNewUser(value);
    }

    static void resetFakeNewUser(StoredFeatureFlags storedFeatureFlags) {
        storedFeatureFlags.clearFakeNewUser();
    }

    static void applyEnableMultiStop(StoredFeatureFlags storedFeatureFlags, boolean value) {
        storedFeatureFlags.setEnableMultiStop(value);
    }

    static void resetEnableMultiStop(StoredFeatureFlags storedFeatureFlags) {
        storedFeatureFlags.clearEnableMultiStop();
    }

    static void applyUseAutoTestride(StoredFeatureFlags storedFeatureFlags, boolean value) {
        storedFeatureFlags.setUseAutoTestride(value);
    }

    static void resetUseAutoTestride(StoredFeatureFlags storedFeatureFlags) {
        storedFeatureFlags.clearUseAutoTestride();
    }

    static void applyIsInstantRemoteConfig(StoredFeatureFlags storedFeatureFlags, boolean value) {
        storedFeatureFlags.setIsInstantRemoteConfig(value);
    }

    static void resetIsInstantRemoteConfig(StoredFeatureFlags storedFeatureFlags) {
        storedFeatureFlags.clearIsInstantRemoteConfig();
    }

    static void resetIsFakeUser(StoredFeatureFlags storedFeatureFlags) {
        storedFeatureFlags.clearIsFakeUser();
    }

    static void applyIsFakeUser(StoredFeatureFlags storedFeatureFlags, boolean value) {
        storedFeatureFlags.setIsFakeUser(value);
    }

    static void applyFakeReturningUser(StoredFeatureFlags storedFeatureFlags, boolean value) {
        storedFeatureFlags.setFakeReturningUser(value);
    }

    static void resetFakeReturningUser(StoredFeatureFlags storedFeatureFlags) {
        storedFeatureFlags.clearFakeReturningUser();
    }

    static void applyUseAlpha6API(StoredFeatureFlags storedFeatureFlags, boolean value) {
        storedFeatureFlags.setUseAlpha6API(value);
    }

    static void resetUseAlpha6API(StoredFeatureFlags storedFeatureFlags) {
        storedFeatureFlags.clearUseAlpha6API();
    }

}
