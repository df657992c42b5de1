/*
 * Gets one high-accuracy location fix once location permission is granted, reverse-geocodes it,
 * and passes the outcome to successCallback. request() registers onPermissionResult with a
 * LocationPermissionsRequest and starts it. The host activity must forward
 * onRequestPermissionsResult, or the grant never arrives. On grant, an RxJava subscription asks
 * for a single update on the io scheduler and delivers it on the main thread, and that location is
 * then looked up as one address. A denial or a location error yields a null result plus a
 * ParseException. A geocoding failure still yields the coordinates, with null place fields.
 */
package com.fenranex.ghanadating.libs.location

import android.annotation.SuppressLint
import android.location.Address
import android.location.Location
import com.google.android.gms.location.LocationRequest
import com.parse.ParseException
import com.parse.ParseGeoPoint
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.libs.permissions.LocationPermissionsRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import pl.charmas.android.reactivelocation2.ReactiveLocationProvider

class LocationProvider(private val context: BaseActivity) {
    private var permissionsRequest: LocationPermissionsRequest = LocationPermissionsRequest(context)
    /**
     * In every shown path exactly one argument is non-null: a LocationResult on success, or a
     * ParseException on denial or location error.
     */
    var successCallback: ((LocationResult?, ParseException?) -> Unit)? = null

    /**
     * Holds only the location-update stream, which is what onStop disposes. The reverse-geocode
     * subscription is not kept.
     */
    private var subscription: Disposable? = null

    class LocationResult (
        val coordinates: ParseGeoPoint,
        val countryCode: String?,
        val country: String?,
        val city: String?
    )

    companion object {
        const val ERROR_PERMISSION_DENIED = 5360
    }

    private fun onPermissionResult(isGranted: Boolean) {
        if(isGranted) {
            subscribeToLocationUpdates()
        } else {
            successCallback?.invoke(null, ParseException(ERROR_PERMISSION_DENIED, "Needs location permissions first"))
        }
    }

    @SuppressLint("MissingPermission")
    private fun subscribeToLocationUpdates() {
        // setNumUpdates(1) makes this a one-shot request: after the first fix, no further updates
        // arrive.
        val request = LocationRequest
                .create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setNumUpdates(1)
                .setInterval(1000)
        val locationProvider = ReactiveLocationProvider(context)
        subscription = locationProvider
                .getUpdatedLocation(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { location -> location?.let { onLocationReceived(it) } },
                        { throwable -> onLocationError(throwable) }
                )
    }

    private fun onLocationError(throwable: Throwable?) {
        // Errors are reported with code 0 and the throwable's message. A null throwable produces
        // no callback.
        throwable?.let {
            successCallback?.invoke(null, ParseException(0, it.message))
        }
    }

    private fun onLocationReceived(location: Location) {
        reverseGeocodeLocation(location)
    }

    private fun reverseGeocodeLocation(location: Location) {
        val geoPoint = ParseGeoPoint(location.latitude, location.longitude)
        val locationProvider = ReactiveLocationProvider(context)
        locationProvider
                .getReverseGeocodeObservable(location.latitude, location.longitude, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { addresses -> onAddressesResolved(geoPoint, addresses) },
                        { throwable -> onGeocodeError(geoPoint, throwable) }
                )
    }

    /**
     * Geocoding failure is treated as a partial success: coordinates without country or city, and
     * the error is discarded.
     */
    private fun onGeocodeError(geoPoint: ParseGeoPoint, throwable: Throwable?) {
        successCallback?.invoke(LocationResult(geoPoint, null, null, null), null)
    }

    private fun onAddressesResolved(geoPoint: ParseGeoPoint, addresses: MutableList<Address>) {
        // At most one address is requested, so only the first entry is used. Any of its country or
        // locality fields may still be null.
        if(addresses.isNotEmpty()) {
            val address = addresses.first()
            val countryCode = address.countryCode
            val country = address.countryName
            val city = address.locality
            successCallback?.invoke(LocationResult(geoPoint, countryCode, country, city), null)
        } else {
            successCallback?.invoke(LocationResult(geoPoint, null, null, null), null)
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        permissionsRequest.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun onStop() {
        subscription?.dispose()
    }

    fun request() {
        permissionsRequest.setRequestPermissionsCallback(::onPermissionResult)
        permissionsRequest.request()
    }
}
