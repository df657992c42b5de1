package com.fenranex.ghanadating.libs

import com.parse.FunctionCallback
import com.parse.ParseCloud
import com.fenranex.ghanadating.models.User

/**
 * Calls to the Parse server's cloud functions.
 */
object ParseCloudFunction {

    /**
     * Called right after every login or sign-up for the logged-in user: the server fills the
     * user's empty profile fields from this data, creates the user's UserInfo when missing, and
     * answers with the updated user. Unknown values are passed as null, an age of 0 or less is
     * ignored, and isPictureSilhouette is -1 unknown, 0 no, 1 yes.
     */
    fun createUserByData(
        email: String?,
        name: String?,
        firstName: String?,
        lastName: String?,
        gender: String?,
        age: Int,
        profilePictureUrl: String?,
        isPictureSilhouette: Int,
        callback: FunctionCallback<User>
    ) {
        val params = HashMap<String, Any?>()
        params["email"] = email
        params["name"] = name
        params["firstName"] = firstName
        params["lastName"] = lastName
        params["gender"] = gender
        params["age"] = age
        params["profilePictureUrl"] = profilePictureUrl
        params["isPictureSilhouette"] = isPictureSilhouette
        ParseCloud.callFunctionInBackground("createUserByData", params, callback)
    }
}
