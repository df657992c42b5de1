/*
 * Reads the Play install referrer and saves a non-blank value to the stored installation
 * preferences. track() opens the connection with this object as the listener. The setup callback
 * reads and stores the referrer only on an OK response, then ends the connection whatever the
 * response was. The client is created lazily on first use.
 */
package com.fenranex.ghanadating.libs

import android.content.Context
import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.fenranex.ghanadating.models.sharepreferences.InstallationSharePreferences

class InstallationReferrer(private val context: Context) : InstallReferrerStateListener {

    private val referrerClient: Lazy<InstallReferrerClient> = lazy { InstallReferrerClient.newBuilder(context).build() }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            // Exceptions from reading the referrer are only printed, so the connection is still
            // ended below.
            try {
                storeInstallReferrer()
            } catch (rex: RemoteException) {
                rex.printStackTrace()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        referrerClient.value.endConnection()
    }

    private fun storeInstallReferrer() {
        val rawReferrer = referrerClient.value.installReferrer.installReferrer
        // A null or blank referrer, for example "   ", leaves the stored value untouched.
        val hasValue = rawReferrer?.isNotBlank() ?: false && rawReferrer?.length ?: 0 > 0
        if (!hasValue) {
            return
        }
        InstallationSharePreferences.currentInstallation.rawReferrer = rawReferrer
    }

    override fun onInstallReferrerServiceDisconnected() {

    }

    /**
     * Returns null if starting the connection throws, otherwise Unit; the actual result arrives
     * later through onInstallReferrerSetupFinished.
     */
    fun track(): Unit? = try {
        referrerClient.value.startConnection(this)
    } catch (ex: Exception) {
        null
    }
}
