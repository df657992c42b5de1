/*
 * Splash screen that routes to the home sections screen or to login. onCreate builds the home
 * intent and opens it at once when the user came from login or from a new-message notification.
 * Otherwise openActivityWithTime waits 1.5 s on a background thread. A logged-in user's info is
 * then loaded, registering house ads when found, before home opens; a logged-out user goes to
 * login. Both routes save the installation first, and the activity finishes itself in onPause.
 */
package com.fenranex.ghanadating.views

import android.content.Intent
import android.os.Bundle
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.InstallationManager
import com.fenranex.ghanadating.libs.InstallationReferrer
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.models.UserInfo
import com.fenranex.ghanadating.views.home.sections.HomeSectionsActivity
import com.fenranex.ghanadating.views.user.login.LoginActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MainActivity : BaseActivity() {
    private val isNewMessageIntent: Boolean
        get() {
            // The intent may be null. Only "newMessage" and "newConversationGroupMessage" types
            // skip the splash delay.
            if (intent != null && intent.getStringExtra("type") != null) {
                val type = intent.getStringExtra("type")
                return type == "newMessage" || type == "newConversationGroupMessage"
            }
            return false
        }

    private fun openActivityWithTime(intent: Intent) {
        //splash time show here
        val timerThread: Thread = object : Thread() {
            override fun run() {
                try {
                    sleep(1500)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                } finally {
                    // Routing sits in finally, so it still runs if the sleep is interrupted.
                    if (User.isLogged()) {
                        fun openHome(info: UserInfo?) {
                            info?.let {
                                Application.getInstance().initHouseAdsFromMain(info)
                            }
                            saveInstallation()
                            startActivity(intent)
                        }
                        execute {
                            User.getLoggedUserAsync()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .flatMap {
                                    it.getUserInfoAsync()
                                }
                                .subscribe(::openHome, {
                                    openHome(null)
                                })
                        }
                    } else {
                        saveInstallation()
                        LoginActivity.open(activity)
                    }
                }
            }
        }
        timerThread.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val intent = Intent(this, HomeSectionsActivity::class.java)

        // Launch extras such as notification data are forwarded to home, but not when
        // isLaunchedFromHistory is true, so a relaunch does not replay the old payload.
        if (getIntent().extras != null && !isLaunchedFromHistory) {
            intent.putExtras(getIntent().extras!!)
        }

        backendManager.backend(true)

        if (getIntent() != null && (getIntent().getBooleanExtra("cameFromLogin", false))) {
            startActivity(intent)
        } else if (isNewMessageIntent) {
            startActivity(intent)
        } else {
            openActivityWithTime(intent)
        }

        InstallationReferrer(this).track()
    }

    override fun onPause() {
        super.onPause()
        finish()
    }

    /**
     * Both handlers are empty, so a failed save is ignored. The subscription is registered through
     * addDisposable.
     */
    fun saveInstallation() {
        addDisposable(InstallationManager.saveOnMain()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { }))
    }
}
