/*
 * Builds and caches an ApolloClient whose requests carry Parse-style identity headers taken from
 * the logged-in user, the current installation and the user's info id. Each apollo() call takes a
 * new snapshot of the user and installation into an envelope; fetch fills userInfoId when a user
 * is logged in, and resolveApolloClient then either reuses the cached client or builds a new
 * OkHttp and Apollo pair when hasChanged finds a difference from the stored envelope. The
 * companion's apolloClient and envelope fields are the shared state. The interceptor reads headers
 * from the envelope it was built with, so a cached client keeps sending those values until it is
 * replaced.
 */
package com.fenranex.ghanadating.base

import android.content.pm.PackageManager
import android.os.Build
import com.apollographql.apollo.ApolloClient
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.cloud.UserInfoController
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.models.sharepreferences.InstallationSharePreferences
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient

class BaseGraphql {

    /**
     * The user is null when no one is logged in; in that case no session or user-info headers are
     * sent.
     */
    class BaseGraphqlUserEnvelope(val user: User?,
                                  val installation: InstallationSharePreferences) {

        /**
         * Set through attachUserInfoId after fetch; stays null when there is no user.
         */
        var userInfoId: String? = null

        /**
         * With a user, the info id is looked up by objectId and stored on this same envelope,
         * which is then emitted; without a user, the envelope is emitted unchanged.
         */
        fun fetch(): Single<BaseGraphqlUserEnvelope> {
            val user = this.user
            return if (user != null) {
                UserInfoController.getMyUserInfoId(user.objectId)
                        .flatMap { userInfoId -> attachUserInfoId(this, userInfoId) }
            } else {
                return Single.just(this)
            }
        }
    }

    companion object {

        /**
         * Last built client, reused while hasChanged reports no change.
         */
        private var apolloClient: ApolloClient? = null
        /**
         * Envelope the cached client was built from; hasChanged compares new envelopes against it.
         */
        private var envelope: BaseGraphqlUserEnvelope? = null

        /**
         * Computed again for every request. For example, package "a.b" with versionCode 12 gives
         * "(a.b/12)"; if the package lookup fails, "(unknown)" is used instead.
         */
        private val userAgent: String
            get() {
                var appId: String
                val versionCode: Int

                // Build the User-Agent string in the format we desire. It shall be like
                // Parse Android SDK 1.17.3 (packageName/versionCode) API Level API_LEVEL
                try {
                    appId = Application.instance.packageName
                    versionCode = Application.instance.packageManager.getPackageInfo(appId, 0).versionCode

                    appId = "$appId/$versionCode"
                } catch (distantSecurityProblem: PackageManager.NameNotFoundException) {
                    appId = "unknown"
                }

                return "Parse Android SDK 1.17.3 ($appId) API Level ${Build.VERSION.SDK_INT}"
            }

        /**
         * Reads the logged user and installation on every call, so a login or logout is picked up
         * the next time a client is requested.
         */
        fun apollo(): Single<ApolloClient> {
            return getUserEnvelope()
                    .flatMap { envelope -> resolveApolloClient(envelope) }
        }

        private fun attachUserInfoId(envelope: BaseGraphqlUserEnvelope,
                                     userInfoId: String?): Single<BaseGraphqlUserEnvelope> {
            envelope.userInfoId = userInfoId
            return Single.just(envelope)
        }

        private fun buildApolloClient(okHttpClient : OkHttpClient) : Single<ApolloClient> {
            return Single.just(
                    ApolloClient.builder()
                            .okHttpClient(okHttpClient)
                            .serverUrl(Application.instance.getString(R.string.graphql_server_url))
                            .build())
        }

        private fun cacheApolloClient(apolloClient: ApolloClient){
            Companion.apolloClient = apolloClient
        }

        /**
         * Session token, installation id and user-info id headers are added only when the envelope
         * holds a non-null value for each; the other headers go on every request, and the read
         * timeout is 60 seconds.
         */
        private fun getOkHttpClient(envelope: BaseGraphqlUserEnvelope): Single<OkHttpClient> {
            return Single.just(OkHttpClient.Builder()
                    .addInterceptor(Interceptor { chain ->
                        val original = chain.request()
                        val builder = original.newBuilder()
                                .method(original.method, original.body)
                                .header("X-Parse-Application-Id", Application.instance.getString(R.string.parse_application_id))
                                .header("X-Parse-Client-Version", "1.17.3")
                                .header("User-Agent", userAgent)

                        val user = envelope.user
                        if (user != null && user.sessionToken != null) {
                            val sessionToken = user.sessionToken
                            builder.header("X-Parse-Session-Token", sessionToken!!)
                        }

                        if(envelope.installation != null && envelope.installation.installationId != null ) {
                            val installationId = envelope.installation.installationId
                            builder.header("X-Parse-Installation-Id", installationId!!)
                        }

                        val userInfoId = envelope.userInfoId
                        if (userInfoId != null) {
                            builder.header("X-Parse-User-Info-Id", userInfoId)
                        }

                        val newRequest = builder.build()
                        chain.proceed(newRequest)
                    })
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build())

        }

        private fun getUserEnvelope(): Single<BaseGraphqlUserEnvelope> {
            return Single.just(BaseGraphqlUserEnvelope(User.loggedUser, InstallationSharePreferences.currentInstallation))
                    .flatMap { envelope -> fetchEnvelope(envelope) }
        }

        private fun fetchEnvelope(envelope: BaseGraphqlUserEnvelope): Single<BaseGraphqlUserEnvelope> {
            return envelope.fetch()
        }

        /**
         * Returns true when nothing is stored yet. Otherwise it compares whether a user and an
         * installation are present, not which ones, and compares userInfoId by value. For example,
         * a switch from user A to user B is detected only because their info ids differ, while the
         * same info id with a new session token counts as unchanged.
         */
        private fun hasChanged(newEnvelope: BaseGraphqlUserEnvelope): Boolean {
            val currentEnvelope = Companion.envelope
            val hasUserLogin = currentEnvelope?.user == null && newEnvelope.user != null
            val hasUserLogout = currentEnvelope?.user != null && newEnvelope.user == null
            val hasInstallIdChanged =  currentEnvelope?.installation == null && newEnvelope.installation != null
                    || currentEnvelope?.installation != null && newEnvelope.installation == null
            val hasUserInfoChanged =  currentEnvelope?.userInfoId == null && newEnvelope.userInfoId != null
                    || currentEnvelope?.userInfoId != newEnvelope.userInfoId
                    || currentEnvelope?.userInfoId != null && newEnvelope.userInfoId == null

            return currentEnvelope == null || hasUserLogin || hasUserLogout || hasInstallIdChanged || hasUserInfoChanged
        }

        private fun resolveApolloClient(it: BaseGraphqlUserEnvelope): Single<ApolloClient> {
            // The envelope is stored before the build starts, but the new client replaces the
            // cached one only after it is emitted successfully.
            return if (this.apolloClient == null || hasChanged(it)) {
                envelope = it
                getOkHttpClient(it)
                        .flatMap { okHttpClient -> buildApolloClient(okHttpClient) }
                        .doAfterSuccess { apolloClient -> cacheApolloClient(apolloClient) }
            } else {
                Single.just(this.apolloClient)
            }
        }
    }

}
