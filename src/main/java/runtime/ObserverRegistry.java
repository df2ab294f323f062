/*
 * Declares adding and removing observers by key, attaching and detaching records, and effect
 * callbacks.
 */
package runtime;

import kotlin.jvm.functions.Function0;

public interface ObserverRegistry {
    void addObserver(VersionUtils key);

    void attach(EffectObserver record);

    void detach(EffectObserver record);

    void onEffect(Function0 block);

    void removeObserver(VersionUtils key);
}
