/*
 * Answers by chaining three lambda checks with a short-circuit or, so the network country runs
 * first and the SIM and time zone checks run only when the earlier ones return false. Both
 * telephony checks accept only two-letter ISO codes and uppercase them before comparing.
 */
package com.fenranex.ghanadating.libs.dialog.privacypolicy

import android.content.Context
import android.telephony.TelephonyManager
import java.util.TimeZone

/**
 * Guesses whether the device is in the EU, from the network country, the SIM country or the time zone.
 */
object EUHelper {
    private fun isEuCountryCode(code: String): Boolean {
        // Matches the code against the names of the EuCountryCode constants, ignoring case.
        return EuCountryCode.values().any { it.name.equals(code, true) }
    }

    private val isEuByNetworkCountry: (Context) -> Boolean = {
        try {
            val manager = it.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // CDMA and phone-less devices are treated as not EU here, which leaves the decision to
            // the later checks.
            if (manager.phoneType == TelephonyManager.PHONE_TYPE_CDMA || manager.phoneType == TelephonyManager.PHONE_TYPE_NONE) {
                false
            } else {
                val isoCode = manager.networkCountryIso
                isoCode?.let { code ->
                    if (code.length == 2)
                        isEuCountryCode(code.uppercase())
                    else
                        false
                } ?: false
            }
        } catch (_: Exception) {
            // A failure here counts as EU, so isEu returns true without consulting the SIM or the
            // time zone.
            true
        }
    }

    private val isEuBySimCountry: (Context) -> Boolean = {
        try {
            val manager = it.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val isoCode = manager.simCountryIso
            isoCode?.let { code ->
                if (code.length == 2)
                    isEuCountryCode(code.uppercase())
                else
                    false
            } ?: false

        } catch (_: Exception) {
            false
        }
    }

    private val isEuByTimeZone: (Context) -> Boolean = {
        try {
            val timeZone = TimeZone.getDefault().id
            timeZone.lowercase().run {
                when {
                    // Any zone id under ten characters, such as "UTC" (3), counts as EU; a longer
                    // id like "Europe/Paris" passes through the "euro" match instead.
                    length < 10 -> true
                    contains("euro") -> true
                    else -> false
                }
            }
        } catch (_: Exception) {
            true
        }
    }

    fun isEu(context: Context) =
        isEuByNetworkCountry(context) || isEuBySimCountry(context) || isEuByTimeZone(context)
}
