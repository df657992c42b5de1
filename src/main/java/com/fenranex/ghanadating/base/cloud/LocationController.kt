/*
 * Pushes a location fix's coordinates, country code, country and city to the backend, wrapped in
 * an RxJava Single.
 */
package com.fenranex.ghanadating.base.cloud

import com.fenranex.ghanadating.base.BackendManager
import com.fenranex.ghanadating.libs.location.LocationProvider
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

object LocationController : KoinComponent {

    private val backendManager: BackendManager by inject()

    fun updateMyLocation(result: LocationProvider.LocationResult): Single<Boolean> {
        // Nothing is sent until the Single is subscribed.
        return rxSingle {
            // Longitude comes before latitude here, so this argument order has to follow the
            // backend method's parameter order.
            backendManager.backend().location.updateMyLocation(
                result.coordinates.longitude,
                result.coordinates.latitude,
                result.countryCode,
                result.country,
                result.city
            )
        }
    }

}
