/*
 * Keeps one shared in-memory copy of the app record, language, portal, server time and a Time
 * built from it, each fetched on first request. Each getter checks its field when called: if it is
 * set, the getter returns a Single that emits the stored value; if not, it returns the lookup with
 * a doOnSuccess step that stores the result. The portal getter uses the app and language getters,
 * and the Time getter uses the server-time getter, so those caches fill along the way. flush
 * clears app, language and portal but leaves serverTime and time.
 */
package com.fenranex.ghanadating.base

import com.parse.ParseException
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.models.App
import com.fenranex.ghanadating.models.Language
import com.fenranex.ghanadating.models.Portal
import com.fenranex.ghanadating.models.sharepreferences.InstallationSharePreferences
import io.reactivex.Single
import io.reactivex.SingleEmitter
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import java.util.Date

class OldAppData: KoinComponent {
    companion object {
        val instance: OldAppData
            @JvmName("instanceValue")
            get() = INSTANCE

        fun getInstance(): OldAppData = INSTANCE

        private val INSTANCE = OldAppData()

        private fun emitApp(data: OldAppData, emitter: SingleEmitter<App>) {
            emitter.onSuccess(data.app!!)
        }

        private fun storeApp(data: OldAppData, app: App) {
            data.app = app
        }

        private fun emitLanguage(data: OldAppData, emitter: SingleEmitter<Language>) {
            emitter.onSuccess(data.language!!)
        }

        private fun storeLanguage(data: OldAppData, language: Language) {
            data.language = language
        }

        private fun emitPortal(
            data: OldAppData,
            emitter: SingleEmitter<Portal>
        ) {
            emitter.onSuccess(data.portal!!)
        }

        private fun storePortal(data: OldAppData, portal: Portal) {
            data.portal = portal
        }

        private fun storePortalById(
            data: OldAppData,
            portal: Portal
        ) {
            data.portal = portal
        }

        private fun emitServerTime(
            data: OldAppData,
            emitter: SingleEmitter<Long>
        ) {
            emitter.onSuccess(data.serverTime!!)
        }

        private fun storeServerTime(
            data: OldAppData,
            serverTime: Long
        ) {
            data.serverTime = serverTime
        }

        private fun emitTime(
            data: OldAppData,
            emitter: SingleEmitter<Time>
        ) {
            emitter.onSuccess(data.time!!)
        }

        private fun timeSingleFromMillis(serverTime: Long): Single<Time> {
            return Single.create<Time> { emitter ->
                emitTimeFromMillis(
                    serverTime,
                    emitter
                )
            }
        }

        private fun emitTimeFromMillis(serverTime: Long, emitter: SingleEmitter<Time>) {
            emitter.onSuccess(Time(Date(serverTime)))
        }

        private fun storeTime(data: OldAppData, time: Time) {
            data.time = time
        }
    }

    private var app: App? = null
    private var language: Language? = null
    private var portal: Portal? = null
    private var serverTime: Long? = null
    private var time: Time? = null

    /**
     * Resolved through Koin when getBackendManager is first called, so BackendManager must be
     * registered before server time is first requested.
     */
    private val backendManagerLazy: Lazy<BackendManager> = inject<BackendManager>()

    fun flush() {
        app = null
        language = null
        portal = null
    }

    fun getAppAsync(): Single<App> {
        return if (app != null) {
            Single.create { emitApp(this, it) }
        } else {
            val data = this
            // The App is stored only if the lookup succeeds; a failed lookup leaves app null, so
            // the next call tries again.
            App.findAppByAndroidIdentifierAsync("com.fenranex.ghanadating")
                .doOnSuccess { a: App -> storeApp(data, a) }
        }
    }

    fun getBackendManager(): BackendManager = backendManagerLazy.value

    fun getLanguageAsync(): Single<Language> {
        return if (language != null) {
            Single.create<Language> { emitter ->
                emitLanguage(
                    this,
                    emitter
                )
            }
        } else {
            // The locale code comes from the R.string.locale resource in effect at the first
            // lookup.
            Language.findAsync(Application.instance.getString(R.string.locale))
                .doOnSuccess { language: Language -> storeLanguage(this, language) }
        }
    }

    fun getPortalAsync(): Single<Portal> {
        if (portal != null) {
            return Single.create { emitPortal(this, it) }
        }
        // Second choice is a portal id saved for this installation; an empty id counts as unset,
        // so "" falls through to the app and language lookup.
        val portalId = InstallationSharePreferences.currentInstallation.portalId
        if (portalId != null && portalId.isNotEmpty()) {
            return Portal.findByIdAsync(portalId).doOnSuccess { portal -> storePortalById(this, portal) }
        }
        // These locals carry the App from the first flatMap into the second, since
        // Portal.findAsync needs both values.
        var app: App? = null
        var language: Language? = null
        return getAppAsync()
            .flatMap { a ->
                app = a
                getLanguageAsync()
            }.flatMap { l ->
                language = l
                Portal.findAsync(app!!, language!!)
            }.onErrorResumeNext { e ->
                Single.create<Portal> {
                    // Only a Parse OBJECT_NOT_FOUND after the app has loaded falls back to the
                    // app's default portal, which the final doOnSuccess then caches; other errors,
                    // or a getAppAsync failure that leaves app null, pass through unchanged.
                    if (e is ParseException && e.code == ParseException.OBJECT_NOT_FOUND && app != null) {
                        it.onSuccess(app!!.defaultPortal)
                    } else {
                        it.onError(e)
                    }
                }
            }.doOnSuccess { portal -> storePortal(this, portal) }
    }

    fun getServerTimeAsync(): Single<Long> {
        return if (serverTime != null) {
            Single.create<Long> { emitServerTime(this, it) }
        } else {
            // Runs the suspending backend time call in a coroutine exposed as a Single and stores
            // its millis as returned.
            rxSingle { getBackendManager().backend().server.time().millis }.doOnSuccess { l: Long -> storeServerTime(this, l) }
        }
    }

    fun getTime(): Single<Time> {
        return if (time != null) {
            Single.create<Time> { emitTime(this, it) }
        } else {
            // Wraps the server millisecond count in a Date, e.g. 0L gives Time(Date(0)); on
            // success both serverTime and time are cached.
            getServerTimeAsync().flatMap { l: Long -> timeSingleFromMillis(l) }
                .doOnSuccess { time: Time -> storeTime(this, time) }
        }
    }
}
