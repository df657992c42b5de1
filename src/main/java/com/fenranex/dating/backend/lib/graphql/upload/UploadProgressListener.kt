/*
 * Immutable progress snapshot: a whole-number percent paired with an upload Status.
 */
package com.fenranex.dating.backend.lib.graphql.upload

data class UploadProgressListener(val percent: Int, val status: Status)
