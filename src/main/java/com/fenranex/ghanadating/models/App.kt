package com.fenranex.ghanadating.models

import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ParseQuery
import io.reactivex.Single
import rx.bolts2.RxTask

/**
 * An app served by the backend, with its portals (one per language) and the default one.
 */
@ParseClassName("App")
class App : ParseObject() {

    val defaultPortal: Portal
        get() = getParseObject(FIELD_DEFAULT_PORTAL) as Portal

    val portals: List<Portal>?
        get() = getList<Portal>(FIELD_PORTALS)

    companion object {
        val FIELD_ANDROID_IDENTIFIER = "androidIdentifier"
        val FIELD_DEFAULT_PORTAL = "defaultPortal"
        val FIELD_PORTALS = "portals"

        /**
         * Loads the portals and their languages with the app. Fails with
         * ParseException.OBJECT_NOT_FOUND when no app has this identifier.
         */
        fun findAppByAndroidIdentifierAsync(androidIdentifier: String): Single<App> {
            return RxTask.single(
                ParseQuery.getQuery(App::class.java)
                    .whereEqualTo(FIELD_ANDROID_IDENTIFIER, androidIdentifier)
                    .include(FIELD_DEFAULT_PORTAL + "." + Portal.FIELD_LANGUAGE)
                    .include(FIELD_PORTALS + "." + Portal.FIELD_LANGUAGE)
                    .getFirstInBackground()
            )
        }
    }
}
