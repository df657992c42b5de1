/*
 * Reports whether the app is in the foreground through AppStateMonitor, and forwards each
 * foreground or background transition to the callback as true or false. init must run on the
 * shared instance before isForeground is called, because it sets the lateinit monitor.
 */
package com.fenranex.ghanadating.base.foreground

import com.jenzz.appstate.AppStateListener
import com.jenzz.appstate.AppStateMonitor
import com.fenranex.ghanadating.base.Application

class Foreground {

    lateinit var appStateMonitor: AppStateMonitor


    fun init(callback: (Boolean) -> Unit) {
        appStateMonitor = AppStateMonitor.create(Application.instance)
        appStateMonitor.addListener(object: AppStateListener {
            override fun onAppDidEnterForeground() = callback(true)
            override fun onAppDidEnterBackground() = callback(false)
        })
        appStateMonitor.start()
    }

    companion object {
        val instance = Foreground()

        fun isForeground() = instance.appStateMonitor.isAppInForeground
    }

}
