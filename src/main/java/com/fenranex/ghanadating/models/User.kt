package com.fenranex.ghanadating.models

import com.parse.GetCallback
import com.parse.ParseClassName
import com.parse.ParseException
import com.parse.ParseQuery
import com.parse.ParseUser
import io.reactivex.Single
import rx.bolts2.RxTask

/**
 * The Parse user. The logged user's UserInfo is kept on the user object once loaded, so later
 * reads need no request unless a refresh is asked for.
 */
@ParseClassName("_User")
class User : ParseUser() {

    private var userInfo: UserInfo? = null

    val displayName: String?
        get() = getString(FIELD_DISPLAY_NAME)

    val lastName: String?
        get() = getString(FIELD_LAST_NAME)

    val gender: String?
        get() = getString(FIELD_GENDER)

    val ageRangeMin: Int?
        get() = if (has(FIELD_AGE_RANGE_MIN)) getInt(FIELD_AGE_RANGE_MIN) else null

    /**
     * Photos besides the profile photo; 0 when unknown.
     */
    val profilePhotosCount: Int
        get() = getInt(FIELD_PROFILE_PHOTOS_COUNT)

    /**
     * Readable only when the photo was loaded with the user (queries here include it).
     */
    val profilePhoto: Photo?
        get() = getParseObject(FIELD_PROFILE_PHOTO) as Photo?

    /**
     * ParseUser only has a setter for the password, which Kotlin cannot use as a property; the
     * password is never read back.
     */
    var password: String?
        @JvmName("getPasswordValue")
        get() = null
        @JvmName("setPasswordValue")
        set(value) = setPassword(value)

    val userInfoAsync: Single<UserInfo>
        @JvmName("userInfoAsyncValue")
        get() = getUserInfoAsync(false)

    fun getUserInfoAsync(): Single<UserInfo> = getUserInfoAsync(false)

    /**
     * Fails with ParseException.OBJECT_NOT_FOUND when the user has no UserInfo yet.
     */
    fun getUserInfoAsync(refresh: Boolean): Single<UserInfo> {
        val info = userInfo
        if (info != null && !refresh) {
            return Single.just(info)
        }
        return RxTask.single(userInfoQuery().getFirstInBackground())
            .doOnSuccess { userInfo = it }
    }

    fun getUserInfo(callback: GetCallback<UserInfo>) {
        val info = userInfo
        if (info != null) {
            callback.done(info, null)
            return
        }
        userInfoQuery().getFirstInBackground { result, e ->
            if (e == null) {
                userInfo = result
            }
            callback.done(result, e)
        }
    }

    private fun userInfoQuery(): ParseQuery<UserInfo> {
        return ParseQuery.getQuery(UserInfo::class.java)
            .whereEqualTo(UserInfo.FIELD_USER, this)
            .include(UserInfo.FIELD_USER)
    }

    companion object {
        val FIELD_DISPLAY_NAME = "displayName"
        val FIELD_LAST_NAME = "lastName"
        val FIELD_GENDER = "gender"
        val FIELD_AGE_RANGE_MIN = "ageRangeMin"
        val FIELD_PROFILE_PHOTO = "profilePhoto"
        val FIELD_PROFILE_PHOTOS_COUNT = "profilePhotosCount"

        fun isLogged(): Boolean {
            return loggedUser != null
        }

        val loggedUser: User?
            @JvmName("loggedUserValue")
            get() = ParseUser.getCurrentUser() as User?

        fun getLoggedUser(): User? = loggedUser

        /**
         * Loads the logged user again from the server, with the profile photo, so its fields are
         * fresh and the photo is readable. Fails with ParseException.SESSION_MISSING when nobody is
         * logged in.
         */
        val loggedUserAsync: Single<User>
            @JvmName("loggedUserAsyncValue")
            get() {
                val user = loggedUser
                    ?: return Single.error(ParseException(ParseException.SESSION_MISSING, "No user is logged in"))
                return RxTask.single(
                    ParseQuery.getQuery(User::class.java)
                        .include(FIELD_PROFILE_PHOTO)
                        .getInBackground(user.objectId)
                )
            }

        fun getLoggedUserAsync(): Single<User> = loggedUserAsync

        fun find(id: String, callback: GetCallback<User>) {
            ParseQuery.getQuery(User::class.java)
                .include(FIELD_PROFILE_PHOTO)
                .getInBackground(id, callback)
        }
    }
}
