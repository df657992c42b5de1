/*
 * Account screen whose only option is logout. onCreate sets up the list, shows the progress bar
 * and asks for the logged-in user's UserInfo; the callback keeps it on success and calls load,
 * which fills the list and hides the bar. Confirming logout in the dialog subscribes to the
 * Application logout raced against a local Room wipe with ambWith. The work runs on the io
 * scheduler and the result is delivered on the main thread. Success clears the task and goes to
 * the main screen, and an error only hides the progress bar.
 */
package com.fenranex.ghanadating.views.user.account

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.parse.GetCallback
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.libs.DialogHelper
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.models.UserInfo
import com.fenranex.ghanadating.models.room.BaseRoomDatabase
import com.fenranex.ghanadating.views.user.settings.SettingsAdapter
import com.fenranex.ghanadating.views.user.settings.SettingsItem
import com.fenranex.ghanadating.views.user.settings.viewholder.SettingsOptionViewHolder
import io.reactivex.CompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AccountActivity : BaseActivity() {
    /**
     * Created in onCreate; the click listener and load use it after that point.
     */
    lateinit var settingsAdapter: SettingsAdapter
    /**
     * Assigned only when the UserInfo lookup succeeds, so it stays uninitialized after a failed
     * lookup.
     */
    lateinit var userInfo: UserInfo

    val onItemClickListener = object : SettingsAdapter.OnItemClickListener {
        override fun onItemClick(id: Int, viewHolder: SettingsOptionViewHolder) {
            if (id == ID_LOGOUT) {
                DialogHelper.showTwoOptionsDialog(this@AccountActivity.getActivity(), true,
                        getString(R.string.logout),
                        getString(R.string.would_you_like_to_logout),
                        getString(R.string.logout),
                        getString(android.R.string.cancel),
                        object : DialogHelper.OnSimpleTwoOptionsClickListener {
                            // Option 1 is the confirm button labelled logout, and the progress bar
                            // is shown before the work starts.
                            override fun onOption1Click() {
                                showIndeterminateProgressBar()
                                execute {
                                    // The local data source never completes, so completion comes from the logout
                                    Application.instance.logout()
                                            .ambWith { observer -> clearLocalData(observer) }
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(
                                                    { goToMainAfterLogout(this@AccountActivity) },
                                                    { e -> hideProgressOnError(this@AccountActivity, e) }
                                            )
                                }
                            }

                            // Cancel does nothing.
                            override fun onOption2Click() {}

                        })
            }
        }
    }

    /**
     * Each call replaces the whole data set with the single logout item, then hides the progress
     * bar shown in onCreate.
     */
    fun load() {
        val itemList = ArrayList<SettingsItem> ()

        itemList.add(SettingsItem(SettingsItem.Type.OPTION_SUB_MENU, ID_LOGOUT, getString(R.string.logout)))

        settingsAdapter.updateDataSet(itemList)
        hideIndeterminateProgressBar()
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account)

        //Toolbar init
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setBackArrow(findViewById<Toolbar>(R.id.toolbar))

        // Init adapter
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        settingsAdapter = SettingsAdapter(this, findViewById<RecyclerView>(R.id.recyclerView))
        findViewById<RecyclerView>(R.id.recyclerView).adapter = settingsAdapter
        settingsAdapter.setOnItemClickListener(onItemClickListener)

        // load() hides the bar once the user info lookup answers, with or without an error.
        showIndeterminateProgressBar()
        // Load info
        if (User.isLogged()) {
            // This runs only when User.isLogged() is true; otherwise load is never called. The
            // callback calls load whether or not e is null, so the list appears even when the
            // lookup fails.
            User.getLoggedUser()?.getUserInfo(GetCallback<UserInfo> { userInfo, e ->
                if (e == null) {
                    this@AccountActivity.userInfo = userInfo
                }
                load()
            })
        }
    }

    /**
     * The wipe starts when ambWith subscribes to this source. Its success and its error are both
     * discarded, so neither reaches the observer or the logout result.
     */
    private fun clearLocalData(observer: CompletableObserver) {
        BaseRoomDatabase.removeAllTablesData().subscribe({ }, { })
    }

    /**
     * Runs on the main thread because of observeOn, and it passes null and false to
     * clearAllAnGoToMain.
     */
    private fun goToMainAfterLogout(
            activity: AccountActivity) {
        activity.clearAllAnGoToMain(null, false)
    }

    /**
     * The user stays on the account screen, and the error itself is not shown.
     */
    private fun hideProgressOnError(
            activity: AccountActivity, e: Throwable) {
        activity.hideIndeterminateProgressBar()
    }


    /**
     * ID_LOGOUT is placed on the item in load and compared against the clicked id in onItemClick.
     */
    companion object {
        // Menu ids
        val ID_LOGOUT = 1400
    }
}
