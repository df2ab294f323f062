/*
 * Logs the device out through the unauthorized Retrofit instance's DELETE devices/logout route,
 * switching to Dispatchers.IO rather than an injected dispatcher; errors propagate to the caller.
 */
package se.belberex.data.api

import retrofit2.Retrofit
import retrofit2.create

import retrofit2.http.DELETE

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import se.belberex.data.api.di.UnauthorizedApi
import se.belberex.data.api.entity.ApiSuccess

class DeviceApiSource(@UnauthorizedApi private val retrofit: Retrofit) {

    private val api = retrofit.create<DevicesApi>()

    suspend fun logout() = withContext(Dispatchers.IO) {
        api.logout()
    }

    interface DevicesApi {
        @DELETE("devices/logout")
        suspend fun logout(): ApiSuccess
    }

}
