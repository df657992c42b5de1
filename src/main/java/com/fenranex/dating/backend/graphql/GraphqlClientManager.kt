package com.fenranex.dating.backend.graphql

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import com.backend.type.CustomType
import com.fenranex.dating.backend.base.BackendConfigData
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Builds the Apollo clients that talk to the GraphQL server at graphqlUrl. Every request carries
 * the auth and config data as headers (names below; the server schema documents them too).
 * FileUpload variables are sent as multipart requests by Apollo itself.
 */
class GraphqlClientManager(
    private val graphqlUrl: String,
    private val backendAuthData: BackendAuthData,
    private val backendConfigData: BackendConfigData
) {

    private val headersInterceptor = Interceptor { chain ->
        val builder = chain.request().newBuilder()
        backendAuthData.sessionToken?.let { builder.header(HEADER_SESSION_TOKEN, it) }
        backendAuthData.installationId?.let { builder.header(HEADER_INSTALLATION_ID, it) }
        builder.header(HEADER_LANGUAGE_CODE, backendConfigData.languageCode)
        builder.header(HEADER_ANDROID_IDENTIFIER, backendConfigData.androidIdentifier)
        chain.proceed(builder.build())
    }

    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(headersInterceptor)
            .build()
    }

    private val sharedGraphqlClient: ApolloClient by lazy { buildClient(okHttpClient) }

    /**
     * The shared client, built on the first call.
     */
    fun getGraphqlClient(): ApolloClient = sharedGraphqlClient

    /**
     * A new client whose request bodies report their upload progress to progressListener. It
     * shares the connection pool of the shared client.
     */
    fun getGraphqlClient(progressListener: CountingRequestBody.Listener): ApolloClient {
        val client = okHttpClient.newBuilder()
            .addInterceptor { chain ->
                val request = chain.request()
                val body = request.body
                if (body == null) {
                    chain.proceed(request)
                } else {
                    chain.proceed(
                        request.newBuilder()
                            .method(request.method, CountingRequestBody(body, progressListener))
                            .build()
                    )
                }
            }
            .build()
        return buildClient(client)
    }

    private fun buildClient(client: OkHttpClient): ApolloClient =
        ApolloClient.builder()
            .serverUrl(graphqlUrl)
            .okHttpClient(client)
            .addCustomTypeAdapter(CustomType.DATETIME, dateTimeAdapter)
            .build()

    companion object {
        const val HEADER_SESSION_TOKEN = "X-Parse-Session-Token"
        const val HEADER_INSTALLATION_ID = "X-Parse-Installation-Id"
        const val HEADER_LANGUAGE_CODE = "X-Language-Code"
        const val HEADER_ANDROID_IDENTIFIER = "X-Android-Identifier"

        /**
         * DateTime <-> ISO-8601 string. Values are sent in UTC and read in the device's zone.
         */
        private val dateTimeAdapter = object : CustomTypeAdapter<DateTime> {
            override fun decode(value: CustomTypeValue<*>): DateTime = DateTime(value.value.toString())

            override fun encode(value: DateTime): CustomTypeValue<*> =
                CustomTypeValue.GraphQLString(value.withZone(DateTimeZone.UTC).toString())
        }
    }
}
