/*
 * Carries the language code and Android identifier that BackendBuilder passes to
 * GraphqlClientManager.
 */
package com.fenranex.dating.backend.base

data class BackendConfigData(
    val languageCode: String,
    val androidIdentifier: String
)
