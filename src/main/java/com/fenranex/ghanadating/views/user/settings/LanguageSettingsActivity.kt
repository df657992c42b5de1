/*
 * Lets the user switch the app language by choosing a portal, with one option per supported
 * language code. onCreate fetches the logged user's UserInfo and then the App, and load turns
 * App.portals plus the default portal into check items for SettingsAdapter. Tapping an unchecked
 * item asks for confirmation. On accept, the installation moves to that portal, cached data and
 * the socket connection are reset, local tables are cleared, and MainActivity is restarted as a
 * new task.
 */
package com.fenranex.ghanadating.views.user.settings

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.InstallationManager
import com.fenranex.ghanadating.base.OldAppData
import com.fenranex.ghanadating.base.SocketDataSource
import com.fenranex.ghanadating.libs.DialogHelper
import com.fenranex.ghanadating.libs.SharedPreferencesHelper
import com.fenranex.ghanadating.listeners.NewMessageListener
import com.fenranex.ghanadating.models.App
import com.fenranex.ghanadating.models.Portal
import com.fenranex.ghanadating.models.UserInfo
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.models.sharepreferences.InstallationSharePreferences
import com.fenranex.ghanadating.views.MainActivity

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LanguageSettingsActivity : BaseActivity() {

    private var recyclerView: RecyclerView? = null
    private var adapter: SettingsAdapter? = null
    private var app: App? = null
    private var userInfo: UserInfo? = null
    /**
     * Filled by load with one item per language code; each item's anyObject carries its Portal for
     * the click handler.
     */
    private val settingsItems = ArrayList<SettingsItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language_settings)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setBackArrow(findViewById<Toolbar>(R.id.toolbar))

        recyclerView = findViewById(R.id.languages_recycler_view)
        recyclerView!!.layoutManager = LinearLayoutManager(this)
        adapter = SettingsAdapter(this, recyclerView!!)
        adapter!!.setOnItemCheckClickListener(optionClickListener)
        recyclerView!!.adapter = adapter
        showIndeterminateProgressBar()
        // The chain is built only when a user is logged in. userInfo is stored from the first
        // request before the App request starts.
        execute {
            User.getLoggedUser()?.getUserInfoAsync()
                    ?.flatMap { userInfo ->
                        this.userInfo = userInfo
                        Application.instance.getAppAsync()
                    }
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe({ result ->
                        app = result
                        load()
                    }, { e ->
                        Log.e("Err", "=====> " + e)
                        hideIndeterminateProgressBar()
                    })
        }
    }

    /**
     * Called only after the success handler has set app, which is what makes the app!! reads hold.
     */
    private fun load() {
        // Removes duplicates by objectId while keeping first-occurrence order, then appends the
        // default portal if it is not already there.
        val filteredPortals = ArrayList<Portal>()
        app!!.portals?.let { portals ->
            for (portal in portals) {
                if (!isPortalInList(filteredPortals, portal))
                    filteredPortals.add(portal)
            }
        }
        if (!isPortalInList(filteredPortals, app!!.defaultPortal))
            filteredPortals.add(app!!.defaultPortal)

        filteredPortals.forEach {
            // Only the first portal listed for a language code gets an option.
            if (settingsItems.any { item -> (item.anyObject as? Portal)?.language?.code == it.language.code }) return@forEach
            // An item starts checked when its portal is the one stored for the current
            // installation.
            val selected = InstallationSharePreferences.currentInstallation.portalId == it.objectId

            // Codes outside these six get no item. For example, portals A(en), B(en) and C(de)
            // with default A give a single English item for A: B is skipped as a second en, and C
            // matches no case.
            when (it.language.code) {
                "en" -> {
                    settingsItems.add(SettingsItem(SettingsItem.Type.OPTION_CHECK, englishId, getString(R.string.english), selected, it))
                }
                "es" -> {
                    settingsItems.add(SettingsItem(SettingsItem.Type.OPTION_CHECK, spanishId, getString(R.string.spanish), selected, it))
                }
                "pt" -> {
                    settingsItems.add(SettingsItem(SettingsItem.Type.OPTION_CHECK, portugueseId, getString(R.string.portuguese), selected, it))
                }
                "it" -> {
                    settingsItems.add(SettingsItem(SettingsItem.Type.OPTION_CHECK, italianId, getString(R.string.italian), selected, it))
                }
                "fr" -> {
                    settingsItems.add(SettingsItem(SettingsItem.Type.OPTION_CHECK, frenchId, getString(R.string.french), selected, it))
                }
                "ar" -> {
                    settingsItems.add(SettingsItem(SettingsItem.Type.OPTION_CHECK, arabicId, getString(R.string.arabic), selected, it))
                }
            }
        }
        adapter!!.updateDataSet(settingsItems)
        hideIndeterminateProgressBar()
    }

    private val optionClickListener = object : SettingsAdapter.OnItemCheckClickListener {

        override fun onItemClick(id: Int, checked: Boolean) {
            // Acts only when checked is false, then finds the item with the tapped id and asks for
            // confirmation before changing anything.
            if (!checked) {
                for (item in settingsItems) if (item.id == id) {
                    DialogHelper.showTwoOptionsDialog(activity, true, getString(R.string.change_language), getString(R.string.would_you_like_to_change_language), getString(R.string.change), getString(android.R.string.cancel), object : DialogHelper.OnSimpleTwoOptionsClickListener {
                        override fun onOption1Click() {
                            // The portal update runs on the io thread; only on success does the
                            // reset below run on the main thread.
                            addDisposable(InstallationManager.updatePortal(item.anyObject as Portal).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe({
                                        // After the portal changes, cached app data is flushed,
                                        // the stored userInfoId is cleared, installation
                                        // information is saved again, and the socket connection is
                                        // restarted.
                                        OldAppData.getInstance().flush()
                                        SharedPreferencesHelper.getInstance().userInfoId = null
                                        Application.instance.saveInstallationInformation()
                                        SocketDataSource.getInstance().forceDisconnect()
                                        SocketDataSource.getInstance().connect()
                                        // These flags clear the existing task, so MainActivity
                                        // starts with no screens behind it.
                                        startActivity(Intent(activity, MainActivity::class.java).apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK) })
                                        // Clearing every database table and refetching
                                        // conversations run off the main thread. MainActivity is
                                        // started again once they finish, and errors there are
                                        // ignored.
                                        Completable.fromAction({
                                            Application.database.clearAllTables()
                                            NewMessageListener.instance.fetchFullConversations()
                                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                                            startActivity(Intent(activity, MainActivity::class.java).apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK) })
                                        }, {})
                                    }, { e ->
                                        Log.e("Err", "=====> " + e)
                                    }))
                        }

                        // Cancel leaves the language unchanged.
                        override fun onOption2Click() {

                        }
                    })
                }
            }
        }
    }

    /**
     * Matches by objectId rather than by reference, and returns false when either argument is
     * null.
     */
    private fun isPortalInList(portals: List<Portal>?, portal: Portal?): Boolean {
        if (portal != null && portals != null)
            for (p in portals) if (p.objectId == portal.objectId)
                return true
        return false
    }

    companion object {

        /**
         * Fixed item ids, one per language. onItemClick matches items by these ids, so they must
         * stay distinct.
         */
        private const val englishId = 2501
        private const val spanishId = 2502
        private const val portugueseId = 2503
        private const val italianId = 2504
        private const val frenchId = 2505
        private const val arabicId = 2506

        fun open(activity: BaseActivity) {
            activity.startActivity(Intent(activity, LanguageSettingsActivity::class.java))
        }
    }
}
