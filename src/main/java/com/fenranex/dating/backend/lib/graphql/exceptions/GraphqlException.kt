package com.fenranex.dating.backend.lib.graphql.exceptions

import com.apollographql.apollo.api.Error

/**
 * Thrown when a GraphQL response carries errors. Each error may name its type in
 * extensions.type (see GraphqlExceptionErrorType).
 */
class GraphqlException(val errors: List<Error>) : Exception(errors.joinToString("\n") { it.message }) {

    fun containsErrorType(errorType: GraphqlExceptionErrorType): Boolean =
        errors.any { error ->
            (error.customAttributes[EXTENSIONS] as? Map<*, *>)?.get(EXTENSIONS_TYPE) == errorType.name
        }

    companion object {
        private const val EXTENSIONS = "extensions"
        private const val EXTENSIONS_TYPE = "type"
    }
}
