/*
 * Builds and caches a single GraphQL backend client for the app, configured with the logged user's
 * session token, the installation id, a locale string and a fixed package name. Callers get the
 * cached client unless they ask for a rebuild.
 */
package com.fenranex.ghanadating.base

import com.parse.ParseUser
import com.fenranex.dating.backend.base.BackendApp
import com.fenranex.dating.backend.base.BackendBuilder
import com.fenranex.dating.backend.base.BackendConfigData
import com.fenranex.dating.backend.graphql.BackendAuthData
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.models.sharepreferences.InstallationSharePreferences

class BackendManager {
    private var backendApp: BackendApp? = null

    /**
     * The token and installation id are read only when the client is built, so pass rebuild = true
     * after they change. Otherwise the old values stay in use.
     */
    fun backend(rebuild: Boolean = false): BackendApp {
        if (backendApp != null && !rebuild) {
            return backendApp!!
        } else {
            val sessionToken = User.loggedUser?.sessionToken
            // The installation's installationId is used only when id() is non-null; if id() is
            // null, installationId stays null.
            val installationId = InstallationSharePreferences.currentInstallation.id()?.let {
                InstallationSharePreferences.currentInstallation.installationId
            }
            val backendAuthData = BackendAuthData(sessionToken, installationId)
            val locale = Application.instance.getString(R.string.locale)
            val backendConfigData = BackendConfigData(locale, "com.fenranex.ghanadating")
            val backendApp = BackendBuilder()
                .setGraphqlUrl(Application.instance.getString(R.string.graphql_server_url))
                .setGraphqlAuthData(backendAuthData)
                .setConfigData(backendConfigData).build()
            this.backendApp = backendApp
            return backendApp
        }
    }

}
