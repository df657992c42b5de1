/*
 * A singleton that turns screen views, sign-ups, logins and generic events into named events with
 * a parameter Bundle. Every public call goes through the private log and then the logger held by
 * Application, so Application.instance must already be set.
 */
package com.fenranex.ghanadating.base

import android.os.Bundle
import com.fenranex.ghanadating.views.user.login.helper.LoginSuccessCallback

/**
 * Records screen views, sign-ups, logins and other events as Facebook app events.
 */
class Analytics private constructor() {

    companion object {
        /**
         * Built on the first getInstance call; Kotlin's lazy is synchronized by default, so every
         * thread gets the same instance.
         */
        private val INSTANCE: Analytics by lazy { Analytics() }

        @JvmStatic
        fun getInstance(): Analytics = INSTANCE
    }

    private fun log(event: String, parameters: Bundle) {
        Application.instance.getFacebookLogger().logEvent(event, parameters)
    }

    private fun trackScreenView(screenClass: String, screenName: String) {
        val parameters = Bundle()
        parameters.putString("screen_class", screenClass)
        parameters.putString("screen_name", screenName)
        log("screen_view", parameters)
    }

    /**
     * Each public caller fixes the event and method, and the gender is the lowercased enum name.
     * For example, trackGoogleSignUp logs event "sign_up" with method "google".
     */
    private fun trackUser(event: String, method: String, gender: LoginSuccessCallback.Gender) {
        val parameters = Bundle()
        parameters.putString("method", method)
        parameters.putString("gender", gender.name.lowercase())
        log(event, parameters)
    }

    /**
     * screen_class is only "activity" or "fragment", never a real class name.
     */
    fun trackActivityScreenView(screenName: String) = trackScreenView("activity", screenName)

    fun trackFragmentScreenView(screenName: String) = trackScreenView("fragment", screenName)

    /**
     * Logged as an event named after the category, with the action as parameter.
     */
    fun trackEvent(category: String, action: String) {
        val parameters = Bundle()
        parameters.putString("action", action)
        // The category is the event name itself, so trackEvent("chat", "open") logs an event named
        // chat with action "open".
        log(category, parameters)
    }

    fun trackFacebookSignUp(gender: LoginSuccessCallback.Gender) = trackUser("sign_up", "facebook", gender)

    fun trackGoogleSignUp(gender: LoginSuccessCallback.Gender) = trackUser("sign_up", "google", gender)

    fun trackEmailSignUp(gender: LoginSuccessCallback.Gender) = trackUser("sign_up", "email", gender)

    fun trackFacebookLogin(gender: LoginSuccessCallback.Gender) = trackUser("login", "facebook", gender)

    fun trackGoogleLogin(gender: LoginSuccessCallback.Gender) = trackUser("login", "google", gender)

    fun trackEmailLogin(gender: LoginSuccessCallback.Gender) = trackUser("login", "email", gender)
}
