package com.fenranex.ghanadating.base

import android.app.Activity
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.room.Room
import com.appbrain.AppBrain
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.fenranex.ads.sdk.android.Ads
import com.fenranex.ads.sdk.android.base.AdsPreferences
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.ads.AppOpenAdManager
import com.fenranex.ghanadating.base.foreground.Foreground
import com.fenranex.ghanadating.base.queue.QueueManager
import com.fenranex.ghanadating.conversation.ConversationRxBus
import com.fenranex.ghanadating.di.app
import com.fenranex.ghanadating.libs.SharedPreferencesHelper
import com.fenranex.ghanadating.listeners.NewMessageListener
import com.fenranex.ghanadating.models.App
import com.fenranex.ghanadating.models.Blocked
import com.fenranex.ghanadating.models.Language
import com.fenranex.ghanadating.models.Notification
import com.fenranex.ghanadating.models.Photo
import com.fenranex.ghanadating.models.Portal
import com.fenranex.ghanadating.models.Report
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.models.UserInfo
import com.fenranex.ghanadating.models.room.BaseRoomDatabase
import com.fenranex.ghanadating.models.sharepreferences.InstallationSharePreferences
import com.fenranex.ghanadating.models.sharepreferences.UserSharePreferences
import com.google.android.gms.ads.MobileAds
import com.parse.GetCallback
import com.parse.Parse
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseUser
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import org.koin.android.ext.android.startKoin
import org.ocpsoft.prettytime.PrettyTime

/**
 * The app's Application: starts the services the rest of the code expects to be running, and
 * gives access to the cached app, language, portal and server time.
 */
class Application : android.app.Application() {

    companion object {
        private var application: Application? = null

        /**
         * Set at the start of onCreate.
         */
        val instance: Application
            @JvmName("instanceValue")
            get() = application!!

        fun getInstance(): Application = instance

        lateinit var database: BaseRoomDatabase
            private set
    }

    /**
     * Built by the first RxBus.instance read: RxBus's companion reads this property while RxBus is
     * being set up, so only that path builds the bus (onCreate starts it that way).
     */
    val rxBus: RxBus by lazy { RxBus() }

    /**
     * Built by the first ConversationRxBus.getInstance(), for the same reason as rxBus.
     */
    val conversationRxBus: ConversationRxBus by lazy { ConversationRxBus() }

    /**
     * Server-time-corrected formatter; null until the server time has been loaded.
     */
    var time: Time? = null
        private set

    private val prettyTimeLazy: Lazy<PrettyTime> = inject()

    val prettyTime: PrettyTime?
        get() = prettyTimeLazy.value

    private val facebookLoggerLazy: Lazy<AppEventsLogger> = lazy { AppEventsLogger.newLogger(this) }

    /**
     * The resumed activity, or null between screens.
     */
    private var currentActivity: Activity? = null

    override fun onCreate() {
        super.onCreate()
        application = this

        startKoin(this, app)
        initParse()
        database = Room.databaseBuilder(this, BaseRoomDatabase::class.java, "room_database").build()

        // RxBus registers itself for network changes as it is built; the conversation bus is
        // added here.
        RxBus.instance
        NetworkStatusReceiver.addListener(ConversationRxBus.getInstance())

        Foreground.instance.init { isForeground ->
            QueueManager.instance.foregroundListener(isForeground)
            RxBus.instance.send(
                RxBus.Item(if (isForeground) RxBus.Type.TYPE_GO_TO_FOREGROUND else RxBus.Type.TYPE_GO_TO_BACKGROUND)
            )
        }

        NetworkStatusReceiver.addListener(object : NetworkStatusReceiver.NetworkStatusListener {
            override fun onNetworkConnected() {
                QueueManager.instance.internetConnectionListener(true)
                if (time == null) {
                    loadTime()
                }
            }

            override fun onNetworkDisconnected() = QueueManager.instance.internetConnectionListener(false)
        })
        @Suppress("DEPRECATION")
        registerReceiver(NetworkStatusReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

        ProcessLifecycleOwner.get().lifecycle.addObserver(SocketDataSource.instance)
        val appOpenAdManager = AppOpenAdManager(this)
        registerActivityLifecycleCallbacks(appOpenAdManager)
        ProcessLifecycleOwner.get().lifecycle.addObserver(appOpenAdManager)

        // Fetches the conversations and follows network changes from now on.
        NewMessageListener.instance

        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(this)
        AppEventsLogger.activateApp(this)
        MobileAds.initialize(this)
        AppBrain.init(this)
        // A logged user's house ads start from MainActivity, once the user's info is known.
        if (!User.isLogged()) {
            initHouseAds()
        }

        loadTime()
    }

    private fun initParse() {
        ParseObject.registerSubclass(Language::class.java)
        ParseObject.registerSubclass(User::class.java)
        ParseObject.registerSubclass(UserInfo::class.java)
        ParseObject.registerSubclass(Portal::class.java)
        ParseObject.registerSubclass(App::class.java)
        ParseObject.registerSubclass(Notification::class.java)
        ParseObject.registerSubclass(Report::class.java)
        ParseObject.registerSubclass(Blocked::class.java)
        ParseObject.registerSubclass(Photo::class.java)
        Parse.initialize(
            Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_application_id))
                .server(getString(R.string.parse_server_url))
                .enableLocalDataStore()
                .build()
        )
    }

    private fun initHouseAds() {
        Ads.init(
            this,
            Ads.Builder()
                .server(getString(R.string.ads_server_url))
                .preferences(AdsPreferences(this))
                .build()
        )
    }

    /**
     * A failed load leaves time null; it is tried again when the network comes back.
     */
    private fun loadTime() {
        OldAppData.instance.getTime()
            .subscribeOn(Schedulers.io())
            .subscribe({ time = it }, {})
    }

    fun setCurrentActivity(activity: Activity?) {
        currentActivity = activity
    }

    /**
     * House ads for a logged user; premium users get none.
     */
    fun initHouseAdsFromMain(userInfo: UserInfo) {
        if (!userInfo.isPremium) {
            initHouseAds()
        }
    }

    fun getAppAsync(): Single<App> = OldAppData.instance.getAppAsync()

    val languageAsync: Single<Language>
        @JvmName("languageAsyncValue")
        get() = OldAppData.instance.getLanguageAsync()

    fun getLanguageAsync(): Single<Language> = languageAsync

    val portalAsync: Single<Portal>
        @JvmName("portalAsyncValue")
        get() = OldAppData.instance.getPortalAsync()

    fun getPortalAsync(): Single<Portal> = portalAsync

    /**
     * The callback runs on the main thread, with the portal or with the error.
     */
    fun getPortal(callback: GetCallback<Portal>) {
        getPortalAsync()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { portal -> callback.done(portal, null) },
                { e -> callback.done(null, e as? ParseException ?: ParseException(e)) }
            )
    }

    fun getFacebookLogger(): AppEventsLogger = facebookLoggerLazy.value

    /**
     * Stores the current app, portal and user on the installation and sends it; failures are
     * dropped.
     */
    fun saveInstallationInformation() {
        InstallationManager.saveOnMain()
            .subscribeOn(Schedulers.io())
            .subscribe({}, {})
    }

    /**
     * Takes the user off the installation (a failure there does not stop the logout), logs out of
     * Parse, forgets the user's ids and closes the socket.
     */
    fun logout(): Completable {
        return InstallationSharePreferences.currentInstallation.removeUserAsync()
            .onErrorReturnItem(false)
            .flatMapCompletable {
                Completable.create { emitter ->
                    ParseUser.logOutInBackground { e ->
                        if (e == null) emitter.onComplete() else emitter.onError(e)
                    }
                }
            }
            .doOnComplete {
                SharedPreferencesHelper.instance.userInfoId = null
                UserSharePreferences.currentUser.removeUserId()
                SocketDataSource.instance.forceDisconnect()
            }
    }
}
