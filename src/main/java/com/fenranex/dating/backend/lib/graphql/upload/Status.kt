/*
 * Two upload states; by ordinal, Uploading comes before Done.
 */
package com.fenranex.dating.backend.lib.graphql.upload

enum class Status {
    Uploading,
    Done
}
