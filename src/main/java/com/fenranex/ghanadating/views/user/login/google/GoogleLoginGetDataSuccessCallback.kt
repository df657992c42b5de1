/*
 * Listener through which GoogleLoginGetData reports either a GoogleLoginResult or an error.
 */
package com.fenranex.ghanadating.views.user.login.google

interface GoogleLoginGetDataSuccessCallback {
    fun onSuccess(result: GoogleLoginResult)
    fun onError(e: Exception)
}
