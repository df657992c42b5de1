/*
 * Koin wiring in which five singletons are created once and shared, with AppData and NewAnalytics
 * each receiving an injected dependency. The diff callback and the conversation list adapter are
 * built anew on each request.
 */
package com.fenranex.ghanadating.di

import com.fenranex.ghanadating.base.AppData
import com.fenranex.ghanadating.base.BackendManager
import com.fenranex.ghanadating.base.analytics.NewAnalytics
import com.fenranex.ghanadating.rx.SchedulerProvider
import com.fenranex.ghanadating.views.conversation.list.reactive.NewConversationsListAdapter
import com.fenranex.ghanadating.views.conversation.list.reactive.NewConversationsListDiffCallback
import com.fenranex.ghanadating.base.BaseActivity
import org.koin.dsl.module.module
import org.ocpsoft.prettytime.PrettyTime

val appModule = module {
    single { SchedulerProvider() }
    single { BackendManager() }
    single { AppData(get()) }
    single { PrettyTime() }
    single { NewAnalytics(get()) }

    factory { NewConversationsListDiffCallback() }
    // Callers pass the activity and the long-click flag, in this order, and the third argument is
    // resolved from the container.
    factory { (activity: BaseActivity, enableLongClickListener: Boolean) ->
        NewConversationsListAdapter(activity, enableLongClickListener, get())
    }
}

val app = listOf(appModule)
