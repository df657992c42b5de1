/*
 * Stores small app flags, identifiers and timestamps in one private preferences file and reads
 * them back through typed properties. A single lazily created instance is reached via instance or
 * getInstance, and the underlying SharedPreferences is also opened lazily from the application on
 * first access. Each setter writes one key with apply, so the disk write is asynchronous while
 * later in-process reads already see the new value. Timestamp keys are written only by the update
 * methods and read by the mustShow checks, which compare them with the current time to limit how
 * often something appears.
 */
package com.fenranex.ghanadating.libs

import android.content.Context
import android.content.SharedPreferences
import com.fenranex.ghanadating.base.Application
import java.util.Date

class SharedPreferencesHelper {

    companion object {
        val instance: SharedPreferencesHelper by lazy { SharedPreferencesHelper() }

        /**
         * JvmName gives Java callers getSharedInstance, avoiding a JVM signature clash with the
         * getInstance getter generated for instance.
         */
        @JvmName("getSharedInstance")
        fun getInstance() = instance
    }

    private val prefsName = "preferences"
    private val welcomeIntroShownKey = "introWelcomeShown"
    private val messengerShortcutCreatedKey = "messengerShortcutCreated"
    private val locationPermissionAcceptedKey = "locationPermissionAccepted"
    private val likeOrNotSwipeFlingHeightKey = "likeOrNotSwipeFlingAdapterViewContainerHeight"
    private val conversationsListSeenAtKey = "conversationsListAppOfTheDaySeenAt"

    private val introLikeOrNotSwipeLeftShownKey = "introLikeOrNotSwipeLeftShown"
    private val introLikeOrNotSwipeRightShownKey = "introLikeOrNotSwipeRightShown"
    private val introLikeOrNotTapLeftShownKey = "introLikeOrNotTapLeftShown"
    private val introLikeOrNotTapRightShownKey = "introLikeOrNotTapRightShown"

    private val userInfoIdKey = "userInfoId"
    private val premiumPopupSeenAtKey = "premiumPopupSeenAt"

    // Notifications
    private val fcmPushTokenKey = "fcmPushToken"

    private val autoStartShowedKey = "autoStartPermissionForOemDeviceShowed"
    private val autoStartNotNeededKey = "autoStartPermissionForOemDeviceNotNeeded"

    /**
     * Opening is deferred until the first read or write, so Application.instance must be ready by
     * then.
     */
    private val preferences: Lazy<SharedPreferences> = lazy {
        Application.instance.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }

    private val preferencesValue: SharedPreferences
        get() = preferences.value

    private fun saveLong(fieldName: String, value: Long) {
        val editor = preferencesValue.edit()
        editor.putLong(fieldName, value)
        editor.apply()
    }

    /**
     * Android treats putString with null as removing the key, so clearing fcmPushToken or
     * userInfoId makes their getters fall back to null.
     */
    private fun saveString(fieldName: String, value: String?) {
        val editor = preferencesValue.edit()
        editor.putString(fieldName, value)
        editor.apply()
    }

    private fun saveBoolean(fieldName: String, value: Boolean) {
        val editor = preferencesValue.edit()
        editor.putBoolean(fieldName, value)
        editor.apply()
    }

    var autoStartPermissionForOemDeviceNotNeeded: Boolean
        get() = preferencesValue.getBoolean(autoStartNotNeededKey, false)
        set(value) = this.saveBoolean(autoStartNotNeededKey, value)

    var autoStartPermissionForOemDeviceShowed: Boolean
        get() = preferencesValue.getBoolean(autoStartShowedKey, false)
        set(value) = this.saveBoolean(autoStartShowedKey, value)

    /**
     * -1 is the never-recorded marker that mustShowConversationsListAppOfTheDay tests for.
     */
    val conversationsListAppOfTheDaySeenAt: Long
        get() = preferencesValue.getLong(conversationsListSeenAtKey, -1)

    var fcmPushToken: String?
        get() = preferencesValue.getString(fcmPushTokenKey, null)
        set(value) = this.saveString(fcmPushTokenKey, value)

    val premiumPopupSeenAt: Long
        get() = preferencesValue.getLong(premiumPopupSeenAtKey, -1)

    var userInfoId: String?
        get() = preferencesValue.getString(userInfoIdKey, null)
        set(value) = this.saveString(userInfoIdKey, value)

    var introLikeOrNotTapLeftShown: Boolean
        get() = preferencesValue.getBoolean(introLikeOrNotTapLeftShownKey, false)
        set(value) = this.saveBoolean(introLikeOrNotTapLeftShownKey, value)

    var introLikeOrNotTapRightShown: Boolean
        get() = preferencesValue.getBoolean(introLikeOrNotTapRightShownKey, false)
        set(value) = this.saveBoolean(introLikeOrNotTapRightShownKey, value)

    /**
     * True when no time is stored or at least 86,400,000 ms (24 hours) have passed since the last
     * update. For example, a value stored 3 hours ago gives diff 10,800,000, which is below DAY,
     * so the result is false. A clock moved backwards gives a negative diff and also false.
     */
    fun mustShowConversationsListAppOfTheDay(): Boolean {
        if (conversationsListAppOfTheDaySeenAt == -1L) {
            return true
        }

        val diff = Date().time - conversationsListAppOfTheDaySeenAt
        val DAY = 86400000
        if (diff < DAY) {
            return false
        }
        return true
    }

    fun mustShowPremiumPopup(): Boolean {
        if (premiumPopupSeenAt == 1L) {
            return true
        }

        // Elapsed milliseconds since the stored time; anything under one day returns false. An
        // unset value of -1 gives a diff larger than DAY and so true.
        val diff = Date().time - premiumPopupSeenAt
        val DAY = 86400000
        if (diff < DAY) {
            return false
        }
        return true
    }

    var isWelcomeIntroShown: Boolean
        get() = preferencesValue.getBoolean(welcomeIntroShownKey, false)
        set(value) = this.saveBoolean(welcomeIntroShownKey, value)

    /**
     * Stores the current epoch milliseconds, restarting the 24-hour window that the check above
     * measures.
     */
    fun updateConversationsListAppOfTheDaySeenAt() {
        this.saveLong(conversationsListSeenAtKey, Date().time)
    }

    fun updatePremiumPopupSeenAt() {
        this.saveLong(premiumPopupSeenAtKey, Date().time)
    }
}
