package com.fenranex.ghanadating.views.user.banned

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.cloud.BannedController
import com.fenranex.ghanadating.base.cloud.DiscoveryController
import com.fenranex.ghanadating.base.cloud.models.DiscoveryUser
import com.fenranex.ghanadating.libs.DialogHelper
import com.fenranex.ghanadating.libs.LinearLazyLoader
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Admin screen: the users with a ban (BannedController), found by checking the users of the
 * admin discovery list page by page. Each row can remove its user's ban.
 */
class BannedUsersListActivity : BaseActivity() {

    private var adapter: BannedUsersListAdapter? = null
    private var welcomeTextView: TextView? = null

    /**
     * The next page of the discovery list to check. Kept here because a page may hold no banned
     * user, so list pages and discovery pages do not line up.
     */
    private var nextPage = 0

    /**
     * Set once an empty discovery page has been read; no more pages are asked for after it.
     */
    private var endReached = false

    companion object {
        fun open(activity: BaseActivity) {
            activity.startActivity(Intent(activity, BannedUsersListActivity::class.java))
        }
    }

    /**
     * The banned users of one discovery page, in the page's order.
     */
    private fun loadPage(page: Int) {
        addDisposable(DiscoveryController.all(page)
                .flatMap { users ->
                    Observable.fromIterable(users)
                            .concatMapSingle { user -> BannedController.isBanned(user.userId).map { banned -> Pair(user, banned) } }
                            .filter { it.second }
                            .map { it.first }
                            .toList()
                            .map { banned -> Pair(users.isEmpty(), banned) }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    onPageLoaded(page, result.first, result.second)
                }, { error ->
                    hideIndeterminateProgressBar()
                    welcomeTextView!!.visibility = if (adapter!!.isEmpty) View.VISIBLE else View.GONE
                    DialogHelper.showToast(activity, error.localizedMessage ?: error.toString(), false)
                }))
    }

    /**
     * A discovery page without banned users is skipped by reading the next one at once; an empty
     * discovery page is the end of the list, after which no more pages are asked for.
     */
    private fun onPageLoaded(page: Int, endReached: Boolean, banned: List<DiscoveryUser>) {
        nextPage = page + 1
        this.endReached = endReached
        if (page == 0) {
            adapter!!.updateDataSet(banned)
        } else if (banned.isNotEmpty()) {
            adapter!!.addItems(banned)
        }
        if (banned.isEmpty() && !endReached) {
            loadPage(nextPage)
            return
        }
        hideIndeterminateProgressBar()
        welcomeTextView!!.visibility = if (adapter!!.isEmpty) View.VISIBLE else View.GONE
    }

    private fun showRemoveBanDialog(user: DiscoveryUser) {
        DialogHelper.showYesNoDialog(activity,
                getString(R.string.action_remove_super_ban),
                getString(R.string.would_you_like_to_remove_the_ban_of_display_name).replace("{display_name}", user.displayName ?: ""),
                object : DialogHelper.OnSimpleClickListener {
                    override fun onYesClick() {
                        addDisposable(BannedController.unban(user.userId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    onBanRemoved(user)
                                }, { error ->
                                    DialogHelper.showToast(activity, error.localizedMessage ?: error.toString(), false)
                                }))
                    }

                    override fun onNoClick() {
                    }
                })
    }

    private fun onBanRemoved(user: DiscoveryUser) {
        adapter!!.removeItem(user)
        DialogHelper.showToast(activity, getString(R.string.banned_user_status_changed), false)
        if (adapter!!.isEmpty) {
            welcomeTextView!!.visibility = View.VISIBLE
        }
    }

    private val loadMoreListener = LinearLazyLoader.OnLoadMoreListener { if (!endReached) loadPage(nextPage) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_banned_users_list)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setBackArrow(findViewById<Toolbar>(R.id.toolbar))

        welcomeTextView = findViewById(R.id.welcome_text_view)
        welcomeTextView!!.setText(R.string.there_are_no_banned_users)
        welcomeTextView!!.visibility = View.GONE

        val recyclerView = findViewById<RecyclerView>(R.id.banned_users_list_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = BannedUsersListAdapter(this, recyclerView) { user -> showRemoveBanDialog(user) }
        adapter!!.lazyLoader.setOnLoadMoreListener(loadMoreListener)
        recyclerView.adapter = adapter

        showIndeterminateProgressBar()
        loadPage(0)
    }
}
