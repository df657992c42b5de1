package com.fenranex.dating.backend.lib.graphql.extensions

import com.apollographql.apollo.api.Response
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException

/**
 * The response's data, or a GraphqlException when the response has errors (or no data).
 */
@Throws(GraphqlException::class)
fun <T> Response<T>.throwExceptionsOrGetResponse(): T {
    val errors = errors
    if (!errors.isNullOrEmpty()) {
        throw GraphqlException(errors)
    }
    return data ?: throw GraphqlException(emptyList())
}
