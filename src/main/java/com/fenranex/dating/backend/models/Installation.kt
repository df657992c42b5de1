package com.fenranex.dating.backend.models

import com.backend.queries.SaveInstallationMutation
import org.joda.time.DateTime

/**
 * The server's record of this app installation.
 */
class Installation(data: SaveInstallationMutation.SaveInstallation) {
    val id: String = data.id
    val createdAt: DateTime = data.createdAt
    val updatedAt: DateTime = data.updatedAt
}
