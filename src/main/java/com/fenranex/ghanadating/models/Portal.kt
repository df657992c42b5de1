package com.fenranex.ghanadating.models

import com.fenranex.ghanadating.interfaces.SuccessCallback
import com.parse.FindCallback
import com.parse.FunctionCallback
import com.parse.ParseClassName
import com.parse.ParseCloud
import com.parse.ParseObject
import com.parse.ParseQuery
import io.reactivex.Single
import rx.bolts2.RxTask

/**
 * The app's space for one language: its language and the order in which ad networks are tried.
 */
@ParseClassName("Portal")
class Portal : ParseObject() {

    val language: Language
        get() = getParseObject(FIELD_LANGUAGE) as Language

    /**
     * Built anew on every read, so callers may change its lists freely.
     */
    val androidAds: AndroidAds
        get() = AndroidAds(getMap<Any>(FIELD_ANDROID_ADS))

    /**
     * One page of the users open to discovery, most recently active first, for visitors who are
     * not logged in; userInfo, when given, is left out.
     */
    fun findAllUsers(page: Int, userInfo: UserInfo?, callback: FindCallback<UserInfo>) {
        val query = ParseQuery.getQuery(UserInfo::class.java)
            .whereEqualTo(UserInfo.FIELD_SETTINGS_DISCOVERY_ENABLE, true)
            .include(UserInfo.FIELD_USER)
            .include(UserInfo.FIELD_USER + "." + User.FIELD_PROFILE_PHOTO)
            .orderByDescending(UserInfo.FIELD_LAST_ACTIVE_AT)
            .setLimit(PAGE_SIZE)
            .setSkip(page * PAGE_SIZE)
        if (userInfo != null) {
            query.whereNotEqualTo("objectId", userInfo.objectId)
        }
        query.findInBackground(callback)
    }

    /**
     * Bans the user from this portal through the "banUser" cloud function (admins only).
     */
    fun banUser(userId: String, callback: SuccessCallback) {
        val params = hashMapOf("portalId" to objectId, "userId" to userId)
        ParseCloud.callFunctionInBackground("banUser", params, FunctionCallback<Any> { _, e ->
            callback.success(e)
        })
    }

    /**
     * Each list holds the networks in the order they are tried; a list the portal does not set is
     * the default order. Names the app does not know are skipped.
     */
    class AndroidAds(data: Map<String, Any>?) {

        enum class Order {
            ADMOB, HOUSE, APPBRAIN
        }

        val bannerAdsOrder: ArrayList<Order> = readOrder(data, "bannerAdsOrder")
        val interstitialAdsOrder: ArrayList<Order> = readOrder(data, "interstitialAdsOrder")
        val nativeAdsOrder: ArrayList<Order> = readOrder(data, "nativeAdsOrder")

        companion object {
            /**
             * A new list on every read.
             */
            val defaultOrder: ArrayList<Order>
                get() = arrayListOf(Order.ADMOB, Order.HOUSE, Order.APPBRAIN)

            private fun readOrder(data: Map<String, Any>?, key: String): ArrayList<Order> {
                val names = data?.get(key) as? List<*> ?: return defaultOrder
                val order = ArrayList<Order>()
                for (name in names) {
                    Order.values().firstOrNull { it.name == name }?.let { order.add(it) }
                }
                return order
            }
        }
    }

    companion object {
        val FIELD_APP = "app"
        val FIELD_LANGUAGE = "language"
        val FIELD_ANDROID_ADS = "androidAds"

        private const val PAGE_SIZE = 20

        /**
         * Loads the language with the portal.
         */
        fun findByIdAsync(id: String): Single<Portal> {
            return RxTask.single(
                ParseQuery.getQuery(Portal::class.java)
                    .include(FIELD_LANGUAGE)
                    .getInBackground(id)
            )
        }

        /**
         * Fails with ParseException.OBJECT_NOT_FOUND when the app has no portal in this language.
         */
        fun findAsync(app: App, language: Language): Single<Portal> {
            return RxTask.single(
                ParseQuery.getQuery(Portal::class.java)
                    .whereEqualTo(FIELD_APP, app)
                    .whereEqualTo(FIELD_LANGUAGE, language)
                    .include(FIELD_LANGUAGE)
                    .getFirstInBackground()
            )
        }
    }
}
