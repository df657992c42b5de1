/*
 * Parse model for a language record looked up by its code, with lookups that try the local
 * datastore before the server. find works through callbacks. A local hit is reported at once, then
 * refreshed from the server and pinned without calling the callback again. A local miss is
 * answered from the server. findAsync returns a Single that falls back to a pinned remote query
 * when the local query fails, but does no refresh after a local hit.
 */
package com.fenranex.ghanadating.models

import com.parse.GetCallback
import com.parse.ParseClassName
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery
import io.reactivex.Single
import rx.bolts2.RxTask

@ParseClassName("Language")
class Language : ParseObject() {

    val code: String
        get() = getString(FIELD_CODE)

    val name: String
        get() = getString(FIELD_NAME)

    companion object {
        val FIELD_NAME = "name"
        val FIELD_CODE = "code"

        fun find(code: String, callback: GetCallback<Language?>) {
            val query = ParseQuery.getQuery(Language::class.java)
            query.whereEqualTo(FIELD_CODE, code)
            query.fromLocalDatastore()
            query.getFirstInBackground(GetCallback { language, e ->
                onFindResult(callback, code, language, e)
            })
        }

        fun findAsync(code: String): Single<Language> {
            val findRemotely: () -> Single<Language> = {
                RxTask.single(
                        ParseQuery.getQuery(Language::class.java)
                                .whereEqualTo(FIELD_CODE, code)
                                .getFirstInBackground()
                ).doOnSuccess { it.pinInBackground() }
            }
            return RxTask.single(ParseQuery.getQuery(Language::class.java)
                    .whereEqualTo(FIELD_CODE, code)
                    .fromLocalDatastore()
                    .getFirstInBackground()
            ).onErrorResumeNext { error -> fallbackToRemote(findRemotely, error) }
        }

        private fun onFindResult(callback: GetCallback<Language?>, code: String, language: Language?, e: ParseException?) {
            if (e == null) {
                callback.done(language, null)
                // Passing a null callback makes this remote query only refresh the pinned copy.
                findRemotely2(code, null)
            } else {
                findRemotely2(code, callback)
            }
        }


        private fun fallbackToRemote(findRemotely: () -> Single<Language>, e: Throwable): Single<Language> {
            return findRemotely()
        }

        // The callback, if any, gets the remote result or error first; only a successful result is
        // then pinned locally.
        private fun onRemoteResult(callback: GetCallback<Language?>?, language: Language?, e: ParseException?) {
            callback?.done(language, e)
            if (e == null) {
                language!!.pinInBackground()
            }
        }

        private fun findRemotely2(code: String, callback: GetCallback<Language?>?) {
            val query = ParseQuery.getQuery(Language::class.java)
            query.whereEqualTo(Language.FIELD_CODE, code)
            query.getFirstInBackground(GetCallback { language, e -> onRemoteResult(callback, language, e) })
        }

    }
}
