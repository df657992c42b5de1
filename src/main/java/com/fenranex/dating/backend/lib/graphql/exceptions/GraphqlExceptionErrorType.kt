package com.fenranex.dating.backend.lib.graphql.exceptions

/**
 * Error types the server puts in an error's extensions.type; the names are the wire values.
 */
enum class GraphqlExceptionErrorType {
    PhotoNotAllowed
}
