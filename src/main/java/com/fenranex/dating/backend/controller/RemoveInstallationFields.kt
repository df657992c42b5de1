package com.fenranex.dating.backend.controller

/**
 * Which fields of an installation to clear (true = clear).
 */
data class RemoveInstallationFields(
    val userId: Boolean = false
)
