/*
 * Sets up a process-wide ads instance. A caller fills a Configuration through Builder and passes
 * it to init, which creates an Ads holding server-derived Constants, a main-thread Handler and
 * optional preferences that feed each MobileData.
 */
package com.fenranex.ads.sdk.android

import android.annotation.SuppressLint
import android.app.Application
import android.os.Handler
import android.util.Log
import com.fenranex.ads.sdk.android.base.AdsPreferences
import com.fenranex.ads.sdk.android.base.Constants
import com.fenranex.ads.sdk.android.base.MobileData

class Ads internal constructor(val context: Application, private val serverUrl: String, private var adsPreferences: AdsPreferences?) {

    var Constants: Constants
    var mainHandler: Handler

    companion object {

        val DEFAULT_UTM_SOURCE = "houseAds"
        val SYSTEM_VERSION = "0.0.1"

        /**
         * instance stays null until init runs, and each later init call replaces it.
         */
        @SuppressLint("StaticFieldLeak")
        var instance: Ads? = null

        fun init(context: Application, configuration: Configuration) {
            // Throws NullPointerException when server was never called on the Builder, because
            // build only logs that case and still returns the Configuration.
            val s = configuration.serverUrl!!
            val preferences = configuration.adsPreferences


            instance = Ads(context, s, preferences)

            try {
                Class.forName("android.os.AsyncTask")
            } catch (ignore: Throwable) {
            }

        }

    }

    /**
     * Creates a fresh MobileData on every read, passing the preferences only when init received
     * some.
     */
    val mobileData: MobileData
        get() = if (adsPreferences != null) {
            MobileData(context, adsPreferences!!)
        } else {
            MobileData(context)
        }

    init {
        Constants = Constants(serverUrl)
        // Using mainLooper binds the Handler to the main thread, so work posted to it runs there.
        mainHandler = Handler(context.mainLooper)
    }


    class Builder {
        private var configuration: Configuration = Configuration()

        fun server(serverUrl: String): Builder {
            configuration.serverUrl = serverUrl
            return this
        }

        fun preferences(adsPreferences: AdsPreferences): Builder {
            configuration.adsPreferences = adsPreferences
            return this
        }


        fun build(): Configuration {

            if (configuration.serverUrl == null) {
                Log.e("Ads", "serverUrl can not be null")
            }

            return configuration

        }
    }

    class Configuration {
        internal var serverUrl: String? = null
        internal var adsPreferences: AdsPreferences? = null
    }


}
