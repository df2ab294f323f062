package se.belberex.data.api.holder

import kotlinx.coroutines.flow.Flow

/** Gives the device id that ClientInterceptor sends as X-Device-Id. */
interface ClientDataHolder {
    val deviceId: Flow<String>
}
