package se.belberex.data.datastore;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by the message and its Builder; the Builder's getters read its current
 * instance, so one piece of code can inspect either. Unset flags read false.
 */
public interface StoredFeatureFlagsOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>bool isFakeUser = 1;</code>
     *
     * @return The isFakeUser.
     */
    boolean getIsFakeUser();

    /**
     * <code>bool useAutoTestride = 2;</code>
     *
     * @return The useAutoTestride.
     */
    boolean getUseAutoTestride();

    /**
     * <code>bool isInstantRemoteConfig = 3;</code>
     *
     * @return The isInstantRemoteConfig.
     */
    boolean getIsInstantRemoteConfig();

    /**
     * <code>bool enableMultiStop = 4;</code>
     *
     * @return The enableMultiStop.
     */
    boolean getEnableMultiStop();

    /**
     * <code>bool fakeNewUser = 5;</code>
     *
     * @return The fakeNewUser.
     */
    boolean getFakeNewUser();

    /**
     * <code>bool fakeReturningUser = 6;</code>
     *
     * @return The fakeReturningUser.
     */
    boolean getFakeReturningUser();

    /**
     * <code>bool useAlpha6API = 7;</code>
     *
     * @return The useAlpha6API.
     */
    boolean getUseAlpha6API();

    /**
     * The default instance has every flag false.
     */
    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();

}
