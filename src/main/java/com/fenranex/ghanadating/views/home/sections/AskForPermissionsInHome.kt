/*
 * Shows a location-permission prompt on the home screen for logged-in users. Once permission is
 * held, it fetches the device location through a lazily built LocationProvider and uploads it with
 * LocationController. askForLocationPermissions is the entry point that may show a dialog, while
 * checkForPermissions only uploads when permission is already granted. The host activity must
 * forward onRequestPermissionsResult and onStop so the provider can finish and stop its request.
 */
package com.fenranex.ghanadating.views.home.sections

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.cloud.LocationController
import com.fenranex.ghanadating.libs.DialogHelper
import com.fenranex.ghanadating.libs.location.LocationProvider
import com.fenranex.ghanadating.libs.permissions.LocationPermissionsRequest
import com.fenranex.ghanadating.models.User
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AskForPermissionsInHome(private val context: BaseActivity) {

    /**
     * Set when the explanation dialog opens and cleared by either of its buttons; while true,
     * askForLocationPermissions returns without doing anything, so a second dialog cannot stack.
     */
    private var requestInProgress = false

    private val locationProviderLazy = lazy {
        LocationProvider(context)
    }

    /**
     * The provider is built on first access, which can be the forwarded onStop or permission
     * result if no request ran before.
     */
    private val locationProvider: LocationProvider by locationProviderLazy

    private fun onLocationSaved(saved: Boolean) {
    }

    private fun onLocationError(e: Throwable) {
    }

    private fun requestLocationPermission(callback: ((accepted: Boolean) -> Unit)?) {
        locationProvider.successCallback = { location, exception ->
            if (exception == null) {
                LocationController.updateMyLocation(location!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        onLocationSaved(it)
                    }, {
                        onLocationError(it)

                    })
            } else if (exception.code == 5360) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The rationale flag is false when the user has chosen not to be asked again,
                    // and onOption1Click turns false into opening the app's settings page.
                    val accepted = context.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                    callback?.invoke(accepted)
                }
            }
        }
        locationProvider.request()
    }

    fun askForLocationPermissions(callback: ((requestAccepted: Boolean) -> Unit)?) {
        if (User.isLogged() && !requestInProgress) {
            if (LocationPermissionsRequest.hasPermissions()) {
                // With permission already granted no dialog is shown: the caller hears true at
                // once and the location is uploaded without a follow-up callback.
                callback?.invoke(true)
                requestLocationPermission(null)
            } else {
                requestInProgress = true
                DialogHelper.showTwoOptionsDialog(
                    context,
                    true,
                    context.getString(R.string.location),
                    context.getString(R.string.to_show_you_results_based_on_your_location_you_need_to_accept_location_permissions),
                    context.getString(R.string.accept_permissions),
                    context.getString(android.R.string.cancel),
                    object : DialogHelper.OnSimpleTwoOptionsClickListener {
                        override fun onOption1Click() {
                            // The caller is told true as soon as the user taps accept, before the
                            // system grants anything.
                            callback?.invoke(true)
                            requestInProgress = false
                            requestLocationPermission {
                                if (!it) {
                                    val intent =
                                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    // Uri.fromParts gives a URI of the form package:<packageName>,
                                    // which points the settings screen at this app.
                                    val uri: Uri =
                                        Uri.fromParts("package", context.packageName, null)
                                    intent.data = uri
                                    context.startActivityForResult(intent, 0)
                                }
                            }
                        }

                        override fun onOption2Click() {
                            callback?.invoke(false)
                            requestInProgress = false
                        }
                    })
            }
        }
    }

    fun checkForPermissions() {
        if (LocationPermissionsRequest.hasPermissions()) {
            requestLocationPermission(null)
        }
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        locationProvider.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun onStop() {
        locationProvider.onStop()
    }


}
