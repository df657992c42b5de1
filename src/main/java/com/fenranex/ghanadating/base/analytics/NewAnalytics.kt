package com.fenranex.ghanadating.base.analytics

import com.fenranex.ghanadating.base.BackendManager

/**
 * Analytics through the backend, registered in Koin (di/AppModule.kt). Nothing reports through it
 * yet.
 */
class NewAnalytics(private val backendManager: BackendManager)
