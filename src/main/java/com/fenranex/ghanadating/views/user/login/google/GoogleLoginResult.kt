/*
 * Holds what a Google sign-in yields; every field is nullable, and GoogleLogin leaves null id or
 * token out of Parse auth data.
 */
package com.fenranex.ghanadating.views.user.login.google

data class GoogleLoginResult(val id: String?,
                             val idToken: String?,
                             val displayName: String?,
                             val photoUrl: String?,
                             val email: String?)
